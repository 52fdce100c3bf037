package com.prilerel.apps.ChampCalc.Services.SwapItemsRecyclerView.helper;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Listener for manual initiation of a drop.
 */
public interface OnDropListener {

    /**
     * Receives the view holder of the item being dropped.
     */
    void onDrop(RecyclerView.ViewHolder viewHolder);
}
