/*
 * Fills in the Golden_Brown colour set and the body_background_3 pattern, all within the
 * constructor.
 */
package com.prilerel.apps.ChampCalc.Services.Themes;

import com.prilerel.apps.ChampCalc.R;

import java.util.Arrays;

public final class theme03 extends ThemeData
{
    public theme03()
    {
        BodyPatternResID = R.drawable.body_background_3;

        AppNameBackground = 0x8072674C;
        AppNameText1 = 0xFF3C3521;
        AppNameText2 = 0xFFD8BE7D;

        Button_Background_Shift = 0xFFBC9B60;
        // A light Group1 background paired with black Group1 text. theme05 uses the same two
        // Group1 background values.
        Button_Background_Group1 = 0xFFE8E8F0;
        Button_Background_Group2 = 0xFFC7AF73;
        Button_Background_OFF = 0xFFDCA558;
        // Takes Group2's value only if Group2 has already been set above. ANS text and ANS border
        // follow the same rule with Group2 text and Shadow1.
        Button_Background_ANS = Button_Background_Group2;

        Button_Background2_Shift = 0xFF917036;
        Button_Background2_Group1 = 0xFF9D9DA3;
        Button_Background2_Group2 = 0xFF74633B;
        Button_Background2_OFF = 0xFF8A6837;
        Button_Background2_ANS = Button_Background2_Group2;

        Button_TextColor_Shift = 0xFF242015;
        Button_TextColor_Group1 = 0xFF000000;
        Button_TextColor_Group2 = 0xFF201B0F;
        Button_TextColor_OFF = 0xFFFFFFFF;
        Button_TextColor_ANS = Button_TextColor_Group2;

        // The three lists are the same. Entries with alpha 0xF0 draw at 240/255, about 94%
        // opacity. The last entry is a light colour, while the others are dark.
        SecButton_TextColor_Small = Arrays.asList(0xFF482D08, 0xFF480F00, 0xFF480F00, 0xF04C4123, 0xF04C4123, 0xFFFDEEA8);
        SecButton_TextColor_Group1_Big = Arrays.asList(0xFF482D08, 0xFF480F00, 0xFF480F00, 0xF04C4123, 0xF04C4123, 0xFFFDEEA8);
        SecButton_TextColor_Group2_Big = Arrays.asList(0xFF482D08, 0xFF480F00, 0xFF480F00, 0xF04C4123, 0xF04C4123, 0xFFFDEEA8);

        Button_SelectedColor = 0xFFFFD738;
        Button_BorderColor_Group1 = 0xFF000000;
        Button_BorderColor_Group2 = 0xFF000000;
        Button_BorderColor_Shadow1 = 0xFFDDC483;
        // Opaque white.
        Button_BorderColor_Shadow2 = 0xFFFFFFFF;
        Button_BorderColor_Top = 0xFF38311F;
        Button_BorderColor_OFF = 0xFFDAA761;
        Button_BorderColor_Shift = 0xFFE5CEA5;
        Button_BorderColor_ANS = Button_BorderColor_Shadow1;

        // Black at about 38% opacity (alpha 0x60, 96/255).
        GroupButtonInfo_TextColor = 0x60000000;

        Display_FrameColor1 = 0xFF8F7D51;
        Display_FrameColor2 = 0xFFCFC193;
    }
}
