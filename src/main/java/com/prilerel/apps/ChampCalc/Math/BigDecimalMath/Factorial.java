package com.prilerel.apps.ChampCalc.Math.BigDecimalMath;

import java.math.BigInteger;
import java.util.Vector;

public class Factorial {
	
	/**
	 * Shared by every instance: entry k holds k!, and entries are only ever appended, never
	 * replaced.
	 */
	static Vector<Ifactor> factors = new Vector<Ifactor>();
	

	public Factorial() {
		// Seed the factors Vector if required
		if (factors.size() == 0) {
			// Seeds entries 0 and 1, since 0! = 1! = 1; growto needs at least one entry to extend
			// from.
			factors.add(Ifactor.ONE);
			factors.add(Ifactor.ONE);
		}
	}

	/**
	 * Get the factorial of n.
	 * 
	 * @param n
	 * @return BigInteger result
	 */

	public  BigInteger at(int n) {
	    growto(n);
		return factors.elementAt(n).n;
	}
	
	/**
	 * Get n! as an Ifactor.
	 * 
	 * This is calculated using the same vector as at().
	 * @param n
	 * @return Ifactor result
	 */
	
	public Ifactor toIfactor(int n) {
		growto(n);
	    return factors.elementAt(n);
	}

	private void growto(int n) {
		// Appends one entry per pass until index n exists; a negative n appends nothing and
		// elementAt then throws.
		while(factors.size() <= n) {
		   int i = factors.size() - 1;
		   Ifactor next = new Ifactor(i+1);
		   factors.add(factors.elementAt(i).multiply(next));
	    }
	}	
}
