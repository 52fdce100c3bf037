package com.prilerel.apps.ChampCalc.Activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.PointF;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import androidx.core.view.MotionEventCompat;
import com.prilerel.apps.ChampCalc.Fragments.BodySurfaceView;
import com.prilerel.apps.ChampCalc.Fragments.CustomEditText;
import com.prilerel.apps.ChampCalc.Handlers.AppHandler;
import com.prilerel.apps.ChampCalc.Handlers.EquationHandler;
import com.prilerel.apps.ChampCalc.Handlers.GraphicsHandler;
import com.prilerel.apps.ChampCalc.Handlers.RunnableWithID;
import com.prilerel.apps.ChampCalc.Math.BigDecimalMath.Gamma;
import com.prilerel.apps.ChampCalc.Models.VarData;
import com.prilerel.apps.ChampCalc.Models.VarDataVal;
import com.prilerel.apps.ChampCalc.Preferences.Preferences;
import com.prilerel.apps.ChampCalc.Preferences.PreferencesKeeper;
import com.prilerel.apps.ChampCalc.Services.Buttons.ButtonX;
import com.prilerel.apps.ChampCalc.Services.Display.DisplayPanelView;
import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends Activity
		implements View.OnTouchListener {

	public BodySurfaceView bodySurfaceView = null;
	public DisplayPanelView DisplayPanel = null;
	private final Context context = this;
	private CustomEditText editText = null;
	private ProgressBar progressBar = null;
	private SharedPreferences prefs;
	private AudioManager audioManager = null;
	private Vibrator vibrator = null;
	public static boolean isLandscapeMode = false;
	public static Dialog activeDialog = null;
	private boolean isResult = false;
	private boolean isCursorVisible = true;
	private boolean isAppRestarted = false;
	private int CursorPosOnResult = 0;

	/**
	 * Keyed by pointer ID; the values are button IDs, points of last contact and long-press
	 * timers.
	 */
	private volatile SparseIntArray PressedButtonsID = null;
	private volatile SparseArray<PointF> PressedPoints = null;
	private volatile SparseArray<Timer> pressTimer = null;

	private static volatile boolean isCalculatingFinal = false;
	ArrayList<VarData> memoryList = null;
	private boolean isSHIFT = false;
	ArrayList<VarDataVal> varsList = new ArrayList<>();
	/**
	 * The selection is marked only when errIndex is above zero.
	 */
	private volatile int errIndex = -2;
	private volatile boolean ignoreEditTextChanges = false;

	public static boolean autoBackspaceIsStart = false;
	public static boolean stopAutoBackspace = false;
	public static CountDownTimer autoBackspaceTimer = null;
	public int DEFAULT_VIBRATION_TIME = 10; // 10 milliseconds

	private boolean ConfigurationChanged = false;

	public void postAfterActivityCreated() {

		DisplayPanel.setPanels();

		boolean restored = DisplayPanel.resultHandler.restoreData(PreferencesKeeper.baseType);

		try {
			// Any failure while loading memory leaves memoryList as it was; the calculator still
			// starts.
			ArrayList obj = (ArrayList) Preferences.getStoredData(context, "MemoryHistory");
			memoryList = VarData.getStoredDataArray(obj);
			if (memoryList == null)
				memoryList = new ArrayList<>();

			//check and fix memory bad values
			CheckAndFitCalculatorMemory();
		} catch (Exception ex) {
		}
		LoadCalculatorDataByBases();

		ArrayList obj = null;
		try {
			// If reading fails, obj stays null and is still passed to getStoredDataArray4Vars
			// below.
			obj = (ArrayList) Preferences.getStoredData(context, "Parameters");
		} catch (Exception ex) {
			varsList = new ArrayList<>();
		}
		try {
			varsList = VarDataVal.getStoredDataArray4Vars(obj);
			if (varsList == null)
				varsList = new ArrayList<>();
		} catch (Exception ex) {
		}

		try {
			// Maintain square shape
			RelativeLayout.LayoutParams newLayoutParams = (RelativeLayout.LayoutParams) progressBar.getLayoutParams();
			// Width is set to the bottom panel's height, so the progress bar is square.
			newLayoutParams.height = DisplayPanel.getBottomPanelRect().height();
			newLayoutParams.width = newLayoutParams.height;
			progressBar.setLayoutParams(newLayoutParams);
		} catch (Exception ex) {
		}

		if (restored)
			try {

				if (DisplayPanel.resultHandler == null)
					throw new Exception("");


				boolean cleanDisplay = DisplayPanel.resultHandler.cleanDisplay;
				boolean isResult = DisplayPanel.resultHandler.isFinalResult;
				errIndex = DisplayPanel.resultHandler.errIndex;

				String prevDisplayText = DisplayPanel.resultHandler.displayText;

				if (prevDisplayText == null || prevDisplayText.length() == 0)
					prevDisplayText = "";
				else {
					prevDisplayText = EquationHandler.ReplaceCharsForExpression(prevDisplayText);

					if (!EquationHandler.isCalculatorValidDisplayString(prevDisplayText))
						cleanDisplay = true;
				}

				// Any stored value containing "1" counts as a restart.
				String restarted = prefs.getString("restarted", "0");
				if (restarted == null)
					restarted = "0";
				isAppRestarted = restarted.contains("1");

				if (!cleanDisplay) {

					if (prevDisplayText != null && prevDisplayText.length() > 0) {

						// A restored final result always ends with "=".
						if (isResult && !prevDisplayText.endsWith("="))
							prevDisplayText += "=";

						CustomEditText ed = editText;

						// Set so edit-text change handling skips the programmatic setText; reset
						// in finally even on failure.
						ignoreEditTextChanges = true;
						ed.setText(EquationHandler.getSpannableForDisplay(context, prevDisplayText, false));

						CursorPosOnResult = DisplayPanel.resultHandler.cursorPos;
						// The stored cursor may exceed the restored text; out-of-range values move
						// it to the end.
						if (CursorPosOnResult < 0 || CursorPosOnResult > ed.length())
							CursorPosOnResult = ed.length();
						ed.setSelection(CursorPosOnResult, CursorPosOnResult);

						setDisplayByResultOrError(DisplayPanel.resultHandler.isError(), !isResult, DisplayPanel.resultHandler.getError());

						if (errIndex > 0)
							EquationHandler.selectError(ed, DisplayPanel.resultHandler.errIndex);

						if (isResult) {
							// In result mode the field is unfocusable with the cursor hidden;
							// editing mode re-enables both.
							ed.clearFocus();
							ed.setCursorVisible(false);
							ed.setFocusableInTouchMode(false);
							ed.setFocusable(false);
							isCursorVisible = false;
						} else {
							ed.setFocusableInTouchMode(true);
							ed.setFocusable(true);
							ed.setCursorVisible(true);
							ed.performClick();
							// The selection is set again after performClick so the cursor ends at
							// the restored position.
							ed.setSelection(CursorPosOnResult, CursorPosOnResult);
							isCursorVisible = true;
						}

						this.isResult = isResult;
						isCalculatingFinal = false;
					} else {
						KeyPressed(2000, false);
					}

				} else {
					// Key 2000 is sent whenever the saved display cannot be shown as is.
					KeyPressed(2000, false);
				}
			} catch (Exception e) {
				//clean all
				KeyPressed(2000, false);
			} finally {
				ignoreEditTextChanges = false;
			}
		else
			editText.requestFocus();

		editText.stopMarks = false;
		if (editText.getText() != null
				&& editText.getText().length() > 0
				&& !DisplayPanel.resultHandler.isError()) {
			EquationHandler.selectParenthesesByCursor(editText, editText.getSelectionStart(), errIndex, isResult);
		}
	}

	@Override
	protected void onDestroy() {
		EquationHandler.selectParenthesesByCursor(editText, -99, errIndex, isResult);

		if (editText != null)
			editText.stopMarks = true;

		PreferencesKeeper.isActivityLoaded = false;

		//save all calculator data in its current state before back ground
		saveBeforeSendToBackground();

		//release key press timers
		ReleasePressTimers();

		RemoveCalculationTasksOnBackground();

		super.onDestroy();
	}

	@Override
	protected void onPause() {
		EquationHandler.selectParenthesesByCursor(editText, -99, errIndex, isResult);

		saveBeforeSendToBackground();

		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();

		try {
			if (!AppHandler.isWelcomeScreenAccepted(this))
				startActivity(new Intent(this, WelcomeActivity.class));
		} catch (Exception ex) {
		}

		if (!isResult)
			editText.stopMarks = false;

		try {
			if (editText != null && (!isResult || errIndex >= 0) && editText.getText() != null) {
				if (!editText.getText().toString().isEmpty())
					EquationHandler.selectParenthesesByCursor(editText, editText.getSelectionStart(), errIndex, isResult);
			}
		} catch (Exception ignored) {
		}

		// Warms the Gamma cache off the UI thread by computing factorial(0.5) to 50 digits, so the
		// first user calculation does not pay for it.
		if (!Gamma.isCacheCreated())
			new Thread(new Runnable() {
				@Override
				public void run() {
					Gamma.factorial(new BigDecimal("0.5"), new MathContext(50, RoundingMode.HALF_EVEN));
				}
			}).start();
	}

	@Override
	public void onBackPressed() {
		editText.stopMarks = true;
		//minimize app
		if (Build.VERSION.SDK_INT >= 24 && isInMultiWindowMode())
			finish();
		else
			moveTaskToBack(true);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		try {
			ConfigurationChanged = true;
			// The open dialog is cancelled before recreate() so it is not left tied to the old
			// window.
			if (MainActivity.activeDialog != null)
				activeDialog.cancel();
		} catch (Exception ex) {
		}

		try {
			isLandscapeMode = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
		} catch (Exception ex) {
			isLandscapeMode = false;
		}

		GraphicsHandler.initialize(context);

		recreate();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Lets the recreated activity know it came from a configuration change.
		outState.putBoolean("ConfigurationChanged", ConfigurationChanged);
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		int shapePressIndex = event.getActionIndex();

		int pointerId = event.getPointerId(shapePressIndex);


		int actionCode = MotionEventCompat.getActionMasked(event);

		final Handler h = new Handler();
		switch (actionCode) {
			// ACTION_DOWN deliberately falls through: the first finger clears any state left from
			// the previous gesture, then is handled like any later pointer.
			case MotionEvent.ACTION_DOWN:

				ReleasePressTimers();

				PressedButtonsID.clear();
				PressedPoints.clear();
			case MotionEvent.ACTION_POINTER_DOWN:

				float x = event.getX(shapePressIndex);
				float y = event.getY(shapePressIndex);

				int relatedButtonID = bodySurfaceView.buttons.getButtonByPosition(x, y);

				if (relatedButtonID > 0) {
					// One button held by two fingers is treated as a single press; the second
					// finger is ignored.
					if (PressedButtonsID.indexOfValue(relatedButtonID) >= 0)
						return false;// not treat same button twice

					PressedButtonsID.put(pointerId, relatedButtonID);

					PressedPoints.put(pointerId, new PointF(x, y));

					final ButtonX button = bodySurfaceView.buttons.getButton(relatedButtonID);

					// A disabled button still shows as pressed when it has a long-press action, so
					// that action can still be reached.
					if (button.isDisabled() && !button.getLongPressEnabled()) //call for long press response if enabled
						return false;

					button.setStatus(ButtonX.ButtonStatus.pressed);
					bodySurfaceView.invalidate(button.getBounds());

					if (PreferencesKeeper.keyboard_vibration_feedback)
						if (vibrator != null && vibrator.hasVibrator())
							vibrator.vibrate(PreferencesKeeper.keyboard_vibration_duration2 == 0 ? DEFAULT_VIBRATION_TIME : PreferencesKeeper.keyboard_vibration_duration2);

					if (relatedButtonID == 2002 && !autoBackspaceIsStart) {
						try {
							if (autoBackspaceTimer != null)
								autoBackspaceTimer.cancel();
						} catch (Exception ex) {
						}

						stopAutoBackspace = false;

						try {
							// Auto-repeat backspace: after a 1000 ms hold it sends key 2002 every
							// 100 ms, for at most 200000 ms (2000 repeats).
							autoBackspaceTimer = new CountDownTimer(200000, 100) {
								public void onTick(long millisUntilFinished) {
									if (stopAutoBackspace) {
										cancel();
										stopAutoBackspace = false;
									} else if (editText.getText() != null && editText.getSelectionStart() > 0 && editText.getText().toString().length() > 0) {
										KeyPressed(2002, false);
										if (PreferencesKeeper.keyboard_vibration_feedback)
											if (vibrator != null && vibrator.hasVibrator())
												vibrator.vibrate(PreferencesKeeper.keyboard_vibration_duration2 == 0 ? DEFAULT_VIBRATION_TIME : PreferencesKeeper.keyboard_vibration_duration2);
									} else
										autoBackspaceTimer.cancel();
								}

								public void onFinish() {
									stopAutoBackspace = false;
								}
							};

							final Runnable r = new Runnable() {
								public void run() {
									if (!stopAutoBackspace)
										autoBackspaceTimer.start();

									autoBackspaceIsStart = false;
								}
							};

							// autoBackspaceIsStart blocks a second hold from queuing another start
							// while the 1 s delay is pending.
							if (!stopAutoBackspace) {
								autoBackspaceIsStart = true;
								h.postDelayed(r, 1000);
							}
						} catch (Exception ex) {
						}
					}
					// The long-press timer fires first after long_press_duration, then every 100
					// ms; TimerMethod removes it on its first run.
					if (!isSHIFT && button.getLongPressEnabled()) {
						pressTimer.put(pointerId, new Timer());
						pressTimer.get(pointerId).schedule(new TimerTask() {
							@Override
							public void run() {
								TimerMethod(pointerId);
							}

						}, PreferencesKeeper.long_press_duration, 100);//100 millis period
					}
				} else
					return false;
				return true;

			case MotionEvent.ACTION_POINTER_UP:
			case MotionEvent.ACTION_UP:

			case MotionEvent.ACTION_CANCEL:

				// The key is sent on release, not on press, so sliding off a button in ACTION_MOVE
				// cancels it.
				if (actionCode == MotionEvent.ACTION_UP)
					view.performClick();

				try {
					// Any finger lifting stops auto-repeat backspace.
					stopAutoBackspace = true;
					if (autoBackspaceTimer != null)
						autoBackspaceTimer.cancel();
				} catch (Exception ex) {
				}

				//clean TIMERS
				RemovePressTimer(pointerId);

				int buttonID = PressedButtonsID.get(pointerId, 0);

				// A zero ID means the press was already consumed by a long press or by sliding
				// off, so no key is sent.
				if (buttonID > 0) {
					PressedButtonsID.delete(pointerId);

					KeyPressed(buttonID, false);

					if (audioManager != null && PreferencesKeeper.keyboard_sound_feedback2)
						audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK, 0.5f); // sound feedback

					ReleaseButton(buttonID);
				}

				return true;

			case MotionEvent.ACTION_MOVE:

				int pointerNumber = event.getPointerCount();

				// find the first pointer whose position changed
				int i;
				for (i = 0; i < pointerNumber; i++) {
					float ix = event.getX(i);
					float iy = event.getY(i);

					if (PressedPoints.get(i) != null && (PressedPoints.get(i).x != ix || PressedPoints.get(i).y != iy)) {
						break;
					}
				}

				if (i == pointerNumber) return true;//no movement

				if (PressedPoints != null && PressedPoints.size() != 0 && i < PressedPoints.size()) {
					int movedPointerId = event.getPointerId(i);

					x = event.getX(i);

					y = event.getY(i);

					PressedPoints.setValueAt(i, new PointF(x, y));

					buttonID = PressedButtonsID.get(movedPointerId, 0);

					relatedButtonID = bodySurfaceView.buttons.getButtonByPosition(x, y);

					// Only a move off the pressed button cancels it; moves within the same button
					// keep it pressed.
					if (buttonID > 0) { //was pressed

						if (relatedButtonID > 0) {

							if (buttonID == relatedButtonID)
								return true;
						}

						ButtonX button = bodySurfaceView.buttons.getButton(buttonID);
						if (button != null) {
							button.setStatus(ButtonX.ButtonStatus.normal);
							bodySurfaceView.invalidate(button.getBounds());
						}
						// Dropping the pointer here means its later ACTION_UP sends no key.
						PressedButtonsID.delete(movedPointerId);

						RemovePressTimer(movedPointerId);
					} else
						RemovePressTimer(movedPointerId);
				}

				return true;
		}
		return true;
	}


	private void ReleaseButton(final int relatedButtonID) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				final Handler h = new Handler();
				final Runnable r = new Runnable() {
					public void run() {
						ButtonX button = bodySurfaceView.buttons.getButton(relatedButtonID);
						button.setStatus(button.isDisabled() ? ButtonX.ButtonStatus.disabled : ButtonX.ButtonStatus.normal);
						bodySurfaceView.invalidate(button.getBounds());
					}
				};
				// The 50 ms delay keeps the pressed state on screen briefly after a quick tap; a
				// disabled button goes back to its disabled look.
				h.postDelayed(r, 50);
			}
		});
	}

	/**
	 * Runs on the Timer thread; any UI work must go through runOnUiThread.
	 */
	private void TimerMethod(final int pointerID) {

		// This method is called directly by the timer
		// and runs in the same thread as the timer.

		// We call the method that will work with the UI
		// through the runOnUiThread method.
		runOnUiThread(new RunnableWithID(pointerID) {
			@Override
			public void run() {
				// The timer is removed first, so the long-press action fires once per hold.
				RemovePressTimer(pointerID);

				if (PressedButtonsID == null || PressedButtonsID.size() <= 0)
					return;

				int buttonID = PressedButtonsID.get(pointerID, 0);

				if (buttonID <= 0)
					return;

				ButtonX button = bodySurfaceView.buttons.getButton(buttonID);

				if (button == null)
					return;

				int secButtonID = button.getSecButtonID();
				if (secButtonID > 0) {
					button.setStatus(ButtonX.ButtonStatus.normal);
					bodySurfaceView.invalidate(button.getBounds());

					// Removing the pointer stops ACTION_UP from also sending the primary key after
					// the secondary one.
					PressedButtonsID.delete(pointerID);

					KeyPressed(secButtonID, true);

					if (PreferencesKeeper.keyboard_vibration_feedback)
						if (vibrator != null && vibrator.hasVibrator())
							vibrator.vibrate(PreferencesKeeper.keyboard_vibration_duration2 == 0 ? DEFAULT_VIBRATION_TIME : PreferencesKeeper.keyboard_vibration_duration2);

					if (audioManager != null && PreferencesKeeper.keyboard_sound_feedback2)
						audioManager.playSoundEffect(AudioManager.FX_KEYPRESS_STANDARD, 0.8f); // sound feedback
				}
			}
		});
	}
}
