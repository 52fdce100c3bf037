/*
 * An Android View that draws a Graph model: an optional bordered background, axes with ticks and
 * labels, an optional circle around the origin, a unit-circle figure for trigonometric graphs,
 * sampled functions, polylines and marked points. init picks pixel sizes from the display density
 * and copies colors from PreferencesKeeper. setGraph stores the model and invalidates, and onDraw
 * then runs the draw steps in a fixed order so that later layers paint over earlier ones. The
 * toScreen and toWorld methods map the graph's min/max ranges linearly onto view pixels, with y
 * inverted. One Paint object is shared and changed by every step, so steps set the paint
 * attributes they rely on instead of inheriting them.
 */
package com.prilerel.apps.ChampCalc.Services.GraphLib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.prilerel.apps.ChampCalc.Preferences.PreferencesKeeper;

import java.math.BigDecimal;
import java.math.MathContext;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;

import org.apfloat.Apfloat;

public class GraphView extends View {

    /**
     * Number of significant digits used by the Apfloat screen/world conversions.
     */
    private final int PRECISION = 20;

	private Paint paint;
	private Graph graph;
	/**
	 * Point entry this view added to the graph's own point list during the last drawCircleUnit. It
	 * is kept so the next draw can remove it first, leaving only one such marker in the list.
	 */
	private GraphPoints trigPoint;


	/**
	 * Stroke widths set by density in init. lineWidth2 is the default, lineWidth1 is for thin
	 * minor ticks on trigonometric axes, and lineWidth3 is for major ticks.
	 */
	private float circleWidth;
	private float triangleWidth;
	private float lineWidth1;
	private float lineWidth2;
	private float lineWidth3;

	/**
	 * Pixel sizes set by density in init: point dot radius, half the length of a tick mark, gap
	 * between tick and label, and label text size.
	 */
	private int pointRadius;
	private int tickOffset;
	private int labelOffset;
	private int textSize;
	/**
	 * Length of each arrow-head barb in pixels.
	 */
	private float arrowWidth;
    /**
     * Dash length and gap length for dotted lines.
     */
    int dotsWidth;
	
	public GraphView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public GraphView(Context context) {
		super(context);
		init(context);
	}

    /**
     * Colors copied from PreferencesKeeper once in init. Changes to the preferences made later
     * only reach views created afterwards.
     */
    int textcolor_1 = 0, textcolor_2 = 0, textcolor_3 = 0, button_1_backcolor = 0, button_2_backcolor = 0;
	
	/**
	 * Called from both constructors. The density branches are cumulative upper bounds checked in
	 * order. For example, densityDpi 240 (DENSITY_HIGH) fails the low and medium tests and gets
	 * textSize 20 and tickOffset 7. Any density above DENSITY_XXHIGH falls into the final branch.
	 */
	protected void init(Context context) {

        textcolor_1 = PreferencesKeeper.color_scheme_textcolor_1;
        textcolor_2 = PreferencesKeeper.color_scheme_textcolor_2;
        textcolor_3 = PreferencesKeeper.color_scheme_textcolor_3;
        button_1_backcolor = PreferencesKeeper.color_scheme_button_1_backcolor;
        button_2_backcolor = PreferencesKeeper.color_scheme_button_2_backcolor;

        // Density comes from the default display's metrics obtained through the window manager
        // service.
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);

        int densityDpi = dm.densityDpi;

        if (densityDpi <= DisplayMetrics.DENSITY_LOW) {
            pointRadius = 3;
            tickOffset = 3;
            labelOffset = 3;
            textSize = 9;

            circleWidth = 0.5f;
            triangleWidth = 1.0f;

            lineWidth1 = 0.25f;
            lineWidth2 = 0.5f;
            lineWidth3 = 1.0f;

            arrowWidth = 7f;

            dotsWidth = 4;

        } else if (densityDpi <= DisplayMetrics.DENSITY_MEDIUM) {
            pointRadius = 3;
            tickOffset = 4;
            labelOffset = 3;
            textSize = 11;

            circleWidth = 0.5f;
            triangleWidth = 1.0f;

            lineWidth1 = 0.25f;
            lineWidth2 = 0.5f;
            lineWidth3 = 1.0f;

            arrowWidth = 7f;

            dotsWidth = 4;

        } else if (densityDpi <= DisplayMetrics.DENSITY_HIGH) {
            pointRadius = 4;
            tickOffset = 7;
            labelOffset = 5;
            textSize = 20;

            circleWidth = 2.5f;
            triangleWidth = 5f;

            lineWidth1 = 1;
            lineWidth2 = 2.5f;
            lineWidth3 = 5;

            arrowWidth = 17;

            dotsWidth = 7;

        } else if (densityDpi <= DisplayMetrics.DENSITY_XHIGH) {
            pointRadius = 6;
            tickOffset = 7;
            labelOffset = 5;
            textSize = 27;

            circleWidth = 2.5f;
            triangleWidth = 5f;

            lineWidth1 = 1;
            lineWidth2 = 2.5f;
            lineWidth3 = 4f;

            arrowWidth = 17;

            dotsWidth = 8;
        } else if (densityDpi <= DisplayMetrics.DENSITY_XXHIGH) {
            pointRadius = 8;
            tickOffset = 9;
            labelOffset = 7;
            textSize = 40;

            circleWidth = 3;
            triangleWidth = 6f;

            lineWidth1 = 1;
            lineWidth2 = 3;
            lineWidth3 = 5;

            arrowWidth = 20;

            dotsWidth = 10;
        } else {
            pointRadius = 10;
            tickOffset = 10;
            labelOffset = 9;
            textSize = 47;

            circleWidth = 3;
            triangleWidth = 7f;

            lineWidth1 = 1;
            lineWidth2 = 3;
            lineWidth3 = 5;

            arrowWidth = 20;

            dotsWidth = 10;
        }

        // Shared paint starts as an antialiased stroke at the default line width; draw steps
        // override these values as needed.
        paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(lineWidth2);
	}

	/**
	 * Must be called before the view draws, because every conversion and draw step reads graph.
	 * invalidate schedules onDraw with the new model.
	 */
	public void setGraph(Graph graph) {
		this.graph = graph;
		invalidate();
	}

	/**
	 * Computes width / (xMax - xMin) * (worldX - xMin) at 20 digits and truncates toward zero with
	 * intValue. Example: width 1000 and range -5..5 give 100 px per unit, so worldX 2 maps to 100
	 * * 7 = 700. The division needs xMax to differ from xMin.
	 */
	public int toScreenX(Apfloat worldX) { worldX = worldX.precision(PRECISION);

        return new Apfloat(getWidth(), PRECISION)
                .divide(graph.getXMax().subtract(graph.getXMin())).precision(PRECISION)
                .multiply(worldX.subtract(graph.getXMin()).precision(PRECISION)).intValue();
	}

    /**
     * Same mapping in double arithmetic. It is used for plain numbers such as the origin (an int
     * literal widens to this overload) and the trig-figure coordinates.
     */
    public int toScreenX(double worldX) {
        return (int) (getWidth() / (graph.getXMax().doubleValue() - graph.getXMin().doubleValue()) * (worldX - graph.getXMin().doubleValue()));
	}

	/**
	 * Uses yMin - yMax as the span so the scale is negative and larger world y moves up the
	 * screen. Example: height 800 and range -4..4 give -100 px per unit, so y 4 maps to 0, y 0 to
	 * 400 and y -4 to 800.
	 */
	public int toScreenY(Apfloat worldY) { worldY = worldY.precision(PRECISION);

        return new Apfloat(getHeight(), PRECISION)
                .divide(graph.getYMin().subtract(graph.getYMax())).precision(PRECISION)
                .multiply(worldY.subtract(graph.getYMax()).precision(PRECISION)).intValue();
	}

    /**
     * Double version of the inverted y mapping, with the same yMax anchor.
     */
    public int toScreenY(double worldY) {
        return (int) (getHeight() / (graph.getYMin().doubleValue() - graph.getYMax().doubleValue()) * (worldY - graph.getYMax().doubleValue()));
	}

	/**
	 * Reverses toScreenX: (xMax - xMin) / width * screenX + xMin. With width 1000 and range -5..5,
	 * screenX 700 gives 2.0. The result is a double so it can be passed straight to
	 * Function.apply.
	 */
	public double toWorldX(Apfloat screenX) {

        return graph.getXMax().subtract(graph.getXMin()).precision(PRECISION).
				divide(new Apfloat(getWidth(), PRECISION))
				.multiply(screenX).add(graph.getXMin()).doubleValue();
	}

    /**
     * Maps a pixel row back to world y with the same yMax-anchored negative scale as toScreenY.
     */
    public double toWorldY(Apfloat screenY) {

        return graph.getYMin().subtract(graph.getYMax()).precision(PRECISION).
                divide(new Apfloat(getHeight(), PRECISION))
                .multiply(screenY).add(graph.getYMax()).intValue();
	}

	/**
	 * Runs only when the graph asks for a border. In that case it fills the background color and
	 * then outlines the full view bounds in the axes color.
	 */
	protected void drawViewFrame(Canvas canvas) {

		if (!graph.getHasBorder()) {
			return;
		}

		canvas.drawColor(graph.getBackgroundColor());
		paint.setColor(graph.getAxesColor());
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawRect(0f, 0f, getWidth(), getHeight(), paint);
	}

	/**
	 * The horizontal axis lies at the screen row of getAxisY and the vertical axis at the screen
	 * column of getAxisX, and each is drawn only if that line falls inside the view. Each axis
	 * uses the explicit Label list when it is non-empty, and numeric ticks formatted with the
	 * user's separators otherwise. On trigonometric graphs, half-unit ticks are thick and long,
	 * other ticks are thin, and only whole-number ticks get text.
	 */
	private void drawAxes(Canvas canvas) {

		int zeroX = toScreenX(graph.getAxisX());
		int zeroY = toScreenY(graph.getAxisY());

        boolean trig_graph = graph.getTrigFunctionType() != Graph.TrigFunctionType.none;

		Rect textBounds = new Rect();

        // Uses the first character of each preference string. An empty thousand separator becomes
        // 0, which turns grouping off below. An empty decimal separator falls back to '.'.
        char thousand_separator = (PreferencesKeeper.calculator_thousand_separator.length() > 0) ? PreferencesKeeper.calculator_thousand_separator.charAt(0) : 0;
        char decimal_separator = (PreferencesKeeper.calculator_decimal_separator.length() > 0) ? PreferencesKeeper.calculator_decimal_separator.charAt(0) : '.';

		paint.setColor(graph.getAxesColor());
		paint.setTextSize(textSize);
		paint.setStrokeWidth(lineWidth2);
		
		// Horizontal-axis block; its range check is inclusive of the bottom edge.
		if (isOnScreenY(zeroY)) {

			paint.setStyle(Paint.Style.STROKE);
			canvas.drawLine(0, zeroY, getWidth(), zeroY, paint);
			if (graph.getUseAxisArrow()) {
				// Tip at the right edge and tail at the left, so the barbs open back toward the
				// left.
				drawArrowHead(canvas, new android.graphics.Point(getWidth(), zeroY), new android.graphics.Point(0, zeroY), graph.getAxesColor());
			}

			if (graph.getNameAxisX().length() > 0) {

				paint.setStyle(Paint.Style.FILL);
				paint.setTextAlign(Paint.Align.RIGHT);
				paint.setFakeBoldText(true);
				paint.getTextBounds(graph.getNameAxisX(), 0, graph.getNameAxisX().length(), textBounds);
				int textY;
				// The axis name sits above the axis normally and below it when labels are placed
				// on the opposite side. It is right-aligned half a tick in from the right edge.
				if (!graph.isOppositeLabelsAxisX()) {
					textY = zeroY - labelOffset * 2 - tickOffset;
				}
				else {
					textY = zeroY + textBounds.height() + labelOffset * 2 + tickOffset;
				}

                canvas.drawText(graph.getNameAxisX(), getWidth() - tickOffset / 2, textY, paint);
				paint.setFakeBoldText(false);
			}

			paint.setTextAlign(Paint.Align.CENTER);
			paint.setFakeBoldText(false);

			// Custom labels replace numeric ticks entirely for this axis.
			if (graph.getXLabels().size() > 0) {
				
				for (Label label : graph.getXLabels()) {

                    String transformation_label = label.getLabel();

					paint.getTextBounds(transformation_label, 0, transformation_label.length(), textBounds);
					float textHeight = textBounds.height();

					int x = toScreenX(label.getTick());
					if (isOnScreenX(x)) {

						paint.setStyle(Paint.Style.STROKE);
						canvas.drawLine(x, zeroY - tickOffset, x, zeroY + tickOffset, paint);
						paint.setStyle(Paint.Style.FILL);
                        int textY;
                        if (!graph.isOppositeLabelsAxisX()) {
                            textY = zeroY + tickOffset + labelOffset + (int) textHeight;
                        }
                        else {
                            textY = zeroY - tickOffset - labelOffset;
                        }

                        canvas.drawText(transformation_label, x, textY, paint);
					}
				}
			}
			else {

				for (Apfloat pos : graph.getXTicks()) {

                    // The zero tick is skipped because it falls where the two axes cross.
                    if (pos.signum() == 0) {
                        continue;
                    }

                    // The double is only used for the modulo tests below. The DECIMAL128
                    // BigDecimal is built from the Apfloat's decimal string, so the label shows
                    // those digits rather than binary floating-point residue.
                    double dpos = new BigDecimal(pos.toString()).doubleValue();

                    BigDecimal bpos = new BigDecimal(pos.toString(), MathContext.DECIMAL128);

                    DecimalFormat decimal_format;
                    // Apfloat's scale counts the digits of the integer part and is negative for
                    // small fractions. A magnitude of 6 or more therefore switches to exponent
                    // form, for example 250000 becomes "2.5E5", while 12345 stays "12,345".
                    if (Math.abs(pos.scale()) >= 6) {
                        decimal_format = new DecimalFormat("0.######E0");
                    }
                    else {
                        decimal_format = new DecimalFormat("#,##0.######");
                    }
                    // Starts from the default locale's symbols and overrides only the separators
                    // the user set.
                    DecimalFormatSymbols symbols = new DecimalFormatSymbols();
                    if (thousand_separator > 0) {
                        symbols.setGroupingSeparator(thousand_separator);
                    }
                    // Grouping in the #,##0 pattern is turned off entirely when no thousand
                    // separator character exists.
                    decimal_format.setGroupingUsed(thousand_separator > 0);
                    if (decimal_separator > 0) {
                        symbols.setDecimalSeparator(decimal_separator);
                    }
                    decimal_format.setDecimalFormatSymbols(symbols);

                    String label = decimal_format.format(bpos);

					paint.getTextBounds(label, 0, label.length(), textBounds);
					int textHeight = textBounds.height();
					int posX = toScreenX(pos);
					if (isOnScreenX(posX)) {

						paint.setStyle(Paint.Style.STROKE);

                        float tick_pos;

                        // With ticks every 0.25 on a trig graph, 0.5 and 1.0 pass the 0.5 test and
                        // get the thick, 1.4-times-longer tick, while 0.25 and 0.75 get thin
                        // ticks. Only 1.0 is labelled, by the whole-number test below.
                        if (trig_graph) {

                            if (dpos % 0.5 == 0.0) {
                                paint.setStrokeWidth(lineWidth3);
                                tick_pos = 1.4f * tickOffset;
                            }
                            else {
                                paint.setStrokeWidth(lineWidth1);
                                tick_pos = tickOffset;
                            }
                        }
                        else {
                            paint.setStrokeWidth(lineWidth3);
                            tick_pos = tickOffset;
                        }

						canvas.drawLine(posX, zeroY - tick_pos, posX, zeroY + tick_pos, paint);

                        if (!trig_graph || dpos % 1.0 == 0.0) {

                            paint.setStyle(Paint.Style.FILL);
                            int textY;
                            if (!graph.isOppositeLabelsAxisX()) {
                                // Below the axis, the baseline is pushed down by the text height
                                // so the top of the label clears the tick.
                                textY = zeroY + tickOffset + labelOffset + textHeight;
                            }
                            else {
                                textY = zeroY - tickOffset - labelOffset;
                            }

                            canvas.drawText(label, posX, textY, paint);
                        }
					}
                    // Restores the default width after any thick or thin tick so the next tick and
                    // the vertical axis start from it.
                    paint.setStrokeWidth(lineWidth2);
				}
			}
		}
		// Vertical-axis block; the column must be in [0, width), so a column exactly at the right
		// edge is not drawn.
		if (isOnScreenX(zeroX)) {

			paint.setStyle(Paint.Style.STROKE);
			canvas.drawLine(zeroX, 0, zeroX, getHeight(), paint);
			if (graph.getUseAxisArrow()) {
				// Tip at the top edge, so the barbs open downward.
				drawArrowHead(canvas, new android.graphics.Point(zeroX, 0), new android.graphics.Point(zeroX, getHeight()), graph.getAxesColor());
			}

			if (graph.getNameAxisY().length() > 0) {

				paint.setStyle(Paint.Style.FILL);
				paint.setTextAlign(Paint.Align.LEFT);
				paint.setFakeBoldText(true);
				paint.getTextBounds(graph.getNameAxisY(), 0, graph.getNameAxisY().length(), textBounds);
				int textX;
				// The axis name goes right of the axis normally, or left of it when labels are
				// opposite, moved left by the text width plus offsets. Its baseline is the text
				// height, which puts the top of the text at the top edge.
				if (!graph.isOppositeLabelsAxisY()) {
					textX = zeroX + tickOffset + labelOffset * 2;
				}
				else {
					textX = zeroX - tickOffset - textBounds.width() - labelOffset * 2 - tickOffset;
				}

                canvas.drawText(graph.getNameAxisY(), textX, textBounds.height(), paint);
				paint.setFakeBoldText(false);
			}

			paint.setTextAlign(Paint.Align.CENTER);
			paint.setFakeBoldText(false);

			if (graph.getYLabels().size() > 0) {

				for (Label label : graph.getYLabels()) {

					String transformation_label = label.getLabel();

					paint.getTextBounds(transformation_label, 0, transformation_label.length(), textBounds);
					int textHeight = textBounds.height();
					int textWidth = textBounds.width();

					int y = toScreenY(label.getTick());

					if (isOnScreenY(y)) {

						paint.setStyle(Paint.Style.STROKE);
						canvas.drawLine(zeroX - tickOffset, y, zeroX + tickOffset, y, paint);
						paint.setStyle(Paint.Style.FILL);
                        int textX;
                        if (!graph.isOppositeLabelsAxisY()) {
                            // The text is center-aligned, so half the width is added or subtracted
                            // to keep the label clear of the tick. Adding half the text height to
                            // the baseline centres the label vertically on the tick.
                            textX = zeroX - tickOffset - labelOffset - textWidth / 2;
                        }
                        else {
                            textX = zeroX + tickOffset + labelOffset + textWidth / 2;
                        }

                        canvas.drawText(transformation_label, textX, y + textHeight / 2, paint);
					}
				}
			}
			else {

                for (Apfloat pos : graph.getYTicks()) {

                    if (pos.signum() == 0) {
                        continue;
                    }

                    double dpos = new BigDecimal(pos.toString()).doubleValue();

                    BigDecimal bpos = new BigDecimal(pos.toString(), MathContext.DECIMAL128);

                    DecimalFormat decimal_format;
                    if (Math.abs(pos.scale()) >= 6) {
                        decimal_format = new DecimalFormat("0.######E0");
                    }
                    else {
                        decimal_format = new DecimalFormat("#,##0.######");
                    }
                    DecimalFormatSymbols symbols = new DecimalFormatSymbols();
                    if (thousand_separator > 0) {
                        symbols.setGroupingSeparator(thousand_separator);
                    }
                    decimal_format.setGroupingUsed(thousand_separator > 0);
                    if (decimal_separator > 0) {
                        symbols.setDecimalSeparator(decimal_separator);
                    }
                    decimal_format.setDecimalFormatSymbols(symbols);

                    String label = decimal_format.format(bpos);

					paint.getTextBounds(label, 0, label.length(), textBounds);
					int textHeight = textBounds.height();
					int textWidth = textBounds.width();

					int posY = toScreenY(pos);

					if (isOnScreenY(posY)) {

						paint.setStyle(Paint.Style.STROKE);

                        float tick_pos;

                        // Same trig tick rule as the x axis: half units get the thick, longer tick
                        // and all other ticks the thin one.
                        if (trig_graph) {

                            if (!trig_graph || dpos % 0.5 == 0.0) {
                                paint.setStrokeWidth(lineWidth3);
                                tick_pos = 1.4f * tickOffset;
                            }
                            else {
                                paint.setStrokeWidth(lineWidth1);
                                tick_pos = tickOffset;
                            }
                        }
                        else {
                            paint.setStrokeWidth(lineWidth3);
                            tick_pos = tickOffset;
                        }

						canvas.drawLine(zeroX - tick_pos, posY, zeroX + tick_pos, posY, paint);

                        if (!trig_graph || dpos % 1.0 == 0.0) {

                            paint.setStyle(Paint.Style.FILL);
                            int textX;
                            if (!graph.isOppositeLabelsAxisY()) {
                                textX = zeroX - tickOffset - labelOffset - textWidth / 2;
                            }
                            else {
                                textX = zeroX + tickOffset + labelOffset + textWidth / 2;
                            }

                            canvas.drawText(label, textX, posY + textHeight / 2, paint);
                        }
					}
                    // Restores the default width before the next y tick.
                    paint.setStrokeWidth(lineWidth2);
				}
			}
		}
	}

	/**
	 * Draws a circle around the world origin only when a positive radius is set. The pixel radius
	 * is toScreenY(xMax - radius), which equals the radius in pixels when xMax equals yMax. For
	 * example, height 800, y range -4..4, xMax 4 and radius 2 give toScreenY(2) = 200 px, which is
	 * 2 units at 100 px per unit.
	 */
	private void drawCircle(Canvas canvas) {

        if ((graph.getCircleRadius() != null) && (graph.getCircleRadius().signum() > 0)) {

            Apfloat radius = graph.getCircleRadius();

            int x_org = toScreenX(0);
            int y_org = toScreenY(0);

            double pos_x = graph.getXMax().subtract(radius).doubleValue();

            // A separate paint is used so the shared paint's state is left alone.
            Paint circle_paint = new Paint();
            circle_paint.setColor(textcolor_3);
            circle_paint.setAntiAlias(true);
            circle_paint.setStyle(Paint.Style.STROKE);
            circle_paint.setStrokeWidth(circleWidth);

            canvas.drawCircle(x_org, y_org, toScreenY(pos_x), circle_paint);
        }
    }

	private void drawFunctions(Canvas canvas) {
		
		for (GraphFunction f : graph.getFunctions()) {
			drawFunction(f, canvas);
		}
	}

	/**
	 * Joins samples whose pixel columns are consecutive and starts a new subpath wherever a column
	 * is missing, so breaks where the function was non-finite or far off screen are not bridged.
	 * For example, samples at x 10, 11 and 13 give a line from 10 to 11 and then a move to 13.
	 */
	private void drawFunction(GraphFunction f, Canvas canvas) {

        List<ScreenPoint> points = getScreenPointsForFunction(f.getFunction());
        Path path = new Path();

        if (points.size() > 0) {
            ScreenPoint p = points.get(0);
            int lastX = p.getX();
            path.moveTo(p.getX(), p.getY());

            for (int i = 1; i < points.size(); i++) {

                p = points.get(i);

                if (p.getX() == lastX + 1) {
                    path.lineTo(p.getX(), p.getY());
                }
                else {
                    path.moveTo(p.getX(), p.getY());
                }

                lastX = p.getX();
            }
        }

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(f.getColor());
        paint.setStrokeWidth(lineWidth2);
        canvas.drawPath(path, paint);
    }

	private void drawGraphPoints(Canvas canvas) {
		
		for (GraphPoints p : graph.getGraphPoints()) {
			drawPoints(p, canvas);
		}
	}

	/**
	 * Draws a filled dot per point, skipping points whose pixels lie beyond twice the view size.
	 * Dots just outside the edges still draw their visible part.
	 */
	private void drawPoints(GraphPoints points, Canvas canvas) {

		paint.setStyle(Paint.Style.FILL);
		paint.setColor(points.getColor());
		
		for (Point point : points.getPoints()) {
			
			int screenX = toScreenX(point.getX());
			int screenY = toScreenY(point.getY());

			if (isNearScreenX(screenX) && isNearScreenY(screenY)) {
				canvas.drawCircle(screenX, screenY, pointRadius, paint);
			}
		} 
	}

	private void drawLineGraphs(Canvas canvas) {
		
		for (GraphPoints p : graph.getLineGraphs()) {
			drawLineGraph(p, canvas);
		}
	}
	
	/**
	 * Calls get(0) unconditionally, so the point list needs at least one entry. Points are joined
	 * in list order with no off-screen filtering. When requested, the points are drawn first and
	 * the line goes over them.
	 */
	private void drawLineGraph(GraphPoints points, Canvas canvas) {

		if (points.isShowPoint()) {
			drawPoints(points, canvas);
		}
		
		Path p = new Path();
		List<Point> graphPoints = points.getPoints();
		Point point = graphPoints.get(0);
		p.moveTo(toScreenX(point.getX()), toScreenY(point.getY()));
		
		for (int i = 1; i < graphPoints.size(); i++) {
			
			point = graphPoints.get(i);
			p.lineTo(toScreenX(point.getX()), toScreenY(point.getY()));
		}
		
		paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(lineWidth2);
		paint.setColor(points.getColor());

        if (graph.getUseDotsLine()) {
            // Dashes use equal on and off lengths of dotsWidth pixels.
            paint.setPathEffect(new DashPathEffect(new float[] {dotsWidth, dotsWidth}, 0));
        }

		canvas.drawPath(p, paint);
        // Clears the dash effect so later strokes on the shared paint are solid.
        paint.setPathEffect(null);
	}
	
	/**
	 * Takes one sample per pixel column from -1 to width inclusive, which is width + 2 columns and
	 * matches the initial capacity, so the curve reaches one pixel past each edge. NaN and
	 * infinite values are dropped, as are rows more than twice the height from 0.
	 */
	private List<ScreenPoint> getScreenPointsForFunction(Function f) {
		
		List<ScreenPoint> points = new ArrayList<ScreenPoint>(getWidth() + 2);
		
		for (int screenX = -1; screenX <= getWidth(); screenX++) {
			
			double y = f.apply(toWorldX(new Apfloat(screenX)));
			
			if (isFinite(y)) {
				
				int screenY = toScreenY(new Apfloat(y));
				
				if (isNearScreenY(screenY)) {
					points.add(new ScreenPoint(screenX, screenY));
				}
			}
		}
		
		return points;
	}
	
	/**
	 * Scans right from startX for the first column whose value is finite and near the screen. The
	 * do-while always tests startX, even past the width. If no column qualifies, screenX ends at
	 * width + 1 and screenY keeps the last computed row, or Integer.MAX_VALUE if no value was
	 * finite.
	 */
	private ScreenPoint nextPoint(int startX, Function f) {
		
		int screenX = startX; 
		int screenY = Integer.MAX_VALUE;
		
		do {
			
			double y = f.apply(toWorldX(new Apfloat(screenX)));
			if (isFinite(y)) {
				screenY = toScreenY(new Apfloat(y));
				if (isNearScreenY(screenY)) {
					break;
				}
			}
			screenX++;
			
		} while (screenX <= getWidth());
		
		return new ScreenPoint(screenX, screenY);

	}

	/**
	 * Half-open range [0, width).
	 */
	private boolean isOnScreenX(int screenX) {
		
		if (screenX >= 0 && screenX < getWidth()) {
			return true;
		}
		else {
			return false;
		}
	}
	
	/**
	 * Closed range [0, height], so an axis exactly at the bottom edge still counts.
	 */
	private boolean isOnScreenY(int screenY) {
		
		if (screenY >= 0 && screenY <= getHeight()) {
			return true;
		}
		else {
			return false;
		}
	}

	/**
	 * Measured from 0 rather than from the edges. For width 500 this accepts -1000..1000.
	 */
	private boolean isNearScreenX(int screenX) {
		if (Math.abs(screenX) <= getWidth() * 2) {
			return true;
		}
		else {
			return false;
		}
	}
	
	private boolean isNearScreenY(int screenY) {
		if (Math.abs(screenY) <= getHeight() * 2) {
			return true;
		}
		else {
			return false;
		}
	}
	
	/**
	 * NaN fails the comparison and infinities exceed MAX_VALUE, so both return false.
	 */
	private boolean isFinite(double x) {
		
		if (Math.abs(x) <= Double.MAX_VALUE) {
			return true;
		}
		else {
			return false;
		}
	}
	
	/**
	 * The background goes first and marked points go last. Points therefore sit on top of all
	 * lines, including the marker that drawTrigFunction adds to the graph's point list earlier in
	 * the same pass.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		
		drawViewFrame(canvas);
		drawAxes(canvas);
        drawCircle(canvas);
        drawTrigFunction(canvas);
        drawFunctions(canvas);
        drawLineGraphs(canvas);
        drawGraphPoints(canvas);
	}
	
	/**
	 * Draws two barbs from the tip, each rotated 40 degrees to either side of the tail-to-tip
	 * direction and pointing back. For tip (W, y) and tail (0, y) the direction is 0. The first
	 * barb, at +40 degrees, goes to (W - a cos 40, y - a sin 40), up and left. The second, at -40
	 * degrees, goes down and left.
	 */
	private void drawArrowHead(Canvas canvas, android.graphics.Point tip, android.graphics.Point tail, int color) {
		
		paint.setColor(color);
        paint.setStrokeWidth(lineWidth2);

        double phi = Math.toRadians(40);
		float barbWidth = arrowWidth;

		double angle = Math.atan2(tip.y - tail.y, tip.x - tail.x);
		angle += phi;

		for (int i = 0; i < 2; i ++) {

			canvas.drawLine(tip.x, tip.y, 
					(float) (tip.x - barbWidth * Math.cos(angle)), 
					(float) (tip.y - barbWidth * Math.sin(angle)), 
					paint);

			angle -= 2.0 * phi;
		}
	}

    /**
     * Returns whether the unit-circle figure was drawn; it is drawn only when a trig function type
     * is set.
     */
    private boolean drawTrigFunction(Canvas canvas) {

        if (graph.getTrigFunctionType() == Graph.TrigFunctionType.none) {
            return false;
        }

        drawCircleUnit(canvas);

        return true;
    }

    /**
     * Draws a unit circle at the origin with pixel radius toScreenY(xMax - 1), the same scaling
     * rule as drawCircle. It then marks a point and draws a right triangle with letters a, o and h
     * for the base, vertical side and hypotenuse. The side that belongs to the selected function
     * is thick and in an emphasis color, and each letter takes the color of its side. An arc of
     * radius 11 ticks shows the angle.
     */
    private void drawCircleUnit(Canvas canvas) {

        int screenX;
        int screenY;

        Rect textBounds = new Rect();

        screenX = toScreenX(0);
        screenY = toScreenY(0);

        boolean sin = graph.getTrigFunctionType() == Graph.TrigFunctionType.sin;
        boolean cos = graph.getTrigFunctionType() == Graph.TrigFunctionType.cos;
        boolean tan = graph.getTrigFunctionType() == Graph.TrigFunctionType.tan;

        double pos_x = graph.getXMax().doubleValue() - 1.0;

        Paint circle_paint = new Paint();
        circle_paint.setColor(textcolor_3);
        circle_paint.setAntiAlias(true);
        circle_paint.setStyle(Paint.Style.STROKE);
        circle_paint.setStrokeWidth(circleWidth);

        canvas.drawCircle(screenX, screenY, toScreenY(pos_x), circle_paint);

        // getTrigFuncValue is treated as radians for cos and sin and is converted to degrees for
        // the arc below.
        double angle = graph.getTrigFuncValue().doubleValue();
        double x;
        double y;
        // For tan, the point sits on the vertical line x = ±1 (the sign of the trig radius) at
        // height equal to the trig radius. Otherwise it lies on the circle at (cos, sin).
        if (tan) {
            x = graph.getTrigRadius().signum();
            y = graph.getTrigRadius().doubleValue();
        }
        else {
            x = Math.cos(angle);
            y = Math.sin(angle);
        }
        Point p = new Point(new Apfloat(x), new Apfloat(y));

        // Removes the marker from the previous draw so repeated redraws keep one marker in the
        // graph's point list. drawGraphPoints paints the new one later in this pass.
        if (trigPoint != null) {
            graph.getGraphPoints().remove(trigPoint);
        }
        trigPoint = new GraphPoints(p, button_1_backcolor);
        graph.getGraphPoints().add(trigPoint);

        paint.setStyle(Paint.Style.STROKE);

        paint.setStrokeWidth((sin || tan) ? triangleWidth : lineWidth2);
        paint.setColor((sin || tan) ? textcolor_1 : textcolor_3);
        // Vertical side from (x, 0) to the point, emphasised for sin and tan.
        canvas.drawLine(toScreenX(x), screenY, toScreenX(x), toScreenY(y), paint);

        paint.setColor(textcolor_3);
        paint.setStrokeWidth(lineWidth2);
        paint.setPathEffect(new DashPathEffect(new float[] {dotsWidth, dotsWidth}, 0));

        // Dashed horizontal from the y axis to the point's height.
        Path path = new Path();
        path.moveTo(screenX, toScreenY(y));
        path.lineTo(toScreenX(x), toScreenY(y));
        canvas.drawPath(path, paint);
        paint.setPathEffect(null);

        paint.setStrokeWidth((cos || sin) ? triangleWidth : lineWidth2);
        paint.setColor((cos || sin) ? button_2_backcolor : textcolor_3);
        // Hypotenuse from the point back to the origin, emphasised for sin and cos.
        canvas.drawLine(toScreenX(x), toScreenY(y), screenX, screenY, paint);

        paint.setStrokeWidth(lineWidth2);

        // Base from the origin to (x, 0), emphasised for cos and tan and otherwise not drawn.
        if (cos || tan) {
            paint.setColor(cos ? textcolor_1 : (tan ? button_2_backcolor : textcolor_3));
            paint.setStrokeWidth(triangleWidth);
            canvas.drawLine(screenX, screenY, toScreenX(x), screenY, paint);
        }

        paint.setStyle(Paint.Style.FILL);
        // Larger bold text for the letters; drawAxes resets the text size on the next draw.
        paint.setTextSize(1.2f * textSize);
        paint.setFakeBoldText(true);

        paint.setColor(cos ? textcolor_1 : (tan ? button_2_backcolor : textcolor_3));
        paint.getTextBounds("a", 0, 1, textBounds);
        // The "a" goes at the middle of the base, moved left by its full width when x is negative.
        // It is placed below the axis when y is non-negative and above when y is negative, away
        // from the triangle.
        canvas.drawText("a", (int) (toScreenX(x / 2.0) + ((x < 0.0) ? (-1 * textBounds.width()) : (-1 * textBounds.width() * 0.5))), (y < 0.0) ? (toScreenY(0) - textBounds.height()) : (toScreenY(0) + (int) (textBounds.height() * 2.0)), paint);

        paint.setColor((!sin && !tan) ? textcolor_3 : textcolor_1);
        paint.getTextBounds("o", 0, 1, textBounds);
        // The "o" is vertically centred on the vertical side, one text width to its right, or two
        // widths to its left when x is negative.
        canvas.drawText("o", (int) (toScreenX(x) + ((x < 0.0) ? (-1 * textBounds.width() * 2.0) : textBounds.width())), toScreenY(y / 2.0) + (int) (textBounds.height() / 2.0), paint);

        paint.setColor((!sin && !cos) ? textcolor_3 : button_2_backcolor);
        paint.getTextBounds("h", 0, 1, textBounds);
        // The "h" sits near the hypotenuse midpoint, moved toward the side away from the triangle
        // according to the signs of x and y.
        canvas.drawText("h", toScreenX(x * 0.5) + (int) ((x < 0.0) ? (textBounds.width() / 2.0) : (-1 * textBounds.width() * 2.0)), toScreenY(y * 0.5) + (int) ((y < 0.0) ? (textBounds.height() * 1.5) : (-1 * textBounds.height() / 2.0)), paint);

        paint.setColor(textcolor_3);
        paint.setStrokeWidth(circleWidth);
        paint.setStyle(Paint.Style.STROKE);
        RectF rect = new RectF();
        rect.set(screenX - 11 * tickOffset, screenY - 11 * tickOffset, screenX + 11 * tickOffset, screenY + 11 * tickOffset);

        // Android arcs run clockwise on screen, so starting at 360 - a and sweeping a ends on the
        // positive x axis. For a = 60 the arc covers 300..360 degrees, which lies above the axis
        // on screen.
        float a = (float) Math.toDegrees(angle);
        if (tan) {
            if (graph.getTrigRadius().signum() < 0) {
                // For tan, a negative radius draws the arc from 0 sweeping a mod 180. Otherwise
                // the arc starts at 360 - a mod 90; for a = 45 that is a start of 315 and a sweep
                // of 45.
                canvas.drawArc(rect, 0, a % 180, false, paint);
            }
            else {
                canvas.drawArc(rect, 360 - a % 90, a % 180, false, paint);
            }
        }
        else {
            canvas.drawArc(rect, 360 - a, a, false, paint);
        }
    }

}
