/*
 * Constants and helpers on BigDecimal. pi and e are computed with apfloat at the precision of the
 * given MathContext, then parsed from their string form into a BigDecimal rounded to that context.
 */
package com.prilerel.apps.ChampCalc.Math.BigDecimalMath;

import com.prilerel.apps.ChampCalc.Preferences.PreferencesKeeper;

import org.apfloat.Apfloat;
import org.apfloat.ApfloatMath;

import java.math.BigDecimal;
import java.math.MathContext;

public class BigDecimalMath {

	public static final BigDecimal ZERO = BigDecimal.ZERO;
	public static final BigDecimal ONE = BigDecimal.ONE;

	/**
	 * Copied once when the class is initialised, so a later reassignment of
	 * PreferencesKeeper.mainMathContext is not seen here.
	 */
	public static MathContext mathContext = PreferencesKeeper.mainMathContext;

	/**
	 * The part after the decimal point, with the sign of x. Example: -2.75 gives -0.75.
	 */
	public static BigDecimal fractionalPart(BigDecimal x) {
		return x.remainder(ONE);
	}

	public static BigDecimal pi(MathContext mc) {
		return new BigDecimal(ApfloatMath.pi(mc.getPrecision()).toString(), mc);
	}

	public static BigDecimal e(MathContext mc) {
		return new BigDecimal(ApfloatMath.exp(new Apfloat(1, mc.getPrecision())).toString(), mc);
	}
}
