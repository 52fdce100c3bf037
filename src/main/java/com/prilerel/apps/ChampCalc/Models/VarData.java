package com.prilerel.apps.ChampCalc.Models;

import com.prilerel.apps.ChampCalc.Math.BigDecimalMath.AngleUnit;
import com.prilerel.apps.ChampCalc.Math.BigNBase.BaseTypes;
import com.prilerel.apps.ChampCalc.Math.Core.BigComplex;
import com.prilerel.apps.ChampCalc.Math.Core.Polar;
import com.prilerel.apps.ChampCalc.Preferences.PreferencesKeeper;

import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * Holds a stored variable as a symbol and its value as text, together with the polar flag, angle
 * unit and number base needed to read that text back. The conversion methods parse the text on
 * demand and return null rather than throw. storeData and getStoredData turn a variable into a
 * semicolon-separated record and back. The two array methods apply them over lists and drop
 * entries that fail.
 */
public class VarData {

    public AngleUnit angleUnit;
    public Character symbol;
    public String value;
    public boolean polarView;
    public BaseTypes baseType = BaseTypes.DEC;

    public VarData(Character symbol, String value, boolean polarView, AngleUnit angleUnit, BaseTypes baseType) {
        this.symbol = symbol;
        this.value = value;
        this.polarView = polarView;
        this.angleUnit = angleUnit;
        this.baseType = baseType;
    }

    public VarData(Character symbol, String value, boolean polarView, AngleUnit angleUnit) {
        this(symbol, value, polarView, angleUnit, BaseTypes.DEC);
    }

    public VarData(Character symbol, String value, boolean polarView) {
        // The angle unit is copied from PreferencesKeeper.angleUnit at the moment of construction.
        this(symbol, value, polarView, PreferencesKeeper.angleUnit);
    }

    public boolean isComplex() {
        // True when the text has an 'i' past index 1, or contains '·' or '<' anywhere. For
        // example, "2+3i" has 'i' at index 3 and counts, while "i" alone does not.
        return value.lastIndexOf('i') > 1 || value.lastIndexOf('·') > -1 || value.lastIndexOf('<') > 1 || value.lastIndexOf('<') > -1;
    }

    public BigComplex toBigComplex () {
        // Parses in decimal base, using the stored polarView and angleUnit.
        return toBigComplex( BaseTypes.DEC, polarView, angleUnit);
    }

    public BigComplex toBigComplex(BaseTypes baseType, boolean polarView, AngleUnit angleUnit) {
        if (value == null) return null;
        try {
            // Polar text is parsed as a Polar and converted with the given unit; other text is
            // parsed in the given base. A parse failure on either path becomes null.
            if (polarView) {
                return Polar.fromPolar(new Polar(value), angleUnit);
            } else {
                return  new BigComplex(value, baseType);
            }
        } catch (Exception ex) {
            return null;
        }
    }

    public Polar toPolar() {
        if (value == null) return null;
        try {
            Polar polar = new Polar(value);
            return polar;
        } catch (Exception ex) {
            return null;
        }
    }

    public Object toObject () {
        // The result is a Polar for polar variables and a BigComplex otherwise, so callers must
        // check its runtime type. Either may be null when the text does not parse.
        if (polarView) {
            return  toPolar();
        } else return toBigComplex();
    }

    public boolean compare(VarData varData) {
        // baseType is not part of the comparison, so two variables that differ only in base count
        // as equal. A null symbol or value throws here.
        if (symbol.equals(varData.symbol) &&  value.equals(varData.value) && polarView == varData.polarView
                && angleUnit == varData.angleUnit) return true;
        return false;
    }

    public static boolean containSymbol(ArrayList<VarData> varList, Character symbol) {
        if (varList == null) return false;
        for (VarData varData : varList) {
            if ( symbol.equals(varData.symbol)) return true;
        }
        return false;
    }

    public static String storeData(VarData varData) {
        try {
            // The record layout is symbol;value;polarView;angleUnit;baseId. For example, symbol
            // 'x' with value "2" and polarView false gives "x;2;false;" followed by the unit and
            // the base id. An exception, such as from a null baseType, yields null.
            return String.valueOf(varData.symbol) + ';' + varData.value + ';' + String.valueOf(varData.polarView) + ';' + varData.angleUnit + ';'
                    + String.valueOf(varData.baseType.getValue());
        } catch (Exception ex) {
            return null;
        }
    }

    public static String storeData(String name, VarData varData) {
        try {
            // Same layout, with name as the first field. getStoredData keeps only the first char
            // of that field, so "AB" reads back as symbol 'A'.
            return name + ';' + varData.value + ';' + String.valueOf(varData.polarView) + ';' + varData.angleUnit + ';'
                    + String.valueOf(varData.baseType.getValue());
        } catch (Exception ex) {
            return null;
        }
    }

    public static ArrayList<String> storeDataArray (ArrayList<VarData> varList) {
        ArrayList<String> returnList = new ArrayList<>();
        if (varList == null) return returnList;
        try {
            for (VarData varData : varList) {
                String sData = storeData(varData);
                if (sData != null) {
                    returnList.add(sData);
                }
            }
            return returnList;
        } catch (Exception ex)
        {
            return new ArrayList<String>();
        }
    }

    public static VarData getStoredData (String sData) {

        if (sData == null || sData.isEmpty()) return null;
        try {

            // Pattern.quote makes ';' a literal. String.split also drops trailing empty fields,
            // and a value that itself contains ';' shifts every field after it.
            String[] separated = sData.split(Pattern.quote(";"));
            if (separated.length == 3 || separated.length == 4 || separated.length == 5 ) {
                AngleUnit angleUnit = AngleUnit.valueOf(separated[3]);
                // With four fields the base stays DEC; a fifth field is parsed as an integer id
                // through BaseTypes.fromId.
                BaseTypes baseType = BaseTypes.DEC;
                if (separated.length == 5) {
                    baseType = BaseTypes.fromId(Integer.parseInt(separated[4]));
                }

                boolean isPolar = Boolean.parseBoolean(separated[2]);
                // Polar text is accepted only in decimal base, so a non-decimal polar record is
                // rejected as null.
                if (baseType != BaseTypes.DEC && isPolar) return null;
                // Only the first char of the first field is kept. An empty first field throws, and
                // the catch turns that into null.
                return new VarData(separated[0].charAt(0), separated[1], isPolar, angleUnit, baseType);
            }
            return null;
        } catch (Exception ex)
        {
            return null;
        }
    }

    public static ArrayList<VarData> getStoredDataArray(ArrayList<String> sDataArray) {
        ArrayList<VarData> varList = new ArrayList<>();
        if (sDataArray == null) return varList;
        try {

            for (String sData : sDataArray) {
                VarData varData = getStoredData(sData);
                // Unparsable records are dropped without notice, and the rest keep their order.
                if (varData != null){
                    varList.add(varData);
                }
            }
            return varList;
        } catch (Exception ex)
        {
            return new ArrayList<VarData>();
        }
    }
}
