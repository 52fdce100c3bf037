/*
 * Defines a flat-button theme on the body_background_10 pattern by setting inherited ThemeData
 * fields in the constructor. All colors are ARGB hex ints, and later fields copy values from
 * fields set earlier.
 */
package com.prilerel.apps.ChampCalc.Services.Themes;

import com.prilerel.apps.ChampCalc.R;

import java.util.Arrays;

public final class theme10 extends ThemeData {
    public theme10(){
        BodyPatternResID = R.drawable.body_background_10;
        IsFlatButtons = true;

        AppNameBackground    = 0xFF7F8081;
        AppNameText1         = 0xFF303030;
        AppNameText2         = 0xFFC0C0C0;

        Button_Background_Shift     = 0xFFF5C950;
        Button_Background2_Shift    = 0xFFF3B714;
        Button_TextColor_Shift      = 0xFF000000;

        Button_Background_Group1  = 0xFF74818E;
        Button_Background_Group2  = 0xFF464952;
        Button_Background_OFF     = 0xFFCD5C5C;
        // Unlike theme09, the ANS fill, second fill and text copy the Group2 values rather than
        // OFF, so the answer key is drawn like a Group2 key; each copy is taken at assignment, so
        // the source must already be set.
        Button_Background_ANS     = Button_Background_Group2;

        Button_Background2_Group1  = 0xFF526270;
        Button_Background2_Group2  = 0xFF2C3039;
        Button_Background2_OFF     = 0xFF703232;
        Button_Background2_ANS     = Button_Background2_Group2;
        
        Button_TextColor_Group1  = 0xFFFFFFFF;
        Button_TextColor_Group2  = 0xFFFFFFFF;
        Button_TextColor_OFF     = 0xFFFFEBEE;
        Button_TextColor_ANS     = Button_TextColor_Group2;

        // The fourth and fifth entries of all three lists are 0x48FFFFFF: white at alpha 0x48 (72
        // of 255, about 28 percent).
        SecButton_TextColor_Small      = Arrays.asList((Integer) 0xFFFEBE10, 0xFFFF7377,0xFFFF7377,0x48FFFFFF,0x48FFFFFF, 0xFFF2B614);
        SecButton_TextColor_Group1_Big = Arrays.asList((Integer) 0xFFFFDC16, 0xFFFF9DA7,0xFFFF9DA7,0x48FFFFFF,0x48FFFFFF, 0xFFF2B614);
        SecButton_TextColor_Group2_Big = Arrays.asList((Integer) 0xFFFFDC16, 0xFFFF7377,0xFFFF7377,0x48FFFFFF,0x48FFFFFF, 0xFFF2B614);


        Button_SelectedColor = 0xFF527ABF;

        Button_BorderColor_Group1   = 0xFF101010;
        Button_BorderColor_Group2   = 0xFF101010;
        Button_BorderColor_Shadow1  = 0xFF6A6B6F;
        Button_BorderColor_Shadow2  = 0xFF99A4AE;
        Button_BorderColor_Top      = 0xFF101010;
        Button_BorderColor_OFF      = 0xFFE05353;
        Button_BorderColor_Shift    = 0xFFFFF367;
        // The ANS border takes Shadow1 (0xFF6A6B6F), not the OFF border.
        Button_BorderColor_ANS      = Button_BorderColor_Shadow1;
        // White at alpha 0x60, where theme09 uses black at the same alpha.
        GroupButtonInfo_TextColor = 0x60FFFFFF;

        Display_FrameColor1 = 0xFF6A6A6A;
        Display_FrameColor2 = 0xFFCDCBCB;
    }
}
