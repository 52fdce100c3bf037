/*
 * Shows a result string in a text view inside a horizontally scrolling strip, with left and right
 * arrow buttons that hide when the strip reaches either end. The constructors build the view tree
 * and the XML constructor stores styled attributes in fields. onFinishInflate then applies them
 * via passAttributes, moves padding onto the text, colors the arrows and installs the scroll
 * listener. passAttributes goes through the class's own public setters, so the XML values take the
 * same paths as later calls from callers. The arrows get their full height from MATCH_PARENT
 * layout params.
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
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.prilerel.apps.ChampCalc.Handlers.GraphicsHandler;
import com.prilerel.apps.ChampCalc.Handlers.px;
import com.prilerel.apps.ChampCalc.Preferences.PreferencesKeeper;
import com.prilerel.apps.ChampCalc.R;

public class ScrollableResultView extends RelativeLayout {

   private RelativeLayout relativeLayout = null;
   private ExtendedHorizontalScrollView scrollView = null;
   private AppCompatTextView textView = null;

   private boolean multiLine = false;
   private boolean showScroll = true;
   /**
    * Not read from XML, so every instance starts with this size. setFontSize treats it as pixels.
    */
   private int fontSize = PreferencesKeeper.RESULT_FONTSIZE;
   private int textColor = Color.BLACK;
   private int scrollIndicatorsColor = Color.BLACK;
   private int scrollIndicatorsBackground = Color.WHITE;
   private String expression = "";

   private ImageButton scrollILeftIndicator, scrollIRightIndicator;
   /**
    * Field initializers run right after super returns and before initializeViews in the
    * constructor body, so this width is ready when the arrows are built; it is 22 or 18 dp
    * converted by dpToPx.
    */
   private final int indicatorWidth = GraphicsHandler.dpToPx(GraphicsHandler.isLargeDevice ? 22 : 18);
   // constructors

   public ScrollableResultView(Context context) {
      super(context);
      initializeViews(context);
   }

   /**
    * The defaults here are fixed colors, not theme colors.
    */
   public ScrollableResultView(Context context, AttributeSet attrs) {
      super(context, attrs);
      initializeViews(context);

      // reads the attribute set, using default values where an attribute is missing
      TypedArray a = context.getTheme().obtainStyledAttributes(attrs,R.styleable.NumericView,0,0);
      try {

         multiLine = a.getBoolean(R.styleable.NumericView_multiLine,false);
         showScroll = a.getBoolean(R.styleable.NumericView_showScroll,true);
         textColor = a.getInt(R.styleable.NumericView_textColor, Color.BLACK);
         scrollIndicatorsColor = a.getColor(R.styleable.NumericView_scrollIndicatorsColor,Color.BLACK);
         scrollIndicatorsBackground = a.getColor(R.styleable.NumericView_scrollIndicatorsBackground,Color.WHITE);
         // Null when the XML omits it; passAttributes hands it to the String overload of
         // setExpression.
         expression = a.getString(R.styleable.NumericView_expression);

      } finally {
         // Released in finally so it is freed even if a read throws.
         a.recycle();
      }
   }

   // initialization method

   private void initializeViews(Context context) {

      //-----------------------
      // the relative layout

      relativeLayout = new RelativeLayout(context);
      relativeLayout.setId(R.id.relativeLayout);
      // The width wraps the content and the height fills this view, with a top margin of
      // px.SIZE_02.
      LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT);
      layoutParams.topMargin = px.SIZE_02;
      relativeLayout.setLayoutParams(layoutParams);
      relativeLayout.setGravity(Gravity.BOTTOM);

      //-----------------------
      // the scroll view

      scrollView = new ExtendedHorizontalScrollView(context);
      scrollView.setId(R.id.scrollView);
      scrollView.setHorizontalScrollBarEnabled(false);
      scrollView.setOverScrollMode(HorizontalScrollView.OVER_SCROLL_NEVER);
      LayoutParams scrollViewParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT);
      // A single-argument addRule marks this boolean rule as true.
      scrollViewParams.addRule(ALIGN_PARENT_BOTTOM);
      scrollView.setLayoutParams(scrollViewParams);

      //-----------------------
      // the text view

      textView = new AppCompatTextView(context);
      textView.setId(R.id.textView);
      // 18 sp is a placeholder; passAttributes replaces it with fontSize in pixels.
      textView.setTextSize(18);
      // Stays single-line until setMultiLine(true) is called.
      textView.setMaxLines(1);
      LayoutParams textViewParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT);
      textViewParams.addRule(ALIGN_PARENT_BOTTOM);
      textView.setLayoutParams(textViewParams);
      textView.setGravity(Gravity.FILL);

      //-----------------------
      // adds the TextView to the scrollView
      scrollView.addView(textView);

      //-----------------------
      // adds the scrollView to the relativeLayout

      relativeLayout.addView(scrollView);

      //-----------------------
      // the scroll right indicator

      scrollIRightIndicator = new ImageButton(context);
      scrollIRightIndicator.setId(R.id.scrollIRightIndicator);
      scrollIRightIndicator.setScaleType(ImageView.ScaleType.FIT_CENTER);
      scrollIRightIndicator.setBackgroundColor(Color.WHITE);
      scrollIRightIndicator.setImageResource(R.drawable.scroll_right);
      scrollIRightIndicator.setVisibility(VISIBLE);
      // The MATCH_PARENT height makes each arrow as tall as the inner layout, so no layout hook is
      // needed to stretch it.
      LayoutParams indicatorRightLayoutParams = new LayoutParams(indicatorWidth, LayoutParams.MATCH_PARENT);
      // RelativeLayout only checks that this rule is nonzero, so the id works as "true".
      indicatorRightLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, R.id.textView);
      indicatorRightLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, R.id.scrollView);
      scrollIRightIndicator.setLayoutParams(indicatorRightLayoutParams);
      // The 2 dp padding is on the side facing the text.
      scrollIRightIndicator.setPadding(GraphicsHandler.dpToPx(2),0,0,0);

      //-----------------------
      // adds the scrollIRightIndicator to the relativeLayout

      relativeLayout.addView(scrollIRightIndicator);

      //-----------------------
      // the scroll left indicator

      scrollILeftIndicator = new ImageButton(context);
      scrollILeftIndicator.setId(R.id.scrollILeftIndicator);
      scrollILeftIndicator.setScaleType(ImageView.ScaleType.FIT_CENTER);
      scrollILeftIndicator.setBackgroundColor(Color.WHITE);
      scrollILeftIndicator.setImageResource(R.drawable.scroll_left);
      scrollILeftIndicator.setVisibility(VISIBLE);
      LayoutParams indicatorLeftLayoutParams = new LayoutParams(indicatorWidth, LayoutParams.MATCH_PARENT);
      // With no horizontal rule, RelativeLayout places this arrow at the left edge.
      indicatorLeftLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, R.id.scrollView);
      scrollILeftIndicator.setLayoutParams(indicatorLeftLayoutParams);
      scrollILeftIndicator.setPadding(0,0, GraphicsHandler.dpToPx(2),0);

      //-----------------------
      // adds the scrollILeftIndicator to the relativeLayout

      relativeLayout.addView(scrollILeftIndicator);

      //-----------------------
      // the view itself

      setId(R.id.txtScrollableView);
      addView(relativeLayout);
   }

   /**
    * Runs after XML inflation and applies the stored attributes, the padding, the colors and the
    * edge listener, in that order.
    */
   protected void onFinishInflate() {
      super.onFinishInflate();

      // Applies fontSize in pixels, replacing the 18 sp placeholder.
      passAttributes();

      int paddingTop = getPaddingTop();
      int paddingBottom = getPaddingBottom();
      int paddingLeft = getPaddingLeft();
      int paddingRight = getPaddingRight();
      // The outer padding moves onto the text view, so it scrolls with the text instead of framing
      // the arrows.
      setPadding(0,0,0,0);
      textView.setPadding(paddingLeft,paddingTop,paddingRight,paddingBottom);

      setScrollIndicatorsColor(scrollIndicatorsColor);
      setScrollIndicatorsBackground(scrollIndicatorsBackground);

      // The XML background must be a plain color or absent, or this cast fails.
      ColorDrawable backgroundDrawable = (ColorDrawable) getBackground();
      if (backgroundDrawable == null) backgroundDrawable = new ColorDrawable(Color.TRANSPARENT);
      // If the background is transparent or absent, the drawable becomes light grey. This changes
      // what is shown only when it is the view's own background.
      if (backgroundDrawable.getColor() != Color.TRANSPARENT) relativeLayout.setBackgroundColor(backgroundDrawable.getColor());
      else backgroundDrawable.setColor(Color.rgb(240,240,240));

      // The transparent case undoes the opaque black that the OR in setScrollIndicatorsBackground
      // produced.
      if (scrollIndicatorsBackground == Color.TRANSPARENT) {
         scrollILeftIndicator.setBackgroundColor(backgroundDrawable.getColor());
         scrollIRightIndicator.setBackgroundColor(backgroundDrawable.getColor());
      } else {
         // Applied without forced alpha, replacing the opaque version set above.
         scrollILeftIndicator.setBackgroundColor(scrollIndicatorsBackground);
         scrollIRightIndicator.setBackgroundColor(scrollIndicatorsBackground);
      }

      // Hides an arrow when its end is reached and shows it again on leaving that end.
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

   // tells us the current text in the text view
   public String getText() { return textView.getText().toString(); }

   //-----------------------------------------------------------------------------------------------
   // public setter methods
   //-----------------------------------------------------------------------------------------------

   // sets the font size of the text view, in pixels
   public void setFontSize(int value) {
      fontSize = value;
      // The unit is pixels, unlike the sp used in initializeViews; e.g. 48 stays 48 px on every
      // screen.
      textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,value);
   }

   // sets the color of the text
   public void setTextColor(int value) {
      // The field is updated too, so it matches what is shown.
      textColor = value;
      textView.setTextColor(value);
   }

   // sets the typeFace of the text view
   public void setTypeFace(Typeface value) { textView.setTypeface(value); }

   // sets the visibility of the scroll bar
   public void setShowScroll(boolean value) {
      showScroll = value;
      // Because showScroll defaults to true, passAttributes re-enables the bar that
      // initializeViews turned off unless the XML sets showScroll to false.
      scrollView.setHorizontalScrollBarEnabled(value);
   }

   // sets the multiline of the text view
   public void setMultiLine(boolean value) { textView.setSingleLine(!value); }

   // sets the color of the indicators
   public void setScrollIndicatorsColor(int color) {
      this.scrollIndicatorsColor = color;
      // Full alpha only for the applied filter; the field keeps the original alpha.
      color |= 0xff000000;
      scrollILeftIndicator.setColorFilter(color);
      scrollIRightIndicator.setColorFilter(color);
   }

   // sets the background color of the indicators
   public void setScrollIndicatorsBackground(int color) {
      this.scrollIndicatorsBackground = color;
      // A transparent value becomes opaque black here; onFinishInflate swaps in the background
      // color for that case.
      color |= 0xff000000;
      scrollILeftIndicator.setBackgroundColor(color);
      scrollIRightIndicator.setBackgroundColor(color);
   }

   // sets the expression of the text view
   public void setExpression(String expression) { textView.setText(expression); }

   /**
    * Keeps spans such as styling. A bare null literal matches both overloads and does not compile,
    * while a null Spanned shows empty text.
    */
   public void setExpression(Spanned expression) {
      if (expression != null) textView.setText(expression);
      else textView.setText("");
   }

   //-----------------------------------------------------------------------------------------------
   // utility methods
   //-----------------------------------------------------------------------------------------------

   // passes on the attributes from this facade class to the composed text view inside it
   private void passAttributes() {
      // Font size, color, text, line mode and scroll bar are applied through the public setters,
      // so font size, color and scroll-bar state also refresh their fields.
      setFontSize(fontSize);
      setTextColor(textColor);
      // The field is a String, so this picks the String overload.
      setExpression(expression);
      setMultiLine(multiLine);
      setShowScroll(showScroll);
   }

}
