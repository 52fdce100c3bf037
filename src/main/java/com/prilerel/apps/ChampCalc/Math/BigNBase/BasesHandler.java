/*
 * Carries out integer arithmetic, bitwise, shift and rotate operations for the programmer-mode
 * calculator, with each result checked against the word size and signedness of the currently
 * selected base. Every operation reads the active base through
 * PreferencesKeeper.bigNBase.Base(PreferencesKeeper.baseType), so the base type must be set before
 * any call. Inputs are first checked without the unsigned allowance; bitwise and shift results are
 * then converted by the base's negativeToSigned/isNegative/negate helpers and checked again with
 * unsigned values allowed. Roots, powers and permutations are computed in 120-digit Apfloat
 * precision and truncated back to BigInteger. Every failure surfaces as an ArithmeticException
 * whose message comes from this class.
 */
package com.prilerel.apps.ChampCalc.Math.BigNBase;

import com.prilerel.apps.ChampCalc.Math.Core.BigComplex;
import com.prilerel.apps.ChampCalc.Math.Core.BigComplexMath;
import com.prilerel.apps.ChampCalc.Preferences.PreferencesKeeper;

import java.math.BigInteger;
import java.math.RoundingMode;

import org.apfloat.Apfloat;
import org.apfloat.ApfloatMath;
import org.apfloat.Apint;
import org.apfloat.ApintMath;

public class BasesHandler{
    /**
     * A null value skips the check, so callers may pass an absent operand. A value the active base
     * reports as overflowing throws an exception carrying the base-specific overflow message.
     */
    public static void checkOverflow(BigInteger value, boolean unsign_allowed){
        if(value == null) return;
        if(PreferencesKeeper.bigNBase.Base(PreferencesKeeper.baseType).isNumberOverflow(value, unsign_allowed))
            throw new ArithmeticException(getOVERFLOW_EXCEPTION());
    }
    /**
     * Checks each operand on its own, skipping any that is null, so a single-operand caller can
     * pass null as the second value.
     */
    public static void checkOverflow(BigInteger value, BigInteger value2, boolean unsign_allowed){
        if(value != null)
            if(PreferencesKeeper.bigNBase.Base(PreferencesKeeper.baseType).isNumberOverflow(value, unsign_allowed))
                throw new ArithmeticException(getOVERFLOW_EXCEPTION());
        if(value2 != null)
            if(PreferencesKeeper.bigNBase.Base(PreferencesKeeper.baseType).isNumberOverflow(value2, unsign_allowed))
                throw new ArithmeticException(getOVERFLOW_EXCEPTION());
    }
    /**
     * DEC always gets the generic message. Other types get a message built from the base's bit
     * size and the current signedness word, such as "<bits>-bit signed overflow*". Any exception
     * while building it, or a null base, falls back to the generic message.
     */
    public static String getOVERFLOW_EXCEPTION(BaseTypes type){
        if(type==BaseTypes.DEC) return "Arithmetic overflow occurs*";
        try{
            String is_signed = PreferencesKeeper.bases_number_representation.getSignedness();
            if(PreferencesKeeper.bigNBase.Base(type)!=null)
                return PreferencesKeeper.bigNBase.Base(type).getBitSizeX() + "-bit " + is_signed + " overflow*";
        }catch(Exception e){}
        return "Arithmetic overflow occurs*";
    }
    public static String getOVERFLOW_EXCEPTION(){
        return getOVERFLOW_EXCEPTION(PreferencesKeeper.baseType);
    }
    public static BigInteger add(BigInteger v1, BigInteger v2){
        checkOverflow(v1, v2, false);
        v1 = v1.add(v2);
        checkOverflow(v1, false);
        return v1;
    }
    public static BigInteger subtract(BigInteger v1, BigInteger v2){
        checkOverflow(v1, v2, false);
        v1 = v1.subtract(v2);
        checkOverflow(v1, false);
        return v1;
    }
    /**
     * BigInteger.divide truncates toward zero, so -7 / 2 gives -3, and a zero divisor throws
     * ArithmeticException from BigInteger itself.
     */
    public static BigInteger div(BigInteger v1, BigInteger v2){
        checkOverflow(v1, v2, false);
        v1 = v1.divide(v2);
        checkOverflow(v1, false);
        return v1;
    }
    public static BigInteger mult(BigInteger v1, BigInteger v2){
        checkOverflow(v1, v2, false);
        // A zero operand returns ZERO straight away without multiplying or checking the product
        // again.
        if(v1.signum()==0 || v2.signum()==0)
            return BigInteger.ZERO;
        else {
            v1 = v1.multiply(v2);
            checkOverflow(v1, false);
            return v1;
        }
    }
    public static BigInteger pow(BigInteger base, BigInteger exponent){
        checkOverflow(base, exponent, false);
        // Bounding the exponent by Integer.MAX_VALUE makes the intValue() below exact.
        if(exponent.abs().compareTo(BigInteger.valueOf(2147483647))>=0)
            throw new ArithmeticException("Parameters out of range*");
        int exp = exponent.intValue();
        // The order of these tests matters: 0^0 and 0^negative are errors before 1^x and x^0 both
        // give one, and only then does 0^positive give zero.
        if(base.signum()==0 && exponent.signum()==0)
            throw new ArithmeticException("Undefined*");
        else if(base.signum()==0 && exponent.signum()==-1)
            throw new ArithmeticException("Division by zero*");
        else if(base.compareTo(BigInteger.ONE)==0)
            return BigInteger.ONE;
        else if(exponent.signum()==0)
            return BigInteger.ONE;
        else if(base.signum()==0)
            return BigInteger.ZERO;
        else {
            BigInteger b;
            try {
                // A negative exponent yields a fraction, which truncate() drops toward zero. Any
                // failure inside the Apfloat power is reported as a parameter-range error.
                Apfloat a = BigComplexMath.toFixedRoundingIssue(ApfloatMath.pow(new Apfloat(base, 120L), exp), 0, false);
                b = a.truncate().toBigInteger();
                if(b==null)
                    throw new ArithmeticException("*Parameter out of range*");
            }catch(Exception e){
                throw new ArithmeticException("*Parameter out of range*");
            }
            // Unlike the input check, the result check allows unsigned values.
            checkOverflow(b, true);
            return b;
        }
    }
    public static BigInteger nPr(BigInteger n, BigInteger k){
        checkOverflow(n, k, false);
        try{
                BigComplex N = new BigComplex(new Apfloat(n, 120L), BigComplexMath.APFLOAT_ZERO);
                BigComplex K = new BigComplex(new Apfloat(k, 120L), BigComplexMath.APFLOAT_ZERO);
                // Both factorials go through the complex factorial and keep only the real part,
                // truncated to an integer.
                BigInteger N_fact = BigComplexMath.factorial(N).re().truncate().toBigInteger();
                BigInteger N_K_fact = BigComplexMath.factorial(N.subtract(K)).re().truncate().toBigInteger();
                // Adding 0.5 and taking floor rounds the quotient n!/(n-k)! to the nearest
                // integer, which absorbs any tiny Apfloat division error.
                BigInteger result = new Apfloat(N_fact, 120L).divide(new Apfloat(N_K_fact, 120L)).add(new Apfloat("0.5", 120L)).floor().toBigInteger();
                checkOverflow(result, true);
                return result;
            }catch(ArithmeticException ae){
                String msg = ae.getMessage();
                // Factorial errors are reworded as a result-size error. Every other
                // ArithmeticException is rethrown with its message unchanged.
                if(msg!=null&&msg.contains("factorial"))
                   msg = "Pr result exceeds maximum";
                throw new ArithmeticException(msg);
            }
    }
    public static BigInteger nCr(BigInteger n, BigInteger k){
        checkOverflow(n, k, false);
        try{
                BigComplex N = new BigComplex(new Apfloat(n, 120L), BigComplexMath.APFLOAT_ZERO);
                BigComplex K = new BigComplex(new Apfloat(k, 120L), BigComplexMath.APFLOAT_ZERO);
                BigInteger N_fact = BigComplexMath.factorial(N).re().truncate().toBigInteger();
                BigInteger K_fact = BigComplexMath.factorial(K).re().truncate().toBigInteger();
                BigInteger N_K_fact = BigComplexMath.factorial(N.subtract(K)).re().truncate().toBigInteger();
                // Computes n! / (k! · (n-k)!) with the two lower factorials multiplied exactly as
                // BigIntegers first. The quotient is then rounded to the nearest integer the same
                // way as in nPr, so for example 5C2 gives 120/12 = 10.
                BigInteger result = new Apfloat(N_fact, 120L).divide(new Apfloat(K_fact.multiply(N_K_fact), 120L)).add(new Apfloat("0.5", 120L)).floor().toBigInteger();
                checkOverflow(result, true);
                return result;
            }catch(ArithmeticException ae){
                String msg = ae.getMessage();
                if(msg!=null&&msg.contains("factorial"))
                   msg = "Cr result exceeds maximum";
                throw new ArithmeticException(msg);
            }
    }
    public static BigInteger oper_and(BigInteger v1, BigInteger v2){
        checkOverflow(v1, v2, false);
        // Both operands are converted through the base's negativeToSigned before the bit
        // operation. If the result counts as negative for the base, it is mapped back through the
        // base's negate followed by BigInteger negation.
        v1 = PreferencesKeeper.bigNBase.Base(PreferencesKeeper.baseType).negativeToSigned(v1, PreferencesKeeper.baseType);
        v2 = PreferencesKeeper.bigNBase.Base(PreferencesKeeper.baseType).negativeToSigned(v2, PreferencesKeeper.baseType);
        v1 = v1.and(v2);
        if(PreferencesKeeper.bigNBase.Base(PreferencesKeeper.baseType).isNegative(v1))
            v1 = PreferencesKeeper.bigNBase.Base(PreferencesKeeper.baseType).negate(v1).negate();
        checkOverflow(v1, true);
        return v1;
    }
    public static BigInteger oper_or(BigInteger v1, BigInteger v2){
        checkOverflow(v1, v2, false);
        v1 = PreferencesKeeper.bigNBase.Base(PreferencesKeeper.baseType).negativeToSigned(v1, PreferencesKeeper.baseType);
        v2 = PreferencesKeeper.bigNBase.Base(PreferencesKeeper.baseType).negativeToSigned(v2, PreferencesKeeper.baseType);
        v1 = v1.or(v2);
        if(PreferencesKeeper.bigNBase.Base(PreferencesKeeper.baseType).isNegative(v1))
            v1 = PreferencesKeeper.bigNBase.Base(PreferencesKeeper.baseType).negate(v1).negate();
        checkOverflow(v1, true);
        return v1;
    }
    public static BigInteger oper_xor(BigInteger v1, BigInteger v2){
        checkOverflow(v1, v2, false);
        v1 = PreferencesKeeper.bigNBase.Base(PreferencesKeeper.baseType).negativeToSigned(v1, PreferencesKeeper.baseType);
        v2 = PreferencesKeeper.bigNBase.Base(PreferencesKeeper.baseType).negativeToSigned(v2, PreferencesKeeper.baseType);
        v1 = v1.xor(v2);
        if(PreferencesKeeper.bigNBase.Base(PreferencesKeeper.baseType).isNegative(v1))
            v1 = PreferencesKeeper.bigNBase.Base(PreferencesKeeper.baseType).negate(v1).negate();
        checkOverflow(v1, true);
        return v1;
    }
    public static BigInteger not(BigInteger v){
        checkOverflow(v, false);
        v = PreferencesKeeper.bigNBase.Base(PreferencesKeeper.baseType).negativeToSigned(v, PreferencesKeeper.baseType);
        // BigInteger.not() on a non-negative value gives a negative number with infinitely many
        // high set bits. And-ing with max() keeps only the bits inside the base's range.
        v = v.not().and(PreferencesKeeper.bigNBase.Base(PreferencesKeeper.baseType).max());
        if(PreferencesKeeper.bigNBase.Base(PreferencesKeeper.baseType).isNegative(v))
            v = PreferencesKeeper.bigNBase.Base(PreferencesKeeper.baseType).negate(v).negate();
        checkOverflow(v, true);
        return v;
    }
    public static BigInteger oper_nand(BigInteger v1, BigInteger v2){
        checkOverflow(v1, v2, false);
        v1 = PreferencesKeeper.bigNBase.Base(PreferencesKeeper.baseType).negativeToSigned(v1, PreferencesKeeper.baseType);
        v2 = PreferencesKeeper.bigNBase.Base(PreferencesKeeper.baseType).negativeToSigned(v2, PreferencesKeeper.baseType);
        // As in not(), the complement of the AND is masked with max() so the infinite high bits of
        // BigInteger.not() are cut off.
        v1 = v1.and(v2).not().and(PreferencesKeeper.bigNBase.Base(PreferencesKeeper.baseType).max());
        if(PreferencesKeeper.bigNBase.Base(PreferencesKeeper.baseType).isNegative(v1))
            v1 = PreferencesKeeper.bigNBase.Base(PreferencesKeeper.baseType).negate(v1).negate();
        checkOverflow(v1, true);
        return v1;
    }
    public static BigInteger oper_nor(BigInteger v1, BigInteger v2){
        checkOverflow(v1, v2, false);
        v1 = PreferencesKeeper.bigNBase.Base(PreferencesKeeper.baseType).negativeToSigned(v1, PreferencesKeeper.baseType);
        v2 = PreferencesKeeper.bigNBase.Base(PreferencesKeeper.baseType).negativeToSigned(v2, PreferencesKeeper.baseType);
        v1 = v1.or(v2).not().and(PreferencesKeeper.bigNBase.Base(PreferencesKeeper.baseType).max());
        if(PreferencesKeeper.bigNBase.Base(PreferencesKeeper.baseType).isNegative(v1))
            v1 = PreferencesKeeper.bigNBase.Base(PreferencesKeeper.baseType).negate(v1).negate();
        checkOverflow(v1, true);
        return v1;
    }
    public static BigInteger sqrt(BigInteger v){
        checkOverflow(v, false);
        // Zero returns at once and negatives are rejected before the Apfloat square root runs.
        if (v.signum()==0)
            return BigInteger.ZERO;
        else if (v.signum()<0)
            throw new ArithmeticException("*Parameter out of range*");
        else {
            try {
                Apfloat a = ApfloatMath.sqrt(new Apfloat(v, 120L));
                // Rounding up at 119 digits before truncating lifts a root computed just below an
                // exact integer back to it, so sqrt(16) yields 4 and not 3.
                a = ApfloatMath.round(a, 119L, RoundingMode.UP);
                BigInteger b = BigComplexMath.toFixedRoundingIssue(a, 0, false).truncate().toBigInteger();
                checkOverflow(b, true);
                return b;
            }catch(Exception e){
                throw new ArithmeticException("*Parameter out of range*");
            }
        }
    }
    public static BigInteger cbrt(BigInteger v){
        return root(new BigInteger("3"), v);
    }
    public static BigInteger root(BigInteger n, BigInteger v){
        // Precedence of the special cases: n=0 with v=0 is out of range, a negative n with v=0 is
        // a division by zero, and any non-zero n with v=1 returns one.
        checkOverflow(n, v, false);
        if (n.signum()==0 && v.signum()==0)
            throw new ArithmeticException("*Parameter out of range*");
        if (n.signum()<0 && v.signum()==0)
            throw new ArithmeticException("Division by zero*");
        if(n.signum()!=0 && v.compareTo(BigInteger.ONE)==0)
            return BigInteger.ONE;
        Apint N = new Apint(n);
        // The degree must fit in a long for ApfloatMath.root. Larger magnitudes are rejected
        // before conversion.
        if(ApintMath.abs(N).compareTo(new Apint(Long.MAX_VALUE))>0)
            throw new ArithmeticException("*Parameter out of range*");
        long num_n = N.longValue();
        Apfloat a = new Apfloat(v, 120L);
        Apfloat result;
        try {
            result = ApfloatMath.root(
                    a, num_n
            );
            if(result==null)
                throw new ArithmeticException("*Parameter out of range*");
        }catch(Exception e){
            throw new ArithmeticException("*Parameter out of range*");
        }
        // Same round-up-then-truncate step as in sqrt, so an exact root such as the cube root of
        // 27 gives 3.
        result = BigComplexMath.toFixedRoundingIssue(ApfloatMath.round(result, 119L, RoundingMode.UP), 0, false);
        BigInteger b = result.truncate().toBigInteger();
        checkOverflow(b, true);
        return b;
    }
    public static BigInteger func_shl(BigInteger v){
        return oper_shln(v, BigInteger.ONE);
    }
    public static BigInteger oper_shln(BigInteger n, BigInteger v){
        checkOverflow(n, v, false);
        // A zero shift or a zero value returns the input unchanged, before any conversion or
        // result check.
        if(v.signum()==0){ return n;}
        if(n.signum()==0){ return n;}
        n = PreferencesKeeper.bigNBase.Base(PreferencesKeeper.baseType).negativeToSigned(n, PreferencesKeeper.baseType);
        v = PreferencesKeeper.bigNBase.Base(PreferencesKeeper.baseType).negativeToSigned(v, PreferencesKeeper.baseType);
        int bits = PreferencesKeeper.bigNBase.Base(PreferencesKeeper.baseType).getBitSizeX();
        // A shift count at or above the base's bit size moves every bit out, so the result is
        // zero.
        if(v.compareTo(new BigInteger(String.valueOf(bits)))>=0)
           return BigInteger.ZERO;
        BigInteger maxn = PreferencesKeeper.bigNBase.Base(PreferencesKeeper.baseType).max();
        // Bits shifted past the top are dropped by masking with max().
        n = n.shiftLeft(v.intValue()).and(maxn);
        if(PreferencesKeeper.bigNBase.Base(PreferencesKeeper.baseType).isNegative(n))
            n = PreferencesKeeper.bigNBase.Base(PreferencesKeeper.baseType).negate(n).negate();
        checkOverflow(n, true);
        return n;
    }
    public static BigInteger func_ushr(BigInteger v){
        return oper_ushrn(v, BigInteger.ONE);
    }
    public static BigInteger oper_ushrn(BigInteger n, BigInteger v){
        checkOverflow(n, v, false);
        if(v.signum()==0){ return n;}
        if(n.signum()==0){ return n;}
        n = PreferencesKeeper.bigNBase.Base(PreferencesKeeper.baseType).negativeToSigned(n, PreferencesKeeper.baseType);
        v = PreferencesKeeper.bigNBase.Base(PreferencesKeeper.baseType).negativeToSigned(v, PreferencesKeeper.baseType);
        int bits = PreferencesKeeper.bigNBase.Base(PreferencesKeeper.baseType).getBitSizeX();
        // Counts at or above the bit size give zero. Smaller counts use a plain BigInteger
        // shiftRight with no sign fill.
        if(v.compareTo(new BigInteger(String.valueOf(bits)))>=0)
           return BigInteger.ZERO;
        n = n.shiftRight(v.intValue());
        if(PreferencesKeeper.bigNBase.Base(PreferencesKeeper.baseType).isNegative(n))
            n = PreferencesKeeper.bigNBase.Base(PreferencesKeeper.baseType).negate(n).negate();
        checkOverflow(n, true);
        return n;
    }
    public static BigInteger func_shr(BigInteger v){
        return oper_shrn(v, BigInteger.ONE);
    }
    public static BigInteger oper_shrn(BigInteger n, BigInteger v){
        checkOverflow(n, v, false);
        if(v.signum()==0){ return n;}
        if(n.signum()==0){ return n;}
        n = PreferencesKeeper.bigNBase.Base(PreferencesKeeper.baseType).negativeToSigned(n, PreferencesKeeper.baseType);
        v = PreferencesKeeper.bigNBase.Base(PreferencesKeeper.baseType).negativeToSigned(v, PreferencesKeeper.baseType);
        int bits = PreferencesKeeper.bigNBase.Base(PreferencesKeeper.baseType).getBitSizeX();
        BigInteger bits_b = new BigInteger(String.valueOf(bits));
        if(v.signum()==0){ return n;}
        else if(v.signum()==-1||v.compareTo(bits_b)>=0){
            if(PreferencesKeeper.bigNBase.Base(PreferencesKeeper.baseType).isNegative(n))
                return BigInteger.ONE.negate(); // every bit set, read as a signed value
            else return BigInteger.ZERO;
        }
        boolean is_sign_negative = PreferencesKeeper.bigNBase.Base(PreferencesKeeper.baseType).isNegative(n);
        if(v.compareTo(bits_b) < 0 && v.signum()>=0) {
            if(is_sign_negative) {
                // arithmetic shift: fill the vacated high bits with the sign bit
                BigInteger signFillMask = PreferencesKeeper.bigNBase.Base(PreferencesKeeper.baseType).getSignMSBShiftMask(v.intValue());
                n = n.shiftRight(v.intValue()).or(signFillMask);
            }else{
                n = n.shiftRight(v.intValue());
            }
            if (PreferencesKeeper.bigNBase.Base(PreferencesKeeper.baseType).isNegative(n))
                n = PreferencesKeeper.bigNBase.Base(PreferencesKeeper.baseType).negate(n).negate();
            checkOverflow(n, true);
            return n;
        }else
            return PreferencesKeeper.bigNBase.Base(PreferencesKeeper.baseType).max();
    }
    public static BigInteger oper_rln(BigInteger n, BigInteger v){
        checkOverflow(n, v, false);
        if(v.signum()==0){ return n;}
        if(n.signum()==0){ return n;}
        n = PreferencesKeeper.bigNBase.Base(PreferencesKeeper.baseType).negativeToSigned(n, PreferencesKeeper.baseType);
        v = PreferencesKeeper.bigNBase.Base(PreferencesKeeper.baseType).negativeToSigned(v, PreferencesKeeper.baseType);
        int bits = PreferencesKeeper.bigNBase.Base(PreferencesKeeper.baseType).getBitSizeX();
        // BigInteger.mod returns a value in 0..bits-1 even for negative input, so with 8 bits a
        // count of 10 rotates by 2.
        v = v.mod(new BigInteger(String.valueOf(bits)));
        // mv holds the top v bits moved down to the bottom. For v=0 the shift equals the bit
        // width, and the explicit all-ones mask below bounds the combined value.
        BigInteger mv = n.shiftRight(bits-v.intValue());
        // With 8 bits, rotating 0b10000001 left by 1 gives shiftLeft 0b100000010 OR mv 0b1, masked
        // to 0b00000011.
        n = n.shiftLeft(v.intValue()).or(mv).and((BigInteger.ONE.shiftLeft(bits)).subtract(BigInteger.ONE));
        if(PreferencesKeeper.bigNBase.Base(PreferencesKeeper.baseType).isNegative(n))
            n = PreferencesKeeper.bigNBase.Base(PreferencesKeeper.baseType).negate(n).negate();
        checkOverflow(n, true);
        return n;
    }
    public static BigInteger func_rl(BigInteger v){
        return oper_rln(v, BigInteger.ONE);
    }
    public static BigInteger oper_rrn(BigInteger n, BigInteger v){
        checkOverflow(n, v, false);
        if(v.signum()==0){ return n;}
        if(n.signum()==0){ return n;}
        n = PreferencesKeeper.bigNBase.Base(PreferencesKeeper.baseType).negativeToSigned(n, PreferencesKeeper.baseType);
        v = PreferencesKeeper.bigNBase.Base(PreferencesKeeper.baseType).negativeToSigned(v, PreferencesKeeper.baseType);
        int bits = PreferencesKeeper.bigNBase.Base(PreferencesKeeper.baseType).getBitSizeX();
        // The count is normalised the same way as in oper_rln, so the two shifts below stay within
        // 0..bits.
        v = v.mod(new BigInteger(String.valueOf(bits)));
        // shr keeps the bits that stay in place after the right shift. shl moves the low v bits up
        // to the top, and the max() mask below removes whatever lands above the word.
        BigInteger shr = n.shiftRight(v.intValue()),
                shl = n.shiftLeft(bits-v.intValue());
        n = shr.or(shl)
                .and(PreferencesKeeper.bigNBase.Base(PreferencesKeeper.baseType).max());
        if(PreferencesKeeper.bigNBase.Base(PreferencesKeeper.baseType).isNegative(n))
            n = PreferencesKeeper.bigNBase.Base(PreferencesKeeper.baseType).negate(n).negate();
        checkOverflow(n, true);
        return n;
    }
    public static BigInteger func_rr(BigInteger v){
        return oper_rrn(v, BigInteger.ONE);
    }
}
