/*
 * Holds one constant's display texts and value, splitting a value written with a bracketed
 * uncertainty into the plain number and its uncertainty digits during construction. The
 * six-argument constructor runs the five-argument one first and then sets the display character.
 */
package com.prilerel.apps.ChampCalc.Models.Constants;

public class ConstData {

    public Character symbol;
    public String value;
    public String uncertaintyDigits;
    public String title;
    public String symbolText;
    public String titleValue;
    public Character displayChar = null;

    public ConstData(String title,
                     String symbolText,
                     String titleValue,
                     String value, Character chr) {

        // Each '*' in titleValue becomes the result of InitializeConstants.ss(".") before it is
        // stored.
        titleValue = titleValue.replace("*", InitializeConstants.ss("."));

        symbol = chr;
        this.title = title;
        this.symbolText = symbolText;
        this.titleValue = titleValue;
        this.displayChar = null;


        String[] parts = removeUncertaintyDigits(value);
        this.value = parts[0];
        this.uncertaintyDigits = parts[1];
    }


    public ConstData(String title,
                     String symbolText,
                     String titleValue,
                     String value, Character chr,
                     Character displayChar) {

        this(title, symbolText, titleValue, value, chr);
        this.displayChar = displayChar;

    }


    /**
     * Returns {value, uncertainty}: for "6.674(15)" these are "6.674" and "15", and any text after
     * ')' is joined back onto the number. Input that is null, five characters or shorter, starts
     * with '(', lacks a bracket or has nothing between the brackets comes back unchanged with an
     * empty uncertainty.
     */
    public static String[] removeUncertaintyDigits(String value) {
        String[] parts = new String[2];
        parts[0] = value;
        parts[1] = "";

        if (value == null || value.length() <= 5) return parts;

        try {
            int pos1 = value.indexOf('(');
            if (pos1 == -1) return parts;
            int pos2 = value.indexOf(')');
            if (pos2 == -1) return parts;

            int len = value.length();

            if (pos1 < 1 || pos2 == -1 || pos2 <= pos1 + 1) return parts;

            String part1 = value.substring(0, pos1);
            String part2 = value.substring(pos1 + 1, pos2);
            String part3 = pos2 < len - 1 ? value.substring(pos2 + 1) : "";

            parts[0] = part1 + part3;
            parts[1] = part2;

        } catch (Exception ex) {

        }

        return parts;
    }
}
