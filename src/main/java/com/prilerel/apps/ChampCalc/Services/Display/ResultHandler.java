/*
 * Holds the calculator's result state: the final result, a not-final preview result, their
 * formatted display strings, an error text, the ANS and previous ANS values, and an equation
 * history with a movable index. The constructor applies the stored base mode and loads the
 * history. The _set methods format values through Formatting, using the base type and angle unit
 * in PreferencesKeeper. storeData writes the whole state as one semicolon-separated string of 15
 * fields, and restoreData parses that string back.
 */
package com.prilerel.apps.ChampCalc.Services.Display;

import android.content.Context;

import com.prilerel.apps.ChampCalc.Handlers.AppHandler;
import com.prilerel.apps.ChampCalc.Math.BigDecimalMath.AngleUnit;
import com.prilerel.apps.ChampCalc.Math.BigNBase.BaseTypes;
import com.prilerel.apps.ChampCalc.Math.Core.BigComplex;
import com.prilerel.apps.ChampCalc.Math.Core.BigComplexMath;
import com.prilerel.apps.ChampCalc.Math.Core.DecimalFormatType;
import com.prilerel.apps.ChampCalc.Math.Core.Polar;
import com.prilerel.apps.ChampCalc.Math.Helpers.Formatting;
import com.prilerel.apps.ChampCalc.Preferences.Preferences;
import com.prilerel.apps.ChampCalc.Preferences.PreferencesKeeper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Pattern;

public class ResultHandler {

    private String error = "";
    private BigComplex result = null;
    private BigComplex not_final_result = null;
    /**
     * The constructor passes this value to setMaxDecimalPoint, so decimalPointFormat starts as 120
     * '#' characters.
     */
    private int maxDecimalPoint = 120;
    private String decimalPointFormat = "";

    /**
     * Oldest entry sits at index 0 and the newest at the end. historyIndex is -1 for an empty list
     * and equals the size after setHistoryToEnd.
     */
    private ArrayList<String> EquationHistory = null;

    private boolean _isError = false;
    private int historyIndex = -1;

    /**
     * Starts at zero. Each non-null final result replaces it, and the old value moves into
     * PrevANS.
     */
    private BigComplex ANS = BigComplexMath.BIG_COMPLEX_ZERO;
    private BigComplex PrevANS = null;

    private String _displayedString = "";
    private String _displayedNotFinalString = "";

    /**
     * The public fields from here down are filled in by restoreData for the caller to read back.
     */
    public Boolean isFinalResult = false;

    public String displayText = "";
    public boolean cleanDisplay = false;
    public int errIndex = -2;
    public int cursorPos = 0;
    private Context context;

    public ResultHandler(Context context)
    {
        this.context = context;
        setMaxDecimalPoint(this.maxDecimalPoint);

        // Only BIN, OCT and HEX change baseType. Any other non-empty value still copies the
        // current baseType into prevBaseType. Any exception, such as a stored value that is not a
        // String, is swallowed.
        try {
            String base = (String) Preferences.getStoredData(context, "BaseMode");
            if (base != null && !base.isEmpty()) {
                if (base.equals("BIN")) {
                    PreferencesKeeper.baseType = BaseTypes.BIN;
                } else if (base.equals("OCT")) {
                    PreferencesKeeper.baseType = BaseTypes.OCT;
                } else if (base.equals("HEX")) {
                    PreferencesKeeper.baseType = BaseTypes.HEX;
                }
                PreferencesKeeper.prevBaseType = PreferencesKeeper.baseType;
            }
        }
        catch (Exception ex) {}

        LoadExpressionHistory();
    }

    public void LoadExpressionHistory()
    {
        //LOAD EQUATION HISTORY
        this.EquationHistory = (ArrayList<String>)Preferences.getStoredData(context, AppHandler.getExtDataName("EquationHistory"));
        if (this.EquationHistory == null) {
            this.EquationHistory = new ArrayList<>();
            this.historyIndex = -1;
        } else {
            // The index points at the newest entry, so the first getHistory call returns it.
            this.EquationHistory = AppHandler.RemoveIncorrectExpressions(this.EquationHistory);
            this.historyIndex = this.EquationHistory.size() - 1;
        }
    }

    public String getError()
    {
        return this.error;
    }

    /**
     * A null or empty message is ignored. Otherwise the final result is dropped and the message
     * becomes the displayed text, while not_final_result stays as it was.
     */
    public void _setError(String error) {
        if (error != null && !error.isEmpty()) {
            this.error = error;
            result = null;
            this._isError = true;
            _displayedString = error;
        }
    }

    public BigComplex getResult() {
        return result;
    }
    public BigComplex getNotFinalResult() {
        return not_final_result;
    }

    public String getDisplayedString() {
        return _displayedString;
    }
    public String getNotFinalDisplayedString() {
        return _displayedNotFinalString;
    }

    public void _setResult(BigComplex result, boolean isPolar) {
        // The display is cleared first, so a null result leaves an empty string, leaves ANS
        // unchanged, and still clears the error flags.
        this._displayedString = "";
        this.result = result;
        this.error = "";
        this._isError = false;
        if (this.result != null) {
            PrevANS = ANS;
            this.ANS = this.result;

            // In polar mode the value is converted first and then formatted with the same
            // arguments.
            _displayedString = (isPolar) ? Formatting.getFinalFormattedValueAsText(Polar.toPolar(result), -1, false, false, null, PreferencesKeeper.baseType, PreferencesKeeper.angleUnit, null, false) :
                    Formatting.getFinalFormattedValueAsText(result, -1, false,false, null, PreferencesKeeper.baseType, PreferencesKeeper.angleUnit, null, false);
            isFinalResult = true;
        }
    }

    public void _setNotFinalResult(BigComplex not_final_result, boolean isPolar) {
        this.not_final_result = not_final_result;
        // The result is marked not final even when the value is null, and a null value keeps the
        // previous preview string.
        isFinalResult = false;
        if (this.not_final_result != null) {
            _displayedNotFinalString = (isPolar) ? Formatting.getFinalFormattedValueAsText(Polar.toPolar(not_final_result), -1, false, false, null, PreferencesKeeper.baseType, PreferencesKeeper.angleUnit, null, false) :
                    Formatting.getFinalFormattedValueAsText(not_final_result, -1, false, false, null, PreferencesKeeper.baseType, PreferencesKeeper.angleUnit, null, false);
        }
    }

    public BigComplex getANS() { return ANS; }
    public BigComplex getPrevANS() { return PrevANS; }

    public String displayedString() { return _displayedString; }
    public String displayedNotFinalString() { return _displayedNotFinalString; }

    public void setDisplayedString(String string) { _displayedString = string; }
    public void setNotFinalDisplayedString(String string) { _displayedNotFinalString = string; }

    public void setPrevANS(BigComplex PrevANS){ this.PrevANS = PrevANS; }
    public void setANS(BigComplex ANS){ this.ANS = ANS; }
    public void ClearANS(){
        ANS = BigComplexMath.BIG_COMPLEX_ZERO;
        // Unlike the initial state, PrevANS becomes zero here rather than null.
        PrevANS = BigComplexMath.BIG_COMPLEX_ZERO;
    }
    public boolean isError() { return _isError; }

    /**
     * This changes angleUnit on the stored objects themselves. PrevANS and not_final_result are
     * left untouched.
     */
    public void setAngleUnit(AngleUnit angleUnit) {
        if (result != null) {
            result.angleUnit = angleUnit;
        }
        if (ANS != null) {
            ANS.angleUnit = angleUnit;
        }
    }

    public int getMaxDecimalPoint() { return maxDecimalPoint; }

    public String getDecimalPointFormat() {
        return decimalPointFormat;
    }

    /**
     * For example, a value of 3 gives "###".
     */
    private void setMaxDecimalPoint(int value) {
        char[] array = new char[value];
        Arrays.fill(array, '#');
        this.decimalPointFormat = new String(array);
        this.maxDecimalPoint = value;
    }

    /**
     * ANS, PrevANS and the history survive a display clear.
     */
    public void _ClearDisplay() {
        _displayedString = "";
        _displayedNotFinalString = "";
        result = null;
        not_final_result = null;
        _isError = false;
        error = "";
    }

    public int getEquationHistorySize() { return PreferencesKeeper.calculator_equation_history_size; }

    /**
     * Keeps the newest `size` entries by deleting from the front. For example, with 10 entries and
     * a size of 7, i runs 2, 1, 0 and removes three entries. Deleting from the higher index down
     * keeps the lower indices valid. The change is not persisted, and neither historyIndex nor the
     * stored limit changes.
     */
    public void setEquationHistorySize(int size){
        if (size < this.EquationHistory.size()) {
            try {
                for (int i = ((this.EquationHistory.size() - size) - 1); i >= 0; i--) {
                    this.EquationHistory.remove(i);
                }
            }
            catch (Exception e) {}
        }
    }

    public void ClearHistory(){
        try {
            this.EquationHistory.clear();
            this.historyIndex = -1;
            Preferences.storeData(context, AppHandler.getExtDataName("EquationHistory"), this.EquationHistory);
        }
        catch (Exception e) {}
    }

    /**
     * A null item throws inside the try and is ignored, and an empty item does nothing.
     */
    public void addToHistory(String item){
        try {
            if (item.isEmpty()) {}
            else {
                if (this.EquationHistory.size() > 0) {
                    // Repeating the newest entry only moves the index to it, and nothing is saved.
                    if (this.EquationHistory.get(this.EquationHistory.size() - 1).equals(item)) {
                        this.historyIndex = this.EquationHistory.size() - 1;
                        return;
                    }
                }
                this.EquationHistory.add(item);
                // One entry is removed per call, so a list already over the limit shrinks by at
                // most one.
                if (this.EquationHistory.size() > PreferencesKeeper.calculator_equation_history_size) {
                    this.EquationHistory.remove(0);
                }
                this.historyIndex = this.EquationHistory.size() - 1;
                Preferences.storeData(context, AppHandler.getExtDataName("EquationHistory"), this.EquationHistory);
            }
        }
        catch (Exception e) {}
    }

    public String getHistory(){
        // An index past the end, for example after setHistoryToEnd, is clamped to the last entry.
        if (this.historyIndex >= this.EquationHistory.size() && this.EquationHistory.size() > 0){
            this.historyIndex = this.EquationHistory.size()-1;
        }
        if (this.historyIndex >= 0 && this.historyIndex < this.EquationHistory.size()) {
            return this.EquationHistory.get(this.historyIndex);
        }
        return null;
    }

    public String getHistory(int i){
        if (i >= 0 && i < this.EquationHistory.size()) {
            return this.EquationHistory.get(i);
        }
        return null;
    }

    public int getHistoryIndex(){
        if (this.historyIndex >= 0 && this.historyIndex < this.EquationHistory.size()) {
            return this.historyIndex;
        }
        return -1;
    }

    public boolean setHistoryIndex(int index){
        if (index >= 0 && index < this.EquationHistory.size()) {
            this.historyIndex = index;
            return true;
        }
        return false;
    }

    /**
     * One past the last entry. A following getPrevHistory steps to size-1 and so returns the
     * newest entry.
     */
    public void setHistoryToEnd() { this.historyIndex = this.EquationHistory.size(); }


    public String getNextHistory(){
        // At or past the last entry this returns null without moving; otherwise it advances one
        // step.
        if (this.historyIndex >= this.EquationHistory.size()-1) return null;
        if (this.historyIndex < this.EquationHistory.size()-1) this.historyIndex += 1;
        return getHistory();
    }

    public String getPrevHistory(){
        if (this.historyIndex < 0) return null;
        // At index 0 the index stays put and the first entry is returned again. At -1 the method
        // returns null.
        if (this.historyIndex > 0) this.historyIndex -= 1;
        return getHistory();
    }

    public int getHistorySize() { return this.EquationHistory.size(); }

    /**
     * Field order is result, not_final_result, ANS, PrevANS, isFinalResult, _isError, errIndex,
     * historyIndex, the two display strings, error, base, displayText, cleanDisplay and cursorPos.
     * A null number is written as an empty field.
     */
    public void storeData(BaseTypes baseType, String displayText, boolean cleanDisplay, int errIndex, int cursorPos) {
        try {
            String data = "";

            // A null displayText aborts inside the try, so nothing is saved.
            if (displayText == null) { throw new Exception(""); }
            displayText = displayText.replace("=", "");

            // Numbers are written in native form with 120 digits, which restoreData parses back as
            // DEC.
            data += ((result != null) ? result.toString(DecimalFormatType.native_number, 120) : "") + ";";
            data += ((not_final_result != null) ? not_final_result.toString(DecimalFormatType.native_number, 120) : "") + ";";
            data += ((ANS != null) ? ANS.toString(DecimalFormatType.native_number, 120) : "") + ";";
            data += ((PrevANS != null) ? PrevANS.toString(DecimalFormatType.native_number, 120) : "") + ";";

            data += ((isFinalResult) ? "true" : "false") + ";";
            data += ((_isError) ? "true" : "false") + ";";
            data += errIndex + ";";

            data += historyIndex + ";";

            data += ((_displayedString == null) ? "" : _displayedString) + ";";
            data += ((_displayedNotFinalString == null) ? "" : _displayedNotFinalString) + ";";
            data += ((error == null) ? "" : error) + ";";
            data += baseType.name() + ";" ;
            data += displayText + ";";
            data += ((cleanDisplay) ? "true" : "false") + ";";
            data += cursorPos;

            Preferences.storeData(context, "ResultHandler", data );
        }
        catch (Exception err) {}
    }

    public boolean restoreData(BaseTypes baseType) {
        // These two fields are reset even when the restore fails.
        displayText = "";
        cleanDisplay = false;
        try {
            String data = (String)Preferences.getStoredData(context, "ResultHandler");
            // A limit of -1 keeps trailing empty fields, so the field count stays 15 even when the
            // last text fields are empty.
            String[] mData = (data != null) ? data.split(Pattern.quote(";"), -1) : null;

            // A semicolon inside any saved text changes the count, so that data is rejected.
            if (mData == null || mData.length != 15) {
                return false;
            }

            // Data saved under a different base is refused. Fields other than displayText and
            // cleanDisplay keep their current values.
            if (!mData[11].equals(baseType.name())) { return false; }

            //GET VALUES
            if (mData[0] != null && mData[0].length() != 0) {
                this.result = new BigComplex(mData[0], BaseTypes.DEC);
            } else {
                this.result = null;
            }

            if (mData[1] != null && mData[1].length() != 0) {
                this.not_final_result = new BigComplex(mData[1], BaseTypes.DEC);
            } else {
                this.not_final_result = null;
            }

            if (mData[2] != null && mData[2].length() != 0) {
                this.ANS = new BigComplex(mData[2], BaseTypes.DEC);
            } else {
                this.ANS = null;
            }

            if (mData[3] != null && mData[3].length() != 0) {
                this.PrevANS = new BigComplex(mData[3], BaseTypes.DEC);
            } else {
                this.PrevANS = null;
            }

            this.isFinalResult = mData[4].equals("true");
            this._isError = mData[5].equals("true");
            this.errIndex = Integer.parseInt(mData[6]);
            this.historyIndex = Integer.parseInt(mData[7]);
            // setHistoryIndex stores the index when it is valid for the current list; otherwise
            // the index becomes -1.
            if (!setHistoryIndex(historyIndex)) {
                historyIndex = -1;
            }

            this._displayedString = mData[8];
            if (this._displayedString==null) {
                this._displayedString="";
            }
            this._displayedNotFinalString = mData[9];
            if (this._displayedNotFinalString==null) {
                this._displayedNotFinalString="";
            }
            this.error = mData[10];
            if (this.error==null) {
                this.error="";
            }

            this.displayText = mData[12];
            if (this.displayText==null) {
                this.displayText="";
            }
            this.cleanDisplay = mData[13].equals("true");
            this.cursorPos = Integer.parseInt(mData[14]);
            // The cursor is clamped into 0 to the length of displayText. For example, a saved 9
            // with a 5-character text becomes 5.
            if (cursorPos < 0) { this.cursorPos = 0; }
            if (cursorPos > this.displayText.length()) {
                this.cursorPos = this.displayText.length();
            }

            // Each missing value is filled from the other, so if either result was saved, both end
            // up non-null.
            if (this.not_final_result==null) {
                this.not_final_result = this.result;
            }
            if (this.result == null){
                this.result = this.not_final_result;
            }

            // The display strings are paired the same way, so one empty string takes the other's
            // text.
            if (_displayedNotFinalString==null || _displayedNotFinalString.length()==0) {
                this._displayedNotFinalString = this._displayedString;
            }
            if (_displayedString==null || _displayedString.length()==0) {
                this._displayedString = this._displayedNotFinalString;
            }

            return true;
        } catch (Exception e) {}
        // Any parse failure lands here and returns false. Fields assigned before the failure keep
        // their new values.
        return false;
    }
}
