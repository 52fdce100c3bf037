package com.prilerel.apps.ChampCalc.Math.Helpers;

import com.prilerel.apps.ChampCalc.Math.BigDecimalMath.AngleUnit;
import com.prilerel.apps.ChampCalc.Math.Core.BigComplex;
import com.prilerel.apps.ChampCalc.Math.Core.BigComplexMath;

import org.apfloat.Apfloat;
import org.apfloat.ApfloatMath;

/**
 * Angle unit conversions between RAD, DEG and GRAD.
 */
public final class Converter {

    private static final String PARAMETER_OUT_OF_RANGE_EXCEPTION = "parameter out of range";

    /**
     * Convert value from one unit to another
     *
     * @param val  angle value to be converted
     * @param from angle unit for source value
     * @param to   angle unit for target value
     * @return value in new unit
     */
    public static Apfloat angleConvert(Apfloat val, AngleUnit from, AngleUnit to) {
        // Same unit or zero returns the input itself, without setting maximum precision.
        if (from == to || val.signum() == 0)
            return val;

        Apfloat multi;
        val = BigComplex.setMaxPrecision(val);

        if (from == AngleUnit.RAD) {
            if (to == AngleUnit.GRAD) {
                // Example: π rad × 200/π = 200 grad.
                multi = BigComplex.setMaxPrecision(new Apfloat(200)).divide(BigComplexMath.CONST_PI);
                return BigComplex.setMaxPrecision(val.multiply(multi));
            }
            if (to == AngleUnit.DEG)
                return BigComplex.setMaxPrecision(ApfloatMath.toDegrees(val));
        } else if (from == AngleUnit.DEG) {
            if (to == AngleUnit.RAD)
                return ApfloatMath.toRadians(val);
            if (to == AngleUnit.GRAD) {
                // Example: 90 deg × 10/9 = 100 grad.
                multi = BigComplex.setMaxPrecision(new Apfloat("10", 120).divide(new Apfloat("9", 120)));
                return BigComplex.setMaxPrecision(val.multiply(multi));
            }
        } else if (from == AngleUnit.GRAD) {
            if (to == AngleUnit.DEG) {
                // Example: 100 grad × 0.9 = 90 deg.
                multi = BigComplex.setMaxPrecision(new Apfloat("0.9", 120));
                return BigComplex.setMaxPrecision(val.multiply(multi));
            }
            if (to == AngleUnit.RAD) {
                multi = BigComplex.setMaxPrecision(new Apfloat("200", 120));
                multi = BigComplexMath.CONST_PI.divide(multi);
                return BigComplex.setMaxPrecision(val.multiply(multi));
            }
        }

        // Unit pairs with no branch return the value at maximum precision but otherwise unchanged.
        return val;
    }

    /**
     * Convert Angle Between Radian and Degree and Gradient
     *
     * @param val  BigComplex number which contain 2 apfloat numbers. first one for Real part and second is for Imaginary part.
     * @param from Unit from
     * @param to   Unit To
     * @param throw_if_complex throw an exception if parameter val is complex number, otherwise return it unchanged
     * @return  angle in the new unit
     */
    public static BigComplex angleConvert(BigComplex val, AngleUnit from, AngleUnit to, boolean throw_if_complex) {
        String  exceptArg = PARAMETER_OUT_OF_RANGE_EXCEPTION;

        // Only real values are converted. A complex value either raises "parameter out of range"
        // or passes through untouched.
        if (val.isComplex()) {
            if (throw_if_complex)
                throw new ArithmeticException(exceptArg);
            else
                return val;
        }

        Apfloat re = new Apfloat(val.re().toString()), im = new Apfloat(val.im().toString());
        re = angleConvert(re, from, to);
        im = angleConvert(im, from, to);

        return new BigComplex(re, im);
    }

}
