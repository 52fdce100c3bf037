/*
 * Callback with one no-argument void method; callers pass no result data through it.
 */
package com.prilerel.apps.ChampCalc.Interfaces;

public interface OnResultUpdateRequiredListener {
    void onOnResultUpdateRequiredListener();
}
