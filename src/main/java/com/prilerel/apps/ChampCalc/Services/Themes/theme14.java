/*
 * Builds a flat, pattern-free theme like theme13, with -1 for BodyPatternResID, a solid
 * BodyBackgroundColor and IsNoBorderColorTop true, but in a blue-gray palette. Fields are assigned
 * in the constructor, and ANS values copy Group2 fills, Group2 text and the Shadow1 border after
 * those are set.
 */
package com.prilerel.apps.ChampCalc.Services.Themes;

import java.util.Arrays;

public final class theme14 extends ThemeData {
    public theme14(){
        BodyPatternResID = -1;
        BodyBackgroundColor = 0xFF364952;
        IsFlatButtons = true;
        IsNoBorderColorTop = true;

        AppNameBackground    = 0xFF748187;
        AppNameText1         = 0xFF212D33;
        AppNameText2         = 0xFFC4C4C4;

        Button_Background_Shift     = 0xFFF3EAC0;
        Button_Background2_Shift    = 0xFFD0B63E;
        Button_TextColor_Shift      = 0xFF303030;

        // Group1 fill is a muted teal with a darker second shade just below; Group2 reuses
        // theme13's light gray pair.
        Button_Background_Group1  = 0xFF5F848D;
        Button_Background_Group2  = 0xFFDCDCE3;
        Button_Background_OFF     = 0xFFCD5C5C;
        Button_Background_ANS     = Button_Background_Group2;

        Button_Background2_Group1  = 0xFF4B6E76;
        Button_Background2_Group2  = 0xFF9D9DA3;
        Button_Background2_OFF     = 0xFF703232;
        Button_Background2_ANS     = Button_Background2_Group2;

        Button_TextColor_Group1  = 0xFFF2F2F2;
        Button_TextColor_Group2  = 0xFF000000;
        Button_TextColor_OFF     = 0xFFFFEBEE;
        Button_TextColor_ANS     = Button_TextColor_Group2;

        SecButton_TextColor_Small      = Arrays.asList((Integer) 0xFFFFD738, 0xFFED6377,0xFFED6377,0x80202020,0xE0505050, 0xFFFFD738);
        SecButton_TextColor_Group1_Big = Arrays.asList((Integer) 0xFFFFD738, 0xFFFFBBBD,0xFFFFBBBD,0x80202020,0xE0505050,
                                                        0xFFFFD738);
        // The Group2 big list uses darker colors in its first three slots and in its last entry
        // (0xFF988123) than the Small and Group1 lists.
        SecButton_TextColor_Group2_Big = Arrays.asList((Integer) 0xFF554500, 0xFF8A393B,0xFF8A393B,0x80202020,0xE0505050,
                                                        0xFF988123);


        Button_SelectedColor = 0xFFFF9DA8;

        Button_BorderColor_Group1   = 0xFFF0F0F0;
        Button_BorderColor_Group2   = 0xFF8BA7AE;
        // Shadow1 and Top are 0, fully transparent, and the ANS border copies that 0.
        Button_BorderColor_Shadow1  = 0;
        // Unlike theme13, Shadow2 is opaque white instead of a copy of Shadow1.
        Button_BorderColor_Shadow2  = 0xFFFFFFFF;
        Button_BorderColor_Top      = 0;
        Button_BorderColor_OFF      = 0xFFE87E7E;
        Button_BorderColor_Shift    = 0xFFF9F3D8;
        Button_BorderColor_ANS      = Button_BorderColor_Shadow1;

        GroupButtonInfo_TextColor   = 0x60FFFFFF;

        Display_FrameColor1 = 0xFF6A6A6A;
        Display_FrameColor2 = 0xFFCDCBCB;

    }
}
