package com.prilerel.apps.ChampCalc.Activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import com.prilerel.apps.ChampCalc.Fragments.BodySurfaceView;
import com.prilerel.apps.ChampCalc.Fragments.CustomEditText;
import com.prilerel.apps.ChampCalc.Handlers.AppHandler;
import com.prilerel.apps.ChampCalc.Handlers.EquationHandler;
import com.prilerel.apps.ChampCalc.Handlers.GraphicsHandler;
import com.prilerel.apps.ChampCalc.Handlers.px;
import com.prilerel.apps.ChampCalc.Math.BigNBase.BigNBase;
import com.prilerel.apps.ChampCalc.Models.Constants.ConstData;
import com.prilerel.apps.ChampCalc.Models.Constants.InitializeConstants;
import com.prilerel.apps.ChampCalc.Models.Conversions.ConvData;
import com.prilerel.apps.ChampCalc.Models.Conversions.InitializeConversions;
import com.prilerel.apps.ChampCalc.Preferences.Preferences;
import com.prilerel.apps.ChampCalc.Preferences.PreferencesKeeper;
import com.prilerel.apps.ChampCalc.R;
import com.prilerel.apps.ChampCalc.Services.Display.DisplayPanelView;
import com.prilerel.apps.ChampCalc.Services.ScrollableView.ScrollableResultView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

public class MainActivity extends Activity implements View.OnTouchListener {

    /**
     * Stays -1 until onCreate reads the device RAM.
     */
    public static double totalRAM = -1;

    public static volatile Typeface tfSymbolsFont = null;
    public static volatile Typeface tfTextFont = null;
    public static volatile int TOP_PANEL_POSITION;
    public static volatile int BOTTOM_PANEL_POSITION;

    public static boolean isLandscapeMode = false;
    public static boolean isPolar;

    public BodySurfaceView bodySurfaceView = null;
    public DisplayPanelView DisplayPanel = null;
    public RelativeLayout relativeLayout = null;
    public LinearLayout linearLayout = null;
    private final Context context = this;
    private float edittextRatio;
    private CustomEditText editText = null;
    private ProgressBar progressBar = null;
    private ScrollableResultView resultView = null;
    private AudioManager audioManager = null;
    private Vibrator vibrator = null;
    private SharedPreferences prefs;
    private boolean isResult = false;
    private boolean isAppRestarted = false;
    private volatile SparseIntArray PressedButtonsID = null;
    private volatile SparseArray<PointF> PressedPoints = null;
    private volatile SparseArray<Timer> pressTimer = null;
    ArrayList<String> expressionList = null;
    ArrayList<String> ConstantsRecent = null;

    public static float corners_radios = px.SIZE_15;

    private List<String> constantsListDataHeader;
    private HashMap<String, List<ConstData>> constantsListDataChild;
    private List<String> conversionsListDataHeader;
    private HashMap<String, List<ConvData>> conversionsListDataChild;
    private volatile boolean ignoreEditTextChanges = false;
    public int DEFAULT_VIBRATION_TIME = 10;          // IN MILLISECOND
    private boolean ConfigurationChanged = false;

    /**
     * Kept in a field because SharedPreferences holds its change listeners only weakly; an
     * anonymous listener passed inline could be collected and stop firing.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener listenerPreferences = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
            SharedPreferenceChanged(preferences, key);
        }
    };

    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        // While this stays true, the text watcher below skips automatic calculation, so text set
        // during start-up does not trigger a result.
        ignoreEditTextChanges = true;
        ConfigurationChanged = false;
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        PreferencesKeeper.welcome_screen_key = "eula_" + getString(R.string.eula_last_update);
        // Full screen is the default, also when the stored value cannot be read.
        boolean appearance_full_screen = true;
        try {
            appearance_full_screen = prefs.getBoolean("appearance_full_screen", true);
        }catch (Exception ex){}

        // The theme has to be applied before super.onCreate and before any view is inflated,
        // otherwise the full-screen choice has no effect on this launch.
        try {
            if (appearance_full_screen)
                setTheme(android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
            else
                setTheme(R.style.MyAppTheme);
        }catch (Exception ex){}
        super.onCreate(savedInstanceState);
        // Must run before setContentView further down; requesting a window feature after content
        // is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Overwrites the static default with the dimension resource on every creation.
        corners_radios = (float) context.getResources().getDimension(R.dimen.calcButtonRadiusCorners);

        GraphicsHandler.initialize(context);

        totalRAM = AppHandler.getTotalDeviceRam(this);

        PreferencesKeeper.isNightModeActive = AppHandler.isNightModeActive(context);
        PreferencesKeeper.initialize_color_variables(context);

        tfSymbolsFont = Typeface.createFromAsset(getAssets(), "fonts/" + getString(R.string.font_symbols_name));
        tfTextFont = Typeface.createFromAsset(getAssets(), "fonts/" + getString(R.string.font_text_name));

        try {
            isLandscapeMode = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        }catch (Exception ex){isLandscapeMode = false;}
        // A launcher start that lands on top of an existing task would stack a second calculator,
        // so this copy closes and the rest of setup is skipped.
        if (!isTaskRoot()) {
            final String intentAction = getIntent().getAction();
            if (getIntent().hasCategory(Intent.CATEGORY_LAUNCHER) && intentAction != null && intentAction.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }

        PreferencesKeeper.appearance_orientation_mode = (GraphicsHandler.isSmallDevice) ? 1 : 0;
        if (GraphicsHandler.isSmallDevice){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }

        setContentView(R.layout.activity_main);

        PreferencesKeeper.isProVersion = AppHandler.isProVersion(this);

        // Replaces the 10 ms default with a per-manufacturer value.
        DEFAULT_VIBRATION_TIME = AppHandler.getVibrationDefaultTimeAccordingToDevice(Build.MANUFACTURER);

        prefs.registerOnSharedPreferenceChangeListener(listenerPreferences);

        try {
            if (appearance_full_screen)
                AppHandler.HideStatusBar(this);
            else
                AppHandler.ShowStatusBar(this);
        } catch (Exception e1) {
            // On any failure the status bar is hidden, matching the full-screen default.
            AppHandler.HideStatusBar(this);
        }

        try {

            isAppRestarted = false;
            // Stored as a string; any value containing "1" counts as a restart. It is reset to "0"
            // right after reading, so the notice belongs to this launch only.
            String restarted = prefs.getString("restarted", "0");

            if (restarted == null)
                restarted = "0";

            isAppRestarted = restarted.contains("1");
            AppHandler.setRestartFlag(this, "0");

            if (isAppRestarted)
                AppHandler.notifyMessage(context, "The calculator has been restarted!");

        } catch (Exception ex) {
            isAppRestarted = false;
        }

        // Replaces the earlier orientation reading before the layout weights below use it.
        isLandscapeMode = AppHandler.isLandscapeMode(context);


        relativeLayout = (RelativeLayout) this.findViewById(R.id.relativeLayout);
        // Height is 0 so the weight alone decides the share: 45% in landscape, 25% in portrait.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, isLandscapeMode ? 0.45f : 0.25f);
        relativeLayout.setLayoutParams(params);
        linearLayout = (LinearLayout) this.findViewById(R.id.linearLayout);

        final int widthExtraPadding = (GraphicsHandler.isLargeDevice) ? GraphicsHandler.dpToPx(20) : GraphicsHandler.dpToPx(8);
        final int heightExtraPadding = (GraphicsHandler.isLargeDevice) ? GraphicsHandler.dpToPx(15) : GraphicsHandler.dpToPx(4);
        linearLayout.setPadding(widthExtraPadding, heightExtraPadding, widthExtraPadding, heightExtraPadding);

        loadPreferenceKeeper(prefs);
        PreferencesKeeper.bigNBase = new BigNBase(context);
        // Settings are applied after loadPreferenceKeeper has read the stored preferences.
        PreferencesKeeper.bigNBase.ApplySettings(context);

        PressedButtonsID = new SparseIntArray();
        PressedPoints = new SparseArray<PointF>(20);
        pressTimer = new SparseArray<Timer>();

        bodySurfaceView = (BodySurfaceView) this.findViewById(R.id.bodySurfaceView);
        bodySurfaceView.setOnTouchListener(this);

        editText = (CustomEditText) this.findViewById(R.id.editText);
        editText.stopMarks = true;

        editText.setGravity(Gravity.TOP | Gravity.LEFT);
        editText.setVerticalScrollBarEnabled(true);

        // Keeps the system keyboard from opening when the field takes focus. Before API 21 this
        // call does not exist and is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            editText.setShowSoftInputOnFocus(false);


        resultView = (ScrollableResultView) this.findViewById(R.id.txtScrollableView);
        resultView.setTypeFace(tfSymbolsFont);
        resultView.setFontSize(PreferencesKeeper.RESULT_FONTSIZE);
        resultView.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        progressBar =  (ProgressBar) findViewById(R.id.progressBar);

        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a shown result clears the final-result flag before the key is replayed.
                if (isResult) {
                    DisplayPanel.resultHandler.isFinalResult = false;
                    KeyPressed(2207, false);
                } else {
                    editText.clearFocus();
                    // Position 0, and -1 when there is no selection, skip the parentheses lookup.
                    if (editText.getSelectionStart() > 0) {
                        int cursor_pos = editText.getSelectionStart();
                        editText.setSelection(cursor_pos, cursor_pos);
                        EquationHandler.selectParenthesesByCursor(editText, cursor_pos, 0, false);
                    }
                }
                // Focus is restored in both branches after the clearFocus above.
                editText.requestFocus();
            }
        });
        editText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                editText.clearFocus();
                if (editText.getSelectionStart() > 0)
                    editText.setSelection(editText.getSelectionStart(), editText.getSelectionStart());
                return true;
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Recalculates only in automatic mode, outside suppressed updates, for non-empty
                // text not ending in "=".
                if (PreferencesKeeper.calculator_automatic_calculation_mode && !ignoreEditTextChanges && editText.length() > 0) {
                    if (!s.toString().endsWith("=")) {
                        Apply_Result(true);
                    }
                }
            }
        });

        editText.changeCursorType();


        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        vibrator = (Vibrator) context.getSystemService(VIBRATOR_SERVICE);


        try {
            // A null result becomes an empty list. If the read throws, the field keeps its
            // previous value.
            ConstantsRecent = (ArrayList<String>) Preferences.getStoredData(context, "ConstantsRecent");
            if (ConstantsRecent == null)
                ConstantsRecent = new ArrayList<String>();
        }catch (Exception ex) {}

        try {
            // Each colour falls back to its resource colour when the key is absent. A value stored
            // with another type makes getInt throw, and the remaining colours in this block are
            // then skipped.
            PreferencesKeeper.appearance_custom_color_numbers = prefs.getInt("appearance_custom_color_numbers", GraphicsHandler.getColorWrapper(context, R.color.displayTextColor_Numbers));
            PreferencesKeeper.appearance_custom_color_operators = prefs.getInt("appearance_custom_color_operators", GraphicsHandler.getColorWrapper(context, R.color.displayTextColor_Operators));
            PreferencesKeeper.appearance_custom_color_postfix_operators = prefs.getInt("appearance_custom_color_postfix_operators", GraphicsHandler.getColorWrapper(context, R.color.displayTextColor_PostfixOperators));
            PreferencesKeeper.appearance_custom_color_prefix_operators = prefs.getInt("appearance_custom_color_prefix_operators", GraphicsHandler.getColorWrapper(context, R.color.displayTextColor_PrefixOperators));
            PreferencesKeeper.appearance_custom_color_parentheses = prefs.getInt("appearance_custom_color_parentheses", GraphicsHandler.getColorWrapper(context, R.color.displayTextColor_Parentheses));
            PreferencesKeeper.appearance_custom_color_functions = prefs.getInt("appearance_custom_color_functions", GraphicsHandler.getColorWrapper(context, R.color.displayTextColor_Functions));
            PreferencesKeeper.appearance_custom_color_constants = prefs.getInt("appearance_custom_color_constants", GraphicsHandler.getColorWrapper(context, R.color.displayTextColor_Constants));
            PreferencesKeeper.appearance_custom_color_variables = prefs.getInt("appearance_custom_color_variables", GraphicsHandler.getColorWrapper(context, R.color.displayTextColor_Variables));
        } catch (Exception ex) {}


        // Filled off the main thread. Until run() assigns them, these four fields keep their
        // earlier values, null on a first launch.
        AsyncTask.execute( new Runnable() {
            @Override
            public void run() {
                constantsListDataHeader = new ArrayList<String>();
                constantsListDataChild = new HashMap<String, List<ConstData>>();
                InitializeConstants.prepareConstantsListData(constantsListDataHeader, constantsListDataChild);
                // Called only after the constants lists above are filled.
                setConstantDictionary();
                conversionsListDataHeader = new ArrayList<String>();
                conversionsListDataChild = new HashMap<String, List<ConvData>>();
                InitializeConversions.prepareConversionsListData(conversionsListDataHeader, conversionsListDataChild);
            }
        });

        DisplayPanel = (DisplayPanelView) this.findViewById(R.id.DisplayPanel);
        DisplayPanel.setOnSurfaceCreatedListener(new DisplayPanelView.OnSurfaceCreatedListener() {
            @Override
            public void onEvent(final SurfaceHolder holder) {

                // Invoked with run() directly, not posted, so this block executes synchronously
                // inside the surface-created callback.
                new Runnable() {
                    @SuppressWarnings("deprecation")
                    @Override
                    public void run() {

                        android.widget.RelativeLayout.LayoutParams params = null;
                        int RELATIVE_LAYOUT_HEIGHT = relativeLayout.getHeight() - px.SIZE_10;
                        // For a usable height of 400, portrait gives TOP_HEIGHT_1 70 and
                        // TOP_HEIGHT_2 100; landscape gives 80 and 108.
                        int TOP_HEIGHT_1 = (int) ((RELATIVE_LAYOUT_HEIGHT) * ((isLandscapeMode) ? 0.20f : 0.175f));
                        int TOP_HEIGHT_2 = (int) ((RELATIVE_LAYOUT_HEIGHT) * ((isLandscapeMode) ? 0.27f : 0.25f));

                        // Lower bound so the top strip does not collapse on short layouts.
                        TOP_HEIGHT_1 = (TOP_HEIGHT_1 < px.SIZE_50) ? px.SIZE_50 : TOP_HEIGHT_1;

                        // Text scales against a 432 dp reference edge; a 360 dp wide portrait
                        // screen gives 360 / 432 ≈ 0.83, so a size of 30 becomes about 25 dip.
                        if (isLandscapeMode)
                            edittextRatio = getResources().getConfiguration().screenHeightDp / 432f;
                        else
                            edittextRatio = getResources().getConfiguration().screenWidthDp / 432f;
                        float edittextHorizontalMargin = getResources().getDimension(R.dimen.displayEditTextHorizontalMargin);

                        params = (android.widget.RelativeLayout.LayoutParams) editText.getLayoutParams();
                        params.leftMargin = (int) edittextHorizontalMargin;
                        params.rightMargin = (int) (0.75f * (float) edittextHorizontalMargin);
                        params.width = relativeLayout.getWidth();
                        params.topMargin = (int) (0.50f * (float) edittextHorizontalMargin) + TOP_HEIGHT_1;
                        // The edit text fills what the two strips and the margins leave: with
                        // height 400, strips 70 and 100 and a margin of 16, this is 400 - 100 - 70
                        // - 32 = 198.
                        params.height = (int) ((RELATIVE_LAYOUT_HEIGHT) - TOP_HEIGHT_2 - TOP_HEIGHT_1 - 2 * edittextHorizontalMargin);
                        editText.setLayoutParams(params);

                        // In multi-window mode the text is scaled by the visible share of the display height
                        float mwScale = 1f;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N  && isInMultiWindowMode()) {
                            Display mDisplay = getWindowManager().getDefaultDisplay();
                            Point displaySizeRaw = new Point();
                            mDisplay.getRealSize(displaySizeRaw);
                            Point displaySize = new Point();
                            mDisplay.getSize(displaySize);
                            // A window showing 1200 of 2400 real pixels gives 0.5, halving the
                            // text size below.
                            mwScale =  displaySize.y / (float)displaySizeRaw.y;
                        }

                        // A stored size of 0 means no size has been chosen, so the default is
                        // used.
                        int appearance_expression_textsize_value = (PreferencesKeeper.appearance_expression_textsize != 0) ? PreferencesKeeper.appearance_expression_textsize : PreferencesKeeper.DEFAULT_FORMULA_TEXTSIZE;
                        float editTextSize = appearance_expression_textsize_value * edittextRatio;
                        // Falls back to the default when the ratio left the size at zero or below.
                        editTextSize = (editTextSize > 0) ? editTextSize : PreferencesKeeper.DEFAULT_FORMULA_TEXTSIZE;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N  && isInMultiWindowMode()) {
                            editTextSize *= mwScale;
                        }

                        editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, editTextSize);
                        // Static, so other classes read the last computed strip heights.
                        TOP_PANEL_POSITION = TOP_HEIGHT_1;
                        BOTTOM_PANEL_POSITION = TOP_HEIGHT_2;

                        params = (android.widget.RelativeLayout.LayoutParams) resultView.getLayoutParams();
                        params.height = BOTTOM_PANEL_POSITION - px.SIZE_05;
                        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        resultView.setLayoutParams(params);
                        resultView.setScrollIndicatorsBackground(DisplayPanel.displayColor2);

                        // Result text takes 70% of the bottom strip and error text 85% of that; a
                        // strip of 95 gives 66 and 56.
                        PreferencesKeeper.result_fontsize = (int) ((BOTTOM_PANEL_POSITION - px.SIZE_05) * 0.7f);
                        PreferencesKeeper.error_fontsize = (int) (PreferencesKeeper.result_fontsize * 0.85f);

                        DisplayPanel.setBackgroundResource(R.color.colorBodyBackground);
                        DisplayPanel.setOnTouchListener(onTouchListenerResult);

                        // Recent and memory cleanup runs on a fresh start, and after a recreation
                        // only when the saved state does not carry ConfigurationChanged as true. A
                        // missing key reads as false.
                        if ((savedInstanceState == null) || (!savedInstanceState.getBoolean("ConfigurationChanged")))
                            AppHandler.CheckAndCleanRecentAndDisplayMemory(context, DisplayPanel.resultHandler, null, null, isAppRestarted);

                        // Runs only after the panel sizes and font sizes above have been computed.
                        postAfterActivityCreated();

                        // Guards the call made once layout is finished.
                        if (DisplayPanel != null) {
                            DisplayPanel.setPolar(isPolar);
                            DisplayPanel.invalidate();
                        }
                    }
                }.run();
            }
        });
    }

    /**
     * Reloads the formula history. A null result becomes an empty list, otherwise entries go
     * through RemoveIncorrectExpressions. If the read throws, expressionList keeps its previous
     * value.
     */
    public void LoadCalculatorDataByBases() {
        try {
            expressionList = (ArrayList<String>) Preferences.getStoredData(context, AppHandler.getExtDataName("FormulaMemoryHistory"));
            if (expressionList == null)
                expressionList = new ArrayList<String>();
            else
                expressionList = AppHandler.RemoveIncorrectExpressions(expressionList);
        } catch (Exception ex) {}
    }
}
