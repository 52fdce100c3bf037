package com.prilerel.apps.ChampCalc.Preferences;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * A colour picker dialog built in code: a preview swatch and four sliders for hue (0-360),
 * saturation and value (0-100 %) and alpha (0-255). OK passes the picked opaque colour and the
 * alpha to the listener; cancel passes nothing.
 */
public class HSVColorPickerDialog extends AlertDialog {

    public interface OnColorSelectedListener {
        void colorSelected(Integer color, Integer alpha);
    }

    private final float[] hsv = new float[3];
    private int alpha;
    private final View preview;

    public HSVColorPickerDialog(Context context, int initialColor, final OnColorSelectedListener listener) {
        super(context);

        Color.colorToHSV(initialColor, hsv);
        alpha = Color.alpha(initialColor);

        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(pad, pad, pad, pad);

        preview = new View(context);
        layout.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 3 * pad));

        addSlider(context, layout, "Hue", 360, Math.round(hsv[0]), 0);
        addSlider(context, layout, "Saturation", 100, Math.round(hsv[1] * 100), 1);
        addSlider(context, layout, "Value", 100, Math.round(hsv[2] * 100), 2);
        addSlider(context, layout, "Alpha", 255, alpha, 3);
        updatePreview();

        setView(layout);
        // AlertDialog hides an empty title for good when it is first shown, so a title is needed
        // here for the one the caller sets after show() to appear.
        setTitle("Select a color");

        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.colorSelected(Color.HSVToColor(hsv), alpha);
            }
        });
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (DialogInterface.OnClickListener) null);
    }

    /**
     * Adds a label and a slider; component 0-2 is the hsv index, 3 is the alpha.
     */
    private void addSlider(Context context, LinearLayout layout, String label, int max, int value, final int component) {
        TextView text = new TextView(context);
        text.setText(label);
        layout.addView(text);

        SeekBar seekBar = new SeekBar(context);
        seekBar.setMax(max);
        seekBar.setProgress(value);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (component == 0) {
                    hsv[0] = progress;
                } else if (component == 3) {
                    alpha = progress;
                } else {
                    hsv[component] = progress / 100f;
                }
                updatePreview();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        layout.addView(seekBar);
    }

    private void updatePreview() {
        preview.setBackgroundColor(Color.HSVToColor(alpha, hsv));
    }
}
