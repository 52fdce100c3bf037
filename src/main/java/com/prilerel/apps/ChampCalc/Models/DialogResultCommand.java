/*
 * Outcome codes a dialog can report back to its caller.
 */
package com.prilerel.apps.ChampCalc.Models;

public enum DialogResultCommand {
    none, selected, setMem, setVar, result_dialog
}
