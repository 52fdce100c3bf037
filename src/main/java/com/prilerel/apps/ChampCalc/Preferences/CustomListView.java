/*
 * A ListView whose height is capped at the maximum passed to its constructor and otherwise shrinks
 * to fit its items.
 */
package com.prilerel.apps.ChampCalc.Preferences;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ListView;

public class CustomListView extends ListView {

    private int oldCount = 0;
    private int height;
    private int full_list_height;


    public CustomListView(Context context, int height) {
        this(context, null, height);
    }


    public CustomListView(Context context, AttributeSet attrs, int height) {
        super(context, attrs);
        this.height = height;
    }


    @Override
    protected void onDraw(Canvas canvas) {

        // Recomputed only when the item count changes, taking each row as the first child's height
        // plus one pixel: ten rows of 48 px give 490 px, which a 600 px cap leaves unchanged.
        if (getCount() != oldCount) {
            oldCount = getCount();
            int item_height = getChildAt(0).getHeight() + 1;
            this.getLayoutParams();
            full_list_height = item_height * getCount();
        }

        // Limit the list height to the given maximum
        ViewGroup.LayoutParams params = this.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = Math.min(height, full_list_height);

        // setLayoutParams requests a new layout, so the capped height applies on the next pass.
        setLayoutParams(params);

        super.onDraw(canvas);
    }
}
