/*
 * Keeps the button objects of one screen in insertion order, registers each with the schema that
 * computes its rectangle, and finds buttons by id or by a touched point. The schema and this list
 * each track ids, so adding and clearing go through both.
 */
package com.prilerel.apps.ChampCalc.Services.Buttons;

import android.content.Context;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

//=================================================================================================
public class ButtonsList
{
    public List<ButtonX> items = null;
    private ButtonsSchema schema = null;
    private Context context = null;

    // ---------------------------------------------------------------------------------------------
    public ButtonsList(Context context, ButtonsSchema schema)
    {
        super();
        this.context = context;
        this.schema = schema;
        items = new ArrayList<ButtonX>();
    }
    // ---------------------------------------------------------------------------------------------
    public ButtonsSchema getSchema() { return schema; }
    public Context getContext() { return context; }
    // ---------------------------------------------------------------------------------------------
    public boolean addButton(ButtonX button, int buttonGroup, int buttonRow, int buttonColumn)
    {
        int id = button.getButtonID();
        for (ButtonX btn : items)
        {
            if (btn.getButtonID() == id)
            {
                return false;
            }
        }

        if (!schema.addButton(id, buttonGroup,buttonRow,buttonColumn))
        {
            return false;
        }

        button.setBounds(schema.getButtonRect(id), false);
        // The title strip is as tall as the group's row gap and sits right above the button: a
        // button top of 200 with gapRow 10 gives a strip from 190 to 200.
        ButtonsGroup group = schema.buttonsGroups.get(buttonGroup-1);
        int margin = group.getGapRow();
        Rect topRect = button.getBounds();
        topRect.bottom = (topRect.top - 0);
        topRect.top = topRect.top - margin + 0;
        button.setTopTitleRect(topRect);
        button.reDesign();
        button.setSecondaryFontSize();
        items.add(button);

        return true;
    }

    public ButtonX getButton(int id)
    {
        for(ButtonX btn: items)
        {
            if (btn.getButtonID() == id)
                return btn;
        }

        return null;
    }

    /**
     * Returns the id of the first button, in insertion order, whose isSelected accepts the point,
     * or 0 when none does.
     */
    public int getButtonByPosition(float x, float y)
    {
        for (ButtonX btn: items)
        {
            if (btn.isSelected(x,y))
            {
                return btn.getButtonID();
            }
        }
        return 0;
    }

    public void RemoveAllButtons()
    {
        schema.RemoveButtons();
        items.clear();
    }
}
