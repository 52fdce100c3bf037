/*
 * Finds repeating decimal expansions by long division and writes the repeating block in curly
 * brackets, so 1/6 becomes "0.1{6}". It also turns such strings back into plain digits or into
 * display characters. getVinculumFormat builds the bracketed form, and
 * mergeVinculumWithFormattedResult splices it into a formatted result. getVinculumPos locates the
 * bracket pair that containVinculum and extractVinculum1Arg depend on, and extractVinculum applies
 * the expansion to each part of a complex number string. Limits are read from PreferencesKeeper at
 * call time.
 */
package com.prilerel.apps.ChampCalc.Math.Core;

import com.prilerel.apps.ChampCalc.Math.Helpers.Formatting;
import com.prilerel.apps.ChampCalc.Preferences.PreferencesKeeper;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import org.apfloat.Apfloat;

public class Vinculum {

    /**
     * Returns "" for null or zero; otherwise the numerator and denominator of the value's Fraction
     * go to the BigInteger overload.
     */
    public static String getVinculumFormat(Apfloat inApf, int maxDecimalCount) {
        if (inApf == null || inApf.signum() == 0)
            return "";
        Fraction frac = new Fraction(inApf);
        return getVinculumFormat(frac.Numerator().toBigInteger(), frac.Denominator().toBigInteger(), maxDecimalCount);
    }

    /**
     * Returns "" when nothing repeats: a denominator of 0 or 1, num equal to denom, a terminating
     * or negative expansion, or no repeated remainder within maxDecimalCount remainders.
     */
    public static String getVinculumFormat(BigInteger num, BigInteger denom, int maxDecimalCount) {

        if (denom.compareTo(BigInteger.ONE) == 0 || denom.compareTo(BigInteger.ZERO) == 0 || num.compareTo(denom) == 0)
            return "";

        BigInteger inum, remainder;
        int cycle_start;
        StringBuilder sb = new StringBuilder();

        inum = num.divide(denom);
        // The remainder is kept multiplied by ten, so each step divides it directly to get the
        // next digit.
        remainder = num.subtract(inum.multiply(denom)).multiply(BigInteger.TEN);
        sb.append(inum).append(".");

        Set seenRemainders = new LinkedHashSet();
        BigInteger x;

        // long division until a remainder repeats
        while (seenRemainders.add(remainder)) {
            if (seenRemainders.size() > maxDecimalCount) return "";

            x = remainder.divide(denom);
            remainder = remainder.subtract(x.multiply(denom)).multiply(BigInteger.TEN);
            sb.append(x);
        }

        ArrayList remainderList = new ArrayList(seenRemainders);
        // The insertion index of the repeated remainder is the position of the first repeating
        // digit: for 1/6 the remainders are 10 and 40, 40 recurs at index 1, and "0.16" becomes
        // "0.1{6}" once the integer part and the dot are skipped.
        cycle_start = remainderList.indexOf(remainder);

        // A zero remainder means the division terminated, as in 1/2 giving "0.50", so no vinculum
        // is produced.
        if (remainder.signum() > 0) {
            sb.insert(cycle_start + inum.toString().length() + 1, "{");
            sb.append("}");
        } else
            return "";

        return sb.toString();
    }

    /**
     * Rebuilds a formatted result as integer part, separator, bracketed decimals and any exponent.
     * Returns "" when there is no separator, fewer than 20 decimals, no non-empty repeating block,
     * a block longer than max_vinculum_len, or any exception.
     */
    public static String mergeVinculumWithFormattedResult(String formattedResult, DecimalFormatType decimalFormatType, int max_vinculum_len) {
        try {
            char decimalSep = '.';
            if (decimalFormatType == DecimalFormatType.formatted_number)
                decimalSep = PreferencesKeeper.calculator_decimal_separator.length() > 0 ? PreferencesKeeper.calculator_decimal_separator.charAt(0) : 0;

            int dot_pos = formattedResult.indexOf(decimalSep);
            if (dot_pos < 0) return "";
            ++dot_pos;
            int exp_pos = formattedResult.indexOf('E');
            if (exp_pos < 0) exp_pos = formattedResult.length() - 1;
            if (dot_pos >= exp_pos) return "";
            if (exp_pos - dot_pos < 20) return "";      // at least 20 decimals are required

            // Only the decimals are analysed, as "0.<digits>", so the vinculum string starts with
            // "0.", which is removed again below.
            String mantissa = "0." + formattedResult.substring(dot_pos, exp_pos);
            String vinc = getVinculumFormat(new Apfloat(mantissa), PreferencesKeeper.MAX_DECIMAL_REPETITION);

            // Five characters is the shortest useful form, "0.{d}". The check below also requires
            // a non-empty bracket.
            if (vinc.length() >= 5 && vinc.startsWith("0.")) {
                int pos_curl_open = vinc.indexOf('{');
                int pos_curl_close = vinc.indexOf('}');

                if (pos_curl_open >= 0 && pos_curl_close >= 0 && pos_curl_open < pos_curl_close - 1) {
                    if (pos_curl_close - pos_curl_open - 1 > max_vinculum_len)
                        return "";

                    // Drops "0.", so "0.1{6}" gives "1{6}", which then follows the original
                    // integer part and separator.
                    String vin_postfix = vinc.substring(2);
                    String exe_res = formattedResult.substring(0, dot_pos) + vin_postfix;

                    // Without an "E", exp_pos is the last index and nothing is appended; otherwise
                    // the exponent text from "E" onward is kept.
                    if ((exp_pos + 1) < formattedResult.length())
                        exe_res += formattedResult.substring(exp_pos);

                    return exe_res;
                }

            }

        } catch (Exception ignored) {

        }

        return "";
    }

    /**
     * Test if mantissa contain vinculum repetition syntax
     *
     * @param mantissa - mantissa where vinculum syntax is searched
     */

    public static boolean containVinculum(String mantissa) {
        return getVinculumPos(mantissa) != null;
    }

    /**
     * Returns {index of last "{", index of last "}"}, or null unless the string has at least four
     * characters, something before "{", a non-empty bracket and no digit right after "}". For
     * example, "0.{3}" gives {2, 4}, while "0.{}" and "0.{3}5" give null.
     */
    public static int[] getVinculumPos(String mantissa) {
        if (mantissa == null) return null;

        final int min_length = 4;
        final int length = mantissa.length();
        int pos_curl_open;
        int pos_curl_close;

        if (length < min_length) return null;

        pos_curl_open = mantissa.lastIndexOf('{');
        if (pos_curl_open < 1) return null;

        pos_curl_close = mantissa.lastIndexOf('}');
        if (pos_curl_close < 3) return null;

        if (pos_curl_open >= pos_curl_close - 1) return null;

        // has something after end curl bracket?
        if (pos_curl_close != length - 1) {
            char next_char = mantissa.charAt(pos_curl_close + 1);
            if (Character.isDigit(next_char)) return null;
        }

        return new int[]{pos_curl_open, pos_curl_close};
    }

    /**
     * Convert digits, spaces, apostrophes and commas inside vinculum brackets to their vinculum display
     * characters and drop the brackets
     *
     * @param input String Builder
     */
    public static StringBuilder vinculum2Display(StringBuilder input) {

        if (input == null || input.length() == 0)
            return input;

        StringBuilder output = new StringBuilder("");
        char res;
        boolean use_vinculum = false;

        for (int i = 0; i < input.length(); i++) {

            char c = input.charAt(i);

            switch (c) {
                case ',':
                    res = '\u0552';
                    break;
                case '\'':
                    res = '\u0553';
                    break;
                case ' ':
                    res = '\u0551';
                    break;
                //
                // vinculum support
                //
                case '{':
                    use_vinculum = true;
                    res = 0;
                    break;
                case '}':
                    use_vinculum = false;
                    res = 0;
                    break;
                case '\u0554':
                    use_vinculum = true;
                    res = 0;
                    break;
                case '\u0555':
                    use_vinculum = false;
                    res = 0;
                    break;

                case '0':
                    res = '\u0547';
                    break;
                case '1':
                    res = '\u0548';
                    break;
                case '2':
                    res = '\u0549';
                    break;
                case '3':
                    res = '\u054a';
                    break;
                case '4':
                    res = '\u054b';
                    break;
                case '5':
                    res = '\u054c';
                    break;
                case '6':
                    res = '\u054d';
                    break;
                case '7':
                    res = '\u054e';
                    break;
                case '8':
                    res = '\u054f';
                    break;
                case '9':
                    res = '\u0550';
                    break;

                default:
                    res = c;
            }

            // Brackets and the two marker characters have res 0 and are dropped; every other
            // character is written in its mapped form only inside a bracketed run, and unchanged
            // outside it.
            if (res > 0)
                output.append(use_vinculum ? res : c);
        }

        return output;
    }

    /**
     * Expands one number's repeating block to decimalSize decimals, where 0 means 120 and -1 means
     * the precision preference, trimming any overshoot. Returns src as is when it is empty or has
     * no vinculum. Returns null when no "." precedes "{", the block exceeds max_vinc_len, or an
     * exception occurs.
     */
    public static String extractVinculum1Arg(String src, int decimalSize, int max_vinc_len) {
        if (src == null || src.isEmpty())
            return src;

        String vin_pre, vin_vin, vin_post;
        int[] vinc_pos = Vinculum.getVinculumPos(src);

        if (vinc_pos == null)
            return src;

        StringBuilder result;

        int pos_first_dot = src.indexOf('.');
        int vin_len = src.length();
        int vin_len_total_size, vin_len_decimal_size, vin_len_bracket_size;

        if (pos_first_dot == -1)
            return null;

        if (pos_first_dot >= vinc_pos[0])
            return null;

        vin_len_total_size = decimalSize;
        vin_len_bracket_size = vinc_pos[1] - vinc_pos[0] - 1;
        vin_len_decimal_size = vinc_pos[0] - pos_first_dot - 1;

        if (vin_len_bracket_size > max_vinc_len)
            return null;

        try {

            vin_pre = src.substring(0, vinc_pos[0]);
            result = new StringBuilder(vin_pre);

            vin_vin = src.substring(vinc_pos[0] + 1, vinc_pos[1]);
            vin_post = vinc_pos[1] < (vin_len - 1)
                    ? src.substring(vinc_pos[1] + 1)
                    : "";

            if (decimalSize == 0)
                vin_len_total_size = 120;
            else if (decimalSize == -1)
                vin_len_total_size = PreferencesKeeper.calculator_decimal_precision;

            // getVinculumPos guarantees a non-empty block, so this loop ends; "0.{12}" with
            // decimalSize 3 gets two copies, "0.1212", with 4 decimals.
            while (vin_len_decimal_size < vin_len_total_size) {
                result.append(vin_vin);
                vin_len_decimal_size += vin_len_bracket_size;
            }

            // if result have more decimal size count, the end size must be truncated
            int cut_effected = vin_len_decimal_size - vin_len_total_size;
            // The overshoot is cut from the end, so "0.1212" becomes "0.121".
            if (cut_effected > 0 && (result.length() - cut_effected > 0))
                result = result.delete(result.length() - cut_effected, result.length());

            result.append(vin_post);

        } catch (Exception ignored) {
            return null;
        }

        return result.toString();
    }

    /**
     * Expands the first two parts returned by Formatting.splitComplexNumber and rejoins them with
     * the third part between them. Returns src unchanged unless there are exactly three parts, and
     * null if either expansion fails.
     */
    public static String extractVinculum(String src, int decimalSize) {

        String[] args = Formatting.splitComplexNumber(src);
        if (args == null || args.length != 3)
            return src;

        if (args[0] != null && args[0].length() > 0) {
            args[0] = extractVinculum1Arg(args[0], decimalSize, PreferencesKeeper.MAX_DECIMAL_REPETITION);

            if (args[0] == null)
                return null;
        }

        if (args[1] != null && args[1].length() > 0) {
            args[1] = extractVinculum1Arg(args[1], decimalSize, PreferencesKeeper.MAX_DECIMAL_REPETITION);

            if (args[1] == null)
                return null;
        }

        return args[0] + args[2] + args[1];
    }

}
