/*
 * Choices for which entries a popup menu offers.
 */
package com.prilerel.apps.ChampCalc.Models;

public enum PopupItemsMode {
    all_without_select, copy_only, all
}
