/*
 * Supplies a grid of theme previews. The constructor fills a fixed list pairing each Themes value
 * with a preview drawable. getView binds an item's picture and readable name into a recycled or
 * newly inflated cell, styling the cell at selectedImage as chosen and the others as unchosen.
 */
package com.prilerel.apps.ChampCalc.Preferences;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilerel.apps.ChampCalc.R;
import com.prilerel.apps.ChampCalc.Services.Themes.Themes;

import java.util.ArrayList;
import java.util.List;

public class ThemeImageAdapter extends BaseAdapter
{
    private Context mContext;
    private LayoutInflater inflater;
    public int selectedImage = -1;

    /**
     * The items list is declared below the constructor, but Java runs field initializers before
     * the constructor body, so the list already exists when these adds run. The add order sets the
     * grid positions that selectedImage refers to.
     */
    public ThemeImageAdapter(Context context)
    {
        inflater = LayoutInflater.from(context);

        items.add(new Item(Themes.Professional, R.drawable.theme1));
        items.add(new Item(Themes.Professional_2, R.drawable.theme11));
        items.add(new Item(Themes.Classic, R.drawable.theme0));
        items.add(new Item(Themes.Classic_2, R.drawable.theme10));
        items.add(new Item(Themes.Classic_Flat, R.drawable.theme8));
        items.add(new Item(Themes.Professional_Flat, R.drawable.theme9));
        items.add(new Item(Themes.Metallic_Blue, R.drawable.theme3));
        items.add(new Item(Themes.Metallic_Silver, R.drawable.theme6));
        items.add(new Item(Themes.Leather, R.drawable.theme5));
        items.add(new Item(Themes.Black_Leather, R.drawable.theme7));
        items.add(new Item(Themes.Golden_Brown, R.drawable.theme2));
        items.add(new Item(Themes.Wood, R.drawable.theme4));
        items.add(new Item(Themes.Inspire_Flat, R.drawable.theme12));
        items.add(new Item(Themes.Inspire_2_Flat, R.drawable.theme13));
    }

    private List<Item> items = new ArrayList<>();

    public class Item
    {
        public final String name;
        public final int drawableId;
        public Themes theme = null;

        Item(Themes theme, int drawableId)
        {
            this.theme = theme;
            this.name = theme.name();
            this.drawableId = drawableId;
        }
    }

    @Override public int getCount()   { return items.size();      }

    @Override public Object getItem(int i) { return items.get(i);   }

    /**
     * Returns the item's drawable id, not its position, as the item id.
     */
    @Override public long getItemId(int i) { return items.get(i).drawableId; }

    @Override public View getView(int position, View convertView, ViewGroup parent)
    {
        View v = convertView;

        if (v == null)
        {
            v = inflater.inflate(R.layout.themes_gridview_item, parent, false);
            // Child views are stored as tags on the cell, keyed by their own ids, so a recycled
            // cell is bound without searching its hierarchy again.
            v.setTag(R.id.picture, v.findViewById(R.id.picture));
            v.setTag(R.id.text, v.findViewById(R.id.text));
        }

        ImageView picture = (ImageView) v.getTag(R.id.picture);
        TextView name = (TextView) v.getTag(R.id.text);

        ThemeImageAdapter.Item item = (ThemeImageAdapter.Item)getItem(position);

        picture.setImageResource(item.drawableId);
        // For example, Inspire_2_Flat becomes Inspire 2 [Flat] and Metallic_Blue becomes Metallic
        // Blue. _Flat must be replaced first; replacing underscores first would leave Flat without
        // brackets.
        name.setText(item.name.replace("_Flat", " [Flat]").replace("_", " "));

        // With -1 no styling is applied, so a recycled cell keeps whatever selection look it last
        // had.
        if(this.selectedImage != -1)
        {
            if(position == this.selectedImage)
            {
                v.setBackgroundResource(R.drawable.selected_theme);
                name.setBackgroundColor(PreferencesKeeper.color_scheme_selection_color);
                name.setTypeface(null, Typeface.BOLD);
                name.setTextColor(PreferencesKeeper.color_scheme_selection_textcolor);
            }
            else
            {
                v.setBackgroundResource(R.drawable.unselected_theme);
                name.setBackgroundColor(PreferencesKeeper.color_scheme_card_backcolor);
                name.setTypeface(null, Typeface.NORMAL);
                name.setTextColor(PreferencesKeeper.color_scheme_textcolor_1);
            }
        }

        v.setPadding(15, 15, 15, 15);

        return v;
    }
}
