package com.prilerel.apps.ChampCalc.Services.GraphLib;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apfloat.Apfloat;
import org.apfloat.ApfloatMath;

/**
 * What a GraphView draws: the world window, the axes with their ticks or labels, an optional
 * circle, an optional unit-circle diagram, functions, line graphs and points. Built with
 * Graph.Builder. Lists are never null, axis names default to "" and the axes cross at the origin.
 */
public class Graph {

    public enum TrigFunctionType {
        none, sin, cos, tan
    }

    /**
     * Digits kept for the tick values and the window padding.
     */
    private static final int PRECISION = 20;

    private Apfloat xMin;
    private Apfloat xMax;
    private Apfloat yMin;
    private Apfloat yMax;
    private Apfloat axisX;
    private Apfloat axisY;
    private boolean hasBorder;
    private int backgroundColor;
    private int axesColor;
    private boolean useAxisArrow;
    private boolean useDotsLine;
    private String nameAxisX;
    private String nameAxisY;
    private boolean oppositeLabelsAxisX;
    private boolean oppositeLabelsAxisY;
    private List<Label> xLabels;
    private List<Label> yLabels;
    private Apfloat[] xTicks;
    private Apfloat[] yTicks;
    private Apfloat circleRadius;
    private TrigFunctionType trigFunctionType;
    private Apfloat trigFuncValue;
    private Apfloat trigRadius;
    private List<GraphFunction> functions;
    private List<GraphPoints> graphPoints;
    private List<GraphPoints> lineGraphs;

    private Graph(Builder builder) {
        xMin = builder.xMin;
        xMax = builder.xMax;
        yMin = builder.yMin;
        yMax = builder.yMax;
        axisX = builder.axisX;
        axisY = builder.axisY;
        hasBorder = builder.hasBorder;
        backgroundColor = builder.backgroundColor;
        axesColor = builder.axesColor;
        useAxisArrow = builder.useAxisArrow;
        useDotsLine = builder.useDotsLine;
        nameAxisX = builder.nameAxisX;
        nameAxisY = builder.nameAxisY;
        oppositeLabelsAxisX = builder.oppositeLabelsAxisX;
        oppositeLabelsAxisY = builder.oppositeLabelsAxisY;
        xLabels = builder.xLabels;
        yLabels = builder.yLabels;
        xTicks = builder.xTicks;
        yTicks = builder.yTicks;
        circleRadius = builder.circleRadius;
        trigFunctionType = builder.trigFunctionType;
        trigFuncValue = builder.trigFuncValue;
        trigRadius = builder.trigRadius;
        functions = builder.functions;
        graphPoints = builder.graphPoints;
        lineGraphs = builder.lineGraphs;
    }

    /**
     * Ticks for an axis running from -max to max: the multiples of a nice spacing from -niceMax to
     * niceMax, zero included. The NiceScale used (from 0 to max, at most 5 ticks on that half) is
     * stored in out[0]. max must be positive.
     */
    public static Apfloat[] CreateAxisTicks(Apfloat max, NiceScale[] out) {
        return CreateAxisTicks(max, out, 0);
    }

    /**
     * As above with at most maxTicks ticks from 0 to max; 0 or less keeps NiceScale's 5. For
     * example, max 3 with 5 ticks gives -3, -2, ..., 3.
     */
    public static Apfloat[] CreateAxisTicks(Apfloat max, NiceScale[] out, int maxTicks) {
        NiceScale scale = new NiceScale(Apfloat.ZERO, max, maxTicks);
        out[0] = scale;

        Apfloat spacing = scale.getTickSpacing();
        // The same count NiceScale used for niceMax = count * spacing.
        int count = ApfloatMath.ceil(max.divide(spacing)).intValue();

        Apfloat[] ticks = new Apfloat[2 * count + 1];
        for (int i = -count; i <= count; i++) {
            ticks[i + count] = spacing.multiply(new Apfloat(i));
        }
        return ticks;
    }

    Apfloat getXMin() {
        return xMin;
    }

    Apfloat getXMax() {
        return xMax;
    }

    Apfloat getYMin() {
        return yMin;
    }

    Apfloat getYMax() {
        return yMax;
    }

    Apfloat getAxisX() {
        return axisX;
    }

    Apfloat getAxisY() {
        return axisY;
    }

    boolean getHasBorder() {
        return hasBorder;
    }

    int getBackgroundColor() {
        return backgroundColor;
    }

    int getAxesColor() {
        return axesColor;
    }

    boolean getUseAxisArrow() {
        return useAxisArrow;
    }

    boolean getUseDotsLine() {
        return useDotsLine;
    }

    String getNameAxisX() {
        return nameAxisX;
    }

    String getNameAxisY() {
        return nameAxisY;
    }

    boolean isOppositeLabelsAxisX() {
        return oppositeLabelsAxisX;
    }

    boolean isOppositeLabelsAxisY() {
        return oppositeLabelsAxisY;
    }

    List<Label> getXLabels() {
        return xLabels;
    }

    List<Label> getYLabels() {
        return yLabels;
    }

    Apfloat[] getXTicks() {
        return xTicks;
    }

    Apfloat[] getYTicks() {
        return yTicks;
    }

    Apfloat getCircleRadius() {
        return circleRadius;
    }

    TrigFunctionType getTrigFunctionType() {
        return trigFunctionType;
    }

    Apfloat getTrigFuncValue() {
        return trigFuncValue;
    }

    Apfloat getTrigRadius() {
        return trigRadius;
    }

    List<GraphFunction> getFunctions() {
        return functions;
    }

    /**
     * Mutable: GraphView adds the unit-circle point to it on every draw.
     */
    List<GraphPoints> getGraphPoints() {
        return graphPoints;
    }

    List<GraphPoints> getLineGraphs() {
        return lineGraphs;
    }

    public static class Builder {
        private Apfloat xMin = new Apfloat(-10);
        private Apfloat xMax = new Apfloat(10);
        private Apfloat yMin = new Apfloat(-10);
        private Apfloat yMax = new Apfloat(10);
        private Apfloat axisX = Apfloat.ZERO;
        private Apfloat axisY = Apfloat.ZERO;
        private boolean hasBorder = true;
        private int backgroundColor = Color.WHITE;
        private int axesColor = Color.BLACK;
        private boolean useAxisArrow = false;
        private boolean useDotsLine = false;
        private String nameAxisX = "";
        private String nameAxisY = "";
        private boolean oppositeLabelsAxisX = false;
        private boolean oppositeLabelsAxisY = false;
        private List<Label> xLabels = new ArrayList<>();
        private List<Label> yLabels = new ArrayList<>();
        private Apfloat[] xTicks = new Apfloat[0];
        private Apfloat[] yTicks = new Apfloat[0];
        private Apfloat circleRadius = null;
        private TrigFunctionType trigFunctionType = TrigFunctionType.none;
        private Apfloat trigFuncValue = Apfloat.ZERO;
        private Apfloat trigRadius = Apfloat.ZERO;
        private List<GraphFunction> functions = new ArrayList<>();
        private List<GraphPoints> graphPoints = new ArrayList<>();
        private List<GraphPoints> lineGraphs = new ArrayList<>();

        /**
         * GraphView draws circles with the y scale, so a square window (same range on both axes)
         * keeps them round on a square view.
         */
        public Builder setWorldCoordinates(Apfloat xMin, Apfloat xMax, Apfloat yMin, Apfloat yMax) {
            this.xMin = xMin;
            this.xMax = xMax;
            this.yMin = yMin;
            this.yMax = yMax;
            return this;
        }

        public Builder setAxesColor(int axesColor) {
            this.axesColor = axesColor;
            return this;
        }

        public Builder setXTicks(Apfloat[] xTicks) {
            this.xTicks = xTicks;
            return this;
        }

        public Builder setYTicks(Apfloat[] yTicks) {
            this.yTicks = yTicks;
            return this;
        }

        public Builder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder setHasBorder(boolean hasBorder) {
            this.hasBorder = hasBorder;
            return this;
        }

        public Builder setUseDotsLine(boolean useDotsLine) {
            this.useDotsLine = useDotsLine;
            return this;
        }

        public Builder setUseAxisArrow(boolean useAxisArrow) {
            this.useAxisArrow = useAxisArrow;
            return this;
        }

        public Builder setNameAxisX(String nameAxisX) {
            this.nameAxisX = nameAxisX;
            return this;
        }

        public Builder setNameAxisY(String nameAxisY) {
            this.nameAxisY = nameAxisY;
            return this;
        }

        public Builder setOppositeLabelsAxisX(boolean oppositeLabelsAxisX) {
            this.oppositeLabelsAxisX = oppositeLabelsAxisX;
            return this;
        }

        public Builder setOppositeLabelsAxisY(boolean oppositeLabelsAxisY) {
            this.oppositeLabelsAxisY = oppositeLabelsAxisY;
            return this;
        }

        public Builder addPoints(Point[] points, int color) {
            return addPoints(new ArrayList<>(Arrays.asList(points)), color);
        }

        public Builder addPoints(List<Point> points, int color) {
            graphPoints.add(new GraphPoints(points, color));
            return this;
        }

        /**
         * Null or no points adds nothing, since GraphView draws a line graph from its first point.
         */
        public Builder addLineGraph(Point[] points, int color, boolean showPoints) {
            if (points != null && points.length > 0) {
                lineGraphs.add(new GraphPoints(new ArrayList<>(Arrays.asList(points)), color, showPoints));
            }
            return this;
        }

        /**
         * The points are drawn as well as the line.
         */
        public Builder addLineGraph(List<Point> points, int color) {
            if (points.size() > 0) {
                lineGraphs.add(new GraphPoints(points, color));
            }
            return this;
        }

        /**
         * A circle around the origin.
         */
        public Builder addCircle(Apfloat radius) {
            this.circleRadius = radius;
            return this;
        }

        /**
         * A unit-circle diagram for angleRad (radians). value is the function's result; for tan the
         * diagram's point is (sign of value, value). This also sets a square window around the
         * origin with its ticks: -1.25..1.25 with ticks every 0.1 from -1 to 1, or, when a tan
         * value exceeds 1 in magnitude, nice ticks up to it and 15% more room.
         */
        public Builder addUnitCircleFunction(TrigFunctionType type, Apfloat angleRad, Apfloat value) {
            this.trigFunctionType = type;
            this.trigFuncValue = angleRad;
            this.trigRadius = value;

            Apfloat pad;
            Apfloat[] ticks;
            Apfloat extent = ApfloatMath.abs(value);
            if (type == TrigFunctionType.tan && extent.compareTo(Apfloat.ONE) > 0) {
                NiceScale[] niceScales = new NiceScale[1];
                ticks = CreateAxisTicks(extent, niceScales);
                pad = niceScales[0].getNiceMax().multiply(new Apfloat("1.15", PRECISION));
            }
            else {
                Apfloat step = new Apfloat("0.1", PRECISION);
                ticks = new Apfloat[21];
                for (int i = -10; i <= 10; i++) {
                    ticks[i + 10] = step.multiply(new Apfloat(i));
                }
                pad = new Apfloat("1.25", PRECISION);
            }

            this.xTicks = ticks;
            this.yTicks = ticks;
            return setWorldCoordinates(pad.negate(), pad, pad.negate(), pad);
        }

        public Graph build() {
            return new Graph(this);
        }
    }
}
