/*
 * Fills in the Metallic_Silver colour set and the body_background_7 pattern within the
 * constructor.
 */
package com.prilerel.apps.ChampCalc.Services.Themes;

import com.prilerel.apps.ChampCalc.R;

import java.util.Arrays;

public final class theme07 extends ThemeData
{
    public theme07()
    {
        BodyPatternResID = R.drawable.body_background_7;

        // The three AppName values match theme04 exactly, but each file sets them separately.
        AppNameBackground = 0x906B797C;
        AppNameText1 = 0xFFAAC5CB;
        AppNameText2 = 0xA0303030;

        Button_Background_Shift = 0xFF325E89;
        Button_Background_Group1 = 0xFFE8E8F0;
        Button_Background_Group2 = 0xFF7094AA;
        // Same value as the Shift background, and Background2_OFF likewise matches
        // Background2_Shift, so the OFF and Shift buttons get the same fills. Text colours for OFF
        // and Shift match too.
        Button_Background_OFF = 0xFF325E89;
        Button_Background_ANS = Button_Background_Group2;

        Button_Background2_Shift = 0xFF003462;
        Button_Background2_Group1 = 0xFF9D9DA3;
        Button_Background2_Group2 = 0xFF3A617A;
        Button_Background2_OFF = 0xFF003462;
        Button_Background2_ANS = Button_Background2_Group2;

        Button_TextColor_Shift = 0xFFE4EDFA;
        Button_TextColor_Group1 = 0xFF000000;
        Button_TextColor_Group2 = 0xFFFFFFFF;
        Button_TextColor_OFF = 0xFFE4EDFA;
        Button_TextColor_ANS = Button_TextColor_Group2;

        // The three lists differ only in their first entry. The fourth and fifth entries sit at
        // alpha 0xF0, about 94% opacity.
        SecButton_TextColor_Small = Arrays.asList(0xFF1C292B, 0xFF002B51, 0xFF002B51, 0xF04B5557, 0xF04B5557, 0xFFA6D3EE);
        SecButton_TextColor_Group1_Big = Arrays.asList(0xFF005C52, 0xFF002B51, 0xFF002B51, 0xF04B5557, 0xF04B5557, 0xFFA6D3EE);
        SecButton_TextColor_Group2_Big = Arrays.asList(0xFF000000, 0xFF002B51, 0xFF002B51, 0xF04B5557, 0xF04B5557, 0xFFA6D3EE);

        Button_SelectedColor = 0xFF24C7B1;
        Button_BorderColor_Group1 = 0xFF000000;
        Button_BorderColor_Group2 = 0xFF223A49;
        Button_BorderColor_Shadow1 = 0xFF7095AA;
        Button_BorderColor_Shadow2 = 0xFFFFFFFF;
        Button_BorderColor_Top = 0xFF1E2223;
        Button_BorderColor_OFF = 0xFFA2B9D1;
        // Copies the OFF border colour, so it must follow the OFF assignment. If reordered, it
        // would copy 0 (transparent).
        Button_BorderColor_Shift = Button_BorderColor_OFF;
        Button_BorderColor_ANS = Button_BorderColor_Shadow1;

        // Black at about 38% opacity (alpha 0x60).
        GroupButtonInfo_TextColor = 0x60000000;

        Display_FrameColor1 = 0xFF859CA1;
        Display_FrameColor2 = 0xFFD2E4E8;
    }
}
