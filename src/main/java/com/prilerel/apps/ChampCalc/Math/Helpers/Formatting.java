package com.prilerel.apps.ChampCalc.Math.Helpers;

import android.text.Spanned;
import android.text.SpannedString;

import com.prilerel.apps.ChampCalc.Handlers.EquationHandler;
import com.prilerel.apps.ChampCalc.Handlers.GraphicsHandler;
import com.prilerel.apps.ChampCalc.Math.BigDecimalMath.AngleUnit;
import com.prilerel.apps.ChampCalc.Math.BigNBase.BaseTypes;
import com.prilerel.apps.ChampCalc.Math.Core.BigComplex;
import com.prilerel.apps.ChampCalc.Math.Core.BigComplexMath;
import com.prilerel.apps.ChampCalc.Math.Core.DecimalFormatType;
import com.prilerel.apps.ChampCalc.Math.Core.Polar;
import com.prilerel.apps.ChampCalc.Math.Core.Vinculum;
import com.prilerel.apps.ChampCalc.Models.VarData;
import com.prilerel.apps.ChampCalc.Preferences.PreferencesKeeper;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Arrays;
import java.util.Locale;

import org.apfloat.Apfloat;
import org.apfloat.ApfloatMath;
import org.apfloat.Apint;

/**
 * Class for formatting and helper functions
 */
public final class Formatting {

    private static int indexOf(String text, char[] chars, int startIndex) {
        try {
            if (text == null || text.length() == 0 || chars == null || chars.length == 0) return -1;
            for (int i = startIndex; i < text.length(); i++)
                for (int j = 0, n = chars.length; j < n; j++)
                    if (text.charAt(i) == chars[j]) return i;
        } catch (Exception ignored) {
        }
        return -1;
    }

    /**
     * Index 0 is never returned because it has no previous character. Returns -1 when nothing
     * qualifies or on any exception, e.g. a null except_previous_char once a candidate is found.
     */
    public static int indexOf(String text, char[] chars, char[] except_previous_char, int startIndex) {
        try {
            if (text == null || text.length() == 0 || chars == null || chars.length == 0) return -1;
            for (int i = startIndex; i < text.length(); i++)
                for (char chai : chars)
                    if (text.charAt(i) == chai) {
                        if (i <= 0) continue;
                        boolean skip = false;
                        for (char aChar : except_previous_char) {
                            if (text.charAt(i - 1) == aChar) {
                                skip = true;
                                break;
                            }
                        }
                        if (!skip) return i;
                    }
        } catch (Exception ignored) {
        }
        return -1;
    }

    /**
     * splits argument into its real part, imaginary part and the sign between them<br />
     * '+' and '-' separate the parts, '<' separates magnitude and angle of a polar value
     * <br/>e.g.<br/> string 5.67 returns array {"5.67","",""}<br/> string -2+i returns array {"-2","i","+"}<br/> string 3-5i returns array {"3","5i","-"}<br/>
     *
     * @param s string to split
     * @return String array of 3 elements {real part, imaginary part, sign}<br/>in case of error return null<br/>
     */
    public static String[] splitComplexNumber(String s) {
        if (s == null) return null;
        try {
            String[] r = {"", "", ""};
            // The search starts at 1 so a leading sign is never taken as the separator. A sign
            // right after 'e' or 'E' belongs to an exponent and is passed over. The first
            // remaining '+', '-' or '<' splits the value.
            int i = indexOf(s, new char[]{'-', '+', '<', '<'}, new char[]{'e', 'E', 'e'}, 1);
            if (i == -1) { // single value, imaginary if it contains 'i'
                String temp = s.trim();
                // Without a separator the value goes to the imaginary slot when it contains 'i'
                // anywhere, e.g. "5i" gives {"", "5i", ""}.
                r[temp.indexOf('i') != -1 ? 1 : 0] = temp;
            } else {
                char sign = s.charAt(i);
                // For a polar value slot 0 holds the magnitude, slot 1 the angle and slot 2 '<'.
                // No 'i' check is made.
                if (sign == '<') r = new String[]{s.substring(0, i).trim(), s.substring(i + 1).trim(), String.valueOf(sign)};
                else {
                    String p1 = s.substring(0, i).trim();
                    // A '+' is dropped but a '-' stays at the front of the second part, so "3-5i"
                    // gives p2 "-5i" and the minus later moves to the sign slot.
                    String p2 = s.substring(i + ((sign == '+') ? 1 : 0)).trim();
                    boolean p1_i = (p1.length() > 0 && p1.charAt(p1.length() - 1) == 'i');
                    boolean p2_i = (p2.length() > 0 && p2.charAt(p2.length() - 1) == 'i');
                    // Exactly one part must end in 'i', so "3-5" or "2i+3i" yields null.
                    if (p1_i == p2_i) return null;
                    // The order is normalised to real part first: "-5i+3" gives real "3", img
                    // "5i", sign "-".
                    String real = p2_i ? p1 : p2;
                    String img = p2_i ? p2 : p1;
                    char imgSign = '+';
                    //check if imaginary part has negative value
                    if (img.charAt(0) == '-') {
                        imgSign = img.charAt(0);
                        img = img.substring(1).trim();
                    }
                    r = new String[]{real, img, String.valueOf(imgSign)};
                }
            }
            return r;
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * returns formatted decimal value in way so it can be displayed, it's a wrapper for function{@link #getDecimalFormat(DecimalFormatType, Apfloat, int, boolean, ExponentialNotationTrigger)}<br/>
     * uses last used decimal precision
     *
     * @param dftype       decimal format type to use
     * @param number       actual number to apply formatting to
     * @param usevinculum  when true, no vinculum is merged into the result
     * @return formatted number based on user preferences
     */

    public static String getDecimalFormat(DecimalFormatType dftype, Apfloat number, boolean usevinculum) {
        return Formatting.getDecimalFormat(dftype, number,-1, usevinculum,null);
    }
    /**
     * returns formatted decimal value in way so it can be displayed, it's a wrapper for function{@link #getDecimalFormat(DecimalFormatType, Apfloat, int, boolean, ExponentialNotationTrigger)}
     *
     * @param dftype       decimal format type to use<br/>
     * @param number       actual number to apply formatting to<br/>
     * @param precision precision to be used, if 0 use max allowed and if less than 0 use default last used<br/>
     * @param usevinculum  when true, no vinculum is merged into the result<br/>
     * @return formatted number based on user's preferences<br/>
     */
    public static String getDecimalFormat(DecimalFormatType dftype, Apfloat number,int precision, boolean usevinculum){
        return Formatting.getDecimalFormat(dftype, number, precision, usevinculum,null);
    }
    /**
     * returns formatted decimal value in way so it can be displayed
     *
     * @param dftype       decimal format type to use<br/>
     * @param number       actual number to apply formatting to<br/>
     * @param decimal_digits decimal digits to be used, if 0 use max allowed and if less than 0 use default last used<br/>
     * @param usevinculum  when true, repeated decimals are not merged as vinculum<br/>
     * @param etrigger if decimal number reaches certain exponent number it will be formatted into exponential notation, if null the default trigger is used<br/>
     * @return formatted number based on user's preferences<br/>
     */
    public static String getDecimalFormat(DecimalFormatType dftype, Apfloat number,int decimal_digits, boolean usevinculum, ExponentialNotationTrigger etrigger) {
        if (number == null) return "";
        boolean show_trailing_zeros = PreferencesKeeper.calculator_trailing_zeros;
        // This is taken before decimal_digits is replaced below, so a negative request still
        // selects the preference patterns for format_decimals.
        boolean default_decimal_points = decimal_digits < 0;
        String sep = (dftype == DecimalFormatType.formatted_number) ? "," : ""; //thousand separator
        // From here on, usevinculum means merge. It is on only when the caller passed false, the
        // preference is on, the base is DEC, General.getDecimalDigitCount reports more than 20 and
        // the preference precision is above 0.
        usevinculum = !usevinculum && PreferencesKeeper.calculator_repeated_vinculum && PreferencesKeeper.baseType == BaseTypes.DEC && General.getDecimalDigitCount(number) > 20 && PreferencesKeeper.calculator_decimal_precision > 0;
        // A negative value takes the preference precision, 0 becomes 120, and anything else is
        // used as given. Afterwards decimal_digits is 0 only when the preference precision is 0,
        // and then fraction_separator drops the '.'.
        decimal_digits = decimal_digits < 0  ? PreferencesKeeper.calculator_decimal_precision // use default  max decimal precision used
                :
                ((decimal_digits == 0) ? 120 : decimal_digits); // use  max allowed decimal precision because 0 is not allowed in format_decimals
        // Above 100 digits, which includes 0 mapped to 120, the number is formatted without the
        // rounding-issue step.
        if(decimal_digits <= 100) {
            number = BigComplexMath.toFixedRoundingIssue(number,100,false);
        }
        // DOWN truncates toward zero
        RoundingMode rm = PreferencesKeeper.calculator_rounding_mode ? RoundingMode.HALF_EVEN : RoundingMode.DOWN;
        String tmp_thousand_separator = PreferencesKeeper.calculator_thousand_separator;
        if(tmp_thousand_separator.equals("_"))
            tmp_thousand_separator = " ";// "_" is shown as a space

        // With trailing zeros the pattern uses '0' placeholders, which keep them; otherwise '#'
        // drops them. For 3 digits this gives "000" or "###".
        String format_decimals = show_trailing_zeros ? (default_decimal_points ? PreferencesKeeper.getDecimalPointFormatFixed() : getDecimalPointFormatFixed(decimal_digits)) : (default_decimal_points ? PreferencesKeeper.getDecimalPointFormat() : getDecimalPointFormat(decimal_digits));
        String fraction_separator = decimal_digits != 0 ? "." : "";
        String style_output_in_number = "0";
        DecimalFormat df = null, df_max;
        // value formatted with the display precision, the max precision format uses the unrounded number
        Apfloat display_number = number;

        switch (PreferencesKeeper.calculator_number_format) {
            case Scientific:
                style_output_in_number = "0" + fraction_separator + format_decimals + "E0";
                String style_output_in_number_max = "0" + fraction_separator + PreferencesKeeper.getDecimalPointFormatFixedMaxPrec() + "E0";
                df = new DecimalFormat(style_output_in_number);
                df_max = new DecimalFormat(style_output_in_number_max);
                break;
            case Engineering:
                // With at most three integer digits and at least one, DecimalFormat keeps the
                // exponent a multiple of 3, so 12345 becomes 12.345E3 rather than 1.2345E4.
                style_output_in_number = "##0" + fraction_separator + format_decimals + "E0";
                style_output_in_number_max = "##0" + fraction_separator + PreferencesKeeper.getDecimalPointFormatFixedMaxPrec() + "E0";
                df = new DecimalFormat(style_output_in_number);
                df_max = new DecimalFormat(style_output_in_number_max);
                break;

            default: // regular notation if exponential notation is not needed
                boolean useexponential = useExponentialNotation(number, etrigger);
                if(useexponential) {
                    style_output_in_number = "0" + fraction_separator + format_decimals + "E0";
                    style_output_in_number_max = "0" + fraction_separator + PreferencesKeeper.getDecimalPointFormatFixedMaxPrec() + "E0";
                    df = new DecimalFormat(style_output_in_number);
                    df_max = new DecimalFormat(style_output_in_number_max);
                    // at display round if the rounding mode is down
                    if(!PreferencesKeeper.calculator_rounding_mode && decimal_digits < 120)
                        display_number = ApfloatMath.round(number,PreferencesKeeper.calculator_decimal_precision + 1,RoundingMode.DOWN);
                }
                else {
                    // The ',' in the pattern only sets a group size of 3; the printed character
                    // comes from dfs_x. With sep empty the pattern has no grouping.
                    style_output_in_number = "#" + sep + "##0" + fraction_separator + format_decimals;
                    style_output_in_number_max = "#" + sep + "##0" + fraction_separator + PreferencesKeeper.getDecimalPointFormatFixedMaxPrec();
                    df = new DecimalFormat(style_output_in_number);
                    df_max = new DecimalFormat(style_output_in_number_max);
                }
                break;
        }
        // English symbols give ASCII digits and '-'. Only formatted_number takes the user's
        // decimal separator, so the other type always uses '.'.
        DecimalFormatSymbols dfs_x = new DecimalFormatSymbols(Locale.ENGLISH); // use english as base
        // calculator_decimal_separator must not be empty for formatted_number, as this charAt(0)
        // is outside any catch.
        dfs_x.setDecimalSeparator((dftype == DecimalFormatType.formatted_number) ? (PreferencesKeeper.calculator_decimal_separator.charAt(0)) : '.');
        if (dftype == DecimalFormatType.formatted_number && tmp_thousand_separator.length() > 0) {
            if(!PreferencesKeeper.format_indian_grouping_style){// separate thousands the normal way
                dfs_x.setGroupingSeparator(tmp_thousand_separator.charAt(0));
                df.setGroupingUsed(true);
                df_max.setGroupingUsed(true);
            }
            else{//  indian grouping is applied after formatting
                // DecimalFormat supports only one fixed group size, so the 3-then-2 grouping is
                // added after formatting.
                df.setGroupingUsed(false);
                df_max.setGroupingUsed(false);
            }
        } else {
            df.setGroupingUsed(false);
            df_max.setGroupingUsed(false);
        }
        df.setDecimalFormatSymbols(dfs_x);
        df_max.setDecimalFormatSymbols(dfs_x);
        // Only df gets the preference rounding; df_max keeps DecimalFormat's default HALF_EVEN.
        df.setRoundingMode(rm);
        // The Apfloat's text is read into a BigDecimal with MathContext.UNLIMITED, so every digit
        // reaches the formatter instead of a double's roughly 17.
        String res = df.format(new BigDecimal(display_number.toString(),MathContext.UNLIMITED));
        String res2 = df_max.format(new BigDecimal(number.toString(),MathContext.UNLIMITED));
        // separate in groups of 2 for the integer part, the last 3 numbers are the traditional thousand formatting e.g XX,XX,XXX
        if(dftype == DecimalFormatType.formatted_number && PreferencesKeeper.format_indian_grouping_style&& tmp_thousand_separator.length() > 0){
            // res2 is grouped too, so the vinculum merge gets text grouped like the displayed
            // value.
            res = getIndianDigitGrouping(res,tmp_thousand_separator.charAt(0));
            res2= getIndianDigitGrouping(res2,tmp_thousand_separator.charAt(0));
        }//else the default configuration of thousand grouping is used

        if (usevinculum) {
            // The merge uses the max-precision text so repetition is judged on all digits. A null
            // or empty result keeps the plain one.
            String temp = Vinculum.mergeVinculumWithFormattedResult(res2, dftype, decimal_digits);
            if (temp != null && !temp.isEmpty()) res = temp;
        }
        // Rounding or truncating a small negative value can leave "-0", e.g. -0.0001 with 2
        // digits.
        if (res.equals("-0")) res = "0";   // show only positive zero
        // Now onto thousandth separator
        return dftype == DecimalFormatType.formatted_number && PreferencesKeeper.calculator_thousandth_separator.length() > 0 ?
                (getThousandthFormat(res, PreferencesKeeper.calculator_decimal_separator.charAt(0), PreferencesKeeper.calculator_thousandth_separator.charAt(0))) : res;
    }

    private static boolean useExponentialNotation(Apfloat number, ExponentialNotationTrigger etrigger){
        try {
            // Zero never switches to exponential notation, and any exception while reading the
            // scale or the trigger counts as no switch.
            if (number == null || number.signum() == 0)
                return false;
            if (etrigger == null)
                etrigger = new ExponentialNotationTrigger(true, -1, -1); // used default
            long current_scale = number.scale();
            // Apfloat's scale counts the digits of the integer part, so scale - 1 is the decimal
            // exponent of the leading digit and -scale + 1 is the size of a negative exponent. For
            // example, 12345 has scale 5 and exponent 4, and 0.00012 has scale -3, giving 4 for
            // 1.2E-4.
            if(current_scale - 1 >= etrigger.positive_exponential_start_from() || (current_scale * -1 + 1)  >= etrigger.negative_exponential_start_from())
                return true;
        }
        catch (Exception ignore){}
        return false;
    }

    /**
     * A negative count throws NegativeArraySizeException, and 0 gives an empty pattern.
     */
    public static String getDecimalPointFormat(int howmanydigitsafter){
        char[] ar = new char[howmanydigitsafter];
        Arrays.fill(ar, '#');
        return new String(ar);
    }
    /**decimal format pattern that keeps trailing zeros*/
    public static String getDecimalPointFormatFixed(int howmanydigitsafter){
        char[] ar = new char[howmanydigitsafter];
        Arrays.fill(ar, '0');
        return new String(ar);
    }

    public static String getHtmlExpFormatted4Display(String formattedValue){
        // Strings shorter than two characters come back unchanged.
        if(formattedValue != null && formattedValue.length() >= 2) {
            int len = formattedValue.length();
            // exponential notation method 1 leaves the value unchanged
            if(PreferencesKeeper.calculator_exponential_notation_method == 1)
                return formattedValue;
            try {
                StringBuilder sb = new StringBuilder("");
                for(int i = 0; i < len; i++){
                    char c = formattedValue.charAt(i);
                    // an 'â' right after the exponent mark is kept as '@' so it is not spaced out, it becomes '-' below
                    if(c == 'e' || c == 'E'){
                        sb.append(c);
                        if((i+1) < len){
                            // The character after 'e' or 'E' is consumed here, so it is never
                            // padded with spaces even when it is '²' or '<'.
                            c = formattedValue.charAt(++i);
                            if (c == 'â')
                                sb.append('@');
                            else
                                sb.append(c);
                        }
                    }
                    else{
                        // A character at index 0 is not padded, so the result never starts with a
                        // space from here.
                        if (i > 0 && (c == '²' || c == 'â'|| c == '<'))
                            sb.append(' ').append(c).append(' ');
                        else
                            sb.append(c);
                    }
                }
                // replace 'e' with '*10' and put the exponent into superscript tags
                formattedValue = sb.toString();
                int len2 = formattedValue.length();
                sb = new StringBuilder("");
                boolean pending_close_exp_tag = false;
                for (int i = 0; i < len2; i++) {
                    char c = formattedValue.charAt(i);
                    // Only lowercase 'e' becomes the power of ten; an uppercase 'E' stays literal.
                    // "1.5e3" turns into "1.5<small>*10<small><sup>3</sup></small></small>".
                    if(c == 'e') {
                        sb.append("<small>");
                        sb.append('*');
                        sb.append("10<small><sup>");
                        pending_close_exp_tag = true; // tags are closed when the exponent ends
                    }
                    else {
                        // The exponent ends at the first '·', space, '²', 'â' or '<'. Its tags are
                        // closed before that character, and a '·' also gets a space in front.
                        if ((pending_close_exp_tag && (c == '·' || c == ' ' ||  c == '²' ||c == 'â' || c == '<'))){
                            sb.append("</sup></small></small>");
                            if (c == '·')
                                sb.append(' ');
                            pending_close_exp_tag = false;
                        }
                        if (c == '@')
                            c = '-';
                        sb.append(c);
                    }
                }
                if (pending_close_exp_tag)
                    sb.append("</sup></small></small>");
                formattedValue = sb.toString();
            } catch (Exception ignore) {
            }
        }
        return formattedValue;
    }

    /**
     * applies the user's decimal, thousand and thousandth separators to a value that uses '.' as decimal point
     * @param value value to format
     * @return formatted value, or the same string if it has more than one decimal point or no decimal separator is set
     */
    public static String createFormattedValue1Arg(String value){
        if(value == null)
            return null;
        if(value.length() <=1)// only 1 char -> return it
            return value;
        try {
            // '\0' marks an unset separator. getThousandsFormat then inserts nothing and
            // getThousandthFormat returns its input.
            char sep_thousends = PreferencesKeeper.calculator_thousand_separator.length() > 0 ? PreferencesKeeper.calculator_thousand_separator.charAt(0) : '\0';
            char sep_deccomma = PreferencesKeeper.calculator_decimal_separator.length() > 0 ? PreferencesKeeper.calculator_decimal_separator.charAt(0) : '\0';
            char sep_decpoint = PreferencesKeeper.calculator_thousandth_separator.length() > 0 ? PreferencesKeeper.calculator_thousandth_separator.charAt(0) : '\0';
            if(sep_deccomma == '\0')
                return value;
            int decPoint = value.indexOf('.');
            // more than one decimal point -> leave as is
            if (value.indexOf('.', decPoint + 1) != -1)
                return value;
            // no decimal point: format the integer part only
            if (decPoint == -1)
                return getThousandsFormat(value, sep_thousends);
            String f_deccomma = value.substring(0, decPoint);
            String f_decpoint = sep_deccomma +value.substring(decPoint+1);// prefix separator so the thousandth formatting finds its start
            f_deccomma = !f_deccomma.isEmpty() ? getThousandsFormat(f_deccomma, sep_thousends) : f_deccomma;
            // substring(1) removes the prefix again, including when fewer than four fraction
            // digits leave the text unchanged.
            f_decpoint = !f_decpoint.isEmpty() ? getThousandthFormat(f_decpoint, sep_deccomma, sep_decpoint).substring(1): f_decpoint;
            // A value ending in '.' loses it, so "12." becomes "12". With ',' thousands, '.'
            // decimal and ' ' thousandth separators, "1234.56789" becomes "1,234.567 89".
            return  f_deccomma + (!f_decpoint.isEmpty() ? (sep_deccomma + f_decpoint) : "");
        }
        catch (Exception ignore){}
        return value;
    }
    /**
     * formats each part of a complex or polar value with {@link #createFormattedValue1Arg(String)}
     */
    public static String createFormattedValue(String value){
        try {
            // format each element of the array first
            String[] segments = splitComplexNumber(value);
            if(segments != null && segments.length == 3){
                String operand_left = segments[0], operand_right = segments[1], sign = segments[2];
                operand_left = operand_left.length() > 0 ? Formatting.createFormattedValue1Arg(operand_left) : operand_left;
                operand_right = operand_right.length() > 0 ? Formatting.createFormattedValue1Arg(operand_right) : operand_right;
                // The sign is padded, so "3-5i" comes back as "3 - 5i". Text that does not split
                // is returned unchanged.
                sign = sign.length() > 0 ? " "+sign+" ": sign;
                value = operand_left + sign + operand_right;
            }
        }
        catch (Exception ignore){}
        return value;
    }



    /**
     *This function takes string and gives it thousandth separator after a decimal separator
     * @param decpoint string to apply it
     * @param sep_deccomma decimal separator to look
     * @param sep_decpoint character to enter separator
     * @return  formatted string with digit's thousandth point separator
     */
    private static String getThousandthFormat(String decpoint, final char sep_deccomma, final char sep_decpoint){
        try {
            if(decpoint == null || sep_decpoint == 0)
                return decpoint;
            final int len = decpoint.length();
            if(len <= 4)
                return decpoint;
            int startIndex = decpoint.indexOf(sep_deccomma);
            // Fewer than four characters after the decimal separator need no grouping, so ".123"
            // is returned unchanged. With ' ', "0.1234567" becomes "0.123 456 7".
            if(startIndex == -1 || startIndex >= len - 4)
                return decpoint;
            StringBuilder t = new StringBuilder(decpoint.substring(0,startIndex+1));
            startIndex++;
            int skip_counter = 0;
            char prev = 0;
            boolean block_surfacing = false, block_separator = false;
            while (startIndex < len){
                char c = decpoint.charAt(startIndex);

                if(!block_surfacing) {// deal only when not in block surfacing mode
                    // Spaces are not copied; the digits are regrouped. A dropped space is
                    // restored, through prev, only in front of the first non-digit.
                    if (c == ' ') {
                        prev = c;
                        startIndex++;
                        continue;
                    }
                    // A second decimal separator seen before any other character leaves the whole
                    // string unformatted.
                    if (c == sep_deccomma)// cancel formatting if double comma appears
                        return decpoint;
                    // The brace is written just before the next character. A separator inserted
                    // for that digit therefore lands in front of the brace, and the brace stays
                    // with its digit.
                    if (c == '{') {// '{' is re-added before the next character
                        block_separator = true;
                        prev = c;
                        startIndex++;
                        continue;// don't append it
                    } else if (c >= '0' && c <= '9'){
                        skip_counter++;
                        if (skip_counter > 3) {
                            t.append(sep_decpoint);
                            skip_counter = 1;
                        }
                    } else {
                        if (prev == ' ') // prev will have the value of last character
                            t.append(' ');
                        // From the first other character on, the rest is copied as is with no more
                        // separators.
                        block_surfacing = true;
                    }
                }
                if(block_separator){
                    t.append('{');
                }
                t.append(c);
                block_separator = false;
                prev = c;
                startIndex++;
            }
            decpoint = t.toString();
        }
        catch (Exception ignored){} // in case of exception return full string
        return decpoint;
    }

    /**
     * This function takes integer part of number and gives it thousand separator
     * @param ip_str integer part as String
     * @param sep_thousends separator to apply between digits
     * @return formatted String
     */
    private static String getThousandsFormat(String ip_str, char sep_thousends) {
        try {
            if (ip_str == null || ip_str.length() < 4) return ip_str;
            int i = ip_str.length(), skip_counter = 0;
            // The Indian style is chosen after the length test and handles the sign and tail
            // itself.
            if(PreferencesKeeper.format_indian_grouping_style)
                return getIndianDigitGrouping(ip_str,sep_thousends);
            // Only a '-' at index 0 counts as a sign. The digit run ends at the first non-digit,
            // and everything from there is appended untouched.
            int signIdx = ip_str.charAt(0) == '-' ? 0 : -1;
            int numberEndIdx = i;
            //detect when the digits end
            for (int j = signIdx+1; j < numberEndIdx;++j){
                if(ip_str.charAt(j) < '0' || ip_str.charAt(j) > '9') {
                    numberEndIdx = j;
                    break;
                }
            }
            // Digits are counted without the sign, so "-123" stays as is while "-1234567" becomes
            // "-1,234,567".
            if(numberEndIdx - (signIdx+1) <  4)
                return ip_str;// a number below thousands has no separator
            StringBuilder t = new StringBuilder(ip_str.substring(numberEndIdx));
            i = numberEndIdx -1 ; // get last valid number index
            while (i >= 0) {
                char c = ip_str.charAt(i);

                if (i > signIdx){// ignore sign
                    if(c < '0' || c > '9') // on any string analyze error return default
                        return ip_str;
                    skip_counter++;
                    if (skip_counter > 3) {
                        if(sep_thousends != 0)
                            t.insert(0, sep_thousends);
                        skip_counter = 1;
                    }
                }
                t.insert(0, c);
                i--;
            }
            ip_str = t.toString();
        }
        catch (Exception ignored){}
        return ip_str;
    }

    public static String getFinalFormattedValueAsText(  Object value,  int decimal_digits,
                                                             boolean usevinculum,
                                                             boolean displayFlag,
                                                             ExponentialNotationTrigger etrigger,
                                                             String angleUnitString,
                                                             boolean showBases) {
        // Uses the current preference base and angle unit.
        return getFinalFormattedValueAsText(value,decimal_digits,usevinculum,displayFlag,etrigger,PreferencesKeeper.baseType,PreferencesKeeper.angleUnit,angleUnitString,showBases);
    }
    public static String getFinalFormattedValueAsText(  Object value,  int decimal_digits,
                                                             boolean usevinculum,
                                                             boolean displayFlag,
                                                             ExponentialNotationTrigger etrigger,
                                                             BaseTypes baseType,
                                                             AngleUnit angleUnit,
                                                             String angleUnitString,
                                                             boolean showBases) {
        if (value == null)
            return "";
        try {
            // This is an exact class match, so subclasses of BigComplex or Polar, like any other
            // type, give "".
            boolean isBigComplexValue = value.getClass().equals(BigComplex.class);
            boolean isPolarValue = value.getClass().equals(Polar.class);
            if(!isBigComplexValue && !isPolarValue)
                return "";
            DecimalFormatType defaultFormatting = DecimalFormatType.formatted_number;
            String valueToDisplay = null;
            String baseSuffix = "";
            String angleSuffix = "";
            if(isBigComplexValue) {
                BigComplex bv = (BigComplex) value;
                // Only real values are converted to another base, with the fraction dropped by
                // truncating toward zero. Complex values keep decimal formatting.
                if ((baseType != BaseTypes.DEC && !bv.isComplex()) ){
                    // apply rounding fix in case something like 0.99999.. then take the integer digits
                    Apfloat temp = BigComplexMath.toFixedRoundingIssue(bv.re(),0,false);
                    Apint basedNumberAsApfloat = temp.truncate();
                    BigInteger basedNumberAsNumber = basedNumberAsApfloat.toBigInteger();
                    String def_bres = PreferencesKeeper.bigNBase.Base(baseType).toNBaseString(basedNumberAsNumber,baseType);
                    valueToDisplay = PreferencesKeeper.bigNBase.getFormattedResult(baseType,def_bres);
                }else valueToDisplay = bv.toString(defaultFormatting, decimal_digits,usevinculum, etrigger);
                // base suffix unless both the value's and the current base are decimal
                if( showBases && (baseType != BaseTypes.DEC || PreferencesKeeper.baseType != BaseTypes.DEC))
                    baseSuffix = getBaseSuffix(  baseType,  bv.isZero());
            }
            else if (isPolarValue){
                Polar pv = (Polar) value;
                // polar values get the angle unit suffix
                valueToDisplay = pv.toString(defaultFormatting,decimal_digits,usevinculum,etrigger);
                angleSuffix = getAngleUnitSuffix(angleUnit);
            }

            valueToDisplay = EquationHandler.toDisplayString(valueToDisplay,false,displayFlag,baseType);
            String finalString = Formatting.getHtmlExpFormatted4Display(valueToDisplay);
            // angleSuffix is set only for Polar values and baseSuffix only for BigComplex.
            if(showBases)
                finalString = finalString + angleSuffix + baseSuffix;

            return  showBases && angleUnitString != null ? finalString + angleUnitString : finalString;//don't append angleUnitString if showbases is disabled
        }
        catch (Exception ignored){}
        return "";
    }
    /**
     * formats the value with the current base type and angle unit
     * @param value  bigcomplex or polar value
     * @param decimal_digits decimal places to use
     * @param usevinculum passed on to the value's formatting
     * @param displayFlag passed on to the display string conversion
     * @param etrigger set trigger for exponential notation for large and small numbers
     * @param angleUnitString text appended when showBases is set
     * @param showBases append suffixes
     * @return formatted value as spanned with correct colored base
     */
    public static Spanned getFinalFormattedValue(  Object value,  int decimal_digits,
                                                         boolean usevinculum,
                                                         boolean displayFlag,
                                                         ExponentialNotationTrigger etrigger,
                                                         String angleUnitString,
                                                         boolean showBases){

        return GraphicsHandler.fromHtml(getFinalFormattedValueAsText(  value,  decimal_digits,
         usevinculum,
                 displayFlag,
                 etrigger,
                 PreferencesKeeper.baseType,
                 PreferencesKeeper.angleUnit,
                 angleUnitString,
                 showBases));
    }
    /**
     * converts the result of {@link #getFinalFormattedValueAsText(Object, int, boolean, boolean, ExponentialNotationTrigger, BaseTypes, AngleUnit, String, boolean)} to spanned
     * @param value  bigcomplex or polar value
     * @param decimal_digits decimal places to use
     * @param usevinculum passed on to the value's formatting
     * @param displayFlag passed on to the display string conversion
     * @param etrigger set trigger for exponential notation for large and small numbers
     * @param angleUnit angle unit used for polar values
     * @param angleUnitString text appended when showBases is set
     * @param showBases append suffixes
     * @return formatted value as spanned with correct colored base
     */
    public static Spanned getFinalFormattedValue(  Object value,  int decimal_digits,
                                                         boolean usevinculum,
                                                         boolean displayFlag,
                                                         ExponentialNotationTrigger etrigger,
                                                         BaseTypes baseType,
                                                         AngleUnit angleUnit,
                                                         String angleUnitString,
                                                         boolean showBases){
        return GraphicsHandler.fromHtml(getFinalFormattedValueAsText(  value,  decimal_digits,
         usevinculum,
                 displayFlag,
                 etrigger,
                baseType,
                angleUnit,
                 angleUnitString,
                 showBases));
    }
    /** display formatted value as spanned in short representative form, base and polar are also displayed in short way*/
    public static Spanned getFinalFormattedValueToString(final VarData mdc){

        try {
            boolean isZeroResult = false;
            String res2Show = null, angleAppend = "";
            if(mdc.baseType != BaseTypes.DEC){

                // mdc.value is read as a decimal number, and only its real part, truncated toward
                // zero, is converted. A zero result suppresses the base suffix.
                BigComplex bv = new BigComplex(mdc.value,BaseTypes.DEC);
                Apint basedNumberAsApfloat = bv.re().truncate();
                BigInteger basedNumberAsNumber = basedNumberAsApfloat.toBigInteger();
                isZeroResult = basedNumberAsNumber.signum() == 0;
                res2Show = PreferencesKeeper.bigNBase.getNBaseString(basedNumberAsNumber,mdc.baseType);
                // hex digits are adjusted for display
                if(mdc.baseType == BaseTypes.HEX)
                    res2Show = PreferencesKeeper.bigNBase.replaceHexForDisplay(res2Show);
                res2Show = PreferencesKeeper.bigNBase.getFormattedResult(mdc.baseType,res2Show);
            }
            else{
               res2Show = mdc.value;
               // In DEC, zero is detected only by the exact text "0".
               isZeroResult = res2Show.equals("0");
               res2Show = mdc.isComplex() ? Formatting.createFormattedValue(res2Show) : Formatting.createFormattedValue1Arg(res2Show);
                angleAppend =  !mdc.polarView || mdc.baseType != BaseTypes.DEC ? "" : getAngleUnitSuffix(mdc.angleUnit);
            }
           return GraphicsHandler.fromHtml(Formatting.getHtmlExpFormatted4Display(EquationHandler.toDisplayString(res2Show, false, false, mdc.baseType)) + angleAppend +
                   // show all bases except normal decimal of course and zero
                    (mdc.baseType == BaseTypes.DEC && PreferencesKeeper.baseType == BaseTypes.DEC ? "" : getBaseSuffix(  mdc.baseType,  isZeroResult)));
        }
        catch (Exception ignored){}
        // Any exception, a null mdc included, gives an empty Spanned.
        return new SpannedString("");
    }

    private static String getBaseSuffix(  BaseTypes baseType,  boolean isZeroResult) {
        // There is no suffix for a null base, for zero, or when both the given and the current
        // base are DEC. Otherwise the base name goes after two spaces in small HTML text in the
        // notation colour.
        return baseType == null || (PreferencesKeeper.baseType == BaseTypes.DEC && baseType == BaseTypes.DEC) || isZeroResult ? "" : "  <small><font face=\"fonts/PontanoSans-Regular.ttf\" color=\"#"+ GraphicsHandler.getHexColor(PreferencesKeeper.color_scheme_textcolor_notation,false)+"\">"+ baseType.toString() + "</font></small>";
    }

    public static String getAngleUnitSuffix(AngleUnit au) {
        // DEG, RAD and GRAD map to 'J', 'K' and 'L'; any other unit, null included, gives "".
        return au == AngleUnit.DEG ? String.valueOf('J') : au == AngleUnit.RAD ? String.valueOf('K') : au == AngleUnit.GRAD ? String.valueOf('L') : "";
    }

    /** strip spaces, thousand and thousandth separators and turn *10 back into E notation*/
    public static String removeFormatting(String equation){
        if(equation != null && !equation.isEmpty()) {
            final StringBuilder sb = new StringBuilder("");
            char sep_thousands = PreferencesKeeper.calculator_thousand_separator.length() > 0 ? PreferencesKeeper.calculator_thousand_separator.charAt(0) : '\0';
            char sep_decpoint = PreferencesKeeper.calculator_thousandth_separator.length() > 0 ? PreferencesKeeper.calculator_thousandth_separator.charAt(0) : '\0';

            boolean has_exponent = false;
            for (int i = 0; i < equation.length(); ++i) {
                char c = equation.charAt(i);

                // Spaces are always removed, so a "_" thousand separator, which is displayed as a
                // space, is stripped either way. The decimal separator is kept.
                if (c == ' ' || c == sep_thousands || c == sep_decpoint)
                    c = 0;

                if (c == '*')
                    has_exponent = true;

                if (c != 0)
                    sb.append(c);
            }

            // replace up to two "*10" exponent marks with E
            if (has_exponent) {
                // For example, "1.5*103" becomes "1.5E3".
                int pos = sb.indexOf("*10");
                if (pos != -1)
                    sb.replace(pos, pos + 3, "E");
                pos = sb.indexOf("*10");
                if (pos != -1)
                    sb.replace(pos, pos + 3, "E");
            }
            equation = sb.toString();
        }
        return equation;
    }

    /** Groups the integer part the indian way: from the last digit take 3 digits, then groups of 2,
     * e.g 1234567890 -> 1,23,45,67,890
     * a leading sign and anything following the digits are kept as is */
    private static String getIndianDigitGrouping(String text_before_formatting, final char sep_thousends){
        try {
            if(text_before_formatting == null || sep_thousends == 0 || text_before_formatting.length() < 4)
                return text_before_formatting;
            final int len = text_before_formatting.length();
            // skip a leading sign, it is appended before the grouped digits
            final int start_index = ( len > 0 && text_before_formatting.charAt(0) == '-' ) ? 1 : 0;
            int integer_end_index = -1;
            // iterate over string and check when the digits end
            for(int i = start_index; i < len; ++i){
                char c = text_before_formatting.charAt(i);
                // If the first character after the sign is not a digit, the integer part is empty
                // and the text is returned unchanged.
                if(c < '0' || c > '9') {
                    integer_end_index = i-1;// this is the ending index of integer part
                    break;
                }
            }
            integer_end_index =   integer_end_index != -1 ? integer_end_index : len - 1;
            int integer_space_length = integer_end_index - start_index + 1;// length of integer number without the sign prefix
            if(integer_space_length <4)
                return text_before_formatting;// default return the same string because number value is below thousands
            StringBuilder sb = new StringBuilder(len +  (len/2));
            sb.setLength(0);
            if(start_index == 1) sb.append(text_before_formatting.charAt(0));
            // first group has 3 digits, the following ones 2
            int max_digit_counter_allowed = 3;
            int digit_counter = 0;
            if(integer_space_length > 0) {
                StringBuilder temp = new StringBuilder(integer_space_length + (integer_space_length / 2));
                for (int i = integer_end_index; i >= start_index; --i) {
                    temp.insert(0, text_before_formatting.charAt(i));
                    digit_counter++;
                    // The i > start_index check keeps a separator off the front: "123456" becomes
                    // "1,23,456" and "12345" becomes "12,345".
                    if (digit_counter == max_digit_counter_allowed && i > start_index) {// no separator before the first digit
                        max_digit_counter_allowed = 2;
                        temp.insert(0, sep_thousends);// add grouping and reset the digit counter
                        digit_counter = 0;
                    }
                }
                sb.append(temp);
            }
            if((integer_end_index + 1) < len)// append the part after the digits, e.g. the fraction
                sb.append(text_before_formatting.substring(integer_end_index+1));
            text_before_formatting = sb.toString();
        }
        catch (Exception e) {return text_before_formatting;}
        return text_before_formatting;
    }
}
