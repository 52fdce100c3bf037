/*
 * Holds one graph coordinate as a pair of Apfloat values, ordered by x alone.
 */
package com.prilerel.apps.ChampCalc.Services.GraphLib;

import org.apfloat.Apfloat;

public class Point
        implements Comparable<Point> {
    private Apfloat x;
    private Apfloat y;



    public Point(Apfloat x, Apfloat y) {
        this.x = x;
        this.y = y;
    }

    Apfloat getX() {
        return x;
    }

    Apfloat getY() {
        return y;
    }

    @Override
    public int compareTo(Point point) {
        // Points with equal x compare as equal whatever their y values are.
        return x.compareTo(point.x);
    }
}
