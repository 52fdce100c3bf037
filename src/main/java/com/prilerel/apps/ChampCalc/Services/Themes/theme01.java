/*
 * Fills in the Classic colour set and the body_background_1 pattern. All the work happens in the
 * constructor, and the fields it skips keep ThemeData's defaults.
 */
package com.prilerel.apps.ChampCalc.Services.Themes;

import com.prilerel.apps.ChampCalc.R;

import java.util.Arrays;

public final class theme01 extends ThemeData
{
    public theme01()
    {
        BodyPatternResID = R.drawable.body_background_1;

        AppNameBackground = 0xFF8D949C;
        AppNameText1 = 0xFF404040;
        AppNameText2 = 0xFFC5CDD5;

        Button_Background_Shift = 0xFFEBC127;
        Button_Background_Group1 = 0xFF32679D;
        Button_Background_Group2 = 0xFF8B8F94;
        Button_Background_OFF = 0xFFCD5C5C;
        // Copies Group2's int value as it stands at this point, so this line must come after
        // Group2 is set. If it were moved above, it would copy 0 (transparent). Later changes to
        // Group2 do not carry over to ANS.
        Button_Background_ANS = Button_Background_Group2;

        Button_Background2_Shift = 0xFFC7A424;
        Button_Background2_Group1 = 0xFF295480;
        Button_Background2_Group2 = 0xFF6A7174;
        Button_Background2_OFF = 0xFF974141;
        Button_Background2_ANS = Button_Background2_Group2;

        Button_TextColor_Shift = 0xFF000000;
        Button_TextColor_Group1 = 0xFFFFFFFF;
        Button_TextColor_Group2 = 0xFF1E1E1E;
        Button_TextColor_OFF = 0xFFffebee;
        Button_TextColor_ANS = Button_TextColor_Group2;

        // Each list holds six colours. The entries with alpha 0xE0 draw at 224/255, about 88%
        // opacity. The Group2 list differs from the other two only in its second and third
        // entries.
        SecButton_TextColor_Small = Arrays.asList(0xFFFEBE10, 0xFFED7474, 0xFFED7474, 0xE0707070, 0xE0505050, 0xFFFEBE10);
        SecButton_TextColor_Group1_Big = Arrays.asList(0xFFFEBE10, 0xFFED7474, 0xFFED7474, 0xE0707070, 0xE0505050, 0xFFFEBE10);
        SecButton_TextColor_Group2_Big = Arrays.asList(0xFFFEBE10, 0xFFA44049, 0xFFA44049, 0xE0707070, 0xE0505050, 0xFFFEBE10);

        Button_SelectedColor = 0xFF69D3C3;
        Button_BorderColor_Group1 = 0xFF101010;
        Button_BorderColor_Group2 = 0xFF101010;
        Button_BorderColor_Shadow1 = 0xFFcccccc;
        Button_BorderColor_Shadow2 = 0xFF799FC6;
        Button_BorderColor_Top = 0xFF171E26;
        Button_BorderColor_OFF = 0xFFE05353;
        Button_BorderColor_Shift = 0xFFFFF367;
        Button_BorderColor_ANS = Button_BorderColor_Shadow1;

        // Black at alpha 0x60, which is 96/255, about 38% opacity.
        GroupButtonInfo_TextColor = 0x60000000;

        Display_FrameColor1 = 0xFF85858E;
        Display_FrameColor2 = 0xFFE6E6EC;
    }
}
