/*
 * Enum of three angle-unit constants; their ordinals run from 0 for DEG to 2 for GRAD.
 */
package com.prilerel.apps.ChampCalc.Math.BigDecimalMath;

public enum AngleUnit {
    DEG, RAD, GRAD
}
