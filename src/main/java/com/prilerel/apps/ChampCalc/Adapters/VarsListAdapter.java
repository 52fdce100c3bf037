/*
 * RecyclerView adapter that shows a list of stored variables, one row per VarDataVal entry, with
 * buttons to fill a variable from the current result, edit it in a keypad dialog, give it a random
 * value, clear it, copy it, or hand it to the owner. Each editing handler follows the same path:
 * it changes the entry's VarData, puts a new VarDataVal at that position, saves the whole list
 * under "Parameters", redraws that row and then calls the item-changed listener. Parsing,
 * formatting and randomising depend on the static PreferencesKeeper.baseType. The result used by
 * the set button is the one supplied through setResult, and the owner gets a chance to refresh it
 * through the result-update listener before rows are created and before each set click.
 */
package com.prilerel.apps.ChampCalc.Adapters;

import android.content.Context;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.prilerel.apps.ChampCalc.Activities.MainActivity;
import com.prilerel.apps.ChampCalc.Dialogs.NumericKeypadDialog;
import com.prilerel.apps.ChampCalc.Handlers.AppHandler;
import com.prilerel.apps.ChampCalc.Handlers.GraphicsHandler;
import com.prilerel.apps.ChampCalc.Interfaces.ItemChangedInterface;
import com.prilerel.apps.ChampCalc.Interfaces.OnResultUpdateRequiredListener;
import com.prilerel.apps.ChampCalc.Interfaces.SelectItemXOnListInterface;
import com.prilerel.apps.ChampCalc.Math.BigNBase.BaseTypes;
import com.prilerel.apps.ChampCalc.Math.Core.BigComplex;
import com.prilerel.apps.ChampCalc.Math.Core.BigComplexMath;
import com.prilerel.apps.ChampCalc.Math.Core.DecimalFormatType;
import com.prilerel.apps.ChampCalc.Math.Helpers.Formatting;
import com.prilerel.apps.ChampCalc.Models.DialogResultCommand;
import com.prilerel.apps.ChampCalc.Models.VarData;
import com.prilerel.apps.ChampCalc.Models.VarDataVal;
import com.prilerel.apps.ChampCalc.Preferences.Preferences;
import com.prilerel.apps.ChampCalc.Preferences.PreferencesKeeper;
import com.prilerel.apps.ChampCalc.R;
import com.prilerel.apps.ChampCalc.Services.ScrollableView.ScrollableTextView;

import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.ArrayList;

import org.apfloat.Apcomplex;
import org.apfloat.Apfloat;
import org.apfloat.ApfloatMath;

public class VarsListAdapter extends RecyclerView.Adapter<VarsListAdapter.ItemViewHolder> {

    private Context context;
    /**
     * Holds the list reference given to the constructor, so the handlers' data.set calls also
     * change the caller's list.
     */
    ArrayList<VarDataVal> data = new ArrayList<>();
    /**
     * Current calculation result. While it is null the set button is drawn disabled, and a click
     * on it does nothing.
     */
    private VarDataVal result = null;

    private ItemChangedInterface itemChangedListener = null;
    private SelectItemXOnListInterface selectItemListener = null;
    private OnResultUpdateRequiredListener resultUpdateRequiredListener = null;
    /**
     * Copied into polarView of a variable that is filled from the result, so the stored variable
     * keeps the display form the result had.
     */
    public boolean polarResult;

    /**
     * Finds every control of a vars_listview_row row once, and applies the symbols font to the
     * symbol label.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        public Button btnSelect, btnVarClear, btnVarSet, btn_result_dialog, btn_ms, btn_copy;
        public AppCompatTextView textVar;
        public ImageButton btnEditVar, btnVarRand;

        public ScrollableTextView scrollableTextView;

        public ItemViewHolder(@NonNull View rowView) {
            super(rowView);
            textVar = (AppCompatTextView) rowView.findViewById(R.id.txtResultRe);
            textVar.setTypeface(MainActivity.tfSymbolsFont);
            scrollableTextView = (ScrollableTextView) rowView.findViewById(R.id.txtScrollableView);
            btnSelect = (Button) rowView.findViewById(R.id.btnSelect);
            btnVarClear = (Button) rowView.findViewById(R.id.btnVarClear);
            btnVarSet = (Button) rowView.findViewById(R.id.btnVarSet);
            btnEditVar = (ImageButton) rowView.findViewById(R.id.btnEditVar);
            btnVarRand = (ImageButton) rowView.findViewById(R.id.btnVarRand);
            btn_copy = (Button) rowView.findViewById(R.id.btn_copy);
            btn_ms = (Button) rowView.findViewById(R.id.btn_ms);
            btn_result_dialog = (Button) rowView.findViewById(R.id.btn_result_dialog);

        }


    }

    public VarsListAdapter(Context context, ArrayList<VarDataVal> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Overloaded by listener type: this one registers the listener that is told after any stored
     * variable changes.
     */
    public void setOnSelectItem(ItemChangedInterface onSelectItem) {
        this.itemChangedListener = onSelectItem;
    }

    /**
     * This overload registers the listener that receives row selections, each paired with a
     * DialogResultCommand.
     */
    public void setOnSelectItem(SelectItemXOnListInterface onSelectItem) {
        this.selectItemListener = onSelectItem;
    }

    public void setOnResultUpdateRequiredListener(OnResultUpdateRequiredListener listener) {
        this.resultUpdateRequiredListener = listener;
    }

    public void setResult(VarDataVal result) {
        this.result = result;
    }

    public void setIsPolar(boolean isPolar) {
        this.polarResult = isPolar;
    }


    /**
     * Uses the position as the id, so an id follows the slot and not the variable in it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Calls the result-update listener each time a row view is inflated, so the owner can call
        // setResult before the new holders are bound.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.vars_listview_row, parent, false);
        if (this.resultUpdateRequiredListener != null)
            this.resultUpdateRequiredListener.onOnResultUpdateRequiredListener();
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, final int position) {
        // Resets the label tag each time a recycled holder is bound.
        holder.textVar.setTag("");
        // The formatted text is built first. UpdateHolderBefore then hides the text view and sets
        // button states, and UpdateHolderAfter shows the view again with that text.
        // UpdateHolderAfter runs even when UpdateHolderBefore returned early because of a null
        // value.
        Spanned spanVar = this.GetSpannableResult(position);
        this.UpdateHolderBefore(holder, position);
        this.UpdateHolderAfter(holder, spanVar, position);

        holder.btnVarSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called before result is checked, so a setResult call made from
                // the listener is seen by the null test and the copy below.
                if (resultUpdateRequiredListener != null)
                    resultUpdateRequiredListener.onOnResultUpdateRequiredListener();

                if (result == null) return;

                // Copies the result's text, angle unit and VarData base into the variable. The
                // base comes from the global setting, not from the result, and polar mode comes
                // from polarResult.
                VarData varData = data.get(position).getVarData();
                varData.value = result.getVarData().value;
                varData.angleUnit = result.getVarData().angleUnit;
                varData.polarView = polarResult;
                varData.baseType = PreferencesKeeper.baseType;

                BigComplex varComplex = result.getValue();
                data.set(position, new VarDataVal(varData, varComplex));
                // The whole list is serialised on every change, so a single edit rewrites all
                // stored variables.
                Preferences.storeData(context, "Parameters", VarDataVal.storeDataArray(data));
                notifyItemChanged(position);
                if (itemChangedListener != null)
                    itemChangedListener.OnItemChanged();
            }
        });

        holder.btnEditVar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final NumericKeypadDialog dialog = new NumericKeypadDialog(context);
                BigComplex varComplex = data.get(position).getValue();
                String decoded = "";
                // In decimal mode the stored text is edited directly. In other bases the truncated
                // real part is turned into a digit string, and if that conversion throws, the text
                // stays empty.
                if (PreferencesKeeper.baseType == BaseTypes.DEC) {
                    decoded = data.get(position).getVarData().value;
                } else {
                    try {
                        decoded = PreferencesKeeper.bigNBase.Base(PreferencesKeeper.baseType).toNBaseString(
                                varComplex.re().truncate().toBigInteger(), PreferencesKeeper.baseType);
                    } catch (Exception ex) {}
                }
                final VarData varData = data.get(position).getVarData();
                // The dialog opens with the old value only when its real part is non-zero, it has
                // no imaginary part, and it was saved in the current base. For example, a variable
                // saved in DEC and edited while the base is HEX opens empty.
                if (varComplex.re().compareTo(Apcomplex.ZERO) != 0 && !varComplex.isComplex()
                        && varData != null
                        && varData.baseType == PreferencesKeeper.baseType) {
                    dialog.InitialValue = decoded;
                } else {
                    dialog.InitialValue = "";
                }
                dialog.DialogMessage = "  Edit '@" + varData.symbol + "' parameter";
                dialog.setOnDialogClosedListener(new NumericKeypadDialog.OnDialogClosedListener() {
                    @Override
                    public void onEvent(String decodedStr) {
                        try {
                            // The typed text is parsed in the current base. A null result or any
                            // exception only shows "Invalid value!" and leaves the entry as it
                            // was.
                            BigComplex varComplex = BigComplex.valueOf(decodedStr, PreferencesKeeper.baseType);
                            if (varComplex == null) {
                                AppHandler.notifyMessage(context, "Invalid value!");
                                return;
                            }
                            String Result = null;

                            // In a non-decimal base the stored text is the parsed number rendered
                            // by BigComplex.toString, not the typed digits. In decimal mode the
                            // typed text is kept as it is.
                            if (PreferencesKeeper.baseType != BaseTypes.DEC) {
                                Result = varComplex.toString(DecimalFormatType.native_number, 120);
                            } else {
                                Result = decodedStr;
                            }
                            varData.value = Result;

                            if (varData.value != null) {
                                // A value typed in the keypad is always stored in rectangular form
                                // and tagged with the current base.
                                varData.polarView = false;
                                varData.baseType = PreferencesKeeper.baseType;

                                data.set(position, new VarDataVal(varData, varComplex));
                                Preferences.storeData(context, "Parameters", VarDataVal.storeDataArray(data));
                                notifyItemChanged(position);
                                if (itemChangedListener != null)
                                    itemChangedListener.OnItemChanged();
                            }
                        } catch (Exception e) {
                            AppHandler.notifyMessage(context, "Invalid value!");
                        }
                    }
                });

                dialog.show();
            }
        });

        holder.btnVarRand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                VarData varData = data.get(position).getVarData();
                if (PreferencesKeeper.baseType == BaseTypes.DEC) {

                    // The precision is capped at 18. For example, a calculator precision of 30
                    // gives 18 significant digits, while 6 gives 6. Math.random() is in [0, 1),
                    // and the value is wrapped at 100 digits before it is rounded half-up.
                    int prec = Math.min(PreferencesKeeper.calculator_decimal_precision, 18);
                    Apfloat fval = ApfloatMath.round(new Apfloat(Math.random(), 100L), prec, RoundingMode.HALF_UP);

                    // toString(true) writes the number in plain, non-exponent form, which is what
                    // Formatting later reads back.
                    varData.value = fval.toString(true);

                    varData.polarView = false;
                    BigComplex varComplex = new BigComplex(fval);
                    data.set(position, new VarDataVal(varData, varComplex));

                } else {
                    // In other bases the random value comes from the base helper's rnd(). Only the
                    // decimal branch above resets polarView.
                    Apfloat tval = new Apfloat(PreferencesKeeper.bigNBase.Base(PreferencesKeeper.baseType).rnd(), 100L);
                    varData.value = tval.toString(true);
                    BigComplex varComplex = new BigComplex(tval);
                    data.set(position, new VarDataVal(varData, varComplex));
                }
                // The base tag is set after the entry is replaced. It changes the same VarData
                // object that was just placed into the new VarDataVal.
                varData.baseType = PreferencesKeeper.baseType;
                Preferences.storeData(context, "Parameters", VarDataVal.storeDataArray(data));
                notifyItemChanged(position);
                if (itemChangedListener != null)
                    itemChangedListener.OnItemChanged();
            }
        });

        holder.btnVarClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VarData varData = data.get(position).getVarData();
                // Clearing always stores a decimal "0", whatever the current base. Because the
                // value is then zero, the next bind draws the row disabled.
                varData.value = "0";
                varData.baseType = BaseTypes.DEC;
                varData.polarView = false;
                BigComplex varComplex = BigComplex.BIG_COMPLEX_ZERO;
                data.set(position, new VarDataVal(varData, varComplex));
                Preferences.storeData(context, "Parameters", VarDataVal.storeDataArray(data));
                notifyItemChanged(position);
                if (itemChangedListener != null)
                    itemChangedListener.OnItemChanged();
            }
        });

        holder.btn_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copying is a pro-only feature. Other users only get a notification.
                if (!PreferencesKeeper.isProVersion) {
                    AppHandler.notifyMessage(context, context.getString(R.string.pro_only_feature_notification));
                    return;
                }
                try {
                    String str = data.get(position).getVarData().value;
                    BaseTypes baseType = data.get(position).getVarData().baseType;
                    // Decimal values are copied from their stored text. Other bases are rebuilt
                    // from the numeric value, so the clipboard gets the digits of the saved base.
                    if (baseType == BaseTypes.DEC) {
                        // strip the display marker characters before copying
                        str = str.replace(String.valueOf('J'), "")
                                .replace(String.valueOf('K'), "")
                                .replace(String.valueOf('L'), "");
                    } else {
                        BigComplex varComplex = data.get(position).getValue();
                        // A missing numeric value is turned into an exception, so it falls through
                        // to the "cannot be copied" message.
                        if (varComplex == null)
                            throw new Exception("");
                        BigInteger bi;
                        // The real part goes through toFixedRoundingIssue with argument 0 and is
                        // then truncated to an integer, so any fraction or imaginary part is
                        // dropped.
                        bi = BigComplexMath.toFixedRoundingIssue(varComplex.re(), 0,  false).truncate().toBigInteger();
                        try {
                            str = PreferencesKeeper.bigNBase.Base(baseType).toNBaseString(bi, baseType);
                        }catch (Exception ex){
                            // If the base conversion fails, an empty string is copied instead of
                            // the whole copy being aborted.
                            str = "";
                        }
                    }
                    if (GraphicsHandler.copyToClipBoard(context, str))
                        AppHandler.notifyMessage(context, "The value copied to Clipboard");
                    else
                        AppHandler.notifyMessage(context, "The value cannot be copied!");
                } catch (Exception exception) {
                    AppHandler.notifyMessage(context, "The value cannot be copied!");
                }
            }
        });

        holder.btn_ms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This and the next three handlers only pass the entry and a command to the
                // selection listener. Tapping the symbol label does the same as the select button.
                if (selectItemListener != null)
                    selectItemListener.OnItemSelected(data.get(position), DialogResultCommand.setMem);
            }
        });

        holder.btn_result_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectItemListener != null)
                    selectItemListener.OnItemSelected(data.get(position), DialogResultCommand.result_dialog);
            }
        });

        holder.textVar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectItemListener != null)
                    selectItemListener.OnItemSelected(data.get(position), DialogResultCommand.selected);
            }
        });

        holder.btnSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectItemListener != null)
                    selectItemListener.OnItemSelected(data.get(position), DialogResultCommand.selected);
            }
        });

    }

    /**
     * The row text is formatted from the stored VarData (text, base, polar flag), not from the
     * BigComplex value.
     */
    private Spanned GetSpannableResult(int position) {
        return Formatting.getFinalFormattedValueToString(data.get(position).getVarData());
    }

    private void UpdateHolderBefore(ItemViewHolder holder, int position) {

        // Entries with no numeric value keep whatever states the recycled holder had before.
        if(data.get(position)==null || data.get(position).getValue()==null) return;

        holder.scrollableTextView.setVisibility(View.GONE);
        // The set button depends only on whether a result is present. The dialog, copy, memory and
        // clear buttons are off for a zero value, because they would have nothing useful to act
        // on.
        holder.btnVarSet.setEnabled(this.result != null);
        boolean isZero=data.get(position).getValue().isZero();
        holder.btn_result_dialog.setEnabled(!isZero);
        holder.btn_copy.setEnabled(!isZero);
        holder.btn_ms.setEnabled(!isZero);
        holder.btnVarClear.setEnabled(!isZero);
        holder.textVar.setText(data.get(position).getVarData().symbol.toString());
        holder.scrollableTextView.setTypeFace(MainActivity.tfSymbolsFont);
        // The symbol glyphs replace the layout's button labels only when the symbols font has
        // loaded. Otherwise the layout text stays.
        if (MainActivity.tfSymbolsFont != null) {
            holder.btn_result_dialog.setText(String.valueOf('\u0245'));
            holder.btn_result_dialog.setTypeface(MainActivity.tfSymbolsFont);
            holder.btn_copy.setText(String.valueOf('\u021A'));
            holder.btn_copy.setTypeface(MainActivity.tfSymbolsFont);
        }

        // Zero variables get the disabled background and text colour, which matches the buttons
        // disabled above.
        if(data.get(position).getValue().isZero()) {
            holder.textVar.setBackgroundResource(R.drawable.vars_background_disable);
            holder.scrollableTextView.setTextColor(PreferencesKeeper.color_scheme_textcolor_disable);
        }
        else {
            holder.textVar.setBackgroundResource(R.drawable.vars_background);
            holder.scrollableTextView.setTextColor(PreferencesKeeper.color_scheme_textcolor_1);
        }
    }

    private void UpdateHolderAfter(ItemViewHolder holder, Spanned varSpanned, int position) {

        // Shows the text view again that UpdateHolderBefore hid, now filled with the formatted
        // value.
        holder.scrollableTextView.setVisibility(View.VISIBLE);
        holder.scrollableTextView.setExpression(varSpanned);
    }

    /**
     * Lets outside code fire the same item-changed notification that the row handlers send after
     * saving.
     */
    public void doItemChange() {
        if (itemChangedListener != null)
            itemChangedListener.OnItemChanged();
    }


}
