/*
 * Feeds an expandable list of conversion entries grouped under header strings, in one of two
 * modes: the full lists passed in, or filtered copies built by query() when it gets a non-empty
 * string. The adapter callbacks, getItemCount and getHeaderPosition check isQuery to choose which
 * header list and child map to read. search(), getChildsByGroupID and getHeaderName always read
 * the full map. The constructor calls createRecentGroup(), which looks up recently used titles
 * through search() and puts a "Recently Used" group at the top of the caller's own header list and
 * child map. That recent group is left out of item counts, filtering and group-id lookups, and its
 * header is drawn in another colour.
 */
package com.prilerel.apps.ChampCalc.Adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.prilerel.apps.ChampCalc.Handlers.GraphicsHandler;
import com.prilerel.apps.ChampCalc.Models.Conversions.ConvData;
import com.prilerel.apps.ChampCalc.Preferences.PreferencesKeeper;
import com.prilerel.apps.ChampCalc.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConversionsExpandableListAdapter extends BaseExpandableListAdapter {
	private Context _context;
	private List<String> _listDataHeader;
	private List<String> _listDataHeaderQuery;
	private HashMap<String, List<ConvData>> _listDataChild;
	private HashMap<String, List<ConvData>> _listQuery;
	/**
	 * Titles of recently used conversions; search() matches each against whole entry titles
	 * ignoring case, and only the first 12 are used.
	 */
	private ArrayList<String> ConvRecent = null;

	private boolean isQuery = false;
	/**
	 * Key of the recent group in both the header list and the child map.
	 */
	private String recentHeader = "Recently Used";
	/**
	 * Lowercased query last applied, used to find the span to highlight in each child title; reset
	 * to empty when the query is cleared.
	 */
	private String lastQuery = "";

	public ConversionsExpandableListAdapter(Context context,
			List<String> listDataHeader,
			HashMap<String, List<ConvData>> listChildData,
			ArrayList<String> convRecent) {
		this._context = context;
		this._listDataHeader = listDataHeader;
		this._listDataChild = listChildData;
		// The query structures stay null until query() receives a non-empty string; isQuery keeps
		// readers away from them until then.
		this._listQuery = null;
		this._listDataHeaderQuery = null;
		ConvRecent = convRecent;
		// Runs after the fields are set because it reads ConvRecent and writes into the caller's
		// header list and child map.
		createRecentGroup();
	}

	@Override
	public Object getChild(int groupPosition, int childPosititon) {
		ConvData ret = null;
		if (!isQuery) {
			List<ConvData> a = this._listDataChild.get(this._listDataHeader
					.get(groupPosition));
			// Null when the header has no child list; an out-of-range child index throws from
			// List.get.
			ret = (a == null) ? null : a.get(childPosititon);
		} else {
			List<ConvData> a = this._listQuery.get(this._listDataHeaderQuery
					.get(groupPosition));
			ret = (a == null) ? null : a.get(childPosititon);
		}
		return ret;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		final ConvData childText = (ConvData) getChild(groupPosition,
				childPosition);

		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) this._context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(
					R.layout.conversions_list_item, null);
		}

		TextView txtListSymbol = (TextView) convertView
				.findViewById(R.id.lblConvListItem_Symbol);
		txtListSymbol.setText(GraphicsHandler.fromHtml(childText.symbolText));

		AppCompatTextView txtListChild = (AppCompatTextView) convertView
				.findViewById(R.id.lblConvListItem_Title);
		if (isQuery) {
			CharSequence rendered = GraphicsHandler.fromHtml(childText.title);
			String myString = rendered.toString().toLowerCase();
			// Example: rendered title "Kilometer" and query "met" give i=4 and q=3, so the span
			// covers characters 4 to 7.
			int i = myString.indexOf(lastQuery);
			int q = lastQuery.length();
			// Match indices come from the lowercased rendered title but are applied to the rendered
			// title. A span is set only when it fits inside it, otherwise the plain title is
			// shown.
			if (i < 0 || i + q > rendered.length()) {
				txtListChild.setText(rendered);
			} else {
				SpannableStringBuilder sb = new SpannableStringBuilder(
						rendered);
				ForegroundColorSpan fcs = new ForegroundColorSpan(
						PreferencesKeeper.color_scheme_textcolor_hightlight);
				sb.setSpan(fcs, i, i + q, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				txtListChild.setText(sb);
			}
		} else
			txtListChild.setText(GraphicsHandler.fromHtml(childText.title));

		return convertView;
	}

	/**
	 * Sums getChildrenCount over the visible groups; in normal mode the recent group is skipped
	 * because its entries are looked up by search() from the other groups.
	 */
	public int getItemCount() {
		int cnt = 0;
		for (int i = 0; i < getGroupCount(); i++) {
			if (!isQuery)
				if (this._listDataHeader.get(i).equals(recentHeader))
					continue;
			cnt += getChildrenCount(i);
		}
		return cnt;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// -1 marks a header with no child list in the selected map.
		int ret = -1;

		if (!isQuery) {
			List<ConvData> a = this._listDataChild.get(this._listDataHeader
					.get(groupPosition));
			ret = (a == null) ? -1 : a.size();
		} else {
			List<ConvData> a = this._listQuery.get(this._listDataHeaderQuery
					.get(groupPosition));
			ret = (a == null) ? -1 : a.size();
		}

		return ret;
	}

	@Override
	public Object getGroup(int groupPosition) {

		return (!isQuery) ? this._listDataHeader.get(groupPosition)
				: this._listDataHeaderQuery.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return (!isQuery) ? this._listDataHeader.size()
				: this._listDataHeaderQuery.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		String headerTitle = (String) getGroup(groupPosition);
		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) this._context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(
					R.layout.conversions_list_group, null);
		}

		TextView lblListHeader = (TextView) convertView
				.findViewById(R.id.lblListHeader);
		lblListHeader.setTypeface(null, Typeface.BOLD);
		lblListHeader.setText(headerTitle);

		// Any header whose text equals recentHeader gets the recent colour.
		if (headerTitle.equals(recentHeader))
			lblListHeader
					.setTextColor(PreferencesKeeper.color_scheme_button_2_backcolor);
		else
			lblListHeader
					.setTextColor(PreferencesKeeper.color_scheme_header_textcolor);

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are plain positions, which change when query() swaps the visible lists.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * A null child map leaves the current mode untouched. An empty string returns to the full
	 * lists; any other string rebuilds the filtered header list and map from scratch, keeping
	 * header order and dropping groups with no match.
	 */
	public void query(String queryStr) {
		if (this._listDataChild == null)
			return;

		isQuery = !queryStr.isEmpty();
		if (isQuery) {
			queryStr = queryStr.toLowerCase();
			_listQuery = new HashMap<String, List<ConvData>>();
			_listDataHeaderQuery = new ArrayList<String>();

			for (String header : _listDataHeader) {
				if (header.equals(recentHeader))
					continue;

				List<ConvData> newList = new ArrayList<ConvData>();
				List<ConvData> list = this._listDataChild.get(header);
				if (list != null)
					for (ConvData cd : list) {
						// Matching is a lowercase substring test on the raw title, e.g. query "KM"
						// becomes "km" and matches a title "km/h"; the title is not rendered from
						// HTML here, as it is for highlighting.
						if (cd.title.toLowerCase().contains(queryStr))
							newList.add(cd);
					}

				if (newList.size() > 0) {
					_listDataHeaderQuery.add(header);
					_listQuery.put(header, newList);
				}

			}

			lastQuery = queryStr;
			// Both branches notify so the list redraws from whichever pair of lists isQuery now
			// selects.
			notifyDataSetChanged();
		} else {
			lastQuery = "";
			notifyDataSetChanged();
		}
	}

	/**
	 * Returns the first entry whose title equals searchText ignoring case, scanning headers in
	 * list order; null when nothing matches.
	 */
	public ConvData search(String searchText) {
		searchText = searchText.toLowerCase();
		for (String header : _listDataHeader) {
			List<ConvData> list = this._listDataChild.get(header);
			if (list != null)
				for (ConvData cd : list) {
					String title = cd.title.toLowerCase();
					if (title.equals(searchText))
						return cd;
				}
		}

		return null;
	}

	private void createRecentGroup() {
		// Entries beyond the twelfth are ignored and titles with no match are dropped, so the
		// group may hold fewer than 12.
		if (ConvRecent != null && ConvRecent.size() != 0) {
			List<ConvData> newList = new ArrayList<ConvData>();
			for (int p = 0; p < ConvRecent.size()
					&& p < 12; p++) {
				ConvData d = search(ConvRecent.get(p));
				if (d != null)
					newList.add(d);
			}

			if (newList.size() > 0) {
				// Removing before inserting at index 0 keeps a single recent header at the top
				// even if the list already had one. If nothing matched, the lists are left as they
				// were.
				_listDataHeader.remove(recentHeader);
				_listDataHeader.add(0, recentHeader);
				_listDataChild.put(recentHeader, newList);
			}

		}
	}

	/**
	 * Collects entries whose group_id equals groupID from every header except the recent one,
	 * leaving out any entry with the same title as currentDisplayedConvData (no exclusion when
	 * that is null). Per header only a leading run counts: children with ids [3,3,5,3] and groupID
	 * 3 yield the first two. Result order follows HashMap iteration.
	 */
	public ArrayList<ConvData> getChildsByGroupID(int groupID,
			ConvData currentDisplayedConvData) {
		ArrayList<ConvData> newList = new ArrayList<ConvData>();
		for (Map.Entry<String, List<ConvData>> entry : _listDataChild
				.entrySet()) {
			if (entry.getKey().equals(recentHeader))
				continue;
			List<ConvData> data = entry.getValue();
			// stops scanning this header at the first child of another group
			for (ConvData cd : data) {
				if (cd.group_id == groupID) {
					if (currentDisplayedConvData == null
							|| !cd.title.equals(currentDisplayedConvData.title))
						newList.add(cd);
				} else
					break;
			}
		}

		return newList;
	}

	/**
	 * Key of the first header, in HashMap iteration order, that holds any entry with this
	 * group_id; empty string when none does.
	 */
	public String getHeaderName(int groupID) {
		for (Map.Entry<String, List<ConvData>> entry : _listDataChild
				.entrySet()) {
			if (entry.getKey().equals(recentHeader))
				continue;
			List<ConvData> data = entry.getValue();
			for (ConvData cd : data) {
				if (cd.group_id == groupID)
					return entry.getKey();
			}
		}

		return "";
	}

	/**
	 * Index of header in the list now shown, filtered or full, or -1 if absent, so it matches the
	 * positions getGroup() uses.
	 */
	public int getHeaderPosition(String header) {
		int p = 0;
		List<String> headr = (!isQuery) ? this._listDataHeader
				: this._listDataHeaderQuery;
		for (String head : headr) {
			if (head.equals(header))
				return p;
			p++;
		}
		return -1;
	}
}
