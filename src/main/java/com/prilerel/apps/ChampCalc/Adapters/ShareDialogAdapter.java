/*
 * Fills a list with rows of an icon and a label taken from three parallel arrays indexed by row
 * position. Rows whose enable flag is false are drawn in a muted text color and made to swallow
 * their own touches.
 */
package com.prilerel.apps.ChampCalc.Adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilerel.apps.ChampCalc.Preferences.PreferencesKeeper;
import com.prilerel.apps.ChampCalc.R;

public class ShareDialogAdapter extends ArrayAdapter<String>
{
    private final        Activity context;
    private final        String[] text;
    /**
     * imageId and enable must be at least as long as text, because the row count comes from the
     * text array passed to the superclass and every row indexes all three arrays.
     */
    private final        Integer[] imageId;
    private final        boolean[] enable;
    private LayoutInflater inflater;

    public ShareDialogAdapter(Activity context, String[] text, Integer[] imageId, boolean[] enable)
    {
        super(context, R.layout.share_dialog_row, text);
        this.context = context;
        this.text    = text;
        this.imageId = imageId;
        this.enable  = enable;
        inflater = context.getLayoutInflater();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent)
    {
        // A fresh row is inflated on every call and the recycled view is ignored, so the muted
        // tint set on a disabled row can never leak into an enabled row that reuses it.
        View rowView  = inflater.inflate(R.layout.share_dialog_row, parent, false);
        TextView txtTitle = rowView.findViewById(R.id.txt);
        ImageView imageView = rowView.findViewById(R.id.img);
        txtTitle.setText(text[position]);
        imageView.setImageResource(imageId[position]);
        if (!enable[position])
        {
            txtTitle.setTextColor(PreferencesKeeper.color_scheme_textcolor_3);
            imageView.setColorFilter(PreferencesKeeper.color_scheme_textcolor_3);
        }
        // Disabled rows consume their own clicks so the list does not react to them
        rowView.setClickable(enable[position] == false);
        rowView.setFocusable(enable[position] == false);
        rowView.setLongClickable(enable[position] == false);
        return rowView;
    }
}
