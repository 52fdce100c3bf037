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

@SuppressWarnings({"unused","RedundantSuppression"})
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

    MemoryListAdapter memoryListAdapterdapter = null;
    ExpressionListAdapter expressionListAdapter = null;

    private ListView memoryView = null;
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

}
