package com.prilerel.apps.ChampCalc.Math.Core;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.apfloat.Apfloat;
import org.apfloat.ApfloatMath;

/**
 Description of Statistics....
 A Statistic is an expression of collected, empirical data.
 */
public final class Statistics
{
	public static final Apfloat TWO = new Apfloat("2", 120L);
	public static final BigDecimal _TWO = new BigDecimal ("2", MathContext.UNLIMITED);

	protected Statistics() { }

	/**
	 Get the quantity of a dataset (number of elements within the data set).
	 @param data The data as a list
	 @return the quantity found
	 */
	public static Apfloat quantity(List<Apfloat> data)
	{
		if (data != null && data.size() > 0)
		{
			// The 120-digit precision matches the other Apfloat values built in this class, so
			// divisions by the count keep that precision.
			return new Apfloat(data.size(), 120L);
		}
		else
		{
			return null;
		}
	}

	/**
	 Get the range of a data set (highest value - lowest value)
	 @param data The data as a list
	 @return the range found
	 */
	public static Apfloat range(List<Apfloat> data)
	{
		if (data != null && data.size() > 0)
		{
			return max(data).subtract(min(data));
		}
		else
		{
			return null;
		}
	}

	/**
	 Summation of the data set.
	 @param data The data as a list
	 @return the resulting summation found
	 */
	public static Apfloat sum(List<Apfloat> data)
	{
		if (data != null && data.size() > 0)
		{
			Apfloat temp = Apfloat.ZERO;
			for (Apfloat value : data)
			{
				temp = temp.add(value);
			}
			return temp;
		}
		else
		{
			return null;
		}
	}

	/**
	 The sum of the data set's numbers squared. 
	 It is the summation of there being x1^2 + x2^2 ... xi^2
	 @param data The data as a list
	 @return the resulting summation found
	 */
	public static Apfloat sum_squared(List<Apfloat> data)
	{
		if (data != null && data.size() > 0)
		{
			Apfloat temp = Apfloat.ZERO;
			for (Apfloat value : data)
			{
				temp = temp.add(value.multiply(value));
			}
			return temp;
		}
		else
		{
			return null;
		}
	}

	/**
	 The summation of sqr variances
	 @param data The data as a list
	 @return the resulting summation found
	 */
	public static Apfloat sum_sqr_variance(List<Apfloat> data)
	{
		if (data != null && data.size() > 0)
		{
			Apfloat temp = Apfloat.ZERO;
			// Each value's deviation from the mean is squared and summed, giving the numerator of
			// the variance.
			Apfloat u = mean(data); // get u mean
			Apfloat xi;
			for (Apfloat value : data)
			{
				xi = value.subtract(u);
				temp = temp.add(xi.multiply(xi));
			}
			return temp;
		}
		else
		{
			return null;
		}
	}

	/**
	 The mean of the squares of the data, or 1/N (sum of xi^2)
	 @param data The data as a list
	 @return the resulting mean found
	 */
	public static Apfloat mean_squared(List<Apfloat> data)
	{
		if (data != null && data.size() > 0)
		{
			return sum_squared(data).divide(Statistics.quantity(data));
		}
		else
		{
			return null;
		}
	}

	/**
	 Get the mean from the data. The algorithm is summation X / quantity
	 @param data The data as a list
	 @return the mean as found
	 */
	public static Apfloat mean(List<Apfloat> data)
	{
		if (data != null && data.size() > 0)
		{
			return sum(data).divide(new Apfloat(data.size(), 120L));
		}
		else
		{
			return null;
		}
	}

	/**
	 The geometric mean is a type of mean or average, which indicates the central tendency or typical value of a set of numbers by using the product of their values 
	 (as opposed to the arithmetic mean which uses their sum).
	 g = (x1 *x2 * x3 ...) ^1/N.
	 @param data The data as a list
	 @return the geometric mean as found
	 */
	public static Apfloat geometric_mean(List<Apfloat> data, MathContext n)
	{
		if (data != null && data.size() > 0)
		{
			Apfloat prod = new Apfloat("1", 120L);
			for (Apfloat value : data)
			{
				prod = prod.multiply(value);
			}
			// The exact 120-digit product is reduced to double precision before the root is taken.
			// A product outside double range, or a negative product with a fractional exponent,
			// gives infinity or NaN and therefore null.
			double f = Math.pow(prod.doubleValue(), 1D / (double)data.size());
			if (Double.isInfinite(f) || Double.isNaN(f))
			{
				return null;
			}
			return new Apfloat(String.valueOf(f), 120L);
		}
		else
		{
			return null;
		}
	}

	/**
	 Get the minimum value (lowest value) from within the data
	 @param data The data as a list
	 @return the min as found
	 */
	public static Apfloat min(List<Apfloat> data)
	{
		if (data != null && data.size() > 0)
		{
			// Copying into a TreeSet orders by Apfloat.compareTo without touching the caller's
			// list. Duplicates collapse, which does not change the minimum.
			return new TreeSet<Apfloat>(data).first();
		}
		else
		{
			return null;
		}
	}

	/**
	 Get the maximum value (highest value) from within the data
	 @param data The data as a list
	 @return the max as found
	 */
	public static Apfloat max(List<Apfloat> data)
	{
		if (data != null && data.size() > 0)
		{
			return new TreeSet<Apfloat>(data).last();
		}
		else
		{
			return null;
		}
	}

	/**
	 Standard deviation is a measure that is commonly used to measure the confidence in statistical conclusions
	 @param data The data as a list
	 @param sample is this data a sample size of a population, or the population size? used for var().
	 @param prec math context passed on to var()
	 @return standard deviation as found.
	 */
	public static Apfloat stddev(List<Apfloat> data, boolean sample, MathContext prec)
	{
		if (data != null && data.size() > 0)
		{
			int N = data.size();
			if (N > 0)
			{
				Apfloat ret;
				if (N > 1)
				{
					try
					{
						ret = ApfloatMath.sqrt(var(data, sample, prec));
						if (ret != null)
						{
							return ret;
						}
					}
					catch (Exception e) { }
				}
				else
				{
					// One value has zero deviation, so var() is not called.
					ret = Apfloat.ZERO;
					return ret;
				}
			}
		}
		return null;
	}

	/**
	 Finds the variance of a list of data.
	 @param data The data as a list
	 @param sample is this data a sample size of a population, or the population size? used for var().
	 @param prec math context (not used in the calculation)
	 @return variance as found.
	 */
	public static Apfloat var(List<Apfloat> data, boolean sample, MathContext prec)
	{
		if (data != null && data.size() > 0)
		{
			int N = data.size();
			if (N == 0)
			{
				return null;
			}
			// A single value has zero spread. Returning early also avoids dividing by N - 1 = 0
			// for a sample.
			if (N == 1)
			{
				return Apfloat.ZERO;
			}
			try
			{
				Apfloat X = mean(data); // get u mean
				List<Apfloat> variances = new ArrayList<Apfloat>(); // a list of (xi - ui) ^ 2
				for (Apfloat value : data)
				{
					variances.add(ApfloatMath.pow(value.subtract(X), 2L));
				}
				Apfloat sumvar = sum(variances);
				int divisor;
				if (sample)
				{
					// The sample variance divides by N - 1. For [2, 4] the squared deviations sum
					// to 2, giving 2 as a sample and 1 as a population.
					divisor = data.size() - 1;
				}
				else
				{
					divisor = data.size();
				}
				return sumvar.divide(new Apfloat(divisor, 120L));
			}
			catch (Exception e)
			{
				return null;
			}
		}
		else
		{
			return null;
		}
	}

	/**
	 Square root of a BigDecimal, starting from a double estimate that is refined by sqrtProcedure.
	 @param x the value
	 @return the square root, or null for NaN, infinite, negative or zero-precision input
	 */
	public static Apfloat sqrt(BigDecimal x)
	{
		int precision = x.precision();
		MathContext mc = new MathContext (precision, RoundingMode.HALF_UP);
		MathContext mc1;
		BigDecimal g0;
		BigDecimal d0;
		int p = mc.getPrecision();
		double xDouble = x.doubleValue();

		if (Double.isNaN(xDouble) || Double.isInfinite(xDouble))
		{
			return null;
		}
		if (mc.getPrecision() == 0)
		{
			return null;
		}
		if (xDouble < 0)
		{
			return null;
		}
		// Zero has no reciprocal seed, so it is returned directly rather than iterated.
		if (xDouble == 0)
		{
			return new Apfloat(x.round(mc), 120L);
		}

		int maxp = 1;
		if (p < 50)
		{
			final int na = 10;
			precision += na; // allowance for rounding errors
		}
		if (xDouble == Double.POSITIVE_INFINITY)
		{
			final int na = 10; // allowance for rounding errors
			BigInteger rootEstimate = x.unscaledValue();
			rootEstimate = rootEstimate.shiftRight (rootEstimate.bitLength () / 2);
			g0 = new BigDecimal(rootEstimate);
			MathContext estimateMc = new MathContext (5, RoundingMode.HALF_DOWN);
			precision = precision + na;
			d0 = BigDecimal.ONE.divide (_TWO.multiply(g0, estimateMc), estimateMc);
		}
		else
		{
			// A double estimate seeds the iteration with about 16 correct digits; d0 = 0.5/g is
			// the matching estimate of 1/(2g).
			double gDouble = Math.sqrt(xDouble);
			String gString = Double.valueOf(gDouble).toString();
			// The first step already starts from 64 digits, since the double seed is that
			// accurate.
			maxp = 64;
			g0 = new BigDecimal(gString);
			String dString = Double.valueOf(0.5d / gDouble).toString();
			d0 = new BigDecimal(dString);
		}
		mc1 = new MathContext (maxp, mc.getRoundingMode());

		p = mc.getPrecision () + precision;
		return sqrtProcedure(mc1, p, new Apfloat(x, 120L), new Apfloat(g0, 120L), new Apfloat(d0, 120L), Apfloat.ZERO, Apfloat.ZERO);
	}

	private static Apfloat sqrtProcedure(MathContext mc, int p, Apfloat x, Apfloat g0, Apfloat d0, Apfloat h0, Apfloat H0)
	{
		// One step of a coupled Newton iteration: d tracks 1/(2g) and e0 is how far 2*g0*d0 is
		// from 1. For x = 2, g0 = 1.5 and d0 = 1/3, this gives e0 = 0, H1 = 2 - 2.25 = -0.25 and
		// g1 = 1.5 - 0.25/3 = 1.41666...
		Apfloat e0 = Apfloat.ONE.subtract(TWO.multiply(g0).multiply(d0));
		Apfloat d1 = d0.add(e0.multiply(d0));
		Apfloat H1 = x.subtract(g0.multiply(g0));
		// The residual x - g0^2 is scaled by the refined reciprocal d1, so no division is needed
		// in the loop.
		Apfloat g1 = g0.add(H1.multiply(d1));
		// prepare next iteration
		int maxp = mc.getPrecision();
		// The working precision roughly doubles per step (1, 2, 3, 5, 9, ...), matching Newton's
		// quadratic convergence, until it reaches twice p.
		if (maxp < 2)
		{
			maxp = maxp + 1;
		}
		else
		{
			maxp = maxp * 2 - 1;
		}
		if (maxp < p * 2)
		{
			MathContext maxpmc = new MathContext(maxp, mc.getRoundingMode());
			return sqrtProcedure(maxpmc, p, x, g1, d1, e0, H1);
		}
		return g1;
	}

	/**
	 * In probability theory and statistics, a median is described as the numeric value separating
	 * the higher half of a sample, a population, or a probability distribution, 
	 * from the lower half. The median of a finite list of numbers may be found
	 * by arranging all the observations from lowest value to highest value and picking the middle one.
	 * If there is an even number of observations, then there is no single middle value; the median is usually defined
	 * to be the mean of the two middle values.
	 * @param data The data as a list
	 * @return median as found.
	 */
	public static Apfloat median(List<Apfloat> data)
	{
		if (data != null && data.size() > 0)
		{
			// Sorting a copy leaves the caller's order unchanged.
			List<Apfloat> temp = new ArrayList<Apfloat>(data); // clone the data
			Collections.sort(temp); // sort with ascending order
			int size = temp.size();
			boolean even = (size % 2) == 0;
			if (even) // Count is even number; average the two middle values
			{
				int index = size / 2;
				Apfloat item1 = temp.get(index - 1);
				Apfloat item2 = temp.get(index);
				// For an even count the median is the average of indices size/2 - 1 and size/2.
				// For [1, 3, 5, 7] that gives (3 + 5) / 2 = 4.
				return item2.add(item1).divide(TWO);
			}
			else
			{
				int index = size / 2;
				return temp.get(index);
			}
		}
		else
		{
			return  null;
		}
	}

	/**
	 * In probability theory and statistics, a mode is described as the value that appears most often in a set of data.
	 * Then finds any values that repeat themselves, or duplicates, and returns them in an array list.
	 * @param data The data as a list
	 * @param context receives a message when every value is a mode
	 * @return the mode as found
	 */
	public static List<Apfloat> mode(List<Apfloat> data, StringBuilder context)
	{
		try
		{
			// A null context or null data throws here or below, and the catch turns that into a
			// null result.
			context.setLength(0);
			if (data.size() == 0)
			{
				return null;
			}
			int best = 0;
			if (data.size() == 1)
			{
				// The caller's own list is returned, not a copy.
				return data;
			}
			Map<Apfloat, Integer> map = new HashMap<Apfloat, Integer>(); // each value and how many times was it seen in the data set
			List<Apfloat> bestList = new ArrayList<Apfloat>(); // the most popular/frequent
			for (Apfloat value : data)
			{
				if (map.containsKey(value))
				{
					map.put(value, map.get(value).intValue() + 1);
				}
				else
				{
					map.put(value, 1);
				}
				// Ties at the current best frequency accumulate, and a higher frequency restarts
				// the list. Each value enters bestList once per time it reaches the best count.
				if (map.get(value).intValue() > best)
				{
					// has bigger frequency
					best = map.get(value).intValue();
					bestList.clear();
					bestList.add(value);
				}
				else if (map.get(value).intValue() == best)
				{
					bestList.add(value);
				}
			}
			// When every value ties at frequency 1, nothing counts as a mode. Null is returned and
			// the reason is written to context.
			if (bestList.size() == data.size())
			{
				context.append("[ All values ]");
				return null;
			}
			else if (bestList.size() > 1)
			{
				Collections.sort(bestList);
			}
			return bestList;
		}
		catch (Exception e)
		{
			return null;
		}
	}

	/**
	 The percentile function is a way to see where a data point is located in a distribution (lining up from smallest to biggest).
	 For example if you score in the 75th percentile on a test, that means 75% of those who took the test scored lower than you did.
	 Only the quartiles 0.25, 0.5 and 0.75 are supported. The list is sorted in place.
	 @param data The data as a list
	 @param percentile the percentile number demanded
	 @return the according percentile as found
	 */
	public static Apfloat getPercentile(List<Apfloat> data, double percentile)
	{
		if (data == null || data.size() <= 0 || !(percentile == 0.25D || percentile == 0.5D || percentile == 0.75D))
		{
			// invalid
			return null;
		}
		if (data.size() > 1)
		{
			// Sorts the caller's list in place, so the caller sees its order changed. median()
			// works on a copy instead.
			Collections.sort(data);
		}
		try
		{
			int pos;
			boolean singlevalue; // true: position points at one value; false: average the values at pos - 1 and pos
			if (percentile == 0.5D) // Median (Q2)
			{
				if (data.size() == 1)
				{
					return data.get(0);
				}
				int count = data.size();
				double pos1 = count * percentile;
				pos = (int) pos1;
				// For 7 values pos1 = 3.5, so the result is index 3 alone. For 8 values pos1 =
				// 4.0, so indices 3 and 4 are averaged.
				singlevalue = (pos1 % 1D) != 0D; // a fractional position lands on the single middle value
			}
			else if (percentile == 0.25D) // First Quartile or Lower Quartile (q1)
			{
				// A single value has no lower half. Returning null here also makes iqr() return
				// null for one value.
				if (data.size() == 1)
				{
					// Double.NaN
					return null;
				}
				int count = data.size();
				int half = (int) (count / 2D);
				// Lower half excludes the median. For 7 values half = 3 and pos = 1, so the result
				// is index 1. For 8 values half = 4 and pos = 2, so indices 1 and 2 are averaged.
				pos = half / 2;
				singlevalue = (half % 2) != 0; // odd sized lower half has a single middle value
			}
			else
			{
				// 0.75D: Third Quartile or also known as the Upper Quartile (q3)
				if (percentile != 0.75D)
				{
					return null;
				}
				if (data.size() == 1)
				{
					// Double.NaN
					return null;
				}
				int q2pos = data.size() / 2;
				if (data.size() % 2 == 1) // Odd Numbered set
				{
					// For an odd count the upper half starts after the median. For 7 values q2pos
					// = 4 and pos = 5. For 8 values q2pos = 4 and pos = 6, so indices 5 and 6 are
					// averaged.
					q2pos = q2pos + 1;
				}
				int count = data.size();
				int half = (int) (count / 2D);
				pos = q2pos + half / 2;
				singlevalue = (half % 2) != 0; // odd sized upper half has a single middle value
			}
			return singlevalue ? data.get(pos) : data.get(pos - 1).add(data.get(pos)).divide(new Apfloat("2", 120L));
		}
		catch (Exception e)
		{
			return null;
		}
	}

	/**
	 The q1 function is a way to see where a data point is located in a distribution (lining up from smallest to biggest).
	 This is the first (lower) quartile, the 25th percentile.
	 @param data The data as a list
	 @return the according percentile as found
	 */
	public static Apfloat q1(List<Apfloat> data) {return getPercentile(data, 0.25D);}

	/**
	 The q2 function is a way to see where a data point is located in a distribution (lining up from smallest to biggest).
	 The Median, and the center of a data set he 50th percentile.
	 PS, this is the Median
	 @param data The data as a list
	 @return the according percentile as found
	 */
	public static Apfloat q2(List<Apfloat> data) {return getPercentile(data, 0.5D);}

	/**
	 The q3 function is a way to see where a data point is located in a distribution (lining up from smallest to biggest).
	 For example if you score in the 75th percentile on a test, that means 75% of those who took the test scored lower than you did.
	 @param data The data as a list
	 @return the according percentile as found
	 */
	public static Apfloat q3(List<Apfloat> data) {return getPercentile(data, 0.75D);}

	/**
	 In descriptive statistics, the interquartile range, IQR or H-spread, is an estimate of statistical dispersion, or variability, 
	 based on dividing a data set into quartiles. Quartiles divide a rank-ordered data set into four equal parts. 
	 The values that separate parts are called the first, second, and third quartiles; and they are denoted by Q1, Q2, and Q3, respectively.
	 The interquartile range is equal to the difference between the upper (third) and lower (first) quartiles, IQR = Q3 − Q1.
	 Unlike (total) range, the interquartile range is a robust statistic, having a breakdown point of 25%, and is thus often preferred to the total range.
	 @param data The data as a list
	 @return the iqr found or null
	 */
	public static Apfloat iqr(List<Apfloat> data)
	{
		try
		{
			Apfloat Q1 = q1(data);
			if (Q1 == null)
			{
				return null;
			}
			Apfloat Q3 = q3(data);
			if (Q3 == null)
			{
				return null;
			}
			return Q3.subtract(Q1);
		}
		catch (Exception e)
		{
			return null;
		}
	}

	/**
	 The skewness (third part) of a distribution quantifies how much a probability distribution deviates from a normal distribution.
	 For a normal distribution, the value of the skewness is zero or very-close.
	 @param data The data as a list
	 @param population does data indicate a population set? (N)
	 @return The skewness found
	 */
	public static Apfloat skewness(List<Apfloat> data, boolean population)
	{
		try
		{
			if (data.size() < 2)
			{
				return null;
			}
			// Two values are always symmetric about their mean, so the skewness is zero.
			if (data.size() == 2)
			{
				return BigComplexMath.APFLOAT_ZERO;
			}
			Apfloat N = BigComplexMath.APFLOAT_ZERO, u = BigComplexMath.APFLOAT_ZERO, M2 = BigComplexMath.APFLOAT_ZERO, M3 = BigComplexMath.APFLOAT_ZERO;
			for (int i = 0; i < data.size(); i++)
			{
				N = N.add(BigComplexMath.APFLOAT_ONE);
				// m1 = N - 1 and n1 = N - 2 for the running count N.
				Apfloat m1 = N.subtract(BigComplexMath.APFLOAT_ONE);
				Apfloat n1 = m1.subtract(BigComplexMath.APFLOAT_ONE);
				Apfloat delta = data.get(i).subtract(u); // delta
				Apfloat deltaN = delta.divide(N);
				Apfloat term1 = delta.multiply(deltaN).multiply(m1);
				u = u.add(deltaN);
				// Welford-style online update of the second and third central moments. M3 must be
				// updated before M2, because the correction term uses the M2 of the previous step.
				M3 = M3.add(term1.multiply(deltaN).multiply(n1).subtract(new Apfloat("3", 120L).multiply(deltaN).multiply(M2)));
				M2 = M2.add(term1);
			}
			Apfloat t1 = ApfloatMath.pow(M2.divide(N), new Apfloat("1.5", 120L));
			Apfloat s = M3.divide(N).divide(t1);
			if (!population) // Then you must adjust sample size to match a population set
			{
				Apfloat m1 = N.subtract(BigComplexMath.APFLOAT_ONE);
				Apfloat n1 = m1.subtract(BigComplexMath.APFLOAT_ONE);
				// Sample adjustment G1 = g1 * sqrt(N(N-1)) / (N-2). For N = 3 the factor is
				// sqrt(6)/1, about 2.449. N = 2 would divide by zero, which is why two values
				// return early.
				s = s.multiply(ApfloatMath.sqrt(N.multiply(m1)).divide(n1));
			}
			return s;
		}
		catch (Exception e) {}
		return null;
	}

	/**
	 Kurtosis is a descriptor of the shape of a probability distribution and measures how much the tails of a distribution vary from a normal distribution
	 @param measures The data as a list
	 @return the kurtosis found
	 */
	public static Apfloat kurtosis(List<Apfloat> measures)
	{
		try
		{
			if (measures.size() < 2)
			{
				return null;
			}
			// With two values every deviation has the same size d, so m4/m2^2 = d^4/d^4 = 1.
			if (measures.size() == 2)
			{
				return BigComplexMath.APFLOAT_ONE;
			}
			int i = 0;
			Apfloat Kur;
			Apfloat NValue = new Apfloat(measures.size (), 120L);
			Apfloat XValue;
			Apfloat XSum2 = BigComplexMath.APFLOAT_ZERO;
			Apfloat DeviResul = BigComplexMath.APFLOAT_ZERO;
			Apfloat DeviRised2 = BigComplexMath.APFLOAT_ZERO;
			Apfloat one = new Apfloat ("1", 120L);
			for (i = 0; i < measures.size (); i++)
			{
				XValue = measures.get (i);
				XSum2 = XSum2.add (XValue);
			}
			Apfloat Aver = (XSum2.divide(NValue));

			for (i = 0; i < measures.size (); i++)
			{
				XValue = measures.get (i);
				XValue = XValue.subtract (Aver).precision (120L);
				DeviResul = DeviResul.add (XValue.multiply (XValue).multiply (XValue).multiply (XValue));
				DeviRised2 = DeviRised2.add (XValue.multiply (XValue));
			}

			DeviResul = (one.divide (NValue)).multiply (DeviResul);
			DeviRised2 = DeviRised2.multiply (BigComplexMath.APFLOAT_ONE.divide (NValue));
			// Non-excess kurtosis m4 / m2^2, where both moments are divided by N (population
			// form). A normal distribution gives about 3.
			XValue = (DeviResul).divide (DeviRised2.multiply (DeviRised2));

			// Rounds away from zero to 117 digits, a few below the 120 used for the inputs.
			Kur = ApfloatMath.round (XValue, 117L, RoundingMode.UP);
			return Kur;
		}
		catch (Exception e) {}
		return null;
	}
}
