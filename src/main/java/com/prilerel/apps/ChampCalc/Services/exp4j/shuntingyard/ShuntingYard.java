/*
 * Converts an infix expression into an array of tokens in evaluation order. Tokens come from
 * Tokenizer, which already inserts implicit '*'. Numbers and variables go straight to the output.
 * Functions, '(' and operators wait on one stack until precedence, associativity or a ')' releases
 * them. Unbalanced parentheses throw IllegalArgumentException.
 */
package com.prilerel.apps.ChampCalc.Services.exp4j.shuntingyard;

import com.prilerel.apps.ChampCalc.Services.exp4j.operator.Operator;
import com.prilerel.apps.ChampCalc.Services.exp4j.tokenizer.OperatorToken;
import com.prilerel.apps.ChampCalc.Services.exp4j.tokenizer.Token;
import com.prilerel.apps.ChampCalc.Services.exp4j.tokenizer.Tokenizer;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.Stack;

/**
 * Converts an expression to reverse Polish notation with Dijkstra's shunting-yard algorithm.
 */
public class ShuntingYard {

	/**
	 * For example, "sin(2)" yields 2 then sin: sin and '(' wait on the stack, and the ')' releases
	 * both.
	 */
	public static Token[] convertToRPN(final String expression, final Set<String> variableNames) {
		final Stack<Token> stack = new Stack<>();
		final List<Token> output = new ArrayList<>();

		final Tokenizer tokenizer = new Tokenizer(expression, variableNames);
		while (tokenizer.hasNext()) {
			final Token token = tokenizer.nextToken();
			switch (token.getType()) {
				case Token.TOKEN_NUMBER:
				case Token.TOKEN_VARIABLE:
					output.add(token);
					break;
				case Token.TOKEN_FUNCTION:
				case Token.TOKEN_PARENTHESES_OPEN:
					stack.push(token);
					break;
				case Token.TOKEN_OPERATOR:
					final Operator o1 = ((OperatorToken) token).getOperator();
					// Only operator tokens are popped here, so a waiting '(' or function stops the
					// loop and keeps its group intact.
					while (!stack.empty() && stack.peek().getType() == Token.TOKEN_OPERATOR) {
						final Operator o2 = ((OperatorToken) stack.peek()).getOperator();
						// A one-operand operator never takes a pending binary operator's place, so
						// 2^±3 keeps the sign on 3 and 2*3J converts only 3.
						if (o1.getNumOperands() == 1 && o2.getNumOperands() == 2) {
							break;
						} else if ((o1.isLeftAssociative() && o1.getPrecedence() <= o2.getPrecedence())
								|| (o1.getPrecedence() < o2.getPrecedence())) {
							output.add(stack.pop());
						} else {
							break;
						}
					}
					stack.push(token);
					break;
				case Token.TOKEN_PARENTHESES_CLOSE:
					while (!stack.empty() && stack.peek().getType() != Token.TOKEN_PARENTHESES_OPEN) {
						output.add(stack.pop());
					}
					// No '(' was found below, so this ')' has no opener.
					if (stack.empty()) {
						throw new IllegalArgumentException("Mismatched parentheses detected. Please check the expression");
					}
					// Drops the '(': parentheses never reach the output.
					stack.pop();
					// A function pushed just before this '(' owns the group and follows its
					// argument.
					if (!stack.empty() && stack.peek().getType() == Token.TOKEN_FUNCTION) {
						output.add(stack.pop());
					}
					break;
				default:
					throw new IllegalArgumentException("Unknown Token type encountered. This should not happen");
			}
		}
		// Leftover operators leave in reverse push order; a leftover '(' was never closed.
		while (!stack.empty()) {
			final Token token = stack.pop();
			if (token.getType() == Token.TOKEN_PARENTHESES_OPEN) {
				throw new IllegalArgumentException("Mismatched parentheses detected. Please check the expression");
			}
			output.add(token);
		}
		return output.toArray(new Token[output.size()]);
	}
}
