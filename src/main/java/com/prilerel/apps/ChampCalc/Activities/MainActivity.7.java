package com.prilerel.apps.ChampCalc.Activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import com.prilerel.apps.ChampCalc.Adapters.SetInVarListAdapter;
import com.prilerel.apps.ChampCalc.Fragments.BodySurfaceView;
import com.prilerel.apps.ChampCalc.Fragments.CustomEditText;
import com.prilerel.apps.ChampCalc.Handlers.AppHandler;
import com.prilerel.apps.ChampCalc.Handlers.EquationHandler;
import com.prilerel.apps.ChampCalc.Handlers.GraphicsHandler;
import com.prilerel.apps.ChampCalc.Math.BigNBase.BaseTypes;
import com.prilerel.apps.ChampCalc.Models.VarData;
import com.prilerel.apps.ChampCalc.Models.VarDataVal;
import com.prilerel.apps.ChampCalc.Preferences.MyPreferenceFragment;
import com.prilerel.apps.ChampCalc.Preferences.Preferences;
import com.prilerel.apps.ChampCalc.Preferences.PreferencesKeeper;
import com.prilerel.apps.ChampCalc.R;
import com.prilerel.apps.ChampCalc.Services.Display.DisplayPanelView;
import com.prilerel.apps.ChampCalc.Services.ScrollableView.ScrollableTextView;
import java.util.ArrayList;

public class MainActivity extends Activity implements View.OnTouchListener {

    public static volatile Typeface tfSymbolsFont = null;
    public static volatile Typeface tfTextFont = null;
    public static boolean isLandscapeMode = false;
    public BodySurfaceView bodySurfaceView = null;
    public DisplayPanelView DisplayPanel = null;
    /**
     * Keeps a reference to the activity itself so the anonymous listeners can pass it as a
     * Context.
     */
    private final Context context = this;
    private CustomEditText editText = null;
    private ListView memoryView = null;
    /**
     * Holds the stored parameters in list order; positions in the store dialog refer to this list.
     */
    ArrayList<VarDataVal> varsList = new ArrayList<>();

    /**
     * Opens the angle conversion dialog below the bounds of button 10006, or at the body top in
     * landscape; small devices always use the body top.
     */
    public void openDRGConvDialog() {
        // custom dialog
        final Dialog dialog = new Dialog(this);
        final View dialogView;
        final Rect rectShift = bodySurfaceView.buttons.getButton(10006).getBounds();
        // The position is in pixels; with a button bottom of 300 and a body top of 200, the dialog
        // top is 300 + 200 - 40 = 460.
        final int top = isLandscapeMode ? bodySurfaceView.getTop() : rectShift.bottom + bodySurfaceView.getTop() - 40;
        dialogView = GraphicsHandler.InitDialog(dialog, this, "Convert Angle", R.layout.drg_list_dialog2, GraphicsHandler.isSmallDevice ? bodySurfaceView.getTop() : top, 0.6f, 0);

        TextView txtConvDEG = (TextView) dialogView.findViewById(R.id.txtConvDEG);
        TextView txtConvRAD = (TextView) dialogView.findViewById(R.id.txtConvRAD);
        TextView txtConvGRAD = (TextView) dialogView.findViewById(R.id.txtConvGRAD);

        TextView txtConvDEG2RAD = (TextView) dialogView.findViewById(R.id.txtConvDEG2RAD);
        TextView txtConvDEG2GRAD = (TextView) dialogView.findViewById(R.id.txtConvDEG2GRAD);

        TextView txtConvRAD2DEG = (TextView) dialogView.findViewById(R.id.txtConvRAD2DEG);
        TextView txtConvRAD2GRAD = (TextView) dialogView.findViewById(R.id.txtConvRAD2GRAD);

        TextView txtConvGRAD2DEG = (TextView) dialogView.findViewById(R.id.txtConvGRAD2DEG);
        TextView txtConvGRAD2RAD = (TextView) dialogView.findViewById(R.id.txtConvGRAD2RAD);

        final ImageButton btnHelp = (ImageButton) dialogView.findViewById(R.id.btnHelp);
        // The help button is optional in the layout and is wired only when it exists.
        if (btnHelp != null) {
            btnHelp.setVisibility(View.VISIBLE);
            btnHelp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyPreferenceFragment.openHelpDialog(MainActivity.this.context, 4);
                }
            });
        }

        // Each entry passes its own code to KeyPressed with false and then closes the dialog, so
        // one tap performs one conversion.
        txtConvDEG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyPressed(10008, false);
                dialog.dismiss();
            }
        });

        txtConvRAD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyPressed(10009, false);
                dialog.dismiss();
            }
        });
        txtConvGRAD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyPressed(10010, false);
                dialog.dismiss();
            }
        });

        txtConvDEG2RAD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyPressed(4040, false);
                dialog.dismiss();
            }
        });

        txtConvDEG2GRAD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyPressed(4041, false);
                dialog.dismiss();
            }
        });

        txtConvRAD2DEG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyPressed(4042, false);
                dialog.dismiss();
            }
        });

        txtConvRAD2GRAD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyPressed(4043, false);
                dialog.dismiss();
            }
        });

        txtConvGRAD2DEG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyPressed(4044, false);
                dialog.dismiss();
            }
        });

        txtConvGRAD2RAD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyPressed(4045, false);
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Builds the clipboard dialog with three rows: the current result, the current expression and
     * the system clipboard text. Each row shows its text or a placeholder, and its button is
     * enabled only when real data is present.
     */
    public void openClipboardDialog() {
        // Any exception while building the dialog is swallowed, so no dialog appears.
        try {
            final String valueData;
            final String expressionData;
            final String clipBoardData;
            final Spannable spanDataToDisplay;
            final boolean enableCopyData;
            final boolean enableCopyExpression;
            final boolean enableCopyClipboardData;
            String calcData;
            String calcData2;
            // The result string is read only when there is no error; an error shows "Invalid
            // result" and disables copying.
            final boolean isErr = DisplayPanel.resultHandler.isError();
            final int color1 = PreferencesKeeper.color_scheme_textcolor_2;
            final int color2 = PreferencesKeeper.color_scheme_textcolor_disable;
            BaseTypes bt1 = PreferencesKeeper.baseType;
            if (!isErr) {
                // A final result and an intermediate one come from different strings, but both are
                // converted from HTML to plain text before the clipboard conversion.
                if (DisplayPanel.resultHandler.isFinalResult) {
                    CharSequence dispResultSeq = GraphicsHandler.fromHtml(DisplayPanel.resultHandler.getDisplayedString());
                    calcData2 = EquationHandler.displayResultToClipboard(dispResultSeq.toString(), true);
                } else {
                    CharSequence dispResultSeq = GraphicsHandler.fromHtml(DisplayPanel.resultHandler.getNotFinalDisplayedString());
                    calcData = dispResultSeq.toString();
                    calcData2 = EquationHandler.displayResultToClipboard(calcData, true);
                }
                // A conversion that gives an empty string counts as no data, so the copy button
                // stays disabled.
                if (calcData2.isEmpty()) {
                    valueData = "No data";
                    enableCopyData = false;
                } else {
                    valueData = calcData2;
                    enableCopyData = true;
                }
            } else {
                valueData = "Invalid result";
                enableCopyData = false;
            }
            // The checks run in order, so an absent view, a null text and an empty text all fall
            // through to "No data".
            if ((editText != null) && (editText.getText() != null) && !editText.getText().toString().isEmpty()) {
                String expressionText = EquationHandler.displayExpressionToClipboard(editText.getText().toString(), true);
                if (expressionText.length() > 0) {
                    enableCopyExpression = true;
                    expressionData = expressionText;
                } else {
                    enableCopyExpression = false;
                    expressionData = "Invalid data";
                }

            } else {
                enableCopyExpression = false;
                expressionData = "No data";
            }

            // The clipboard is read once, when the dialog opens; the paste button uses this
            // snapshot, not the clipboard at click time.
            calcData = GraphicsHandler.getFromClipBoard(context);
            if (calcData != null && calcData.length() != 0) {
                calcData = EquationHandler.clipboardToDisplayExpression(calcData);
                // Text that is present but cannot be converted shows "Invalid data" rather than
                // "No data", and pasting stays disabled.
                if (calcData == null || calcData.isEmpty()) {
                    calcData = "Invalid data";
                    enableCopyClipboardData = false;
                } else
                    enableCopyClipboardData = true;
            } else {
                calcData = "No data";
                enableCopyClipboardData = false;
            }
            clipBoardData = calcData;

            // Only converted clipboard text is styled for display; placeholders stay plain text.
            if (enableCopyClipboardData) {
                spanDataToDisplay = EquationHandler.getSpannableForDisplay(context, calcData);
            } else {
                spanDataToDisplay = new SpannableString(calcData);
            }

            final Dialog dialog = new Dialog(this);

            final View dialogView = GraphicsHandler.InitDialog(dialog, this, "Clipboard", R.layout.clipboard_dialog, 50, 0.85f,
                    0);
            final ScrollableTextView textViewValuetoCopy = (ScrollableTextView) dialogView
                    .findViewById(R.id.txtScrollableCopyValue);
            final ScrollableTextView textViewExpressionToCopy = (ScrollableTextView) dialogView
                    .findViewById(R.id.txtScrollableCopyExpression);
            final ScrollableTextView textViewDataToDisplay = (ScrollableTextView) dialogView
                    .findViewById(R.id.txtScrollablePasteClipboardData);
            final Button btnCopyValue = (Button) dialogView.findViewById(R.id.btnCopyValue);
            final Button btnCopyExpression = (Button) dialogView.findViewById(R.id.btnCopyExpressionue);
            final Button btnPasteClipboardData = (Button) dialogView.findViewById(R.id.btnPasteClipboardData);

            // The symbols font matches the styled clipboard text, and placeholder text uses the
            // text font.
            textViewDataToDisplay.setTypeFace(enableCopyClipboardData ? MainActivity.tfSymbolsFont : MainActivity.tfTextFont);
            textViewExpressionToCopy.setTypeFace(MainActivity.tfTextFont);
            final ImageButton btnHelp = (ImageButton) dialogView.findViewById(R.id.btnHelp);
            if (btnHelp != null) {
                btnHelp.setVisibility(View.VISIBLE);
                btnHelp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MyPreferenceFragment.openHelpDialog(MainActivity.this.context, 12);
                    }
                });
            }
            textViewValuetoCopy.setTextColor(enableCopyData ? color1 : color2);
            textViewExpressionToCopy.setTextColor(enableCopyExpression ? color1 : color2);
            textViewDataToDisplay.setTextColor(enableCopyClipboardData ? color1 : color2);
            // The display background colour is applied only when real clipboard data is shown.
            if (enableCopyClipboardData) {
                textViewDataToDisplay.setBackgroundColor2(PreferencesKeeper.color_scheme_displayColor1);
                textViewDataToDisplay.setScrollIndicatorsBackground(PreferencesKeeper.color_scheme_displayColor1);
            }

            textViewValuetoCopy.setExpression(valueData);
            textViewExpressionToCopy.setExpression(expressionData);
            textViewDataToDisplay.setExpression(spanDataToDisplay);
            btnCopyValue.setEnabled(enableCopyData);
            btnCopyExpression.setEnabled(enableCopyExpression);
            btnPasteClipboardData.setEnabled(enableCopyClipboardData);

            btnCopyValue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // copy text data to clipboard
                    if (GraphicsHandler.copyToClipBoard(context, valueData)) {
                        notifyMessage("Data copied");
                    } else {
                        notifyMessage("Data cannot be copied!");
                    }

                    dialog.dismiss();
                }
            });
            btnCopyExpression.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // copy text data to clipboard
                    if (GraphicsHandler.copyToClipBoard(context, expressionData)) {
                        notifyMessage("Expression copied");
                    } else {
                        notifyMessage("Expression cannot be copied!");
                    }
                    dialog.dismiss();
                }
            });
            btnPasteClipboardData.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Validity is checked again at click time; text that converted but is not a
                    // valid display string is rejected with a message.
                    if (clipBoardData != null && !clipBoardData.isEmpty()
                            && EquationHandler.isCalculatorValidDisplayString(clipBoardData)) {
                        // paste clipboard data into the display
                        addItemToDisplay(clipBoardData);
                    } else {
                        notifyMessage("Data cannot be copied!");
                    }
                    dialog.dismiss();
                }
            });
            dialog.show();

        } catch (Exception e) {

        }
    }

    /**
     * Shows the stored-parameter list anchored under the bounds of button 3007 (or at the body top
     * in landscape); picking a row copies the value settings of data into that parameter and saves
     * the whole list.
     */
    public void openSetInVarDialog(final VarData data) {
        // custom dialog
        final Dialog dialog = new Dialog(this);
        final Rect rectM = bodySurfaceView.buttons.getButton(3007).getBounds();
        // The 40 here goes through dpToPx, unlike openDRGConvDialog, which subtracts a raw 40
        // pixels.
        final int top = MainActivity.isLandscapeMode ? bodySurfaceView.getTop() : rectM.bottom
                + bodySurfaceView.getTop() - GraphicsHandler.dpToPx(40);
        // Large devices get 50 extra height, so the dialog height is 320 there and 270 elsewhere.
        final int deltaHeightDialog = GraphicsHandler.isLargeDevice ? 50 : 0;
        final View dialogView = GraphicsHandler.InitDialog(dialog, this, "Store in Parameter ", R.layout.set_in_var_dialog,
                top, 270 + deltaHeightDialog, GraphicsHandler.dpToPx(300));

        ArrayList<VarData> varDataAList = VarDataVal.toVarDataArray(varsList);
        SetInVarListAdapter adapter = new SetInVarListAdapter(this.context, android.R.layout.simple_list_item_1,
                varDataAList);

        memoryView = (ListView) dialogView.findViewById(R.id.CustomListView);
        memoryView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes varsList directly, so the adapter's list, built from
                // varsList, must keep the same order and length.
                VarData varData = varsList.get(position).getVarData();
                // Only value, polarView, angleUnit and baseType come from data; every other field
                // of the chosen entry is kept as it was.
                varData.value = data.value;
                varData.polarView = data.polarView;
                varData.angleUnit = data.angleUnit;
                varData.baseType = data.baseType;
                // The entry is replaced by a new VarDataVal wrapping the updated data, with null
                // as the second argument.
                VarDataVal varDataVal = new VarDataVal(varData, null);
                varsList.set(position, varDataVal);
                // The full list is saved under "Parameters" on every pick, so the stored copy
                // always matches varsList after a store.
                Preferences.storeData(MainActivity.this.context, "Parameters",
                        VarDataVal.storeDataArray(MainActivity.this.varsList));
                AppHandler.notifyMessage(MainActivity.this.context, "Value stored in parameter");
                if (dialog != null)
                    dialog.dismiss();
            }
        });
        memoryView.setAdapter(adapter);
        dialog.show();
    }
}
