/*
 * Fills in the Leather colour set and the body_background_6 pattern, all within the constructor.
 */
package com.prilerel.apps.ChampCalc.Services.Themes;

import com.prilerel.apps.ChampCalc.R;

import java.util.Arrays;

public final class theme06 extends ThemeData
{
    public theme06()
    {
        BodyPatternResID = R.drawable.body_background_6;

        AppNameBackground = 0xFF7F7974;
        AppNameText1 = 0xFF342D29;
        // Light grey at alpha 0xA0, about 63% opacity.
        AppNameText2 = 0xA0F0F0F0;

        Button_Background_Shift = 0xFFF1C54E;
        Button_Background_Group1 = 0xFF6B635E;
        Button_Background_Group2 = 0xFF454445;
        Button_Background_OFF = 0xFFC06D7E;
        Button_Background_ANS = Button_Background_Group2;

        Button_Background2_Shift = 0xFFF3B714;
        Button_Background2_Group1 = 0xFF463A38;
        Button_Background2_Group2 = 0xFF292829;
        Button_Background2_OFF = 0xFFAB3D54;
        Button_Background2_ANS = Button_Background2_Group2;

        Button_TextColor_Shift = 0xFF303030;
        Button_TextColor_Group1 = 0xFFFFFFFF;
        Button_TextColor_Group2 = 0xFFE1D5CB;
        Button_TextColor_OFF = 0xFFffebee;
        Button_TextColor_ANS = Button_TextColor_Group2;

        // Every entry carries an alpha below 0xFF. 0xF0 is about 94% opacity and 0x80 is about
        // 50%. The Group1 list differs from the others only in its third entry.
        SecButton_TextColor_Small = Arrays.asList(0xF0FEBE10, 0xF0D8B29F, 0xF0F37C93, 0x80E1D5CB, 0x80E1D5CB, 0xF0FEBE10);
        SecButton_TextColor_Group1_Big = Arrays.asList(0xF0FEBE10, 0xF0D8B29F, 0xF0F0F0F0, 0x80E1D5CB, 0x80E1D5CB, 0xF0FEBE10);
        SecButton_TextColor_Group2_Big = Arrays.asList(0xF0FEBE10, 0xF0D8B29F, 0xF0F37C93, 0x80E1D5CB, 0x80E1D5CB, 0xF0FEBE10);

        Button_SelectedColor = 0xFF527ABF;
        // Alpha 0xC0 (192/255) makes the Group1 border about 75% opaque, while the Group2 border
        // uses the same RGB fully opaque.
        Button_BorderColor_Group1 = 0xC0101010;
        Button_BorderColor_Group2 = 0xFF101010;
        Button_BorderColor_Shadow1 = 0xFF7B746F;
        // Copies Shadow1, so this assignment must come after it.
        Button_BorderColor_Shadow2 = Button_BorderColor_Shadow1;
        Button_BorderColor_Top = 0xFF101010;
        Button_BorderColor_OFF = 0xFFE7A3B1;
        Button_BorderColor_Shift = 0xFFFBE199;
        Button_BorderColor_ANS = Button_BorderColor_Shadow1;

        // White at about 38% opacity (alpha 0x60).
        GroupButtonInfo_TextColor = 0x60FFFFFF;

        Display_FrameColor1 = 0xFF2A2420;
        Display_FrameColor2 = 0xFFB7A18B;
    }
}
