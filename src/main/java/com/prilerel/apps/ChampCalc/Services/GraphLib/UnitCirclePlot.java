/*
 * Builds a unit-circle Graph for a sin, cos or tan argument after converting the angle from the
 * preferred angle unit to radians. It returns null for any other function name, for an argument
 * whose real or imaginary part is beyond 1e999 in magnitude, or when any exception is thrown. The
 * converted angle is also published through the static convertedAngle.
 */
package com.prilerel.apps.ChampCalc.Services.GraphLib;

import android.content.Context;
import android.graphics.Color;

import com.prilerel.apps.ChampCalc.Math.BigDecimalMath.AngleUnit;
import com.prilerel.apps.ChampCalc.Math.Core.AngleConvert;
import com.prilerel.apps.ChampCalc.Math.Core.BigComplex;
import com.prilerel.apps.ChampCalc.Math.Core.BigComplexMath;
import com.prilerel.apps.ChampCalc.Preferences.PreferencesKeeper;

import org.apfloat.Apfloat;
import org.apfloat.ApfloatMath;

public final class UnitCirclePlot {

    /**
     * Reset to null at the start of each call and set once the angle is converted, before the
     * graph is built.
     */
    public static Apfloat convertedAngle;


    public static Graph CreateUnitCirclePlot(Context context, BigComplex x_parameter, BigComplex xthrough_parameter, String fxtype) {
        Graph graph = null;

        try {
            convertedAngle=null;

            Graph.TrigFunctionType TrigFunc_Type = Graph.TrigFunctionType.none;

            if (fxtype.equals("sin")) {
                TrigFunc_Type = Graph.TrigFunctionType.sin;
            }
            if (fxtype.equals("cos")) {
                TrigFunc_Type = Graph.TrigFunctionType.cos;
            }
            if (fxtype.equals("tan")) {
                TrigFunc_Type = Graph.TrigFunctionType.tan;
            }

            // Checked after all three comparisons, so an unmatched name returns null before any
            // conversion.
            if (TrigFunc_Type== Graph.TrigFunctionType.none)
            {
                return graph;
            }

            Apfloat screentoolarge = new Apfloat("1e999");

            if (ApfloatMath.abs(x_parameter.re()).compareTo(screentoolarge) <= 0 &&   ApfloatMath.abs(x_parameter.im()).compareTo(screentoolarge) <= 0)
            {
                // Only the real parts of both arguments reach the graph; the imaginary part is
                // range-checked but otherwise ignored.
                BigComplex xparam = AngleConvert.angleConvert(new BigComplex(x_parameter.re()), PreferencesKeeper.angleUnit, AngleUnit.RAD, false);

                xparam = BigComplexMath.TrimLowValues(xparam, 90);
                convertedAngle = xparam.re();



                graph = new Graph.Builder()
                        .setAxesColor(PreferencesKeeper.color_scheme_textcolor_1)
                        .setBackgroundColor(Color.TRANSPARENT)
                        .setHasBorder(false)
                        .addUnitCircleFunction(TrigFunc_Type, xparam.re(), xthrough_parameter.re())
                        .build();
            }


        }
        catch (Exception ex)
        {

        }


        return graph;
    }
}
