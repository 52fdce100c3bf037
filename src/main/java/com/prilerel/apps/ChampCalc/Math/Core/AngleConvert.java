/*
 * Converts real angle values between radians, degrees and gradians using Apfloat. The conversion
 * factors are built once with 120-digit precision from BigComplexMath.CONST_PI. The BigComplex
 * overload either passes complex values through, throws for them in hyperbolic mode, or converts
 * both parts through the Apfloat overload.
 */
package com.prilerel.apps.ChampCalc.Math.Core;

import com.prilerel.apps.ChampCalc.Math.BigDecimalMath.AngleUnit;

import org.apfloat.Apfloat;
import org.apfloat.ApfloatMath;

public class AngleConvert {
    /**
     * 200/π: multiplying radians by this gives gradians, e.g. π rad gives 200 grad.
     */
    private static final Apfloat _rad2grad = new Apfloat("200", 120L).divide(BigComplexMath.CONST_PI);
    /**
     * 1/0.9, because one gradian is 0.9 degrees, so 90 degrees gives 100 grad.
     */
    private static final Apfloat _deg2grad = new Apfloat("1", 120L).divide(new Apfloat("0.9", 120L));
    private static final Apfloat _grad2deg = new Apfloat("0.9", 120L);
    private static final Apfloat _grad2rad = BigComplexMath.CONST_PI.divide(new Apfloat("200", 120L)).precision(120L);

    //Section: Angle Unit Conversion
    public static Apfloat angleConvert(Apfloat value, AngleUnit source, AngleUnit destination) {
        //Converts only when the units differ and the value is non-zero.
        Apfloat result = BigComplex.setMaxPrecision(value);
        // The same unit, or zero, skips conversion, and the value is only brought to maximum
        // precision; unit pairs with no branch are returned unchanged too.
        if (source != destination && result.signum() != 0) {
            if (source == AngleUnit.RAD) {
                if (destination == AngleUnit.DEG) {
                    result = BigComplex.setMaxPrecision(ApfloatMath.toDegrees(result));
                } else if (destination == AngleUnit.GRAD) {
                    result = BigComplex.setMaxPrecision(result.multiply(_rad2grad));
                }
            } else if (source == AngleUnit.DEG) {
                if (destination == AngleUnit.RAD) {
                    result = BigComplex.setMaxPrecision(ApfloatMath.toRadians(result));
                } else if (destination == AngleUnit.GRAD) {
                    result = BigComplex.setMaxPrecision(result.multiply(_deg2grad));
                }
            } else if (source == AngleUnit.GRAD) {
                if (destination == AngleUnit.DEG) {
                    result = BigComplex.setMaxPrecision(result.multiply(_grad2deg));
                } else if (destination == AngleUnit.RAD) {
                    result = BigComplex.setMaxPrecision(result.multiply(_grad2rad));
                }
            }
        }
        return result;
    }

    public static BigComplex angleConvert(BigComplex value, AngleUnit source, AngleUnit destination, boolean isHyperbolic) {
        // When isComplex reports true, hyperbolic mode rejects the value, and otherwise it is
        // returned without any unit change.
        if (value.isComplex()) {
            if (isHyperbolic) {
                throw new ArithmeticException("*Parameter out of range*");
            } else {
                return value;
            }
        } else {
            Apfloat realValue = angleConvert(value.re(), source, destination);
            // The imaginary part goes through the same conversion, so each part is scaled
            // independently.
            Apfloat imaginaryValue = angleConvert(value.im(), source, destination);
            return new BigComplex(realValue, imaginaryValue);
        }
    }
}
