package com.prilerel.apps.ChampCalc.Activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.Spannable;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.format.DateFormat;
import android.util.SparseArray;
import android.view.View;
import com.prilerel.apps.ChampCalc.Dialogs.StatisticsDialog;
import com.prilerel.apps.ChampCalc.Fragments.CustomEditText;
import com.prilerel.apps.ChampCalc.Handlers.EquationHandler;
import com.prilerel.apps.ChampCalc.Math.BigNBase.BaseTypes;
import com.prilerel.apps.ChampCalc.Math.Core.BigComplex;
import com.prilerel.apps.ChampCalc.Math.Core.BigComplexMath;
import com.prilerel.apps.ChampCalc.Math.Core.DecimalFormatType;
import com.prilerel.apps.ChampCalc.Math.Helpers.Formatting;
import com.prilerel.apps.ChampCalc.Math.Helpers.General;
import com.prilerel.apps.ChampCalc.Models.Constants.ConstData;
import com.prilerel.apps.ChampCalc.Models.Constants.InitializeConstants;
import com.prilerel.apps.ChampCalc.Models.SpecialCharacters;
import com.prilerel.apps.ChampCalc.Models.VarData;
import com.prilerel.apps.ChampCalc.Models.VarDataVal;
import com.prilerel.apps.ChampCalc.Preferences.Preferences;
import com.prilerel.apps.ChampCalc.Preferences.PreferencesKeeper;
import com.prilerel.apps.ChampCalc.R;
import com.prilerel.apps.ChampCalc.Services.Display.DisplayPanelView;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.apfloat.Apcomplex;
import org.apfloat.Apfloat;
import org.apfloat.ApfloatMath;
import org.apfloat.Apint;

public class MainActivity extends Activity implements View.OnTouchListener
{
	/*** public vars ***/
	public static        boolean            isPolar       = false;
	public static        Dialog             activeDialog  = null;
	public               DisplayPanelView   DisplayPanel  = null;
	public static volatile Typeface         tfSymbolsFont;
	public static volatile Typeface         tfTextFont;

	/*** private vars ***/
	private HashMap<String, List<ConstData>> constantsListDataChild;
	private List<String> constantsListDataHeader;
	/**
	 * The activity itself is the context used for dialogs and preferences.
	 */
	private final Context          context           = this;
	private       CustomEditText   editText          = null;
	private       boolean          isAppRestarted    = false;
	private volatile SparseArray<Timer> pressTimer   = null;
	ArrayList<VarData>          memoryList;
	ArrayList<VarDataVal>       varsList             = new ArrayList<>();
	/**
	 * constant values by name, together with whether the user may change them.
	 */
	private final Map<String, BigComplexBoolData> expressionVarsMap   = new HashMap<>();
	/**
	 * maps each special character to the name of its constant.
	 */
	private final Map<Character, String>          expressionVarsLink  = new HashMap<>();
	/**
	 * index of the error in the expression.
	 */
	private volatile int             errIndex          = -2;
	private          boolean         ConfigurationChanged = false;


	/*** Consts & Enums ***/
	private static class BigComplexBoolData
	{ // a value and whether the user may change it
		/**
		 * The holder is mutable, so a value stored in expressionVarsMap can be changed in place.
		 */
		public BigComplex value;
		public boolean    changeByUser;

		public BigComplexBoolData(BigComplex value, boolean changeByUser)
		{
			this.value = value;
			this.changeByUser = changeByUser;
		}
	}

	/**
	 * build the dictionary of constants and variables by their special characters.
	 */
	private void setConstantDictionary()
	{
		// Both maps are cleared first so the method can be called again, for example to rebuild
		// ANS from the current result.
		expressionVarsMap.clear();
		expressionVarsLink.clear();

		//added some default constants by default
		addConstantToDictionary("_pi", 'R', BigComplexMath.COMPLEX_CONST_PI,
				false);
		addConstantToDictionary("_i", '\u00b7', BigComplexMath.BIG_COMPLEX_IMAG_ONE,
				false);
		addConstantToDictionary("_e", '\u00b8', new BigComplex(
						BigComplexMath.COMPLEX_CONST_E),
				false);
		// On the first build DisplayPanel or its result handler may not exist yet, so ANS starts
		// at zero; on a rebuild it keeps the handler's current ANS.
		BigComplex ANS_start = (DisplayPanel != null && DisplayPanel.resultHandler != null && DisplayPanel.resultHandler
				.getANS() != null) ? DisplayPanel.resultHandler.getANS() : BigComplex.BIG_COMPLEX_ZERO;
		addConstantToDictionary("_ANS", '\u00b3', ANS_start,
				true);
		//special "rule" constants
		addConstantToDictionary("_MAX", '\u01a2', BigComplexMath.BIG_COMPLEX_ZERO,
				true);
		//special "rule" constants
		addConstantToDictionary("_BIT", '\u01a8', BigComplexMath.BIG_COMPLEX_ZERO,
				true);
		//added some empty(or partially) list constants (so it will be saved in dictionary)
		addConstantToDictionary("_a", '\u0530', BigComplexMath.BIG_COMPLEX_ZERO, true);
		addConstantToDictionary("_b", '\u0531', BigComplexMath.BIG_COMPLEX_ZERO, true);
		addConstantToDictionary("_c", '\u0532', BigComplexMath.BIG_COMPLEX_ZERO, true);
		addConstantToDictionary("_k1", '\u0527', BigComplexMath.BIG_COMPLEX_ZERO, true);
		addConstantToDictionary("_m1", '\u0529', BigComplexMath.BIG_COMPLEX_ZERO, true);
		addConstantToDictionary("_n", '\u0533', BigComplexMath.BIG_COMPLEX_ZERO, true);
		addConstantToDictionary("_r1", '\u0528', BigComplexMath.BIG_COMPLEX_ZERO, true);
		addConstantToDictionary("_x", '\u0534', BigComplexMath.BIG_COMPLEX_ZERO, true);
		addConstantToDictionary("_y", '\u0535', BigComplexMath.BIG_COMPLEX_ZERO, true);
		addConstantToDictionary("_z", '\u0536', BigComplexMath.BIG_COMPLEX_ZERO, true);
		addConstantToDictionary("_a2", '\u0520', BigComplexMath.BIG_COMPLEX_ZERO, true);
		addConstantToDictionary("_b2", '\u0521', BigComplexMath.BIG_COMPLEX_ZERO, true);
		addConstantToDictionary("_c2", '\u0522', BigComplexMath.BIG_COMPLEX_ZERO, true);
		addConstantToDictionary("_k2", '\u052a', BigComplexMath.BIG_COMPLEX_ZERO, true);
		addConstantToDictionary("_m2", '\u052c', BigComplexMath.BIG_COMPLEX_ZERO, true);
		addConstantToDictionary("_n2", '\u0523', BigComplexMath.BIG_COMPLEX_ZERO, true);
		addConstantToDictionary("_r2", '\u052b', BigComplexMath.BIG_COMPLEX_ZERO, true);
		addConstantToDictionary("_x2", '\u0524', BigComplexMath.BIG_COMPLEX_ZERO, true);
		addConstantToDictionary("_y2", '\u0525', BigComplexMath.BIG_COMPLEX_ZERO, true);
		addConstantToDictionary("_z2", '\u0526', BigComplexMath.BIG_COMPLEX_ZERO, true);

		//added some special constants whose values are looked up in the constants list
		addConstantToDictionary("_a01", '\u0100', null, false);
		addConstantToDictionary("_a02", '\u0101', null, false);
		addConstantToDictionary("_a03", '\u0102', null, false);
		addConstantToDictionary("_a04", '\u0103', null, false);
		addConstantToDictionary("_a05", '\u0104', null, false);
		addConstantToDictionary("_a06", '\u0105', null, false);
		addConstantToDictionary("_a07", '\u0106', null, false);
		addConstantToDictionary("_a08", '\u0107', null, false);

		addConstantToDictionary("_b01", '\u0120', null, false);
		addConstantToDictionary("_b02", '\u0121', null, false);
		addConstantToDictionary("_b03", '\u0122', null, false);
		addConstantToDictionary("_b04", '\u0123', null, false);
		addConstantToDictionary("_b05", '\u0124', null, false);
		addConstantToDictionary("_b06", '\u0125', null, false);
		addConstantToDictionary("_b07", '\u0126', null, false);
		addConstantToDictionary("_b08", '\u0127', null, false);
		addConstantToDictionary("_b09", '\u0128', null, false);

		addConstantToDictionary("_c01", '\u0140', null, false);
		addConstantToDictionary("_c02", '\u0141', null, false);
		addConstantToDictionary("_c03", '\u0142', null, false);
		addConstantToDictionary("_c04", '\u0143', null, false);
		addConstantToDictionary("_c05", '\u0144', null, false);
		addConstantToDictionary("_c06", '\u0145', null, false);
		addConstantToDictionary("_c07", '\u0146', null, false);
		addConstantToDictionary("_c08", '\u0147', null, false);
		addConstantToDictionary("_c09", '\u0148', null, false);
		addConstantToDictionary("_c10", '\u0149', null, false);
		addConstantToDictionary("_c11", '\u014a', null, false);
		addConstantToDictionary("_c12", '\u014b', null, false);

		addConstantToDictionary("_d01", '\u0170', null, false);
		addConstantToDictionary("_d02", '\u0171', null, false);
		addConstantToDictionary("_d03", '\u0172', null, false);
		addConstantToDictionary("_d04", '\u0173', null, false);
		addConstantToDictionary("_d05", '\u0174', null, false);
		addConstantToDictionary("_d06", '\u0175', null, false);
		addConstantToDictionary("_d07", '\u0177', null, false);
		addConstantToDictionary("_d08", '\u0178', null, false);

		addConstantToDictionary("_e01", SpecialCharacters.CONST_GRAVITY_ACCELERATION, null, false);
	}

	/**
	 * add the constant to dictionary.
	 *
	 * @param variable  name of the constant.
	 * @param matchName special character that stands for the constant.
	 * @param value     value of the constant, or null to look it up in the constants list.
	 * @param byUser    this constant gets updated by the user interface.
	 */
	private void addConstantToDictionary(String variable, Character matchName, BigComplex value, boolean byUser)
	{
		if (matchName == null) return;

		// Any exception, such as a looked-up value that fails to parse, skips the constant
		// entirely. Both puts come after the value is ready, so the name map and the character map
		// always stay in step.
		try
		{
			if (value == null)
			{ //auto-detect special constants
				// A null value is looked up by its character in the constants list, so
				// constantsListDataHeader and constantsListDataChild should be filled before
				// setConstantDictionary runs.
				String val = InitializeConstants.getNotationValue(matchName, constantsListDataHeader, constantsListDataChild);
				value = new BigComplex(val, BaseTypes.DEC);
			}

			// A repeated name replaces the earlier entry, and a repeated character is relinked to
			// the latest name.
			expressionVarsMap.put(variable, new BigComplexBoolData(value, byUser));
			expressionVarsLink.put(matchName, variable);
		}
		catch (Exception e)
		{
		}
	}
	
	public void clearVars()
	{
		for (int i = 0; i < varsList.size(); i++)
		{
			VarData vd      = varsList.get(i).getVarData();
			// The text, view flags and base are reset together with the numeric value so that both
			// describe zero.
			vd.value = "0";
			vd.polarView = false;
			vd.baseType = BaseTypes.DEC;
			varsList.set(i, new VarDataVal(vd, BigComplex.BIG_COMPLEX_ZERO));
		}
	}

	public void randomVars()
	{
		for (int i = 0; i < varsList.size(); i++)
		{
			VarData vd      = varsList.get(i).getVarData();
			vd.baseType = PreferencesKeeper.baseType;
			Apint zero = Apcomplex.ZERO;
			Apfloat randomValue;

			if (PreferencesKeeper.baseType == BaseTypes.DEC)
			{
				// Precision is capped at 18, and ApfloatMath.round counts significant digits.
				// Example: with precision 4, a random 0.735192... becomes 0.7352.
				int precision = Math.min(PreferencesKeeper.calculator_decimal_precision, 18);
				randomValue = ApfloatMath.round(new Apfloat(Math.random(), 100L), precision, RoundingMode.HALF_UP);

				// Passing true asks Apfloat for its plain notation instead of exponent form.
				vd.value = randomValue.toString(true);
				vd.polarView = false;
			}
			else
			{
				// For non-decimal bases the random value comes from that base's rnd(). vd.baseType
				// is already set to the current base.
				randomValue = new Apfloat(PreferencesKeeper.bigNBase.Base(PreferencesKeeper.baseType).rnd());
				vd.value = randomValue.toString(true);
				vd.polarView = false;
			}
			varsList.set(i, new VarDataVal(vd, new BigComplex(randomValue)));
		}
	}

	public void openStatisticsDialog()
	{
		final StatisticsDialog dlg = new StatisticsDialog(context);
		activeDialog = dlg;
		//set the top dialog window according to the display bottom
		dlg._top_window_location = DisplayPanel.getBottomPanelRect().bottom;
		BigComplex result = DisplayPanel.resultHandler.isFinalResult ?
				DisplayPanel.resultHandler.getResult() :
				DisplayPanel.resultHandler.getNotFinalResult();
		// The dialog gets the current result only when there is no error and the result is
		// non-null and real, and only if General.ScaleExceededOf does not report it beyond 9999.
		// Otherwise calcResult is null.
		dlg.calcResult = !DisplayPanel.resultHandler.isError() && result != null && result.isReal()
				&& !General.ScaleExceededOf(result.re(), 9999L) ? result.re() : null;
		dlg.setOnDialogClosedListener(new StatisticsDialog.OnDialogClosedListener()
		{
			@Override
			public void onEvent()
			{
				// Closing without a selection does nothing.
				if (dlg.selectedValue == null) return;

				switch (dlg.selectedCommand)
				{
					case selected:               //add to display
						String s2 = EquationHandler.toCalculatorDisplayString(dlg.selectedValue, false, true,
								BaseTypes.DEC);
						if (s2 != null && !s2.isEmpty())
						{
							//add to display
							addItemToDisplay(s2);
							//highlight parentheses
							EquationHandler.selectParenthesesByCursor(editText, editText.getSelectionStart(), errIndex, false);
							// The dialog is dismissed only after non-empty text is inserted. For
							// setMem and setVar it stays open and activeDialog still refers to it.
							activeDialog = null;
							dlg.dismiss();
						}
						break;

					case setMem: //store data in memory list
						storeValueInMemory(dlg.selectedValue, false, BaseTypes.DEC, "Data");
						break;

					case setVar: //store data in variable
						VarData vd = new VarData(null, dlg.selectedValue, false, PreferencesKeeper.angleUnit, BaseTypes.DEC);
						openSetInVarDialog(vd);
						break;

					default:
						break;
				}
			}
		});
		dlg.show();
	}

	private void CheckAndFitCalculatorMemory()
	{
		if (memoryList != null && memoryList.size() > PreferencesKeeper.calculator_memory_history_size)
		{
			// This removes from the end so the lower indices stay valid, and it keeps the first
			// entries. Example: with 12 entries and a limit of 10, indices 11 and 10 are removed.
			// A limit of 0 empties the list.
			for (int i = memoryList.size() - 1; i >= PreferencesKeeper.calculator_memory_history_size; i--)
			{
				memoryList.remove(i);
			}
		}
	}


	/**
	 * save all the necessary data for restoration on the activity restart
	 */
	private void saveBeforeSendToBackground()
	{
		try
		{
			// The expression is kept only if the history setting is on, or on a restart or
			// configuration change. Otherwise an empty display is stored with error index -2, the
			// same value errIndex starts with, and cursor 0.
			if (editText != null && editText.getText() != null && (PreferencesKeeper.calculator_keep_display_history_on_startup ||
					isAppRestarted || ConfigurationChanged))
			{
				String str = EquationHandler.ReplaceCharsForExpression(editText.getText().toString());

				// The third argument flags an empty expression.
				DisplayPanel.resultHandler.storeData(PreferencesKeeper.baseType, str, (str.length() == 0), errIndex, editText.getSelectionStart());
			}
			else
			{
				DisplayPanel.resultHandler.storeData(PreferencesKeeper.baseType, null, true, -2, 0);
			}

			// Modes are stored as strings, with polar mode as "1" or "0". If an earlier step
			// throws, these writes are skipped silently.
			Preferences.storeData(context, "AngleUnit", PreferencesKeeper.angleUnit.toString());
			Preferences.storeData(context, "BaseMode", PreferencesKeeper.baseType.toString());
			Preferences.storeData(context, "PolarMode", (isPolar ? "1" : "0"));
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * make an internal "screenshot" of the expression, the result and the parameters
	 *
	 * @return bitmap of the form
	 */
	public Bitmap screenShot()
	{
		try
		{
			int padding = 10;
			//create a bitmap for the form
			Bitmap b = Bitmap.createBitmap(640, 1200, Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(b);

			//paint all form background
			b.eraseColor(0xFFFFFFFF);

			//some basic ui paints settings
			Paint textPaint = new Paint();
			textPaint.setColor(0xFF000000);
			textPaint.setTypeface(tfSymbolsFont);
			textPaint.setTextSize(24);
			textPaint.setTextSize(24);
			textPaint.setAntiAlias(true);

			Paint titlePaint = new Paint();
			titlePaint.setColor(0xFF637F90);
			titlePaint.setTypeface(tfTextFont);
			titlePaint.setFakeBoldText(true);
			titlePaint.setTextSize(18);
			titlePaint.setAntiAlias(true);

			Paint linePaint = new Paint();
			linePaint.setColor(0xFFC4D3DC);
			linePaint.setAntiAlias(true);



			//for big texts
			TextPaint bigPaint = new TextPaint();
			bigPaint.setTypeface(tfSymbolsFont);
			bigPaint.setColor(0xFF000000);
			bigPaint.setTextSize(24);
			bigPaint.setAntiAlias(true);


			//draw expression form
			int currentHeight = padding + padding;

			c.drawText("Expression:", 0 + 3, currentHeight, titlePaint);
			currentHeight += 20;
			String s = editText != null && editText.getText() != null ? editText.getText().toString() : "";
			//NOT SUITABLE FOR DISPLAY:
			s = s.replace("=", "");
			Spannable sp = EquationHandler.getSpannableForDisplay(context, s, false);
			// The wrap width is 640 - 2*10 = 620 pixels.
			StaticLayout staticLayout = new StaticLayout(sp, bigPaint, c.getWidth() - padding * 2,
					Layout.Alignment.ALIGN_NORMAL, 1.0f, 1.0f, true);

			c.save();
			c.translate(padding, currentHeight);
			staticLayout.draw(c);
			c.restore();

			// Each block advances by its layout height plus a 30-pixel gap.
			currentHeight += staticLayout.getHeight() + padding * 3;
			//draw separators
			c.drawLine(0, currentHeight, b.getWidth(), currentHeight, linePaint);


			//draw result form
			currentHeight += padding * 3;
			c.drawText("Result:", 0 + 3, currentHeight, titlePaint);
			currentHeight += padding * 2;

			String resultText;
			if (!DisplayPanel.resultHandler.isError())
			{
				resultText = DisplayPanel.resultHandler.isFinalResult ?
						DisplayPanel.resultHandler.getDisplayedString() :
						DisplayPanel.resultHandler.getNotFinalDisplayedString();
			}
			else
			{
				resultText = DisplayPanel.resultHandler.getError();
				bigPaint.setTypeface(tfTextFont);
			}
			staticLayout = new StaticLayout(resultText, bigPaint, c.getWidth() - padding * 2,
					Layout.Alignment.ALIGN_NORMAL, 1.0f, 1.0f, true);

			c.save();
			c.translate(padding, currentHeight);
			staticLayout.draw(c);
			c.restore();

			currentHeight += staticLayout.getHeight() + padding * 3;
			//draw separators
			c.drawLine(0, currentHeight, b.getWidth(), currentHeight, linePaint);




			//draw parameters ans + vars
			currentHeight += padding * 4;
			c.drawText("Parameters:", 0 + 3, currentHeight, titlePaint);
			currentHeight += padding + padding * 3;

			textPaint.setTextSize(18);

			textPaint.setTypeface(tfTextFont);
			if (PreferencesKeeper.baseType == BaseTypes.DEC)
			{
				c.drawText("Angular unit: " + PreferencesKeeper.angleUnit.toString(), padding, currentHeight, textPaint);
			}
			else
			{
				c.drawText("Numeric base: " + PreferencesKeeper.baseType.toString() + "  " +
								String.valueOf(PreferencesKeeper.bigNBase.Base(PreferencesKeeper.baseType).getBitSizeX()) + "bits  " +
								PreferencesKeeper.bases_number_representation.getSignedness(),
						padding, currentHeight, textPaint);
			}

			bigPaint.setTextSize(18);
			BigComplex prevAns;

			//write ANS
			if (s.contains(String.valueOf('\u00b3')) && DisplayPanel.resultHandler.getPrevANS() != null)
			{
				currentHeight += padding * 3;

				// After a final result the value is read from getPrevANS(), otherwise from
				// getANS().
				prevAns = DisplayPanel.resultHandler.isFinalResult ?
						DisplayPanel.resultHandler.getPrevANS() :
						DisplayPanel.resultHandler.getANS();

				String ans = prevAns.toString(DecimalFormatType.native_number);

				VarData vd = new VarData(null, ans, false, prevAns.angleUnit, PreferencesKeeper.baseType);
				Spanned varS = Formatting.getFinalFormattedValueToString(vd);



				textPaint.setTypeface(tfTextFont);
				float valLeft = textPaint.measureText("ANS = ") + padding * 0.8f;
				//draw name
				c.drawText("ANS = ", padding, currentHeight, textPaint);

				//convert value to display
				bigPaint.setTypeface(vd.baseType == BaseTypes.DEC ? tfSymbolsFont : tfTextFont);
				staticLayout = new StaticLayout(varS, bigPaint, c.getWidth() - (padding * 2),
						Layout.Alignment.ALIGN_NORMAL, 1.0f, 1.0f, true);

				c.save();
				// The layout is shifted up so that its text lines up with the name drawn at
				// currentHeight. Example: a layout 26 pixels high starts 20 pixels above that
				// baseline.
				c.translate(padding + valLeft, currentHeight - (staticLayout.getHeight() - 6));
				staticLayout.draw(c);
				c.restore();


				currentHeight = currentHeight + staticLayout.getHeight() + 3;
			}


			//write Vars to form
			textPaint.setTypeface(tfSymbolsFont);
			if (varsList != null && varsList.size() > 0)
			{
				currentHeight += padding * 3;

				for (VarDataVal vd : varsList)
				{
					VarData vdd = vd.getVarData();
					//check if variable presents in the expression string
					if (s.contains(String.valueOf(vdd.symbol)))
					{
						//get final parsing data
						Spanned vs = Formatting.getFinalFormattedValueToString(vdd);
						//draw name
						bigPaint.setTypeface(tfSymbolsFont);
						String name = vdd.symbol + " = ";
						// The value starts 8 pixels right of the measured name.
						float valLeft = bigPaint.measureText(name) + padding * 0.8f;//shift value right of the name

						c.drawText(name, padding, currentHeight, bigPaint);

						//convert value to display
						bigPaint.setTypeface(vdd.baseType == BaseTypes.DEC ? tfSymbolsFont : tfTextFont);
						staticLayout = new StaticLayout(vs, bigPaint, c.getWidth() - (padding * 2),
								Layout.Alignment.ALIGN_NORMAL, 1.0f, 1.0f, true);


						c.save();
						c.translate(padding + valLeft, currentHeight - (staticLayout.getHeight() - 6));
						staticLayout.draw(c);
						c.restore();

						currentHeight = currentHeight + staticLayout.getHeight() + 3;
					}
				}
			}



			//draw footer with date
			currentHeight += padding * 1.5;
			Paint fillPaint = new Paint();
			fillPaint.setColor(0x80C4D3DC);
			fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
			//draw footer fill
			c.drawRect(0, currentHeight, b.getWidth(), currentHeight + padding * 3, fillPaint);

			textPaint.setTypeface(tfTextFont);
			textPaint.setColor(0xFF637F90);
			textPaint.setTextSize(14);
			String footer = this.getString(R.string.app_name);
			float fLeft = textPaint.measureText(footer);
			fLeft = c.getWidth() - fLeft - padding * 2;

			//draw application name
			c.drawText(footer, fLeft, currentHeight + padding * 1.7f, textPaint);

			// "hh" is the 12-hour clock and no AM/PM marker is added.
			footer = DateFormat.format("dd.MM.yyyy hh:mm:ss", new Date().getTime()).toString();
			//draw time
			c.drawText(footer, padding, currentHeight + padding * 1.7f, textPaint);


			//recreate bitmap according to "new" height
			int height = currentHeight + padding * 3;
			b = Bitmap.createBitmap(b, 0, 0, b.getWidth(), height);

			return b;
		}
		catch (Exception e)
		{
			// Callers receive null on any drawing or cropping failure.
			return null;
		}
	}


   /*** private functions ***/

	/**
	 * release all press timers if exists.
	 */
	private void ReleasePressTimers()
	{
		if (pressTimer != null)
		{
			for (int i = 0; i < pressTimer.size(); i++)
			{
				try
				{
					// Timer.purge() only drops cancelled tasks from the queue and does not stop
					// the timer. Each removal is guarded separately so one failure does not stop
					// the loop.
					if (pressTimer.get(i) != null) pressTimer.get(i).purge();
					pressTimer.removeAt(i);
				}
				catch (Exception ignored)
				{
					//just skip it
				}
			}
		}
	}

	/**
	 * remove some press timer if exists.
	 *
	 * @param pos key of the timer to be removed.
	 */
	private void RemovePressTimer(int pos)
	{
		try
		{
			// If pressTimer is null, the exception is swallowed and nothing happens.
			if (pressTimer.indexOfKey(pos) >= 0)
			{
				// The timer is cancelled before it is purged and then removed by key, so no
				// scheduled press action survives its removal.
				pressTimer.get(pos).cancel();
				pressTimer.get(pos).purge();
				pressTimer.remove(pos);
			}
		}
		catch (Exception ignored)
		{ //just skip it
		}
	}

	/**
	 * cancel some press timer if exists.
	 *
	 * @param pos key of the timer to be stopped.
	 */
	private void CancelPressTimer(int pos)
	{
		try
		{
			// Cancelling leaves the entry in pressTimer. RemovePressTimer is the call that also
			// removes it.
			if (pressTimer.indexOfKey(pos) >= 0) pressTimer.get(pos).cancel();
		}
		catch (Exception ignored)
		{ //just skip it
		}
	}
}
