/*
 * A horizontally scrolling single-line text display with left and right arrow buttons that mark
 * hidden text off either edge. initializeViews builds the view tree in code: an inner
 * RelativeLayout holds an ExtendedHorizontalScrollView wrapping an AppCompatTextView, with the two
 * arrow ImageButtons layered over it. The attribute constructor stores XML values in fields.
 * onFinishInflate then pushes them onto the inner views through the public setters, moves this
 * view's padding onto the text view, and wires the scroll-state listener that shows and hides the
 * arrows. Views built in code never get onFinishInflate, so they keep the defaults from
 * initializeViews.
 */
package com.prilerel.apps.ChampCalc.Services.ScrollableView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.prilerel.apps.ChampCalc.Handlers.GraphicsHandler;
import com.prilerel.apps.ChampCalc.Handlers.px;
import com.prilerel.apps.ChampCalc.Preferences.PreferencesKeeper;
import com.prilerel.apps.ChampCalc.R;

public class ScrollableTextView extends RelativeLayout {

    /**
     * Kept from initializeViews but not read again in this class.
     */
    private Context context;
    private RelativeLayout relativeLayout = null;
    private ExtendedHorizontalScrollView scrollView = null;
    private AppCompatTextView textView = null;

    /**
     * The fields from here to bottomLineColor hold attribute values until passAttributes applies
     * them in onFinishInflate.
     */
    private boolean multiLine = false;
    private boolean showScroll = true;
    private int fontSize = 18;
    /**
     * Set only from the XML attribute; getExpression reads the text view instead, so this field
     * does not follow later setText calls.
     */
    private String expression = "";
    private int textColor;
    private int scrollIndicatorsColor;
    private int scrollIndicatorsBackground;

    private int bottomLineColor;

    private ImageButton scrollILeftIndicator;
    private ImageButton scrollIRightIndicator;

    /**
     * Package-visible layout params for the arrow buttons, created in initializeViews.
     */
    RelativeLayout.LayoutParams leftIndicatorParams;
    RelativeLayout.LayoutParams rightIndicatorParams;

    public ScrollableTextView(Context context) {
        super(context);
        initializeViews(context);
    }

    public ScrollableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeViews(context);

        // Reads the attributes from the NumericView styleable set, so this view accepts the same
        // XML attributes as that styleable.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.NumericView,
                0, 0);

        try {
            // The default is a pixel size, and setFontSize applies fontSize as pixels, so the
            // fontSize attribute is also read as pixels.
            int default_font_size = getResources().getDimensionPixelSize(R.dimen.textSize_dialogValuesBig);
            multiLine = typedArray.getBoolean(R.styleable.NumericView_multiLine, false);
            showScroll = typedArray.getBoolean(R.styleable.NumericView_showScroll, true);
            fontSize = typedArray.getInt(R.styleable.NumericView_fontSize, default_font_size);
            // The fallbacks are the scheme colors already set by initializeViews, which must
            // therefore run before this block.
            textColor = typedArray.getColor(R.styleable.NumericView_textColor, textColor);
            bottomLineColor = typedArray.getColor(R.styleable.NumericView_bottomLineColor, Color.TRANSPARENT);
            scrollIndicatorsColor = typedArray.getColor(R.styleable.NumericView_scrollIndicatorsColor, scrollIndicatorsColor);
            scrollIndicatorsBackground = typedArray.getColor(R.styleable.NumericView_scrollIndicatorsBackground, scrollIndicatorsBackground);
            // getString returns null when the attribute is absent.
            expression = typedArray.getString(R.styleable.NumericView_expression);
        } finally {
            // Recycling in finally returns the TypedArray even if a read throws.
            typedArray.recycle();
        }
    }

    private void initializeViews(Context context) {
        this.context = context;
        bottomLineColor = 0;
        // Default colors come from the static PreferencesKeeper scheme values current at
        // construction time.
        textColor = PreferencesKeeper.color_scheme_textcolor_1;
        scrollIndicatorsColor = PreferencesKeeper.color_scheme_textcolor_3;
        scrollIndicatorsBackground = PreferencesKeeper.color_scheme_card_backcolor_2;

        // RelativeLayout
        relativeLayout = new RelativeLayout(context);
        relativeLayout.setId(R.id.relativeLayout);
        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        relativeLayout.setLayoutParams(relativeLayoutParams);

        // Center_vertical
        relativeLayout.setGravity(Gravity.CENTER_VERTICAL);

        // ExtendedHorizontalScrollView
        scrollView = new ExtendedHorizontalScrollView(context);
        scrollView.setId(R.id.scrollView);
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        RelativeLayout.LayoutParams scrollViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        scrollView.setLayoutParams(scrollViewParams);

        // TextView
        textView = new AppCompatTextView(context);
        textView.setId(R.id.textView);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        textView.setMaxLines(1);
        // The scrollView ids given to CENTER_VERTICAL here and for the arrows below are non-zero,
        // so these boolean rules act as TRUE.
        textView.setGravity(Gravity.FILL);
        RelativeLayout.LayoutParams textViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textViewParams.addRule(RelativeLayout.CENTER_VERTICAL, R.id.scrollView);
        textView.setLayoutParams(textViewParams);

        // Add TextView to ScrollView
        scrollView.addView(textView);

        // Add ScrollView to relativeLayout
        relativeLayout.addView(scrollView);

        // scrollIRightIndicator ImageButton
        float scaledDensity = GraphicsHandler.scaledDensity;
        // Arrow size in pixels: with scaledDensity 2.0, 13.75 * 2.0 = 27.5 truncates to 27.
        int iSize = (int) (13.75f * scaledDensity);
        scrollIRightIndicator = new ImageButton(context);
        scrollIRightIndicator.setId(R.id.scrollIRightIndicator);
        scrollIRightIndicator.setBackgroundColor(Color.WHITE);
        scrollIRightIndicator.setImageResource(R.drawable.scroll_right);
        scrollIRightIndicator.setScaleType(ImageView.ScaleType.FIT_CENTER);
        scrollIRightIndicator.setVisibility(View.VISIBLE);
        rightIndicatorParams = new RelativeLayout.LayoutParams(iSize,iSize);
        // ALIGN_PARENT_RIGHT is a boolean rule, so the non-zero textView id acts as TRUE and pins
        // the arrow to the right edge.
        rightIndicatorParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, R.id.textView);
        rightIndicatorParams.addRule(RelativeLayout.CENTER_VERTICAL, R.id.scrollView);
        // Aligning both top and bottom to the scroll view makes the arrow as tall as the text row.
        rightIndicatorParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.scrollView);
        rightIndicatorParams.addRule(RelativeLayout.ALIGN_TOP, R.id.scrollView);
        scrollIRightIndicator.setLayoutParams(rightIndicatorParams);
        // The left padding keeps the arrow image clear of the text it covers.
        scrollIRightIndicator.setPadding(px.SIZE_07, 0, 0, 0);
        relativeLayout.addView(scrollIRightIndicator);

        // scrollILeftIndicator ImageButton
        scrollILeftIndicator = new ImageButton(context);
        scrollILeftIndicator.setId(R.id.scrollILeftIndicator);
        scrollILeftIndicator.setBackgroundColor(Color.WHITE);
        scrollILeftIndicator.setImageResource(R.drawable.scroll_left);
        scrollILeftIndicator.setScaleType(ImageView.ScaleType.FIT_CENTER);
        scrollILeftIndicator.setVisibility(View.VISIBLE);
        leftIndicatorParams = new RelativeLayout.LayoutParams(iSize,iSize);
        // Mirror of the right arrow, pinned to the left edge with padding on its inner side.
        leftIndicatorParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, R.id.textView);
        leftIndicatorParams.addRule(RelativeLayout.CENTER_VERTICAL, R.id.scrollView);
        leftIndicatorParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.scrollView);
        leftIndicatorParams.addRule(RelativeLayout.ALIGN_TOP, R.id.scrollView);
        scrollILeftIndicator.setLayoutParams(leftIndicatorParams);
        scrollILeftIndicator.setPadding(0, 0, px.SIZE_07, 0);
        relativeLayout.addView(scrollILeftIndicator);

        this.addView(relativeLayout);
    }

    @Override
    protected void onFinishInflate() {
        // LayoutInflater calls this only for XML-inflated views, once their attributes are read.
        super.onFinishInflate();

        // --- Transfer Attributes
        passAttributes();

        // Padding declared on this view is moved to the text view, so the arrows and inner
        // background reach the outer edge while the text keeps its inset.
        int paddTop = getPaddingTop();
        int paddBottom = getPaddingBottom();
        int paddLeft = getPaddingLeft();
        int paddRight = getPaddingRight();

        // Set Padding to zero
        this.setPadding(0, 0, 0, 0);
        textView.setPadding(paddLeft, paddTop, paddRight, paddBottom);

        // Both setters force full alpha on what they apply. A transparent indicator background (0)
        // is therefore shown as opaque black until the block below replaces it.
        setScrollIndicatorsColor(scrollIndicatorsColor);
        setScrollIndicatorsBackground(scrollIndicatorsBackground);

        // The cast requires the background to be a plain ColorDrawable or absent; any other
        // drawable type throws ClassCastException.
        ColorDrawable viewColor = (ColorDrawable) this.getBackground();
        if (viewColor == null) viewColor = new ColorDrawable(Color.TRANSPARENT);

        // Only a visible background color is copied onto the inner layout.
        if (viewColor.getColor() != Color.TRANSPARENT)
            relativeLayout.setBackgroundColor(viewColor.getColor());
        else {
            // With no visible background, the local drawable is recolored to light gray so the
            // arrows get an opaque backing below.
            viewColor.setColor(Color.rgb(240, 240, 240));
        }

        // scrollILeftIndicator/scrollIRightIndicator background
        if (scrollIndicatorsBackground == Color.TRANSPARENT) {
            scrollILeftIndicator.setBackgroundColor(viewColor.getColor());
            scrollIRightIndicator.setBackgroundColor(viewColor.getColor());
        } else {
            scrollILeftIndicator.setBackgroundColor(scrollIndicatorsBackground);
            scrollIRightIndicator.setBackgroundColor(scrollIndicatorsBackground);
        }

        // Starts with both arrows visible; each end event hides the arrow on that side, and
        // leaving that end shows it again.
        scrollView.setScrollStateListener(
                // Listener to Farward or REwind btns visibility behaviour
                new ExtendedHorizontalScrollView.IScrollStateListener() {
                    @Override
                    public void onScrollMostRight() {
                        scrollIRightIndicator.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onScrollMostLeft() {
                        scrollILeftIndicator.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onScrollFromMostLeft() {
                        scrollILeftIndicator.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onScrollFromMostRight() {
                        scrollIRightIndicator.setVisibility(View.VISIBLE);
                    }
                });
    }

    public int getScrollIndicatorsColor() {
        return scrollIndicatorsColor;
    }

    public int getScrollIndicatorsBackground() {
        return scrollIndicatorsBackground;
    }

    public void setTypeFace(Typeface typeFace) {
        textView.setTypeface(typeFace);
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
        // Unit is pixels, unlike the 18 dip set in initializeViews; setting 36 gives 36 px on any
        // screen.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) fontSize);
    }

    public void setTextColor(int color) {
        textColor = color;
        textView.setTextColor(color);
    }

    /**
     * Colors the inner layout and the text view, not this outer view; the null check covers calls
     * before initializeViews has run.
     */
    public void setBackgroundColor2(int color) {
        if (relativeLayout != null) relativeLayout.setBackgroundColor(color);
        textView.setBackgroundColor(color);
    }

    public int getTextColor() {
        return textColor;
    }

    public void setShowScroll(boolean isShow) {
        showScroll = isShow;
        // Toggles the scroll view's scrollbar, which initializeViews turns off; the arrow buttons
        // are not affected.
        scrollView.setHorizontalScrollBarEnabled(isShow);
    }

    public void setMultiLine(boolean isMulti) {
        // The multiLine flag is not stored here; only the text view's mode changes.
        textView.setSingleLine(!isMulti);
    }

    public void setScrollIndicatorsColor(int color) {
        scrollIndicatorsColor = color;
        // OR-ing full alpha makes the tint opaque: 0x80FF0000 becomes 0xFFFF0000, and 0 becomes
        // opaque black.
        color =  0xFF000000 | color;
        scrollILeftIndicator.setColorFilter(color);
        scrollIRightIndicator.setColorFilter(color);
    }

    public void setScrollIndicatorsBackground(int color) {
        scrollIndicatorsBackground = color;
        color =  0xFF000000 | color;
        scrollILeftIndicator.setBackgroundColor(color);
        scrollIRightIndicator.setBackgroundColor(color);
    }

    public void setExpression(String expr) {
        textView.setText(expr);
    }

    public void setExpression(Spanned spannedString) {
        // Null is turned into empty text, so the display is cleared rather than left stale.
        if (spannedString != null) textView.setText(spannedString);
        else textView.setText("");
    }

    public String getExpression() {
        // Returns the text shown now, including anything added by append or setText, as a plain
        // String with spans dropped.
        return textView.getText().toString();
    }

    public void append(CharSequence charSequence) {
        textView.append(charSequence);
    }

    // Applies the attributes read from XML to the inner views
    private void passAttributes() {
        // Order matters only in that each setter overwrites what initializeViews set; expression
        // is a String here, so the String overload runs.
        setFontSize(fontSize);
        setTextColor(textColor);
        setExpression(expression);
        setMultiLine(multiLine);
        setShowScroll(showScroll);
    }
}
