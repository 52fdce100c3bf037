/*
 * A PreferenceActivity that applies full-screen and orientation settings from PreferencesKeeper,
 * shows a preference fragment under a custom title bar, and closes from the title's close button.
 * onAttachFragment keeps the fragment in a static field. onActivityResult then uses that
 * fragment's activity to save a theme name returned for THEME_REQUEST into the default shared
 * preferences. Two static helpers store any object under a key in a separate private preferences
 * file by serializing it and Base64-encoding it, and read it back.
 */
package com.prilerel.apps.ChampCalc.Preferences;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.prilerel.apps.ChampCalc.Handlers.AppHandler;
import com.prilerel.apps.ChampCalc.Handlers.GraphicsHandler;
import com.prilerel.apps.ChampCalc.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class Preferences extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener
{
	private static Fragment fragment;
	final static int THEME_REQUEST = 1;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
		//full screen mode
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		if (PreferencesKeeper.appearance_full_screen)
			AppHandler.HideStatusBar(this);
		else
			AppHandler.ShowStatusBar(this);
		super.onCreate(savedInstanceState);
        try {
            // If installing the custom title fails, the exception is swallowed and the default
            // title stays.
            getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.preference_titletbar);
            LinearLayout ll = (LinearLayout) findViewById(R.id.titleBar);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ll.setLayoutParams(lp);
        } catch (Exception ex)
        {}
    	// Mode 1 or a small device gives portrait, mode 2 landscape, and any other value lets the
    	// sensor choose freely.
    	if (PreferencesKeeper.appearance_orientation_mode == 1 || GraphicsHandler.isSmallDevice) {
            //Portrait
    		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
		} else if (PreferencesKeeper.appearance_orientation_mode == 2) {
    		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    	} else
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);

        getFragmentManager().beginTransaction().replace(android.R.id.content, new MyPreferenceFragment()).commit();

        try {
			// If the title layout has no view with this id, the resulting exception is caught and
			// the button is left unwired.
			ImageButton closeButton = ((ImageButton)getWindow().findViewById(android.R.id.closeButton));
			closeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Preferences.this.finish();
				}
			}
			);
		} catch (Exception ex) {}
    }
	
    @Override
	public void onAttachFragment(Fragment f) {
    	super.onAttachFragment(f);
    	// The static field keeps the last attached fragment, which onActivityResult needs for a
    	// context.
    	fragment = f;
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (requestCode == THEME_REQUEST) {
			if (resultCode == Activity.RESULT_OK) {
				String theme = data.getStringExtra("theme");
				if (theme != null && theme.length()>0) {
					try
					{
						// If no fragment has been attached, the exception is swallowed and the
						// theme is not saved.
						SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(fragment.getActivity()).edit();
						prefs.putString("appearance_themes", theme);
						prefs.apply();
					} catch (Exception ex)
					{}
				}
			}
		}
	}

	public static <T> void storeData(Context context, String key, T data) {   
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ObjectOutputStream oos;
		try {
			// data must be Serializable; otherwise writeObject throws an IOException and nothing
			// is stored.
			oos = new ObjectOutputStream(baos);
			oos.writeObject(data);
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		SharedPreferences prefs = context.getSharedPreferences("calculatorMemory_ver3", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		// Base64 turns the serialized bytes into a String that SharedPreferences can hold; commit
		// writes synchronously.
		editor.putString(key, Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT));
		editor.commit();
	}

	/**
	 * Returns null when the key is absent or decoding fails. The cast to T is unchecked, so a
	 * wrong type shows up as a ClassCastException where the caller assigns the result.
	 */
	public static <T> T getStoredData(Context context, String key) {
		T data = null;
		ObjectInputStream ois;
		SharedPreferences prefs = context.getSharedPreferences("calculatorMemory_ver3", Context.MODE_PRIVATE);
		String dataString = prefs.getString(key, null);
		if (dataString == null) return null;

		try {
			ByteArrayInputStream bais = new ByteArrayInputStream(Base64.decode(dataString, Base64.DEFAULT));
			ois = new ObjectInputStream(bais);
			data = (T) ois.readObject();
		} catch (IOException | ClassNotFoundException | IllegalArgumentException e) {
			e.printStackTrace();
		}
		return data;
	}
}
