package com.prilerel.apps.ChampCalc.Services.exp4j.tokenizer;

/**
 * Variable token; the name includes the leading '_'.
 */
public class VariableToken extends Token {

	private final String name;

	VariableToken(String name) {
		super(TOKEN_VARIABLE);
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
