/*
 * Splits a number into a whole part and a numerator/denominator pair so it can be shown as a mixed
 * fraction. The Apfloat constructor works on the absolute value and keeps the sign in is_negative.
 * It runs a continued-fraction search on the fractional part, and if that fails it keeps the value
 * whole in intPart with zero numerator and denominator. toFraction folds the whole part into the
 * numerator. toString renders the parts as HTML.
 */
package com.prilerel.apps.ChampCalc.Math.Core;

import com.prilerel.apps.ChampCalc.Math.BigNBase.BaseTypes;
import com.prilerel.apps.ChampCalc.Preferences.PreferencesKeeper;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;

import org.apfloat.Apfloat;
import org.apfloat.ApfloatMath;
import org.apfloat.Apint;

public class Fraction
{
	/**
	 * Any convergent numerator or denominator above this cap stops the search.
	 */
	private static final BigInteger overflow = new BigDecimal("1E300").toBigInteger();
	/**
	 * Tolerance for accepting an approximation: 1E-60 under the main math context.
	 */
	private static final BigDecimal epsilon = new BigDecimal("1E-"+String.valueOf(60), PreferencesKeeper.mainMathContext);
	private static final BigInteger maxDenominator = new BigDecimal("1E999").toBigInteger();
	
	/**
	 * When no fraction is found, this holds the whole absolute value, not just its integer part.
	 */
	private Apfloat intPart = Apint.ZERO;
	private Apint numerator = Apint.ZERO;
	private Apint denominator = Apint.ZERO;
	private boolean is_negative = false;
	private boolean is_fraction = false;

	public Fraction(Apfloat value)
	{
		// Zero, pi and e are stored as they are, with no search and no sign split.
		if (value.signum() == 0 || value.equals(BigComplexMath.CONST_PI) || value.equals(BigComplexMath.CONST_E))
		{
			this.intPart = value;
			this.numerator = Apint.ZERO;
			this.denominator = Apint.ZERO;
			this.is_fraction = false;
			return;
		}
		
		this.is_negative = value.signum() < 0;
		if (this.is_negative)
			value = ApfloatMath.abs(value);

		// If the fractional part is within epsilon of an integer, the search returns true but
		// leaves is_fraction false, so this branch still stores the value as a plain number.
		if (!ApfloatToFraction(value, epsilon, maxDenominator, 100) || !this.is_fraction)
		{
			this.intPart = value;
			this.numerator = Apint.ZERO;
			this.denominator = Apint.ZERO;
		}
	}

	/**
	 * Marks the value as a fraction whatever the parts hold; the sign stays non-negative.
	 */
	public Fraction(Apint intPart, Apint numerator, Apint denominator)
	{
		this.intPart = intPart;
		this.numerator = numerator;
		this.denominator = denominator;
		this.is_fraction = true;
	}

	public void toFraction()
	{
		// Already a proper fraction with no whole part, so nothing to fold.
		if (this.intPart.signum() == 0)
			return;

		// Builds an improper fraction, for example 2 3/4 becomes 2*4+3 = 11 over 4.
		this.numerator = this.intPart.multiply(this.denominator).add(this.numerator).truncate();
		this.intPart = Apint.ZERO;
	}

	public Apfloat IntPart()
	{
		return this.intPart;
	}

	public Apint Numerator()
	{
		return this.numerator;
	}

	public Apint Denominator()
	{
		return this.denominator;
	}

	public boolean isNegative()
	{
		return this.is_negative;
	}

	public boolean isFraction()
	{
		// Decided from the stored parts only, not from is_fraction.
		return (this.denominator.compareTo(Apint.ONE) >= 0 || this.numerator.compareTo(Apint.ONE) >= 0);
	}

	@Override
	public String toString()
	{
		String strInt = new BigComplex(this.intPart.toString(), BaseTypes.DEC).toString(DecimalFormatType.formatted_number, 120);
		String strNum = new BigComplex(this.numerator.toString(), BaseTypes.DEC).toString(DecimalFormatType.formatted_number, 120);
		String strDen = new BigComplex(this.denominator.toString(), BaseTypes.DEC).toString(DecimalFormatType.formatted_number, 120);
		// The sign is not part of this text; it is held separately in is_negative.
		return (this.intPart.signum() == 0 ? "" : strInt) + "<sup>" + strNum + "</sup>&frasl;<sub>" + strDen + "</sub>";
	}

	// Approximates the fractional part by continued fraction convergents until
	// the error drops below epsilon or the denominator reaches maxDenominator.
	private boolean ApfloatToFraction(Apfloat f, BigDecimal epsilon, BigInteger maxDenominator, int maxIterations)
	{
		// Any exception, such as dividing by an exactly zero remainder, ends the search with
		// false.
		try 
		{
			MathContext mathContext = PreferencesKeeper.mainMathContext;
			this.is_fraction = false;
			
			BigInteger whole = f.truncate().toBigInteger();
			BigDecimal frac = new BigDecimal(f.frac().toString(true), mathContext);
			BigInteger term = frac.toBigInteger();
			
			if ( term.abs().compareTo(overflow) > 0 ) 
				return false;
			
			if ( (new BigDecimal(term, mathContext).subtract(frac, mathContext)).abs().compareTo(epsilon) < 0 ) 
			{
				this.numerator = new Apint(term);
				this.denominator = Apint.ONE;
				return true;
			}
	
			// Seeds the convergent recurrence h(k) = a(k)*h(k-1) + h(k-2), with num/den as the
			// current convergent and prevNum/prevDen as the one before. For 2.75: frac 0.75 gives
			// term 1, so 1/1; then 1/0.333… gives term 3, so 3*1+0 over 3*1+1 = 3/4, and the
			// result is 2 3/4.
			BigInteger prevNum = BigInteger.ONE;
			BigInteger prevDen = BigInteger.ZERO;
			BigInteger den = BigInteger.ONE;
			BigInteger unusedDen = BigInteger.ZERO;
			BigInteger unusedNum = BigInteger.ONE;
			BigDecimal rest = frac;
			int n = 0;
			BigInteger num = term;
			
			while (++n <= maxIterations) 
			{
				BigDecimal restInverse = BigDecimal.ONE.divide(rest.subtract(new BigDecimal(term, mathContext), mathContext), mathContext);
				BigInteger nextTerm = restInverse.toBigInteger();
				BigInteger nextNum = nextTerm.multiply(num).add(prevNum);
				BigInteger nextDen = nextTerm.multiply(den).add(prevDen);
				
				if ( nextNum.compareTo(overflow) <= 0 && nextDen.compareTo(overflow) <= 0 ) 
				{
					BigDecimal approx = new BigDecimal(nextNum, mathContext).divide(new BigDecimal(nextDen, mathContext), mathContext);
					// The search continues only while iterations remain, the error exceeds epsilon
					// and the denominator stays under the limit.
					if (n < maxIterations && approx.subtract(frac).abs().compareTo(epsilon) > 0 && nextDen.compareTo(maxDenominator) < 0) 
					{
						prevNum = num;
						num = nextNum;
						prevDen = den;
						den = nextDen;
						rest = restInverse;
						term = nextTerm;
						continue;
					}
				}
				else if ( epsilon.signum() != 0 || den.abs().compareTo(maxDenominator) >= 0 ) 
					return false;
	
				if (n >= maxIterations) 
					return false;
				
				// Takes the newest convergent if its denominator fits the limit, otherwise falls
				// back to the previous one.
				if (nextDen.compareTo(maxDenominator) < 0) 
				{
					this.intPart = new Apint(whole);
					this.numerator = new Apint(whole.signum() < 0 ? nextNum.abs() : nextNum);
					this.denominator = new Apint(nextDen);
					this.is_fraction = true;
				}
				else 
				{
					this.intPart = new Apint(whole);
					this.numerator = new Apint(whole.signum() < 0 ? num.abs() : num);
					this.denominator = new Apint(den);
					this.is_fraction = true;
				}
				return true;
			}
			return false;
		}
		catch (Exception e) { return false; }
	}
}
