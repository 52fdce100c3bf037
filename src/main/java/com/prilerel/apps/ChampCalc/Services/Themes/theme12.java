/*
 * Configures a raised-button theme that sets both a drawable pattern and a solid
 * BodyBackgroundColor, and writes IsNoBorderColorTop explicitly instead of leaving it to
 * ThemeData. All values are ARGB ints assigned in the constructor, with ANS fill and border copied
 * from fields set before them.
 */
package com.prilerel.apps.ChampCalc.Services.Themes;

import com.prilerel.apps.ChampCalc.R;

import java.util.Arrays;

public final class theme12 extends ThemeData {
    public theme12(){
        BodyPatternResID = R.drawable.body_background_12;
        // Set alongside BodyPatternResID, so this theme supplies both a pattern and a plain color.
        BodyBackgroundColor = 0xFF585858;
        IsFlatButtons = false;
        IsNoBorderColorTop = false;

        AppNameBackground    = 0xFF8B8B8B;
        AppNameText1         = 0xFF101010;
        // Alpha 0xA0 (160 of 255) makes the second app-name text partly transparent, unlike the
        // opaque text in the other themes.
        AppNameText2         = 0xA0E0E0E0;

        Button_Background_Shift     = 0xFFEBC127;
        Button_Background2_Shift    = 0xFFC7A424;
        Button_TextColor_Shift      = 0xFF000000;

        Button_Background_Group1  = 0xFFE8E8F0;
        Button_Background_Group2  = 0xFF504D4A;
        Button_Background_OFF     = 0xFFCD5C5C;
        Button_Background_ANS     = Button_Background_Group2;

        Button_Background2_Group1  = 0xFF9D9DA3;
        Button_Background2_Group2  = 0xFF373432;
        Button_Background2_OFF     = 0xFF974141;
        Button_Background2_ANS     = Button_Background2_Group2;
        
        Button_TextColor_Group1  = 0xFF000000;
        Button_TextColor_Group2  = 0xFFEAEAEA;
        Button_TextColor_OFF     = 0xFFEAEAEA;
        // ANS text gets its own pure white here instead of copying Group2's 0xFFEAEAEA.
        Button_TextColor_ANS     = 0xFFFFFFFF;

        // Every entry in these three lists has alpha 0xFF, so no secondary label color here is
        // translucent.
        SecButton_TextColor_Small      = Arrays.asList((Integer) 0xFFEBC128, 0xFFFF7377,0xFFFF7377,0xFFB31B3C,0xFFFF5579, 0xFFFFD33C);
        SecButton_TextColor_Group1_Big = Arrays.asList((Integer) 0xFF6F4C00, 0xFF790016,0xFF790016,0xFFFF5579,0xFFFF5579,
                                                        0xFFFFD33C);
        SecButton_TextColor_Group2_Big = Arrays.asList((Integer) 0xFFEBC128, 0xFFFF7377,0xFFFF7377,0xFFFF5579,0xFFFF5579,
                                                        0xFFFFD33C);


        Button_SelectedColor = 0xFF527ABF;

        Button_BorderColor_Group1   = 0xFF333333;
        Button_BorderColor_Group2   = 0xFF2E2E2E;
        Button_BorderColor_Shadow1  = 0xFF808080;
        // A white second shadow over a gray first one; ANS below copies only the gray Shadow1.
        Button_BorderColor_Shadow2  = 0xFFFFFFFF;
        Button_BorderColor_Top      = 0xFF8C8C8C;
        Button_BorderColor_OFF      = 0xFFE05353;
        Button_BorderColor_Shift    = 0xFFFFF367;
        Button_BorderColor_ANS      = Button_BorderColor_Shadow1;
        GroupButtonInfo_TextColor = 0x60FFFFFF;

        Display_FrameColor1 = 0xFF333333;
        Display_FrameColor2 = 0xFF7A7A7A;
    }
}
