/*
 * Single-method callback that takes no arguments and returns nothing, so implementers receive no
 * data.
 */
package com.prilerel.apps.ChampCalc.Interfaces;

public interface ItemChangedInterface
{
    void OnItemChanged();
}
