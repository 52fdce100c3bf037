/*
 * Shows variables (VarData) in a ListView, one row each with the variable's symbol and its
 * formatted value. Rows are reused through a ViewHolder kept in the view's tag. A variable whose
 * stored value is the text "0" gets the disabled background and text colour, and any other value
 * gets the normal ones. Values are formatted by the same Formatting helper that the memory list
 * uses.
 */
package com.prilerel.apps.ChampCalc.Adapters;

import android.app.Activity;
import android.content.Context;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatTextView;

import com.prilerel.apps.ChampCalc.Activities.MainActivity;
import com.prilerel.apps.ChampCalc.Math.Core.BigComplex;
import com.prilerel.apps.ChampCalc.Math.Core.BigComplexMath;
import com.prilerel.apps.ChampCalc.Math.Helpers.Formatting;
import com.prilerel.apps.ChampCalc.Models.VarData;
import com.prilerel.apps.ChampCalc.Preferences.PreferencesKeeper;
import com.prilerel.apps.ChampCalc.R;

import java.util.ArrayList;

public class SetInVarListAdapter extends ArrayAdapter<VarData> {

    public static class ViewHolder {
        public AppCompatTextView txtResultRe;
        public AppCompatTextView txtVarValue;
    }

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<VarData> data = new ArrayList();
    private BigComplex result = BigComplexMath.BIG_COMPLEX_ZERO;
    /**
     * context must be an Activity because of the cast. The list is kept by reference, so getCount,
     * getItem and getView always read its current contents.
     */
    public SetInVarListAdapter(Context context, int textViewResourceId, ArrayList<VarData> objects) {
        super(context, textViewResourceId, objects);
        inflater = ((Activity) context).getLayoutInflater();
        this.context = context;
        this.data = objects;
    }

    public void setResult(BigComplex val) {
        this.result = val;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public VarData getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, which hasStableIds reports as stable.
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflation, view lookup and typeface setup happen only for new rows. Recycled rows get
        // their holder back from the tag.
        if(convertView == null)
        {
            convertView = inflater.inflate(R.layout.set_in_var_listview_row, parent, false);
            holder = new ViewHolder();
            holder.txtResultRe = (AppCompatTextView)convertView.findViewById(R.id.txtResultRe);
            holder.txtVarValue = (AppCompatTextView)convertView.findViewById(R.id.txtVarValue);
            holder.txtResultRe.setTypeface(MainActivity.tfSymbolsFont);
            holder.txtVarValue.setTypeface(MainActivity.tfSymbolsFont);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        //================================ value ================================
        Spanned formattedValue;
        VarData currentItem;

        // a variable holding zero is shown as disabled
        if(!data.get(position).value.equals("0")) {
            // The test compares the exact stored text, so a value such as "0.0" counts as
            // non-zero. Both branches set the background and the text colour, so a recycled row
            // never keeps the previous variable's state.
            holder.txtResultRe.setBackgroundResource(R.drawable.vars_background);
            holder.txtVarValue.setTextColor(PreferencesKeeper.color_scheme_textcolor_1);
        }
        else  {
            holder.txtResultRe.setBackgroundResource(R.drawable.vars_background_disable);
            holder.txtVarValue.setTextColor(PreferencesKeeper.color_scheme_textcolor_disable);
        }

        currentItem = data.get(position);
        // The formatted value goes in txtVarValue, and the symbol label is set just below.
        formattedValue =  Formatting.getFinalFormattedValueToString(currentItem);

        // The symbol is shown through its toString form inside the txtResultRe cell, which carries
        // the enabled or disabled background.
        holder.txtResultRe.setText(data.get(position).symbol.toString());
        holder.txtVarValue.setText(formattedValue);
        //================================ end value ================================

        return convertView;
    }

}
