package com.prilerel.apps.ChampCalc.Math.BigDecimalMath;

import java.math.BigInteger;

/**
 * An integer as used by Factorial: n holds its value.
 */
public class Ifactor {

	public static final Ifactor ONE = new Ifactor(1);

	public BigInteger n;

	public Ifactor(int number) {
		n = BigInteger.valueOf(number);
	}

	private Ifactor(BigInteger number) {
		n = number;
	}

	public Ifactor multiply(Ifactor other) {
		return new Ifactor(n.multiply(other.n));
	}
}
