package com.prilerel.apps.ChampCalc.Math.Core;

import com.prilerel.apps.ChampCalc.Math.BigDecimalMath.AngleUnit;
import com.prilerel.apps.ChampCalc.Math.Helpers.Converter;
import com.prilerel.apps.ChampCalc.Math.Helpers.ExponentialNotationTrigger;
import com.prilerel.apps.ChampCalc.Math.Helpers.Formatting;
import com.prilerel.apps.ChampCalc.Math.Helpers.General;
import com.prilerel.apps.ChampCalc.Math.Helpers.Parsers;
import com.prilerel.apps.ChampCalc.Preferences.PreferencesKeeper;

import java.math.RoundingMode;

import org.apfloat.Apfloat;
import org.apfloat.ApfloatMath;

/**
 * Java implementation of Polar Coordinates (Polar)
 */

public class Polar 
{
	/**
	 * Shared instance handed out by toPolar. Fields are set only in constructors, so sharing it is
	 * harmless.
	 */
	public static final Polar POLAR_ZERO = new Polar(BigComplex.APFLOAT_ZERO, BigComplex.APFLOAT_ZERO);
	
	private Apfloat distance = BigComplex.APFLOAT_ZERO;
	private Apfloat angle = BigComplex.APFLOAT_ZERO;

	/**
	 *  Constructs a new Polar and initializes the distance and
	 *  the angle to zero.
	 */
	public Polar()
	{
		this.distance = BigComplex.APFLOAT_ZERO;
		this.angle = BigComplex.APFLOAT_ZERO;
	}

	/**
	 * Constructs a new Polar from a Complex.
	 *
	 * @param z the Complex.
	 */
	public Polar(BigComplex z)
	{
		Polar p = toPolar(z);
		this.distance = BigComplex.setMaxPrecision(p.distance);
		this.angle = BigComplex.setMaxPrecision(p.angle);
		// Checked after precision is raised. Either part over the limit 99999 of
		// General.ScaleExceededOf is rejected.
		if (General.ScaleExceededOf(this.distance, BigComplex.MAX_SCALE))
			throw new ArithmeticException("*Parameter too big*");
		if (General.ScaleExceededOf(this.angle, BigComplex.MAX_SCALE))
			throw new ArithmeticException("*Parameter too big*");	

	}
	
	/**
	 * Constructs a new Polar from its string representation.
	 * @param polar_string the string representation of the Polar.
	 * @param signOrder the precision; the default precision is used if not positive.
	 */
	public Polar(String polar_string, int signOrder)
	{	
		// A non-positive precision selects calculator_decimal_precision.
		if (signOrder <= 0)
			signOrder = PreferencesKeeper.calculator_decimal_precision;
		// An ArithmeticException is rethrown with its message only; the original stack trace is
		// dropped.
		try {
			Polar p = Parsers.String2Polar(polar_string, signOrder);
			this.distance = p.distance;
			this.angle = p.angle;
		} catch(ArithmeticException ae) { throw new ArithmeticException(ae.getMessage()); }
	}

	/**
	 * Constructs a new Polar from its distance and its angle.
	 * @param distance the distance of the Polar.
	 * @param angle the angle of the Polar.
	 */
	public Polar(Apfloat distance, Apfloat angle)
	{
		this.distance = BigComplex.setMaxPrecision(distance);
		this.angle = BigComplex.setMaxPrecision(angle);
		// Checks the arguments as passed rather than the raised-precision fields.
		if (General.ScaleExceededOf(distance, BigComplex.MAX_SCALE))
			throw new ArithmeticException("*Parameter too big*");
		if (General.ScaleExceededOf(angle, BigComplex.MAX_SCALE))
			throw new ArithmeticException("*Parameter too big*");
	}
	
	/**
	 * Constructs a new Polar from its string representation.
	 * @param polar_string the string representation of the Polar.
	 */
	public Polar(String polar_string)
	{
		// -1 selects the default precision.
		this(polar_string, -1);
	}
	
	/**
	 * Returns the distance of the Polar.
	 * @return the distance of the Polar.
	 */
	public Apfloat getDistance() { return this.distance; }
		
	/**
	 * Returns the angle of the Polar.
	 * @return the angle of the Polar.
	 */
	public Apfloat getAngle() { return this.angle; }

	/**
	 * Returns the string representation of the {@link Polar}.
	 * 
	 * @return the string representation of the {@link Polar}.
	 */
	@Override
	public String toString() {	return this.toString(DecimalFormatType.native_number); }
	
	/**
	 * Returns a string representation of the {@link Polar}.
	 * 
	 * @param decimalFormatType the format of the numbers.
	 * @return a string representation of the {@link Polar}.
	 */
	public String toString(DecimalFormatType decimalFormatType) { return this.toString(decimalFormatType, -1, false); }
	
	/**
	 * Returns a string representation of the {@link Polar}.
	 * 
	 * @param decimalFormatType the format of the numbers.
	 * @param use_higher_precision whether to use a higher precision.
	 * @return a string representation of the {@link Polar}.
	 */
	public String toString(DecimalFormatType decimalFormatType, boolean use_higher_precision) { return this.toString(decimalFormatType, -1, use_higher_precision); }
	
	/**
	 * Returns a string representation of the {@link Polar}.
	 * 
	 * @param decimalFormatType the format of the numbers.
	 * @param sign_order number of significant figures to display.
	 * @return a string representation of the {@link Polar}.
	 */
	public String toString(DecimalFormatType decimalFormatType, int sign_order) { return this.toString(decimalFormatType, sign_order, false); }

	/**
	 * Returns a string representation of the {@link Polar}.
	 * 
	 * @param decimalFormatType the format of the numbers.
	 * @param sign_order number of significant figures to display.
	 * @param use_higher_precision whether to use a higher precision.
	 * @return a string representation of the {@link Polar}.
	 */
	public String toString(DecimalFormatType decimalFormatType, int sign_order, boolean use_higher_precision) { return this.toString(decimalFormatType, sign_order, use_higher_precision, null); }
	
	/**
	 * Returns a string representation of the {@link Polar}.
	 * 
	 * @param decimalFormatType the format of the numbers.
	 * @param sign_order Number of significant figures to display.
	 * @param use_higher_precision whether to use a higher precision.
	 * @param enot the {@link ExponentialNotationTrigger} for scientific notation.
	 * @return a string representation of the {@link Polar}.
	 */
	public String toString(DecimalFormatType decimalFormatType, int sign_order, boolean use_higher_precision, ExponentialNotationTrigger enot)
	{
		String r = Formatting.getDecimalFormat(decimalFormatType, this.distance, sign_order, use_higher_precision, enot);
		String a = Formatting.getDecimalFormat(decimalFormatType, this.angle, sign_order, use_higher_precision, enot);
		// Formatted output spaces the separator, e.g. "5 < 30"; other formats give "5<30".
		String space = decimalFormatType == DecimalFormatType.formatted_number ? " " : "";
		return r + space + "<" + space + a;
	}

	/**
	 * Returns a Polar equivalent to a given Complex.
	 * 
	 * @param z the given Complex.
	 * @return the corresponding Polar.
	 */
	public static Polar toPolar(BigComplex z)
	{
		// Null and zero both return POLAR_ZERO, whose angle is 0 in any unit.
		if (z == null || z.isZero())
			return POLAR_ZERO;
		// Components are rounded to 100 significant digits before sqrt and atan2, and results to
		// 95, which bounds the working precision. atan2 yields radians.
		Apfloat rp = ApfloatMath.round(z.re(), 100, RoundingMode.HALF_EVEN);
		Apfloat ip = ApfloatMath.round(z.im(), 100, RoundingMode.HALF_EVEN);
		Apfloat temp_distance = ApfloatMath.sqrt(rp.multiply(rp).add(ip.multiply(ip)));
		Apfloat temp_angle = ApfloatMath.atan2(ip, rp);
		Apfloat distance = ApfloatMath.round(temp_distance, 95, RoundingMode.HALF_EVEN);
		Apfloat angle = ApfloatMath.round(temp_angle, 95, RoundingMode.HALF_EVEN);
		// For a non-radian unit, the angle is converted, rounded to 90 digits, then given
		// precision 120 so later arithmetic is not capped at 90 digits.
		if (z.angleUnit != AngleUnit.RAD)
			angle = ApfloatMath.round(Converter.angleConvert(angle, AngleUnit.RAD, z.angleUnit).precision(120), 90, RoundingMode.HALF_EVEN).precision(120);
		return new Polar(distance, angle);
	}

	/**
	 * Returns a Complex equivalent to a given Polar expressed in the given unit of the angle.
	 * 
	 * @param p the given Polar.
	 * @param au the given unit of the angle.
	 * @return the corresponding Complex.
	 */
	public static BigComplex fromPolar(Polar p, AngleUnit au)
	{
		Apfloat a = BigComplex.setMaxPrecision(p.getAngle());
		// ApfloatMath.cos and sin take radians, so other units are converted first, and the result
		// keeps au as its unit. Example: distance 2 at 90 degrees gives about (0, 2).
		if (au != AngleUnit.RAD)
			a = BigComplex.setMaxPrecision(Converter.angleConvert(a, au, AngleUnit.RAD));
		Apfloat x = p.getDistance().multiply(BigComplex.setMaxPrecision(ApfloatMath.cos(a)));
		Apfloat y = p.getDistance().multiply(BigComplex.setMaxPrecision(ApfloatMath.sin(a)));
		BigComplex z = new BigComplex(x, y);
		z.angleUnit = au;
		return z;
	}
	
	/**
	 * Returns a Complex equivalent to a given Polar, the former which is expressed in the given unit of the angle.
	 * 
	 * @param d the given distance as a Complex.
	 * @param theta the given angle as a Complex.
	 * @param au the given unit of the angle.
	 * @return the corresponding Complex.
	 */
	public static BigComplex fromPolar_Complex(BigComplex d, BigComplex theta, AngleUnit au)
	{
		BigComplex a = BigComplex.setMaxPrecision(theta);
		if (au != AngleUnit.RAD)
			a = BigComplex.setMaxPrecision(Converter.angleConvert(a, au, AngleUnit.RAD, false));
		// The converted angle is tagged as radians to match its value.
		a.angleUnit = AngleUnit.RAD;
		BigComplex x = d.multiply(BigComplex.setMaxPrecision(BigComplexMath.cos(a)));
		BigComplex y = d.multiply(BigComplex.setMaxPrecision(BigComplexMath.sin(a)));
		// Combines d·cos(a) + i·d·sin(a) by hand. Multiplying y by i turns (p, q) into (-q, p), so
		// real = Re(x) - Im(y) and imaginary = Im(x) + Re(y).
		Apfloat real = x.re().subtract(y.im()), imag = x.im().add(y.re());
		BigComplex z = new BigComplex(real, imag);
		z.angleUnit = au;
		return z;
	}

	/**
	 * Returns a Polar equivalent to a string.
	 * 
	 * @param str the string representing the Polar.
	 * @return the corresponding Polar.
	 */
	public static Polar valueOf(String str) {
		try{ return Parsers.String2Polar(str, 0); } 
		catch (Exception e) { }
		// Any parse failure yields null, which isPolar relies on.
		return null;	
	}
	
	/**
	 * Returns whether a string is a parsable Polar.
	 * 
	 * @param str the string representing the Polar.
	 * @return whether the string is a parsable Polar.
	 */
	public static boolean isPolar(String str) { return (valueOf(str) != null); }

}
