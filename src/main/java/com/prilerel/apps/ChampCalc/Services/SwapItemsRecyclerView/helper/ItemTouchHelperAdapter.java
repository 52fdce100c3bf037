package com.prilerel.apps.ChampCalc.Services.SwapItemsRecyclerView.helper;

/**
 * Interface to listen for a move or dismissal event from a {@link ItemTouchHelper.Callback}.
 */
public interface ItemTouchHelperAdapter {

    /**
     * Both arguments are adapter positions: the dragged item's and its target's.
     */
    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
