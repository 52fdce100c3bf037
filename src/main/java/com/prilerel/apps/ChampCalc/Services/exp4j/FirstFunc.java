/*
 * Holds a function name with two BigComplex operands and answers classification questions about
 * them: trigonometric, root-like or division cases. The constructor may replace firstVal, so the
 * getters and checks see that replacement rather than the argument passed in.
 */
package com.prilerel.apps.ChampCalc.Services.exp4j;

import com.prilerel.apps.ChampCalc.Math.Core.BigComplex;

import org.apfloat.Apfloat;
import org.apfloat.ApfloatMath;

public class FirstFunc
{

	private String			funcName	= "";
	private BigComplex	value			= BigComplex.BIG_COMPLEX_ZERO;
	private BigComplex	firstVal	= BigComplex.BIG_COMPLEX_ZERO;

	FirstFunc(final String funcName, final BigComplex value, final BigComplex firstVal)
	{

		this.funcName = funcName;
		this.value = value;
		this.firstVal = firstVal;

		// sqrt and rt3 carry an implied degree of 2 and 3, overriding the firstVal passed by the
		// caller.
		if (funcName.equals("sqrt"))
			this.firstVal = new BigComplex(new Apfloat(2));
		if (funcName.equals("rt3"))
			this.firstVal = new BigComplex(new Apfloat(3));
	}

	public String getFuncName()
	{
		return this.funcName;
	}

	public BigComplex getValue()
	{
		return this.value;
	}

	/**
	 * Returns firstVal, which for sqrt and rt3 is the fixed degree.
	 */
	public BigComplex getValue2()
	{
		return this.firstVal;
	}

	public boolean isCircleUnit() {
		return (this.funcName.equals("sin") || this.funcName.equals("cos") || this.funcName.equals("tan"));
	}
	
	public boolean isAllRoots()
	{
		boolean isRoot = false;
		try {
			// Requires a real firstVal whose magnitude is between 2 and 30 inclusive, e.g. sqrt
			// always has 2 and passes; any exception during the checks yields false.
			if ( firstVal != null && 
				!firstVal.isComplex() && 
				 ApfloatMath.abs(firstVal.re()).compareTo(new Apfloat(30))<=0 &&
						ApfloatMath.abs(firstVal.re()).compareTo(new Apfloat(2))>=0 ) {
				if ( funcName.equals(Character.toString('\u00E4')) ||
						funcName.equals("sqrt")||
						funcName.equals("rt3"))
							isRoot = true;									
			}
		} catch (Exception e) {
			isRoot=false;
		}
		return isRoot;
	}
	
	public boolean isDivide()
	{
		boolean isDivide = false;
		final String divideSymbol = String.valueOf('\u00E1');  
		
		if ( funcName.equals(divideSymbol) ) {
				// Only real operands are compared, so a null or complex operand leaves the result
				// false.
				if ( value != null && firstVal != null && 
						value.isReal() && firstVal.isReal() ) {
					
					Apfloat a = firstVal.re();
					Apfloat b = value.re();
					
					Apfloat absF = ApfloatMath.abs(a);					
					Apfloat absV = ApfloatMath.abs(b);
					
						// true when |firstVal| is strictly greater than |value|
					if ( absF.subtract(absV).signum() == 1) 
							{
						isDivide = true;
					}					
				}
			}
		return isDivide;
	}
}
