/*
 * Number display modes with stable integer ids; fromValue scans the constants and returns null for
 * ids outside 0 to 2.
 */
package com.prilerel.apps.ChampCalc.Models;

public enum NumberFormat {
    Normal(0), Engineering(1), Scientific(2);
    private final int format;

    NumberFormat(int format) {
        this.format = format;
    }

    public int getValue() {
        return this.format;
    }

    public static NumberFormat fromValue(int val) {
        for (int i = 0; i < values().length; i++) {
            if (values()[i].format == val) return values()[i];
        }
        return null;
    }
}
