/*
 * Shows a list of named statistics rows, each with a sign, a formatted real value and buttons to
 * copy, pick or store the value. A row whose value is missing or cannot be formatted shows a
 * message instead, and its copy, var, memory and select buttons are disabled. The var, memory and
 * select buttons turn the value into a plain number string and hand it, with a
 * DialogResultCommand, to the one listener set by setOnSelectItem. Rows with several results offer
 * a dialog listing them; picking one replaces the row's value in place and redraws the list.
 */
package com.prilerel.apps.ChampCalc.Adapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.prilerel.apps.ChampCalc.Activities.MainActivity;
import com.prilerel.apps.ChampCalc.Handlers.AppHandler;
import com.prilerel.apps.ChampCalc.Handlers.GraphicsHandler;
import com.prilerel.apps.ChampCalc.Math.Core.BigComplex;
import com.prilerel.apps.ChampCalc.Math.Core.BigComplexMath;
import com.prilerel.apps.ChampCalc.Math.Core.DecimalFormatType;
import com.prilerel.apps.ChampCalc.Math.Helpers.Formatting;
import com.prilerel.apps.ChampCalc.Models.StatisticsData;
import com.prilerel.apps.ChampCalc.Preferences.PreferencesKeeper;
import com.prilerel.apps.ChampCalc.R;
import com.prilerel.apps.ChampCalc.Services.ScrollableView.ScrollableTextView;

import java.util.ArrayList;

import org.apfloat.Apfloat;

public class StatisticsListAdapter_Calc extends ArrayAdapter<StatisticsData>
{
    /**
     * Tells the selection listener which button produced the value: select, store to memory or
     * assign to a variable. The value none is never sent by this adapter.
     */
    public enum DialogResultCommand
    {
        none,
        selected,
        setMem,
        setVar
    }

    public interface SelectItemOnListInterface
    {
        void OnItemSelected(String result, DialogResultCommand command);
    }

    public static class ViewHolder
    {
        public TextView txtStatName;
        public ScrollableTextView scrollableTextView;
        public TextView txtStatSign;
        public Button btnVar;
        public Button btnMS;
        public Button btnSelect;
        public Button btnMoreResults;
        public Button btnCopy;
    }

    private LayoutInflater inflater;

    private Context context;

    private ArrayList<StatisticsData> data = new ArrayList<StatisticsData>();

    private SelectItemOnListInterface selectItemListener = null;
    
    /**
     * Set by the caller; when it is zero or less, every row without a value reads "No data"
     * instead of an error message.
     */
    public int stack_size = 0;

    public StatisticsListAdapter_Calc(Context context, int layoutResourceId, ArrayList<StatisticsData> data)
    {
        super(context, layoutResourceId, data);

        // The context must be an Activity, as it is cast to one for its layout inflater.
        inflater = ((Activity) context).getLayoutInflater();

        this.context = context;
        this.data = data;
    }

    public void setOnSelectItem(SelectItemOnListInterface listener)
    {
        selectItemListener = listener;
    }

    @Override
    public int getCount()
    {
        return data.size();
    }

    @Override
    public StatisticsData getItem(int position)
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
            view = inflater.inflate(R.layout.statistic_listview_row_calc, parent, false);
            
            holder = new ViewHolder();
            holder.txtStatName = view.findViewById(R.id.txtStatName);
            holder.scrollableTextView = view.findViewById(R.id.txtScrollableView);
            holder.txtStatSign = view.findViewById(R.id.txtStatSign);
            holder.btnMS = view.findViewById(R.id.btnMS);
            holder.btnCopy = view.findViewById(R.id.btnCopy);
            holder.btnVar = view.findViewById(R.id.btnVar);
            holder.btnSelect = view.findViewById(R.id.btnSelect);
            holder.btnMoreResults = view.findViewById(R.id.btnMoreResults);

            // When the symbols font is not loaded, the copy button keeps whatever text its layout
            // gives it, rather than the glyph that needs this font.
            if (MainActivity.tfSymbolsFont != null)
            {
                //Set font to copy button
                holder.btnCopy.setText(String.valueOf('\u021a'));
                holder.btnCopy.setTypeface(MainActivity.tfSymbolsFont);
            }
            view.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        // value stays null when the row has no val, or when building or formatting it throws,
        // since the exception is swallowed. A null value drives both the disabled buttons and the
        // message below.
        Spanned value = null;

        try
        {
            Apfloat val = data.get(position).val;
            if (val != null)
            {
                // The statistic is real, so it is wrapped as a complex number with a zero
                // imaginary part before formatting.
                BigComplex bc = new BigComplex(val, BigComplexMath.APFLOAT_ZERO);
                value = Formatting.getFinalFormattedValue(bc, -1, false, false, null, null, false);
            }
        }
        catch (Exception e)
        {

        }

        // Visibility is set on every bind because views are recycled; otherwise a row reused from
        // a multi-result entry would keep its button.
        holder.btnMoreResults.setVisibility(data.get(position).isMultipleResults ? Button.VISIBLE : Button.GONE);
        holder.btnMS.setEnabled(value != null);
        holder.btnCopy.setEnabled(value != null);
        holder.btnVar.setEnabled(value != null);
        holder.btnSelect.setEnabled(value != null);

        // The message is chosen in order: an empty stack gives "No data"; otherwise the row's
        // ErrorMessage is used if it has any text. For example, a stack of 3 with a blank
        // ErrorMessage gives "Error". ErrorMessage must not be null here when stack_size is
        // positive.
        if (value == null)
        {
            String msg = null;
            if (stack_size <= 0)
                msg = "No data";
            else if (data.get(position).ErrorMessage.length() > 0)
                msg = data.get(position).ErrorMessage;
            else
                msg = "Error";

            holder.scrollableTextView.setTypeFace(MainActivity.tfTextFont);
            holder.scrollableTextView.setTextColor(PreferencesKeeper.color_scheme_textcolor_disable);
            holder.scrollableTextView.setExpression(msg);
        }
        else
        {
            holder.scrollableTextView.setTypeFace(MainActivity.tfSymbolsFont);
            holder.scrollableTextView.setTextColor(PreferencesKeeper.color_scheme_textcolor_1);
            holder.scrollableTextView.setExpression(value);
        }

        holder.txtStatSign.setText(data.get(position).sign);
        holder.txtStatName.setText(data.get(position).name);

        // All click listeners are reassigned on every bind, so a recycled row acts on the position
        // it now shows.
        holder.btnCopy.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Apfloat copy_val = data.get(position).val;
                if (copy_val != null)
                {
                    // Copies the value in the native number format, with any 'E' exponent marker
                    // in the text turned into a lowercase 'e'.
                    String valueText = new BigComplex(copy_val, BigComplexMath.APFLOAT_ZERO).toString(DecimalFormatType.native_number, false).replace('E', 'e');
                    if (GraphicsHandler.copyToClipBoard(context, valueText))
                        AppHandler.notifyMessage(context, "Data copied");
                    else
                        AppHandler.notifyMessage(context, "Data cannot be copied!");
                }
            }
        });

        holder.btnVar.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The var, memory and select buttons differ only in the command they pass. With no
                // listener set, each click builds the string and drops it.
                String valueText = new BigComplex(data.get(position).val).toString(DecimalFormatType.native_number, -1, false, null);
                if (selectItemListener != null)
                    selectItemListener.OnItemSelected(valueText, DialogResultCommand.setVar);
            }
        });

        holder.btnMS.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                String valueText = new BigComplex(data.get(position).val).toString(DecimalFormatType.native_number, -1, false, null);
                if (selectItemListener != null)
                    selectItemListener.OnItemSelected(valueText, DialogResultCommand.setMem);
            }
        });

        holder.btnSelect.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                String valueText = new BigComplex(data.get(position).val).toString(DecimalFormatType.native_number, -1, false, null);
                if (selectItemListener != null)
                    selectItemListener.OnItemSelected(valueText, DialogResultCommand.selected);
            }
        });

        holder.btnMoreResults.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The dialog is sized to half the display height, for example 960 pixels on a
                // 1920-pixel-tall screen.
                int dialogHeight = GraphicsHandler.getDisplaySize(context).heightPixels / 2;

                final Dialog dialog = new Dialog(context);
                View dialogView = GraphicsHandler.InitDialog(
                        dialog,
                        context,
                        "Multiple Results ",
                        R.layout.multiple_results_dialog,
                        dialogHeight,
                        270.0f,
                        0);

                // The dialog lists the row's valArray; picking an entry copies it into val, so
                // from then on the row shows and exports that result.
                MultipleResultsListAdapter mrla = new MultipleResultsListAdapter(context, android.R.layout.simple_list_item_1, data.get(position).valArray);
                ListView lv = dialogView.findViewById(R.id.CustomListView);
                lv.setOnItemClickListener(new AdapterView.OnItemClickListener()
                {
                    public void onItemClick(AdapterView<?> parentView, View itemView, int itemPosition, long itemId)
                    {
                        if (data.get(position).valArray != null)
                        {
                            // The bounds check skips any index beyond valArray, and the dialog is
                            // still dismissed for any click.
                            if (itemPosition < data.get(position).valArray.size())
                            {
                                data.get(position).val = data.get(position).valArray.get(itemPosition);
                                // notifyDataSetChanged redraws the row, which reformats the newly
                                // chosen val.
                                notifyDataSetChanged();
                            }
                        }

                        if (dialog != null)
                        {
                            dialog.dismiss();
                        }
                    }
                });
                lv.setAdapter(mrla);

                dialog.show();
            }
        });

        return view;
    }

}
