/*
 * Converts calculator text between several encodings and decorates the equation shown on screen. A
 * static table, built once when the class loads, maps each button ID to a CharData. Each CharData
 * ties one display char to its expression text, item type, supported number bases and clipboard
 * word, and every lookup below scans that table. Text comes from button presses or pasted
 * clipboard text and becomes a display string of these single chars. It leaves for the evaluator
 * through getEquationString, or goes back to the clipboard through the displayExpression and
 * displayResult methods. Many methods also read global settings from PreferencesKeeper, such as
 * the number base, the separators and the preferred division sign, so their output changes when
 * those settings change.
 */
package com.prilerel.apps.ChampCalc.Handlers;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;

import com.prilerel.apps.ChampCalc.Fragments.CustomEditText;
import com.prilerel.apps.ChampCalc.Fragments.FontColorSpan;
import com.prilerel.apps.ChampCalc.Math.BigNBase.BaseTypes;
import com.prilerel.apps.ChampCalc.Math.Core.Vinculum;
import com.prilerel.apps.ChampCalc.Models.CharData;
import com.prilerel.apps.ChampCalc.Models.ItemTypes;
import com.prilerel.apps.ChampCalc.Models.SpecialCharacters;
import com.prilerel.apps.ChampCalc.Preferences.PreferencesKeeper;
import com.prilerel.apps.ChampCalc.Services.Buttons.ButtonIDs;
import com.prilerel.apps.ChampCalc.Services.ExpressionFix.EquationFix;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Every member is static, so the class is used through its methods without creating instances.
 */
public class EquationHandler 
{
	/**
	 * Keyed by ButtonIDs constants; filled by CreateCharDataMap during class initialisation and
	 * only read afterwards by the lookup methods.
	 */
	private static Map<Integer, CharData> charDataMap = null; 
	
	static
	{
		// Runs once when the class is first used; if the map builder throws, class initialisation
		// fails and no method here can be called.
		CreateCharDataMap();
	}
	private static void CreateCharDataMap()
	{
		//here we map all relevant calculator chars
		
		charDataMap = new HashMap<>();
		
		// Digits 0 to 9 apply in every base while A to F below are limited to hexadecimal;
		// clipboardToDisplayExpression passes PreferencesKeeper.baseType to isSupportedByBase when
		// choosing which entries it may match.
		charDataMap.put(ButtonIDs.NUMBERS_0, new CharData( "0", '0', ItemTypes.Numbers, CharData.SupportedBase.all, true, null));
		charDataMap.put(ButtonIDs.NUMBERS_1, new CharData( "1", '1', ItemTypes.Numbers, CharData.SupportedBase.all, true, null));
		charDataMap.put(ButtonIDs.NUMBERS_2, new CharData( "2", '2', ItemTypes.Numbers, CharData.SupportedBase.all, true, null));
		charDataMap.put(ButtonIDs.NUMBERS_3, new CharData( "3", '3', ItemTypes.Numbers, CharData.SupportedBase.all, true, null));
		charDataMap.put(ButtonIDs.NUMBERS_4, new CharData( "4", '4', ItemTypes.Numbers, CharData.SupportedBase.all, true, null));
		charDataMap.put(ButtonIDs.NUMBERS_5, new CharData( "5", '5', ItemTypes.Numbers, CharData.SupportedBase.all, true, null));
		charDataMap.put(ButtonIDs.NUMBERS_6, new CharData( "6", '6', ItemTypes.Numbers, CharData.SupportedBase.all, true, null));
		charDataMap.put(ButtonIDs.NUMBERS_7, new CharData( "7", '7', ItemTypes.Numbers, CharData.SupportedBase.all, true, null));
		charDataMap.put(ButtonIDs.NUMBERS_8, new CharData( "8", '8', ItemTypes.Numbers, CharData.SupportedBase.all, true, null));
		charDataMap.put(ButtonIDs.NUMBERS_9, new CharData( "9", '9', ItemTypes.Numbers, CharData.SupportedBase.all, true, null));
		charDataMap.put(ButtonIDs.NUMBERS_A, new CharData( "a", 'A', ItemTypes.Numbers, CharData.SupportedBase.hexadecimal, true, null));
		charDataMap.put(ButtonIDs.NUMBERS_B, new CharData( "b", 'B', ItemTypes.Numbers, CharData.SupportedBase.hexadecimal, true, null));
		charDataMap.put(ButtonIDs.NUMBERS_C, new CharData( "c", 'C', ItemTypes.Numbers, CharData.SupportedBase.hexadecimal, true, null));
		charDataMap.put(ButtonIDs.NUMBERS_D, new CharData( "d", 'D', ItemTypes.Numbers, CharData.SupportedBase.hexadecimal, true, null));
		charDataMap.put(ButtonIDs.NUMBERS_E, new CharData( "e", 'E', ItemTypes.Numbers, CharData.SupportedBase.hexadecimal, true, null));
		charDataMap.put(ButtonIDs.NUMBERS_F, new CharData( "f", 'F', ItemTypes.Numbers, CharData.SupportedBase.hexadecimal, true, null));
		
		// The vinculum brackets are stored under their own display chars; toDisplayString turns
		// '{' and '}' from expression text into these, and isPartOfNumber treats both forms as
		// part of a number.
		charDataMap.put(ButtonIDs.NUMBERS_VINCULUM_LEFT, new CharData("{", '\u0554', ItemTypes.Numbers, CharData.SupportedBase.decimal, true,"{"));
		charDataMap.put(ButtonIDs.NUMBERS_VINCULUM_RIGHT, new CharData("}", '\u0555', ItemTypes.Numbers, CharData.SupportedBase.decimal, true,"}"));

		charDataMap.put(ButtonIDs.GENERAL_DECIMAL_POINT, new CharData( ".", '.', ItemTypes.Numbers, CharData.SupportedBase.decimal, true, null));
		// The exponent marker is displayed as lowercase 'e' but emitted as "E"; toDisplayString
		// folds both cases of the letter to the display 'e'.
		charDataMap.put(ButtonIDs.GENERAL_EXP, new CharData( "E", 'e', ItemTypes.Numbers, CharData.SupportedBase.decimal, true, null));

		// Degree, minute and second marks have the number type, so getSpannableForDisplay colours
		// them in the same span as the adjacent digits.
		charDataMap.put(ButtonIDs.MAIN_DMS_D, new CharData( String.valueOf('\u0176'), '\u0176', ItemTypes.Numbers, CharData.SupportedBase.decimal, true, null));
		charDataMap.put(ButtonIDs.MAIN_DMS_M, new CharData( String.valueOf('\''), '\'', ItemTypes.Numbers, CharData.SupportedBase.decimal, true, null));
		charDataMap.put(ButtonIDs.MAIN_DMS_S, new CharData( String.valueOf('\"'), '\"', ItemTypes.Numbers, CharData.SupportedBase.decimal, true, null));

		charDataMap.put(ButtonIDs.GENERAL_PARENTHES_LEFT, new CharData( "(", '(', ItemTypes.Parentheses, CharData.SupportedBase.all, true, null));
		charDataMap.put(ButtonIDs.GENERAL_PARENTHES_RIGHT, new CharData( ")", ')', ItemTypes.Parentheses, CharData.SupportedBase.all, true, null));

		// Plus, minus, divide and modulo use dedicated display chars instead of their ASCII forms,
		// so ASCII input has to be converted by toDisplayString, getSpannableForDisplay or the
		// clipboard methods before lookup.
		charDataMap.put(ButtonIDs.OPER_PLUS, new CharData( String.valueOf('\u00b2'), '\u00b2', ItemTypes.Operators, CharData.SupportedBase.all, true, "+"));
		charDataMap.put(ButtonIDs.OPER_MINUS, new CharData( String.valueOf('\u00e2'), '\u00e2', ItemTypes.Operators, CharData.SupportedBase.all, true, "-"));
		charDataMap.put(ButtonIDs.OPER_MULTIPLE, new CharData( String.valueOf('*'), '*', ItemTypes.Operators, CharData.SupportedBase.all, true, "*"));
		charDataMap.put(ButtonIDs.OPER_DIVIDE, new CharData( String.valueOf('\u00e1'), '\u00e1', ItemTypes.Operators, CharData.SupportedBase.all, true, "/"));
		charDataMap.put(ButtonIDs.OPER_POWER_XY, new CharData( String.valueOf('^'), '^', ItemTypes.Operators, CharData.SupportedBase.all, true, null));
		charDataMap.put(ButtonIDs.OPER_MODULO, new CharData( String.valueOf('\u00e3'), '\u00e3', ItemTypes.Operators, CharData.SupportedBase.all, true,"mod"));
        charDataMap.put(ButtonIDs.OPER_X_ROOT_Y, new CharData( String.valueOf('\u00e4'), '\u00e4', ItemTypes.Operators, CharData.SupportedBase.all, true,"root"));
        charDataMap.put(ButtonIDs.OPER_NPR, new CharData(String.valueOf('P'), 'P', ItemTypes.Operators, CharData.SupportedBase.all, true,"npr"));
        charDataMap.put(ButtonIDs.OPER_NCR, new CharData(String.valueOf('Q'), 'Q', ItemTypes.Operators, CharData.SupportedBase.all, true,"ncr"));
        // Polar is limited to decimal mode, while the bitwise operators that follow are limited to
        // the non-decimal bases.
        charDataMap.put(ButtonIDs.OPER_POLAR, new CharData(String.valueOf('<'), '<', ItemTypes.Operators, CharData.SupportedBase.decimal, true,"<"));
        charDataMap.put(ButtonIDs.BASES_OPER_AND, new CharData(String.valueOf('\u0196'), '\u0196', ItemTypes.Operators, CharData.SupportedBase.not_decimal, true,"and"));
        charDataMap.put(ButtonIDs.BASES_OPER_OR, new CharData(String.valueOf('\u0197'), '\u0197', ItemTypes.Operators, CharData.SupportedBase.not_decimal, true,"or"));
        charDataMap.put(ButtonIDs.BASES_OPER_XOR, new CharData(String.valueOf('\u0198'), '\u0198', ItemTypes.Operators, CharData.SupportedBase.not_decimal, true,"xor"));
        charDataMap.put(ButtonIDs.BASES_OPER_NAND, new CharData(String.valueOf('\u019a'), '\u019a', ItemTypes.Operators, CharData.SupportedBase.not_decimal, true,"nand"));
        charDataMap.put(ButtonIDs.BASES_OPER_NOR, new CharData(String.valueOf('\u019b'), '\u019b', ItemTypes.Operators, CharData.SupportedBase.not_decimal, true,"nor"));
        charDataMap.put(ButtonIDs.BASES_OPER_SHLN, new CharData(String.valueOf('\u019e'), '\u019e', ItemTypes.Operators, CharData.SupportedBase.not_decimal, true,"shln"));
        charDataMap.put(ButtonIDs.BASES_OPER_USHRN, new CharData(String.valueOf('\u01a0'), '\u01a0', ItemTypes.Operators, CharData.SupportedBase.not_decimal, true,"ushrn"));
        charDataMap.put(ButtonIDs.BASES_OPER_SHRN, new CharData(String.valueOf('\u019f'), '\u019f', ItemTypes.Operators, CharData.SupportedBase.not_decimal, true,"shrn"));
        charDataMap.put(ButtonIDs.BASES_OPER_ROLN, new CharData(String.valueOf('\u01a5'), '\u01a5', ItemTypes.Operators, CharData.SupportedBase.not_decimal, true,"roln"));
        charDataMap.put(ButtonIDs.BASES_OPER_RORN, new CharData(String.valueOf('\u01a6'), '\u01a6', ItemTypes.Operators, CharData.SupportedBase.not_decimal, true,"rorn"));
        charDataMap.put(ButtonIDs.BASES_OPER_XNOR, new CharData(String.valueOf('\u01a7'), '\u01a7', ItemTypes.Operators, CharData.SupportedBase.not_decimal, true,"xnor"));

		// Squared and cubed are emitted as "^(2)" and "^(3)"; getEquationString rewrites those
		// literal exponents in binary mode.
		charDataMap.put(ButtonIDs.POSTFIX_OPER_POWER_X2, new CharData("^(2)", '\u00b5', ItemTypes.PostfixOperators, CharData.SupportedBase.all, true,"^2"));
		charDataMap.put(ButtonIDs.POSTFIX_OPER_POWER_MINUS1, new CharData( "^(\u00b11)", '\u0191', ItemTypes.PostfixOperators, CharData.SupportedBase.decimal, true,"^-1"));
		charDataMap.put(ButtonIDs.POSTFIX_OPER_PERCENT, new CharData( String.valueOf('\u00b9'), '\u00b9', ItemTypes.PostfixOperators, CharData.SupportedBase.decimal, true,"%"));
		charDataMap.put(ButtonIDs.POSTFIX_OPER_FACTORIAL, new CharData( String.valueOf('\u00b6'), '\u00b6', ItemTypes.PostfixOperators, CharData.SupportedBase.all, true,"!"));
        charDataMap.put(ButtonIDs.POSTFIX_DEG, new CharData( String.valueOf('J'), 'J', ItemTypes.PostfixOperators, CharData.SupportedBase.decimal, true,"deg"));
        charDataMap.put(ButtonIDs.POSTFIX_RAD, new CharData( String.valueOf('K'), 'K', ItemTypes.PostfixOperators, CharData.SupportedBase.decimal, true,"rad"));
        charDataMap.put(ButtonIDs.POSTFIX_GRAD, new CharData( String.valueOf('L'), 'L', ItemTypes.PostfixOperators, CharData.SupportedBase.decimal, true,"grad"));
        charDataMap.put(ButtonIDs.POSTFIX_OPER_POWER_X3, new CharData( "^(3)", 'O', ItemTypes.PostfixOperators, CharData.SupportedBase.all, true,"^3"));

		// The unary minus has a display char separate from the binary minus; toDisplayString
		// chooses between them by position, and getNumberAtPos treats only the unary one as part
		// of a number.
		charDataMap.put(ButtonIDs.UNARY_MINUS, new CharData( String.valueOf('\u00b1'), '\u00b1', ItemTypes.PrefixOperators, CharData.SupportedBase.all, true, null));
		charDataMap.put(ButtonIDs.OPER_SQUARE_ROOT, new CharData( "sqrt", 'k', ItemTypes.Functions, CharData.SupportedBase.all, true,"sqr"));

		charDataMap.put(ButtonIDs.FUNC_SIN, new CharData( "sin", 'o', ItemTypes.Functions, CharData.SupportedBase.decimal, true, null));
		charDataMap.put(ButtonIDs.FUNC_COS, new CharData( "cos", 'p', ItemTypes.Functions, CharData.SupportedBase.decimal, true, null));
		charDataMap.put(ButtonIDs.FUNC_TAN, new CharData( "tan", 'q', ItemTypes.Functions, CharData.SupportedBase.decimal, true, null));
		charDataMap.put(ButtonIDs.FUNC_LOG, new CharData( "log", 'r', ItemTypes.Functions, CharData.SupportedBase.decimal, true, null));
		charDataMap.put(ButtonIDs.FUNC_LN, new CharData( "ln", 's', ItemTypes.Functions, CharData.SupportedBase.decimal, true, null));
		charDataMap.put(ButtonIDs.FUNC_ABS, new CharData( "slt", 't', ItemTypes.Functions, CharData.SupportedBase.decimal, true, null));
		charDataMap.put(ButtonIDs.FUNC_ASIN, new CharData( "asin", 'v', ItemTypes.Functions, CharData.SupportedBase.decimal, true, null));
		charDataMap.put(ButtonIDs.FUNC_ACOS, new CharData( "acos", 'w', ItemTypes.Functions, CharData.SupportedBase.decimal, true, null));
		charDataMap.put(ButtonIDs.FUNC_ATAN, new CharData( "atan", 'x', ItemTypes.Functions, CharData.SupportedBase.decimal, true, null));
        charDataMap.put(ButtonIDs.FUNC_SINH, new CharData( "sinh", '\u00a2', ItemTypes.Functions, CharData.SupportedBase.decimal, true, null));
        charDataMap.put(ButtonIDs.FUNC_COSH, new CharData( "cosh", '\u00a3', ItemTypes.Functions, CharData.SupportedBase.decimal, true, null));
        charDataMap.put(ButtonIDs.FUNC_TANH, new CharData( "tanh", '\u00a4', ItemTypes.Functions, CharData.SupportedBase.decimal, true, null));
        charDataMap.put(ButtonIDs.FUNC_ASINH, new CharData( "asinh", 'G', ItemTypes.Functions, CharData.SupportedBase.decimal, true, null));
        charDataMap.put(ButtonIDs.FUNC_ACOSH, new CharData( "acosh", 'H', ItemTypes.Functions, CharData.SupportedBase.decimal, true, null));
        charDataMap.put(ButtonIDs.FUNC_ATANH, new CharData( "atanh", 'I', ItemTypes.Functions, CharData.SupportedBase.decimal, true, null));
		charDataMap.put(ButtonIDs.FUNC_SIGN, new CharData( "sign", '\u0190', ItemTypes.Functions, CharData.SupportedBase.all, true,"sgn"));
        charDataMap.put(ButtonIDs.FUNC_SQUARE_ROOT3, new CharData( "rt3", '\u0192', ItemTypes.Functions, CharData.SupportedBase.all));
        charDataMap.put(ButtonIDs.FUNC_CEIL, new CharData( "ceil", 'M', ItemTypes.Functions, CharData.SupportedBase.all,true, null));
        charDataMap.put(ButtonIDs.FUNC_FLOOR, new CharData( "floor", 'N', ItemTypes.Functions, CharData.SupportedBase.all,true, null));
        charDataMap.put(ButtonIDs.FUNC_ARG, new CharData( "arg", 'S', ItemTypes.Functions, CharData.SupportedBase.decimal ,true, null));
        charDataMap.put(ButtonIDs.FUNC_RE, new CharData( "re", 'T', ItemTypes.Functions, CharData.SupportedBase.decimal ,true, null));
        charDataMap.put(ButtonIDs.FUNC_IM, new CharData( "zim", 'U', ItemTypes.Functions, CharData.SupportedBase.decimal ,true,"im"));
        charDataMap.put(ButtonIDs.FUNC_CONJ, new CharData( "conj", 'X', ItemTypes.Functions, CharData.SupportedBase.decimal ,true, null));
        charDataMap.put(ButtonIDs.FUNC_RND, new CharData( "rnd", 'Y', ItemTypes.Functions, CharData.SupportedBase.all ,true, null));
        charDataMap.put(ButtonIDs.FUNC_DEG2RAD, new CharData( String.valueOf('\u00c0'), '\u00c0', ItemTypes.Functions, CharData.SupportedBase.decimal));
        charDataMap.put(ButtonIDs.FUNC_DEG2GRAD, new CharData( String.valueOf('\u00c1'), '\u00c1', ItemTypes.Functions, CharData.SupportedBase.decimal));
        charDataMap.put(ButtonIDs.FUNC_RAD2DEG, new CharData( String.valueOf('\u00c2'), '\u00c2', ItemTypes.Functions, CharData.SupportedBase.decimal));
        charDataMap.put(ButtonIDs.FUNC_RAD2GRAD, new CharData( String.valueOf('\u00c3'), '\u00c3', ItemTypes.Functions, CharData.SupportedBase.decimal));
        charDataMap.put(ButtonIDs.FUNC_GRAD2DEG, new CharData( String.valueOf('\u00c4'), '\u00c4', ItemTypes.Functions, CharData.SupportedBase.decimal));
        charDataMap.put(ButtonIDs.FUNC_GRAD2RAD, new CharData( String.valueOf('\u00c5'), '\u00c5', ItemTypes.Functions, CharData.SupportedBase.decimal));
        charDataMap.put(ButtonIDs.FUNC_SHL, new CharData( "shl", '\u019c', ItemTypes.Functions, CharData.SupportedBase.not_decimal,true, null));
        charDataMap.put(ButtonIDs.FUNC_USHR, new CharData( "ushr", '\u01a1', ItemTypes.Functions, CharData.SupportedBase.not_decimal,true, null));
        charDataMap.put(ButtonIDs.FUNC_SHR, new CharData( "shr", '\u019d', ItemTypes.Functions, CharData.SupportedBase.not_decimal,true, null));
        charDataMap.put(ButtonIDs.FUNC_ROL, new CharData( "rol", '\u01a3', ItemTypes.Functions, CharData.SupportedBase.not_decimal,true, null));
        charDataMap.put(ButtonIDs.FUNC_ROR, new CharData( "ror", '\u01a4', ItemTypes.Functions, CharData.SupportedBase.not_decimal,true, null));
        charDataMap.put(ButtonIDs.BASES_PREFIX_NOT, new CharData( "not", '\u0199', ItemTypes.Functions, CharData.SupportedBase.not_decimal, true,"not"));

        // Constants and variables below use underscore-prefixed expression texts, and their
        // clipboard words, where given, are names such as "pi" or "@x".
        charDataMap.put(ButtonIDs.SIGN_IMAGINARY, new CharData( "_i", '\u00b7', ItemTypes.Constants, CharData.SupportedBase.decimal,true,"i"));
		charDataMap.put(ButtonIDs.CONST_PAI, new CharData( "_pi", 'R', ItemTypes.Constants, CharData.SupportedBase.decimal,true,"pi"));
		charDataMap.put(ButtonIDs.CONST_E, new CharData( "_e", '\u00b8', ItemTypes.Constants, CharData.SupportedBase.decimal,true,"e"));
		charDataMap.put(ButtonIDs.MAIN_ANS, new CharData( "_ANS", '\u00b3', ItemTypes.Constants, CharData.SupportedBase.all,true,"ans"));
        charDataMap.put(ButtonIDs.CONST_MAX, new CharData( "_MAX", '\u01a2', ItemTypes.Constants, CharData.SupportedBase.not_decimal));
        charDataMap.put(ButtonIDs.CONST_BITS, new CharData( "_BIT", '\u01a8', ItemTypes.Constants, CharData.SupportedBase.not_decimal));

		// The second set of variables ends in 2, so "@n" and "@n2" are both clipboard words; this
		// is why clipboardToDisplayExpression tries longer words first.
		charDataMap.put(ButtonIDs.VAR_A, new CharData( "_a", '\u0530', ItemTypes.Variables, CharData.SupportedBase.all,true,"@a"));
		charDataMap.put(ButtonIDs.VAR_B, new CharData( "_b", '\u0531', ItemTypes.Variables, CharData.SupportedBase.all,true,"@b"));
		charDataMap.put(ButtonIDs.VAR_C, new CharData( "_c", '\u0532', ItemTypes.Variables, CharData.SupportedBase.all,true,"@c"));
		charDataMap.put(ButtonIDs.VAR_N, new CharData( "_n", '\u0533', ItemTypes.Variables, CharData.SupportedBase.all,true,"@n"));
		charDataMap.put(ButtonIDs.VAR_X, new CharData( "_x", '\u0534', ItemTypes.Variables, CharData.SupportedBase.all,true,"@x"));
		charDataMap.put(ButtonIDs.VAR_Y, new CharData( "_y", '\u0535', ItemTypes.Variables, CharData.SupportedBase.all,true,"@y"));
		charDataMap.put(ButtonIDs.VAR_Z, new CharData( "_z", '\u0536', ItemTypes.Variables, CharData.SupportedBase.all,true,"@z"));
        charDataMap.put(ButtonIDs.VAR_K, new CharData("_k1", '\u0527', ItemTypes.Variables, CharData.SupportedBase.all,true,"@k1"));
        charDataMap.put(ButtonIDs.VAR_R, new CharData("_r1", '\u0528', ItemTypes.Variables, CharData.SupportedBase.all,true,"@r1"));
        charDataMap.put(ButtonIDs.VAR_M, new CharData("_m1", '\u0529', ItemTypes.Variables, CharData.SupportedBase.all,true,"@m1"));
		charDataMap.put(ButtonIDs.VAR_A2, new CharData( "_a2", '\u0520', ItemTypes.Variables, CharData.SupportedBase.all,true,"@a2"));
		charDataMap.put(ButtonIDs.VAR_B2, new CharData( "_b2", '\u0521', ItemTypes.Variables, CharData.SupportedBase.all,true,"@b2"));
		charDataMap.put(ButtonIDs.VAR_C2, new CharData( "_c2", '\u0522', ItemTypes.Variables, CharData.SupportedBase.all,true,"@c2"));
		charDataMap.put(ButtonIDs.VAR_N2, new CharData( "_n2", '\u0523', ItemTypes.Variables, CharData.SupportedBase.all,true,"@n2"));
		charDataMap.put(ButtonIDs.VAR_X2, new CharData( "_x2", '\u0524', ItemTypes.Variables, CharData.SupportedBase.all,true,"@x2"));
		charDataMap.put(ButtonIDs.VAR_Y2, new CharData( "_y2", '\u0525', ItemTypes.Variables, CharData.SupportedBase.all,true,"@y2"));
		charDataMap.put(ButtonIDs.VAR_Z2, new CharData( "_z2", '\u0526', ItemTypes.Variables, CharData.SupportedBase.all,true,"@z2"));
        charDataMap.put(ButtonIDs.VAR_K2, new CharData("_k2", '\u052a', ItemTypes.Variables, CharData.SupportedBase.all,true,"@k2"));
        charDataMap.put(ButtonIDs.VAR_R2, new CharData("_r2", '\u052b', ItemTypes.Variables, CharData.SupportedBase.all,true,"@r2"));
        charDataMap.put(ButtonIDs.VAR_M2, new CharData("_m2", '\u052c', ItemTypes.Variables, CharData.SupportedBase.all,true,"@m2"));

		// Physical constants are decimal-only and use the shorter constructor form, which passes
		// no clipboard flag or word.
		charDataMap.put(ButtonIDs.CONST_GRAVITATION, new CharData( "_a01", '\u0100', ItemTypes.Constants, CharData.SupportedBase.decimal));
		charDataMap.put(ButtonIDs.CONST_SPEED_OF_LIGHT, new CharData( "_a02", '\u0101', ItemTypes.Constants, CharData.SupportedBase.decimal));
		charDataMap.put(ButtonIDs.CONST_PLANK, new CharData( "_a03", '\u0102', ItemTypes.Constants, CharData.SupportedBase.decimal));
		charDataMap.put(ButtonIDs.CONST_ANGULAR_PLANK, new CharData( "_a04", '\u0103', ItemTypes.Constants, CharData.SupportedBase.decimal));
		charDataMap.put(ButtonIDs.CONST_PLANK_LENGTH, new CharData( "_a05", '\u0104', ItemTypes.Constants, CharData.SupportedBase.decimal));
		charDataMap.put(ButtonIDs.CONST_PLANK_MASS, new CharData( "_a06", '\u0105', ItemTypes.Constants, CharData.SupportedBase.decimal));
		charDataMap.put(ButtonIDs.CONST_PLANK_TIME, new CharData( "_a07", '\u0106', ItemTypes.Constants, CharData.SupportedBase.decimal));
		charDataMap.put(ButtonIDs.CONST_PLANK_TEMP, new CharData( "_a08", '\u0107', ItemTypes.Constants, CharData.SupportedBase.decimal));

		charDataMap.put(ButtonIDs.CONST_CONDUCTANCE_QUANTUM, new CharData( "_b01", '\u0120', ItemTypes.Constants, CharData.SupportedBase.decimal));
		charDataMap.put(ButtonIDs.CONST_ELECTRIC_CONSTANT, new CharData( "_b02", '\u0121', ItemTypes.Constants, CharData.SupportedBase.decimal));
		charDataMap.put(ButtonIDs.CONST_ELEMENTARY_CHARGE, new CharData( "_b03", '\u0122', ItemTypes.Constants, CharData.SupportedBase.decimal));
		charDataMap.put(ButtonIDs.CONST_ELECTROSTATIC, new CharData( "_b04", '\u0123', ItemTypes.Constants, CharData.SupportedBase.decimal));
		charDataMap.put(ButtonIDs.CONST_IMPEDANCE_VACUUM, new CharData( "_b05", '\u0124', ItemTypes.Constants, CharData.SupportedBase.decimal));
		charDataMap.put(ButtonIDs.CONST_MAGNETIC, new CharData( "_b06", '\u0125', ItemTypes.Constants, CharData.SupportedBase.decimal));
		charDataMap.put(ButtonIDs.CONST_MAGNETIC_QUANTUM, new CharData( "_b07", '\u0126', ItemTypes.Constants, CharData.SupportedBase.decimal));
		charDataMap.put(ButtonIDs.CONST_JOSEPHSON, new CharData( "_b08", '\u0127', ItemTypes.Constants, CharData.SupportedBase.decimal));
		charDataMap.put(ButtonIDs.CONST_VON_KLITZING, new CharData( "_b09", '\u0128', ItemTypes.Constants, CharData.SupportedBase.decimal));

        charDataMap.put(ButtonIDs.CONST_BOHR_RADIUS, new CharData( "_c01", '\u0140', ItemTypes.Constants, CharData.SupportedBase.decimal));
		charDataMap.put(ButtonIDs.CONST_BOHR_MAGNETON, new CharData( "_c02", '\u0141', ItemTypes.Constants, CharData.SupportedBase.decimal));
		charDataMap.put(ButtonIDs.CONST_ELECTRON_RADIUS, new CharData( "_c03", '\u0142', ItemTypes.Constants, CharData.SupportedBase.decimal));
		charDataMap.put(ButtonIDs.CONST_MUON_MASS, new CharData( "_c04", '\u0143', ItemTypes.Constants, CharData.SupportedBase.decimal));
		charDataMap.put(ButtonIDs.CONST_DEUTERON_MASS, new CharData( "_c05", '\u0144', ItemTypes.Constants, CharData.SupportedBase.decimal));
		charDataMap.put(ButtonIDs.CONST_NUCLEAR_MAGNETON, new CharData( "_c06", '\u0145', ItemTypes.Constants, CharData.SupportedBase.decimal));
		charDataMap.put(ButtonIDs.CONST_FINE_STRUCTURE, new CharData( "_c07", '\u0146', ItemTypes.Constants, CharData.SupportedBase.decimal));
		charDataMap.put(ButtonIDs.CONST_HARTREE_ENERGY, new CharData( "_c08", '\u0147', ItemTypes.Constants, CharData.SupportedBase.decimal));
		charDataMap.put(ButtonIDs.CONST_PROTON_MASS, new CharData( "_c09", '\u0148', ItemTypes.Constants, CharData.SupportedBase.decimal));
		charDataMap.put(ButtonIDs.CONST_RYDBERG, new CharData( "_c10", '\u0149', ItemTypes.Constants, CharData.SupportedBase.decimal));
		charDataMap.put(ButtonIDs.CONST_THOMSON, new CharData( "_c11", '\u014a', ItemTypes.Constants, CharData.SupportedBase.decimal));
		charDataMap.put(ButtonIDs.CONST_TRITON_MASS, new CharData( "_c12", '\u014b', ItemTypes.Constants, CharData.SupportedBase.decimal));

		charDataMap.put(ButtonIDs.CONST_ATOMIC_MASS, new CharData( "_d01", '\u0170', ItemTypes.Constants, CharData.SupportedBase.decimal));
		charDataMap.put(ButtonIDs.CONST_BOLTZMANN, new CharData( "_d02", '\u0171', ItemTypes.Constants, CharData.SupportedBase.decimal));
		charDataMap.put(ButtonIDs.CONST_FRADAY, new CharData( "_d03", '\u0172', ItemTypes.Constants, CharData.SupportedBase.decimal));
		charDataMap.put(ButtonIDs.CONST_FIRST_RADIATION, new CharData( "_d04", '\u0173', ItemTypes.Constants, CharData.SupportedBase.decimal));
		charDataMap.put(ButtonIDs.CONST_SEC_RADIATION, new CharData( "_d05", '\u0174', ItemTypes.Constants, CharData.SupportedBase.decimal));
		charDataMap.put(ButtonIDs.CONST_MOLAR_GASS, new CharData( "_d06", '\u0175', ItemTypes.Constants, CharData.SupportedBase.decimal));
		charDataMap.put(ButtonIDs.CONST_STEFAN_BOLTZMANN, new CharData( "_d07", '\u0177', ItemTypes.Constants, CharData.SupportedBase.decimal));
		charDataMap.put(ButtonIDs.CONST_WIEN_WAVELENGTH, new CharData( "_d08", '\u0178', ItemTypes.Constants, CharData.SupportedBase.decimal));

		// This display char comes from SpecialCharacters rather than a literal, but it still goes
		// through the duplicate check below.
		charDataMap.put(ButtonIDs.CONST_GRAVITY_ACCELERATION, new CharData( "_e01", SpecialCharacters.CONST_GRAVITY_ACCELERATION, ItemTypes.Constants, CharData.SupportedBase.decimal));

		//validate no duplicate display characters
		for(Map.Entry<Integer,CharData> entryA : charDataMap.entrySet())
		{
			// Every pair is compared in both orders; this quadratic pass runs only once, while the
			// class loads.
			for(Map.Entry<Integer,CharData> entryB : charDataMap.entrySet())
			{
				// Identity comparison skips an entry against itself, since both loops visit the
				// same entry objects.
				if(entryA == entryB)
					continue;
				
				// A shared display char would make getCharDataByDisplay ambiguous, so class
				// initialisation is aborted with a RuntimeException.
				if( entryA.getValue().displayChar() == entryB.getValue().displayChar() )
					throw new RuntimeException("cannot initialize character map. found duplicate value '" + entryA.getValue().displayChar() + "'");
			}
		}
	}
	/**
	 * Maps one display char back to its table entry, or returns null when no entry uses it.
	 */
	public static CharData getCharDataByDisplay(Character ch)
	{
		CharData toReturn = null;

        // A colon is looked up as the division display char and a comma as the decimal point, so
        // either division sign and either decimal separator setting resolve to the same entries.
        if (ch == ':')
            ch = '\u00e1';

        if (ch == ',')
            ch = '.';

		// Linear scan over the map; the first match in HashMap iteration order is returned.
		for(Map.Entry<Integer,CharData> entry : charDataMap.entrySet()) 
		{
			if( entry.getValue().displayChar().equals(ch) )
			{
				toReturn = entry.getValue();
				break;
			}
		} 
		
		return toReturn;
	}
	
	/**
	 * Finds the entry whose clipboard word equals the given text exactly, with case significant,
	 * by a linear scan; returns null when none matches.
	 */
	public static CharData getCharDataByClipboardCommand(String command)
	{
		CharData toReturn = null;

		for(Map.Entry<Integer,CharData> entry : charDataMap.entrySet()) 
		{
			if( entry.getValue().clipboardCommand().equals(command) )
			{
				toReturn = entry.getValue();
				break;
			}
		} 
		
		return toReturn;
	}
	
	/**
	 * An ID with no entry yields null rather than an exception.
	 */
	public static CharData getCharData(int id)
	{
		if(!charDataMap.containsKey(id))
			return null;
		
		return charDataMap.get(id);
	}

	/**
	 * Builds the evaluator's expression text by replacing each display char with its entry's
	 * expression text; when fix is set, the string returned by EquationFix.fixIt is converted
	 * instead of the input.
	 */
	public static String getEquationString(String equation, boolean fix)
	{
		if(fix)
		{
            EquationFix equationFixer = new EquationFix(equation);
            equation = equationFixer.fixIt();
        }

		String newEquation = "";
		for(int i=0 ; i<equation.length() ; i++)
		{
			//get CharData
			CharData cha = getCharDataByDisplay( equation.charAt(i) );
			// A char without a table entry aborts the whole conversion with a RuntimeException
			// instead of being skipped.
			if(cha == null)
				throw new RuntimeException("invalid display character was found");


            String strData = cha.expressionString();

            // In binary mode the literal exponents of the square and cube entries are written in
            // base two, so "^(2)" becomes "^(10)" and "^(3)" becomes "^(11)".
            if(PreferencesKeeper.baseType == BaseTypes.BIN)
            {
                if(strData.equals("^(2)"))
                    strData = "^(10)";

                else if(strData.equals("^(3)"))
                    strData = "^(11)";
            }

            newEquation += strData;
        }

        // After the exponent 'E' a unary minus char becomes an ASCII minus, so the display chars
        // 1, e, unary minus, 5 are emitted as "1E-5".
        newEquation = newEquation.replace("E" + '\u00b1', "E-");

		return newEquation;
	}

	/**
	 * Shorthand that passes retainOrder as true.
	 */
	public static Spannable getSpannableForDisplay(Context context, String displayWithoutOrder)
	{
		return getSpannableForDisplay(context, displayWithoutOrder, true);
	}

	/**
	 * Normalises typed or pasted text to the current display conventions, then returns it as a
	 * Spannable with a foreground colour span for each recognised char, chosen by its item type.
	 */
	public static Spannable getSpannableForDisplay(Context context, String displayWithoutOrder, boolean retainOrder)
	{
		// With no separator configured this stays '\0', which matches no input char, so neither
		// separator rewrite can fire.
		char decSeparator = '\0';
		if(PreferencesKeeper.calculator_decimal_separator.length() > 0)
			decSeparator = PreferencesKeeper.calculator_decimal_separator.charAt(0);

        //change keys back after importing from save or clipboard paste...
        StringBuilder sb = new StringBuilder("");

        for(int i = 0; i< displayWithoutOrder.length(); i++)
        {
            char keyChar = displayWithoutOrder.charAt(i);

            // Only the first matching rule applies: spaces are dropped, ':' and the division
            // display char swap to match keyboard_division_sign (0 keeps the display char, 1 keeps
            // ':'), '.' and ',' follow the configured decimal separator, and '/' becomes whichever
            // division sign is selected.
            if (keyChar == ' ')
                keyChar = '\0'; //remove spaces
			else if(PreferencesKeeper.keyboard_division_sign == 0 && keyChar == ':')
				keyChar = '\u00e1';
			else if(PreferencesKeeper.keyboard_division_sign == 1 && keyChar == '\u00e1')
				keyChar = ':';
			else if(decSeparator == '.' && keyChar == ',')
				keyChar = '.';
			else if(decSeparator == ',' && keyChar == '.')
				keyChar = ',';
			else if(keyChar == '/')
				keyChar = PreferencesKeeper.keyboard_division_sign == 1 ? ':' : '\u00e1';

            // '\0' marks a dropped char, so it is never appended.
            if (keyChar != '\0')
                sb.append(keyChar);
        }

        displayWithoutOrder = sb.toString();

        // Colouring runs on the normalised text, so span indexes refer to the returned string, not
        // to the argument.
        Spannable wordToSpan = Spannable.Factory.getInstance().newSpannable(displayWithoutOrder);

        int startNum = 0;
        ItemTypes lastType  = ItemTypes.Notset;
        ItemTypes curType  = ItemTypes.Notset;

        //consecutive number chars are colored as one span
        for(int i=0 ; i<displayWithoutOrder.length() ; i++)
        {
            // lastType is updated before the null check, so an unrecognised char does not end a
            // number run; the next number char still extends its span from startNum.
            lastType = curType;

            CharData cha = getCharDataByDisplay( displayWithoutOrder.charAt(i) );
            if(cha == null)
                continue;

            curType = cha.type();
            // The colour depends on the appearance_display_colors setting and on the item type of
            // this char.
            int color = GraphicsHandler.GetOperandColor( context, PreferencesKeeper.appearance_display_colors, curType);
            int start = i;
            int end = i+1;

            // A number char gets a span from the start of its run to just after itself, so for
            // "123" the spans [0,1), [0,2) and [0,3) are set and the run is coloured as one.
            if(curType == ItemTypes.Numbers)
            {
                if(lastType == ItemTypes.Numbers)
                    start = startNum;
                else
                {
                    startNum = i;
                    start = startNum;
                }
            }


            // A failure to set one span is swallowed, so the remaining chars are still coloured.
            try
            {
                wordToSpan.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            catch(Exception e){}

        }

        return wordToSpan;
	}

    /**
     * Clears earlier FontColorSpan highlights, optionally marks the error position, then
     * highlights the parenthesis next to the cursor together with its partner. A cursor of -99
     * forces the clearing even when highlighting is off, and any negative cursor returns right
     * after clearing.
     */
    public static void selectParenthesesByCursor(CustomEditText editText, int curserPosition, int errorPosition, boolean highlightError)
    {
        if(!PreferencesKeeper.calculator_parentheses_highlight_mode)
        {
            // With highlighting off, the method goes on only when an error position is given or
            // -99 forces the clear.
            if (errorPosition < 0 && curserPosition != -99) //-99 is forced
                return;
        }
                

        // A null edit field, null text or an empty field returns before any span is touched.
        if (editText == null || editText.getText() == null) 
            return;
        if(editText.length() == 0)
            return;
        
        try
        {
            //clear old
            Object[] allSpans = editText.getText().getSpans(0,editText.getText().length(), FontColorSpan.class);
            // Every FontColorSpan is removed, including an earlier error mark, so highlights never
            // accumulate between calls.
            for(int i=0 ; i<allSpans.length ; i++)
                editText.getText().removeSpan(allSpans[i]);

            // Checked after the clearing so that a negative cursor, -99 included, still removes
            // old highlights.
            if(curserPosition < 0)
                return;
        }
        catch(Exception e){}


        //highlight error
        if(highlightError)
        {
            // The error is marked before the parentheses because selectError also removes all
            // FontColorSpans; in the reverse order it would erase the parenthesis highlights.
            if (editText != null && editText.length() > errorPosition && errorPosition >= 0)
                EquationHandler.selectError(editText, errorPosition);
        }

        try
        {
            String s = editText.getText().toString();

            int length = s.length();
            if (length == 0)
                return;

            int color = GraphicsHandler.GetOperandColor(editText.getContext(), PreferencesKeeper.appearance_display_colors, ItemTypes.Parentheses);
            // Keeps the RGB of the parenthesis colour and sets the alpha to 0x30 for the
            // background, e.g. 0xFF1565C0 becomes 0x301565C0.
            int colorBK = 0x30000000 | (color & 0xFFFFFF);

            boolean shouldProseed = false;

            // Highlighting happens only when the char right after the cursor is '(' or the one
            // right before it is ')'; with both, as in ")|(", both pairs are marked.
            if ((curserPosition < length && s.charAt(curserPosition) == '(') || (curserPosition > 0 && s.charAt(curserPosition - 1) == ')'))
                shouldProseed = true;

            if (!shouldProseed)
                return;

            if (curserPosition > 0) {
                if (s.charAt(curserPosition - 1) == ')') {
                    //find the matching opening parenthesis
                    int rightCount = 0;

                    // Scans left from the char before the ')', counting nested ')' so that only an
                    // unmatched '(' is taken; in "(a(b))" with the cursor at 6, the ')' at 4
                    // raises the count, the '(' at 2 lowers it, and the '(' at 0 is the match.
                    for (int i = curserPosition - 2; i >= 0; i--) {
                        Character c = s.charAt(i);

                        if (c.equals(')'))
                            rightCount++;

                        if (c.equals('(')) {
                            // When no partner exists the loop simply ends, and not even the ')'
                            // beside the cursor is highlighted.
                            if (rightCount <= 0) {
                                editText.getText().setSpan(new FontColorSpan(color, colorBK), curserPosition - 1, curserPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                editText.getText().setSpan(new FontColorSpan(color, colorBK), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                break;
                            }

                            rightCount--;
                        }
                    }
                }
            }

            if (curserPosition < length && s.charAt(curserPosition) == '(') {
                //find the matching closing parenthesis
                int leftCount = 0;

                // The scan starts on the '(' itself, so leftCount is already 1 there and a ')'
                // matches once the count is at most 1; in "((a))" with the cursor at 0, the ')' at
                // 3 lowers the count from 2 to 1 and the ')' at 4 matches.
                for (int i = curserPosition; i < length; i++) {
                    Character c = s.charAt(i);

                    if (c.equals('('))
                        leftCount++;

                    if (c.equals(')')) {
                        if (leftCount <= 1) {
                            editText.getText().setSpan(new FontColorSpan(color, colorBK), curserPosition, curserPosition + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            editText.getText().setSpan(new FontColorSpan(color, colorBK), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            break;
                        }

                        leftCount--;
                    }
                }

            }
        }
        catch(Exception e)
        {

        }
    }

	/**
	 * Marks the single char at the given position.
	 */
	public static void selectError(EditText errorEditText, int curserPosition)
	{
		selectError(errorEditText, curserPosition, 0);
	}

	/**
	 * Replaces all FontColorSpans with one error span from errStart to errEnd, where an errEnd of
	 * 0 marks only the char at errStart. A start of -1 or a negative end does nothing, and a range
	 * outside the text ends silently in the catch.
	 */
	public static void selectError(EditText errorEditText, int errStart, int errEnd)
	{
		if(errorEditText == null || errStart == -1 || errEnd < 0)
			return;
		
		try
		{
            if(errorEditText.getText().toString().length() == 0)
                return;

            Object[] allSpans = errorEditText.getText().getSpans(0,errorEditText.getText().length(), FontColorSpan.class);
            for(int i=0 ; i<allSpans.length ; i++)
                errorEditText.getText().removeSpan(allSpans[i]);

            // Uses a fixed foreground and translucent background pair that does not depend on the
            // colour settings.
            errorEditText.getText().setSpan(new FontColorSpan(0xffb71c1c, 0x2DB71C1C), errStart, errEnd <= 0 ? errStart + 1 : errEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		catch(Exception e)
		{
			
		}
	}

	//test if equation display string contains only relevant equation chars (to avoid getting garbage to calculator)
	//this does not consider only valid equation string
	public static boolean isCalculatorValidDisplayString(String displayExpressionString)
	{
		// Checks only that every char has a table entry, not that the expression is well formed;
		// an empty string counts as valid, while a null string ends in the catch and counts as
		// invalid.
		boolean valid = true;
		try
		{
			for(int i=0 ; i<displayExpressionString.length() ; i++)
			{
				Character c = displayExpressionString.charAt(i);
				CharData cha = EquationHandler.getCharDataByDisplay( c );
				if(cha == null)
				{
					valid = false;
					break;
				}
			}
		}
		catch (Exception e)
		{
			valid = false;
		}
		
		return valid;
	}


	//validate the clipboard text against the characters allowed in the given base
    public static boolean isValidClipboardString(String clipboardTxt, BaseTypes clipboardBase)
	{
		// Null or empty text is invalid; otherwise each char must belong to the set for the given
		// base, and the first char outside it stops the scan.
		boolean valid = true;
		if(clipboardTxt == null || clipboardTxt.isEmpty())
			valid = false;
		else
		{
			try
			{
				for(int i=0 ; i<clipboardTxt.length() ; i++)
				{
					Character c = clipboardTxt.charAt(i);
					// The decimal set accepts digits, a point, exponent letters, arithmetic and
					// division signs, 'i', polar '<', braces and angle marks; letters such as
					// those in "sin" fail, so text with function names never passes.
					if(clipboardBase == BaseTypes.DEC)
					{
						if( (c == '0') || (c == '1') || (c == '2') || (c == '3') || (c == '4') ||
							(c == '5') || (c == '6') || (c == '7') || (c == '8') || (c == '9') ||
							(c == '.') || (c == 'E') || (c == 'e') || (c == '-') || (c == '+') ||
							(c == '/') || (c == '\\') || (c == ':') || (c == 'i') || (c == '<') ||
                            (c == '^')  || (c == '{') || (c == '}') ||  (c == '\u00D7') || (c == '*') ||
                                    c == '\''  || c == '\"'|| c == '\u00B0' || c == '\u0176')
							continue;
						else
						{
							valid = false;
							break;
						}
					}
					
					// Binary accepts only 0 and 1, with no sign or point.
					if(clipboardBase == BaseTypes.BIN)
					{
						if( (c == '0') || (c == '1') )
							continue;
						else
						{
							valid = false;
							break;
						}
					}
					// Octal accepts only the digits 0 to 7.
					if(clipboardBase == BaseTypes.OCT)
					{
						if( (c == '0') || (c == '1') || (c == '2') || (c == '3') || (c == '4') ||
							(c == '5') || (c == '6') || (c == '7') )
							continue;
						else
						{
							valid = false;
							break;
						}
					}
					// Hexadecimal accepts digits and A to F in either case.
					if(clipboardBase == BaseTypes.HEX)
					{
						if( (c == '0') || (c == '1') || (c == '2') || (c == '3') || (c == '4') ||
							(c == '5') || (c == '6') || (c == '7') || (c == '8') || (c == '9') ||
							(c == 'A') || (c == 'a') || (c == 'B') || (c == 'b') || (c == 'C') ||
							(c == 'c') || (c == 'D') || (c == 'd') || (c == 'E') || (c == 'e') ||
							(c == 'F') || (c == 'f') )
							continue;
						else
						{
							valid = false;
							break;
						}
					}
				}
								
			}
			catch(Exception e)
			{
				valid = false;
			}
		}
		
		
		return valid;
	}
    /**
     * True for a digit, the given decimal separator or either form of vinculum bracket; callers
     * test the exponent 'e' and the unary minus themselves.
     */
    public static boolean isPartOfNumber(Character ch, char decSeparator)
    {
        return ((ch >= '0' && ch <= '9') || ch == decSeparator || ch == '{' || ch == '}' || ch == '\u0554' || ch == '\u0555');
    }

    //true when a power command such as "^2" would split a longer exponent that continues with a digit
    private static boolean isCutPowerCommand(String text, int end, String from)
    {
        // In "^25" the word "^2" is followed by the digit 5, so this returns true, the match is
        // rejected and a shorter candidate is tried at the same position.
        return from.startsWith("^") && from.length() > 1 && end < text.length() && text.charAt(end) >= '0' && text.charAt(end) <= '9';
    }

    /**
     * Replaces every occurrence of from with to inside builder, in place.
     */
    public static void replaceAll(StringBuilder builder, String from, String to)
    {
        int index = builder.indexOf(from);
        while (index != -1)
        {
            builder.replace(index, index + from.length(), to);
            // Searching on from the end of the inserted text keeps a replacement that contains
            // from, such as "a" to "aa", from being matched again and looping forever.
            index += to.length(); // Move to the end of the replacement
            index = builder.indexOf(from, index);
        }
    }

    //translate string from expression string to display string
    //returns an empty string on failure
    public static String toCalculatorDisplayString(String expressionString, boolean removePossibleBrackets, boolean keepBracketForm, BaseTypes basetype)
    {
        // Converts and then validates; a null, empty or unrecognised result becomes "", so callers
        // never receive null.
        String displayStr = EquationHandler.toDisplayString(expressionString, removePossibleBrackets, keepBracketForm, basetype);
        if(displayStr == null || displayStr.isEmpty() || !EquationHandler.isCalculatorValidDisplayString(displayStr))
            displayStr = "";

        return displayStr;
    }

    //translate string from expression string to display string
    public static String toDisplayString(String expressionString, boolean removePossibleBrackets, boolean keepBracketForm, BaseTypes basetype)
    {
        // Null input stays null and empty input is returned unchanged.
        if(expressionString == null)
            return null;

        int lengthL = expressionString.length();
        if(lengthL == 0)
            return expressionString;


        // Removing the brackets implies bracket form, so the later vinculum2Display conversion is
        // skipped.
        if(removePossibleBrackets)
            keepBracketForm = true;

        StringBuilder displayedString = new StringBuilder("");
        char tempChar = '\0';
        // 0 before any '{', 1 after a '{', 2 once a '}' has closed it; only state 2 triggers the
        // vinculum handling after the loop.
        int vinculumState = 0;

        for (int i = 0; i < lengthL; i++)
        {
            char c = expressionString.charAt(i);

            // In decimal mode ASCII signs become display chars: '=' is dropped, '+' and 'i' take
            // their display chars, and 'E' or 'e' become the display exponent 'e'.
            if (basetype == BaseTypes.DEC)
            {
                if (c == '=')
                    tempChar = '\0';
                else if (c == '+')
                    tempChar = '\u00b2';
                else if (c == 'i')
                    tempChar = '\u00b7';
                else if (c == '-')
                {
                    // tempChar still holds the previous converted char, so a '-' at the start or
                    // right after an exponent becomes the unary minus and any other '-' the binary
                    // minus; "3e-5" gives 3, e, unary minus, 5, while "2-1" keeps the binary
                    // minus.
                    if (tempChar == 'e' || i == 0)
                        tempChar = '\u00b1';
                    else
                        tempChar = '\u00e2';
                } else if (c == 'E' || c == 'e')
                    tempChar = 'e';
                else if (c == '{')
                {
                    vinculumState = 1;
                    tempChar = '\u0554';
                } else if (c == '}' && vinculumState == 1)
                {
                    // A '}' with no earlier '{' is copied unchanged, and a second '{' sets the
                    // state back to 1.
                    vinculumState = 2;
                    tempChar = '\u0555';
                } else
                    tempChar = c;
            } else
            {
                // Outside decimal mode every '-' becomes the unary minus and every other char
                // passes through unchanged.
                if (c == '-')
                    tempChar = '\u00b1';
                else
                    tempChar = c;
            }

            if (tempChar != '\0')
                displayedString.append(tempChar);
        }

        if (vinculumState == 2)
        {
            // Vinculum.extractVinculum receives the whole converted string; when it returns null
            // the text is left as converted.
            String vinculumPart = Vinculum.extractVinculum(displayedString.toString(), -1);
            if (vinculumPart != null)
            {
                if (removePossibleBrackets)
                    displayedString = new StringBuilder(vinculumPart);

                if (!keepBracketForm)
                    displayedString = new StringBuilder(Vinculum.vinculum2Display(displayedString));
            }
        }

        return displayedString.toString();
    }

    //result that clipboard ready
    public static String displayResultToClipboard(String str, boolean forceSci)
    {
        // Converts a displayed result to plain clipboard text: separators and '=' go, display
        // signs return to ASCII, the exponent becomes 'E', and runs of vinculum digits become
        // plain digits inside '{' and '}'.
        if(str == null)
            return null;

        int length = str.length();
        if(length == 0)
            return str;

        // Each separator stays '\0' when not configured, which matches no char in a result.
        char thouSep = '\0';
        if(PreferencesKeeper.calculator_thousand_separator.length() > 0)
            thouSep = PreferencesKeeper.calculator_thousand_separator.charAt(0);

        char thouThouSep = '\0';
        if(PreferencesKeeper.calculator_thousandth_separator.length() > 0)
            thouThouSep = PreferencesKeeper.calculator_thousandth_separator.charAt(0);

        char decSep = '\0';
        if(PreferencesKeeper.calculator_decimal_separator.length() > 0)
            decSep = PreferencesKeeper.calculator_decimal_separator.charAt(0);

        StringBuilder sb = new StringBuilder("");
        char tempChar;
        boolean inVinculum = false;

        for(int i=0;i<length;i++)
        {
            char c = str.charAt(i);

            // The ten vinculum digits and the three other chars accepted by isVinculumDigit all
            // keep a run open, although those three are dropped from the output.
            boolean inVinculumNow = isVinculumDigit(c);

            // The opening brace is written before the first char of a run, so a result showing 0.1
            // followed by the vinculum digit 6 becomes "0.1{6}".
            if(!inVinculum && inVinculumNow)
            {
                sb.append('{');
                inVinculum = true;
            }

            // The first matching rule decides; the thousand separators are tested before the
            // decimal separator, so a char configured as both is dropped.
            if(c == '=' || c == ' ' || c == thouSep || c == thouThouSep || c == '\u0551' || c == '\u0552' || c == '\u0553')
                tempChar = '\0';
            else if(c == decSep)
                tempChar = '.';
            else if(c == '\u00e2' || c == '\u00b1')
                tempChar = '-';
            else if(c == '\u00b2')
                tempChar = '+';
            else if(c == '\u00b7')
                tempChar = 'i';
            else if(c == '<')
                tempChar = '<';
            else if(c == 'e')
                tempChar = 'E';
            else if (c == '\u00e1')
                tempChar = '/';
            else if (c == '*' || c == '\u00d7')
                tempChar = '*';

            else if (c == '\u0547')
                tempChar = '0';
            else if (c == '\u0548')
                tempChar = '1';
            else if (c == '\u0549')
                tempChar = '2';
            else if (c == '\u054a')
                tempChar = '3';
            else if (c == '\u054b')
                tempChar = '4';
            else if (c == '\u054c')
                tempChar = '5';
            else if (c == '\u054d')
                tempChar = '6';
            else if (c == '\u054e')
                tempChar = '7';
            else if (c == '\u054f')
                tempChar = '8';
            else if (c == '\u0550')
                tempChar = '9';
            else if (c == '\u0554')
                tempChar = '{';
            else if (c == '\u0555')
                tempChar = '}';
            else
                tempChar = c;


            // The closing brace is written before the first char after a run; the check after the
            // loop closes a run that reaches the end of the text.
            if(inVinculum && !inVinculumNow)
            {
                sb.append('}');
                inVinculum = false;
            }
            if(tempChar != '\0')
                sb.append(tempChar);
        }
        if(inVinculum)
            sb.append('}');

        // Only the first two occurrences of "*10" become "E"; "2.5*10" followed by exponent digits
        // becomes "2.5E" followed by them, and any later occurrence is kept.
        if(forceSci)
        {
            int index = sb.indexOf("*10");
            if (index != -1)
                sb.replace(index, index + "*10".length(), "E");

            index = sb.indexOf("*10");
            if (index != -1)
                sb.replace(index, index + "*10".length(), "E");
        }

        return sb.toString();
    }

    /**
     * Shorthand that writes the clipboard text without extra spaces.
     */
    public static String displayExpressionToClipboard(String str)
    {
        return displayExpressionToClipboard(str, false);
    }

    /**
     * Rewrites each display char as its clipboard word; spaces and '=' are skipped, and a char
     * without a table entry, or any exception, makes the whole result "".
     */
    public static String displayExpressionToClipboard(String str, boolean addSpaces)
    {
        try
        {
            if (str == null || str.length() == 0)
                return "";

            StringBuilder sb = new StringBuilder();
            // True right after a space was written behind an operator or function, so the next
            // item does not get a second leading space.
            boolean addedSpace = false;
            //add the elements and spaces for functions
            for (int i = 0; i < str.length(); i++) {
                char c = str.charAt(i);
                if (c == ' ' || c == '=')
                    continue;

                //get the element
                CharData data = EquationHandler.getCharDataByDisplay(c);
                if (data == null)
                    return "";

                // The unary minus is written as a bare '-' and is never spaced.
                if(c == '\u00b1')
                    sb.append('-');
                else {

                    // With addSpaces a function, operator or constant gets a leading space unless
                    // one was just written; any other item clears addedSpace.
                    if (addSpaces && i > 0 && !addedSpace && (data.type() == ItemTypes.Functions || data.type() == ItemTypes.Operators || data.type() == ItemTypes.Constants))
                        sb.append(' ');
                    else
                        addedSpace = false;

                    String dataStr = data.clipboardCommand();
                    // A '(' removes the space written just before it, so a function and its
                    // bracket stay joined as "sqr(" rather than "sqr (".
                    if (i > 0 && dataStr.equals("(") && sb.charAt(sb.length() - 1) == ' ')
                        sb.delete(sb.length() - 1, sb.length());

                    sb.append(dataStr);

                    // Operators and functions also get a trailing space, so with addSpaces a
                    // number, the modulo operator and another number come out with one space on
                    // each side of "mod".
                    if (addSpaces && (data.type() == ItemTypes.Operators || data.type() == ItemTypes.Functions)) {
                        sb.append(' ');
                        addedSpace = true;
                    }
                }
            }

            str = sb.toString();
            return str;
        }
        catch (Exception e)
        {
            return "";
        }
    }

    /**
     * Converts pasted text into a display string, or returns null for null, empty or unmatchable
     * text. A first pass normalises chars; a second pass matches the clipboard words of entries
     * allowed in the current base, longest first, and appends their display chars.
     */
    public static String clipboardToDisplayExpression(String clipboardTxt)
	{
        if(clipboardTxt == null || clipboardTxt.isEmpty())
            return null;

		// Stays '\0' when unset, in which case no char is remapped as the decimal separator.
		char decSeperator = '\0';
		if(PreferencesKeeper.calculator_decimal_separator.length() > 0)
			decSeperator = PreferencesKeeper.calculator_decimal_separator.charAt(0);
		
		//replace some other clipboard chars with translated. also in result
		StringBuilder sb = new StringBuilder("");
		char c = '\0';
        char prevC = '\0';
        char nextC = '\0';
		for(int i=0;i<clipboardTxt.length();i++)
		{
            // prevC holds the previous char after its rewrite and nextC the following raw char;
            // together they decide whether an 'E' or 'e' is an exponent.
            if(c != '\0')
                prevC = c;

			c = clipboardTxt.charAt(i);

            if(i < clipboardTxt.length() - 1)
                nextC = clipboardTxt.charAt(i+1);

			if(c == ' ' || c == '=')
				continue;
			// ':' and '\' become '/', and the alternative multiplication char becomes '*'.
			if(c == ':' || c == '\\') //to support dec calc and java
				c = '/';
			else if(c == '\u00d7' || c == '*') //to support dec calc and java
				c = '*';
            else if((c == 'E' || c == 'e') && ((prevC >= '0' && prevC <= '9') || prevC == '}' ||  prevC == decSeperator) &&
                    ((nextC >= '0' && nextC <= '9') || nextC == '-'))
            {
                // An 'E' or 'e' between a digit, '}' or decimal separator and a digit or '-' is an
                // exponent, so "1e5" keeps 'E' in decimal mode and 'e' in other bases instead of
                // being lowercased like other letters.
                if(PreferencesKeeper.baseType == BaseTypes.DEC)
                    c = 'E';
                else
                    c = 'e';
            }
			else if( c >= 'A' && c <= 'Z') //lower case
				c = (char)(c ^ 0x20);
			else if(decSeperator != '.' && c == decSeperator)
				c = '.';
				
			// Other uppercase ASCII letters were lowercased by flipping bit 0x20, so words match
			// in either case, and a decimal separator other than '.' has become '.'.
			sb.append(c);
		}
		clipboardTxt = sb.toString();
		
		StringBuilder stringBuilder = new StringBuilder("");


		try
		{
            // Only entries that allow clipboard use and support the current base become
            // candidates.
            List<Map.Entry<String, String>> listOfCharData = new LinkedList<Map.Entry<String, String>>();

            for (Map.Entry<Integer, CharData> entry : charDataMap.entrySet())
            {
                if (entry.getValue().allowClipboard())
                {
                    String from = entry.getValue().clipboardCommand();
                    String to = String.valueOf(entry.getValue().displayChar());

                    if (entry.getValue().isSupportedByBase(PreferencesKeeper.baseType))
                        listOfCharData.add(new AbstractMap.SimpleEntry<String, String>(from, to));
                }
            }

            // Sort the collections to process the longest string first (avoids mid substitution)
            Collections.sort(listOfCharData, new Comparator<Map.Entry<String,String>>() {
                @Override
                public int compare(Map.Entry<String, String> lhs, Map.Entry<String, String> rhs) {
                    // Sorts by descending word length, and Collections.sort is stable, so words of
                    // equal length keep their HashMap order; "@n2" is tried before "@n", so it
                    // becomes one variable rather than "@n" with a 2 left over.
                    int rL = rhs.getKey().length();
                    int lL = lhs.getKey().length();

                    if(rL > lL)
                        return 1;
                    else if(rL <lL)
                        return -1;
                    else
                        return 0;
                }
            });

            // Greedy scan: at each position the first candidate that matches, and so the longest
            // one, is consumed.
            int pointer = 0;
            int length = clipboardTxt.length();
            while(pointer < length)
            {
                boolean substitutionDone = false;

                //go over all available strings looking for a candidate
                for (Map.Entry<String, String> entry : listOfCharData)
                {
                    String from = entry.getKey();
                    String to = entry.getValue();
                    String temp = null;

                    // Near the end of the text a longer word cannot fit and is skipped.
                    if(pointer + from.length() <= length)
                        temp = clipboardTxt.substring(pointer, pointer + from.length());

                    if(temp != null && temp.equals(from) && !isCutPowerCommand(clipboardTxt, pointer + from.length(), from))
                    {
                        stringBuilder.append(to);
                        substitutionDone = true;
                        pointer += from.length();
                        break;
                    }
                }

                // A position that no word matches ends the whole conversion, and the catch turns
                // it into null rather than partial text.
                if(!substitutionDone)
                    throw new Exception("failed to find a string sub match for the regex code : 702");
            }

            clipboardTxt = stringBuilder.toString();
		}
		catch(Exception e)
		{
            return null;
		}			
		
		return clipboardTxt;
	}

	/**
	 * Drops '=' and spaces, turns ':' into the division display char and ',' into '.'; null and
	 * empty input are returned as they are.
	 */
	public static String ReplaceCharsForExpression(String str)
	{
		if(str == null)
			return null;
		
		int lengthL = str.length();
		if(lengthL == 0)
			return str;
		
		StringBuilder sb = new StringBuilder("");
		char c = '\0';
		for(int i=0;i<lengthL;i++)
		{
			c = str.charAt(i);
			// The checks are separate ifs, but a dropped char becomes '\0' and matches none of the
			// later ones.
			if(c == '=' || c == ' ') 
				c = '\0';
			if(c == ':') 
				c = '\u00e1';
			if(c == ',') 
				c = '.';
			
			if(c != '\0')
				sb.append(c);
		}
		
		return sb.toString();
	}

	//finds the bounds of the number at the given position; returns false when none can be searched
	public static boolean getNumberAtPos(String expression, char decSeparator, int origSelectionStart, int[] startEnd)
	{
		// Writes into startEnd the half-open range of the number touching the cursor and returns
		// true, or returns false only for null or empty text. A number is a run of digits, the
		// separator, vinculum brackets, 'e' and unary minus. When no number touches the cursor
		// both bounds equal the cursor.
		if(expression == null)
			return false;
		
		// A cursor beyond the end is clamped to the length.
		if(origSelectionStart > expression.length())
			origSelectionStart = expression.length();
			
		if(expression.length() == 0 || origSelectionStart > expression.length())
			return false;
			
		// '@' marks a missing neighbour at either end of the text.
		Character testLeft = '@';
		Character testRight = '@';
			
		if(origSelectionStart > 0)
			testLeft = expression.charAt(origSelectionStart - 1);
		if(origSelectionStart < expression.length())
			testRight = expression.charAt(origSelectionStart);

        boolean leftIsNumber = !testLeft.equals('@') && (isPartOfNumber(testLeft, decSeparator) || testLeft.equals('e') || testLeft.equals('\u00b1'));
        boolean rightIsNumber = !testRight.equals('@') && (isPartOfNumber(testRight, decSeparator) || testRight.equals('e') || testRight.equals('\u00b1'));

			
		// Neither neighbour belongs to a number, so an empty range at the cursor is returned.
		if(!leftIsNumber && !rightIsNumber)
		{
			startEnd[0] = origSelectionStart;
			startEnd[1] = origSelectionStart;
			return true;
		}
			
		// Both scans start at the cursor, clamped to the last index when the cursor is at the end.
		int leftStart = origSelectionStart > expression.length() - 1 ? expression.length() -1 : origSelectionStart;
		int rightEnd = origSelectionStart > expression.length() - 1 ? expression.length() -1 : origSelectionStart;
			
		// Stays true while the left scan passes the non-number char at the cursor, moving both
		// bounds left with it; so in "12+" with the cursor at 2 the '+' is passed and the number
		// "12" is found.
		boolean noTouchingNumber = true;
			
		//left side
		for(int i = leftStart ; leftStart >= 0 && i>= 0 ; i--)
		{
			Character test = expression.charAt(i);
			// A binary minus right after 'e' is read as the exponent sign.
			if(test.equals('\u00e2') && i > 0 && expression.charAt(i-1) == 'e')
				test = '\u00b1';

			boolean testIsNumber = (isPartOfNumber(test, decSeparator) || test.equals('e') || test.equals('\u00b1'));
				
			if(noTouchingNumber && !testIsNumber)
			{
				leftStart--;
				rightEnd--;
				continue;
			}
				
			// The first non-number char after the number undoes the last decrement, so leftStart
			// lands on the number's first char; if the scan runs past index 0 instead, leftStart
			// ends at -1 and is clamped below.
			if(!testIsNumber)
			{
				leftStart++;
				break;
			}
				
			noTouchingNumber = false;
				
			leftStart--;
		}
			
		//right side

        for(int i = rightEnd; i < expression.length(); i++)
        {
            Character test = expression.charAt(i);
            if(test.equals('\u00e2') && i > 0 && expression.charAt(i-1) == 'e')
                test = '\u00b1';

            boolean check = isPartOfNumber(test, decSeparator) || test.equals('\u00b1') || test.equals('e');

            if(check)
            {
                // Each number char moves rightEnd one past itself; for "12+34" with the cursor at
                // 5 the left scan stops at 3 and this scan ends at 5, giving "34".
                if(rightEnd < expression.length())
                    rightEnd++;
            }
            else
                break;
        }


        // Clamps bounds that the left scan pushed below zero.
        if(leftStart < 0)
            leftStart = 0;
        if(rightEnd < 0)
            rightEnd = 0;

        //a lone minus sign is not taken as the number
        if (leftStart < expression.length() && ((rightEnd == leftStart + 1) && (expression.charAt(leftStart) == '\u00b1' || expression.charAt(leftStart) == '\u00e2')))
            leftStart++;

        startEnd[0] = leftStart;
        startEnd[1] = rightEnd;

        return true;
    }


    //wraps the repeating part of the number at the cursor in vinculum brackets
    public static String addVinculumBracketsToNumberInsideExpression(String expression, char decSeparator, int[] origSelectionStart)
    {
        // Rewrites the number at the cursor so that vinculum brackets enclose the digits to
        // repeat, returns the whole expression and moves origSelectionStart[0] inside the
        // brackets; any exception returns "".
        try
        {
            int[] startEnd = new int[2];
            boolean foundNumber = getNumberAtPos(expression, decSeparator, origSelectionStart[0], startEnd);

            // Only the number is edited in sb, and it is spliced back between the unchanged prefix
            // and suffix.
            StringBuilder sb = new StringBuilder(expression.substring(startEnd[0], startEnd[1]));

            //first handle the number. clean extra vinculums and set them to their right spot
            char decSep = '\0';
            if(PreferencesKeeper.calculator_decimal_separator.length() > 0)
                decSep = PreferencesKeeper.calculator_decimal_separator.charAt(0);

            // Indexes of the point and exponent within the number, or -1; the separator comes from
            // the settings.
            int pointIndexStrBuilder = sb.indexOf(String.valueOf(decSep));
            int expIndexStrBuilder = sb.indexOf(String.valueOf('e'));
            int selectedIndexStartStrBuilder = -1;

            // Cursor offset within the number; stays -1 when no number could be searched.
            if(foundNumber)
                selectedIndexStartStrBuilder = origSelectionStart[0] - startEnd[0];


            boolean otherVinculum = false;

            // A cursor after the point and before any exponent marks where the repeating part
            // begins.
            if(pointIndexStrBuilder >= 0 && (selectedIndexStartStrBuilder > pointIndexStrBuilder) && (expIndexStrBuilder == -1 || selectedIndexStartStrBuilder < expIndexStrBuilder))
                otherVinculum = true;

            //General rule of inserting the vinculum start and end
            //selection : after point and before exponent
            //no selection: after point and before exponent or between first two digit 0 if point does not exist

            if(otherVinculum)
            {
                int insertIndex = -1;
                // The repeating part runs from the cursor to the next char that is neither a digit
                // nor an old bracket, or to the end; for "0.1234" with the cursor after "0.1" this
                // is the end, giving "0.1" followed by 234 in brackets.
                for (int i = selectedIndexStartStrBuilder + 1; i < sb.length(); i++) {
                    char c = sb.charAt(i);
                    if (c != '\u0554' && c != '\u0555' && (c < '0' || c > '9')) {
                        insertIndex = i;
                        break;
                    }
                }

                if (insertIndex == -1)
                    insertIndex = sb.length();

                // The end marker goes in first, at the higher index, so inserting the start marker
                // cannot shift it; 0x01 and 0x02 mark the new bracket positions so that the
                // cleanup below can remove old brackets without touching them.
                sb.insert(insertIndex, (char) 0x02);
                sb.insert(selectedIndexStartStrBuilder, (char) 0x01);

            }
            else
            {
                //update parameters in case pointed/e Index is located out of the string we're using - set a basic number
                if (expIndexStrBuilder == -1)
                    expIndexStrBuilder = sb.length();


                if (expIndexStrBuilder < 0)
                    expIndexStrBuilder = 0;
                if (expIndexStrBuilder > sb.length())
                    expIndexStrBuilder = sb.length();

                // in case we somehow are in the start of the number, change the insertion point
                // to be exponent and before it insert the zero that is not needed, and after the new point
                if (expIndexStrBuilder > 0) {
                    // A char before the exponent that is not a digit resets the insertion point to
                    // the start of the number.
                    if (sb.charAt(expIndexStrBuilder - 1) < '0' || sb.charAt(expIndexStrBuilder - 1) > '9')
                        expIndexStrBuilder = 0;
                }

                // An empty number gets a leading 0, so with no number at the cursor the result is
                // 0, the separator, then empty brackets.
                if (expIndexStrBuilder == 0) {
                    sb.insert(expIndexStrBuilder, '0');
                    expIndexStrBuilder++;
                }
                // A number without a point gets one: with '.' as separator, "12" becomes "12." and
                // then "12.{}" in display brackets, with the cursor between them.
                if (pointIndexStrBuilder == -1) {
                    sb.insert(expIndexStrBuilder, decSep);
                    expIndexStrBuilder++;
                }

                // Both markers go to the same index, 0x02 first and then 0x01 in front of it, so
                // the start marker ends up before the end marker.
                sb.insert(expIndexStrBuilder, (char) 0x02);
                sb.insert(expIndexStrBuilder, (char) 0x01);
            }

            //cleanup - remove old vinculums
            for(int i = sb.length() - 1 ; i >= 0 ; i--)
            {
                // Scans backwards so that deleting a char does not skip the one after it.
                char c = sb.charAt(i);

                if(c == '\u0554' || c == '\u0555')
                    sb.deleteCharAt(i);
            }

            //create proper brackets and fix insertion point
            for (int i = 0; i < sb.length(); i++)
            {
                char c = sb.charAt(i);
                if (c == (char) 0x01)
                    sb.setCharAt(i, '\u0554');
                else if (c == (char) 0x02)
                {
                    // The cursor moves to the closing bracket's position in the whole expression,
                    // i.e. just inside the brackets.
                    origSelectionStart[0] = startEnd[0] + i;
                    sb.setCharAt(i, '\u0555');
                }
            }

            //if any first number, add the previous expression
            StringBuilder stringBuilder = new StringBuilder();
            if(startEnd[0] > 0)
                stringBuilder.append(expression, 0, startEnd[0]);

            if(sb.length() > 0)
                stringBuilder.append(sb);

            //if second (originally) number, add the next expression
            if(startEnd[1] < expression.length())
                stringBuilder.append(expression,startEnd[1], expression.length());

            // Keeps the cursor within the rebuilt expression.
            if(origSelectionStart[0] > stringBuilder.length())
                origSelectionStart[0] = stringBuilder.length();

            return stringBuilder.toString();
        }
        catch (Exception e)
        {
            return "";
        }
    }

	/**
	 * True for the ten chars that displayResultToClipboard and normalizeFinalDisplayString turn
	 * into digits 0 to 9, and for three more that both methods drop while keeping the run open.
	 */
	public static boolean isVinculumDigit(Character c)
	{
		boolean valid = false;
		
		if(c.equals('\u0547') ||
            c.equals('\u0548') ||
            c.equals('\u0549') ||
            c.equals('\u054a') ||
            c.equals('\u054b') ||
            c.equals('\u054c') ||
            c.equals('\u054d') ||
            c.equals('\u054e') ||
            c.equals('\u054f') ||
            c.equals('\u0550') ||
			c.equals('\u0551') ||
			c.equals('\u0552') ||
			c.equals('\u0553')
		  )
			valid = true;

		return valid;
	}

	/**
	 * Prepares a result for display: thousand separators are removed, runs of vinculum digits
	 * become plain digits wrapped in the display vinculum brackets, and when a '*' appears every
	 * "*10" becomes the exponent 'e'. Null or empty input is returned unchanged.
	 */
	public static String normalizeFinalDisplayString(String displayString)
	{
		StringBuilder sb = null;

		if (displayString != null && displayString.length() != 0)
		{
			sb = new StringBuilder("");

			// Each separator is '\0' when unset; a matching char is then set to '\0', the drop
			// marker, before the switch.
			char ths = PreferencesKeeper.calculator_thousand_separator.length() > 0 ? PreferencesKeeper.calculator_thousand_separator.charAt(0) : '\0';
			char thousandths = PreferencesKeeper.calculator_thousandth_separator.length() > 0 ? PreferencesKeeper.calculator_thousandth_separator.charAt(0) : '\0';
			boolean showExponent = false;

			char curr;
			boolean prevVin = false;
			boolean currVin = false;

			//go over chars and escape special chars
			for (int i = 0; i < displayString.length(); i++)
			{
				curr = displayString.charAt(i);

				if (curr == ths || curr == thousandths)
					curr = '\0';

				switch (curr)
				{
					// Each vinculum digit sets currVin for this char only, since currVin is reset
					// at the end of every iteration.
					case '\u0547':
						currVin = true;
						curr = '0';

						break;
					case '\u0548':
						currVin = true;
						curr = '1';

						break;
					case '\u0549':
						currVin = true;
						curr = '2';

						break;
					case '\u054a':
						currVin = true;
						curr = '3';

						break;
					case '\u054b':
						currVin = true;
						curr = '4';

						break;
					case '\u054c':
						currVin = true;
						curr = '5';

						break;
					case '\u054d':
						currVin = true;
						curr = '6';

						break;
					case '\u054e':
						currVin = true;
						curr = '7';

						break;
					case '\u054f':
						currVin = true;
						curr = '8';

						break;
					case '\u0550':
						currVin = true;
						curr = '9';

						break;
					case '\u0551':
					case '\u0552':
					case '\u0553':
						currVin = true;
						curr = '\0';

						break;
					// '*' is kept, but it marks the text for the "*10" rewrite after the loop.
					case '*':
						showExponent = true;

						break;
				}

				// Brackets are written at the edges of a run, before the current char; "0.1"
				// followed by the vinculum digit 6 becomes "0.1", an opening bracket, "6" and a
				// closing bracket.
				if(!prevVin && currVin)
					sb.append('\u0554');
				if(prevVin && !currVin)
					sb.append('\u0555');

				if(curr != '\0')
					sb.append(curr);

				prevVin = currVin;
				currVin = false;
			}
			// Closes a run that reaches the end of the text.
			if(prevVin)
				sb.append('\u0555');

			// Every "*10" is rewritten here, unlike displayResultToClipboard, which stops after
			// two and writes 'E' instead of the display 'e'.
			if(showExponent)
				return sb.toString().replace("*10", String.valueOf('e'));
		}

		return sb != null ? sb.toString() : displayString;
	}
}
