/*
 * A ListPreference that answers getContext with a ContextThemeWrapper built from the android:theme
 * attribute, so code asking the preference for its Context gets that themed one. Every constructor
 * builds the wrapper right after its super call.
 */
package com.prilerel.apps.ChampCalc.Preferences;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.ListPreference;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;

public class ThemedListPreference extends ListPreference
{
    private static volatile int[] ATTRS = {android.R.attr.theme};
    private volatile ContextThemeWrapper mContextWrapper;

    public ThemedListPreference(Context context)
    {
        super(context, null);
        setAttributes(context, null);
    }

    public ThemedListPreference(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setAttributes(context, attrs);
    }

    public ThemedListPreference(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        setAttributes(context, attrs);
    }

    public ThemedListPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        setAttributes(context, attrs);
    }

    @Override
    public Context getContext()
    {
        return mContextWrapper;
    }

    private void setAttributes(Context context, AttributeSet attrs)
    {
        // ATTRS holds one attribute, so index 0 is its resource id, or 0 when it resolves to
        // nothing; the array is recycled only after that read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ATTRS);
        mContextWrapper = new ContextThemeWrapper(context, typedArray.getResourceId(0, 0));
        typedArray.recycle();
    }
}
