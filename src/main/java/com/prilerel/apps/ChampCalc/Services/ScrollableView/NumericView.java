/*
 * Renders a number inside an Android View, either as a free-form expression string or as a complex
 * value split into real and imaginary parts, each with a sign, an integer and a stacked fraction.
 * Setters trim and store the text and request a new layout. onMeasure derives font sizes from the
 * view height, then measures the content by running DrawExpression without a canvas, so the
 * measured width follows the content. onDraw runs the same routine with drawing on, so measuring
 * and painting share one layout path.
 */
package com.prilerel.apps.ChampCalc.Services.ScrollableView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.prilerel.apps.ChampCalc.Handlers.px;
import com.prilerel.apps.ChampCalc.R;

public class NumericView extends View
{
	private int             view_width=0, view_height=0;
	private Paint           paint = null, bottomLinePaint = null;
	private Typeface        tf = Typeface.DEFAULT;
	/**
	 * lineHeight and frac_gap come from font metrics in setFontSize and place every baseline in
	 * DrawExpression; oper_width_gap pads between parts.
	 */
	private int             oper_width_gap = px.SIZE_04, lineHeight, frac_gap;
	/**
	 * True only while the attribute constructor reads XML; while set, expressionUpdated skips
	 * requestLayout and onDraw draws nothing. init() clears it.
	 */
	private boolean         stopInvalidate = false;
	private boolean         sizeChanged = false;
	public  Context         context = null;
	/**
	 * Cached content width; it is zeroed on every text change so the next onMeasure measures
	 * again.
	 */
	private int             expressionWidth = 0;
	
	private boolean autoFont = false, multiLine = false;
	private int fontSize=14, fontSize_fraction, textColor=0xFF000000, bottomLineColor=0x00000000;
	
	/**
	 * A non-empty expression takes priority: DrawExpression then ignores every real and imaginary
	 * part.
	 */
	private String  expression = "",                                              // expression
					real_oper = "", imag_oper = "",                               // operations "+" or "-"
					real_integer = "", real_numerator = "", real_denominator = "",// integer part or numerator/denominator parts (real)
					imag_integer = "", imag_numerator = "", imag_denominator = ""; // integer part or numerator/denominator parts (imaginary)
	
	//region constructors
	public NumericView(Context context)
	{
		super(context);
		this.context = context;
		init();
	}
	
	public NumericView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		TypedArray typedArray;
		// The TypedArray is recycled in the finally block even if reading an attribute throws.
		typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.NumericView, 0, 0);
		stopInvalidate = true;
		try
		{
			autoFont      = typedArray.getBoolean(R.styleable.NumericView_autoFont, false);
			multiLine     = typedArray.getBoolean(R.styleable.NumericView_multiLine, false);
			fontSize      = typedArray.getInt(R.styleable.NumericView_fontSize, 14);
			textColor     = typedArray.getColor(R.styleable.NumericView_textColor, 0xFF000000);
			bottomLineColor = typedArray.getColor(R.styleable.NumericView_bottomLineColor, 0x00000000);
			
			expression      = typedArray.getString(R.styleable.NumericView_expression);
			real_oper       = typedArray.getString(R.styleable.NumericView_real_oper);
            real_integer    = typedArray.getString(R.styleable.NumericView_real_integer);
            real_numerator  = typedArray.getString(R.styleable.NumericView_real_numerator);
            real_denominator= typedArray.getString(R.styleable.NumericView_real_denominator);
			imag_oper       = typedArray.getString(R.styleable.NumericView_imag_oper);
            imag_integer    = typedArray.getString(R.styleable.NumericView_imag_integer);
            imag_numerator  = typedArray.getString(R.styleable.NumericView_imag_numerator);
            imag_denominator= typedArray.getString(R.styleable.NumericView_imag_denominator);
			
			// getString returns null for absent attributes; turning nulls into "" keeps the later
			// length() calls from failing, and empty operators default to "+".
			if(expression == null) expression = "";
			if(real_oper == null || real_oper.length() == 0) real_oper = "+";
			if(real_integer == null) real_integer = "";
			if(real_numerator == null) real_numerator = "";
			if(real_denominator == null) real_denominator = "";
			if(imag_oper == null || imag_oper.length() == 0) imag_oper = "+";
			if(imag_integer == null) imag_integer = "";
			if(imag_numerator == null) imag_numerator = "";
			if(imag_denominator == null) imag_denominator = "";
		}
		finally
		{
			typedArray.recycle();
		}
		init();
	}
	//endregion
	
	private void init()
	{
		// scaledDensity scales the stroke that draws fraction bars; a non-positive value falls
		// back to 1.
		float scale = this.getResources().getDisplayMetrics().scaledDensity;
		if(scale <= 0) scale = 1.0f;
		this.setHorizontalScrollBarEnabled(true);
		
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setTypeface(tf);
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(1.75f * scale);
		
		// Runs after paint exists because setTextColor writes into it.
		setTextColor(textColor);
		
		bottomLinePaint = new Paint();
		bottomLinePaint.setAntiAlias(true);
		bottomLinePaint.setStyle(Paint.Style.STROKE);
		// This width is in raw pixels and, unlike the text paint's stroke, is not scaled by
		// density.
		bottomLinePaint.setStrokeWidth(2.25f);
		
		setBottomLineColor(bottomLineColor);
		// Ends the guard set by the attribute constructor; for the one-argument constructor the
		// flag is already false.
		stopInvalidate = false;
	}
	
	
	//region set/get
	public boolean getAutoFont()
	{
		return autoFont;
	}
	
	public boolean getMultiLine()
	{
		return multiLine;
	}
	
	public int getFontSize()
	{
		return fontSize;
	}
	
	public int getTextColor()
	{
		return textColor;
	}
	
	public int getBottomLineColor()
	{
		return bottomLineColor;
	}
	
	public Typeface getTypeFace()
	{
		return tf;
	}
	
	public String getExpression()
	{
		return expression;
	}
	
	public String getRealOper()
	{
		return (real_oper.length() == 0? "+" : real_oper);
	}
	
	public String getImagOper()
	{
		return (imag_oper.length() == 0? "+" : imag_oper);
	}
	
	public String getRealInteger()
	{
		return real_integer;
	}
	
	public String getRealNumerator()
	{
		return real_numerator;
	}
	
	public String getRealDenominator()
	{
		return real_denominator;
	}
	
	public String getImagInteger()
	{
		return imag_integer;
	}
	
	public String getImagNumerator()
	{
		return imag_numerator;
	}
	
	public String getImagDenominator()
	{
		return imag_denominator;
	}
	
	/**
	 * A fraction needs both parts; a lone numerator or denominator is never drawn.
	 */
	public boolean hasRealFraction()
	{
		return (real_numerator.length() > 0 && real_denominator.length() > 0);
	}
	
	public boolean hasImagFraction()
	{
		return (imag_numerator.length() > 0 && imag_denominator.length() > 0);
	}
	
	public boolean hasFraction()
	{
		return hasRealFraction() || hasImagFraction();
	}
	
	public boolean hasReal()
	{
		return real_integer.length() > 0 || hasRealFraction();
	}
	
	public boolean hasImag()
	{
		return imag_integer.length() > 0 || hasImagFraction();
	}
	
	/**
	 * When true, DrawExpression returns 0 and onMeasure falls back to the width from the measure
	 * spec.
	 */
	public boolean hasEmpty()
	{
		return (expression.length() == 0 && !hasImag() && !hasReal());
	}
	
	public void setAutoFont(boolean autoFont)
	{
		this.autoFont = autoFont;
	}
	
	public void setMultiLine(boolean multiLine)
	{
		this.multiLine = multiLine;
	}
	
	/**
	 * Sizes come from 75% of the padded-out height, e.g. view_height 100 with no padding gives
	 * height 75, fontSize 45 and fontSize_fraction 37. If any fraction is present, lineHeight and
	 * frac_gap follow the smaller fraction font. Exceptions are swallowed, leaving earlier values
	 * in place.
	 */
	public void setFontSize()
	{
		try
		{
			int height = (int)((view_height-this.getPaddingTop()-this.getPaddingBottom()) * 0.75f);
			fontSize = (int)(height * 0.6f);
			fontSize_fraction = (int)(height / 2.f);
			int size = (hasFraction() ? fontSize_fraction : this.fontSize);
			paint.setTextSize(size);
			Paint.FontMetrics f = paint.getFontMetrics();
			lineHeight = (int)(f.descent - f.ascent + f.leading);
			frac_gap = (int)(f.descent * 0.92f);
		}
		catch(Exception ignored){}
	}
	
	public void setTextColor(int color)
	{
		textColor = color;
		// The OR forces full alpha on the paint, while textColor keeps the value as given.
		paint.setColor(color | 0xFF000000);
		invalidate();
	}
	
	public void setBottomLineColor(int color)
	{
		bottomLineColor = color;
		// Alpha is kept here; with the default fully transparent color, DrawExpression skips the
		// bottom line altogether.
		bottomLinePaint.setColor(bottomLineColor);
		invalidate();
	}
	
	public void setTypeFace(Typeface tf)
	{
		this.tf = tf;
		// No relayout is requested, so the cached width stays until the next text change.
		paint.setTypeface(this.tf);
	}
	
	public void setExpression(String expression)
	{
		if(expression == null)
			expression = "";
		this.expression = expression.trim();
		expressionUpdated();
	}
	
	public void setRealOper(String realOper)
	{
		this.real_oper = ((realOper == null || realOper.length() == 0)? "+" : realOper);
		expressionUpdated();
	}
	
	public void setImagOper(String imagOper)
	{
		this.imag_oper = ((imagOper == null || imagOper.length() == 0)? "+" : imagOper);
		expressionUpdated();
	}
	
	public void setRealInteger(String integer)
	{
		if(integer == null)
			integer = "";
		this.real_integer = integer.trim();
		expressionUpdated();
	}
	
	public void setRealNumerator(String top)
	{
		if(top == null)
			top = "";
		this.real_numerator = top.trim();
		expressionUpdated();
	}
	
	public void setRealDenominator(String denominator)
	{
		if(denominator == null)
			denominator = "";
		this.real_denominator = denominator.trim();
		expressionUpdated();
	}
	
	public void setImagInteger(String integer)
	{
		if(integer == null)
			integer = "";
		this.imag_integer = integer.trim();
		expressionUpdated();
	}
	
	public void setImagNumerator(String top)
	{
		if(top == null)
			top = "";
		this.imag_numerator = top.trim();
		expressionUpdated();
	}
	
	public void setImagDenominator(String denominator)
	{
		if(denominator == null)
			denominator = "";
		this.imag_denominator = denominator.trim();
		expressionUpdated();
	}
	//endregion
	
	private void expressionUpdated()
	{
		// The cache is cleared before the guard check, so values set during construction are still
		// measured on the first onMeasure.
		expressionWidth = 0;
		if(stopInvalidate) return;
		requestLayout();
	}
	
	/**
	 * Sets the paint's text size as a side effect; each drawText in DrawExpression follows a
	 * textWidth call on the same string, so it draws at the size it was measured with.
	 */
	public float textWidth(String str, boolean fraction)
	{
		int size = (fraction ? fontSize_fraction : fontSize);
		paint.setTextSize(size);
		return paint.measureText(str, 0, str.length());
	}
	
	/**
	 * Measuring pass: with a null canvas and draw false nothing is painted, and any exception
	 * yields 0.
	 */
	public float expressionWidth()
	{
		try
		{
			return DrawExpression(null, false);
		}
		catch(Exception e)
		{
			return 0;
		}
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		try
		{
			int desiredWidth;
			int desiredHeight;
			// The spec size is taken whatever the spec mode, and vertical padding is added on top
			// of it.
			view_height = MeasureSpec.getSize(heightMeasureSpec);
			desiredHeight = view_height + this.getPaddingTop() + this.getPaddingBottom();
			setFontSize();
			// setFontSize runs first so a recomputed width uses current font sizes; a cached
			// non-zero width is reused.
			if(expressionWidth <= 0)
				expressionWidth = (int)expressionWidth();
			if(expressionWidth > 0)
				desiredWidth = expressionWidth;
			else
				desiredWidth = MeasureSpec.getSize(widthMeasureSpec);
			
			setMeasuredDimension(desiredWidth + this.getPaddingLeft() + this.getPaddingRight(), desiredHeight);
		}
		catch(Exception ignored){}
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		
		if(stopInvalidate) return;
		
		try
		{
			DrawExpression(canvas, true);
		}
		catch(Exception ignored){}
	}
	
	/**
	 * Walks the content left to right, advancing the width cursor by each piece's measured width,
	 * and returns the final cursor, so one routine both sizes and paints. Three layouts exist: the
	 * plain expression, stacked fractions, and plain integers. Baselines are multiples of
	 * lineHeight below the top padding: numerators at 1x, the fraction bar at 1x plus frac_gap,
	 * denominators at 2x, integers at 1.5x and signs at 1.45x. When drawing with a non-transparent
	 * bottom-line color, a line is first drawn two pixels above view_height.
	 */
	public float DrawExpression(Canvas canvas, boolean draw)
	{
		if(hasEmpty()) return 0.f;
		
		String real_sign = getRealOper(),
			   imag_sign = getImagOper();
		boolean  has_real_part = hasReal(),
				 has_imag_part = hasImag(),
				 has_real_fraction = hasRealFraction(),
				 has_imag_fraction = hasImagFraction();
		
		int postWidth = this.getPaddingRight();
		int minWidth = this.getPaddingLeft();
		int postHeight = this.getPaddingTop();
		// Content starts at a fixed px.SIZE_07 inset rather than at the left padding.
		float width = px.SIZE_07;
		float height = postHeight;
		
		paint.setStyle(Paint.Style.FILL);
		// A "+" on the real part is hidden so positive reals show no sign; the imaginary sign is
		// always drawn, because it separates the two parts.
		if(real_sign.equals("+"))
			real_sign = "";
		
		//region draw text
		// draw bottom line
		if(draw && bottomLineColor != 0x00000000)
			canvas.drawLine(minWidth, view_height - 2, getWidth() - postWidth, view_height - 2, bottomLinePaint);
			
		// expression, simply
		if(expression.length() > 0)
		{
			// Width is measured on the padded string so it matches what is drawn.
			String parsed_expr = spaceComplexArgs(expression);
			float expressionWidth = textWidth(parsed_expr, false);
			if(draw)
				canvas.drawText(parsed_expr, 0, parsed_expr.length(), width, height + lineHeight * 1.5f, paint);
			width += expressionWidth + oper_width_gap;
		}
		// fractions
		else if(has_real_fraction || has_imag_fraction)
		{
			//region real part
			if(has_real_part)
			{
				// sign
				if(real_sign.length() > 0)
				{
					float sign_width = textWidth(real_sign, false);
					if(draw)
						canvas.drawText(real_sign, 0, real_sign.length(), width, height + lineHeight * 1.45f, paint);
					width += sign_width;
				}
				
				//  integer part (real)
				if(has_real_part)
				{
					// The repeated has_real_part test is always true here because the enclosing
					// block already checked it.
					String integer_part = real_integer;
					if(integer_part.length() > 0)
					{
						float integer_width = textWidth(integer_part, false);
						if(draw)
							canvas.drawText(integer_part, 0, integer_part.length(), width, height + lineHeight * 1.5f, paint);
						width += integer_width;
					}
					
					// fraction part (real)
					if(has_real_fraction)
					{
						// A space separates integer and fraction only in a mixed number such as "2
						// 3/4".
						if(real_integer.length() > 0)
						{
							String gap = " ";
							float gap_width = textWidth(gap, false);
							if(draw)
								canvas.drawText(gap, 0, gap.length(), width, height + lineHeight * 1.5f, paint);
							width += gap_width;
						}
						String numerator = real_numerator;
						float numerator_width = textWidth(numerator, true);
						String denominator = real_denominator;
						float denominator_width = textWidth(denominator, true);
						// Both terms are centered over the wider one, e.g. a 20px numerator over a
						// 30px denominator gives a 30px bar and a 5px numerator offset.
						float fraction_width = Math.max(numerator_width, denominator_width);
						// draw numerator
						if(draw)
							canvas.drawText(numerator, 0, numerator.length(), width + (fraction_width - numerator_width) / 2.f, height + lineHeight, paint);
						// draw fraction line
						paint.setStyle(Paint.Style.STROKE);
						// The paint switches to STROKE for the bar and back to FILL, so text stays
						// filled.
						if(draw)
							canvas.drawLine(width, height+lineHeight+frac_gap, width + fraction_width, height+lineHeight+frac_gap, paint);
						paint.setStyle(Paint.Style.FILL);
						// draw denominator
						if(draw)
							canvas.drawText(denominator, 0, denominator.length(), width + (fraction_width - denominator_width) / 2.f, height + lineHeight * 2, paint);
						width += fraction_width;
					}
				}
			}
			//endregion
			
			width = (has_real_part && has_imag_part ? (width + oper_width_gap) : width);
			
			//region imaginary part
			if(has_imag_part)
			{
				// sign
				float sign_width = textWidth(imag_sign, false);
				if(draw)
					canvas.drawText(imag_sign, 0, imag_sign.length(), width, height + lineHeight * 1.45f, paint);
				width += sign_width;
				
				//  integer part (imaginary)
				if(has_imag_part)
				{
					String integer_part = imag_integer;
					// A coefficient of exactly "1" is hidden unless a fraction follows, so "1"
					// with "1/2" still shows as "1 1/2".
					if(integer_part.length() > 0 && !(integer_part.equals("1") && !has_imag_fraction))
					{
						float integer_width = textWidth(integer_part, false);
						if(draw)
							canvas.drawText(integer_part, 0, integer_part.length(), width, height + lineHeight * 1.5f, paint);
						width += integer_width;
					}
					
					// fraction part (imaginary)
					if(has_imag_fraction)
					{
						if(imag_integer.length() > 0)
						{
							String gap = " ";
							float gap_width = textWidth(gap, false);
							if(draw)
								canvas.drawText(gap, 0, gap.length(), width, height + lineHeight * 1.5f, paint);
							width += gap_width;
						}
						String numerator = imag_numerator;
						float numerator_width = textWidth(numerator, true);
						String denominator = imag_denominator;
						float denominator_width = textWidth(denominator, true);
						float fraction_width = Math.max(numerator_width, denominator_width);
						// draw numerator
						if(draw)
							canvas.drawText(numerator, 0, numerator.length(), width + (fraction_width - numerator_width) / 2.f, height + lineHeight, paint);
						// draw fraction line
						paint.setStyle(Paint.Style.STROKE);
						if(draw)
							canvas.drawLine(width, height+lineHeight+frac_gap, width + fraction_width, height+lineHeight+frac_gap, paint);
						paint.setStyle(Paint.Style.FILL);
						// draw denominator
						if(draw)
							canvas.drawText(denominator, 0, denominator.length(), width + (fraction_width - denominator_width) / 2.f, height + lineHeight * 2, paint);
						width += fraction_width;
					}
				}
				
				// dot sign
				String dot = "·";
				// The dot is padded by oper_width_gap on both sides; drawText with count 2 covers
				// the leading space and the dot.
				width += oper_width_gap;
				sign_width = textWidth(" " + dot, false);
				if(draw)
					canvas.drawText(" " + dot, 0, 2, width, height + lineHeight * 1.5f, paint);
				width += sign_width + oper_width_gap;
			}
			//endregion
		}
		else
		{
			// Builds one string, e.g. real "3" with sign "-" and imaginary "4" with sign "-"
			// becomes "-3 - 4 ·"; an imaginary part alone becomes "4 ·" with no sign.
			String parsed_expr = (real_integer.length() > 0 ? real_sign + real_integer : real_integer);
			if(parsed_expr.length() > 0 && imag_integer.length() > 0)
				parsed_expr += " " + imag_sign + " ";
			parsed_expr = spaceComplexArgs(imag_integer.length() > 0 ? parsed_expr + imag_integer + " " + "·" : parsed_expr);
			float expressionWidth = textWidth(parsed_expr, false);
			if(draw)
				canvas.drawText(parsed_expr, 0, parsed_expr.length(), width, height + lineHeight * 1.0f, paint);
			width += expressionWidth + oper_width_gap;
		}
		//endregion
		
		return width;
	}
	
	// surrounds '²', 'â' and '<' with spaces
	private String spaceComplexArgs(String in)
	{
		// Null and empty input are returned as given.
		if(in == null || in.isEmpty()) return in;
		try
		{
			StringBuilder builder = new StringBuilder("");
			boolean space;
			for(int i = 0; i < in.length(); ++i)
			{
				char c = in.charAt(i);
				// Each matched character gets one space on each side, e.g. "x<y" becomes "x < y";
				// any exception returns the input unchanged.
				space = (c == '²' || c == 'â' || c == '<');
				if(space)
					builder.append(' ');
				builder.append(c);
				if(space)
					builder.append(' ');
			}
			in = builder.toString();
		}
		catch(Exception ignored){}
		return in;
	}

}
