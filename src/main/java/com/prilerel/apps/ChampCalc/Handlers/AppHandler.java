/*
 * Gathers static helpers used across the calculator: edition checks, status bar and soft keyboard
 * control, asset loading, toast and snackbar messages, and restarting the process. It also keeps
 * stored state in shape. Recent expression lists are filtered and capped, keys are made
 * base-specific, and CleanPreferences wipes the default preferences and each named store before an
 * optional restart. showPopupMenu builds a list item popup through createPopupMenuObject and
 * routes its clicks to the clipboard or to a caller's listener. Most helpers swallow exceptions
 * and fall back to a default value.
 */
package com.prilerel.apps.ChampCalc.Handlers;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.Spanned;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.jakewharton.processphoenix.ProcessPhoenix;
import com.prilerel.apps.ChampCalc.Interfaces.SelectItemXOnListInterface;
import com.prilerel.apps.ChampCalc.Math.BigNBase.BaseTypes;
import com.prilerel.apps.ChampCalc.Math.Core.DecimalFormatType;
import com.prilerel.apps.ChampCalc.Math.Core.Vinculum;
import com.prilerel.apps.ChampCalc.Math.Helpers.Formatting;
import com.prilerel.apps.ChampCalc.Models.Constants.ConstData;
import com.prilerel.apps.ChampCalc.Models.Conversions.ConvData;
import com.prilerel.apps.ChampCalc.Models.DialogResultCommand;
import com.prilerel.apps.ChampCalc.Models.PopupItemsMode;
import com.prilerel.apps.ChampCalc.Models.VarData;
import com.prilerel.apps.ChampCalc.Preferences.Preferences;
import com.prilerel.apps.ChampCalc.Preferences.PreferencesKeeper;
import com.prilerel.apps.ChampCalc.R;
import com.prilerel.apps.ChampCalc.Services.Display.ResultHandler;
import com.prilerel.apps.ChampCalc.Services.ScrollableView.ScrollableResultView;
import com.google.android.material.snackbar.Snackbar;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class AppHandler {
	/**
	 * True only for the paid edition, found by comparing the running package name with its fixed
	 * package id.
	 */
	public static boolean isProVersion(Context context) {
		return (context.getPackageName().equals("com.prilerel.apps.ChampCalc.pro"));
	}

	/**
	 * The paid edition gets an empty string; otherwise the string resource caption that marks
	 * paid-only features is returned.
	 */
	public static String getProNotice(Context context) {
		return isProVersion(context) ? "" : context.getString(R.string.pro_only_caption);
	}

	/**
	 * Wraps the notice in red superscript HTML after a non-breaking space; for the paid edition
	 * the tags enclose an empty string.
	 */
	public static Spanned getHtmlProNotice(Context context) {
		return Html.fromHtml("<font color='red'>&nbsp;<sup>" + getProNotice(context) + "</sup></font>");
	}

	/**
	 * The context must be an Activity; any other context fails the cast, the exception is
	 * swallowed and the status bar is left as it was.
	 */
	public static void HideStatusBar(Context context) {
		try {
			// Before Jelly Bean the window fullscreen flag is used; from Jelly Bean on, the decor
			// view's system UI visibility is set instead.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
				((Activity) context).getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
			} else {
				((Activity) context).getWindow().getDecorView()
						.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
			}
		} catch (Exception ignored) {
		}
	}

	/**
	 * Undoes HideStatusBar on both paths: it clears the window fullscreen flag and, from Jelly
	 * Bean on, resets system UI visibility to visible.
	 */
	public static void ShowStatusBar(Context context) {
		try {
			((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				((Activity) context).getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
			}
		} catch (Exception ignored) {
		}
	}

	/**
	 * Reads an asset fully into memory and decodes it as UTF-8; returns null when the asset is
	 * missing or any read fails.
	 */
	public static String loadTextFile(Context context, String filename) {
		InputStream is = null;
		try {
			// access the AssetManager for the app
			AssetManager assets = context.getAssets();
			// open the file for input
			is = assets.open(filename);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// Bytes are copied in 4096-byte chunks until read stops returning a positive count,
			// which happens at end of stream.
			byte[] buffer = new byte[4096];
			// initialize a variable to maintain the length of the bytes read
			int numread = 0;
			// write the data to a stream until the buffer is empty
			while ((numread = is.read(buffer)) > 0) {
				baos.write(buffer, 0, numread);
			}
			//gets the string value of the text file
			String content = new String(baos.toByteArray(), "UTF8");
			return content;
		} catch (Exception e) {
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (Exception ignored) {
				}
			}
		}
		return null;
	}

	/**
	 * Returns null, after printing the stack trace, when the package manager can't find this app's
	 * own package.
	 */
	public static PackageInfo getPackageInfo(Context context) {
		PackageInfo pInfo = null;
		try {
			pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return pInfo;
	}

	public static void notifyMessage(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}

	public static void notifySnackbarMessage(View view, String message) {
		if (view == null) return;
		try {
			Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
		} catch (Exception ignored) {

		}
	}

	/**
	 * viewId is the window token of the view whose keyboard should close; failures such as a
	 * missing service are ignored.
	 */
	public static void CloseSoftKeyboard(Context context, IBinder viewId) {
		try {
			InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(viewId, 0);
		} catch (Exception ignored) {

		}
	}

	public static void CloseSoftKeyboard(View view) {
		// Posting with a 1 ms delay runs the hide after the current UI work, using the view's
		// window token at that moment.
		view.postDelayed(new Runnable() {
			@Override
			public void run() {
				try {
					InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				} catch (Exception ignored) {

				}
			}
		}, 1);
	}

	/**
	 * ProcessPhoenix starts a fresh process for the app, then System.exit ends this one, so code
	 * after this call normally does not run.
	 */
	public static void restartApp(Activity activity, boolean callFromOnCreate) {
		try {
			// The restart flag is written before the rebirth so the new process can read it from
			// the default preferences.
			if (callFromOnCreate) {
				setRestartFlag(activity, "1");
			}
			ProcessPhoenix.triggerRebirth(activity);
			System.exit(0);
		} catch (Exception e) {
		}
	}

	/**
	 * Counts every '(' and ')' in the text and returns enough ')' to balance them: for "((2+3)"
	 * that is 2 - 1 = 1, giving ")". When ')' are as many as or more than '(', the result is
	 * empty.
	 */
	public static String getMissingRightParentheses(String text) {
		int countLeft = 0;
		int countRight = 0;
		for (int i = 0; i < text.length(); i++) {
			Character c = text.charAt(i);
			if (c.equals('(')) {
				countLeft++;
			}
			if (c.equals(')')) {
				countRight++;
			}
		}

		int missingLength = countLeft - countRight;
		StringBuilder sb = new StringBuilder("");
		if (missingLength > 0) {
			for (int i = 0; i < missingLength; i++) {
				sb.append(')');
			}
		}
		return sb.toString();
	}

	/**
	 * commit writes synchronously, which matters because restartApp exits the process right after
	 * calling this.
	 */
	public static void setRestartFlag(Activity activity, String value) {
		SharedPreferences.Editor pref = PreferenceManager.getDefaultSharedPreferences(activity).edit();
		pref.putString("restarted", value);
		pref.commit();
	}

	/**
	 * Null in gives null out; if validation throws, the original list comes back unfiltered rather
	 * than a partial result.
	 */
	public static ArrayList<String> RemoveIncorrectExpressions(ArrayList<String> expressions) {
		//remove all incorrect expression in data
		if (expressions == null)
			return null;

		ArrayList<String> filteredData = new ArrayList<>();
		try {
			for (int i = 0; i < expressions.size(); i++) {
				if (EquationHandler.isCalculatorValidDisplayString(expressions.get(i))) {
					filteredData.add(expressions.get(i));
				}
			}
		} catch (Exception ignored) {
			return expressions;
		}
		return filteredData;
	}

	/**
	 * Only the first limit entries are scanned; copies of the new expression are dropped and it
	 * goes in front, so the result can hold limit + 1 items. Example: [a, b, c] with b added and
	 * limit 2 gives [b, a]; with d added it gives [d, a, b].
	 */
	public static ArrayList<String> AddToRecentList(ArrayList<String> expressions, String expressionToAdd, int limit) {
		//adds the new expression to the top of the list and removes the repeating value
		if (expressions == null)
			return null;

		ArrayList<String> filteredData = new ArrayList<>();
		try {
			for (int i = 0; i < expressions.size() && i < limit; i++) {
				if (!expressions.get(i).equals(expressionToAdd)) {
					filteredData.add(expressions.get(i));
				}
			}

			filteredData.add(0, expressionToAdd);
		} catch (Exception ignored) {
			// On failure the input list is returned unchanged, without the new expression.
			return expressions;
		}
		return filteredData;
	}

	/**
	 * Empties one named private preferences store; errors are printed and not passed on.
	 */
	private static void CleanPreference(Activity activity, String name) {
		try {
			SharedPreferences sharMem;
			sharMem = activity.getSharedPreferences(name, Context.MODE_PRIVATE);
			if (sharMem != null)
				sharMem.edit().clear().commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void CleanPreferences(Activity activity, boolean restart) {
		try {
			PreferenceManager.getDefaultSharedPreferences(activity).edit().clear().commit();
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			// delete results
			CleanPreference(activity, "ResultHandler");
			// delete memory
			CleanPreference(activity, "MemoryHistory");
			CleanPreference(activity, "FormulaMemoryHistory");
			CleanPreference(activity, "FormulaMemoryHistory_HEX");
			CleanPreference(activity, "FormulaMemoryHistory_BIN");
			CleanPreference(activity, "FormulaMemoryHistory_OCT");
			// delete parameters
			CleanPreference(activity, "Parameters");
			// delete recent
			CleanPreference(activity, "EquationHistory");
			CleanPreference(activity, "EquationHistory_HEX");
			CleanPreference(activity, "EquationHistory_BIN");
			CleanPreference(activity, "EquationHistory_OCT");
			CleanPreference(activity, "StatisticsStack");
			CleanPreference(activity, "ConstantsRecent");
			CleanPreference(activity, "ConversionsRecent");
			CleanPreference(activity, "AngleUnit");
			CleanPreference(activity, "BaseMode");
			CleanPreference(activity, "calculatorMemory_ver3");


			// The restart flag is written after the default preferences were cleared above, so it
			// survives into the new process.
			if (restart) {
				restartApp(activity, true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Unless keep-history is set or isAppForced is true, deletes stored history for all four bases
	 * and the stored results, then empties the result handler and both displays. Null displays are
	 * skipped; an error ends the clearing silently.
	 */
	public static void CheckAndCleanRecentAndDisplayMemory(Context context, ResultHandler resultHandler, EditText txtDisplay, ScrollableResultView txtInformativeDisplay, boolean isAppForced) {
		try {
			if (!PreferencesKeeper.calculator_keep_display_history_on_startup && !isAppForced) {
				Preferences.storeData(context, "EquationHistory", null);
				Preferences.storeData(context, "EquationHistory_HEX", null);
				Preferences.storeData(context, "EquationHistory_BIN", null);
				Preferences.storeData(context, "EquationHistory_OCT", null);
				Preferences.storeData(context, "ResultHandler", null);

				resultHandler.ClearHistory();
				resultHandler._ClearDisplay();
				if (txtDisplay != null)
					txtDisplay.setText("");
				if (txtInformativeDisplay != null)
					txtInformativeDisplay.setExpression("");
			}
		} catch (Exception ignored) {

		}
	}

	/**
	 * Decimal mode uses the name as it is; any other base appends an underscore and the base
	 * type's string form, the shape of keys such as EquationHistory_HEX.
	 */
	public static String getExtDataName(String name) {
		return (PreferencesKeeper.baseType == BaseTypes.DEC ? name : name + "_" + PreferencesKeeper.baseType.toString());
	}

	/**
	 * Below Android N this always reports false.
	 */
	public static boolean isInMultiWindowMode(Activity activity) {
		boolean inMultiWindowMode = false;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			inMultiWindowMode = activity.isInMultiWindowMode();
		}
		return inMultiWindowMode;
	}

	/**
	 * Returns total RAM in GiB, or -1 before Jelly Bean or on any error.
	 */
	public static double getTotalDeviceRam(Activity activity) {
		try {
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
				return -1;
			}
			ActivityManager actManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
			ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
			actManager.getMemoryInfo(memInfo);
			long totalMemory = memInfo.totalMem;

			// 1073741824 is 2^30 bytes, so 4294967296 bytes gives 4.0.
			double totalMemoryInGB = (double) totalMemory / 1073741824.0;
			return totalMemoryInGB;
		} catch (Exception e) {

		}
		return -1;
	}

	/**
	 * Returns 5 for one manufacturer name, matched after lower-casing and trimming, and 20 for
	 * every other; a null argument throws.
	 */
	public static int getVibrationDefaultTimeAccordingToDevice(String manufacturer) {
		manufacturer = manufacturer.toLowerCase().trim();
		return (manufacturer.equals("samsung") ? 5 : 20);
	}

	/**
	 * dataDisplay is the shown text and objData the item behind it; either may be null, but clicks
	 * do nothing when both are. The menu is already on screen when this returns, because
	 * createPopupMenuObject shows it before the listener is attached.
	 */
	public static PopupMenu showPopupMenu(final View view, final String dataDisplay, final Object objData, final boolean dataInDisplayFormat,
	                                      final boolean copyAsNative, final PopupItemsMode mode, final SelectItemXOnListInterface onMenuItemClicked) {
		PopupMenu popUpMenu = createPopupMenuObject(view, mode);
		popUpMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener(){
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				// Returning false leaves the click unhandled when there is nothing to copy or
				// forward.
				if (objData == null && dataDisplay == null) return false;

				switch (item.getItemId()) {
					case R.id.popup_menu_clipboard:
						try {
							String strResult = null;
							// Clipboard text is chosen in this order: the raw display string when
							// copyAsNative is set; the display string converted for the clipboard
							// when it has no vinculum and is in display format; otherwise the
							// value held by objData.
							if (copyAsNative) {
								if (dataDisplay != null) {
									strResult = dataDisplay;
								}
							} else if (!Vinculum.containVinculum(dataDisplay) && dataInDisplayFormat) {
								if (dataDisplay != null) {
									strResult = EquationHandler.displayResultToClipboard(dataDisplay, true);
								}
							} else if (objData != null) {
								// Exact class comparison means subclasses of these types are not
								// matched, so they leave strResult null and get the failure toast.
								if (objData.getClass().equals(VarData.class)) {
									VarData currentVarData = (VarData) objData;
									strResult = currentVarData.value;
								} else if (objData.getClass().equals(ConstData.class)) {
									ConstData currentConstData = (ConstData) objData;
									strResult = currentConstData.value;
								} else if (objData.getClass().equals(ConvData.class)) {
									ConvData currentConvertor = (ConvData) objData;
									strResult = Formatting.getDecimalFormat(DecimalFormatType.native_number, currentConvertor.convertedValue, false);
								}
							}

							// A missing value and a failed clipboard write show the same failure
							// toast.
							if (strResult == null) {
								AppHandler.notifyMessage(view.getContext(), "The value cannot be copied!");
							} else {
								boolean copied = GraphicsHandler.copyToClipBoard(view.getContext(), strResult);
								if (copied) {
									AppHandler.notifyMessage(view.getContext(), "The value copied to Clipboard");
								} else {
									AppHandler.notifyMessage(view.getContext(), "The value cannot be copied!");
								}
							}
						} catch (Exception e) {
							AppHandler.notifyMessage(view.getContext(), "The value cannot be copied!");
						}
						break;
					// The memory, parameter and select items only pass objData to the listener
					// with the matching command; with no listener or no objData they do nothing.
					case R.id.popup_menu_memory:
						try {
							if (onMenuItemClicked != null && objData != null) {
								onMenuItemClicked.OnItemSelected(objData, DialogResultCommand.setMem);
							}
						} catch (Exception e) {
							AppHandler.notifyMessage(view.getContext(), "The operation failed!");
						}
						break;
					case R.id.popup_menu_parameter:
						try {
							if (onMenuItemClicked != null && objData != null) {
								onMenuItemClicked.OnItemSelected(objData, DialogResultCommand.setVar);
							}
						} catch (Exception e) {
							AppHandler.notifyMessage(view.getContext(), "The operation failed!");
						}
						break;
					case R.id.popup_menu_select:
						try {
							if (onMenuItemClicked != null && objData != null) {
								onMenuItemClicked.OnItemSelected(objData, DialogResultCommand.selected);
							}
						} catch (Exception e) {
							AppHandler.notifyMessage(view.getContext(), "The operation failed!");
						}
						break;
				}
				// Any item id counts as handled once the null check at the top has passed.
				return true;
			}
		});
		return popUpMenu;
	}

	/**
	 * Builds the popup in the PopupMenu style, hides items by mode, and shows it before returning.
	 */
	private static PopupMenu createPopupMenuObject(View view, PopupItemsMode mode) {
		ContextThemeWrapper ctw = new ContextThemeWrapper(view.getContext(), R.style.PopupMenu);
		PopupMenu popup = new PopupMenu(ctw, view);
		popup.getMenuInflater()
				.inflate(R.menu.listview_popup_menu, popup.getMenu());

		try {
			// copy_only leaves just the clipboard item, all_without_select hides only the select
			// item, and any other mode keeps every item.
			if (mode == PopupItemsMode.copy_only) {
				Menu menu = popup.getMenu();
				menu.findItem(R.id.popup_menu_memory).setVisible(false);
				menu.findItem(R.id.popup_menu_parameter).setVisible(false);
				menu.findItem(R.id.popup_menu_select).setVisible(false);
			}
			if (mode == PopupItemsMode.all_without_select) {
				Menu menu = popup.getMenu();
				menu.findItem(R.id.popup_menu_select).setVisible(false);
			}

		} catch (Exception ignored) {
		}

		// force the popup helper to show item icons
		try {
			// Finds the private mPopup helper by name and calls its setForceShowIcon(true); on any
			// failure the trace is printed and the menu still opens.
			Field[] fields = popup.getClass().getDeclaredFields();
			for (Field field : fields) {
				if ("mPopup".equals(field.getName())) {
					field.setAccessible(true);
					Object menuPopupHelper = field.get(popup);
					Class<?> classPopupHelper = Class.forName(menuPopupHelper
							.getClass().getName());

					Method setForceIcons = classPopupHelper.getMethod(
							"setForceShowIcon", boolean.class);
					setForceIcons.invoke(menuPopupHelper, true);
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		popup.show();

		return popup;
	}

	public static boolean isLandscapeMode(Context context) {
		// Small devices are always treated as portrait, whatever the real orientation.
		if (GraphicsHandler.isSmallDevice) return false;
		try {
			int currentOrientation = context.getResources().getConfiguration().orientation;
			return (currentOrientation == Configuration.ORIENTATION_LANDSCAPE);
		} catch (Exception e) {
		}
		return false;
	}

	public static boolean isNightModeActive(Context context) {
		try {
			Configuration cfg = context.getResources().getConfiguration();

			// Only the night bits of uiMode are compared; errors fall back to false.
			return (cfg.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
		} catch (Exception ex) {
		}
		return false;
	}

	/**
	 * An empty welcome key counts as accepted; otherwise the stored flag is read, defaulting to
	 * false. Errors also count as accepted.
	 */
	public static boolean isWelcomeScreenAccepted(Context context) {
		try {
			if (PreferencesKeeper.welcome_screen_key.length() == 0) {
				return true;
			} else {
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
				return prefs.getBoolean(PreferencesKeeper.welcome_screen_key, false);
			}
		} catch (Exception ex) {
		}

		return true;
	}

	/**
	 * Stores true under the welcome key synchronously; nothing is stored when the key is empty.
	 */
	public static void acceptWelcomeScreen(Context context) {
		try {
			if (PreferencesKeeper.welcome_screen_key.length() == 0) {
				return;
			} else {
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean(PreferencesKeeper.welcome_screen_key, true);
				editor.commit();
			}
		} catch (Exception ignored) {
		}
	}
}
