package com.prilerel.apps.ChampCalc.Services.exp4j.tokenizer;

import com.prilerel.apps.ChampCalc.Math.BigNBase.BaseTypes;
import com.prilerel.apps.ChampCalc.Math.Core.BigComplex;
import com.prilerel.apps.ChampCalc.Preferences.PreferencesKeeper;
import com.prilerel.apps.ChampCalc.Services.exp4j.function.Function;
import com.prilerel.apps.ChampCalc.Services.exp4j.function.Functions;
import com.prilerel.apps.ChampCalc.Services.exp4j.operator.Operator;
import com.prilerel.apps.ChampCalc.Services.exp4j.operator.Operators;

import java.util.Set;

/**
 * Splits an expression string (EquationHandler.getEquationString output) into tokens. Operators
 * are the app's single symbol characters, functions are names always followed by '(', and
 * variables start with '_' and take the longest declared name that matches. A '*' is inserted
 * between a number, variable, ')' or postfix operator and a following number, variable, function
 * or '('.
 */
public class Tokenizer {

	private final String expression;
	private final Set<String> variableNames;
	private int pos = 0;
	private Token lastToken = null;
	private Token pendingToken = null;

	public Tokenizer(String expression, Set<String> variableNames) {
		this.expression = expression;
		this.variableNames = variableNames;
	}

	public boolean hasNext() {
		return pendingToken != null || pos < expression.length();
	}

	public Token nextToken() {
		Token token = pendingToken != null ? pendingToken : parseToken();
		pendingToken = null;
		if (lastToken != null && endsOperand(lastToken) && startsOperand(token)) {
			// Implicit multiplication: the parsed token is kept for the next call.
			pendingToken = token;
			token = new OperatorToken(Operators.getBuiltinOperator('*', 2));
		}
		return lastToken = token;
	}

	private static boolean endsOperand(Token token) {
		if (token.getType() == Token.TOKEN_OPERATOR) {
			final Operator op = ((OperatorToken) token).getOperator();
			return op.getNumOperands() == 1 && op.isLeftAssociative();
		}
		return token.getType() == Token.TOKEN_NUMBER || token.getType() == Token.TOKEN_VARIABLE
				|| token.getType() == Token.TOKEN_PARENTHESES_CLOSE;
	}

	private static boolean startsOperand(Token token) {
		return token.getType() == Token.TOKEN_NUMBER || token.getType() == Token.TOKEN_VARIABLE
				|| token.getType() == Token.TOKEN_FUNCTION || token.getType() == Token.TOKEN_PARENTHESES_OPEN;
	}

	private Token parseToken() {
		final char ch = expression.charAt(pos);
		final boolean dec = PreferencesKeeper.baseType == BaseTypes.DEC;
		if (isDigit(ch) || (dec && ch == '.')) {
			return parseNumber(dec);
		}
		if (ch == '_') {
			return parseVariable();
		}
		if (ch == '(') {
			pos++;
			return new OpenParenthesesToken();
		}
		if (ch == ')') {
			pos++;
			return new CloseParenthesesToken();
		}
		final Operator op = Operators.getBuiltinOperator(ch, (lastToken == null || lastToken.getType() == Token.TOKEN_OPERATOR
				|| lastToken.getType() == Token.TOKEN_PARENTHESES_OPEN) ? 1 : 2);
		if (op != null) {
			pos++;
			return new OperatorToken(op);
		}
		// Function names are tried before hex digits, since "ceil" and "floor" start with them.
		final int len = functionLength(pos);
		if (len > 0) {
			final Function function = Functions.getBuiltinFunction(expression.substring(pos, pos + len));
			pos += len;
			return new FunctionToken(function);
		}
		if (!dec && ch >= 'a' && ch <= 'f') {
			return parseNumber(false);
		}
		throw new IllegalArgumentException("Unable to parse character '" + ch + "' at position " + pos);
	}

	/**
	 * Length of the longest function name starting at offset, or 0 when none does.
	 */
	private int functionLength(int offset) {
		int len = 0;
		while (offset + len < expression.length() && Character.isLetterOrDigit(expression.charAt(offset + len))) {
			len++;
		}
		while (len > 0 && Functions.getBuiltinFunction(expression.substring(offset, offset + len)) == null) {
			len--;
		}
		return len;
	}

	/**
	 * DEC numbers hold digits, '.', the repetition marks '{' '}', the DMS marks and an exponent
	 * "E", "E-" or "E\u00B2" (read as "E"). Other bases hold digits and a to f.
	 */
	private Token parseNumber(boolean dec) {
		final int offset = pos;
		if (dec) {
			while (pos < expression.length() && (isDigit(expression.charAt(pos)) || ".{}\u0176'\"".indexOf(expression.charAt(pos)) >= 0)) {
				pos++;
			}
			if (pos < expression.length() && expression.charAt(pos) == 'E') {
				pos++;
				if (pos < expression.length() && (expression.charAt(pos) == '-' || expression.charAt(pos) == '\u00B2')) {
					pos++;
				}
				while (pos < expression.length() && isDigit(expression.charAt(pos))) {
					pos++;
				}
			}
		} else {
			while (pos < expression.length() && (isDigit(expression.charAt(pos))
					|| (expression.charAt(pos) >= 'a' && expression.charAt(pos) <= 'f')) && functionLength(pos) == 0) {
				pos++;
			}
		}
		return new NumberToken(new BigComplex(expression.substring(offset, pos).replace("E\u00B2", "E")));
	}

	/**
	 * Takes the longest declared name, so "_a2" is one variable when "_a2" is declared and "_a"
	 * followed by 2 otherwise.
	 */
	private Token parseVariable() {
		String name = null;
		for (String variableName : variableNames) {
			if (expression.startsWith(variableName, pos) && (name == null || variableName.length() > name.length())) {
				name = variableName;
			}
		}
		if (name == null) {
			throw new IllegalArgumentException("Unknown variable at position " + pos);
		}
		pos += name.length();
		return new VariableToken(name);
	}

	private static boolean isDigit(char ch) {
		return ch >= '0' && ch <= '9';
	}
}
