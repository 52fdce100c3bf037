/*
 * A dialog preference that shows a single-choice list in a custom layout. It stores the chosen
 * value as an int or a String, depending on the type of the value array resource. The constructor
 * loads names, values and the default, and onSetInitialValue then restores any persisted value.
 * showDialog builds the list, whose clicks change only the pending selectedValue, and
 * onDialogClosed either commits and persists that value or reverts to selectedStartValue.
 * updateSummary fills the summary template from whichever value is current.
 */
package com.prilerel.apps.ChampCalc.Preferences;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.prilerel.apps.ChampCalc.Activities.MainActivity;
import com.prilerel.apps.ChampCalc.Handlers.GraphicsHandler;
import com.prilerel.apps.ChampCalc.Handlers.px;
import com.prilerel.apps.ChampCalc.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyListPreference extends DialogPreference {

    private PreferenceListAdapter adapter = null;
    private Context context = null;

    /**
     * Positions in mEntries and listNames line up with listValues, which the click handler and
     * getIndexByValue rely on.
     */
    private String[] mEntries = null;  // Names of items
    private List<Object> listValues = null;  // Integer or String
    private List<String> listNames = null;


    private String summary = "";
    private Object defaultValue = null;
    /**
     * selectedValue is the pending choice while the dialog is open; selectedStartValue is the last
     * committed one and is restored on cancel.
     */
    private Object selectedValue = null;
    private Object selectedStartValue = null;

    private CustomListView listView = null;
    /**
     * Fallback margins, replaced in the constructor by the dimension resources when these resolve.
     */
    private int horz_margin = px.SIZE_04;
    private int vert_margin = px.SIZE_08;


    private boolean isIntArray = false;

    // <constructors>
    public MyListPreference(Context context) {
        this(context, null);

    }


    public MyListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        try {
            float val_hor = context.getResources().getDimension(R.dimen.listPreference_horizontal_margin);
            horz_margin = (int) val_hor;

            float val_vert = context.getResources().getDimension(R.dimen.listPreference_vertical_margin);
            vert_margin = (int) val_vert;

        } catch (Exception ex) {

        }

        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.PickerListPreference, 0, 0);


        // Get entryList (R.attr.entryList)
        int entryList_id = a.getResourceId(R.styleable.PickerListPreference_entryList, 0);
        // Both the entry array and the value array attributes are required; a missing one makes
        // the constructor throw.
        if (entryList_id <= 0)
            throw new IllegalArgumentException("MyListPreference: error - entryList is not specified");


        // Get valueList (R.attr.valueList)
        int valueList_id = a.getResourceId(R.styleable.PickerListPreference_valueList, 0);
        if (valueList_id <= 0)
            throw new IllegalArgumentException("MyListPreference: error - valueList is not specified");


        mEntries = a.getResources().getStringArray(entryList_id);
        listNames = new ArrayList<>(Arrays.asList(mEntries));

        String[] mEntryValues = a.getResources().getStringArray(valueList_id);
        listValues = new ArrayList<>();

        // A null first element from getStringArray is taken as the sign of an integer array, which
        // is then re-read with getIntArray.
        if (mEntryValues != null && mEntryValues.length > 0 && mEntryValues[0] == null) {
            // Handle integer array type
            int[] mEntryIntValues = a.getResources().getIntArray(valueList_id);

            for (int intVal : mEntryIntValues)
                listValues.add(intVal);

            isIntArray = true;
        } else {
            // Handle string array type
            listValues.addAll(Arrays.asList(mEntryValues));
            isIntArray = false;
        }

        // Summary setting - R.styleable.PickerListPreference (android:text)
        summary = a.getString(R.styleable.PickerListPreference_android_text);


        // An integer list falls back to 0 when android:defaultValue is absent. A string list
        // prefers the entryValue attribute over android:defaultValue and may end up null.
        if (isIntArray) {
            defaultValue = a.getInt(
                    R.styleable.PickerListPreference_android_defaultValue,
                    0);
        } else {
            defaultValue = a.getString(R.styleable.PickerListPreference_entryValue);
            if (defaultValue == null)
                // Fall back to android:defaultValue
                defaultValue = a.getString(R.styleable.PickerListPreference_android_defaultValue);
        }


        selectedValue = selectedStartValue = defaultValue;

        a.recycle();

        updateSummary();
    }


    // </constructors>


    // <methods>

    @Override
    protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {

        // Converts the default to the list's type, then reads the persisted value only when
        // restoring with persistence on, using that default when nothing is stored.
        Object defVal;

        // Get default value (as Integer where possible)
        try {
            // A non-numeric String for an integer list, or a Number that is not an Integer, throws here and falls back
            // to the value read in the constructor.
            if (defaultValue instanceof String) {
                defVal = isIntArray ? Integer.valueOf((String) defaultValue) : defaultValue;
            } else if (defaultValue instanceof Number) {
                defVal = (Integer) defaultValue;
            } else {
                defVal = MyListPreference.this.defaultValue;
            }
        } catch (Exception e) {
            defVal = MyListPreference.this.defaultValue;
        }

        // Set initial value
        try {
            if (isIntArray) {
                this.selectedValue = restoreValue && shouldPersist()
                        ? getPersistedInt((Integer) defVal)
                        : defVal;
            } else {
                this.selectedValue = restoreValue && shouldPersist()
                        ? getPersistedString(defVal.toString())
                        : defVal;
            }
        } catch (Exception e) {
            this.selectedValue = defVal;
        }


        // The resolved value becomes the committed one, so a later cancel reverts to it.
        this.selectedStartValue = this.selectedValue;

        updateSummary();
    }


    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {

        // Reads android:defaultValue as an int for integer lists, with 0 when absent, or else as a
        // String, which can be null.
        if (isIntArray) {
            return a.getInteger(index, 0);
        } else {
            return a.getString(index);
        }
    }


    @Override
    protected void showDialog(Bundle state) {
        // The base class creates and shows the dialog before its content view is swapped for the
        // custom layout.
        super.showDialog(state);

        final Dialog dialog = getDialog();


        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.custom_preference_dialog, null);


        Window window = dialog.getWindow();
        if (window != null)
            window.setBackgroundDrawableResource(android.R.color.transparent);


        // A static reference to the open dialog is kept in MainActivity; the close button clears
        // it again.
        MainActivity.activeDialog = dialog;


        dialog.setCanceledOnTouchOutside(PreferencesKeeper.calculator_close_dialogs_click_outside);


        dialog.setContentView(dialogView);


        final LinearLayout bodyLayout = dialog.findViewById(R.id.bodyLayout);

        TextView txtDialogCaption = dialog.findViewById(R.id.txtDialogCaption);
        if (txtDialogCaption != null)
            txtDialogCaption.setText(this.getTitle());


        ImageButton btnClose = dialog.findViewById(R.id.btnClose);
        if (btnClose != null)
            btnClose.setOnClickListener(new Button.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    MainActivity.activeDialog = null;
                    dialog.cancel();
                }
            });


        final Button btnCancel = dialog.findViewById(R.id.btnCancel);
        final Button btnOk = dialog.findViewById(R.id.btnOk);

        // The layout's own buttons forward to the AlertDialog's negative and positive buttons, so
        // DialogPreference handles the click and calls onDialogClosed with false or true.
        btnCancel.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            }
        });

        btnOk.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            }
        });


        // The list may take at most 60% of the display height, e.g. 1152 px on a 1920 px display.
        int list_height = GraphicsHandler.getDisplaySize(context).heightPixels;
        list_height = (int) (((float) list_height) * 0.6f);

        listView = new CustomListView(context, list_height);

        listView.setSelector(R.drawable.preferencelist_backcolor_selection);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        listView.setDivider(GraphicsHandler.getDrawable(context, R.drawable.listview_divider));
        listView.setDividerHeight(px.SIZE_01);
        listView.setPadding(horz_margin, vert_margin, horz_margin, 0);


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the pending value changes here; nothing is persisted until OK closes the
                // dialog.
                selectedValue = listValues.get(position);

                adapter.setDefaultValue(selectedValue, true);
            }
        });


        listView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));


        // The adapter is rebuilt each time the dialog opens, starting from the current pending
        // value.
        adapter = new PreferenceListAdapter(context,
                android.R.layout.simple_list_item_1,
                listNames,
                listValues,
                selectedValue);


        listView.setAdapter(adapter);


        bodyLayout.addView(listView);
    }


    @Override
    protected void onDialogClosed(boolean okResult) {
        super.onDialogClosed(okResult);

        // Cancelling or dismissing discards the pending choice.
        if (!okResult) {
            this.selectedValue = selectedStartValue;
            return;
        }

        // Commits only if the dialog list was built and the change listener accepts the value; a
        // rejected value leaves selectedStartValue unchanged.
        if (listView == null || adapter == null) return;

        if (!callChangeListener(this.selectedValue)) return;

        selectedStartValue = this.selectedValue;

        updateSummary();

        // Persisted by runtime type, so an integer list stores an int and a string list stores a
        // String.
        if (selectedValue instanceof String)
            persistString((String) selectedValue);
        else if (selectedValue instanceof Integer)
            persistInt((Integer) selectedValue);
    }


    /**
     * Replaces %s in the summary template with the selected entry's name minus " (Default)", or
     * with "?" when the value is not in the list. For example, "Unit: %s" with "Degrees (Default)"
     * gives "Unit: Degrees". A null template throws inside the try, which leaves the summary
     * unchanged.
     */
    private void updateSummary() {

        try {
            String summaryStr = this.summary;

            String entryName = "?";
            int pos = getIndexByValue(selectedValue);

            if (pos >= 0) {
                Object entryValue = mEntries[pos];

                if (entryValue instanceof String)
                    entryName = (String) entryValue;
                else if (entryValue instanceof Integer)
                    entryName = Integer.toString(((Integer) entryValue).intValue());

                if (entryName.contains(" (Default)"))
                    entryName = entryName.replace(" (Default)", "");
            }


            String summaryOut = summaryStr.replace("%s", entryName);



            this.setSummary(summaryOut);

        } catch (Exception ex) {


        }

    }


    /**
     * A null value or an empty list yields 0, the first entry, rather than -1. Values match by
     * equals, so an Integer never matches a String, and a null list element ends the search with
     * -1.
     */
    private int getIndexByValue(Object value) {

        if (value == null ||
                listValues == null || listValues.size() == 0)
            return 0;

        for (int i = 0; i < listValues.size(); i++) {
            try {
                Object val_on_pos = listValues.get(i);
                if (val_on_pos.equals(value))
                    return i;
            } catch (Exception ex) {
                return -1;
            }
        }

        return -1;
    }

    // </methods>

}
