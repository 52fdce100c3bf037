/*
 * Builds the calculator's settings screen from the preferences XML and wires each entry to an
 * action, a dialog or a summary text. onAttach and onCreate first turn the shared theme colors
 * into hex strings that the HTML summaries embed. onCreate then walks the entries one block at a
 * time, and most blocks skip a key that is missing from the screen. The formula color icons, the
 * color picker, copyFormulaThemeToCustom and updateCustomColor keep SharedPreferences and the
 * matching PreferencesKeeper fields in step. The help, Base-n and separator dialogs are public and
 * static, so they need only a Context or Activity rather than this fragment, and they save each
 * choice as soon as the user makes it.
 */
package com.prilerel.apps.ChampCalc.Preferences;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.prilerel.apps.ChampCalc.Activities.MainActivity;
import com.prilerel.apps.ChampCalc.Activities.WelcomeActivity;
import com.prilerel.apps.ChampCalc.Handlers.AppHandler;
import com.prilerel.apps.ChampCalc.Handlers.GraphicsHandler;
import com.prilerel.apps.ChampCalc.Handlers.NonLeakingWebView;
import com.prilerel.apps.ChampCalc.Math.BigNBase.BaseTypes;
import com.prilerel.apps.ChampCalc.Math.BigNBase.BasesNumberRepresentation;
import com.prilerel.apps.ChampCalc.Math.Core.BigComplex;
import com.prilerel.apps.ChampCalc.Math.Core.DecimalFormatType;
import com.prilerel.apps.ChampCalc.Models.ItemTypes;
import com.prilerel.apps.ChampCalc.R;
import com.prilerel.apps.ChampCalc.Services.Themes.Themes;

import java.io.IOException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Settings fragment built on the framework PreferenceFragment, with lint warnings suppressed for
 * the whole class. Most state lives in PreferencesKeeper statics and the default SharedPreferences
 * rather than in instance fields, so a rebuilt screen picks up current values. The color picker
 * relies on this when it calls onCreate again.
 */
@SuppressWarnings("all")
public class MyPreferenceFragment extends PreferenceFragment {

    /**
     * Names of the files at the root of the app's assets, filled by openHelpDialog. getHelpView
     * refuses any help page whose name is not in this list. It stays null until a listing
     * succeeds, and until then every page falls back to the not-found message.
     */
    static private List htmlList;
    /**
     * Highlight text color as a hex string without the leading '#'. Callers build HTML font colors
     * as "#" + value. It is static so the static dialogs can reuse it, and it holds whatever the
     * last onAttach or onCreate computed.
     */
    public static String selection_color_trans;
    /**
     * Secondary text color in the same hex form, used by getHelpView for the page-not-found
     * heading.
     */
    public static String textcolor_2;

    /**
     * PreferencesKeeper.initialize_color_variables is called first, then the two hex strings are
     * read from PreferencesKeeper's color fields. This order must be kept for the strings to
     * reflect whatever that call sets.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        PreferencesKeeper.initialize_color_variables(context);

        selection_color_trans = GraphicsHandler.getHexColor(PreferencesKeeper.color_scheme_textcolor_hightlight, false);
        textcolor_2 = GraphicsHandler.getHexColor(PreferencesKeeper.color_scheme_textcolor_2, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Paints the parent container with the dialog background color before the framework builds the
     * list view. When container is null, only the framework's default view is returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (container != null)
            container.setBackgroundColor(GraphicsHandler.getColorWrapper(inflater.getContext(), R.color.dialog_background));

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Sets up every preference entry. The color picker also calls this again with a null bundle
     * after getPreferenceScreen().removeAll(). Each step must therefore work on a freshly emptied
     * screen: the XML is added again, every listener is reattached, and the hex strings are
     * recomputed.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        selection_color_trans = GraphicsHandler.getHexColor(PreferencesKeeper.color_scheme_textcolor_hightlight, false);
        textcolor_2 = GraphicsHandler.getHexColor(PreferencesKeeper.color_scheme_textcolor_2, false);

        // Every findPreference call below depends on keys defined in this resource.
        addPreferencesFromResource(R.xml.preferences);

        // Default SharedPreferences, handed to setIconPreference so the color picker can write
        // "appearance_display_colors" directly.
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity());

        {
            // EXIT preference
            Preference pref = getPreferenceManager().findPreference("exitlink");
            // Returning true from a click listener marks the click as handled, so the framework
            // takes no default action. Here the hosting activity is finished.
            if (pref != null) {
                pref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                    @Override
                    public boolean onPreferenceClick(Preference preference) {
                        getActivity().finish();
                        return true;
                    }
                });
            }
        }

        {
            // go to HELP
            Preference pref = getPreferenceManager().findPreference("help_link");
            if (pref != null) {
                pref.setOnPreferenceClickListener(new
                                                          Preference.OnPreferenceClickListener() {
                                                              @Override
                                                              public boolean onPreferenceClick(Preference preference) {
                                                                  // Opens the help dialog at its topic list, since the
                                                                  // one-argument overload preselects no page.
                                                                  openHelpDialog(getActivity());
                                                                  return true;
                                                              }
                                                          });
            }
        }

        {
            //-------------------------------orientation mode--------------------------------
            Preference pref = getPreferenceManager().findPreference("appearance_orientation_mode");
            // On devices that GraphicsHandler flags as small, the orientation entry is greyed out
            // and cannot be tapped. Elsewhere it stays as the XML defines it.
            if (GraphicsHandler.isSmallDevice && pref != null) {
                pref.setEnabled(false);
                pref.setSelectable(false);
            }
        }

        {
            // reset-calculator preference
            Preference pref = getPreferenceManager().findPreference("reset_calc");
            if (pref != null) {
                pref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                    @Override
                    public boolean onPreferenceClick(Preference preference) {

                        // Asks for confirmation first. Only the positive button runs
                        // AppHandler.CleanPreferences, and any exception it throws is ignored
                        // inside the dialog callback.
                        GraphicsHandler.YesNoDialog(getActivity(), "This action will clear all calculator data.\n Continue and restart?",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        if (which == Dialog.BUTTON_POSITIVE) {
                                            try {
                                                AppHandler.CleanPreferences(getActivity(), true);
                                            } catch (Exception e) {
                                            }
                                        }
                                    }
                                });

                        return true;
                    }
                });
            }
        }

        {
            // buy-pro-version preference
            Preference pref = getPreferenceManager().findPreference("buy_pro");
            if (pref != null) {

                // In the pro build the purchase entry is removed from the screen. In the free
                // build, tapping it opens the store listing.
                if (PreferencesKeeper.isProVersion) {
                    // remove if pro version
                    getPreferenceScreen().removePreference(pref);
                } else {
                    pref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                        @Override
                        public boolean onPreferenceClick(Preference preference) {

                            try {
                                Uri uri = Uri.parse("market://details?id=" + String.valueOf(Uri.parse(getActivity().getPackageName())).replace(".free", ".pro"));
                                Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(myAppLinkToMarket);
                            } catch (Exception e) {
                            }

                            return true;
                        }
                    });
                }
            }
        }

        {
            // custom-colors preference
            Preference pref = getPreferenceManager().findPreference("custom_colors");
            if (pref != null) {
                // Custom colors are a pro feature. The pro build swaps the entry's icon for the
                // empty drawable. The free build disables and dims the entry so it cannot be
                // opened.
                if (PreferencesKeeper.isProVersion) {

                    // clear custom-colors preference icon
                    pref.setIcon(R.drawable.empty);
                } else {
                    // disable function
                    pref.setSelectable(false);
                    pref.setShouldDisableView(true);
                    pref.setEnabled(false);
                }
            }
        }

        {
            // expression-textsize preference
            Preference pref = getPreferenceManager().findPreference("appearance_expression_textsize");
            if (pref != null) {
                // Same pro gate as custom colors, applied to the expression text size entry.
                if (PreferencesKeeper.isProVersion) {

                    // clear expression-textsize preference icon
                    pref.setIcon(R.drawable.empty);
                } else {
                    // disable function
                    pref.setSelectable(false);
                    pref.setShouldDisableView(true);
                    pref.setEnabled(false);
                }
            }
        }

        {
            // welcome-screen preference
            Preference pref = getPreferenceManager().findPreference("eula_link");
            if (pref != null) {

                pref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                    @Override
                    public boolean onPreferenceClick(Preference preference) {
                        // Launches WelcomeActivity on top of the settings activity. Settings stays
                        // open underneath.
                        Intent myIntent = new Intent(getActivity(), WelcomeActivity.class);

                        startActivity(myIntent);

                        return true;
                    }
                });
            }
        }

        // read existing formulas colors based on Theme or Custom
        int colorValue_Numbers = GraphicsHandler.GetOperandColor(getActivity(), PreferencesKeeper.appearance_display_colors, ItemTypes.Numbers);
        {
            // Each of the eight formula item types is handled the same way. Its color is resolved
            // under the active formula color setting, a named theme or Custom, and passed to
            // setIconPreference as both the icon color and the click fallback.
            Preference pref = getPreferenceManager().findPreference("appearance_custom_color_numbers");
            if (pref != null) {
                setIconPreference(pref, sp, "appearance_custom_color_numbers", colorValue_Numbers);
            }
        }
        int colorValue_Operators = GraphicsHandler.GetOperandColor(getActivity(), PreferencesKeeper.appearance_display_colors, ItemTypes.Operators);
        {
            Preference pref = getPreferenceManager().findPreference("appearance_custom_color_operators");
            if (pref != null) {
                setIconPreference(pref, sp, "appearance_custom_color_operators", colorValue_Operators);
            }
        }
        int colorValue_PostfixOperators = GraphicsHandler.GetOperandColor(getActivity(), PreferencesKeeper.appearance_display_colors, ItemTypes.PostfixOperators);
        {
            Preference pref = getPreferenceManager().findPreference("appearance_custom_color_postfix_operators");
            if (pref != null) {
                setIconPreference(pref, sp, "appearance_custom_color_postfix_operators", colorValue_PostfixOperators);
            }
        }
        int colorValue_PrefixOperators = GraphicsHandler.GetOperandColor(getActivity(), PreferencesKeeper.appearance_display_colors, ItemTypes.PrefixOperators);
        {
            Preference pref = getPreferenceManager().findPreference("appearance_custom_color_prefix_operators");
            if (pref != null) {
                setIconPreference(pref, sp, "appearance_custom_color_prefix_operators", colorValue_PrefixOperators);
            }
        }
        int colorValue_Parentheses = GraphicsHandler.GetOperandColor(getActivity(), PreferencesKeeper.appearance_display_colors, ItemTypes.Parentheses);
        {
            Preference pref = getPreferenceManager().findPreference("appearance_custom_color_parentheses");
            if (pref != null) {
                setIconPreference(pref, sp, "appearance_custom_color_parentheses", colorValue_Parentheses);
            }
        }
        int colorValue_Functions = GraphicsHandler.GetOperandColor(getActivity(), PreferencesKeeper.appearance_display_colors, ItemTypes.Functions);
        {
            Preference pref = getPreferenceManager().findPreference("appearance_custom_color_functions");
            if (pref != null) {
                setIconPreference(pref, sp, "appearance_custom_color_functions", colorValue_Functions);
            }
        }
        int colorValue_Constants = GraphicsHandler.GetOperandColor(getActivity(), PreferencesKeeper.appearance_display_colors, ItemTypes.Constants);
        {
            Preference pref = getPreferenceManager().findPreference("appearance_custom_color_constants");
            if (pref != null) {
                setIconPreference(pref, sp, "appearance_custom_color_constants", colorValue_Constants);
            }
        }
        // Variables is the last of the eight keys. setIconPreference's switch,
        // copyFormulaThemeToCustom and updateCustomColor list the same eight keys, so a new item
        // type needs an entry in each of them and in the change listener below.
        int colorValue_Variables = GraphicsHandler.GetOperandColor(getActivity(), PreferencesKeeper.appearance_display_colors, ItemTypes.Variables);
        {
            Preference pref = getPreferenceManager().findPreference("appearance_custom_color_variables");
            if (pref != null) {
                setIconPreference(pref, sp, "appearance_custom_color_variables", colorValue_Variables);
            }
        }

        {
            Preference pref = getPreferenceManager().findPreference("appearance_display_colors");
            if (pref != null) {
                // Fires when the user picks a new formula color setting. The icons are computed
                // from newValue rather than from PreferencesKeeper.appearance_display_colors, so
                // they preview the choice being made.
                pref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                    @Override
                    public boolean onPreferenceChange(Preference preference, Object newValue) {

                        // update formula color icons based on Theme or Custom
                        PreferencesKeeper.FormulaColorsTheme formulaColorsTheme = PreferencesKeeper.getExpressionColorThemeByID(Integer.parseInt((String) newValue));

                        // Icon size passed to getColorRectIcon. setIconPreference and the color
                        // picker use the same 24, so all formula icons share one size.
                        int itemSize = 24;
                        {
                            // Each of the eight blocks follows the same pattern: resolve the
                            // item's color under the chosen theme, draw a rectangle icon, and set
                            // it on that key's entry when the entry exists.
                            int colorValue_Numbers = GraphicsHandler.GetOperandColor(getActivity(), formulaColorsTheme, ItemTypes.Numbers);
                            Drawable colorImage_Numbers = GraphicsHandler.getColorRectIcon(getActivity(), itemSize, colorValue_Numbers);
                            Preference pref_ = getPreferenceManager().findPreference("appearance_custom_color_numbers");
                            if (pref_ != null) {
                                pref_.setIcon(colorImage_Numbers);
                            }
                        }

                        {
                            int colorValue_Operators = GraphicsHandler.GetOperandColor(getActivity(), formulaColorsTheme, ItemTypes.Operators);
                            Drawable colorImage_Operators = GraphicsHandler.getColorRectIcon(getActivity(), itemSize, colorValue_Operators);
                            Preference pref_ = getPreferenceManager().findPreference("appearance_custom_color_operators");
                            if (pref_ != null) {
                                pref_.setIcon(colorImage_Operators);
                            }
                        }

                        {
                            int colorValue_PostfixOperators = GraphicsHandler.GetOperandColor(getActivity(), formulaColorsTheme, ItemTypes.PostfixOperators);
                            Drawable colorImage_PostfixOperators = GraphicsHandler.getColorRectIcon(getActivity(), itemSize, colorValue_PostfixOperators);
                            Preference pref_ = getPreferenceManager().findPreference("appearance_custom_color_postfix_operators");
                            if (pref_ != null) {
                                pref_.setIcon(colorImage_PostfixOperators);
                            }
                        }

                        {
                            int colorValue_PrefixOperators = GraphicsHandler.GetOperandColor(getActivity(), formulaColorsTheme, ItemTypes.PrefixOperators);
                            Drawable colorImage_PrefixOperators = GraphicsHandler.getColorRectIcon(getActivity(), itemSize, colorValue_PrefixOperators);
                            Preference pref_ = getPreferenceManager().findPreference("appearance_custom_color_prefix_operators");
                            if (pref_ != null) {
                                pref_.setIcon(colorImage_PrefixOperators);
                            }
                        }

                        {
                            int colorValue_Parentheses = GraphicsHandler.GetOperandColor(getActivity(), formulaColorsTheme, ItemTypes.Parentheses);
                            Drawable colorImage_Parentheses = GraphicsHandler.getColorRectIcon(getActivity(), itemSize, colorValue_Parentheses);
                            Preference pref_ = getPreferenceManager().findPreference("appearance_custom_color_parentheses");
                            if (pref_ != null) {
                                pref_.setIcon(colorImage_Parentheses);
                            }
                        }

                        {
                            int colorValue_Functions = GraphicsHandler.GetOperandColor(getActivity(), formulaColorsTheme, ItemTypes.Functions);
                            Drawable colorImage_Functions = GraphicsHandler.getColorRectIcon(getActivity(), itemSize, colorValue_Functions);
                            Preference pref_ = getPreferenceManager().findPreference("appearance_custom_color_functions");
                            if (pref_ != null) {
                                pref_.setIcon(colorImage_Functions);
                            }
                        }

                        {
                            int colorValue_Constants = GraphicsHandler.GetOperandColor(getActivity(), formulaColorsTheme, ItemTypes.Constants);
                            Drawable colorImage_Constants = GraphicsHandler.getColorRectIcon(getActivity(), itemSize, colorValue_Constants);
                            Preference pref_ = getPreferenceManager().findPreference("appearance_custom_color_constants");
                            if (pref_ != null) {
                                pref_.setIcon(colorImage_Constants);
                            }
                        }

                        {
                            int colorValue_Variables = GraphicsHandler.GetOperandColor(getActivity(), formulaColorsTheme, ItemTypes.Variables);
                            Drawable colorImage_Variables = GraphicsHandler.getColorRectIcon(getActivity(), itemSize, colorValue_Variables);
                            Preference pref_ = getPreferenceManager().findPreference("appearance_custom_color_variables");
                            if (pref_ != null) {
                                pref_.setIcon(colorImage_Variables);
                            }
                        }

                        // Returning true lets the framework store the new value.
                        return true;
                    }
                });
            }
        }

        {
            // themes preference for choosing theme
            Preference pref = getPreferenceManager().findPreference("appearance_themes");
            if (pref != null) {

                pref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                    @Override
                    public boolean onPreferenceClick(Preference preference) {

                        // The theme choice happens inside ThemesDialog. When it closes, the
                        // summary is refreshed so it shows the newly stored theme name.
                        ThemesDialog dlg = new ThemesDialog(getActivity());
                        dlg.setOnDialogClosedListener(new ThemesDialog.OnDialogClosedListener() {
                            @Override
                            public void onEvent() {
                                // display selected theme name
                                DisplayThemeName();
                            }
                        });
                        dlg.show();

                        return true;
                    }
                });
            }
        }
        // display current selected theme
        DisplayThemeName();

        {
            // nbases-configuration preference for configuring Base-n calculations
            Preference pref = getPreferenceManager().findPreference("calculator_nbases_configuration");
            if (pref != null) {

                pref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                    @Override
                    public boolean onPreferenceClick(Preference preference) {
                        // Opens the Base-n dialog at the default horizontal offset; 0 makes
                        // OpenBasesConfigurationDialog use dpToPx(7). The dialog saves each change
                        // itself, so this dismiss listener has nothing to do.
                        Dialog dlg = OpenBasesConfigurationDialog(getActivity(), 0);
                        dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                            }
                        });

                        return true;
                    }
                });
            }
        }

        {
            // PositiveExponentialNotation
            String summary = "";
            // Values below 99 name the starting exponent in the summary. For example, 12 gives
            // "Apply positive exponential notation from 12.". Any value of 99 or more shows the
            // no-exponential text instead.
            if (PreferencesKeeper.calculator_exponential_notation_positive < 99)
                summary = "Apply positive exponential notation from " + String.valueOf(PreferencesKeeper.calculator_exponential_notation_positive) + ". " +
                        "Selecting higher values allows displaying large numbers. Valid only in Normal number format.";
            else
                summary = "Avoid using exponential notation and allow to display long numbers. Valid only in Normal number format.";

            // findPreference is dereferenced without a null check here and in the following
            // blocks. These keys must exist in R.xml.preferences, or onCreate throws
            // NullPointerException.
            findPreference("calculator_exponential_notation_positive").setSummary(summary);
        }

        {
            // NegativeExponentialNotation
            String summary = "";
            // Same 99 threshold as the positive setting, with its own wording.
            if (PreferencesKeeper.calculator_exponential_notation_negative < 99)
                summary = "Apply negative exponential notation from " +
                        String.valueOf(PreferencesKeeper.calculator_exponential_notation_negative) + ". " +
                        "Selecting higher values allows displaying longer numbers. Valid only in Normal number format.";
            else
                summary = "Avoid using exponential notation and allow to display large numbers. Valid only in Normal number format.";

            findPreference("calculator_exponential_notation_negative").setSummary(summary);
        }

        {
            // build about details
            findPreference("about_link").setTitle(GraphicsHandler.fromHtml("<strong>" + getActivity().getString(R.string.app_name) + "</strong> Calculator"));

            // The XML summary holds a "#YEAR#" placeholder. It is replaced with the current
            // calendar year each time the screen is built.
            String sum = findPreference("about_link").getSummary().toString();

            sum = sum.replace("#YEAR#", String.valueOf(Calendar.getInstance().get(Calendar.YEAR)));

            findPreference("about_link").setSummary(sum);

            // build version name and pro/free
            PackageInfo pinfo = AppHandler.getPackageInfo(getActivity());
            // The version entry shows the package version name followed by "Pro" or "Free", taken
            // from PreferencesKeeper.isProVersion.
            findPreference("version_link").setSummary(pinfo.versionName + " " + (PreferencesKeeper.isProVersion ? "Pro" : "Free"));
        }

        {
            // contact us preference
            findPreference("contact_us").setSummary(GraphicsHandler.fromHtml("<font color=\"#" + selection_color_trans + "\"><u>" + getActivity().getString(R.string.company_email_address) + "</u></font>"));
            // The summary was already set above through findPreference without a null check. This
            // second lookup only guards the click listener.
            Preference pref = getPreferenceManager().findPreference("contact_us");
            if (pref != null) {

                pref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                    @Override
                    public boolean onPreferenceClick(Preference preference) {

                        // ACTION_SENDTO with a bare "mailto:" URI restricts the chooser to email
                        // apps. The recipient, subject and body travel as extras.
                        Intent i = new Intent(Intent.ACTION_SENDTO);
                        String ramSize = "";
                        try {
                            // Formatted with the English locale so the decimal mark is a point;
                            // for example, 3.5 becomes "3.50". Any formatting failure leaves the
                            // RAM field empty instead of stopping the email.
                            ramSize = String.format(Locale.ENGLISH, "%.2f", MainActivity.totalRAM);
                        } catch (Exception ex) {
                            ramSize = "";
                        }

                        i.setData(Uri.parse("mailto:"));
                        i.putExtra(Intent.EXTRA_EMAIL, new String[]{getActivity().getString(R.string.company_email_address)});
                        i.putExtra(Intent.EXTRA_SUBJECT, getActivity().getString(R.string.app_name));
                        // The body starts with device maker and model, API level, the app's
                        // version text with "pro" or "free" from AppHandler.isProVersion, and RAM
                        // in GB. It ends with two line breaks so the user's message starts on a
                        // fresh line.
                        i.putExtra(Intent.EXTRA_TEXT, "Device: " + android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL + ", API: " + String.valueOf(android.os.Build.VERSION.SDK_INT) + "\n" +
                                "Ver: " + "6.12" + " " + (AppHandler.isProVersion(getActivity()) ? "pro" : "free") + ", " +
                                "RAM: " + ramSize + "GB\n\n");

                        startActivity(i);

                        return true;
                    }
                });
            }
        }

        {
            // number separators preferences
            Preference pref = getPreferenceManager().findPreference("calculator_number_separators");
            if (pref != null) {

                // The summary is filled once when the screen is built, and again each time the
                // separators dialog is dismissed.
                DisplaySeparatorsSummary();

                pref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                    @Override
                    public boolean onPreferenceClick(Preference preference) {
                        // The dialog writes each choice to SharedPreferences as it is made. On
                        // dismiss, DisplaySeparatorsSummary rebuilds the summary from the
                        // PreferencesKeeper separator fields.
                        Dialog dlg = OpenSeparatorsConfigurationDialog(getActivity(), 0);
                        dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                DisplaySeparatorsSummary();
                            }
                        });
                        return true;
                    }
                });
            }
        }

    }

    /**
     * Shows one formula color entry as a 24-size color rectangle icon and opens an HSV color
     * picker on tap. defaultColor is the color resolved when the screen was built. On each click
     * the color is resolved again from the current setting, so the picker starts from the live
     * value; defaultColor is used only for a key outside the eight listed below.
     */
    private void setIconPreference(final Preference pref, final SharedPreferences sp, final String key, final int defaultColor) {
        int itemSize = 24;
        Drawable colorImage = GraphicsHandler.getColorRectIcon(getActivity(), itemSize, defaultColor);

        pref.setIcon(colorImage);

        pref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {

                int currentColorValue = defaultColor;
                // Each case maps one preference key to its item type. The keys must match those
                // passed in from onCreate.
                switch (key) {
                    case "appearance_custom_color_numbers":
                        currentColorValue = GraphicsHandler.GetOperandColor(getActivity(), PreferencesKeeper.appearance_display_colors, ItemTypes.Numbers);
                        break;
                    case "appearance_custom_color_operators":
                        currentColorValue = GraphicsHandler.GetOperandColor(getActivity(), PreferencesKeeper.appearance_display_colors, ItemTypes.Operators);
                        break;
                    case "appearance_custom_color_postfix_operators":
                        currentColorValue = GraphicsHandler.GetOperandColor(getActivity(), PreferencesKeeper.appearance_display_colors, ItemTypes.PostfixOperators);
                        break;
                    case "appearance_custom_color_prefix_operators":
                        currentColorValue = GraphicsHandler.GetOperandColor(getActivity(), PreferencesKeeper.appearance_display_colors, ItemTypes.PrefixOperators);
                        break;
                    case "appearance_custom_color_parentheses":
                        currentColorValue = GraphicsHandler.GetOperandColor(getActivity(), PreferencesKeeper.appearance_display_colors, ItemTypes.Parentheses);
                        break;
                    case "appearance_custom_color_functions":
                        currentColorValue = GraphicsHandler.GetOperandColor(getActivity(), PreferencesKeeper.appearance_display_colors, ItemTypes.Functions);
                        break;
                    case "appearance_custom_color_constants":
                        currentColorValue = GraphicsHandler.GetOperandColor(getActivity(), PreferencesKeeper.appearance_display_colors, ItemTypes.Constants);
                        break;
                    case "appearance_custom_color_variables":
                        currentColorValue = GraphicsHandler.GetOperandColor(getActivity(), PreferencesKeeper.appearance_display_colors, ItemTypes.Variables);
                        break;
                }

                final HSVColorPickerDialog colorPickerDialog = new HSVColorPickerDialog(getActivity(), currentColorValue,
                        new HSVColorPickerDialog.OnColorSelectedListener() {

                            @Override
                            public void colorSelected(Integer color, Integer alpha) {
                                // Free builds get no change: the selected color is dropped before
                                // anything is written.
                                if (!PreferencesKeeper.isProVersion) return;

                                // combine the RGB part of the color with the alpha value
                                int colorValue = (color & 0xffffff) | (alpha << 24);

                                // check for Theme
                                if (PreferencesKeeper.appearance_display_colors != PreferencesKeeper.FormulaColorsTheme.Custom) {
                                    // if is Theme, apply the theme color to the Custom colors
                                    copyFormulaThemeToCustom(PreferencesKeeper.appearance_display_colors, null);
                                }

                                // update icon color
                                int itemSize = 24;
                                // The icon is updated immediately, so the entry shows the new
                                // color even before the rebuild below.
                                Drawable colorImage = GraphicsHandler.getColorRectIcon(getActivity(), itemSize, colorValue);
                                pref.setIcon(colorImage);

                                // This method is called when a new color is selected.
                                updateCustomColor(key, colorValue);

                                // force data change
                                SharedPreferences.Editor editor = sp.edit();
                                // Writing "*" and then "0", each with a synchronous commit,
                                // guarantees that the stored value of "appearance_display_colors"
                                // changes even when it was already "0", and leaves it at "0".
                                editor.putString("appearance_display_colors", "*");
                                editor.commit();

                                // set back theme custom
                                editor.putString("appearance_display_colors", "0");
                                editor.commit();

                                // Clears the screen and runs onCreate again without saved state.
                                // The XML, every listener, the icons and the summaries are then
                                // rebuilt from the values just stored.
                                getPreferenceScreen().removeAll();
                                onCreate(null);
                            }
                        });

                // The title is set after show(). It joins a fixed prefix with the title of the
                // tapped entry.
                colorPickerDialog.show();
                colorPickerDialog.setTitle(" Select a color for " + pref.getTitle());

                return true;
            }
        });
    }

    /**
     * Copies a formula color theme into the Custom color slots. With field null, all eight keys
     * are copied; otherwise only the key equal to field. Each color goes both to SharedPreferences
     * and to the matching PreferencesKeeper field. The stored writes go out in a single apply() at
     * the end, which saves asynchronously. A field that matches no key writes nothing.
     */
    private void copyFormulaThemeToCustom(PreferencesKeeper.FormulaColorsTheme formulaColorsTheme, String field) {
        // copy defind theme colors to Custom colors
        // field: apply for selected field else if is null select all fields

        // get custom and apply new colors
        SharedPreferences sp;
        sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
        SharedPreferences.Editor editor = sp.edit();

        if (field == null || field.equals("appearance_custom_color_numbers")) {
            int colorValue = GraphicsHandler.GetOperandColor(getActivity(), formulaColorsTheme, ItemTypes.Numbers);
            editor.putInt("appearance_custom_color_numbers", colorValue);
            PreferencesKeeper.appearance_custom_color_numbers = colorValue;
        }

        if (field == null || field.equals("appearance_custom_color_operators")) {
            int colorValue = GraphicsHandler.GetOperandColor(getActivity(), formulaColorsTheme, ItemTypes.Operators);
            editor.putInt("appearance_custom_color_operators", colorValue);
            PreferencesKeeper.appearance_custom_color_operators = colorValue;
        }

        if (field == null || field.equals("appearance_custom_color_postfix_operators")) {
            int colorValue = GraphicsHandler.GetOperandColor(getActivity(), formulaColorsTheme, ItemTypes.PostfixOperators);
            editor.putInt("appearance_custom_color_postfix_operators", colorValue);
            PreferencesKeeper.appearance_custom_color_postfix_operators = colorValue;
        }

        if (field == null || field.equals("appearance_custom_color_prefix_operators")) {
            int colorValue = GraphicsHandler.GetOperandColor(getActivity(), formulaColorsTheme, ItemTypes.PrefixOperators);
            editor.putInt("appearance_custom_color_prefix_operators", colorValue);
            PreferencesKeeper.appearance_custom_color_prefix_operators = colorValue;
        }

        if (field == null || field.equals("appearance_custom_color_parentheses")) {
            int colorValue = GraphicsHandler.GetOperandColor(getActivity(), formulaColorsTheme, ItemTypes.Parentheses);
            editor.putInt("appearance_custom_color_parentheses", colorValue);
            PreferencesKeeper.appearance_custom_color_parentheses = colorValue;
        }

        if (field == null || field.equals("appearance_custom_color_functions")) {
            int colorValue = GraphicsHandler.GetOperandColor(getActivity(), formulaColorsTheme, ItemTypes.Functions);
            editor.putInt("appearance_custom_color_functions", colorValue);
            PreferencesKeeper.appearance_custom_color_functions = colorValue;
        }

        if (field == null || field.equals("appearance_custom_color_constants")) {
            int colorValue = GraphicsHandler.GetOperandColor(getActivity(), formulaColorsTheme, ItemTypes.Constants);
            editor.putInt("appearance_custom_color_constants", colorValue);
            PreferencesKeeper.appearance_custom_color_constants = colorValue;
        }

        if (field == null || field.equals("appearance_custom_color_variables")) {
            int colorValue = GraphicsHandler.GetOperandColor(getActivity(), formulaColorsTheme, ItemTypes.Variables);
            editor.putInt("appearance_custom_color_variables", colorValue);
            PreferencesKeeper.appearance_custom_color_variables = colorValue;
        }

        // apply changes to Shared Preferences
        editor.apply();
    }

    /**
     * Stores one custom color under key and mirrors it into that key's PreferencesKeeper field. A
     * key outside the eight cases is still written to SharedPreferences, but no field changes.
     */
    private void updateCustomColor(final String key, int colorValue) {
        // get custom and apply new colors
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
        SharedPreferences.Editor editor = sp.edit();

        editor.putInt(key, colorValue);
        // apply changes to Shared Preferences
        editor.apply();

        switch (key) {
            case "appearance_custom_color_numbers":
                PreferencesKeeper.appearance_custom_color_numbers = colorValue;
                break;
            case "appearance_custom_color_operators":
                PreferencesKeeper.appearance_custom_color_operators = colorValue;
                break;
            case "appearance_custom_color_postfix_operators":
                PreferencesKeeper.appearance_custom_color_postfix_operators = colorValue;
                break;
            case "appearance_custom_color_prefix_operators":
                PreferencesKeeper.appearance_custom_color_prefix_operators = colorValue;
                break;
            case "appearance_custom_color_parentheses":
                PreferencesKeeper.appearance_custom_color_parentheses = colorValue;
                break;
            case "appearance_custom_color_functions":
                PreferencesKeeper.appearance_custom_color_functions = colorValue;
                break;
            case "appearance_custom_color_constants":
                PreferencesKeeper.appearance_custom_color_constants = colorValue;
                break;
            case "appearance_custom_color_variables":
                PreferencesKeeper.appearance_custom_color_variables = colorValue;
                break;
        }

    }

    /**
     * Opens help at the topic list with no page selected.
     */
    public static void openHelpDialog(final Context context) {
        openHelpDialog(context, 0);
    }

    /**
     * Builds a full-screen, untitled help dialog. It uses a ViewFlipper whose child 0 is the topic
     * list and child 1 a WebView holding the chosen page. A listSelectedItem above 0 opens the
     * topic at that list position right after show(). That position must lie within the HelpTopics
     * array, because the click handler reads the topic name from the adapter. The dialog is stored
     * in MainActivity.activeDialog, and the close button clears it there.
     */
    public static void openHelpDialog(final Context context, int listSelectedItem) {
        final android.app.Dialog dialog;
        dialog = new android.app.Dialog(context, R.style.helpDialogStyle);
        // Touches outside the dialog do not dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        MainActivity.activeDialog = dialog;

        // Check if WebView is installed
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_WEBVIEW)) {
            AppHandler.notifyMessage(context, "User manual cannot be displayed!");
            return;
        }

        // create web view instance
        final NonLeakingWebView[] webView = {new NonLeakingWebView(context)};

        final View view0 = LayoutInflater.from(context).inflate(R.layout.help_dialog, null);
        if (dialog.getWindow() != null) {
            // The full-screen flag is applied only when the dialog has a window.
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        dialog.setContentView(view0);

        final ViewFlipper viewFlipper = (ViewFlipper) view0.findViewById(R.id.viewFlipper_Help);
        final ImageButton btnHome = (ImageButton) view0.findViewById(android.R.id.closeButton);
        final ImageButton btnBack = (ImageButton) view0.findViewById(android.R.id.home);
        final TextView txtHeader = (TextView) view0.findViewById(android.R.id.text1);

        // help_0 is inflated only to take its RelativeLayout and ListView. The layout becomes the
        // flipper's child 0, the view that Back returns to.
        View view1 = View.inflate(context, R.layout.help_0, null);
        RelativeLayout relativeLayout = (RelativeLayout) view1.findViewById(R.id.relativeLayout_Help);

        // Find the ListView resource
        final ListView topicsListView = (ListView) view1.findViewById(R.id.CustomListView);
        viewFlipper.addView(relativeLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // hide back button
        btnBack.setVisibility(View.INVISIBLE);

        // String array for ListViews
        final String[] itemsnames = context.getResources().getStringArray(R.array.HelpTopics);

        // display list
        topicsListView.setAdapter(new ArrayAdapter<String>(context, R.layout.help_listview_item, android.R.id.text1, itemsnames));

        topicsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Topic name for the header, read from the adapter at the clicked position.
                String itemName = (String) parent.getAdapter().getItem(position);

                if (webView == null) return;

                // clean web view properly
                if (webView[0] != null) {
                    webView[0].removeAllViewsInLayout();
                    viewFlipper.removeView(webView[0]);
                    webView[0].destroy();
                    webView[0] = new NonLeakingWebView(context);
                }

                // List positions start at 0 while help files start at 1. Position 0 loads
                // help_1.html, and position 4 loads help_5.html.
                getHelpView(context, webView[0], position + 1);

                if (webView[0] == null) {
                    dialog.dismiss();
                    return;
                }

                // display help page
                viewFlipper.addView(webView[0], 1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                viewFlipper.setDisplayedChild(1);
                // apply background color to web view based on current theme
                webView[0].setBackgroundColor(PreferencesKeeper.color_scheme_card_backcolor);
                // change title
                txtHeader.setText("Help - " + itemName);

                // Back is visible only while a page is shown; the back handler hides it again.
                btnBack.setVisibility(View.VISIBLE);
            }
        });

        // home close button
        btnHome.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cleared before dismissing, so MainActivity no longer points at this dialog.
                MainActivity.activeDialog = null;
                dialog.dismiss();
            }
        });

        // back button
        btnBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Back only flips to the list. The page WebView stays as child 1 until the next
                // topic click replaces it.
                viewFlipper.setDisplayedChild(0);
                txtHeader.setText("Help");
                btnBack.setVisibility(View.INVISIBLE);
            }
        });

        // get list of help pages
        try {
            // Lists the asset root. On IOException, htmlList keeps its previous value (null on
            // first use), and getHelpView then reports every page as not found.
            htmlList = Arrays.asList(context.getAssets().list(""));
        } catch (IOException e) {
        }

        dialog.show();

        // display the requested page, if any
        if (listSelectedItem > 0) {
            // Simulates a tap at position listSelectedItem with id 0, which runs the item click
            // listener above. For example, 16 from the Base-n help button loads help_17.html.
            topicsListView.performItemClick(view1, listSelectedItem, 0);
        }
    }

    /**
     * Loads help_<fileIndex>.html from assets into webView, but only if the file name appears in
     * htmlList. Otherwise, or on any exception, a centered "PAGE NOT FOUND" note in textcolor_2 is
     * loaded instead. That includes a context that is not an Activity, because the cast throws.
     * The page itself is built and loaded inside runOnUiThread on that Activity.
     */
    private static void getHelpView(Context context, NonLeakingWebView webView, int fileIndex) {
        String fileName = "help_" + String.valueOf(fileIndex) + ".html";

        try {
            // From KITKAT on, the layer type follows whether the view is hardware accelerated.
            // Before KITKAT it is software in every case.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // enable hardware acceleration if available
                if (webView.isHardwareAccelerated()) {
                    webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                } else {
                    // disable hardware acceleration
                    webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                }
            } else {
                webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }

            // disable web view cache
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

            // check if file exist in assets
            if (htmlList == null || !htmlList.contains(fileName)) {
                throw new Exception("page not found");
            }

            // Note the image url is relative to the assets folder
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Initial scale 100 renders the page at 100 percent.
                    webView.setInitialScale(100);

                    // ---------------------------------------------------
                    // build and return html content
                    // ---------------------------------------------------
                    String html = AppHandler.loadTextFile(context, fileName);
                    // apply css file
                    html = html.replace("#CSS-FILE#", PreferencesKeeper.isNightModeActive ? "help_style-night.css" : "help_style.css");

                    // Only pages 5 and 6 carry image placeholders, which are swapped for the night
                    // or day image. Other pages skip this step.
                    switch (fileIndex) {
                        case 5:
                            // apply image path for: images/trigonometry_triangle.png
                            html = html.replace("#IMG-TRIG#", PreferencesKeeper.isNightModeActive ? "trigonometry_triangle-night.png" : "trigonometry_triangle.png");
                            break;
                        case 6:
                            // apply image path for: images/complex_number.png
                            html = html.replace("#IMG-COMPLEX#", PreferencesKeeper.isNightModeActive ? "complex_number-night.png" : "complex_number.png");
                            break;
                    }

                    webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null);
                    webView.getSettings().setBuiltInZoomControls(true);
                }
            });
        } catch (Exception ex) {
            try {
                // The fallback page uses textcolor_2 for its heading. If this load fails too, the
                // error is ignored and the view stays as it was.
                webView.loadData("<br /><br /><h2 style=\"text-align: center;\"><span style=\"color: #" + textcolor_2 + ";\"><em>PAGE NOT FOUND</em></span></h2>", "text/html", "utf-8");
            } catch (Exception e) {

            }
        }
    }

    /**
     * Shows the stored theme's name in the "appearance_themes" summary. An empty or missing stored
     * value falls back to id 12. If Themes.fromValue returns null, the summary is left unchanged.
     * A non-numeric stored string makes parseInt throw.
     */
    private void DisplayThemeName() {
        // display theme name
        SharedPreferences sp = getPreferenceManager().getSharedPreferences();

        String strValue = sp.getString("appearance_themes", "");
        Themes idTheme = Themes.fromValue((strValue != null && !strValue.equals("")) ? Integer.parseInt(strValue) : 12);

        if (idTheme == null) return;

        // Order matters here: "_Flat" is replaced before the remaining underscores. For example,
        // "Sky_Blue_Flat" becomes "Sky Blue [Flat]", whereas reversing the two replacements would
        // yield "Sky Blue Flat".
        String themeName = idTheme.toString().replace("_Flat", " [Flat]").replace("_", " ");

        // display selected theme name but not underline text!
        Preference pref = findPreference("appearance_themes");

        if (pref != null) {
            // The name sits between non-breaking spaces inside a font tag, so it is highlighted
            // with selection_color_trans.
            pref.setSummary(GraphicsHandler.fromHtml("Calculator theme, use <font color='#" + selection_color_trans + "'>&nbsp;" + themeName + "&nbsp;</font> theme"));
        }
    }

    /**
     * Shows the Base-n dialog: number representation, size and grouping for binary, octal and hex,
     * and a leading-zeros switch. Controls start from PreferencesKeeper values. Each spinner
     * change updates the matching PreferencesKeeper field, calls ApplySettings on the affected
     * base in bigNBase, and saves the value with apply(). The shown dialog is returned so callers
     * can attach a dismiss listener. A clickViewLocationX of 0 selects the default offset
     * dpToPx(7).
     */
    public static Dialog OpenBasesConfigurationDialog(final Activity context, int clickViewLocationX) {
        final Dialog dialog = new Dialog(context);

        View view = GraphicsHandler.InitDialog(dialog, context, "Base-n Configuration", R.layout.nbases_dialog,
                (clickViewLocationX == 0) ? GraphicsHandler.dpToPx(7) : clickViewLocationX,
                GraphicsHandler.dpToPx(-3),
                0
        );
        Button btnCancel = (Button) view.findViewById(R.id.btnCancel);
        final Spinner spinner_bases_number_representation = (Spinner) view.findViewById(R.id.spinner_bases_number_representation);
        final Spinner spinner_bases_binary_size = (Spinner) view.findViewById(R.id.spinner_bases_binary_size);
        final Spinner spinner_bases_binary_grouping = (Spinner) view.findViewById(R.id.spinner_bases_binary_grouping);
        final Spinner spinner_bases_octal_size = (Spinner) view.findViewById(R.id.spinner_bases_octal_size);
        final Spinner spinner_bases_octal_grouping = (Spinner) view.findViewById(R.id.spinner_bases_octal_grouping);
        final Spinner spinner_bases_hex_size = (Spinner) view.findViewById(R.id.spinner_bases_hex_size);
        final Spinner spinner_bases_hex_grouping = (Spinner) view.findViewById(R.id.spinner_bases_hex_grouping);
        final CheckBox checkbox_bases_display_leading_zeros = (CheckBox) view.findViewById(R.id.checkbox_bases_display_leading_zeros);
        // One editor serves the whole dialog and is shared by every listener. Each listener calls
        // apply() after its put.
        final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();

        ImageButton btnHelp = (ImageButton) view.findViewById(R.id.btnHelp);
        if (btnHelp != null) {
            btnHelp.setVisibility(View.VISIBLE);

            btnHelp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens help at list position 16, which loads help_17.html.
                    openHelpDialog(context, 16);
                }
            });
        }

        // -----------------------------------------------------------
        List<String> list_bases_numberRepresentation = BasesNumberRepresentation.toNames();
        // SpinnerArrayAdapter keeps the chosen index in its selectedItem field, which each
        // listener below updates.
        final SpinnerArrayAdapter bases_numberRepresentation = new SpinnerArrayAdapter(context, list_bases_numberRepresentation);
        spinner_bases_number_representation.setAdapter(bases_numberRepresentation);

        // -----------------------------------------------------------
        List<String> list_bases_binary_size = Arrays.asList(context.getResources().getStringArray(R.array.BaseBinarySize));
        final SpinnerArrayAdapter bases_binary_size = new SpinnerArrayAdapter(context, list_bases_binary_size);
        spinner_bases_binary_size.setAdapter(bases_binary_size);

        // -----------------------------------------------------------
        List<String> list_bases_binary_grouping = Arrays.asList(context.getResources().getStringArray(R.array.BaseBinaryGrouping));
        final SpinnerArrayAdapter bases_binary_grouping = new SpinnerArrayAdapter(context, list_bases_binary_grouping);
        spinner_bases_binary_grouping.setAdapter(bases_binary_grouping);

        // -----------------------------------------------------------
        List<String> list_bases_octal_size = Arrays.asList(context.getResources().getStringArray(R.array.BaseOctalSize));
        final SpinnerArrayAdapter bases_octal_size = new SpinnerArrayAdapter(context, list_bases_octal_size);
        spinner_bases_octal_size.setAdapter(bases_octal_size);

        // -----------------------------------------------------------
        List<String> list_bases_octal_grouping = Arrays.asList(context.getResources().getStringArray(R.array.BaseOctalGrouping));
        final SpinnerArrayAdapter bases_octal_grouping = new SpinnerArrayAdapter(context, list_bases_octal_grouping);
        spinner_bases_octal_grouping.setAdapter(bases_octal_grouping);

        // -----------------------------------------------------------
        List<String> list_bases_hex_size = Arrays.asList(context.getResources().getStringArray(R.array.BaseHexSize));
        final SpinnerArrayAdapter bases_hex_size = new SpinnerArrayAdapter(context, list_bases_hex_size);
        spinner_bases_hex_size.setAdapter(bases_hex_size);

        // -----------------------------------------------------------
        List<String> list_bases_hex_grouping = Arrays.asList(context.getResources().getStringArray(R.array.BaseHexGrouping));
        final SpinnerArrayAdapter bases_hex_grouping = new SpinnerArrayAdapter(context, list_bases_hex_grouping);
        spinner_bases_hex_grouping.setAdapter(bases_hex_grouping);

        // set previous selection
        spinner_bases_number_representation.setSelection(PreferencesKeeper.bases_number_representation.getValue());
        spinner_bases_binary_size.setSelection(PreferencesKeeper.bases_binary_size);
        spinner_bases_binary_grouping.setSelection(PreferencesKeeper.bases_binary_grouping);
        spinner_bases_octal_size.setSelection(PreferencesKeeper.bases_octal_size);
        spinner_bases_octal_grouping.setSelection(PreferencesKeeper.bases_octal_grouping);
        spinner_bases_hex_size.setSelection(PreferencesKeeper.bases_hex_size);
        spinner_bases_hex_grouping.setSelection(PreferencesKeeper.bases_hex_grouping);
        checkbox_bases_display_leading_zeros.setChecked(PreferencesKeeper.bases_display_leading_zeros);

        //----------------edit color-------------
        try {
            // Tints the spinner backgrounds with the theme text color. If this fails, for example
            // on a null background, the default tint remains.
            spinner_bases_number_representation.getBackground().setColorFilter(PreferencesKeeper.color_scheme_textcolor_1, PorterDuff.Mode.SRC_ATOP);
            spinner_bases_binary_size.getBackground().setColorFilter(PreferencesKeeper.color_scheme_textcolor_1, PorterDuff.Mode.SRC_ATOP);
            spinner_bases_binary_grouping.getBackground().setColorFilter(PreferencesKeeper.color_scheme_textcolor_1, PorterDuff.Mode.SRC_ATOP);
            spinner_bases_octal_size.getBackground().setColorFilter(PreferencesKeeper.color_scheme_textcolor_1, PorterDuff.Mode.SRC_ATOP);
            spinner_bases_octal_grouping.getBackground().setColorFilter(PreferencesKeeper.color_scheme_textcolor_1, PorterDuff.Mode.SRC_ATOP);
            spinner_bases_hex_size.getBackground().setColorFilter(PreferencesKeeper.color_scheme_textcolor_1, PorterDuff.Mode.SRC_ATOP);
            spinner_bases_hex_grouping.getBackground().setColorFilter(PreferencesKeeper.color_scheme_textcolor_1, PorterDuff.Mode.SRC_ATOP);
        } catch (Exception ex) {

        }

        // -----------------------------------------------------------
        // add active text for selected base on title
        // -----------------------------------------------------------
        TextView view_title = null;
        // Marks the title of the currently active base with "(Active)" in the highlight color. In
        // DEC mode no title is marked.
        if (PreferencesKeeper.baseType == BaseTypes.BIN) {
            view_title = (TextView) view.findViewById(R.id.textview_binary_title);
        } else if (PreferencesKeeper.baseType == BaseTypes.OCT) {
            view_title = (TextView) view.findViewById(R.id.textview_octal_title);
        } else if (PreferencesKeeper.baseType == BaseTypes.HEX) {
            view_title = (TextView) view.findViewById(R.id.textview_hex_title);
        }

        if (view_title != null) {
            view_title.setText(GraphicsHandler.fromHtml(view_title.getText().toString() +
                    "<font color=\"#" + selection_color_trans + "\">&nbsp;&nbsp;<small>(Active)</small></font>"));
        }

        spinner_bases_number_representation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View view, int position, long id) {
                bases_numberRepresentation.selectedItem = position;

                // fromValue maps the position back to the enum. The active base is re-applied only
                // when it is not DEC, and the value is saved only when fromValue returned
                // non-null.
                PreferencesKeeper.bases_number_representation = BasesNumberRepresentation.fromValue(position);
                if (PreferencesKeeper.baseType != BaseTypes.DEC)
                    PreferencesKeeper.bigNBase.Base(PreferencesKeeper.baseType).ApplySettings(context);

                // save on pref
                if (PreferencesKeeper.bases_number_representation != null) {
                    // Stores the enum's getValue(), the same number used as the spinner position
                    // when the dialog reopens.
                    editor.putInt("bases_number_representation", PreferencesKeeper.bases_number_representation.getValue());
                    editor.apply();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });

        spinner_bases_binary_size.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View view, int position, long id) {
                bases_binary_size.selectedItem = position;

                // A binary size change re-applies only the BIN base, whichever base is active. The
                // octal and hex spinners below do the same for their own base.
                PreferencesKeeper.bases_binary_size = position;

                PreferencesKeeper.bigNBase.Base(BaseTypes.BIN).ApplySettings(context);

                // save on pref
                editor.putInt("bases_binary_size", PreferencesKeeper.bases_binary_size);
                editor.apply();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });

        spinner_bases_binary_grouping.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View view, int position, long id) {
                bases_binary_grouping.selectedItem = position;

                PreferencesKeeper.bases_binary_grouping = position;

                PreferencesKeeper.bigNBase.Base(BaseTypes.BIN).ApplySettings(context);

                // save on pref
                editor.putInt("bases_binary_grouping", PreferencesKeeper.bases_binary_grouping);
                editor.apply();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });

        spinner_bases_octal_size.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View view, int position, long id) {
                bases_octal_size.selectedItem = position;

                PreferencesKeeper.bases_octal_size = position;

                PreferencesKeeper.bigNBase.Base(BaseTypes.OCT).ApplySettings(context);

                // save on pref
                editor.putInt("bases_octal_size", PreferencesKeeper.bases_octal_size);
                editor.apply();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });

        spinner_bases_octal_grouping.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View view, int position, long id) {
                bases_octal_grouping.selectedItem = position;

                PreferencesKeeper.bases_octal_grouping = position;

                PreferencesKeeper.bigNBase.Base(BaseTypes.OCT).ApplySettings(context);

                // save on pref
                editor.putInt("bases_octal_grouping", PreferencesKeeper.bases_octal_grouping);
                editor.apply();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });

        spinner_bases_hex_size.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View view, int position, long id) {
                bases_hex_size.selectedItem = position;

                // Hex size and grouping re-apply the HEX base and save under their own keys.
                PreferencesKeeper.bases_hex_size = position;

                PreferencesKeeper.bigNBase.Base(BaseTypes.HEX).ApplySettings(context);

                // save on pref
                editor.putInt("bases_hex_size", PreferencesKeeper.bases_hex_size);
                editor.apply();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });

        spinner_bases_hex_grouping.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View view, int position, long id) {
                bases_hex_grouping.selectedItem = position;

                PreferencesKeeper.bases_hex_grouping = position;

                PreferencesKeeper.bigNBase.Base(BaseTypes.HEX).ApplySettings(context);

                // save on pref
                editor.putInt("bases_hex_grouping", PreferencesKeeper.bases_hex_grouping);
                editor.apply();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });

        checkbox_bases_display_leading_zeros.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Leading zeros is only stored. Unlike the spinners, it calls no ApplySettings.
                PreferencesKeeper.bases_display_leading_zeros = b;
                // save on pref
                editor.putBoolean("bases_display_leading_zeros", PreferencesKeeper.bases_display_leading_zeros);
                editor.apply();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog, since every change was already saved by its
                // listener.
                dialog.dismiss();
            }
        });

        dialog.show();

        return dialog;
    }

    /**
     * Shows the numeric separators dialog. It checks the radio buttons from the PreferencesKeeper
     * separator fields and repairs a stored thousand or thousandth separator that equals the
     * decimal separator. After that it saves each user change straight to SharedPreferences and
     * refreshes the example text. The point/comma radios have no fixed value: their tag holds
     * whichever of "." or "," is not the decimal mark, and their listeners save that tag. Three
     * buttons apply English, European and Indian presets by clicking radios.
     */
    public static Dialog OpenSeparatorsConfigurationDialog(final Activity context, int clickViewLocationX) {
        final Dialog dialog = new Dialog(context);

        View view = GraphicsHandler.InitDialog(dialog, context, "Numeric Separators", R.layout.pref_separators_dialog,
                (clickViewLocationX == 0) ? GraphicsHandler.dpToPx(7) : clickViewLocationX,
                GraphicsHandler.dpToPx(-3),
                0
        );
        Button btnCancel = (Button) view.findViewById(R.id.btnCancel);
        final TextView separator_example = (TextView) view.findViewById(R.id.separator_example);
        final Button btnLocalENG = (Button) view.findViewById(R.id.btnLocalENG);
        final Button btnLocalEUR = (Button) view.findViewById(R.id.btnLocalEUR);
        final Button btnLocalIND = (Button) view.findViewById(R.id.btnLocalIND);
        final RadioButton radiobutton_decimal_point = (RadioButton) view.findViewById(R.id.radiobutton_decimal_point);
        final RadioButton radiobutton_decimal_comma = (RadioButton) view.findViewById(R.id.radiobutton_decimal_comma);
        final RadioButton radiobutton_thousand_none = (RadioButton) view.findViewById(R.id.radiobutton_thousand_none);
        final RadioButton radiobutton_thousand_space = (RadioButton) view.findViewById(R.id.radiobutton_thousand_space);
        final RadioButton radiobutton_thousand_point_comma = (RadioButton) view.findViewById(R.id.radiobutton_thousand_point_comma);
        final RadioButton radiobutton_thousand_apostrophe = (RadioButton) view.findViewById(R.id.radiobutton_thousand_apostrophe);
        final RadioButton radiobutton_thousandth_none = (RadioButton) view.findViewById(R.id.radiobutton_thousandth_none);
        final RadioButton radiobutton_thousandth_space = (RadioButton) view.findViewById(R.id.radiobutton_thousandth_space);
        final RadioButton radiobutton_thousandth_point_comma = (RadioButton) view.findViewById(R.id.radiobutton_thousandth_point_comma);
        final RadioButton radiobutton_thousandth_apostrophe = (RadioButton) view.findViewById(R.id.radiobutton_thousandth_apostrophe);
        final CheckBox indian_grouping_style = (CheckBox) view.findViewById(R.id.indian_grouping_style);
        // Shared editor: each listener puts one value and calls apply().
        final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // A null decimal separator defaults to ".". Any value other than "." or "," leaves both
        // decimal radios unchecked and the point/comma tags unset.
        String decimalSeparator = PreferencesKeeper.calculator_decimal_separator != null ? PreferencesKeeper.calculator_decimal_separator : ".";
        switch (decimalSeparator) {
            case ".":
                radiobutton_decimal_point.setChecked(true);
                // With a point decimal, the alternative grouping mark is the comma: the label
                // reads Comma and the tag holds ",".
                radiobutton_thousand_point_comma.setText("  Comma"); // update radiobutton options to: comma
                radiobutton_thousandth_point_comma.setText("  Comma");
                radiobutton_thousand_point_comma.setTag(",");
                radiobutton_thousandth_point_comma.setTag(",");
                break;

            case ",":
                radiobutton_decimal_comma.setChecked(true);
                radiobutton_thousand_point_comma.setText("  Point"); // update radiobutton options to: Point
                radiobutton_thousandth_point_comma.setText("  Point");
                radiobutton_thousand_point_comma.setTag(".");
                radiobutton_thousandth_point_comma.setTag(".");
                break;
        }

        String thousand_separator = PreferencesKeeper.calculator_thousand_separator != null ? PreferencesKeeper.calculator_thousand_separator : ",";
        switch (thousand_separator) {
            // An empty string means no grouping. Both " " and "_" select the space radio, and
            // either "." or "," selects the point/comma radio.
            case "":
                radiobutton_thousand_none.setChecked(true);
                break;

            case " ":
            case "_":
                radiobutton_thousand_space.setChecked(true);
                break;

            case ".":
            case ",":
                radiobutton_thousand_point_comma.setChecked(true);
                break;

            case "'":
                radiobutton_thousand_apostrophe.setChecked(true);
                break;
        }

        // auto set thousand separator if is the same as decimal
        if (decimalSeparator.equals(".") && thousand_separator.equals(".")) {
            editor.putString("calculator_thousand_separator", ",");
            editor.apply();
            PreferencesKeeper.calculator_thousand_separator = ",";
        }
        if (decimalSeparator.equals(",") && thousand_separator.equals(",")) {
            editor.putString("calculator_thousand_separator", ".");
            editor.apply();
            PreferencesKeeper.calculator_thousand_separator = ".";
        }

        // A null thousandth separator defaults to a space. The radio mapping is the same as for
        // the thousand separator, except that "_" is not matched.
        String thousandth_separator = PreferencesKeeper.calculator_thousandth_separator != null ? PreferencesKeeper.calculator_thousandth_separator : " ";
        switch (thousandth_separator) {
            case "":
                radiobutton_thousandth_none.setChecked(true);
                break;

            case " ":
                radiobutton_thousandth_space.setChecked(true);
                break;

            case ".":
            case ",":
                radiobutton_thousandth_point_comma.setChecked(true);
                break;

            case "'":
                radiobutton_thousandth_apostrophe.setChecked(true);
                break;
        }

        // get indian grouping style
        indian_grouping_style.setChecked(PreferencesKeeper.format_indian_grouping_style);

        // auto set thousandth separator if is the same as decimal
        if (decimalSeparator.equals(".") && thousandth_separator.equals(".")) {
            // Same repair as for the thousand separator, applied to the thousandth separator.
            editor.putString("calculator_thousandth_separator", ",");
            editor.apply();
            PreferencesKeeper.calculator_thousandth_separator = ",";
        }
        if (decimalSeparator.equals(",") && thousandth_separator.equals(",")) {
            editor.putString("calculator_thousandth_separator", ".");
            editor.apply();
            PreferencesKeeper.calculator_thousandth_separator = ".";
        }

        // display example
        ShowSeparatorExample(separator_example);

        // Switching the decimal mark to point relabels both point/comma radios as Comma with tag
        // "," and saves ".". If a point/comma grouping radio is checked, "," is also saved for it,
        // so grouping does not keep the decimal mark. These listeners write SharedPreferences
        // only; PreferencesKeeper fields are not assigned here.
        radiobutton_decimal_point.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    radiobutton_thousand_point_comma.setText("  Comma"); // update radiobutton options to: comma
                    radiobutton_thousandth_point_comma.setText("  Comma");
                    radiobutton_thousand_point_comma.setTag(",");
                    radiobutton_thousandth_point_comma.setTag(",");
                    editor.putString("calculator_decimal_separator", ".");
                    editor.apply();
                    // auto change thousand separator
                    if (radiobutton_thousand_point_comma.isChecked()) {
                        editor.putString("calculator_thousand_separator", ",");
                        editor.apply();
                    }
                    // auto change thousandth separator
                    if (radiobutton_thousandth_point_comma.isChecked()) {
                        editor.putString("calculator_thousandth_separator", ",");
                        editor.apply();
                    }

                    ShowSeparatorExample(separator_example);
                }
            }
        });
        // Mirror of the point listener: a comma decimal makes the alternative mark ".". For
        // example, a checked thousand point/comma radio is then saved as ".".
        radiobutton_decimal_comma.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    radiobutton_thousand_point_comma.setText("  Point"); // update radiobutton options to: Point
                    radiobutton_thousandth_point_comma.setText("  Point");
                    radiobutton_thousand_point_comma.setTag(".");
                    radiobutton_thousandth_point_comma.setTag(".");
                    editor.putString("calculator_decimal_separator", ",");
                    editor.apply();
                    // auto change thousand separator
                    if (radiobutton_thousand_point_comma.isChecked()) {
                        editor.putString("calculator_thousand_separator", ".");
                        editor.apply();
                    }
                    // auto change thousandth separator
                    if (radiobutton_thousandth_point_comma.isChecked()) {
                        editor.putString("calculator_thousandth_separator", ".");
                        editor.apply();
                    }

                    ShowSeparatorExample(separator_example);
                }
            }
        });
        // Each grouping radio saves its mark only when it becomes checked. The listener of the
        // radio that is being unchecked does nothing.
        radiobutton_thousand_none.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    editor.putString("calculator_thousand_separator", "");
                    editor.apply();

                    ShowSeparatorExample(separator_example);
                }
            }
        });
        radiobutton_thousand_space.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    editor.putString("calculator_thousand_separator", " ");
                    editor.apply();

                    ShowSeparatorExample(separator_example);
                }
            }
        });
        radiobutton_thousand_point_comma.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    // Saves the radio's current tag, "," or "." depending on the chosen decimal
                    // mark.
                    editor.putString("calculator_thousand_separator", radiobutton_thousand_point_comma.getTag().toString());
                    editor.apply();

                    ShowSeparatorExample(separator_example);
                }
            }
        });
        radiobutton_thousand_apostrophe.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    editor.putString("calculator_thousand_separator", "'");
                    editor.apply();

                    ShowSeparatorExample(separator_example);
                }
            }
        });
        radiobutton_thousandth_none.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    editor.putString("calculator_thousandth_separator", "");
                    editor.apply();

                    ShowSeparatorExample(separator_example);
                }
            }
        });
        radiobutton_thousandth_space.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    editor.putString("calculator_thousandth_separator", " ");
                    editor.apply();

                    ShowSeparatorExample(separator_example);
                }
            }
        });
        radiobutton_thousandth_point_comma.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    editor.putString("calculator_thousandth_separator", radiobutton_thousandth_point_comma.getTag().toString());
                    editor.apply();

                    ShowSeparatorExample(separator_example);
                }
            }
        });
        radiobutton_thousandth_apostrophe.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    editor.putString("calculator_thousandth_separator", "'");
                    editor.apply();

                    ShowSeparatorExample(separator_example);
                }
            }
        });
        // The Indian flag is saved on every toggle. Turning it on also presets point decimal,
        // point/comma thousand grouping and no thousandth grouping. RadioButton.performClick only
        // checks a radio that is unchecked, so a radio already selected fires no listener.
        indian_grouping_style.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                editor.putBoolean("format_indian_grouping_style", isChecked);
                editor.apply();

                if (isChecked) {
                    radiobutton_decimal_point.performClick();
                    radiobutton_thousand_point_comma.performClick();
                    radiobutton_thousandth_none.performClick();
                }

                ShowSeparatorExample(separator_example);
            }
        });
        // English preset: clears Indian grouping, then clicks point decimal, point/comma thousand
        // and space thousandth. Decimal is clicked first, so the point/comma tags already hold ","
        // when the thousand click saves its tag.
        btnLocalENG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                indian_grouping_style.setChecked(false);

                radiobutton_decimal_point.performClick();
                radiobutton_thousand_point_comma.performClick();
                radiobutton_thousandth_space.performClick();
                AppHandler.notifyMessage(context, "English style is selected");
            }
        });
        // European preset: comma decimal is clicked first, so the point/comma tag becomes "."
        // before the thousand radio saves it. The thousandth separator becomes a space.
        btnLocalEUR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                indian_grouping_style.setChecked(false);

                radiobutton_decimal_comma.performClick();
                radiobutton_thousand_point_comma.performClick();
                radiobutton_thousandth_space.performClick();
                AppHandler.notifyMessage(context, "European style is selected");
            }
        });
        // Indian preset: when the box was unchecked, setChecked(true) runs the Indian listener,
        // which clicks these same three radios. The clicks below then find them already checked
        // and fire nothing more. When the box was already checked, the clicks below apply the
        // preset themselves.
        btnLocalIND.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                indian_grouping_style.setChecked(true);

                radiobutton_decimal_point.performClick();
                radiobutton_thousand_point_comma.performClick();
                radiobutton_thousandth_none.performClick();
                AppHandler.notifyMessage(context, "Indian style is selected");
            }
        });

        dialog.show();

        return dialog;
    }

    /**
     * Renders the fixed sample 1234567.1234567 through BigComplex's formatted_number output, with
     * arguments 120 and true, into the text view. Any exception leaves the previous text in place.
     */
    private static void ShowSeparatorExample(TextView tv) {
        try {
            BigComplex bc = new BigComplex("1234567.1234567", BaseTypes.DEC);
            tv.setText(
                    bc.toString(DecimalFormatType.formatted_number, 120, true)
            );
        } catch (Exception ex) {
        }
    }

    /**
     * Builds the separators summary from the PreferencesKeeper fields, naming each mark: "."
     * Point, "," Comma, " " Space, "'" Apostrophe, empty None. Any other grouping value, such as
     * "_", is shown as stored, and the decimal mark maps only point and comma. All three fields
     * must be non-null, because equals is called on each.
     */
    private void DisplaySeparatorsSummary() {
        // get decimal point type and display it
        String decimal_separator = PreferencesKeeper.calculator_decimal_separator;
        if (decimal_separator.equals(".")) {
            decimal_separator = "Point";
        } else if (decimal_separator.equals(",")) {
            decimal_separator = "Comma";
        }

        // get thousand point type and display it
        String thousand_separator = PreferencesKeeper.calculator_thousand_separator;
        if (thousand_separator.equals("")) {
            thousand_separator = "None";
        } else if (thousand_separator.equals(" ")) {
            thousand_separator = "Space";
        } else if (thousand_separator.equals(".")) {
            thousand_separator = "Point";
        } else if (thousand_separator.equals(",")) {
            thousand_separator = "Comma";
        } else if (thousand_separator.equals("'")) {
            thousand_separator = "Apostrophe";
        }

        // get thousandth point type and display it
        String thousandth_separator = PreferencesKeeper.calculator_thousandth_separator;
        if (thousandth_separator.equals("")) {
            thousandth_separator = "None";
        } else if (thousandth_separator.equals(" ")) {
            thousandth_separator = "Space";
        } else if (thousandth_separator.equals(".")) {
            thousandth_separator = "Point";
        } else if (thousandth_separator.equals(",")) {
            thousandth_separator = "Comma";
        } else if (thousandth_separator.equals("'")) {
            thousandth_separator = "Apostrophe";
        }

        // Indian grouping style x,xx,xxx.xx
        String indian_style = PreferencesKeeper.format_indian_grouping_style ? ". Use <b>Indian style</b> of digit grouping" : "";

        // Each name is wrapped in a font tag with selection_color_trans, giving for example
        // "Decimal: Point, Thousand: Comma, Thousandth: Space" with the three names highlighted.
        String summary = "Decimal: <font color='#" + selection_color_trans + "'>" + decimal_separator + "</font>," +
                "  Thousand: <font color='#" + selection_color_trans + "'>" + thousand_separator + "</font>," +
                " Thousandth: <font color='#" + selection_color_trans + "'>" + thousandth_separator + "</font>" + indian_style;
        Preference pref = findPreference("calculator_number_separators");

        if (pref != null) {
            pref.setSummary(GraphicsHandler.fromHtml(summary));
        }
    }

}
