package com.prilerel.apps.ChampCalc.Activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.prilerel.apps.ChampCalc.Adapters.MemoryListAdapter;
import com.prilerel.apps.ChampCalc.Adapters.VarsListAdapter;
import com.prilerel.apps.ChampCalc.Dialogs.NumericKeypadDialog;
import com.prilerel.apps.ChampCalc.Fragments.BodySurfaceView;
import com.prilerel.apps.ChampCalc.Fragments.CustomEditText;
import com.prilerel.apps.ChampCalc.Handlers.AppHandler;
import com.prilerel.apps.ChampCalc.Handlers.EquationHandler;
import com.prilerel.apps.ChampCalc.Handlers.GraphicsHandler;
import com.prilerel.apps.ChampCalc.Interfaces.ItemChangedInterface;
import com.prilerel.apps.ChampCalc.Interfaces.OnItemRemovedListener;
import com.prilerel.apps.ChampCalc.Interfaces.OnResultUpdateRequiredListener;
import com.prilerel.apps.ChampCalc.Interfaces.SelectItemXOnListInterface;
import com.prilerel.apps.ChampCalc.Math.BigNBase.BaseTypes;
import com.prilerel.apps.ChampCalc.Math.BigNBase.BasesHandler;
import com.prilerel.apps.ChampCalc.Math.Core.BigComplex;
import com.prilerel.apps.ChampCalc.Math.Core.BigComplexMath;
import com.prilerel.apps.ChampCalc.Math.Core.DecimalFormatType;
import com.prilerel.apps.ChampCalc.Math.Core.Polar;
import com.prilerel.apps.ChampCalc.Math.Helpers.Formatting;
import com.prilerel.apps.ChampCalc.Models.DialogResultCommand;
import com.prilerel.apps.ChampCalc.Models.VarData;
import com.prilerel.apps.ChampCalc.Models.VarDataVal;
import com.prilerel.apps.ChampCalc.Preferences.MyPreferenceFragment;
import com.prilerel.apps.ChampCalc.Preferences.Preferences;
import com.prilerel.apps.ChampCalc.Preferences.PreferencesKeeper;
import com.prilerel.apps.ChampCalc.R;
import com.prilerel.apps.ChampCalc.Services.Display.DisplayPanelView;
import com.prilerel.apps.ChampCalc.Services.SwapItemsRecyclerView.helper.OnStartDragListener;
import com.prilerel.apps.ChampCalc.Services.SwapItemsRecyclerView.helper.SimpleItemTouchHelperCallback;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.concurrent.Semaphore;
import org.apfloat.Apfloat;

/**
 * The main calculator screen, which also hosts the memory and parameter dialogs.
 */
public class MainActivity extends Activity implements View.OnTouchListener {

    //region NonInitializeAttachedViews
    public BodySurfaceView bodySurfaceView = null;
    public DisplayPanelView DisplayPanel = null;
    //endregion

    private final Context context= this;

    //region CalculatorDescription
    private CustomEditText editText = null;
    private boolean isResult = false;
    public static boolean isPolar=false;
    //endregion

    //region MemoryHelper
    ArrayList<VarData> memoryList = null;
    MemoryListAdapter memoryListAdapterdapter = null;
    private RecyclerView memoryRecyclerView = null;
    private ItemTouchHelper mItemTouchHelper;
    //endregion

    //region VariablesHelper
    ArrayList<VarDataVal> varsList=new ArrayList<>();
    VarsListAdapter varsListAdapter = null;
    //endregion

    //region Constant thread variables
    private static volatile boolean isCalculatingFinal = false;
    private volatile int errIndex=-2;
    //endregion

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
        memoryListAdapterdapter =new MemoryListAdapter(MainActivity.this,  callback,memoryList);
        SimpleItemTouchHelperCallback cb = new SimpleItemTouchHelperCallback(memoryListAdapterdapter);
        mItemTouchHelper = new ItemTouchHelper(cb);

        BigComplex finalResult;
        // If calculation has not finished, the partial result is used.
        if(DisplayPanel.resultHandler.isFinalResult) //checks if calculation has concluded
            finalResult = DisplayPanel.resultHandler.getResult();
        else
            finalResult = DisplayPanel.resultHandler.getNotFinalResult();

        memoryListAdapterdapter.setResult(finalResult);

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
                memoryListAdapterdapter.canReorder =isChecked;
                // Passing null detaches the touch helper, so rows can be dragged only while
                // reorder mode is on.
                mItemTouchHelper.attachToRecyclerView(isChecked ? memoryRecyclerView : null);

                memoryListAdapterdapter.notifyDataSetChanged();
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
        txtViewTip.setVisibility(memoryListAdapterdapter.getItemCount() >0 ? View.GONE: View.VISIBLE);

        memoryListAdapterdapter.setOnSelectItem(new SelectItemXOnListInterface() {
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
                            memoryListAdapterdapter.notifyItemInserted(0);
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
                                memoryListAdapterdapter.notifyDataSetChanged();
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
        memoryListAdapterdapter.setOnItemRemovedListener(new OnItemRemovedListener() {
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

                if(memoryListAdapterdapter.getItemCount() <=0)
                    txtViewTip.setVisibility(View.VISIBLE);
            }
        });

        memoryRecyclerView.setAdapter(memoryListAdapterdapter);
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
                    final boolean finalResult=!isResult && PreferencesKeeper.calculator_automatic_calculation_mode;
                    ((Activity) context).runOnUiThread(new Runnable() {
                        public void run() {
                            Apply_Result(finalResult);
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
}
