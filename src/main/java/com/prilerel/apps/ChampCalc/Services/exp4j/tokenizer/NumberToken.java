/*
 * Numeric token holding a BigComplex value, built either directly or by parsing a slice of the
 * expression characters.
 */
package com.prilerel.apps.ChampCalc.Services.exp4j.tokenizer;

import com.prilerel.apps.ChampCalc.Math.Core.BigComplex;

/**
 * Represents a numeric token.
 */
public final class NumberToken extends Token
{

	private final BigComplex	value;

	public NumberToken(BigComplex value) {
		
		super(TOKEN_NUMBER);
		this.value=value;		
	}
	
	NumberToken(char[] expression, int offset, int len) {
		// Parses the len characters starting at offset as number text.
		this(new BigComplex(String.valueOf(expression, offset, len)));
	}

	/**
	 * @return the value
	 */
	public BigComplex getValue()
	{
		return this.value;
	}
}
