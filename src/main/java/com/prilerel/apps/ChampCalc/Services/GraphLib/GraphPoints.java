package com.prilerel.apps.ChampCalc.Services.GraphLib;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one or more points that share a dot color and a flag for whether they are drawn.
 */
class GraphPoints {

    private List<Point> points;
    private int color;
    private boolean showPoint = true;

    /**
     * @param point     the point to graph
     * @param color     the color of the dots when drawing
     * @param showPoint if we draw the point or not
     */
    GraphPoints(Point point, int color,boolean showPoint) {
        // A single point is wrapped in a new list so getPoints behaves the same for both kinds of
        // construction.
        this.points = new ArrayList<>();
        this.points.add(point);
        this.color = color;
        this.showPoint=showPoint;
    }

    /**
     * @param points list of points to graph
     * @param showPoint if we draw the points or not
     * @param color     color of the dots when drawing
     */
    GraphPoints(List<Point> points, int color,boolean showPoint) {
        // The caller's list is kept as given, not copied, so later changes to it show up here.
        this.points = points;
        this.color = color;
        this.showPoint=showPoint;
    }

    /**
     * Use this to draw the points by default.
     *
     * @param points list of points to graph
     * @param color  color of the dots when drawing
     */
    GraphPoints(List<Point> points, int color) {
        this(points, color, true);
    }

    /**
     * Use this to draw the point by default.
     *
     * @param point the point to graph
     * @param color color of the dots when drawing
     */
    GraphPoints(Point point, int color) {
        this(point, color, true);
    }

    /**
     * @return list of points to graph
     */
    List<Point> getPoints() {
        return points;
    }

    /**
     * @return color of the dots of graph when drawing
     */
    int getColor() {
        return color;
    }

    public boolean isShowPoint() {
        return showPoint;
    }

}
