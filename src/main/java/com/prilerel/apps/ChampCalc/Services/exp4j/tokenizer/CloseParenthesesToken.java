/*
 * Marker token for a closing parenthesis, carrying only its type constant.
 */
package com.prilerel.apps.ChampCalc.Services.exp4j.tokenizer;

/**
 * Close parentheses token.
 */
class CloseParenthesesToken extends Token
{

	CloseParenthesesToken()
	{
		super(TOKEN_PARENTHESES_CLOSE);
	}
}
