/*
 * Tests whether an Apfloat has no fractional part, treating zero as an integer.
 */
package com.prilerel.apps.ChampCalc.Math.Core;

import org.apfloat.Apfloat;

public final class ApfloatHelper {

    public static boolean isInteger(Apfloat value)
    {
        if(value.signum() == 0) return true;
        return value.frac().signum() == 0;
    }
}
