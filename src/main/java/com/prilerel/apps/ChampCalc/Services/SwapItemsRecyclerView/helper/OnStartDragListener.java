package com.prilerel.apps.ChampCalc.Services.SwapItemsRecyclerView.helper;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Listener for manual initiation of a drag.
 */
public interface OnStartDragListener {

    /**
     * Starts a drag on the given holder without waiting for a long-press.
     */
    void onStartDrag(RecyclerView.ViewHolder viewHolder);

}
