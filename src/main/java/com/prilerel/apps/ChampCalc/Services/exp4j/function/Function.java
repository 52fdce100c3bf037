/*
 * Base of every evaluator function: a name and a fixed argument count. Expression uses the count
 * to validate and to pop that many values before calling apply.
 */
package com.prilerel.apps.ChampCalc.Services.exp4j.function;

import com.prilerel.apps.ChampCalc.Math.Core.BigComplex;

/**
 * A function of the evaluator; Functions holds the table.
 */
public abstract class Function {

	protected final String name;
	protected final int numArguments;

	public Function(String name, int numArguments) {
		this.name = name;
		this.numArguments = numArguments;
	}

	public String getName() {
		return name;
	}

	public int getNumArguments() {
		return numArguments;
	}

	/**
	 * args arrive in source order, with args[0] leftmost.
	 */
	public abstract BigComplex apply(BigComplex... args);
}
