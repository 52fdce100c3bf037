/*
 * A dialog preference that lets the user pick one label from a string-array resource with a number
 * picker and stores the integer at the same position in a matching int-array resource. The
 * constructor reads both arrays, the summary template and the default from XML attributes.
 * onSetInitialValue restores the persisted int, and showDialog fills a custom layout and adds a
 * new picker set to the current value's index. onDialogClosed maps the chosen index back to a
 * value and persists it. The shared state is selectedValue, which updateSummary shows by putting
 * the matching label in place of "%s".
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
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilerel.apps.ChampCalc.Activities.MainActivity;
import com.prilerel.apps.ChampCalc.Handlers.GraphicsHandler;
import com.prilerel.apps.ChampCalc.Handlers.px;
import com.prilerel.apps.ChampCalc.R;

public class PickerListPreference extends DialogPreference {
    private CustomNumberPicker numberPicker;

    private Context context = null;
	private String summary;
	private int[] mValues;
	private String[] mEntries;
	private int defaultValue;
	private int selectedValue;
	private final boolean wrapSelectorWheel = false;
	/**
	 * These constants remain the margins if reading the dimension resources in the constructor
	 * throws.
	 */
	int horz_margin = px.SIZE_04, vert_margin = px.SIZE_08;

	public PickerListPreference(Context context) {
		this(context, null);
	}

	public PickerListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        summary = "";
        this.context=context;

        try {
			// getDimension returns pixels, so dividing by the density and truncating gives
			// density-independent units; for example, 17px at density 2.0 gives 8.
			horz_margin = (int) (context.getResources().getDimension(R.dimen.listPreference_horizontal_margin) / GraphicsHandler.density);
			vert_margin = (int) (context.getResources().getDimension(R.dimen.listPreference_vertical_margin) / GraphicsHandler.density);
        } catch (Exception ex)
		{}

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PickerListPreference, 0, 0);
        
		int eid = a.getResourceId(R.styleable.PickerListPreference_entryList, 0);
		// A missing attribute makes getResourceId return 0, so construction fails rather than
		// building a picker with no entries.
		if (eid <= 0) throw new IllegalArgumentException("PickerListPreference: error - entryList is not specified");
		
		int vid = a.getResourceId(R.styleable.PickerListPreference_valueList, 0);
		if (vid <= 0) throw new IllegalArgumentException("PickerListPreference: error - valueList is not specified");
		
		summary = a.getString(R.styleable.PickerListPreference_summary);
		if (summary == null) summary = "";
		mValues = a.getResources().getIntArray(vid);
		mEntries = a.getResources().getStringArray(eid);
		// mEntries and mValues are treated as parallel arrays: label i belongs to value i. Without
		// an XML default the first value is used, so mValues must not be empty.
		defaultValue = a.getInteger(R.styleable.PickerListPreference_android_defaultValue, mValues[0]);
		selectedValue = defaultValue;
		a.recycle();		

		updateSummary();
    }

	@Override
    protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
		// The incoming default comes from onGetDefaultValue as an Integer or from a string.
		// Anything else falls back to the default read in the constructor.
		int value = 0;
		
        if (defaultValue instanceof String)
        	value = Integer.valueOf((String)defaultValue);
        else if (defaultValue instanceof Number)
        	value = (int)defaultValue;
        else
        	value = this.defaultValue;

        try {
        	// getPersistedInt throws ClassCastException if the key already holds a non-int value;
        	// the catch then uses the default instead.
        	selectedValue = restorePersistedValue && shouldPersist() ? getPersistedInt(value) : value;
        } catch (Exception e)
		{
			selectedValue = value;
		}
		updateSummary();
	}

	@Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
		return a.getInteger(index, 0);
    }

    @Override
    protected void showDialog(Bundle state)
	{
    	// super.showDialog builds and shows the dialog first, so getDialog() returns it here
    	// before its content is replaced.
    	super.showDialog(state);

    	final Dialog dialog = getDialog();
		LayoutInflater inflater = LayoutInflater.from(context);        
        View currentView = inflater.inflate(R.layout.custom_preference_dialog, null);
		// A transparent window background lets the custom layout's own background and shape show.
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		// The active dialog is recorded globally; the close button clears it before cancelling.
		MainActivity.activeDialog = dialog;

		dialog.setCanceledOnTouchOutside(PreferencesKeeper.calculator_close_dialogs_click_outside);
		dialog.setContentView(currentView);

		final LinearLayout dialogBody = (LinearLayout) dialog.findViewById(R.id.bodyLayout);

		TextView txtDialogTitle = (TextView) dialog.findViewById(R.id.txtDialogCaption);
		if (txtDialogTitle != null)
			txtDialogTitle.setText(getTitle());
		ImageButton closeButton = (ImageButton) dialog.findViewById(R.id.btnClose);
		if (closeButton != null)
			closeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					MainActivity.activeDialog = null;
					dialog.cancel();
				}
			});

		Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
		Button btnOK = (Button) dialog.findViewById(R.id.btnOk);
		// The custom buttons forward to the AlertDialog's own buttons, so DialogPreference records
		// a positive or negative result and passes it to onDialogClosed. The cast relies on the
		// dialog being an AlertDialog.
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((AlertDialog) dialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
			}
		});
		btnOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			}
		});

		//create number picker view
    	numberPicker = new CustomNumberPicker(getContext());
    	numberPicker.setMinValue(0);
		// The picker's value is an array index, not a stored value; three entries give the range
		// 0..2.
		numberPicker.setMaxValue(mEntries.length - 1);
    	numberPicker.setDisplayedValues(mEntries);
    	// A selected value not found in mValues shows the first entry.
    	numberPicker.setValue(getIndexByValue(selectedValue));
    	numberPicker.setWrapSelectorWheel(wrapSelectorWheel);
		numberPicker.setDescendantFocusability(CustomNumberPicker.FOCUS_BLOCK_DESCENDANTS);
		numberPicker.setFocusable(false);

    	//add number picker to dialog
    	dialogBody.addView(numberPicker);
	}

    /**
     * Linear search; with duplicate values the first match wins, and a missing value maps to index
     * 0.
     */
    private int getIndexByValue(int value) {
    	for (int i = 0; i < mValues.length; i++)
    		if (mValues[i] == value)
    			return i;    	
    	return 0;
    }
    
	@Override
    protected void onDialogClosed(boolean positiveResult)
	{
		super.onDialogClosed(positiveResult);
				
		// numberPicker is null if the dialog was never shown.
		if (positiveResult && numberPicker != null) {
	    	int index = numberPicker.getValue();
	    	// The change listener receives the picker index, not the mapped value. A false return
	    	// leaves both selectedValue and storage unchanged.
	    	if (callChangeListener(index)) {
	        	selectedValue = mValues[index];
	        	updateSummary();
	        	try {
	        		persistInt(selectedValue);
				} catch (Exception ex)
				{}
	    	}
		}
	}

	private void updateSummary() {
		// Every "%s" is replaced; for example, the template "Digits: %s" with label "Four" becomes
		// "Digits: Four". A template without "%s" is shown as written.
		String summaryText = String.valueOf(summary.replace("%s", mEntries[getIndexByValue(selectedValue)]));
    	setSummary(summaryText);
    }
}
