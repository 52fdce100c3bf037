/*
 * Gives the size of a full, half, quarter or three-quarter turn as an Apfloat for degrees, radians
 * or gradians. Radian values are built from the shared pi constants, and any other unit returns
 * null.
 */
package com.prilerel.apps.ChampCalc.Math.Helpers;

import com.prilerel.apps.ChampCalc.Math.BigDecimalMath.AngleUnit;
import com.prilerel.apps.ChampCalc.Math.Core.BigComplexMath;

import org.apfloat.Apfloat;


public final class TrigHelper {

    public static Apfloat getFullRotation(AngleUnit au)
    {
        switch (au) {
            case DEG: return new Apfloat("360",120L);
            // Two pi, from the shared pi constant.
            case RAD: return BigComplexMath.CONST_PI.multiply(new Apfloat("2",120L));
            case GRAD: return new Apfloat("400",120L);
            default: return null;
        }
    } //getFullRotation

    public static Apfloat getHalfRotation(AngleUnit au)
    {
        switch (au) {
            case DEG: return new Apfloat("180",120L);
            case RAD: return BigComplexMath.CONST_PI;
            case GRAD: return new Apfloat("200",120L);
            default: return null;
        }
    } //getHalfRotation

    public static Apfloat getQuarterRotation(AngleUnit au)
    {
        switch (au) {
            case DEG: return new Apfloat("90",120L);
            case RAD: return BigComplexMath.CONST_PI_DIV_2;
            case GRAD: return new Apfloat("100",120L);
            default: return null;
        }
    } //getQuarterRotation

    public static Apfloat getThreeQuartersRotation(AngleUnit au)
    {
        switch (au) {
            case DEG: return new Apfloat("270",120L);
            // Pi plus pi/2, which equals 3pi/2 and reuses both stored constants.
            case RAD: return BigComplexMath.CONST_PI.add(BigComplexMath.CONST_PI_DIV_2);
            case GRAD: return new Apfloat("300",120L);
            default: return null;
        }
    } //getThreeQuartersRotation

}
