/*
 * Stores a complex number as two immutable Apfloat parts held at PRECISION significant digits,
 * with arithmetic, magnitude, angle-unit conversion, equality and text formatting. Every
 * constructor except the no-argument one passes its parts through setMaxPrecision. The string,
 * copy and Apfloat constructors also reject parts whose scale exceeds MAX_SCALE by throwing
 * ArithmeticException with one of the message constants. No method modifies an instance:
 * arithmetic builds a new BigComplex, taking the Apcomplex path when either operand has a nonzero
 * imaginary part and a plain Apfloat path otherwise. The public angleUnit field tells toDegrees,
 * toRadians and toGradians which unit the value is in. Only the copy constructor copies it, so
 * arithmetic results start as DEG.
 */
package com.prilerel.apps.ChampCalc.Math.Core;

import com.prilerel.apps.ChampCalc.Math.BigDecimalMath.AngleUnit;
import com.prilerel.apps.ChampCalc.Math.BigNBase.BaseTypes;
import com.prilerel.apps.ChampCalc.Math.Helpers.ExponentialNotationTrigger;
import com.prilerel.apps.ChampCalc.Math.Helpers.Formatting;
import com.prilerel.apps.ChampCalc.Math.Helpers.General;
import com.prilerel.apps.ChampCalc.Math.Helpers.Parsers;
import com.prilerel.apps.ChampCalc.Preferences.PreferencesKeeper;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apfloat.Apcomplex;
import org.apfloat.ApcomplexMath;
import org.apfloat.Apfloat;
import org.apfloat.ApfloatMath;

public class BigComplex {
	
	/**
	 * These strings become ArithmeticException messages: EXCEPTION_ARG_TOO_LONG comes from the
	 * scale checks, and DIVISION_BY_ZERO comes from divide(Apfloat), divide(double) and
	 * DivisionRemainder.
	 */
	public static final String UNDEFINED_EXCEPTION = "Undefined*";
	public static final String RESULT_TOO_BIG_EXCEPTION = "Result too big*";
	public static final String EXCEPTION_ARG_TOO_LONG = "*Parameter too big*";
	public static final String PARAMETER_OUT_OF_RANGE_EXCEPTION = "*Parameter out of range*";
	public static final String DIVISION_BY_ZERO = "Division by zero*";

	/**
	 * This is the scale limit passed to General.ScaleExceededOf by the string, copy and Apfloat
	 * constructors.
	 */
	public static final long MAX_SCALE = 99999L; // that's 5 digits
	public static final long MAX_INPUT_SCALE = (long)9999; // 4 digits

	/**
	 * setMaxPrecision forces every part to this many digits.
	 */
	public static final int PRECISION = 120;
	public static final int PRECISION_FINAL = 100;

  public static final long MAX_TRIG_SCALE = 91L;

  public static final int PRECISION_TO_SHOW_DMS = 8;

	/**
	 * Because this constant already has PRECISION digits, setMaxPrecision returns it unchanged
	 * through its early exit.
	 */
	public static final Apfloat APFLOAT_ZERO = Apfloat.ZERO.precision(PRECISION);

	/**
	 * signum() returns this shared instance for a zero input.
	 */
	public static final BigComplex BIG_COMPLEX_ZERO = new BigComplex(APFLOAT_ZERO, APFLOAT_ZERO);
	public AngleUnit angleUnit = AngleUnit.DEG;
	private final Apfloat re, im; // final so that the parts cannot be modified once the instance is created


	public BigComplex() {
		this.re = APFLOAT_ZERO;
		this.im = this.re;
	}
	
	/**
	 * A double carries its own Apfloat precision, which setMaxPrecision resets to PRECISION;
	 * unlike the string and Apfloat constructors, there is no scale check here.
	 */
	public BigComplex(double Re) {
		this.re = setMaxPrecision(new Apfloat(Re));
		this.im = APFLOAT_ZERO;
	}

	public BigComplex(double Re, double Im) {
		this.re = setMaxPrecision(new Apfloat(Re));
		this.im = setMaxPrecision(new Apfloat(Im));
	}

	/**
	 * The source's scale is checked before anything is copied, and angleUnit is carried over only
	 * by this constructor.
	 */
	public BigComplex(BigComplex cn) {
		if (General.ScaleExceededOf(cn, MAX_SCALE))
			throw new ArithmeticException(EXCEPTION_ARG_TOO_LONG);
			
		this.re = setMaxPrecision(cn.re);
		this.im = setMaxPrecision(cn.im);
		
	  this.angleUnit = cn.angleUnit;
	}

	/**
	 * A null from String2DMS means the text is not in DMS form, so it is parsed as a general
	 * number at PRECISION in the preferred base. The catch rethrows with the same message but
	 * without the original cause. The scale checks run after the precision is reset.
	 */
	public BigComplex(String s) {
		BigComplex cn;
		try {
			if ((cn = Parsers.String2DMS(s)) == null)
				cn = Parsers.String2BComplex(s, PRECISION, PreferencesKeeper.baseType);  // defaults to PreferencesKeeper.baseType
		}
		catch (ArithmeticException exceptionMessage) {
			throw new ArithmeticException(exceptionMessage.getMessage());
		}
		
		this.re = setMaxPrecision(cn.re);
		this.im = setMaxPrecision(cn.im);
		
		if (General.ScaleExceededOf(this.re, MAX_SCALE))
			throw new ArithmeticException(EXCEPTION_ARG_TOO_LONG);		
		if (General.ScaleExceededOf(this.im, MAX_SCALE))
			throw new ArithmeticException(EXCEPTION_ARG_TOO_LONG);
	}

	/**
	 * This works like the String constructor except that the caller chooses the base for the
	 * non-DMS parse.
	 */
	public BigComplex(String s, BaseTypes base) {
		BigComplex cn;
		try {
			if ((cn = Parsers.String2DMS(s)) == null)
				cn = Parsers.String2BComplex(s, PRECISION, base);
		}
		catch (ArithmeticException exceptionMessage) {
			throw new ArithmeticException(exceptionMessage.getMessage());
		}
		
		this.re = setMaxPrecision(cn.re);
		this.im = setMaxPrecision(cn.im);
		
		if (General.ScaleExceededOf(this.re, MAX_SCALE))
			throw new ArithmeticException(EXCEPTION_ARG_TOO_LONG);		
		if (General.ScaleExceededOf(this.im, MAX_SCALE))
			throw new ArithmeticException(EXCEPTION_ARG_TOO_LONG);
	}

	/**
	 * Each string is parsed directly as an Apfloat, with no DMS or base handling.
	 */
	public BigComplex(String strRe, String strIm) {
		this.re = setMaxPrecision(new Apfloat(strRe));
		this.im = setMaxPrecision(new Apfloat(strIm));

		if (General.ScaleExceededOf(this.re, MAX_SCALE))
			throw new ArithmeticException(EXCEPTION_ARG_TOO_LONG);		
		if (General.ScaleExceededOf(this.im, MAX_SCALE))
			throw new ArithmeticException(EXCEPTION_ARG_TOO_LONG);
	}
	
	/**
	 * BigDecimal input is converted without a scale check.
	 */
	public BigComplex(BigDecimal Re) {
		this.re = setMaxPrecision(new Apfloat(Re));
		this.im = APFLOAT_ZERO;
	}
	
	public BigComplex(BigDecimal Re, BigDecimal Im) {
		this.re = setMaxPrecision(new Apfloat(Re));
		this.im = setMaxPrecision(new Apfloat(Im));
	}

	/**
	 * The raw arguments are checked before their precision is changed, so an oversized part throws
	 * before any rounding.
	 */
	public BigComplex(Apfloat Re, Apfloat Im) {
		if (General.ScaleExceededOf(Re, MAX_SCALE))
			throw new ArithmeticException(EXCEPTION_ARG_TOO_LONG);		
		if (General.ScaleExceededOf(Im, MAX_SCALE))
			throw new ArithmeticException(EXCEPTION_ARG_TOO_LONG);
		
		this.re = setMaxPrecision(Re);
		this.im = setMaxPrecision(Im);
	}

	public BigComplex(Apfloat Re) {
		this(Re, APFLOAT_ZERO);
	}

	public Apfloat re() {
		return re;
	}

	public Apfloat im() {
		return im;
	}


	/**
	 * The real part is always written. A '+' is added only for a positive imaginary part because a
	 * negative one's toString already starts with '-'. For example, 3 and -2 give "3-2i", and a
	 * zero imaginary part is omitted.
	 */
	public String toNativeString() {		
		StringBuilder string = new StringBuilder();

		string.append(re.toString());
		
		if (im.signum() != 0) {
			if (im.signum() > 0)
				string.append('+');
		  string.append(im.toString()).append("i");
		}
		
		return string.toString();
	}
	
	@Override
	public String toString() {
    return toString(DecimalFormatType.native_number);
	}

	public String toString(DecimalFormatType type) {
		return toString(type, -1);
	}

	public String toString(DecimalFormatType type, boolean force) {
		return toString(type, -1, force);
	}

	public String toString(DecimalFormatType type, int scale) {
		return toString(type, scale, false);
	}

	public String toString(DecimalFormatType type, int scale, boolean force) {
		return toString(type, scale, force, null);
	}
	
	/**
	 * The imaginary part is formatted from its absolute value, and its sign is written separately
	 * as a connector. For re=3 and im=-1, strIm becomes "" and then "i", giving "3-i", or "3 - i"
	 * for formatted_number. For re=0 and im=-2, the result is "-2i". scale, force and exp_parms
	 * pass straight to Formatting.getDecimalFormat.
	 */
	public String toString(DecimalFormatType type, int scale, boolean force, ExponentialNotationTrigger exp_parms) {
		boolean minus = this.im.signum() < 0;
		
		String strRe = Formatting.getDecimalFormat(type, this.re, scale, force, exp_parms);

		if (im().signum() == 0) // if the BigComplex is purely real the string doesn't need the rest
			return strRe;
		
		String strIm = "";
		if (im().signum() != 0) {
			strIm = Formatting.getDecimalFormat(type, ApfloatMath.abs(this.im), scale, force, exp_parms);
			
			if (strIm.equals("1")) // an imaginary part of unity doesn't need to display.
				strIm = "";
				
			strIm += "i"; // this string will always contain AT LEAST the 'i'
			if (re().signum() == 0) // if the BigComplex is purely imaginary the string doesn't need the real part
		  	return (minus ? "-" : "") + strIm;
		}

		// Only formatted_number puts spaces around the connecting sign.
		if (type == DecimalFormatType.formatted_number)
			return strRe + (minus ? " - " : " + ") + strIm;
			
		return strRe + (minus ? "-" : "+") + strIm;
	}

	public static String toString(BigComplex cn, DecimalFormatType type, int scale, boolean force) {
		return cn.toString(type, scale, force);
	}

	public static boolean isComplex(BigComplex x) {
		return x.im.signum() != 0;
	}

	public boolean isComplex() {
		return isComplex(this);
	}
	
	public static boolean isReal(BigComplex x) {
		return x.im.signum() == 0;
	}
	
	public boolean isReal() {
		return isReal(this);
	}
	
	public static boolean isZero(BigComplex x) {
		return x.re.signum() == 0 && x.im.signum() == 0;
	}

	public boolean isZero() {
		return isZero(this);
	}
	
	/**
	 * If both imaginary parts are zero, the sum is real, so only the real parts are added.
	 */
	public BigComplex add(BigComplex cn) {
		if (isComplex(this) || isComplex(cn)) {
			Apcomplex result = setMaxPrecision(new Apcomplex(this.re, this.im)).add(
					setMaxPrecision(new Apcomplex(cn.re, cn.im)));
			return new BigComplex(result.real(), result.imag());
		}

		Apfloat result = setMaxPrecision(this.re).add(setMaxPrecision(cn.re));
		return new BigComplex(result, APFLOAT_ZERO);
	}
	
	/**
	 * Only the real part changes; the imaginary part is kept as it is.
	 */
	public BigComplex add(Apfloat aF) {
		Apfloat newRe = setMaxPrecision(this.re).add(setMaxPrecision(aF));

		return new BigComplex(newRe, this.im);
	}

	public BigComplex add(double dbl) {
		return add(setMaxPrecision(new Apfloat(dbl)));
	}
	
	/**
	 * Only the imaginary part changes; the real part is kept.
	 */
	public BigComplex addImag(Apfloat aF) {
		Apfloat newIm = setMaxPrecision(this.im).add(setMaxPrecision(aF));
		return new BigComplex(this.re, newIm);
	}

	public BigComplex addImag(double dbl) {
		return addImag(setMaxPrecision(new Apfloat(dbl)));
	}
	
	public BigComplex subtract(BigComplex cn) {
		if (isComplex(this) || isComplex(cn)) {
			Apcomplex result = setMaxPrecision(new Apcomplex(this.re, this.im)).subtract(
					setMaxPrecision(new Apcomplex(cn.re, cn.im)));
			return new BigComplex(result.real(), result.imag());
		}

		Apfloat result = setMaxPrecision(this.re).subtract(setMaxPrecision(cn.re));
		return new BigComplex(result, APFLOAT_ZERO);
	}
	
	public BigComplex subtract(Apfloat aF) {
		Apfloat newRe = setMaxPrecision(this.re).subtract(setMaxPrecision(aF));
		return new BigComplex(newRe, this.im);
	}

	public BigComplex subtract(double dbl) {
		return subtract(setMaxPrecision(new Apfloat(dbl)));
	}
	
	public BigComplex subtractImag(Apfloat aF) {
		Apfloat newIm = setMaxPrecision(this.im).subtract(setMaxPrecision(aF));
		return new BigComplex(this.re, newIm);
	}

	public BigComplex subtractImag(double dbl) {
		return subtractImag(setMaxPrecision(new Apfloat(dbl)));
	}

	/**
	 * If either factor is zero, a new zero is returned before any Apcomplex work is done.
	 */
	public BigComplex multiply(BigComplex cn) {
		if (isZero() || isZero(cn))
			return new BigComplex();
			
		if (isComplex(this) || isComplex(cn)) {
			Apcomplex result = setMaxPrecision(new Apcomplex(this.re, this.im)).multiply(
					setMaxPrecision(new Apcomplex(cn.re, cn.im)));
			return new BigComplex(result.real(), result.imag());
		}

		Apfloat result = setMaxPrecision(this.re).multiply(setMaxPrecision(cn.re));
		return new BigComplex(result, APFLOAT_ZERO);
	}
	
	/**
	 * The product's precision is reset to PRECISION by the constructor that receives it.
	 */
	public BigComplex multiply(Apfloat aF) {		
		if (isZero() || aF.signum() == 0)
			return new BigComplex();

		if (isComplex(this)) {
			Apfloat newRe = this.re.multiply(aF);
			Apfloat newIm = this.im.multiply(aF);
			return new BigComplex(newRe, newIm);
		}

		return new BigComplex(this.re.multiply(aF), APFLOAT_ZERO);
	}

	public BigComplex multiply(double dbl) {
		if (isZero() || dbl == 0)
			return new BigComplex();
			
		return multiply(setMaxPrecision(new Apfloat(dbl)));
	}
	
	public BigComplex multiplyImag(Apfloat aF) {
			Apfloat newRe = setMaxPrecision(this.im).multiply(setMaxPrecision(aF)).negate(); // (re + im*i) * (aF*i) = -im*aF + re*aF*i
			Apfloat newIm = setMaxPrecision(this.re).multiply(setMaxPrecision(aF));
							
			return new BigComplex(newRe, newIm);
	}

	public BigComplex multiplyImag(double dbl) {
		return multiplyImag(setMaxPrecision(new Apfloat(dbl)));
	}

	/**
	 * A nonzero imaginary part on either side sends the division through Apcomplex; otherwise only
	 * the real parts are divided.
	 */
	public BigComplex divide(BigComplex cn) {
		if (isComplex(this) || isComplex(cn)) {
			Apcomplex result = setMaxPrecision(new Apcomplex(this.re, this.im)).divide(
					setMaxPrecision(new Apcomplex(cn.re, cn.im)));
			return new BigComplex(result.real(), result.imag());
		}

		Apfloat result = setMaxPrecision(this.re).divide(setMaxPrecision(cn.re));
		return new BigComplex(result, APFLOAT_ZERO);
	}

	/**
	 * A zero divisor is rejected here with DIVISION_BY_ZERO before any rounding.
	 */
	public BigComplex divide(Apfloat aF) {
		if (aF.signum() == 0)
			throw new ArithmeticException(DIVISION_BY_ZERO);

		if (isComplex(this)) {
			Apcomplex result = setMaxPrecision(new Apcomplex(this.re, this.im)).divide(setMaxPrecision(aF));
			return new BigComplex(result.real(), result.imag());
		}

		return new BigComplex(setMaxPrecision(this.re).divide(setMaxPrecision(aF)), APFLOAT_ZERO);
	}

	public BigComplex divide(double dbl) {
		if (dbl == 0)
			throw new ArithmeticException(DIVISION_BY_ZERO);
			
		return divide(setMaxPrecision(new Apfloat(dbl)));
	}

	/**
	 * ApcomplexMath.norm gives re² + im², the squared magnitude. For 3+4i that is 25, while abs
	 * gives 5.
	 */
	public BigComplex norm_complex() {
		Apcomplex newA = setMaxPrecision(new Apcomplex(this.re, this.im));
		return new BigComplex(ApcomplexMath.norm(newA), APFLOAT_ZERO);
	}

	Apfloat norm() {
		return (ApcomplexMath.norm(setMaxPrecision(new Apcomplex(this.re, this.im))));
	}

	public BigComplex abs_complex() {
		if (isComplex(this)) {
			Apcomplex newA = setMaxPrecision(new Apcomplex(this.re, this.im));
			return new BigComplex(ApcomplexMath.abs(newA), APFLOAT_ZERO);
		}
		
		return new BigComplex(ApfloatMath.abs(setMaxPrecision(this.re)), APFLOAT_ZERO);
	}
	
	/**
	 * The real path takes the absolute value of re and sets its precision to PRECISION explicitly.
	 */
	public Apfloat abs() {
		if (isComplex(this)) {
			return ApcomplexMath.abs(setMaxPrecision(new Apcomplex(this.re, this.im)));
		}
		return ApfloatMath.abs(setMaxPrecision(this.re)).precision(PRECISION);
	}

  // inv(z) = conj(z) / |z|^2
	public BigComplex inverse() {
		// For 3+4i, the divisor is 25 and the result is 0.12 - 0.16i.
		Apfloat divisor = setMaxPrecision(norm()); // |z|^2 = re * re + im * im = z * conj(z)
		return new BigComplex(setMaxPrecision(this.re).divide(divisor), setMaxPrecision(this.im).divide(divisor).negate());
	}
	
	public BigComplex negate() {
		Apcomplex newA = setMaxPrecision(new Apcomplex(this.re, this.im)).negate();
		return new BigComplex(newA.real(), newA.imag());
	}
	
	public BigComplex signum() { // z / |z| for complex values, -1, 0 or +1 for real ones
		if (isZero()) {
			return BIG_COMPLEX_ZERO;
		}

		if (isComplex(this)) {
			// This divides by the magnitude, so 3+4i gives 0.6+0.8i.
			return setMaxPrecision(this).divide(abs_complex());
		}

		// For a real value, the int sign goes through the double constructor, so -5 becomes -1
		// with a zero imaginary part.
		return new BigComplex(this.re.signum(), APFLOAT_ZERO.doubleValue());
	}

	/**
	 * The result keeps the parts' current precision apart from the constructor's reset, and its
	 * angleUnit starts as DEG.
	 */
	public BigComplex conjugate() {
		return new BigComplex(this.re, this.im.negate());
	}

	public static BigComplex valueOf(double Re, double Im) {
		return new BigComplex(Re, Im);
	}

	public static BigComplex valueOf(double Re) {
		return new BigComplex(Re);
	}

	public static BigComplex valueOf(Apfloat Re, Apfloat Im) {
		return new BigComplex(Re, Im);
	}

	public static BigComplex valueOf(Apfloat Re) {
		return new BigComplex(Re);
	}

	/**
	 * Any parse or scale failure gives null instead of an exception, so callers must test the
	 * result.
	 */
	public static BigComplex valueOf(String s) {
		try {
			return new BigComplex(s);
		} catch (Exception e) {
			return null;
		}
	}

	public static BigComplex valueOf(String s, BaseTypes base) {
		try {
			return new BigComplex(s, base);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * If the value is already in degrees, the same instance is returned. Otherwise AngleConvert
	 * receives a precision-reset copy together with this instance's angleUnit as the source unit.
	 */
	public BigComplex toDegrees() {
		if (angleUnit.equals(AngleUnit.DEG))
			return this;

		return AngleConvert.angleConvert(setMaxPrecision(this), angleUnit, AngleUnit.DEG, true);
	}
	
	public BigComplex toRadians() {
		if (angleUnit == AngleUnit.RAD)
			return this;

		return AngleConvert.angleConvert(setMaxPrecision(this), angleUnit, AngleUnit.RAD, true);
	}
	
	public BigComplex toGradians() {
		if (angleUnit == AngleUnit.GRAD)
			return this;

		return AngleConvert.angleConvert(setMaxPrecision(this), angleUnit, AngleUnit.GRAD, true);
	}
	
	/**
	 * Parts are compared by numeric value through compareTo, and angleUnit is ignored. A null
	 * operand counts as unequal.
	 */
	public boolean equalTo(BigComplex cn_operand) {
		if (cn_operand == null)
			return false;
			
		if (this.re().compareTo(cn_operand.re) != 0)
			return false;

		if (this.im().compareTo(cn_operand.im) != 0)
			return false;
	
	  return true;
	}

	/**
	 * A value that already has PRECISION digits is returned as it is. Any other value is rounded
	 * down at its own precision and then given PRECISION digits.
	 */
	public static Apfloat setMaxPrecision(Apfloat z) {
		if (z.precision() == PRECISION)
			return z;

		return ApfloatMath.round(z, z.precision(), RoundingMode.DOWN).precision(PRECISION);
	}

	public static Apcomplex setMaxPrecision(Apcomplex z) {
		Apfloat re = setMaxPrecision(z.real());
		Apfloat im = setMaxPrecision(z.imag());

		return new Apcomplex(re, im);
	}

	/**
	 * Because this rebuilds through the Apfloat constructor, the scale check applies and the
	 * copy's angleUnit is DEG.
	 */
	public static BigComplex setMaxPrecision(BigComplex z) {
		Apfloat re = setMaxPrecision(z.re());
		Apfloat im = setMaxPrecision(z.im());

		return new BigComplex(re, im);
	}
	
}
