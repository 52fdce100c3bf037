/*
 * Single no-argument callback; implementers learn only that it fired and get no item data.
 */
package com.prilerel.apps.ChampCalc.Interfaces;

public interface OnItemRemovedListener {
    void onItemRemoved();
}
