package com.prilerel.apps.ChampCalc.Activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.prilerel.apps.ChampCalc.Adapters.ExpressionListAdapter;
import com.prilerel.apps.ChampCalc.Adapters.ShareDialogAdapter;
import com.prilerel.apps.ChampCalc.Fragments.BodySurfaceView;
import com.prilerel.apps.ChampCalc.Fragments.CustomEditText;
import com.prilerel.apps.ChampCalc.Handlers.AppHandler;
import com.prilerel.apps.ChampCalc.Handlers.EquationHandler;
import com.prilerel.apps.ChampCalc.Handlers.GraphicsHandler;
import com.prilerel.apps.ChampCalc.Handlers.ShareHandler;
import com.prilerel.apps.ChampCalc.Interfaces.OnItemRemovedListener;
import com.prilerel.apps.ChampCalc.Interfaces.OnItemSelectedListener;
import com.prilerel.apps.ChampCalc.Math.BigNBase.BaseTypes;
import com.prilerel.apps.ChampCalc.Math.BigNBase.BasesHandler;
import com.prilerel.apps.ChampCalc.Math.Core.BigComplex;
import com.prilerel.apps.ChampCalc.Math.Core.BigComplexMath;
import com.prilerel.apps.ChampCalc.Math.Core.DecimalFormatType;
import com.prilerel.apps.ChampCalc.Models.VarData;
import com.prilerel.apps.ChampCalc.Models.VarDataVal;
import com.prilerel.apps.ChampCalc.Preferences.MyPreferenceFragment;
import com.prilerel.apps.ChampCalc.Preferences.Preferences;
import com.prilerel.apps.ChampCalc.Preferences.PreferencesKeeper;
import com.prilerel.apps.ChampCalc.R;
import com.prilerel.apps.ChampCalc.Services.Display.DisplayPanelView;
import com.prilerel.apps.ChampCalc.Services.ScrollableView.ScrollableResultView;
import com.prilerel.apps.ChampCalc.Services.SwapItemsRecyclerView.helper.OnStartDragListener;
import com.prilerel.apps.ChampCalc.Services.SwapItemsRecyclerView.helper.SimpleItemTouchHelperCallback;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.apfloat.Apfloat;

/**
 * The main calculator screen. It also owns the expression-memory and share dialogs, and it builds
 * the per-calculation variable values from the display's variables.
 */
public class MainActivity extends Activity implements View.OnTouchListener {

    public static volatile Typeface tfSymbolsFont;

    public static int REQUEST_CODE_ASK_PERMISSIONS_SCREENSHOT = 101;
    public static int REQUEST_CODE_ASK_PERMISSIONS_SHARE = 102;

    private ItemTouchHelper mItemTouchHelper;
    public BodySurfaceView bodySurfaceView = null;
    public DisplayPanelView DisplayPanel = null;
    private final Context context = MainActivity.this;
    private CustomEditText editText = null;
    private ScrollableResultView resultView = null;
    private boolean isResult = false;
    ArrayList<VarData> memoryList = null;
    ArrayList<String> expressionList = null;
    ExpressionListAdapter expressionListAdapter = null;
    private ListView memoryView = null;
    private RecyclerView expressionRecyclerView = null;
    ArrayList<VarDataVal> varsList = new ArrayList<>();

    /**
     * Pairs a value with a flag. When changeByUser is false the stored value is used as is;
     * otherwise the value is recomputed each time an expression reads it.
     */
    private static class BigComplexBoolData{
        public BigComplex value;
        public boolean changeByUser;
        public BigComplexBoolData(BigComplex value, boolean changeByUser){
            this.value = value;
            this.changeByUser = changeByUser;
        }
    }

    //contains variables than their value can be changed by user in input mode (MAIN USE is during calculations)
    private final Map<String, BigComplexBoolData> expressionVarsMap = new HashMap<>();
    private final Map<Character, String> expressionVarsLink = new HashMap<>();//link expression symbol of variable to the variable name in expressionVarsMap
    //contains current expression symbols variables (MAIN USE is during calculations)
    private final Set<String> expressionVarsNames_curr = new HashSet<>();
    /**
     * Cleared and rebuilt by createCurrExpressionVars on every call, so it only holds variables
     * found in the last expression passed in.
     */
    private final Map<String, BigComplex> expressionVarsMap_curr = new HashMap<>();
    private volatile int errIndex = -2;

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

                            boolean bol=  (editText != null && editText.length() == 0) && expressionListAdapter.getItemCount() <= 0;
                            txtViewTip.setVisibility((bol) ? View.VISIBLE : View.GONE);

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
        int bottom = bodySurfaceView.buttons.getButton(3200).getBounds().bottom;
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

        memoryView = (ListView) ll_r.findViewById(R.id.CustomListView);

        memoryView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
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
                                    BigInteger neg_max_base = PreferencesKeeper.bigNBase.Base(PreferencesKeeper.baseType).negate(res_for_base.abs());
                                    res_for_base = neg_max_base;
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

        memoryView.setAdapter(shareDialogAdapter);

        d.show();
    }

    /**
     * Both request codes start from a fresh screenshot. Nothing happens when it cannot be taken,
     * and other request codes are ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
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
    private void createCurrExpressionVars(String shunted_infix_expression){
        // Checked vars are inserted into the current expression vars (names and values)
        expressionVarsMap_curr.clear();
        expressionVarsNames_curr.clear();
        for (int i=0; i < shunted_infix_expression.length(); i++){
            boolean isException = false;
            try {
                char currC = shunted_infix_expression.charAt(i);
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
}
