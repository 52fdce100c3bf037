package com.prilerel.apps.ChampCalc.Preferences;

import android.content.Context;
import android.widget.NumberPicker;

/**
 * The NumberPicker shown in PickerListPreference's dialog.
 */
public class CustomNumberPicker extends NumberPicker {

	public CustomNumberPicker(Context context) {
		super(context);
	}
}
