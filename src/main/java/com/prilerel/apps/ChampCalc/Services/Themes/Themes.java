/*
 * Lists the fourteen selectable themes and ties each one to a fixed number from 1 to 14, so a
 * theme can be stored as an int and turned back into a constant.
 */
package com.prilerel.apps.ChampCalc.Services.Themes;

public enum Themes
{
    Classic(1),
    Professional(2),
    Golden_Brown(3),
    Metallic_Blue(4),
    Wood(5),
    Leather(6),
    Metallic_Silver(7),
    Black_Leather(8),
    Classic_Flat(9),
    Professional_Flat(10),
    Classic_2(11),
    Professional_2(12),
    Inspire_Flat(13),
    Inspire_2_Flat(14);

    private final int type;

    Themes(int type)
    {
        this.type = type;
    }

    public int getValue()
    {
        return  type;
    }

    /**
     * Checks the constants in the order they are declared and returns the first match. A number
     * with no match, such as 0 or 15, gives null.
     */
    public static Themes fromValue(int value)
    {
        Themes result = null;

        for(int i = 0; i < Themes.values().length; i++)
        {
            if(Themes.values()[i].type == value)
            {
                result = Themes.values()[i];
                break;
            }
        }

        return  result;
    }
}
