/*
 * Shows a dialog with its own keypad for entering one number in the calculator's current base,
 * with key input and the text-selection menu turned off in the field. onCreate reads the public
 * fields InitialValue, DialogMessage and AddMode, so they must be set before the dialog is shown.
 * It then fills the field, hides or disables keys the base cannot use and routes the keypad keys
 * to onClick. onClick edits the text at the cursor, with special rules for the exponent, sign and
 * separator keys. The OK button accepts the text only if it parses as a BigComplex, hands it to
 * the listener, then closes or, in add mode, clears the field for the next entry.
 */
package com.prilerel.apps.ChampCalc.Dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TableRow;
import android.widget.TextView;

import com.prilerel.apps.ChampCalc.Activities.MainActivity;
import com.prilerel.apps.ChampCalc.Fragments.CustomTypefaceSpan;
import com.prilerel.apps.ChampCalc.Handlers.AppHandler;
import com.prilerel.apps.ChampCalc.Math.BigNBase.BaseTypes;
import com.prilerel.apps.ChampCalc.Math.Core.BigComplex;
import com.prilerel.apps.ChampCalc.Math.Helpers.General;
import com.prilerel.apps.ChampCalc.Preferences.PreferencesKeeper;
import com.prilerel.apps.ChampCalc.R;

import java.lang.reflect.Field;

/**
 * One onClick serves every keypad key: keys tagged "number_button" insert text, and the rest reach
 * a switch that handles backspace and clear.
 */
public class NumericKeypadDialog extends AlertDialog implements View.OnClickListener
{
    // *** Public properties ***
    public EditText txtNumericDialog = null;
    /**
     * Read once in onCreate: "E+" becomes "E", commas and spaces are removed and a trailing "<0"
     * is dropped, so "1,234E+5" becomes "1234E5"; null becomes an empty string.
     */
    public String InitialValue = "";
    /**
     * Caption text; an "@" marks where the symbols font starts. It must not be null, since
     * onCreate calls contains on it.
     */
    public String DialogMessage = "";
    /**
     * When true, OK reads "Add" and a valid entry clears the field instead of closing the dialog,
     * so several values can reach the listener in one session.
     */
    public boolean AddMode = false;

    // *** Events ***
    public interface OnDialogClosedListener
    {
        /**
         * Called from OK with the text after any comma separator became a dot and only after
         * BigComplex parsed it without error.
         */
        void onEvent(String Value);
    }

    /**
     * Kept for the input method service lookup and for error messages shown through AppHandler.
     */
    private Context context = null;
    /**
     * With no listener, OK still checks the value and closes, but the value goes nowhere.
     */
    private OnDialogClosedListener onDialogClosedListener = null;

    public void setOnDialogClosedListener(OnDialogClosedListener listener)
    {
        onDialogClosedListener = listener;
    }

    public NumericKeypadDialog(Context context)
    {
        // The window background is made transparent in onCreate, so the layout draws the dialog's
        // visible frame.
        super(context, android.R.style.Theme_Holo_Dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getWindow() != null)
            getWindow().setGravity(Gravity.CENTER);
        // The layout must be set before any findViewById call below, or those calls find no views.
        setContentView(R.layout.numeric_keypad_dialog);

        if (getWindow() != null)
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // A user setting decides whether a tap outside the dialog closes it.
        setCanceledOnTouchOutside(PreferencesKeeper.calculator_close_dialogs_click_outside);

        final Button btnNumericDialogOK = (Button)this.findViewById(R.id.btnNumericDialogOK);
        txtNumericDialog = (EditText)this.findViewById(R.id.txtNumericDialog);
        TextView txtDialogCaption = (TextView)this.findViewById(R.id.txtDialogCaption);

        // *** Apply configuration changes ***
        if (PreferencesKeeper.baseType != BaseTypes.HEX)
        {
            // The two letter rows, A to F, are shown only in HEX.
            TableRow keyboard_hex_line1 = (TableRow)findViewById(R.id.keyboard_hex_line1);
            keyboard_hex_line1.setVisibility(View.GONE);

            TableRow keyboard_hex_line2 = (TableRow)findViewById(R.id.keyboard_hex_line2);
            keyboard_hex_line2.setVisibility(View.GONE);
        }
        if (PreferencesKeeper.baseType != BaseTypes.DEC)
        {
            // This row is shown only in DEC; in other bases the dot key is relabelled "0" further
            // down and types the zero instead.
            TableRow keyboard_zero_line = (TableRow)findViewById(R.id.keyboard_zero_line);
            keyboard_zero_line.setVisibility(View.GONE);
        }

        // *** Disable native keypad ***
        txtNumericDialog.setKeyListener(null);
        // With no key listener the text changes only through onClick; this helper sets the input
        // type without suggestions and keeps the caret usable.
        disableSoftInputFromAppearing(txtNumericDialog);
        txtNumericDialog.setLongClickable(false);
        // Long click is off and the interceptor cancels the selection action mode, so no cut, copy
        // or paste menu can change the text outside the keypad.
        txtNumericDialog.setCustomSelectionActionModeCallback(new ActionModeCallbackInterceptor());
        txtNumericDialog.requestFocus();

        // *** Hack for setting Cursor color ***
        try
        {
            // Picks the cursor drawable that matches night mode.
            int BlinkCursorResID = PreferencesKeeper.isNightModeActive ?
                    R.drawable.cursor_type_3 : R.drawable.cursor_type_2;

            // API 29 and later have a public setter; older versions set the hidden TextView field
            // by reflection, and any failure just leaves the default cursor.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                txtNumericDialog.setTextCursorDrawable(BlinkCursorResID);
            else
            {
                // This is a hidden variable in the TextView. We are setting it via reflection.
                Field mCursorDrawableResField = TextView.class.getDeclaredField("mCursorDrawableRes");
                mCursorDrawableResField.setAccessible(true);
                mCursorDrawableResField.set(txtNumericDialog, BlinkCursorResID);   //Set the pointer to our cursor
            }
        }
        catch (Exception e)
        {
            // Do nothing
        }

        if (InitialValue != null)
        {
            // Replace "E+" by "E"
            InitialValue = InitialValue.replace("E+", "E");

            // Remove separators
            InitialValue = InitialValue.replace(",", "");
            // After separators go, a trailing "<0" is cut only when something comes before it, so
            // a bare "<0" is kept.
            InitialValue = InitialValue.replace(" ", "");

            // Remove the <0
            if (InitialValue.length() > 2 && InitialValue.endsWith("<0"))
                InitialValue = InitialValue.substring(0, InitialValue.length() - 2);
        }
        else
            InitialValue = "";

        // *** Initial value, cursor at the end ***
        txtNumericDialog.setText(InitialValue);

        // The cursor starts at the end so key presses append to the initial value.
        if (txtNumericDialog.length() > 0)
            txtNumericDialog.setSelection(txtNumericDialog.length(), txtNumericDialog.length());

        // *** Controls ***
        btnNumericDialogOK.setText(AddMode? "Add" : "OK");
        // OK starts disabled on an empty field; the TextWatcher below keeps this in step as the
        // text changes.
        btnNumericDialogOK.setEnabled(txtNumericDialog.length() > 0);

        // *** Caption, the character before "@" uses the symbols font ***
        if (!DialogMessage.contains("@"))
            txtDialogCaption.setText(DialogMessage);
        else
        {
            try
            {
                // Only the first "@" sets the position, but every "@" is removed. The span runs
                // from one before that position to one after it, so "ab@c" becomes "abc" with the
                // span on "bc". An "@" first or last puts the span out of range, and the catch
                // shows the plain text.
                int SymbolPos = DialogMessage.indexOf('@');
                DialogMessage = DialogMessage.replace("@", "");

                SpannableStringBuilder str = new SpannableStringBuilder(DialogMessage);
                str.setSpan(new CustomTypefaceSpan("", MainActivity.tfSymbolsFont), SymbolPos - 1, SymbolPos + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                txtDialogCaption.setText(str);
            }
            catch (Exception e)
            {
                txtDialogCaption.setText(DialogMessage);
            }
        }

        try
        {
            InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);

            // Errors from the input method service are ignored; the dialog does not need it.
            if (imm != null)
                imm.showSoftInput(txtNumericDialog, InputMethodManager.SHOW_IMPLICIT);
        }
        catch (Exception e)
        {
            // Do nothing;
        }

        // Close and Cancel both dismiss without calling the listener.
        ImageButton btnClose = (ImageButton)this.findViewById(R.id.btnClose);
        btnClose.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                dismiss();
            }
        });

        Button btnNumericDialogCancel = (Button)this.findViewById(R.id.btnNumericDialogCancel);
        btnNumericDialogCancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dismiss();
            }
        });

        btnNumericDialogOK.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Reads the field at the moment OK is pressed; the check below uses the same text
                // the listener receives.
                String Value = txtNumericDialog.getText().toString();

                // *** Adjust for international values ***
                if (PreferencesKeeper.calculator_decimal_separator.equals(","))
                    Value = Value.replace(',', '.');

                // A comma separator has already become a dot here, so "1,5" is parsed as "1.5".
                try
                {
                    // Try to parse as complex number
                    BigComplex z = new BigComplex(Value);
                    // A value that parses can still be refused when General.ScaleExceededOf
                    // reports the real part past 9999; the leading "*" marks the message as one to
                    // show the user.
                    if (General.ScaleExceededOf(z.re(), 9999L))
                        throw new Exception("*Value too big");
                }
                catch (Exception e)
                {
                    // Only messages starting with "*" and longer than one character are shown,
                    // without the star; any other exception, including one with a null message,
                    // shows "Invalid value!". The method returns, so the dialog stays open.
                    String errMessage = "";
                    if (e.getMessage() != null)
                        errMessage = e.getMessage();
                    String ErrorMessage =
                            (errMessage.length() > 1 && errMessage.charAt(0) == '*') ?
                                    errMessage.substring(1) : "Invalid value!";
                    AppHandler.notifyMessage(context, ErrorMessage);
                    return;
                }
                // The empty check stops an empty string from reaching the listener.
                if (onDialogClosedListener != null && !Value.isEmpty())
                    onDialogClosedListener.onEvent(Value);

                // In add mode, clearing the text also disables OK again through the TextWatcher.
                if (!AddMode)
                    NumericKeypadDialog.this.dismiss();
                else
                    txtNumericDialog.setText("");
            }
        });

        // *** Keep the focus on the input field ***
        txtNumericDialog.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                // Taking focus back keeps a caret in the field, so onClick has a selection
                // position to insert at.
                if (!hasFocus)
                    txtNumericDialog.requestFocus();
            }
        });

        txtNumericDialog.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
                // Do nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // OK is enabled exactly when the field is not empty.
                btnNumericDialogOK.setEnabled(s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Do nothing
            }
        });

        // All these keys share this dialog's onClick; their tags in the layout decide which branch
        // handles them.
        TextView btnKeypad0 = (TextView)this.findViewById(R.id.t9_key_0);
        btnKeypad0.setOnClickListener(this);

        TextView btnKeypad1 = (TextView)this.findViewById(R.id.t9_key_1);
        btnKeypad1.setOnClickListener(this);

        TextView btnKeypad2 = (TextView)this.findViewById(R.id.t9_key_2);
        btnKeypad2.setOnClickListener(this);

        TextView btnKeypad3 = (TextView)this.findViewById(R.id.t9_key_3);
        btnKeypad3.setOnClickListener(this);

        TextView btnKeypad4 = (TextView)this.findViewById(R.id.t9_key_4);
        btnKeypad4.setOnClickListener(this);

        TextView btnKeypad5 = (TextView)this.findViewById(R.id.t9_key_5);
        btnKeypad5.setOnClickListener(this);

        TextView btnKeypad6 = (TextView)this.findViewById(R.id.t9_key_6);
        btnKeypad6.setOnClickListener(this);

        TextView btnKeypad7 = (TextView)this.findViewById(R.id.t9_key_7);
        btnKeypad7.setOnClickListener(this);

        TextView btnKeypad8 = (TextView)this.findViewById(R.id.t9_key_8);
        btnKeypad8.setOnClickListener(this);

        TextView btnKeypad9 = (TextView)this.findViewById(R.id.t9_key_9);
        btnKeypad9.setOnClickListener(this);

        TextView btnKeypadA = (TextView)this.findViewById(R.id.t9_key_A);
        btnKeypadA.setOnClickListener(this);

        TextView btnKeypadB = (TextView)this.findViewById(R.id.t9_key_B);
        btnKeypadB.setOnClickListener(this);

        TextView btnKeypadC = (TextView)this.findViewById(R.id.t9_key_C);
        btnKeypadC.setOnClickListener(this);

        TextView btnKeypadD = (TextView)this.findViewById(R.id.t9_key_D);
        btnKeypadD.setOnClickListener(this);

        TextView btnKeypadE = (TextView)this.findViewById(R.id.t9_key_E);
        btnKeypadE.setOnClickListener(this);

        TextView btnKeypadF = (TextView)this.findViewById(R.id.t9_key_F);
        btnKeypadF.setOnClickListener(this);

        TextView btnKeypadClear = (TextView)this.findViewById(R.id.t9_key_clear);
        btnKeypadClear.setOnClickListener(this);

        TextView btnKeypadBackspace = (TextView)this.findViewById(R.id.t9_key_backspace);
        btnKeypadBackspace.setOnClickListener(this);

        TextView btnKeypadMinus = (TextView)this.findViewById(R.id.t9_key_minus);
        btnKeypadMinus.setOnClickListener(this);

        TextView btnKeypadDot = (TextView)this.findViewById(R.id.t9_key_dot);
        btnKeypadDot.setOnClickListener(this);

        TextView btnKeypadExp = (TextView)this.findViewById(R.id.t9_key_EXP);
        btnKeypadExp.setOnClickListener(this);

        // Outside DEC the dot key types "0", which the dot branch in onClick inserts under the
        // same one-per-entry and length rules.
        if (PreferencesKeeper.baseType != BaseTypes.DEC)
            btnKeypadDot.setText("0");

        // *** Enable / disable keys on not allowing bases ***
        btnKeypad2.setEnabled(PreferencesKeeper.baseType != BaseTypes.BIN);
        // Digits 2 to 7 are off only in BIN, and 8 and 9 are off in both BIN and OCT. Keys 0 and 1
        // are never disabled, and A to F are limited only by their rows being hidden outside HEX.
        btnKeypad3.setEnabled(PreferencesKeeper.baseType != BaseTypes.BIN);
        btnKeypad4.setEnabled(PreferencesKeeper.baseType != BaseTypes.BIN);
        btnKeypad5.setEnabled(PreferencesKeeper.baseType != BaseTypes.BIN);
        btnKeypad6.setEnabled(PreferencesKeeper.baseType != BaseTypes.BIN);
        btnKeypad7.setEnabled(PreferencesKeeper.baseType != BaseTypes.BIN);
        btnKeypad8.setEnabled(PreferencesKeeper.baseType != BaseTypes.BIN && PreferencesKeeper.baseType != BaseTypes.OCT);
        btnKeypad9.setEnabled(PreferencesKeeper.baseType != BaseTypes.BIN && PreferencesKeeper.baseType != BaseTypes.OCT);

        // The backspace label is a glyph from the symbols font, so its typeface is set along with
        // it.
        btnKeypadBackspace.setText(String.valueOf((char)0x221));
        btnKeypadBackspace.setTypeface(MainActivity.tfSymbolsFont);

        // Decimal separator on the dot key when decimal
        if (PreferencesKeeper.baseType == BaseTypes.DEC)
            btnKeypadDot.setText(
                    !PreferencesKeeper.calculator_decimal_separator.equals(",")
                            ? "." : ",");
    }

    /**
     * Sets the raw input type without replacing the key listener. On Honeycomb and later it uses
     * the text class with multi-line and no suggestions and makes the text selectable; older
     * versions leave out the text class and only make the field focusable.
     */
    private static void disableSoftInputFromAppearing(EditText editText)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
        {
            editText.setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            editText.setTextIsSelectable(true);
        }
        else
        {
            editText.setRawInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            editText.setFocusable(true);
        }
    }

    /**
     * Returning false from onCreateActionMode cancels the action mode, so no selection toolbar is
     * ever shown; the other callbacks are never reached.
     */
    private class ActionModeCallbackInterceptor implements ActionMode.Callback
    {
        public boolean onCreateActionMode(ActionMode mode, Menu menu)
        {
            return false;
        }

        public boolean onPrepareActionMode(ActionMode mode, Menu menu)
        {
            return false;
        }

        public boolean onActionItemClicked(ActionMode mode, MenuItem item)
        {
            return false;
        }

        public void onDestroyActionMode(ActionMode mode)
        {

        }
    }

    @Override
    public void onClick(View v)
    {
        // The pressed key's label is the text to insert, and the selection start is where it goes.
        String InputString = txtNumericDialog.getText().toString();
        CharSequence NewCharacter = ((TextView) v).getText();
        int v_id = v.getId();
        int startPos = txtNumericDialog.getSelectionStart();

        // Every tagged key returns at the end of this block, so only untagged keys reach the
        // switch.
        if (v.getTag() != null && "number_button".equals(v.getTag()))
        {
            if (v_id == R.id.t9_key_EXP)
            {
                // Only one "E" is kept. The old one is swapped for a "?" marker of the same
                // length, so startPos still points where it did; a new "E" is inserted there and
                // the marker is then removed.
                if (InputString.contains("E"))
                {
                    // Mark the existing "E" for removal
                    InputString = InputString.replace("E", "?");
                    String s1 = startPos > 0 ? InputString.substring(0, startPos) : "";
                    String s2 = "";

                    // *** Insert the new Character ***
                    s1 += "E";
                    s2 = startPos < InputString.length() ? InputString.substring(startPos) : "";
                    InputString = s1 + s2;
                    InputString = InputString.replace("?", "");
                    txtNumericDialog.setText(InputString);

                    // The cursor goes just after the new "E". For example, "12E5" with the cursor
                    // at 1 becomes "1E25" with the cursor at 2.
                    int cPos = InputString.indexOf("E") + 1;
                    txtNumericDialog.setSelection(cPos, cPos);
                }
                else
                    txtNumericDialog.getText().insert(startPos, "E"); // Exp is always Scientific
            }
            else if (v_id == R.id.t9_key_minus)
            {
                // Right after an "E", minus inserts an exponent sign unless a "-" already follows
                // the cursor. Elsewhere it toggles the leading sign of the whole number and moves
                // the cursor one place, so "12" with the cursor at 1 becomes "-12" with the cursor
                // at 2.
                if (startPos > 0 && InputString.substring(startPos - 1, startPos).contains("E"))
                {
                    if (startPos < InputString.length() &&
                            InputString.substring(startPos, startPos + 1).contains("-"))
                        return; // We should not allow the minus after "E" signal;

                    txtNumericDialog.getText().insert(startPos, "-");
                }
                else
                {
                    // The sign is added only while the text is under 50 characters.
                    if (!InputString.startsWith("-"))
                    {
                        // We should account for the "-" size here. 50 is max allowed
                        if (InputString.length() < 50)
                        {
                            InputString = "-" + InputString;
                            startPos++;
                        }
                    }
                    else
                    {
                        if (InputString.length() > 0)
                        {
                            InputString = InputString.substring(1);
                            startPos--;
                        }
                    }

                    txtNumericDialog.setText(InputString);
                    // Removing the sign with the cursor at 0 gives -1, so in that case the cursor
                    // is not set.
                    if (startPos >= 0)
                        txtNumericDialog.setSelection(startPos, startPos);
                }
            }
            else if (v_id == R.id.t9_key_dot)
            {
                // This key inserts its own label: the decimal separator in DEC, or "0" in the
                // other bases. A "." or "," already in the text, or a length of 50, blocks it.
                if (!InputString.contains(".") && !InputString.contains(",") && InputString.length() < 50)
                    txtNumericDialog.getText().insert(startPos, NewCharacter);
            }
            else
                txtNumericDialog.getText().insert(startPos, NewCharacter);

            // Returning here keeps tagged keys out of the backspace and clear handling below.
            return;
        }

        switch (v_id)
        {
            // Back space
            case R.id.t9_key_backspace:
                try
                {
                    Editable editable = txtNumericDialog.getText();

                    // Deletes the single character before the cursor; at position 0 nothing
                    // changes, and any error is ignored.
                    if (startPos > 0)
                        editable.delete(startPos - 1, startPos);
                }
                catch (Exception e)
                {
                    // Do nothing
                }
                break;

            // Clear
            case R.id.t9_key_clear:
                // Setting null empties the field, and the TextWatcher then disables OK.
                txtNumericDialog.setText(null);
                break;
        }
    }
}
