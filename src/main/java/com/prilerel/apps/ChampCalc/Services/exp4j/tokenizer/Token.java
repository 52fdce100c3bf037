package com.prilerel.apps.ChampCalc.Services.exp4j.tokenizer;

/**
 * Base of all tokens; the type is one of the TOKEN_ constants.
 */
public abstract class Token {

	public static final int TOKEN_NUMBER = 1;
	public static final int TOKEN_OPERATOR = 2;
	public static final int TOKEN_FUNCTION = 3;
	public static final int TOKEN_PARENTHESES_OPEN = 4;
	public static final int TOKEN_PARENTHESES_CLOSE = 5;
	public static final int TOKEN_VARIABLE = 6;
	public static final int TOKEN_SEPARATOR = 7;

	private final int type;

	Token(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}
}
