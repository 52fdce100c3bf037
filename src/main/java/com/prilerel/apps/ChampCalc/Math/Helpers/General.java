package com.prilerel.apps.ChampCalc.Math.Helpers;

import com.prilerel.apps.ChampCalc.Math.Core.BigComplex;
import com.prilerel.apps.ChampCalc.Preferences.PreferencesKeeper;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.Arrays;

import org.apfloat.Apfloat;
import org.apfloat.ApfloatMath;

public final class General {

    /**
     * Check if parameter is Integer
     * <p>
     * e.g. 23, 100, -4593, etc
     *
     * @param check - Apfloat number to be checked
     * @return true if is integer otherwise false
     */
    public static boolean isInteger(Apfloat check) {
        boolean result = true;

        try {
            // Apfloat scale counts integer digits and size counts significant digits, so scale <
            // size means digits after the point. Example: 12.5 has scale 2 and size 3, so it is
            // not an integer. 1200 has scale 4 and size 2, so it is. Null, zero and exceptions
            // count as integer.
            if (check != null && check.signum() != 0 && check.scale() - check.size() < 0) result = false;
        } catch (Exception e) {
            // n.o.o.p. do nothing
        }

        return result;
    }

    /**
     * Check if parameter is Decimal
     * <p>
     * e.g. 3.14, 1000.9568, e, etc
     *
     * @param check - Apfloat number to be checked
     * @return true if is decimal otherwise false
     */
    public static boolean isDecimal(Apfloat check) {
        return !isInteger(check);
    }

    /**
     * return the integer part digit count
     *
     * @param val number to be checked
     * @return integer digit count
     */
    public static long getIntegerDigitCount(Apfloat val) {
        long size = 0;

        try {
            if (val != null && val.signum() != 0) {
                // Values below 1 have a scale of 0 or less and count as 0 integer digits. Example:
                // 123.4 gives 3.
                long scale = val.scale();
                if (scale >= 0) size = scale;
            }
        } catch (Exception e) {
            // n.o.o.p. do nothing
        }

        return size;
    }

    /**
     * @return decimal digit count
     */
    public static long getDecimalDigitCount(Apfloat val) {
        long size = 0;

        try {
            if (val != null && val.signum() != 0) {
                // Example: 0.05 has size 1 and scale -1, giving 2. 1200 gives -2, clamped to 0.
                long parts = val.size() - val.scale();
                if (parts >= 0) size = parts;
            }
        } catch (Exception e) {
            // n.o.o.p. do nothing
        }

        return size;
    }

    //
    // fix rounding issue
    //

    public static BigDecimal fixRoundingIssue(BigDecimal x) {
        // First truncate 3 digits below the main precision, then round half-even one digit
        // further, so tails such as …9999 or …0001 collapse. Example: with precision 34, 0.999…
        // (34 nines) becomes 1. Precisions below 4 make the MathContext constructor throw.
        MathContext mc1 = new MathContext(PreferencesKeeper.mainMathContext.getPrecision() - 3, RoundingMode.DOWN);
        MathContext mc2 = new MathContext(mc1.getPrecision() - 1, RoundingMode.HALF_EVEN);

        BigDecimal y = x.round(mc1);

        // scale − precision is roughly minus the decimal exponent. Values smaller than 10^−(mc2
        // precision) become exactly zero. Example: 1E-40 gives 1 − 40 = 39 ≥ 30.
        if (y.scale() - y.precision() >= mc2.getPrecision())
            y = BigDecimal.ZERO;
        else
            y = y.round(mc2);


        return y;
    }

    public static BigComplex fixRoundingIssue(BigComplex x) {
        // Each part is parsed from its string at main context precision before cleanup.
        BigDecimal re = new BigDecimal(x.re().toString(), PreferencesKeeper.mainMathContext);
        BigDecimal im = new BigDecimal(x.im().toString(), PreferencesKeeper.mainMathContext);

        re = fixRoundingIssue(re);
        im = fixRoundingIssue(im);

        // create return value
        return new BigComplex(re, im);
    }

    //
    // formatting
    //

    /**
     * Get .##### format for decimal point. Result length is equal to count of # sign.
     *
     * @param maxDecimalLen max length in char
     * @return String of maxDecimalLen '#' characters
     */
    public static String getDecimalPointFormat(int maxDecimalLen) {
        // A length of 0 gives "", and a negative length throws NegativeArraySizeException.
        char[] xx = new char[maxDecimalLen];
        Arrays.fill(xx, '#');
        return new String(xx);
    }

    /**
     * Formatter( .00000000)
     *
     * @param maxDecimalLen max length in char
     * @return String of maxDecimalLen '0' characters
     */
    public static String getDecimalPointFormatFixed(int maxDecimalLen) {
        char[] xx = new char[maxDecimalLen];
        Arrays.fill(xx, '0');
        return new String(xx);
    }

    /**
     * get fraction part from number
     *
     * @param num source number
     * @return fraction part
     */
    public static BigDecimal getFractionPart(BigDecimal num, MathContext mathContext) {
        if (num == null) return null;

        // toBigInteger truncates toward zero, so the fraction keeps the sign. Example: -2.75 gives
        // -0.75.
        BigInteger int_part = num.toBigInteger();
        BigDecimal tmp = new BigDecimal(int_part);
        return num.subtract(tmp, mathContext);
    }

    /**
     * get int part from number
     *
     * @param num source number
     * @return BigDecimal value where was cut off digits after comma separator
     */
    public static BigDecimal getIntPart(BigDecimal num) {
        if (num == null) return null;

        // Truncates toward zero: -2.75 gives -2, not -3.
        return new BigDecimal(num.toBigInteger());
    }

    //
    // scale check
    //

    /**
     * Check if real or imaginary part of input number is greater (absolute value)
     * than value in count
     *
     * @param count maximum value for testing value
     * @return true if absolute value of real or imaginary part is greater than count,
     * otherwise return false
     */
    public static boolean ValueExceededOf(BigComplex num, Apfloat count) {
        return ApfloatMath.abs(num.re()).compareTo(count) > 0 || ApfloatMath.abs(num.im()).compareTo(count) > 0;
    }

    /**
     * Check if absolute scale of input number is greater than value in max
     *
     * @param max maximum value for testing value
     * @return true if number is not zero, max is positive and absolute scale is greater than max,
     * otherwise return false
     */
    public static boolean ScaleExceededOf(Apfloat number, long max) {
        try {
            // The absolute scale is used, so very large and very small magnitudes both trigger.
            // Example: 1E-50 has scale -49.
            return number != null && number.signum() != 0 && max > 0 && Math.abs(number.scale()) > max;
        } catch (Exception e) {
            // n.o.o.p. do nothing
        }

        return false;
    }

    /**
     * Check if absolute scale of real or imaginary part of input number is greater
     * than value in max
     *
     * @param max maximum value for testing value
     * @return true if scale of real or imaginary part exceeds max,
     * otherwise return false
     */
    public static boolean ScaleExceededOf(BigComplex number, long max) {
        boolean re = ScaleExceededOf(number.re(), max);
        boolean im = ScaleExceededOf(number.im(), max);

        return re || im;
    }

    /**
     * Check if input number is greater (absolute value)
     * than value in max
     *
     * @param max maximum value for testing value
     * @return true if max is positive and absolute value of number is greater than max,
     * otherwise return false
     */
    public static boolean absValueIsBigger(Apfloat number, Apfloat max) {
        try {
            // A null or non-positive max never reports an excess.
            return number != null && max != null && max.signum() > 0 && ApfloatMath.abs(number).compareTo(max) > 0;
        } catch (Exception e) {
            // n.o.o.p. do nothing
        }

        return false;
    }

    /**
     * Check if real or imaginary part of input number is greater (absolute value)
     * than the matching part of max
     *
     * @param max maximum value for testing value
     * @return true if real or imaginary part exceeds the matching part of max,
     * otherwise return false
     */
    public static boolean absValueIsBigger(BigComplex number, BigComplex max) {
        boolean result = false;

        if (number != null && max != null) {
            // Each part is compared with the matching part of max. A zero part in max therefore
            // never flags that part.
            boolean re = absValueIsBigger(number.re(), max.re());
            boolean im = absValueIsBigger(number.im(), max.im());

            if (re || im) result = true;
        }

        return result;
    }
}
