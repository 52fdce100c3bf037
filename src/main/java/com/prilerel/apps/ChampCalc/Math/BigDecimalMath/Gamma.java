package com.prilerel.apps.ChampCalc.Math.BigDecimalMath;

import com.prilerel.apps.ChampCalc.Math.Core.BigComplex;

import org.apfloat.Apcomplex;
import org.apfloat.ApcomplexMath;
import org.apfloat.Apfloat;
import org.apfloat.ApfloatMath;

import java.math.BigDecimal;
import java.math.MathContext;

public class Gamma {

	// Set once a first factorial has completed; MainActivity runs one in a thread at start-up and
	// shows "Initializing Gamma..." for an expression with '!' until then.
	private static volatile boolean cacheCreated = false;

	public static boolean isCacheCreated() {
		return cacheCreated;
	}

	/**
	 * x! = Gamma(x + 1). Example: 0.5 gives about 0.8862. Negative integers throw ArithmeticException.
	 */
	public static BigDecimal factorial(BigDecimal x, MathContext mc) {
		Apfloat result = ApfloatMath.gamma(new Apfloat(x, mc.getPrecision()).add(Apfloat.ONE));
		cacheCreated = true;
		return new BigDecimal(result.toString(), mc);
	}

	public static BigComplex factorial(BigComplex x, MathContext mc) {
		Apcomplex result = ApcomplexMath.gamma(new Apcomplex(x.re().precision(mc.getPrecision()), x.im().precision(mc.getPrecision())).add(Apcomplex.ONE));
		cacheCreated = true;
		return new BigComplex(ApfloatMath.roundToPrecision(result.real(), mc.getPrecision(), mc.getRoundingMode()),
				ApfloatMath.roundToPrecision(result.imag(), mc.getPrecision(), mc.getRoundingMode()));
	}
}
