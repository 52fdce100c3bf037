/*
 * Holds the word width for one non-decimal base (binary, octal or hex) and does the fixed-width
 * arithmetic built on it. ApplySettings must run before the other methods: it reads the saved
 * digit count and grouping from preference indexes and string-array resources, turns the digit
 * count into a bit width, and builds the bit mask and signed limits. Range checks,
 * two's-complement conversion both ways, and string output all use that width and the shared
 * signed/unsigned preference. Before ApplySettings the width fields are -1 and MASK_BITS is null.
 */
package com.prilerel.apps.ChampCalc.Math.BigNBase;

import android.content.Context;

import com.prilerel.apps.ChampCalc.Preferences.PreferencesKeeper;
import com.prilerel.apps.ChampCalc.R;

import java.math.BigDecimal;
import java.math.BigInteger;

public class BaseSetting {

	private BaseTypes baseType = BaseTypes.DEC;
	private int bitSize = -1;
	private int bitSizeX = -1;
	private int bitGrouping = -1;
	private BigInteger MASK_BITS = null;
	private BigInteger maxPositive = null;
	private BigInteger maxNegative = null;

	public BaseSetting(BaseTypes baseType) {
		this.baseType = baseType;
		// Decimal has no fixed bit width, so this class rejects it.
		if(this.baseType == BaseTypes.DEC) throw new ArithmeticException("setting DEC is not allowed!");
	}
	
	/**
	 * Order matters: bitSizeX needs bitSize, and setBitMask needs bitSizeX.
	 */
	public void ApplySettings(Context context){
		bitSize = getBaseSizeCount(context);
		bitSizeX = getBitX();
		bitGrouping = getGroupSeparatorCount(context);
		setBitMask();
	}
	
    /**
     * Converts the digit count to bits: 1 per binary digit, 3 per octal digit, 4 per hex digit.
     * For example, 8 hex digits give 32 bits.
     */
    private int getBitX(){
    	if(baseType == BaseTypes.BIN){
    		return bitSize;
    	}else if(baseType == BaseTypes.OCT){
    		return bitSize * 3;
    	}else if(baseType == BaseTypes.HEX){
    		return bitSize * 4;
    	}
    	return -1;
    }

	/**
	 * Picks the resource array and saved index for the base. It keeps the entry's text up to its
	 * first space and parses it as an integer. If parsing fails, it returns -1.
	 */
	private int getGroupSeparatorCount(Context context) {
		// gets the digit grouping from the user selection
		int arrayResId = 0;
		int sel = 0;
		switch (baseType) {
			case BIN : 
				arrayResId = R.array.BaseBinaryGrouping;
				sel = PreferencesKeeper.bases_binary_grouping;
				break;
			case OCT : 
				arrayResId = R.array.BaseOctalGrouping;
				sel = PreferencesKeeper.bases_octal_grouping;
				break;
			case HEX : 
				arrayResId = R.array.BaseHexGrouping;
				sel = PreferencesKeeper.bases_hex_grouping;
				break;
			default : return -1;
		}

		String[] BaseSizes = context.getResources().getStringArray(arrayResId);
		String size = BaseSizes[sel];
		size = size.substring(0, size.indexOf(' ') < 0 ? size.length() : size.indexOf(' '));
		try {
			return Integer.parseInt(size);
		} catch (Exception e) {
			return -1;
		}		
	}

    /**
     * Same parsing as the grouping lookup. It also stores the result in bitSize directly.
     */
    private int getBaseSizeCount(Context context) {
		// gets the digit count from the user selection
		int arrayResId = 0;
		int sel = 0;
		switch (baseType) {
			case BIN : 
				arrayResId = R.array.BaseBinarySize;
				sel = PreferencesKeeper.bases_binary_size;
				break;
			case OCT : 
				arrayResId = R.array.BaseOctalSize;
				sel = PreferencesKeeper.bases_octal_size;
				break;
			case HEX : 
				arrayResId = R.array.BaseHexSize;
				sel = PreferencesKeeper.bases_hex_size;
				break;
			default : return -1;
		}

		String[] BaseSizes = context.getResources().getStringArray(arrayResId);
		String size = BaseSizes[sel];
		size = size.substring(0, size.indexOf(' ') < 0 ? size.length() : size.indexOf(' '));
		try {
			return (bitSize = Integer.parseInt(size));
		} catch (Exception e) {
			return -1;
		}
    }

	/**
	 * MASK_BITS is 2^bits − 1. For 8 bits the mask is 255. Unsigned mode uses 255 as both limits.
	 * Signed mode allows magnitudes up to 128 for negatives and 127 for positives.
	 */
	private void setBitMask(){
		MASK_BITS = BigInteger.ONE.shiftLeft(bitSizeX).subtract(BigInteger.ONE);
		if(PreferencesKeeper.bases_number_representation == BasesNumberRepresentation.unsigned){
			maxNegative = maxPositive = MASK_BITS;
		}else{
			maxNegative = BigInteger.ZERO.setBit(bitSizeX - 1);
			maxPositive = BigInteger.ZERO;
			for(int i = 0 ; i < bitSizeX - 1; i++){
				maxPositive = maxPositive.setBit(i);
			}
		}
	}
	public BigInteger max() { return MASK_BITS;	}
	public BigInteger max_positive() { return maxPositive; }
	
	/**
	 * With negative set, or in unsigned mode, the magnitude is checked against the full mask.
	 * Otherwise the signed limit for its sign is used. For 8-bit signed, 200 overflows unless
	 * negative is true. A null value counts as overflow, and zero never does.
	 */
	public boolean isNumberOverflow(BigInteger number, boolean negative){
		if(number == null) return true;
		if(number.signum() == 0) return false;
		if(PreferencesKeeper.bases_number_representation == BasesNumberRepresentation.unsigned){
			if(isNegative(number)) return true;
		}
		if(negative || PreferencesKeeper.bases_number_representation == BasesNumberRepresentation.unsigned){
			return (number.abs().compareTo(MASK_BITS) > 0);
		}else{
			return (number.abs().compareTo((number.signum() > 0 ? maxPositive : maxNegative )) > 0);
		}
	}
	/**
	 * Keeps only the low bitSizeX bits. For example, 0x1FF at 8 bits becomes 0xFF.
	 */
	public BigInteger TrimOverflow(BigInteger number){
		return number.and(MASK_BITS);		
	}
	/**
	 * In signed mode, a set top bit flips the result. A positive 251 at 8 bits reads as negative,
	 * and a negative BigInteger with that bit set reads as non-negative. Any representation other
	 * than signed or unsigned throws.
	 */
	public boolean isNegative(BigInteger number){
		boolean signum = false;
		if(number.signum() == -1) signum = true;
		if(PreferencesKeeper.bases_number_representation == BasesNumberRepresentation.signed){
			if(number.testBit(bitSizeX - 1)){
				return !signum;
			}else{
				return signum;
			}
		}else if(PreferencesKeeper.bases_number_representation == BasesNumberRepresentation.unsigned){
			return signum;
		}else{
			throw new ArithmeticException("Error");
		}
	}
	public BigInteger setMSB(BigInteger number, boolean firstBit){
		if(firstBit){
			return number.setBit(bitSizeX - 1);
		}else{
			return number.clearBit(bitSizeX - 1);
		}
	}
	/**
	 * Keeps the top pos+1 bits of the width set. For 8 bits and pos 2, 255 is shifted left by 5
	 * and masked, giving 224 (11100000).
	 */
	public BigInteger getSignMSBShiftMask(int pos){
		return MASK_BITS.shiftLeft(bitSizeX - pos - 1).and(MASK_BITS);
	}
	/**
	 * Produces the two's-complement bit pattern of the magnitude: mask − |n| + 1. For 8 bits, −5
	 * becomes 251 (0xFB).
	 */
	public BigInteger negate(BigInteger number){
		if(PreferencesKeeper.bases_number_representation == BasesNumberRepresentation.unsigned) throw new ArithmeticException(BasesHandler.getOVERFLOW_EXCEPTION());
		number = max().subtract(number.abs()).add(BigInteger.ONE);
		return number;
	}
	
	/**
	 * Negative values are first turned into their bit pattern, so the text shows the stored bits
	 * rather than a minus sign. Any failure is reported as an overflow for the target base.
	 */
	public String toNBaseString(BigInteger number, BaseTypes base){
		String result = "";
		if(number == null) throw new ArithmeticException("Conversion error");
		try{
			number = negativeToSigned(number,base);
		}catch(Exception e){
			throw new ArithmeticException(BasesHandler.getOVERFLOW_EXCEPTION(base));
		}
		int radix = 10;
		switch(base){
			case BIN : radix = 2;break;
			case OCT : radix = 8; break;
			case HEX : radix = 16; break;
			default : break;
		}
		try{
			result = number.toString(radix);
			if(base == BaseTypes.HEX) result = PreferencesKeeper.bigNBase.replaceHexForDisplay(result);
		}catch(Exception e){
			throw new ArithmeticException("Conversion error");
		}
		return result;
	}

	/**
	 * Accepts negatives down to −maxNegative. At 8-bit signed, −128 becomes 128 and −129 throws.
	 * In unsigned mode any negative throws, through the overflow check.
	 */
	public BigInteger negativeToSigned(BigInteger number, BaseTypes base){
		if(isNumberOverflow(number, true) || (number.signum() < 0 && number.negate().compareTo(maxNegative) > 0)){
			throw new ArithmeticException(BasesHandler.getOVERFLOW_EXCEPTION(base));
		}else{
			if(number.signum() < 0){
				number = negate(number);
			}
		}
		return number;
	}
	
	/**
	 * Reverses negativeToSigned: a pattern that reads as negative becomes −(mask − n + 1). For
	 * example, 251 at 8 bits returns −5.
	 */
	public BigInteger signedToNegative(BigInteger number, boolean negative){
		if(isNumberOverflow(number, negative)){
			throw new ArithmeticException(BasesHandler.getOVERFLOW_EXCEPTION());
		}else{
			if(isNegative(number)){
				number = negate(number).negate();
			}
		}
		return number;
	}
	
	public BigInteger sign(BigInteger number){
		if(isNumberOverflow(number, true)) throw new ArithmeticException(BasesHandler.getOVERFLOW_EXCEPTION());
		if(number.signum() == 0) return BigInteger.ZERO;
		if(number.signum() == -1) return BigInteger.ONE.negate();
		return BigInteger.ONE;
	}
	public BigInteger abs(BigInteger number){
		if(isNumberOverflow(number, true)) throw new ArithmeticException(BasesHandler.getOVERFLOW_EXCEPTION());
		if(number.signum() == -1) return number.negate();
		return number;
	}
	
	/**
	 * Math.random is below 1 and the product is truncated, so results run from 0 to MASK_BITS − 1.
	 */
	public BigInteger rnd(){
		return (BigDecimal.valueOf(Math.random()).multiply(new BigDecimal(MASK_BITS))).toBigInteger();
	}
	
	/**
	 * Scales a random fraction by the given max, with the same truncation.
	 */
	public BigInteger rnd(BasesNumberRepresentation type, BigInteger max){
		return (BigDecimal.valueOf(Math.random()).multiply(new BigDecimal(max))).toBigInteger();
	}
	
	public BaseTypes getBaseType() { return baseType; }
	public int getBitSize() { return bitSize; }
	public int getBitGrouping() { return bitGrouping; }
	public int getBitSizeX() {return bitSizeX; }
	public BigInteger getMASK_BITS() {return MASK_BITS; }

}
