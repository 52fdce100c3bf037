/*
 * Holds the grid settings of one block of buttons and, once given its rectangle, derives the pixel
 * gaps and cell sizes from it; the schema sets the rectangle during layout and then reads these
 * values to place each button.
 */
package com.prilerel.apps.ChampCalc.Services.Buttons;

import android.graphics.Rect;

public  class ButtonsGroup
{
    private float   surfaceHeightPercentage;
    private int     rowsCount;
    private int     columnsCount;
    private float   gapRowRatio;
    private float   gapColRatio;
    /**
     * gapRow, gapCol, rowHeight and columnWidth stay 0 until setSurfaceRect is called.
     */
    private int     gapRow;
    private int     gapCol;
    private int     gapTopGroup;
    private int     rowHeight;
    private int     columnWidth;
    private Rect    groupRect = null;

    public ButtonsGroup(float surfaceHeightPercentage, int columnsCount,int rowsCount,  float gapColRatio,float gapRowRatio, int gapTopGroup)
    {
        this.surfaceHeightPercentage    = surfaceHeightPercentage;
        this.columnsCount               = columnsCount;
        this.rowsCount                  = rowsCount;
        this.gapColRatio                = gapColRatio;
        this.gapRowRatio                = gapRowRatio;
        this.gapTopGroup                = gapTopGroup;
    }
    public float getSurfaceHeightPercentage() {return surfaceHeightPercentage;  }
    public int getColumnsCount() {return columnsCount; }
    public int getRowsCount() {return rowsCount; }
    public int getGapCol(){return gapCol;}
    public int getGapRow(){return gapRow;}
    public int getGapTopGroup() {return gapTopGroup;}
    public int getColumnWidth() {return columnWidth;}
    public int getRowHeight() {return rowHeight;}

    public Rect getSurfaceRect() {return groupRect; }
    /**
     * Each gap is a ratio of one cell's even share of the rect, and the cells split what remains
     * after the gaps, truncated to whole pixels: width 400, 4 columns and ratio 0.1 give gapCol 10
     * and columnWidth (400-30)/4 = 92.
     */
    public void setSurfaceRect(Rect groupRect)
    {
        this.groupRect = groupRect;
        gapCol = (int)(((float)groupRect.width() / (float)columnsCount) * gapColRatio);
        gapRow = (int)(((float)groupRect.height() / (float)rowsCount) * gapRowRatio);
        rowHeight = (groupRect.height() - ((rowsCount-1)*gapRow)) / rowsCount;
        columnWidth = (groupRect.width() - ((columnsCount-1)*gapCol)) / columnsCount;
    }

}
