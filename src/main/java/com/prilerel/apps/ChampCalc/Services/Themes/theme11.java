/*
 * Sets up a raised-button theme (IsFlatButtons false) on the body_background_11 pattern by
 * assigning inherited ThemeData fields in the constructor. ANS colors are copied from Group2 fills
 * and text and from the Shadow1 border, so those sources are set first. BodyBackgroundColor and
 * IsNoBorderColorTop stay as ThemeData leaves them.
 */
package com.prilerel.apps.ChampCalc.Services.Themes;

import com.prilerel.apps.ChampCalc.R;

import java.util.Arrays;

public final class theme11 extends ThemeData {
    public theme11(){
        BodyPatternResID = R.drawable.body_background_11;
        IsFlatButtons = false;

        AppNameBackground    = 0xFF8D949C;
        AppNameText1         = 0xFF404040;
        AppNameText2         = 0xFFC5CDD5;

        Button_Background_Shift     = 0xFFEBC127;
        Button_Background2_Shift    = 0xFFC7A424;
        Button_TextColor_Shift      = 0xFF000000;

        Button_Background_Group1  = 0xFF5A6E7F;
        Button_Background_Group2  = 0xFFB8B8C0;
        Button_Background_OFF     = 0xFFD9552B;
        Button_Background_ANS     = Button_Background_Group2;

        Button_Background2_Group1  = 0xFF48525A;
        Button_Background2_Group2  = 0xFF7A7A7E;
        Button_Background2_OFF     = 0xFFC1370D;
        Button_Background2_ANS     = Button_Background2_Group2;
        
        Button_TextColor_Group1  = 0xFFFFFFFF;
        Button_TextColor_Group2  = 0xFF000000;
        Button_TextColor_OFF     = 0xFFFFEBEE;
        Button_TextColor_ANS     = Button_TextColor_Group2;

        // The fourth and fifth entries share alpha 0xE0 (224 of 255) and differ only in gray
        // level, 0x70 against 0x50.
        SecButton_TextColor_Small      = Arrays.asList((Integer) 0xFFFEBE10, 0xFFFFAC53,0xFFFFAC53,0xE0707070,0xE0505050, 0xFFFEBE10);
        // The last entry here is 0xFFCA9501, unlike the Small list's 0xFFFEBE10, so large and
        // small secondary labels differ in that slot.
        SecButton_TextColor_Group1_Big = Arrays.asList((Integer) 0xFFFEBE10, 0xFFFFAC53,0xFFFFAC53,0xE0707070,0xE0505050,
                                                        0xFFCA9501);
        SecButton_TextColor_Group2_Big = Arrays.asList((Integer) 0xFF735400, 0xFF905415,0xFF905415,0xE0707070,0xE0505050,
                                                        0xFFCA9501);


        Button_SelectedColor = 0xFF69D3C3;

        Button_BorderColor_Group1   = 0xFF2E2E2E;
        Button_BorderColor_Group2   = 0xFF101010;
        Button_BorderColor_Shadow1  = 0xFFCCCCCC;
        Button_BorderColor_Shadow2  = 0xFF98B1BC;
        // Top border is its own dark value rather than matching the Group borders as in theme09
        // and theme10.
        Button_BorderColor_Top      = 0xFF171E26;
        Button_BorderColor_OFF      = 0xFFE05353;
        Button_BorderColor_Shift    = 0xFFFFF367;
        Button_BorderColor_ANS      = Button_BorderColor_Shadow1;
        // Same product as theme09: 0x60 times 0x1000000 gives 0x60000000, transparent-ish black.
        GroupButtonInfo_TextColor = 0x60 * 0x1000000;

        Display_FrameColor1 = 0xFF85858E;
        Display_FrameColor2 = 0xFFE6E6EC;
    }
}
