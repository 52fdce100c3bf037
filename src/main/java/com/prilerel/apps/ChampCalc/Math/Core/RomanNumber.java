package com.prilerel.apps.ChampCalc.Math.Core;

public class RomanNumber {

    private static final int[] VALUES = {1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1};
    private static final String[] SYMBOLS = {"M", "CM", "D", "CD", "C", "XC", "L", "XL", "X", "IX", "V", "IV", "I"};

    /**
     * From 4000 on, the thousands are written with an overline (vinculum), the combining macron
     * put after each letter, which multiplies them by 1000. Example: 4001 gives "I\u0304V\u0304I".
     * From 4,000,000 on the thousands get a second overline. 0 gives "".
     */
    public static String toRoman(int n) {
        StringBuilder sb = new StringBuilder();
        if (n >= 4000) {
            String thousands = toRoman(n / 1000);
            for (int i = 0; i < thousands.length(); i++) {
                char c = thousands.charAt(i);
                sb.append(c);
                if (c != '\u0304')
                    sb.append('\u0304');
            }
            n %= 1000;
        }
        for (int i = 0; i < VALUES.length; i++) {
            while (n >= VALUES[i]) {
                sb.append(SYMBOLS[i]);
                n -= VALUES[i];
            }
        }
        return sb.toString();
    }
}
