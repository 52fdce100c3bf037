package com.prilerel.apps.ChampCalc.Activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.Space;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.prilerel.apps.ChampCalc.Adapters.ConversionToListAdapter;
import com.prilerel.apps.ChampCalc.Adapters.ConversionsExpandableListAdapter;
import com.prilerel.apps.ChampCalc.Dialogs.NumericKeypadDialog;
import com.prilerel.apps.ChampCalc.Fragments.BodySurfaceView;
import com.prilerel.apps.ChampCalc.Fragments.CustomEditText;
import com.prilerel.apps.ChampCalc.Handlers.AppHandler;
import com.prilerel.apps.ChampCalc.Handlers.EquationHandler;
import com.prilerel.apps.ChampCalc.Handlers.GraphicsHandler;
import com.prilerel.apps.ChampCalc.Interfaces.SelectItemXOnListInterface;
import com.prilerel.apps.ChampCalc.Math.BigNBase.BaseTypes;
import com.prilerel.apps.ChampCalc.Math.Core.BigComplex;
import com.prilerel.apps.ChampCalc.Math.Core.DecimalFormatType;
import com.prilerel.apps.ChampCalc.Math.Core.Vinculum;
import com.prilerel.apps.ChampCalc.Models.Conversions.ConvData;
import com.prilerel.apps.ChampCalc.Models.DialogResultCommand;
import com.prilerel.apps.ChampCalc.Models.VarData;
import com.prilerel.apps.ChampCalc.Preferences.MyPreferenceFragment;
import com.prilerel.apps.ChampCalc.Preferences.Preferences;
import com.prilerel.apps.ChampCalc.Preferences.PreferencesKeeper;
import com.prilerel.apps.ChampCalc.R;
import com.prilerel.apps.ChampCalc.Services.Display.DisplayPanelView;
import com.prilerel.apps.ChampCalc.Services.ScrollableView.ScrollableTextView;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Main calculator screen. This part builds the unit conversion dialog, which converts the value on
 * the display and writes the converted value back into the display.
 */
@SuppressWarnings("deprecation")
public class MainActivity extends Activity implements View.OnTouchListener {
    private List<String> conversionsListDataHeader;
    private HashMap<String, List<ConvData>> conversionsListDataChild;
    public BodySurfaceView bodySurfaceView = null;
    public DisplayPanelView DisplayPanel = null;
    /**
     * Alias for the activity, so anonymous listeners below can reach it where "this" would mean
     * the listener.
     */
    private final Context context = this;
    private CustomEditText editText = null;
    /**
     * True while the display shows a computed result rather than an expression being edited. A
     * conversion picked in this state replaces the whole display instead of splicing into it.
     */
    private boolean isResult = false;

    ArrayList<String> ConversionsRecent = null;
    private ConversionToListAdapter conversionToListAdapter = null;
    /**
     * Passed on to parenthesis highlighting after a converted value is spliced in.
     */
    private volatile int errIndex = -2;

    /**
     * Opens the conversion dialog. The source value is the last result, or the number under the
     * cursor. If it cannot be read, the dialog still opens with no source value, and one can be
     * entered through the edit button.
     */
    public void openConversionsDialog() {
        try {
            // The cast is unchecked. Any failure is swallowed and the field keeps its previous
            // value, which can still be null, so later uses check for null.
            ConversionsRecent = (ArrayList<String>) Preferences.getStoredData(context, "ConversionsRecent");
            if (ConversionsRecent == null) ConversionsRecent = new ArrayList<>();
        } catch (Exception ignored) {
        }

        // Single-element arrays let the listeners below replace these values after the method
        // returns. valFrom is the parsed number and displayValFrom is its display text.
        final BigDecimal[] valFrom = {null};
        final String[] displayValFrom = {""};
        // Start and end indexes in the display text of the number being converted. The end is
        // exclusive, because it is used as a substring bound.
        final int[] valPos = new int[2];
        String fromStr;
        // Three outcomes. An empty string means there is no usable display. Null means no number
        // sits at the cursor. Otherwise the string is the text to parse.
        if ((DisplayPanel != null) && !DisplayPanel.resultHandler.isError() && (editText != null) && (editText.getText() != null)) {
            if (isResult) {
                fromStr = DisplayPanel.resultHandler.getANS().toString(DecimalFormatType.native_number, -1, false);
            } else {
                // Only the first character of the separator preference is used; 0 when the
                // preference is empty.
                char dec_sep = PreferencesKeeper.calculator_decimal_separator.length() > 0 ? PreferencesKeeper.calculator_decimal_separator.charAt(0) : 0;
                String d = editText.getText().toString();
                // take the number under the cursor as the value to convert
                if (EquationHandler.getNumberAtPos(d, dec_sep, editText.getSelectionStart(), valPos)) {
                    // valPos has been filled by getNumberAtPos, and the splice done after a
                    // conversion relies on it.
                    fromStr = EquationHandler.displayExpressionToClipboard(d.substring(valPos[0], valPos[1]));
                } else {
                    fromStr = null;
                }
            }
        } else {
            fromStr = "";
        }
        try {
            // The display form is kept before vinculum extraction changes fromStr. The rounding
            // check below tests this untouched form.
            displayValFrom[0] = fromStr;
            fromStr = Vinculum.extractVinculum1Arg(fromStr, 0, PreferencesKeeper.MAX_DECIMAL_REPETITION);
            if (fromStr != null) {
                valFrom[0] = new BigDecimal(fromStr.replace('E', 'e'), PreferencesKeeper.mainMathContext);

                if (isResult && !Vinculum.containVinculum(displayValFrom[0])) {
                    // Plain results are truncated (RoundingMode.DOWN) to the display precision, so
                    // the value matches what the user sees. Values with a vinculum are left as
                    // extracted.
                    valFrom[0] = valFrom[0].round(new MathContext(PreferencesKeeper.calculator_decimal_precision, RoundingMode.DOWN));
                }
                // Magnitudes above 1e9999 are rejected. The throw lands in the catch below, like
                // any parse failure.
                if (valFrom[0].abs().compareTo(new BigDecimal("1e9999")) > 0)
                    throw new Exception("");
            }
        } catch (Exception e) {
            // On any failure the source is cleared completely, so the dialog opens with no value
            // rather than a partial one.
            valFrom[0] = null;
            displayValFrom[0] = "";
        }
        final Dialog dialog = new Dialog(this);
        // The dialog is placed at the top of bodySurfaceView, which must already exist here.
        View layout = GraphicsHandler.InitDialog(dialog, this, "Unit conversion", R.layout.conversions_dialog, bodySurfaceView.getTop(), GraphicsHandler.dpToPx(-3), GraphicsHandler.dpToPx(-3));
        final LinearLayout linearLayout_convert_to = dialog.findViewById(R.id.linearLayout_convert_to);
        final ImageButton btnResize = dialog.findViewById(R.id.btnResize);
        final Button btnHome = dialog.findViewById(R.id.btnUndo);
        final Button btnEdit = dialog.findViewById(R.id.btnEdit);
        final TextView txtDialogCaption = dialog.findViewById(R.id.txtDialogCaption);
        final ImageButton btnClose = dialog.findViewById(R.id.btnClose);
        final ScrollableTextView textView_convert_from = dialog.findViewById(R.id.scroll_convert_from);
        final SearchView searchView = dialog.findViewById(R.id.searchView);
        final RecyclerView conversionsToListView = layout.findViewById(R.id.CustomListView2);
        final ExpandableListView conversionsExpListView = layout.findViewById(R.id.conversionsExpandableList);
        // The adapter keeps this recent list, so the pruning below also changes what the adapter
        // shows.
        final ConversionsExpandableListAdapter conversionsListAdapter = new ConversionsExpandableListAdapter(this, conversionsListDataHeader, conversionsListDataChild, ConversionsRecent);
        final TextView textView_convert_title = dialog.findViewById(R.id.textView_convert_title);
        final HorizontalScrollView scrollView1 = dialog.findViewById(R.id.scrollView1);
        final Space space1 = dialog.findViewById(R.id.space1);

        final ImageButton btnConvLength = dialog.findViewById(R.id.btnConv_length);
        final ImageButton btnConvAcceleration = dialog.findViewById(R.id.btnConv_acceleration);
        final ImageButton btnConvAngle = dialog.findViewById(R.id.btnConv_angle);
        final ImageButton btnConvArea = dialog.findViewById(R.id.btnConv_area);
        final ImageButton btnConvMass = dialog.findViewById(R.id.btnConv_mass);
        final ImageButton btnConvPower = dialog.findViewById(R.id.btnConv_power);
        final ImageButton btnConvSpeed = dialog.findViewById(R.id.btnConv_speed);
        final ImageButton btnConvTemperature = dialog.findViewById(R.id.btnConv_temperature);
        final ImageButton btnConvTime = dialog.findViewById(R.id.btnConv_time);
        final ImageButton btnConvVolume = dialog.findViewById(R.id.btnConv_volume);

        final ImageButton btnConvDatasize = dialog.findViewById(R.id.btnConv_datasize);
        final ImageButton btnConvDensity = dialog.findViewById(R.id.btnConv_density);
        final ImageButton btnConvEnergy = dialog.findViewById(R.id.btnConv_energy);
        final ImageButton btnConvForce = dialog.findViewById(R.id.btnConv_force);
        final ImageButton btnConvFrequency = dialog.findViewById(R.id.btnConv_frequency);
        final ImageButton btnConvFuel = dialog.findViewById(R.id.btnConv_fuel);
        final ImageButton btnConvPressure = dialog.findViewById(R.id.btnConv_pressure);

        final int color_scheme_search_backcolor = PreferencesKeeper.color_scheme_search_backcolor;

        // drop recent entries that no longer exist in the conversions list
        if (ConversionsRecent != null)
            for (int i = ConversionsRecent.size() - 1; i >= 0; i--) {
                if (conversionsListAdapter.search(ConversionsRecent.get(i)) == null)
                    ConversionsRecent.remove(i);
            }

        // Attached only after pruning, so the list never shows a recent entry with no matching
        // conversion.
        conversionsExpListView.setAdapter(conversionsListAdapter);

        // The caption shows the adapter's item count, and is rebuilt each time the filter changes.
        txtDialogCaption.setText(GraphicsHandler.fromHtml("Unit conversion&nbsp;&nbsp;<font color=\"#a0a0a0\"><small>(" + conversionsListAdapter.getItemCount() + ")</small></font>"));

        btnResize.setVisibility(View.VISIBLE);
        searchView.setIconifiedByDefault(false);
        searchView.setVisibility(View.VISIBLE);
        linearLayout_convert_to.setVisibility(View.GONE);
        btnHome.setVisibility(View.GONE);
        btnEdit.setVisibility(View.GONE);
        scrollView1.setVisibility(View.VISIBLE);


        // Returns from the target list to the category browser. It restores exactly the visibility
        // set up at opening.
        btnHome.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                searchView.setVisibility(View.VISIBLE);
                linearLayout_convert_to.setVisibility(View.GONE);
                btnHome.setVisibility(View.GONE);
                btnEdit.setVisibility(View.GONE);
                conversionsExpListView.setVisibility(View.VISIBLE);
                conversionsToListView.setVisibility(View.GONE);
                scrollView1.setVisibility(View.VISIBLE);
                space1.setVisibility(View.GONE);
            }
        });

        // Only visible after a source unit is picked, so conversionToListAdapter has already been
        // created when this runs.
        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NumericKeypadDialog numericKeypadDialog = new NumericKeypadDialog(context);
                // Text that does not parse as a number is dropped. The keypad then starts empty
                // and shows the "Insert" prompt.
                if ((displayValFrom[0] != null) && (BigComplex.valueOf(displayValFrom[0]) == null)) {
                    displayValFrom[0] = null;
                }
                numericKeypadDialog.InitialValue = displayValFrom[0];
                numericKeypadDialog.DialogMessage = numericKeypadDialog.InitialValue == null ? "  Insert the value to convert" : "  Edit the value to convert";
                numericKeypadDialog.setOnDialogClosedListener(new NumericKeypadDialog.OnDialogClosedListener() {
                    @Override
                    public void onEvent(String ActionButton) {
                        try {
                            // Parsed in the current base type. Only the real part is kept, as a
                            // BigDecimal in the main math context.
                            BigComplex res = BigComplex.valueOf(ActionButton, PreferencesKeeper.baseType);
                            if (res == null) {
                                AppHandler.notifyMessage(context, "Invalid value!");
                                return;
                            }
                            displayValFrom[0] = ActionButton;
                            valFrom[0] = new BigDecimal(res.re().toString(), PreferencesKeeper.mainMathContext);
                            conversionToListAdapter.fromValue = valFrom[0];
                            // The "from" line and the target list are refreshed together, so every
                            // converted value follows the new source.
                            _update_conversion_value(textView_convert_from, conversionToListAdapter.fromValue, ActionButton, conversionToListAdapter.convDataFrom);
                            conversionToListAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            AppHandler.notifyMessage(context, "Invalid value!");
                        }
                    }
                });
                numericKeypadDialog.show();
            }
        });

        // The platform SearchView's inner views have no public accessors, so they are looked up by
        // their framework resource names.
        int id = searchView.getContext().getResources().getIdentifier("android:id/search_plate", null, null);
        searchView.findViewById(id).setBackgroundResource(android.R.color.transparent);

        final TextView txtSearchView = searchView.findViewById(searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null));
        txtSearchView.setTextColor(PreferencesKeeper.color_scheme_textcolor_1);
        txtSearchView.setTextSize(18);
        txtSearchView.setTypeface(null, Typeface.BOLD);
        txtSearchView.setHintTextColor(PreferencesKeeper.color_scheme_textcolor_disable);

        try {
            final ImageView searchHintIcon = searchView.findViewById(searchView.getContext().getResources().getIdentifier("android:id/search_mag_icon", null, null));
            if (searchHintIcon != null)
                searchHintIcon.setColorFilter(PreferencesKeeper.color_scheme_textcolor_1);
        } catch (Exception ignored) {
        }

        try {
            // A failure in either branch is ignored, and the search field keeps the platform's
            // default cursor.
            int curs = PreferencesKeeper.isNightModeActive ? R.drawable.cursor_type_3 : R.drawable.cursor_type_2;
            if (Build.VERSION.SDK_INT >= 29) {
                txtSearchView.setTextCursorDrawable(curs);
            } else {
                // older platforms have no public setter for the cursor drawable
                Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
                f.setAccessible(true);
                f.set(txtSearchView, curs);
            }
        } catch (Exception ignored) {
        }

        btnClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AppHandler.CloseSoftKeyboard(searchView.getContext(), searchView.getWindowToken());
                dialog.dismiss();
            }
        });

        // Touching the list hides the keyboard. Returning false leaves scrolling and clicks to the
        // list itself.
        conversionsExpListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AppHandler.CloseSoftKeyboard(searchView.getContext(), searchView.getWindowToken());
                txtSearchView.clearFocus();
                return false;
            }
        });

        // Cancel (back or a touch outside) hides the keyboard for whatever view has focus in the
        // activity.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                View view = getCurrentFocus();
                if (view != null) {
                    AppHandler.CloseSoftKeyboard(view);
                }
            }
        });

        View closeButton = searchView.findViewById(searchView.getContext().getResources().getIdentifier("android:id/search_close_btn", null, null));
        ImageView closewBtnImage = (ImageView) closeButton;
        // Clearing the search resets the filter and collapses every group, returning the list to
        // its unfiltered state.
        closewBtnImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                txtSearchView.setText("");
                conversionsListAdapter.query("");
                AppHandler.CloseSoftKeyboard(searchView.getContext(), searchView.getWindowToken());

                int count = conversionsListAdapter.getGroupCount();
                for (int i = 0; i < count; i++) {
                    conversionsExpListView.collapseGroup(i);
                }

                Spanned spStr1 = GraphicsHandler.fromHtml("Unit conversion&nbsp;&nbsp;<font color=\"#a0a0a0\"><small>(" + conversionsListAdapter.getItemCount() + ")</small></font>");
                txtDialogCaption.setText(spStr1);
            }
        });

        txtSearchView.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(final CharSequence s, int start, int count, int after) {

            }

            // This watcher drives filtering. Non-empty text expands every group so all matches
            // show; empty text restores and collapses the full list.
            @Override
            public void afterTextChanged(final Editable s) {
                String searchText = txtSearchView.getText().toString();
                if (!searchText.equals("")) {
                    conversionsListAdapter.query(searchText);

                    int count = conversionsListAdapter.getGroupCount();
                    for (int i = 0; i < count; i++) {
                        conversionsExpListView.expandGroup(i);
                    }
                } else {

                    conversionsListAdapter.query("");
                    int count = conversionsListAdapter.getGroupCount();
                    for (int i = 0; i < count; i++) {
                        conversionsExpListView.collapseGroup(i);
                    }

                    AppHandler.CloseSoftKeyboard(searchView.getContext(), searchView.getWindowToken());
                }
                Spanned spStr1 = GraphicsHandler.fromHtml("Unit conversion&nbsp;&nbsp;<font color=\"#"+GraphicsHandler.getHexColor(PreferencesKeeper.color_scheme_textcolor_3,false)+"\"><small>(" + conversionsListAdapter.getItemCount() + ")</small></font>");
                txtDialogCaption.setText(spStr1);
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            // Filtering is already done by the text watcher, so nothing is done here.
            public boolean onQueryTextChange(String newText) {

                return false;
            }

            // Submit repeats the filter with the submitted text and also hides the keyboard.
            public boolean onQueryTextSubmit(String query) {
                conversionsListAdapter.query(query);
                int count = conversionsListAdapter.getGroupCount();
                for (int i = 0; i < count; i++) {
                    conversionsExpListView.expandGroup(i);
                }
                AppHandler.CloseSoftKeyboard(searchView.getContext(), searchView.getWindowToken());
                Spanned spStr1 = GraphicsHandler.fromHtml("Unit conversion&nbsp;&nbsp;<font color=\"#"+GraphicsHandler.getHexColor(PreferencesKeeper.color_scheme_textcolor_3,false)+"\"><small>(" + conversionsListAdapter.getItemCount() + ")</small></font>");
                txtDialogCaption.setText(spStr1);
                return false;
            }
        });

        // Every category button follows this pattern: collapse all groups, then expand and scroll
        // to one header by its exact name. If the header name is not in the adapter, -1 comes back
        // and all groups stay collapsed.
        btnConvAcceleration.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int count = conversionsListAdapter.getGroupCount();
                for (int i = 0; i < count; i++) {
                    conversionsExpListView.collapseGroup(i);
                }
                int _position = conversionsListAdapter.getHeaderPosition("Acceleration");
                if (_position == -1) {
                    return;
                }

                conversionsExpListView.expandGroup(_position);
                conversionsExpListView.setSelectedGroup(_position);
            }
        });


        btnConvAngle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int count = conversionsListAdapter.getGroupCount();
                for (int i = 0; i < count; i++) {
                    conversionsExpListView.collapseGroup(i);
                }
                int _position = conversionsListAdapter.getHeaderPosition("Angle");
                if (_position == -1) {
                    return;
                }

                conversionsExpListView.expandGroup(_position);
                conversionsExpListView.setSelectedGroup(_position);
            }
        });

        btnConvArea.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int count = conversionsListAdapter.getGroupCount();
                for (int i = 0; i < count; i++) {
                    conversionsExpListView.collapseGroup(i);
                }
                int _position = conversionsListAdapter.getHeaderPosition("Area");
                if (_position == -1) {
                    return;
                }

                conversionsExpListView.expandGroup(_position);
                conversionsExpListView.setSelectedGroup(_position);
            }
        });

        btnConvDatasize.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int count = conversionsListAdapter.getGroupCount();
                for (int i = 0; i < count; i++) {
                    conversionsExpListView.collapseGroup(i);
                }
                // The header name differs from the button id and must match the group title
                // exactly.
                int _position = conversionsListAdapter.getHeaderPosition("Data Sizes");
                if (_position == -1) {
                    return;
                }

                conversionsExpListView.expandGroup(_position);
                conversionsExpListView.setSelectedGroup(_position);
            }
        });

        btnConvDensity.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int count = conversionsListAdapter.getGroupCount();
                for (int i = 0; i < count; i++) {
                    conversionsExpListView.collapseGroup(i);
                }
                int _position = conversionsListAdapter.getHeaderPosition("Density");
                if (_position == -1) {
                    return;
                }

                conversionsExpListView.expandGroup(_position);
                conversionsExpListView.setSelectedGroup(_position);
            }
        });

        btnConvLength.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int count = conversionsListAdapter.getGroupCount();
                for (int i = 0; i < count; i++) {
                    conversionsExpListView.collapseGroup(i);
                }
                int _position = conversionsListAdapter.getHeaderPosition("Length");
                if (_position == -1) {
                    return;
                }

                conversionsExpListView.expandGroup(_position);
                conversionsExpListView.setSelectedGroup(_position);
            }
        });

        btnConvEnergy.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int count = conversionsListAdapter.getGroupCount();
                for (int i = 0; i < count; i++) {
                    conversionsExpListView.collapseGroup(i);
                }
                int _position = conversionsListAdapter.getHeaderPosition("Energy");
                if (_position == -1) {
                    return;
                }

                conversionsExpListView.expandGroup(_position);
                conversionsExpListView.setSelectedGroup(_position);
            }
        });

        btnConvForce.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int count = conversionsListAdapter.getGroupCount();
                for (int i = 0; i < count; i++) {
                    conversionsExpListView.collapseGroup(i);
                }
                int _position = conversionsListAdapter.getHeaderPosition("Force");
                if (_position == -1) {
                    return;
                }

                conversionsExpListView.expandGroup(_position);
                conversionsExpListView.setSelectedGroup(_position);
            }
        });

        btnConvFrequency.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int count = conversionsListAdapter.getGroupCount();
                for (int i = 0; i < count; i++) {
                    conversionsExpListView.collapseGroup(i);
                }
                int _position = conversionsListAdapter.getHeaderPosition("Frequency");
                if (_position == -1) {
                    return;
                }

                conversionsExpListView.expandGroup(_position);
                conversionsExpListView.setSelectedGroup(_position);
            }
        });

        btnConvFuel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int count = conversionsListAdapter.getGroupCount();
                for (int i = 0; i < count; i++) {
                    conversionsExpListView.collapseGroup(i);
                }
                // The header name differs from the button id and must match the group title
                // exactly.
                int _position = conversionsListAdapter.getHeaderPosition("Fuel Consumption");
                if (_position == -1) {
                    return;
                }

                conversionsExpListView.expandGroup(_position);
                conversionsExpListView.setSelectedGroup(_position);
            }
        });

        btnConvMass.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int count = conversionsListAdapter.getGroupCount();
                for (int i = 0; i < count; i++) {
                    conversionsExpListView.collapseGroup(i);
                }
                int _position = conversionsListAdapter.getHeaderPosition("Mass");
                if (_position == -1) {
                    return;
                }

                conversionsExpListView.expandGroup(_position);
                conversionsExpListView.setSelectedGroup(_position);
            }
        });

        btnConvPower.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int count = conversionsListAdapter.getGroupCount();
                for (int i = 0; i < count; i++) {
                    conversionsExpListView.collapseGroup(i);
                }
                int _position = conversionsListAdapter.getHeaderPosition("Power");
                if (_position == -1) {
                    return;
                }

                conversionsExpListView.expandGroup(_position);
                conversionsExpListView.setSelectedGroup(_position);
            }
        });

        btnConvPressure.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int count = conversionsListAdapter.getGroupCount();
                for (int i = 0; i < count; i++) {
                    conversionsExpListView.collapseGroup(i);
                }
                int _position = conversionsListAdapter.getHeaderPosition("Pressure");
                if (_position == -1) {
                    return;
                }

                conversionsExpListView.expandGroup(_position);
                conversionsExpListView.setSelectedGroup(_position);
            }
        });

        btnConvSpeed.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int count = conversionsListAdapter.getGroupCount();
                for (int i = 0; i < count; i++) {
                    conversionsExpListView.collapseGroup(i);
                }
                int _position = conversionsListAdapter.getHeaderPosition("Speed");
                if (_position == -1) {
                    return;
                }

                conversionsExpListView.expandGroup(_position);
                conversionsExpListView.setSelectedGroup(_position);
            }
        });

        btnConvTemperature.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int count = conversionsListAdapter.getGroupCount();
                for (int i = 0; i < count; i++) {
                    conversionsExpListView.collapseGroup(i);
                }
                int _position = conversionsListAdapter.getHeaderPosition("Temperature");
                if (_position == -1) {
                    return;
                }

                conversionsExpListView.expandGroup(_position);
                conversionsExpListView.setSelectedGroup(_position);
            }
        });

        btnConvTime.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int count = conversionsListAdapter.getGroupCount();
                for (int i = 0; i < count; i++) {
                    conversionsExpListView.collapseGroup(i);
                }
                int _position = conversionsListAdapter.getHeaderPosition("Time");
                if (_position == -1) {
                    return;
                }

                conversionsExpListView.expandGroup(_position);
                conversionsExpListView.setSelectedGroup(_position);
            }
        });

        btnConvVolume.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int count = conversionsListAdapter.getGroupCount();
                for (int i = 0; i < count; i++) {
                    conversionsExpListView.collapseGroup(i);
                }
                int _position = conversionsListAdapter.getHeaderPosition("Volume");
                if (_position == -1) {
                    return;
                }

                conversionsExpListView.expandGroup(_position);
                conversionsExpListView.setSelectedGroup(_position);
            }
        });

        // Picking a unit makes it the source and switches the dialog to the target list.
        conversionsExpListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            public boolean onChildClick(ExpandableListView exlistView, View view, int groupPosition, int childPosition, long id) {

                try {
                    final ConvData cdFrom = (ConvData) conversionsListAdapter.getChild(groupPosition, childPosition);

                    conversionsExpListView.setVisibility(View.GONE);
                    searchView.setVisibility(View.GONE);
                    linearLayout_convert_to.setVisibility(View.VISIBLE);
                    conversionsToListView.setVisibility(View.VISIBLE);
                    btnHome.setVisibility(View.VISIBLE);
                    btnEdit.setVisibility(View.VISIBLE);
                    scrollView1.setVisibility(View.GONE);
                    space1.setVisibility(View.VISIBLE);

                    // all other units of the same group are conversion targets
                    ArrayList<ConvData> conv = new ArrayList<>();
                    // The group's list is copied, so removing the source unit does not change the
                    // shared conversion data.
                    conv.addAll(conversionsListDataChild.get(conversionsListAdapter.getHeaderName(cdFrom.group_id)));
                    // Removes the first element equal to the source, leaving the other units of
                    // the group as targets.
                    conv.remove(cdFrom);
                    // A new adapter is built on every pick, and the edit button and the listener
                    // below reach it through this field.
                    conversionToListAdapter = new ConversionToListAdapter(conv, valFrom[0], cdFrom);
                    conversionsToListView.setAdapter(conversionToListAdapter);
                    conversionsToListView.setLayoutManager(new LinearLayoutManager(context));
                    _update_conversion_value(textView_convert_from, conversionToListAdapter.fromValue, displayValFrom[0], cdFrom);

                    String group = conversionsListAdapter.getHeaderName(cdFrom.group_id);
                    textView_convert_title.setText("Convert: " + group + " \u2192\uFE0E " + cdFrom.title);

                    conversionToListAdapter.setOnSelectItem(new SelectItemXOnListInterface() {
                        @Override
                        public void OnItemSelected(Object selectedItem, DialogResultCommand command) {
                            if (selectedItem == null) return;
                            // An exact class match is required, so subclasses of ConvData are
                            // ignored too.
                            if (!selectedItem.getClass().equals(ConvData.class)) return;

                            String txtValue = "";
                            VarData variable = null;
                            try {
                                ConvData conv = (ConvData) selectedItem;
                                // With no converted value, txtValue stays empty and variable stays
                                // null. This is not treated as an error here.
                                if (conv.convertedValue != null) {
                                    txtValue = BigComplex.valueOf(conv.convertedValue).toString(DecimalFormatType.native_number, -1, false, null);
                                    variable = new VarData(null, txtValue, false, PreferencesKeeper.angleUnit, BaseTypes.DEC);
                                    // An empty formatted value is sent to the catch, which reports
                                    // that there is no value.
                                    if ((txtValue == null) || txtValue.isEmpty()) {
                                        throw new Exception("");
                                    }
                                }
                            } catch (Exception e) {
                                notifyMessage("No value to convert");
                                return;
                            }
                            switch (command) {
                                case selected:
                                    // Writing into the display needs a source value. Storing to a
                                    // variable or memory does not check this.
                                    if (conversionToListAdapter.fromValue == null) {
                                        notifyMessage("No value to convert");
                                        return;
                                    }
                                    // The source unit title is saved under the same key read when
                                    // the dialog opens, so it shows as recent next time.
                                    ConversionsRecent = AppHandler.AddToRecentList(ConversionsRecent, cdFrom.title, 7);
                                    Preferences.storeData(context, "ConversionsRecent", ConversionsRecent);
                                    String replacable = EquationHandler.toCalculatorDisplayString(txtValue, false, true, BaseTypes.DEC);

                                    if ((replacable == null) || replacable.isEmpty())
                                        return;

                                    String disp;
                                    if (isResult) {
                                        // Cleared first, so the inserted text is treated as an
                                        // expression being edited, with the cursor placed at its
                                        // end.
                                        isResult = false;
                                        setDisplayText(replacable, false);
                                        editText.setCursorVisible(true);
                                        editText.setSelection(replacable.length(), replacable.length());
                                        if (dialog != null) dialog.dismiss();
                                    } else {
                                        if ((editText != null) && (editText.getText() != null)) {
                                            disp = editText.getText().toString();
                                        } else {
                                            disp = "";
                                        }
                                        // replace the source number in the expression with the converted value
                                        int c1 = (valPos[0] > 0) ? valPos[0] : 0;
                                        String head = disp.substring(0, c1) + replacable;
                                        int c2 = head.length();
                                        disp = head + disp.substring(valPos[1]);
                                        setDisplayText(disp, false);

                                        // The cursor lands right after the inserted value, not at
                                        // the end of the expression.
                                        editText.setSelection(c2, c2);

                                        // Parenthesis highlighting is recomputed for the new
                                        // cursor position in the changed text.
                                        EquationHandler.selectParenthesesByCursor(editText, editText.getSelectionStart(), errIndex, false);

                                        if (dialog != null) dialog.dismiss();
                                    }
                                    break;
                                case setVar:
                                    openSetInVarDialog(variable);
                                    break;
                                case setMem:
                                    storeValueInMemory(txtValue, false, BaseTypes.DEC, "Data");
                                    break;
                                default:
                                    break;
                            }
                        }

                    });
                } catch (Exception ignored) {
                }
                // The click is reported as not handled.
                return false;
            }
        });

        final ImageButton btnHelp = layout.findViewById(R.id.btnHelp);
        if (btnHelp != null) {
            btnHelp.setVisibility(View.VISIBLE);
            btnHelp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    MyPreferenceFragment.openHelpDialog(context, 17);
                }
            });
        }

        dialog.show();
    }

}
