/*
 * Pixel sizes derived from one base unit: each SIZE_n is unit × n passed through
 * GraphicsHandler.dpToPx and rounded to the nearest int. All fields are static finals computed
 * once, when the class is first initialized, so they use whatever dpToPx returns at that moment.
 */
package com.prilerel.apps.ChampCalc.Handlers;

public final class px {
    /**
     * Base step, in the units dpToPx takes, multiplied by the number in each constant's name.
     */
    public static final float unit = 0.2857143f;

    /**
     * Rounding happens after scaling, so SIZE_02 is round(dpToPx(unit × 2)) rather than 2 ×
     * SIZE_01, and the two can differ by one pixel.
     */
    public static final int SIZE_01 = Math.round(GraphicsHandler.dpToPx(unit));
    public static final int SIZE_02 = Math.round(GraphicsHandler.dpToPx(unit*2));
    public static final int SIZE_03 = Math.round(GraphicsHandler.dpToPx(unit*3));
    public static final int SIZE_04 = Math.round(GraphicsHandler.dpToPx(unit*4));
    public static final int SIZE_05 = Math.round(GraphicsHandler.dpToPx(unit*5));
    public static final int SIZE_06 = Math.round(GraphicsHandler.dpToPx(unit*6));
    public static final int SIZE_07 = Math.round(GraphicsHandler.dpToPx(unit*7));
    public static final int SIZE_08 = Math.round(GraphicsHandler.dpToPx(unit*8));
    public static final int SIZE_09 = Math.round(GraphicsHandler.dpToPx(unit*9));
    public static final int SIZE_10 = Math.round(GraphicsHandler.dpToPx(unit*10));
    public static final int SIZE_11 = Math.round(GraphicsHandler.dpToPx(unit*11));
    public static final int SIZE_12 = Math.round(GraphicsHandler.dpToPx(unit*12));
    public static final int SIZE_13 = Math.round(GraphicsHandler.dpToPx(unit*13));
    public static final int SIZE_14 = Math.round(GraphicsHandler.dpToPx(unit*14));
    public static final int SIZE_15 = Math.round(GraphicsHandler.dpToPx(unit*15));
    public static final int SIZE_16 = Math.round(GraphicsHandler.dpToPx(unit*16));
    public static final int SIZE_17 = Math.round(GraphicsHandler.dpToPx(unit*17));
    public static final int SIZE_18 = Math.round(GraphicsHandler.dpToPx(unit*18));
    public static final int SIZE_19 = Math.round(GraphicsHandler.dpToPx(unit*19));
    public static final int SIZE_20 = Math.round(GraphicsHandler.dpToPx(unit*20));

    /**
     * Past SIZE_20 only selected multiples exist; a new size needs its own line using the same
     * formula.
     */
    public static final int SIZE_25 = Math.round(GraphicsHandler.dpToPx(unit*25));
    public static final int SIZE_27 = Math.round(GraphicsHandler.dpToPx(unit*27));
    public static final int SIZE_30 = Math.round(GraphicsHandler.dpToPx(unit*30));
    public static final int SIZE_35 = Math.round(GraphicsHandler.dpToPx(unit*35));
    public static final int SIZE_40 = Math.round(GraphicsHandler.dpToPx(unit*40));
    public static final int SIZE_50 = Math.round(GraphicsHandler.dpToPx(unit*50));
    public static final int SIZE_60 = Math.round(GraphicsHandler.dpToPx(unit*60));
    public static final int SIZE_65 = Math.round(GraphicsHandler.dpToPx(unit*65));
    public static final int SIZE_70 = Math.round(GraphicsHandler.dpToPx(unit*70));
    public static final int SIZE_80 = Math.round(GraphicsHandler.dpToPx(unit*80));
    public static final int SIZE_100 = Math.round(GraphicsHandler.dpToPx(unit*100));
}
