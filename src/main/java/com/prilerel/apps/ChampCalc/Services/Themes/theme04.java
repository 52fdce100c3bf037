/*
 * Fills in the Metallic_Blue colour set and the body_background_4 pattern, with all values
 * assigned in the constructor.
 */
package com.prilerel.apps.ChampCalc.Services.Themes;

import com.prilerel.apps.ChampCalc.R;

import java.util.Arrays;

public final class theme04 extends ThemeData
{
    public theme04()
    {
        BodyPatternResID = R.drawable.body_background_4;

        AppNameBackground = 0x906B797C;
        AppNameText1 = 0xFFAAC5CB;
        // Alpha 0xA0 is 160/255, so this text colour draws at about 63% opacity.
        AppNameText2 = 0xA0303030;

        Button_Background_Shift = 0xFF08A291;
        Button_Background_Group1 = 0xFF5A6E7F;
        Button_Background_Group2 = 0xFF7094AA;
        Button_Background_OFF = 0xFFCD5C5C;
        Button_Background_ANS = Button_Background_Group2;

        Button_Background2_Shift = 0xFF005C52;
        Button_Background2_Group1 = 0xFF48525A;
        Button_Background2_Group2 = 0xFF3A617A;
        Button_Background2_OFF = 0xFF974141;
        Button_Background2_ANS = Button_Background2_Group2;

        // All three group text colours are opaque white.
        Button_TextColor_Shift = 0xFFFFFFFF;
        Button_TextColor_Group1 = 0xFFFFFFFF;
        Button_TextColor_Group2 = 0xFFFFFFFF;
        Button_TextColor_OFF = 0xFFffebee;
        Button_TextColor_ANS = Button_TextColor_Group2;

        // Unlike theme02 and theme03, the three lists differ in their first three entries. They
        // share the last three, which are two at about 94% opacity (alpha 0xF0) and one opaque.
        SecButton_TextColor_Small = Arrays.asList(0xFF233A4A, 0xFF862E2E, 0xFF862E2E, 0xF04B5557, 0xF04B5557, 0xFF78BBE9);
        SecButton_TextColor_Group1_Big = Arrays.asList(0xFF9AE7D9, 0xFFFF7376, 0xFFFF7376, 0xF04B5557, 0xF04B5557, 0xFF78BBE9);
        SecButton_TextColor_Group2_Big = Arrays.asList(0xFF000000, 0xFF703232, 0xFF703232, 0xF04B5557, 0xF04B5557, 0xFF78BBE9);

        Button_SelectedColor = 0xFF24C7B1;
        Button_BorderColor_Group1 = 0xFF000000;
        Button_BorderColor_Group2 = 0xFF223A49;
        Button_BorderColor_Shadow1 = 0xFF7095AA;
        Button_BorderColor_Shadow2 = 0xFF98B1BC;
        Button_BorderColor_Top = 0xFF1E2223;
        Button_BorderColor_OFF = 0xFFE05353;
        // This is a literal that matches Button_Background_Shift, not a copy of it. Changing one
        // leaves the other as it is.
        Button_BorderColor_Shift = 0xFF08A291;
        // Copies Shadow1's value, so it must stay after the Shadow1 assignment.
        Button_BorderColor_ANS = Button_BorderColor_Shadow1;

        GroupButtonInfo_TextColor = 0x60000000;

        Display_FrameColor1 = 0xFF859CA1;
        Display_FrameColor2 = 0xFFD2E4E8;
    }
}
