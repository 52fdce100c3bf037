/*
 * Implements the calculator's display field, which shows a cursor but can't be typed into, pasted
 * into, long-pressed or range-selected. Each constructor runs init, which removes key input, keeps
 * the soft keyboard away and refuses the selection toolbar. changeCursorType applies the cursor
 * drawable from preferences. When stopMarks is cleared, each cursor move triggers parentheses
 * matching in EquationHandler.
 */
package com.prilerel.apps.ChampCalc.Fragments;

import android.content.Context;
import android.os.Build;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.prilerel.apps.ChampCalc.Activities.MainActivity;
import com.prilerel.apps.ChampCalc.Handlers.EquationHandler;
import com.prilerel.apps.ChampCalc.Handlers.GraphicsHandler;
import com.prilerel.apps.ChampCalc.Preferences.PreferencesKeeper;
import com.prilerel.apps.ChampCalc.R;

import java.lang.reflect.Field;

public class CustomEditText extends AppCompatEditText {
	/**
	 * Last cursor type read from PreferencesKeeper by changeCursorType; stays 0 until that method
	 * runs.
	 */
	private int cursorType = 0;
	private final Context context;
	/**
	 * While true, which is the default, cursor moves skip parentheses highlighting; callers clear
	 * it to turn highlighting on.
	 */
	public boolean stopMarks = true;

	public CustomEditText(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public CustomEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public CustomEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	private void init() {
		int textColor = GraphicsHandler.getColorWrapper(context, R.color.displayTextColor);
		setKeyListener(null);
		disableSoftInputFromAppearing(this);

		setCursorVisible(true);
		setTypeface(MainActivity.tfSymbolsFont);
		setTextSize(25);
		setTextColor(textColor);

		setClickable(false);
		// Runs after disableSoftInputFromAppearing, so this input type (no suggestions,
		// multi-line, no text class) is the one left in force.
		setRawInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
		setSingleLine(false);

		this.setCustomSelectionActionModeCallback(new ActionModeCallbackInterceptor());
		setLongClickable(false);
	}

	public void changeCursorType() {
		int drawableId = PreferencesKeeper.getCursorID();
		// The type is stored before the drawable is applied, so getCursorType reports the new type
		// even if applying the drawable fails below.
		cursorType = PreferencesKeeper.appearance_cursor_type;
		try {
			if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				this.setTextCursorDrawable(drawableId);
			} else {
				// Set the cursor resource id through reflection on older platforms
				Field field = TextView.class.getDeclaredField("mCursorDrawableRes");
				// The field is private in TextView; if it is absent or access fails, the exception
				// is swallowed and the current cursor stays.
				field.setAccessible(true);

				field.set(this, drawableId);
			}
		} catch (Exception ignored) {
		}
	}

	public static void disableSoftInputFromAppearing(EditText editText) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			editText.setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
			editText.setTextIsSelectable(true);
		} else {
			editText.setRawInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
			editText.setFocusable(true);
		}
	}

	@Override
	public boolean isSuggestionsEnabled() {
		return false;
	}

	@Override
	public boolean performLongClick() {
		return false;
	}

	public int getCursorType() {
		return cursorType;
	}

	@Override
	protected void onSelectionChanged(int selStart, int selEnd) {
		super.onSelectionChanged(selStart, selEnd);

		if (!stopMarks) {
			EquationHandler.selectParenthesesByCursor(this, selStart, -2, false);
		}

		// Collapsing to selStart calls this method again with equal bounds, so the nested call
		// skips this branch and the recursion ends after one level.
		if (selStart != selEnd) {
			// don't allow cursor selection of text
			this.setSelection(selStart, selStart);
		}
	}

	/**
	 * Pasting into the display is never allowed.
	 */
	boolean canPaste() {
		return false;
	}

	// Suppresses the text selection action mode entirely.
	private class ActionModeCallbackInterceptor implements ActionMode.Callback {
		/**
		 * Returning false aborts the action mode, so no copy or paste toolbar is shown for this
		 * field.
		 */
		@Override
		public boolean onCreateActionMode(ActionMode mode, Menu menu) {
			return false;
		}

		@Override
		public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
			return false;
		}

		@Override
		public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
			return false;
		}

		@Override
		public void onDestroyActionMode(ActionMode mode) {
		}
	}
}
