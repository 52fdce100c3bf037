/*
 * Describes one keypad entry: the text it inserts into an expression, the character shown for it,
 * its token category, whether it may be copied and with what text, and which number bases it
 * accepts. isSupportedByBase is the filter over that last setting.
 */
package com.prilerel.apps.ChampCalc.Models;

import com.prilerel.apps.ChampCalc.Math.BigNBase.BaseTypes;

public class CharData {
    private String expressionString;
    private Character displayChar;
    private ItemTypes type;
    private boolean allowClipboard;
    private String clipboardCommand;
    private SupportedBase supportedBase;

    public CharData(String exstr, Character ch, ItemTypes type, SupportedBase support) {
        this(exstr, ch, type, support, false, null);
    }

    public CharData(String exstr, Character ch, ItemTypes type, SupportedBase support, boolean ClipboardAllow, String clipboardCommand) {
        this.expressionString = exstr;
        this.displayChar = ch;
        this.type = type;
        this.allowClipboard = ClipboardAllow;
        // A null clipboard command falls back to the expression string, so clipboardCommand()
        // returns null only when exstr was null as well.
        this.clipboardCommand = clipboardCommand != null ? clipboardCommand : exstr;
        supportedBase = support;
    }

    public String expressionString() {
        return this.expressionString;
    }

    public Character displayChar() {
        return this.displayChar;
    }

    public boolean allowClipboard(){ return allowClipboard;}
    public String clipboardCommand() {return this.clipboardCommand;}
    public ItemTypes type(){
        return this.type;
    }

    /**
     * Example: not_decimal with HEX returns true and with DEC false; hexadecimal accepts only HEX,
     * so every other base falls through to false.
     */
    public boolean isSupportedByBase(BaseTypes baseType) {
        if (supportedBase == SupportedBase.all) return true;
        if (supportedBase == SupportedBase.decimal && baseType == BaseTypes.DEC) return true;

        if (supportedBase == SupportedBase.not_decimal && baseType != BaseTypes.DEC) return true;

        if (supportedBase == SupportedBase.hexadecimal && baseType == BaseTypes.HEX) return true;
        return false;
    }

    public enum SupportedBase {all, decimal, not_decimal, hexadecimal}


}
