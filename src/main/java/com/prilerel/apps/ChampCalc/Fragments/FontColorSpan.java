/*
 * Span that paints the text it covers in color1 on a color2 background, setting both colors in the
 * measure pass and the draw pass.
 */
package com.prilerel.apps.ChampCalc.Fragments;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public class FontColorSpan extends MetricAffectingSpan {
	private int mColor1;
	private int mColor2;

	public FontColorSpan(int color1, int color2) {
		mColor1 = color1;
		mColor2 = color2;
	}

	@Override
	public void updateMeasureState(TextPaint p) {
		p.setColor(mColor1);
		p.bgColor = mColor2;
	}

	@Override
	public void updateDrawState(TextPaint tp) {
		tp.setColor(mColor1);
		tp.bgColor = mColor2;
	}
}
