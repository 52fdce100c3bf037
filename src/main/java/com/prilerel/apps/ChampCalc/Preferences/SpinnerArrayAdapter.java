/*
 * Supplies string items to a spinner, drawing the closed spinner as a single-line label and each
 * drop-down row as a fresh TextView. The row at selectedItem is drawn bold with a check mark. Text
 * color comes from PreferencesKeeper, so its color fields should be initialized first.
 */
package com.prilerel.apps.ChampCalc.Preferences;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.prilerel.apps.ChampCalc.R;

import java.util.List;

public class SpinnerArrayAdapter extends BaseAdapter implements SpinnerAdapter
{
    private final List<String> items;
    private final Context context;
    private int textSize = 18;
    /**
     * Set by the caller; -1 marks no row as selected.
     */
    public int selectedItem = -1;

    public SpinnerArrayAdapter(Context context, List<String> items)
    {
        this.items = items;
        this.context = context;
        // getDimension returns pixels, which is why both views set text size in COMPLEX_UNIT_PX;
        // the cast drops any fraction, and the 18 above is replaced here.
        this.textSize = (int)context.getResources().getDimension(R.dimen.textSize_dialogValuesBig);
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object getItem(int i)
    {
        return items.get(i);
    }

    @Override
    public long getItemId(int i)
    {
        return i;
    }

    @Override
    public View getDropDownView(int position, View cnvtView, ViewGroup prnt)
    {
        // The recycled view argument is ignored, so every call builds a new TextView.
        TextView txt = new TextView(context);
        txt.setPadding(18, 4, 10, 4);
        txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        txt.setBackgroundResource(R.color.card_backcolor);
        txt.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
        txt.setText(items.get(position));
        txt.setTextColor(PreferencesKeeper.color_scheme_textcolor_1);

        if((position == this.selectedItem) && (this.selectedItem != -1))
        {
            txt.setTypeface(null, Typeface.BOLD);
            txt.setText("\u2713 " + txt.getText());
        }
        else
        {
            txt.setTypeface(null, Typeface.NORMAL);
            // Unselected rows get four leading spaces so their text roughly lines up with the
            // check mark and space on the selected row.
            txt.setText("    " + txt.getText());
        }

        return txt;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup)
    {
        TextView txt = new TextView(context);
        txt.setSingleLine(true);
        txt.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
        txt.setPadding(18, 4, 10, 4);
        txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        txt.setText(items.get(i));
        txt.setTextColor(PreferencesKeeper.color_scheme_textcolor_1);

        return txt;
    }
}
