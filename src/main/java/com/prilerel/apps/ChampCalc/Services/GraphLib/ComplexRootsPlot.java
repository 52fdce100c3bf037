/*
 * Builds a Graph of complex roots with z marked as a separate point. It returns null when roots is
 * null or empty, or when any step throws. Each root becomes a point plus an origin-to-root
 * segment. The circle, the axis ticks and the world range, padded by 10%, all come from the first
 * root's modulus. z also gets dotted projection lines to both axes.
 */
package com.prilerel.apps.ChampCalc.Services.GraphLib;

import android.content.Context;
import android.graphics.Color;

import com.prilerel.apps.ChampCalc.Preferences.PreferencesKeeper;

import java.util.ArrayList;
import java.util.List;

import org.apfloat.Apcomplex;
import org.apfloat.ApcomplexMath;
import org.apfloat.Apfloat;

public final class ComplexRootsPlot {
    public static Graph CreateComplexRootsPlot(Context context, Apcomplex z, List<Apcomplex> roots){
        if (roots == null)
            return null;

        Graph graph = null;
        try {
            int axesColor = PreferencesKeeper.color_scheme_textcolor_1;
            int functionColor = PreferencesKeeper.color_scheme_textcolor_3;
            int pointColor = PreferencesKeeper.color_scheme_button_1_backcolor;
            int rootColor = PreferencesKeeper.color_scheme_button_2_backcolor;

            List<Point> points = new ArrayList<>();
            List<Point> mainRadiuses = new ArrayList<>();

            // Only the first root sets the radius; an empty list throws here, and the catch leaves
            // graph null.
            Apfloat radiusMax = ApcomplexMath.abs(new Apcomplex(roots.get(0).real(), roots.get(0).imag()));
            for (int i = 0; i < roots.size(); i++) {
                Apfloat rootRe = roots.get(i).real();
                Apfloat rootIm = roots.get(i).imag();
                points.add(new Point(rootRe, rootIm));

                // Each root adds the pair origin then root to the list that addLineGraph receives.
                mainRadiuses.add(new Point(Apfloat.ZERO, Apfloat.ZERO));
                mainRadiuses.add(new Point(rootRe, rootIm));
            }

            NiceScale[] niceScales = new NiceScale[1];
            // niceScales is a one-slot holder read back below for the nice maximum.
            Apfloat[] ticks = Graph.CreateAxisTicks(radiusMax, niceScales, 4);

            Apfloat pad = niceScales[0].getNiceMax().multiply(new Apfloat("1.10", 20)); // 10%

            // for display z0 point
            Point[] crosses = new Point[3];
            crosses[0] = new Point(Apfloat.ZERO, z.imag());
            crosses[1] = new Point(z.real(), z.imag());
            crosses[2] = new Point(z.real(), Apfloat.ZERO);

            // The result is returned from inside try, so the final return is reached only after an
            // exception, and it yields null.
            return new Graph.Builder()
                    .setAxesColor(axesColor)
                    .setWorldCoordinates(pad.negate(), pad, pad.negate(), pad)
                    .setXTicks(ticks)   //same ticks for x and y
                    .setYTicks(ticks)
                    .setBackgroundColor(Color.TRANSPARENT)
                    .setHasBorder(false)
                    .setUseDotsLine(true)
                    .setUseAxisArrow(true)
                    .setNameAxisX("Re")
                    .setNameAxisY("Im")
                    .setUseDotsLine(true)
                    .addCircle(radiusMax)
                    .addPoints(points, rootColor)
                    .addPoints(new Point[]{new Point(z.real(), z.imag())}, pointColor)
                    .addLineGraph(mainRadiuses, functionColor)
                    .addLineGraph(crosses, axesColor, false)
                    .build();
        } catch (Exception ex) {
        }
        return graph;
    }
}
