/*
 * Fills in the Professional colour set and the body_background_2 pattern, setting every field in
 * the constructor.
 */
package com.prilerel.apps.ChampCalc.Services.Themes;

import com.prilerel.apps.ChampCalc.R;

import java.util.Arrays;

public final class theme02 extends ThemeData
{
    public theme02()
    {
        BodyPatternResID = R.drawable.body_background_2;

        // Alpha 0x80 is 128/255, so the colour draws at about 50% opacity.
        AppNameBackground = 0x80D4D4D4;
        AppNameText1 = 0xFF101010;
        AppNameText2 = 0xFFB4B8B9;

        Button_Background_Shift = 0xFFFDCF52;
        Button_Background_Group1 = 0xFF384850;
        // Same value as Group1, so the two button groups share a background here. Each is still
        // its own field, so changing one leaves the other as it is.
        Button_Background_Group2 = 0xFF384850;
        Button_Background_OFF = 0xFFD9552B;
        Button_Background_ANS = Button_Background_Group2;

        Button_Background2_Shift = 0xFFFEBE10;
        Button_Background2_Group1 = 0xFF263238;
        Button_Background2_Group2 = 0xFF263238;
        Button_Background2_OFF = 0xFFC1370D;
        Button_Background2_ANS = Button_Background2_Group2;

        Button_TextColor_Shift = 0xFF4A2400;
        Button_TextColor_Group1 = 0xFFD4D4D4;
        Button_TextColor_Group2 = 0xFFFFFFFF;
        Button_TextColor_OFF = 0xFFFDCABA;
        Button_TextColor_ANS = Button_TextColor_Group2;

        SecButton_TextColor_Small = Arrays.asList(0xFFFEBE10, 0xFFFF8868, 0xFFFF8868, 0xB0A0A0A0, 0xA0909090, 0xFFFEBE10);
        SecButton_TextColor_Group1_Big = Arrays.asList(0xFFFEBE10, 0xFFFF8868, 0xFFFF8868, 0xB0A0A0A0, 0xA0909090, 0xFFFEBE10);
        // All three lists hold the same six values. Entries with alpha 0xB0 and 0xA0 draw at about
        // 69% and 63% opacity.
        SecButton_TextColor_Group2_Big = Arrays.asList(0xFFFEBE10, 0xFFFF8868, 0xFFFF8868, 0xB0A0A0A0, 0xA0909090, 0xFFFEBE10);

        Button_SelectedColor = 0xFF527ABF;
        Button_BorderColor_Group1 = 0xFF101010;
        // Copies Group1's border value, so it must follow the Group1 assignment. The same holds
        // for Shadow2 copying Shadow1 below. Either line moved up would copy 0.
        Button_BorderColor_Group2 = Button_BorderColor_Group1;
        Button_BorderColor_Shadow1 = 0xFF758E9A;
        Button_BorderColor_Shadow2 = Button_BorderColor_Shadow1;
        Button_BorderColor_Top = 0xFFff0000;
        Button_BorderColor_OFF = 0xFFFF693A;
        Button_BorderColor_Shift = 0xFFFFF367;
        Button_BorderColor_ANS = Button_BorderColor_Shadow1;

        // White at alpha 0x60, about 38% opacity. theme01 uses black at the same alpha.
        GroupButtonInfo_TextColor = 0x60FFFFFF;

        Display_FrameColor1 = 0xFF6A6A6A;
        Display_FrameColor2 = 0xFFCDCBCB;
    }
}
