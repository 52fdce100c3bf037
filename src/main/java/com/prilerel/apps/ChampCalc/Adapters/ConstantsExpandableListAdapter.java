/*
 * Supplies an ExpandableListView with physical constants grouped under header titles. It runs in
 * two modes. Normal mode reads the header list and child map passed to the constructor. After a
 * non-empty query(), the isQuery flag switches every getter to filtered copies built by that call.
 * The constructor first builds a "Recently Used" group at index 0, which changes the caller's own
 * list and map, since only references are kept. Child rows show symbol, title, value with
 * uncertainty and a popup menu. Row taps and menu actions go to the listener set through
 * setOnSelectItem.
 */
package com.prilerel.apps.ChampCalc.Adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageButton;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.prilerel.apps.ChampCalc.Activities.MainActivity;
import com.prilerel.apps.ChampCalc.Fragments.CustomTypefaceSpan;
import com.prilerel.apps.ChampCalc.Handlers.AppHandler;
import com.prilerel.apps.ChampCalc.Handlers.GraphicsHandler;
import com.prilerel.apps.ChampCalc.Interfaces.SelectItemXOnListInterface;
import com.prilerel.apps.ChampCalc.Math.Helpers.Formatting;
import com.prilerel.apps.ChampCalc.Models.Constants.ConstData;
import com.prilerel.apps.ChampCalc.Models.DialogResultCommand;
import com.prilerel.apps.ChampCalc.Models.PopupItemsMode;
import com.prilerel.apps.ChampCalc.Preferences.PreferencesKeeper;
import com.prilerel.apps.ChampCalc.R;
import com.prilerel.apps.ChampCalc.Services.ScrollableView.ScrollableTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ConstantsExpandableListAdapter extends BaseExpandableListAdapter {

    /**
     * Holds the menu from the most recent menu-button tap; each tap replaces it.
     */
    public PopupMenu popup; //Pop-up menu
    private Context _context;
    private List<String> _listDataHeader; // header titles
    // Child data in format of header title, child data
    private HashMap<String, List<ConstData>> _listDataChild;

    /**
     * Filtered map and header list stay null until the first non-empty query, so they must only be
     * read while isQuery is true.
     */
    private HashMap<String, List<ConstData>> _listQuery;
    private List<String> _listDataHeaderQuery;

    /**
     * Recent constant titles; createRecentGroup looks at no more than the first 12 of them.
     */
    private ArrayList<String> ConstantsRecent = null;
    private SelectItemXOnListInterface selectItemListener = null;

    private boolean isQuery = false; //Is a query available
    private String recentHeader = "Recently Used";
    /**
     * Always stored lowercased, so getChildView can highlight matches against a lowercased title.
     */
    private String lastQuery = "";

    public ConstantsExpandableListAdapter(Context context, List<String> listDataHeader, HashMap<String, List<ConstData>> listChildData, ArrayList<String> recentConstants) {
        this._context = context;
        this._listDataHeader = listDataHeader;
        this._listDataChild = listChildData;
        this._listQuery = null;
        this._listDataHeaderQuery = null;
        this.ConstantsRecent = recentConstants;

        // This must run after the fields above are assigned, because it searches and changes
        // _listDataHeader and _listDataChild.
        createRecentGroup();
    }

    public void setOnSelectItem(SelectItemXOnListInterface listener) {
        selectItemListener = listener;
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // Returns null when the header has no list in the active map.
        if (!isQuery) {
            List<ConstData> values = this._listDataChild.get(this._listDataHeader.get(groupPosition));
            if (values == null) return null;
            return values.get(childPosititon);
        } else {
            List<ConstData> values = this._listQuery.get(this._listDataHeaderQuery.get(groupPosition));
            if (values == null) return null;
            return values.get(childPosititon);
        }
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ConstData childData = (ConstData) getChild(groupPosition, childPosition);

        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.constants_list_item, null);
        }

        //-- Constant Symbol
        TextView lblSymbol = (TextView) convertView.findViewById(R.id.lblConstListItem_Symbol);
        lblSymbol.setText(GraphicsHandler.fromHtml(childData.symbolText));
        // Size is chosen by the length of the rendered text after HTML parsing. For example, a
        // two-character symbol gets 20dip, five characters get 16dip and seven or more get 14dip.
        int symbollen = lblSymbol.getText().length();
        if (symbollen > 6) lblSymbol.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        else if (symbollen > 4) lblSymbol.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        else if (symbollen > 2) lblSymbol.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        else lblSymbol.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);

        // The accent colour and bold style apply only when the constant has a displayChar and the
        // scientific-notation preference is on.
        if ((childData.displayChar == null) || (!PreferencesKeeper.calculator_constants_scientific_notation)) {
            lblSymbol.setTextColor(PreferencesKeeper.color_scheme_card_margins_textcolor);
            lblSymbol.setTypeface(null, Typeface.NORMAL);
        } else {
            lblSymbol.setTextColor(PreferencesKeeper.color_scheme_button_2_backcolor);
            lblSymbol.setTypeface(null, Typeface.BOLD);
        }

        //-- Title
        TextView lblTitle = convertView.findViewById(R.id.lblConstListItem_Title);
        if (!isQuery) lblTitle.setText(GraphicsHandler.fromHtml(childData.title));
        else {
            String title = childData.title;
            // Both strings are lowercase, so the match ignores case, while the span is placed on
            // the original title. For example, query "mass" on "Electron mass" gives start 9 and
            // end 13. The highlighted title is set as plain text, not parsed as HTML.
            int searchStartIndex = title.toLowerCase().indexOf(lastQuery);
            int searchEndIndex = searchStartIndex + lastQuery.length();

            if ((searchStartIndex >= 0) && (searchEndIndex <= childData.title.length())) {
                SpannableStringBuilder searchStr = new SpannableStringBuilder(title);
                searchStr.setSpan(new ForegroundColorSpan(PreferencesKeeper.color_scheme_textcolor_hightlight), searchStartIndex, searchEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                lblTitle.setText(searchStr);
            } else lblTitle.setText(GraphicsHandler.fromHtml(title));
        }

        //-- Value
        ScrollableTextView lblTitleValue = convertView.findViewById(R.id.scrollConstListItem_Value);

        String uncertainty = childData.uncertaintyDigits;
        // Uncertainty digits "35" become "(35)"; an empty string is left empty and adds nothing.
        if (uncertainty.length() > 0) uncertainty = "(" + uncertainty + ")";

        String value = Formatting.createFormattedValue1Arg(childData.value);
        value = value.replace('E', 'e');
        value = value.replace('-', '\u00B1');
        // Uncertainty goes just before the exponent marker, so "1.602e19" with "(35)" becomes
        // "1.602(35)e19". Values with no exponent simply get it appended.
        int eidx = value.indexOf('e');
        if (uncertainty.length() > 0) {
            if (eidx > 0) value = value.substring(0, eidx) + uncertainty + value.substring(eidx);
            else value = value + uncertainty;
        }

        String htmlValue = Formatting.getHtmlExpFormatted4Display(value);

        SpannableStringBuilder sb = new SpannableStringBuilder(GraphicsHandler.fromHtml(htmlValue));
        // len marks the end of the numeric part before the title value is appended. The
        // symbol-font span therefore covers only characters 0 to len and leaves the appended title
        // value in the normal font.
        int len = sb.length();
        CharSequence value1 = GraphicsHandler.fromHtml("&nbsp;&nbsp;" + childData.titleValue);
        sb.append(value1);
        sb.setSpan(new CustomTypefaceSpan("", MainActivity.tfSymbolsFont), 0, len, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        lblTitleValue.setExpression(sb);

        ImageButton menuButton = (ImageButton) convertView.findViewById(R.id.popup_menu);
        // A focusable button inside a list row would take focus, so the row itself could no longer
        // receive clicks.
        menuButton.setFocusable(false);
        menuButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    popup = AppHandler.showPopupMenu(view, null, childData, false, false, PopupItemsMode.all, selectItemListener);
                } catch (Exception ex) {

                }
            }
        });

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Requires setOnSelectItem to have been called before any row is tapped.
                selectItemListener.OnItemSelected(childData, DialogResultCommand.selected);
            }
        });

        return convertView;
    }

    /**
     * Totals children across the groups of the active mode. In normal mode the "Recently Used"
     * group is skipped, so constants it repeats are not counted twice. In query mode that group
     * never exists.
     */
    public int getItemCount() {
        int size = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            if (isQuery || (!_listDataHeader.get(i).equals(recentHeader))) size += getChildrenCount(i);
        }
        return size;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if (!isQuery) {
            List<ConstData> values = this._listDataChild.get(this._listDataHeader.get(groupPosition));
            // Returns -1 rather than 0 when the header has no list in the map.
            if (values == null) return -1;
            return values.size();
        } else {
            List<ConstData> values = this._listQuery.get(this._listDataHeaderQuery.get(groupPosition));
            if (values == null) return -1;
            return values.size();
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        if (!isQuery) return this._listDataHeader.get(groupPosition);
        else return this._listDataHeaderQuery.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        if (!isQuery) return this._listDataHeader.size();
        else return this._listDataHeaderQuery.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        String headerTitle = (String) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.constants_list_group, null);
        }

        TextView lblListHeader = (TextView) convertView.findViewById(R.id.lblListHeader);
        lblListHeader.setTypeface(null, Typeface.BOLD);
        lblListHeader.setText(headerTitle);
        // The recent group's header uses the accent colour; every other header uses the scheme's
        // header colour.
        if (headerTitle.equals(recentHeader)) lblListHeader.setTextColor(PreferencesKeeper.color_scheme_button_2_backcolor);
        else lblListHeader.setTextColor(PreferencesKeeper.color_scheme_header_textcolor);

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // IDs are plain positions, and those positions change whenever a query rebuilds the
        // groups.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Empty text returns to normal mode and leaves the old filtered lists unused. Any other text
     * rebuilds them. The match is a case-insensitive substring test on each title. The recent
     * group is skipped, and only groups with at least one match are kept, in their original order.
     */
    public void query(String text) {
        this.isQuery = (!text.isEmpty());

        if (!isQuery) {
            lastQuery = "";
            notifyDataSetChanged();
            return;
        }

        text = text.toLowerCase();

        this._listQuery = new HashMap<String, List<ConstData>>();
        this._listDataHeaderQuery = new ArrayList<String>();

        for (String title : _listDataHeader) {
            if (title.equals(recentHeader)) continue;

            List<ConstData> data = new ArrayList<ConstData>();

            List<ConstData> values = this._listDataChild.get(title);
            if (values != null) {
                for (ConstData d : values) {
                    String lowerTitle = d.title.toLowerCase();
                    if (lowerTitle.contains(text)) {
                        data.add(d);
                    }
                }
            }
            if (data.size() > 0) {
                _listDataHeaderQuery.add(title);
                _listQuery.put(title, data);
            }
        }

        lastQuery = text;
        notifyDataSetChanged();
    }

    /**
     * Returns the first constant, in header order, whose title equals the string ignoring case, or
     * null if none does.
     */
    private ConstData search(String str) {
        str = str.toLowerCase();

        for (String title : _listDataHeader) {
            List<ConstData> values = this._listDataChild.get(title);
            if (values != null) {
                for (ConstData d : values) {
                    String lowerTitle = d.title.toLowerCase();
                    if (lowerTitle.equals(str)) {
                        return d;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Unmatched recent titles are dropped. The header is removed before being inserted at index 0,
     * so rebuilding never duplicates it, and its map entry is replaced. If no title matches, the
     * lists are left unchanged.
     */
    private void createRecentGroup() {
        if ((ConstantsRecent != null) && (ConstantsRecent.size() != 0)) {

            List<ConstData> data = new ArrayList<ConstData>();

            for (int i = 0; (i < ConstantsRecent.size()) && (i < 12); i++) {
                ConstData d = search(ConstantsRecent.get(i));
                if (d != null) data.add(d);
            }

            if (data.size() > 0) {
                _listDataHeader.remove(recentHeader);
                _listDataHeader.add(0, recentHeader);
                _listDataChild.put(recentHeader, data);
            }
        }
    }

    /**
     * Searches the header list of the active mode and returns the group index, or -1 when the
     * label is absent.
     */
    public int getHeaderPosition(String label) {
        List<String> titles = (!isQuery) ? _listDataHeader : _listDataHeaderQuery;
        int count = 0;
        for (String title : titles) {
            if (title.equals(label)) return count;
            count++;
        }
        return -1;
    }
}
