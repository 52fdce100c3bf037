/*
 * Holds one full set of colours and a background drawable for the calculator screen, and maps each
 * Themes constant to the subclass that fills that set in. A caller gets a new object from getTheme
 * and reads the public fields directly. Each subclass constructor overwrites most fields, and any
 * field it skips keeps the default declared here: 0 (alpha 0, fully transparent) for colours and
 * null for the lists. Colours are ARGB ints in the form 0xAARRGGBB, so the top byte is opacity.
 * Every field is volatile, so a value or reference written by one thread is seen by other threads.
 */
package com.prilerel.apps.ChampCalc.Services.Themes;

import java.util.List;

public class ThemeData
{
    /**
     * Starts at -1 and holds no drawable until a subclass stores an R.drawable ID here, as each of
     * theme01 to theme08 does.
     */
    public volatile int BodyPatternResID = -1;
    /**
     * Opaque, with each colour channel at 0x37. None of theme01 to theme08 assigns this field,
     * IsFlatButtons, IsNoBorderColorTop or Button_SelectedColor2, so all of them keep these
     * defaults.
     */
    public volatile int BodyBackgroundColor = 0xFF373737;

    public volatile boolean IsFlatButtons = false;
    public volatile boolean IsNoBorderColorTop = false;

    public volatile int AppNameBackground;
    public volatile int AppNameText1;
    public volatile int AppNameText2;

    public volatile int Button_Background_Shift;
    public volatile int Button_Background_Group1;
    public volatile int Button_Background_Group2;
    public volatile int Button_Background_OFF;
    public volatile int Button_Background_ANS;

    public volatile int Button_Background2_Shift;
    public volatile int Button_Background2_Group1;
    public volatile int Button_Background2_Group2;
    public volatile int Button_Background2_OFF;
    public volatile int Button_Background2_ANS;

    public volatile int Button_TextColor_Shift;
    public volatile int Button_TextColor_Group1;
    public volatile int Button_TextColor_Group2;
    public volatile int Button_TextColor_OFF;
    public volatile int Button_TextColor_ANS;

    /**
     * Each subclass fills these lists with Arrays.asList, which gives a fixed size. Add or remove
     * throws, set does not. Volatile covers only the list reference, not writes made into the
     * list.
     */
    public volatile List<Integer> SecButton_TextColor_Small;
    public volatile List<Integer> SecButton_TextColor_Group1_Big;
    public volatile List<Integer> SecButton_TextColor_Group2_Big;

    public volatile int Button_SelectedColor;
    public volatile int Button_SelectedColor2;
    public volatile int Button_BorderColor_Group1;
    public volatile int Button_BorderColor_Group2;
    public volatile int Button_BorderColor_Shadow1;
    public volatile int Button_BorderColor_Shadow2;
    public volatile int Button_BorderColor_Top;
    public volatile int Button_BorderColor_OFF;
    public volatile int Button_BorderColor_Shift;
    public volatile int Button_BorderColor_ANS;
    public volatile int GroupButtonInfo_TextColor;

    public volatile int Display_FrameColor1;
    public volatile int Display_FrameColor2;

    /**
     * Builds a new object on every call, so changing one result's fields leaves other callers'
     * objects as they are. A constant added to Themes without its own case falls to default and
     * gets theme12, the same as Professional_2. A null argument, which is what Themes.fromValue
     * returns for an unknown number, throws NullPointerException at the switch.
     */
    public static ThemeData getTheme(Themes themeVal)
    {
        ThemeData result;

        switch (themeVal)
        {
            case Classic:
                result = new theme01();
                break;

            case Professional:
                result = new theme02();
                break;

            case Golden_Brown:
                result = new theme03();
                break;

            case Metallic_Blue:
                result = new theme04();
                break;

            case Wood:
                result = new theme05();
                break;

            case Leather:
                result = new theme06();
                break;

            case Metallic_Silver:
                result = new theme07();
                break;

            case Black_Leather:
                result = new theme08();
                break;

            case Classic_Flat:
                result = new theme09();
                break;

            case Professional_Flat:
                result = new theme10();
                break;

            case Classic_2:
                result = new theme11();
                break;

            case Professional_2:
                result = new theme12();
                break;

            case Inspire_Flat:
                result = new theme13();
                break;

            case Inspire_2_Flat:
                result = new theme14();
                break;

            default:
                result = new theme12();
        }

        return result;
    }
}
