/*
 * An ArrayAdapter that shows each label in a row with a checkbox, and checks and bolds the row
 * whose value equals the current default. data and values are parallel lists: row i shows data[i]
 * and compares against values[i]. setDefaultValue turns a String default into an Integer when the
 * values are Integers, so the equals test in getView can match. It can also refresh the list.
 */
package com.prilerel.apps.ChampCalc.Preferences;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.prilerel.apps.ChampCalc.R;

import java.util.ArrayList;
import java.util.List;

public class PreferenceListAdapter extends ArrayAdapter<String> {
	private List<String> data = new ArrayList<String>();
	private List<Object> values = new ArrayList<Object>();
	private Context context = null;
	private Object defaultValue = null;
	private LayoutInflater inflater;

	public PreferenceListAdapter(Context context, int resource, List<String> data, List<Object> values, Object defaultValue) {
		super(context, resource, data);
    	// The context must be an Activity, because the inflater is taken from it by cast.
    	inflater = ((Activity) context).getLayoutInflater();
		this.context = context;
		this.data = data;
		this.values = values;
		setDefaultValue(defaultValue, false);
	}
	
	/**
	 * The first element decides the conversion. With values [1, 2, 3] and default "2", the default
	 * becomes Integer 2, so row 1 is checked. A string that fails to parse stays a String and
	 * matches no Integer row.
	 */
	public void setDefaultValue(Object value, boolean doNotify) {
		try {
			if (values != null && values.size() > 0 && value != null)
				if (values.get(0) instanceof Integer && value instanceof String)
					value = Integer.parseInt((String) value);
		} catch(Exception ex)
		{}
		defaultValue = value;
		if (doNotify) notifyDataSetInvalidated();
		
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public String getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public static class ViewHolder {
		public TextView txtValue;
		public CheckBox checkBox;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		boolean bold = false;
		
		ViewHolder viewHolder;

		View view = convertView;
		// Recycling: the children are set up once and cached in the view's tag, so reused rows
		// skip inflation and lookups.
		if (convertView == null) {
			view = inflater.inflate(R.layout.preference_listview_item, parent, false);

			viewHolder = new ViewHolder();

			viewHolder.checkBox = (CheckBox) view.findViewById(R.id.checkbox);
			viewHolder.txtValue = (TextView) view.findViewById(R.id.txtValue);
			// The children take no clicks, focus or long clicks, so touches reach the list row
			// itself.
			viewHolder.txtValue.setClickable(false);
			viewHolder.checkBox.setClickable(false);
			viewHolder.txtValue.setFocusable(false);
			viewHolder.checkBox.setFocusable(false);
			viewHolder.txtValue.setLongClickable(false);
			viewHolder.checkBox.setLongClickable(false);

			view.setTag(viewHolder);
		} else
			viewHolder = (ViewHolder) convertView.getTag();

		// This needs values to be at least as long as data; a null default leaves every row
		// unchecked.
		bold = defaultValue != null && defaultValue.equals(values.get(position));
		viewHolder.checkBox.setChecked(bold);
		viewHolder.txtValue.setText(String.valueOf(data.get(position)));
		viewHolder.txtValue.setTypeface(null, bold ? Typeface.BOLD : Typeface.NORMAL);
		viewHolder.txtValue.setTextColor(AppCompatResources.getColorStateList(context, R.color.listview_textcolor));
		viewHolder.checkBox.setButtonDrawable(R.drawable.switch_checked_preference_list);	//custom checkbox image for preference list dialogs
		return view;
	}
}
