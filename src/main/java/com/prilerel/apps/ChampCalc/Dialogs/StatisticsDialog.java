/*
 * A two-tab dialog for a list of numbers: a "stack" tab where values are added, sorted and
 * cleared, and a "calc" tab that derives summary statistics from those values. The stack is a list
 * of strings kept in the shared preferences store under "StatisticsStack", loaded in the
 * constructor and written back after each add, sort or clear. Switching tabs swaps the content
 * layout and rebuilds the controls through initControls, followed by init_stat_controls for the
 * stack tab. The calc tab runs calculate_statistics on a background task and then binds the
 * results with init_calc_controls. Picking a result records selectedValue and selectedCommand and
 * fires the closed listener, so the caller reads those fields there.
 */
package com.prilerel.apps.ChampCalc.Dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Spanned;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.prilerel.apps.ChampCalc.Activities.MainActivity;
import com.prilerel.apps.ChampCalc.Adapters.StatisticsListAdapter;
import com.prilerel.apps.ChampCalc.Adapters.StatisticsListAdapter_Calc;
import com.prilerel.apps.ChampCalc.Handlers.AppHandler;
import com.prilerel.apps.ChampCalc.Handlers.AsyncResultTask;
import com.prilerel.apps.ChampCalc.Handlers.GraphicsHandler;
import com.prilerel.apps.ChampCalc.Math.Core.BigComplex;
import com.prilerel.apps.ChampCalc.Math.Core.BigComplexMath;
import com.prilerel.apps.ChampCalc.Math.Core.DecimalFormatType;
import com.prilerel.apps.ChampCalc.Math.Core.Statistics;
import com.prilerel.apps.ChampCalc.Math.Helpers.Formatting;
import com.prilerel.apps.ChampCalc.Models.StatisticsData;
import com.prilerel.apps.ChampCalc.Models.VarData;
import com.prilerel.apps.ChampCalc.Preferences.MyPreferenceFragment;
import com.prilerel.apps.ChampCalc.Preferences.Preferences;
import com.prilerel.apps.ChampCalc.Preferences.PreferencesKeeper;
import com.prilerel.apps.ChampCalc.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.apfloat.Apfloat;

public class StatisticsDialog extends AlertDialog
{
    /**
     * Upper bound on stack entries; both the add-result and the new-value paths refuse to insert
     * once the adapter holds this many.
     */
    private final int MAX_STACK_SIZE = 999;

    public enum TabType { stack, calc }

    private Context context = null;
    private TextView tabStack, tabCalc;
    private ListView statisticView = null;
    private ListView statisticView_Calc = null;
    /**
     * Optional value shown on the stack tab's card so it can be pushed onto the stack; it must be
     * assigned before the dialog is shown, because init_stat_controls reads it when the layout is
     * built.
     */
    public Apfloat calcResult = null;
    private ImageView imageStat = null;
    private ProgressBar progressBar = null;
    /**
     * Set once the card's value has been added or the card has been dismissed; it outlives tab
     * switches, so rebuilding the stack tab keeps the card hidden.
     */
    private boolean ansIsAdded = false;
    /**
     * First offset passed to GraphicsHandler.setWindowLocationAndSize in onCreate; a caller has to
     * set it before show() to change the initial placement.
     */
    public int _top_window_location = 0;

    private StatisticsListAdapter statisticsListAdapter = null;
    private ArrayList<String> statisticList = null;
    /**
     * Becomes true after the resize button is used, so later rebuilds of either tab hide that
     * button instead of wiring it again.
     */
    private boolean resized = false;

    private StatisticsListAdapter_Calc statisticsListAdapter_Calc = null;
    private ArrayList<StatisticsData> statisticList_Calc = null;

    /**
     * Filled in from the calc adapter's selection callback; it stays none until the user picks a
     * result.
     */
    public StatisticsListAdapter_Calc.DialogResultCommand selectedCommand =
            StatisticsListAdapter_Calc.DialogResultCommand.none;

    public String selectedValue = null;


    /**
     * Callback fired when a result is picked on the calc tab; the dialog does not dismiss itself
     * there, so the listener decides what happens next.
     */
    public interface OnDialogClosedListener { void onEvent(); }
    private OnDialogClosedListener onDialogClosedListener = null;
    public void setOnDialogClosedListener(OnDialogClosedListener listener) { this.onDialogClosedListener = listener; }


    /**
     * Prepares the window and loads the stored stack; no views exist yet, because the layout is
     * only set in onCreate.
     */
    public StatisticsDialog(Context context)
    {
        super(context);
        this.context = context;

        //remove title and statusBar from dialog
        try
        {
            // Window features have to be requested before any content is set, which is why this
            // runs in the constructor and not after setContentView.
            requestWindowFeature(Window.FEATURE_NO_TITLE);

            if (PreferencesKeeper.appearance_full_screen) AppHandler.HideStatusBar(context);
            else AppHandler.ShowStatusBar(context);

            if (getWindow() != null) getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        catch (Exception ignored) {}


        // The stored object is cast unchecked; any failure is swallowed and leaves statisticList
        // null, which the next line turns into an empty list.
        try
        {
            statisticList = (ArrayList<String>) Preferences.getStoredData(context, "StatisticsStack");
        }
        catch (Exception ignored) {}

        // Also covers the clear action, which stores null under "StatisticsStack", so after a
        // clear the next dialog starts from an empty list.
        if (statisticList == null) statisticList = new ArrayList<>();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        //when constructor is called, now show the data on the screen
        super.onCreate(savedInstanceState);

        // The user preference decides whether a touch outside the dialog cancels it.
        if(PreferencesKeeper.calculator_close_dialogs_click_outside)
        {
            setCanceledOnTouchOutside(true);
        }
        else
        {
            setCanceledOnTouchOutside(false);
        }

        // The stack tab always opens first; the window is then placed using _top_window_location
        // as its first offset.
        setContentView(R.layout.statistics_dialog_stack);
        GraphicsHandler.setWindowLocationAndSize
                (
                        (Activity) context,
                        this.getWindow(),
                        _top_window_location,
                        GraphicsHandler.dpToPx(-3),
                        GraphicsHandler.dpToPx(-3)
                );

        initControls(TabType.stack);
        init_stat_controls();
    }


    /**
     * Rebinds the views shared by both layouts after each setContentView, because the earlier view
     * references belong to the replaced layout. It also wires the tab switches, so each switch
     * calls this method again for the newly loaded layout.
     */
    private void initControls(TabType tabType)
    {
        ImageButton btnClose = this.findViewById(android.R.id.closeButton);
        btnClose.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                StatisticsDialog.this.dismiss();
            }
        });

        // A new adapter is built on every rebuild, but it wraps the same statisticList, so the
        // stack contents survive tab switches.
        statisticsListAdapter = new StatisticsListAdapter(context, android.R.layout.simple_list_item_1, statisticList);

        //btnResize
        final ImageButton btnResize =  this.findViewById(R.id.btnResize);
        if(!this.resized)
        {
            btnResize.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Recorded before the move so that any later rebuild hides the button.
                    StatisticsDialog.this.resized = true;

                    // Same call as in onCreate, but with the first offset fixed at 15 dp in place
                    // of _top_window_location.
                    GraphicsHandler.setWindowLocationAndSize
                            (
                                    (Activity) context,
                                    StatisticsDialog.this.getWindow(),
                                    GraphicsHandler.dpToPx(15),
                                    GraphicsHandler.dpToPx(-3),
                                    GraphicsHandler.dpToPx(-3)
                            );

                    btnResize.setVisibility(View.GONE);
                }
            });
        }
        else btnResize.setVisibility(View.GONE);

        imageStat = this.findViewById(R.id.imageStat);
        progressBar = this.findViewById(R.id.progressBar);


        tabStack  = this.findViewById(R.id.statistic_stack_dialog);
        tabCalc   = this.findViewById(R.id.statistic_calc_dialog);

        // The tab being shown is disabled so it cannot reload itself; for example, on the calc tab
        // only tabStack stays clickable.
        tabStack.setEnabled(tabType != TabType.stack);
        tabCalc.setEnabled(tabType  != TabType.calc);

        // The active tab gets a colour that depends on night mode, while the inactive tab gets a
        // fixed colour in both modes.
        int tab_enabled_color   = PreferencesKeeper.isNightModeActive
                ? 0xFFF0F0F0 : 0xFF101010;

        int tab_disabled_color  = 0xFFA0A0A0;

        tabStack.setTextColor(tabType == TabType.stack ? tab_enabled_color : tab_disabled_color);
        tabCalc.setTextColor(tabType  == TabType.calc ? tab_enabled_color : tab_disabled_color);

        // Needs statisticsListAdapter from above, because the tab label shows that adapter's
        // count.
        setStackTabName();

        tabStack.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Reloading the stack layout needs both initControls and init_stat_controls; the
                // first only wires shared views, the list and buttons come from the second.
                setContentView(R.layout.statistics_dialog_stack);
                StatisticsDialog.this.initControls(TabType.stack);
                StatisticsDialog.this.init_stat_controls();
            }
        });

        tabCalc.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The calc layout is set before initControls so that imageStat and progressBar
                // point at this layout's views when the task callbacks use them.
                setContentView(R.layout.statistics_dialog_calc);
                StatisticsDialog.this.initControls(TabType.calc);

                Long longValue = 9999999L;
                AsyncResultTask asyncResultTask = new AsyncResultTask(longValue);
                asyncResultTask.setOnBeforeTaskListener(new AsyncResultTask.OnBeforeTaskListener()
                {
                    @Override
                    public void onEvent()
                    {
                        StatisticsDialog.this.imageStat.setVisibility(View.GONE);
                        StatisticsDialog.this.progressBar.setVisibility(View.VISIBLE);
                    }
                });

                // The background step only fills statisticList_Calc; it reads statisticList as it
                // stands at this moment.
                asyncResultTask.setOnBackgroundTaskListener(new AsyncResultTask.OnBackgroundTaskListener()
                {
                    @Override
                    public BigComplex onEvent(Long arg0, String[] args)
                    {
                        StatisticsDialog.this.calculate_statistics();
                        // The task has to return a BigComplex, but the completion listener ignores
                        // its argument, so the value returned here has no effect.
                        return BigComplexMath.BIG_COMPLEX_ZERO;
                    }
                });

                // Runs after the background step, so statisticList_Calc is already filled when
                // init_calc_controls builds its adapter from it.
                asyncResultTask.setOnTaskExecutedListener(new AsyncResultTask.OnTaskExecutedListener()
                {
                    @Override
                    public void onEvent(BigComplex arg0)
                    {
                        StatisticsDialog.this.init_calc_controls();
                        StatisticsDialog.this.imageStat.setVisibility(View.VISIBLE);
                        StatisticsDialog.this.progressBar.setVisibility(View.GONE);
                    }
                });

                synchronized (asyncResultTask) { asyncResultTask.execute(longValue); }
            }
        });

        ImageButton btnHelp = findViewById(R.id.btnHelp);
        if (btnHelp != null)
        {
            btnHelp.setVisibility(View.VISIBLE);
            btnHelp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyPreferenceFragment.openHelpDialog(context, 6);
                }
            });
        }
    }


    /**
     * Binds the stack layout: the list, the card for calcResult, and the add, new-value, clear and
     * sort buttons. Each action that changes statisticList follows the same order: change the
     * list, refresh the tab label, store the list, notify the adapter, then update which buttons
     * are enabled.
     */
    private void init_stat_controls()
    {
        statisticView = this.findViewById(R.id.CustomListView);
        statisticView.setAdapter(statisticsListAdapter);

        final Button btnSort = this.findViewById(R.id.btnSort);
        final Button btnMemoryClearHistory = this.findViewById(R.id.btnMemoryClearHistory);

        final Button newMemButton = this.findViewById(R.id.btnNewMem);

        final TextView txtViewTip = this.findViewById(R.id.txtViewTip);
        // The tip is shown only while the stack is empty.
        txtViewTip.setVisibility(statisticsListAdapter.getCount() > 0 ?
                View.GONE : View.VISIBLE);

        txtViewTip.setText(GraphicsHandler.fromHtml(context.getString(R.string.statistic_dialog_tip)));

        // Removal happens inside the adapter; this callback only brings the tab count, the tip and
        // the button states in line with the new count.
        statisticsListAdapter.setOnRemovedItemListener(new StatisticsListAdapter.OnItemRemovedListener()
        {
            @Override
            public void onEvent()
            {
                StatisticsDialog.this.setStackTabName();

                // The tip only needs showing here when the count reaches zero; removal can only
                // make the list smaller, so there is no branch to hide it.
                if (statisticsListAdapter.getCount() <= 0)
                {
                    txtViewTip.setVisibility(View.VISIBLE);
                }

                btnMemoryClearHistory.setEnabled(StatisticsDialog.this.statisticsListAdapter.getCount() > 0);
                btnSort.setEnabled(StatisticsDialog.this.statisticsListAdapter.getCount() > 1);
            }
        });

        // Clearing needs at least one item and sorting needs at least two; for example, with one
        // item clear is enabled and sort is not.
        btnMemoryClearHistory.setEnabled(statisticsListAdapter.getCount() > 0);
        btnSort.setEnabled(statisticsListAdapter.getCount() > 1);

        statisticView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapter, View v, int position, long id)
            {
            }
        });

        final CardView card_view = this.findViewById(R.id.card_view);
        final ImageButton addResultButton = this.findViewById(R.id.btnAddResultToStack);
        final ImageButton removeItemButton = this.findViewById(R.id.btnRemoveItem);
        final AppCompatTextView calcResultView = this.findViewById(R.id.txtCalResult);

        String calcResultStr = "";

        // The card shows the formatted form of the number as a complex value with a zero imaginary
        // part; the stack stores the native form instead.
        if (calcResult != null)
        {
            calcResultStr = new BigComplex(calcResult, BigComplexMath.APFLOAT_ZERO).toString
                    (DecimalFormatType.formatted_number, -1, false);
        }

        calcResultView.setTypeface(MainActivity.tfSymbolsFont);
        CharSequence styled_string = Formatting.getFinalFormattedValueToString(new VarData(null, calcResultStr, false));
        calcResultView.setText(styled_string);

        // The card appears only when a result exists, its text is not empty and it has not yet
        // been added or dismissed.
        card_view.setVisibility(!ansIsAdded && calcResult != null && calcResultStr.length() > 0 ? View.VISIBLE : View.GONE);

        addResultButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The limit is checked before anything is inserted; at 999 items a message is
                // shown and the list stays as it is.
                if (StatisticsDialog.this.statisticsListAdapter.getCount() >= MAX_STACK_SIZE)
                {
                    AppHandler.notifyMessage(context, "The maximum stack size is " + String.valueOf(MAX_STACK_SIZE));
                    return;
                }

                try
                {
                    if (calcResult != null)
                    {
                        // The plain native form is stored so that BigComplex.valueOf can parse it
                        // again later, both in calculate_statistics and in the sort comparator.
                        String number = new BigComplex(calcResult, BigComplexMath.APFLOAT_ZERO).toString
                                (DecimalFormatType.native_number, false);

                        // Inserting at index 0 keeps the newest value at the top, which is why the
                        // list then scrolls to position 0.
                        StatisticsDialog.this.statisticList.add(0, number);
                        StatisticsDialog.this.setStackTabName();
                        Preferences.storeData(context, "StatisticsStack", statisticList);
                        StatisticsDialog.this.statisticsListAdapter.notifyDataSetChanged();
                        StatisticsDialog.this.statisticView.smoothScrollToPosition(0);
                        btnMemoryClearHistory.setEnabled(StatisticsDialog.this.statisticsListAdapter.getCount() > 0);
                        btnSort.setEnabled(StatisticsDialog.this.statisticsListAdapter.getCount() > 1);

                        card_view.setVisibility(View.GONE);
                        txtViewTip.setVisibility(View.GONE);

                        AppHandler.notifyMessage(context, "The value is added");
                        // Stops the card from coming back when the stack tab is rebuilt.
                        ansIsAdded = true;
                    }
                }
                catch (Exception ex)
                {
                    AppHandler.notifyMessage(context,"Invalid value!");
                }
            }
        });

        removeItemButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                card_view.setVisibility(View.GONE);
                // Dismissing the card counts the same as adding it, so the card stays hidden for
                // the rest of this dialog's life.
                ansIsAdded = true;
            }
        });


        newMemButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The keypad's closing callback supplies the typed string, which is then pushed
                // onto the stack under the same size limit as an added result.
                NumericKeypadDialog dialog = new NumericKeypadDialog(context);
                dialog.DialogMessage =  "  New value";
                dialog.AddMode = true;

                dialog.setOnDialogClosedListener(new NumericKeypadDialog.OnDialogClosedListener()
                {
                    @Override
                    public void onEvent(String float_value)
                    {
                        // The limit is checked again inside the callback because the count may
                        // have changed while the keypad was open.
                        if (StatisticsDialog.this.statisticsListAdapter.getCount() >= MAX_STACK_SIZE)
                        {
                            AppHandler.notifyMessage(context, "The maximum stack size is " + String.valueOf(MAX_STACK_SIZE));
                            return;
                        }

                        try
                        {
                            if (float_value != null && float_value.length() != 0)
                            {
                                // A leading point gets a zero added in front: ".5" becomes "0.5"
                                // and "-.5" becomes "-0.5". A bare "-." has length 2, so it is
                                // stored unchanged.
                                if(float_value.startsWith(".")) { float_value = "0" + float_value; }
                                else if(float_value.startsWith("-.") && float_value.length() > 2)
                                {
                                    float_value = "-0." + float_value.substring(2);
                                }

                                StatisticsDialog.this.statisticList.add(0, float_value);
                                StatisticsDialog.this.setStackTabName();
                                Preferences.storeData(context, "StatisticsStack", statisticList);
                                StatisticsDialog.this.statisticsListAdapter.notifyDataSetChanged();
                                StatisticsDialog.this.statisticView.smoothScrollToPosition(0);

                                btnMemoryClearHistory.setEnabled(StatisticsDialog.this.statisticsListAdapter.getCount() > 0);
                                btnSort.setEnabled(StatisticsDialog.this.statisticsListAdapter.getCount() > 1);
                                txtViewTip.setVisibility(View.GONE);
                            }
                        }
                        catch (Exception ex)
                        {
                            AppHandler.notifyMessage(context, "Invalid value!");
                        }
                    }
                });

                dialog.show();
            }
        });

        btnMemoryClearHistory.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The count goes into the question only for more than one item: 3 items give
                // "Delete all 3 items", while 0 or 1 give "Delete all items?".
                String question = statisticList != null && statisticList.size() > 1
                        ? "Delete all " + statisticList.size() + " items" : "Delete all items?";

                GraphicsHandler.YesNoDialog(context, question, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        if (which == DialogInterface.BUTTON_POSITIVE)
                        {
                            // The shared list is cleared in place, so the adapter wrapping it
                            // shows no rows after notifyDataSetChanged.
                            statisticList.clear();
                            setStackTabName();
                            statisticsListAdapter.notifyDataSetChanged();
                            // Null is stored in place of an empty list; the constructor reads this
                            // back as an empty stack.
                            Preferences.storeData(context, "StatisticsStack", null);
                            AppHandler.notifyMessage(context, "Items deleted");
                            btnMemoryClearHistory.setEnabled(false);
                            btnSort.setEnabled(statisticsListAdapter.getCount() > 1);
                            txtViewTip.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        });

        btnSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GraphicsHandler.YesNoDialog(context, "Do you want to sort the list?", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        if (which == DialogInterface.BUTTON_POSITIVE)
                        {
                            // The entries are ordered by their numeric value.
                            Collections.sort(statisticList, new Comparator<String>()
                            {
                                @Override
                                public int compare(String x, String y)
                                {
                                    // Only the real parts are compared, as numbers, not as text:
                                    // ["3", "-1", "10"] becomes ["-1", "3", "10"], whereas sorting
                                    // the strings would put "10" before "3".
                                    return BigComplex.valueOf(x).re().compareTo(BigComplex.valueOf(y).re());
                                }
                            });
                            statisticsListAdapter.notifyDataSetChanged();
                            Preferences.storeData(context, "StatisticsStack", statisticList);
                        }
                    }
                });
            }
        });

        ImageButton btnHelp = findViewById(R.id.btnHelp);
        if (btnHelp != null)
        {
            btnHelp.setVisibility(View.VISIBLE);
            btnHelp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyPreferenceFragment.openHelpDialog(context, 6);
                }
            });
        }
    }


    /**
     * Converts each stack string to the real part of a BigComplex and builds statisticList_Calc as
     * labelled results in a fixed display order. It runs on the background task and replaces the
     * list on every call, so each visit to the calc tab recomputes everything from the current
     * stack.
     */
    private void calculate_statistics()
    {
        statisticList_Calc = new ArrayList<>();
        ArrayList<Apfloat> myArr1 = new ArrayList<>();

        Apfloat value_in_arr = null;

        for (int i = 0; i < statisticList.size(); i++)
        {
            // Each value is carried at 120 digits of precision; an imaginary part, if one is
            // present, is dropped.
            value_in_arr = BigComplex.valueOf(statisticList.get(i)).re().precision(120L);

            if (value_in_arr != null)
            {
                myArr1.add(value_in_arr); //value
            }
        }


        // Each entry pairs a short symbol and a label with its value; the list order here is the
        // order of the rows on screen.
        statisticList_Calc.add(new StatisticsData(
                "n",
                "Quantity",
                Statistics.quantity(myArr1)));

        statisticList_Calc.add(new StatisticsData(
                "\u21a7",
                "Minimum",
                Statistics.min(myArr1)));

        statisticList_Calc.add(new StatisticsData(
                "\u21a5",
                "Maximum",
                Statistics.max(myArr1)));

        statisticList_Calc.add(new StatisticsData(
                "\u21f5",
                "Range",
                Statistics.range(myArr1)));

        statisticList_Calc.add(new StatisticsData(
                "x\u0303",
                "Median",
                Statistics.median(myArr1)));

        statisticList_Calc.add(new StatisticsData(
                "\u2211\u2093",
                "Sum",
                Statistics.sum(myArr1)));

        statisticList_Calc.add(new StatisticsData(
                "\u2211\u2093\u00b2",
                "Sum Squared",
                Statistics.sum_squared(myArr1)));

        statisticList_Calc.add(new StatisticsData(
                "x\u0304",
                "Mean (Average)",
                Statistics.mean(myArr1)));

        statisticList_Calc.add(new StatisticsData(
                "x\u0304\u00b2",
                "Mean Squared",
                Statistics.mean_squared(myArr1)));

        statisticList_Calc.add(new StatisticsData(
                "G",
                "Geometric Mean",
                Statistics.geometric_mean(myArr1, PreferencesKeeper.mainMathContext)));

        statisticList_Calc.add(new StatisticsData(
                "\u03c3\u00b2",
                "Population Variance",
                Statistics.var(myArr1, false, PreferencesKeeper.mainMathContext)));

        statisticList_Calc.add(new StatisticsData(
                "s\u00b2",
                "Sample Variance",
                Statistics.var(myArr1, true, PreferencesKeeper.mainMathContext)));

        statisticList_Calc.add(new StatisticsData(
                "ss",
                "Sum of Squares of Variance",
                Statistics.sum_sqr_variance(myArr1)));

        statisticList_Calc.add(new StatisticsData(
                "\u03c3",
                "Population Standard Deviation",
                Statistics.stddev(myArr1, false, PreferencesKeeper.mainMathContext)));

        statisticList_Calc.add(new StatisticsData(
                "s",
                "Sample Standard Deviation",
                Statistics.stddev(myArr1, true, PreferencesKeeper.mainMathContext)));

        StringBuilder sb = new StringBuilder();
        // Mode is the only statistic that reports a message, which it writes into the builder.
        StatisticsData statisticsData = new StatisticsData(
                "M\u2092",
                "Mode",
                Statistics.mode(myArr1, sb));

        // The message is attached only when the builder is non-empty, so entries without one keep
        // their default ErrorMessage.
        if (sb.length() > 0) statisticsData.ErrorMessage = sb.toString();
        statisticList_Calc.add(statisticsData);

        statisticList_Calc.add(new StatisticsData(
                "Q1",
                "Quantile 1",
                Statistics.q1(myArr1)));

        statisticList_Calc.add(new StatisticsData(
                "Q2",
                "Quantile 2",
                Statistics.q2(myArr1)));

        statisticList_Calc.add(new StatisticsData(
                "Q3",
                "Quantile 3",
                Statistics.q3(myArr1)));

        statisticList_Calc.add(new StatisticsData(
                "IQR",
                "Interquartile Range",
                Statistics.iqr(myArr1)));

        statisticList_Calc.add(new StatisticsData(
                "\u02e2\u1d4f\u02b7",
                "Sample Skewness",
                Statistics.skewness(myArr1, false)));

        statisticList_Calc.add(new StatisticsData(
                "\u02e2\u1d4f\u02b7\u22c5\u1d56",
                "Population Skewness",
                Statistics.skewness(myArr1, true)));

        statisticList_Calc.add(new StatisticsData(
                "\u1d4f\u1d58\u02b3\u1d57",
                "Kurtosis",
                Statistics.kurtosis(myArr1)));
    }


    /**
     * Binds the results computed by calculate_statistics to the calc list, so it must run only
     * after that method has filled statisticList_Calc.
     */
    private void init_calc_controls()
    {
        statisticsListAdapter_Calc = new StatisticsListAdapter_Calc(
                context, android.R.layout.simple_list_item_1, statisticList_Calc);

        statisticView_Calc = this.findViewById(R.id.CustomListView);
        // Passes on the stack size as counted by the stack adapter that initControls built for the
        // calc layout; it wraps the same list, so the count matches the stack.
        statisticsListAdapter_Calc.stack_size = statisticsListAdapter.getCount();
        statisticView_Calc.setAdapter(statisticsListAdapter_Calc);

        // A pick stores the value and command on the dialog before notifying the listener, so a
        // listener that reads those fields sees the new selection.
        statisticsListAdapter_Calc.setOnSelectItem(new StatisticsListAdapter_Calc.SelectItemOnListInterface()
        {
            @Override
            public void OnItemSelected(String selectedValue, StatisticsListAdapter_Calc.DialogResultCommand selectedCommand)
            {
                try
                {
                    StatisticsDialog.this.selectedCommand = selectedCommand;
                    StatisticsDialog.this.selectedValue = selectedValue;
                }
                catch (Exception ignored) {}

                if (onDialogClosedListener != null)
                {
                    onDialogClosedListener.onEvent();
                }
            }
        });
    }


    /**
     * The tab label is "STACK" with the item count in small text on the next line: with 4 items it
     * reads STACK and then a small 4. It has to be called again after every change to the list.
     */
    private void setStackTabName()
    {
        Spanned spannedText = GraphicsHandler.fromHtml("STACK" + "<BR />" +
                "<small>" + String.valueOf(statisticsListAdapter.getCount()) + "</small>");

        tabStack.setText(spannedText);
    }
}
