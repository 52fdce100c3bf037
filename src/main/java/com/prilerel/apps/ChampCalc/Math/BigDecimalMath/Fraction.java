package com.prilerel.apps.ChampCalc.Math.BigDecimalMath;

import com.prilerel.apps.ChampCalc.Math.Helpers.General;
import com.prilerel.apps.ChampCalc.Preferences.PreferencesKeeper;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;

/**
 * Fraction maintains the fraction represented as:
 * 		integer part and
 * 		numerator(int) / denominator(int)
 * 		
 * 		Negative fractions that will be rendered with a leading minus sign, not a negative integer part
 * 		
 * 		Calculation of the fraction is controlled by overflow, a BigInteger. No fraction is rendered if it will result
 * 		in an overflow.
 *   
 */
public class Fraction {

	private static final BigInteger overflow = new BigDecimal("1E300").toBigInteger();
	private static final BigDecimal epsilon  = new BigDecimal("1E-15");
	private static final BigInteger maxDenominator = new BigDecimal("1E999").toBigInteger();
	private BigDecimal 	intPart 	= BigDecimalMath.ZERO;
	private BigInteger 	numerator 	= BigInteger.ZERO;
	private BigInteger 	denominator = BigInteger.ZERO;
	private boolean		is_negative = false;
	private boolean		is_fraction = false;
	
	/**
	 * 		Instantiate a Fraction from BigDecimal
	 * 		The "is_negative" boolean ensures negative fractions are not in double negation state.
	 * 
	 * @param big
	 */
	public Fraction(BigDecimal big) {
		
		// Zero, pi and e keep their plain value with no fraction; equals also compares scale, so
		// only an exact match is caught here.
		if (big.signum() == 0         || 
			big.equals(BigDecimalMath.pi(BigDecimalMath.mathContext)) || 
			big.equals(BigDecimalMath.e(BigDecimalMath.mathContext))) {
			this.intPart = big;
			this.numerator = BigInteger.ZERO;
			this.denominator = BigInteger.ZERO;
			this.is_fraction = false;
			return;
		}
		
		// The expansion runs on the absolute value; the sign is kept only in is_negative.
		is_negative = big.signum() < 0;
		if(is_negative) big = big.abs();
		
		// If the conversion fails set values to defaults (BigInteger.ZERO) (and is_fraction is already initialised as false)
		if(!(BigDecimalToFraction(big, epsilon, maxDenominator, 100)) || !is_fraction) {
			this.intPart = big;
			this.numerator = BigInteger.ZERO;
			this.denominator = BigInteger.ZERO;
		}
	}

    /**
     *  Instantiate fraction from an integer part, a numerator and a denominator.
     * 
     * @param intpart
     * @param numerator
     * @param denominator
     */
	
	public Fraction (BigInteger intpart, BigInteger numerator, BigInteger denominator) {
		    this.intPart = new BigDecimal(intpart);
		    this.numerator = numerator;
		    this.denominator = denominator;
		    this.is_fraction = true;
	}	

	/* Getters */
	
	public BigDecimal IntPart() {
		return this.intPart;
	}
	
	public BigInteger Numerator() {
		return this.numerator;
	}

	public BigInteger Denominator() {
		return this.denominator;
	}
	
	public boolean isNegative() {
		return this.is_negative;
	}

	public boolean isFraction() {
		return this.denominator.compareTo(BigInteger.ONE) >= 0 ||
			   this.numerator.compareTo(BigInteger.ONE) >= 0;
	}		
	

	/* Use the Continued Fraction to render BigDecimal as Fraction Object*/
	private boolean BigDecimalToFraction(BigDecimal big, BigDecimal epsilon, BigInteger maxDenom, int maxPrecision){

		try {
			MathContext mathContext = PreferencesKeeper.mainMathContext;
			is_fraction = false;

			BigInteger f = big.toBigInteger();								// f for 'floor', the integer part of big
			BigDecimal r = General.getFractionPart(big, mathContext);		// r is the fractional part only of big
			BigInteger a = r.toBigInteger();								// a is the current integer in the sequence of continued fraction integers
			if(a.abs().compareTo(overflow) > 0) return false;

			// the fractional part is already (nearly) an integer
			if(new BigDecimal(a, mathContext).subtract(r, mathContext).abs().compareTo(epsilon) < 0) {
				this.numerator = a;
				this.denominator = BigInteger.ONE;
				return true;
			}

			BigInteger prevN = BigInteger.ONE;		// the previous numerator
			BigInteger prevD = BigInteger.ZERO;		// the previous denominator
			BigInteger d = BigInteger.ONE;			// the current denominator
			BigInteger n = a;						// the current numerator
			BigDecimal x = r;						// x is the current remainder

			int i = 0;
			boolean done = false;
			// Convergents follow n_k = a_k*n_(k-1) + n_(k-2), likewise for d. Example 0.75: first
			// 1/1, then nextA=3 gives 3/4, which matches within epsilon and stops.
			while (++i <= maxPrecision) {
				BigDecimal aDecimal = new BigDecimal(a, mathContext);
				BigDecimal divided = BigDecimalMath.ONE.divide(x.subtract(aDecimal, mathContext), mathContext);
				BigInteger nextA = divided.toBigInteger();		// the next integer in the sequence
				BigInteger n2 = nextA.multiply(n).add(prevN);		// the new numerator
				BigInteger d2 = nextA.multiply(d).add(prevD);		// the new denominator
				BigInteger savedN = n;
				if(n2.compareTo(overflow) <= 0 && d2.compareTo(overflow) <= 0) 
				{
					BigDecimal newR = new BigDecimal(n2, mathContext).divide(new BigDecimal(d2, mathContext), mathContext);
					if (i < maxPrecision && newR.subtract(r).abs().compareTo(epsilon) > 0 && d2.compareTo(maxDenom) < 0) {
						// not yet close enough - advance to the next convergent
						n = n2;
						prevD = d;
						x = divided;
						prevN = savedN;
						a = nextA;
						d = d2;
					}
					else {
						n = savedN;
						done = true;
					}
					if (!done) continue;
				}
				else {
					// With a nonzero epsilon, a convergent above overflow always ends in failure.
					if(epsilon.signum() != 0 || d.abs().compareTo(maxDenom) >= 0) return false;
					n = savedN;
				}
				// Stopping on the maxPrecision-th step counts as failure even if that convergent
				// was close enough.
				if (i >= maxPrecision) return false;
				// Takes the newest convergent unless its denominator reached maxDenom, then falls
				// back to the previous one.
				if (d2.compareTo(maxDenom) < 0) {
					this.intPart = new BigDecimal(f, mathContext);
					this.numerator = f.signum() < 0 ? n2.abs() : n2;
					this.denominator = d2;
					this.is_fraction = true;
				}
				else {
					this.intPart = new BigDecimal(f, mathContext);
					this.numerator = f.signum() < 0 ? n.abs() : n;
					this.denominator = d;
					this.is_fraction = true;
				}
				return true;
			}
			return false;
		}catch(Exception e) {
			return false;
		}
	}	
}
