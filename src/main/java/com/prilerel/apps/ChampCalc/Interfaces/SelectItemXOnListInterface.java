/*
 * Callback that delivers an untyped Object together with a DialogResultCommand, so implementers
 * must cast obj themselves.
 */
package com.prilerel.apps.ChampCalc.Interfaces;

import com.prilerel.apps.ChampCalc.Models.DialogResultCommand;

public interface SelectItemXOnListInterface
{
    void OnItemSelected(Object obj, DialogResultCommand resultCommand);
}
