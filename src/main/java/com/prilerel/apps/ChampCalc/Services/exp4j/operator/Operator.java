package com.prilerel.apps.ChampCalc.Services.exp4j.operator;

import com.prilerel.apps.ChampCalc.Math.Core.BigComplex;

/**
 * An operator of the evaluator. The symbol is one of the app's expression characters, so no
 * character set is enforced here; Operators holds the table.
 */
public abstract class Operator {

	protected final String symbol;
	protected final int numOperands;
	protected final boolean leftAssociative;
	protected final int precedence;

	/**
	 * One operand with leftAssociative set is a postfix operator (percent, factorial, angle
	 * conversions); one operand without it is the prefix unary minus.
	 */
	public Operator(String symbol, int numberOfOperands, boolean leftAssociative, int precedence) {
		this.symbol = symbol;
		this.numOperands = numberOfOperands;
		this.leftAssociative = leftAssociative;
		this.precedence = precedence;
	}

	public String getSymbol() {
		return symbol;
	}

	public int getNumOperands() {
		return numOperands;
	}

	public boolean isLeftAssociative() {
		return leftAssociative;
	}

	public int getPrecedence() {
		return precedence;
	}

	public abstract BigComplex apply(BigComplex... args);
}
