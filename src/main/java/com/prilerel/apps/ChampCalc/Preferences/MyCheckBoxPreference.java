/*
 * A CheckBoxPreference that runs extra steps each time its row view is bound. It finds a CheckBox
 * in that view, removes its checked-change listener and gives it the app's switch drawable. It
 * then lets the base class bind the row.
 */
package com.prilerel.apps.ChampCalc.Preferences;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.prilerel.apps.ChampCalc.R;

public class MyCheckBoxPreference extends CheckBoxPreference {

    public Context context;

    public MyCheckBoxPreference(Context context) {
        super(context, null);
        this.context = context;
    }

    public MyCheckBoxPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public MyCheckBoxPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }


    @Override
    protected void onBindView(View view) {
        ViewGroup viewGroup = (ViewGroup) view;
        // Clearing first means the checked state set by super.onBindView reaches no listener left
        // on the view.
        clearListenerInViewGroup(viewGroup);
        super.onBindView(view);
    }

    private void clearListenerInViewGroup(ViewGroup viewGroup) {
        if (viewGroup == null) return;

        for (int tmpViewIndex = 0; tmpViewIndex < viewGroup.getChildCount(); tmpViewIndex++) {
            View tmpView = viewGroup.getChildAt(tmpViewIndex);
            if (tmpView instanceof CheckBox) {
                ((CheckBox) tmpView).setOnCheckedChangeListener(null);
                ((CheckBox) tmpView).setButtonDrawable(R.drawable.switch_checked_preference);
                // Only ends the scan of this group; an enclosing call keeps walking its remaining
                // children, so CheckBoxes in later sibling branches are handled too.
                return;
            } else if (tmpView instanceof ViewGroup) {
                clearListenerInViewGroup((ViewGroup) tmpView);
            }
        }
    }
}
