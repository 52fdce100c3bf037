/*
 * These are the output styles for BigComplex.toString; formatted_number adds spaces around the
 * imaginary sign.
 */
package com.prilerel.apps.ChampCalc.Math.Core;

public enum DecimalFormatType {
	native_number, formatted_number
}
