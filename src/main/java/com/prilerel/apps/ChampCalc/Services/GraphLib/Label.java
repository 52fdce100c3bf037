/*
 * Pairs an axis tick position, held as an Apfloat, with the text drawn at that tick.
 */
package com.prilerel.apps.ChampCalc.Services.GraphLib;

import org.apfloat.Apfloat;

public class Label {
    private Apfloat tick;
    private String label;

    public Label(Apfloat tick, String label) {
        this.tick = tick;
        this.label = label;
    }

    public Apfloat getTick() {
        return tick;
    }

    public String getLabel() {
        return label;
    }
}
