/*
 * Fills in the Black_Leather colour set and the body_background_8 pattern, all within the
 * constructor.
 */
package com.prilerel.apps.ChampCalc.Services.Themes;

import com.prilerel.apps.ChampCalc.R;

import java.util.Arrays;

public final class theme08 extends ThemeData
{
    public theme08()
    {
        BodyPatternResID = R.drawable.body_background_8;

        AppNameBackground = 0xFF616162;
        AppNameText1 = 0xFFC0C0C0;
        AppNameText2 = 0xFF303030;

        Button_Background_Shift = 0xFFEBC127;
        Button_Background_Group1 = 0xFFE8E8F0;
        Button_Background_Group2 = 0xFF384850;
        Button_Background_OFF = 0xFFCD5C5C;
        // Among theme01 to theme08, this is the only theme that gives ANS its own literals for
        // background, second background, text and border. The others copy Group2 and Shadow1.
        // Background2_ANS, text ANS and border ANS match theme02's OFF colours.
        Button_Background_ANS = 0xFFD84315;

        Button_Background2_Shift = 0xFFC7A424;
        Button_Background2_Group1 = 0xFF9D9DA3;
        Button_Background2_Group2 = 0xFF263238;
        Button_Background2_OFF = 0xFF974141;
        Button_Background2_ANS = 0xFFC1370D;

        Button_TextColor_Shift = 0xFF000000;
        Button_TextColor_Group1 = 0xFF000000;
        Button_TextColor_Group2 = 0xFFFFFFFF;
        Button_TextColor_OFF = 0xFFffebee;
        Button_TextColor_ANS = 0xFFFDCABA;

        // Entries with alpha 0xA0 draw at about 63% opacity and those with 0xF0 at about 94%. The
        // Group1 list differs in its first two entries.
        SecButton_TextColor_Small = Arrays.asList(0xF0F1CC00, 0xFFFF7377, 0xF0FD7979, 0xA0909090, 0xA0909090, 0xFFF1CC00);
        SecButton_TextColor_Group1_Big = Arrays.asList(0xFF7D6A01, 0xFF703232, 0xF0FD7979, 0xA0909090, 0xA0909090, 0xFFF1CC00);
        SecButton_TextColor_Group2_Big = Arrays.asList(0xF0F1CC00, 0xFFFF7377, 0xF0FD7979, 0xA0909090, 0xA0909090, 0xFFF1CC00);

        Button_SelectedColor = 0xFF527ABF;
        Button_BorderColor_Group1 = 0xFF000000;
        Button_BorderColor_Group2 = 0xFF000000;
        Button_BorderColor_Shadow1 = 0xFF494B4B;
        Button_BorderColor_Shadow2 = 0xFFFFFFFF;
        // Alpha 0xB0 is 176/255, so the top border draws at about 69% opacity.
        Button_BorderColor_Top = 0xB0313131;
        Button_BorderColor_OFF = 0xFFE05353;
        Button_BorderColor_Shift = 0xFFFFF367;
        Button_BorderColor_ANS = 0xFFFF693A;

        // White at about 38% opacity (alpha 0x60).
        GroupButtonInfo_TextColor = 0x60FFFFFF;

        Display_FrameColor1 = 0xFF6A6A6A;
        Display_FrameColor2 = 0xFFCDCBCB;
    }
}
