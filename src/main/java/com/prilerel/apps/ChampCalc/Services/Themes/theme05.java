/*
 * Fills in the Wood colour set and the body_background_5 pattern, setting all values in the
 * constructor.
 */
package com.prilerel.apps.ChampCalc.Services.Themes;

import com.prilerel.apps.ChampCalc.R;

import java.util.Arrays;

public final class theme05 extends ThemeData
{
    public theme05()
    {
        BodyPatternResID = R.drawable.body_background_5;

        // Alpha 0x80 gives about 50% opacity (128/255).
        AppNameBackground = 0x80ECBF96;
        AppNameText1 = 0xFFF7AD65;
        AppNameText2 = 0xFF7C4F31;

        Button_Background_Shift = 0xFFC9946C;
        Button_Background_Group1 = 0xFFE8E8F0;
        Button_Background_Group2 = 0xFF9B6B49;
        Button_Background_OFF = 0xFFCD5C5C;
        Button_Background_ANS = Button_Background_Group2;

        Button_Background2_Shift = 0xFFA46C41;
        Button_Background2_Group1 = 0xFF9D9DA3;
        Button_Background2_Group2 = 0xFF604532;
        Button_Background2_OFF = 0xFF974141;
        Button_Background2_ANS = Button_Background2_Group2;

        Button_TextColor_Shift = 0xFF3D220E;
        Button_TextColor_Group1 = 0xFF000000;
        Button_TextColor_Group2 = 0xFFFFF9F4;
        Button_TextColor_OFF = 0xFFF7DADA;
        Button_TextColor_ANS = Button_TextColor_Group2;

        // Entries four and five use alpha 0x90, which is 144/255, about 56% opacity. The Group2
        // list repeats one light colour in its first three slots, while the Group1 list repeats a
        // dark red.
        SecButton_TextColor_Small = Arrays.asList(0xFF251704, 0xFF531A1A, 0xFF531A1A, 0x903F2919, 0x903F2919, 0xFFFFD9A7);
        SecButton_TextColor_Group1_Big = Arrays.asList(0xFF531A1A, 0xFF531A1A, 0xFF531A1A, 0x903F2919, 0x903F2919, 0xFFFFD9A7);
        SecButton_TextColor_Group2_Big = Arrays.asList(0xFFFFD9A7, 0xFFFFD9A7, 0xFFFFD9A7, 0x903F2919, 0x903F2919, 0xFFFFD9A7);

        Button_SelectedColor = 0xFFA7ED8B;
        Button_BorderColor_Group1 = 0xFF000000;
        Button_BorderColor_Group2 = 0xFF000000;
        Button_BorderColor_Shadow1 = 0xFFEBC5A3;
        Button_BorderColor_Shadow2 = 0xFFFFFFFF;
        Button_BorderColor_Top = 0xFF4E3227;
        Button_BorderColor_OFF = 0xFFE05353;
        // Copies Shadow1 rather than using its own literal, so it must follow Shadow1. If moved
        // above, it would copy 0 and the border would draw transparent.
        Button_BorderColor_Shift = Button_BorderColor_Shadow1;
        Button_BorderColor_ANS = Button_BorderColor_Shadow1;

        GroupButtonInfo_TextColor = 0x60000000;

        Display_FrameColor1 = 0xFF95613C;
        // Same value as AppNameBackground but opaque, since alpha here is 0xFF rather than 0x80.
        Display_FrameColor2 = 0xFFECBF96;
    }
}
