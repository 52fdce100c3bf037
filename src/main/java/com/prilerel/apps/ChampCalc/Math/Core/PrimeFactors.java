/*
 * Factors a long into primes by trial division and formats the result. primeFactors returns the
 * factors in ascending order, or null when a factor would not fit in an int.
 * primeFactors4Clipboard joins them with commas. primeFactorsAsString groups repeated factors into
 * powers and marks negative input.
 */
package com.prilerel.apps.ChampCalc.Math.Core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PrimeFactors
{
	public static List<Integer> primeFactors(long number)
	{
		try {
			long n = number;
			List<Integer> primeFactors = new ArrayList<Integer>();
			// Testing i <= n / i stops once i*i exceeds n without overflowing. Zero or negative n
			// skips the loop and yields an empty list.
			for (long i = 2; i <= n / i && i <= Integer.MAX_VALUE; i++)
			{
				if (n % i == 0)
				{
					primeFactors.add((int)i);
					n /= i;
					// Retries the same divisor so repeated factors are caught. For example, 12
					// gives 2, 2, then leftover 3.
					i--;
				}
			}
			// The leftover above 1 has no divisor up to its square root, so it is prime.
			if (n > 1)
			{
				if (n > Integer.MAX_VALUE) return null;
				primeFactors.add((int)n);
			}
			return primeFactors;
		} catch (Exception e) { return null; }
	}

	public static String primeFactors4Clipboard(long number)
	{
		List<Integer> pfs = primeFactors(number);
		if (pfs == null) return "";
		String retVal = "";
		for (int i = 0; i < pfs.size(); i++)
		{
			retVal += pfs.get(i);
			if (i < pfs.size() - 1) retVal += ", ";
		}
		return retVal;
	}

	public static String primeFactorsAsString(long number, String delimiter, boolean is_prime_capable, boolean show_scientific_symbols)
	{
		final boolean is_negative = number < 0;
		try {
			// Long.MIN_VALUE stays negative after abs, gives an empty list and returns "".
			number = is_negative ? Math.abs(number) : number;
			List<Integer> pfs = primeFactors(number);
			if (pfs == null || pfs.size() <= 0)
				return "";
			if (pfs.size() == 1)
			{
				if (is_prime_capable)
				{
					if (show_scientific_symbols)
						return (is_negative ? "±1*" : "") + String.valueOf(number);
					else
						return (is_negative ? "-" : "") + pfs.get(0) + " is a prime number";
				}
				else
					return "";
			}
			Collections.sort(pfs);
			int n = pfs.size();
			String display = "", previous = "";
			int occurrence = 1;
			// The extra pass at i == n flushes the last group of equal factors.
			for (int i = 0; i <= n; i++)
			{
				String current = "";
				if (i < n)
					current = pfs.get(i).toString();
				else
					current = previous;
						
				if(i < n && current.equals(previous))
					occurrence++;
				else
				{
					if (i > 0)
					{
						display += previous;
						if (occurrence > 1)
						{
							if (show_scientific_symbols)
							{	
								// With scientific symbols, 360 renders as 2O*3µ*5, since 2 appears
								// three times and 3 twice.
								if (occurrence == 2)
									display += "µ";
								else if (occurrence == 3)
									display += "O";
								else
									display += "^" + String.valueOf(occurrence);
							}
							else
								display += "<sup><small>" + String.valueOf(occurrence) + "</small></sup>";
						}
						if (i < n)
							display += (show_scientific_symbols ? "*" : delimiter);
					}
					occurrence = 1;
				}
				previous = current;
			}
			if (is_negative)
			{
				if (show_scientific_symbols)
					display = "±1*" + display;
				else
					display = "-1" + delimiter + display;
			}
			return display;
		} catch(Exception ex) { return ""; }
	}
}
