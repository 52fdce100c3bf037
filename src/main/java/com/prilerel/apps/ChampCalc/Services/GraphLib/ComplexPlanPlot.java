/*
 * Builds a Graph that shows one complex value as a point on square Re/Im axes, or returns null if
 * the value is too large or any step throws. The larger of |re| and |im| sets the shared axis
 * ticks and, padded by 15%, the symmetric world range. Dotted projection lines to both axes are
 * added only when neither component is small. Colours come from PreferencesKeeper fields.
 */
package com.prilerel.apps.ChampCalc.Services.GraphLib;

import android.content.Context;
import android.graphics.Color;

import com.prilerel.apps.ChampCalc.Math.Core.BigComplex;
import com.prilerel.apps.ChampCalc.Preferences.PreferencesKeeper;

import org.apfloat.Apfloat;
import org.apfloat.ApfloatMath;

public final class ComplexPlanPlot {

    public static Graph CreateComplexPlanPlot(Context context, BigComplex value) {
        Graph graph = null;
        try {
            // A value with either component above 1e999 in magnitude gets no plot.
            Apfloat lim = new Apfloat("1e999");
            if (ApfloatMath.abs(value.re()).compareTo(lim) > 0 || ApfloatMath.abs(value.im()).compareTo(lim) > 0)
                return graph;

            int textColor = PreferencesKeeper.color_scheme_textcolor_1;
            int functionColor = PreferencesKeeper.color_scheme_textcolor_3;
            int pointColor = PreferencesKeeper.color_scheme_button_1_backcolor;

            // One-slot holder read back after CreateAxisTicks for the nice maximum; if it stays
            // empty, the resulting exception is caught and null is returned.
            NiceScale[] niceScales = new NiceScale[1];
            Apfloat larger = ApfloatMath.abs(value.re()).compareTo(ApfloatMath.abs(value.im())) >= 0 ?
                    ApfloatMath.abs(value.re()) : ApfloatMath.abs(value.im());     // Re and Im
            Apfloat[] ticks = Graph.CreateAxisTicks(larger, niceScales);

            Apfloat relative = larger.multiply(new Apfloat("0.01", 20));
            // Lines are drawn only when both components exceed 1% of the larger one. Example: for
            // 3+0.02i the threshold is 0.03, so only the point is shown.
            boolean drawCross = ApfloatMath.abs(value.re()).compareTo(relative) > 0 && ApfloatMath.abs(value.im()).compareTo(relative) > 0;

            Apfloat pad = niceScales[0].getNiceMax().multiply(new Apfloat("1.15", 20)); // 15%

            Point[] point = new Point[1];
            point[0] = new Point(value.re(), value.im());

            // Polyline from the Im axis through the point down to the Re axis.
            Point[] crosses = new Point[3];
            crosses[0] = new Point(Apfloat.ZERO, value.im());
            crosses[1] = new Point(value.re(), value.im());
            crosses[2] = new Point(value.re(), Apfloat.ZERO);

            graph = new Graph.Builder()
                    .setWorldCoordinates(pad.negate(), pad, pad.negate(), pad)
                    .setAxesColor(textColor)
                    .setXTicks(ticks)   // same ticks for x and y
                    .setYTicks(ticks)   // same ticks for x and y
                    .setBackgroundColor(Color.TRANSPARENT)
                    .setHasBorder(false)
                    .setUseDotsLine(true)
                    .setUseAxisArrow(true)
                    .setNameAxisX("Re")
                    .setNameAxisY("Im")
                    .setOppositeLabelsAxisX(value.im().signum() < 0)
                    .setOppositeLabelsAxisY(value.re().signum() < 0)
                    .addPoints(point, pointColor)
                    .addLineGraph(drawCross ? crosses : null, functionColor, false)
                    .build();
        } catch (Exception ex) {
        }
        return graph;
    }
}
