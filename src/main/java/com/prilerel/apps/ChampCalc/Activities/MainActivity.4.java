package com.prilerel.apps.ChampCalc.Activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.view.View;
import android.widget.ProgressBar;
import com.prilerel.apps.ChampCalc.Fragments.BodySurfaceView;
import com.prilerel.apps.ChampCalc.Fragments.CustomEditText;
import com.prilerel.apps.ChampCalc.Handlers.AppHandler;
import com.prilerel.apps.ChampCalc.Handlers.EquationHandler;
import com.prilerel.apps.ChampCalc.Handlers.px;
import com.prilerel.apps.ChampCalc.Math.BigDecimalMath.AngleUnit;
import com.prilerel.apps.ChampCalc.Math.BigNBase.BaseTypes;
import com.prilerel.apps.ChampCalc.Math.BigNBase.BasesHandler;
import com.prilerel.apps.ChampCalc.Math.Core.BigComplex;
import com.prilerel.apps.ChampCalc.Math.Core.DecimalFormatType;
import com.prilerel.apps.ChampCalc.Models.CharData;
import com.prilerel.apps.ChampCalc.Models.ItemTypes;
import com.prilerel.apps.ChampCalc.Preferences.MyPreferenceFragment;
import com.prilerel.apps.ChampCalc.Preferences.Preferences;
import com.prilerel.apps.ChampCalc.Preferences.PreferencesKeeper;
import com.prilerel.apps.ChampCalc.Services.Buttons.ButtonX;
import com.prilerel.apps.ChampCalc.Services.Display.DisplayPanelView;
import com.prilerel.apps.ChampCalc.Services.ScrollableView.ScrollableResultView;
import java.math.BigInteger;
import org.apfloat.Apfloat;

public class MainActivity extends Activity implements View.OnTouchListener {

    private static volatile boolean isCalculatingFinal = false;

    public BodySurfaceView bodySurfaceView = null;
    public DisplayPanelView DisplayPanel = null;
    private final Context context = this;
    private CustomEditText editText = null;
    private ProgressBar progressBar = null;
    private ScrollableResultView resultView = null;
    private boolean isResult = false;
    private boolean isCursorVisible = true;
    private boolean isAppRestarted = false;
    private int CursorPosOnResult = 0;
    private boolean isHYP = false;
    private boolean isSHIFT = false;
    private boolean addToHistory = true;
    private int dms_state = 0; // 0 - normal, 1,2,3 - degree/minute/seconds
    public static boolean isPolar = false;
    /**
     * -2 is the value this method resets it to whenever a new expression or edit begins.
     */
    private volatile int errIndex = -2;
    private volatile boolean ignoreEditTextChanges = false;


    /**
     * Handles one key press by its ID. The ID may be rewritten on the way (SHIFT, HYP,
     * degree/minute/second, C after a result), and every later check sees the rewritten value.
     */
    private void KeyPressed(int KeyID, boolean ForceNumber) {
        // A pending SHIFT is used up by any key but SHIFT itself. The key is mapped to its
        // button's second ID when that ID is positive.
        if (KeyID != 10036)
            if (isSHIFT) {
                isSHIFT = false;
                DisplayPanel.setSHIFT(false);
                DisplayPanel.invalidate();
                ButtonX button = bodySurfaceView.buttons.getButton(KeyID);
                if (button != null) {
                    int second_id = button.getSecButtonID();
                    if (second_id > 0)
                        KeyID = second_id;
                }
            }
        // An ID with no button throws here and the exception is swallowed, so such IDs are
        // processed normally. ForceNumber lets a disabled button through.
        try {
            //ignore disabled buttons unless forced
            if (bodySurfaceView.buttons.getButton(KeyID).isDisabled() && !ForceNumber) return;
        } catch (Exception ex) {

        }
        // Selecting the base that is already active does nothing.
        if (KeyID == 2220 && PreferencesKeeper.baseType == BaseTypes.DEC) return;
        if (KeyID == 2221 && PreferencesKeeper.baseType == BaseTypes.HEX) return;
        if (KeyID == 2222 && PreferencesKeeper.baseType == BaseTypes.BIN) return;
        if (KeyID == 2223 && PreferencesKeeper.baseType == BaseTypes.OCT) return;
        // True only when a final, error-free result is on screen.
        boolean fromResult = isResult && DisplayPanel.resultHandler.isFinalResult && !DisplayPanel.resultHandler.isError();
        String txt = editText.getText().toString();

        editText.setFocusableInTouchMode(true);
        editText.setFocusable(true);
        editText.requestFocus();
        editText.stopMarks = true;
        int selection_start = editText.getSelectionStart();
        // '=' with no result and no text: there is nothing to evaluate.
        boolean ignoreCalc = KeyID == 2001 && !isResult && txt.length() == 0;

        CharData cd = EquationHandler.getCharData(KeyID);

        // Any non-number key ends a degree/minute/second sequence, so the next 10019 press starts
        // again from its first mark.
        if (cd != null && cd.type() != ItemTypes.Numbers)
            dms_state = 0;

        // While a result is shown, or the text is empty, the listed keys keep the current text.
        // Any other key clears the display and starts a new expression.
        if (isResult || txt.length() == 0) {
            dms_state = 0;
            // In manual mode, Left, Right and C first clear the shown result.
            if (!PreferencesKeeper.calculator_automatic_calculation_mode)
                if (KeyID == 2207 || KeyID == 2208 || KeyID == 2002)
                    DisplayPanel.clearDisplay(resultView);
            switch (KeyID) {
                case 2207:
                case 2208:
                case 2210:
                case 2211:
                case 2205:
                case 2206:
                case 2002:
                case 10002:
                case 10024:
                case 2200:
                case 10004:
                case 2001:
                case 10018:
                case 10011:
                case 10014:
                case 10015:
                case 10016:
                case 2209:
                case 10017:
                case 10005:
                case 10036:
                case 10006:
                case 10007:
                case 10023:
                case 10003:
                case 10012:
                case 10013:
                case 10025:
                    // The break sits inside this if, so when ignoreCalc is true ('=' on an empty
                    // expression with no result) control falls through to default and the display
                    // is cleared.
                    if (!ignoreCalc) {
                        if (isResult && (KeyID == 2207 || KeyID == 2208 || KeyID == 2210 || KeyID == 2211 || KeyID == 10001
                                || KeyID == 2001 || KeyID == 2002)) {
                            //remove the result symbol from the screen
                            ignoreEditTextChanges = true;
                            boolean res = RemoveCharacterFromEditText(editText, editText.length() - 1, '=');
                            ignoreEditTextChanges = false;
                            if (res) {
                                isResult = false;
                                editText.setCursorVisible(true);
                                errIndex = -2;
                                // Returns the cursor to where it was when '=' was pressed. A saved
                                // position out of range falls back to the end.
                                if (CursorPosOnResult >= 0 && CursorPosOnResult <= editText.length())
                                    editText.setSelection(CursorPosOnResult);
                                else
                                    editText.setSelection(editText.length());
                            }
                            // After a result, C only removes the '=' and then acts as Left.
                            // isCursorVisible is still false from '=', so Left moves the cursor by
                            // 0 and it stays at the restored position.
                            if (KeyID == 2002) KeyID = 2207;
                            // In automatic mode the final result is shown again as a live result
                            // once editing resumes.
                            if (PreferencesKeeper.calculator_automatic_calculation_mode && KeyID != 2001) {
                                DisplayPanel.setResult(DisplayPanel.resultHandler.getResult(), true);
                                DisplayPanel.resultHandler.isFinalResult = false;
                                isResult = false;
                                setDisplayByResultOrError(DisplayPanel.resultHandler.isError(), true, DisplayPanel.resultHandler.getError());
                            }
                        }
                        break;
                    }
                default:
                    DisplayPanel.clearDisplay(resultView);
                    if (!ignoreCalc && (cd == null || KeyID == 10001 || (cd.type() != ItemTypes.Operators && cd.type() != ItemTypes.PostfixOperators))) {
                        ignoreEditTextChanges = true;
                        editText.setText("");
                        ignoreEditTextChanges = false;
                    } else {
                        ignoreEditTextChanges = true;
                        Spannable spannable = EquationHandler.getSpannableForDisplay(context, String.valueOf('\u00b3'));
                        editText.setText(spannable);
                        txt = editText.getText().toString();
                        ignoreEditTextChanges = false;
                    }
                    isResult = false;
                    selection_start = editText.length();
                    editText.setSelection(selection_start);
                    editText.setCursorVisible(true);
                    errIndex = -2;
                    isCursorVisible = true;
            }
        }

        //an operator key replaces an operator (or ':') right before the cursor
        if (selection_start > 0 && (selection_start - 1) < txt.length() && cd != null && cd.type() == ItemTypes.Operators) {
            char last_char = editText.getText().charAt(selection_start - 1);
            CharData ocd = EquationHandler.getCharDataByDisplay(last_char);
            // Two operators in a row keep only the second; a ':' before the cursor is replaced the
            // same way.
            if ((ocd != null && ocd.type() == ItemTypes.Operators) || last_char == ':') {
                ignoreEditTextChanges = true;
                RemoveCharacterFromEditText(editText, selection_start - 1, last_char);
                ignoreEditTextChanges = false;
            }
        }

        //a ± right before the cursor is removed instead of inserting the key
        if (KeyID == 3200 && selection_start > 0 && (selection_start - 1) < txt.length()) {
            Character c = Character.valueOf(txt.charAt(selection_start - 1));
            if (c.equals('±')) {
                RemoveCharacterFromEditText(editText, selection_start - 1, '±');
                // -1 reaches the default case of the switch below, but insertion needs KeyID > 0,
                // so nothing is inserted.
                KeyID = -1;
            }
        }

        //an e right before the cursor is removed instead of inserting the key
        if (KeyID == 9004 && selection_start > 0 && (selection_start - 1) < txt.length()) {
            Character c = Character.valueOf(txt.charAt(selection_start - 1));
            if (c.equals('e')) {
                RemoveCharacterFromEditText(editText, selection_start - 1, 'e');
                KeyID = -1;
            }
        }

        //wraps the number inside the expression with vinculum brackets
        if (KeyID == 1026) {
            int[] cursor = {selection_start};
            // While the text holds '=', an empty string is passed, which yields an empty result
            // and leaves the display as it is. The first character of the decimal separator
            // preference is used, or '\0' if the preference is empty. The cursor goes in a
            // one-element array so the callee can hand back the new position.
            txt = EquationHandler.addVinculumBracketsToNumberInsideExpression(txt.indexOf('=') != -1 ? "" : txt, PreferencesKeeper.calculator_decimal_separator.length() > 0 ? PreferencesKeeper.calculator_decimal_separator.charAt(0) : '\0', cursor);
            if (!txt.isEmpty()) {
                editText.setText("");
                addItemToDisplay(txt);
                selection_start = cursor[0];
                if (selection_start >= 0 && selection_start <= txt.length())
                    editText.setSelection(selection_start);
            }
            // 0 likewise marks the key as handled: it reaches the default case, yet nothing is
            // inserted.
            KeyID = 0;
        }

        // Each press advances dms_state 1→2→3→1 and inserts 10020, 10021 or 10022. If 'Ŷ', '\'' or
        // '"' is right before the cursor, that mark is replaced by the next one in this order and
        // dms_state is set to match. For example, a '\'' becomes the 10022 mark with state 3.
        if (KeyID == 10019) { //degree/minute/second button cycles through its three marks
            ++dms_state;
            if (dms_state > 3) dms_state = 1;
            if (dms_state == 2)
                KeyID = 10021;
            else if (dms_state == 3)
                KeyID = 10022;
            else
                KeyID = 10020;
            if (selection_start > 0) {
                Character c = txt.charAt(selection_start - 1);
                if (c.equals('Ŷ')) {
                    RemoveCharacterFromEditText(editText, selection_start - 1, 'Ŷ');
                    KeyID = 10021;
                    dms_state = 2;
                } else if (c.equals('\'')) {
                    RemoveCharacterFromEditText(editText, selection_start - 1, '\'');
                    KeyID = 10022;
                    dms_state = 3;
                } else if (c.equals('"')) {
                    RemoveCharacterFromEditText(editText, selection_start - 1, '"');
                    KeyID = 10020;
                    dms_state = 1;
                }
            }
        }

        //the key is ignored right after '<'
        if (KeyID == 3011 && selection_start > 0 && txt.length() > 0) {
            Character c = Character.valueOf(txt.charAt(selection_start - 1));
            if (c.equals('<')) {
                KeyID = -1;
            }
        }

        //the key is ignored right after a decimal separator
        if (KeyID == 9005 && selection_start > 0 && txt.length() > 0) {
            Character c = txt.charAt(selection_start - 1);
            if (c.equals('.') || c.equals(',')) KeyID = -1;
        }

        boolean insertCharacter = false;
        int id;
        switch (KeyID) {
            case 2209:
                MyPreferenceFragment.OpenBasesConfigurationDialog(this, DisplayPanel.getBottomPanelRect().bottom + px.SIZE_35);
                break;
            case 2200:
                try {
                    if (DisplayPanel != null && !DisplayPanel.resultHandler.isError()) {
                        // The final result is stored when there is one, otherwise the live one,
                        // stamped with the current angle unit first. Any exception is swallowed
                        // without notice.
                        BigComplex en = DisplayPanel.resultHandler.isFinalResult ? DisplayPanel.resultHandler.getResult() : DisplayPanel.resultHandler.getNotFinalResult();
                        if (en != null) {
                            en.angleUnit = PreferencesKeeper.angleUnit;
                            storeValueInMemory(en, isPolar, PreferencesKeeper.baseType, "Data");
                        }
                    }
                } catch (Exception ignored) {

                }
                break;
            case 10014:
                openFMemDialog();
                break;
            case 10018:
                openStatisticsDialog();
                break;
            case 10011:
                openVariablesDialog();
                break;
            case 10016:
                MyPreferenceFragment.openHelpDialog(context);
                break;
            case 10015:
                openShareDialog();
                break;
            case 10002:
                // When the preference is set, the app exits fully: finishAndRemoveTask from API
                // 21, finish below that, then System.exit. Otherwise the task only moves to the
                // back. Both paths return before the tail of this method.
                AppHandler.CheckAndCleanRecentAndDisplayMemory(context, DisplayPanel.resultHandler, editText, resultView, isAppRestarted);
                if (PreferencesKeeper.calculator_shutdown_button_off_behaviour) {
                    saveBeforeSendToBackground();
                    RemoveCalculationTasksOnBackground();
                    if (Build.VERSION.SDK_INT >= 21)
                        finishAndRemoveTask();
                    else
                        finish();
                    System.exit(0);
                } else
                    moveTaskToBack(true);
                return;
            case 10024:
                notifyMessage("Hold down the power button to shut down");
                break;
            case 2000: //CA
                // With empty text the display is not cleared, but the result flag and dms_state
                // are still reset.
                if (txt.length() != 0) {
                    RemoveCalculationTasksOnBackground();
                    progressBar.setVisibility(View.GONE);
                    ignoreEditTextChanges = true;
                    DisplayPanel.clearDisplay(resultView);
                    editText.setText("");
                    ignoreEditTextChanges = false;
                }
                isResult = false;
                dms_state = 0;
                DisplayPanel.invalidate();
                break;
            case 2002: //C
                if (!isResult) {
                    if (selection_start > 0) {
                        RemoveCharacterFromEditText(editText, selection_start - 1, null);
                    }
                    if (editText.getText().toString().isEmpty()) {
                        DisplayPanel.clearDisplay(resultView);
                        DisplayPanel.invalidate();
                    }
                }
                break;
            case 2001: //=
                // Missing closing parentheses are appended to the field, but history below
                // receives txt as read at the start of this method, without them.
                if (PreferencesKeeper.calculator_parentheses_autocomplete) {
                    String ms_ = AppHandler.getMissingRightParentheses(txt);
                    if (!ms_.isEmpty()) {
                        Spannable spannable = EquationHandler.getSpannableForDisplay(context, ms_);
                        editText.append(spannable);
                    }
                }
                if (addToHistory)
                    DisplayPanel.resultHandler.addToHistory(EquationHandler.ReplaceCharsForExpression(txt));
                // Saved before '=' is appended; restored when a later key removes the '='.
                CursorPosOnResult = editText.getSelectionStart();
                ignoreEditTextChanges = true;
                // While a result is shown, '=' stays last and the field has no focus and no
                // visible cursor.
                editText.append("=");
                isResult = true;
                editText.setCursorVisible(false);
                editText.setFocusable(false);
                isCursorVisible = false;
                ignoreEditTextChanges = false;
                Apply_Result(false);
                break;
            case 10004:
                openMemoryPopupWindow();
                break;
            case 2207: //Left
                // When the cursor is hidden (after '='), the first Left only shows it without
                // moving. The new position is clamped to 0.
                id = editText.getSelectionStart() - (isCursorVisible ? 1 : 0);
                if (id < 0) id = 0;
                editText.setSelection(id, id);
                editText.setCursorVisible(true);
                isCursorVisible = true;
                break;
            case 2208: //Right
                // As with Left, the first press after '=' only shows the cursor; the position is
                // clamped to the text length.
                id = editText.getSelectionStart() + (isCursorVisible ? 1 : 0);
                if (id > editText.length()) id = editText.length();
                editText.setSelection(id, id);
                editText.setCursorVisible(true);
                isCursorVisible = true;
                break;
            case 2210: //Home
                editText.setSelection(0, 0);
                editText.setCursorVisible(true);
                isCursorVisible = true;
                break;
            case 2211: //End
                id = editText.length();
                editText.setSelection(id, id);
                editText.setCursorVisible(true);
                isCursorVisible = true;
                break;
            case 2205: //PrevHistory
                String prevHistory;
                if (isResult)
                    prevHistory = DisplayPanel.resultHandler.getPrevHistory();
                else
                    prevHistory = DisplayPanel.resultHandler.getHistory();
                // The trailing '=' is stripped so the recalled entry loads as an expression, not
                // as a result.
                if (prevHistory != null && prevHistory.endsWith("="))
                    prevHistory = prevHistory.substring(0, prevHistory.length() - 1);
                if (prevHistory != null) setDisplayText(prevHistory, true);
                break;
            case 2206: //NextHistory
                String nextHistory = DisplayPanel.resultHandler.getNextHistory();
                if (nextHistory != null && nextHistory.endsWith("="))
                    nextHistory = nextHistory.substring(0, nextHistory.length() - 1);
                setDisplayText(nextHistory, true);
                break;
            case 10025:
                openConversionsDialog();
                break;
            case 10007:
                openDRGConvDialog();
                break;
            case 10006: //DRG
                // Cycles DEG → RAD → GRAD → DEG; any other unit is left as it is. A shown result,
                // or the live one in automatic mode, is then recomputed.
                if (PreferencesKeeper.angleUnit == AngleUnit.DEG)
                    PreferencesKeeper.angleUnit = AngleUnit.RAD;
                else if (PreferencesKeeper.angleUnit == AngleUnit.RAD)
                    PreferencesKeeper.angleUnit = AngleUnit.GRAD;
                else if (PreferencesKeeper.angleUnit == AngleUnit.GRAD)
                    PreferencesKeeper.angleUnit = AngleUnit.DEG;
                DisplayPanel.resultHandler.setAngleUnit(PreferencesKeeper.angleUnit);
                if (isResult || PreferencesKeeper.calculator_automatic_calculation_mode) {
                    isCalculatingFinal = false;
                    Apply_Result(!isResult);
                }
                DisplayPanel.invalidate();
                break;
            case 10005: //HYP
                isHYP = !isHYP;
                DisplayPanel.setHYP(isHYP);
                DisplayPanel.invalidate();
                break;
            case 10013:
                openConstantsDialog();
                break;
            case 10012: //POL
                // isPolar is static, so the mode is shared by every instance of this activity.
                isPolar = !isPolar;
                DisplayPanel.setPolar(isPolar);
                DisplayPanel.invalidate();
                DisplayPanel.resultHandler.setAngleUnit(PreferencesKeeper.angleUnit);
                if (isResult || PreferencesKeeper.calculator_automatic_calculation_mode) {
                    isCalculatingFinal = false;
                    Apply_Result(!isResult);
                }
                break;
            case 10017: //Big Keys
                try {
                    // Only the stored preference is written here; PreferencesKeeper.useBigButtons
                    // is not assigned in this method.
                    boolean useBigButtons = !PreferencesKeeper.useBigButtons;
                    SharedPreferences shared_preferences = PreferenceManager.getDefaultSharedPreferences(context);
                    SharedPreferences.Editor editor = shared_preferences.edit();
                    editor.putBoolean("appearance_use_big_buttons", useBigButtons);
                    editor.apply();
                    bodySurfaceView.initButtonsCompatibility();
                    bodySurfaceView.invalidate();
                }
                catch (Exception ignored) {

                }
                break;
            case 6000:
                // These key sequences run through this method recursively, so each step gets the
                // full handling, including HYP auto-release and parentheses highlighting.
                KeyPressed(1001, false);
                KeyPressed(1000, false);
                KeyPressed(3005, false);
                break;
            case 6001:
                KeyPressed(5001, false);
                KeyPressed(3005, false);
                break;
            case 2220: //dec
                SelectBase(BaseTypes.DEC, fromResult, true);
                break;
            case 2221: //hex
                SelectBase(BaseTypes.HEX, fromResult, true);
                break;
            case 2222: //bin
                SelectBase(BaseTypes.BIN, fromResult, true);
                break;
            case 2223: //oct
                SelectBase(BaseTypes.OCT, fromResult, true);
                break;
            case 4000: //sin
                // With HYP on, each of these keys inserts its paired ID (4011–4016) instead.
                if (isHYP) KeyID = 4011;
                insertCharacter = true;
                break;
            case 4001: //cos
                if (isHYP) KeyID = 4012;
                insertCharacter = true;
                break;
            case 4002: //tan
                if (isHYP) KeyID = 4013;
                insertCharacter = true;
                break;
            case 4006: //cosec
                if (isHYP) KeyID = 4014;
                insertCharacter = true;
                break;
            case 4007: //sec
                if (isHYP) KeyID = 4015;
                insertCharacter = true;
                break;
            case 4008: //cotan
                if (isHYP) KeyID = 4016;
                insertCharacter = true;
                break;
            case 10023: //ANS
                try {
                    String t = resultView.getText();
                    if (t != null && t.length() > 0 && DisplayPanel.resultHandler.isFinalResult) {
                        t = EquationHandler.normalizeFinalDisplayString(t);
                        if (!t.isEmpty()) {
                            addItemToDisplay(t);
                        }
                    } else if (DisplayPanel.resultHandler.getANS() != null) {
                        String r = null;
                        // Outside decimal, ANS is parsed with 100 digits of precision and
                        // truncated toward zero before base conversion, so 12.7 becomes 12 and
                        // -12.7 becomes -12. If parsing fails, the case ends with nothing
                        // inserted. A failed conversion shows the base's overflow message.
                        if (PreferencesKeeper.baseType != BaseTypes.DEC) {
                            String num = DisplayPanel.resultHandler.getANS().toString(DecimalFormatType.native_number, -1, false);
                            Apfloat num_apf = null;
                            try {
                                num_apf = new Apfloat(num, 100L);
                            } catch (Exception num_parse_error) {
                            }
                            if (num_apf == null) break;
                            try {
                                BigInteger num_int = num_apf.truncate().toBigInteger();
                                r = PreferencesKeeper.bigNBase.Base(PreferencesKeeper.baseType).toNBaseString(num_int, PreferencesKeeper.baseType);
                            } catch (Exception nExc) {
                                AppHandler.notifyMessage(context, BasesHandler.getOVERFLOW_EXCEPTION(PreferencesKeeper.baseType));
                            }
                        } else
                            r = EquationHandler.normalizeFinalDisplayString(EquationHandler.toDisplayString(DisplayPanel.resultHandler.getANS().toString(DecimalFormatType.formatted_number, -1, false), false, true, PreferencesKeeper.baseType));
                        //test if to place parentheses over r
                        int ans_selection = editText.getSelectionStart();
                        boolean shouldClearBracketsBefore = false;
                        if (ans_selection > 0) {
                            CharData cd_ans = EquationHandler.getCharDataByDisplay(txt.charAt(selection_start - 1));
                            // When a number or an unknown character is before the cursor, ANS is
                            // wrapped in parentheses, so "2" followed by ANS 5 gives "2(5)". The
                            // cursor is then put back where it was before the insertion.
                            if (cd_ans == null || cd_ans.type() == ItemTypes.Numbers) {
                                r = '(' + r + ')'; // will cause result of ANS to be (ANS) if next to a number
                                shouldClearBracketsBefore = true;
                            }
                        }
                        if (EquationHandler.isCalculatorValidDisplayString(r))
                            addItemToDisplay(r);
                        if (shouldClearBracketsBefore) {
                            editText.setSelection(ans_selection, ans_selection);
                            isCursorVisible = true;
                        }
                    }
                }
                catch (Exception ignored) {}

                break;
            case 10003:
                // Button 2002 is reset to normal before the preference screen opens. The return
                // skips the tail of this method.
                ButtonX row = bodySurfaceView.buttons.getButton(2002);
                row.setStatus(ButtonX.ButtonStatus.normal);
                bodySurfaceView.invalidate(row.getBounds());
                startActivity(new Intent(context, Preferences.class));
                return;
            case 10036: //SHIFT
                isSHIFT = !isSHIFT;
                DisplayPanel.setSHIFT(isSHIFT);
                DisplayPanel.invalidate();
                break;
            default:
                insertCharacter = true;
        }

        // Only positive IDs are inserted; -1 and 0 mark a key as already handled.
        if (insertCharacter && KeyID > 0) {
            Apply_InsertCharacter(KeyID);
        }
        // Pressing 10005 again turns HYP off after any other key. HYP and SHIFT themselves are
        // excluded so they don't undo it.
        if (PreferencesKeeper.calculator_auto_release_hyp_button && isHYP && KeyID != 10005 && KeyID != 10036) {
            KeyPressed(10005, false);
        }
        // stopMarks, set at the start, stays set after '=' and while a result is shown.
        if (KeyID != 2001 && !isResult) {
            editText.stopMarks = false;
        }

        // Parentheses highlighting is skipped for the listed dialog and mode keys, and for '='
        // when the result is an error. After '=', or while a result is shown, -1 is passed as the
        // position.
        if (KeyID != 10014 && KeyID != 10018 && KeyID != 10011 && KeyID != 10016 && KeyID != 10015 &&
                KeyID != 2000 && KeyID != 2206 && KeyID != 2205 && KeyID != 10012 && KeyID != 10007 &&
                KeyID != 10006 && KeyID != 10013 && KeyID != 10017 &&
                KeyID != 10004 && KeyID != 2200 && KeyID != 10036 && (!DisplayPanel.resultHandler.isError() || KeyID != 2001)) {
            id = (KeyID != 2001 && !isResult) ? editText.getSelectionStart() : -1;
            EquationHandler.selectParenthesesByCursor(editText, id, errIndex, ignoreCalc);
        }
    }

}
