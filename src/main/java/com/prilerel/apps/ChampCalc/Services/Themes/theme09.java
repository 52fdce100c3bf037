/*
 * Builds one complete color theme by assigning, in its constructor, fields inherited from
 * ThemeData: a drawable body pattern, flat-button mode, app-name colors, button fills, text and
 * border colors per button group, three secondary-text color lists and display frame colors.
 * Colors are 32-bit ARGB hex ints with alpha in the top byte. BodyBackgroundColor and
 * IsNoBorderColorTop are not assigned here, so they keep whatever ThemeData gives them.
 */
package com.prilerel.apps.ChampCalc.Services.Themes;

import com.prilerel.apps.ChampCalc.R;

import java.util.Arrays;

public final class theme09 extends ThemeData {
    public theme09(){
        BodyPatternResID = R.drawable.body_background_9;
        IsFlatButtons = true;

        AppNameBackground    = 0xFF898D8F;
        AppNameText1         = 0xFF404040;
        AppNameText2         = 0xFFC4C4C4;

        Button_Background_Shift     = 0xFFEBC127;
        Button_Background2_Shift    = 0xFFC7A424;
        Button_TextColor_Shift      = 0xFF000000;

        Button_Background_Group1  = 0xFFE8E8F0;
        Button_Background_Group2  = 0xFF8B8F94;
        Button_Background_OFF     = 0xFFD84315;
        // ANS copies the OFF value as it stands at this point, so it must come after OFF is set; a
        // later change to OFF would not carry over.
        Button_Background_ANS     = Button_Background_OFF;

        Button_Background2_Group1  = 0xFF9D9DA3;
        Button_Background2_Group2  = 0xFF6A7174;
        Button_Background2_OFF     = 0xFFC1370D;
        Button_Background2_ANS     = Button_Background2_OFF;
        
        Button_TextColor_Group1  = 0xFF000000;
        Button_TextColor_Group2  = 0xFF1E1E1E;
        Button_TextColor_OFF     = 0xFFFDCABA;
        Button_TextColor_ANS     = Button_TextColor_OFF;

        // Each fixed-size list holds six ARGB entries in the same slot order as the other two
        // lists; 0x80202020 has alpha 0x80, so it is about half transparent.
        SecButton_TextColor_Small      = Arrays.asList((Integer) 0xFFFFD500, 0xFFFF8868,0xFFFF8868,0x80202020,0xE0505050, 0xFFFFD500);
        SecButton_TextColor_Group1_Big = Arrays.asList((Integer) 0xFF514835, 0xFFB12601,0xFFB12601,0x80202020,0xE0505050,
                                                        0xFFFFD500);
        SecButton_TextColor_Group2_Big = Arrays.asList((Integer) 0xFFFFD500, 0xFFB12601,0xFFB12601,0x80202020,0xE0505050,
                                                        0xFFFFD500);


        Button_SelectedColor = 0xFF527ABF;

        Button_BorderColor_Group1   = 0xFF101010;
        Button_BorderColor_Group2   = 0xFF101010;
        Button_BorderColor_Shadow1  = 0xFFA8A9AC;
        Button_BorderColor_Shadow2  = 0xFFE0E0E0;
        Button_BorderColor_Top      = 0xFF101010;
        Button_BorderColor_OFF      = 0xFFFF693A;
        Button_BorderColor_Shift    = 0xFFFFF367;
        Button_BorderColor_ANS      = Button_BorderColor_OFF;
        // Evaluates to 0x60000000, black at alpha 0x60 (96 of 255).
        GroupButtonInfo_TextColor   = 0x60 * 0x1000000;

        Display_FrameColor1 = 0xFF6A6A6A;
        Display_FrameColor2 = 0xFFCDCBCB;
    }
}
