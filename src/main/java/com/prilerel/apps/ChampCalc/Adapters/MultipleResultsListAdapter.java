/*
 * Shows a list of real Apfloat values in a ListView, one formatted line per value. Rows are reused
 * through a ViewHolder stored in the view's tag. Each value is wrapped in a BigComplex with a zero
 * imaginary part, turned into formatted text, given a lower-case exponent letter, changed into
 * HTML and set as a Spanned into the row's text view with the symbol font.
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
import com.prilerel.apps.ChampCalc.Handlers.GraphicsHandler;
import com.prilerel.apps.ChampCalc.Math.Core.BigComplex;
import com.prilerel.apps.ChampCalc.Math.Core.BigComplexMath;
import com.prilerel.apps.ChampCalc.Math.Core.DecimalFormatType;
import com.prilerel.apps.ChampCalc.Math.Helpers.Formatting;
import com.prilerel.apps.ChampCalc.R;

import java.util.ArrayList;
import java.util.List;

import org.apfloat.Apfloat;

public class MultipleResultsListAdapter extends ArrayAdapter<Apfloat> {

    public static class ViewHolder {
        public AppCompatTextView txtValue;
    }

    private Context context;
    private LayoutInflater inflater;
    private List<Apfloat> data = new ArrayList();
    private BigComplex result = BigComplexMath.BIG_COMPLEX_ZERO;
    /**
     * context must be an Activity because of the cast, and any other Context throws
     * ClassCastException here. The list is kept by reference, and getCount and getItem read it
     * directly.
     */
    public MultipleResultsListAdapter(Context context, int textViewResourceId, List<Apfloat> objects) {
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
    public Apfloat getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself. hasStableIds returns true, so ids are treated as stable
        // even though they follow position.
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A row is inflated and its text view looked up only when there is no recycled view. The
        // holder is kept in the tag so that reused rows skip findViewById.
        if(convertView == null)
        {
            convertView = inflater.inflate(R.layout.multiple_results_listview_row, parent, false);
            holder = new ViewHolder();
            holder.txtValue = (AppCompatTextView)convertView.findViewById(R.id.txtValue);
            holder.txtValue.setTypeface(MainActivity.tfSymbolsFont);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        //================================ value ================================
        Spanned formattedValue;

        // The value gets a zero imaginary part so that BigComplex's formatter can be used. 'E' is
        // replaced with 'e' before getHtmlExpFormatted4Display builds the exponent markup, and
        // fromHtml turns that markup into a Spanned.
        formattedValue =  GraphicsHandler.fromHtml(Formatting.getHtmlExpFormatted4Display(new BigComplex(data.get(position), BigComplexMath.APFLOAT_ZERO).toString(DecimalFormatType.formatted_number, 120).replace("E", String.valueOf('e'))));

        // The typeface is applied again on every bind, not only when the row is created.
        holder.txtValue.setTypeface(MainActivity.tfSymbolsFont);
        holder.txtValue.setText(formattedValue);
        //================================ end value ================================

        return convertView;
    }

}
