/*
 * One-method callback that carries a single int named Command; the interface fixes no range for
 * it.
 */
package com.prilerel.apps.ChampCalc.Interfaces;

public interface OnItemSelectedListener {
    void onItemSelected(int Command);
}
