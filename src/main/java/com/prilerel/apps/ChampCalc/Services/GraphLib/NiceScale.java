package com.prilerel.apps.ChampCalc.Services.GraphLib;

import org.apfloat.Apfloat;
import org.apfloat.ApfloatMath;

/**
 * Computes "nice" axis bounds and tick spacing for a data range,
 * using apfloat values to preserve accurate graphing data.
 */
public class NiceScale {
    /**
     * Digits kept for the logarithm, powers and fractions in niceNum.
     */
    private final int PRECISION = 20;
    private Apfloat maxTicks = new Apfloat(5);
    private Apfloat tickSpacing;
    private Apfloat range;
    private Apfloat niceMin;
    private Apfloat niceMax;
    private Apfloat minPoint;
    private Apfloat maxPoint;

    /**
     * Instantiates a new instance of the NiceScale class.
     *
     * @param min      the minimum data point on the axis
     * @param max      the maximum data point on the axis
     * @param maxTicks the maximum number of tick marks to display
     */
    public NiceScale(Apfloat min, Apfloat max, int maxTicks) {
        this.minPoint = min;
        this.maxPoint = max;
        // One or fewer keeps the default of 5 ticks.
        if (maxTicks > 1) {
            this.maxTicks = new Apfloat(maxTicks);
        }
        calculate();
    }

    /**
     * Calculate and update values for tick spacing and nice minimum and maximum data points on the axis.
     */
    private void calculate() {
        // Example with min 0, max 95 and 5 ticks: range 95 becomes 100, spacing 100/4 = 25 rounds
        // to 20, niceMin 0, niceMax 100. The data span must be positive, since niceNum takes its
        // logarithm.
        this.range = niceNum(maxPoint.subtract(minPoint), false);
        // Ticks bound maxTicks - 1 intervals, so maxTicks must be above 1 or this divides by zero.
        this.tickSpacing = niceNum(this.range.divide(maxTicks.subtract(Apfloat.ONE)), true);
        // niceMin and niceMax are whole multiples of the spacing, at or below minPoint and at or
        // above maxPoint.
        this.niceMin =
                ApfloatMath.floor(minPoint.divide(tickSpacing)).multiply(tickSpacing);
        this.niceMax =
                ApfloatMath.ceil(maxPoint.divide(tickSpacing)).multiply(tickSpacing);
    }

    /**
     * Returns a "nice" number approximately equal to range Rounds the number if round = true Takes the ceiling if round = false.
     *
     * @param localRange      the data range
     * @param roundDataPoints whether to round the result or ceil
     * @return a "nice" number to be used for the data range
     */
    private Apfloat niceNum(Apfloat localRange, boolean roundDataPoints) {
        Apfloat niceFraction;

        Apfloat ten = new Apfloat("10", PRECISION);
        // Whole-number Apfloats carry infinite precision, which log cannot use, so both operands
        // are capped at PRECISION first. The exponent is the power of ten of the range, e.g. 1 for
        // 95.
        Apfloat exponent = ApfloatMath.floor(ApfloatMath.log(localRange.precision(PRECISION), ten)).precision(PRECISION);
        // Scales the range into [1, 10), e.g. 95 gives 9.5.
        Apfloat fraction =
                localRange.divide(ApfloatMath.pow(ten, exponent).precision(PRECISION)).precision(PRECISION);

        // Rounding mode picks the nearest of 1, 2, 5 or 10 (2.5 gives 2). Ceiling mode picks the
        // smallest one not below the fraction (9.5 gives 10), so the nice range never falls short
        // of the data.
        if (roundDataPoints) {
            if (fraction.compareTo(new Apfloat("1.5")) < 0) { // 1 to 1.5
                niceFraction = Apfloat.ONE.precision(PRECISION);
            } else if (fraction.compareTo(new Apfloat("3")) < 0) { // 1.5 to 3
                niceFraction = new Apfloat("2", PRECISION);
            } else if (fraction.compareTo(new Apfloat("7")) < 0) { // 3 to 7
                niceFraction = new Apfloat("5", PRECISION);
            } else {
                niceFraction = new Apfloat("10", PRECISION); // 7 to 10
            }
        } else {
            if (fraction.compareTo(new Apfloat("1")) <= 0) { // up to 1
                niceFraction = Apfloat.ONE.precision(PRECISION);
            } else if (fraction.compareTo(new Apfloat("2")) <= 0) { // 1 to 2
                niceFraction = new Apfloat("2", PRECISION);
            } else if (fraction.compareTo(new Apfloat("5")) <= 0) { // 2 to 5
                niceFraction = new Apfloat("5", PRECISION);
            } else {
                niceFraction = new Apfloat("10", PRECISION); // 5 to 10
            }
        }
        // Scales the chosen step back by the same power of ten.
        return niceFraction.precision(PRECISION).multiply(ApfloatMath.pow(new Apfloat("10", PRECISION), exponent).precision(PRECISION));
    }

    /**
     * Sets the minimum and maximum data points for the axis.
     *
     * @param minPoint the minimum data point on the axis
     * @param maxPoint the maximum data point on the axis
     */
    public void setMinMaxPoints(Apfloat minPoint, Apfloat maxPoint) {
        this.minPoint = minPoint;
        this.maxPoint = maxPoint;
        // Recalculates at once, so the new pair must already span a positive range.
        calculate();
    }

    /**
     * Sets maximum number of tick marks we're comfortable with.
     *
     * @param maxTicks the maximum number of tick marks for the axis
     */
    public void setMaxTicks(Apfloat maxTicks) {
        this.maxTicks = maxTicks;
        calculate();
    }

    /**
     * Returns the minimum plot point.
     *
     * @return Returns the minPoint
     */
    public Apfloat getMinPoint() {
        return minPoint;
    }

    /**
     * Returns the maximum plot point.
     *
     * @return the maxPoint
     */
    public Apfloat getMaxPoint() {
        return maxPoint;
    }

    /**
     * Returns the maximum tick marks that the scale will display.
     *
     * @return the maxTicks
     */
    public Apfloat getMaxTicks() {
        return maxTicks;
    }

    /**
     * Returns the spacing between tick marks.
     *
     * @return the tickSpacing
     */
    public Apfloat getTickSpacing() {
        return tickSpacing;
    }

    /**
     * Returns the overall plot range.
     *
     * @return the range
     */
    public Apfloat getRange() {
        return range;
    }

    /**
     * Returns the calculated nice minimum data point.
     *
     * @return the niceMin
     */
    public Apfloat getNiceMin() {
        return niceMin;
    }

    /**
     * Returns the calculated nice maximum data point.
     *
     * @return the niceMax
     */
    public Apfloat getNiceMax() {
        return niceMax;
    }
}
