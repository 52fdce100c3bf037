/*
 * Holds the calculator's settings and shared display state as mutable static fields with built-in
 * defaults, which other code reads and writes directly. The static initializer runs
 * setMaxDecimalPoint once to derive three decimal format strings from
 * calculator_decimal_precision. If the precision changes, setMaxDecimalPoint must be called again,
 * or the getters keep returning the old formats. The color_scheme_ fields stay 0 until
 * initialize_color_variables resolves them from resources, and the adapters in this package read
 * them when building rows. Two lookup methods turn stored integer choices into a formula color
 * theme or a cursor drawable, with a fallback for unknown values.
 */
package com.prilerel.apps.ChampCalc.Preferences;

import android.content.Context;

import com.prilerel.apps.ChampCalc.Handlers.GraphicsHandler;
import com.prilerel.apps.ChampCalc.Math.BigDecimalMath.AngleUnit;
import com.prilerel.apps.ChampCalc.Math.BigNBase.BaseTypes;
import com.prilerel.apps.ChampCalc.Math.BigNBase.BasesNumberRepresentation;
import com.prilerel.apps.ChampCalc.Math.BigNBase.BigNBase;
import com.prilerel.apps.ChampCalc.Math.Helpers.General;
import com.prilerel.apps.ChampCalc.Models.NumberFormat;
import com.prilerel.apps.ChampCalc.R;
import com.prilerel.apps.ChampCalc.Services.Themes.ThemeData;
import com.prilerel.apps.ChampCalc.Services.Themes.Themes;

import java.math.MathContext;
import java.math.RoundingMode;

public class PreferencesKeeper
{
	// application data
	public static final String PREFERENCE_NAME_EXPRESSION_LIST = "FormulaMemoryHistory";
	public static final String PREFERENCE_NAME_DISPLAY_HISTORY = "EquationHistory";
	public static final String PREFERENCE_NAME_MEMORY_LIST = "MemoryHistory";
	public static final String PREFERENCE_NAME_STATISTICS_STACK = "StatisticsStack";
	public static final String PREFERENCE_NAME_PARAMETERS = "Parameters";
	public static final String PREFERENCE_NAME_CONSTANTS_RECENT = "ConstantsRecent";
	public static final String PREFERENCE_NAME_CONVERSIONS_RECENT = "ConversionsRecent";
	public static final String PREFERENCE_NAME_RESULT_HANDLER = "ResultHandler";
	public static final String PREFERENCE_NAME_POLAR_MODE = "PolarMode";
	public static final String PREFERENCE_NAME_BASE_MODE = "BaseMode";
    public static final String PREFERENCE_NAME_ANGLE_UNIT = "AngleUnit";
    public static final String PREFERENCE_MAIN_KEY = "calculatorMemory_ver3";
	//end of application data

	public static int appearance_custom_color_constants;
	/**
	 * Like the other appearance_custom_color_ fields, nothing in this class assigns it, so it
	 * holds the int default 0 unless set from outside; 0 as an Android color int is fully
	 * transparent.
	 */
	public static int appearance_custom_color_functions;
	public static int appearance_custom_color_numbers;
	public static int appearance_custom_color_operators;
	public static int appearance_custom_color_parentheses;
	public static int appearance_custom_color_postfix_operators;
	public static int appearance_custom_color_prefix_operators;
	public static int appearance_custom_color_variables;

	/**
	 * Shared precision for BigDecimal arithmetic: results are cut to 120 significant digits. A
	 * value lying exactly halfway between two candidates, such as a trailing 5 at the 121st digit,
	 * rounds to the candidate whose last digit is even.
	 */
	public static MathContext mainMathContext = new MathContext(120, RoundingMode.HALF_EVEN);

	public static String welcome_screen_key = "";
	public static int DEFAULT_FORMULA_TEXTSIZE = 25;
	public static int RESULT_FONTSIZE = 24;
	public static int ERROR_FONTSIZE = 22;
	/**
	 * Copied from RESULT_FONTSIZE once, at class initialization; a later change to RESULT_FONTSIZE
	 * does not carry over. The same holds for error_fontsize and for
	 * appearance_expression_textsize.
	 */
	public static int result_fontsize = RESULT_FONTSIZE;
	public static int error_fontsize = ERROR_FONTSIZE;

	public static BaseTypes baseType = BaseTypes.DEC;
	public static BaseTypes prevBaseType = BaseTypes.DEC;

	public static Themes appearance_themes = Themes.Professional_2;
	public static FormulaColorsTheme appearance_display_colors = FormulaColorsTheme.Normal;
	public static int appearance_expression_textsize = DEFAULT_FORMULA_TEXTSIZE;
	public static int appearance_display_background_colors = 0;
	public static int appearance_orientation_mode = 0;
	/**
	 * Read by getCursorID, which maps 1 to 16 to their own drawables and any other value,
	 * including this default 0, to cursor_type_0.
	 */
	public static int appearance_cursor_type = 0; //type 1, 2 , ...
	public static boolean appearance_screen_always_on = false;
	public static boolean appearance_full_screen = true;

	public static String calculator_thousand_separator = ",";
	public static String calculator_thousandth_separator = " ";
	public static String calculator_decimal_separator = ".";
	public static boolean calculator_repeated_vinculum = true;
	public static boolean format_indian_grouping_style = false;
	public static NumberFormat calculator_number_format = NumberFormat.Normal;
	/**
	 * setMaxDecimalPoint passes this to General when it builds decimalPointFormat and
	 * decimalPointFormatFixed; changing it alone does not change those strings.
	 */
	public static int calculator_decimal_precision = 20;
	public static boolean calculator_rounding_mode = false;
	public static boolean calculator_trailing_zeros = false;

	public static int calculator_exponential_notation_positive = 20;
	public static int calculator_exponential_notation_negative = 5;
	public static int calculator_exponential_notation_method = 0;

	public static int calculator_memory_history_size = 30;
	public static int calculator_equation_history_size = 30;
	public static String calculator_angle_unit = "Degrees";
	public static String calculator_complex_numbers_mode = "Rectangular";

	public static boolean calculator_automatic_calculation_mode = true;
	public static boolean calculator_parentheses_autocomplete = false;
	public static boolean calculator_parentheses_highlight_mode = true;
	public static boolean calculator_auto_release_hyp_button = true;
	public static boolean calculator_keep_display_history_on_startup = true;
	public static boolean calculator_shutdown_button_off_behaviour = false;
	public static boolean calculator_close_dialogs_click_outside = false;
	public static boolean calculator_constants_scientific_notation = true;

	public static boolean keyboard_sound_feedback2 = false;
	public static boolean keyboard_vibration_feedback = true;
	public static int long_press_duration = 800;
	public static int keyboard_vibration_duration2 = 0;
	public static int keyboard_division_sign = 0;


	public static BasesNumberRepresentation bases_number_representation = BasesNumberRepresentation.signed;
	public static int bases_binary_size = 1;
	public static int bases_binary_grouping = 1;
	public static int bases_octal_size = 1;
	public static int bases_octal_grouping = 1;
	public static int bases_hex_size = 2;
	public static int bases_hex_grouping = 1;
	public static boolean bases_display_leading_zeros = false;


    /** Theme data */
    public static ThemeData themeData = ThemeData.getTheme(appearance_themes);

    public static AngleUnit angleUnit = AngleUnit.DEG;
	/**
	 * These three start empty, then the static block below overwrites them. The block must stay
	 * after these declarations: an empty-string initializer placed after it would run later and
	 * wipe what setMaxDecimalPoint produced.
	 */
	private static String decimalPointFormat = "";
	private static String decimalPointFormatFixed = "";
	private static String decimalPointFormatFixedMaxPrec = "";

    public static boolean isActivityLoaded = false;
	public static boolean isProVersion = false;
	public static boolean useBigButtons = false;
    public static int MAX_EXPRESSIONS_IN_DIALOG = 99;

    public static int MAX_DECIMAL_REPETITION = 30;

    /**
     * Volatile, so a value stored by one thread is seen by others; null until some code assigns
     * it.
     */
    public static volatile BigNBase bigNBase = null;

	public static boolean isNightModeActive = false;


	/**
	 * Constant order matches ids 0 to 7 in getExpressionColorThemeByID. That switch is explicit,
	 * so a new constant needs its own case there, or its id falls back to Normal.
	 */
	public enum FormulaColorsTheme
	{
		Custom,
		Normal,
		Traditional,
		BlueNeon,
		Gray,
		BlackAll,
		GreenAll,
		BlueAll
	}

	/**
	 * Returns the string cached by the last setMaxDecimalPoint call rather than deriving it from
	 * the current precision.
	 */
	public static String getDecimalPointFormat()
	{
		return decimalPointFormat;
	}
	public static String getDecimalPointFormatFixed()
	{
		return decimalPointFormatFixed;
	}

	public static String getDecimalPointFormatFixedMaxPrec()
	{
		return decimalPointFormatFixedMaxPrec;
	}

	/**
	 * Rebuilds the cached format strings. The normal and fixed formats follow
	 * calculator_decimal_precision (20 by default); the max-precision one uses 100 digits whatever
	 * the setting.
	 */
	public static void setMaxDecimalPoint()
	{
		decimalPointFormat = General.getDecimalPointFormat(calculator_decimal_precision);
		decimalPointFormatFixed = General.getDecimalPointFormatFixed(calculator_decimal_precision);
		decimalPointFormatFixedMaxPrec = General.getDecimalPointFormat(100);
	}

	/**
	 * Runs once, when the class is first used, so the getters return formats for the default
	 * precision before any setting is loaded.
	 */
	static
	{
		setMaxDecimalPoint();
	}

	/**
	 * Maps ids 0 to 7 onto the constants in declaration order, for example 3 to BlueNeon; any
	 * other id, such as 8 or -1, leaves the initial Normal.
	 */
	public static FormulaColorsTheme getExpressionColorThemeByID(int id)
	{
		FormulaColorsTheme result = FormulaColorsTheme.Normal;

		switch (id)
		{
			case 0:
			{
				result = FormulaColorsTheme.Custom;
			}
			break;

			case 1:
			{
				result = FormulaColorsTheme.Normal;
			}
			break;

			case 2:
			{
				result = FormulaColorsTheme.Traditional;
			}
			break;

			case 3:
			{
				result = FormulaColorsTheme.BlueNeon;
			}
			break;

			case 4:
			{
				result = FormulaColorsTheme.Gray;
			}
			break;

			case 5:
			{
				result = FormulaColorsTheme.BlackAll;
			}
			break;

			case 6:
			{
				result = FormulaColorsTheme.GreenAll;
			}
			break;

			case 7:
			{
				result = FormulaColorsTheme.BlueAll;
			}
			break;
		}

		return result;
	}

	/**
	 * Reads appearance_cursor_type instead of taking an argument. Values 1 to 16 pick
	 * cursor_type_1 to cursor_type_16; 0, negatives and anything above 16 keep cursor_type_0.
	 */
	public static int getCursorID()
	{
		int cursorID = R.drawable.cursor_type_0;

		switch (appearance_cursor_type)
		{
			case 1:
			{
				cursorID = R.drawable.cursor_type_1;
			}
			break;

			case 2:
			{
				cursorID = R.drawable.cursor_type_2;
			}
			break;

			case 3:
			{
				cursorID = R.drawable.cursor_type_3;
			}
			break;

			case 4:
			{
				cursorID = R.drawable.cursor_type_4;
			}
			break;

			case 5:
			{
				cursorID = R.drawable.cursor_type_5;
			}
			break;

			case 6:
			{
				cursorID = R.drawable.cursor_type_6;
			}
			break;

			case 7:
			{
				cursorID = R.drawable.cursor_type_7;
			}
			break;

			case 8:
			{
				cursorID = R.drawable.cursor_type_8;
			}
			break;

			case 9:
			{
				cursorID = R.drawable.cursor_type_9;
			}
			break;

			case 10:
			{
				cursorID = R.drawable.cursor_type_10;
			}
			break;

			case 11:
			{
				cursorID = R.drawable.cursor_type_11;
			}
			break;

			case 12:
			{
				cursorID = R.drawable.cursor_type_12;
			}
			break;

			case 13:
			{
				cursorID = R.drawable.cursor_type_13;
			}
			break;

			case 14:
			{
				cursorID = R.drawable.cursor_type_14;
			}
			break;

			case 15:
			{
				cursorID = R.drawable.cursor_type_15;
			}
			break;

			case 16:
			{
				cursorID = R.drawable.cursor_type_16;
			}
			break;
		}

		return cursorID;
	}


	    /**
	     * All start at 0, a fully transparent color int, and stay so until
	     * initialize_color_variables runs with a Context; views built before that draw with these
	     * zero values.
	     */
	    public static int color_scheme_colorBodyBackground = 0;
        public static int color_scheme_displayColor1 = 0;
        public static int color_scheme_displayColor2 = 0;
        public static int color_scheme_textcolor_1 = 0;
        public static int color_scheme_textcolor_2 = 0;
        public static int color_scheme_textcolor_3 = 0;
        public static int color_scheme_textcolor_disable = 0;
        public static int color_scheme_card_backcolor = 0;
		public static int color_scheme_card_backcolor_2 = 0;
        public static int color_scheme_card_margins_backcolor = 0;
        public static int color_scheme_header_textcolor = 0;
    	public static int color_scheme_selection_color = 0;
        public static int color_scheme_selection_color_trans = 0;
    	public static int color_scheme_selection_textcolor = 0;
    	public static int color_scheme_button_2_backcolor = 0;
    	public static int color_scheme_button_1_backcolor = 0;
    	public static int color_scheme_textcolor_notation = 0;
    	public static int color_scheme_search_backcolor = 0;
    	public static int color_scheme_card_margins_textcolor = 0;
    	public static int color_scheme_textcolor_hightlight = 0;
    	public static int color_scheme_dialog_background = 0;

	/**
	 * Must be called, with a Context whose resources hold these colors, before the adapters bind
	 * rows. Each color is looked up in order and any exception is swallowed. A failure partway
	 * therefore leaves earlier fields updated and later ones at their previous values, with no
	 * sign to the caller.
	 */
	public static void initialize_color_variables(Context context)
	{
		try
		{
			color_scheme_colorBodyBackground = GraphicsHandler.getColorWrapper(context, R.color.colorBodyBackground);
			color_scheme_displayColor1 = GraphicsHandler.getColorWrapper(context, R.color.displayColor1);
			color_scheme_displayColor2 = GraphicsHandler.getColorWrapper(context, R.color.displayColor2);
			color_scheme_textcolor_1 = GraphicsHandler.getColorWrapper(context, R.color.textcolor_1);
			color_scheme_textcolor_2 = GraphicsHandler.getColorWrapper(context, R.color.textcolor_2);
			color_scheme_textcolor_3 = GraphicsHandler.getColorWrapper(context, R.color.textcolor_3);
			color_scheme_textcolor_disable = GraphicsHandler.getColorWrapper(context, R.color.textcolor_disable);
			color_scheme_card_backcolor = GraphicsHandler.getColorWrapper(context, R.color.card_backcolor);
			color_scheme_card_backcolor_2 = GraphicsHandler.getColorWrapper(context, R.color.card_backcolor_2);
			color_scheme_card_margins_backcolor = GraphicsHandler.getColorWrapper(context, R.color.card_margins_backcolor);
			color_scheme_header_textcolor = GraphicsHandler.getColorWrapper(context, R.color.header_textcolor);
			color_scheme_selection_color = GraphicsHandler.getColorWrapper(context, R.color.selection_color);
			color_scheme_selection_color_trans = GraphicsHandler.getColorWrapper(context, R.color.selection_color_trans);
			color_scheme_selection_textcolor = GraphicsHandler.getColorWrapper(context, R.color.selection_textcolor);
			color_scheme_button_2_backcolor = GraphicsHandler.getColorWrapper(context, R.color.button_2_backcolor);
			color_scheme_button_1_backcolor = GraphicsHandler.getColorWrapper(context, R.color.button_1_backcolor);
			color_scheme_textcolor_notation = GraphicsHandler.getColorWrapper(context, R.color.textcolor_notation);
			color_scheme_search_backcolor = GraphicsHandler.getColorWrapper(context, R.color.search_backcolor);
			color_scheme_card_margins_textcolor = GraphicsHandler.getColorWrapper(context, R.color.card_margins_textcolor);
			color_scheme_textcolor_hightlight = GraphicsHandler.getColorWrapper(context, R.color.textcolor_hightlight);
			color_scheme_dialog_background = GraphicsHandler.getColorWrapper(context, R.color.dialog_background);
		}
		catch (Exception ex)
		{
		}
	}
}
