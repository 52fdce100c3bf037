/*
 * Computes an integer quotient and a remainder for two Apfloat values once, in the constructor,
 * and renders the result as plain text or as an HTML Spanned. After construction the fields are
 * only read. Both renderers format each value through BigComplex.toString at the calculator
 * precision from PreferencesKeeper. They also change 'E' to 'e' and show every '-' as '±'.
 */
package com.prilerel.apps.ChampCalc.Math.Core;

import android.text.Spanned;

import com.prilerel.apps.ChampCalc.Handlers.GraphicsHandler;
import com.prilerel.apps.ChampCalc.Math.Helpers.Formatting;
import com.prilerel.apps.ChampCalc.Preferences.PreferencesKeeper;

import org.apfloat.Apfloat;
import org.apfloat.ApfloatMath;

public class DivisionRemainder {

	/**
	 * Multiplying by this constant flips the sign of the remainder in the floor branch.
	 */
	private static Apfloat APFLOAT_MINUS_ONE = new Apfloat("-1", BigComplex.PRECISION);

	private Apfloat quotient = Apfloat.ZERO;
	private Apfloat remainder = Apfloat.ZERO;
	private Apfloat divisor = Apfloat.ZERO;
	private Apfloat dividend = Apfloat.ZERO;


	/**
	 * The dividend and divisor are stored before the zero check, but a zero divisor still throws
	 * before any result is set. A zero dividend gives a quotient and remainder of zero.
	 */
	public DivisionRemainder(Apfloat Dividend, Apfloat Divisor) {
		this.dividend = Dividend;

		this.divisor = Divisor;
		
		if (Divisor.signum() == 0)
			throw new ArithmeticException(BigComplex.DIVISION_BY_ZERO);

		if (dividend.signum() == 0) {
			this.quotient = Apfloat.ZERO;
			this.remainder = Apfloat.ZERO;
		}

		else {
			
			// When neither operand is negative, the quotient is truncated and the remainder is the
			// absolute mod. For 7 and 2, 3.5 truncates to 3 and the remainder is 1.
			if (dividend.signum() >= 0 && divisor.signum() >= 0) {
				this.quotient = dividend.divide(divisor).truncate();
				this.remainder = ApfloatMath.abs(dividend.mod(divisor));
			}

			else {
				// at least one operand is negative: floor the quotient so the remainder is non-negative
				Apfloat resi = dividend.divide(divisor);

				// An exact division such as -6 / 2 keeps the quotient -3 with a zero remainder.
				if (resi.frac().signum() == 0) {
					this.quotient = resi;
					this.remainder = Apfloat.ZERO;
				}
				else {
					// The quotient is floored and the remainder is dividend minus quotient times
					// divisor. For -7 and 2, -3.5 floors to -4, and (-8 - (-7)) × -1 = 1, so -7 =
					// -4·2 + 1.
					this.quotient = resi.floor();
					this.remainder = quotient.multiply(divisor).subtract(dividend);
					
					this.remainder = remainder.multiply(APFLOAT_MINUS_ONE);
				}
			}
		}
	}


  public Apfloat getQuotient() {
  	return quotient;
  }
	

	public Apfloat getRemainder() {
		return remainder;
	}

	@Override
	public String toString() {		
		int cal_precision = PreferencesKeeper.calculator_decimal_precision;

		// The calculator precision preference is passed as the scale for every value shown.
		String decimalbase_quotient = new BigComplex(quotient, BigComplexMath.APFLOAT_ZERO).toString(DecimalFormatType.formatted_number, cal_precision);
		decimalbase_quotient = decimalbase_quotient.replace("E", String.valueOf('e'));
		decimalbase_quotient = decimalbase_quotient.replace('-', '±');

		String decimalbase_divisor = new BigComplex(divisor, BigComplexMath.APFLOAT_ZERO).toString(DecimalFormatType.formatted_number, cal_precision);
		decimalbase_divisor = decimalbase_divisor.replace("E", String.valueOf('e'));
		decimalbase_divisor = decimalbase_divisor.replace('-', '±');

		String decimalbase_remainder = new BigComplex(remainder, BigComplexMath.APFLOAT_ZERO).toString(DecimalFormatType.formatted_number, cal_precision);
		decimalbase_remainder = decimalbase_remainder.replace("E", String.valueOf('e'));
		decimalbase_remainder = decimalbase_remainder.replace('-', '±');
		
		// The text is laid out as quotient, '*', divisor, a separator character, and then the
		// remainder.
		String modMsg = decimalbase_quotient + "*" + decimalbase_divisor + "\u00b2" + decimalbase_remainder;

		return modMsg;
	}
	
	/**
	 * This builds the same layout as toString but puts the dividend first, followed by '='. Each
	 * value goes through Formatting.getHtmlExpFormatted4Display before the HTML is passed to
	 * GraphicsHandler.fromHtml.
	 */
	public Spanned resultAsSpanned() {		
		int cal_precision = PreferencesKeeper.calculator_decimal_precision;

		String htmlText = "";

		String base10String = new BigComplex(dividend, BigComplexMath.APFLOAT_ZERO).toString(DecimalFormatType.formatted_number, cal_precision);
		base10String = base10String.replace("E", String.valueOf('e'));
		base10String = base10String.replace('-', '±');
		// The dividend and the connecting symbols are greyed with #7f7f7f, and &nbsp; entities
		// keep the spacing from collapsing or breaking.
		htmlText += ("<font color='#7f7f7f'>" + Formatting.getHtmlExpFormatted4Display(base10String) + " &nbsp;=&nbsp; </font>");

		base10String = new BigComplex(quotient, BigComplexMath.APFLOAT_ZERO).toString(DecimalFormatType.formatted_number, cal_precision);
		base10String = base10String.replace("E", String.valueOf('e'));
		base10String = base10String.replace('-', '±');
		htmlText += (Formatting.getHtmlExpFormatted4Display(base10String) + " &nbsp;");

		base10String = new BigComplex(divisor, BigComplexMath.APFLOAT_ZERO).toString(DecimalFormatType.formatted_number, cal_precision);
		base10String = base10String.replace("E", String.valueOf('e'));
		base10String = base10String.replace('-', '±');
		htmlText += ("<font color='#7f7f7f'>* &nbsp;" + Formatting.getHtmlExpFormatted4Display(base10String) + "&nbsp; \u00b2</font>&nbsp; ");
		
		base10String = new BigComplex(remainder, BigComplexMath.APFLOAT_ZERO).toString(DecimalFormatType.formatted_number, cal_precision);
		base10String = base10String.replace("E", String.valueOf('e'));
		base10String = base10String.replace('-', '±');
		htmlText += (Formatting.getHtmlExpFormatted4Display(base10String));
		
		return (GraphicsHandler.fromHtml(htmlText));
	}
	
}
