package com.prilerel.apps.ChampCalc.Activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatTextView;
import com.prilerel.apps.ChampCalc.Fragments.BodySurfaceView;
import com.prilerel.apps.ChampCalc.Handlers.AppHandler;
import com.prilerel.apps.ChampCalc.Handlers.EquationHandler;
import com.prilerel.apps.ChampCalc.Handlers.GraphicsHandler;
import com.prilerel.apps.ChampCalc.Interfaces.SelectItemXOnListInterface;
import com.prilerel.apps.ChampCalc.Math.BigNBase.BaseSetting;
import com.prilerel.apps.ChampCalc.Math.BigNBase.BaseTypes;
import com.prilerel.apps.ChampCalc.Math.BigNBase.BasesHandler;
import com.prilerel.apps.ChampCalc.Math.Core.BigComplex;
import com.prilerel.apps.ChampCalc.Math.Core.BigComplexMath;
import com.prilerel.apps.ChampCalc.Math.Helpers.Formatting;
import com.prilerel.apps.ChampCalc.Models.DialogResultCommand;
import com.prilerel.apps.ChampCalc.Models.PopupItemsMode;
import com.prilerel.apps.ChampCalc.Models.VarData;
import com.prilerel.apps.ChampCalc.Preferences.MyPreferenceFragment;
import com.prilerel.apps.ChampCalc.Preferences.PreferencesKeeper;
import com.prilerel.apps.ChampCalc.R;
import com.prilerel.apps.ChampCalc.Services.GraphLib.ComplexRootsPlot;
import com.prilerel.apps.ChampCalc.Services.GraphLib.Graph;
import com.prilerel.apps.ChampCalc.Services.GraphLib.GraphView;
import java.math.BigInteger;
import java.util.List;

import org.apfloat.Apcomplex;

public class MainActivity extends Activity implements View.OnTouchListener {
	public static volatile Typeface tfSymbolsFont;
	public static volatile Typeface tfTextFont;
	
	public BodySurfaceView bodySurfaceView = null;
    
	private final Context context = this;	
		
	/**
	 * Refreshes the root-result views for the root at index root_selected[0]. root_selected and
	 * graph are one-element holders shared with the caller. Any exception is swallowed, so views
	 * already updated before a failure keep their new content.
	 */
	private void updateRootOnResultDialog(final GraphView graphView, final Graph[] graph, final AppCompatTextView text_roots_of, final AppCompatTextView textRoot, final AppCompatTextView btnMoreDigits_Roots, List<Apcomplex> listRealRoots, final int[] root_selected, boolean isPlotted) {
		 try {
			 // The counter is 1-based: index 0 of 3 roots shows "1  of  3". With an empty list
			 // this still runs, and the get below throws into the catch.
			 String text_selected = (root_selected[0] + 1) + "  of  " + listRealRoots.size();
			 
			 
			 text_roots_of.setText(text_selected);
			 
			 BigComplex c0 = new BigComplex(listRealRoots.get(root_selected[0]).real(), listRealRoots.get(root_selected[0]).imag());
			 c0 = BigComplexMath.toFixedRoundingIssue(c0, 0, false);
			 
			// The 100-digit form is kept in the button's tag and shown only on demand. The -1 form
			// is what appears first.
			final Spanned frmtDigitMore = Formatting.getFinalFormattedValue(c0, 100, false, false, null, BaseTypes.DEC, PreferencesKeeper.angleUnit, null, false);
			btnMoreDigits_Roots.setTag(frmtDigitMore);
			final Spanned frmtDigitL = Formatting.getFinalFormattedValue(c0, -1, false, false, null, BaseTypes.DEC, PreferencesKeeper.angleUnit, null, false);
			textRoot.setText(frmtDigitL);
			
			// The button appears only when the long form adds characters. Equal length means there
			// is nothing more to reveal.
			if (((Spanned) btnMoreDigits_Roots.getTag()).length() > frmtDigitL.length())
				btnMoreDigits_Roots.setVisibility(View.VISIBLE);
			else 
				btnMoreDigits_Roots.setVisibility(View.GONE);
		
			// The listener reads the tag at click time, so it shows whatever the latest call
			// stored.
			btnMoreDigits_Roots.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					// Hidden after one use, since the full form is now on screen.
					btnMoreDigits_Roots.setVisibility(View.GONE);
					final Spanned frmtDigitMore = ((Spanned)btnMoreDigits_Roots.getTag());
					textRoot.setText(frmtDigitMore);
				}
			});
			// The plot is rebuilt from the whole list so the selected root is drawn among the
			// others.
			if (isPlotted) {
				graph[0] = ComplexRootsPlot.CreateComplexRootsPlot(context, listRealRoots.get(root_selected[0]), listRealRoots);
				graphView.setGraph(graph[0]);
			}
		}
		catch (final Exception ignored) {}
	}
        
	/**
	 * Opens the base-n dialog showing one value in DEC, BIN, OCT and HEX. A non-null
	 * value_from_selected_dialog is the raw value from a BIN, OCT or HEX entry. Otherwise result4
	 * is used.
	 */
	public void openBasesResultDialog(final BigInteger value_from_selected_dialog, final BigInteger result4, final BaseTypes base_selected) {
    	
    	// One-element arrays let the popup listeners, created before the rows are filled, see the
    	// values written later. A null entry means that row failed, and its popup does nothing.
    	final String[] 	output_DEC = {null},
    					output_BIN = {null},
    					output_OCT = {null}, 
    					output_HEX = {null};
    	
    	BigInteger value = null;
		final String hexColor = GraphicsHandler.getHexColor(PreferencesKeeper.color_scheme_textcolor_3, false);

    	if (value_from_selected_dialog != null) {
    		// A raw entry must be non-negative and must name a non-decimal base. Either violation
    		// aborts before any dialog is built.
    		if (value_from_selected_dialog.signum() == -1 || base_selected == BaseTypes.DEC) {
        		AppHandler.notifyMessage(context, "Conversion error!");
        		return;
        	}
        	try {
        		// Interprets the raw value under the selected base's settings. A failure is
        		// reported as that base's overflow and aborts.
        		value = PreferencesKeeper.bigNBase.Base(base_selected).signedToNegative(value_from_selected_dialog, true);
    		} catch (final Exception _e) {
    			AppHandler.notifyMessage(context, BasesHandler.getOVERFLOW_EXCEPTION(base_selected));
    			return;
    		}
    	} else {
    		value = result4;
    	}
    	// In DEC mode a null result4 cannot be shown, so abort.
    	if (base_selected == BaseTypes.DEC && value == null) {
    		AppHandler.notifyMessage(context, "Conversion error!");
    		return;
    	}

		final Dialog dialog = new Dialog(this);
    	final View layout = GraphicsHandler.InitDialog(dialog, this, "Base-n conversions", R.layout.result_layout_bases, bodySurfaceView.getTop(), GraphicsHandler.dpToPx(-3), 0);

    	final AppCompatTextView text_decimal = layout.findViewById(R.id.text_decimal);
    	final AppCompatTextView text_binary = layout.findViewById(R.id.text_binary);
    	final AppCompatTextView text_octal = layout.findViewById(R.id.text_octal);
    	final AppCompatTextView text_hexadecimal = layout.findViewById(R.id.text_hexadecimal);
    	final ImageButton popupMenu_dec = layout.findViewById(R.id.popup_menu_dec);
    	popupMenu_dec.setFocusable(false);
    	final ImageButton popupMenu_bin = layout.findViewById(R.id.popup_menu_bin);
    	popupMenu_bin.setFocusable(false);
    	final ImageButton popupMenu_oct = layout.findViewById(R.id.popup_menu_oct);
    	popupMenu_oct.setFocusable(false);
    	final ImageButton popupMenu_hex = layout.findViewById(R.id.popup_menu_hex);
    	popupMenu_hex.setFocusable(false);

		// Shared by all four popups. It acts only on VarData items whose baseType is one of the
		// four bases.
		final SelectItemXOnListInterface listener = new SelectItemXOnListInterface() {
			@Override
			public void OnItemSelected(final Object selectedObject, final DialogResultCommand menuItemName) {
				if (selectedObject == null)
					return;
				
				// Exact class match, so subclasses of VarData are ignored too.
				if (!selectedObject.getClass().equals(VarData.class))
					return;
				
				final VarData varData = (VarData) selectedObject;
				
				final AppCompatTextView textViewOfValue;
				
				switch (varData.baseType) {
					case DEC: textViewOfValue = text_decimal; break;
					case BIN: textViewOfValue = text_binary; break;
					case OCT: textViewOfValue = text_octal; break;
					case HEX: textViewOfValue = text_hexadecimal; break;
					default:
						return;
				}
				
				switch (menuItemName) {
					case selected:
						try {
							SelectBase(varData.baseType, false, false);
							PreferencesKeeper.prevBaseType = varData.baseType;
							// Text is taken from the row as displayed, with formatting stripped,
							// then rebuilt as calculator input in that base.
							final String getValue = EquationHandler.toCalculatorDisplayString(Formatting.removeFormatting(textViewOfValue.getText().toString()), true, true, varData.baseType);
							if (getValue != null && !getValue.isEmpty()) {
								KeyPressed(2000,false);
								addItemToDisplay(getValue);
							}
							// Dismissed only when the transfer completes. An exception leaves the
							// dialog open.
							dialog.dismiss();
						} catch (final Exception _e) {}
						break;
						
					case setVar:
						openSetInVarDialog(varData);
						break;
					case setMem:
						storeValueInMemory(varData.value, false, varData.baseType, "Data");
						break;
						
					default:
						break;
				}
			}
		};
    	
    	popupMenu_dec.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				try {
					if (output_DEC[0] == null) { return; }
					final VarData varData = new VarData(null, output_DEC[0], false, PreferencesKeeper.angleUnit, BaseTypes.DEC);
					AppHandler.showPopupMenu(v, text_decimal.getText().toString(), varData, true, true, PopupItemsMode.all, listener);
				} catch (final Exception ignored) {}
    		}
    	});
    	
    	popupMenu_bin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				try {
					if (output_BIN[0] == null) { return; }
					final VarData varData = new VarData(null, output_BIN[0], false, PreferencesKeeper.angleUnit, BaseTypes.BIN);
					AppHandler.showPopupMenu(v, text_binary.getText().toString(), varData, true, true, PopupItemsMode.all, listener);
				} catch (final Exception ignored) {}
    		}
    	});

    	popupMenu_oct.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				try {
					if (output_OCT[0] == null) { return; }
					final VarData varData = new VarData(null, output_OCT[0], false, PreferencesKeeper.angleUnit, BaseTypes.OCT);
					AppHandler.showPopupMenu(v, text_octal.getText().toString(), varData, true, true, PopupItemsMode.all, listener);
				} catch (final Exception ignored) {}
    		}
    	});
    	
    	popupMenu_hex.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				try {
					if (output_HEX[0] == null) { return; }
					final VarData varData = new VarData(null, output_HEX[0], false, PreferencesKeeper.angleUnit, BaseTypes.HEX);
					AppHandler.showPopupMenu(v, text_hexadecimal.getText().toString(), varData, true, true, PopupItemsMode.all, listener);
				} catch (final Exception ignored) {}
    		}
    	});
    	
    	// Each title gets its base's bit width and signedness appended in a smaller, coloured
    	// font. A failure here leaves the plain titles.
    	try {
			final AppCompatTextView title_bin = layout.findViewById(R.id.title_binary);
			title_bin.setText(GraphicsHandler.fromHtml("<b>" + title_bin.getText().toString() + "</b><font color=\"" + "#" + hexColor + "\">&nbsp;&nbsp;<small>" + PreferencesKeeper.bigNBase.Base(BaseTypes.BIN).getBitSizeX() + "-bits " + PreferencesKeeper.bases_number_representation.getSignedness() + "</small></font>"));

			final AppCompatTextView title_oct = layout.findViewById(R.id.title_octal);
			title_oct.setText(GraphicsHandler.fromHtml("<b>" + title_oct.getText().toString() + "</b><font color=\"" + "#" + hexColor + "\">&nbsp;&nbsp;<small>" + PreferencesKeeper.bigNBase.Base(BaseTypes.OCT).getBitSizeX() + "-bits " + PreferencesKeeper.bases_number_representation.getSignedness() + "</small></font>"));

			final AppCompatTextView title_hex = layout.findViewById(R.id.title_hexadecimal);
			title_hex.setText(GraphicsHandler.fromHtml("<b>" + title_hex.getText().toString() + "</b><font color=\"" + "#" + hexColor + "\">&nbsp;&nbsp;<small>" + PreferencesKeeper.bigNBase.Base(BaseTypes.HEX).getBitSizeX() + "-bits " + PreferencesKeeper.bases_number_representation.getSignedness() + "</small></font>"));

		} catch (final Exception ignored) {}

		// The help button is optional in the layout and is wired only when present.
		final ImageButton btnHelp = layout.findViewById(R.id.btnHelp);
		if (btnHelp != null) {
			btnHelp.setVisibility(View.VISIBLE);
			btnHelp.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View arg0) {
					MyPreferenceFragment.openHelpDialog(MainActivity.this.context, 14);
				}
			});
		}
    	
    	// These are the initial fonts. The decimal row moves to the symbols font once it formats,
    	// and stays on the text font on error.
    	text_decimal.setTypeface(tfTextFont);
    	text_binary.setTypeface(tfSymbolsFont);
    	text_octal.setTypeface(tfSymbolsFont);
    	text_hexadecimal.setTypeface(tfSymbolsFont);
    	

		// Each row below sits in its own try block. A failure greys out only that row, and the
		// other rows still fill in.
		try {
			final BaseSetting b = base_selected == BaseTypes.DEC ? null : PreferencesKeeper.bigNBase.Base(base_selected);
			final BigInteger newValue = base_selected == BaseTypes.DEC ? value : b.signedToNegative(value_from_selected_dialog, true);

			// The decimal row uses the signed value, the same conversion done above for non-DEC
			// input.
			final BigComplex c0 = new BigComplex(newValue.toString(), BaseTypes.DEC);
			output_DEC[0] = newValue.toString();


			Spanned frmt = GraphicsHandler.fromHtml(Formatting.getFinalFormattedValueAsText(c0, -1, true, true, null, BaseTypes.DEC, PreferencesKeeper.angleUnit, null, false));
			text_decimal.setTypeface(tfSymbolsFont);
			text_decimal.setText(frmt);

		} catch (final Exception e) {
			final String msg = e.getMessage() != null ? e.getMessage() : "";
			// error messages may carry a trailing '*' marker, which is not shown
			final String error = msg.charAt(msg.length() - 1) == '*' ? msg.substring(0, msg.length() - 1) : msg;
			
			// Error rows switch to the text font and colour 3 and disable their popup. The 0.5
			// alpha marks the popup as inactive.
			text_decimal.setTypeface(tfTextFont);
			text_decimal.setTextColor(PreferencesKeeper.color_scheme_textcolor_3);
			text_decimal.setText(error);
			popupMenu_dec.setEnabled(false);
			popupMenu_dec.setAlpha(0.5f);
		}
		
		try {
			final BigInteger bigInteg;
			// When HEX was the entry base, the raw dialog value is already the HEX pattern and is
			// used unchanged.
			if (base_selected == BaseTypes.HEX) {
				bigInteg = value_from_selected_dialog;
			} else {
				final BigInteger newValue = base_selected == BaseTypes.DEC ? value :
						PreferencesKeeper.bigNBase.Base(base_selected).signedToNegative(value_from_selected_dialog, true);
				
				// Other inputs are first checked against the HEX width. The '*'-prefixed message
				// is thrown only to reach the catch, which shows its own overflow text.
				if (PreferencesKeeper.bigNBase.Base(BaseTypes.HEX).isNumberOverflow(newValue, false))
					throw new ArithmeticException("*" + BasesHandler.getOVERFLOW_EXCEPTION(BaseTypes.HEX));

				// Turns the signed value into the unsigned pattern for the HEX width.
				bigInteg = PreferencesKeeper.bigNBase.Base(BaseTypes.HEX).negativeToSigned(newValue, BaseTypes.HEX);
			}
			
			// output_HEX keeps the pattern as a decimal string, not as hex digits.
			if (bigInteg != null)
				output_HEX[0] = bigInteg.toString();
			
			final String answer = PreferencesKeeper.bigNBase.getNBaseString(bigInteg, BaseTypes.HEX);
			if (answer == null)
				throw new ArithmeticException("error!");
			// Only HEX passes through replaceHexForDisplay before formatting. BIN and OCT format
			// the raw digit string.
			text_hexadecimal.setText(PreferencesKeeper.bigNBase.getFormattedResult(BaseTypes.HEX, PreferencesKeeper.bigNBase.replaceHexForDisplay(answer)));
		} catch (final Exception e) {
			// The caught exception is not used. Any failure in this row, including a null digit
			// string, is reported as HEX overflow.
			final String msg = BasesHandler.getOVERFLOW_EXCEPTION(BaseTypes.HEX);
			final String error = msg.charAt(msg.length() - 1) == '*' ? msg.substring(0, msg.length() - 1) : msg;
			
			text_hexadecimal.setTypeface(tfTextFont);
			text_hexadecimal.setTextColor(PreferencesKeeper.color_scheme_textcolor_3);
			text_hexadecimal.setText(error);
			popupMenu_hex.setEnabled(false);
			popupMenu_hex.setAlpha(0.5f);
		}
		
		// Same steps as the HEX row, using the BIN width and pattern.
		try {
			final BigInteger bigInteg;
			if (base_selected == BaseTypes.BIN) {
				bigInteg = value_from_selected_dialog;
			} else {
				final BigInteger newValue = base_selected == BaseTypes.DEC ? value :
						PreferencesKeeper.bigNBase.Base(base_selected).signedToNegative(value_from_selected_dialog, true);
							
				if (PreferencesKeeper.bigNBase.Base(BaseTypes.BIN).isNumberOverflow(newValue, false))
					throw new ArithmeticException("*" + BasesHandler.getOVERFLOW_EXCEPTION(BaseTypes.BIN));
				
				bigInteg = PreferencesKeeper.bigNBase.Base(BaseTypes.BIN).negativeToSigned(newValue, BaseTypes.BIN);
			}
			
			if (bigInteg != null)
				output_BIN[0] = bigInteg.toString();
			
			final String answer = PreferencesKeeper.bigNBase.getNBaseString(bigInteg, BaseTypes.BIN);
			if (answer == null)
				throw new ArithmeticException("error!");
			text_binary.setText(PreferencesKeeper.bigNBase.getFormattedResult(BaseTypes.BIN, answer));
		} catch (final Exception e) {
			final String msg = BasesHandler.getOVERFLOW_EXCEPTION(BaseTypes.BIN);
			final String error = msg.charAt(msg.length() - 1) == '*' ? msg.substring(0, msg.length() - 1) : msg;
			
			text_binary.setTypeface(tfTextFont);
			text_binary.setTextColor(PreferencesKeeper.color_scheme_textcolor_3);
			text_binary.setText(error);
			popupMenu_bin.setEnabled(false);
			popupMenu_bin.setAlpha(0.5f);
		}
		

		// Same steps as the HEX row, using the OCT width and pattern.
		try {
			final BigInteger bigInteg;
			if (base_selected == BaseTypes.OCT) {
				bigInteg = value_from_selected_dialog;
			} else {
				final BigInteger newValue = base_selected == BaseTypes.DEC ? value :
						PreferencesKeeper.bigNBase.Base(base_selected).signedToNegative(value_from_selected_dialog, true);

				if (PreferencesKeeper.bigNBase.Base(BaseTypes.OCT).isNumberOverflow(newValue, false))
					throw new ArithmeticException("*" + BasesHandler.getOVERFLOW_EXCEPTION(BaseTypes.OCT));

				bigInteg = PreferencesKeeper.bigNBase.Base(BaseTypes.OCT).negativeToSigned(newValue, BaseTypes.OCT);
			}
			
			if (bigInteg != null)
				output_OCT[0] = bigInteg.toString();
			
			final String answer = PreferencesKeeper.bigNBase.getNBaseString(bigInteg, BaseTypes.OCT);
			if (answer == null)
				throw new ArithmeticException("error!");
			text_octal.setText(PreferencesKeeper.bigNBase.getFormattedResult(BaseTypes.OCT, answer));
		} catch (final Exception e) {
			final String msg = BasesHandler.getOVERFLOW_EXCEPTION(BaseTypes.OCT);
			final String error = msg.charAt(msg.length() - 1) == '*' ? msg.substring(0, msg.length() - 1) : msg;
			
			text_octal.setTypeface(tfTextFont);
			text_octal.setTextColor(PreferencesKeeper.color_scheme_textcolor_3);
			text_octal.setText(error);
			popupMenu_oct.setEnabled(false);
			popupMenu_oct.setAlpha(0.5f);
		}

		// Shown only after every row has its text or error state.
		dialog.show();
    }
}
