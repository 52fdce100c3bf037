/*
 * Parses calculator display text into numbers and formats degree values back into text.
 * String2BComplex reads a rectangular complex number in decimal, or a signed integer in another
 * base. String2DMS reads degree, minute and second fields, and String2Polar reads radius and angle
 * around '<'. Each numeric part is cleaned by normalizeComplexArg and, when longer than three
 * characters, passed through vinculum extraction before it becomes an Apfloat. Parse failures
 * surface as ArithmeticException. DMS2String briefly changes the shared trailing-zeros preference
 * while it formats.
 */
package com.prilerel.apps.ChampCalc.Math.Helpers;

import com.prilerel.apps.ChampCalc.Handlers.EquationHandler;
import com.prilerel.apps.ChampCalc.Math.BigNBase.BaseTypes;
import com.prilerel.apps.ChampCalc.Math.Core.BigComplex;
import com.prilerel.apps.ChampCalc.Math.Core.BigComplexMath;
import com.prilerel.apps.ChampCalc.Math.Core.DecimalFormatType;
import com.prilerel.apps.ChampCalc.Math.Core.Polar;
import com.prilerel.apps.ChampCalc.Math.Core.Vinculum;
import com.prilerel.apps.ChampCalc.Preferences.PreferencesKeeper;

import java.math.BigInteger;

import org.apfloat.Apfloat;
import org.apfloat.Apint;


public final class Parsers {

    /**
     * Cleans one numeric part: strips a single leading '+', drops spaces, maps a few display
     * characters to '-', 'E' or 'i', and turns a bare "i" or "-i" into "1" or "-1". For example
     * "+2.5e3" becomes "2.5E3". Null or empty input gives "", never null.
     */
    private static String normalizeComplexArg(String sin)
    {
        if (sin == null || sin.length() == 0) return "";
        if (sin.equals("0")) return sin; //quick exit
        // The length test keeps a lone "+" unchanged rather than reducing it to an empty string.
        if (sin.length() > 1 && sin.startsWith("+")) sin = sin.substring(1);
        StringBuilder sb = new StringBuilder("");
        for (int i = 0; i < sin.length(); i++) {
            char c = sin.charAt(i);
            if (c == 'â') c = '-';
            else if (c == 'E' || c == 'e') c = 'E';
            else if (c == '·') c = 'i';
            else if (c == '<') c = '<';
            if (c == ' ') continue;
            sb.append(c);
        }
        String s = sb.toString();
        // A unit imaginary part keeps its coefficient: after this, "i" parses as 1 and the
        // caller's trailing-'i' strip leaves it alone.
        if (s.equals("i")) return "1";
        if (s.equals("-" + "i")) return "-1";
        return s;
    }

    /**
     * Null or blank input gives a default BigComplex. Decimal input is split into real, imaginary
     * and sign parts. Any other base is read as an integer, converted with signedToNegative, and
     * returned with zero imaginary part. Failures become "Cannot parse string!", unless the
     * message starts with '*'.
     */
    public static BigComplex String2BComplex(String sin, int dec_places, BaseTypes base)
    {
        String errmsg = "";
        if (sin != null) sin = sin.replace(" ","");
        if (sin == null || sin.isEmpty()) return new BigComplex();
        // A bare imaginary unit is handled up front and is rejected outside decimal base.
        if (sin.equals("i") || sin.equals("+" + "i")) {
            if (base != BaseTypes.DEC) throw new ArithmeticException("complex number not allowed on n-base!");
            return new BigComplex(0.0,1.0);
        }
        if (sin.equals("-" + "i")) {
            if (base != BaseTypes.DEC) throw new ArithmeticException("complex number not allowed on n-base!");
            return new BigComplex(0.0,-1.0);
        }
        boolean err_in_n_base = false;
        try {
            if (base == BaseTypes.DEC) { //trying as complex number

                String[] ss = Formatting.splitComplexNumber(sin);
                // Exactly three parts are required; a third part of "<" marks polar text, which
                // String2Polar handles instead.
                if (ss == null || ss.length != 3 || ss[2].equals("<")) throw new ArithmeticException("");
                String realstr = normalizeComplexArg(ss[0]);
                if (realstr != null && realstr.length() > 3) {
                    realstr = Vinculum.extractVinculum1Arg(realstr, 0, PreferencesKeeper.MAX_DECIMAL_REPETITION);
                    if (realstr == null) throw new ArithmeticException("");
                }
                // An empty part yields zero instead of a parse error.
                Apfloat real = (realstr.length() > 0) ? new Apfloat(realstr,dec_places) : BigComplexMath.APFLOAT_ZERO;
                String imagstr = normalizeComplexArg(ss[1]);
                // Drops the unit marker, so "2.5i" becomes "2.5".
                if (imagstr.length() > 0 && imagstr.charAt(imagstr.length() - 1) == 'i') imagstr = imagstr.substring(0,imagstr.length() - 1);
                // The third part carries the sign between the parts: for parts {"1","2i","-"} the
                // imaginary string becomes "-2".
                if (ss[2].equals("-")) imagstr = ss[2] + imagstr;
                if (imagstr != null && imagstr.length() > 3) {
                    imagstr = Vinculum.extractVinculum1Arg(imagstr, 0, PreferencesKeeper.MAX_DECIMAL_REPETITION);
                    if (imagstr == null) throw new ArithmeticException("");
                }
                Apfloat imag = (imagstr.length() > 0) ? new Apfloat(imagstr,dec_places) : BigComplexMath.APFLOAT_ZERO;
                return new BigComplex(real,imag);
            } else {//using n-base
                // Errors thrown by baseToDec are not '*'-marked, so they end up as the generic
                // message.
                BigInteger bi = PreferencesKeeper.bigNBase.baseToDec(sin,base);
                try { //errors of the signed conversion are marked with a leading '*'
                    bi = PreferencesKeeper.bigNBase.Base(base).signedToNegative(bi,true);
                } catch (ArithmeticException ae) {throw new ArithmeticException("*" + ae.getMessage());}
                Apfloat real = new Apfloat(bi,dec_places);
                return new BigComplex(real,BigComplexMath.APFLOAT_ZERO);
            }
        } catch (Exception e) { //only marked n-base errors keep their message
            if (e.getMessage() != null) errmsg = e.getMessage();
            if (errmsg.length() > 1 && errmsg.charAt(0) == '*') err_in_n_base = true;
        }
        // A marked message is rethrown exactly as caught, leading '*' included.
        throw new ArithmeticException((err_in_n_base) ? errmsg: ("Cannot parse string!"));

    } //String2BComplex

    /**
     * Returns null when no degree, minute or second marker is present, so callers can treat the
     * text as non-DMS. Otherwise it sums degrees, minutes/60 and seconds/3600 at 120 digits:
     * "1Ŷ30'" gives 1.5.
     */
    public static BigComplex String2DMS(String sin)
    {
        if (sin == null || sin.length() == 0) return null;
        //conversion chars: deg Ŷ (374), min ' (39), sec " (34)
        Character lastchar = ' ';
        if (sin.indexOf('Ŷ') == -1 && sin.indexOf('\'') == -1  && sin.indexOf('"') == -1 )
            return null;
        try {
            // A trailing number after the last marker is given the next unit's marker, so "12Ŷ30"
            // becomes "12Ŷ30'" and "1Ŷ2'3" becomes "1Ŷ2'3\"". Other layouts stay unchanged and are
            // rejected after the scan.
            if (sin.length() > 2) {
                lastchar = sin.charAt(sin.length() - 1);
                if (!lastchar.equals('Ŷ') && !lastchar.equals('\'') && !lastchar.equals('\"')) {
                    int fdeg, fmin, fsec;
                    fdeg = sin.indexOf('Ŷ');
                    fmin = sin.indexOf('\'');
                    fsec = sin.indexOf('"');
                    if (fdeg != -1 && fmin == -1 && fsec == -1) sin += "'";
                    else if (fdeg != -1 && fmin != -1 && fdeg < fmin && fsec == -1) sin += "\"";
                    else if (fdeg == -1 && fmin != -1 && fsec == -1) sin += "\"";
                }
            }
        } catch (Exception e) {}
        // start begins at -1, so the first field starts at index 0; later, start holds the
        // previous marker's index. For "1Ŷ30'", strdeg is "1" and strmin is substring(2,4) = "30".
        int start = -1,cnt_deg = 0, cnt_min = 0, cnt_sec = 0, fpos_deg = 0, fpos_min = 0, fpos_sec = 0;
        String strdeg = "", strmin = "", strsec = "";
        for (int i = 0; i < sin.length(); i++) {
            Character ch = sin.charAt(i);
            lastchar = ch;
            if (ch.equals('Ŷ')) {
                cnt_deg++;
                if (cnt_deg == 1) {
                    start++;
                    strdeg = sin.substring(start,i);
                }
                start = i;
                fpos_deg = start;
            } else if (ch.equals('\'')) {
                cnt_min++;
                if (cnt_min == 1) {
                    start++;
                    strmin = sin.substring(start,i);
                }
                start = i;
                fpos_min = start;
            } else if (ch.equals('"')) {
                cnt_sec++;
                if (cnt_sec == 1) {
                    start++;
                    strsec = sin.substring(start,i);
                }
                start = i;
                fpos_sec = start;
            }
        } //for chars
        if (cnt_deg == 0 && cnt_min  == 0 && cnt_sec == 0) return null; //shouldn't happen though
        if (cnt_deg > 1 || cnt_min > 1 || cnt_sec > 1 ) throw new ArithmeticException("Invalid DMS format!");
        // Text left after the last marker is rejected. For example, "1'2Ŷ3" gets no completion
        // because the minute marker precedes the degree marker.
        if (!lastchar.equals('Ŷ') && !lastchar.equals('\'') && !lastchar.equals('\"')) throw new ArithmeticException("Invalid DMS format!");
        Apfloat dec = BigComplexMath.APFLOAT_ZERO;
        try {
            // A marker at index 0 has an empty field and is skipped by the > 0 test.
            // A leading '-' sits in the first field only; it applies to every field.
            boolean neg = sin.startsWith("-");
            if (fpos_deg > 0) dec = (neg && !strdeg.startsWith("-")) ? dec.subtract(new Apfloat(strdeg,120L)) : dec.add(new Apfloat(strdeg,120L));
            // For "-1Ŷ30'", the degrees add -1 and the unsigned minutes subtract 0.5, giving -1.5.
            if (fpos_min > 0) dec = (neg && !strmin.startsWith("-")) ? dec.subtract(new Apfloat(strmin,120L).divide(new Apfloat("60",120L))) : dec.add(new Apfloat(strmin,120L).divide(new Apfloat("60",120L)));
            if (fpos_sec > 0) dec = (neg && !strsec.startsWith("-")) ? dec.subtract(new Apfloat(strsec,120L).divide(new Apfloat("3600",120L))) : dec.add(new Apfloat(strsec,120L).divide(new Apfloat("3600",120L)));
        } catch (Exception e) {throw new ArithmeticException("Invalid DMS format!");}
        return new BigComplex(dec.precision(120L),BigComplexMath.APFLOAT_ZERO);
    } //String2DMS

    /**
     * Works on the magnitude: whole degrees, then the fraction times 60 as minutes. With
     * force_sec, minutes are truncated and the remainder times 60 becomes seconds, so 1.505 gives
     * 1, 30 and 18. Markers can be wrapped in colored bold tags, and a '-' is prefixed for
     * negative input.
     */
    public static String DMS2String(Apfloat d,boolean force_sec, boolean highlight_seperators, String color)
    {
        Apfloat aft60 = new Apfloat("60",120L);
        boolean neg = (d.signum() < 0);
        if (neg) d = d.negate();
        Apint dd = d.truncate();
        Apfloat fd = d.frac();
        Apfloat mm = fd.multiply(aft60);
        Apfloat ss = BigComplexMath.APFLOAT_ZERO;
        // Without force_sec, minutes keep their fraction and no seconds field is emitted.
        if (force_sec) {
            fd = mm.truncate();
            ss = mm.frac().multiply(aft60);
            mm = fd;
        }
        Apfloat ddf = BigComplexMath.toFixedRoundingIssue(dd,80,false); //rounding issue reverse
        Apfloat mmf = BigComplexMath.toFixedRoundingIssue(mm,80,false); //rounding issue reverse
        Apfloat ssf = BigComplexMath.toFixedRoundingIssue(ss,80,false); //rounding issue reverse
        // Rounding can produce exactly 60. Seconds carry first, so a minute value pushed to 60 by
        // that carry also carries into degrees.
        if (ssf.equals(aft60)) {
            ssf = BigComplexMath.APFLOAT_ZERO;
            mmf = mmf.add(BigComplexMath.APFLOAT_ONE);
        }
        if (mmf.equals(aft60)) {
            mmf = BigComplexMath.APFLOAT_ZERO;
            ddf = ddf.add(BigComplexMath.APFLOAT_ONE);
        }
        //temporarily disable trailing zeros!
        boolean def_trail = PreferencesKeeper.calculator_trailing_zeros;
        int def_prec = PreferencesKeeper.calculator_decimal_precision;
        int max_prec = Math.min(BigComplex.PRECISION_TO_SHOW_DMS,def_prec); //precision is capped at 8 places
        // This is a shared static setting; it is restored right after the three format calls so
        // that other formatting keeps the user's choice.
        PreferencesKeeper.calculator_trailing_zeros = false;
        String strd = Formatting.getDecimalFormat(DecimalFormatType.formatted_number,ddf,max_prec,true);
        String strm = Formatting.getDecimalFormat(DecimalFormatType.formatted_number,mmf,max_prec,true);
        String strs = Formatting.getDecimalFormat(DecimalFormatType.formatted_number,ssf,max_prec,true);
        //restore original state
        PreferencesKeeper.calculator_trailing_zeros = def_trail;
        String font_b1 = "",font_b2 = "";
        if (highlight_seperators) {
            font_b1 = "<font color='#" + color + "'>" + "<bold>";
            font_b2 = "</bold>" + "</font>";
        }
        // Degrees and minutes always appear; seconds appear only with force_sec.
        String res = EquationHandler.toDisplayString(strd,false,false, BaseTypes.DEC) + font_b1 + String.valueOf('Ŷ') + font_b2
                   + EquationHandler.toDisplayString(strm,false,false, BaseTypes.DEC) + font_b1 + String.valueOf('\'') + font_b2
                   + ((force_sec) ? EquationHandler.toDisplayString(strs,false,false, BaseTypes.DEC) + font_b1 + String.valueOf('"') + font_b2 : "");
        return (neg) ? "-" + res : res;
    } //DMS2String

    /**
     * Splits at the first '<' into radius and angle; "2<45" gives radius 2 and angle 45. A
     * negative dec_places uses the preference precision, and 0 means 120 digits. Every failure,
     * including a missing '<' (which makes the substring call throw), becomes one error message.
     */
    public static Polar String2Polar(String sin, int dec_places)
    {
        if (sin != null) sin = sin.replace(" ","");
        if (sin == null || sin.isEmpty()) return new Polar();
        if (dec_places < 0) dec_places = PreferencesKeeper.calculator_decimal_precision;
        else if (dec_places == 0) dec_places = 120;
        try {
            // The shortest valid text is one digit, '<', one digit.
            if (sin == null || sin.length() < 3) throw new ArithmeticException("");
            int start = sin.indexOf('<');
            if (start == -1) start = sin.indexOf("<");
            String radstr = normalizeComplexArg(sin.substring(0,start));
            if (radstr != null && radstr.length() > 3) {
                radstr = Vinculum.extractVinculum1Arg(radstr, 0, PreferencesKeeper.MAX_DECIMAL_REPETITION);
                if (radstr == null) throw new ArithmeticException("");
            }
            Apfloat rad = new Apfloat(radstr,dec_places);
            start++;
            String angstr = normalizeComplexArg(sin.substring(start));
            if (angstr != null && angstr.length() > 3) {
                angstr = Vinculum.extractVinculum1Arg(angstr, 0, PreferencesKeeper.MAX_DECIMAL_REPETITION);
                if (angstr == null) throw new ArithmeticException("");
            }
            Apfloat ang = new Apfloat(angstr,dec_places);
            return new Polar(rad,ang);
        } catch (Exception e) {throw new ArithmeticException("cannot parse string to polar number!");}
    } //String2Polar

}
