/*
 * Shared static helpers for the calculator's drawing and dialogs: color math, measuring and
 * centering text on a Canvas, drawing rounded and decorative shapes, sizing and placing dialog
 * windows, clipboard access, scaling bitmaps, and formatting exponent text as HTML. Most methods
 * are stateless and read only their arguments plus the density fields and PreferencesKeeper
 * settings. The exception is drawActionInfo, which builds one shared Paint, Rect and font size on
 * its first call and reuses them on later calls. initialize() resets that state and records the
 * screen size bucket, so calling it forces the next drawActionInfo call to rebuild from the
 * current layout.
 */
package com.prilerel.apps.ChampCalc.Handlers;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.prilerel.apps.ChampCalc.Activities.MainActivity;
import com.prilerel.apps.ChampCalc.Math.BigNBase.BaseTypes;
import com.prilerel.apps.ChampCalc.Models.ItemTypes;
import com.prilerel.apps.ChampCalc.Preferences.PreferencesKeeper;
import com.prilerel.apps.ChampCalc.R;

public final class GraphicsHandler {

    /**
     * Template box built on the first drawActionInfo call; each later call copies it before moving
     * the copy, so this Rect itself is never moved.
     */
    private static Rect ActionInfoRect;
    /**
     * One Paint shared by every drawActionInfo call; each call sets its size, color, style,
     * typeface and bold flag again before drawing.
     */
    private static Paint ActionInfoPaint;
    /**
     * Guards the one-time setup in drawActionInfo; initialize() clears it so the next call
     * rebuilds the paint, rect and font size.
     */
    private static boolean isActionInfoInitialized;
    /**
     * Read once when the class loads, from the system resources rather than an activity, and used
     * by all the dp/px conversions below.
     */
    public static float density = Resources.getSystem().getDisplayMetrics().density;
    public static float scaledDensity = Resources.getSystem().getDisplayMetrics().scaledDensity;
    /**
     * Set by initialize() from the configuration; volatile so a value written on one thread is
     * seen by drawing code on another.
     */
    public static volatile boolean isLargeDevice = false;
    public static volatile boolean isSmallDevice = false;
    /**
     * Base text size for action info labels, fixed by the first drawActionInfo call after
     * initialize(); symbols draw at 1.55 times this size.
     */
    public static float infoFontSize = 0;

    public static void initialize(Context context)
    {
        try {
            isActionInfoInitialized = false;
            // Only a size bucket above LARGE (that is, XLARGE) counts as large.
            isLargeDevice = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) > Configuration.SCREENLAYOUT_SIZE_LARGE;
            // Both SMALL and UNDEFINED (value 0) count as small, since both are at or below
            // SCREENLAYOUT_SIZE_SMALL.
            isSmallDevice = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) <= Configuration.SCREENLAYOUT_SIZE_SMALL;
        }
        catch (Exception ignored) {}
    }

    /**
     * The first call wins; later calls return at once until initialize() clears the flag, so the
     * stored paint and rect are not replaced mid-session.
     */
    private static void initializeActionInfo(Paint paint, Rect rect, float fontSize)
    {
        if(isActionInfoInitialized) return;
        isActionInfoInitialized = true;
        ActionInfoRect = rect;
        ActionInfoPaint = paint;
        GraphicsHandler.infoFontSize = fontSize;
    }

    /**
     * Moves each channel toward 255 by factor: c*(1-factor) + 255*factor, with alpha kept. Factor
     * 0 returns the color unchanged and 1 gives white; red 100 with factor 0.5 gives 50 + 127.5 =
     * 177 after truncation.
     */
    public static int lighter_color(int color, float factor) {
        int red = (int) ((Color.red(color) * (1 - factor)/255 + factor) * 255);
        int green = (int) ((Color.green(color) * (1 - factor)/255 + factor) * 255);
        int blue = (int) ((Color.blue(color) * (1 - factor)/255 + factor) * 255);
        return Color.argb(Color.alpha(color), red, green, blue);
    }

    /**
     * Linear mix in which ratio is the weight of color1. Red 200 and 40 at ratio 0.25 give 50 + 30
     * = 80; the result is always opaque because Color.rgb drops both input alphas.
     */
    public static int blendColors(int color1, int color2, float ratio) {
        final float inverse_ratio = 1f - ratio;
        float r = Color.red(color1) * ratio + Color.red(color2) * inverse_ratio;
        float g = Color.green(color1) * ratio + Color.green(color2) * inverse_ratio;
        float b = Color.blue(color1) * ratio + Color.blue(color2) * inverse_ratio;
        return Color.rgb((int) r, (int) g, (int) b);
    }

    /**
     * Outlines the box from (x, y) to (right, bottom) with quadratic curves whose control point is
     * the box corner, so each corner bends over cornerRadius along both edges (a curve, not a
     * circular arc). The path is then drawn with the caller's paint style.
     */
    public static void drawRoundRect(Canvas c, Paint paint, float x, float y, float right, float bottom, float cornerRadius) {

        Path path = new Path();
        path.moveTo(x, y);
        path.quadTo(x, y, x + cornerRadius, y);
        path.lineTo(right - cornerRadius, y);
        path.quadTo(right, y, right, y + cornerRadius);
        path.lineTo(right, bottom - cornerRadius);
        path.quadTo(right, bottom, right - cornerRadius, bottom);
        path.lineTo(x + cornerRadius, bottom);
        path.quadTo(x, bottom, x, bottom - cornerRadius);
        path.lineTo(x, y + cornerRadius);
        path.quadTo(x, y, x + cornerRadius, y);

        c.drawPath(path, paint);

    }

    /**
     * Centers the text's ink bounds from getTextBounds, not the font's ascent and descent, so
     * glyphs that sit low or high still look centered. It also leaves the caller's paint set to
     * LEFT alignment.
     */
    public static void drawTextCenter(Canvas canvas, Rect drawingRect, Paint paint, String text)
    {
        Rect bounds = new Rect();
        paint.setTextAlign(Paint.Align.LEFT);
        paint.getTextBounds(text, 0, text.length(), bounds);
        // Subtracting bounds.left cancels the glyph's side bearing. A 100-wide rect with bounds
        // width 40 and left 2 gives x = 50 - 20 - 2 = 28.
        float x = drawingRect.left + drawingRect.width() / 2.0f - bounds.width() / 2.0f - bounds.left;
        float y = drawingRect.top + drawingRect.height() / 2.0f + bounds.height() / 2.0f - bounds.bottom;
        canvas.drawText(text, x, y, paint);
    }

    /**
     * Draws a horizontal rule at mid-height across a span from rect1.left to rect2.right, broken
     * by a centered label, to mark a group of buttons. The label uses 65% of the button font size
     * for rect1.
     */
    public static void drawButtonsGroup(Canvas canvas, Rect rect1, Rect rect2, int color, Typeface font, String charCode)
    {
        // The span takes rect1's top and bottom, so rect2 adds only its right edge.
        Rect drawingRect = new Rect(rect1.left, rect1.top, rect2.right, rect1.bottom);
        int padding = 7;
        int fontSize = (int)(GraphicsHandler.calcFontSizeOfButton(rect1) * (0.65f));
        Paint paint = new Paint();
        paint.setTypeface(font);
        paint.setTextSize(fontSize);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setColor(color);
        Rect bounds = new Rect();
        paint.getTextBounds(charCode, 0, charCode.length(), bounds);
        float x = drawingRect.left + drawingRect.width() / 2.0f - bounds.width() / 2.0f - bounds.left;
        float y = drawingRect.top + drawingRect.height() / 2.0f + bounds.height() / 2.0f - bounds.bottom;
        // The gap is the label's measured box widened by 7 on each side; the two line segments
        // stop at its left and right edges.
        Rect gapRect = new Rect((int)(x - padding), (int)(y - bounds.height()), (int)(x + bounds.width() + padding), (int)(y));
        canvas.drawLine(drawingRect.left, drawingRect.top + (drawingRect.height() / 2.0f), gapRect.left, drawingRect.top + (drawingRect.height() / 2.0f), paint);
        canvas.drawLine(gapRect.right, drawingRect.top + (drawingRect.height() / 2.0f), drawingRect.right, drawingRect.top + (drawingRect.height() / 2.0f), paint);
        paint.setStyle(Paint.Style.FILL);
        drawTextCenter(canvas, drawingRect, paint, charCode);
    }
    /**
     * Draws a tab hanging from the canvas top, from rect1.left to rect_ct.right, then draws the
     * same glyph twice on it: once in textColor and once offset up and left in lineColor. The font
     * size scales with rect1's share of canvasMaxHeight.
     */
    public static void drawCalcNameUnderDisplay(Canvas canvas, Rect rect1, Rect rect_ct,
                                                int backColor, int textColor,int lineColor,
                                                Typeface font, int canvasMaxHeight)
    {
        // The tab covers 60% of rect_ct.bottom on small screens and 40% otherwise.
        float heightPct = (GraphicsHandler.isSmallDevice ? (0.6f) : 0.4f);
        Rect drawingRect = new Rect(rect1.left, 0, rect_ct.right, (int)(rect_ct.bottom*heightPct));
        int radios = 2 * (int) MainActivity.corners_radios;
        int doubleRadios = 2 * radios;
        int left = drawingRect.left;
        int right = drawingRect.right;
        int top = drawingRect.top;
        int bottom = drawingRect.bottom;
        // Two contours both start at the top-left corner: one runs along the top edge and curves
        // down on the right, the other curves down on the left and runs along the bottom. A fill
        // closes each contour, and together they cover the tab.
        Path path = new Path();
        path.moveTo(left, top);
        path.lineTo(right, top);
        path.quadTo(right - radios, bottom, right - doubleRadios, bottom);
        path.moveTo(left, top);
        path.quadTo(left + radios, bottom, left + doubleRadios, bottom);
        path.lineTo(right - doubleRadios, bottom);
        // With big buttons the multiplier is 0.85 + 3.2 = 4.05 instead of 0.85, so the glyph grows
        // nearly five times relative to rect1's height fraction.
        float perHeight = (float) rect1.height() / canvasMaxHeight;
        perHeight = perHeight * (0.85f + (PreferencesKeeper.useBigButtons ? 3.2f : 0f));
        int fontSize = (int)(GraphicsHandler.calcFontSizeOfButton(drawingRect) * perHeight);
        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(backColor);
        // The fill is drawn before the path is offset, so only the stroked outline, at alpha 120,
        // sits px.SIZE_02 higher.
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(px.SIZE_02);
        paint.setColor(lineColor);
        paint.setAlpha(120);
        path.offset(0, -px.SIZE_02);
        canvas.drawPath(path, paint);
        paint.setAlpha(255);
        drawingRect.offset(0, -px.SIZE_01);
        paint.setTypeface(font);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(textColor);
        // The first glyph is drawn in textColor after the rect is moved up by px.SIZE_01.
        drawTextCenter(canvas, drawingRect, paint, String.valueOf('\u0542'));
        // The second glyph in lineColor is shifted px.SIZE_04 left and up from the first and drawn
        // over it.
        drawingRect.offset(-px.SIZE_04, -px.SIZE_04);
        paint.setColor(lineColor);
        drawTextCenter(canvas, drawingRect, paint, String.valueOf('\u0542'));
    }

    /**
     * Draws one label or symbol into the top panel and returns the box it used. A zero or positive
     * slot places a label counted from parentRect.left. A negative slot places a symbol counted
     * from the right edge, drawn over a translucent block in its own color.
     */
    public static Rect drawActionInfo(Canvas canvas, Rect parentRect, int slot, Typeface font, String text, int color, boolean bold)
    {
        // Each slot is one eighth of the parent width, capped at 200, and padding is one eleventh
        // of that. A width of 100 gives padding 9.
        int width = (int)(parentRect.width() / (8.0f));
        if (width > 200) width = 200;
        int padding = width / 11;
        // a negative position marks a symbol drawn from the right edge
        boolean isSymbol = slot < 0;
        // Setup runs once per initialize(). Its box runs from the parent top plus px.SIZE_05 down
        // to MainActivity.TOP_PANEL_POSITION minus px.SIZE_05, and the font size derives from that
        // box.
        if (! isActionInfoInitialized) {
            int taskBarHeight = MainActivity.TOP_PANEL_POSITION;
            Rect initRect = new Rect(parentRect.left, parentRect.top + px.SIZE_05,
                                     parentRect.left + width, taskBarHeight - px.SIZE_05);
            int fontSize = (int) (calcFontSizeOfButton(initRect) * (0.8f));
            // Fonts are trimmed to 97% in portrait at density 3 or more. Small screens add 2 to
            // the size after that.
            if(! MainActivity.isLandscapeMode && density >= 3) {
                fontSize = (int) (fontSize * (0.97f));
            }
            if(isSmallDevice) {
                fontSize += 2;
            }
            Paint mPaint = new Paint();
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.BLACK);
            mPaint.setAlpha(98);
            mPaint.setTypeface(font);
            mPaint.setTextSize(fontSize);
            mPaint.setAntiAlias(true);
            initializeActionInfo(mPaint, initRect, fontSize);
        }
        // If setup has not produced a rect, nothing is drawn and callers get null.
        if(ActionInfoRect == null) return null;
        Rect drawingRect = new Rect(ActionInfoRect.left, ActionInfoRect.top, ActionInfoRect.right, ActionInfoRect.bottom);
        // From here on, slot is positive and isSymbol keeps the sign.
        if(slot < 0) slot *= -1;
        if(! isSymbol) {
            // Outside DEC, slot 2 and higher shift right by half a slot for each step past 1, and
            // the box is widened by padding / 2. With width 100 and slot 3 the offset is 100, so
            // the box starts at parent.left + 100 + 4 + 300.
            float offset = PreferencesKeeper.baseType != BaseTypes.DEC && slot >= 2 ? (width / 2.0f) * (slot - 1) : 0;
            ActionInfoPaint.setTextSize(infoFontSize);
            ActionInfoPaint.setColor(Color.BLACK);
            drawingRect.left = parentRect.left + (int)offset + padding / 2 + slot * width;
            // Outside DEC the box is width - padding/2 wide, 95 for width 100; in DEC it is width
            // - padding, 91.
            drawingRect.right = drawingRect.left + width - padding + (PreferencesKeeper.baseType != BaseTypes.DEC ? padding / 2 : 0);
            ActionInfoPaint.setAlpha(88);
            ActionInfoPaint.setStyle(Paint.Style.FILL);
        }
        else
        {
            // Symbols use 1.55 times the shared label size.
            float text_size = infoFontSize * 1.55f;
            ActionInfoPaint.setTextSize(text_size);
            ActionInfoPaint.setColor(color);
            // Symbol slot n ends (n-1)*(width+padding) + padding/2 from the right. Width 100 and
            // slot -2 give right = parent.right - 109 - 4 = parent.right - 113, and left = right -
            // 100.
            drawingRect.right = parentRect.right - (slot-1)*(width+padding) - padding/2;
            drawingRect.left = drawingRect.right - width;
            ActionInfoPaint.setAlpha(50);
            ActionInfoPaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(drawingRect, ActionInfoPaint);
        }
        // Both branches end here. Typeface, bold flag, color and style are set each call because
        // the shared paint keeps whatever the previous call left.
        ActionInfoPaint.setTypeface(font);
        ActionInfoPaint.setFakeBoldText(bold);
        ActionInfoPaint.setColor(color);
        ActionInfoPaint.setStyle(Paint.Style.FILL);
        drawTextCenter(canvas, drawingRect, ActionInfoPaint, text);
        return drawingRect;
    }

    /**
     * On API 23 and up the color comes through ContextCompat; older versions go through
     * ResourcesCompat with no theme.
     */
    public static int getColorWrapper (Context context, int id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return ContextCompat.getColor(context, id);
        } else {
            return ResourcesCompat.getColor(context.getResources(), id, null);
        }
    }

    /**
     * Picks ContextCompat on API 21 and up and ResourcesCompat with no theme below that; both load
     * the drawable by resource id.
     */
    public static Drawable getDrawable (Context context, int id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return ContextCompat.getDrawable(context, id);
        } else {
            return ResourcesCompat.getDrawable(context.getResources(), id, null);
        }
    }

    /**
     * Neither branch pads with zeros. 0xFF00FF00 gives "ff00ff00" with alpha, but only "ff00"
     * without it, because masking leaves 0x00FF00.
     */
    public static String getHexColor(int intColor, boolean includeAlpha)
    {
        String r = includeAlpha ? Integer.toHexString(intColor) : Long.toHexString(intColor & 0xffffff);
        return r;
    }

    /**
     * Uses the shorter side divided by 1.667, truncated; a 120x90 rect gives 90 / 1.667 = 53.
     */
    public static int calcFontSizeOfButton(Rect drawingRect)
    {
        int minSize = drawingRect.height();
        if(drawingRect.width() < minSize) minSize = drawingRect.width();
        int fontSize = (int)(minSize/(1.667f));
        return fontSize;
    }

    /**
     * Same as the button rule but divides by 1.4, so a 120x90 rect gives 64.
     */
    public static int calcFontSizeOfResult(Rect drawingRect)
    {
        int minSize = drawingRect.height();
        if(drawingRect.width() < minSize) minSize = drawingRect.width();
        int fontSize = (int)(minSize/(1.4f));
        return fontSize;
    }


    /**
     * Tries whole sizes from maxSize down to minSize and leaves the first size whose text width
     * fits maxWidth on the paint. It returns true only when no tried size fits; then the paint
     * keeps the last size tried.
     */
    public static boolean calibrateTextSize(Paint paint, String text, float minSize, float maxSize, float maxWidth)
    {
        // A minimum above the maximum lifts the maximum to it, so at least one size is tried.
        if(minSize>maxSize) maxSize = minSize;
        // Empty text is treated as fitting at the largest size.
        if(text.length() == 0) {
            paint.setTextSize(maxSize);
            return false;
        }
        // The step comes from px.SIZE_02 but is at least 1, so the loop always makes progress.
        int minusSize = px.SIZE_02;
        if(minusSize <= 0) minusSize = 1;
        // The last size tried is the lowest step at or above minSize. With max 30, min 20 and step
        // 3 it tries 30, 27, 24, 21 and stops at 21.
        for(int s=(int)maxSize; s>=minSize; s-= minusSize)
        {
            paint.setTextSize(s);
            if(paint.measureText(text)<=maxWidth)
                return false;
        }
        return true;
    }

    /**
     * Truncates toward zero, so 3 dp at density 2.625 gives 7, not 8.
     */
    public static int dpToPx(int dp)
    {
        return (int)(dp * density);
    }

    public static float dpToPx(float dp)
    {
        return dp * density;
    }

    /**
     * Inverse of dpToPx with the same truncation, so a round trip can lose a pixel.
     */
    public static int pxToDp(int px)
    {
        return (int)(px / density);
    }

    /**
     * Inflates layout_id into a borderless, transparent dialog, registers it as
     * MainActivity.activeDialog, and wires the optional caption and close button plus the resize
     * button. It then places the window and returns the inflated view for the caller to fill.
     */
    public static View InitDialog(final Dialog dialog, final Context context, String title, int layout_id, int topY, float width, int height)
    {
        LayoutInflater inflater = LayoutInflater.from(context);
        final View dialogView = inflater.inflate(layout_id, null);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if(dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Set while the dialog is open; cancelling the dialog clears it again.
        MainActivity.activeDialog = dialog;
        // Clears the shared reference only if it still points at this dialog, so a newer dialog
        // stays registered.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface d) {
                if (MainActivity.activeDialog == dialog) MainActivity.activeDialog = null;
            }
        });
        final Activity parentActivity = scanForActivity(context);
        dialog.setCanceledOnTouchOutside(PreferencesKeeper.calculator_close_dialogs_click_outside);
        dialog.setContentView(dialogView);
        TextView dialog_title = (TextView)dialog.findViewById(R.id.txtDialogCaption);
        if(dialog_title != null)
            dialog_title.setText(title);
        ImageButton btnClose = (ImageButton)dialog.findViewById(R.id.btnClose);
        if(btnClose != null)
            btnClose.setOnClickListener(new View.OnClickListener() {
            // Clears the shared reference before cancelling; cancel then runs the listener above,
            // which finds the reference already cleared.
            public void onClick(View v) {
                MainActivity.activeDialog = null;
                dialog.cancel();
            }
        });
        final ImageButton btnResize = (ImageButton)dialog.findViewById(R.id.btnResize);
        btnResize.setOnClickListener( new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // Resizing pins the window 3 dp from the top and, through the negative height
                // rule, 3 dp above the screen bottom, with the same width. The button is then
                // hidden.
                setWindowLocationAndSize(parentActivity, dialog.getWindow(), GraphicsHandler.dpToPx(3), width, GraphicsHandler.dpToPx(-3));
                btnResize.setVisibility(View.GONE);
            }
        });
        // Placement runs after setContentView, so it sets the size of the window that holds the
        // inflated layout.
        setWindowLocationAndSize(parentActivity, dialog.getWindow(), topY, width, height);
        return dialogView;
    }

    /**
     * Anchors the window top-center at topY and reads the screen size from the parent activity.
     * Any failure, such as a null window or activity, is swallowed and the window keeps its
     * current attributes.
     */
    public static void setWindowLocationAndSize(Activity parentActivity, Window window, int topY, float width, int height)
    {
        try {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            DisplayMetrics dm = new DisplayMetrics();
            parentActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            // A negative topY is clamped to 0 before the height rules use it.
            int windowY = topY < 0 ? 0 : topY;
            layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            layoutParams.y = windowY;
            // height: 0 wraps content, negative is a margin from the screen bottom
            if(height == 0) layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            else if(height <= 0) layoutParams.height = dm.heightPixels - layoutParams.y + height;
            else layoutParams.height = height;
            // width: not positive is a dp margin per side, up to 1 a screen fraction, else dp
            if (width <= 0) layoutParams.width = dm.widthPixels - GraphicsHandler.dpToPx(((int) width) * -1 * 2);
            else if(width <= 1) layoutParams.width = (int) (dm.widthPixels * width);
            else layoutParams.width = GraphicsHandler.dpToPx((int)width);
            window.setAttributes(layoutParams);
        }
        catch (Exception ignored)
        {
        }
    }

    /**
     * Both buttons share one listener, which tells them apart by the which argument
     * (BUTTON_POSITIVE or BUTTON_NEGATIVE).
     */
    public static void YesNoDialog(Context context, String text, DialogInterface.OnClickListener onClickListener)
    {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(context, R.style.ListPrefAlertDialogTheme);
        builder1.setMessage(text);
        builder1.setPositiveButton("Yes", onClickListener);
        builder1.setNegativeButton("No", onClickListener);
        AlertDialog alertDialog = builder1.create();
        // Buttons are styled only after show(), because AlertDialog creates its buttons then and
        // getButton would return null before.
        alertDialog.show();
        // One LayoutParams object is shared by both buttons: 30 dp tall, with margins px.SIZE_05
        // on the left and px.SIZE_15 on the right.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, GraphicsHandler.dpToPx(30));
        params.setMargins(px.SIZE_05, 0, px.SIZE_15, 0);
        Button pbutton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        if(pbutton != null) {
            pbutton.setBackgroundResource(R.drawable.popup_button);
            pbutton.setTextColor(AppCompatResources.getColorStateList(alertDialog.getContext(), R.color.button_textcolor));
            pbutton.setLayoutParams(params);
        }
        Button nbutton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        if(nbutton != null) {
            nbutton.setBackgroundResource(R.drawable.popup_button);
            nbutton.setTextColor(AppCompatResources.getColorStateList(alertDialog.getContext(), R.color.button_textcolor));
            nbutton.setLayoutParams(params);
        }
    }

    /**
     * Prefers the activity's display metrics. If no activity wraps the context, or reading them
     * throws, it falls back to the context's resource metrics.
     */
    public static DisplayMetrics getDisplaySize(Context context)
    {
        DisplayMetrics dm = new DisplayMetrics();
        Activity act = GraphicsHandler.scanForActivity(context);
        try {
            if (act != null) {
                act.getWindowManager().getDefaultDisplay().getMetrics(dm);
            }
            else
                return context.getResources().getDisplayMetrics();
        }
        catch (Exception ignored)
        {
            return context.getResources().getDisplayMetrics();
        }
        return dm;
    }

    /**
     * Stores the text as a plain-text clip labelled "calculator_result"; it returns false instead
     * of throwing if the service is missing or refuses the clip.
     */
    public static boolean copyToClipBoard(Context context, String text)
    {
        try {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("calculator_result", text);
            clipboard.setPrimaryClip(clip);
            return true;
        }
        catch (Exception ignored)
        {
            return false;
        }
    }

    /**
     * Returns the first clip item's text, or null when the clipboard is empty or any step throws.
     */
    public static String getFromClipBoard(Context context)
    {
        try {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = clipboard.getPrimaryClip();
            if (clip == null) return null;
            ClipData.Item item = clip.getItemAt(0);
            if (item == null) return null;
            // An item with no text makes getText return null; the resulting exception is caught,
            // so the method returns null.
            return item.getText().toString();
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Only BitmapDrawable is rescaled. Null stays null and other drawable types come back
     * unchanged.
     */
    public static Drawable scaleImage(Context context, Drawable image, float scale) {
        if (image == null) {
            return null;
        }
        if (!(image instanceof BitmapDrawable)) {
            return image;
        }
        Bitmap b = ((BitmapDrawable) image).getBitmap();
        int sY = Math.round(image.getIntrinsicHeight() * scale);
        int sX = Math.round(image.getIntrinsicWidth() * scale);
        // The scaled intrinsic size is treated as dp and converted again. Intrinsic 48 at scale
        // 0.5 and density 2 gives 24 dp, then 48 px. Filtering is off, so edges stay sharp.
        Bitmap bitmapResized = Bitmap.createScaledBitmap(b, dpToPx(sX), dpToPx(sY), false);
        return new BitmapDrawable(context.getResources(), bitmapResized);
    }
    public static Drawable scaleImage(Context context, int imageID, float scale) {
        Drawable image = GraphicsHandler.getDrawable(context, imageID);
        return scaleImage(context, image, scale);
    }

    /**
     * width and height are in dp and converted with dpToPx; like scaleImage, it returns non-bitmap
     * drawables as given.
     */
    public static Drawable resizeImage(Context context, Drawable image, int width, int height) {
        if (image == null) {
            return null;
        }
        if (!(image instanceof BitmapDrawable)) {
            return image;
        }
        Bitmap b = ((BitmapDrawable) image).getBitmap();
        Bitmap bitmapResized = Bitmap.createScaledBitmap(b, dpToPx(width), dpToPx(height), false);
        return new BitmapDrawable(context.getResources(), bitmapResized);
    }
    public static Drawable resizeImage(Context context, int imageID, int width, int height) {
        Drawable image = GraphicsHandler.getDrawable(context, imageID);
        return resizeImage(context, image, width, height);
    }

    /**
     * Builds a square swatch of size pixels.
     */
    public static Drawable getColorRectIcon(Context context, int size, int color) {
        Bitmap icon = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(icon);
        Drawable trans_pattern = GraphicsHandler.getDrawable(context, R.drawable.trans_pattern);
        Rect image_rect = new Rect(0, 0, size, size);
        trans_pattern.setBounds(image_rect);
        // The pattern is drawn first and the color over it, so a translucent color lets the
        // pattern show through.
        trans_pattern.draw(canvas);
        Paint paint = new Paint();
        paint.setColor(color);
        canvas.drawRect(new RectF(0f, 0f, (float)size, (float)size), paint);
        return new BitmapDrawable(context.getResources(), icon);
    }

    /**
     * Alpha is forced to opaque before weighing the channels, so only RGB decides the result.
     */
    public static boolean isColorDark(int color){
        color = color | 0xFF000000;
        // perceived brightness of the opaque color
        int brightness = (int) Math.sqrt(Color.red(color) * Color.red(color) * 0.241
                + Color.green(color) * Color.green(color) * 0.691
                + Color.blue(color) * Color.blue(color) * 0.068);
        // Pure red gives 255 * 0.491 = 125 and is not dark; pure blue gives 255 * 0.261 = 66 and
        // is dark.
        return brightness < 120;
    }

    /**
     * Follows getBaseContext through nested ContextWrappers until it finds an Activity; null input
     * or a non-wrapper context ends the search with null.
     */
    public static Activity scanForActivity(Context cont) {
        if(cont == null)
            return null;
        else if(cont instanceof Activity)
            return (Activity)cont;
        else if(cont instanceof ContextWrapper)
            return scanForActivity(((ContextWrapper)cont).getBaseContext());

        return null;
    }

    /**
     * On API 24 and up it parses in legacy mode; older versions use the one-argument overload.
     */
    public static Spanned fromHtml(String html){
        Spanned result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            result = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            //noinspection deprecation
            result = Html.fromHtml(html);
        }
        return result;
    }

    /**
     * Rewrites "mantissa E exponent" as HTML with a small "×10" and a superscript exponent. It
     * does this only when the notation preference is not 1 and the text is at least 2 characters
     * long; otherwise the input comes back unchanged.
     */
    public static String getHtmlExpFormatted(String input)
    {
        String result = input;
        boolean use_power_notation = PreferencesKeeper.calculator_exponential_notation_method != 1;
        if(use_power_notation && input != null && input.length() >= 2)
        {
            // The split uses the last E. "1.5E-3" becomes "1.5<small>
            // ×10<sup><b>-</b>3</sup></small>".
            int index = result.lastIndexOf('E');
            if(index >= 0) {
                int first_part_len = index;
                result = result.substring(0, first_part_len);
                result += "<small> \u00d710<sup>";
                index++;
                if (index < input.length())
                    result += input.substring(index);
                result += "</sup></small>";
                // Every minus in the result is bolded, including one in the mantissa.
                if (result.contains("-"))
                    result = result.replace("-", "<b>-</b>");
            }
        }
        return result;
    }

    /**
     * Undoes the display format so the text can be parsed again; with notation method 1 the text
     * is already plain and is returned as is.
     */
    public static String ExpFormat2Normal(String fromTextView) {

        if (PreferencesKeeper.calculator_exponential_notation_method == 1)
            return fromTextView;
        String result = fromTextView;
        // "*10" becomes "E", and all spaces are then removed.
        result = result.replace(String.valueOf('*') + "10", "E");
        result = result.replace(" ", "");
        // Only the first ± is tested. If it follows a lowercase e, every ± in the string becomes
        // "-", so "5 e±2" turns into "5e-2".
        int index = result.indexOf('\u00b1');
        if (index > 0 && result.charAt(index - 1) == 'e')
            result = result.replace(String.valueOf('\u00b1'), "-");
        return result;
    }

    /**
     * Maps a formula token type to its color for the chosen theme. Normal reads color resources
     * and Custom reads the stored preference colors; the other themes use fixed ARGB values and
     * ignore the context.
     */
    public static int GetOperandColor(Context context, PreferencesKeeper.FormulaColorsTheme theme, ItemTypes type)
    {
        // Black is returned when the theme or type matches no case below.
        int result = Color.BLACK;
        switch(theme) {
            case Normal:
                switch(type)
                {
                    case Numbers: result = getColorWrapper(context, R.color.displayTextColor_Numbers); break;
                    case Variables: result = getColorWrapper(context, R.color.displayTextColor_Variables); break;
                    case Operators: result = getColorWrapper(context, R.color.displayTextColor_Operators); break;
                    case Functions: result = getColorWrapper(context, R.color.displayTextColor_Functions); break;
                    case Constants: result = getColorWrapper(context, R.color.displayTextColor_Constants); break;
                    case Parentheses: result = getColorWrapper(context, R.color.displayTextColor_Parentheses); break;
                    case PrefixOperators: result = getColorWrapper(context, R.color.displayTextColor_PrefixOperators); break;
                    case PostfixOperators: result = getColorWrapper(context, R.color.displayTextColor_PostfixOperators); break;
                }
                break;
            // Traditional gives numbers, prefix and postfix operators, constants and variables one
            // shared color; functions, operators and parentheses each have their own.
            case Traditional:
                switch(type)
                {
                    case Functions: result = 0xB0582000; break;
                    case Operators: result = 0x800000FF; break;
                    case Parentheses: result = 0xB0CD5C5C; break;
                    case Numbers:
                    case PostfixOperators:
                    case PrefixOperators:
                    case Constants:
                    case Variables: result = 0x80000000; break;
                }
                break;
            case Gray:
                switch(type)
                {
                    case Numbers:
                    case Functions:
                    case PostfixOperators: result = -1604559520; break;
                    case Constants: result = -1606204603; break;
                    case Operators: result = -1608311008; break;
                    case Variables:
                    case PrefixOperators:
                    case Parentheses: result = -1607257805; break;
                }
                break;
            case BlueNeon:
                switch(type)
                {
                    case Numbers:
                    case PostfixOperators: result = -1610605400; break;
                    case Constants: result = -1626929330; break;
                    case Operators: result = -1610595989; break;
                    case PrefixOperators: result = -1608570245; break;
                    case Variables: result = -1358493874; break;
                    case Parentheses: result = -1610590593; break;
                    case Functions: result = -1608957298; break;
                }
                break;
            case BlackAll:
                switch(type)
                {
                    case Numbers:
                    case Functions:
                    case Variables:
                    case Constants:
                    case Operators:
                    case PostfixOperators:
                    case PrefixOperators:
                    case Parentheses: result = 0xA0000000; break;
                }
                break;
            case GreenAll:
                switch(type)
                {
                    case Numbers:
                    case Functions:
                    case Variables:
                    case Constants:
                    case Operators:
                    case PostfixOperators:
                    case PrefixOperators:
                    case Parentheses: result = 0xA0145F1F; break;
                }
                break;
            case BlueAll:
                switch(type)
                {
                    case Numbers:
                    case Functions:
                    case Variables:
                    case Constants:
                    case Operators:
                    case PostfixOperators:
                    case PrefixOperators:
                    case Parentheses: result = 0xA000567F; break;
                }
                break;
            // Custom colors are read from PreferencesKeeper on every call, so a changed preference
            // applies at the next redraw.
            case Custom:
                switch(type)
                {
                    case Numbers: result = PreferencesKeeper.appearance_custom_color_numbers; break;
                    case Functions: result = PreferencesKeeper.appearance_custom_color_functions; break;
                    case Constants: result = PreferencesKeeper.appearance_custom_color_constants; break;
                    case Variables: result = PreferencesKeeper.appearance_custom_color_variables; break;
                    case Operators: result = PreferencesKeeper.appearance_custom_color_operators; break;
                    case Parentheses: result = PreferencesKeeper.appearance_custom_color_parentheses; break;
                    case PrefixOperators: result = PreferencesKeeper.appearance_custom_color_prefix_operators; break;
                    case PostfixOperators: result = PreferencesKeeper.appearance_custom_color_postfix_operators; break;
                }
                break;
        }
        return result;
    }
}
