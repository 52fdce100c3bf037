/*
 * Wraps a NumericView in a horizontally scrolling strip with a left and a right arrow button laid
 * over its edges, and hides each arrow when the strip reaches that end. The constructors build the
 * view tree first. The XML constructor then only stores the styled attributes in fields, and
 * onFinishInflate later pushes them into the NumericView through passAttributes, moves this view's
 * padding onto it, colors the arrows and installs the scroll listener. The public setters either
 * forward straight to the NumericView or recolor both arrows together.
 */
package com.prilerel.apps.ChampCalc.Services.ScrollableView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.prilerel.apps.ChampCalc.Handlers.GraphicsHandler;
import com.prilerel.apps.ChampCalc.Preferences.PreferencesKeeper;
import com.prilerel.apps.ChampCalc.R;

public class ScrollableNumericView extends RelativeLayout {

	private Context context;
	private int view_height;
	private int view_width;
	
	/**
	 * Built once in initializeViews: relativeLayout holds scrollView, scrollView holds
	 * numericView, and the two arrow buttons sit in relativeLayout next to scrollView.
	 */
	private RelativeLayout relativeLayout = null;
	private ExtendedHorizontalScrollView scrollView = null;
    private NumericView numericView = null;

    /**
     * These hold XML attribute values between the constructor and onFinishInflate, where
     * passAttributes copies them into the NumericView.
     */
    private boolean autoFont = false;
    private boolean multiLine = false;
    private int fontSize = 20;
    private boolean showScroll = true;
    private int textColor = Color.BLACK;
    private int bottomLineColor = Color.TRANSPARENT;
    private int scrollIndicatorsColor = Color.BLACK;
    private int scrollIndicatorsBackground = Color.WHITE;
    /**
     * TypedArray.getString returns null for an attribute the XML leaves out, so after the
     * two-argument constructor these text fields can hold null instead of the empty strings set
     * here.
     */
    private String expression = "";
    private String real_oper = "";
    private String real_integer = "";
    private String real_numerator = "";
    private String real_denominator = "";
    private String imag_oper = "";
    private String imag_integer = "";
    private String imag_numerator = "";
    private String imag_denominator = "";

    private ImageButton scrollILeftIndicator, scrollIRightIndicator;

    public ScrollableNumericView(Context context) {
        super(context);
        initializeViews(context);
    }

    /**
     * Only stores attribute values in fields; nothing reaches the child views until
     * onFinishInflate.
     */
    public ScrollableNumericView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeViews(context);

        // reads the attribute set, if there isnt one for the color then defaults to colorScheme
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,R.styleable.NumericView,0,0);
        try {
            scrollIndicatorsBackground = PreferencesKeeper.color_scheme_card_margins_backcolor;
            scrollIndicatorsColor = PreferencesKeeper.color_scheme_textcolor_3;
            textColor = PreferencesKeeper.color_scheme_textcolor_1;
            // getDimension gives pixels, which are divided by GraphicsHandler.density and
            // truncated, e.g. 45 px at a density of 2.0 gives 22.
            int default_fontSize = (int) (getResources().getDimension((R.dimen.textSize_dialogValuesBig)) / GraphicsHandler.density);

            autoFont = a.getBoolean(R.styleable.NumericView_autoFont,false);
            multiLine = a.getBoolean(R.styleable.NumericView_multiLine,false);
            fontSize = a.getInt(R.styleable.NumericView_fontSize,default_fontSize);
            textColor = a.getInt(R.styleable.NumericView_textColor,textColor);
            // Unlike the other colors, the bottom line falls back to transparent, not to a theme
            // color.
            bottomLineColor = a.getColor(R.styleable.NumericView_bottomLineColor,Color.TRANSPARENT);
            scrollIndicatorsColor = a.getColor(R.styleable.NumericView_scrollIndicatorsColor,scrollIndicatorsColor);
            scrollIndicatorsBackground = a.getColor(R.styleable.NumericView_scrollIndicatorsBackground,scrollIndicatorsBackground);
            expression = a.getString(R.styleable.NumericView_expression);
            real_oper = a.getString(R.styleable.NumericView_real_oper);
            real_integer = a.getString(R.styleable.NumericView_real_integer);
            real_numerator = a.getString(R.styleable.NumericView_real_numerator);
            real_denominator = a.getString(R.styleable.NumericView_real_denominator);
            imag_oper = a.getString(R.styleable.NumericView_imag_oper);
            imag_integer = a.getString(R.styleable.NumericView_imag_integer);
            imag_numerator = a.getString(R.styleable.NumericView_imag_numerator);
            imag_denominator = a.getString(R.styleable.NumericView_imag_denominator);

        } finally {
            // recycle sits in finally so the TypedArray is released even if a read throws; it must
            // not be read after this.
            a.recycle();
        }
    }


    /**
     * Builds the whole child tree. Children are added scrollView first and arrows after, so the
     * arrows are drawn on top of the scrolling content at its edges.
     */
    private void initializeViews(Context context) {
        this.context = context;
        int indicatorWidthAndHeight;

        	//-----------------------
        	// the relative layout
        	
        	relativeLayout = new RelativeLayout(context); 
        	// The ids let the RelativeLayout rules below refer to these children.
        	relativeLayout.setId(R.id.relativeLayout); 
            LayoutParams relativeLayoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT); 
            relativeLayout.setLayoutParams(relativeLayoutParams);
            relativeLayout.setGravity(Gravity.CENTER_VERTICAL);

            //-----------------------
            // the scroll view
            
            scrollView = new ExtendedHorizontalScrollView(context);
            scrollView.setId(R.id.scrollView);
            // No scroll bar and no overscroll effect are drawn, so the arrow buttons are the only
            // visual sign that the content scrolls.
            scrollView.setHorizontalScrollBarEnabled(false);
            scrollView.setOverScrollMode(HorizontalScrollView.OVER_SCROLL_NEVER);
            LayoutParams scrollViewParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT); 
            scrollView.setLayoutParams(scrollViewParams);

            //-----------------------
            // the numericView

        	numericView = new NumericView(context); 
        	numericView.setId(R.id.numericView); 
            // WRAP_CONTENT width lets the NumericView grow wider than the scroll view, which is
            // what makes it scrollable.
            LayoutParams numericViewParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT); 
            numericViewParams.addRule(RelativeLayout.CENTER_VERTICAL, R.id.scrollView); 
            numericView.setLayoutParams(numericViewParams);

            //-----------------------
            // adds the numericView to the scrollView
            scrollView.addView(numericView);

            //-----------------------
            // adds the scrollView to the relativeLayout

            relativeLayout.addView(scrollView);

            //-----------------------
            // the scroll right indicator
            
            scrollIRightIndicator = new ImageButton(context);
            scrollIRightIndicator.setId(R.id.scrollIRightIndicator);
			// A square of 14 scaled by GraphicsHandler.scaledDensity, e.g. 28 px at 2.0. The
			// height is later replaced in onLayout.
			indicatorWidthAndHeight = (int) (14 * GraphicsHandler.scaledDensity);
			// Provisional white; onFinishInflate recolors both arrows.
			scrollIRightIndicator.setBackgroundColor(Color.WHITE);
			scrollIRightIndicator.setImageResource(R.drawable.scroll_right);
            scrollIRightIndicator.setScaleType(ImageView.ScaleType.FIT_CENTER);
			// Both arrows start visible; only the scroll listener set in onFinishInflate hides
			// them.
			scrollIRightIndicator.setVisibility(VISIBLE);
            LayoutParams indicatorRightLayoutParams = new LayoutParams(indicatorWidthAndHeight, indicatorWidthAndHeight);
            // RelativeLayout only checks that these parent and center rules are nonzero, so the id
            // passed acts as "true" and names no anchor.
            indicatorRightLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, R.id.numericView);
			indicatorRightLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, R.id.scrollView);
			scrollIRightIndicator.setLayoutParams(indicatorRightLayoutParams);
			// The 10 px padding is on the side facing the content.
			scrollIRightIndicator.setPadding(10,0,0,0);

			//-----------------------
            // adds the scrollIRightIndicator to the relativeLayout

            relativeLayout.addView(scrollIRightIndicator);

            //-----------------------
            // the scroll left indicator
            
            scrollILeftIndicator = new ImageButton(context); 
            scrollILeftIndicator.setId(R.id.scrollILeftIndicator); 
			scrollILeftIndicator.setBackgroundColor(Color.WHITE);
			scrollILeftIndicator.setImageResource(R.drawable.scroll_left);
            scrollILeftIndicator.setScaleType(ImageView.ScaleType.FIT_CENTER);
			scrollILeftIndicator.setVisibility(VISIBLE);
            LayoutParams indicatorLeftLayoutParams = new LayoutParams(indicatorWidthAndHeight,indicatorWidthAndHeight); 
            indicatorLeftLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, R.id.numericView);
            indicatorLeftLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, R.id.scrollView);
			scrollILeftIndicator.setLayoutParams(indicatorLeftLayoutParams);
			scrollILeftIndicator.setPadding(0,0,10,0);	
			
			//-----------------------
            // adds the scrollILeftIndicator to the relativeLayout

            relativeLayout.addView(scrollILeftIndicator);
			
			//-----------------------
        	// the view itself
        	
        	addView(relativeLayout);
    }

    /**
     * Stretches both arrows to this view's full height whenever its bounds change. Any exception
     * is swallowed, leaving the arrows at the size set in initializeViews.
     */
    @Override
    protected void onLayout(boolean changed,int l,int t,int r,int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            try {
                RelativeLayout.LayoutParams scrollIRightIndicatorLayoutParams = (RelativeLayout.LayoutParams) scrollIRightIndicator.getLayoutParams();
                // b - t is this view's own height, e.g. t = 40 and b = 100 gives arrows 60 px
                // tall.
                scrollIRightIndicatorLayoutParams.height = b - t;
                scrollIRightIndicator.setLayoutParams(scrollIRightIndicatorLayoutParams);

                RelativeLayout.LayoutParams scrollILeftIndicatorLayoutParams = (RelativeLayout.LayoutParams) scrollILeftIndicator.getLayoutParams();
                scrollILeftIndicatorLayoutParams.height = b - t;
                scrollILeftIndicator.setLayoutParams(scrollILeftIndicatorLayoutParams);
            } catch (Exception ignored) {

            }
        }
    }

    /**
     * Runs after XML inflation. Here the stored attributes are applied, the colors are settled and
     * the edge listener is attached.
     */
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Must come after the constructor has filled the fields, which inflation guarantees.
        passAttributes();

        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        // The outer padding is zeroed and handed to the NumericView, so it applies inside the
        // scrolling content rather than around the arrows, and is not applied twice.
        setPadding(0,0,0,0);
        numericView.setPadding(paddingLeft,paddingTop,paddingRight,paddingBottom);

        // Applies opaque versions of both colors; the background is settled again just below.
        setScrollIndicatorsColor(scrollIndicatorsColor);
        setScrollIndicatorsBackground(scrollIndicatorsBackground);

        // The XML background must be a plain color or absent, since any other drawable fails this
        // cast.
        ColorDrawable backgroundDrawable = (ColorDrawable) getBackground();
        if (backgroundDrawable == null) backgroundDrawable = new ColorDrawable(Color.TRANSPARENT);
        // A non-transparent background is copied onto the inner layout. Otherwise the drawable is
        // set to light grey; when it is the view's own background, that changes what is shown.
        if (backgroundDrawable.getColor() != Color.TRANSPARENT) relativeLayout.setBackgroundColor(backgroundDrawable.getColor());
        else backgroundDrawable.setColor(Color.rgb(240,240,240));

        // A transparent indicator background was forced to opaque black by the OR in
        // setScrollIndicatorsBackground (0x00000000 | 0xff000000), so here it is replaced by the
        // background color.
        if (scrollIndicatorsBackground == Color.TRANSPARENT) {
            scrollILeftIndicator.setBackgroundColor(backgroundDrawable.getColor());
            scrollIRightIndicator.setBackgroundColor(backgroundDrawable.getColor());
        } else {
            // The stored value is applied as is, so any alpha it has is kept, replacing the opaque
            // version set above.
            scrollILeftIndicator.setBackgroundColor(scrollIndicatorsBackground);
            scrollIRightIndicator.setBackgroundColor(scrollIndicatorsBackground);
        }

        // Each end callback hides the arrow on that side, and leaving that end shows it again.
        scrollView.setScrollStateListener(new ExtendedHorizontalScrollView.IScrollStateListener() {
            public void onScrollMostRight() { scrollIRightIndicator.setVisibility(INVISIBLE); }
            public void onScrollMostLeft() { scrollILeftIndicator.setVisibility(INVISIBLE); }
            public void onScrollFromMostLeft() { scrollILeftIndicator.setVisibility(VISIBLE); }
            public void onScrollFromMostRight() { scrollIRightIndicator.setVisibility(VISIBLE); }
        });
    }

    // tells us the current color of the indicators
    public int getScrollIndicatorsColor() { return this.scrollIndicatorsColor; }

    // tells us the current background of the indicators
    public int getScrollIndicatorsBackground() { return this.scrollIndicatorsBackground; }

    //-----------------------------------------------------------------------------------------------
    // public setter methods
    //-----------------------------------------------------------------------------------------------

    // sets the typeFace of the numeric view itself
    public void setTypeFace(Typeface value) { numericView.setTypeFace(value); }

    // sets the autoFont of the numeric view itself
    public void setAutoFont(boolean value) { numericView.setAutoFont(value); }

    // sets the multiline of the numeric view itself
    public void setMultiLine(boolean value) { numericView.setMultiLine(value); }

    // sets the color of the indicators
    public void setScrollIndicatorsColor(int color) {
        // The field keeps the caller's value, alpha included; only the applied filter is forced
        // opaque.
        this.scrollIndicatorsColor = color;
        // Forces full alpha, e.g. 0x80FF0000 becomes 0xFFFF0000.
        color |= 0xff000000;
        scrollILeftIndicator.setColorFilter(color);
        scrollIRightIndicator.setColorFilter(color);
    }

    // sets the background color of the indicators
    public void setScrollIndicatorsBackground(int color) {
        this.scrollIndicatorsBackground = color;
        // Same forcing as for the color, so a transparent value shows as opaque black here.
        color |= 0xff000000;
        scrollILeftIndicator.setBackgroundColor(color);
        scrollIRightIndicator.setBackgroundColor(color);
    }

    // sets the expression of the numeric view itself
    public void setExpression(String expression) { numericView.setExpression(expression); }

    // sets the real_oper of the numeric view itself
    public void setRealOper(String real_oper) { numericView.setRealOper(real_oper); }

    // sets the real_integer of the numeric view itself
    public void setRealInteger(String real_integer) { numericView.setRealInteger(real_integer); }

    // sets the real_numerator of the numeric view itself
    public void setRealNumerator(String real_numerator) { numericView.setRealNumerator(real_numerator); }

    // sets the real_denominator of the numeric view itself
    public void setRealDenominator(String real_denominator) { numericView.setRealDenominator(real_denominator); }

    // sets the imag_oper of the numeric view itself
    public void setImagOper(String imag_oper) { numericView.setImagOper(imag_oper); }

    // sets the imag_integer of the numeric view itself
    public void setImagInteger(String imag_integer) { numericView.setImagInteger(imag_integer); }

    // sets the imag_numerator of the numeric view itself
    public void setImagNumerator(String imag_numerator) { numericView.setImagNumerator(imag_numerator); }

    // sets the imag_denominator of the numeric view itself
    public void setImagDenominator(String imag_denominator) { numericView.setImagDenominator(imag_denominator); }


    //-----------------------------------------------------------------------------------------------
    // utility methods
    //-----------------------------------------------------------------------------------------------

    // passes on the attributes from this facade class to the composed numeric view inside it

    private void passAttributes() {
        // Called once, from onFinishInflate. The public text and flag setters later write to the
        // NumericView directly without touching these fields, so the fields keep only the XML
        // values.
        numericView.setAutoFont(autoFont);
        numericView.setMultiLine(multiLine);
        numericView.setTextColor(textColor);
        numericView.setBottomLineColor(bottomLineColor);
        // May pass null for any text attribute the XML left out.
        numericView.setExpression(expression);
        numericView.setRealOper(real_oper);
        numericView.setRealInteger(real_integer);
        numericView.setRealNumerator(real_numerator);
        numericView.setRealDenominator(real_denominator);
        numericView.setImagOper(imag_oper);
        numericView.setImagInteger(imag_integer);
        numericView.setImagNumerator(imag_numerator);
        numericView.setImagDenominator(imag_denominator);
    }

}
