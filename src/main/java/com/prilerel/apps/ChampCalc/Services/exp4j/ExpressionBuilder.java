package com.prilerel.apps.ChampCalc.Services.exp4j;

import com.prilerel.apps.ChampCalc.Services.exp4j.shuntingyard.ShuntingYard;

import java.util.HashSet;
import java.util.Set;

/**
 * Builds an Expression from an expression string; only declared variable names are recognised.
 */
public class ExpressionBuilder {

	private final String expression;
	private final Set<String> variableNames = new HashSet<>();

	public ExpressionBuilder(String expression) {
		if (expression == null || expression.length() == 0) {
			throw new IllegalArgumentException("Expression can not be empty");
		}
		this.expression = expression;
	}

	/**
	 * The names are copied, so the caller may reuse its set.
	 */
	public ExpressionBuilder variables(Set<String> variableNames) {
		this.variableNames.addAll(variableNames);
		return this;
	}

	/**
	 * Throws IllegalArgumentException on an unknown character or variable or mismatched
	 * parentheses, and ArithmeticException when a number cannot be parsed.
	 */
	public Expression build() {
		return new Expression(ShuntingYard.convertToRPN(expression, variableNames));
	}
}
