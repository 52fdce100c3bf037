/*
 * Token categories, each paired with a fixed integer id that getValue exposes and fromValue maps
 * back.
 */
package com.prilerel.apps.ChampCalc.Models;

public enum ItemTypes {
    Notset(0), // Not defined values
    Numbers(1),
    Operators(2),
    PostfixOperators(3),
    PrefixOperators(4),
    Parentheses(5),
    Functions(6),
    Constants(7),
    Variables(8);

    private final int type;

    ItemTypes(int type) {
        this.type = type;
    }

    public int getValue() {
        return this.type;
    }

    /**
     * Linear search over the constants; an id with no match, such as 9, yields null.
     */
    static ItemTypes fromValue(int val) {
        for (int i = 0; i < values().length; i++) {
            if (values()[i].type == val) return values()[i];
        }
        return null;
    }
}
