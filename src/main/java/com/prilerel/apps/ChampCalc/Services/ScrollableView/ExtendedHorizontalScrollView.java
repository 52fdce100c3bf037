package com.prilerel.apps.ChampCalc.Services.ScrollableView;

import android.content.Context;
import android.widget.HorizontalScrollView;

/**
 * A HorizontalScrollView that tells its listener when the content reaches or leaves either end.
 * Each callback fires only on a change, checked after every scroll and every layout, so content
 * that fits the view reports both ends at once. Until the first check, neither end counts as
 * reached.
 */
public class ExtendedHorizontalScrollView extends HorizontalScrollView {

    public interface IScrollStateListener {
        void onScrollMostRight();

        void onScrollMostLeft();

        void onScrollFromMostLeft();

        void onScrollFromMostRight();
    }

    private IScrollStateListener scrollStateListener;
    private boolean atMostLeft = false;
    private boolean atMostRight = false;

    public ExtendedHorizontalScrollView(Context context) {
        super(context);
    }

    public void setScrollStateListener(IScrollStateListener listener) {
        scrollStateListener = listener;
        atMostLeft = false;
        atMostRight = false;
        checkScrollState(getScrollX());
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        checkScrollState(l);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        checkScrollState(getScrollX());
    }

    private void checkScrollState(int scrollX) {
        if (scrollStateListener == null || getChildCount() == 0 || getWidth() == 0) {
            return;
        }

        // The largest scroll position; zero or less when the content fits the view.
        int maxScrollX = getChildAt(0).getWidth() - (getWidth() - getPaddingLeft() - getPaddingRight());

        boolean left = scrollX <= 0;
        boolean right = scrollX >= maxScrollX;

        if (left != atMostLeft) {
            atMostLeft = left;
            if (left) {
                scrollStateListener.onScrollMostLeft();
            } else {
                scrollStateListener.onScrollFromMostLeft();
            }
        }

        if (right != atMostRight) {
            atMostRight = right;
            if (right) {
                scrollStateListener.onScrollMostRight();
            } else {
                scrollStateListener.onScrollFromMostRight();
            }
        }
    }
}
