package com.prilerel.apps.ChampCalc.Models;

import java.util.List;

import org.apfloat.Apfloat;

/**
 * Carries one statistics result row: a sign and name for display, a single value or a list of
 * values, and an error text that starts empty.
 */
public class StatisticsData {
    public List<Apfloat> valArray = null;
    public String sign, name, ErrorMessage;
    public Apfloat val;
    public boolean isMultipleResults;

    public StatisticsData(String sign, String name, List<Apfloat> valArray) {
        this.sign = sign;
        this.name = name;
        this.valArray = valArray;
        val = null;
        this.ErrorMessage = "";
        // val becomes the first list element. A list of two or more also sets isMultipleResults,
        // while a null or empty list leaves val null.
        this.isMultipleResults = valArray != null && valArray.size() > 1;
        if (valArray != null && valArray.size() >= 1) {
            this.val = valArray.get(0);
        }
    }

    public StatisticsData(String sign, String name, Apfloat val) {
        this.sign = sign;
        this.name = name;
        this.val = val;
        valArray = null;
        this.isMultipleResults = false;
        this.ErrorMessage = "";
    }
}
