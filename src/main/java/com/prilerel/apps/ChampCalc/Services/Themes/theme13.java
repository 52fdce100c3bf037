/*
 * Describes a flat theme with no drawable pattern: BodyPatternResID is -1 and the body uses the
 * solid BodyBackgroundColor, so no R import is needed. The constructor also turns
 * IsNoBorderColorTop on and zeroes the shadow and top borders, while the ANS fill, text and border
 * copy earlier fields.
 */
package com.prilerel.apps.ChampCalc.Services.Themes;

import java.util.Arrays;

public final class theme13 extends ThemeData {
    public theme13(){
        // Stores -1, not an R.drawable reference as in themes 09 to 12.
        BodyPatternResID = -1;
        BodyBackgroundColor = 0xFF373737;
        IsFlatButtons = true;
        IsNoBorderColorTop = true;

        AppNameBackground    = 0xFF757575;
        AppNameText1         = 0xFF000000;
        AppNameText2         = 0xFFC4C4C4;

        Button_Background_Shift     = 0xFFFBD79D;
        Button_Background2_Shift    = 0xFFEF9200;
        Button_TextColor_Shift      = 0xFF303030;

        Button_Background_Group1  = 0xFF0595DF;
        Button_Background_Group2  = 0xFFDCDCE3;
        // The OFF fill reuses the same orange as Button_Background2_Shift.
        Button_Background_OFF     = 0xFFEF9200;
        Button_Background_ANS     = Button_Background_Group2;

        Button_Background2_Group1  = 0xFF0071AB;
        Button_Background2_Group2  = 0xFF9D9DA3;
        Button_Background2_OFF     = 0xFFD57900;
        Button_Background2_ANS     = Button_Background2_Group2;

        Button_TextColor_Group1  = 0xFFF2F2F2;
        Button_TextColor_Group2  = 0xFF000000;
        Button_TextColor_OFF     = 0xFFFFFFFF;
        Button_TextColor_ANS     = Button_TextColor_Group2;

        // Unlike the earlier themes, the second and third entries differ here (0xFFEF9200 and
        // 0xFFFF7376), so those two slots get separate colors.
        SecButton_TextColor_Small      = Arrays.asList((Integer) 0xFFA8BBC6, 0xFFEF9200,0xFFFF7376,0x80202020,0xE0505050, 0xFFD57900);
        SecButton_TextColor_Group1_Big = Arrays.asList((Integer) 0xFFA8BBC6, 0xFFEF9200,0xFFFF7376,0x80202020,0xE0505050, 0xFFD57900);
        SecButton_TextColor_Group2_Big = Arrays.asList((Integer) 0xFF0071AB, 0xFFA16200,0xFFA64F51,0x80202020,0xE0505050, 0xFFD57900);


        Button_SelectedColor = 0xFFC19BDF;

        Button_BorderColor_Group1   = 0xFFF0F0F0;
        Button_BorderColor_Group2   = 0xFF22ACF0;
        // 0 is ARGB with alpha 0, fully transparent; Shadow2 and the ANS border copy it, so all
        // three become transparent.
        Button_BorderColor_Shadow1  = 0;
        Button_BorderColor_Shadow2  = Button_BorderColor_Shadow1;
        Button_BorderColor_Top      = 0;
        Button_BorderColor_OFF      = 0xFFFFB94A;
        Button_BorderColor_Shift    = 0xFFFFB94A;
        Button_BorderColor_ANS      = Button_BorderColor_Shadow1;
        GroupButtonInfo_TextColor   = 0x60FFFFFF;

        Display_FrameColor1 = 0xFF6A6A6A;
        Display_FrameColor2 = 0xFFCDCBCB;

    }
}
