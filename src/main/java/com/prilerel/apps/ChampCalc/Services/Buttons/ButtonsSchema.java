/*
 * Lays out button groups inside a surface rectangle and maps each button id to a grid cell and its
 * pixel rectangle. Groups are stacked top to bottom in portrait, or placed left to right in
 * landscape, inside the surface minus its margins, and every group addition lays out all groups
 * again. Margins must be set before groups are added, and a button's rectangle is computed from
 * its group's layout at the moment the button is added, so the groups should be complete first.
 * drawSchema paints the layout as outlines and grid lines.
 */
package com.prilerel.apps.ChampCalc.Services.Buttons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.prilerel.apps.ChampCalc.Handlers.AppHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//=================================================================================================
public class ButtonsSchema
{
    private Context               context            = null;
    private Rect                  surfaceRect        = null;
    /**
     * The index in this list is the 1-based group number minus one.
     */
    public  List<ButtonsGroup>    buttonsGroups      = null;
    /**
     * Keyed by button id; each entry holds the 0-based group, row and column plus the computed
     * rectangle.
     */
    public  Map<Integer,ButtonLocationData> buttonLocation    = null;
    private int                   topSurfaceMargin   = 0;
    private int                   bottomSurfaceMargin= 0;
    private int                   rightSurfaceMargin = 0;
    private int                   leftSurfaceMargin  = 0;


    // ---------------------------------------------------------------------------------------------
    public ButtonsSchema(Context context, Rect rect)
    {
        this.context = context;
        surfaceRect  = rect;
        buttonsGroups= new ArrayList<ButtonsGroup>();
        buttonLocation=new HashMap<Integer,ButtonLocationData>();

    }
    public void setSurfaceMargins(int top, int bottom, int left, int right)
    {
        topSurfaceMargin = top;
        bottomSurfaceMargin = bottom;
        leftSurfaceMargin = left;
        rightSurfaceMargin = right;
    }
    // ---------------------------------------------------------------------------------------------
    public void addButtonGroup(ButtonsGroup bg)
    {
        buttonsGroups.add(bg);
        try
        {
            if (AppHandler.isLandscapeMode(context))
            {
                setGroupsRect_Landscape();
            }
            else
            {
                setGroupsRect();
            }
        }
        catch (Exception e) { setGroupsRect(); }

    }
    // ---------------------------------------------------------------------------------------------
    public boolean addButton(int id, int group, int Row, int Column)  // group  1-N
    {
        String err = "";
        if (buttonLocation.containsKey(id))  err = "button id already exist";
        if (group == 0 || group> buttonsGroups.size())  return false;
        if (buttonsGroups.get(group-1).getRowsCount() < Row)  err = "button row exceeded from group rows";
        if (buttonsGroups.get(group-1).getColumnsCount() < Column)  err = "button column exceeded from group columns";
        if (!err.isEmpty()) { return false; }

        ButtonLocationData loc = new ButtonLocationData(group-1, Row-1, Column-1);
        Rect rect = calculateButtonRect(group-1, Row-1, Column-1);
        loc.setSurfaceRect(rect);
        buttonLocation.put(id,loc);

        return true;
    }
    /**
     * Only button locations are cleared; the groups and their layout remain.
     */
    public void RemoveButtons()
    {
        buttonLocation.clear();
    }
    public int getGroupsCount() { return buttonsGroups.size(); }
    public ButtonLocationData  findButton(int id)
    {
        if (buttonLocation.containsKey(id))
        {
            return buttonLocation.get(id);
        }
        else
        {
            return null;
        }
    }
    public  Rect getButtonRect(int id)
    {
        ButtonLocationData loc = findButton(id);
        if (loc == null) return null;
        return  loc.getSurfaceRect();
    }
   /**
    * Each group's height is its percentage of the surface height left after both margins and all
    * top gaps: height 1000, margins 20 and 30, and gaps 10 and 10 leave 940, so a 0.4 group gets
    * 376 px starting at 30 and ending at 406, and the next group starts 10 below that.
    */
   private void setGroupsRect()
    {
        int Top = 0;
        Top = topSurfaceMargin;
        int totalGaps = 0;
        for(int i = 0; i< buttonsGroups.size();i++)
        {
            totalGaps = totalGaps +  buttonsGroups.get(i).getGapTopGroup();
        }
        for(int i = 0; i< buttonsGroups.size();i++)
        {
            int start = Top +  buttonsGroups.get(i).getGapTopGroup();
            float Hperc = buttonsGroups.get(i).getSurfaceHeightPercentage();
            int Height = ((int)((float)( surfaceRect.height() - topSurfaceMargin-bottomSurfaceMargin - totalGaps) * Hperc));
            int end = start + Height;
            // Every group spans the full width between the left and right margins.
            Rect rect = new Rect(leftSurfaceMargin,start,surfaceRect.width()- rightSurfaceMargin,end);
            buttonsGroups.get(i).setSurfaceRect(rect);
            Top = end;
        }

    }
    /**
     * Mirrors setGroupsRect along the x axis: the same percentage and top gap are applied to the
     * width, and each group spans the full height between the top and bottom margins.
     */
    private void setGroupsRect_Landscape()
    {
        int Start = 0;
        Start = leftSurfaceMargin;
        int totalGaps = 0;
        for(int i = 0; i< buttonsGroups.size();i++)
        {
            totalGaps = totalGaps +  buttonsGroups.get(i).getGapTopGroup();
        }
        for(int i = 0; i< buttonsGroups.size();i++)
        {
            int start = Start +  buttonsGroups.get(i).getGapTopGroup();
            float Wperc = buttonsGroups.get(i).getSurfaceHeightPercentage();
            int Width = ((int)((float)( surfaceRect.width() - leftSurfaceMargin-rightSurfaceMargin - totalGaps) * Wperc));
            int end = start + Width;
            Rect rect = new Rect(start,topSurfaceMargin,end,surfaceRect.height() - bottomSurfaceMargin);
            buttonsGroups.get(i).setSurfaceRect(rect);
            Start = end;
        }

    }
    /**
     * Takes 0-based indices; each earlier row adds one row height and one gap: group top 30,
     * rowHeight 92, gapRow 10 and Row 2 give top 30+184+20 = 234 and bottom 326. Columns work the
     * same way from the group's left edge.
     */
    public Rect calculateButtonRect(int Group, int Row, int Column)
    {
        Rect groupRect = buttonsGroups.get(Group).getSurfaceRect();
        int gapRow = buttonsGroups.get(Group).getGapRow();
        int gapCol = buttonsGroups.get(Group).getGapCol();
        int rowHeight = buttonsGroups.get(Group).getRowHeight();
        int colWidth = buttonsGroups.get(Group).getColumnWidth();
        int top = groupRect.top + (Row * (rowHeight));
        if (Row > 0) { top = top + ((Row + 0) * (gapRow));}
        int left = groupRect.left + (Column * (colWidth));
        if (Column > 0) { left  = left + ((Column + 0) * (gapCol)); }
        int bottom = top + (rowHeight);
        int right = left + (colWidth);
        Rect rect = new Rect();
        rect.set(left,top,right,bottom);

        return rect;
    }

    // ---------------------------------------------------------------------------------------------
    public void drawSchema(Canvas canvas)
    {
        // Outlines the whole surface in red, then the area inside the margins in white.
        Paint paint = new Paint();

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setColor(Color.RED);
        canvas.drawRect(surfaceRect, paint);



        // draw button surface margins
        paint.setColor(Color.WHITE);
        int rectLeft = leftSurfaceMargin;
        int rectTop = topSurfaceMargin;
        int rectRight = surfaceRect.right - rightSurfaceMargin;
        int rectBottom = surfaceRect.bottom - bottomSurfaceMargin;

        Rect bSrect = new Rect(rectLeft,rectTop,rectRight,rectBottom);
        canvas.drawRect(bSrect,paint);



        for(int i=0; i< buttonsGroups.size();i++)
        {

            // paint group frame
            paint.setStyle(Paint.Style.FILL);
            // Each group gets a faint fill, then translucent lines for every row and column.
            paint.setColor(Color.argb(25,255,255,255));
            Rect gR = buttonsGroups.get(i).getSurfaceRect();
            canvas.drawRect(gR, paint);

            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.argb(45,0,255,255));
            // paint group rows
            int Row_N = 0;
            while (Row_N < buttonsGroups.get(i).getRowsCount())
            {
                Row_N++;
                // With Row_N counting 1..rowsCount, the thick line falls at top +
                // Row_N*(rowHeight+gapRow), one gap below the bottom of the Row_N-th row, and the
                // thin line drawn one gap earlier marks that bottom itself.
                int Row_V = gR.top + (Row_N * (buttonsGroups.get(i).getRowHeight() + (buttonsGroups.get(i).getGapRow())));
                paint.setStrokeWidth(3);
                canvas.drawLine(gR.left, Row_V , gR.right, Row_V, paint);
                Row_V = Row_V - buttonsGroups.get(i).getGapRow();
                paint.setStrokeWidth(1);
                canvas.drawLine(gR.left, Row_V , gR.right, Row_V, paint);
            }
            // paint group columns
           int Col_M = 0;
            while (Col_M <  buttonsGroups.get(i).getColumnsCount())
            {
                Col_M++;
                // Columns repeat the row scheme along x: a thick line one gap to the right of each
                // column's right edge, and a thin line on that edge.
                int Col_V = gR.left + (Col_M * (buttonsGroups.get(i).getColumnWidth() + buttonsGroups.get(i).getGapCol()));
                paint.setStrokeWidth(3);
                canvas.drawLine(Col_V, gR.top, Col_V, gR.bottom, paint);
                Col_V = Col_V - buttonsGroups.get(i).getGapCol();
                paint.setStrokeWidth(1);
                canvas.drawLine(Col_V, gR.top, Col_V, gR.bottom, paint);
            }

        }
    }
    // ---------------------------------------------------------------------------------------------
}
