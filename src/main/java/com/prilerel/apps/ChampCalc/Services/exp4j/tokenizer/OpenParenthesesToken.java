/*
 * Marker token for an opening parenthesis, carrying only its type constant.
 */
package com.prilerel.apps.ChampCalc.Services.exp4j.tokenizer;

/**
 * Open parentheses token.
 */
class OpenParenthesesToken extends Token
{

	OpenParenthesesToken()
	{
		super(TOKEN_PARENTHESES_OPEN);
	}
}
