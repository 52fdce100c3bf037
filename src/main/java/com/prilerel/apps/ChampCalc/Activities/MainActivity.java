package com.prilerel.apps.ChampCalc.Activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import com.prilerel.apps.ChampCalc.Adapters.ConversionToListAdapter;
import com.prilerel.apps.ChampCalc.Adapters.ExpressionListAdapter;
import com.prilerel.apps.ChampCalc.Adapters.MemoryListAdapter;
import com.prilerel.apps.ChampCalc.Adapters.VarsListAdapter;
import com.prilerel.apps.ChampCalc.Fragments.BodySurfaceView;
import com.prilerel.apps.ChampCalc.Fragments.CustomEditText;
import com.prilerel.apps.ChampCalc.Handlers.AsyncResultTask;
import com.prilerel.apps.ChampCalc.Handlers.px;
import com.prilerel.apps.ChampCalc.Math.BigNBase.BaseTypes;
import com.prilerel.apps.ChampCalc.Math.Core.BigComplex;
import com.prilerel.apps.ChampCalc.Math.Core.BigComplexMath;
import com.prilerel.apps.ChampCalc.Math.Core.DecimalFormatType;
import com.prilerel.apps.ChampCalc.Models.Constants.ConstData;
import com.prilerel.apps.ChampCalc.Models.Conversions.ConvData;
import com.prilerel.apps.ChampCalc.Models.VarData;
import com.prilerel.apps.ChampCalc.Models.VarDataVal;
import com.prilerel.apps.ChampCalc.Preferences.PreferencesKeeper;
import com.prilerel.apps.ChampCalc.Services.Display.DisplayPanelView;
import com.prilerel.apps.ChampCalc.Services.ScrollableView.ScrollableResultView;
import com.prilerel.apps.ChampCalc.Services.exp4j.Expression;
import com.prilerel.apps.ChampCalc.Services.exp4j.FirstFunc;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.atomic.AtomicLong;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.ViewGroup;
import android.view.Window;
import com.prilerel.apps.ChampCalc.Handlers.AppHandler;
import com.prilerel.apps.ChampCalc.Handlers.EquationHandler;
import com.prilerel.apps.ChampCalc.Handlers.GraphicsHandler;
import com.prilerel.apps.ChampCalc.Math.BigNBase.BigNBase;
import com.prilerel.apps.ChampCalc.Models.Constants.InitializeConstants;
import com.prilerel.apps.ChampCalc.Models.Conversions.InitializeConversions;
import com.prilerel.apps.ChampCalc.Preferences.Preferences;
import com.prilerel.apps.ChampCalc.R;
import android.os.Handler;
import androidx.core.view.MotionEventCompat;
import com.prilerel.apps.ChampCalc.Handlers.RunnableWithID;
import com.prilerel.apps.ChampCalc.Math.BigDecimalMath.Gamma;
import com.prilerel.apps.ChampCalc.Services.Buttons.ButtonX;
import com.prilerel.apps.ChampCalc.Services.Buttons.ButtonIDs;
import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.TimerTask;
import android.text.Spannable;
import com.prilerel.apps.ChampCalc.Math.BigDecimalMath.AngleUnit;
import com.prilerel.apps.ChampCalc.Math.BigNBase.BasesHandler;
import com.prilerel.apps.ChampCalc.Models.CharData;
import com.prilerel.apps.ChampCalc.Models.ItemTypes;
import com.prilerel.apps.ChampCalc.Preferences.MyPreferenceFragment;
import org.apfloat.Apfloat;
import android.graphics.Color;
import android.text.Spanned;
import android.widget.EditText;
import android.widget.Toast;
import com.prilerel.apps.ChampCalc.Handlers.ExpressionValidation;
import com.prilerel.apps.ChampCalc.Math.Core.Polar;
import com.prilerel.apps.ChampCalc.Math.Helpers.General;
import com.prilerel.apps.ChampCalc.Services.ExpressionFix.EquationFix;
import com.prilerel.apps.ChampCalc.Services.exp4j.ExpressionBuilder;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.prilerel.apps.ChampCalc.Dialogs.NumericKeypadDialog;
import com.prilerel.apps.ChampCalc.Interfaces.ItemChangedInterface;
import com.prilerel.apps.ChampCalc.Interfaces.OnItemRemovedListener;
import com.prilerel.apps.ChampCalc.Interfaces.OnResultUpdateRequiredListener;
import com.prilerel.apps.ChampCalc.Interfaces.SelectItemXOnListInterface;
import com.prilerel.apps.ChampCalc.Math.Helpers.Formatting;
import com.prilerel.apps.ChampCalc.Models.DialogResultCommand;
import com.prilerel.apps.ChampCalc.Services.SwapItemsRecyclerView.helper.OnStartDragListener;
import com.prilerel.apps.ChampCalc.Services.SwapItemsRecyclerView.helper.SimpleItemTouchHelperCallback;
import java.util.concurrent.Semaphore;
import android.text.SpannableString;
import android.widget.AdapterView;
import com.prilerel.apps.ChampCalc.Adapters.SetInVarListAdapter;
import com.prilerel.apps.ChampCalc.Services.ScrollableView.ScrollableTextView;
import androidx.appcompat.widget.AppCompatTextView;
import com.prilerel.apps.ChampCalc.Math.Core.DivisionRemainder;
import com.prilerel.apps.ChampCalc.Math.Core.Fraction;
import com.prilerel.apps.ChampCalc.Math.Core.PrimeFactors;
import com.prilerel.apps.ChampCalc.Math.Core.RomanNumber;
import com.prilerel.apps.ChampCalc.Math.Helpers.ExponentialNotationTrigger;
import com.prilerel.apps.ChampCalc.Math.Helpers.Parsers;
import com.prilerel.apps.ChampCalc.Models.PopupItemsMode;
import com.prilerel.apps.ChampCalc.Services.GraphLib.ComplexPlanPlot;
import com.prilerel.apps.ChampCalc.Services.GraphLib.ComplexRootsPlot;
import com.prilerel.apps.ChampCalc.Services.GraphLib.Graph;
import com.prilerel.apps.ChampCalc.Services.GraphLib.GraphView;
import com.prilerel.apps.ChampCalc.Services.GraphLib.UnitCirclePlot;
import com.prilerel.apps.ChampCalc.Services.ScrollableView.ScrollableNumericView;
import java.util.Arrays;
import org.apfloat.Apcomplex;
import org.apfloat.ApcomplexMath;
import org.apfloat.ApfloatMath;
import org.apfloat.Apint;
import com.prilerel.apps.ChampCalc.Math.BigNBase.BaseSetting;
import android.annotation.SuppressLint;
import android.widget.SearchView;
import com.prilerel.apps.ChampCalc.Adapters.ConstantsExpandableListAdapter;
import java.lang.reflect.Field;
import android.widget.HorizontalScrollView;
import android.widget.Space;
import com.prilerel.apps.ChampCalc.Adapters.ConversionsExpandableListAdapter;
import com.prilerel.apps.ChampCalc.Math.Core.Vinculum;
import android.graphics.Bitmap;
import androidx.cardview.widget.CardView;
import com.prilerel.apps.ChampCalc.Adapters.ShareDialogAdapter;
import com.prilerel.apps.ChampCalc.Handlers.ShareHandler;
import com.prilerel.apps.ChampCalc.Interfaces.OnItemSelectedListener;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.format.DateFormat;
import com.prilerel.apps.ChampCalc.Dialogs.StatisticsDialog;
import com.prilerel.apps.ChampCalc.Models.SpecialCharacters;
import java.util.Date;
import android.view.WindowManager;
import com.prilerel.apps.ChampCalc.Math.BigNBase.BasesNumberRepresentation;
import com.prilerel.apps.ChampCalc.Models.NumberFormat;
import com.prilerel.apps.ChampCalc.Services.Themes.ThemeData;
import com.prilerel.apps.ChampCalc.Services.Themes.Themes;

@SuppressWarnings({"unused","RedundantSuppression","deprecation"})
public class MainActivity extends Activity implements View.OnTouchListener {
    public BodySurfaceView bodySurfaceView = null;
    public DisplayPanelView DisplayPanel = null;
    public RelativeLayout relativeLayout = null;
    public LinearLayout linearLayout = null;
    private final Context context = this;
    private CustomEditText editText = null;
    private ProgressBar progressBar = null;
    private ScrollableResultView resultView = null;

    private Expression expression = null;

    private AudioManager audioManager = null;
    private Vibrator vibrator = null;

    private boolean isResult = false;
    private boolean isCursorVisible = true;
    private boolean isAppRestarted = false;

    private int CursorPosOnResult = 0;

    private volatile SparseIntArray PressedButtonsID = null;
    private volatile SparseArray<PointF> PressedPoints = null;

    private volatile SparseArray<Timer> pressTimer = null;

    ArrayList<VarData> memoryList = null;
    ArrayList<String> expressionList = null;

    ArrayList<String> ConstantsRecent = null;
    ArrayList<String> ConversionsRecent = null;

    MemoryListAdapter memoryListAdapter = null;
    ExpressionListAdapter expressionListAdapter = null;

    private ListView dialogListView = null;
    private RecyclerView memoryRecyclerView = null;
    private RecyclerView expressionRecyclerView = null;

    private ExpandableListView constantsExpListView;
    private ExpandableListAdapter constantsListAdapter;
    private HashMap<String, List<ConstData>> constantsListDataChild;
    private List<String> constantsListDataHeader;
    private HashMap<String, List<ConvData>> conversionsListDataChild;
    private List<String> conversionsListDataHeader;

    private float edittextRatio;

    private ItemTouchHelper mItemTouchHelper;

    private SharedPreferences prefs;

    private boolean isHYP = false;
    private boolean isSHIFT = false;

    private static boolean convertBasesToDecFlag = false;

    private static volatile boolean isCalculatingFinal;

    private boolean addToHistory = true;

    ArrayList<VarDataVal> varsList = new ArrayList<>();

    VarsListAdapter varsListAdapter = null;

    private ConversionToListAdapter conversionToListAdapter = null;

    private final Map<String, BigComplexBoolData> expressionVarsMap = new HashMap<>();

    private final Map<Character, String> expressionVarsLink = new HashMap<>();
    private final Set<String> expressionVarsNames_curr = new HashSet<>();
    private final Map<String, BigComplex> expressionVarsMap_curr = new HashMap<>();

    private InputMethodManager im;

    private int dms_state = 0;

    private volatile int errIndex = -2;

    private volatile AtomicLong resultTaskID = new AtomicLong(0);
    private volatile boolean ignoreEditTextChanges = false;

    private FirstFunc firstFunc = null;

    private boolean ConfigurationChanged = false;

    private volatile HashMap<Long,AsyncResultTask> resultTasksArray = new HashMap<>();

    public int DEFAULT_VIBRATION_TIME = 10;

    private static class BigComplexBoolData{
        public BigComplexBoolData(BigComplex _value, boolean _changeByUser){
            this.value = _value;
            this.changeByUser = _changeByUser;
        }
        public boolean changeByUser;
        public BigComplex value;

    }

    public static volatile int TOP_PANEL_POSITION;
    public static volatile int BOTTOM_PANEL_POSITION;

    private boolean preferenceKeeperIsLoaded = false;

    // Kept in a field because SharedPreferences holds change listeners only weakly; an anonymous
    // listener with no other reference could be garbage-collected and stop receiving changes.
    private final SharedPreferences.OnSharedPreferenceChangeListener listenerPreferences = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
            SharedPreferenceChanged(prefs, key);
        }
    };

    public static int REQUEST_CODE_ASK_PERMISSIONS_SCREENSHOT = 101;
    public static int REQUEST_CODE_ASK_PERMISSIONS_SHARE = 102;

    public static double totalRAM = -1;

    public static float corners_radios = px.SIZE_15;

    public static boolean stopAutoBackspace;
    public static boolean autoBackspaceIsStart;
    public static CountDownTimer autoBackspaceTimer;

    public static boolean isLandscapeMode;

    public static boolean isPolar;

    public static volatile Typeface tfTextFont;
    public static volatile Typeface tfSymbolsFont;

    public static Dialog activeDialog = null;

    // Opens the result dialog or the clipboard dialog when their buttons on the display panel are touched
    View.OnTouchListener onTouchListenerResult = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View view, MotionEvent event) {

            // The dialogs open on the initial press, not on release.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                float Xpos = event.getX(), Ypos = event.getY();

                // A null rect means that button is not on the panel; touches are only handled when
                // at least one of the two exists.
                if (DisplayPanel != null && (DisplayPanel.buttonResultDialogRect != null || DisplayPanel.buttonClipboardDialogRect != null)) {

                    // Reported as a click on every handled down event, before either button is
                    // hit-tested.
                    view.performClick();

                    // Each rect is read once into a local so the null check and the hit-test use
                    // the same object.
                    final Rect buttonResultDialogRect = DisplayPanel.buttonResultDialogRect;
                    Rect buttonClipboardDialogRect = DisplayPanel.buttonClipboardDialogRect;

                    // An error on the display blocks only the result dialog; the clipboard button
                    // below still responds.
                    if (!DisplayPanel.resultHandler.isError() && buttonResultDialogRect!=null) {

                        // After evaluation the final result is shown; otherwise the live preview
                        // of the unfinished expression is used, and the value read below follows
                        // the same choice.
                        String notFinalResultLocal = (isResult)?DisplayPanel.resultHandler.displayedString():DisplayPanel.resultHandler.displayedNotFinalString();
                        notFinalResultLocal = (notFinalResultLocal != null) ? notFinalResultLocal : "";

                        // An empty or missing display string opens no result dialog.
                        if (notFinalResultLocal.length() > 0) {

                            BigComplex resultLocal = (isResult)? DisplayPanel.resultHandler.getResult() : DisplayPanel.resultHandler.getNotFinalResult();

                            // Returning here consumes the touch without reaching the clipboard
                            // hit-test below.
                            if (resultLocal==null)
                                return true;

                            // The rounding adjustment is applied once here, so both the decimal
                            // and the bases dialog open with the same adjusted value.
                            resultLocal = BigComplexMath.toFixedRoundingIssue(resultLocal,0,false);

                            // Bounds are inclusive, so a touch exactly on an edge counts as a hit.
                            if (Xpos >= buttonResultDialogRect.left && Xpos <= buttonResultDialogRect.right &&
                                    Ypos >= buttonResultDialogRect.top && Ypos <= buttonResultDialogRect.bottom) {
                                // Decimal mode sends the full complex value as text together with
                                // the angle unit.
                                if (PreferencesKeeper.baseType == BaseTypes.DEC) {
                                    openResultDialog(resultLocal.toString(DecimalFormatType.native_number,0,false), PreferencesKeeper.baseType, PreferencesKeeper.angleUnit, true);
                                } else {

                                    // In a non-decimal base only the real part is used and its
                                    // fraction is truncated, so 7.9 opens as 7 and any imaginary
                                    // part is dropped.
                                    BigInteger resultLocalBI = resultLocal.re().truncate().toBigInteger();

                                    // A negative integer is passed as its magnitude to the current
                                    // base's negate, so the bases dialog gets that base's form of
                                    // the value instead of a minus-signed BigInteger.
                                    if (resultLocalBI.signum() == -1)
                                        resultLocalBI = PreferencesKeeper.bigNBase.Base(PreferencesKeeper.baseType).negate(resultLocalBI.abs());

                                    openBasesResultDialog(resultLocalBI, null, PreferencesKeeper.baseType);
                                }
                            }
                        }
                    }

                    // Checked independently of the result button, so it also works when the result
                    // is in error or empty.
                    if (buttonClipboardDialogRect != null && Xpos >= buttonClipboardDialogRect.left && Xpos <= buttonClipboardDialogRect.right && Ypos >= buttonClipboardDialogRect.top && Ypos <= buttonClipboardDialogRect.bottom) {
                        openClipboardDialog();
                    }

                    // The down event is consumed whenever a button rect exists, even if the touch
                    // misses both buttons.
                    return true;
                }
            }
            // Other actions, and panels without either button, are left to other handlers.
            return false;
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
        corners_radios = context.getResources().getDimension(R.dimen.calcButtonRadiusCorners);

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
                    KeyPressed(ButtonIDs.MAIN_ARROW_LEFT, false);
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
                        params.rightMargin = (int) (0.75f * edittextHorizontalMargin);
                        params.width = relativeLayout.getWidth();
                        params.topMargin = (int) (0.50f * edittextHorizontalMargin) + TOP_HEIGHT_1;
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

	public void postAfterActivityCreated() {

		DisplayPanel.setPanels();

		boolean restored = DisplayPanel.resultHandler.restoreData(PreferencesKeeper.baseType);

		try {
			// Any failure while loading memory leaves memoryList as it was, or empty if there was
			// none; the calculator still starts.
			ArrayList obj = (ArrayList) Preferences.getStoredData(context, "MemoryHistory");
			memoryList = VarData.getStoredDataArray(obj);
			if (memoryList == null)
				memoryList = new ArrayList<>();

			//check and fix memory bad values
			CheckAndFitCalculatorMemory();
		} catch (Exception ex) {
			if (memoryList == null)
				memoryList = new ArrayList<>();
		}
		LoadCalculatorDataByBases();

		ArrayList obj = null;
		try {
			// If reading fails, obj stays null and is still passed to getStoredDataArray4Vars
			// below.
			obj = (ArrayList) Preferences.getStoredData(context, "Parameters");
		} catch (Exception ex) {
			varsList = new ArrayList<>();
		}
		try {
			varsList = VarDataVal.getStoredDataArray4Vars(obj);
			if (varsList == null)
				varsList = new ArrayList<>();
		} catch (Exception ex) {
		}

		try {
			// Maintain square shape
			RelativeLayout.LayoutParams newLayoutParams = (RelativeLayout.LayoutParams) progressBar.getLayoutParams();
			// Width is set to the bottom panel's height, so the progress bar is square.
			newLayoutParams.height = DisplayPanel.getBottomPanelRect().height();
			newLayoutParams.width = newLayoutParams.height;
			progressBar.setLayoutParams(newLayoutParams);
		} catch (Exception ex) {
		}

		if (restored)
			try {

				if (DisplayPanel.resultHandler == null)
					throw new Exception("");


				boolean cleanDisplay = DisplayPanel.resultHandler.cleanDisplay;
				boolean isResult = DisplayPanel.resultHandler.isFinalResult;
				errIndex = DisplayPanel.resultHandler.errIndex;

				String prevDisplayText = DisplayPanel.resultHandler.displayText;

				if (prevDisplayText == null || prevDisplayText.length() == 0)
					prevDisplayText = "";
				else {
					prevDisplayText = EquationHandler.ReplaceCharsForExpression(prevDisplayText);

					if (!EquationHandler.isCalculatorValidDisplayString(prevDisplayText))
						cleanDisplay = true;
				}

				// Any stored value containing "1" counts as a restart.
				String restarted = prefs.getString("restarted", "0");
				if (restarted == null)
					restarted = "0";
				isAppRestarted = restarted.contains("1");

				if (!cleanDisplay) {

					if (prevDisplayText != null && prevDisplayText.length() > 0) {

						// A restored final result always ends with "=".
						if (isResult && !prevDisplayText.endsWith("="))
							prevDisplayText += "=";

						CustomEditText ed = editText;

						// Set so edit-text change handling skips the programmatic setText; reset
						// in finally even on failure.
						ignoreEditTextChanges = true;
						ed.setText(EquationHandler.getSpannableForDisplay(context, prevDisplayText, false));

						CursorPosOnResult = DisplayPanel.resultHandler.cursorPos;
						// The stored cursor may exceed the restored text; out-of-range values move
						// it to the end.
						if (CursorPosOnResult < 0 || CursorPosOnResult > ed.length())
							CursorPosOnResult = ed.length();
						ed.setSelection(CursorPosOnResult, CursorPosOnResult);

						setDisplayByResultOrError(DisplayPanel.resultHandler.isError(), !isResult, DisplayPanel.resultHandler.getError());

						if (errIndex > 0)
							EquationHandler.selectError(ed, DisplayPanel.resultHandler.errIndex);

						if (isResult) {
							// In result mode the field is unfocusable with the cursor hidden;
							// editing mode re-enables both.
							ed.clearFocus();
							ed.setCursorVisible(false);
							ed.setFocusableInTouchMode(false);
							ed.setFocusable(false);
							isCursorVisible = false;
						} else {
							ed.setFocusableInTouchMode(true);
							ed.setFocusable(true);
							ed.setCursorVisible(true);
							ed.performClick();
							// The selection is set again after performClick so the cursor ends at
							// the restored position.
							ed.setSelection(CursorPosOnResult, CursorPosOnResult);
							isCursorVisible = true;
						}

						this.isResult = isResult;
						isCalculatingFinal = false;
					} else {
						KeyPressed(ButtonIDs.MAIN_C, false);
					}

				} else {
					// Key 2000 is sent whenever the saved display cannot be shown as is.
					KeyPressed(ButtonIDs.MAIN_C, false);
				}
			} catch (Exception e) {
				//clean all
				KeyPressed(ButtonIDs.MAIN_C, false);
			} finally {
				ignoreEditTextChanges = false;
			}
		else
			editText.requestFocus();

		editText.stopMarks = false;
		if (editText.getText() != null
				&& editText.getText().length() > 0
				&& !DisplayPanel.resultHandler.isError()) {
			EquationHandler.selectParenthesesByCursor(editText, editText.getSelectionStart(), errIndex, isResult);
		}
	}

	@Override
	protected void onDestroy() {
		EquationHandler.selectParenthesesByCursor(editText, -99, errIndex, isResult);

		if (editText != null)
			editText.stopMarks = true;

		PreferencesKeeper.isActivityLoaded = false;

		//save all calculator data in its current state before back ground
		saveBeforeSendToBackground();

		//release key press timers
		ReleasePressTimers();

		RemoveCalculationTasksOnBackground();

		if (prefs != null)
			prefs.unregisterOnSharedPreferenceChangeListener(listenerPreferences);

		super.onDestroy();
	}

	@Override
	protected void onPause() {
		EquationHandler.selectParenthesesByCursor(editText, -99, errIndex, isResult);

		saveBeforeSendToBackground();

		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();

		try {
			if (!AppHandler.isWelcomeScreenAccepted(this))
				startActivity(new Intent(this, WelcomeActivity.class));
		} catch (Exception ex) {
		}

		if (!isResult)
			editText.stopMarks = false;

		try {
			if (editText != null && (!isResult || errIndex >= 0) && editText.getText() != null) {
				if (!editText.getText().toString().isEmpty())
					EquationHandler.selectParenthesesByCursor(editText, editText.getSelectionStart(), errIndex, isResult);
			}
		} catch (Exception ignored) {
		}

		// Warms the Gamma cache off the UI thread by computing factorial(0.5) to 50 digits, so the
		// first user calculation does not pay for it.
		if (!Gamma.isCacheCreated())
			new Thread(new Runnable() {
				@Override
				public void run() {
					Gamma.factorial(new BigDecimal("0.5"), new MathContext(50, RoundingMode.HALF_EVEN));
				}
			}).start();
	}

	@Override
	public void onBackPressed() {
		editText.stopMarks = true;
		//minimize app
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInMultiWindowMode())
			finish();
		else
			moveTaskToBack(true);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		try {
			ConfigurationChanged = true;
			// The open dialog is cancelled before recreate() so it is not left tied to the old
			// window.
			if (MainActivity.activeDialog != null)
				activeDialog.cancel();
		} catch (Exception ex) {
		}

		try {
			isLandscapeMode = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
		} catch (Exception ex) {
			isLandscapeMode = false;
		}

		GraphicsHandler.initialize(context);

		recreate();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Lets the recreated activity know it came from a configuration change.
		outState.putBoolean("ConfigurationChanged", ConfigurationChanged);
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		int pointerIndex = event.getActionIndex();

		int pointerId = event.getPointerId(pointerIndex);


		int actionCode = MotionEventCompat.getActionMasked(event);

		final Handler h = new Handler();
		switch (actionCode) {
			// ACTION_DOWN deliberately falls through: the first finger clears any state left from
			// the previous gesture, then is handled like any later pointer.
			case MotionEvent.ACTION_DOWN:

				ReleasePressTimers();

				PressedButtonsID.clear();
				PressedPoints.clear();
			case MotionEvent.ACTION_POINTER_DOWN:

				float x = event.getX(pointerIndex);
				float y = event.getY(pointerIndex);

				int relatedButtonID = bodySurfaceView.buttons.getButtonByPosition(x, y);

				if (relatedButtonID > 0) {
					// One button held by two fingers is treated as a single press; the second
					// finger is ignored.
					if (PressedButtonsID.indexOfValue(relatedButtonID) >= 0)
						return false;// not treat same button twice

					PressedButtonsID.put(pointerId, relatedButtonID);

					PressedPoints.put(pointerId, new PointF(x, y));

					final ButtonX button = bodySurfaceView.buttons.getButton(relatedButtonID);

					// A disabled button still shows as pressed when it has a long-press action, so
					// that action can still be reached.
					if (button.isDisabled() && !button.getLongPressEnabled()) //call for long press response if enabled
						return false;

					button.setStatus(ButtonX.ButtonStatus.pressed);
					bodySurfaceView.invalidate(button.getBounds());

					if (PreferencesKeeper.keyboard_vibration_feedback)
						if (vibrator != null && vibrator.hasVibrator())
							vibrator.vibrate(PreferencesKeeper.keyboard_vibration_duration2 == 0 ? DEFAULT_VIBRATION_TIME : PreferencesKeeper.keyboard_vibration_duration2);

					if (relatedButtonID == ButtonIDs.MAIN_BACKSPACE && !autoBackspaceIsStart) {
						try {
							if (autoBackspaceTimer != null)
								autoBackspaceTimer.cancel();
						} catch (Exception ex) {
						}

						stopAutoBackspace = false;

						try {
							// Auto-repeat backspace: after a 1000 ms hold it sends key 2002 every
							// 100 ms, for at most 200000 ms (2000 repeats).
							autoBackspaceTimer = new CountDownTimer(200000, 100) {
								public void onTick(long millisUntilFinished) {
									if (stopAutoBackspace) {
										cancel();
										stopAutoBackspace = false;
									} else if (editText.getText() != null && editText.getSelectionStart() > 0 && editText.getText().toString().length() > 0) {
										KeyPressed(ButtonIDs.MAIN_BACKSPACE, false);
										if (PreferencesKeeper.keyboard_vibration_feedback)
											if (vibrator != null && vibrator.hasVibrator())
												vibrator.vibrate(PreferencesKeeper.keyboard_vibration_duration2 == 0 ? DEFAULT_VIBRATION_TIME : PreferencesKeeper.keyboard_vibration_duration2);
									} else
										autoBackspaceTimer.cancel();
								}

								public void onFinish() {
									stopAutoBackspace = false;
								}
							};

							final Runnable r = new Runnable() {
								public void run() {
									if (!stopAutoBackspace)
										autoBackspaceTimer.start();

									autoBackspaceIsStart = false;
								}
							};

							// autoBackspaceIsStart blocks a second hold from queuing another start
							// while the 1 s delay is pending.
							if (!stopAutoBackspace) {
								autoBackspaceIsStart = true;
								h.postDelayed(r, 1000);
							}
						} catch (Exception ex) {
						}
					}
					// The long-press timer fires first after long_press_duration, then every 100
					// ms; TimerMethod removes it on its first run.
					if (!isSHIFT && button.getLongPressEnabled()) {
						pressTimer.put(pointerId, new Timer());
						pressTimer.get(pointerId).schedule(new TimerTask() {
							@Override
							public void run() {
								TimerMethod(pointerId);
							}

						}, PreferencesKeeper.long_press_duration, 100);//100 millis period
					}
				} else
					return false;
				return true;

			case MotionEvent.ACTION_POINTER_UP:
			case MotionEvent.ACTION_UP:

			case MotionEvent.ACTION_CANCEL:

				// The key is sent on release, not on press, so sliding off a button in ACTION_MOVE
				// cancels it.
				if (actionCode == MotionEvent.ACTION_UP)
					view.performClick();

				try {
					// Any finger lifting stops auto-repeat backspace.
					stopAutoBackspace = true;
					if (autoBackspaceTimer != null)
						autoBackspaceTimer.cancel();
				} catch (Exception ex) {
				}

				//clean TIMERS
				RemovePressTimer(pointerId);

				int buttonID = PressedButtonsID.get(pointerId, 0);

				// A zero ID means the press was already consumed by a long press or by sliding
				// off, so no key is sent.
				if (buttonID > 0) {
					PressedButtonsID.delete(pointerId);

					KeyPressed(buttonID, false);

					if (audioManager != null && PreferencesKeeper.keyboard_sound_feedback2)
						audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK, 0.5f); // sound feedback

					ReleaseButton(buttonID);
				}

				return true;

			case MotionEvent.ACTION_MOVE:

				int pointerNumber = event.getPointerCount();

				// find the first pointer whose position changed
				int i;
				for (i = 0; i < pointerNumber; i++) {
					float ix = event.getX(i);
					float iy = event.getY(i);

					PointF iPoint = PressedPoints.get(event.getPointerId(i));
					if (iPoint != null && (iPoint.x != ix || iPoint.y != iy)) {
						break;
					}
				}

				if (i == pointerNumber) return true;//no movement

				if (PressedPoints != null && PressedPoints.size() != 0) {
					int movedPointerId = event.getPointerId(i);

					x = event.getX(i);

					y = event.getY(i);

					PressedPoints.put(movedPointerId, new PointF(x, y));

					buttonID = PressedButtonsID.get(movedPointerId, 0);

					relatedButtonID = bodySurfaceView.buttons.getButtonByPosition(x, y);

					// Only a move off the pressed button cancels it; moves within the same button
					// keep it pressed.
					if (buttonID > 0) { //was pressed

						if (relatedButtonID > 0) {

							if (buttonID == relatedButtonID)
								return true;
						}

						ButtonX button = bodySurfaceView.buttons.getButton(buttonID);
						if (button != null) {
							button.setStatus(ButtonX.ButtonStatus.normal);
							bodySurfaceView.invalidate(button.getBounds());
						}
						// Dropping the pointer here means its later ACTION_UP sends no key.
						PressedButtonsID.delete(movedPointerId);

						RemovePressTimer(movedPointerId);
					} else
						RemovePressTimer(movedPointerId);
				}

				return true;
		}
		return true;
	}


	private void ReleaseButton(final int relatedButtonID) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				final Handler h = new Handler();
				final Runnable r = new Runnable() {
					public void run() {
						ButtonX button = bodySurfaceView.buttons.getButton(relatedButtonID);
						button.setStatus(button.isDisabled() ? ButtonX.ButtonStatus.disabled : ButtonX.ButtonStatus.normal);
						bodySurfaceView.invalidate(button.getBounds());
					}
				};
				// The 50 ms delay keeps the pressed state on screen briefly after a quick tap; a
				// disabled button goes back to its disabled look.
				h.postDelayed(r, 50);
			}
		});
	}

	/**
	 * Runs on the Timer thread; any UI work must go through runOnUiThread.
	 */
	private void TimerMethod(final int pointerID) {

		// This method is called directly by the timer
		// and runs in the same thread as the timer.

		// We call the method that will work with the UI
		// through the runOnUiThread method.
		runOnUiThread(new RunnableWithID(pointerID) {
			@Override
			public void run() {
				// The timer is removed first, so the long-press action fires once per hold.
				RemovePressTimer(pointerID);

				if (PressedButtonsID == null || PressedButtonsID.size() <= 0)
					return;

				int buttonID = PressedButtonsID.get(pointerID, 0);

				if (buttonID <= 0)
					return;

				ButtonX button = bodySurfaceView.buttons.getButton(buttonID);

				if (button == null)
					return;

				int secButtonID = button.getSecButtonID();
				if (secButtonID > 0) {
					button.setStatus(ButtonX.ButtonStatus.normal);
					bodySurfaceView.invalidate(button.getBounds());

					// Removing the pointer stops ACTION_UP from also sending the primary key after
					// the secondary one.
					PressedButtonsID.delete(pointerID);

					KeyPressed(secButtonID, true);

					if (PreferencesKeeper.keyboard_vibration_feedback)
						if (vibrator != null && vibrator.hasVibrator())
							vibrator.vibrate(PreferencesKeeper.keyboard_vibration_duration2 == 0 ? DEFAULT_VIBRATION_TIME : PreferencesKeeper.keyboard_vibration_duration2);

					if (audioManager != null && PreferencesKeeper.keyboard_sound_feedback2)
						audioManager.playSoundEffect(AudioManager.FX_KEYPRESS_STANDARD, 0.8f); // sound feedback
				}
			}
		});
	}

    /**
     * Handles one key press by its ID. The ID may be rewritten on the way (SHIFT, HYP,
     * degree/minute/second, C after a result), and every later check sees the rewritten value.
     */
    private void KeyPressed(int KeyID, boolean ForceNumber) {
        // A pending SHIFT is used up by any key but SHIFT itself. The key is mapped to its
        // button's second ID when that ID is positive.
        if (KeyID != ButtonIDs.MAIN_SHIFT)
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
        if (KeyID == ButtonIDs.MAIN_DEC && PreferencesKeeper.baseType == BaseTypes.DEC) return;
        if (KeyID == ButtonIDs.MAIN_HEX && PreferencesKeeper.baseType == BaseTypes.HEX) return;
        if (KeyID == ButtonIDs.MAIN_BIN && PreferencesKeeper.baseType == BaseTypes.BIN) return;
        if (KeyID == ButtonIDs.MAIN_OCT && PreferencesKeeper.baseType == BaseTypes.OCT) return;
        // True only when a final, error-free result is on screen.
        boolean fromResult = isResult && DisplayPanel.resultHandler.isFinalResult && !DisplayPanel.resultHandler.isError();
        String txt = editText.getText().toString();

        editText.setFocusableInTouchMode(true);
        editText.setFocusable(true);
        editText.requestFocus();
        editText.stopMarks = true;
        int selection_start = editText.getSelectionStart();
        // '=' with no result and no text: there is nothing to evaluate.
        boolean ignoreCalc = KeyID == ButtonIDs.MAIN_EQUAL && !isResult && txt.length() == 0;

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
                if (KeyID == ButtonIDs.MAIN_ARROW_LEFT || KeyID == ButtonIDs.MAIN_ARROW_RIGHT || KeyID == ButtonIDs.MAIN_BACKSPACE)
                    DisplayPanel.clearDisplay(resultView);
            switch (KeyID) {
                case ButtonIDs.MAIN_ARROW_LEFT:
                case ButtonIDs.MAIN_ARROW_RIGHT:
                case ButtonIDs.MAIN_ARROW_LEFT_MOST:
                case ButtonIDs.MAIN_ARROW_RIGHT_MOST:
                case ButtonIDs.MAIN_ARROW_TOP:
                case ButtonIDs.MAIN_ARROW_BOTTOM:
                case ButtonIDs.MAIN_BACKSPACE:
                case ButtonIDs.MAIN_OFF:
                case ButtonIDs.MAIN_OFF_NOTICE:
                case ButtonIDs.MAIN_MEMORY_STORE:
                case ButtonIDs.MAIN_MEMORY_MENU:
                case ButtonIDs.MAIN_EQUAL:
                case ButtonIDs.MAIN_STATISTIC_DIALOG:
                case ButtonIDs.MAIN_VARS_DIALOG:
                case ButtonIDs.MAIN_FMEM_DIALOG:
                case ButtonIDs.MAIN_SHARE:
                case ButtonIDs.MAIN_HELP:
                case ButtonIDs.MAIN_BASES_CONFIGURATION:
                case ButtonIDs.MAIN_BUTTONS_RESIZE:
                case ButtonIDs.MAIN_HYP:
                case ButtonIDs.MAIN_SHIFT:
                case ButtonIDs.MAIN_DRG:
                case ButtonIDs.MAIN_CONV_DRG:
                case ButtonIDs.MAIN_ANS_VAL:
                case ButtonIDs.MAIN_OPTIONS:
                case ButtonIDs.MAIN_POLAR:
                case ButtonIDs.MAIN_CONSTANTS:
                case ButtonIDs.MAIN_CONVERSIONS:
                    // The break sits inside this if, so when ignoreCalc is true ('=' on an empty
                    // expression with no result) control falls through to default and the display
                    // is cleared.
                    if (!ignoreCalc) {
                        if (isResult && (KeyID == ButtonIDs.MAIN_ARROW_LEFT || KeyID == ButtonIDs.MAIN_ARROW_RIGHT || KeyID == ButtonIDs.MAIN_ARROW_LEFT_MOST || KeyID == ButtonIDs.MAIN_ARROW_RIGHT_MOST || KeyID == ButtonIDs.MAIN_ANS
                                || KeyID == ButtonIDs.MAIN_EQUAL || KeyID == ButtonIDs.MAIN_BACKSPACE)) {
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
                            if (KeyID == ButtonIDs.MAIN_BACKSPACE) KeyID = ButtonIDs.MAIN_ARROW_LEFT;
                            // In automatic mode the final result is shown again as a live result
                            // once editing resumes.
                            if (PreferencesKeeper.calculator_automatic_calculation_mode && KeyID != ButtonIDs.MAIN_EQUAL) {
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
                    if (!ignoreCalc && (cd == null || KeyID == ButtonIDs.MAIN_ANS || (cd.type() != ItemTypes.Operators && cd.type() != ItemTypes.PostfixOperators))) {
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
        if (KeyID == ButtonIDs.UNARY_MINUS && selection_start > 0 && (selection_start - 1) < txt.length()) {
            Character c = Character.valueOf(txt.charAt(selection_start - 1));
            if (c.equals('±')) {
                RemoveCharacterFromEditText(editText, selection_start - 1, '±');
                // -1 reaches the default case of the switch below, but insertion needs KeyID > 0,
                // so nothing is inserted.
                KeyID = -1;
            }
        }

        //an e right before the cursor is removed instead of inserting the key
        if (KeyID == ButtonIDs.GENERAL_EXP && selection_start > 0 && (selection_start - 1) < txt.length()) {
            Character c = Character.valueOf(txt.charAt(selection_start - 1));
            if (c.equals('e')) {
                RemoveCharacterFromEditText(editText, selection_start - 1, 'e');
                KeyID = -1;
            }
        }

        //wraps the number inside the expression with vinculum brackets
        if (KeyID == ButtonIDs.NUMBERS_MAIN_VINCULUM) {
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
        if (KeyID == ButtonIDs.MAIN_DMS) { //degree/minute/second button cycles through its three marks
            ++dms_state;
            if (dms_state > 3) dms_state = 1;
            if (dms_state == 2)
                KeyID = ButtonIDs.MAIN_DMS_M;
            else if (dms_state == 3)
                KeyID = ButtonIDs.MAIN_DMS_S;
            else
                KeyID = ButtonIDs.MAIN_DMS_D;
            if (selection_start > 0) {
                Character c = txt.charAt(selection_start - 1);
                if (c.equals('Ŷ')) {
                    RemoveCharacterFromEditText(editText, selection_start - 1, 'Ŷ');
                    KeyID = ButtonIDs.MAIN_DMS_M;
                    dms_state = 2;
                } else if (c.equals('\'')) {
                    RemoveCharacterFromEditText(editText, selection_start - 1, '\'');
                    KeyID = ButtonIDs.MAIN_DMS_S;
                    dms_state = 3;
                } else if (c.equals('"')) {
                    RemoveCharacterFromEditText(editText, selection_start - 1, '"');
                    KeyID = ButtonIDs.MAIN_DMS_D;
                    dms_state = 1;
                }
            }
        }

        //the key is ignored right after '<'
        if (KeyID == ButtonIDs.OPER_POLAR && selection_start > 0 && txt.length() > 0) {
            Character c = Character.valueOf(txt.charAt(selection_start - 1));
            if (c.equals('<')) {
                KeyID = -1;
            }
        }

        //the key is ignored right after a decimal separator
        if (KeyID == ButtonIDs.GENERAL_DECIMAL_POINT && selection_start > 0 && txt.length() > 0) {
            Character c = txt.charAt(selection_start - 1);
            if (c.equals('.') || c.equals(',')) KeyID = -1;
        }

        boolean insertCharacter = false;
        int id;
        switch (KeyID) {
            case ButtonIDs.MAIN_BASES_CONFIGURATION:
                MyPreferenceFragment.OpenBasesConfigurationDialog(this, DisplayPanel.getBottomPanelRect().bottom + px.SIZE_35);
                break;
            case ButtonIDs.MAIN_MEMORY_STORE:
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
            case ButtonIDs.MAIN_FMEM_DIALOG:
                openFMemDialog();
                break;
            case ButtonIDs.MAIN_STATISTIC_DIALOG:
                openStatisticsDialog();
                break;
            case ButtonIDs.MAIN_VARS_DIALOG:
                openVariablesDialog();
                break;
            case ButtonIDs.MAIN_HELP:
                MyPreferenceFragment.openHelpDialog(context);
                break;
            case ButtonIDs.MAIN_SHARE:
                openShareDialog();
                break;
            case ButtonIDs.MAIN_OFF:
                // When the preference is set, the app exits fully: finishAndRemoveTask from API
                // 21, finish below that, then System.exit. Otherwise the task only moves to the
                // back. Both paths return before the tail of this method.
                AppHandler.CheckAndCleanRecentAndDisplayMemory(context, DisplayPanel.resultHandler, editText, resultView, isAppRestarted);
                if (PreferencesKeeper.calculator_shutdown_button_off_behaviour) {
                    saveBeforeSendToBackground();
                    RemoveCalculationTasksOnBackground();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                        finishAndRemoveTask();
                    else
                        finish();
                    System.exit(0);
                } else
                    moveTaskToBack(true);
                return;
            case ButtonIDs.MAIN_OFF_NOTICE:
                notifyMessage("Hold down the power button to shut down");
                break;
            case ButtonIDs.MAIN_C: //CA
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
            case ButtonIDs.MAIN_BACKSPACE: //C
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
            case ButtonIDs.MAIN_EQUAL: //=
                // Missing closing parentheses are appended to the field, but history below
                // receives txt as read at the start of this method, without them.
                if (PreferencesKeeper.calculator_parentheses_autocomplete) {
                    String missingParentheses = AppHandler.getMissingRightParentheses(txt);
                    if (!missingParentheses.isEmpty()) {
                        Spannable spannable = EquationHandler.getSpannableForDisplay(context, missingParentheses);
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
            case ButtonIDs.MAIN_MEMORY_MENU:
                openMemoryPopupWindow();
                break;
            case ButtonIDs.MAIN_ARROW_LEFT: //Left
                // When the cursor is hidden (after '='), the first Left only shows it without
                // moving. The new position is clamped to 0.
                id = editText.getSelectionStart() - (isCursorVisible ? 1 : 0);
                if (id < 0) id = 0;
                editText.setSelection(id, id);
                editText.setCursorVisible(true);
                isCursorVisible = true;
                break;
            case ButtonIDs.MAIN_ARROW_RIGHT: //Right
                // As with Left, the first press after '=' only shows the cursor; the position is
                // clamped to the text length.
                id = editText.getSelectionStart() + (isCursorVisible ? 1 : 0);
                if (id > editText.length()) id = editText.length();
                editText.setSelection(id, id);
                editText.setCursorVisible(true);
                isCursorVisible = true;
                break;
            case ButtonIDs.MAIN_ARROW_LEFT_MOST: //Home
                editText.setSelection(0, 0);
                editText.setCursorVisible(true);
                isCursorVisible = true;
                break;
            case ButtonIDs.MAIN_ARROW_RIGHT_MOST: //End
                id = editText.length();
                editText.setSelection(id, id);
                editText.setCursorVisible(true);
                isCursorVisible = true;
                break;
            case ButtonIDs.MAIN_ARROW_TOP: //PrevHistory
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
            case ButtonIDs.MAIN_ARROW_BOTTOM: //NextHistory
                String nextHistory = DisplayPanel.resultHandler.getNextHistory();
                if (nextHistory != null && nextHistory.endsWith("="))
                    nextHistory = nextHistory.substring(0, nextHistory.length() - 1);
                setDisplayText(nextHistory, true);
                break;
            case ButtonIDs.MAIN_CONVERSIONS:
                openConversionsDialog();
                break;
            case ButtonIDs.MAIN_CONV_DRG:
                openDRGConvDialog();
                break;
            case ButtonIDs.MAIN_DRG: //DRG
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
            case ButtonIDs.MAIN_HYP: //HYP
                isHYP = !isHYP;
                DisplayPanel.setHYP(isHYP);
                DisplayPanel.invalidate();
                break;
            case ButtonIDs.MAIN_CONSTANTS:
                openConstantsDialog();
                break;
            case ButtonIDs.MAIN_POLAR: //POL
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
            case ButtonIDs.MAIN_BUTTONS_RESIZE: //Big Keys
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
            case ButtonIDs.TEN_POWER_X:
                // These key sequences run through this method recursively, so each step gets the
                // full handling, including HYP auto-release and parentheses highlighting.
                KeyPressed(ButtonIDs.NUMBERS_1, false);
                KeyPressed(ButtonIDs.NUMBERS_0, false);
                KeyPressed(ButtonIDs.OPER_POWER_XY, false);
                break;
            case ButtonIDs.E_POWER_X:
                KeyPressed(ButtonIDs.CONST_E, false);
                KeyPressed(ButtonIDs.OPER_POWER_XY, false);
                break;
            case ButtonIDs.MAIN_DEC: //dec
                SelectBase(BaseTypes.DEC, fromResult, true);
                break;
            case ButtonIDs.MAIN_HEX: //hex
                SelectBase(BaseTypes.HEX, fromResult, true);
                break;
            case ButtonIDs.MAIN_BIN: //bin
                SelectBase(BaseTypes.BIN, fromResult, true);
                break;
            case ButtonIDs.MAIN_OCT: //oct
                SelectBase(BaseTypes.OCT, fromResult, true);
                break;
            case ButtonIDs.FUNC_SIN: //sin
                // With HYP on, each of these keys inserts its paired ID (4011–4016) instead.
                if (isHYP) KeyID = ButtonIDs.FUNC_SINH;
                insertCharacter = true;
                break;
            case ButtonIDs.FUNC_COS: //cos
                if (isHYP) KeyID = ButtonIDs.FUNC_COSH;
                insertCharacter = true;
                break;
            case ButtonIDs.FUNC_TAN: //tan
                if (isHYP) KeyID = ButtonIDs.FUNC_TANH;
                insertCharacter = true;
                break;
            case ButtonIDs.FUNC_ASIN: //asin
                if (isHYP) KeyID = ButtonIDs.FUNC_ASINH;
                insertCharacter = true;
                break;
            case ButtonIDs.FUNC_ACOS: //acos
                if (isHYP) KeyID = ButtonIDs.FUNC_ACOSH;
                insertCharacter = true;
                break;
            case ButtonIDs.FUNC_ATAN: //atan
                if (isHYP) KeyID = ButtonIDs.FUNC_ATANH;
                insertCharacter = true;
                break;
            case ButtonIDs.MAIN_ANS_VAL: //ANS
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
            case ButtonIDs.MAIN_OPTIONS:
                // Button 2002 is reset to normal before the preference screen opens. The return
                // skips the tail of this method.
                ButtonX backspaceButton = bodySurfaceView.buttons.getButton(ButtonIDs.MAIN_BACKSPACE);
                backspaceButton.setStatus(ButtonX.ButtonStatus.normal);
                bodySurfaceView.invalidate(backspaceButton.getBounds());
                startActivity(new Intent(context, Preferences.class));
                return;
            case ButtonIDs.MAIN_SHIFT: //SHIFT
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
        if (PreferencesKeeper.calculator_auto_release_hyp_button && isHYP && KeyID != ButtonIDs.MAIN_HYP && KeyID != ButtonIDs.MAIN_SHIFT) {
            KeyPressed(ButtonIDs.MAIN_HYP, false);
        }
        // stopMarks, set at the start, stays set after '=' and while a result is shown.
        if (KeyID != ButtonIDs.MAIN_EQUAL && !isResult) {
            editText.stopMarks = false;
        }

        // Parentheses highlighting is skipped for the listed dialog and mode keys, and for '='
        // when the result is an error. After '=', or while a result is shown, -1 is passed as the
        // position.
        if (KeyID != ButtonIDs.MAIN_FMEM_DIALOG && KeyID != ButtonIDs.MAIN_STATISTIC_DIALOG && KeyID != ButtonIDs.MAIN_VARS_DIALOG && KeyID != ButtonIDs.MAIN_HELP && KeyID != ButtonIDs.MAIN_SHARE &&
                KeyID != ButtonIDs.MAIN_C && KeyID != ButtonIDs.MAIN_ARROW_BOTTOM && KeyID != ButtonIDs.MAIN_ARROW_TOP && KeyID != ButtonIDs.MAIN_POLAR && KeyID != ButtonIDs.MAIN_CONV_DRG &&
                KeyID != ButtonIDs.MAIN_DRG && KeyID != ButtonIDs.MAIN_CONSTANTS && KeyID != ButtonIDs.MAIN_BUTTONS_RESIZE &&
                KeyID != ButtonIDs.MAIN_MEMORY_MENU && KeyID != ButtonIDs.MAIN_MEMORY_STORE && KeyID != ButtonIDs.MAIN_SHIFT && (!DisplayPanel.resultHandler.isError() || KeyID != ButtonIDs.MAIN_EQUAL)) {
            id = (KeyID != ButtonIDs.MAIN_EQUAL && !isResult) ? editText.getSelectionStart() : -1;
            EquationHandler.selectParenthesesByCursor(editText, id, errIndex, ignoreCalc);
        }
    }

//=====================================================================
	
	private void SelectBase(BaseTypes baseType,boolean copyResultToDisplay,boolean keepCurrentValue){
		
		// Selecting the current base does nothing.
		if (baseType == PreferencesKeeper.baseType) return;
		
		// Data is saved only when leaving DEC for another base.
		if (baseType != BaseTypes.DEC && PreferencesKeeper.baseType == BaseTypes.DEC)
			saveBeforeSendToBackground();
		
		// The old base is kept so the value on screen can be read as a signed number of that base.
		PreferencesKeeper.prevBaseType = PreferencesKeeper.baseType;
		PreferencesKeeper.baseType = baseType;
		
	    LoadCalculatorDataByBases();		
	    

		DisplayPanel.invalidate();
	    
	    if (baseType == BaseTypes.DEC)
	    	bodySurfaceView.initButtons();
	    else
		    bodySurfaceView.initButtons_Bases();
	    
	    bodySurfaceView.invalidate();
	    
	    DisplayPanel.resultHandler.LoadExpressionHistory();
	    
	    DisplayPanel.resultHandler.setHistoryToEnd();
	    
	    if (!keepCurrentValue){
	    	KeyPressed(ButtonIDs.MAIN_C,false);
	    	return;
	    }
	    
	    // History is off only for this call; the flag tells the background task to convert the
	    // next result to decimal.
	    if (copyResultToDisplay){
	 	   addToHistory = false;
	 	   if (baseType == BaseTypes.DEC) convertBasesToDecFlag = true;
	 	   // Moving to DEC, or a real ANS, sends 2001; a complex ANS in another base sends 2000.
	 	   boolean isInt = baseType == BaseTypes.DEC || DisplayPanel.resultHandler.getANS().isReal();
	 	   KeyPressed(isInt ? ButtonIDs.MAIN_EQUAL : ButtonIDs.MAIN_C,false);
	  	   addToHistory = true;
	  	   return;
	    }
	    
	    // The value is taken before KeyPressed runs.
	    BigComplex x = DisplayPanel.resultHandler.getNotFinalResult();
	    
	    KeyPressed(ButtonIDs.MAIN_C,false);
	    
	    if (x == null) return;
	    
	    try{
	    
	    if (x.isReal()){
	    	BigInteger rawIntValue = BigComplexMath.toFixedRoundingIssue(x.re(), 0, false).truncate().toBigInteger();
	    	BigInteger signedIntValue = rawIntValue;
	    	
	    	// A raw integer from a non-DEC base is read as signed there; any failure becomes that
	    	// base's overflow error.
	    	if (PreferencesKeeper.prevBaseType != BaseTypes.DEC) {
	    		try{		    			
	    			signedIntValue = PreferencesKeeper.bigNBase.Base(PreferencesKeeper.prevBaseType).signedToNegative(rawIntValue, true);
	    		}catch(Exception e) {
	    			throw new ArithmeticException("*" + BasesHandler.getOVERFLOW_EXCEPTION(PreferencesKeeper.prevBaseType));
	    		}
	    	}
	    	
		    String resultString = "";
		    
		    if (baseType != BaseTypes.DEC){
		    	//check overflow error
		    	try{
			    	if (PreferencesKeeper.bigNBase.Base(baseType).isNumberOverflow(signedIntValue, false))
			    		throw new ArithmeticException("*" + BasesHandler.getOVERFLOW_EXCEPTION(baseType));
		    	
		    		resultString = PreferencesKeeper.bigNBase.Base(baseType).toNBaseString(signedIntValue,baseType);
		    		// The previous base is updated only after a successful conversion.
		    		PreferencesKeeper.prevBaseType = baseType;
	    			addItemToDisplay(resultString); 
	    			
	    		}catch (Exception e){
	    			throw new ArithmeticException("*" + BasesHandler.getOVERFLOW_EXCEPTION(baseType));	
	    		}
		    	
		    }
		    else{
		    	resultString = EquationHandler.toCalculatorDisplayString(new BigComplex(new Apfloat(signedIntValue),BigComplexMath.APFLOAT_ZERO).toString(DecimalFormatType.native_number),true,true,baseType);
		    	PreferencesKeeper.prevBaseType = baseType;
	    	    if (resultString!= null &&  resultString.length() > 0)
	    	    	addItemToDisplay(resultString);
		    }
		    
	    	DisplayPanel.invalidate();
	    }
	    
	    }catch (Exception e){
	    	String errormsg = e.getMessage() != null ? e.getMessage() : "Syntax error";
	    	// Messages longer than 3 characters that start with '*' are shown without the star;
	    	// all others show "Syntax error".
	    	boolean customError = errormsg.length() > 3 && errormsg.startsWith("*") ;
	    	DisplayPanel.setError("Error: " + (customError ? errormsg.substring(1) : "Syntax error"));
	    	setDisplayByResultOrError(DisplayPanel.resultHandler.isError(), false, DisplayPanel.resultHandler.getError());
	    }
	}
	
	  //------------------------------------------------------------------------  
	  private void storeValueInMemory(Object value,boolean polarView,BaseTypes baseType, String title){
		  
		  String result = null;
		  BigComplex x = null;
		  
		  if (value == null) return;
		  
		  // Polar form is kept only in DEC.
		  if (baseType != BaseTypes.DEC) polarView = false;
		  
		  try{
		  
			  if (value.getClass().equals(String.class)){
				  result = (String)value;
			  }
			  else if (value.getClass().equals(BigComplex.class)){
			      if (polarView && baseType == BaseTypes.DEC){
			    	  Polar p = Polar.toPolar((BigComplex)value);
			    	  result = p.toString(DecimalFormatType.native_number);
			      }
			      else{
			    	  x = (BigComplex)value;
				      if (baseType != BaseTypes.DEC){
				    	  BigInteger signAndValue = x.re().truncate().toBigInteger();
				    	  // A negative integer is stored in the base's own negative form of its
				    	  // absolute value.
				    	  if (signAndValue.signum() == -1) signAndValue = PreferencesKeeper.bigNBase.Base(baseType).negate(signAndValue.abs());
				    	  x = new BigComplex(new Apfloat(signAndValue));
				      }
				      result = x.toString(DecimalFormatType.native_number);
			      }
			  }
			  else if (value.getClass().equals(Polar.class)){
				    Polar p = (Polar)value;
			    	result = p.toString(DecimalFormatType.native_number);
			  }
			  else{
				  // Unsupported types reach the empty catch, so nothing is stored or shown.
				  throw new Exception("");
			  }
			  VarData lastMemory = null;
			  // Index 0 is the newest entry; duplicates are checked only against it, by value,
			  // polar flag and base.
			  if (memoryList.size() > 0) lastMemory = memoryList.get(0);
		      //save
			   if (lastMemory == null || memoryList.size() == 0 || lastMemory.polarView != polarView
					   || !lastMemory.value.equals(result) || lastMemory.baseType != baseType){
		    	  //remove last value if needed
		    	  if (memoryList.size() > 0 && memoryList.size() >= PreferencesKeeper.calculator_memory_history_size)
		    		  	memoryList.remove(memoryList.size() - 1);
				  memoryList.add(0,new VarData(null, result, polarView, PreferencesKeeper.angleUnit, baseType));
				  
				  // The whole list is stored after every addition.
				  Preferences.storeData(context, "MemoryHistory", VarData.storeDataArray(memoryList));
				  notifyMessage(title + " added");
			   }
		       else{
		    	   notifyMessage(title + " already exists!");		    	   
		       }
				  			
		  }catch (Exception e) {
		  }
		  
	  }

	  //------------------------------------------------------------------------

	private void Apply_InsertCharacter(int code){
		  CharData charData = EquationHandler.getCharData(code);
		  if (charData == null) throw new RuntimeException("Invalid display character found");
		  int cursorPos = editText.getSelectionStart();
		  String inputStr =  editText.getText() != null ? editText.getText().toString() : "";
		  StringBuilder str = new StringBuilder(inputStr);
		  if (cursorPos >= str.length()) 
			  str.append(charData.displayChar());
		  else
			  str.insert(cursorPos, charData.displayChar());
		  editText.setText(EquationHandler.getSpannableForDisplay(context, str.toString()));
		  cursorPos++;
		  // The cursor moves one place past the inserted character, clamped to the text length.
		  if (cursorPos > editText.length()) cursorPos = editText.length();  
		  editText.setSelection(cursorPos);
	  }

	//----------------------------------------------  
	  
	  public void setDisplayText(String str,boolean calculate){
		  
		  if (str == null) return;
		  
		  Spannable spannable = EquationHandler.getSpannableForDisplay(context, str);
	      // The flag is raised only around setText, and only when a calculation follows.
	      if (calculate) ignoreEditTextChanges = true;
			  
		  editText.setText(spannable);

		  if (calculate) ignoreEditTextChanges = false;
		  
		  editText.setSelection(editText.length());
		  int cursorPos = editText.length();
		  editText.setSelection(cursorPos);
		  
		  if (calculate){
			  // The flags are reset so the guard in Apply_Result does not skip this run, and the
			  // result is kept out of history.
			  isCalculatingFinal = false;
			  isResult = false;
			  addToHistory = false;
			  KeyPressed(ButtonIDs.MAIN_EQUAL,false);
			  addToHistory = true;
		  }
		  else
			  editText.requestFocus();
	  }
	  
	//----------------------------------------------
	 
	private void Apply_Result(final boolean isTextWatcher){
		
		  // Text-watcher runs happen only in automatic mode; a final run is skipped while another
		  // final run is still in progress.
		  if (isTextWatcher && !PreferencesKeeper.calculator_automatic_calculation_mode) return;
		  if (!isTextWatcher && isCalculatingFinal) return;
		  
		  // Only final runs set the flag; it is cleared on error or when the task delivers its
		  // result.
		  isCalculatingFinal = !isTextWatcher;
	      
		  //set taskID
		  resultTaskID.compareAndSet(Long.MAX_VALUE-2, 0);
		  resultTaskID.incrementAndGet();
		  
		  // Older tasks are cancelled before the new one is registered under the new ID.
		  RemoveCalculationTasksOnBackground();
		  
		  //create new resultTask
		  
		  final AsyncResultTask resultTask = new AsyncResultTask(resultTaskID.get());
		  resultTasksArray.put(resultTaskID.get(), resultTask);
		  
		  resultTask.setOnBeforeTaskListener(new AsyncResultTask.OnBeforeTaskListener() {
			
		    @Override  
			public void onEvent() {
				
				DisplayPanel.resultHandler.isFinalResult = !isTextWatcher;
				
				StringBuffer errorMsg = new StringBuffer();
				String inputStr = "",
					   replacedInputStr = "";
				
			    if(editText != null && editText.getText() != null)
			    	inputStr = editText.getText().toString();
			    
			    replacedInputStr =  inputStr.length() > 0 ? EquationFix.replaceSubtractToUnaryMinus(EquationHandler.ReplaceCharsForExpression(inputStr)) : "";
	
			    DisplayPanel.clearDisplay(resultView);
	    		
			    progressBar.setVisibility(View.GONE); 
			    
			    editText.stopMarks = true;
			    
		        // -2 means validation threw; -1 means valid; any other value is an error position
		        // to select.
		        errIndex = -2;
		        try{
		        	errIndex = ExpressionValidation.validate(replacedInputStr,errorMsg);
		        }catch (Exception e) {
		        	errorMsg.setLength(0);
		        	errorMsg.insert(0, "Syntax error");	
				}
		        	      	
		     
		        if (errIndex != -1){
		        	RemoveCalculationTasksOnBackground();
		        	isCalculatingFinal=false;
		        	DisplayPanel.setError("Error: " + errorMsg.toString());
		        	if (!isTextWatcher){
		        		setDisplayByResultOrError(DisplayPanel.resultHandler.isError(), isTextWatcher, DisplayPanel.resultHandler.getError());
		        		// When validation threw, no error position is selected.
		        		if (errIndex != -2)
		        			EquationHandler.selectError(editText,errIndex);
		        	}
		        	if (DisplayPanel.buttonResultDialogRect != null) DisplayPanel.invalidate();
		        	return;
		        }
		        
		        String finalExpressionString = EquationHandler.getEquationString(replacedInputStr,true);
		        
		        boolean isError = false;
		        
		    	try{
		    		createCurrExpressionVars(inputStr);

			        expression = new ExpressionBuilder(finalExpressionString)
			        		.variables(expressionVarsNames_curr)
			        		.build()
			        		.setVariables(expressionVarsMap_curr);
			        
			        // An invalid expression falls to the catch below as "Syntax error".
			        if (!expression.validate(false).isValid()) throw new Exception("");

		    	}
		    	catch (Exception e)
		    	{
		        	String errorMsg1 = e.getMessage() != null ? e.getMessage() : "Syntax error";
		        	boolean customError = errorMsg1.length() > 3 && errorMsg1.startsWith("*") ;
		        	DisplayPanel.setError("Error: " + (customError ? errorMsg1.substring(1) : "Syntax error"));
		        	setDisplayByResultOrError(DisplayPanel.resultHandler.isError(), isTextWatcher, DisplayPanel.resultHandler.getError());
		        	isError = true;
		        }
		        
		        if (isError){
		        	RemoveCalculationTasksOnBackground();
		        	isCalculatingFinal=false;
		        	return;
		        }
		        
		        if (!isTextWatcher) progressBar.setVisibility(View.VISIBLE);
	        	
		        // The notice is shown only when the expression has a factorial and the Gamma cache is not
		        // yet built.
		        if (!Gamma.isCacheCreated() && finalExpressionString != null && finalExpressionString.contains(String.valueOf('\u00B6')))
		        	setDisplayByResultOrError(true, isTextWatcher, "Initializing Gamma...");
		        
			}
		  });
		  
		  
		  resultTask.setOnBackgroundTaskListener(new AsyncResultTask.OnBackgroundTaskListener() {
			
			@Override
			public BigComplex onEvent(Long taskID, String[] errorMessage){
				
		    	BigComplex result = null;
		      try
		      {
		    	  result = expression.evaluate(resultTask);
		    	 
		    	  if (result != null)
		    		  firstFunc = expression.firstFunc;
		    	  
		    	  if (result == null) throw new ArithmeticException("Syntax error");
		    		  
	    		   // The trailing '*' lets this error show even in automatic mode.
	    		   if(General.ScaleExceededOf(result, BigComplex.MAX_SCALE))
	    		  		throw new ArithmeticException("Result too big*");
		    	   
	    		   // The flag is consumed once: only the first result after switching into DEC
	    		   // from another base is reinterpreted.
	    		   if (convertBasesToDecFlag && PreferencesKeeper.baseType == BaseTypes.DEC && PreferencesKeeper.prevBaseType != BaseTypes.DEC && result != null){
	    			   convertBasesToDecFlag = false;
			    	   BigInteger signAndValue = result.re().truncate().toBigInteger();
			    	   signAndValue = PreferencesKeeper.bigNBase.Base(PreferencesKeeper.prevBaseType).signedToNegative(signAndValue,false);
			    	   result = new BigComplex(new Apfloat(signAndValue),BigComplexMath.APFLOAT_ZERO);	    			   
	    		   }
	    		   else if (PreferencesKeeper.baseType != BaseTypes.DEC){ 
			    	   
			    	   BigInteger value = result.re().truncate().toBigInteger();

			    	   // In a non-DEC base the integer part must fit the base's width, or the
			    	   // base's overflow error is raised.
			    	   if (PreferencesKeeper.bigNBase.Base(PreferencesKeeper.baseType).isNumberOverflow(value, false))
				    		   throw new ArithmeticException("*" + BasesHandler.getOVERFLOW_EXCEPTION(PreferencesKeeper.baseType));
			       }			    		   
		    		   
		      }
		      catch (Exception e)
		      {
		    	  String errorMsg = e.getMessage();
		    	  // A message starting with '*' is shown without the star; any other message is
		    	  // shown as it stands.
		    	  boolean customError = errorMsg != null && errorMsg.length() > 1 && errorMsg.charAt(0) == '*';
		    	  errorMessage[0] = "Error: " + (customError ? errorMsg.substring(1) : errorMsg);
		    	  result = null;
		      }
		      finally{
		    	  // This runs on success and on failure, so the previous base always matches the
		    	  // current one after a calculation.
		    	  PreferencesKeeper.prevBaseType = PreferencesKeeper.baseType;
		      }
			  return result;
		  }
	  });
	  
	  resultTask.setOnTaskExecutedListener(new AsyncResultTask.OnTaskExecutedListener() {

	    @Override
		public void onEvent(BigComplex result) {
			
			resultTasksArray.remove(resultTask.getTaskID());

			// The task is always removed from the map, but a result from an ID older than the
			// latest one is dropped, so only the newest calculation reaches the display.
			if (resultTask.getTaskID() < resultTaskID.get()) return;
			
	       	  if (result != null)
	       		  result.angleUnit = PreferencesKeeper.angleUnit;
			    DisplayPanel.setResult(result,isTextWatcher);
	        	DisplayPanel.setError(resultTask.getError());
			    try{
			    	setDisplayByResultOrError(DisplayPanel.resultHandler.isError(), isTextWatcher, DisplayPanel.resultHandler.getError());
			    	progressBar.setVisibility(View.GONE);
			    }
			    catch (Exception e){}
			    isCalculatingFinal = false;
			}
	  });
		  
		  synchronized (resultTask) {
			  
			  resultTask.execute(resultTaskID.get());			  
		  }
	  }

	  private void setDisplayByResultOrError(boolean isError,boolean notFinal,String displayMsg){
	    	boolean changedMsgFormat = false;
	        // This parses as (buttonResultDialogRect != null) == isError, so the panel is redrawn
	        // when a dialog rect exists for an error, or none exists for a result.
	        if (DisplayPanel.buttonResultDialogRect != null == isError){
	        	DisplayPanel.invalidate();
	        }
	        
	        // A trailing '*' (as in "Result too big*") is stripped, and it makes the error show
	        // even during a not-final run.
	        if (isError && displayMsg != null && displayMsg.length() > 2 && displayMsg.charAt(displayMsg.length()-1)=='*'){
	        	changedMsgFormat = true;
	        	displayMsg = displayMsg.substring(0, displayMsg.length()-1);
	        }
	        
	        // Not-final errors without that marker just blank the result view, so typing does not
	        // flash errors.
	        if (isError && notFinal && !changedMsgFormat){
		    	resultView.setExpression("");
		    	return;
	        }
	        
	        if (isError){
				resultView.setFontSize(PreferencesKeeper.error_fontsize);
				resultView.setTypeFace(tfTextFont);
	        }
	        else{
				resultView.setFontSize(PreferencesKeeper.result_fontsize);
		    	displayMsg = DisplayPanel.resultHandler.isFinalResult ?  DisplayPanel.resultHandler.displayedString() : DisplayPanel.resultHandler.displayedNotFinalString();
					
	        	resultView.setTypeFace(tfSymbolsFont);	    		
	        }
	    		
			// Opacity against black is 0.1 for a final result, 0.45 for a not-final one and 0.7
			// for an error.
			float opace =  0.1f;
			
			if (isError)
				opace = 0.7f;
			else if (notFinal)
				opace = 0.45f;
			
			int colorResult = GraphicsHandler.blendColors(PreferencesKeeper.color_scheme_displayColor1, Color.BLACK,opace);
    		resultView.setTextColor(colorResult);
    		
    		resultView.setScrollIndicatorsColor(GraphicsHandler.blendColors(PreferencesKeeper.color_scheme_displayColor2, Color.BLACK,0.7f));
    		
	    	Spanned spanned = GraphicsHandler.fromHtml(displayMsg);
	    	resultView.setExpression(spanned);

	    }
	  
	    /**
	     * Unfinished tasks are cancelled, and the loop blocks the calling thread until each stops
	     * running; exceptions are ignored.
	     */
	    private synchronized void RemoveCalculationTasksOnBackground(){
	    	
	    	try{
	
	    		if (resultTasksArray != null && resultTasksArray.size() > 0){
			    	for(Map.Entry<Long, AsyncResultTask> task : resultTasksArray.entrySet()){
			
			    		
			    		resultTasksArray.values().remove(task.getValue());
				    		
				    	if (task != null && task.getValue() != null){
					    	if (task.getValue().getStatus() != AsyncTask.Status.FINISHED)
					    		task.getValue().cancel(true);
					    	
					    	while (task.getValue().isRunning() && task.getValue().getStatus() != AsyncTask.Status.FINISHED){}
				    	}
			    	}
	    		}
	    			
	    	}
	    	catch (Exception e){}

	    }
	  
		//----------------------------------------------  
	  private boolean RemoveCharacterFromEditText(EditText editText,int cursorPos, Character charToRemove){
		StringBuilder str = new StringBuilder(editText.getText().toString());
		  
		if (str.length() <= 0) return false;
		  
		Character currChar = cursorPos <= str.length() - 1 ? str.charAt(cursorPos) : null;
		  
		// A null charToRemove deletes whatever is at the cursor; a cursor at or past the end
		// deletes nothing.
		if (cursorPos <= str.length() -1 && (charToRemove == null || currChar.equals(charToRemove))){
			 str.deleteCharAt(cursorPos);
			 editText.setText(EquationHandler.getSpannableForDisplay(context, str.toString()));
			 // The cursor is clamped to 0..length after the text is replaced.
			 cursorPos = editText.getText().length() <= cursorPos ? editText.getText().length() : cursorPos;
			 cursorPos = cursorPos >= 0 ? cursorPos : 0;
			 editText.setSelection(cursorPos,cursorPos);
			
			 return true;
		}
		else
			return false;

	  }

	//inserts the given text at the cursor position
	public void addItemToDisplay(String item) {

		if(editText != null && editText.getText() != null){
		  // If a result is showing, code 2000 is sent before inserting.
		  if (isResult)
			  KeyPressed(ButtonIDs.MAIN_C,false);
		
		  int selectionStart = editText.getSelectionStart();
		  Spannable spannable = EquationHandler.getSpannableForDisplay(context, item);
		  editText.getText().insert(selectionStart, spannable);
		  // The cursor moves by the raw item length, clamped to the text length.
		  int newSelectionStart = selectionStart + item.length();
		  if (newSelectionStart > editText.length()) newSelectionStart = editText.length(); 
	      editText.setSelection(newSelectionStart);   
	      DisplayPanel.clearDisplay(resultView);
		}
	}
	  
	  
	
    public void notifyMessage(String s)
    {
        Toast toast = Toast.makeText(getApplicationContext(), s, Toast.LENGTH_LONG);
        toast.show();    	
    }

    //region MemoryHandle
    public void openMemoryPopupWindow()
    {
        // Opens the memory list dialog, where stored values can be inserted, opened, assigned to a
        // variable, added, cleared or reordered.
        final Dialog dialog = new Dialog(MainActivity.this);
        final View v = GraphicsHandler.InitDialog(dialog,MainActivity.this,"Memory   ", R.layout.
                        memory_dialog, bodySurfaceView.getTop(), GraphicsHandler.dpToPx(-3),
                GraphicsHandler.dpToPx(-3));

        //----------------------------------------

        memoryRecyclerView = v.findViewById(R.id.CustomListView);

        OnStartDragListener callback = new OnStartDragListener() {
            @Override
            public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
                // This reads the field when a drag starts, not when the callback is built.
                // mItemTouchHelper is set a few lines below, before any drag can begin.
                mItemTouchHelper.startDrag(viewHolder);
            }
        };
        memoryListAdapter =new MemoryListAdapter(MainActivity.this,  callback,memoryList);
        SimpleItemTouchHelperCallback cb = new SimpleItemTouchHelperCallback(memoryListAdapter);
        mItemTouchHelper = new ItemTouchHelper(cb);

        BigComplex finalResult;
        // If calculation has not finished, the partial result is used.
        if(DisplayPanel.resultHandler.isFinalResult) //checks if calculation has concluded
            finalResult = DisplayPanel.resultHandler.getResult();
        else
            finalResult = DisplayPanel.resultHandler.getNotFinalResult();

        memoryListAdapter.setResult(finalResult);

        //----------------------------------------
        //Init button ref
        final TextView txtViewTip=v.findViewById(R.id.txtViewTip);
        final Button btnMemoryClearHistory= v.findViewById(R.id.btnMemoryClearHistory);
        final Button btnNew= v.findViewById(R.id.btnNewMem);
        final ImageButton btnResize = dialog.findViewById(R.id.btnResize);
        final ToggleButton btnReorder = v.findViewById(R.id.btnReorder);

        btnResize.setVisibility(View.VISIBLE);
        btnReorder.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                memoryListAdapter.canReorder =isChecked;
                // Passing null detaches the touch helper, so rows can be dragged only while
                // reorder mode is on.
                mItemTouchHelper.attachToRecyclerView(isChecked ? memoryRecyclerView : null);

                memoryListAdapter.notifyDataSetChanged();
                if(isChecked)
                    AppHandler.notifyMessage(context, "Item-arranging mode active");
            }
        });

        // Clearing needs at least one item, and reordering needs at least two. The same rules are
        // reapplied after every insert and removal.
        btnMemoryClearHistory.setEnabled(memoryList.size()>0);

        btnReorder.setEnabled(memoryList.size()>1);

        txtViewTip.setText(GraphicsHandler.fromHtml(getString(R.string.memory_dialog_tip)));
        // The tip is shown only while the list is empty.
        txtViewTip.setVisibility(memoryListAdapter.getItemCount() >0 ? View.GONE: View.VISIBLE);

        memoryListAdapter.setOnSelectItem(new SelectItemXOnListInterface() {
            @Override
            public void OnItemSelected(Object obj, DialogResultCommand action) {
                // The check requires exactly VarData, so subclasses are ignored as well as null.
                if(obj==null || !obj.getClass().equals(VarData.class))
                {
                    return;
                }
                final VarData varData = (VarData) obj;

                switch (action) {
                    case setVar:
                        openSetInVarDialog(varData);
                        break;
                    case result_dialog:
                        if (varData.baseType != BaseTypes.DEC) {
                            BigComplex num = varData.toBigComplex();
                            if (num == null)
                                return;

                            // Only the integer of the real part reaches the bases dialog. Any
                            // imaginary part and fraction are dropped.
                            BigInteger n = BigComplexMath.toFixedRoundingIssue(num, 0, false).re().truncate().toBigInteger();
                            openBasesResultDialog(n, null, varData.baseType);
                            return;
                        }
                        openResultDialog(varData.value, varData.baseType, varData.angleUnit, false);
                        break;
                    case selected: {
                        // The active base decides the path. Decimal accepts any stored item, while
                        // other bases accept only real integers.
                        if (PreferencesKeeper.baseType == BaseTypes.DEC) {
                            String strResult = varData.value;
                            if (varData.baseType != BaseTypes.DEC) {
                                try {
                                    BigInteger num = varData.toBigComplex(BaseTypes.DEC, varData.polarView, varData.angleUnit).re().truncate().toBigInteger();
                                    strResult = PreferencesKeeper.bigNBase.Base(varData.baseType).signedToNegative(num, true).toString();
                                } catch (Exception e) {
                                    AppHandler.notifyMessage(MainActivity.this, "Conversion error");
                                    return;
                                }
                            }
                            strResult = EquationHandler.toCalculatorDisplayString(strResult, false, true, varData.baseType);

                            if (strResult == null || strResult.isEmpty())
                                return;

                            // This changes the stored item itself: a non-decimal value is never
                            // inserted in polar form. As a result, the angle suffix below is added
                            // only for decimal items.
                            if (varData.polarView && varData.baseType != BaseTypes.DEC)
                                varData.polarView = false;
                            addItemToDisplay(strResult + (varData.polarView ? Formatting.getAngleUnitSuffix(varData.angleUnit) : ""));
                            // Parentheses are selected again around the new cursor position after
                            // the insertion.
                            EquationHandler.selectParenthesesByCursor(editText, editText.getSelectionStart(), errIndex, false);
                        } else //Non-decimal base: only real values can be inserted
                        {
                            if (varData.isComplex()) {
                                AppHandler.notifyMessage(MainActivity.this, "Complex numbers cannot be used in non-decimal bases");
                                return;
                            }
                            BigInteger num = BigComplexMath.toFixedRoundingIssue(varData.toBigComplex().re(), 0, false).truncate().toBigInteger();
                            try {
                                String strNBase = PreferencesKeeper.bigNBase.Base(PreferencesKeeper.baseType).toNBaseString(num, PreferencesKeeper.baseType);
                                addItemToDisplay(strNBase);
                                EquationHandler.selectParenthesesByCursor(editText, editText.getSelectionStart(), errIndex, false);
                            } catch (Exception e) {
                                final String msg = BasesHandler.getOVERFLOW_EXCEPTION(PreferencesKeeper.baseType);
                                // A trailing '*' is removed from the overflow message before it is
                                // shown, so "text*" becomes "text".
                                String txt = msg.charAt(msg.length() - 1) == '*' ? msg.substring(0, msg.length() - 1) : msg;
                                AppHandler.notifyMessage(MainActivity.this, txt);
                                return;
                            }
                        }
                        // The dialog closes only after a successful insertion. Every early return
                        // above leaves it open.
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        break;
                    }
                }
            }
        });

        btnNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final NumericKeypadDialog typeDialog = new NumericKeypadDialog(context);
                typeDialog.DialogMessage = "  New value";
                typeDialog.setOnDialogClosedListener(new NumericKeypadDialog.OnDialogClosedListener() {
                    @Override
                    public void onEvent(String myString) {
                        try {
                            // The input is parsed in the current base. A null result and a thrown
                            // exception both end in the same "Invalid value!" message.
                            final BigComplex result =  BigComplex.valueOf(myString,PreferencesKeeper.baseType);
                            if(result==null) {
                                AppHandler.notifyMessage(context, "Invalid value!");
                                return;
                            }
                            String value;
                            // Decimal input is stored exactly as typed. Other bases store the
                            // parsed value as a native number string with 120 digits.
                            if(PreferencesKeeper.baseType==BaseTypes.DEC)
                                value=myString;
                            else
                            {
                                value = result.toString(DecimalFormatType.native_number,120);
                            }
                            storeValueInMemory(value,false,PreferencesKeeper.baseType,"Data");
                            // The adapter is told that a row appeared at the top, which matches
                            // the scroll to position 0 below.
                            memoryListAdapter.notifyItemInserted(0);
                            txtViewTip.setVisibility(View.GONE);
                            memoryRecyclerView.smoothScrollToPosition(0);

                            btnMemoryClearHistory.setEnabled(memoryList.size() > 0);
                            btnReorder.setEnabled(memoryList.size() > 1);
                        }catch (Exception ignore)
                        {
                            AppHandler.notifyMessage(context, "Invalid value!");
                        }
                    }
                });
                typeDialog.show();
            }
        });

        btnMemoryClearHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String txt="Delete all items?";
                // The item count appears in the prompt only when more than one item exists.
                if(memoryList!=null && memoryList.size()>1)
                    txt="Delete all " + memoryList.size() + " items";
                GraphicsHandler.YesNoDialog(context, txt, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which){
                            case DialogInterface.BUTTON_POSITIVE:
                                memoryList.clear();
                                memoryListAdapter.notifyDataSetChanged();
                                // The emptied list is saved under "MemoryHistory", so the clear is
                                // kept across restarts.
                                Preferences.storeData(context, "MemoryHistory", VarData.storeDataArray(memoryList)); //Store

                                notifyMessage("Items deleted");
                                btnMemoryClearHistory.setEnabled(false);
                                // Unchecking fires the reorder listener, which detaches the touch
                                // helper before the button is disabled.
                                btnReorder.setChecked(false);
                                btnReorder.setEnabled(false);
                                txtViewTip.setVisibility(View.VISIBLE);
                                break;
                        }
                    }
                });
            }
        });

        ImageButton btnHelp = (ImageButton) v.findViewById(R.id.btnHelp);
        if(btnHelp!=null) {
            btnHelp.setVisibility(View.VISIBLE);
            btnHelp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View item) {
                    MyPreferenceFragment.openHelpDialog(context, 8);
                }
            });
        }

        //Last setups
        memoryListAdapter.setOnItemRemovedListener(new OnItemRemovedListener() {
            @Override
            public void onItemRemoved() {
                // With one item or none left there is nothing to reorder. Unchecking runs the
                // listener, which leaves reorder mode and detaches dragging.
                if(memoryList.size() <= 1)
                {
                    btnReorder.setChecked(false);
                }

                btnMemoryClearHistory.setEnabled(memoryList.size()>0);
                btnReorder.setEnabled(memoryList.size()>1);

                if(memoryListAdapter.getItemCount() <=0)
                    txtViewTip.setVisibility(View.VISIBLE);
            }
        });

        memoryRecyclerView.setAdapter(memoryListAdapter);
        memoryRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        dialog.show();
    }
    //endregion

    //region VariablesHandling
    public void openVariablesDialog()
    {
        // Opens the parameters dialog. Changing a parameter can recalculate the current expression
        // when it uses variables.
        final Dialog dialog = new Dialog(MainActivity.this);
        final View v = GraphicsHandler.InitDialog(dialog,MainActivity.this,"Parameters ", R.layout.
                        vars_dialog, bodySurfaceView.getTop(), GraphicsHandler.dpToPx(-3),
                GraphicsHandler.dpToPx(-3));

        //----------------------------------------
        final ImageButton btnResize = dialog.findViewById(R.id.btnResize);
        btnResize.setVisibility(View.VISIBLE);

        //----------------------------------------
        varsListAdapter =new VarsListAdapter(this, varsList);
        final RecyclerView varsRecyclerView = v.findViewById(R.id.CustomListView);
        varsListAdapter.setOnResultUpdateRequiredListener(new OnResultUpdateRequiredListener() {
            @Override
            public void onOnResultUpdateRequiredListener() {
                BigComplex finalResult;
                if(DisplayPanel.resultHandler.isFinalResult)//checks if calculation has concluded
                    finalResult = DisplayPanel.resultHandler.getResult();
                else
                    finalResult = DisplayPanel.resultHandler.getNotFinalResult();

                // With no result available, the adapter's current result is left unchanged.
                if(finalResult==null)
                    return;

                // Polar output applies only to decimal base. In other bases it is ignored even
                // when isPolar is set.
                final boolean isPolarDataResult=isPolar && PreferencesKeeper.baseType == BaseTypes.DEC;
                final String resValue;
                if(PreferencesKeeper.baseType==BaseTypes.DEC)
                    resValue = isPolarDataResult ? Polar.toPolar(finalResult).toString(DecimalFormatType.native_number) : finalResult.toString(DecimalFormatType.native_number);
                else
                {
                    BigInteger num = BigComplexMath.toFixedRoundingIssue(finalResult.re(),0,false).truncate().toBigInteger();
                    // A negative value is replaced by the active base's negation of its magnitude.
                    // Zero and positive values are kept as they are.
                    BigInteger signedNum = num.signum()==-1 ?
                            PreferencesKeeper.bigNBase.Base(PreferencesKeeper.baseType).negate(num.abs()) : num;
                    // The integer is wrapped as a real BigComplex with 120 digits of precision and
                    // a zero imaginary part.
                    resValue = new BigComplex(new Apfloat(signedNum, 120L), BigComplexMath.APFLOAT_ZERO).toString(DecimalFormatType.native_number);
                }

                VarData data=new VarData(null, resValue, isPolarDataResult,PreferencesKeeper.angleUnit,  PreferencesKeeper.baseType);

                varsListAdapter.polarResult=isPolarDataResult;
                varsListAdapter.setResult(new VarDataVal(data,finalResult));

                // RecyclerView does not accept a full data-change notice while it is computing
                // layout, so the refresh is skipped in that case.
                if(!varsRecyclerView.isComputingLayout())
                    varsListAdapter.notifyDataSetChanged();
            }
        });

        Button btnResetAll = v.findViewById(R.id.btnMemoryClearHistory);
        Button btnRandomAll = v.findViewById(R.id.btnRandomAll);
        ImageView imgProLocker = v.findViewById(R.id.imgProLocker);

        if(imgProLocker!=null && !PreferencesKeeper.isProVersion)
            imgProLocker.setVisibility(View.VISIBLE);

        // This listener and the one below take different interface types, so they go to separate
        // setSelectItem overloads and neither replaces the other.
        varsListAdapter.setOnSelectItem(new ItemChangedInterface() {
            @Override
            public void OnItemChanged() {

                //Ripresa inpt e analisi espressione
                if((isResult || PreferencesKeeper.calculator_automatic_calculation_mode) && isEquationContainsVars())
                {
                    // isCalculatingFinal is cleared before the result is recalculated.
                    isCalculatingFinal = false;
                    // A zero-permit semaphore makes this thread wait until Apply_Result has
                    // finished on the UI thread. If this already runs on the UI thread,
                    // runOnUiThread runs the task at once, so the permit is released before
                    // acquire and nothing blocks.
                    final Semaphore mutex = new Semaphore(0);//zero permits initially

                    // The flag is true only when no result is shown yet and automatic calculation
                    // mode is on.
                    final boolean isLiveUpdate=!isResult && PreferencesKeeper.calculator_automatic_calculation_mode;
                    ((Activity) context).runOnUiThread(new Runnable() {
                        public void run() {
                            Apply_Result(isLiveUpdate);
                            mutex.release();
                        }
                    });
                    try { mutex.acquire(); } catch (InterruptedException e) { e.printStackTrace(); }

                    // This read comes after the acquire, so it sees the result Apply_Result has
                    // just produced.
                    BigComplex finalResult2=DisplayPanel.resultHandler.getResult();
                    if(finalResult2==null)
                        return;

                    final String resValue= isPolar ?
                            Polar.toPolar(finalResult2).toString()
                            : finalResult2.toString(DecimalFormatType.native_number);
                    VarData data=new VarData(null, resValue, isPolar,PreferencesKeeper.angleUnit,  PreferencesKeeper.baseType);

                    varsListAdapter.setResult(new VarDataVal(data,finalResult2));
                    varsListAdapter.setIsPolar(isPolar);
                }
            }
        });

        varsListAdapter.setOnSelectItem(new SelectItemXOnListInterface() {
            @Override
            public void OnItemSelected(Object obj, DialogResultCommand action) {
                if(obj==null || !obj.getClass().equals(VarDataVal.class))
                {
                    return;
                }
                final VarData varData=((VarDataVal)obj).getVarData();
                switch (action) {
                    case selected:
                        // Inserting a parameter symbol is limited to the pro version.
                        if (!PreferencesKeeper.isProVersion) {
                            notifyMessage(MainActivity.this.context.getString(R.string.pro_only_feature_notification));
                            return;
                        }
                        String strResult = varData.symbol.toString();
                        // Complex parameters are refused in non-decimal bases, just as memory
                        // items are.
                        if (PreferencesKeeper.baseType != BaseTypes.DEC && varData.isComplex()) {
                            AppHandler.notifyMessage(MainActivity.this, "Complex numbers cannot be used in non-decimal bases");
                            return;
                        }
                        addItemToDisplay(strResult);
                        EquationHandler.selectParenthesesByCursor(editText, editText.getSelectionStart(), errIndex, false);

                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        break;
                    case setMem:
                        // Parameter values are always stored in memory as decimal.
                        storeValueInMemory(varData.value,false,BaseTypes.DEC,"Data");
                        break;
                    case result_dialog:
                        // Opening the result dialog for a parameter is also limited to the pro
                        // version.
                        if (!PreferencesKeeper.isProVersion) {
                            notifyMessage(MainActivity.this.context.getString(R.string.pro_only_feature_notification));
                            return;
                        }

                        // As with memory items, non-decimal values open the bases dialog with the
                        // integer of their real part only.
                        if(varData.baseType!=BaseTypes.DEC) {
                            BigComplex num = varData.toBigComplex();
                            if(num==null)
                                return;

                            BigInteger n=BigComplexMath.toFixedRoundingIssue(num,0,false).re().truncate().toBigInteger();
                            openBasesResultDialog(n,null,varData.baseType);
                            return;
                        }

                        openResultDialog(varData.value,varData.baseType,varData.angleUnit, false);
                        break;
                }
            }
        });

        btnResetAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GraphicsHandler.YesNoDialog(context, "Reset all parameters?", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which){
                            case DialogInterface.BUTTON_POSITIVE:
                                clearVars();

                                // The reset list is saved before the adapter refreshes and
                                // doItemChange runs.
                                Preferences.storeData(context, "Parameters", VarDataVal.storeDataArray(varsList)); //Store
                                varsListAdapter.notifyDataSetChanged();
                                notifyMessage("The parameters have been reset");
                                varsListAdapter.doItemChange();
                                break;
                        }
                    }
                });
            }
        });

        btnRandomAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GraphicsHandler.YesNoDialog(context, "Initialize parameters randomly?", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which){
                            case DialogInterface.BUTTON_POSITIVE:
                                randomVars();

                                // The random values are saved before the adapter refreshes and
                                // doItemChange runs.
                                Preferences.storeData(context, "Parameters", VarDataVal.storeDataArray(varsList)); //Store
                                varsListAdapter.notifyDataSetChanged();
                                notifyMessage("Parameters randomly initialized");
                                varsListAdapter.doItemChange();
                                break;
                        }
                    }
                });
            }
        });

        ImageButton btnHelp = (ImageButton) v.findViewById(R.id.btnHelp);
        if(btnHelp!=null){
            btnHelp.setVisibility(View.VISIBLE);
            btnHelp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View item) {
                    MyPreferenceFragment.openHelpDialog(context, 10);
                }
            });
        }

        varsRecyclerView.setAdapter(varsListAdapter);
        varsRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        dialog.show();
    }
    //endregion

    /**
     * Opens the angle conversion dialog below the bounds of button 10006, or at the body top in
     * landscape; small devices always use the body top.
     */
    public void openDRGConvDialog() {
        // custom dialog
        final Dialog dialog = new Dialog(this);
        final View dialogView;
        final Rect rectDRG = bodySurfaceView.buttons.getButton(ButtonIDs.MAIN_DRG).getBounds();
        // The position is in pixels; with a button bottom of 300 and a body top of 200, the dialog
        // top is 300 + 200 - 40 = 460.
        final int top = isLandscapeMode ? bodySurfaceView.getTop() : rectDRG.bottom + bodySurfaceView.getTop() - 40;
        dialogView = GraphicsHandler.InitDialog(dialog, this, "Convert Angle", R.layout.drg_list_dialog2, GraphicsHandler.isSmallDevice ? bodySurfaceView.getTop() : top, 0.6f, 0);

        TextView txtConvDEG = (TextView) dialogView.findViewById(R.id.txtConvDEG);
        TextView txtConvRAD = (TextView) dialogView.findViewById(R.id.txtConvRAD);
        TextView txtConvGRAD = (TextView) dialogView.findViewById(R.id.txtConvGRAD);

        TextView txtConvDEG2RAD = (TextView) dialogView.findViewById(R.id.txtConvDEG2RAD);
        TextView txtConvDEG2GRAD = (TextView) dialogView.findViewById(R.id.txtConvDEG2GRAD);

        TextView txtConvRAD2DEG = (TextView) dialogView.findViewById(R.id.txtConvRAD2DEG);
        TextView txtConvRAD2GRAD = (TextView) dialogView.findViewById(R.id.txtConvRAD2GRAD);

        TextView txtConvGRAD2DEG = (TextView) dialogView.findViewById(R.id.txtConvGRAD2DEG);
        TextView txtConvGRAD2RAD = (TextView) dialogView.findViewById(R.id.txtConvGRAD2RAD);

        final ImageButton btnHelp = (ImageButton) dialogView.findViewById(R.id.btnHelp);
        // The help button is optional in the layout and is wired only when it exists.
        if (btnHelp != null) {
            btnHelp.setVisibility(View.VISIBLE);
            btnHelp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyPreferenceFragment.openHelpDialog(MainActivity.this.context, 4);
                }
            });
        }

        // Each entry passes its own code to KeyPressed with false and then closes the dialog, so
        // one tap performs one conversion.
        txtConvDEG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyPressed(ButtonIDs.POSTFIX_DEG, false);
                dialog.dismiss();
            }
        });

        txtConvRAD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyPressed(ButtonIDs.POSTFIX_RAD, false);
                dialog.dismiss();
            }
        });
        txtConvGRAD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyPressed(ButtonIDs.POSTFIX_GRAD, false);
                dialog.dismiss();
            }
        });

        txtConvDEG2RAD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyPressed(ButtonIDs.FUNC_DEG2RAD, false);
                dialog.dismiss();
            }
        });

        txtConvDEG2GRAD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyPressed(ButtonIDs.FUNC_DEG2GRAD, false);
                dialog.dismiss();
            }
        });

        txtConvRAD2DEG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyPressed(ButtonIDs.FUNC_RAD2DEG, false);
                dialog.dismiss();
            }
        });

        txtConvRAD2GRAD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyPressed(ButtonIDs.FUNC_RAD2GRAD, false);
                dialog.dismiss();
            }
        });

        txtConvGRAD2DEG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyPressed(ButtonIDs.FUNC_GRAD2DEG, false);
                dialog.dismiss();
            }
        });

        txtConvGRAD2RAD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyPressed(ButtonIDs.FUNC_GRAD2RAD, false);
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Builds the clipboard dialog with three rows: the current result, the current expression and
     * the system clipboard text. Each row shows its text or a placeholder, and its button is
     * enabled only when real data is present.
     */
    public void openClipboardDialog() {
        // Any exception while building the dialog is swallowed, so no dialog appears.
        try {
            final String valueData;
            final String expressionData;
            final String clipBoardData;
            final Spannable spanDataToDisplay;
            final boolean enableCopyData;
            final boolean enableCopyExpression;
            final boolean enableCopyClipboardData;
            String calcData;
            String calcData2;
            // The result string is read only when there is no error; an error shows "Invalid
            // result" and disables copying.
            final boolean isErr = DisplayPanel.resultHandler.isError();
            final int color1 = PreferencesKeeper.color_scheme_textcolor_2;
            final int color2 = PreferencesKeeper.color_scheme_textcolor_disable;
            if (!isErr) {
                // A final result and an intermediate one come from different strings, but both are
                // converted from HTML to plain text before the clipboard conversion.
                if (DisplayPanel.resultHandler.isFinalResult) {
                    CharSequence dispResultSeq = GraphicsHandler.fromHtml(DisplayPanel.resultHandler.getDisplayedString());
                    calcData2 = EquationHandler.displayResultToClipboard(dispResultSeq.toString(), true);
                } else {
                    CharSequence dispResultSeq = GraphicsHandler.fromHtml(DisplayPanel.resultHandler.getNotFinalDisplayedString());
                    calcData = dispResultSeq.toString();
                    calcData2 = EquationHandler.displayResultToClipboard(calcData, true);
                }
                // A conversion that gives an empty string counts as no data, so the copy button
                // stays disabled.
                if (calcData2.isEmpty()) {
                    valueData = "No data";
                    enableCopyData = false;
                } else {
                    valueData = calcData2;
                    enableCopyData = true;
                }
            } else {
                valueData = "Invalid result";
                enableCopyData = false;
            }
            // The checks run in order, so an absent view, a null text and an empty text all fall
            // through to "No data".
            if ((editText != null) && (editText.getText() != null) && !editText.getText().toString().isEmpty()) {
                String expressionText = EquationHandler.displayExpressionToClipboard(editText.getText().toString(), true);
                if (expressionText.length() > 0) {
                    enableCopyExpression = true;
                    expressionData = expressionText;
                } else {
                    enableCopyExpression = false;
                    expressionData = "Invalid data";
                }

            } else {
                enableCopyExpression = false;
                expressionData = "No data";
            }

            // The clipboard is read once, when the dialog opens; the paste button uses this
            // snapshot, not the clipboard at click time.
            calcData = GraphicsHandler.getFromClipBoard(context);
            if (calcData != null && calcData.length() != 0) {
                calcData = EquationHandler.clipboardToDisplayExpression(calcData);
                // Text that is present but cannot be converted shows "Invalid data" rather than
                // "No data", and pasting stays disabled.
                if (calcData == null || calcData.isEmpty()) {
                    calcData = "Invalid data";
                    enableCopyClipboardData = false;
                } else
                    enableCopyClipboardData = true;
            } else {
                calcData = "No data";
                enableCopyClipboardData = false;
            }
            clipBoardData = calcData;

            // Only converted clipboard text is styled for display; placeholders stay plain text.
            if (enableCopyClipboardData) {
                spanDataToDisplay = EquationHandler.getSpannableForDisplay(context, calcData);
            } else {
                spanDataToDisplay = new SpannableString(calcData);
            }

            final Dialog dialog = new Dialog(this);

            final View dialogView = GraphicsHandler.InitDialog(dialog, this, "Clipboard", R.layout.clipboard_dialog, 50, 0.85f,
                    0);
            final ScrollableTextView textViewValuetoCopy = (ScrollableTextView) dialogView
                    .findViewById(R.id.txtScrollableCopyValue);
            final ScrollableTextView textViewExpressionToCopy = (ScrollableTextView) dialogView
                    .findViewById(R.id.txtScrollableCopyExpression);
            final ScrollableTextView textViewDataToDisplay = (ScrollableTextView) dialogView
                    .findViewById(R.id.txtScrollablePasteClipboardData);
            final Button btnCopyValue = (Button) dialogView.findViewById(R.id.btnCopyValue);
            final Button btnCopyExpression = (Button) dialogView.findViewById(R.id.btnCopyExpressionue);
            final Button btnPasteClipboardData = (Button) dialogView.findViewById(R.id.btnPasteClipboardData);

            // The symbols font matches the styled clipboard text, and placeholder text uses the
            // text font.
            textViewDataToDisplay.setTypeFace(enableCopyClipboardData ? MainActivity.tfSymbolsFont : MainActivity.tfTextFont);
            textViewExpressionToCopy.setTypeFace(MainActivity.tfTextFont);
            final ImageButton btnHelp = (ImageButton) dialogView.findViewById(R.id.btnHelp);
            if (btnHelp != null) {
                btnHelp.setVisibility(View.VISIBLE);
                btnHelp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MyPreferenceFragment.openHelpDialog(MainActivity.this.context, 12);
                    }
                });
            }
            textViewValuetoCopy.setTextColor(enableCopyData ? color1 : color2);
            textViewExpressionToCopy.setTextColor(enableCopyExpression ? color1 : color2);
            textViewDataToDisplay.setTextColor(enableCopyClipboardData ? color1 : color2);
            // The display background colour is applied only when real clipboard data is shown.
            if (enableCopyClipboardData) {
                textViewDataToDisplay.setBackgroundColor2(PreferencesKeeper.color_scheme_displayColor1);
                textViewDataToDisplay.setScrollIndicatorsBackground(PreferencesKeeper.color_scheme_displayColor1);
            }

            textViewValuetoCopy.setExpression(valueData);
            textViewExpressionToCopy.setExpression(expressionData);
            textViewDataToDisplay.setExpression(spanDataToDisplay);
            btnCopyValue.setEnabled(enableCopyData);
            btnCopyExpression.setEnabled(enableCopyExpression);
            btnPasteClipboardData.setEnabled(enableCopyClipboardData);

            btnCopyValue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // copy text data to clipboard
                    if (GraphicsHandler.copyToClipBoard(context, valueData)) {
                        notifyMessage("Data copied");
                    } else {
                        notifyMessage("Data cannot be copied!");
                    }

                    dialog.dismiss();
                }
            });
            btnCopyExpression.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // copy text data to clipboard
                    if (GraphicsHandler.copyToClipBoard(context, expressionData)) {
                        notifyMessage("Expression copied");
                    } else {
                        notifyMessage("Expression cannot be copied!");
                    }
                    dialog.dismiss();
                }
            });
            btnPasteClipboardData.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Validity is checked again at click time; text that converted but is not a
                    // valid display string is rejected with a message.
                    if (clipBoardData != null && !clipBoardData.isEmpty()
                            && EquationHandler.isCalculatorValidDisplayString(clipBoardData)) {
                        // paste clipboard data into the display
                        addItemToDisplay(clipBoardData);
                    } else {
                        notifyMessage("Data cannot be copied!");
                    }
                    dialog.dismiss();
                }
            });
            dialog.show();

        } catch (Exception e) {

        }
    }

    /**
     * Shows the stored-parameter list anchored under the bounds of button 3007 (or at the body top
     * in landscape); picking a row copies the value settings of data into that parameter and saves
     * the whole list.
     */
    public void openSetInVarDialog(final VarData data) {
        // custom dialog
        final Dialog dialog = new Dialog(this);
        final Rect rectM = bodySurfaceView.buttons.getButton(ButtonIDs.OPER_MODULO).getBounds();
        // The 40 here goes through dpToPx, unlike openDRGConvDialog, which subtracts a raw 40
        // pixels.
        final int top = MainActivity.isLandscapeMode ? bodySurfaceView.getTop() : rectM.bottom
                + bodySurfaceView.getTop() - GraphicsHandler.dpToPx(40);
        // Large devices get 50 extra height, so the dialog height is 320 there and 270 elsewhere.
        final int deltaHeightDialog = GraphicsHandler.isLargeDevice ? 50 : 0;
        final View dialogView = GraphicsHandler.InitDialog(dialog, this, "Store in Parameter ", R.layout.set_in_var_dialog,
                top, 270 + deltaHeightDialog, GraphicsHandler.dpToPx(300));

        ArrayList<VarData> varDataAList = VarDataVal.toVarDataArray(varsList);
        SetInVarListAdapter adapter = new SetInVarListAdapter(this.context, android.R.layout.simple_list_item_1,
                varDataAList);

        dialogListView = (ListView) dialogView.findViewById(R.id.CustomListView);
        dialogListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes varsList directly, so the adapter's list, built from
                // varsList, must keep the same order and length.
                VarData varData = varsList.get(position).getVarData();
                // Only value, polarView, angleUnit and baseType come from data; every other field
                // of the chosen entry is kept as it was.
                varData.value = data.value;
                varData.polarView = data.polarView;
                varData.angleUnit = data.angleUnit;
                varData.baseType = data.baseType;
                // The entry is replaced by a new VarDataVal wrapping the updated data, with null
                // as the second argument.
                VarDataVal varDataVal = new VarDataVal(varData, null);
                varsList.set(position, varDataVal);
                // The full list is saved under "Parameters" on every pick, so the stored copy
                // always matches varsList after a store.
                Preferences.storeData(MainActivity.this.context, "Parameters",
                        VarDataVal.storeDataArray(MainActivity.this.varsList));
                AppHandler.notifyMessage(MainActivity.this.context, "Value stored in parameter");
                if (dialog != null)
                    dialog.dismiss();
            }
        });
        dialogListView.setAdapter(adapter);
        dialog.show();
    }

    /**
     * Opens the "More information" dialog for exp, parsed in fromBase with angleUnit. A null or
     * empty input, or one that fails to parse or convert, returns without showing anything.
     * showExpression controls the expression row and the function-based extras built in onShow.
     */
    public void openResultDialog(final String exp, final BaseTypes fromBase, final AngleUnit angleUnit, final boolean showExpression) {
        if (exp == null || exp.isEmpty())
            return;

        BigComplex val = null;
        Polar pval = null;
        // Only decimal input is checked for polar form. Any other base is always parsed as a
        // BigComplex.
        boolean isPolar = fromBase == BaseTypes.DEC && Polar.isPolar(exp);

        try {
            if (isPolar) {
                pval = Polar.valueOf(exp);
                if (pval != null)
                    val = Polar.fromPolar(pval, angleUnit);
            }else {
                val = BigComplex.valueOf(exp, fromBase);
            }
        } catch (Exception ex) {
            val = null;
            pval = null;
        }
        // a polar input already carries its polar form
        if (!isPolar && val != null) {
            try {
                // The angle unit is attached before the polar form is derived from val.
                val.angleUnit = angleUnit;

                // A real value gets a default Polar. The polar rows sit inside layoutComplex,
                // which is visible only for complex values, so this placeholder is never
                // displayed.
                if (val.isComplex())
                    pval = Polar.toPolar(val);
                else
                    pval = new Polar();

            } catch (Exception e) {
                val = null;
                pval = null;
            }
        }
        // If either form is missing, the method leaves without building a dialog.
        if (val==null || pval==null)
            return;

        // Both parts are converted up front because showFraction needs their denominators before
        // any view is filled.
        Fraction fracre = new Fraction(val.re());
        Fraction fracim = new Fraction(val.im());
        final BigComplex rVal = val;

        final Dialog dialog = new Dialog(this);

        // The dialog is placed relative to the top of bodySurfaceView, which must already exist
        // when this runs.
        final View view = GraphicsHandler.InitDialog(dialog, this, "More information", R.layout.result_dialog, bodySurfaceView.getTop(), GraphicsHandler.dpToPx(-3), 0);

        LinearLayout layoutDisplay = (LinearLayout)view.findViewById(R.id.layoutDisplay);
        LinearLayout linearlayout_nbase_conversions = (LinearLayout)view.findViewById(R.id.linearlayout_nbase_conversions);
        ImageButton button_nbase_conversions = (ImageButton)view.findViewById(R.id.button_nbase_conversions);

        LinearLayout layoutExpression = (LinearLayout)view.findViewById(R.id.layoutExpression);
        LinearLayout layoutFraction = (LinearLayout)view.findViewById(R.id.layoutFraction);
        LinearLayout layoutFraction2 = (LinearLayout)view.findViewById(R.id.layoutFraction2);
        LinearLayout layoutDMS = (LinearLayout)view.findViewById(R.id.layoutDMS);
        LinearLayout layoutDivisionRemainder = (LinearLayout)view.findViewById(R.id.layoutDivisionRemainder);
        LinearLayout layoutPrimeFactors = (LinearLayout)view.findViewById(R.id.layoutPrimeFactors);
        LinearLayout layoutRoman = (LinearLayout)view.findViewById(R.id.layoutRoman);
        LinearLayout layoutComplex = (LinearLayout)view.findViewById(R.id.layoutComplex);

        AppCompatTextView textExpression = (AppCompatTextView)view.findViewById(R.id.textExpression);
        AppCompatTextView textDecimalValue = (AppCompatTextView)view.findViewById(R.id.textDecimalValue);
        AppCompatTextView btnMoreDigits_DecimalValue = (AppCompatTextView)view.findViewById(R.id.btnMoreDigits_DecimalValue);
        AppCompatTextView textDMSValue = (AppCompatTextView)view.findViewById(R.id.textDMSValue);
        AppCompatTextView textDMValue = (AppCompatTextView)view.findViewById(R.id.textDMValue);
        AppCompatTextView textDivisionRemainderExpression = (AppCompatTextView)view.findViewById(R.id.textDivisionRemainderExpression);
        AppCompatTextView textPrimeFactors = (AppCompatTextView)view.findViewById(R.id.textPrimeFactors);
        AppCompatTextView textRomanValue = (AppCompatTextView)view.findViewById(R.id.textRomanValue);
        AppCompatTextView textRealPart = (AppCompatTextView)view.findViewById(R.id.textRealPart);
        AppCompatTextView textImagPart = (AppCompatTextView)view.findViewById(R.id.textImagPart);
        AppCompatTextView btnMoreDigits_RealPart = (AppCompatTextView)view.findViewById(R.id.btnMoreDigits_RealPart);
        AppCompatTextView btnMoreDigits_ImagPart = (AppCompatTextView)view.findViewById(R.id.btnMoreDigits_ImagPart);
        AppCompatTextView textPolarRadius = (AppCompatTextView)view.findViewById(R.id.textPolarRadius);
        AppCompatTextView textPolarAngle = (AppCompatTextView)view.findViewById(R.id.textPolarAngle);
        AppCompatTextView btnMoreDigits_PolarRadius = (AppCompatTextView)view.findViewById(R.id.btnMoreDigits_PolarRadius);
        AppCompatTextView btnMoreDigits_PolarAngle = (AppCompatTextView)view.findViewById(R.id.btnMoreDigits_PolarAngle);
        AppCompatTextView textPolarAngleTitle = (AppCompatTextView)view.findViewById(R.id.textPolarAngleTitle);

        ScrollableNumericView numericViewFraction = (ScrollableNumericView)view.findViewById(R.id.numericViewFraction);
        ScrollableNumericView numericViewFraction2 = (ScrollableNumericView)view.findViewById(R.id.numericViewFraction2);

        ImageButton btnPopupMenu_Expression = (ImageButton)view.findViewById(R.id.btnPopupMenu_Expression);
        ImageButton btnPopupMenu_DecimalValue = (ImageButton)view.findViewById(R.id.btnPopupMenu_DecimalValue);
        ImageButton btnPopupMenu_RealPart = (ImageButton)view.findViewById(R.id.btnPopupMenu_RealPart);
        ImageButton btnPopupMenu_ImagPart = (ImageButton)view.findViewById(R.id.btnPopupMenu_ImagPart);
        ImageButton btnPopupMenu_PolarRadius = (ImageButton)view.findViewById(R.id.btnPopupMenu_PolarRadius);
        ImageButton btnPopupMenu_PolarAngle = (ImageButton)view.findViewById(R.id.btnPopupMenu_PolarAngle);
        ImageButton btnPopupMenu_DMSValue = (ImageButton)view.findViewById(R.id.btnPopupMenu_DMSValue);
        ImageButton btnPopupMenu_DMValue = (ImageButton)view.findViewById(R.id.btnPopupMenu_DMValue);
        ImageButton btnPopupMenu_division_remainder = (ImageButton)view.findViewById(R.id.btnPopupMenu_division_remainder);
        ImageButton btnPopupMenu_PrimeFactors = (ImageButton)view.findViewById(R.id.btnPopupMenu_PrimeFactors);
        ImageButton btnPopupMenu_RomanValue = (ImageButton)view.findViewById(R.id.btnPopupMenu_RomanValue);
        ImageButton btnPopupMenu_Root = (ImageButton)view.findViewById(R.id.btnPopupMenu_Root);

        LinearLayout layoutGraphView = (LinearLayout)view.findViewById(R.id.layoutGraphView);
        AppCompatTextView GraphViewHeader = (AppCompatTextView)view.findViewById(R.id.GraphViewHeader);
        GraphView graph_view = (GraphView)view.findViewById(R.id.graph_view);
        AppCompatTextView textGraphNote = (AppCompatTextView)view.findViewById(R.id.textGraphNote);
        AppCompatTextView textGraphOpposite = (AppCompatTextView)view.findViewById(R.id.textGraphOpposite);
        AppCompatTextView textGraphAdjacent = (AppCompatTextView)view.findViewById(R.id.textGraphAdjacent);

        LinearLayout layoutAllRoots = (LinearLayout)view.findViewById(R.id.layoutAllRoots);
        AppCompatTextView txtCurrRootNumber = (AppCompatTextView)view.findViewById(R.id.txtCurrRootNumber);
        Button btnRootPrev = (Button)view.findViewById(R.id.btnRootPrev);
        Button btnRootNext = (Button)view.findViewById(R.id.btnRootNext);
        AppCompatTextView textRoot = (AppCompatTextView)view.findViewById(R.id.textRoot);
        final AppCompatTextView btnMoreDigits_Roots = (AppCompatTextView)view.findViewById(R.id.btnMoreDigits_Roots);


        //region Expression
        final String textcolorIdStr = GraphicsHandler.getHexColor(PreferencesKeeper.color_scheme_textcolor_2, false);
        final String buttoncolorIdStr = GraphicsHandler.getHexColor(PreferencesKeeper.color_scheme_button_1_backcolor, false);


        layoutDisplay.setBackgroundColor(PreferencesKeeper.color_scheme_displayColor1);

        //region imgHelp
        ImageButton imgHelp_MoreInfo = (ImageButton)view.findViewById(R.id.btnHelp);

        if (imgHelp_MoreInfo!=null){
            imgHelp_MoreInfo.setVisibility(View.VISIBLE);
            imgHelp_MoreInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyPreferenceFragment.openHelpDialog(context, 18);
                }
            });
        }
        //endregion imgHelp

        //region Roots
        final Graph[] graph = new Graph[1];
        final List<Apcomplex> roots = new ArrayList<Apcomplex>();
        final int[] rootIndex = new int[1];
        //endregion Roots

        final boolean isRealValue;
        final boolean isComplexF;
        final boolean showDMS;
        final boolean showPrimeFactors;
        final boolean showRomanNumber;
        final boolean showFraction;


        // True only for a real value with no fractional part. For example, 12 gives true and 12.5
        // gives false. Prime factors and Roman numerals both depend on it.
        isRealValue = val.isReal() && val.re().frac().signum()==0;

        isComplexF = val.isComplex();


        // True for a real value with magnitude of at least 1. For example, 0.7 gives false and
        // -3.2 gives true. It alone controls the base-conversion row.
        final boolean isIntegerPart = val.isReal() && ApfloatMath.abs(val.re()).truncate().signum()!=0;


        Apint intPart = val.re().truncate();

        // intPart is an integer, so a nonzero value has a scale equal to its digit count. DMS is
        // offered only up to 15 integer digits. Zero is tested first so its scale is never
        // consulted.
        showDMS = !isComplexF && (intPart.signum() == 0 || Math.abs(intPart.scale())<=15);


        // This holds thirty nines, so a fraction is shown only when each denominator has at most
        // 30 digits.
        Apint denLimit = new Apint("999999999999999999999999999999");


        // Nonzero integers with magnitude up to 100,000,000, excluding +1 and -1. Negative values
        // pass this check. The bound keeps intValue() below well inside int range, since 1e8 is
        // less than 2^31 - 1.
        showPrimeFactors = isRealValue && val.re().signum()!=0 && ApfloatMath.abs(val.re()).compareTo(new Apfloat("100000000", 100))<=0 && ApfloatMath.abs(val.re()).compareTo(Apfloat.ONE)!=0;
        // Only positive integers up to 10,000,000. Zero and negatives never get a Roman form.
        showRomanNumber = isRealValue && val.re().signum()==1 && val.re().compareTo(new Apfloat("10000000", 100))<=0;

        // Each part must be zero or have a scale within plus or minus 75, and both denominators
        // must be under denLimit. For example, 1e80 has scale 81 and hides the fraction rows.
        showFraction = (val.re().signum() == 0 || (val.re().scale() >= -75 && val.re().scale() <= 75)) &&
                (val.im().signum() == 0 || (val.im().scale() >= -75 && val.im().scale() <= 75)) &&
                        fracre.Denominator().compareTo(denLimit) < 0 && fracim.Denominator().compareTo(denLimit) < 0;




        final Dialog dialogref = dialog;
        final DialogInterface.OnShowListener onShowListener = new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // The width is read when the dialog is shown and sizes the graph at 85 percent
                // square. For example, a width of 1000 px gives an 850 by 850 graph.
                final int width = view.getWidth();


                // These extras depend on firstFunc and only apply when the dialog shows an
                // expression. Without showExpression, only complex values get a plot.
                boolean _showUnitCircle = showExpression && firstFunc!=null && firstFunc.isCircleUnit();
                boolean _showAllRoots = showExpression && firstFunc!=null && firstFunc.isAllRoots();
                boolean _showDivisionRemainder = showExpression && firstFunc!=null && firstFunc.isDivide();

                // Everything graph-related starts hidden, and only the branch that builds a graph
                // reveals it again.
                layoutAllRoots.setVisibility(View.GONE);
                graph_view.setVisibility(View.GONE);
                layoutGraphView.setVisibility(View.GONE);


                if (isComplexF || _showUnitCircle || _showAllRoots || _showDivisionRemainder) {

                    try {

                        final boolean _showAllRoots_ = _showAllRoots;
                        final boolean _showUnitCircle_ = _showUnitCircle;
                        final boolean _showDivisionRemainder_ = _showDivisionRemainder;

                        ((MainActivity)context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                               if (_showAllRoots_) {
                                   Apcomplex arg1 = new Apcomplex(firstFunc.getValue().re(), firstFunc.getValue().im());
                                   // The integer part of the second argument is the root count.
                                   // For example, cube roots of 8 give 3 roots, indices 0 to 2.
                                   Apcomplex[] res = ApcomplexMath.allRoots(arg1, firstFunc.getValue2().re().intValue());


                                   roots.addAll(Arrays.asList(res));

                                   // roots.get(0) needs at least one root. With none, the
                                   // exception lands in the outer catch and the graph stays
                                   // hidden.
                                   graph[0] = ComplexRootsPlot.CreateComplexRootsPlot(context, roots.get(0), roots);

                               }
                               else
                                   if (isComplexF)
                                       graph[0] = ComplexPlanPlot.CreateComplexPlanPlot(context, rVal);
                                   else
                                       if (_showUnitCircle_)
                                           graph[0] = UnitCirclePlot.CreateUnitCirclePlot(context, firstFunc.getValue(), rVal, firstFunc.getFuncName());


                                if (graph!=null && graph[0]!=null) {
                                    graph_view.setGraph(graph[0]);

                                    // The graph is square, with both sides set to 85 percent of
                                    // the dialog width.
                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (width * 0.85F), (int) (width * 0.85F));
                                    params.gravity = Gravity.CENTER_HORIZONTAL;
                                    graph_view.setLayoutParams(params);

                                    Spanned texttilte = GraphicsHandler.fromHtml("");
                                    if (_showAllRoots_) {

                                        texttilte = GraphicsHandler.fromHtml("All roots in the complex plane");


                                        // The index restarts at the first root. With a single
                                        // root, Next is disabled immediately.
                                        rootIndex[0] = 0;
                                        if (rootIndex[0] >= roots.size() - 1)
                                            btnRootNext.setEnabled(false);

                                        updateRootOnResultDialog(graph_view, graph, txtCurrRootNumber, textRoot, btnMoreDigits_Roots, roots, rootIndex, false);


                                        btnRootPrev.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // The index stays within 0 to size - 1. Prev is
                                                // disabled at 0 and Next at the last root, so the
                                                // buttons always mirror the index.
                                                if (rootIndex[0] > 0) {
                                                    rootIndex[0]--;

                                                    if (rootIndex[0] == 0)
                                                        btnRootPrev.setEnabled(false);
                                                    btnRootNext.setEnabled(true);

                                                    updateRootOnResultDialog(graph_view, graph, txtCurrRootNumber, textRoot, btnMoreDigits_Roots, roots, rootIndex, true);
                                                }
                                            }
                                        });
                                        btnRootNext.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // This mirrors Prev: the index never exceeds the
                                                // last root, and reaching it disables Next.
                                                if (rootIndex[0] < (roots.size() - 1)) {
                                                    rootIndex[0]++;

                                                    if (rootIndex[0] >= roots.size() - 1)
                                                        btnRootNext.setEnabled(false);
                                                    btnRootPrev.setEnabled(true);

                                                    updateRootOnResultDialog(graph_view, graph, txtCurrRootNumber, textRoot, btnMoreDigits_Roots, roots, rootIndex, true);
                                                }
                                            }
                                        });

                                        layoutAllRoots.setVisibility(View.VISIBLE);
                                    }
                                    else
                                        if (isComplexF)
                                            texttilte = GraphicsHandler.fromHtml("Position in the complex plane");
                                        else
                                            if (_showUnitCircle_) {
                                                // The exponent marker is lowercased for display, as
                                                // the fraction views also do.
                                                String strValueR = Formatting.getHtmlExpFormatted4Display(firstFunc.getValue().toString(DecimalFormatType.formatted_number, 10, false).replace("E", String.valueOf('e')));
                                                String strAngle = angleUnit.toString().toLowerCase();

                                                texttilte = GraphicsHandler.fromHtml("<font face='sans'>Unit circle </font><font face='sans' color='#" + textcolorIdStr + "'> \u279F </font><font face='sans' color='#" +  textcolorIdStr + "'>" + firstFunc.getFuncName() + " of </font><font ' color='#" + textcolorIdStr + "'>" + strValueR + "</font><font face='sans' color='#" + textcolorIdStr + "'><sup><small> " + strAngle + "</small></sup></font>");

                                                // Only the unit-circle header switches to the
                                                // symbols font, for its arrow and function name.
                                                GraphViewHeader.setTypeface(tfSymbolsFont);



                                                //region graph_notes
                                                String sNote = "";
                                                String sOpposite = "";
                                                String sAdjacent = "";

                                                boolean isTan = firstFunc.getFuncName().equals("tan");
                                                // If anything here throws, the note strings stay
                                                // empty, but the three lines below are still made
                                                // visible as blank text.
                                                try {
                                                    if (isTan) {
                                                        sNote = "<font color=\"#" + buttoncolorIdStr + "\">tan(\u03B8)</font> = <i><b>O</b>pposite /<b>A</b>djacent</i>";//Tangent = Opposite / Adjacent
                                                        // for tan the value itself is the opposite side
                                                        sOpposite = "<font color=\"#" + buttoncolorIdStr + "\">Opposite:</font> <b>o</b> = " + new BigComplex(rVal.re()).toString(DecimalFormatType.formatted_number, 30);
                                                        // For tan the adjacent side is the sign of the
                                                        // value. A value of -2.5 gives o = -2.5 and a = -1,
                                                        // and zero gives a = 0.
                                                        sAdjacent = "<font color=\"#" + buttoncolorIdStr + "\">Adjacent:</font> <b>a</b> = " + new BigComplex(rVal.re().signum()).toString(DecimalFormatType.formatted_number, 30);
                                                    }
                                                    else {
                                                        if (firstFunc.getFuncName().equals("sin"))
                                                            sNote = "<font color=\"#" + buttoncolorIdStr + "\">sin(\u03B8)</font> = <i><b>O</b>pposite / <b>H</b>ypotenuse</i>";// Sine = Opposite / Hypotenuse
                                                        else
                                                            if (firstFunc.getFuncName().equals("cos"))
                                                                sNote = "<font color=\"#" + buttoncolorIdStr + "\">cos(\u03B8)</font> = <i><b>A</b>djacent / <b>H</b>ypotenuse</i>";// Cosine = Adjacent / Hypotenuse

                                                        // convertedAngle is static state of UnitCirclePlot.
                                                        // It is read here only after CreateUnitCirclePlot
                                                        // has run for this dialog, so this block must stay
                                                        // after the plot is built.
                                                        sOpposite = "<font color=\"#" + buttoncolorIdStr + "\">Opposite:</font> <b>o</b> = " + new BigComplex(ApfloatMath.sin(UnitCirclePlot.convertedAngle)).toString(DecimalFormatType.formatted_number, 30);
                                                        sAdjacent = "<font color=\"#" + buttoncolorIdStr + "\">Adjacent:</font> <b>a</b> = " + new BigComplex(ApfloatMath.cos(UnitCirclePlot.convertedAngle)).toString(DecimalFormatType.formatted_number, 30);
                                                    }
                                                } catch (Exception e) {
                                                }

                                                textGraphNote.setText(GraphicsHandler.fromHtml(sNote));
                                                textGraphOpposite.setText(GraphicsHandler.fromHtml(sOpposite));
                                                textGraphAdjacent.setText(GraphicsHandler.fromHtml(sAdjacent));

                                                textGraphNote.setVisibility(View.VISIBLE);
                                                textGraphOpposite.setVisibility(View.VISIBLE);
                                                textGraphAdjacent.setVisibility(View.VISIBLE);
                                                //endregion graph_notes
                                            }



                                    GraphViewHeader.setText(texttilte);
                                    layoutGraphView.setVisibility(View.VISIBLE);
                                    graph_view.setVisibility(View.VISIBLE);
                                }

                                // This runs whether or not a graph was built, because the division
                                // row does not depend on the plot.
                                if (_showDivisionRemainder_) {
                                    // Both operands must be real and nonzero before any division
                                    // is attempted.
                                    if (firstFunc!=null && firstFunc.getValue().isReal() && firstFunc.getValue2().isReal()&& !firstFunc.getValue().isZero() && !firstFunc.getValue2().isZero()) {
                                        // The second function argument is passed first to
                                        // DivisionRemainder and the first argument second. Keep
                                        // this order when editing.
                                        Apfloat arg1Re = firstFunc.getValue2().re();
                                        Apfloat arg2Re = firstFunc.getValue().re();

                                        // Each operand is limited to 20 integer digits.
                                        if (General.getIntegerDigitCount(arg1Re)<=20 && General.getIntegerDigitCount(arg2Re)<=20) {
                                            try {


                                                final DivisionRemainder divRem = new DivisionRemainder(arg1Re, arg2Re);

                                                textDivisionRemainderExpression.setText(divRem.resultAsSpanned());

                                                btnPopupMenu_division_remainder.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        try {
                                                            String computation = EquationHandler.displayResultToClipboard(divRem.toString(), false);

                                                            AppHandler.showPopupMenu(v, computation, null, true, true, PopupItemsMode.copy_only, null);
                                                        } catch (Exception e) { }
                                                    }
                                                });
                                            } catch (Exception ignored) {
                                            }
                                            layoutDivisionRemainder.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }

                            }
                        });

                    } catch (Exception ex) {
                        graph_view.setVisibility(View.GONE);
                        layoutGraphView.setVisibility(View.GONE);
                    }
                }
            }
        };
        // The listener is attached before show() at the end of the method, so onShow sees every
        // view already filled.
        dialog.setOnShowListener(onShowListener);

        textExpression.setTypeface(tfSymbolsFont);
        textDecimalValue.setTypeface(tfSymbolsFont);
        textRoot.setTypeface(tfSymbolsFont);
        textDMSValue.setTypeface(tfSymbolsFont);
        textDMValue.setTypeface(tfSymbolsFont);
        textDivisionRemainderExpression.setTypeface(tfSymbolsFont);
        textPrimeFactors.setTypeface(tfTextFont);
        textRomanValue.setTypeface(tfTextFont);
        textRealPart.setTypeface(tfSymbolsFont);
        textImagPart.setTypeface(tfSymbolsFont);
        textPolarRadius.setTypeface(tfSymbolsFont);
        textPolarAngle.setTypeface(tfSymbolsFont);


        numericViewFraction.setTypeFace(tfSymbolsFont);
        numericViewFraction2.setTypeFace(tfSymbolsFont);

        // Every text starts empty. Each section below swallows its own exceptions, so a failed
        // section stays blank instead of showing stale text.
        textExpression.setText("");
        textDecimalValue.setText("");
        textRoot.setText("");
        textDMSValue.setText("");
        textDMValue.setText("");
        textDivisionRemainderExpression.setText("");
        textPrimeFactors.setText("");
        textRomanValue.setText("");
        textRealPart.setText("");
        textImagPart.setText("");
        textPolarRadius.setText("");
        textPolarAngle.setText("");

        layoutExpression.setVisibility(showExpression ? View.VISIBLE : View.GONE);
        // The plain fraction row appears when either part has a fractional piece. The mixed row
        // below needs a fractional piece together with a nonzero integer part. For example, 7/2
        // shows both rows (as 7/2 and 3 1/2), while 1/2 shows only this one.
        layoutFraction.setVisibility(showFraction && (fracre.isFraction() || fracim.isFraction()) ? View.VISIBLE : View.GONE);
        layoutFraction2.setVisibility(showFraction && (fracre.isFraction() && fracre.IntPart().signum()!=0 || fracim.isFraction() && fracim.IntPart().signum()!=0) ? View.VISIBLE : View.GONE);
        layoutComplex.setVisibility(isComplexF ? View.VISIBLE : View.GONE);
        layoutComplex.setVisibility(isComplexF ? View.VISIBLE : View.GONE);
        layoutDMS.setVisibility(showDMS ? View.VISIBLE : View.GONE);
        layoutPrimeFactors.setVisibility(showPrimeFactors ? View.VISIBLE : View.GONE);
        layoutRoman.setVisibility(showRomanNumber ? View.VISIBLE : View.GONE);
        // This starts hidden and is only revealed from onShow, once firstFunc confirms a division.
        layoutDivisionRemainder.setVisibility(View.GONE);
        linearlayout_nbase_conversions.setVisibility(isIntegerPart ? View.VISIBLE : View.GONE);

        graph_view.setVisibility(View.GONE);
        layoutGraphView.setVisibility(View.GONE);

        //endregion Expression

        //region Button Actions
        //region Conversions button
        button_nbase_conversions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Truncation is toward zero, so -7.9 converts as -7. Any fractional part and the
                // imaginary part are dropped.
                BigInteger bVal = rVal.re().truncate().toBigInteger();
                openBasesResultDialog(null, bVal, fromBase);

                // The result dialog closes once the base dialog has been opened.
                dialogref.dismiss();
            }
        });
        //endregion Conversions button
        try {
            // The expression is taken from the editor with "=" removed. If that fails, the
            // expression row is left empty.
            String displayExp = editText.getText().toString().replace("=", "");
            textExpression.setText(EquationHandler.getSpannableForDisplay(context, displayExp));
        }catch (Exception ex){ }

        //region textDecimalValue
        try {
            // The tag holds the 100-digit form. The click handler swaps it in, so the tag must be
            // set before the click can happen.
            btnMoreDigits_DecimalValue.setTag(Formatting.getFinalFormattedValue(val, 100, false, false, null, fromBase, angleUnit, null,true));

            // With showExpression the computed value is formatted. Otherwise the raw exp string is
            // formatted through a VarData in its own base and polar mode.
            Spanned resDecimalValue = showExpression ? Formatting.getFinalFormattedValue(rVal, -1, false, false, null, fromBase, angleUnit, null, false) : Formatting.getFinalFormattedValueToString(new VarData(null, exp, isPolar,angleUnit,fromBase));

            // The 100-digit button appears only when the long text is longer than the normal text.
            // Outside DEC mode it must be more than 4 characters longer. This uses the global
            // PreferencesKeeper.baseType, not fromBase. For example, 60 versus 20 characters shows
            // the button.
            boolean showBtn100 = ((Spanned)btnMoreDigits_DecimalValue.getTag()).toString().length() - resDecimalValue.toString().length() - (PreferencesKeeper.baseType!= BaseTypes.DEC ? 4 : 0) > 0;

            btnMoreDigits_DecimalValue.setVisibility(showBtn100 ? View.VISIBLE: View.GONE);

            btnMoreDigits_DecimalValue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This is one-shot: once the long form is shown, the button is hidden for the
                    // rest of the dialog.
                    btnMoreDigits_DecimalValue.setVisibility(View.GONE);
                    Spanned t = (Spanned)btnMoreDigits_DecimalValue.getTag();
                    textDecimalValue.setText(t);
                }
            });


            textDecimalValue.setTypeface(tfSymbolsFont);
            textDecimalValue.setText(resDecimalValue);
        }catch (Exception ex){}
        //endregion textDecimalValue

        //region textFraction textFraction2
        if (showFraction) {
            ExponentialNotationTrigger et = new ExponentialNotationTrigger(false, 99, 99);
            try {
                // The mixed form is filled only when some part has a nonzero integer part, which
                // matches the visibility rule for layoutFraction2.
                if (fracre.IntPart().signum() != 0 || fracim.IntPart().signum() != 0) {

                    numericViewFraction2.setRealOper(fracre.isNegative() ? " \u00e2 " : "");

                    // This records whether the real side showed anything, and it picks the
                    // separator before the imaginary part together with that part's sign.
                    boolean isfullreinteger = false;
                    if (fracre.IntPart().signum() != 0) {

                        Apfloat expInt = new Apfloat(fracre.IntPart().toString());
                        BigComplex finalfracInt = new  BigComplex(expInt, BigComplexMath.APFLOAT_ZERO);

                        String strfracIntPart = finalfracInt.toString(DecimalFormatType.formatted_number, 100, true, et).replace('E', 'e');

                        numericViewFraction2.setRealInteger(strfracIntPart);
                        isfullreinteger = true;
                    }

                    // A numerator and denominator are written only for a real nonzero fractional
                    // piece with a denominator other than 1. For example, 3.5 gives integer 3 and
                    // 1/2.
                    if (fracre.Numerator().signum() != 0 && fracre.Denominator().compareTo(Apfloat.ONE) != 0) {
                        isfullreinteger = true;

                        Apfloat expNumerator = new Apfloat(fracre.Numerator().toString());
                        BigComplex finalfracNumerator = new  BigComplex(expNumerator, BigComplexMath.APFLOAT_ZERO);

                        String strfracNumerator = finalfracNumerator.toString(DecimalFormatType.formatted_number, 100, true, et).replace('E', 'e');

                        numericViewFraction2.setRealNumerator(strfracNumerator);


                        Apfloat expDenominator = new Apfloat(fracre.Denominator().toString());
                        BigComplex finalfracDenominator = new  BigComplex(expDenominator, BigComplexMath.APFLOAT_ZERO);

                        String strfracDenominator = finalfracDenominator.toString(DecimalFormatType.formatted_number, 100, true, et).replace('E', 'e');

                        numericViewFraction2.setRealDenominator(strfracDenominator);
                    }

                    numericViewFraction2.setImagOper(isfullreinteger ? fracim.isNegative() ? " \u00e2 " : " \u00b2 " : fracim.isNegative() ? " \u00e2 " : " ");

                    if (fracim.IntPart().signum() != 0) {
                        Apfloat expInt = new Apfloat(fracim.IntPart().toString());
                        BigComplex finalfracInt = new  BigComplex(expInt, BigComplexMath.APFLOAT_ZERO);

                        String strfracIntPart = finalfracInt.toString(DecimalFormatType.formatted_number, 100, true, et).replace('E', 'e');

                        numericViewFraction2.setImagInteger(strfracIntPart);
                    }

                    if (fracim.Numerator().signum() != 0 && fracim.Denominator().compareTo(Apfloat.ONE) != 0) {
                        Apfloat expNumerator = new Apfloat(fracim.Numerator().toString());
                        BigComplex finalfracNumerator = new  BigComplex(expNumerator, BigComplexMath.APFLOAT_ZERO);

                        String strfracNumerator = finalfracNumerator.toString(DecimalFormatType.formatted_number, 100, true, et).replace('E', 'e');

                        numericViewFraction2.setImagNumerator(strfracNumerator);

                        Apfloat expDenominator = new Apfloat(fracim.Denominator().toString());
                        BigComplex finalfracDenominator = new  BigComplex(expDenominator, BigComplexMath.APFLOAT_ZERO);

                        String strfracDenominator = finalfracDenominator.toString(DecimalFormatType.formatted_number, 100, true, et).replace('E', 'e');

                        numericViewFraction2.setImagDenominator(strfracDenominator);
                    }
                }
            }catch (Exception ex) {}


            try {
                // The return values are unused, so these calls act on fracre and fracim
                // themselves. The mixed-form block above reads IntPart, Numerator and Denominator
                // before this point and has to stay first, or both views would show the same form.
                fracre.toFraction();
                fracim.toFraction();

                boolean isfullinteger = false;
                numericViewFraction.setRealOper(fracre.isNegative() ? " \u00e2 " : "");

                if (fracre.IntPart().signum() != 0) {
                    Apfloat expInt = new Apfloat(fracre.IntPart().toString());
                    BigComplex finalfracInt = new  BigComplex(expInt, BigComplexMath.APFLOAT_ZERO);

                    String strfracIntPart = finalfracInt.toString(DecimalFormatType.formatted_number, 100, true, et).replace('E', 'e');

                    numericViewFraction.setRealInteger(strfracIntPart);
                    isfullinteger = true;
                }

                if (fracre.Numerator().signum() != 0 && fracre.Denominator().compareTo(Apfloat.ONE) != 0) {
                    isfullinteger = true;

                    Apfloat expNumerator = new Apfloat(fracre.Numerator().toString());
                    BigComplex finalfracNumerator = new  BigComplex(expNumerator, BigComplexMath.APFLOAT_ZERO);

                    String strfracNumerator = finalfracNumerator.toString(DecimalFormatType.formatted_number, 100, true, et).replace('E', 'e');
                    numericViewFraction.setRealNumerator(strfracNumerator);


                    Apfloat expDenominator = new Apfloat(fracre.Denominator().toString());
                    BigComplex finalfracDenominator = new  BigComplex(expDenominator, BigComplexMath.APFLOAT_ZERO);

                    String strfracDenominator = finalfracDenominator.toString(DecimalFormatType.formatted_number, 100, true, et).replace('E', 'e');
                    numericViewFraction.setRealDenominator(strfracDenominator);
                }

                numericViewFraction.setImagOper(isfullinteger ? fracim.isNegative() ? " \u00e2 " : " \u00b2 " : fracim.isNegative() ? " \u00e2 " : " ");

                if (fracim.IntPart().signum() != 0) {
                    Apfloat expInt = new Apfloat(fracim.IntPart().toString());
                    BigComplex finalfracInt = new  BigComplex(expInt, BigComplexMath.APFLOAT_ZERO);

                    String strfracIntPart = finalfracInt.toString(DecimalFormatType.formatted_number, 100, true, et).replace('E', 'e');
                    numericViewFraction.setImagInteger(strfracIntPart);
                }

                if (fracim.Numerator().signum() != 0 && fracim.Denominator().compareTo(Apfloat.ONE) != 0) {
                    Apfloat expNumerator = new Apfloat(fracim.Numerator().toString());
                    BigComplex finalfracNumerator = new  BigComplex(expNumerator, BigComplexMath.APFLOAT_ZERO);

                    String strfracNumerator = finalfracNumerator.toString(DecimalFormatType.formatted_number, 100, true, et).replace('E', 'e');
                    numericViewFraction.setImagNumerator(strfracNumerator);

                    Apfloat expDenominator = new Apfloat(fracim.Denominator().toString());
                    BigComplex finalfracDenominator = new  BigComplex(expDenominator, BigComplexMath.APFLOAT_ZERO);

                    String strfracDenominator = finalfracDenominator.toString(DecimalFormatType.formatted_number, 100, true, et).replace('E', 'e');
                    numericViewFraction.setImagDenominator(strfracDenominator);

                }
            } catch (Exception ex) {}
        }
        //endregion textFraction textFraction2

        //region textDMSValue, textDMValue
        if (showDMS) {

            String myNotationcolorStr = GraphicsHandler.getHexColor(PreferencesKeeper.color_scheme_textcolor_notation, false);
            try {
                // DMS and DM are built from the real part only, which matches showDMS excluding
                // complex values.
                textDMSValue.setText(GraphicsHandler.fromHtml(Parsers.DMS2String(val.re(), true, true, myNotationcolorStr).replace('E', 'e').replace('-', '\u00B1')));
            } catch (Exception ignored) {}
            try {
                textDMValue.setText(GraphicsHandler.fromHtml(Parsers.DMS2String(val.re(), false, true, myNotationcolorStr).replace('E', 'e').replace('-', '\u00B1')));
            } catch (Exception ignored) {}
        }
        //endregion textDMSValue, textDMValue

        //region textPrimeFactors
        if (showPrimeFactors) {
            try {
                // intValue() cannot overflow here because showPrimeFactors capped the magnitude at
                // 100,000,000.
                textPrimeFactors.setText(GraphicsHandler.fromHtml(PrimeFactors.primeFactorsAsString(val.re().truncate().intValue(), " \u00D7 ", true, false)));
            } catch (Exception ignored) { }
        }
        //endregion textPrimeFactors

        //region Roman Value
        if (showRomanNumber){
            try {
                // showRomanNumber caps the value at 10,000,000 and requires it to be positive, so
                // intValue() is exact.
                String output = RomanNumber.toRoman(val.re().truncate().intValue());
                textRomanValue.setText(output);
            }catch (Exception ignored){}
        };
        //endregion Roman Value

        //region Complex Values
        if (isComplexF) {
            try {
                // Each part is wrapped as a real BigComplex so it formats alone, without an
                // imaginary term.
                BigComplex newre = new BigComplex(val.re(), BigComplexMath.APFLOAT_ZERO);
                btnMoreDigits_RealPart.setTag(Formatting.getFinalFormattedValue(newre, 100, false, false, null, fromBase,angleUnit, null,false));
                boolean showBtn100 = ((Spanned)btnMoreDigits_RealPart.getTag()).toString().length() - Formatting.getFinalFormattedValue(newre, -1, false, false, null, fromBase, angleUnit, null,false).toString().length() - (PreferencesKeeper.baseType!= BaseTypes.DEC ? 4 : 0) > 0;

                btnMoreDigits_RealPart.setVisibility(showBtn100 ? View.VISIBLE: View.GONE);

                final AppCompatTextView textRealPartref = textRealPart;
                btnMoreDigits_RealPart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        btnMoreDigits_RealPart.setVisibility(View.GONE);
                        Spanned t = (Spanned)btnMoreDigits_RealPart.getTag();
                        textRealPartref.setText(t);
                    }
                });


                textRealPart.setTypeface(tfSymbolsFont);
                textRealPart.setText(Formatting.getFinalFormattedValue(newre, -1, false, false, null, fromBase, angleUnit, null,false));


                BigComplex imagval = new BigComplex(val.im(), BigComplexMath.APFLOAT_ZERO);
                btnMoreDigits_ImagPart.setTag(Formatting.getFinalFormattedValue(imagval, 100, false, false, null, fromBase,angleUnit, null,false));
                boolean showBtn100ImagPart = ((Spanned)btnMoreDigits_ImagPart.getTag()).toString().length() - Formatting.getFinalFormattedValue(imagval, -1, false, false, null,fromBase, angleUnit, null, false).toString().length() - (PreferencesKeeper.baseType!= BaseTypes.DEC ? 4 : 0) > 0;

                btnMoreDigits_ImagPart.setVisibility(showBtn100ImagPart ? View.VISIBLE: View.GONE);

                final AppCompatTextView textImagPartref = textImagPart;
                btnMoreDigits_ImagPart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        btnMoreDigits_ImagPart.setVisibility(View.GONE);
                        Spanned t = (Spanned)btnMoreDigits_ImagPart.getTag();
                        textImagPartref.setText(t);
                    }
                });

                textImagPart.setTypeface(tfSymbolsFont);
                textImagPart.setText(Formatting.getFinalFormattedValue(imagval, -1, false, false, null, fromBase,angleUnit, null,false));
            } catch (Exception ignored) {}

            // the polar angle is only shown when the radius could be shown
            try {
                // For polar input pval was parsed directly. Otherwise it came from toPolar on the
                // rectangular value.
                BigComplex distance = new BigComplex(pval.getDistance(), BigComplexMath.APFLOAT_ZERO);
                btnMoreDigits_PolarRadius.setTag(Formatting.getFinalFormattedValue(distance, 100, false, false, null,fromBase, angleUnit, null,false));
                boolean showBtn100DistSign = ((Spanned)btnMoreDigits_PolarRadius.getTag()).toString().length() - Formatting.getFinalFormattedValue(distance, -1, false, false, null, fromBase,angleUnit, null,false).toString().length() - (PreferencesKeeper.baseType!= BaseTypes.DEC ? 4 : 0) > 0;
                btnMoreDigits_PolarRadius.setVisibility(showBtn100DistSign ? View.VISIBLE: View.GONE);

                final AppCompatTextView textPolarRadiusref = textPolarRadius;
                btnMoreDigits_PolarRadius.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        btnMoreDigits_PolarRadius.setVisibility(View.GONE);
                        Spanned t = (Spanned)btnMoreDigits_PolarRadius.getTag();
                        textPolarRadiusref.setText(t);
                    }
                });

                textPolarRadius.setTypeface(tfSymbolsFont);
                textPolarRadius.setText(Formatting.getFinalFormattedValue(distance, -1, false, false, null,fromBase, angleUnit, null, false));

                BigComplex angle = new BigComplex(pval.getAngle(), BigComplexMath.APFLOAT_ZERO);
                btnMoreDigits_PolarAngle.setTag(Formatting.getFinalFormattedValue(angle, 100, false, false, null,fromBase, angleUnit, null,false));
                // This is the same allowance as the other rows, written the other way round: 0
                // extra for DEC and 4 otherwise.
                boolean showBtn100Angle = ((Spanned)btnMoreDigits_PolarAngle.getTag()).toString().length() - Formatting.getFinalFormattedValue(angle, -1, false, false, null,fromBase, angleUnit, null,false).toString().length() - (PreferencesKeeper.baseType== BaseTypes.DEC ? 0 : 4) > 0;

                btnMoreDigits_PolarAngle.setVisibility(showBtn100Angle ? View.VISIBLE: View.GONE);

                final AppCompatTextView textPolarAngleref = textPolarAngle;
                btnMoreDigits_PolarAngle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        btnMoreDigits_PolarAngle.setVisibility(View.GONE);
                        Spanned t = (Spanned)btnMoreDigits_PolarAngle.getTag();
                        textPolarAngleref.setText(t);
                    }
                });

                textPolarAngle.setTypeface(tfSymbolsFont);
                textPolarAngle.setText(Formatting.getFinalFormattedValue(angle, -1, false, false, null,fromBase, angleUnit, null,false));

                // The title follows the angleUnit passed in, not any unit stored with the value.
                textPolarAngleTitle.setText("Angle in " + angleUnit.toString());
            } catch (Exception ignored) {}
        }
        //endregion Complex Values

        // popup menu
        SelectItemXOnListInterface popupResultDialogItemListener = new SelectItemXOnListInterface() {
            //region OnItemSelected(Object zItem)
            @Override
            public void OnItemSelected(Object zItem, DialogResultCommand dialogResultCommand) {
                if (zItem==null)
                    return;

                // This is an exact class match, so only VarData itself is handled and subclasses
                // are ignored.
                if (!zItem.getClass().equals(VarData.class))
                    return;

                VarData vd = (VarData)zItem;

                switch (dialogResultCommand){
                    // After each change the matching list adapter is refreshed. The adapters may
                    // be null when their list has not been created.
                    case setVar:
                        openSetInVarDialog(vd);
                        try {
                            if (varsListAdapter!=null)
                                varsListAdapter.notifyDataSetChanged();
                        }catch (Exception ignored){}
                        break;
                    case setMem:
                        storeValueInMemory(vd.value, vd.polarView, vd.baseType, "Data");
                        try {
                            if (memoryListAdapter !=null)
                                memoryListAdapter.notifyDataSetChanged();
                        }catch (Exception ignored){}
                        break;
                    default:
                        break;
                }
            }
            //endregion OnItemSelected(Object zItem)
        };


        //region btnPopupMenu_DecimalValue
        btnPopupMenu_DecimalValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String item = textDecimalValue.getText().toString();
                    // The "DEC" label is removed, because the stored VarData is already tagged as
                    // BaseTypes.DEC.
                    String computation = EquationHandler.displayResultToClipboard(item,true).replace("DEC", "").trim();

                    AppHandler.showPopupMenu(v, computation, new VarData(null,computation, false, angleUnit, BaseTypes.DEC), true, true, PopupItemsMode.all_without_select, popupResultDialogItemListener);
                }catch (Exception ex){}
            }
        });
        //endregion btnPopupMenu_DecimalValue

        //region btnPopupMenu_DMSValue
        btnPopupMenu_DMSValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String item = textDMSValue.getText().toString();
                    String res = EquationHandler.displayResultToClipboard(item,true);

                    // With a null item, the listener returns at once, so this menu can only copy.
                    AppHandler.showPopupMenu(v, res, null, false, true, PopupItemsMode.copy_only, popupResultDialogItemListener);
                }catch (Exception ex){}
            }
        });
        //endregion btnPopupMenu_DMSValue

        //region btnPopupMenu_DMValue
        btnPopupMenu_DMValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String item = textDMValue.getText().toString();
                    String res = EquationHandler.displayResultToClipboard(item,true).replace('\u00B1', '\u00e2');

                    AppHandler.showPopupMenu(v, res, null, false, true, PopupItemsMode.copy_only, popupResultDialogItemListener);
                }catch (Exception ex){}
            }
        });
        //endregion btnPopupMenu_DMValue

        //region btnPopupMenu_PrimeFactors
        btnPopupMenu_PrimeFactors.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String item = PrimeFactors.primeFactorsAsString(rVal.re().truncate().intValue(), String.valueOf('*'), true, true).replace(String.valueOf('*'), "*").replace(String.valueOf('\u00B5'), "^2").replace(String.valueOf('O'), "^3");

                    AppHandler.showPopupMenu(v, item, null, true, true, PopupItemsMode.copy_only, popupResultDialogItemListener);
                }catch (Exception ex){}
            }
        });
        //endregion btnPopupMenu_PrimeFactors

        //region btnPopupMenu_RomanValue
        btnPopupMenu_RomanValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String item = textRomanValue.getText().toString();
                    AppHandler.showPopupMenu(v, item, null, false, true, PopupItemsMode.copy_only, popupResultDialogItemListener);
                }catch (Exception ex){}
            }
        });
        //endregion btnPopupMenu_RomanValue

        //region btnPopupMenu_RealPart
        btnPopupMenu_RealPart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String item = textRealPart.getText().toString();
                    String res = EquationHandler.displayResultToClipboard(item,true);

                    AppHandler.showPopupMenu(v, res, new VarData(null,res, false, angleUnit, BaseTypes.DEC), true, true, PopupItemsMode.all_without_select, popupResultDialogItemListener);
                }catch (Exception ex){}
            }
        });
        //endregion btnPopupMenu_RealPart

        //region btnPopupMenu_ImagPart
        btnPopupMenu_ImagPart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String item = textImagPart.getText().toString();
                    String res = EquationHandler.displayResultToClipboard(item,true);

                    AppHandler.showPopupMenu(v, res, new VarData(null,res, false, angleUnit, BaseTypes.DEC), true, true, PopupItemsMode.all_without_select, popupResultDialogItemListener);
                }catch (Exception ex){}
            }
        });
        //endregion btnPopupMenu_ImagPart

        //region btnPopupMenu_PolarRadius
        btnPopupMenu_PolarRadius.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String item = textPolarRadius.getText().toString();
                    String res = EquationHandler.displayResultToClipboard(item,true);

                    AppHandler.showPopupMenu(v, res, new VarData(null,res, false, angleUnit, BaseTypes.DEC), false, true, PopupItemsMode.all_without_select, popupResultDialogItemListener);

                }catch (Exception ex){}
            }
        });
        //endregion btnPopupMenu_PolarRadius

        //region btnPopupMenu_PolarAngle
        btnPopupMenu_PolarAngle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String item = textPolarAngle.getText().toString();
                    String res = EquationHandler.displayResultToClipboard(item,true);

                    AppHandler.showPopupMenu(v, res, new VarData(null,res, false, angleUnit, BaseTypes.DEC), false, true, PopupItemsMode.all_without_select, popupResultDialogItemListener);
                }catch (Exception ex){}
            }
        });
        //endregion btnPopupMenu_PolarAngle

        //region btnPopupMenu_Root
        btnPopupMenu_Root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String item = textRoot.getText().toString();
                    String res = EquationHandler.displayResultToClipboard(item,true);

                    AppHandler.showPopupMenu(v, res, new VarData(null,res, false, angleUnit, BaseTypes.DEC), false, true, PopupItemsMode.all_without_select, popupResultDialogItemListener);
                }catch (Exception ex){}
            }
        });
        //endregion btnPopupMenu_Root

        //endregion Button Actions

        dialog.show();
    }

	/**
	 * Refreshes the root-result views for the root at index root_selected[0]. root_selected and
	 * graph are one-element holders shared with the caller. Any exception is swallowed, so views
	 * already updated before a failure keep their new content.
	 */
	private void updateRootOnResultDialog(final GraphView graphView, final Graph[] graph, final AppCompatTextView text_roots_of, final AppCompatTextView textRoot, final AppCompatTextView btnMoreDigits_Roots, List<Apcomplex> roots, final int[] root_selected, boolean isPlotted) {
		 try {
			 // The counter is 1-based: index 0 of 3 roots shows "1  of  3". With an empty list
			 // this still runs, and the get below throws into the catch.
			 String text_selected = (root_selected[0] + 1) + "  of  " + roots.size();
			 
			 
			 text_roots_of.setText(text_selected);
			 
			 BigComplex c0 = new BigComplex(roots.get(root_selected[0]).real(), roots.get(root_selected[0]).imag());
			 c0 = BigComplexMath.toFixedRoundingIssue(c0, 0, false);
			 
			// The 100-digit form is kept in the button's tag and shown only on demand. The -1 form
			// is what appears first.
			final Spanned frmtDigitMore = Formatting.getFinalFormattedValue(c0, 100, false, false, null, BaseTypes.DEC, PreferencesKeeper.angleUnit, null, false);
			btnMoreDigits_Roots.setTag(frmtDigitMore);
			final Spanned frmtDigitL = Formatting.getFinalFormattedValue(c0, -1, false, false, null, BaseTypes.DEC, PreferencesKeeper.angleUnit, null, false);
			textRoot.setText(frmtDigitL);
			
			// The button appears only when the long form adds characters. Equal length means there
			// is nothing more to reveal.
			if (((Spanned) btnMoreDigits_Roots.getTag()).length() > frmtDigitL.length())
				btnMoreDigits_Roots.setVisibility(View.VISIBLE);
			else 
				btnMoreDigits_Roots.setVisibility(View.GONE);
		
			// The listener reads the tag at click time, so it shows whatever the latest call
			// stored.
			btnMoreDigits_Roots.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					// Hidden after one use, since the full form is now on screen.
					btnMoreDigits_Roots.setVisibility(View.GONE);
					final Spanned frmtDigitMore = ((Spanned)btnMoreDigits_Roots.getTag());
					textRoot.setText(frmtDigitMore);
				}
			});
			// The plot is rebuilt from the whole list so the selected root is drawn among the
			// others.
			if (isPlotted) {
				graph[0] = ComplexRootsPlot.CreateComplexRootsPlot(context, roots.get(root_selected[0]), roots);
				graphView.setGraph(graph[0]);
			}
		}
		catch (final Exception ignored) {}
	}
        
	/**
	 * Opens the base-n dialog showing one value in DEC, BIN, OCT and HEX. A non-null
	 * value_from_selected_dialog is the raw value from a BIN, OCT or HEX entry. Otherwise resultValue
	 * is used.
	 */
	public void openBasesResultDialog(final BigInteger value_from_selected_dialog, final BigInteger resultValue, final BaseTypes base_selected) {
    	
    	// One-element arrays let the popup listeners, created before the rows are filled, see the
    	// values written later. A null entry means that row failed, and its popup does nothing.
    	final String[] 	output_DEC = {null},
    					output_BIN = {null},
    					output_OCT = {null}, 
    					output_HEX = {null};
    	
    	BigInteger value = null;
		final String hexColor = GraphicsHandler.getHexColor(PreferencesKeeper.color_scheme_textcolor_3, false);

    	if (value_from_selected_dialog != null) {
    		// A raw entry must be non-negative and must name a non-decimal base. Either violation
    		// aborts before any dialog is built.
    		if (value_from_selected_dialog.signum() == -1 || base_selected == BaseTypes.DEC) {
        		AppHandler.notifyMessage(context, "Conversion error!");
        		return;
        	}
        	try {
        		// Interprets the raw value under the selected base's settings. A failure is
        		// reported as that base's overflow and aborts.
        		value = PreferencesKeeper.bigNBase.Base(base_selected).signedToNegative(value_from_selected_dialog, true);
    		} catch (final Exception _e) {
    			AppHandler.notifyMessage(context, BasesHandler.getOVERFLOW_EXCEPTION(base_selected));
    			return;
    		}
    	} else {
    		value = resultValue;
    	}
    	// In DEC mode a null resultValue cannot be shown, so abort.
    	if (base_selected == BaseTypes.DEC && value == null) {
    		AppHandler.notifyMessage(context, "Conversion error!");
    		return;
    	}

		final Dialog dialog = new Dialog(this);
    	final View layout = GraphicsHandler.InitDialog(dialog, this, "Base-n conversions", R.layout.result_layout_bases, bodySurfaceView.getTop(), GraphicsHandler.dpToPx(-3), 0);

    	final AppCompatTextView text_decimal = layout.findViewById(R.id.text_decimal);
    	final AppCompatTextView text_binary = layout.findViewById(R.id.text_binary);
    	final AppCompatTextView text_octal = layout.findViewById(R.id.text_octal);
    	final AppCompatTextView text_hexadecimal = layout.findViewById(R.id.text_hexadecimal);
    	final ImageButton popupMenu_dec = layout.findViewById(R.id.popup_menu_dec);
    	popupMenu_dec.setFocusable(false);
    	final ImageButton popupMenu_bin = layout.findViewById(R.id.popup_menu_bin);
    	popupMenu_bin.setFocusable(false);
    	final ImageButton popupMenu_oct = layout.findViewById(R.id.popup_menu_oct);
    	popupMenu_oct.setFocusable(false);
    	final ImageButton popupMenu_hex = layout.findViewById(R.id.popup_menu_hex);
    	popupMenu_hex.setFocusable(false);

		// Shared by all four popups. It acts only on VarData items whose baseType is one of the
		// four bases.
		final SelectItemXOnListInterface listener = new SelectItemXOnListInterface() {
			@Override
			public void OnItemSelected(final Object selectedObject, final DialogResultCommand menuItemName) {
				if (selectedObject == null)
					return;
				
				// Exact class match, so subclasses of VarData are ignored too.
				if (!selectedObject.getClass().equals(VarData.class))
					return;
				
				final VarData varData = (VarData) selectedObject;
				
				final AppCompatTextView textViewOfValue;
				
				switch (varData.baseType) {
					case DEC: textViewOfValue = text_decimal; break;
					case BIN: textViewOfValue = text_binary; break;
					case OCT: textViewOfValue = text_octal; break;
					case HEX: textViewOfValue = text_hexadecimal; break;
					default:
						return;
				}
				
				switch (menuItemName) {
					case selected:
						try {
							SelectBase(varData.baseType, false, false);
							PreferencesKeeper.prevBaseType = varData.baseType;
							// Text is taken from the row as displayed, with formatting stripped,
							// then rebuilt as calculator input in that base.
							final String getValue = EquationHandler.toCalculatorDisplayString(Formatting.removeFormatting(textViewOfValue.getText().toString()), true, true, varData.baseType);
							if (getValue != null && !getValue.isEmpty()) {
								KeyPressed(ButtonIDs.MAIN_C,false);
								addItemToDisplay(getValue);
							}
							// Dismissed only when the transfer completes. An exception leaves the
							// dialog open.
							dialog.dismiss();
						} catch (final Exception _e) {}
						break;
						
					case setVar:
						openSetInVarDialog(varData);
						break;
					case setMem:
						storeValueInMemory(varData.value, false, varData.baseType, "Data");
						break;
						
					default:
						break;
				}
			}
		};
    	
    	popupMenu_dec.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				try {
					if (output_DEC[0] == null) { return; }
					final VarData varData = new VarData(null, output_DEC[0], false, PreferencesKeeper.angleUnit, BaseTypes.DEC);
					AppHandler.showPopupMenu(v, text_decimal.getText().toString(), varData, true, true, PopupItemsMode.all, listener);
				} catch (final Exception ignored) {}
    		}
    	});
    	
    	popupMenu_bin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				try {
					if (output_BIN[0] == null) { return; }
					final VarData varData = new VarData(null, output_BIN[0], false, PreferencesKeeper.angleUnit, BaseTypes.BIN);
					AppHandler.showPopupMenu(v, text_binary.getText().toString(), varData, true, true, PopupItemsMode.all, listener);
				} catch (final Exception ignored) {}
    		}
    	});

    	popupMenu_oct.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				try {
					if (output_OCT[0] == null) { return; }
					final VarData varData = new VarData(null, output_OCT[0], false, PreferencesKeeper.angleUnit, BaseTypes.OCT);
					AppHandler.showPopupMenu(v, text_octal.getText().toString(), varData, true, true, PopupItemsMode.all, listener);
				} catch (final Exception ignored) {}
    		}
    	});
    	
    	popupMenu_hex.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				try {
					if (output_HEX[0] == null) { return; }
					final VarData varData = new VarData(null, output_HEX[0], false, PreferencesKeeper.angleUnit, BaseTypes.HEX);
					AppHandler.showPopupMenu(v, text_hexadecimal.getText().toString(), varData, true, true, PopupItemsMode.all, listener);
				} catch (final Exception ignored) {}
    		}
    	});
    	
    	// Each title gets its base's bit width and signedness appended in a smaller, coloured
    	// font. A failure here leaves the plain titles.
    	try {
			final AppCompatTextView title_bin = layout.findViewById(R.id.title_binary);
			title_bin.setText(GraphicsHandler.fromHtml("<b>" + title_bin.getText().toString() + "</b><font color=\"" + "#" + hexColor + "\">&nbsp;&nbsp;<small>" + PreferencesKeeper.bigNBase.Base(BaseTypes.BIN).getBitSizeX() + "-bits " + PreferencesKeeper.bases_number_representation.getSignedness() + "</small></font>"));

			final AppCompatTextView title_oct = layout.findViewById(R.id.title_octal);
			title_oct.setText(GraphicsHandler.fromHtml("<b>" + title_oct.getText().toString() + "</b><font color=\"" + "#" + hexColor + "\">&nbsp;&nbsp;<small>" + PreferencesKeeper.bigNBase.Base(BaseTypes.OCT).getBitSizeX() + "-bits " + PreferencesKeeper.bases_number_representation.getSignedness() + "</small></font>"));

			final AppCompatTextView title_hex = layout.findViewById(R.id.title_hexadecimal);
			title_hex.setText(GraphicsHandler.fromHtml("<b>" + title_hex.getText().toString() + "</b><font color=\"" + "#" + hexColor + "\">&nbsp;&nbsp;<small>" + PreferencesKeeper.bigNBase.Base(BaseTypes.HEX).getBitSizeX() + "-bits " + PreferencesKeeper.bases_number_representation.getSignedness() + "</small></font>"));

		} catch (final Exception ignored) {}

		// The help button is optional in the layout and is wired only when present.
		final ImageButton btnHelp = layout.findViewById(R.id.btnHelp);
		if (btnHelp != null) {
			btnHelp.setVisibility(View.VISIBLE);
			btnHelp.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View arg0) {
					MyPreferenceFragment.openHelpDialog(MainActivity.this.context, 14);
				}
			});
		}
    	
    	// These are the initial fonts. The decimal row moves to the symbols font once it formats,
    	// and stays on the text font on error.
    	text_decimal.setTypeface(tfTextFont);
    	text_binary.setTypeface(tfSymbolsFont);
    	text_octal.setTypeface(tfSymbolsFont);
    	text_hexadecimal.setTypeface(tfSymbolsFont);
    	

		// Each row below sits in its own try block. A failure greys out only that row, and the
		// other rows still fill in.
		try {
			final BaseSetting b = base_selected == BaseTypes.DEC ? null : PreferencesKeeper.bigNBase.Base(base_selected);
			final BigInteger newValue = base_selected == BaseTypes.DEC ? value : b.signedToNegative(value_from_selected_dialog, true);

			// The decimal row uses the signed value, the same conversion done above for non-DEC
			// input.
			final BigComplex c0 = new BigComplex(newValue.toString(), BaseTypes.DEC);
			output_DEC[0] = newValue.toString();


			Spanned frmt = GraphicsHandler.fromHtml(Formatting.getFinalFormattedValueAsText(c0, -1, true, true, null, BaseTypes.DEC, PreferencesKeeper.angleUnit, null, false));
			text_decimal.setTypeface(tfSymbolsFont);
			text_decimal.setText(frmt);

		} catch (final Exception e) {
			final String msg = e.getMessage() != null ? e.getMessage() : "";
			// error messages may carry a trailing '*' marker, which is not shown
			final String error = msg.charAt(msg.length() - 1) == '*' ? msg.substring(0, msg.length() - 1) : msg;
			
			// Error rows switch to the text font and colour 3 and disable their popup. The 0.5
			// alpha marks the popup as inactive.
			text_decimal.setTypeface(tfTextFont);
			text_decimal.setTextColor(PreferencesKeeper.color_scheme_textcolor_3);
			text_decimal.setText(error);
			popupMenu_dec.setEnabled(false);
			popupMenu_dec.setAlpha(0.5f);
		}
		
		try {
			final BigInteger bigInteg;
			// When HEX was the entry base, the raw dialog value is already the HEX pattern and is
			// used unchanged.
			if (base_selected == BaseTypes.HEX) {
				bigInteg = value_from_selected_dialog;
			} else {
				final BigInteger newValue = base_selected == BaseTypes.DEC ? value :
						PreferencesKeeper.bigNBase.Base(base_selected).signedToNegative(value_from_selected_dialog, true);
				
				// Other inputs are first checked against the HEX width. The '*'-prefixed message
				// is thrown only to reach the catch, which shows its own overflow text.
				if (PreferencesKeeper.bigNBase.Base(BaseTypes.HEX).isNumberOverflow(newValue, false))
					throw new ArithmeticException("*" + BasesHandler.getOVERFLOW_EXCEPTION(BaseTypes.HEX));

				// Turns the signed value into the unsigned pattern for the HEX width.
				bigInteg = PreferencesKeeper.bigNBase.Base(BaseTypes.HEX).negativeToSigned(newValue, BaseTypes.HEX);
			}
			
			// output_HEX keeps the pattern as a decimal string, not as hex digits.
			if (bigInteg != null)
				output_HEX[0] = bigInteg.toString();
			
			final String answer = PreferencesKeeper.bigNBase.getNBaseString(bigInteg, BaseTypes.HEX);
			if (answer == null)
				throw new ArithmeticException("error!");
			// Only HEX passes through replaceHexForDisplay before formatting. BIN and OCT format
			// the raw digit string.
			text_hexadecimal.setText(PreferencesKeeper.bigNBase.getFormattedResult(BaseTypes.HEX, PreferencesKeeper.bigNBase.replaceHexForDisplay(answer)));
		} catch (final Exception e) {
			// The caught exception is not used. Any failure in this row, including a null digit
			// string, is reported as HEX overflow.
			final String msg = BasesHandler.getOVERFLOW_EXCEPTION(BaseTypes.HEX);
			final String error = msg.charAt(msg.length() - 1) == '*' ? msg.substring(0, msg.length() - 1) : msg;
			
			text_hexadecimal.setTypeface(tfTextFont);
			text_hexadecimal.setTextColor(PreferencesKeeper.color_scheme_textcolor_3);
			text_hexadecimal.setText(error);
			popupMenu_hex.setEnabled(false);
			popupMenu_hex.setAlpha(0.5f);
		}
		
		// Same steps as the HEX row, using the BIN width and pattern.
		try {
			final BigInteger bigInteg;
			if (base_selected == BaseTypes.BIN) {
				bigInteg = value_from_selected_dialog;
			} else {
				final BigInteger newValue = base_selected == BaseTypes.DEC ? value :
						PreferencesKeeper.bigNBase.Base(base_selected).signedToNegative(value_from_selected_dialog, true);
							
				if (PreferencesKeeper.bigNBase.Base(BaseTypes.BIN).isNumberOverflow(newValue, false))
					throw new ArithmeticException("*" + BasesHandler.getOVERFLOW_EXCEPTION(BaseTypes.BIN));
				
				bigInteg = PreferencesKeeper.bigNBase.Base(BaseTypes.BIN).negativeToSigned(newValue, BaseTypes.BIN);
			}
			
			if (bigInteg != null)
				output_BIN[0] = bigInteg.toString();
			
			final String answer = PreferencesKeeper.bigNBase.getNBaseString(bigInteg, BaseTypes.BIN);
			if (answer == null)
				throw new ArithmeticException("error!");
			text_binary.setText(PreferencesKeeper.bigNBase.getFormattedResult(BaseTypes.BIN, answer));
		} catch (final Exception e) {
			final String msg = BasesHandler.getOVERFLOW_EXCEPTION(BaseTypes.BIN);
			final String error = msg.charAt(msg.length() - 1) == '*' ? msg.substring(0, msg.length() - 1) : msg;
			
			text_binary.setTypeface(tfTextFont);
			text_binary.setTextColor(PreferencesKeeper.color_scheme_textcolor_3);
			text_binary.setText(error);
			popupMenu_bin.setEnabled(false);
			popupMenu_bin.setAlpha(0.5f);
		}
		

		// Same steps as the HEX row, using the OCT width and pattern.
		try {
			final BigInteger bigInteg;
			if (base_selected == BaseTypes.OCT) {
				bigInteg = value_from_selected_dialog;
			} else {
				final BigInteger newValue = base_selected == BaseTypes.DEC ? value :
						PreferencesKeeper.bigNBase.Base(base_selected).signedToNegative(value_from_selected_dialog, true);

				if (PreferencesKeeper.bigNBase.Base(BaseTypes.OCT).isNumberOverflow(newValue, false))
					throw new ArithmeticException("*" + BasesHandler.getOVERFLOW_EXCEPTION(BaseTypes.OCT));

				bigInteg = PreferencesKeeper.bigNBase.Base(BaseTypes.OCT).negativeToSigned(newValue, BaseTypes.OCT);
			}
			
			if (bigInteg != null)
				output_OCT[0] = bigInteg.toString();
			
			final String answer = PreferencesKeeper.bigNBase.getNBaseString(bigInteg, BaseTypes.OCT);
			if (answer == null)
				throw new ArithmeticException("error!");
			text_octal.setText(PreferencesKeeper.bigNBase.getFormattedResult(BaseTypes.OCT, answer));
		} catch (final Exception e) {
			final String msg = BasesHandler.getOVERFLOW_EXCEPTION(BaseTypes.OCT);
			final String error = msg.charAt(msg.length() - 1) == '*' ? msg.substring(0, msg.length() - 1) : msg;
			
			text_octal.setTypeface(tfTextFont);
			text_octal.setTextColor(PreferencesKeeper.color_scheme_textcolor_3);
			text_octal.setText(error);
			popupMenu_oct.setEnabled(false);
			popupMenu_oct.setAlpha(0.5f);
		}

		// Shown only after every row has its text or error state.
		dialog.show();
    }

    /**
     * Displays the scientific-constants dialog. A selected constant is inserted into the main editor,
     * passed to {@link #openSetInVarDialog} or stored through {@link #storeValueInMemory}.
     */
    public void openConstantsDialog() {
		final Dialog					dialog	= new Dialog(this);
		// The dialog is placed against the top of bodySurfaceView, so that view must exist before
		// this is called.
		View 							layout	= GraphicsHandler.InitDialog	(dialog, this, "Scientific Constants", 
													 R.layout.constants_dialog, bodySurfaceView.getTop(),
													 GraphicsHandler.dpToPx(-3), GraphicsHandler.dpToPx(-3));
	    ImageButton		btnResize   			= (ImageButton) dialog.findViewById(R.id.btnResize);
		btnResize.setVisibility(View.VISIBLE);
		final	TextView  	txtDialogCaption	= (TextView) 	dialog.findViewById(R.id.txtDialogCaption);
		ImageButton   	btnClose			= (ImageButton) 	dialog.findViewById(R.id.btnClose);
		ImageButton		btnConstAdopted 	= (ImageButton)		dialog.findViewById(R.id.btnConst_adopted);
		ImageButton		btnConstAtomic  	= (ImageButton)     dialog.findViewById(R.id.btnConst_atomic);
		ImageButton		btnConstEarth   	= (ImageButton)     dialog.findViewById(R.id.btnConst_earth);
        ImageButton		btnConstElectromagnetic=(ImageButton)   dialog.findViewById(R.id.btnConst_electromagnetic);
        ImageButton		btnConstMath    	= (ImageButton)     dialog.findViewById(R.id.btnConst_math);
        ImageButton		btnConstNotSi   	= (ImageButton)     dialog.findViewById(R.id.btnConst_not_si);
        ImageButton		btnConstPhysics 	= (ImageButton)     dialog.findViewById(R.id.btnConst_physics);
        ImageButton		btnConstUniversal	= (ImageButton)     dialog.findViewById(R.id.btnConst_universal);
	    ImageButton		btnConstXray    	= (ImageButton)     dialog.findViewById(R.id.btnConst_xray);
		int verticalScrollbarColor =  PreferencesKeeper.color_scheme_search_backcolor;
		TextView	txtSearchView;
	    constantsExpListView 		= 			layout.findViewById(R.id.constantsExpandableList);
        // A new adapter is built on every opening from the current header, child and recent data,
        // and it replaces the one held in the field.
        constantsListAdapter 		= new		ConstantsExpandableListAdapter(		this, constantsListDataHeader, 
													constantsListDataChild			, ConstantsRecent);
		constantsExpListView.setAdapter(constantsListAdapter);
	    txtDialogCaption.setText(GraphicsHandler.fromHtml(			"Scientific Constants&nbsp;&nbsp;"
					+ "<font color=\"#a0a0a0\"><small>(" + String.valueOf(((ConstantsExpandableListAdapter)constantsListAdapter).getItemCount()) + ")</small></font>"));
								    
			final SearchView	searchView;
			searchView	= 		 (SearchView)	dialog.findViewById(R.id.searchView);
        	searchView.setIconifiedByDefault(false);
			searchView.setBackgroundResource(R.drawable.search_layout_background);
			
			// The SearchView's inner views have no public ids, so they are looked up by their
			// framework resource names. Clearing the plate background lets the background set just
			// above show without the default underline.
			searchView.findViewById(searchView.getContext().getResources().getIdentifier("android:id/search_plate", null, null)).setBackgroundResource(android.R.color.transparent);
			txtSearchView = (TextView)searchView.findViewById(searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null));
			txtSearchView.setTextColor(PreferencesKeeper.color_scheme_textcolor_1);
			txtSearchView.setTextSize(18.0f);
			txtSearchView.setTypeface(null, Typeface.BOLD);
			txtSearchView.setHintTextColor(PreferencesKeeper.color_scheme_textcolor_disable);
			
	        try {
				// The icon lookup can fail or return null on some platform builds, and the view
				// then keeps its default tint. The try keeps that from aborting the dialog setup.
				ImageView icon = (ImageView) searchView.findViewById(searchView.getContext().getResources().getIdentifier("android:id/search_mag_icon", null, null));
				if (icon != null) 
					icon.setColorFilter(PreferencesKeeper.color_scheme_textcolor_1);
			} 
	        catch(Exception e) {}
	        
	        //-------------------------------------------------------	
	        // Cursor drawable: public API from Android Q, reflection before that
	        try { 
	            // On Q and later the public setter is used. Earlier versions write the private
	            // TextView field through reflection, and any failure there leaves the default
	            // cursor in place.
	            final int CursorDrawableRes = PreferencesKeeper.isNightModeActive ? R.drawable.cursor_type_3 : R.drawable.cursor_type_2;
	            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
	            	txtSearchView.setTextCursorDrawable(CursorDrawableRes);
	            else {
	            	@SuppressLint("SoonBlockedPrivateApi")
	            	final Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
		            mCursorDrawableRes.setAccessible(true);
		            mCursorDrawableRes.set(txtSearchView, CursorDrawableRes);
	            }
	        } catch(Exception ignored) { }
	        //-------------------------------------------------------	     
	               
	        btnClose.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick	(View v) {
					// The keyboard is closed while the search view is still attached, before
					// dismiss removes its window.
					AppHandler.CloseSoftKeyboard(searchView.getContext(), searchView.getWindowToken());
					dialog.dismiss();
				}
			});	
		    constantsExpListView.setOnTouchListener(new View.OnTouchListener() {
	            @Override
	            public boolean onTouch(View v, MotionEvent event)
	            {
	                AppHandler.CloseSoftKeyboard(searchView.getContext(), searchView.getWindowToken());
	            	// Focus is dropped so the search field no longer holds it while the user
	            	// browses the list.
	            	txtSearchView.clearFocus();
	            	// Returning false lets the list go on handling the scroll or click after the
	            	// keyboard is closed.
	            	return false;
	            }
	        });
            // onCancel() code starts here:
		    dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // Cancel comes from back or from an outside touch and runs no button handler,
                    // so the keyboard is closed here through whatever view of the activity has
                    // focus.
                    View currentFocusView = getCurrentFocus();
                    if (currentFocusView != null)
                    	AppHandler.CloseSoftKeyboard(currentFocusView);
                }
            });		    
			// This replaces the default clear action. Besides emptying the field, it resets the
			// filter, collapses every group and refreshes the count.
			ImageView 	searchCloseIcon = (ImageView) searchView.findViewById(searchView.getContext().getResources().getIdentifier("android:id/search_close_btn", null, null));
			searchCloseIcon.setOnClickListener(new View.OnClickListener(){
		        @Override
		        public void onClick(View v){
		        	txtSearchView.setText("");
					((ConstantsExpandableListAdapter)constantsListAdapter).query("");
		        	AppHandler.CloseSoftKeyboard(searchView.getContext(), searchView.getWindowToken());
		            for(int i=0; i < constantsListAdapter.getGroupCount(); i++)
		            	constantsExpListView.collapseGroup(i);
		        	Spanned 	spanned 		= GraphicsHandler.fromHtml("Scientific Constants&nbsp;&nbsp;"
		        					+ "<font color=\"#a0a0a0\"><small>(" + String.valueOf(((ConstantsExpandableListAdapter)constantsListAdapter).getItemCount()) + ")</small></font>");
		    	    txtDialogCaption.setText(spanned);
		        }
		    });	        
		    
			((ConstantsExpandableListAdapter)constantsListAdapter).setOnSelectItem(new SelectItemXOnListInterface() {
				@Override
				public void OnItemSelected(Object item, DialogResultCommand dialogResultCommand) {
					// Only an exact ConstData is handled, because the class is compared with
					// equals rather than instanceof. Null items and subclasses are ignored.
					if (item != null && item.getClass().equals(ConstData.class)) {
				        ConstData constData = (ConstData)item;
				        switch(dialogResultCommand) {
							case selected:
					    		try {
					    			String 	str		;
						            // The recent list is updated and persisted before the value is
						            // inserted, so the choice is remembered even if inserting it
						            // later throws. The 7 is passed to AddToRecentList as the list
						            // bound.
						            ConstantsRecent	= AppHandler.AddToRecentList(ConstantsRecent, constData.title, 7);
						            Preferences.storeData(context, "ConstantsRecent", ConstantsRecent);
			    					// The symbol is inserted only when the constant has one and
			    					// the scientific-notation preference is on. Otherwise the
			    					// numeric value is formatted in decimal.
			    					if ((constData.displayChar != null) && PreferencesKeeper.calculator_constants_scientific_notation)
			    						str = String.valueOf(constData.displayChar);
			    					else
							        	str = EquationHandler.toCalculatorDisplayString(constData.value, false, true, BaseTypes.DEC);
						        	// A null or empty string inserts nothing, but the dialog still
						        	// closes.
						        	if ((str != null) && ! str.isEmpty()) {
						            	addItemToDisplay(str);
						            	// Parenthesis matching is redone from the cursor position
						            	// that addItemToDisplay left behind.
						            	EquationHandler.selectParenthesesByCursor(editText, editText.getSelectionStart(), errIndex, false);
						        	}
		    					    // Any exception above skips this dismiss, so the dialog stays
		    					    // open after a failed insert.
		    					    if (dialog != null) 
		    					    	dialog.dismiss();
								} catch (Exception ignored) { }
							    break;
							case setVar:
								// Unlike selected, setVar and setMem leave the dialog open and do
								// not touch the recent list.
								VarData 	varData	= new VarData(null, constData.value, false, PreferencesKeeper.angleUnit, BaseTypes.DEC);
								openSetInVarDialog	(varData);
								break;
							case setMem:
								storeValueInMemory(constData.value, false, BaseTypes.DEC, "Data");
								break;
							default:
								break;
				        }
					}
				}
		    });

			txtSearchView.addTextChangedListener(new TextWatcher() {
			    @Override
			    public void afterTextChanged(Editable s) {
			    	String data = txtSearchView.getText().toString();
			        // A non-empty filter expands every remaining group so matches are visible at
			        // once. Clearing the filter collapses them all and hides the keyboard.
			        if(!data.equals("")) {
						((ConstantsExpandableListAdapter)constantsListAdapter).query(data);
			            int count = constantsListAdapter.getGroupCount();
			            for(int i=0; i < count; i++)
			            	constantsExpListView.expandGroup(i);
			        }
			        else {
						((ConstantsExpandableListAdapter)constantsListAdapter).query("");
			            int count = constantsListAdapter.getGroupCount();
			            for(int i=0; i < count; i++)
			            	constantsExpListView.collapseGroup(i);
	                    AppHandler.CloseSoftKeyboard(searchView.getContext(), searchView.getWindowToken());
			        }
		        	// The caption count is rebuilt after each query so it follows the adapter's
		        	// filtered item count.
		        	Spanned spanned = GraphicsHandler.fromHtml(							  "Scientific Constants&nbsp;&nbsp;"
	        					+ "<font color=\"#a0a0a0\"><small>(" + String.valueOf(((ConstantsExpandableListAdapter)constantsListAdapter).getItemCount()) + ")</small></font>");
	    	    	txtDialogCaption.setText(spanned);
			    }
			    @Override
			    public void beforeTextChanged(CharSequence s, int start, int count, int after){}
			    @Override
			    public void onTextChanged(CharSequence s, int start, int before, int count){}
			});
			searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
	            @Override
	            public boolean onQueryTextSubmit(String query) {
					((ConstantsExpandableListAdapter)constantsListAdapter).query(query);
			        int count = constantsListAdapter.getGroupCount();
			        for(int i=0; i < count; i++)
			        	constantsExpListView.expandGroup(i);
                    AppHandler.CloseSoftKeyboard(searchView.getContext(), searchView.getWindowToken());
		        	Spanned spanned = GraphicsHandler.fromHtml(							  "Scientific Constants&nbsp;&nbsp;"
	        					+ "<font color=\"#a0a0a0\"><small>(" + String.valueOf(((ConstantsExpandableListAdapter)constantsListAdapter).getItemCount()) + ")</small></font>");
	    	    	txtDialogCaption.setText(spanned);
	                // Returning false lets SearchView run its default submit handling after the
	                // filter has been applied here.
	                return false;
	            }
	            @Override
	            public boolean onQueryTextChange(String newText) {
	                // Live filtering is done by the TextWatcher on the text field, so nothing
	                // happens here.
	                return false;
	            }
	        });
			
			// Category buttons: collapse all groups, then expand and select the matching one
			btnConstUniversal		.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View view) {
			        int count = constantsListAdapter.getGroupCount();
			        for(int i=0; i < count; i++)
			        	constantsExpListView.collapseGroup(i);
					// The name must equal the adapter's header text exactly. When no group
					// matches, all groups stay collapsed.
					int headerPosition = ((ConstantsExpandableListAdapter)constantsListAdapter).getHeaderPosition("Universal");
					if (headerPosition == -1) 
						return;
			        constantsExpListView.expandGroup	(headerPosition);
			        constantsExpListView.setSelectedGroup(headerPosition);
	            }
			});
			btnConstElectromagnetic	.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View view) {
			        int count = constantsListAdapter.getGroupCount();
			        for(int i=0; i < count; i++)
			        	constantsExpListView.collapseGroup(i);
					int headerPosition = ((ConstantsExpandableListAdapter)constantsListAdapter).getHeaderPosition("Electromagnetic");
					if (headerPosition == -1) 
						return;
			        constantsExpListView.expandGroup	(headerPosition);
			        constantsExpListView.setSelectedGroup(headerPosition);
	            }
			});
			btnConstAtomic			.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View view) {
			        int count = constantsListAdapter.getGroupCount();
			        for(int i=0; i < count; i++)
			        	constantsExpListView.collapseGroup(i);
					int headerPosition = ((ConstantsExpandableListAdapter)constantsListAdapter).getHeaderPosition("Atomic and Nuclear");
					if (headerPosition == -1) 
						return;
			        constantsExpListView.expandGroup	(headerPosition);
			        constantsExpListView.setSelectedGroup(headerPosition);
	            }
			});
			btnConstPhysics			.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View view) {
			        int count = constantsListAdapter.getGroupCount();
			        for(int i=0; i < count; i++)
			        	constantsExpListView.collapseGroup(i);
					int headerPosition = ((ConstantsExpandableListAdapter)constantsListAdapter).getHeaderPosition("Physico-chemical");
					if (headerPosition == -1) 
						return;
			        constantsExpListView.expandGroup	(headerPosition);
			        constantsExpListView.setSelectedGroup(headerPosition);
	            }
			});
			btnConstAdopted			.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View view) {
			        int count = constantsListAdapter.getGroupCount();
			        for(int i=0; i < count; i++)
			        	constantsExpListView.collapseGroup(i);
					int headerPosition = ((ConstantsExpandableListAdapter)constantsListAdapter).getHeaderPosition("Adopted values");
					if (headerPosition == -1) 
						return;
			        constantsExpListView.expandGroup	(headerPosition);
			        constantsExpListView.setSelectedGroup(headerPosition);
	            }
			});
			btnConstEarth			.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View view) {
			        int count = constantsListAdapter.getGroupCount();
			        for(int i=0; i < count; i++)
			        	constantsExpListView.collapseGroup(i);
					int headerPosition = ((ConstantsExpandableListAdapter)constantsListAdapter).getHeaderPosition("Geodetic and Earth's rotation");
					if (headerPosition == -1) 
						return;
			        constantsExpListView.expandGroup	(headerPosition);
			        constantsExpListView.setSelectedGroup(headerPosition);
	            }
			});
			btnConstXray			.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View view) {
			        int count = constantsListAdapter.getGroupCount();
			        for(int i=0; i < count; i++)
			        	constantsExpListView.collapseGroup(i);
					int headerPosition = ((ConstantsExpandableListAdapter)constantsListAdapter).getHeaderPosition("X-ray values");
					if (headerPosition == -1) 
						return;
			        constantsExpListView.expandGroup	(headerPosition);
			        constantsExpListView.setSelectedGroup(headerPosition);
	            }
			});
			btnConstNotSi			.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View view) {
			        int count = constantsListAdapter.getGroupCount();
			        for(int i=0; i < count; i++)
			        	constantsExpListView.collapseGroup(i);
					int headerPosition = ((ConstantsExpandableListAdapter)constantsListAdapter).getHeaderPosition("Non-SI units");
					if (headerPosition == -1) 
						return;
			        constantsExpListView.expandGroup	(headerPosition);
			        constantsExpListView.setSelectedGroup(headerPosition);
	            }
			});
			btnConstMath			.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View view) {
			        int count = constantsListAdapter.getGroupCount();
			        for(int i=0; i < count; i++)
			        	constantsExpListView.collapseGroup(i);
					int headerPosition = ((ConstantsExpandableListAdapter)constantsListAdapter).getHeaderPosition("Mathematical constants");
					if (headerPosition == -1) 
						return;
			        constantsExpListView.expandGroup	(headerPosition);
			        constantsExpListView.setSelectedGroup(headerPosition);
	            }
			});
	        ImageButton btnHelp = (ImageButton) layout.findViewById(R.id.btnHelp);
			// The help button is optional in this layout, so it is wired only when present.
			if (btnHelp != null) {
				btnHelp.setVisibility(View.VISIBLE);
				btnHelp.setOnClickListener(new View.OnClickListener() {
		            @Override
		            public void onClick(View view) { MyPreferenceFragment.openHelpDialog(context, 9); } // Help for constants
				});
			}
		dialog.show();
	}
    /**
     * Shows a formatted conversion result followed by its unit symbol. A null value shows a
     * placeholder instead. The text shown comes from formatString, and value is checked only for
     * null.
     */
    private void _update_conversion_value(ScrollableTextView txtView, BigDecimal value, String formatString, ConvData conv) {
		String 					primaryTextColor			= GraphicsHandler.getHexColor(PreferencesKeeper.color_scheme_textcolor_2, false);
		String					secondaryTextColorDisable	= GraphicsHandler.getHexColor(PreferencesKeeper.color_scheme_textcolor_hightlight, false);
		if (value != null) {
			// The plus sign is removed from exponents, so "1.5E+10" becomes "1.5E10". Negative
			// exponents such as "2E-3" are unchanged.
			String 					str	  				 		=	formatString.replace("E+", "E");
			Spanned					spanned 					=	Formatting.getFinalFormattedValueToString(new VarData(null, str, false));
			// An empty symbolText falls back to the conversion title. Two non-breaking spaces on
			// each side keep the symbol apart from the number without letting it wrap.
			String 					convSymbol					= 	"<small><font face=\"fonts/PontanoSans-Symbols.ttf\" color=\"#" + primaryTextColor + "\">" + 
																		"\u00a0\u00a0" + ((conv.symbolText.length() != 0) ? conv.symbolText : conv.title) + "\u00a0\u00a0" + "</font></small>";

			// The value is drawn in the symbols font and the placeholder in the text font.
			txtView.setTypeFace			(tfSymbolsFont);
			txtView.setExpression		(spanned);
			txtView.setTextColor		(PreferencesKeeper.color_scheme_header_textcolor);
			txtView.setScrollIndicatorsBackground(PreferencesKeeper.color_scheme_button_2_backcolor);
			txtView.setScrollIndicatorsColor	 (PreferencesKeeper.color_scheme_header_textcolor);
			// The symbol is appended after setExpression so that it follows the value.
			txtView.append(GraphicsHandler.fromHtml(							convSymbol));
		} else {
			Spanned					spanned = GraphicsHandler.fromHtml(
													  "<font color=\"#" + secondaryTextColorDisable + "\">NO VALUE</font>"
													+ "&nbsp;&nbsp;&nbsp;<font color=\"#" + primaryTextColor + "\"><small> \u00bb <i>press edit button</i></small></font)");
			txtView.setTypeFace			(tfTextFont);
			txtView.setExpression		(spanned);
		}
	}

    /**
     * Opens the conversion dialog. The source value is the last result, or the number under the
     * cursor. If it cannot be read, the dialog still opens with no source value, and one can be
     * entered through the edit button.
     */
    public void openConversionsDialog() {
        try {
            // The cast is unchecked. Any failure is swallowed and the field keeps its previous
            // value, which can still be null, so later uses check for null.
            ConversionsRecent = (ArrayList<String>) Preferences.getStoredData(context, "ConversionsRecent");
            if (ConversionsRecent == null) ConversionsRecent = new ArrayList<>();
        } catch (Exception ignored) {
        }

        // Single-element arrays let the listeners below replace these values after the method
        // returns. valFrom is the parsed number and displayValFrom is its display text.
        final BigDecimal[] valFrom = {null};
        final String[] displayValFrom = {""};
        // Start and end indexes in the display text of the number being converted. The end is
        // exclusive, because it is used as a substring bound.
        final int[] valPos = new int[2];
        String fromStr;
        // Three outcomes. An empty string means there is no usable display. Null means no number
        // sits at the cursor. Otherwise the string is the text to parse.
        if ((DisplayPanel != null) && !DisplayPanel.resultHandler.isError() && (editText != null) && (editText.getText() != null)) {
            if (isResult) {
                fromStr = DisplayPanel.resultHandler.getANS().toString(DecimalFormatType.native_number, -1, false);
            } else {
                // Only the first character of the separator preference is used; 0 when the
                // preference is empty.
                char dec_sep = PreferencesKeeper.calculator_decimal_separator.length() > 0 ? PreferencesKeeper.calculator_decimal_separator.charAt(0) : 0;
                String d = editText.getText().toString();
                // take the number under the cursor as the value to convert
                if (EquationHandler.getNumberAtPos(d, dec_sep, editText.getSelectionStart(), valPos)) {
                    // valPos has been filled by getNumberAtPos, and the splice done after a
                    // conversion relies on it.
                    fromStr = EquationHandler.displayExpressionToClipboard(d.substring(valPos[0], valPos[1]));
                } else {
                    fromStr = null;
                }
            }
        } else {
            fromStr = "";
        }
        try {
            // The display form is kept before vinculum extraction changes fromStr. The rounding
            // check below tests this untouched form.
            displayValFrom[0] = fromStr;
            fromStr = Vinculum.extractVinculum1Arg(fromStr, 0, PreferencesKeeper.MAX_DECIMAL_REPETITION);
            if (fromStr != null) {
                valFrom[0] = new BigDecimal(fromStr.replace('E', 'e'), PreferencesKeeper.mainMathContext);

                if (isResult && !Vinculum.containVinculum(displayValFrom[0])) {
                    // Plain results are truncated (RoundingMode.DOWN) to the display precision, so
                    // the value matches what the user sees. Values with a vinculum are left as
                    // extracted.
                    valFrom[0] = valFrom[0].round(new MathContext(PreferencesKeeper.calculator_decimal_precision, RoundingMode.DOWN));
                }
                // Magnitudes above 1e9999 are rejected. The throw lands in the catch below, like
                // any parse failure.
                if (valFrom[0].abs().compareTo(new BigDecimal("1e9999")) > 0)
                    throw new Exception("");
            }
        } catch (Exception e) {
            // On any failure the source is cleared completely, so the dialog opens with no value
            // rather than a partial one.
            valFrom[0] = null;
            displayValFrom[0] = "";
        }
        final Dialog dialog = new Dialog(this);
        // The dialog is placed at the top of bodySurfaceView, which must already exist here.
        View layout = GraphicsHandler.InitDialog(dialog, this, "Unit conversion", R.layout.conversions_dialog, bodySurfaceView.getTop(), GraphicsHandler.dpToPx(-3), GraphicsHandler.dpToPx(-3));
        final LinearLayout linearLayout_convert_to = dialog.findViewById(R.id.linearLayout_convert_to);
        final ImageButton btnResize = dialog.findViewById(R.id.btnResize);
        final Button btnHome = dialog.findViewById(R.id.btnUndo);
        final Button btnEdit = dialog.findViewById(R.id.btnEdit);
        final TextView txtDialogCaption = dialog.findViewById(R.id.txtDialogCaption);
        final ImageButton btnClose = dialog.findViewById(R.id.btnClose);
        final ScrollableTextView textView_convert_from = dialog.findViewById(R.id.scroll_convert_from);
        final SearchView searchView = dialog.findViewById(R.id.searchView);
        final RecyclerView conversionsToListView = layout.findViewById(R.id.CustomListView2);
        final ExpandableListView conversionsExpListView = layout.findViewById(R.id.conversionsExpandableList);
        // The adapter keeps this recent list, so the pruning below also changes what the adapter
        // shows.
        final ConversionsExpandableListAdapter conversionsListAdapter = new ConversionsExpandableListAdapter(this, conversionsListDataHeader, conversionsListDataChild, ConversionsRecent);
        final TextView textView_convert_title = dialog.findViewById(R.id.textView_convert_title);
        final HorizontalScrollView scrollView1 = dialog.findViewById(R.id.scrollView1);
        final Space space1 = dialog.findViewById(R.id.space1);

        final ImageButton btnConvLength = dialog.findViewById(R.id.btnConv_length);
        final ImageButton btnConvAcceleration = dialog.findViewById(R.id.btnConv_acceleration);
        final ImageButton btnConvAngle = dialog.findViewById(R.id.btnConv_angle);
        final ImageButton btnConvArea = dialog.findViewById(R.id.btnConv_area);
        final ImageButton btnConvMass = dialog.findViewById(R.id.btnConv_mass);
        final ImageButton btnConvPower = dialog.findViewById(R.id.btnConv_power);
        final ImageButton btnConvSpeed = dialog.findViewById(R.id.btnConv_speed);
        final ImageButton btnConvTemperature = dialog.findViewById(R.id.btnConv_temperature);
        final ImageButton btnConvTime = dialog.findViewById(R.id.btnConv_time);
        final ImageButton btnConvVolume = dialog.findViewById(R.id.btnConv_volume);

        final ImageButton btnConvDatasize = dialog.findViewById(R.id.btnConv_datasize);
        final ImageButton btnConvDensity = dialog.findViewById(R.id.btnConv_density);
        final ImageButton btnConvEnergy = dialog.findViewById(R.id.btnConv_energy);
        final ImageButton btnConvForce = dialog.findViewById(R.id.btnConv_force);
        final ImageButton btnConvFrequency = dialog.findViewById(R.id.btnConv_frequency);
        final ImageButton btnConvFuel = dialog.findViewById(R.id.btnConv_fuel);
        final ImageButton btnConvPressure = dialog.findViewById(R.id.btnConv_pressure);

        final int color_scheme_search_backcolor = PreferencesKeeper.color_scheme_search_backcolor;

        // drop recent entries that no longer exist in the conversions list
        if (ConversionsRecent != null)
            for (int i = ConversionsRecent.size() - 1; i >= 0; i--) {
                if (conversionsListAdapter.search(ConversionsRecent.get(i)) == null)
                    ConversionsRecent.remove(i);
            }

        // Attached only after pruning, so the list never shows a recent entry with no matching
        // conversion.
        conversionsExpListView.setAdapter(conversionsListAdapter);

        // The caption shows the adapter's item count, and is rebuilt each time the filter changes.
        txtDialogCaption.setText(GraphicsHandler.fromHtml("Unit conversion&nbsp;&nbsp;<font color=\"#a0a0a0\"><small>(" + conversionsListAdapter.getItemCount() + ")</small></font>"));

        btnResize.setVisibility(View.VISIBLE);
        searchView.setIconifiedByDefault(false);
        searchView.setVisibility(View.VISIBLE);
        linearLayout_convert_to.setVisibility(View.GONE);
        btnHome.setVisibility(View.GONE);
        btnEdit.setVisibility(View.GONE);
        scrollView1.setVisibility(View.VISIBLE);


        // Returns from the target list to the category browser. It restores exactly the visibility
        // set up at opening.
        btnHome.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                searchView.setVisibility(View.VISIBLE);
                linearLayout_convert_to.setVisibility(View.GONE);
                btnHome.setVisibility(View.GONE);
                btnEdit.setVisibility(View.GONE);
                conversionsExpListView.setVisibility(View.VISIBLE);
                conversionsToListView.setVisibility(View.GONE);
                scrollView1.setVisibility(View.VISIBLE);
                space1.setVisibility(View.GONE);
            }
        });

        // Only visible after a source unit is picked, so conversionToListAdapter has already been
        // created when this runs.
        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NumericKeypadDialog numericKeypadDialog = new NumericKeypadDialog(context);
                // Text that does not parse as a number is dropped. The keypad then starts empty
                // and shows the "Insert" prompt.
                if ((displayValFrom[0] != null) && (BigComplex.valueOf(displayValFrom[0]) == null)) {
                    displayValFrom[0] = null;
                }
                numericKeypadDialog.InitialValue = displayValFrom[0];
                numericKeypadDialog.DialogMessage = numericKeypadDialog.InitialValue == null ? "  Insert the value to convert" : "  Edit the value to convert";
                numericKeypadDialog.setOnDialogClosedListener(new NumericKeypadDialog.OnDialogClosedListener() {
                    @Override
                    public void onEvent(String enteredValue) {
                        try {
                            // Parsed in the current base type. Only the real part is kept, as a
                            // BigDecimal in the main math context.
                            BigComplex res = BigComplex.valueOf(enteredValue, PreferencesKeeper.baseType);
                            if (res == null) {
                                AppHandler.notifyMessage(context, "Invalid value!");
                                return;
                            }
                            displayValFrom[0] = enteredValue;
                            valFrom[0] = new BigDecimal(res.re().toString(), PreferencesKeeper.mainMathContext);
                            conversionToListAdapter.fromValue = valFrom[0];
                            // The "from" line and the target list are refreshed together, so every
                            // converted value follows the new source.
                            _update_conversion_value(textView_convert_from, conversionToListAdapter.fromValue, enteredValue, conversionToListAdapter.convDataFrom);
                            conversionToListAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            AppHandler.notifyMessage(context, "Invalid value!");
                        }
                    }
                });
                numericKeypadDialog.show();
            }
        });

        // The platform SearchView's inner views have no public accessors, so they are looked up by
        // their framework resource names.
        int id = searchView.getContext().getResources().getIdentifier("android:id/search_plate", null, null);
        searchView.findViewById(id).setBackgroundResource(android.R.color.transparent);

        final TextView txtSearchView = searchView.findViewById(searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null));
        txtSearchView.setTextColor(PreferencesKeeper.color_scheme_textcolor_1);
        txtSearchView.setTextSize(18);
        txtSearchView.setTypeface(null, Typeface.BOLD);
        txtSearchView.setHintTextColor(PreferencesKeeper.color_scheme_textcolor_disable);

        try {
            final ImageView searchHintIcon = searchView.findViewById(searchView.getContext().getResources().getIdentifier("android:id/search_mag_icon", null, null));
            if (searchHintIcon != null)
                searchHintIcon.setColorFilter(PreferencesKeeper.color_scheme_textcolor_1);
        } catch (Exception ignored) {
        }

        try {
            // A failure in either branch is ignored, and the search field keeps the platform's
            // default cursor.
            int curs = PreferencesKeeper.isNightModeActive ? R.drawable.cursor_type_3 : R.drawable.cursor_type_2;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                txtSearchView.setTextCursorDrawable(curs);
            } else {
                // older platforms have no public setter for the cursor drawable
                Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
                f.setAccessible(true);
                f.set(txtSearchView, curs);
            }
        } catch (Exception ignored) {
        }

        btnClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AppHandler.CloseSoftKeyboard(searchView.getContext(), searchView.getWindowToken());
                dialog.dismiss();
            }
        });

        // Touching the list hides the keyboard. Returning false leaves scrolling and clicks to the
        // list itself.
        conversionsExpListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AppHandler.CloseSoftKeyboard(searchView.getContext(), searchView.getWindowToken());
                txtSearchView.clearFocus();
                return false;
            }
        });

        // Cancel (back or a touch outside) hides the keyboard for whatever view has focus in the
        // activity.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                View view = getCurrentFocus();
                if (view != null) {
                    AppHandler.CloseSoftKeyboard(view);
                }
            }
        });

        ImageView closewBtnImage = (ImageView) searchView.findViewById(searchView.getContext().getResources().getIdentifier("android:id/search_close_btn", null, null));
        // Clearing the search resets the filter and collapses every group, returning the list to
        // its unfiltered state.
        closewBtnImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                txtSearchView.setText("");
                conversionsListAdapter.query("");
                AppHandler.CloseSoftKeyboard(searchView.getContext(), searchView.getWindowToken());

                int count = conversionsListAdapter.getGroupCount();
                for (int i = 0; i < count; i++) {
                    conversionsExpListView.collapseGroup(i);
                }

                Spanned spStr1 = GraphicsHandler.fromHtml("Unit conversion&nbsp;&nbsp;<font color=\"#a0a0a0\"><small>(" + conversionsListAdapter.getItemCount() + ")</small></font>");
                txtDialogCaption.setText(spStr1);
            }
        });

        txtSearchView.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(final CharSequence s, int start, int count, int after) {

            }

            // This watcher drives filtering. Non-empty text expands every group so all matches
            // show; empty text restores and collapses the full list.
            @Override
            public void afterTextChanged(final Editable s) {
                String searchText = txtSearchView.getText().toString();
                if (!searchText.equals("")) {
                    conversionsListAdapter.query(searchText);

                    int count = conversionsListAdapter.getGroupCount();
                    for (int i = 0; i < count; i++) {
                        conversionsExpListView.expandGroup(i);
                    }
                } else {

                    conversionsListAdapter.query("");
                    int count = conversionsListAdapter.getGroupCount();
                    for (int i = 0; i < count; i++) {
                        conversionsExpListView.collapseGroup(i);
                    }

                    AppHandler.CloseSoftKeyboard(searchView.getContext(), searchView.getWindowToken());
                }
                Spanned spStr1 = GraphicsHandler.fromHtml("Unit conversion&nbsp;&nbsp;<font color=\"#"+GraphicsHandler.getHexColor(PreferencesKeeper.color_scheme_textcolor_3,false)+"\"><small>(" + conversionsListAdapter.getItemCount() + ")</small></font>");
                txtDialogCaption.setText(spStr1);
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            // Filtering is already done by the text watcher, so nothing is done here.
            public boolean onQueryTextChange(String newText) {

                return false;
            }

            // Submit repeats the filter with the submitted text and also hides the keyboard.
            public boolean onQueryTextSubmit(String query) {
                conversionsListAdapter.query(query);
                int count = conversionsListAdapter.getGroupCount();
                for (int i = 0; i < count; i++) {
                    conversionsExpListView.expandGroup(i);
                }
                AppHandler.CloseSoftKeyboard(searchView.getContext(), searchView.getWindowToken());
                Spanned spStr1 = GraphicsHandler.fromHtml("Unit conversion&nbsp;&nbsp;<font color=\"#"+GraphicsHandler.getHexColor(PreferencesKeeper.color_scheme_textcolor_3,false)+"\"><small>(" + conversionsListAdapter.getItemCount() + ")</small></font>");
                txtDialogCaption.setText(spStr1);
                return false;
            }
        });

        // Every category button follows this pattern: collapse all groups, then expand and scroll
        // to one header by its exact name. If the header name is not in the adapter, -1 comes back
        // and all groups stay collapsed.
        btnConvAcceleration.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int count = conversionsListAdapter.getGroupCount();
                for (int i = 0; i < count; i++) {
                    conversionsExpListView.collapseGroup(i);
                }
                int _position = conversionsListAdapter.getHeaderPosition("Acceleration");
                if (_position == -1) {
                    return;
                }

                conversionsExpListView.expandGroup(_position);
                conversionsExpListView.setSelectedGroup(_position);
            }
        });


        btnConvAngle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int count = conversionsListAdapter.getGroupCount();
                for (int i = 0; i < count; i++) {
                    conversionsExpListView.collapseGroup(i);
                }
                int _position = conversionsListAdapter.getHeaderPosition("Angle");
                if (_position == -1) {
                    return;
                }

                conversionsExpListView.expandGroup(_position);
                conversionsExpListView.setSelectedGroup(_position);
            }
        });

        btnConvArea.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int count = conversionsListAdapter.getGroupCount();
                for (int i = 0; i < count; i++) {
                    conversionsExpListView.collapseGroup(i);
                }
                int _position = conversionsListAdapter.getHeaderPosition("Area");
                if (_position == -1) {
                    return;
                }

                conversionsExpListView.expandGroup(_position);
                conversionsExpListView.setSelectedGroup(_position);
            }
        });

        btnConvDatasize.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int count = conversionsListAdapter.getGroupCount();
                for (int i = 0; i < count; i++) {
                    conversionsExpListView.collapseGroup(i);
                }
                // The header name differs from the button id and must match the group title
                // exactly.
                int _position = conversionsListAdapter.getHeaderPosition("Data Sizes");
                if (_position == -1) {
                    return;
                }

                conversionsExpListView.expandGroup(_position);
                conversionsExpListView.setSelectedGroup(_position);
            }
        });

        btnConvDensity.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int count = conversionsListAdapter.getGroupCount();
                for (int i = 0; i < count; i++) {
                    conversionsExpListView.collapseGroup(i);
                }
                int _position = conversionsListAdapter.getHeaderPosition("Density");
                if (_position == -1) {
                    return;
                }

                conversionsExpListView.expandGroup(_position);
                conversionsExpListView.setSelectedGroup(_position);
            }
        });

        btnConvLength.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int count = conversionsListAdapter.getGroupCount();
                for (int i = 0; i < count; i++) {
                    conversionsExpListView.collapseGroup(i);
                }
                int _position = conversionsListAdapter.getHeaderPosition("Length");
                if (_position == -1) {
                    return;
                }

                conversionsExpListView.expandGroup(_position);
                conversionsExpListView.setSelectedGroup(_position);
            }
        });

        btnConvEnergy.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int count = conversionsListAdapter.getGroupCount();
                for (int i = 0; i < count; i++) {
                    conversionsExpListView.collapseGroup(i);
                }
                int _position = conversionsListAdapter.getHeaderPosition("Energy");
                if (_position == -1) {
                    return;
                }

                conversionsExpListView.expandGroup(_position);
                conversionsExpListView.setSelectedGroup(_position);
            }
        });

        btnConvForce.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int count = conversionsListAdapter.getGroupCount();
                for (int i = 0; i < count; i++) {
                    conversionsExpListView.collapseGroup(i);
                }
                int _position = conversionsListAdapter.getHeaderPosition("Force");
                if (_position == -1) {
                    return;
                }

                conversionsExpListView.expandGroup(_position);
                conversionsExpListView.setSelectedGroup(_position);
            }
        });

        btnConvFrequency.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int count = conversionsListAdapter.getGroupCount();
                for (int i = 0; i < count; i++) {
                    conversionsExpListView.collapseGroup(i);
                }
                int _position = conversionsListAdapter.getHeaderPosition("Frequency");
                if (_position == -1) {
                    return;
                }

                conversionsExpListView.expandGroup(_position);
                conversionsExpListView.setSelectedGroup(_position);
            }
        });

        btnConvFuel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int count = conversionsListAdapter.getGroupCount();
                for (int i = 0; i < count; i++) {
                    conversionsExpListView.collapseGroup(i);
                }
                // The header name differs from the button id and must match the group title
                // exactly.
                int _position = conversionsListAdapter.getHeaderPosition("Fuel Consumption");
                if (_position == -1) {
                    return;
                }

                conversionsExpListView.expandGroup(_position);
                conversionsExpListView.setSelectedGroup(_position);
            }
        });

        btnConvMass.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int count = conversionsListAdapter.getGroupCount();
                for (int i = 0; i < count; i++) {
                    conversionsExpListView.collapseGroup(i);
                }
                int _position = conversionsListAdapter.getHeaderPosition("Mass");
                if (_position == -1) {
                    return;
                }

                conversionsExpListView.expandGroup(_position);
                conversionsExpListView.setSelectedGroup(_position);
            }
        });

        btnConvPower.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int count = conversionsListAdapter.getGroupCount();
                for (int i = 0; i < count; i++) {
                    conversionsExpListView.collapseGroup(i);
                }
                int _position = conversionsListAdapter.getHeaderPosition("Power");
                if (_position == -1) {
                    return;
                }

                conversionsExpListView.expandGroup(_position);
                conversionsExpListView.setSelectedGroup(_position);
            }
        });

        btnConvPressure.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int count = conversionsListAdapter.getGroupCount();
                for (int i = 0; i < count; i++) {
                    conversionsExpListView.collapseGroup(i);
                }
                int _position = conversionsListAdapter.getHeaderPosition("Pressure");
                if (_position == -1) {
                    return;
                }

                conversionsExpListView.expandGroup(_position);
                conversionsExpListView.setSelectedGroup(_position);
            }
        });

        btnConvSpeed.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int count = conversionsListAdapter.getGroupCount();
                for (int i = 0; i < count; i++) {
                    conversionsExpListView.collapseGroup(i);
                }
                int _position = conversionsListAdapter.getHeaderPosition("Speed");
                if (_position == -1) {
                    return;
                }

                conversionsExpListView.expandGroup(_position);
                conversionsExpListView.setSelectedGroup(_position);
            }
        });

        btnConvTemperature.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int count = conversionsListAdapter.getGroupCount();
                for (int i = 0; i < count; i++) {
                    conversionsExpListView.collapseGroup(i);
                }
                int _position = conversionsListAdapter.getHeaderPosition("Temperature");
                if (_position == -1) {
                    return;
                }

                conversionsExpListView.expandGroup(_position);
                conversionsExpListView.setSelectedGroup(_position);
            }
        });

        btnConvTime.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int count = conversionsListAdapter.getGroupCount();
                for (int i = 0; i < count; i++) {
                    conversionsExpListView.collapseGroup(i);
                }
                int _position = conversionsListAdapter.getHeaderPosition("Time");
                if (_position == -1) {
                    return;
                }

                conversionsExpListView.expandGroup(_position);
                conversionsExpListView.setSelectedGroup(_position);
            }
        });

        btnConvVolume.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int count = conversionsListAdapter.getGroupCount();
                for (int i = 0; i < count; i++) {
                    conversionsExpListView.collapseGroup(i);
                }
                int _position = conversionsListAdapter.getHeaderPosition("Volume");
                if (_position == -1) {
                    return;
                }

                conversionsExpListView.expandGroup(_position);
                conversionsExpListView.setSelectedGroup(_position);
            }
        });

        // Picking a unit makes it the source and switches the dialog to the target list.
        conversionsExpListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            public boolean onChildClick(ExpandableListView exlistView, View view, int groupPosition, int childPosition, long id) {

                try {
                    final ConvData cdFrom = (ConvData) conversionsListAdapter.getChild(groupPosition, childPosition);

                    conversionsExpListView.setVisibility(View.GONE);
                    searchView.setVisibility(View.GONE);
                    linearLayout_convert_to.setVisibility(View.VISIBLE);
                    conversionsToListView.setVisibility(View.VISIBLE);
                    btnHome.setVisibility(View.VISIBLE);
                    btnEdit.setVisibility(View.VISIBLE);
                    scrollView1.setVisibility(View.GONE);
                    space1.setVisibility(View.VISIBLE);

                    // all other units of the same group are conversion targets
                    ArrayList<ConvData> conv = new ArrayList<>();
                    // The group's list is copied, so removing the source unit does not change the
                    // shared conversion data.
                    conv.addAll(conversionsListDataChild.get(conversionsListAdapter.getHeaderName(cdFrom.group_id)));
                    // Removes the first element equal to the source, leaving the other units of
                    // the group as targets.
                    conv.remove(cdFrom);
                    // A new adapter is built on every pick, and the edit button and the listener
                    // below reach it through this field.
                    conversionToListAdapter = new ConversionToListAdapter(conv, valFrom[0], cdFrom);
                    conversionsToListView.setAdapter(conversionToListAdapter);
                    conversionsToListView.setLayoutManager(new LinearLayoutManager(context));
                    _update_conversion_value(textView_convert_from, conversionToListAdapter.fromValue, displayValFrom[0], cdFrom);

                    String group = conversionsListAdapter.getHeaderName(cdFrom.group_id);
                    textView_convert_title.setText("Convert: " + group + " \u2192\uFE0E " + cdFrom.title);

                    conversionToListAdapter.setOnSelectItem(new SelectItemXOnListInterface() {
                        @Override
                        public void OnItemSelected(Object selectedItem, DialogResultCommand command) {
                            if (selectedItem == null) return;
                            // An exact class match is required, so subclasses of ConvData are
                            // ignored too.
                            if (!selectedItem.getClass().equals(ConvData.class)) return;

                            String txtValue = "";
                            VarData variable = null;
                            try {
                                ConvData conv = (ConvData) selectedItem;
                                // With no converted value, txtValue stays empty and variable stays
                                // null. This is not treated as an error here.
                                if (conv.convertedValue != null) {
                                    txtValue = BigComplex.valueOf(conv.convertedValue).toString(DecimalFormatType.native_number, -1, false, null);
                                    variable = new VarData(null, txtValue, false, PreferencesKeeper.angleUnit, BaseTypes.DEC);
                                    // An empty formatted value is sent to the catch, which reports
                                    // that there is no value.
                                    if ((txtValue == null) || txtValue.isEmpty()) {
                                        throw new Exception("");
                                    }
                                }
                            } catch (Exception e) {
                                notifyMessage("No value to convert");
                                return;
                            }
                            switch (command) {
                                case selected:
                                    // Writing into the display needs a source value. Storing to a
                                    // variable or memory does not check this.
                                    if (conversionToListAdapter.fromValue == null) {
                                        notifyMessage("No value to convert");
                                        return;
                                    }
                                    // The source unit title is saved under the same key read when
                                    // the dialog opens, so it shows as recent next time.
                                    ConversionsRecent = AppHandler.AddToRecentList(ConversionsRecent, cdFrom.title, 7);
                                    Preferences.storeData(context, "ConversionsRecent", ConversionsRecent);
                                    String replacable = EquationHandler.toCalculatorDisplayString(txtValue, false, true, BaseTypes.DEC);

                                    if ((replacable == null) || replacable.isEmpty())
                                        return;

                                    String disp;
                                    if (isResult) {
                                        // Cleared first, so the inserted text is treated as an
                                        // expression being edited, with the cursor placed at its
                                        // end.
                                        isResult = false;
                                        setDisplayText(replacable, false);
                                        editText.setCursorVisible(true);
                                        editText.setSelection(replacable.length(), replacable.length());
                                        if (dialog != null) dialog.dismiss();
                                    } else {
                                        if ((editText != null) && (editText.getText() != null)) {
                                            disp = editText.getText().toString();
                                        } else {
                                            disp = "";
                                        }
                                        // replace the source number in the expression with the converted value
                                        int c1 = (valPos[0] > 0) ? valPos[0] : 0;
                                        String head = disp.substring(0, c1) + replacable;
                                        int c2 = head.length();
                                        disp = head + disp.substring(valPos[1]);
                                        setDisplayText(disp, false);

                                        // The cursor lands right after the inserted value, not at
                                        // the end of the expression.
                                        editText.setSelection(c2, c2);

                                        // Parenthesis highlighting is recomputed for the new
                                        // cursor position in the changed text.
                                        EquationHandler.selectParenthesesByCursor(editText, editText.getSelectionStart(), errIndex, false);

                                        if (dialog != null) dialog.dismiss();
                                    }
                                    break;
                                case setVar:
                                    openSetInVarDialog(variable);
                                    break;
                                case setMem:
                                    storeValueInMemory(txtValue, false, BaseTypes.DEC, "Data");
                                    break;
                                default:
                                    break;
                            }
                        }

                    });
                } catch (Exception ignored) {
                }
                // The click is reported as not handled.
                return false;
            }
        });

        final ImageButton btnHelp = layout.findViewById(R.id.btnHelp);
        if (btnHelp != null) {
            btnHelp.setVisibility(View.VISIBLE);
            btnHelp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    MyPreferenceFragment.openHelpDialog(context, 17);
                }
            });
        }

        dialog.show();
    }

    /**
     * Opens the saved-expressions dialog. The adapter is given expressionList itself, so adds,
     * clears and removals here change the same list that is stored in preferences.
     */
    public void openFMemDialog() {
        final Dialog d = new Dialog(this);
        View ll_r = GraphicsHandler.InitDialog(d, this, ("Expressions"), R.layout.expression_dialog, bodySurfaceView.getTop(),GraphicsHandler.dpToPx(-3), GraphicsHandler.dpToPx(-3));

        final ImageButton btnResize = d.findViewById(R.id.btnResize);
        btnResize.setVisibility(View.VISIBLE);

        expressionRecyclerView = ll_r.findViewById(R.id.CustomListView);

        final OnStartDragListener dragListener = new OnStartDragListener() {
            @Override
            public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
                mItemTouchHelper.startDrag(viewHolder);
            }
        };

        expressionListAdapter = new ExpressionListAdapter(MainActivity.this, dragListener, expressionList);
        SimpleItemTouchHelperCallback callback = new SimpleItemTouchHelperCallback(expressionListAdapter);

        // The touch helper starts detached. It is attached to the list only while the reorder
        // toggle is on.
        mItemTouchHelper = new ItemTouchHelper(callback);

        final Button btnMemoryClearHistory = ll_r.findViewById(R.id.btnMemoryClearHistory);
        final ImageButton btnAddFormulaMemory = ll_r.findViewById(R.id.btnAddFormulaMemory);
        final ImageButton btnRemoveItem = ll_r.findViewById(R.id.btnRemoveItem);
        final AppCompatTextView txtFormulaMemory = ll_r.findViewById(R.id.txtFormulaMemory);
        final CardView cardViewNew = ll_r.findViewById(R.id.card_view);
        final TextView txtViewTip = ll_r.findViewById(R.id.txtViewTip);
        final ToggleButton btnReorder = ll_r.findViewById(R.id.btnReorder);

        btnResize.setVisibility(View.VISIBLE);
        // Reordering needs at least two items. This rule is applied again after every add, removal
        // and clear.
        btnReorder.setEnabled(expressionList.size() > 1);

        btnReorder.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                expressionListAdapter.canReorder = isChecked;

                // Passing null detaches the helper, so dragging stops when the toggle is turned
                // off.
                mItemTouchHelper.attachToRecyclerView((isChecked) ? expressionRecyclerView : null);
                expressionListAdapter.notifyDataSetChanged();
                if (isChecked){
                    AppHandler.notifyMessage(context, "Item-arranging mode active");
                }
            }
        });

        ImageView imgProLocker = ll_r.findViewById(R.id.imgProLocker);
        if (imgProLocker != null){
            if (!PreferencesKeeper.isProVersion){imgProLocker.setVisibility(View.VISIBLE);}
        }

        btnMemoryClearHistory.setEnabled(expressionList.size() > 0);

        txtFormulaMemory.setTypeface(tfSymbolsFont);

        // "=" is stripped from the offered expression. A missing editor gives "", which disables
        // the add button.
        final String editText_txt = (((editText == null || editText.getText() == null) ? "" : editText.getText().toString()).replace("=", ""));
        txtFormulaMemory.setText(EquationHandler.getSpannableForDisplay(context, editText_txt));
        btnAddFormulaMemory.setEnabled(editText_txt.length() > 0);
        cardViewNew.setVisibility((editText == null || editText.length() <= 0) ? View.GONE : View.VISIBLE);

        cardViewNew.setBackgroundColor(PreferencesKeeper.color_scheme_displayColor1);

        txtViewTip.setVisibility((expressionListAdapter.getItemCount() <= 0) ? View.VISIBLE : View.GONE);

        expressionListAdapter.setOnSelectItem(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Loading a saved expression needs the pro version. Other users only get a
                // message, and the dialog stays open.
                if (!PreferencesKeeper.isProVersion){
                    notifyMessage(context.getString(R.string.pro_only_feature_notification));
                    return;
                }
                final String editText_txt = expressionList.get(index).toString();
                editText.stopMarks = false;
                addItemToDisplay(editText_txt);
                EquationHandler.selectParenthesesByCursor(editText, editText.getSelectionStart(), errIndex, false);
                if (d != null) {
                    d.dismiss();//close dialog
                }
            }
        });

        btnAddFormulaMemory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Converts the displayed text back to expression characters before storing.
                // Nothing is stored when this gives null or an empty string.
                final String expression = EquationHandler.ReplaceCharsForExpression(txtFormulaMemory.getText().toString());
                if (expression == null || expression.isEmpty()){
                    return;
                }
                // The list is capped. Once it is full, new entries are refused rather than old
                // ones being dropped.
                if (expressionList.size() >= PreferencesKeeper.MAX_EXPRESSIONS_IN_DIALOG){
                    notifyMessage("The expressions list is full!");
                    return;
                }
                // Only the newest entry, at index 0, is compared, so a repeat of an older entry is
                // still accepted.
                if (expressionList.size() > 0 && expressionList.get(0).equals(expression)){
                    notifyMessage("The expression already exist!");
                    return;
                }
                // New entries go to the front, so the list runs newest first.
                expressionList.add(0, expression);

                // Stored after each change so the history survives a restart.
                Preferences.storeData(context, AppHandler.getExtDataName("FormulaMemoryHistory"), expressionList);

                notifyMessage("Expression added");

                expressionListAdapter.notifyDataSetChanged();
                btnMemoryClearHistory.setEnabled(true);
                if (expressionListAdapter.getItemCount() > 0){
                    txtViewTip.setVisibility(View.GONE);
                }
                cardViewNew.setVisibility(View.GONE);
                btnReorder.setEnabled((expressionList.size() > 1));
            }
        });

        btnRemoveItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardViewNew.setVisibility(View.GONE);
            }
        });

        btnMemoryClearHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String message_title = "Delete all items?";
                // A single item keeps the generic title; two or more show the count, for example
                // "Delete all 3 items".
                if (expressionList != null && expressionList.size() > 1){
                    message_title = "Delete all " + expressionList.size() + " items";
                }

                DialogInterface.OnClickListener dl = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the positive button clears the list; any other answer leaves it
                        // untouched.
                        if (which == DialogInterface.BUTTON_POSITIVE)
                        {
                            expressionList.clear();
                            expressionListAdapter.notifyDataSetChanged();

                            Preferences.storeData(context, AppHandler.getExtDataName("FormulaMemoryHistory"), expressionList);

                            notifyMessage("Items deleted");

                            btnMemoryClearHistory.setEnabled(false);

                            txtViewTip.setVisibility((editText != null && editText.length() == 0) && expressionListAdapter.getItemCount() <= 0 ? View.VISIBLE : View.GONE);

                            // The current-expression card is offered again only when a final,
                            // non-error result is shown.
                            cardViewNew.setVisibility((isResult && !DisplayPanel.resultHandler.isError()) ? View.VISIBLE : View.GONE);

                            btnReorder.setChecked(false);
                            btnReorder.setEnabled(false);
                        }
                    }
                };
                GraphicsHandler.YesNoDialog(context, message_title, dl);
            }
        });

        final ImageButton btnHelp = ll_r.findViewById(R.id.btnHelp);
        if (btnHelp != null){
            btnHelp.setVisibility(View.VISIBLE);
            btnHelp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyPreferenceFragment.openHelpDialog(context, 8);
                }});
        }

        expressionListAdapter.setOnItemRemovedListener(new OnItemRemovedListener() {
            @Override
            public void onItemRemoved() {
                // With one item or none left, the toggle is switched off before it is disabled
                // below.
                if (expressionList.size() <= 1){
                    btnReorder.setChecked(false);
                }
                btnMemoryClearHistory.setEnabled(expressionList.size() > 0);
                btnReorder.setEnabled(expressionList.size() > 1);
                if (expressionListAdapter.getItemCount() <= 0){
                    txtViewTip.setVisibility(View.VISIBLE);
                }
            }
        });

        expressionRecyclerView.setAdapter(expressionListAdapter);

        expressionRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        d.show();
    }

    /**
     * Opens the share menu. On small devices it is placed at the top of the keypad area; otherwise
     * it goes below the bottom of button 3200.
     */
    public void openShareDialog(){
        final Dialog d = new Dialog(this);
        int bottom = bodySurfaceView.buttons.getButton(ButtonIDs.UNARY_MINUS).getBounds().bottom;
        View ll_r = GraphicsHandler.InitDialog(d, this, "Share", R.layout.share_list_dialog, (GraphicsHandler.isSmallDevice) ? bodySurfaceView.getTop() : bottom, 0.75f, GraphicsHandler.dpToPx(182));

        final String result_text = (resultView != null && resultView.getText() != null) ? resultView.getText() : "";

        // Item order must match the switch in the click listener: 0 is the image, 1 is info or
        // base conversions, 2 is the clipboard.
        final String[] values = new String[] { "Share as image", (PreferencesKeeper.baseType == BaseTypes.DEC) ? "More information" : "Base-n conversions", "Clipboard" };
        final Integer[] i_values = new Integer[] { R.drawable.ic_share_share, R.drawable.ic_share_result_dialog, R.drawable.ic_share_clipboard };
        // A result counts as available only when it is non-empty and not an error.
        final boolean isResultAvaliable = (DisplayPanel != null && resultView != null && !DisplayPanel.resultHandler.isError() && result_text != null && result_text.length() > 0);
        // Sharing as an image or opening details also needs a non-empty expression.
        final boolean isKSShareAvaliable = (editText.length() > 0 && isResultAvaliable);
        final boolean[] enabled_values = new boolean[] {isKSShareAvaliable ,isKSShareAvaliable, isResultAvaliable, true};
        final ShareDialogAdapter shareDialogAdapter = new ShareDialogAdapter(this, values, i_values, enabled_values);

        final ImageButton btnHelp = ll_r.findViewById(R.id.btnHelp);
        if (btnHelp != null){
            btnHelp.setVisibility(View.VISIBLE);
            btnHelp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyPreferenceFragment.openHelpDialog(context, 11);
                }});
        }

        dialogListView = (ListView) ll_r.findViewById(R.id.CustomListView);

        dialogListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
                switch (position) {
                    case 0:
                        Bitmap b = screenShot();
                        if (b != null) {
                            ShareHandler.shareScreenshot(context, b);
                        }
                        break;
                    case 1:
                        // After a final result the final value is used; otherwise the intermediate
                        // result of the expression still being typed is used.
                        BigComplex res = (isResult) ? DisplayPanel.resultHandler.getResult() : DisplayPanel.resultHandler.getNotFinalResult();
                        if (res != null){
                            BigComplex result = BigComplexMath.toFixedRoundingIssue(res, 0, false);

                            if (PreferencesKeeper.baseType == BaseTypes.DEC){
                                openResultDialog(result.toString(DecimalFormatType.native_number, 0, false), PreferencesKeeper.baseType, result.angleUnit, true);
                            }
                            else {
                                //Bases result requested
                                BigInteger res_for_base = result.re().truncate().toBigInteger();
                                // The truncation above keeps only the integer part of the real
                                // value, toward zero; for example, -5.7 becomes -5. A negative
                                // integer is then replaced by what the current base's negate
                                // returns for its absolute value.
                                if (res_for_base.signum() == -1){
                                    //get the negative value of -res
                                    res_for_base = PreferencesKeeper.bigNBase.Base(PreferencesKeeper.baseType).negate(res_for_base.abs());
                                }
                                openBasesResultDialog(res_for_base, null, PreferencesKeeper.baseType);
                            }
                        }

                        break;
                    case 2:
                        openClipboardDialog();
                        break;
                    default:
                        //should not get here
                        break;
                }
                // The dialog closes after any item, even when no result or screenshot was
                // produced.
                if (d != null){d.dismiss();}}});

        dialogListView.setAdapter(shareDialogAdapter);

        d.show();
    }

    /**
     * Both request codes start from a fresh screenshot. Nothing happens when it cannot be taken,
     * and other request codes are ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        if (grantResults == null || grantResults.length == 0) return;
        for (int grantResult : grantResults)
            if (grantResult != PackageManager.PERMISSION_GRANTED) return;
        Bitmap shot = screenShot();
        if (shot == null) return;
        if (requestCode == REQUEST_CODE_ASK_PERMISSIONS_SCREENSHOT){
            ShareHandler.downloadScreenshot(context, shot);
        }
        else if (requestCode == REQUEST_CODE_ASK_PERMISSIONS_SHARE){
            ShareHandler.shareScreenshot(context, shot);
        }
    }

    /**
     * Returns the value of the first variable whose symbol matches. For a non-decimal variable the
     * real part is truncated to an integer, passed through signedToNegative for its base, and
     * rebuilt as a decimal value. Any imaginary part is lost.
     */
    public BigComplex getVarValue(Character symbol){
        for (int i=0; i < varsList.size(); i++) {
            if (varsList.get(i).getVarData().symbol.equals(symbol)) {
                BigComplex res = varsList.get(i).getValue();
                BaseTypes baseType = varsList.get(i).getVarData().baseType;
                if (baseType != BaseTypes.DEC){
                    BigInteger res_b = res.re().truncate().toBigInteger();
                    try {
                        res_b = PreferencesKeeper.bigNBase.Base(baseType).signedToNegative(res_b, true);
                    }
                    catch (Exception e){
                        // Any failure of the base conversion is reported as that base's overflow.
                        // The "*" prefix is part of the message passed up.
                        throw new ArithmeticException("*" + BasesHandler.getOVERFLOW_EXCEPTION(baseType));
                    }
                    res = new BigComplex(res_b.toString(), BaseTypes.DEC);
                }
                return res;
            }
        }
        // A symbol with no matching variable gives zero rather than an error.
        return BigComplexMath.BIG_COMPLEX_ZERO;//should not get here...
    }

    /**
     * True when any variable symbol appears anywhere in the editor text. An empty or missing
     * editor gives false.
     */
    public boolean isEquationContainsVars(){

        String s = (editText != null && editText.getText() != null) ? editText.getText().toString() : "";
        if (s.length() <= 0){
            return false;
        }

        for (int i=0; i < varsList.size(); i++) {
            if (s.contains(String.valueOf(varsList.get(i).getVarData().symbol))){
                return true;
            }
        }

        return false;
    }

    /**
     * A missing editor or missing text counts as empty.
     */
    private boolean isDisplayEditEmpty(){
        return editText == null || editText.getText() == null || editText.getText().toString().length() == 0;
    }

    /**
     * Collects the values of linked variables that occur in the expression. A repeated symbol
     * overwrites the same entry. Only failures from reading a user variable escape this method;
     * any other exception for a character is swallowed and that character is skipped.
     */
    private synchronized void createCurrExpressionVars(String displayText){
        // Checked vars are inserted into the current expression vars (names and values)
        expressionVarsMap_curr.clear();
        expressionVarsNames_curr.clear();
        for (int i=0; i < displayText.length(); i++){
            boolean isException = false;
            try {
                char currC = displayText.charAt(i);
                if (expressionVarsLink.containsKey(currC)){
                    String varName = expressionVarsLink.get(currC);
                    // Symbols linked to no name, or to a name with no stored data, are skipped and
                    // get no entry in the current maps.
                    if (varName == null){
                        continue;
                    }
                    BigComplexBoolData data = expressionVarsMap.get(varName);
                    if (data == null){
                        continue;
                    }

                    BigComplex data_value =  BigComplex.BIG_COMPLEX_ZERO;

                    if (!data.changeByUser){//value not changed by user - take the stored value
                        data_value = data.value;
                    }
                    else {
                        //recheck right values for those values!
                        if (currC == '\u00b3'){
                            //could be possible of being here when all of DisplayPanel EditText members were removed, but result containing ans-value still exist
                            data_value = DisplayPanel.resultHandler.getANS();
                            if (data_value == null){continue;}//no ans value - skip it
                        }
                        else if (currC == '\u01a2'){
                            //set with the max int value for bases
                            data_value = (PreferencesKeeper.baseType == BaseTypes.DEC) ? BigComplex.BIG_COMPLEX_ZERO :
                                    (new BigComplex(new Apfloat(PreferencesKeeper.bigNBase.Base(PreferencesKeeper.baseType).max_positive(), 100L)));
                        }
                        else if (currC == '\u01a8'){
                            //bit number length for a signed integer in current base ( NOT like Java int - 32-bit)
                            data_value = (PreferencesKeeper.baseType == BaseTypes.DEC) ? BigComplex.BIG_COMPLEX_ZERO :
                                    (new BigComplex(new Apfloat(PreferencesKeeper.bigNBase.Base(PreferencesKeeper.baseType).getBitSizeX(), 100L)));
                        }
                        else {
                            //var
                            try {
                                // getVarValue can throw on base overflow. Setting isException
                                // first lets the outer catch rethrow it instead of swallowing it.
                                data_value = getVarValue(currC);
                            }
                            catch (Exception e){//all kind of exception here
                                isException = true;
                                throw new ArithmeticException(e.getMessage());
                            }
                        }
                    }
                    expressionVarsNames_curr.add(varName);//add varName;
                    expressionVarsMap_curr.put(varName, data_value);
                }
            }
            catch (Exception e){
                // The rethrow keeps the same message, so the caller sees the original text,
                // including any leading "*".
                if (isException){
                    throw new ArithmeticException(e.getMessage());
                }
            }
        }
    }

	/**
	 * build the dictionary of constants and variables by their special characters.
	 */
	private synchronized void setConstantDictionary()
	{
		// Both maps are cleared first so the method can be called again, for example to rebuild
		// ANS from the current result.
		expressionVarsMap.clear();
		expressionVarsLink.clear();

		//added some default constants by default
		addConstantToDictionary("_pi", 'R', BigComplexMath.COMPLEX_CONST_PI,
				false);
		addConstantToDictionary("_i", '\u00b7', BigComplexMath.BIG_COMPLEX_IMAG_ONE,
				false);
		addConstantToDictionary("_e", '\u00b8', new BigComplex(
						BigComplexMath.COMPLEX_CONST_E),
				false);
		// On the first build DisplayPanel or its result handler may not exist yet, so ANS starts
		// at zero; on a rebuild it keeps the handler's current ANS.
		BigComplex ANS_start = (DisplayPanel != null && DisplayPanel.resultHandler != null && DisplayPanel.resultHandler
				.getANS() != null) ? DisplayPanel.resultHandler.getANS() : BigComplex.BIG_COMPLEX_ZERO;
		addConstantToDictionary("_ANS", '\u00b3', ANS_start,
				true);
		//special "rule" constants
		addConstantToDictionary("_MAX", '\u01a2', BigComplexMath.BIG_COMPLEX_ZERO,
				true);
		//special "rule" constants
		addConstantToDictionary("_BIT", '\u01a8', BigComplexMath.BIG_COMPLEX_ZERO,
				true);
		//added some empty(or partially) list constants (so it will be saved in dictionary)
		addConstantToDictionary("_a", '\u0530', BigComplexMath.BIG_COMPLEX_ZERO, true);
		addConstantToDictionary("_b", '\u0531', BigComplexMath.BIG_COMPLEX_ZERO, true);
		addConstantToDictionary("_c", '\u0532', BigComplexMath.BIG_COMPLEX_ZERO, true);
		addConstantToDictionary("_k1", '\u0527', BigComplexMath.BIG_COMPLEX_ZERO, true);
		addConstantToDictionary("_m1", '\u0529', BigComplexMath.BIG_COMPLEX_ZERO, true);
		addConstantToDictionary("_n", '\u0533', BigComplexMath.BIG_COMPLEX_ZERO, true);
		addConstantToDictionary("_r1", '\u0528', BigComplexMath.BIG_COMPLEX_ZERO, true);
		addConstantToDictionary("_x", '\u0534', BigComplexMath.BIG_COMPLEX_ZERO, true);
		addConstantToDictionary("_y", '\u0535', BigComplexMath.BIG_COMPLEX_ZERO, true);
		addConstantToDictionary("_z", '\u0536', BigComplexMath.BIG_COMPLEX_ZERO, true);
		addConstantToDictionary("_a2", '\u0520', BigComplexMath.BIG_COMPLEX_ZERO, true);
		addConstantToDictionary("_b2", '\u0521', BigComplexMath.BIG_COMPLEX_ZERO, true);
		addConstantToDictionary("_c2", '\u0522', BigComplexMath.BIG_COMPLEX_ZERO, true);
		addConstantToDictionary("_k2", '\u052a', BigComplexMath.BIG_COMPLEX_ZERO, true);
		addConstantToDictionary("_m2", '\u052c', BigComplexMath.BIG_COMPLEX_ZERO, true);
		addConstantToDictionary("_n2", '\u0523', BigComplexMath.BIG_COMPLEX_ZERO, true);
		addConstantToDictionary("_r2", '\u052b', BigComplexMath.BIG_COMPLEX_ZERO, true);
		addConstantToDictionary("_x2", '\u0524', BigComplexMath.BIG_COMPLEX_ZERO, true);
		addConstantToDictionary("_y2", '\u0525', BigComplexMath.BIG_COMPLEX_ZERO, true);
		addConstantToDictionary("_z2", '\u0526', BigComplexMath.BIG_COMPLEX_ZERO, true);

		//added some special constants whose values are looked up in the constants list
		addConstantToDictionary("_a01", '\u0100', null, false);
		addConstantToDictionary("_a02", '\u0101', null, false);
		addConstantToDictionary("_a03", '\u0102', null, false);
		addConstantToDictionary("_a04", '\u0103', null, false);
		addConstantToDictionary("_a05", '\u0104', null, false);
		addConstantToDictionary("_a06", '\u0105', null, false);
		addConstantToDictionary("_a07", '\u0106', null, false);
		addConstantToDictionary("_a08", '\u0107', null, false);

		addConstantToDictionary("_b01", '\u0120', null, false);
		addConstantToDictionary("_b02", '\u0121', null, false);
		addConstantToDictionary("_b03", '\u0122', null, false);
		addConstantToDictionary("_b04", '\u0123', null, false);
		addConstantToDictionary("_b05", '\u0124', null, false);
		addConstantToDictionary("_b06", '\u0125', null, false);
		addConstantToDictionary("_b07", '\u0126', null, false);
		addConstantToDictionary("_b08", '\u0127', null, false);
		addConstantToDictionary("_b09", '\u0128', null, false);

		addConstantToDictionary("_c01", '\u0140', null, false);
		addConstantToDictionary("_c02", '\u0141', null, false);
		addConstantToDictionary("_c03", '\u0142', null, false);
		addConstantToDictionary("_c04", '\u0143', null, false);
		addConstantToDictionary("_c05", '\u0144', null, false);
		addConstantToDictionary("_c06", '\u0145', null, false);
		addConstantToDictionary("_c07", '\u0146', null, false);
		addConstantToDictionary("_c08", '\u0147', null, false);
		addConstantToDictionary("_c09", '\u0148', null, false);
		addConstantToDictionary("_c10", '\u0149', null, false);
		addConstantToDictionary("_c11", '\u014a', null, false);
		addConstantToDictionary("_c12", '\u014b', null, false);

		addConstantToDictionary("_d01", '\u0170', null, false);
		addConstantToDictionary("_d02", '\u0171', null, false);
		addConstantToDictionary("_d03", '\u0172', null, false);
		addConstantToDictionary("_d04", '\u0173', null, false);
		addConstantToDictionary("_d05", '\u0174', null, false);
		addConstantToDictionary("_d06", '\u0175', null, false);
		addConstantToDictionary("_d07", '\u0177', null, false);
		addConstantToDictionary("_d08", '\u0178', null, false);

		addConstantToDictionary("_e01", SpecialCharacters.CONST_GRAVITY_ACCELERATION, null, false);
	}

	/**
	 * add the constant to dictionary.
	 *
	 * @param variable  name of the constant.
	 * @param symbol special character that stands for the constant.
	 * @param value     value of the constant, or null to look it up in the constants list.
	 * @param byUser    this constant gets updated by the user interface.
	 */
	private void addConstantToDictionary(String variable, Character symbol, BigComplex value, boolean byUser)
	{
		if (symbol == null) return;

		// Any exception, such as a looked-up value that fails to parse, skips the constant
		// entirely. Both puts come after the value is ready, so the name map and the character map
		// always stay in step.
		try
		{
			if (value == null)
			{ //auto-detect special constants
				// A null value is looked up by its character in the constants list, so
				// constantsListDataHeader and constantsListDataChild should be filled before
				// setConstantDictionary runs.
				String val = InitializeConstants.getNotationValue(symbol, constantsListDataHeader, constantsListDataChild);
				value = new BigComplex(val, BaseTypes.DEC);
			}

			// A repeated name replaces the earlier entry, and a repeated character is relinked to
			// the latest name.
			expressionVarsMap.put(variable, new BigComplexBoolData(value, byUser));
			expressionVarsLink.put(symbol, variable);
		}
		catch (Exception e)
		{
		}
	}
	
	public void clearVars()
	{
		for (int i = 0; i < varsList.size(); i++)
		{
			VarData vd      = varsList.get(i).getVarData();
			// The text, view flags and base are reset together with the numeric value so that both
			// describe zero.
			vd.value = "0";
			vd.polarView = false;
			vd.baseType = BaseTypes.DEC;
			varsList.set(i, new VarDataVal(vd, BigComplex.BIG_COMPLEX_ZERO));
		}
	}

	public void randomVars()
	{
		for (int i = 0; i < varsList.size(); i++)
		{
			VarData vd      = varsList.get(i).getVarData();
			vd.baseType = PreferencesKeeper.baseType;
			Apfloat randomValue;

			if (PreferencesKeeper.baseType == BaseTypes.DEC)
			{
				// Precision is capped at 18, and ApfloatMath.round counts significant digits.
				// Example: with precision 4, a random 0.735192... becomes 0.7352.
				int precision = Math.min(PreferencesKeeper.calculator_decimal_precision, 18);
				randomValue = ApfloatMath.round(new Apfloat(Math.random(), 100L), precision, RoundingMode.HALF_UP);

				// Passing true asks Apfloat for its plain notation instead of exponent form.
				vd.value = randomValue.toString(true);
				vd.polarView = false;
			}
			else
			{
				// For non-decimal bases the random value comes from that base's rnd(). vd.baseType
				// is already set to the current base.
				randomValue = new Apfloat(PreferencesKeeper.bigNBase.Base(PreferencesKeeper.baseType).rnd());
				vd.value = randomValue.toString(true);
				vd.polarView = false;
			}
			varsList.set(i, new VarDataVal(vd, new BigComplex(randomValue)));
		}
	}

	public void openStatisticsDialog()
	{
		final StatisticsDialog dlg = new StatisticsDialog(context);
		activeDialog = dlg;
		//set the top dialog window according to the display bottom
		dlg._top_window_location = DisplayPanel.getBottomPanelRect().bottom;
		BigComplex result = DisplayPanel.resultHandler.isFinalResult ?
				DisplayPanel.resultHandler.getResult() :
				DisplayPanel.resultHandler.getNotFinalResult();
		// The dialog gets the current result only when there is no error and the result is
		// non-null and real, and only if General.ScaleExceededOf does not report it beyond 9999.
		// Otherwise calcResult is null.
		dlg.calcResult = !DisplayPanel.resultHandler.isError() && result != null && result.isReal()
				&& !General.ScaleExceededOf(result.re(), 9999L) ? result.re() : null;
		dlg.setOnDialogClosedListener(new StatisticsDialog.OnDialogClosedListener()
		{
			@Override
			public void onEvent()
			{
				// Closing without a selection does nothing.
				if (dlg.selectedValue == null) return;

				switch (dlg.selectedCommand)
				{
					case selected:               //add to display
						String s2 = EquationHandler.toCalculatorDisplayString(dlg.selectedValue, false, true,
								BaseTypes.DEC);
						if (s2 != null && !s2.isEmpty())
						{
							//add to display
							addItemToDisplay(s2);
							//highlight parentheses
							EquationHandler.selectParenthesesByCursor(editText, editText.getSelectionStart(), errIndex, false);
							// The dialog is dismissed only after non-empty text is inserted. For
							// setMem and setVar it stays open and activeDialog still refers to it.
							activeDialog = null;
							dlg.dismiss();
						}
						break;

					case setMem: //store data in memory list
						storeValueInMemory(dlg.selectedValue, false, BaseTypes.DEC, "Data");
						break;

					case setVar: //store data in variable
						VarData vd = new VarData(null, dlg.selectedValue, false, PreferencesKeeper.angleUnit, BaseTypes.DEC);
						openSetInVarDialog(vd);
						break;

					default:
						break;
				}
			}
		});
		dlg.show();
	}

	private void CheckAndFitCalculatorMemory()
	{
		if (memoryList != null && memoryList.size() > PreferencesKeeper.calculator_memory_history_size)
		{
			// This removes from the end so the lower indices stay valid, and it keeps the first
			// entries. Example: with 12 entries and a limit of 10, indices 11 and 10 are removed.
			// A limit of 0 empties the list.
			for (int i = memoryList.size() - 1; i >= PreferencesKeeper.calculator_memory_history_size; i--)
			{
				memoryList.remove(i);
			}
		}
	}


	/**
	 * save all the necessary data for restoration on the activity restart
	 */
	private void saveBeforeSendToBackground()
	{
		try
		{
			// The expression is kept only if the history setting is on, or on a restart or
			// configuration change. Otherwise an empty display is stored with error index -2, the
			// same value errIndex starts with, and cursor 0.
			if (editText != null && editText.getText() != null && (PreferencesKeeper.calculator_keep_display_history_on_startup ||
					isAppRestarted || ConfigurationChanged))
			{
				String str = EquationHandler.ReplaceCharsForExpression(editText.getText().toString());

				// The third argument flags an empty expression.
				DisplayPanel.resultHandler.storeData(PreferencesKeeper.baseType, str, (str.length() == 0), errIndex, editText.getSelectionStart());
			}
			else
			{
				DisplayPanel.resultHandler.storeData(PreferencesKeeper.baseType, null, true, -2, 0);
			}

			// Modes are stored as strings, with polar mode as "1" or "0". If an earlier step
			// throws, these writes are skipped silently.
			Preferences.storeData(context, "AngleUnit", PreferencesKeeper.angleUnit.toString());
			Preferences.storeData(context, "BaseMode", PreferencesKeeper.baseType.toString());
			Preferences.storeData(context, "PolarMode", (isPolar ? "1" : "0"));
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * make an internal "screenshot" of the expression, the result and the parameters
	 *
	 * @return bitmap of the form
	 */
	public Bitmap screenShot()
	{
		try
		{
			int padding = 10;
			//create a bitmap for the form
			Bitmap b = Bitmap.createBitmap(640, 1200, Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(b);

			//paint all form background
			b.eraseColor(0xFFFFFFFF);

			//some basic ui paints settings
			Paint textPaint = new Paint();
			textPaint.setColor(0xFF000000);
			textPaint.setTypeface(tfSymbolsFont);
			textPaint.setTextSize(24);
			textPaint.setTextSize(24);
			textPaint.setAntiAlias(true);

			Paint titlePaint = new Paint();
			titlePaint.setColor(0xFF637F90);
			titlePaint.setTypeface(tfTextFont);
			titlePaint.setFakeBoldText(true);
			titlePaint.setTextSize(18);
			titlePaint.setAntiAlias(true);

			Paint linePaint = new Paint();
			linePaint.setColor(0xFFC4D3DC);
			linePaint.setAntiAlias(true);



			//for big texts
			TextPaint bigPaint = new TextPaint();
			bigPaint.setTypeface(tfSymbolsFont);
			bigPaint.setColor(0xFF000000);
			bigPaint.setTextSize(24);
			bigPaint.setAntiAlias(true);


			//draw expression form
			int currentHeight = padding + padding;

			c.drawText("Expression:", 0 + 3, currentHeight, titlePaint);
			currentHeight += 20;
			String s = editText != null && editText.getText() != null ? editText.getText().toString() : "";
			//NOT SUITABLE FOR DISPLAY:
			s = s.replace("=", "");
			Spannable sp = EquationHandler.getSpannableForDisplay(context, s, false);
			// The wrap width is 640 - 2*10 = 620 pixels.
			StaticLayout staticLayout = new StaticLayout(sp, bigPaint, c.getWidth() - padding * 2,
					Layout.Alignment.ALIGN_NORMAL, 1.0f, 1.0f, true);

			c.save();
			c.translate(padding, currentHeight);
			staticLayout.draw(c);
			c.restore();

			// Each block advances by its layout height plus a 30-pixel gap.
			currentHeight += staticLayout.getHeight() + padding * 3;
			//draw separators
			c.drawLine(0, currentHeight, b.getWidth(), currentHeight, linePaint);


			//draw result form
			currentHeight += padding * 3;
			c.drawText("Result:", 0 + 3, currentHeight, titlePaint);
			currentHeight += padding * 2;

			String resultText;
			if (!DisplayPanel.resultHandler.isError())
			{
				resultText = DisplayPanel.resultHandler.isFinalResult ?
						DisplayPanel.resultHandler.getDisplayedString() :
						DisplayPanel.resultHandler.getNotFinalDisplayedString();
			}
			else
			{
				resultText = DisplayPanel.resultHandler.getError();
				bigPaint.setTypeface(tfTextFont);
			}
			staticLayout = new StaticLayout(resultText, bigPaint, c.getWidth() - padding * 2,
					Layout.Alignment.ALIGN_NORMAL, 1.0f, 1.0f, true);

			c.save();
			c.translate(padding, currentHeight);
			staticLayout.draw(c);
			c.restore();

			currentHeight += staticLayout.getHeight() + padding * 3;
			//draw separators
			c.drawLine(0, currentHeight, b.getWidth(), currentHeight, linePaint);




			//draw parameters ans + vars
			currentHeight += padding * 4;
			c.drawText("Parameters:", 0 + 3, currentHeight, titlePaint);
			currentHeight += padding + padding * 3;

			textPaint.setTextSize(18);

			textPaint.setTypeface(tfTextFont);
			if (PreferencesKeeper.baseType == BaseTypes.DEC)
			{
				c.drawText("Angular unit: " + PreferencesKeeper.angleUnit.toString(), padding, currentHeight, textPaint);
			}
			else
			{
				c.drawText("Numeric base: " + PreferencesKeeper.baseType.toString() + "  " +
								String.valueOf(PreferencesKeeper.bigNBase.Base(PreferencesKeeper.baseType).getBitSizeX()) + "bits  " +
								PreferencesKeeper.bases_number_representation.getSignedness(),
						padding, currentHeight, textPaint);
			}

			bigPaint.setTextSize(18);
			BigComplex prevAns;

			//write ANS
			if (s.contains(String.valueOf('\u00b3')) && DisplayPanel.resultHandler.getPrevANS() != null)
			{
				currentHeight += padding * 3;

				// After a final result the value is read from getPrevANS(), otherwise from
				// getANS().
				prevAns = DisplayPanel.resultHandler.isFinalResult ?
						DisplayPanel.resultHandler.getPrevANS() :
						DisplayPanel.resultHandler.getANS();

				String ans = prevAns.toString(DecimalFormatType.native_number);

				VarData vd = new VarData(null, ans, false, prevAns.angleUnit, PreferencesKeeper.baseType);
				Spanned varS = Formatting.getFinalFormattedValueToString(vd);



				textPaint.setTypeface(tfTextFont);
				float valLeft = textPaint.measureText("ANS = ") + padding * 0.8f;
				//draw name
				c.drawText("ANS = ", padding, currentHeight, textPaint);

				//convert value to display
				bigPaint.setTypeface(vd.baseType == BaseTypes.DEC ? tfSymbolsFont : tfTextFont);
				staticLayout = new StaticLayout(varS, bigPaint, c.getWidth() - (padding * 2),
						Layout.Alignment.ALIGN_NORMAL, 1.0f, 1.0f, true);

				c.save();
				// The layout is shifted up so that its text lines up with the name drawn at
				// currentHeight. Example: a layout 26 pixels high starts 20 pixels above that
				// baseline.
				c.translate(padding + valLeft, currentHeight - (staticLayout.getHeight() - 6));
				staticLayout.draw(c);
				c.restore();


				currentHeight = currentHeight + staticLayout.getHeight() + 3;
			}


			//write Vars to form
			textPaint.setTypeface(tfSymbolsFont);
			if (varsList != null && varsList.size() > 0)
			{
				currentHeight += padding * 3;

				for (VarDataVal vd : varsList)
				{
					VarData vdd = vd.getVarData();
					//check if variable presents in the expression string
					if (s.contains(String.valueOf(vdd.symbol)))
					{
						//get final parsing data
						Spanned vs = Formatting.getFinalFormattedValueToString(vdd);
						//draw name
						bigPaint.setTypeface(tfSymbolsFont);
						String name = vdd.symbol + " = ";
						// The value starts 8 pixels right of the measured name.
						float valLeft = bigPaint.measureText(name) + padding * 0.8f;//shift value right of the name

						c.drawText(name, padding, currentHeight, bigPaint);

						//convert value to display
						bigPaint.setTypeface(vdd.baseType == BaseTypes.DEC ? tfSymbolsFont : tfTextFont);
						staticLayout = new StaticLayout(vs, bigPaint, c.getWidth() - (padding * 2),
								Layout.Alignment.ALIGN_NORMAL, 1.0f, 1.0f, true);


						c.save();
						c.translate(padding + valLeft, currentHeight - (staticLayout.getHeight() - 6));
						staticLayout.draw(c);
						c.restore();

						currentHeight = currentHeight + staticLayout.getHeight() + 3;
					}
				}
			}



			//draw footer with date
			currentHeight += padding * 1.5;
			Paint fillPaint = new Paint();
			fillPaint.setColor(0x80C4D3DC);
			fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
			//draw footer fill
			c.drawRect(0, currentHeight, b.getWidth(), currentHeight + padding * 3, fillPaint);

			textPaint.setTypeface(tfTextFont);
			textPaint.setColor(0xFF637F90);
			textPaint.setTextSize(14);
			String footer = this.getString(R.string.app_name);
			float fLeft = textPaint.measureText(footer);
			fLeft = c.getWidth() - fLeft - padding * 2;

			//draw application name
			c.drawText(footer, fLeft, currentHeight + padding * 1.7f, textPaint);

			// "hh" is the 12-hour clock and no AM/PM marker is added.
			footer = DateFormat.format("dd.MM.yyyy hh:mm:ss", new Date().getTime()).toString();
			//draw time
			c.drawText(footer, padding, currentHeight + padding * 1.7f, textPaint);


			//recreate bitmap according to "new" height
			int height = currentHeight + padding * 3;
			b = Bitmap.createBitmap(b, 0, 0, b.getWidth(), height);

			return b;
		}
		catch (Exception e)
		{
			// Callers receive null on any drawing or cropping failure.
			return null;
		}
	}


   /*** private functions ***/

	/**
	 * release all press timers if exists.
	 */
	private void ReleasePressTimers()
	{
		if (pressTimer != null)
		{
			for (int i = 0; i < pressTimer.size(); i++)
			{
				try
				{
					// Each timer is cancelled so its thread stops. Each cancel is guarded
					// separately so one failure does not stop the loop.
					if (pressTimer.valueAt(i) != null) pressTimer.valueAt(i).cancel();
				}
				catch (Exception ignored)
				{
					//just skip it
				}
			}
			pressTimer.clear();
		}
	}

	/**
	 * remove some press timer if exists.
	 *
	 * @param pointerId key of the timer to be removed.
	 */
	private void RemovePressTimer(int pointerId)
	{
		try
		{
			// If pressTimer is null, the exception is swallowed and nothing happens.
			if (pressTimer.indexOfKey(pointerId) >= 0)
			{
				// The timer is cancelled before it is purged and then removed by key, so no
				// scheduled press action survives its removal.
				pressTimer.get(pointerId).cancel();
				pressTimer.get(pointerId).purge();
				pressTimer.remove(pointerId);
			}
		}
		catch (Exception ignored)
		{ //just skip it
		}
	}

	/**
	 * cancel some press timer if exists.
	 *
	 * @param pointerId key of the timer to be stopped.
	 */
	private void CancelPressTimer(int pointerId)
	{
		try
		{
			// Cancelling leaves the entry in pressTimer. RemovePressTimer is the call that also
			// removes it.
			if (pressTimer.indexOfKey(pointerId) >= 0) pressTimer.get(pointerId).cancel();
		}
		catch (Exception ignored)
		{ //just skip it
		}
	}

	/**
	 * Passes each listed key, one at a time and in the order written, to SharedPreferenceChanged
	 * with the given preferences, then marks the keeper as loaded. A key left out of this list is
	 * not passed here. Calling the method again passes every key again and leaves the flag true.
	 */
	public void loadPreferenceKeeper(SharedPreferences sharedPreferences)
	{
		// Appearance keys run first, then calculator formatting, number bases, calculator
		// behaviour and keyboard keys. Reordering these lines changes the order in which those
		// keys reach SharedPreferenceChanged.
		SharedPreferenceChanged(sharedPreferences, "appearance_themes");
		
		SharedPreferenceChanged(sharedPreferences, "appearance_display_colors");
		
		SharedPreferenceChanged(sharedPreferences, "appearance_expression_textsize");
		
		SharedPreferenceChanged(sharedPreferences, "appearance_display_background_colors");
		
		SharedPreferenceChanged(sharedPreferences, "appearance_orientation_mode");
		
		SharedPreferenceChanged(sharedPreferences, "appearance_cursor_type");
		
		SharedPreferenceChanged(sharedPreferences, "appearance_use_big_buttons");
		
		SharedPreferenceChanged(sharedPreferences, "appearance_screen_always_on");
		
		SharedPreferenceChanged(sharedPreferences, "appearance_full_screen");
		
		SharedPreferenceChanged(sharedPreferences, "calculator_decimal_separator");
		
		SharedPreferenceChanged(sharedPreferences, "calculator_thousand_separator");
		
		SharedPreferenceChanged(sharedPreferences, "calculator_thousandth_separator");
		
		SharedPreferenceChanged(sharedPreferences, "calculator_number_format");
		
		SharedPreferenceChanged(sharedPreferences, "calculator_decimal_precision");
		
		SharedPreferenceChanged(sharedPreferences, "calculator_rounding_mode");
		
		SharedPreferenceChanged(sharedPreferences, "calculator_trailing_zeros");
		
		SharedPreferenceChanged(sharedPreferences, "calculator_repeated_vinculum");
		
		SharedPreferenceChanged(sharedPreferences, "format_indian_grouping_style");
		
		SharedPreferenceChanged(sharedPreferences, "calculator_exponential_notation_positive");
		
		SharedPreferenceChanged(sharedPreferences, "calculator_exponential_notation_negative");
		
		SharedPreferenceChanged(sharedPreferences, "calculator_exponential_notation_method");
		
		SharedPreferenceChanged(sharedPreferences, "calculator_memory_history_size");
		
		SharedPreferenceChanged(sharedPreferences, "calculator_equation_history_size");
		
		SharedPreferenceChanged(sharedPreferences, "bases_number_representation");
		
		SharedPreferenceChanged(sharedPreferences, "bases_binary_size");
		
		SharedPreferenceChanged(sharedPreferences, "bases_binary_grouping");
		
		SharedPreferenceChanged(sharedPreferences, "bases_octal_size");
		
		SharedPreferenceChanged(sharedPreferences, "bases_octal_grouping");
		
		SharedPreferenceChanged(sharedPreferences, "bases_hex_size");
		
		SharedPreferenceChanged(sharedPreferences, "bases_hex_grouping");
		
		SharedPreferenceChanged(sharedPreferences, "bases_display_leading_zeros");
		
		SharedPreferenceChanged(sharedPreferences, "calculator_angle_unit");
		
		SharedPreferenceChanged(sharedPreferences, "calculator_complex_numbers_mode");
		
		SharedPreferenceChanged(sharedPreferences, "calculator_automatic_calculation_mode");
		
		SharedPreferenceChanged(sharedPreferences, "calculator_parentheses_autocomplete");
		
		SharedPreferenceChanged(sharedPreferences, "calculator_parentheses_highlight_mode");
		
		SharedPreferenceChanged(sharedPreferences, "calculator_auto_release_hyp_button");
		
		SharedPreferenceChanged(sharedPreferences, "calculator_keep_display_history_on_startup");
		
		SharedPreferenceChanged(sharedPreferences, "calculator_shutdown_button_off_behaviour");
		
		SharedPreferenceChanged(sharedPreferences, "calculator_close_dialogs_click_outside");
		
		SharedPreferenceChanged(sharedPreferences, "calculator_constants_scientific_notation");
		
		SharedPreferenceChanged(sharedPreferences, "keyboard_sound_feedback2");
		
		SharedPreferenceChanged(sharedPreferences, "keyboard_vibration_feedback");
		
		SharedPreferenceChanged(sharedPreferences, "long_press_duration");
		
		SharedPreferenceChanged(sharedPreferences, "keyboard_vibration_duration2");
		
		SharedPreferenceChanged(sharedPreferences, "keyboard_division_sign");
		
		// Set only after every call above has returned; if any of them throws, the flag stays
		// false.
		preferenceKeeperIsLoaded = true;
	}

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
                                .getButton(ButtonIDs.GENERAL_DECIMAL_POINT)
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
                        bodySurfaceView.buttons.getButton(ButtonIDs.OPER_DIVIDE)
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

            // While the preferences load, the one-off stored "PolarMode" value wins over the
            // preference; a later change of the preference applies it. "0" means rectangular
            // and "1" means polar; a missing, empty or other value falls through to the
            // "Rectangular"/"Polar" preference. If reading the stored value throws, fallbackMode
            // is still "" and that empty string is stored as the mode.
            case "calculator_complex_numbers_mode": {
                String fallbackMode = "";
                try {
                    String resNum = preferenceKeeperIsLoaded ? null : (String) Preferences.getStoredData(context, "PolarMode");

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

                        PreferencesKeeper.calculator_complex_numbers_mode = resNum;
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

            // Same priority as the complex mode: while the preferences load, a stored "AngleUnit"
            // of RAD, DEG or GRAD overrides the "Degrees"/"Radians"/"Gradians" preference; a later
            // change of the preference applies it. When the stored value is used,
            // calculator_angle_unit is left as it was and the fallback becomes "".
            case "calculator_angle_unit": {
                String fallbackAngleUnit = "Degrees";
                try {
                    String resNum = null;
                    boolean useResNum = false;

                    try {
                        if (!preferenceKeeperIsLoaded)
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
                        representation;

                try {
                    representation = BasesNumberRepresentation.fromValue
                            (prefs.getInt(key, defaultNum.getValue()));

                    // fromValue may return null for an unknown number, and that falls back to
                    // signed.
                    PreferencesKeeper.bases_number_representation =
                            representation == null ? defaultNum : representation;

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

}
