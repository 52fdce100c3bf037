/*
 * Holds one unit of a conversion group: its group id, texts, a BigDecimal ratio, an Apfloat result
 * slot that starts null, and a precision.
 */
package com.prilerel.apps.ChampCalc.Models.Conversions;

import java.math.BigDecimal;

import org.apfloat.Apfloat;

public class ConvData {

    public int group_id;
    public String title;
    public String symbolText;
    public BigDecimal ratio;
    public Apfloat convertedValue;
    /**
     * Stays -1 unless the five-argument constructor supplies a precision.
     */
    public int precision = -1;


    // <constructors>
    public ConvData(int group_id, String title,
                    String symbolText,
                    BigDecimal ratio) {
        this.group_id = group_id;
        this.title = title;
        this.symbolText = symbolText;
        this.ratio = ratio;
        this.convertedValue = null;
        this.precision = -1;
    }


    public ConvData(int group_id, String title,
                    String symbolText,
                    BigDecimal ratio,
                    int precision) {
        this(group_id, title, symbolText, ratio);
        this.precision = precision;
    }

}
