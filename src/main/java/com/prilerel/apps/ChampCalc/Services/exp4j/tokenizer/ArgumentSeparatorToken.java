/*
 * Marker token for the argument separator, carrying only its TOKEN_SEPARATOR type.
 */
package com.prilerel.apps.ChampCalc.Services.exp4j.tokenizer;

/**
 * Argument separator token.
 */
class ArgumentSeparatorToken extends Token
{

	ArgumentSeparatorToken()
	{
		super(TOKEN_SEPARATOR);
	}
}
