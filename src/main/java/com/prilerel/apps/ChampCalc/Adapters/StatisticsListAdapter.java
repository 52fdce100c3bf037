/*
 * Shows a stored list of value strings as numbered rows, each with a remove button. Each row
 * formats its string through VarData and Formatting, and rows are numbered in reverse order.
 * Removing a row edits the shared list, saves it under the "StatisticsStack" preference key,
 * refreshes the list and then tells the optional removal listener. The caller is therefore
 * notified only after the data is already persisted.
 */
package com.prilerel.apps.ChampCalc.Adapters;

import android.app.Activity;
import android.content.Context;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.prilerel.apps.ChampCalc.Activities.MainActivity;
import com.prilerel.apps.ChampCalc.Math.Core.BigComplex;
import com.prilerel.apps.ChampCalc.Math.Core.BigComplexMath;
import com.prilerel.apps.ChampCalc.Math.Helpers.Formatting;
import com.prilerel.apps.ChampCalc.Models.VarData;
import com.prilerel.apps.ChampCalc.Preferences.Preferences;
import com.prilerel.apps.ChampCalc.R;
import com.prilerel.apps.ChampCalc.Services.ScrollableView.ScrollableTextView;

import java.util.ArrayList;

public class StatisticsListAdapter extends ArrayAdapter<String>
{
    /**
     * Caches the row's child views in the row's tag so that recycled rows skip the findViewById
     * lookups.
     */
    public static class ViewHolder
    {
        public ScrollableTextView scrollableTextView;

        public TextView txtNumrator;
        public ImageButton btnRemoveItem;
    }

    private Context context;
    private LayoutInflater inflater;

    ArrayList<String> data = new ArrayList<String>();

    private BigComplex result = BigComplexMath.BIG_COMPLEX_ZERO;
    
    /**
     * The context must be an Activity, because it is cast to one to obtain the layout inflater;
     * any other Context throws ClassCastException.
     */
    public StatisticsListAdapter(Context context, int layoutResourceId, ArrayList<String> data)
    {
        super(context, layoutResourceId, data);

        inflater = ((Activity) context).getLayoutInflater();

        this.context = context;
        this.data = data;
    }

    /**
     * Callback fired once after an item has been removed, saved and the list refreshed.
     */
    public interface OnItemRemovedListener
    {
        public void onEvent();
    }
    
    private OnItemRemovedListener onItemRemovedListener = null;
    
    public void setOnRemovedItemListener(OnItemRemovedListener listener)
    {
        onItemRemovedListener = listener;
    }
    
    public void setResult(BigComplex result)
    {
        this.result = result;
    }
    
    @Override
    public int getCount()
    {
        return data.size();
    }
    
    @Override
    public String getItem(int position)
    {
        return data.get(position);
    }
    
    @Override
    public long getItemId(int position)
    {
        return position;
    }
    
    @Override
    public boolean hasStableIds()
    {
        return true;
    }
    
    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        View view = convertView;
        ViewHolder holder = null;
        
        if (view == null)
        {
            view = inflater.inflate(R.layout.statistic_listview_row, parent, false);
            
            holder = new ViewHolder();

            holder.scrollableTextView = view.findViewById(R.id.txtScrollableView);
            holder.txtNumrator = view.findViewById(R.id.txtNumrator);

            holder.btnRemoveItem = view.findViewById(R.id.btnRemoveItem);
            // Keeping the button non-focusable lets the row itself still receive list item clicks.
            holder.btnRemoveItem.setFocusable(false);

            view.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        Spanned value = Formatting.getFinalFormattedValueToString(new VarData(null, data.get(position), false));

        holder.scrollableTextView.setTypeFace(MainActivity.tfSymbolsFont);
        holder.scrollableTextView.setExpression(value);

        // Numbers count down from the list size, so with 5 items position 0 shows "5" and position
        // 4 shows "1".
        String rowNumber = String.valueOf( data.size() - position);

        holder.txtNumrator.setText(rowNumber);

        // The listener is replaced on every bind, so a recycled row removes the position it
        // currently shows rather than the one it was first created for.
        holder.btnRemoveItem.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                data.remove(position);
                // Saving before notifying keeps the stored stack in step with what is shown once
                // the list redraws.
                Preferences.storeData(context, "StatisticsStack", data);
                notifyDataSetChanged();
                if (onItemRemovedListener != null)
                {
                    onItemRemovedListener.onEvent();
                }
            }
        });

        return view;
    }
}
