package com.prilerel.apps.ChampCalc.Activities;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

public class MainActivity extends Activity implements View.OnTouchListener
{
	/**
	 * False until loadPreferenceKeeper has got through every key; nothing in this method sets it
	 * back to false.
	 */
	private boolean preferenceKeeperIsLoaded = false;
	
	
	/**
	 * Passes each listed key, one at a time and in the order written, to SharedPreferenceChanged
	 * with the given preferences, then marks the keeper as loaded. A key left out of this list is
	 * not passed here. Calling the method again passes every key again and leaves the flag true.
	 */
	public void loadPreferenceKeeper(SharedPreferences sharedPreferences)
	{
		// Appearance keys run first, then calculator formatting, number bases, calculator
		// behaviour and keyboard keys. Reordering these lines changes the order in which those
		// keys reach SharedPreferenceChanged.
		SharedPreferenceChanged(sharedPreferences, "appearance_themes");
		
		SharedPreferenceChanged(sharedPreferences, "appearance_display_colors");
		
		SharedPreferenceChanged(sharedPreferences, "appearance_expression_textsize");
		
		SharedPreferenceChanged(sharedPreferences, "appearance_display_background_colors");
		
		SharedPreferenceChanged(sharedPreferences, "appearance_orientation_mode");
		
		SharedPreferenceChanged(sharedPreferences, "appearance_cursor_type");
		
		SharedPreferenceChanged(sharedPreferences, "appearance_use_big_buttons");
		
		SharedPreferenceChanged(sharedPreferences, "appearance_screen_always_on");
		
		SharedPreferenceChanged(sharedPreferences, "appearance_full_screen");
		
		SharedPreferenceChanged(sharedPreferences, "calculator_decimal_separator");
		
		SharedPreferenceChanged(sharedPreferences, "calculator_thousand_separator");
		
		SharedPreferenceChanged(sharedPreferences, "calculator_thousandth_separator");
		
		SharedPreferenceChanged(sharedPreferences, "calculator_number_format");
		
		SharedPreferenceChanged(sharedPreferences, "calculator_decimal_precision");
		
		SharedPreferenceChanged(sharedPreferences, "calculator_rounding_mode");
		
		SharedPreferenceChanged(sharedPreferences, "calculator_trailing_zeros");
		
		SharedPreferenceChanged(sharedPreferences, "calculator_repeated_vinculum");
		
		SharedPreferenceChanged(sharedPreferences, "format_indian_grouping_style");
		
		SharedPreferenceChanged(sharedPreferences, "calculator_exponential_notation_positive");
		
		SharedPreferenceChanged(sharedPreferences, "calculator_exponential_notation_negative");
		
		SharedPreferenceChanged(sharedPreferences, "calculator_exponential_notation_method");
		
		SharedPreferenceChanged(sharedPreferences, "calculator_memory_history_size");
		
		SharedPreferenceChanged(sharedPreferences, "calculator_equation_history_size");
		
		SharedPreferenceChanged(sharedPreferences, "bases_number_representation");
		
		SharedPreferenceChanged(sharedPreferences, "bases_binary_size");
		
		SharedPreferenceChanged(sharedPreferences, "bases_binary_grouping");
		
		SharedPreferenceChanged(sharedPreferences, "bases_octal_size");
		
		SharedPreferenceChanged(sharedPreferences, "bases_octal_grouping");
		
		SharedPreferenceChanged(sharedPreferences, "bases_hex_size");
		
		SharedPreferenceChanged(sharedPreferences, "bases_hex_grouping");
		
		SharedPreferenceChanged(sharedPreferences, "bases_display_leading_zeros");
		
		SharedPreferenceChanged(sharedPreferences, "calculator_angle_unit");
		
		SharedPreferenceChanged(sharedPreferences, "calculator_complex_numbers_mode");
		
		SharedPreferenceChanged(sharedPreferences, "calculator_automatic_calculation_mode");
		
		SharedPreferenceChanged(sharedPreferences, "calculator_parentheses_autocomplete");
		
		SharedPreferenceChanged(sharedPreferences, "calculator_parentheses_highlight_mode");
		
		SharedPreferenceChanged(sharedPreferences, "calculator_auto_release_hyp_button");
		
		SharedPreferenceChanged(sharedPreferences, "calculator_keep_display_history_on_startup");
		
		SharedPreferenceChanged(sharedPreferences, "calculator_shutdown_button_off_behaviour");
		
		SharedPreferenceChanged(sharedPreferences, "calculator_close_dialogs_click_outside");
		
		SharedPreferenceChanged(sharedPreferences, "calculator_constants_scientific_notation");
		
		SharedPreferenceChanged(sharedPreferences, "keyboard_sound_feedback2");
		
		SharedPreferenceChanged(sharedPreferences, "keyboard_vibration_feedback");
		
		SharedPreferenceChanged(sharedPreferences, "long_press_duration");
		
		SharedPreferenceChanged(sharedPreferences, "keyboard_vibration_duration2");
		
		SharedPreferenceChanged(sharedPreferences, "keyboard_division_sign");
		
		// Set only after every call above has returned; if any of them throws, the flag stays
		// false.
		preferenceKeeperIsLoaded = true;
	}
}
