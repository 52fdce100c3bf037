/*
 * Defines the two number representations, unsigned with code 0 and signed with code 1, together
 * with the lookups between their integer codes and display text. BasesHandler uses getSignedness()
 * to word its overflow messages.
 */
package com.prilerel.apps.ChampCalc.Math.BigNBase;

import java.util.ArrayList;
import java.util.List;

public enum BasesNumberRepresentation {
    unsigned(0), signed(1);
    private final int type;

    BasesNumberRepresentation(int type) {
        this.type = type;
    }

    public int getValue() {
        return type;
    }

    /**
     * Scans the constants linearly and returns null for any code other than 0 or 1.
     */
    public static BasesNumberRepresentation fromValue(int value) {
        for (int i = 0; i < BasesNumberRepresentation.values().length; i++)
            if(BasesNumberRepresentation.values()[i].type == value)
                return BasesNumberRepresentation.values()[i];
        return null;
    }

    /**
     * Uses toString(), so the list holds the capitalised labels in declaration order: "Unsigned",
     * then "Signed".
     */
    public static List<String> toNames() {
        List<String> values = new ArrayList<>();
        for (int i = 0; i < BasesNumberRepresentation.values().length; i++)
            values.add(BasesNumberRepresentation.values()[i].toString());
        return values;
    }

    @Override
    public String toString() {
        switch (type) {
            case 0:
                return "Unsigned";
            case 1:
                return "Signed";
        }
        return "";
    }
    /**
     * Lower-case form, used inside overflow messages such as "<bits>-bit unsigned overflow*".
     */
    public String getSignedness() {
        switch (type) {
            case 0:
                return "unsigned";
            case 1:
                return "signed";
        }
        return "";
    }
}
