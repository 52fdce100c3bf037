/*
 * Represents one calculator key drawn straight onto a Canvas: it holds bounds, a main caption,
 * font settings and an optional secondary caption. Colours and shapes come from
 * PreferencesKeeper.themeData and the MainActivity orientation flags. reDesign turns these into
 * three GradientDrawables and a rectangle set, and drawButton paints them followed by the
 * captions. reDesign must run after any change of bounds or font and before drawButton, because
 * the drawables are only created there. setLongPress and setSecondaryFontSize style the secondary
 * caption, and TopTitleRect must be assigned before drawing whenever that caption is placed in it.
 */
package com.prilerel.apps.ChampCalc.Services.Buttons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;

import com.prilerel.apps.ChampCalc.Activities.MainActivity;
import com.prilerel.apps.ChampCalc.Handlers.GraphicsHandler;
import com.prilerel.apps.ChampCalc.Handlers.px;
import com.prilerel.apps.ChampCalc.Preferences.PreferencesKeeper;

public class ButtonX
{
	private Context context = null;
	private int buttonID = 0;
	private int secButtonID = 0;
	/**
	 * reDesign may overwrite this with 3 for arrow-line keys, so the caller's original value
	 * survives only in org_group_number.
	 */
	public int group_number = 0; // 1 = 1st group, 2 = second group, 3 = third group
	/**
	 * -1 means not captured yet; the first reDesign copies group_number here once, so later border
	 * and caption-layout decisions still see the caller's group after group_number is forced to 3.
	 */
	private int org_group_number = -1;
	private int xpos, ypos, width, height, font_size;
	/**
	 * Set by setDesign so that the next reDesign applies the big-button 0.6 shrink exactly once to
	 * a newly given size; reDesign clears it, so repeated calls do not keep shrinking the font.
	 */
	private boolean font_size_fresh = false;
	/**
	 * Multiplier applied to the secondary caption size in setSecondaryFontSize; zero or negative
	 * values are ignored there.
	 */
	private float secondaryFontRatio = 1.0f;
	/**
	 * Static, so shared by every button: each constructor copies MainActivity.corners_radios into
	 * it, and a reDesign under a flat theme sets it to 0 for all instances until another
	 * constructor copies it again.
	 */
	private static float corners_radios = px.SIZE_15;
	private String text = "";
	private Typeface typeface = null;
	private RectF rectF = new RectF();
	/**
	 * rect is the full key; rect2 is inset by half the normal border, or is the very same object
	 * as rect when the theme has no top border colour. Both are rebuilt by reDesign.
	 */
	private Rect rect = new Rect(), rect2 = new Rect();
	/**
	 * Shared by the border stroke and the main caption; drawButton resets its style, width and
	 * colour on every draw.
	 */
	private final Paint bgPaint = new Paint();
	private GradientDrawable bpGradientBorder = null;
	private GradientDrawable bpGradient2 = null;
	private GradientDrawable bpSelGradient = null;
	private ButtonStatus buttonStatus;
	private boolean font_bold;
	private boolean is_disabled = false;
	private boolean enableLongPress = false;
	private String longPressCaption = "";
	private final Paint paintLongPress = new Paint();
	private SecondaryButtonType secondaryButtonType = SecondaryButtonType.regular;

	/**
	 * Border widths are chosen once at class load from GraphicsHandler.isLargeDevice, so they do
	 * not follow later changes of that flag.
	 */
	private static final int BORDER_SIZE_NORMAL = GraphicsHandler.isLargeDevice ? px.SIZE_09 : px.SIZE_08;
	private static final int BORDER_SIZE_FLAT = GraphicsHandler.isLargeDevice ? px.SIZE_04 : px.SIZE_03;
	private static final int BORDER2_SIZE = GraphicsHandler.isLargeDevice ? px.SIZE_05 :  px.SIZE_04;

	/**
	 * Area for the secondary caption when big buttons are off or the key is a portrait group-1
	 * key; supplied by the caller and kept by reference.
	 */
	private Rect TopTitleRect = null;
	private Paint paintSecButtonMarked = new Paint();
	/**
	 * Outline colour used by drawButton when the theme has no top border colour; computed in
	 * reDesign.
	 */
	private int borderColFlat;
	/**
	 * Arrow-line keys always get the Group2 outline colour in drawButton, whatever their original
	 * group.
	 */
	private boolean isArrowsLine = false;

	public ButtonX(Context context, int buttonID, Character text)
	{
		this(context, buttonID, String.valueOf(text));
	}

	/**
	 * Position and size stay zero until setBounds, move or resize supplies them.
	 */
	public ButtonX(Context context, int buttonID, String text)
	{
		corners_radios = MainActivity.corners_radios;
		this.context = context;
		this.buttonID = buttonID;
		buttonStatus = ButtonStatus.normal;
		this.text = text;
	}

	/**
	 * The rect only supplies coordinates; the caption is assigned afterwards because the delegated
	 * constructor takes none.
	 */
	public ButtonX(Context context, int buttonID, Rect rect, String text)
	{
		this(context, buttonID, rect.left, rect.top, rect.width(), rect.height());
		this.text = text;
	}

	public ButtonX(Context context, int buttonID, int xpos, int ypos, int width, int height)
	{
		corners_radios = MainActivity.corners_radios;
		this.context = context;
		this.buttonID = buttonID;
		this.xpos = xpos;
		this.ypos = ypos;
		this.width = width;
		this.height = height;

		buttonStatus = ButtonStatus.normal;
	}

	public ButtonX(Context context, int buttonID, int xpos, int ypos, int width, int height, String text)
	{
		this(context, buttonID, xpos, ypos, width, height);
		this.text = text;
	}

	public int getButtonID()
	{
		return this.buttonID;
	}
	public int getSecButtonID()
	{
		return this.secButtonID;
	}

	public boolean isDisabled()
	{
		return this.is_disabled;
	}

	/**
	 * Only the position changes; the drawables are rebuilt at once so drawing and hit-testing
	 * follow the new place.
	 */
	public void move(int left, int top)
	{
		this.xpos = left;
		this.ypos = top;

		reDesign();
	}

	public void resize(int width, int height)
	{
		this.width = width;
		this.height = height;

		reDesign();
	}

	/**
	 * Passing false lets the caller finish other setup, such as setDesign, and then rebuild once.
	 */
	public void setBounds(Rect rect, boolean update_design)
	{
		this.xpos = rect.left;
		this.ypos = rect.top;
		this.width = rect.width();
		this.height = rect.height();

		if(update_design)
			reDesign();
	}

	/**
	 * Built from the stored fields, so it is valid even before reDesign, and editing it does not
	 * move the button.
	 */
	public Rect getBounds()
	{
		return new Rect(xpos, ypos, xpos+width, ypos+height);
	}

	public Rect getTopTitleRect()
	{
		return this.TopTitleRect;
	}
	public void setTopTitleRect(Rect Rect)
	{
		this.TopTitleRect = Rect;
	}
	public String getText()
	{
		return text;
	}

	/**
	 * No rebuild is needed because drawButton reads the caption on each draw.
	 */
	public void setText(String text)
	{
		this.text = text;
	}

	/**
	 * Rebuilds geometry, font size and all drawables from the current bounds, group and theme;
	 * call it again after any bounds, group, theme or orientation change.
	 */
	public void reDesign()
	{

		if(org_group_number == -1)
		{
			org_group_number = group_number;
		}

		// Arrows, backspace and C are always moved to group 3. In landscape, options, off-notice
		// and help join them; there the flag is recomputed on every call, while other portrait
		// keys keep the value from earlier calls.
		if(buttonID == ButtonIDs.MAIN_ARROW_BOTTOM || buttonID == ButtonIDs.MAIN_ARROW_TOP || buttonID == ButtonIDs.MAIN_ARROW_RIGHT || buttonID == ButtonIDs.MAIN_ARROW_LEFT || buttonID == ButtonIDs.MAIN_BACKSPACE || buttonID == ButtonIDs.MAIN_C) {
			group_number = 3;
			isArrowsLine = true;
		}
		else if(MainActivity.isLandscapeMode)
		{
			isArrowsLine = buttonID == ButtonIDs.MAIN_OPTIONS || buttonID == ButtonIDs.MAIN_OFF_NOTICE || buttonID == ButtonIDs.MAIN_HELP;
			if (isArrowsLine)
				group_number = 3;
		}

		rectF = new RectF(xpos, ypos, xpos + width, ypos+height);
		rect = new Rect(xpos,ypos,xpos+width,ypos+height);
		// Example: with a border of 8, a 100x60 key at (0,0) gets rect2 = (4,4,96,56); integer
		// division makes a border of 9 inset by 4 as well.
		rect2 = PreferencesKeeper.themeData.IsNoBorderColorTop ? rect : new Rect(xpos+BORDER_SIZE_NORMAL/2,ypos+BORDER_SIZE_NORMAL/2, xpos+width-BORDER_SIZE_NORMAL/2, ypos + height - BORDER_SIZE_NORMAL/2);

		corners_radios = PreferencesKeeper.themeData.IsFlatButtons ? 0 : corners_radios;

		// Scaling happens only right after setDesign or when no size exists yet, so a plain move
		// or resize keeps the current size.
		boolean scale_font = font_size_fresh || font_size <= 0;
		font_size_fresh = false;

		if(font_size <= 0)
			font_size = GraphicsHandler.calcFontSizeOfButton(rect);

		// Example: size 40, portrait, original group 2, big buttons gives 40*0.6 = 24; the
		// compound assignment truncates to int. Portrait group-1 keys keep full size, while in
		// landscape every group is scaled.
		if(scale_font && !MainActivity.isLandscapeMode && org_group_number != 1 && PreferencesKeeper.useBigButtons)
			font_size *= 0.6f;

		if(scale_font && MainActivity.isLandscapeMode && PreferencesKeeper.useBigButtons)
			font_size *= 0.6f;

		int active_col, inactive_col;
		// Default outline shade for the gradient: Shadow2 for portrait group 2 or landscape group
		// 1, otherwise Shadow1; the special keys below replace it, except in the arrow branch.
		int border_color = (group_number == 2 && !MainActivity.isLandscapeMode) || (group_number == 1 && MainActivity.isLandscapeMode) ? PreferencesKeeper.themeData.Button_BorderColor_Shadow2 : PreferencesKeeper.themeData.Button_BorderColor_Shadow1;

		// Branch order matters: backspace and C are matched before the arrow and group checks, so
		// they keep the OFF colours even though they are in group 3.
		if(buttonID == ButtonIDs.MAIN_BACKSPACE || buttonID == ButtonIDs.MAIN_C)
		{
			active_col = PreferencesKeeper.themeData.Button_Background_OFF;
			inactive_col = PreferencesKeeper.themeData.Button_Background2_OFF;

			border_color = PreferencesKeeper.themeData.Button_BorderColor_OFF;
			borderColFlat = PreferencesKeeper.themeData.Button_BorderColor_OFF;
		}
		else if(buttonID == ButtonIDs.MAIN_EQUAL)
		{
			active_col = PreferencesKeeper.themeData.Button_Background_ANS;
			inactive_col = PreferencesKeeper.themeData.Button_Background2_ANS;

			border_color = borderColFlat = PreferencesKeeper.themeData.Button_BorderColor_ANS;
		}
		else if(buttonID == ButtonIDs.MAIN_SHIFT)
		{
			active_col = PreferencesKeeper.themeData.Button_Background_Shift;
			inactive_col = PreferencesKeeper.themeData.Button_Background2_Shift;

			border_color = borderColFlat = PreferencesKeeper.themeData.Button_BorderColor_Shift;
		}
		else if(group_number == 1 && !MainActivity.isLandscapeMode || buttonID == ButtonIDs.MAIN_ARROW_BOTTOM || buttonID == ButtonIDs.MAIN_ARROW_TOP || buttonID == ButtonIDs.MAIN_ARROW_RIGHT || buttonID == ButtonIDs.MAIN_ARROW_LEFT)
		{
			active_col = PreferencesKeeper.themeData.Button_Background_Group2;
			inactive_col = PreferencesKeeper.themeData.Button_Background2_Group2;

			borderColFlat = PreferencesKeeper.themeData.Button_BorderColor_Group1;
		}
		else
		{
			// True for group 1 in either orientation and for group 2 in portrait; group 3 is never
			// primary. Primary keys take the Group1 backgrounds but the Group2 flat border colour.
			boolean isPrimary = group_number == 1 || group_number == 2 && !MainActivity.isLandscapeMode || MainActivity.isLandscapeMode && group_number == 1;

			active_col = isPrimary ? PreferencesKeeper.themeData.Button_Background_Group1 : PreferencesKeeper.themeData.Button_Background_Group2;
			inactive_col = isPrimary ? PreferencesKeeper.themeData.Button_Background2_Group1 : PreferencesKeeper.themeData.Button_Background2_Group2;

			borderColFlat = isPrimary ? PreferencesKeeper.themeData.Button_BorderColor_Group2 : PreferencesKeeper.themeData.Button_BorderColor_Group1;
		}

		int[] gradColor;

		// Radial gradient centred on the top-right corner that fades from the border colour to the
		// active background. Example: width 100 gives a radius of 110, or 90 for flat themes.
		gradColor = new int[]{border_color, border_color, active_col, };
		bpGradientBorder = new GradientDrawable(GradientDrawable.Orientation.TR_BL, gradColor);
		bpGradientBorder.setGradientType(GradientDrawable.RADIAL_GRADIENT);
		bpGradientBorder.setGradientCenter(1, 0);
		bpGradientBorder.setGradientRadius(width * (PreferencesKeeper.themeData.IsFlatButtons ? 0.9f : 1.1f));

		bpGradientBorder.setBounds(rect2.left, rect2.top, rect2.right, rect2.bottom);
		bpGradientBorder.setCornerRadius(corners_radios);

		gradColor = new int[]{active_col, active_col, inactive_col };
		// The body is shifted down and narrowed from the right by bd2, so the border gradient
		// shows along the top and right edges; with no top border colour it covers rect2
		// completely.
		int bd2 = !PreferencesKeeper.themeData.IsNoBorderColorTop ? BORDER2_SIZE : 0;

		bpGradient2 = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, gradColor);
		bpGradient2.setGradientType(GradientDrawable.RADIAL_GRADIENT);
		bpGradient2.setGradientCenter(0.1f, 0.5f);
		bpGradient2.setGradientRadius(height * 0.95f);

		bpGradient2.setBounds(rect2.left, rect2.top + bd2, rect2.right - bd2, rect2.bottom);
		bpGradient2.setCornerRadius(corners_radios);

		// Five stops mirrored around the darkest middle stop, each mixing the theme's selected
		// colour with a grey, for the pressed look.
		gradColor = new int[]{GraphicsHandler.blendColors(PreferencesKeeper.themeData.Button_SelectedColor, Color.rgb(196, 196, 196), 0.95f),
				GraphicsHandler.blendColors(PreferencesKeeper.themeData.Button_SelectedColor, Color.rgb(126, 126, 126), 0.75f),
				GraphicsHandler.blendColors(PreferencesKeeper.themeData.Button_SelectedColor, Color.rgb(26, 26, 26), 0.55f),
				GraphicsHandler.blendColors(PreferencesKeeper.themeData.Button_SelectedColor, Color.rgb(126, 126, 126), 0.75f),
				GraphicsHandler.blendColors(PreferencesKeeper.themeData.Button_SelectedColor, Color.rgb(196, 196, 196), 0.95f),
		};

		bpSelGradient = new GradientDrawable(GradientDrawable.Orientation.BL_TR, gradColor);
		// Inset by one unit on each side so the 2-unit stroke stays inside the key.
		bpSelGradient.setBounds(rect.left+ px.SIZE_01, rect.top+ px.SIZE_01, rect.right- px.SIZE_01, rect.bottom- px.SIZE_01);
		bpSelGradient.setCornerRadius(corners_radios);
		bpSelGradient.setStroke(px.SIZE_02, Color.rgb(46, 46, 46));

		bgPaint.setAntiAlias(true);
		bgPaint.setStyle(Paint.Style.STROKE);
		bgPaint.setStrokeWidth(px.SIZE_04);
	}

	/**
	 * A size of zero or less is derived from rect, which is the rectangle from the last reDesign.
	 * Example: 30 on a small device becomes 40 (40.5 truncated), then 46 in landscape with big
	 * buttons (40*1.15).
	 */
	public void setDesign(Typeface typeface, int font_size, boolean font_bold, boolean update_design)
	{
		this.typeface = typeface;

		int fsize = (font_size <= 0) ? GraphicsHandler.calcFontSizeOfButton(rect) : font_size;

		fsize = GraphicsHandler.isSmallDevice ? (int)(fsize * 1.35f) : fsize;

		this.font_size = (MainActivity.isLandscapeMode && PreferencesKeeper.useBigButtons) ? (int)(fsize * 1.15f) : fsize;
		this.font_bold = font_bold;
		this.font_size_fresh = true;

		if(update_design)
			reDesign();
	}

	/**
	 * Paint order: border gradient when the theme has a top border colour, then the pressed or
	 * body gradient, the rounded outline, the main caption and finally the secondary caption.
	 */
	public void drawButton(Canvas mCanvas)
	{
		int textColor;

		if(!PreferencesKeeper.themeData.IsNoBorderColorTop)
		{
			bgPaint.setStyle(Paint.Style.FILL);
			bpGradientBorder.draw(mCanvas);
		}
		if(buttonStatus == ButtonStatus.pressed)
			bpSelGradient.draw(mCanvas);
		else
			bpGradient2.draw(mCanvas);

		// Keys whose original group equals crGroup (1 in landscape, 2 in portrait) get the Group1
		// outline, unless they are in the arrow line.
		int crGroup = MainActivity.isLandscapeMode ? 1 : 2;

		bgPaint.setStrokeWidth(PreferencesKeeper.themeData.IsFlatButtons ? BORDER_SIZE_FLAT : BORDER_SIZE_NORMAL);
		bgPaint.setStyle(Paint.Style.STROKE);

		if(PreferencesKeeper.themeData.IsNoBorderColorTop)
			bgPaint.setColor(borderColFlat);
		else
		{
			if (org_group_number == crGroup && !isArrowsLine)
				bgPaint.setColor(PreferencesKeeper.themeData.Button_BorderColor_Group1);
			else
				bgPaint.setColor(PreferencesKeeper.themeData.Button_BorderColor_Group2);
		}
		mCanvas.drawRoundRect(rectF, corners_radios, corners_radios, bgPaint);

		bgPaint.setStyle(Paint.Style.FILL);

		// Shift is tested first, then arrows and portrait group 1, then backspace/C, then equals;
		// the order decides which colour wins for keys that match more than one test.
		if(buttonID == ButtonIDs.MAIN_SHIFT)
			textColor = PreferencesKeeper.themeData.Button_TextColor_Shift;
		else if(group_number == 1 && !MainActivity.isLandscapeMode || buttonID == ButtonIDs.MAIN_ARROW_BOTTOM || buttonID == ButtonIDs.MAIN_ARROW_TOP || buttonID == ButtonIDs.MAIN_ARROW_RIGHT || buttonID == ButtonIDs.MAIN_ARROW_LEFT)
			textColor = PreferencesKeeper.themeData.Button_TextColor_Group2;
		else if(buttonID == ButtonIDs.MAIN_BACKSPACE || buttonID == ButtonIDs.MAIN_C)
			textColor = PreferencesKeeper.themeData.Button_TextColor_OFF;
		else if(buttonID == ButtonIDs.MAIN_EQUAL)
			textColor = PreferencesKeeper.themeData.Button_TextColor_ANS;
		else
			textColor = ((group_number == 1 || (group_number == 2 && !MainActivity.isLandscapeMode)) ? PreferencesKeeper.themeData.Button_TextColor_Group1 : PreferencesKeeper.themeData.Button_TextColor_Group2);

		bgPaint.setColor(textColor);
		bgPaint.setTypeface(typeface);
		bgPaint.setTextSize(font_size);

		// Applied after the outline is drawn, so only the caption is dimmed; setColor on the next
		// draw resets the alpha.
		if(is_disabled)
			bgPaint.setAlpha(72);

		// Bold is only ever switched on for this paint, never back off.
		if(font_bold)
			bgPaint.setFakeBoldText(font_bold);

		// Portrait group-1 keys centre the caption on the whole key. Otherwise, with big buttons,
		// keys with a secondary caption (or multiply, but not C or backspace) push the caption
		// down. Example: height 100 gives a 25 shift, 35 for portrait group 2, and 45 on small
		// devices (0.35*1.3).
		if(org_group_number != 1 || MainActivity.isLandscapeMode)
		{
			if(PreferencesKeeper.useBigButtons)
			{
				Rect rTMP = new Rect(rect);
				float titlesPos = 0.25f;
				if(PreferencesKeeper.useBigButtons && ((group_number == 2 && !MainActivity.isLandscapeMode) || (group_number == 1 && MainActivity.isLandscapeMode)))
					titlesPos = 0.35f;
				if(GraphicsHandler.isSmallDevice)
					titlesPos *= 1.3f;

				if((enableLongPress || buttonID == ButtonIDs.OPER_MULTIPLE) && (buttonID != ButtonIDs.MAIN_C && buttonID != ButtonIDs.MAIN_BACKSPACE))
					rTMP.top += (int)(rect.height() * titlesPos);

				GraphicsHandler.drawTextCenter(mCanvas, rTMP, bgPaint, text);
			}
			else
				GraphicsHandler.drawTextCenter(mCanvas, rect, bgPaint, text);
		}
		else
			GraphicsHandler.drawTextCenter(mCanvas, rect, bgPaint, text);

		if(org_group_number != 1 || MainActivity.isLandscapeMode)
		{
			if (PreferencesKeeper.useBigButtons)
			{
				// The secondary caption band sits at the top of rect2: its bottom is raised by
				// three quarters of the key height and its top is lowered by SIZE_35.
				Rect rect3 = new Rect(rect2);

				rect3.bottom -= (int)(rect.height() * 0.75f);
				rect3.top += px.SIZE_35;

				// Marked captions get a translucent rounded badge, inset horizontally from
				// TopTitleRect, and black bold text. These paint changes persist until
				// setLongPress or ChangeSecondaryTextColor resets them.
				if (secondaryButtonType == SecondaryButtonType.marked)
				{
					Rect bktRect = new Rect(TopTitleRect.left + px.SIZE_40, rect3.top - px.SIZE_25, TopTitleRect.right - px.SIZE_40, rect3.bottom + px.SIZE_25);

					GraphicsHandler.drawRoundRect(mCanvas, paintSecButtonMarked, bktRect.left, bktRect.top, bktRect.right, bktRect.bottom, corners_radios);
					paintLongPress.setFakeBoldText(true);
				}

				if (secondaryButtonType == SecondaryButtonType.marked)
					paintLongPress.setColor(Color.BLACK);

				GraphicsHandler.drawTextCenter(mCanvas, rect3, paintLongPress, longPressCaption);
			}
			else
			{
				// Without big buttons the secondary caption is centred in TopTitleRect, with the
				// same badge rules.
				if (secondaryButtonType == SecondaryButtonType.marked)
				{
					Rect bktRect = new Rect(TopTitleRect.left + px.SIZE_40, TopTitleRect.top + px.SIZE_12, TopTitleRect.right - px.SIZE_40, TopTitleRect.bottom - px.SIZE_12);

					GraphicsHandler.drawRoundRect(mCanvas, paintSecButtonMarked,  bktRect.left, bktRect.top, bktRect.right, bktRect.bottom, corners_radios);
					paintLongPress.setFakeBoldText(true);
				}

				if (secondaryButtonType == SecondaryButtonType.marked)
					paintLongPress.setColor(Color.BLACK);

				GraphicsHandler.drawTextCenter(mCanvas, TopTitleRect, paintLongPress, longPressCaption);
			}
		}
		else
		{
			if (secondaryButtonType == SecondaryButtonType.marked)
			{
				Rect bktRect = new Rect(TopTitleRect.left + px.SIZE_40, TopTitleRect.top + px.SIZE_12, TopTitleRect.right - px.SIZE_40, TopTitleRect.bottom - px.SIZE_12);

				GraphicsHandler.drawRoundRect(mCanvas, paintSecButtonMarked, bktRect.left, bktRect.top, bktRect.right, bktRect.bottom, corners_radios);
				paintLongPress.setFakeBoldText(true);
			}

			if (secondaryButtonType == SecondaryButtonType.marked)
				paintLongPress.setColor(Color.BLACK);

			GraphicsHandler.drawTextCenter(mCanvas, TopTitleRect, paintLongPress, longPressCaption);
		}
	}

	/**
	 * All four edges are inclusive, and the test uses rectF from the last reDesign.
	 */
	public boolean isSelected(float eventX, float eventY)
	{
		return eventX >= rectF.left && eventX <= rectF.right && eventY >= rectF.top && eventY <= rectF.bottom;
	}

	public ButtonStatus getStatus()
	{
		return buttonStatus;
	}

	/**
	 * Disabled is sticky: setting another status later does not clear is_disabled, so the caption
	 * stays dimmed.
	 */
	public void setStatus(ButtonStatus buttonStatus)
	{
		this.buttonStatus = buttonStatus;

		if(buttonStatus == ButtonStatus.disabled)
			this.is_disabled = true;
	}

	public boolean getLongPressEnabled()
	{
		return this.enableLongPress;
	}

	/**
	 * The type is stored before ChangeSecondaryTextColor because the colour index depends on it.
	 * The badge paint is copied after the colour is set, so the badge uses the secondary text
	 * colour at alpha 196. Text size is set separately by setSecondaryFontSize.
	 */
	public void setLongPress(int secButtonID, String text, Typeface typeface, float ratio, SecondaryButtonType secondaryButtonType)
	{
		this.secButtonID = secButtonID;
		this.secondaryButtonType = secondaryButtonType;
		this.secondaryFontRatio = ratio;
		this.longPressCaption = text;
		this.enableLongPress = true;
		paintLongPress.setStyle(Paint.Style.FILL_AND_STROKE);
		ChangeSecondaryTextColor(secButtonID);

		paintLongPress.setTypeface(typeface);
		paintLongPress.setFakeBoldText(false);
		paintLongPress.setAntiAlias(true);

		paintSecButtonMarked = new Paint(paintLongPress);
		paintSecButtonMarked.setStyle(Paint.Style.FILL);
		paintSecButtonMarked.setAlpha(196);
	}

	/**
	 * Example with big buttons, a base size of 50 and a small key: 50*0.535 gives 26; a ratio of
	 * 1.2 gives 31 after truncation; a small device then gives 41 (41.85 truncated).
	 */
	public void setSecondaryFontSize()
	{
		Rect rTMP = (!PreferencesKeeper.useBigButtons) ? TopTitleRect : rect2;

		// True for group 1 in any orientation and for group 2 in portrait.
		boolean isSmallButton = (MainActivity.isLandscapeMode && group_number == 1) || ((group_number == 1 || group_number == 2) && !MainActivity.isLandscapeMode);
		int fontSizeX;

		if(!PreferencesKeeper.useBigButtons)
			fontSizeX = (int)(GraphicsHandler.calcFontSizeOfButton(rTMP) * ((group_number == 2) ? 1.02f : 1.1f));
		else
			fontSizeX = (int)(GraphicsHandler.calcFontSizeOfButton(rTMP) * (0.4f + (isSmallButton ? 0.135f : 0)));

		if(secondaryFontRatio > 0)
			fontSizeX *= secondaryFontRatio;

		fontSizeX = GraphicsHandler.isSmallDevice ? (int)(fontSizeX * 1.35f) : fontSizeX;

		paintLongPress.setTextSize(fontSizeX);
	}

	/**
	 * Maps a type to an index into the theme colour lists. The mapping differs from declaration
	 * order (opt and off are swapped), so ordinal() cannot replace it.
	 */
	public static int GetSecondaryTypeIndex(SecondaryButtonType secondaryButtonType)
	{
		switch(secondaryButtonType)
		{
			case regular: return 0;
			case dialogs: return 1;
			case system: return 2;
			case opt: return 3;
			case off: return 4;
			case marked: return 5;

			default: return 0;
		}
	}

	/**
	 * The parameter hides the buttonID field; setLongPress passes the secondary ID. The right-most
	 * and left-most arrow IDs always use the small palette, whatever the big-button setting.
	 */
	public void ChangeSecondaryTextColor(int buttonID)
	{
		boolean isSmallButton = (MainActivity.isLandscapeMode && group_number == 1) || ((group_number == 1 || group_number == 2) && !MainActivity.isLandscapeMode);

		int secondaryTextColor;
		int index = GetSecondaryTypeIndex(secondaryButtonType);

		if(buttonID == ButtonIDs.MAIN_ARROW_RIGHT_MOST || buttonID == ButtonIDs.MAIN_ARROW_LEFT_MOST)
		{
			secondaryTextColor = PreferencesKeeper.themeData.SecButton_TextColor_Small.get(index);
		}
		else if(!PreferencesKeeper.useBigButtons)
			secondaryTextColor = PreferencesKeeper.themeData.SecButton_TextColor_Small.get(index);
		else
			secondaryTextColor = isSmallButton ? PreferencesKeeper.themeData.SecButton_TextColor_Group1_Big.get(index) : PreferencesKeeper.themeData.SecButton_TextColor_Group2_Big.get(index);

		paintLongPress.setColor(secondaryTextColor);
	}

	/**
	 * drawButton treats only pressed differently; checked and disabled draw the normal body
	 * gradient, and disabled also dims the caption.
	 */
	public enum ButtonStatus
	{
		normal,
		pressed,
		checked,
		disabled
	}

	public enum SecondaryButtonType
	{
		regular,
		dialogs,
		system,
		off,
		opt,
		marked,
	}
}
