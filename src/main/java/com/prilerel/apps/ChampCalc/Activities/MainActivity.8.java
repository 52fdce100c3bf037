package com.prilerel.apps.ChampCalc.Activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import com.prilerel.apps.ChampCalc.Adapters.MemoryListAdapter;
import com.prilerel.apps.ChampCalc.Adapters.VarsListAdapter;
import com.prilerel.apps.ChampCalc.Fragments.BodySurfaceView;
import com.prilerel.apps.ChampCalc.Fragments.CustomEditText;
import com.prilerel.apps.ChampCalc.Handlers.AppHandler;
import com.prilerel.apps.ChampCalc.Handlers.EquationHandler;
import com.prilerel.apps.ChampCalc.Handlers.GraphicsHandler;
import com.prilerel.apps.ChampCalc.Interfaces.SelectItemXOnListInterface;
import com.prilerel.apps.ChampCalc.Math.BigDecimalMath.AngleUnit;
import com.prilerel.apps.ChampCalc.Math.BigNBase.BaseTypes;
import com.prilerel.apps.ChampCalc.Math.Core.BigComplex;
import com.prilerel.apps.ChampCalc.Math.Core.BigComplexMath;
import com.prilerel.apps.ChampCalc.Math.Core.DecimalFormatType;
import com.prilerel.apps.ChampCalc.Math.Core.DivisionRemainder;
import com.prilerel.apps.ChampCalc.Math.Core.Fraction;
import com.prilerel.apps.ChampCalc.Math.Core.Polar;
import com.prilerel.apps.ChampCalc.Math.Core.PrimeFactors;
import com.prilerel.apps.ChampCalc.Math.Core.RomanNumber;
import com.prilerel.apps.ChampCalc.Math.Helpers.ExponentialNotationTrigger;
import com.prilerel.apps.ChampCalc.Math.Helpers.Formatting;
import com.prilerel.apps.ChampCalc.Math.Helpers.General;
import com.prilerel.apps.ChampCalc.Math.Helpers.Parsers;
import com.prilerel.apps.ChampCalc.Models.DialogResultCommand;
import com.prilerel.apps.ChampCalc.Models.PopupItemsMode;
import com.prilerel.apps.ChampCalc.Models.VarData;
import com.prilerel.apps.ChampCalc.Preferences.MyPreferenceFragment;
import com.prilerel.apps.ChampCalc.Preferences.PreferencesKeeper;
import com.prilerel.apps.ChampCalc.R;
import com.prilerel.apps.ChampCalc.Services.GraphLib.ComplexPlanPlot;
import com.prilerel.apps.ChampCalc.Services.GraphLib.ComplexRootsPlot;
import com.prilerel.apps.ChampCalc.Services.GraphLib.Graph;
import com.prilerel.apps.ChampCalc.Services.GraphLib.GraphView;
import com.prilerel.apps.ChampCalc.Services.GraphLib.UnitCirclePlot;
import com.prilerel.apps.ChampCalc.Services.ScrollableView.ScrollableNumericView;
import com.prilerel.apps.ChampCalc.Services.exp4j.FirstFunc;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apfloat.Apcomplex;
import org.apfloat.ApcomplexMath;
import org.apfloat.Apfloat;
import org.apfloat.ApfloatMath;
import org.apfloat.Apint;

//region class MainActivity : Activity implements View.OnTouchListener
public class MainActivity extends Activity implements View.OnTouchListener {

    //region Properties
    private InputMethodManager im;
    public BodySurfaceView bodySurfaceView = null;
    private final Context context = this;

    private CustomEditText editText = null;
    MemoryListAdapter memoryListAdapterdapter = null;
    VarsListAdapter varsListAdapter = null;

    public static boolean isPolar = false;
    private FirstFunc firstFunc = null;


    /**
     * These are shared by all instances. Being volatile, a value written on another thread is seen
     * by the UI thread.
     */
    public static volatile Typeface tfSymbolsFont = null;
    public static volatile Typeface tfTextFont = null;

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
                            if (memoryListAdapterdapter !=null)
                                memoryListAdapterdapter.notifyDataSetChanged();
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
}
//endregion class MainActivity : Activity implements View.OnTouchListener
