package com.prilerel.apps.ChampCalc.Services.exp4j.function;

import com.prilerel.apps.ChampCalc.Math.BigDecimalMath.AngleUnit;
import com.prilerel.apps.ChampCalc.Math.BigNBase.BaseSetting;
import com.prilerel.apps.ChampCalc.Math.BigNBase.BaseTypes;
import com.prilerel.apps.ChampCalc.Math.BigNBase.BasesHandler;
import com.prilerel.apps.ChampCalc.Math.Core.AngleConvert;
import com.prilerel.apps.ChampCalc.Math.Core.BigComplex;
import com.prilerel.apps.ChampCalc.Math.Core.BigComplexMath;
import com.prilerel.apps.ChampCalc.Preferences.PreferencesKeeper;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

import org.apfloat.Apfloat;

/**
 * Holds the built-in function table, keyed by the expression names of EquationHandler's
 * character map. Every function takes one argument and reads PreferencesKeeper.baseType and
 * angleUnit on each apply call. In any base mode other than DEC the argument must be real; it is
 * truncated to an integer, computed through BasesHandler and returned at 120 digits.
 */
public abstract class Functions {

	private static final String COMPLEX_EXCEPTION = "complex number argument";
	private static final String UNSUPPORTED_FUNCTION_EXCEPTION = "unsupported function";

	private static final Map<String, Function> builtinFunctions = new HashMap<>();

	static {
		for (final String name : new String[] { "sqrt", "sin", "cos", "tan", "log", "ln", "slt", "asin", "acos",
				"atan", "sinh", "cosh", "tanh", "asinh", "acosh", "atanh", "sign", "rt3", "ceil", "floor", "arg", "re",
				"zim", "conj", "rnd", "\u00C0", "\u00C1", "\u00C2", "\u00C3", "\u00C4", "\u00C5", "shl", "shr", "ushr",
				"rol", "ror", "not" }) {
			builtinFunctions.put(name, new Function(name, 1) {
				@Override
				public BigComplex apply(final BigComplex... args) {
					return PreferencesKeeper.baseType == BaseTypes.DEC ? applyDec(name, args[0]) : applyNBase(name, args[0]);
				}
			});
		}
	}

	/**
	 * Returns null for a name that is not a built-in function.
	 */
	public static Function getBuiltinFunction(final String name) {
		return builtinFunctions.get(name);
	}

	private static BigComplex applyDec(final String name, final BigComplex x) {
		// BigComplexMath takes the angle unit of trigonometric and arg calls from the argument.
		x.angleUnit = PreferencesKeeper.angleUnit;
		switch (name) {
			case "sqrt": return BigComplexMath.sqrt(x);
			case "sin": return BigComplexMath.sin(x);
			case "cos": return BigComplexMath.cos(x);
			case "tan": return BigComplexMath.tan(x);
			case "log": return BigComplexMath.log10(x);
			case "ln": return BigComplexMath.ln(x);
			case "slt": return x.abs_complex();
			case "asin": return BigComplexMath.asin(x);
			case "acos": return BigComplexMath.acos(x);
			case "atan": return BigComplexMath.atan(x);
			case "sinh": return BigComplexMath.sinh(x);
			case "cosh": return BigComplexMath.cosh(x);
			case "tanh": return BigComplexMath.tanh(x);
			case "asinh": return BigComplexMath.asinh(x);
			case "acosh": return BigComplexMath.acosh(x);
			case "atanh": return BigComplexMath.atanh(x);
			case "sign": return x.signum();
			case "rt3": return BigComplexMath.cbrt(x);
			case "ceil": return BigComplexMath.ceil(x);
			case "floor": return BigComplexMath.floor(x);
			case "arg": return BigComplexMath.arg_complex(x);
			case "re": return new BigComplex(x.re());
			case "zim": return new BigComplex(x.im());
			case "conj": return x.conjugate();
			// A random value from 0 up to, but not including, the argument.
			case "rnd": return x.multiply(new Apfloat(Math.random(), 120L));
			case "\u00C0": return AngleConvert.angleConvert(x, AngleUnit.DEG, AngleUnit.RAD, false);
			case "\u00C1": return AngleConvert.angleConvert(x, AngleUnit.DEG, AngleUnit.GRAD, false);
			case "\u00C2": return AngleConvert.angleConvert(x, AngleUnit.RAD, AngleUnit.DEG, false);
			case "\u00C3": return AngleConvert.angleConvert(x, AngleUnit.RAD, AngleUnit.GRAD, false);
			case "\u00C4": return AngleConvert.angleConvert(x, AngleUnit.GRAD, AngleUnit.DEG, false);
			case "\u00C5": return AngleConvert.angleConvert(x, AngleUnit.GRAD, AngleUnit.RAD, false);
		}
		// The shift, rotate and not functions exist only in base modes.
		throw new ArithmeticException(UNSUPPORTED_FUNCTION_EXCEPTION);
	}

	private static BigComplex applyNBase(final String name, final BigComplex x) {
		if (x.isComplex()) {
			throw new ArithmeticException(COMPLEX_EXCEPTION);
		}
		BigInteger v = x.re().truncate().toBigInteger();
		final BaseSetting base = PreferencesKeeper.bigNBase.Base(PreferencesKeeper.baseType);
		switch (name) {
			case "sqrt": v = BasesHandler.sqrt(v); break;
			case "rt3": v = BasesHandler.cbrt(v); break;
			case "sign": v = base.sign(v); break;
			// A random integer from 0 up to, but not including, the argument.
			case "rnd": v = base.rnd(PreferencesKeeper.bases_number_representation, v); break;
			// Values are already whole numbers in base modes.
			case "ceil": case "floor": break;
			case "shl": v = BasesHandler.func_shl(v); break;
			case "shr": v = BasesHandler.func_shr(v); break;
			case "ushr": v = BasesHandler.func_ushr(v); break;
			case "rol": v = BasesHandler.func_rl(v); break;
			case "ror": v = BasesHandler.func_rr(v); break;
			case "not": v = BasesHandler.not(v); break;
			default: throw new ArithmeticException(UNSUPPORTED_FUNCTION_EXCEPTION);
		}
		return new BigComplex(new Apfloat(v, 120L), BigComplexMath.APFLOAT_ZERO);
	}
}
