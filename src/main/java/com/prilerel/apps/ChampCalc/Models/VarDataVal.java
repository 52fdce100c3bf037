/*
 * Pairs a variable's VarData with its BigComplex value, turns such pairs into six-field semicolon
 * strings and back, and builds a fixed list of twenty parameter slots. storeData and getStoredData
 * use the same field order, and the last field holds the value's native string, which
 * getStoredData parses as decimal instead of re-reading the text field. createParametersSortMap is
 * the shared symbol-to-slot table: createBlankParameters fills the slots in index order and
 * getStoredDataArray4Vars overwrites them by symbol.
 */
package com.prilerel.apps.ChampCalc.Models;

import com.prilerel.apps.ChampCalc.Math.BigDecimalMath.AngleUnit;
import com.prilerel.apps.ChampCalc.Math.BigNBase.BaseTypes;
import com.prilerel.apps.ChampCalc.Math.Core.BigComplex;
import com.prilerel.apps.ChampCalc.Math.Core.Polar;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Pattern;

public class VarDataVal {

    private VarData mVarData = null;
    private BigComplex mValue = null;


    // <constructors>

    public VarDataVal(VarData vardata, BigComplex value) {
        this.set(vardata, value);
    }

    // </constructors>


    // <methods>

    public void set(VarData vardata, BigComplex value) {
        try {
            mVarData = vardata;

            String dataVal = vardata.value;

            if (value != null) {
                mValue = value;
            } else {
                if (vardata.polarView) {
                    Polar pol = new Polar(dataVal, 120);
                    mValue = Polar.fromPolar(pol, vardata.angleUnit);
                } else {
                    mValue = BigComplex.valueOf(dataVal, BaseTypes.DEC);
                    if (mValue == null)
                        throw new Exception("invalid value!");
                }
            }

        } catch (Exception ex) {
            mValue = BigComplex.BIG_COMPLEX_ZERO;
        }
    }


    public VarData getVarData() {
        return mVarData;
    }


    public BigComplex getValue() {
        return mValue;
    }


    /**
     * Returns null for a null list, otherwise the VarData of each element in the same order.
     */
    public static ArrayList<VarData> toVarDataArray(ArrayList<VarDataVal> varDataValArr) {
        if (varDataValArr == null) return null;

        ArrayList<VarData> result = new ArrayList();
        for (int i=0; i<varDataValArr.size(); i++)
            result.add(varDataValArr.get(i).getVarData());

        return result;
    }


    /**
     * Uses the variable's own symbol as the first field; any exception, such as one from a null
     * argument, yields null.
     */
    public static String storeData(VarDataVal vardataval) {
        try {
            return storeData(String.valueOf(vardataval.getVarData().symbol), vardataval);
        } catch (Exception ex) {
            return null;
        }
    }


    /**
     * Produces symbol;text;isPolar;angleUnit;baseTypeId;nativeValue. A symbol or text containing
     * ';' adds fields, and getStoredData then rejects the line because it needs exactly six.
     */
    public static String storeData(String symbol, VarDataVal vardataval) {
        try {
            VarData vardata = vardataval.getVarData();

            String angle_unit = String.valueOf(vardata.angleUnit);
            String isPolar = String.valueOf(vardata.polarView);
            String base_type_id = String.valueOf(vardata.baseType.getValue());
            String value = vardataval.mValue.toNativeString();


            String result = symbol
                    + ";" + vardata.value
                    + ";" + isPolar
                    + ";" + angle_unit
                    + ";" + base_type_id
                    + ";" + value;

            return result;
        } catch (Exception ex) {
            return null;
        }
    }


    /**
     * Entries that fail to serialise are skipped; an exception while iterating returns an empty
     * list rather than a partial one.
     */
    public static ArrayList<String> storeDataArray(ArrayList<VarDataVal> array4Store) {
        ArrayList<String> result = new ArrayList();
        try {
            if (array4Store == null) return result;

            for (VarDataVal vardataval : array4Store) {
                String _storedData = storeData(vardataval);
                if (_storedData != null) result.add(_storedData);
            }
        } catch (Exception ex) {
            return new ArrayList<>();
        }
        return result;
    }


    /**
     * Returns null for empty input, a field count other than six, an unknown angle-unit name,
     * polar mode with a non-decimal base, or any parse exception. The isPolar field counts as
     * false for any text other than "true", ignoring case.
     */
    public static VarDataVal getStoredData(String str_data) {
        try {
            if (str_data == null || str_data.isEmpty()) return null;
            String[] parts = str_data.split(Pattern.quote(";"));
            if (parts == null || parts.length != 6) return null;

            BaseTypes base_type = BaseTypes.fromId(Integer.parseInt(parts[4]));
            AngleUnit angle_unit = AngleUnit.valueOf(parts[3]);
            boolean isPolar = Boolean.parseBoolean(parts[2]);

            if (base_type != BaseTypes.DEC && isPolar) return null;

            VarData vardata = new VarData(parts[0].charAt(0), parts[1], isPolar, angle_unit, base_type);
            BigComplex value = BigComplex.valueOf(parts[5], BaseTypes.DEC); // from native string

            if (value == null) return null;
            VarDataVal vardataval = new VarDataVal(vardata, value);

            return vardataval;
        } catch (Exception ex) {
            return null;
        }
    }


    /**
     * Lines that fail to restore are dropped, so the result can be shorter than the input.
     */
    public static ArrayList<VarDataVal> getStoredDataArray(ArrayList<String> stored_variables) {
        ArrayList<VarDataVal> result = new ArrayList();
        try {
            if (stored_variables == null) return result;

            for (String stored_variable : stored_variables) {
                VarDataVal _restroredData = getStoredData(stored_variable);
                if (_restroredData != null) result.add(_restroredData);
            }
            return result;
        } catch (Exception ex) {
            return new ArrayList<>();
        }
    }


    // Maps each parameter symbol to its position in the parameter list
    private static Map<Character, Integer> createParametersSortMap() {
        // A TreeMap iterates in character order, not slot order, so lookups by slot go through
        // getParameterSymbolByIndex. The twenty entries use each slot from 0 to 19 once.
        Map<Character, Integer> map = new TreeMap<>();

        map.put('\u0530', 0);
        map.put('\u0520', 1);
        map.put('\u0531', 2);
        map.put('\u0521', 3);
        map.put('\u0532', 4);
        map.put('\u0522', 5);
        map.put('\u0527', 6);
        map.put('\u052a', 7);
        map.put('\u0529', 8);
        map.put('\u052c', 9);

        map.put('\u0533', 10);
        map.put('\u0523', 11);
        map.put('\u0528', 12);
        map.put('\u052b', 13);
        map.put('\u0534', 14);
        map.put('\u0524', 15);
        map.put('\u0535', 16);
        map.put('\u0525', 17);
        map.put('\u0536', 18);
        map.put('\u0526', 19);

        return map;
    }


    /**
     * Scans every entry; returns null when no symbol has that slot.
     */
    private static Character getParameterSymbolByIndex(Map<Character, Integer> map, int param_index) {
        for (Map.Entry<Character, Integer> entry : map.entrySet()) {
            if (entry.getValue() == param_index) return entry.getKey();
        }
        return null;
    }


    /**
     * Each slot from 0 to 19 is present, so the list gets twenty entries whose position equals the
     * slot number, each with text "0", no polar view and the value zero.
     */
    public static ArrayList<VarDataVal> createBlankParameters() {
        ArrayList<VarDataVal> parameters = new ArrayList<>();


        Map<Character, Integer> sortMap = createParametersSortMap();

        for (int i = 0; i < sortMap.size(); i++) {
            if (sortMap.containsValue(i)) {
                Character varSymbol = getParameterSymbolByIndex(sortMap, i);

                VarData varData = new VarData(varSymbol, "0", false);
                if (varSymbol != null)
                    parameters.add(new VarDataVal(varData, BigComplex.BIG_COMPLEX_ZERO));

            }
        }

        return parameters;
    }


    /**
     * Always returns the full twenty-slot list. Each restored entry whose symbol is in the map
     * replaces the blank at its slot. A later line for the same symbol overwrites an earlier one,
     * and unknown symbols are ignored. An exception keeps the replacements already made.
     */
    public static ArrayList<VarDataVal> getStoredDataArray4Vars(ArrayList<String> stored_variables) {
        ArrayList<VarDataVal> result = VarDataVal.createBlankParameters();

        Integer index = 0;
        if (stored_variables == null) return result;
        if (stored_variables.size() == 0) return result;

        try {

            Map<Character, Integer> sortMap = createParametersSortMap();

            for (String stored_variable : stored_variables) {
                VarDataVal _restroredData = getStoredData(stored_variable);
                if (_restroredData != null) {
                    if (sortMap.containsKey(_restroredData.getVarData().symbol)) {
                        index = sortMap.get(_restroredData.getVarData().symbol);
                        if (index != null) result.set(index, _restroredData);
                    }
                }
            }

        } catch (Exception ex) {

        }

        return result;
    }


    // </methods>

}
