/*
 * Evaluates a token array that is already in reverse Polish order, as ExpressionBuilder gets it
 * from ShuntingYard. A caller may merge in variable values with setVariables and check the token
 * shape with validate before calling evaluate. evaluate walks the tokens once: it pushes numbers
 * and variable values, and replaces operands with each operator's or function's result. It also
 * leaves firstFunc describing the last operation it applied. validate only counts how deep the
 * stack would be and computes no values.
 */
package com.prilerel.apps.ChampCalc.Services.exp4j;

import com.prilerel.apps.ChampCalc.Handlers.AsyncResultTask;
import com.prilerel.apps.ChampCalc.Math.Core.BigComplex;
import com.prilerel.apps.ChampCalc.Services.exp4j.function.Function;
import com.prilerel.apps.ChampCalc.Services.exp4j.operator.Operator;
import com.prilerel.apps.ChampCalc.Services.exp4j.tokenizer.FunctionToken;
import com.prilerel.apps.ChampCalc.Services.exp4j.tokenizer.NumberToken;
import com.prilerel.apps.ChampCalc.Services.exp4j.tokenizer.OperatorToken;
import com.prilerel.apps.ChampCalc.Services.exp4j.tokenizer.Token;
import com.prilerel.apps.ChampCalc.Services.exp4j.tokenizer.VariableToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An expression in reverse Polish notation, evaluated on a BigComplex stack.
 */
public class Expression {

	/**
	 * In reverse Polish order; never changed after construction.
	 */
	private final Token[] tokens;
	/**
	 * Filled by setVariables. A repeated name takes the newest value, and a name never set stays
	 * absent, so evaluate throws when it reaches it.
	 */
	private final Map<String, BigComplex> variables = new HashMap<>();

	/**
	 * The last operator or function applied by evaluate, so it describes the whole expression;
	 * null when the expression is a single number or variable.
	 */
	public FirstFunc firstFunc = null;

	Expression(final Token[] tokens) {
		this.tokens = tokens;
	}

	public Expression setVariables(Map<String, BigComplex> variables) {
		this.variables.putAll(variables);
		return this;
	}

	/**
	 * Counts operands through the tokens; with checkVariablesSet every variable must have a value.
	 */
	public ValidationResult validate(boolean checkVariablesSet) {
		final List<String> errors = new ArrayList<>(0);
		if (checkVariablesSet) {
			for (final Token token : tokens) {
				if (token.getType() == Token.TOKEN_VARIABLE && !variables.containsKey(((VariableToken) token).getName())) {
					errors.add("The variable '" + ((VariableToken) token).getName() + "' has not been set");
				}
			}
		}
		// count is how many values the stack would hold at this point. Example: for 2 3 + it goes
		// 1, 2, then 1, leaving exactly one result.
		int count = 0;
		for (final Token token : tokens) {
			switch (token.getType()) {
				case Token.TOKEN_NUMBER:
				case Token.TOKEN_VARIABLE:
					count++;
					break;
				case Token.TOKEN_FUNCTION:
					final Function function = ((FunctionToken) token).getFunction();
					if (function.getNumArguments() > count) {
						errors.add("Not enough arguments for '" + function.getName() + "'");
					}
					// A function pops its arguments and pushes one result. A three-argument
					// function at count 3 leaves 1, and a zero-argument function raises count by
					// one.
					count -= function.getNumArguments() - 1;
					break;
				case Token.TOKEN_OPERATOR:
					// A one-operand operator replaces its operand in place, so count is unchanged.
					if (((OperatorToken) token).getOperator().getNumOperands() == 2) {
						count--;
					}
					break;
			}
			// Checked after every token, so a stack that runs empty midway stops validation at
			// once with the errors found so far.
			if (count < 1) {
				errors.add("Too many operators");
				return new ValidationResult(errors);
			}
		}
		// Any count other than exactly one means operands were left over.
		if (count != 1) {
			errors.add("Too many operands");
		}
		return new ValidationResult(errors);
	}

	/**
	 * Returns null when the task was cancelled. A one-operand operator is applied with a second
	 * argument, which only percent reads: when the next token is '+' or '-' it is that operation's
	 * left operand (200+10% = 220), otherwise null (50% = 0.5).
	 */
	public BigComplex evaluate(AsyncResultTask task) {
		final ArrayStack output = new ArrayStack();
		firstFunc = null;
		for (int i = 0; i < tokens.length; i++) {
			// Cancellation is polled before each token; a null task is never checked.
			if (task != null && task.isCancelled()) {
				return null;
			}
			final Token token = tokens[i];
			switch (token.getType()) {
				case Token.TOKEN_NUMBER:
					output.push(((NumberToken) token).getValue());
					break;
				case Token.TOKEN_VARIABLE:
					final String name = ((VariableToken) token).getName();
					final BigComplex value = variables.get(name);
					if (value == null) {
						throw new IllegalArgumentException("No value has been set for the setVariable '" + name + "'.");
					}
					output.push(value);
					break;
				case Token.TOKEN_OPERATOR:
					final Operator operator = ((OperatorToken) token).getOperator();
					if (output.size() < operator.getNumOperands()) {
						throw new IllegalArgumentException("Invalid number of operands available for '" + operator.getSymbol() + "' operator");
					}
					// The top of the stack is the right operand, because reverse Polish order
					// pushes operands left to right.
					final BigComplex right = output.pop();
					final BigComplex left;
					if (operator.getNumOperands() == 2) {
						left = output.pop();
						firstFunc = new FirstFunc(operator.getSymbol(), right, left);
						output.push(operator.apply(left, right));
					} else {
						// left is peeked, not popped, so it stays on the stack as the operand of
						// the following operator. At the last token, or when the stack is empty
						// after the pop, it is null.
						left = i + 1 < tokens.length && !output.isEmpty() && isAddOrSubtract(tokens[i + 1]) ? output.peek() : null;
						firstFunc = new FirstFunc(operator.getSymbol(), right, null);
						output.push(operator.apply(right, left));
					}
					break;
				case Token.TOKEN_FUNCTION:
					final Function function = ((FunctionToken) token).getFunction();
					if (output.size() < function.getNumArguments()) {
						throw new IllegalArgumentException("Invalid number of arguments available for '" + function.getName() + "' function");
					}
					final BigComplex[] args = new BigComplex[function.getNumArguments()];
					// Popping into the last index first fills args in source order, so args[0] is
					// the leftmost argument.
					for (int j = function.getNumArguments() - 1; j >= 0; j--) {
						args[j] = output.pop();
					}
					firstFunc = new FirstFunc(function.getName(), args[0], null);
					output.push(function.apply(args));
					break;
			}
		}
		// More than one value left means some tokens were never consumed by an operator or
		// function.
		if (output.size() > 1) {
			throw new IllegalArgumentException("Invalid number of items on the output queue. Might be caused by an invalid number of arguments for a function.");
		}
		return output.pop();
	}

	/**
	 * True only for an operator token whose symbol equals one of the two strings compared here.
	 */
	private static boolean isAddOrSubtract(Token token) {
		return token.getType() == Token.TOKEN_OPERATOR && ("\u00B2".equals(((OperatorToken) token).getOperator().getSymbol())
				|| "\u00E2".equals(((OperatorToken) token).getOperator().getSymbol()));
	}
}
