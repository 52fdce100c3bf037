package com.prilerel.apps.ChampCalc.Fragments;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

/**
 * A TypefaceSpan that draws and measures its text in the given Typeface instead of looking up a
 * family by name. A bold or italic style already on the paint that the typeface lacks is faked.
 */
public class CustomTypefaceSpan extends TypefaceSpan {
	private final Typeface mTypeface;

	public CustomTypefaceSpan(String family, Typeface tf) {
		super(family);
		mTypeface = tf;
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		applyTypeface(ds, mTypeface);
	}

	@Override
	public void updateMeasureState(TextPaint paint) {
		applyTypeface(paint, mTypeface);
	}

	private static void applyTypeface(Paint paint, Typeface tf) {
		Typeface old = paint.getTypeface();
		int oldStyle = (old == null) ? 0 : old.getStyle();
		int fake = oldStyle & ~tf.getStyle();

		if ((fake & Typeface.BOLD) != 0) {
			paint.setFakeBoldText(true);
		}
		if ((fake & Typeface.ITALIC) != 0) {
			paint.setTextSkewX(-0.25f);
		}

		paint.setTypeface(tf);
	}
}
