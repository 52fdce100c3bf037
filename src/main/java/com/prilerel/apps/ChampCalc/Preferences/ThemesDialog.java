/*
 * Shows a full-screen grid of themes and lets the user pick one. On creation it pre-selects the
 * grid entry whose theme equals PreferencesKeeper.appearance_themes. Grid taps and the Apply
 * button share the adapter's selectedImage index: taps update it, and Apply reads it. Apply saves
 * a changed theme to the static field and to default shared preferences, then calls the listener;
 * Cancel and Close only dismiss.
 */
package com.prilerel.apps.ChampCalc.Preferences;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.prilerel.apps.ChampCalc.R;

public class ThemesDialog extends AlertDialog
{
    public interface OnDialogClosedListener
    {
        public void onEvent();
    }

    /**
     * Kept from the constructor so Apply can open the default shared preferences.
     */
    Context context = null;
    /**
     * Stays null unless set; Apply checks for null before calling it.
     */
    private OnDialogClosedListener onDialogClosedListener = null;

    public ThemesDialog(Context context)
    {
        // The full-screen style, together with the MATCH_PARENT layout in onCreate, lets the
        // dialog cover the whole screen.
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.context = context;
    }

    public void setOnDialogClosedListener(OnDialogClosedListener onDialogClosedListener)
    {
        this.onDialogClosedListener = onDialogClosedListener;
    }

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.themes_grid_layout);

        // getWindow() can return null, so the size is set only when a window exists.
        if (getWindow() != null)
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        final GridView gridView = (GridView)findViewById(R.id.theme_grid_view);
        final ThemeImageAdapter themeImageAdapter = new ThemeImageAdapter(getContext());

        ((TextView)findViewById(R.id.txtDialogCaption)).setText("   Themes");

        ImageButton btnClose = (ImageButton)findViewById(R.id.btnClose);
        btnClose.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                dismiss();
            }
        });

        ((Button)findViewById(R.id.btnCancelTheme)).setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                ThemesDialog.this.dismiss();
            }
        });
        ((Button)findViewById(R.id.btnApplyTheme)).setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                //Apply selected theme
                ThemeImageAdapter.Item selectedThemeItem = (ThemeImageAdapter.Item)themeImageAdapter.getItem(themeImageAdapter.selectedImage);
                // Picking the theme already in use skips saving and the callback, so the listener
                // fires only on a real change.
                if (selectedThemeItem.theme != PreferencesKeeper.appearance_themes)
                {
                    PreferencesKeeper.appearance_themes = selectedThemeItem.theme;

                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    // The theme is stored as the decimal string of its value; a theme whose
                    // getValue() is 3 is saved as "3".
                    editor.putString("appearance_themes", String.valueOf(selectedThemeItem.theme.getValue()));
                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background.
                    editor.apply();

                    if (onDialogClosedListener != null)
                        onDialogClosedListener.onEvent();
                }

                ThemesDialog.this.dismiss();
            }
        });

        gridView.setAdapter(themeImageAdapter);
        int i;
        // Scans the adapter for the current theme; the break leaves i at the index of the first
        // match.
        for (i=0; i<themeImageAdapter.getCount(); i++)
        {
            ThemeImageAdapter.Item themeItem = (ThemeImageAdapter.Item)themeImageAdapter.getItem(i);
            if (themeItem.theme == PreferencesKeeper.appearance_themes)
                break;
        }

        themeImageAdapter.selectedImage = i;

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id)
            {
                themeImageAdapter.selectedImage = position;
                // Notifying the adapter makes the grid rebind its item views after selectedImage
                // changes.
                themeImageAdapter.notifyDataSetChanged();
            }
        });

        try
        {
            // Any exception from scrolling is ignored, so the dialog still opens.
            gridView.smoothScrollToPosition(themeImageAdapter.selectedImage);
        } catch (Exception e) {
            //No implementation needed
        }
    }
}
