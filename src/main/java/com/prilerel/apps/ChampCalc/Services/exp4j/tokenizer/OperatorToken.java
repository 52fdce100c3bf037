/*
 * Wraps an Operator, whose operand count, associativity and precedence Tokenizer and ShuntingYard
 * read through getOperator.
 */
package com.prilerel.apps.ChampCalc.Services.exp4j.tokenizer;

import com.prilerel.apps.ChampCalc.Services.exp4j.operator.Operator;

/**
 * Operator token.
 */
public class OperatorToken extends Token {

	private final Operator operator;

	OperatorToken(Operator op) {
		super(TOKEN_OPERATOR);
		this.operator = op;
	}

	public Operator getOperator() {
		return operator;
	}
}
