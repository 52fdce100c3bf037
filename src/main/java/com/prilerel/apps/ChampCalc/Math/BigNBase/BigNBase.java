/*
 * Keeps per-base display settings for binary, octal and hexadecimal, converts between base strings
 * and BigInteger, and formats results for display. The constructor fills the settings map;
 * ApplySettings must run before formatting so each BaseSetting has its current bit size and
 * grouping. A typical path is baseToDec to parse input, getNBaseString to render a result,
 * replaceHexForDisplay to uppercase hex letters, then getFormattedResult to pad and group digits.
 * Decimal has no entry in the map, so its results pass through formatting unchanged.
 */
package com.prilerel.apps.ChampCalc.Math.BigNBase;

import android.content.Context;

import com.prilerel.apps.ChampCalc.Preferences.PreferencesKeeper;

import java.math.BigInteger;
import java.util.HashMap;

public class BigNBase {

    //Private Variables
    private HashMap<BaseTypes, BaseSetting> baseSetting = new HashMap<>();

    //Constructors
    public BigNBase(Context context)
    {
        baseSetting.put(BaseTypes.BIN, new BaseSetting(BaseTypes.BIN));
        baseSetting.put(BaseTypes.OCT, new BaseSetting(BaseTypes.OCT));
        baseSetting.put(BaseTypes.HEX, new BaseSetting(BaseTypes.HEX));
    }

    //Settings
    public BaseSetting Base(BaseTypes base)
    {
        // Returns null for DEC or any base not put in the constructor.
        return baseSetting.get(base);
    }
    /**
     * Asks each stored BaseSetting to reload its values from the given context; entries are
     * null-checked before the call.
     */
    public void ApplySettings(Context context)
    {
        //Apply Settings
        BaseSetting value = this.baseSetting.get(BaseTypes.BIN);
        if(value != null)
            value.ApplySettings(context);

        value = this.baseSetting.get(BaseTypes.OCT);
        if(value != null)
            value.ApplySettings(context);

        value = this.baseSetting.get(BaseTypes.HEX);
        if(value != null)
            value.ApplySettings(context);
    }

    //Base Conversion
    //region Base Conversion

    /**
     * Converts a quantity given as a string in the source base
     * @param value Quantity in String Base Format
     * @param source Source Base
     * @return Decimal Value as Big Integer
     */
    public BigInteger baseToDec(String value, BaseTypes source)
    {
        if(value == null)
            return null;

        // Falls back to 10 if the switch matches no case; BigInteger then throws
        // NumberFormatException for digits invalid in that radix or an empty string.
        int v_base = 10;
        switch (source)
        {
            case BIN:
                v_base = 2;
                break;
            case OCT:
                v_base = 8;
                break;
            case DEC:
                v_base = 10;
                break;
            case HEX:
                v_base = 16;
                break;
        }

        value = value.replace('E', 'e');
        return new BigInteger(value, v_base);
    }
    public String getNBaseString(BigInteger value, BaseTypes destination)
    {
        if(value == null)
            return null;

        int dest_base = 10;
        switch (destination)
        {
            case BIN:
                dest_base = 2;
                break;
            case OCT:
                dest_base = 8;
                break;
            case DEC:
                dest_base = 10;
                break;
            case HEX:
                dest_base = 16;
                break;
        }
        // BigInteger writes hex digits in lowercase and prefixes negatives with '-', e.g. 255 in
        // HEX gives "ff".
        return value.toString(dest_base);
    }
    public String replaceHexForDisplay(String value)
    {
        // Uppercases only the six hex letters, so "ff" from getNBaseString becomes "FF"; other
        // characters are kept.
        return value.replace('a','A').replace('b','B').replace('c','C').replace('d','D').replace('e','E').replace('f','F');
    }
    public static int getBaseNumber(BaseTypes source)
    {
        // Returns -1 when the switch matches no case, letting callers tell an unmapped base from a
        // real radix.
        int v_base = -1;
        switch (source)
        {
            case BIN:
                v_base = 2;
                break;
            case OCT:
                v_base = 8;
                break;
            case DEC:
                v_base = 10;
                break;
            case HEX:
                v_base = 16;
                break;
        }
        return v_base;
    }

    //endregion

    //Format
    //region Format
    public String getFormattedResult(BaseTypes baseTypes, String value)
    {
        //Get Setting
        BaseSetting setting = baseSetting.get(baseTypes);
        // DEC, or any base without a setting, is returned exactly as given.
        if(setting == null)
            return value;

        //Check Bit Grouping
        if(setting.getBitGrouping() == -1)
            return value;

        //Check Bit Size
        if(setting.getBitSize() == -1)
            return value;

        //Display Leading Zeros
        if(PreferencesKeeper.bases_display_leading_zeros)
        {
            //Check Remaining Digits
            if(value.length() < setting.getBitSize())
            {
                //Generate Format Code
                String code = "%0" + String.valueOf(setting.getBitSize() - value.length()) + "d";

                //Create Leading zeros
                String leadingZeros = String.format(code, 0);
                // Pads to the full bit size: bit size 8 and "101" give code "%05d", five zeros,
                // and "00000101"; values already at or above the bit size are left alone.
                value = leadingZeros + value;
            }
        }

        //Create String Builder
        StringBuilder newValue = new StringBuilder(value);

        //Set Initial Grouping
        int i = value.length() - setting.getBitGrouping();
        // A value no longer than one group needs no separator, so the padded value is returned as
        // is.
        if(i <= 0)
            return value;

        //Insert Group Separators
        while(i > 0)
        {
            // Inserting from right to left keeps the earlier indices valid, since each insert only
            // shifts characters to its right: "00000101" with grouping 4 gets a space at index 4,
            // giving "0000 0101".
            newValue.insert(i, ' ');
            i = i - setting.getBitGrouping();
        }

        //Return String
        return newValue.toString();
    }
    //endregion
}
