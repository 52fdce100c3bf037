/*
 * A SurfaceView paints a calculator display: a gradient panel with a two-tone frame, split into
 * top, main and bottom bands, with mode indicators and two dialog buttons drawn in the top band.
 * Construction reads preferences for polar mode and creates a ResultHandler that stores final and
 * partial results, errors and ANS values. Setup has two stages that must run in order:
 * surfaceCreated captures the view's drawing rect and builds the gradient and line paint, and only
 * then may setPanels carve the bands and derive font limits. onDraw draws nothing until both
 * stages have set their flags.
 */
package com.prilerel.apps.ChampCalc.Services.Display;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.prilerel.apps.ChampCalc.Activities.MainActivity;
import com.prilerel.apps.ChampCalc.Handlers.GraphicsHandler;
import com.prilerel.apps.ChampCalc.Handlers.px;
import com.prilerel.apps.ChampCalc.Math.BigDecimalMath.AngleUnit;
import com.prilerel.apps.ChampCalc.Math.BigNBase.BaseTypes;
import com.prilerel.apps.ChampCalc.Math.Core.BigComplex;
import com.prilerel.apps.ChampCalc.Models.NumberFormat;
import com.prilerel.apps.ChampCalc.Preferences.PreferencesKeeper;
import com.prilerel.apps.ChampCalc.Services.ScrollableView.ScrollableResultView;

public class DisplayPanelView extends SurfaceView implements SurfaceHolder.Callback {
	/**
	 * Fired at most once, right after the first surfaceCreated has measured the panel and built
	 * its graphics.
	 */
	public interface OnSurfaceCreatedListener {
		public void onEvent(SurfaceHolder holder);
	}
	
	private OnSurfaceCreatedListener onSurfaceCreatedListener = null;

	@SuppressWarnings("unused")
	private Thread thread = null;
	private SurfaceHolder holder = null;
	private Context context = null;
	@SuppressWarnings("unused")
	private boolean isOK = false;

	/**
	 * isInitialized is set by surfaceCreated and isInitialized2 by setPanels; onDraw needs both,
	 * because the drawing code reads the gradient and all the band rects.
	 */
	public boolean isInitialized = false;
	public boolean isInitialized2 = false;

	// Main rectangle.
	private Rect allPanelRect = null;

	private Rect
	// Top panel.
	topPanelRect = null,
	// Main work panel.
	mainPanelRect = null,
	// Bottom panel.
	bottomPanelRect = null;

	/**
	 * Both rects are rebuilt on every DrawBody call and are public so other code can read where
	 * the buttons were last drawn; buttonResultDialogRect is null whenever no result is held.
	 */
	public Rect
	// Result dialog button.
	buttonResultDialogRect = null,
	// Clipboard button.
	buttonClipboardDialogRect = null;

	// Panel gradient background.
	private GradientDrawable gradient = null;
	// Paint for main lines.
	private Paint linePaint = null;

	public ResultHandler resultHandler = null;

	public int displayWidth;

	// Display's top panel indicators.
	public boolean
	isHYP = false,
	isSHIFT = false,
	isPolar = false,
	isError = false;

	public int displayColor1, displayColor2;

	/**
	 * These fields are static, so every instance shares them, and setPanels overwrites the three
	 * font limits from the measured bottom band. The one-element DisplayedFontSize array starts at
	 * MaxResultFontSize_ForOneComplexLine in init.
	 */
	public static volatile int
	// Margin for result text.
	DISPLAY_MARGIN = px.SIZE_25,
	// Max font size for result text (one complex line).
	MaxResultFontSize_ForOneComplexLine = 55,
	// Min font size for main result text.
	MinResultFontSize = 25,
	// Max font size for main result text.
	MaxResultFontSize = 55;
	// Font size of main result text.
	public volatile float[] DisplayedFontSize = new float[1];

	public DisplayPanelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public DisplayPanelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public DisplayPanelView(Context context) {
		super(context);
		init(context);
	}

	/**
	 * All three constructors end here. Registering the callback is what later triggers
	 * surfaceCreated; polar mode is on only when the stored preference string equals "Polar".
	 */
	private void init(Context cont) {
		context = cont;
		DisplayedFontSize[0] = MaxResultFontSize_ForOneComplexLine;
		// add callback
		holder = getHolder();
		holder.addCallback(this);
		setPolar(PreferencesKeeper.calculator_complex_numbers_mode.equals("Polar"));
		resultHandler = new ResultHandler(context);
		resultHandler.setEquationHistorySize(PreferencesKeeper.calculator_equation_history_size);
	}

	public SurfaceHolder get_holder() {
		return holder;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The guard makes later surface re-creations do nothing, so allPanelRect keeps its first
		// measured size and the listener is not fired again.
		if (!isInitialized) {
			allPanelRect = new Rect();
			getDrawingRect(allPanelRect);
			InitGraphics();
			isInitialized = true;
			if (onSurfaceCreatedListener != null) {
				onSurfaceCreatedListener.onEvent(holder);
			}
		}
	}

	public void setOnSurfaceCreatedListener(OnSurfaceCreatedListener listener) {
		onSurfaceCreatedListener = listener;
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	/**
	 * Precondition: surfaceCreated must have run first, since allPanelRect is read here. The
	 * drawing rect is inset by SIZE_07 on each side. The top band takes TOP_PANEL_POSITION from
	 * the top and the bottom band takes BOTTOM_PANEL_POSITION from the bottom; the main band fills
	 * the gap, so the three bands tile the inset rect with no overlap.
	 */
	public void setPanels() {

		int
		topPanelHeight = MainActivity.TOP_PANEL_POSITION,
		bottomPanelHeight = MainActivity.BOTTOM_PANEL_POSITION;
		Rect rectStartPoint =
				new Rect(
				        allPanelRect.left + px.SIZE_07,
				        allPanelRect.top + px.SIZE_07,
				        allPanelRect.right - px.SIZE_07,
				        allPanelRect.bottom - px.SIZE_07);
		// Top panel.
		topPanelRect =
				new Rect(
				        rectStartPoint.left,
				        rectStartPoint.top,
				        rectStartPoint.right,
				        rectStartPoint.top + topPanelHeight);
		// Main work panel.
		mainPanelRect =
				new Rect(
				        rectStartPoint.left,
				        rectStartPoint.top + topPanelHeight,
				        rectStartPoint.right,
				        rectStartPoint.bottom - bottomPanelHeight);
		// Bottom panel.
		bottomPanelRect =
				new Rect(
				        rectStartPoint.left,
				        rectStartPoint.bottom - bottomPanelHeight,
				        rectStartPoint.right,
				        rectStartPoint.bottom);

		int displayTextFontSize = GraphicsHandler.calcFontSizeOfResult(bottomPanelRect);
		// The int casts truncate: a result font size of 60 gives a minimum of 15 and a
		// one-complex-line maximum of 30, while 57 gives 14 and 28.
		MinResultFontSize = (int) (displayTextFontSize * 0.25F);
		MaxResultFontSize_ForOneComplexLine = (int) (displayTextFontSize * 0.5F);
		MaxResultFontSize = displayTextFontSize;

		isInitialized2 = true;

		// The usable text width is the bottom band minus DISPLAY_MARGIN on both sides and another
		// SIZE_05.
		displayWidth = bottomPanelRect.width() - DISPLAY_MARGIN * 2 - px.SIZE_05;
	}

	public Rect getAllPanelRect() {
		return allPanelRect;
	}

	public Rect getMainPanelRect() {
		return mainPanelRect;
	}

	public Rect getBottomPanelRect() {
		return bottomPanelRect;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The check also skips drawing in the layout editor, where the surface callbacks that
		// build the graphics have not run.
		if ((isInitialized == false)
				|| (isInitialized2 == false)
				|| (isInEditMode())) {
			return;
		}

		DrawBackground(canvas);
		DrawBody(canvas);
	}

	public void setHYP(boolean newIsHYP) {
		isHYP = newIsHYP;
	}

	public void setSHIFT(boolean newIsSHIFT) {
		isSHIFT = newIsSHIFT;
	}

	public void setPolar(boolean newIsPolar) {
		isPolar = newIsPolar;
	}

	public void setResult(BigComplex result, boolean isPartialResult) {
		// Polar display applies only in the decimal base; in any other base the handler gets false
		// even when isPolar is set.
		boolean isResultPolarInDecBase = (PreferencesKeeper.baseType == BaseTypes.DEC) && isPolar;
		// Complex number.
		if (!isPartialResult) {
			resultHandler._setResult(result, isResultPolarInDecBase);
		} else { // Not finished result.
			resultHandler._setNotFinalResult(result, isResultPolarInDecBase);
		}
		// Any stored result, partial or final, clears the error indicator.
		isError = false;
	}

	public void setPrevANS(BigComplex lastResult) {
		resultHandler.setPrevANS(lastResult);
	}

	public void setANS(BigComplex lastResult) {
		resultHandler.setANS(lastResult);
	}

	public void setError(String error) { // Error result.
		resultHandler._setError(error);
		// A null or empty message still reaches the handler but leaves isError unchanged, so only
		// a non-empty message turns the indicator on.
		if ((error != null) && (error.length() > 0)) {
			isError = true;
		}
	}

	/**
	 * Clears the handler's stored values and empties the expression in the given view, which must
	 * not be null.
	 */
	public void clearDisplay(ScrollableResultView equationGridView) { // Clear main panel.
		resultHandler._ClearDisplay();
		equationGridView.setExpression("");
	}
	
	/**
	 * Feeds the handler's current result back through setResult, so a changed polar mode or base
	 * is applied to the value already shown. This also resets isError.
	 */
	public void RefreshResult(boolean invalidateView) {
		if (resultHandler.isFinalResult) {
			setResult(resultHandler.getResult(), false);
		} else {
			setResult(resultHandler.getNotFinalResult(), true);
		}
		if (invalidateView) {
			invalidate();
		}
	}

	/**
	 * Palette indexes 0 to 5 pick built-in colour pairs; any other value keeps the custom pair
	 * saved in preferences. Needs allPanelRect, which surfaceCreated sets just before calling
	 * this.
	 */
	public void InitGraphics() {
		// Display colors.
		if (PreferencesKeeper.appearance_display_background_colors == 0) {
			displayColor1 = 0xFFD6EFD6;
			displayColor2 = 0xFFDDEDDD;
		} else if (PreferencesKeeper.appearance_display_background_colors == 1) {
			displayColor1 = 0xFF6CA5B7;
			displayColor2 = 0xFF89C2D6;
		} else if (PreferencesKeeper.appearance_display_background_colors == 2) {
			displayColor1 = 0xF0F5F5F5;
			displayColor2 = 0xF0FFFFFF;
		} else if (PreferencesKeeper.appearance_display_background_colors == 3) {
			displayColor1 = 0xC0C0C0C0;
			displayColor2 = 0xFFC0C0C0;
		} else if (PreferencesKeeper.appearance_display_background_colors == 4) {
			displayColor1 = 0xE0A8A8A8;
			displayColor2 = 0xFFA8A8A8;
		} else if (PreferencesKeeper.appearance_display_background_colors == 5) {
			displayColor1 = 0xFFFDDCBF;
			displayColor2 = 0xFFFFE7D3;
		} else {
			displayColor1 = PreferencesKeeper.color_scheme_displayColor1;
			displayColor2 = PreferencesKeeper.color_scheme_displayColor2;
		}
		// The chosen pair is written back, so the custom-colour preference fields always hold the
		// active palette, even a built-in one.
		PreferencesKeeper.color_scheme_displayColor1 = displayColor1;
		PreferencesKeeper.color_scheme_displayColor2 = displayColor2;

		// Gradient main panel background.
		gradient = new GradientDrawable(
		        GradientDrawable.Orientation.TOP_BOTTOM,
		        new int[] {
		                    displayColor1,
		                    GraphicsHandler.blendColors(displayColor1, displayColor2, 0.25F),
		                    displayColor2,
		                    displayColor2,
		                    GraphicsHandler.blendColors(displayColor1, displayColor2, 0.25F),
		                    displayColor1
		        });
		gradient.setBounds(allPanelRect);
		gradient.setStroke(px.SIZE_05, Color.rgb(198, 198, 198));

		// The colour is set twice; the one that takes effect is displayColor1 blended 70% toward
		// black.
		linePaint = new Paint();
		linePaint.setColor(Color.BLACK);
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeWidth(1.2f);
		linePaint.setColor(GraphicsHandler.blendColors(displayColor1, Color.BLACK, 0.7f));
	}

	// OnDraw.
	public void DrawBackground(Canvas canvas) {
		gradient.draw(canvas);
		// Separator lines sit just above the bottom edge of the top band and just above the top
		// edge of the bottom band, each pulled in by SIZE_13 at both ends.
		canvas.drawLine(
		        topPanelRect.left + px.SIZE_13, topPanelRect.bottom
		        - px.SIZE_02,
		        topPanelRect.right - px.SIZE_13, topPanelRect.bottom
		        - px.SIZE_02,
		        linePaint);
		canvas.drawLine(
		        bottomPanelRect.left + px.SIZE_13,
		        bottomPanelRect.top
		                        - px.SIZE_04,
		        bottomPanelRect.right - px.SIZE_13,
		        bottomPanelRect.top
		                        - px.SIZE_04,
		        linePaint);

		// Borders.
		Paint paint = new Paint();
		// Top and left edges use FrameColor1 at width SIZE_05; bottom and right edges use
		// FrameColor2 at width SIZE_06.
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(px.SIZE_05);
		paint.setColor(PreferencesKeeper.themeData.Display_FrameColor1);
		canvas.drawLine(
		        allPanelRect.left + px.SIZE_04,
		        allPanelRect.top + px.SIZE_04,
		        allPanelRect.right - px.SIZE_04,
		        allPanelRect.top + px.SIZE_04,
		        paint);
		canvas.drawLine(
		        allPanelRect.left + px.SIZE_04,
		        allPanelRect.top + px.SIZE_04,
		        allPanelRect.left + px.SIZE_04,
		        allPanelRect.bottom - px.SIZE_04,
		        paint);
		paint.setColor(PreferencesKeeper.themeData.Display_FrameColor2);
		paint.setStrokeWidth(px.SIZE_06);
		canvas.drawLine(
		        allPanelRect.left + px.SIZE_06,
		        allPanelRect.bottom - px.SIZE_06,
		        allPanelRect.right - px.SIZE_04,
		        allPanelRect.bottom - px.SIZE_06, paint);
		canvas.drawLine(
		        allPanelRect.right - px.SIZE_04,
		        allPanelRect.top + px.SIZE_04,
		        allPanelRect.right - px.SIZE_04,
		        allPanelRect.bottom - px.SIZE_04, paint);
	}

	/**
	 * In the decimal base, indicators show angle unit, number format and complex mode, plus HYP
	 * and SHIFT when set; in other bases they show base name, bit size, representation and SHIFT.
	 * indicatorNumber gives each indicator the next slot, so hidden flags leave no gaps. Only the
	 * first indicator passes true.
	 */
	public void DrawBody(Canvas canvas) {
		int titleColor = GraphicsHandler.blendColors(displayColor1, Color.BLACK, 0.3F);
		int dialogButtonColor = GraphicsHandler.blendColors(displayColor1, 0xFF263238, 0.6F);

		if (PreferencesKeeper.baseType == BaseTypes.DEC) {
			// An angle unit or number format outside the listed values leaves an empty label, but
			// its slot is still used.
			String angleUnitName = "";
			if (PreferencesKeeper.angleUnit == AngleUnit.DEG) { // Degrees.
				angleUnitName = "DEG";
			} else if (PreferencesKeeper.angleUnit == AngleUnit.RAD) { // Radians.
				angleUnitName = "RAD";
			} else if (PreferencesKeeper.angleUnit == AngleUnit.GRAD) { // Gradians.
				angleUnitName = "GRAD";
			}
			String numberFormatName = "";
			if (PreferencesKeeper.calculator_number_format == NumberFormat.Normal) { // Normal number.
				numberFormatName = "NORM";
			} else if (PreferencesKeeper.calculator_number_format == NumberFormat.Engineering) { // Engineering form.
				numberFormatName = "ENG";
			} else if (PreferencesKeeper.calculator_number_format == NumberFormat.Scientific) { // Scientific form.
				numberFormatName = "SCI";
			}

			// Mode indicators.
			int indicatorNumber = 0;
			GraphicsHandler.drawActionInfo(
			        canvas, topPanelRect,
			        indicatorNumber++, MainActivity.tfTextFont, angleUnitName, titleColor, true);
			GraphicsHandler.drawActionInfo(
			        canvas, topPanelRect,
			        indicatorNumber++, MainActivity.tfTextFont, numberFormatName, titleColor, false);
			GraphicsHandler.drawActionInfo(
			        canvas, topPanelRect,
			        indicatorNumber++, MainActivity.tfTextFont, isPolar ? "POLAR" : "CPLX", titleColor, false);
			if (isHYP) {
				GraphicsHandler.drawActionInfo(
				        canvas, topPanelRect,
				        indicatorNumber++, MainActivity.tfTextFont, "HYP", titleColor, false);
			}
			if (isSHIFT) {
				GraphicsHandler.drawActionInfo(
				        canvas, topPanelRect,
				        indicatorNumber++, MainActivity.tfTextFont, "SHIFT", titleColor, false);
			}
		} else {
			// The base name is drawn in a colour blended halfway toward a red tone, so it stands
			// apart from the other indicators.
			int txtDisplayColor2 = GraphicsHandler.blendColors(displayColor1, 0xFF922B21, 0.5F);

			// The label is the active base's bit size followed by " BIT".
			String bitSize = String.valueOf(PreferencesKeeper.bigNBase.Base(
			        PreferencesKeeper.baseType).getBitSizeX())
			        +
			        " BIT";
			// Mode indicators.
			int indicatorNumber = 0;
			GraphicsHandler.drawActionInfo(
			        canvas, topPanelRect,
			        indicatorNumber++, MainActivity.tfTextFont,
			        PreferencesKeeper.baseType.toString(), txtDisplayColor2, true);
			GraphicsHandler.drawActionInfo(
			        canvas, topPanelRect,
			        indicatorNumber++, MainActivity.tfTextFont, bitSize, titleColor, false);
			GraphicsHandler.drawActionInfo(
			        canvas, topPanelRect,
			        indicatorNumber++, MainActivity.tfTextFont,
			        PreferencesKeeper.bases_number_representation.toString().toUpperCase(),
			        titleColor, false);
			if (isSHIFT) {
				GraphicsHandler.drawActionInfo(
				        canvas, topPanelRect,
				        indicatorNumber++, MainActivity.tfTextFont, "SHIFT", titleColor, false);
			}
		}

		// Slots -1 and -2 place the two buttons apart from the numbered indicators; their glyphs
		// come from the symbols font.
		buttonClipboardDialogRect = GraphicsHandler.drawActionInfo(
		        canvas, topPanelRect, -1, MainActivity.tfSymbolsFont, String.valueOf((char) 538),
		        dialogButtonColor, false);

		// The result button appears only when the handler holds a value for its current mode,
		// final or partial; otherwise the rect is nulled so no stale button area remains.
		if (
		        (resultHandler != null)
		        && (
		             ((resultHandler.isFinalResult == true) && (resultHandler.getResult() != null))
		             || ((resultHandler.isFinalResult == false) && (resultHandler.getNotFinalResult() != null)))) {
			buttonResultDialogRect = GraphicsHandler.drawActionInfo(
			        canvas, topPanelRect, -2, MainActivity.tfSymbolsFont, String.valueOf((char) 581),
			        dialogButtonColor, false);
		} else {
			buttonResultDialogRect = null;
		}
	}

}
