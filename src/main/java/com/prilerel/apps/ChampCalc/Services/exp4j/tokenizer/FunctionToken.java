/*
 * Wraps a built-in Function so that ShuntingYard can hold it on the stack until its argument's ')'
 * releases it.
 */
package com.prilerel.apps.ChampCalc.Services.exp4j.tokenizer;

import com.prilerel.apps.ChampCalc.Services.exp4j.function.Function;

/**
 * Function token.
 */
public class FunctionToken extends Token {

	private final Function function;

	FunctionToken(Function function) {
		super(TOKEN_FUNCTION);
		this.function = function;
	}

	public Function getFunction() {
		return function;
	}
}
