/*
 * Holds one button's place as a group, row and column, which are fixed at construction, plus an
 * on-screen rectangle that can be set later.
 */
package com.prilerel.apps.ChampCalc.Services.Buttons;

import android.graphics.Rect;

public class ButtonLocationData
{
    private int groupNumber = 0;
    private int rowNumber = 0;
    private int colNumber = 0;

    /**
     * Null until setSurfaceRect is called, so callers must handle a null rectangle.
     */
    private Rect surfaceRect = null;

    public ButtonLocationData(int groupNumber, int rowNumber, int colNumber)
    {
        this.groupNumber = groupNumber;
        this.rowNumber = rowNumber;
        this.colNumber = colNumber;
    }

    public int getGroupNumber() { return groupNumber; }

    public int getRowNumber() { return rowNumber; }

    public int getColNumber() { return colNumber; }

    public void setSurfaceRect(Rect rect) { surfaceRect = rect; }

    public Rect getSurfaceRect() { return surfaceRect; }
}
