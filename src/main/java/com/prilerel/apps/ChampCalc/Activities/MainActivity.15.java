package com.prilerel.apps.ChampCalc.Activities;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.prilerel.apps.ChampCalc.Fragments.BodySurfaceView;
import com.prilerel.apps.ChampCalc.Fragments.CustomEditText;
import com.prilerel.apps.ChampCalc.Handlers.AppHandler;
import com.prilerel.apps.ChampCalc.Handlers.EquationHandler;
import com.prilerel.apps.ChampCalc.Handlers.GraphicsHandler;
import com.prilerel.apps.ChampCalc.Math.BigDecimalMath.AngleUnit;
import com.prilerel.apps.ChampCalc.Math.BigNBase.BasesNumberRepresentation;
import com.prilerel.apps.ChampCalc.Math.Core.BigComplex;
import com.prilerel.apps.ChampCalc.Models.NumberFormat;
import com.prilerel.apps.ChampCalc.Preferences.Preferences;
import com.prilerel.apps.ChampCalc.Preferences.PreferencesKeeper;
import com.prilerel.apps.ChampCalc.Services.Display.DisplayPanelView;
import com.prilerel.apps.ChampCalc.Services.ScrollableView.ScrollableResultView;
import com.prilerel.apps.ChampCalc.Services.Themes.ThemeData;
import com.prilerel.apps.ChampCalc.Services.Themes.Themes;

/**
 * Main calculator screen. It holds the display panel, the edit field, the keyboard surface and the
 * layouts that preference changes update.
 */
public class MainActivity extends Activity implements View.OnTouchListener {

    /**
     * Static, so it is shared by all instances. It is set from the stored polar mode or from the
     * complex-number preference.
     */
    public static boolean isPolar = false; // true when complex numbers are shown in polar form

    private float edittextRatio;
    public BodySurfaceView bodySurfaceView = null;
    public DisplayPanelView DisplayPanel = null;
    public RelativeLayout relativeLayout = null;
    public LinearLayout linearLayout = null;
    private final Context context = this;
    private CustomEditText editText = null;
    private ScrollableResultView resultView = null;
    private boolean isResult = false;
    /**
     * Starts at -2 and is passed as the error position when redrawing parenthesis highlighting.
     */
    private volatile int errIndex = -2;
    private volatile boolean ignoreEditTextChanges = false;
    /**
     * False until the first full load of preferences; until then changes do not refresh the
     * result.
     */
    private boolean preferenceKeeperIsLoaded = false;

    /**
     * Applies one changed preference to PreferencesKeeper and, once the activity is loaded, to the
     * views. Each case catches its own errors and falls back to a default, so a bad stored value
     * never aborts the others. Cases that change formatting set isPref_changed to trigger a result
     * refresh at the end.
     */
    private void SharedPreferenceChanged(SharedPreferences prefs, String key) {

        boolean isPref_changed = false;

        switch (key) {

            case "appearance_orientation_mode": {
                try {
                    String defaultMode = GraphicsHandler.isSmallDevice ? "1" : "0";
                    String resNum = prefs.getString(key, defaultMode);

                    if (resNum == null)
                        resNum = defaultMode;

                    int orientationMode = Integer.parseInt(resNum);

                    // Small devices are kept in portrait unless running in multi-window mode
                    if (GraphicsHandler.isSmallDevice && (orientationMode != 1)
                            && ((Build.VERSION.SDK_INT < Build.VERSION_CODES.N) || !isInMultiWindowMode())) {
                        try {
                            // The forced portrait value is written back so the stored setting
                            // matches the applied one. A write failure is ignored and portrait
                            // still applies.
                            SharedPreferences.Editor ed = prefs.edit();
                            ed.putString("appearance_orientation_mode", "1");
                            ed.apply();

                        } catch (Exception e) {
                        }

                        orientationMode = 1;
                    }

                    PreferencesKeeper.appearance_orientation_mode = orientationMode;

                    // 1 is portrait and 2 is landscape; 0 and any other number let the sensor
                    // choose freely.
                    switch (orientationMode) {
                        case 1:
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                            break;

                        case 2:
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                            break;

                        default:
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                    }

                } catch (Exception ex) {
                    // A value that is not a number only resets the kept mode to 0. The requested
                    // orientation is left as it was.
                    PreferencesKeeper.appearance_orientation_mode = 0;
                }
            }
            break;

            case "appearance_full_screen": {

                try {
                    boolean useFullScreen =
                            prefs.getBoolean(key, true);

                    // The restart prompt appears only on a real change and only once the activity
                    // is up; during loading the value is just recorded.
                    if (PreferencesKeeper.appearance_full_screen != useFullScreen) {

                        PreferencesKeeper.appearance_full_screen = useFullScreen;

                        if (!PreferencesKeeper.isActivityLoaded)
                            return;

                        GraphicsHandler.YesNoDialog(context,
                                "Some changes will not take effect until restart.\n Restart now?",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int whichButton) {

                                        if (whichButton == DialogInterface.BUTTON_POSITIVE) {
                                            // Current state is saved before restarting so the
                                            // expression and results survive the new process.
                                            saveBeforeSendToBackground();

                                            AppHandler.restartApp((Activity) context, true);
                                        }
                                    }
                                });
                    }

                } catch (Exception ex) {
                }
            }
            break;

            case "keyboard_vibration_feedback": {
                try {
                    PreferencesKeeper.keyboard_vibration_feedback =
                            prefs.getBoolean(key, true);
                } catch (Exception ex) {
                    PreferencesKeeper.keyboard_vibration_feedback = true;
                }
            }
            break;

            case "keyboard_vibration_duration2": {
                try {
                    PreferencesKeeper.keyboard_vibration_duration2 =
                            prefs.getInt(key, 0);
                    // Duration is clamped to 0..50 in memory only; the stored value is not
                    // rewritten. For example 80 is used as 50.
                    if (PreferencesKeeper.keyboard_vibration_duration2 < 0)
                        PreferencesKeeper.keyboard_vibration_duration2 = 0;
                    if (PreferencesKeeper.keyboard_vibration_duration2 > 50)
                        PreferencesKeeper.keyboard_vibration_duration2 = 50;

                } catch (Exception ex) {
                    PreferencesKeeper.keyboard_vibration_duration2 = 0;
                }
            }
            break;

            case "keyboard_sound_feedback2": {
                try {
                    PreferencesKeeper.keyboard_sound_feedback2 =
                            prefs.getBoolean(key, false);
                } catch (Exception ex) {
                    PreferencesKeeper.keyboard_sound_feedback2 = false;
                }
            }
            break;

            case "long_press_duration": {
                try {
                    PreferencesKeeper.long_press_duration = prefs.getInt(key, 800);

                } catch (Exception ex) {
                    PreferencesKeeper.long_press_duration = 800;
                }
            }
            break;

            case "appearance_expression_textsize": {

                try {
                    String resNum = prefs.getString(key, String.valueOf(
                            PreferencesKeeper.DEFAULT_FORMULA_TEXTSIZE));

                    if (resNum == null)
                        resNum =
                                String.valueOf(PreferencesKeeper
                                        .DEFAULT_FORMULA_TEXTSIZE);

                    PreferencesKeeper.appearance_expression_textsize = Integer.parseInt(resNum);

                    if (PreferencesKeeper.isActivityLoaded) {
                        // Text size is the preference scaled by edittextRatio. A size of 20 with a
                        // ratio of 1.5 gives 30 dip. Before the activity loads, only the value is
                        // kept.
                        editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                                PreferencesKeeper.appearance_expression_textsize * edittextRatio);
                    }

                } catch (Exception ex) {
                    PreferencesKeeper.appearance_expression_textsize =
                            PreferencesKeeper.DEFAULT_FORMULA_TEXTSIZE;
                }
            }
            break;

            case "calculator_constants_scientific_notation": {

                try {
                    PreferencesKeeper.calculator_constants_scientific_notation =
                            prefs.getBoolean(key, true);

                } catch (Exception ex) {
                    PreferencesKeeper.calculator_constants_scientific_notation = true;
                }
            }
            break;

            case "calculator_shutdown_button_off_behaviour": {

                try {
                    PreferencesKeeper.calculator_shutdown_button_off_behaviour =
                            prefs.getBoolean(key, false);

                } catch (Exception ex) {
                    PreferencesKeeper.calculator_shutdown_button_off_behaviour = false;
                }
            }
            break;

            case "calculator_auto_release_hyp_button": {

                try {
                    PreferencesKeeper.calculator_auto_release_hyp_button =
                            prefs.getBoolean(key, true);

                } catch (Exception ex) {
                    PreferencesKeeper.calculator_auto_release_hyp_button = true;
                }
            }
            break;

            case "calculator_rounding_mode": {

                try {
                    PreferencesKeeper.calculator_rounding_mode =
                            prefs.getBoolean(key, false);

                    isPref_changed = true;

                } catch (Exception ex) {
                    PreferencesKeeper.calculator_rounding_mode = false;
                }
            }
            break;

            case "calculator_parentheses_autocomplete": {

                try {
                    PreferencesKeeper.calculator_parentheses_autocomplete =
                            prefs.getBoolean(key, false);

                } catch (Exception ex) {
                    PreferencesKeeper.calculator_parentheses_autocomplete = false;
                }
            }
            break;

            case "appearance_cursor_type": {
                try {
                    String resNum = prefs.getString(key, "0");
                    if (resNum == null)
                        resNum = "0";

                    int resNumInt = Integer.parseInt(resNum);

                    if (PreferencesKeeper.appearance_cursor_type != resNumInt) {

                        PreferencesKeeper.appearance_cursor_type = resNumInt;

                        if ((editText != null) && PreferencesKeeper.isActivityLoaded) {

                            // The prompt appears only when the edit field is still using a
                            // different cursor type, because the new type is applied only after a
                            // restart.
                            if (PreferencesKeeper.appearance_cursor_type !=
                                    editText.getCursorType()) {

                                GraphicsHandler.YesNoDialog(context,
                                        "Some changes will not take effect until restart.\n" +
                                                " Restart now?",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog,
                                                                int whichButton) {
                                                if (whichButton ==
                                                        DialogInterface.BUTTON_POSITIVE) {

                                                    saveBeforeSendToBackground();

                                                    AppHandler.restartApp((Activity) context,
                                                            true);
                                                }
                                            }
                                        });
                            }
                        }
                    }

                } catch (Exception ex) {
                    PreferencesKeeper.appearance_cursor_type = 0;
                }
            }
            break;

            case "appearance_use_big_buttons": {

                try {
                    PreferencesKeeper.useBigButtons = prefs.getBoolean(key, false);

                    if (PreferencesKeeper.isActivityLoaded && (bodySurfaceView != null)) {

                        bodySurfaceView.initButtonsCompatibility();
                        bodySurfaceView.invalidate();
                    }

                } catch (Exception ex) {
                    PreferencesKeeper.useBigButtons = false;
                }
            }
            break;

            case "appearance_display_colors": {
                try {
                    String resNum = prefs.getString(key, "0");
                    if (resNum == null)
                        resNum = "0";

                    // "*" is a marker value: break leaves the switch with the colour theme
                    // unchanged and no redraw.
                    if (resNum.equals("*"))
                        break;

                    int resNumInt = Integer.parseInt(resNum);
                    PreferencesKeeper.FormulaColorsTheme theme = PreferencesKeeper.FormulaColorsTheme.Normal;

                    // 0 is Custom and 1 to 7 are the named themes. Any other number keeps the
                    // Normal default.
                    switch (resNumInt) {
                        case 0:
                            theme = PreferencesKeeper.FormulaColorsTheme.Custom;
                            break;

                        case 1:
                            theme = PreferencesKeeper.FormulaColorsTheme.Normal;
                            break;

                        case 2:
                            theme = PreferencesKeeper.FormulaColorsTheme.Traditional;
                            break;

                        case 3:
                            theme = PreferencesKeeper.FormulaColorsTheme.BlueNeon;
                            break;

                        case 4:
                            theme = PreferencesKeeper.FormulaColorsTheme.Gray;
                            break;

                        case 5:
                            theme = PreferencesKeeper.FormulaColorsTheme.BlackAll;
                            break;

                        case 6:
                            theme = PreferencesKeeper.FormulaColorsTheme.GreenAll;
                            break;

                        case 7:
                            theme = PreferencesKeeper.FormulaColorsTheme.BlueAll;
                            break;
                    }

                    PreferencesKeeper.appearance_display_colors = theme;

                    if ((editText != null) && PreferencesKeeper.isActivityLoaded) {

                        if (editText.getText() != null) {

                            String str = editText.getText().toString();
                            if (!str.isEmpty()) {

                                int selStart = editText.getSelectionStart();

                                // Re-spanning rebuilds the colours from the plain text. The text
                                // length can change, so the saved cursor is clamped: a start of 12
                                // in a 10-character result becomes 10.
                                editText.setText(EquationHandler
                                        .getSpannableForDisplay(context, str));

                                selStart = selStart > editText.length() ?
                                        editText.length() : selStart;

                                editText.setSelection(selStart, selStart);
                            }
                        }
                    }

                } catch (Exception ex) {
                    PreferencesKeeper.appearance_display_colors =
                            PreferencesKeeper.FormulaColorsTheme.Normal;
                }
            }
            break;

            case "appearance_display_background_colors": {
                try {
                    String resNum = prefs.getString(key, "0");

                    if (resNum == null)
                        resNum = "0";

                    PreferencesKeeper.appearance_display_background_colors =
                            Integer.parseInt(resNum);

                    // The display colours are rebuilt first, because the scroll indicators take
                    // their colours from displayColor2. The indicator tint is that colour blended
                    // 70% toward black.
                    if (PreferencesKeeper.isActivityLoaded) {
                        DisplayPanel.InitGraphics();
                        DisplayPanel.invalidate();

                        resultView.setScrollIndicatorsBackground(DisplayPanel.displayColor2);

                        resultView.setScrollIndicatorsColor(GraphicsHandler.blendColors
                                (DisplayPanel.displayColor2, Color.BLACK, 0.7f));

                        // Set only when the activity is loaded, so a change during startup
                        // triggers no refresh.
                        isPref_changed = true;
                    }

                } catch (Exception ex) {
                    PreferencesKeeper.appearance_display_background_colors = 0;
                }
            }
            break;

            case "appearance_screen_always_on": {
                try {
                    PreferencesKeeper.appearance_screen_always_on = prefs.getBoolean(key, false);

                    // The keep-screen-on flag is set or cleared on each change, so the window
                    // always follows the current setting.
                    if (PreferencesKeeper.appearance_screen_always_on)
                        getWindow().addFlags(
                                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

                    else
                        getWindow().clearFlags(
                                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


                } catch (Exception ex) {
                }
            }
            break;

            case "appearance_themes":
            {
                try {
                    String resNum = prefs.getString(key, Themes.Professional_2.toString());
                    if (resNum == null)
                        resNum = Themes.Professional_2.toString();

                    try {
                        // A stored theme value that is not a known number falls back to
                        // Professional_2 here. The outer catch handles failures while applying the
                        // theme to the layouts.
                        PreferencesKeeper.appearance_themes =
                                Themes.fromValue(Integer.valueOf(resNum));
                    } catch (Exception ee1) {
                        PreferencesKeeper.appearance_themes = Themes.Professional_2;
                    }

                    PreferencesKeeper.themeData =
                            ThemeData.getTheme(PreferencesKeeper.appearance_themes);

                    // A pattern resource id of -1 means the theme has no body pattern, so a plain
                    // background colour is used.
                    if (PreferencesKeeper.themeData.BodyPatternResID == -1)
                        linearLayout.setBackgroundColor
                                (PreferencesKeeper.themeData.BodyBackgroundColor);
                    else
                        linearLayout.setBackgroundResource
                                (PreferencesKeeper.themeData.BodyPatternResID);

                    relativeLayout.setBackgroundColor(PreferencesKeeper.themeData.AppNameBackground);

                    if (PreferencesKeeper.isActivityLoaded && (bodySurfaceView != null)) {
                        bodySurfaceView.initButtonsCompatibility();
                        bodySurfaceView.invalidate();
                    }

                } catch (Exception ex) {
                    // The fallback resets only the theme data; the layout backgrounds are not
                    // repainted on this path.
                    PreferencesKeeper.appearance_themes = Themes.Professional_2;
                    PreferencesKeeper.themeData =
                            ThemeData.getTheme(PreferencesKeeper.appearance_themes);

                }
            }
            break;

            case "calculator_decimal_precision": {

                try {
                    int number = prefs.getInt(key, 20);

                    // Precision is clamped to 3..50: 2 becomes 3 and 75 becomes 50. Only
                    // out-of-range values are written back with apply, so a stored in-range value
                    // is never rewritten.
                    if ((number < 3) || (number > 50)) {
                        number =
                                number < 3 ? 3 : number;

                        number =
                                number <= 50 ?
                                        number :
                                        50;

                        try {
                            SharedPreferences.Editor ed = prefs.edit();

                            ed.putInt("calculator_decimal_precision",
                                    number);
                            ed.apply();

                        } catch (Exception e) {
                        }
                    }

                    PreferencesKeeper.calculator_decimal_precision = number;
                    // Must follow the precision update so the derived decimal limit is based on
                    // the new value. The catch path repeats it with the default of 20.
                    PreferencesKeeper.setMaxDecimalPoint();

                    isPref_changed = true;

                } catch (Exception ex) {
                    PreferencesKeeper.calculator_decimal_precision = 20;
                    PreferencesKeeper.setMaxDecimalPoint();
                }
            }
            break;

            case "calculator_trailing_zeros": {

                try {
                    PreferencesKeeper.calculator_trailing_zeros =
                            prefs.getBoolean(key, false);

                    isPref_changed = true;
                } catch (Exception ex) {
                    PreferencesKeeper.calculator_trailing_zeros = false;
                }
            }
            break;

            case "calculator_number_format": {

                // A null string chooses Normal and still triggers the refresh. Any string other
                // than "Engineering" or "Scientific" also means Normal.
                try {
                    String resNum = prefs.getString(key, "");
                    if (resNum == null) {
                        PreferencesKeeper.calculator_number_format = NumberFormat.Normal;
                        isPref_changed = true;
                        break;
                    }

                    if (resNum.equals("Engineering")) {
                        PreferencesKeeper.calculator_number_format = NumberFormat.Engineering;
                    } else if (resNum.equals("Scientific")) {
                        PreferencesKeeper.calculator_number_format = NumberFormat.Scientific;
                    } else {
                        PreferencesKeeper.calculator_number_format = NumberFormat.Normal;
                    }

                    isPref_changed = true;

                } catch (Exception ex) {
                    PreferencesKeeper.calculator_number_format = NumberFormat.Normal;
                }
            }
            break;

            case "calculator_thousand_separator": {

                try {
                    String val_str = prefs.getString(key, ",");
                    if (val_str == null)
                        val_str = ",";

                    // Only ",", " ", "_", "." , "'" and "" (no grouping) are accepted; anything
                    // else becomes ",". "_" is accepted here but then stored as a space.
                    if (!val_str.equals(",") && !val_str.equals(" ")
                            && !val_str.equals("_") && !val_str.equals(".")
                            && !val_str.equals("'") && !val_str.isEmpty())
                        val_str = ",";

                    val_str = val_str.contains("_") ? " " : val_str;

                    // The thousand separator may never equal the decimal separator, so "." and ","
                    // swap. With a decimal "," a requested "," becomes ".". Space, apostrophe and
                    // empty never clash.
                    if (val_str.equals(PreferencesKeeper.calculator_decimal_separator)) {

                        if (val_str.equals(".")) {
                            val_str = ",";
                        } else if (val_str.equals(",")) {
                            val_str = ".";
                        }
                    }

                    PreferencesKeeper.calculator_thousand_separator = val_str;

                    isPref_changed = true;

                } catch (Exception ex) {
                    PreferencesKeeper.calculator_thousand_separator = ",";
                }
            }
            break;

            case "format_indian_grouping_style": {

                try {
                    PreferencesKeeper.format_indian_grouping_style = prefs.getBoolean(key, false);

                    isPref_changed = true;
                } catch (Exception ex) {
                    PreferencesKeeper.format_indian_grouping_style = false;
                }
            }
            break;

            case "calculator_thousandth_separator": {

                try {
                    String val_str = prefs.getString(key, " ");
                    if (val_str == null)
                        val_str = " ";

                    // Unlike the thousand separator, "_" is not in this list, so it falls back to
                    // " ". Empty means no grouping.
                    if (!val_str.equals(",") && !val_str.equals(" ")
                            && !val_str.equals(".") && !val_str.equals("'")
                            && !val_str.isEmpty())
                        val_str = " ";

                    // Same clash rule as the thousand separator: when it matches the decimal
                    // separator, "." and "," swap.
                    if (val_str.equals(PreferencesKeeper.calculator_decimal_separator)) {

                        if (val_str.equals(".")) {
                            val_str = ",";
                        } else if (val_str.equals(",")) {
                            val_str = ".";
                        }
                    }

                    PreferencesKeeper.calculator_thousandth_separator = val_str;

                    isPref_changed = true;

                } catch (Exception ex) {
                    PreferencesKeeper.calculator_thousandth_separator = " ";
                }
            }
            break;

            case "calculator_decimal_separator": {

                try {
                    String val_str = prefs.getString(key, ".");

                    // Only "," and "." are valid decimal separators. Any other string becomes ".".
                    if (!val_str.equals(",") && !val_str.equals(".")) {
                        val_str = ".";
                    }

                    PreferencesKeeper.calculator_decimal_separator = val_str;

                    isPref_changed = true;

                    // Button 9005 is relabelled with the active separator so the key matches what
                    // the display shows.
                    if (bodySurfaceView != null)
                        bodySurfaceView.buttons
                                .getButton(9005)
                                .setText(PreferencesKeeper.calculator_decimal_separator.equals(",") ?
                                        "," : ".");

                    if (PreferencesKeeper.isActivityLoaded && (editText != null) &&
                            (editText.getText() != null)) {
                        String txt = editText.getText().toString();

                        if (!txt.isEmpty()) {
                            // Held true only across the setText/setSelection pair so the rewrite
                            // is marked as not coming from typing. The field is volatile, so other
                            // threads read the current value.
                            ignoreEditTextChanges = true;

                            int curPosBeg = editText.getSelectionStart();

                            // The text is rebuilt so existing input is redrawn with the new
                            // separator. The cursor position is kept as it was.
                            editText.setText(EquationHandler
                                    .getSpannableForDisplay(context, txt, false));

                            editText.setSelection(curPosBeg, curPosBeg);

                            if (!isResult)
                                editText.setCursorVisible(true);

                            ignoreEditTextChanges = false;
                        }
                    }

                } catch (Exception ex) {
                    PreferencesKeeper.calculator_decimal_separator = ".";
                }
            }
            break;

            case "keyboard_division_sign": {

                try {
                    String resNum = prefs.getString(key, "0");
                    if (resNum == null)
                        throw new Exception("");

                    PreferencesKeeper.keyboard_division_sign = Integer.parseInt(resNum);

                    if (bodySurfaceView != null) {
                        // Button 3004 shows ':' when the sign setting is 1, and the other glyph
                        // for any other value.
                        bodySurfaceView.buttons.getButton(3004)
                                .setText(String.valueOf(PreferencesKeeper
                                        .keyboard_division_sign == 1 ? ':' : '\u00e1'));
                    }

                    if (PreferencesKeeper.isActivityLoaded && (editText != null) &&
                            (editText.getText() != null)) {
                        String txt = editText.getText().toString();

                        if (!txt.isEmpty()) {
                            ignoreEditTextChanges = true;

                            int curPosBeg = editText.getSelectionStart();

                            editText.setText(EquationHandler
                                    .getSpannableForDisplay(context, txt, false));

                            editText.setSelection(curPosBeg, curPosBeg);

                            if (!isResult)
                                editText.setCursorVisible(true);

                            ignoreEditTextChanges = false;
                        }
                    }

                } catch (Exception ex) {
                    PreferencesKeeper.keyboard_division_sign = 0;
                }
            }
            break;

            // The one-off stored "PolarMode" value wins over the preference. "0" means rectangular
            // and "1" means polar; a missing, empty or other value falls through to the
            // "Rectangular"/"Polar" preference. If reading the stored value throws, fallbackMode
            // is still "" and that empty string is stored as the mode.
            case "calculator_complex_numbers_mode": {
                String fallbackMode = "";
                try {
                    String resNum = (String) Preferences.getStoredData(context, "PolarMode");

                    boolean useResNum = false;
                    if (!((resNum == null) || (resNum.length() == 0))) {

                        // useResNum is assigned inside the condition. It ends up true only when
                        // one of the two known codes matched.
                        if ((useResNum = resNum.equals("0"))) {
                            isPolar = false;
                        } else if (useResNum = resNum.equals("1")) {
                            isPolar = true;
                        }
                    }

                    if (!useResNum) {
                        fallbackMode = "Rectangular";

                        resNum = prefs.getString(key, "Rectangular");

                        if (resNum == null)
                            throw new Exception("");

                        resNum = (resNum.equals("Rectangular") || resNum.equals("Polar")) ?
                                resNum :
                                "Rectangular";

                        PreferencesKeeper.calculator_complex_numbers_mode = "Rectangular";
                        isPolar = resNum.equals("Polar");
                    }

                    if (PreferencesKeeper.isActivityLoaded && (DisplayPanel != null)) {
                        DisplayPanel.setPolar(isPolar);
                    }

                    isPref_changed = true;

                } catch (Exception ex) {
                    isPolar = false;
                    PreferencesKeeper.calculator_complex_numbers_mode = fallbackMode;
                }
            }
            break;

            // Same priority as the complex mode: a stored "AngleUnit" of RAD, DEG or GRAD
            // overrides the "Degrees"/"Radians"/"Gradians" preference. When the stored value is
            // used, calculator_angle_unit is left as it was and the fallback becomes "".
            case "calculator_angle_unit": {
                String fallbackAngleUnit = "Degrees";
                try {
                    String resNum = null;
                    boolean useResNum = false;

                    try {
                        resNum = (String) Preferences.getStoredData(context, "AngleUnit");

                        if (!((resNum == null) || (resNum.length() == 0))) {

                            if ((useResNum = resNum.equals("RAD"))) {
                                PreferencesKeeper.angleUnit = AngleUnit.RAD;
                            } else if (useResNum = resNum.equals("DEG")) {
                                PreferencesKeeper.angleUnit = AngleUnit.DEG;
                            } else if (useResNum = resNum.equals("GRAD")) {
                                PreferencesKeeper.angleUnit = AngleUnit.GRAD;
                            }
                        }

                    } catch (Exception ee) {
                        PreferencesKeeper.calculator_angle_unit = "";
                        // This break leaves the outer switch. isPref_changed is still false here,
                        // so the refresh after the switch does nothing.
                        break;
                    }

                    if (!useResNum) {
                        resNum = prefs.getString(key, "Degrees");

                        if (resNum == null)
                            throw new Exception("");

                        resNum = (resNum.equals("Degrees") || resNum.equals("Radians") ||
                                resNum.equals("Gradians")) ?
                                resNum : "Degrees";

                        PreferencesKeeper.calculator_angle_unit = resNum;

                        if (resNum.equals("Degrees")) {
                            PreferencesKeeper.angleUnit = AngleUnit.DEG;
                        } else if (resNum.equals("Radians")) {
                            PreferencesKeeper.angleUnit = AngleUnit.RAD;
                        } else if (resNum.equals("Gradians")) {
                            PreferencesKeeper.angleUnit = AngleUnit.GRAD;
                        }
                    } else {
                        fallbackAngleUnit = "";
                    }

                    if (PreferencesKeeper.isActivityLoaded && (DisplayPanel != null)) {
                        DisplayPanel.resultHandler.setAngleUnit(PreferencesKeeper.angleUnit);

                        if (!isDisplayEditEmpty()) {
                            // The new unit only affects the display when there is input. The
                            // result is recomputed and shown as interim unless it was already
                            // final.
                            Apply_Result(!DisplayPanel.resultHandler.isFinalResult);
                        }
                    }

                } catch (Exception ex) {
                    PreferencesKeeper.calculator_angle_unit = fallbackAngleUnit;
                }
            }
            break;

            case "calculator_parentheses_highlight_mode": {

                try {
                    PreferencesKeeper.calculator_parentheses_highlight_mode =
                            prefs.getBoolean(key, true);
                    if (PreferencesKeeper.isActivityLoaded && (editText != null)) {
                        // When highlighting is off, -99 is passed instead of the cursor position,
                        // together with the current error index.
                        EquationHandler.selectParenthesesByCursor(editText,
                                PreferencesKeeper.calculator_parentheses_highlight_mode ?
                                        editText.getSelectionStart() : -99, errIndex,
                                isResult);

                    }
                } catch (Exception ex) {
                    PreferencesKeeper.calculator_parentheses_highlight_mode = true;
                }
            }
            break;

            case "calculator_exponential_notation_method": {

                try {
                    PreferencesKeeper.calculator_exponential_notation_method = prefs.getInt(key, 0);

                    isPref_changed = true;

                } catch (Exception ex) {
                    PreferencesKeeper.calculator_exponential_notation_method = 0;
                }
            }
            break;

            case "calculator_exponential_notation_positive": {

                try {
                    int number = prefs.getInt(key, 20);

                    // Clamped to 3..99 and written back only when out of range, for example 120
                    // becomes 99. The default is 20.
                    if ((number < 3) || (number > 99)) {
                        number =
                                number < 3 ?
                                        3 :
                                        number;

                        number =
                                number > 99 ?
                                        99 :
                                        number;

                        try {
                            SharedPreferences.Editor ed = prefs.edit();

                            ed.putInt(
                                    "calculator_exponential_notation_positive",
                                    number);
                            ed.apply();

                        } catch (Exception e) {
                        }
                    }

                    PreferencesKeeper.calculator_exponential_notation_positive = number;

                    isPref_changed = true;

                } catch (Exception ex) {
                    PreferencesKeeper.calculator_exponential_notation_positive = 20;
                }
            }
            break;

            case "calculator_exponential_notation_negative": {

                try {
                    int number = prefs.getInt(key, 5);

                    // Same 3..99 clamp and write-back as the positive threshold. The default here
                    // is 5.
                    if ((number < 3) || (number > 99)) {
                        number =
                                number < 3 ?
                                        3 :
                                        number;

                        number =
                                number > 99 ?
                                        99 :
                                        number;

                        try {
                            SharedPreferences.Editor ed = prefs.edit();

                            ed.putInt(
                                    "calculator_exponential_notation_negative",
                                    number);
                            ed.apply();

                        } catch (Exception e) {
                        }
                    }

                    PreferencesKeeper.calculator_exponential_notation_negative = number;

                    isPref_changed = true;

                } catch (Exception ex) {
                    PreferencesKeeper.calculator_exponential_notation_negative = 5;
                }
            }
            break;

            case "calculator_equation_history_size": {

                try {
                    PreferencesKeeper.calculator_equation_history_size =
                            prefs.getInt(key, 30);
                    // The history size is passed on whether or not the activity is loaded, as long
                    // as the result handler exists.
                    if (DisplayPanel != null) {
                        if (DisplayPanel.resultHandler != null) {
                            DisplayPanel.resultHandler.setEquationHistorySize
                                    (PreferencesKeeper.calculator_equation_history_size);
                        }
                    }
                } catch (Exception ex) {
                    PreferencesKeeper.calculator_equation_history_size = 30;
                }
            }
            break;

            case "calculator_memory_history_size": {

                try {
                    PreferencesKeeper.calculator_memory_history_size =
                            prefs.getInt(key, 30);

                    // Memory is trimmed to the new size only once the activity is loaded.
                    if (PreferencesKeeper.isActivityLoaded) {
                        CheckAndFitCalculatorMemory();
                    }

                } catch (Exception ex) {
                    PreferencesKeeper.calculator_memory_history_size = 30;
                }
            }
            break;

            case "calculator_keep_display_history_on_startup": {

                try {
                    PreferencesKeeper.calculator_keep_display_history_on_startup =
                            prefs.getBoolean(key, true);

                } catch (Exception ex) {
                    PreferencesKeeper.calculator_keep_display_history_on_startup = true;
                }
            }
            break;

            case "calculator_repeated_vinculum": {

                try {
                    PreferencesKeeper.calculator_repeated_vinculum =
                            prefs.getBoolean(key, true);

                    isPref_changed = true;

                } catch (Exception ex) {
                    PreferencesKeeper.calculator_repeated_vinculum = false;
                }
            }
            break;

            case "calculator_automatic_calculation_mode": {
                try {
                    PreferencesKeeper.calculator_automatic_calculation_mode =
                            prefs.getBoolean(key, true);

                    // This acts only on unfinished input, not on a shown final result. Switching
                    // on computes a live result at once; switching off clears the result area.
                    if (PreferencesKeeper.isActivityLoaded && !isResult &&
                            ((editText != null) && (editText.length() > 0))) {
                        if (PreferencesKeeper.calculator_automatic_calculation_mode) {

                            Apply_Result(true);
                        } else {
                            DisplayPanel.clearDisplay(resultView);
                        }
                    }

                } catch (Exception e) {
                    PreferencesKeeper.calculator_automatic_calculation_mode = true;
                }
            }
            break;

            case "bases_number_representation": {

                BasesNumberRepresentation defaultNum = BasesNumberRepresentation.signed,
                        resNumInt;

                try {
                    resNumInt = BasesNumberRepresentation.fromValue
                            (prefs.getInt(key, defaultNum.getValue()));

                    // fromValue may return null for an unknown number, and that falls back to
                    // signed.
                    PreferencesKeeper.bases_number_representation =
                            resNumInt == null ? defaultNum : resNumInt;

                    if (PreferencesKeeper.isActivityLoaded && (DisplayPanel != null)) {
                        DisplayPanel.invalidate();
                    }

                    // Changing the representation or word size can change the shown value, so it
                    // is recomputed when there is input, with the same interim or final state as
                    // before.
                    if (PreferencesKeeper.isActivityLoaded && (bodySurfaceView != null) &&
                            (DisplayPanel != null)) {
                        if (DisplayPanel.resultHandler != null) {
                            if (!isDisplayEditEmpty()) {

                                Apply_Result
                                        (!DisplayPanel.resultHandler.isFinalResult);
                            }
                        }
                    }

                } catch (Exception ex) {
                    PreferencesKeeper.bases_number_representation = defaultNum;
                }
            }
            break;

            case "bases_binary_grouping": {

                try {
                    PreferencesKeeper.bases_binary_grouping =
                            prefs.getInt(key, 1);

                    isPref_changed = true;
                } catch (Exception ex) {
                    PreferencesKeeper.bases_binary_grouping = 1;
                }
            }
            break;

            case "bases_binary_size": {

                try {
                    PreferencesKeeper.bases_binary_size =
                            prefs.getInt(key, 1);

                    if (PreferencesKeeper.isActivityLoaded && (DisplayPanel != null)) {
                        DisplayPanel.invalidate();
                    }

                    if (PreferencesKeeper.isActivityLoaded && (bodySurfaceView != null) &&
                            (DisplayPanel != null)) {
                        if (DisplayPanel.resultHandler != null) {
                            if (!isDisplayEditEmpty()) {
                                Apply_Result
                                        (!DisplayPanel.resultHandler.isFinalResult);
                            }
                        }
                    }

                } catch (Exception ex) {
                    PreferencesKeeper.bases_binary_size = 1;
                }
            }
            break;

            case "bases_octal_grouping": {

                try {
                    PreferencesKeeper.bases_octal_grouping =
                            prefs.getInt(key, 1);

                    isPref_changed = true;
                } catch (Exception ex) {
                    PreferencesKeeper.bases_octal_grouping = 1;
                }
            }
            break;

            case "bases_octal_size": {

                try {
                    PreferencesKeeper.bases_octal_size =
                            prefs.getInt(key, 1);

                    if (PreferencesKeeper.isActivityLoaded && (DisplayPanel != null)) {
                        DisplayPanel.invalidate();
                    }

                    if (PreferencesKeeper.isActivityLoaded && (bodySurfaceView != null) &&
                            (DisplayPanel != null)) {
                        if (DisplayPanel.resultHandler != null) {
                            if (!isDisplayEditEmpty()) {
                                Apply_Result
                                        (!DisplayPanel.resultHandler.isFinalResult);
                            }
                        }
                    }

                } catch (Exception ex) {
                    PreferencesKeeper.bases_octal_size = 1;
                }
            }
            break;

            case "bases_hex_grouping": {

                try {
                    PreferencesKeeper.bases_hex_grouping =
                            prefs.getInt(key, 1);

                    isPref_changed = true;
                } catch (Exception ex) {
                    PreferencesKeeper.bases_hex_grouping = 1;
                }
            }
            break;

            case "bases_hex_size": {

                try {
                    PreferencesKeeper.bases_hex_size =
                            prefs.getInt(key, 2);

                    if (PreferencesKeeper.isActivityLoaded && (DisplayPanel != null)) {
                        DisplayPanel.invalidate();
                    }

                    if (PreferencesKeeper.isActivityLoaded && (bodySurfaceView != null) &&
                            (DisplayPanel != null)) {
                        if (DisplayPanel.resultHandler != null) {
                            if (!isDisplayEditEmpty()) {
                                Apply_Result
                                        (!DisplayPanel.resultHandler.isFinalResult);
                            }
                        }
                    }

                } catch (Exception ex) {
                    PreferencesKeeper.bases_hex_size = 2;
                }
            }
            break;

            case "bases_display_leading_zeros": {

                try {
                    PreferencesKeeper.bases_display_leading_zeros =
                            prefs.getBoolean(key, false);

                    isPref_changed = true;
                } catch (Exception ex) {
                    PreferencesKeeper.bases_display_leading_zeros = false;
                }
            }
            break;

            case "calculator_close_dialogs_click_outside": {

                try {
                    PreferencesKeeper.calculator_close_dialogs_click_outside =
                            prefs.getBoolean(key, false);
                } catch (Exception ex) {
                    PreferencesKeeper.calculator_close_dialogs_click_outside = false;
                }
            }
            break;

            default:
                break;
        }

        // One shared refresh for every case that set isPref_changed. It runs only after the
        // initial load, with the activity and result handler present and the edit field not empty.
        // The return in the full-screen case skips it.
        if (preferenceKeeperIsLoaded && isPref_changed && PreferencesKeeper.isActivityLoaded &&
                (DisplayPanel != null) && (DisplayPanel.resultHandler != null)) {

            if (!isDisplayEditEmpty()) {

                // The result is recomputed with the new formatting before the display is switched
                // to result or error, so both use the same values.
                DisplayPanel.RefreshResult(true);

                setDisplayByResultOrError(DisplayPanel.resultHandler.isError(),
                        !DisplayPanel.resultHandler.isFinalResult,
                        DisplayPanel.resultHandler.getError());
            }
        }
    }

    /**
     * Pairs a complex value with a flag saying whether the user changed it.
     */
    private static class BigComplexBoolData {
        public BigComplex value;
        public boolean changeByUser;

        public BigComplexBoolData(BigComplex value,
                                  boolean changeByUser) {
            this.value = value;
            this.changeByUser = changeByUser;
        }
    }
}
