/*
 * Shows the stored memory entries (VarData) in a RecyclerView, and each row can clear its entry,
 * add the current result to it or subtract the result from it, select it, set a variable from it,
 * copy it, or open the result dialog. The list is held by reference. Each change made here (clear,
 * M+, M-, swipe dismiss, drag move) writes the whole list back through Preferences.storeData under
 * "MemoryHistory" and then notifies the adapter. setResult supplies the value that M+ and M-
 * combine with an entry. canReorder decides how a row shows its value. When a drag ends, the whole
 * list is rebound so that row numbers and the positions captured by the click listeners match the
 * new order.
 */
package com.prilerel.apps.ChampCalc.Adapters;

import android.content.Context;
import android.os.Handler;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prilerel.apps.ChampCalc.Activities.MainActivity;
import com.prilerel.apps.ChampCalc.Handlers.AppHandler;
import com.prilerel.apps.ChampCalc.Handlers.GraphicsHandler;
import com.prilerel.apps.ChampCalc.Interfaces.OnItemRemovedListener;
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
import com.prilerel.apps.ChampCalc.Preferences.Preferences;
import com.prilerel.apps.ChampCalc.Preferences.PreferencesKeeper;
import com.prilerel.apps.ChampCalc.R;
import com.prilerel.apps.ChampCalc.Services.ScrollableView.ScrollableTextView;
import com.prilerel.apps.ChampCalc.Services.SwapItemsRecyclerView.helper.ItemTouchHelperAdapter;
import com.prilerel.apps.ChampCalc.Services.SwapItemsRecyclerView.helper.ItemTouchHelperViewHolder;
import com.prilerel.apps.ChampCalc.Services.SwapItemsRecyclerView.helper.OnDropListener;
import com.prilerel.apps.ChampCalc.Services.SwapItemsRecyclerView.helper.OnStartDragListener;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;

public class MemoryListAdapter extends RecyclerView.Adapter<MemoryListAdapter.ItemViewHolder> implements ItemTouchHelperAdapter {

    /**
     * Backing list, kept by the reference given to the constructor, so edits here are seen by its
     * owner and the reverse also holds. Adapter positions index straight into it.
     */
    private ArrayList<VarData> mItems = null;

    /**
     * Operand for M+ and M-, zero by default. If setResult passes null, UpdateHolderBefore
     * disables both buttons on the next bind, so the click handlers never use a null result.
     */
    private BigComplex result = BigComplexMath.BIG_COMPLEX_ZERO;
    private Context context;
    private SelectItemXOnListInterface selectItemListener = null;
    private OnItemRemovedListener itemRemovedListener = null;

    /**
     * Read only while a row is being bound, so a change shows only after the affected rows are
     * rebound (for example with notifyDataSetChanged).
     */
    public boolean canReorder = false;

    private final OnStartDragListener mDragStartListener;

    public void setOnSelectItem(SelectItemXOnListInterface selectItemListener) {
        this.selectItemListener = selectItemListener;
    }

    public void setOnItemRemovedListener(OnItemRemovedListener itemRemovedListener) {
        this.itemRemovedListener = itemRemovedListener;
    }

    public void setResult(BigComplex val) {
        this.result = val;
    }

    public MemoryListAdapter(Context context, OnStartDragListener dragListener, ArrayList<VarData> mItems) {
        mDragStartListener = dragListener;
        this.context = context;
        this.mItems = mItems;
    }

    @Override
    public MemoryListAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself. The
        // parent is passed only so the layout params resolve.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.memory_listview_row, parent, false);

        ItemViewHolder vh = new ItemViewHolder(v);
        return vh;
    }


    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {

            // Every click listener below captures the position at bind time. After a drag,
            // onItemClear fires this drop listener. Posting notifyDataSetChanged through a Handler
            // runs the full rebind after the current touch and layout pass, and it refreshes the
            // captured positions and the "position + 1" labels.
            holder.setOnDropListener(new OnDropListener() {
                @Override
                public void onDrop(RecyclerView.ViewHolder holder1) {

                    new Handler().post( new Runnable() { public void run() {
                        notifyDataSetChanged();
                    }
                    });

                }
            });

            holder.txtNumrator.setTag("");
            //================================ value ================================
            Spanned formattedValue = GetSpannableResult(position);
        // Order matters: UpdateHolderBefore sets button state, hides both value containers and
        // clears the one about to be reused. UpdateHolderAfter then shows only the container that
        // matches canReorder.
        UpdateHolderBefore(holder, position);
        UpdateHolderAfter(holder, formattedValue,  position);

            //================================ end value ================================

            holder.btnMC.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing shifts every later entry down by one, so the range change rebinds
                    // those rows and they get their new positions. For example, removing index 2
                    // of 5 leaves 4 items and rebinds 4 - 2 = 2 rows, at indices 2 and 3.
                    mItems.remove(position);
                    notifyItemRemoved(position);
                    notifyItemRangeChanged(position, getItemCount() - position);
                    // The whole list is serialized and stored after each change, not just the
                    // removed entry. The removal listener is told only after that store.
                    Preferences.storeData(context, "MemoryHistory", VarData.storeDataArray(mItems));
                    if(itemRemovedListener!=null)
                        itemRemovedListener.onItemRemoved();
                }
            });

            holder.btnMPLus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        // varData is the list's own element. It is changed in place and then set
                        // back at the same index, so no copy is made.
                        VarData varData = mItems.get(position);
                        String value = mItems.get(position).value;
                        BigComplex newComplex;
                        // Only decimal entries shown in polar form take the polar path. The entry
                        // is parsed as Polar, turned into rectangular form with its own angle
                        // unit, has the result added, and is turned back to polar text. All other
                        // entries, non-decimal ones included, are stored as decimal text and
                        // parsed with BaseTypes.DEC. A value that fails to parse leaves the entry
                        // unchanged, with no message.
                        if(mItems.get(position).polarView  && mItems.get(position).baseType == BaseTypes.DEC) {
                            Polar data = Polar.valueOf(value);
                            if(data==null)
                                return;

                            newComplex = Polar.fromPolar(data, mItems.get(position).angleUnit).add(MemoryListAdapter.this.result);
                            value = Polar.toPolar(newComplex).toString(DecimalFormatType.native_number);
                        }
                        else {
                            BigComplex data = BigComplex.valueOf(value, BaseTypes.DEC);
                            if(data==null)
                                return;

                            newComplex = data.add(MemoryListAdapter.this.result);
                            value = newComplex.toString(DecimalFormatType.native_number);
                        }

                        // the new value must fit the item's number base
                        if(mItems.get(position).baseType != BaseTypes.DEC) {
                            // Only the truncated absolute real part is checked against the base's
                            // range. For example, -255.7 is checked as 255. The imaginary part is
                            // not checked, which is why UpdateHolderBefore disables M+ and M- for
                            // complex results on non-decimal entries. On overflow the entry is
                            // left as it was and only a message is shown.
                            final BigInteger res = newComplex.re().truncate().toBigInteger().abs();
                            if(PreferencesKeeper.bigNBase.Base(mItems.get(position).baseType).isNumberOverflow(res, true)){
                                AppHandler.notifyMessage(context, BasesHandler.getOVERFLOW_EXCEPTION());
                                return;
                            }
                        }
                        // This assignment writes back the baseType the entry already had.
                        varData.value = value;
                        varData.baseType = mItems.get(position).baseType;
                        mItems.set(position, varData);
                        Preferences.storeData(MemoryListAdapter.this.context, "MemoryHistory", VarData.storeDataArray(mItems));
                    // Only this row is rebound. Its position and the row count do not change.
                    notifyItemChanged(position);
                    }
                    catch (Exception e)
                    {
                        // Every failure, including a parse or arithmetic exception, is reported
                        // with the same overflow message, and the entry is left unchanged.
                        AppHandler.notifyMessage(context, BasesHandler.getOVERFLOW_EXCEPTION());
                    }

                }
            });


            // M- works like M+ except that it subtracts the result. It follows the same polar
            // path, the same base-range check on the real part and the same persistence and
            // single-row refresh.
            holder.btnMMinus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        VarData varData = mItems.get(position);
                        String value = mItems.get(position).value;
                        BigComplex newComplex;
                        if(mItems.get(position).polarView  && mItems.get(position).baseType == BaseTypes.DEC) {
                            Polar data = Polar.valueOf(value);
                            if(data==null)
                                return;

                            newComplex = Polar.fromPolar(data, mItems.get(position).angleUnit).subtract(MemoryListAdapter.this.result);
                            value = Polar.toPolar(newComplex).toString(DecimalFormatType.native_number);
                        }
                        else {
                            BigComplex data = BigComplex.valueOf(value, BaseTypes.DEC);
                            if(data==null)
                                return;

                            newComplex = data.subtract(MemoryListAdapter.this.result);
                            value = newComplex.toString(DecimalFormatType.native_number);
                        }

                        // the new value must fit the item's number base
                        if(mItems.get(position).baseType != BaseTypes.DEC) {
                            final BigInteger res = newComplex.re().truncate().toBigInteger().abs();
                            if(PreferencesKeeper.bigNBase.Base(mItems.get(position).baseType).isNumberOverflow(res, true)){
                                AppHandler.notifyMessage(context, BasesHandler.getOVERFLOW_EXCEPTION());
                                return;
                            }
                        }

                        varData.value = value;
                        varData.baseType = mItems.get(position).baseType;
                        mItems.set(position, varData);
                        Preferences.storeData(MemoryListAdapter.this.context, "MemoryHistory", VarData.storeDataArray(mItems));
                    notifyItemChanged(position);
                    }
                    catch (Exception e)
                    {
                        AppHandler.notifyMessage(context, BasesHandler.getOVERFLOW_EXCEPTION());
                    }
                }
            });

            // With no listener set, a tap does nothing. The listener gets the item itself together
            // with a command saying which button was pressed.
            holder.btnSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(selectItemListener!=null)
                        selectItemListener.OnItemSelected(mItems.get(position), DialogResultCommand.selected);
                }
            });

            holder.btnSetVar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(selectItemListener!=null)
                        selectItemListener.OnItemSelected(mItems.get(position), DialogResultCommand.setVar);
                }
            });

            holder.btn_copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        // Decimal entries are copied as their stored text with every 'J', 'K' and
                        // 'L' character removed. Other bases are rebuilt from the decimal text.
                        // The real part is rounded to 0 digits through toFixedRoundingIssue,
                        // truncated and written in the entry's base, so any imaginary part is
                        // dropped from the copy.
                        String result = mItems.get(position).value;
                        BaseTypes types = mItems.get(position).baseType;

                        if(types == BaseTypes.DEC)
                            result = result.replace(String.valueOf('J'), "").replace(String.valueOf('K'), "").replace(String.valueOf('L'), "");
                        else {
                            BigComplex data = BigComplex.valueOf(mItems.get(position).value, BaseTypes.DEC);
                            // A parse failure is turned into an exception so that the catch below
                            // shows the failure message.
                            if(data == null)
                                throw new Exception("");

                            result = PreferencesKeeper.bigNBase.Base(types).toNBaseString(BigComplexMath.toFixedRoundingIssue(data.re(), 0, false).truncate().toBigInteger(), types);
                        }

                        // copyToClipBoard reports success as a boolean, and either outcome gets
                        // its own message.
                        if(GraphicsHandler.copyToClipBoard(context, result))
                            AppHandler.notifyMessage(context, "Data copied");
                        else
                            AppHandler.notifyMessage(context, "Data cannot be copied!");
                    }
                    catch (Exception ex)
                    {
                        AppHandler.notifyMessage(context, "Data cannot be copied!");
                    }
                }
            });


            holder.btn_result_dialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(selectItemListener!=null)
                        selectItemListener.OnItemSelected(mItems.get(position), DialogResultCommand.result_dialog);
                }
            });

    }

    /**
     * Formatting is delegated to Formatting.getFinalFormattedValueToString, the same formatter
     * that the variable list adapter uses.
     */
    private Spanned GetSpannableResult(int position) {
        Spanned formattedValue;

            VarData currentItem = mItems.get(position);
            formattedValue =  Formatting.getFinalFormattedValueToString(currentItem);
        return formattedValue;
    }

    private void UpdateHolderBefore(ItemViewHolder holder, int position) {
        // M+ and M- are allowed when a result is set and either the entry is decimal or the result
        // has no imaginary part. For example, a hex entry with a result of 2+3i disables both
        // buttons, while a result of 5 enables them.
        boolean enabled = this.result!=null && (mItems.get(position).baseType == BaseTypes.DEC || !this.result.isComplex());
        holder.btnMPLus.setEnabled(enabled);
        // M- copies the state just set on M+ instead of repeating the test. btnSetVar is always
        // enabled.
        holder.btnMMinus.setEnabled(holder.btnMPLus.isEnabled());
        holder.btnSetVar.setEnabled(true);


        holder.LinearGroup4.setVisibility(View.GONE);
        holder.txtValue.setVisibility(View.GONE);
        // A recycled row may still hold an old value, so the view that UpdateHolderAfter will fill
        // is cleared first.
        if(!canReorder)
            holder.scrollableTextView.setExpression("");
        else
            holder.txtValue.setText("");

        // The number label is 1-based. For example, position 0 shows "1".
        holder.txtNumrator.setText(String.valueOf(position + 1));
        holder.txtReorder.setVisibility(!canReorder? View.GONE : View.VISIBLE);
        holder.layoutGroup.setBackgroundColor(PreferencesKeeper.color_scheme_card_margins_backcolor);
    }

    private void UpdateHolderAfter(ItemViewHolder holder, Spanned formattedValue, int position) {
        // Outside reorder mode the value goes into the scrollable view inside LinearGroup4. In
        // reorder mode it goes into the plain txtValue, and txtReorder is visible.
        if(!canReorder) {

            holder.LinearGroup4.setVisibility(View.VISIBLE);
            holder.txtValue.setVisibility(View.GONE);
            holder.scrollableTextView.setExpression(formattedValue);
        }
        else {
            holder.txtValue.setVisibility(View.VISIBLE);
            holder.LinearGroup4.setVisibility(View.GONE);
            holder.txtValue.setText(formattedValue);
        }
    }

            /**
             * Swipe dismiss: removes the entry, notifies only that removal, persists the list and
             * then informs the removal listener.
             */
            @Override
    public void onItemDismiss(int position) {
                mItems.remove(position);
        notifyItemRemoved(position);
        Preferences.storeData(MemoryListAdapter.this.context, "MemoryHistory", VarData.storeDataArray(mItems));
        if(itemRemovedListener!=null)
            itemRemovedListener.onItemRemoved();
    }

    /**
     * Swaps the two entries and stores the list on every call before notifying the move. Returning
     * true accepts the move.
     */
    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        Collections.swap(mItems, fromPosition, toPosition);
        Preferences.storeData(MemoryListAdapter.this.context, "MemoryHistory", VarData.storeDataArray(mItems));
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }


    /**
     * Looks up the row's views once at creation. As an ItemTouchHelperViewHolder it also
     * highlights the row while it is dragged and restores it when the drag ends.
     */
    public  static class ItemViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {

        private OnDropListener mDropListener;

        public void setOnDropListener(OnDropListener listener) {
            this.mDropListener = listener;
        }

        public LinearLayout LinearGroup4 = null, layoutGroup;
        public ScrollableTextView scrollableTextView;
        public TextView txtValue;
public TextView txtNumrator;
public TextView txtReorder;
public Button btnSelect;
public ImageButton btnMC;
public Button btnMPLus;
public Button btnMMinus;
public Button btnSetVar;
public Button btn_copy;
public Button btn_result_dialog;

        public ItemViewHolder(View itemView) {
            super(itemView);

            LinearGroup4 = (LinearLayout) itemView.findViewById(R.id.LinearGroup4);
            layoutGroup = (LinearLayout) itemView.findViewById(R.id.layoutGroup);
            scrollableTextView = (ScrollableTextView)itemView.findViewById(R.id.txtScrollableView);
            txtValue =  (TextView)itemView.findViewById(R.id.txtValue);
            this.txtNumrator =  (TextView)itemView.findViewById(R.id.txtNumrator);
            this.txtReorder =  (TextView)itemView.findViewById(R.id.txtReorder);
            this.btnSelect =  (Button)itemView.findViewById(R.id.btnSelect);
            this.btnMC =  (ImageButton)itemView.findViewById(R.id.btnMC);
            // The M+ button is found by the id btnVarSet, and M- by btnM_Minus.
            this.btnMPLus =  (Button)itemView.findViewById(R.id.btnVarSet);
            this.btnMMinus =  (Button)itemView.findViewById(R.id.btnM_Minus);
            this.btnSetVar =  (Button)itemView.findViewById(R.id.btnM_setVar);
            this.btn_copy =  (Button)itemView.findViewById(R.id.btn_copy);
            this.btn_result_dialog =  (Button)itemView.findViewById(R.id.btn_result_dialog);

            // The symbol font is optional. When it is loaded, the value views and the copy and
            // result-dialog buttons use it, and those two buttons get single characters from it as
            // labels. Without it they keep the layout's own text and typeface.
            if(MainActivity.tfSymbolsFont!=null) {
                scrollableTextView.setTypeFace(MainActivity.tfSymbolsFont);
                txtValue.setTypeface(MainActivity.tfSymbolsFont);
                btn_result_dialog.setText(String.valueOf('\u0245'));
                btn_result_dialog.setTypeface(MainActivity.tfSymbolsFont);
                btn_copy.setText(String.valueOf('\u021a'));
                btn_copy.setTypeface(MainActivity.tfSymbolsFont);
            }
        }

        @Override
        public void onItemSelected() {
            // While dragged, the row and its inner layoutGroup take the selection colour, and the
            // row is drawn at 75% opacity.
            itemView.setBackgroundColor(PreferencesKeeper.color_scheme_selection_color);

            LinearLayout layout = itemView.findViewById(R.id.layoutGroup);
            if(layout != null)
                layout.setBackgroundColor(PreferencesKeeper.color_scheme_selection_color);

            itemView.setAlpha(0.75f);
        }

        @Override
        public void onItemClear() {

            // Sets the row background to colour 0 and gives layoutGroup back the card colour that
            // UpdateHolderBefore uses. The drop listener is called last, which starts the deferred
            // full rebind.
            itemView.setBackgroundColor(0);

            LinearLayout layout = itemView.findViewById(R.id.layoutGroup);
            if(layout != null)
                layout.setBackgroundColor(PreferencesKeeper.color_scheme_card_margins_backcolor);

            if (mDropListener != null) {
                mDropListener.onDrop(this);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count is read live from the shared list, so it reflects removals and external edits
        // at once.
        return mItems.size();
    }
}
