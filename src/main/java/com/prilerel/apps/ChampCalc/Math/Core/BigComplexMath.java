/*
 * Supplies static complex-number functions for the calculator's BigComplex type. Each function
 * copies the operand's real and imaginary Apfloat parts into an apfloat Apcomplex, calls the
 * matching ApcomplexMath or ApfloatMath routine, and wraps the parts back into a new BigComplex.
 * Most functions first reject or shortcut edge inputs such as zero, exact quarter rotations or
 * oversized scales with an ArithmeticException, then raise operands to full precision through
 * BigComplex.setMaxPrecision. Trigonometric functions convert the argument from its angleUnit to
 * radians before evaluating, and the inverse ones convert real results back. Tiny leftover parts
 * are cleared by TrimLowValues or toFixedRoundingIssue, which work at the same 120-digit precision
 * as the shared constants.
 */
package com.prilerel.apps.ChampCalc.Math.Core;

import com.prilerel.apps.ChampCalc.Math.BigDecimalMath.AngleUnit;
import com.prilerel.apps.ChampCalc.Math.BigDecimalMath.BigDecimalMath;
import com.prilerel.apps.ChampCalc.Math.BigDecimalMath.Gamma;
import com.prilerel.apps.ChampCalc.Math.Helpers.General;
import com.prilerel.apps.ChampCalc.Math.Helpers.TrigHelper;
import com.prilerel.apps.ChampCalc.Preferences.PreferencesKeeper;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;
import java.math.RoundingMode;

import org.apfloat.Apcomplex;
import org.apfloat.ApcomplexMath;
import org.apfloat.Apfloat;
import org.apfloat.ApfloatMath;
import org.apfloat.Apint;

/**
 * BigComplexMath class provides various math functions for BigComplex numbers.
 */
public class BigComplexMath {

    /**
     * Largest absolute integer exponent that pow sends to ApfloatMath's long-exponent power. An
     * exponent of 9999 takes that path, while 10000 or a fractional exponent uses the general real
     * or complex power instead.
     */
    public static final Apfloat MAX_POW_SEC_ARG_VALUE_FOR_FAST_CALC = new Apfloat("9999");

    /**
     * The shared real constants carry 120 digits of precision, the working precision that the
     * rounding helpers at the end of the class also restore.
     */
    public static final Apfloat APFLOAT_ZERO = Apfloat.ZERO.precision(120L);
    public static final Apfloat APFLOAT_ONE = Apfloat.ONE.precision(120L);
    public static final Apfloat APFLOAT_MINUS_ONE = new Apfloat("-1").precision(120L);
    public static final Apfloat CONST_PI = ApfloatMath.pi(120L);
    /**
     * π/2 at 120 digits, returned by acos for a zero argument before any unit conversion.
     */
    public static final Apfloat CONST_PI_DIV_2 = CONST_PI.divide(new Apfloat("2", 120L));
    /**
     * Built from a digit literal, but the second constructor argument limits it to 120 digits of
     * precision like the other constants.
     */
    public static final Apfloat CONST_E = new Apfloat("2.71828182845904523536028747135266249775724709369995957496696762772407663035354759457138217852516642742746639193200305992181741359662904357290033429526059563073813232862794349076323382988075319525101901157383418793070215408914993488416750924476146066808226480016847741185374234544243710753907774499206955170276183860626133138458300075204493382656029760673711320070932870912744374704723069697720931014169283681902551510865746377211125238978442505695369677078544996996794686445490598793163688923009879312773617821542499922957635148220826989519366803318252886939849646510582093923982948879332036250944311730123819706841614039701983767932068328237646480429531180232878250981945581530175671736133206981125099618188159304169035159888851934580727386673858942287922849989208680582574927961048419844436346324496848756023362482704197862320900216099023530436994184914631409343173814364054625315209618369088870701676839642437814059271456354906130310720851038375051011574770417189861068739696552126715468895703503540212340784981933432106817012100562788023519303322474501585390473041995777709350366041699732972508868769664035557071622684471625607988265178713419512466520103059212366771943252786753985589448969709640975459185695638023637016211204774272283648961342251644507818244235294863637214174023889344124796357437026375529444833799801612549227850925778256209262264832627793338656648162772516401910590049164499828931", 120L);

    /**
     * Ready-made results that the shortcuts below return without computing, such as sin(0) giving
     * BIG_COMPLEX_ZERO or cos(0) giving BIG_COMPLEX_ONE.
     */
    public static final BigComplex BIG_COMPLEX_ONE = new BigComplex(APFLOAT_ONE, APFLOAT_ZERO);
    public static final BigComplex BIG_COMPLEX_IMAG_ONE = new BigComplex(APFLOAT_ZERO, APFLOAT_ONE);
    public static final BigComplex BIG_COMPLEX_MINUS_ONE = new BigComplex(APFLOAT_MINUS_ONE, APFLOAT_ZERO);
    public static final BigComplex BIG_COMPLEX_ZERO = new BigComplex(APFLOAT_ZERO, APFLOAT_ZERO);
    public static final BigComplex COMPLEX_CONST_PI = new BigComplex(CONST_PI, APFLOAT_ZERO);
    public static final BigComplex COMPLEX_CONST_E = new BigComplex(CONST_E, APFLOAT_ZERO);

    /**
     * The factor −i that acos applies to its logarithm to turn ln(x + i·sqrt(1−x²)) into the arc
     * cosine.
     */
    public static Apcomplex APCOMPLEX_MINUS_I = new Apcomplex(APFLOAT_ZERO, new Apfloat("-1", 120L));



    /**
     * logarithm
     */
    public static BigComplex log10(BigComplex x) {
        // log10(0) would be minus infinity, so it is reported instead of being passed to the
        // library.
        if (x.isZero()) {
            throw new ArithmeticException("-∞ result*");
        }
        Apfloat base =  BigComplex.setMaxPrecision(new Apfloat("10"));
        // Non-negative real input has a real logarithm, so the cheaper real routine is used.
        // Negative input takes the complex branch, e.g. log10(−100) gives 2 + i·π/ln 10.
        if (!x.isComplex() && x.re().signum() != -1) {  // Real decimal
            Apfloat answer = ApfloatMath.log(BigComplex.setMaxPrecision(x.re()), base);
            return new BigComplex(answer, APFLOAT_ZERO);
        } else {                                   // Complex decimal
            // The base is passed as a complex 10 so that the library returns the principal complex
            // logarithm divided by ln 10.
            Apcomplex answer = ApcomplexMath.log(BigComplex.setMaxPrecision(new Apcomplex(x.re(), x.im())), BigComplex.setMaxPrecision(new Apcomplex(base, APFLOAT_ZERO)));
            return new BigComplex(answer.real(), answer.imag());
        }
    }



    /**
     * e-ponent
     */
    public static BigComplex exp(BigComplex x) {
        // No guard is applied, so any overflow surfaces as whatever the library throws.
        Apcomplex answer = ApcomplexMath.exp(BigComplex.setMaxPrecision(new Apcomplex(x.re(), x.im())));
        return new BigComplex(answer.real(), answer.imag());
    }



    /**
     * power (^)
     */
    public static BigComplex pow(BigComplex y, BigComplex x) {
        // Input verification
        if (y.isZero()) {
            // pow(y, x) computes y raised to x, so y is the base. 0^0 is rejected first, and a
            // zero base with a negative real exponent would divide by zero.
            if (x.isZero()) {
                throw new ArithmeticException("Undefined*");
            }
            if (x.isReal() && x.re().signum() < 0) {
                throw new ArithmeticException("Division by zero*");
            }
        }
        // Both operands are lifted to full precision before any branch, so every path works on the
        // same digit count.
        y = BigComplex.setMaxPrecision(y);
        x = BigComplex.setMaxPrecision(x);
        // Do
        Apfloat value;
        // Exceptions from the real fast paths, including the "Result too big" thrown inside them,
        // are swallowed, so the complex computation below gets the final say.
        try {
            // Any non-real operand skips both real shortcuts and falls through to the complex
            // computation.
            if ((!y.isReal() || !x.isReal())) {  // Complex results
                // do nothing
            } else if (ApfloatHelper.isInteger(x.re()) && ApfloatMath.abs(x.re()).compareTo(MAX_POW_SEC_ARG_VALUE_FOR_FAST_CALC) <= 0) {  // Real number integer power
                    // Integer exponent: ApfloatMath.pow with a long exponent handles negative
                    // bases exactly, e.g. (−2)^3 gives −8 with no imaginary part.
                    value = ApfloatMath.pow(y.re(), x.re().longValue());
                    // The result's scale is checked against BigComplex.MAX_SCALE so that an
                    // overflowing real result is rejected.
                    if (General.ScaleExceededOf(value, BigComplex.MAX_SCALE)) {throw new ArithmeticException("Result too big*");}
                    return new BigComplex(value, BigComplexMath.APFLOAT_ZERO);
            } else if (y.re().signum() > 0) {  // Real number rational power
                value = ApfloatMath.pow(y.re(), x.re());
                if (General.ScaleExceededOf(value, BigComplex.MAX_SCALE)) {throw new ArithmeticException("Result too big*");}
                return new BigComplex(value, BigComplexMath.APFLOAT_ZERO);
            }
        } catch (Exception ignored){
            // Fall back to the complex calculation below
        }
        // Complex result (real number with negative bases and rational powers, or non-real numbers)
        try {
            // Complex path, reached for negative real bases with fractional exponents and for any
            // non-real operand. Each part is checked separately against MAX_SCALE.
            Apcomplex answer = BigComplex.setMaxPrecision(ApcomplexMath.pow(new Apcomplex(y.re(), y.im()), new Apcomplex(x.re(), x.im())));
            if (General.ScaleExceededOf(answer.real(), BigComplex.MAX_SCALE)) {throw new ArithmeticException("Result too big*");}
            if (General.ScaleExceededOf(answer.imag(), BigComplex.MAX_SCALE)) {throw new ArithmeticException("Result too big*");}
            // Parts below about 10^-100 are cleared, which drops the residual imaginary noise that
            // the complex power leaves on results that are mathematically real.
            return TrimLowValues(new BigComplex(answer.real(), answer.imag()), 100);
        } catch (Exception e) {
            // Every failure in the complex path, whatever its cause, is reported with the same
            // overflow message.
            throw new ArithmeticException("Result too big*");
        }
    }



    /**
     * sqrt(1-z^2)
     */
    public static BigComplex sqrt1z(BigComplex x) {
        // Computes sqrt(1 − x·x). acos uses this to form its logarithm argument.
        return BigComplexMath.sqrt(BIG_COMPLEX_ONE.subtract(x.multiply(x)));
    }



    /**
     * sqrt(1-x*y)
     */
    public static BigComplex sqrt1z(BigComplex x, BigComplex y) {
        // Two-argument form that subtracts the product x·y from one before taking the square root.
        return BigComplexMath.sqrt(BIG_COMPLEX_ONE.subtract(x.multiply(y)));
    }



    /**
     * arg (angle) - Always in radians and only real number
     */
    public static Apfloat arg(BigComplex x) {
        // Returns the principal argument in radians as a bare Apfloat, ignoring x.angleUnit.
        return BigComplex.setMaxPrecision(ApcomplexMath.arg(BigComplex.setMaxPrecision(new Apcomplex(x.re(), x.im()))));
    }



    /**
     * arg (angle) - Always in units of x and only real number
     */
    public static BigComplex arg_complex(BigComplex x) {
        // Same angle as arg, but the result is then converted from radians into the input's
        // angleUnit and returned as a real BigComplex.
        Apfloat x_ = BigComplex.setMaxPrecision(ApcomplexMath.arg(BigComplex.setMaxPrecision(new Apcomplex(x.re(), x.im()))));
        x_ = AngleConvert.angleConvert(x_, AngleUnit.RAD, x.angleUnit);
        return new BigComplex(x_, APFLOAT_ZERO);
    }



    /**
     * ln
     */
    public static BigComplex ln(BigComplex x){
        // ln(0) is minus infinity, so it is rejected as in log10.
        if (x.isZero()) {
            throw new ArithmeticException("-∞ result*");
        }
            // Non-negative reals take the real logarithm. Negative reals and complex values take
            // the complex branch, e.g. ln(−1) gives iπ.
            if(!x.isComplex() && x.re().signum() != -1){ // Real decimal
            Apfloat answer = ApfloatMath.log(x.re()).precision(120L);
            return new BigComplex(answer, APFLOAT_ZERO);
        } else { // Complex decimal
            Apcomplex answer = ApcomplexMath.log(BigComplex.setMaxPrecision(BigComplex.setMaxPrecision(new Apcomplex(x.re(), x.im()))));
            return new BigComplex(answer.real(), answer.imag());
        }
    }



    /**
     * x^(1/n)
     */
    public static BigComplex root(BigComplex x, Apint n){
        // Integer-index root: a zero index is undefined, and a zero radicand gives infinity for a
        // negative index or zero for a positive one.
        if (n.signum() == 0){throw new ArithmeticException("Undefined*");}
        if (x.isZero() && n.signum() < 0){throw new ArithmeticException("∞ result*");}
        if (x.isZero() && n.signum() > 0){return BIG_COMPLEX_ZERO;}
        // The index is narrowed to a long, so callers must keep n within long range, as the
        // BigComplex overload checks before delegating.
        Apcomplex answer = ApcomplexMath.root(BigComplex.setMaxPrecision(BigComplex.setMaxPrecision(new Apcomplex(x.re(), x.im()))), n.longValue());
        return new BigComplex(answer.real(), answer.imag());
    }



    /**
     * sqrt/root for complex numbers
     */
    public static BigComplex root(BigComplex x, BigComplex n){
        // Input validation
        if (n.isZero()){
            // General root of x with index n, computed as x^(1/n). A zero index is rejected
            // because 1/n would divide by zero.
            throw new ArithmeticException("*Parameter out of range*");
        } else if (x.isZero()){
            // Every zero-x case returns or throws here, since n is known to be non-zero. A
            // non-zero real n gives zero or throws by sign, a pure imaginary n throws, and a mixed
            // n is decided by the sign of its real part.
            if (n.re().signum() != 0 && n.im().signum() == 0){
                if (n.re().signum() < 0){
                    throw new ArithmeticException("Division by zero*");
                } else if (n.re().signum() > 0){
                    return BIG_COMPLEX_ZERO;
                }
            } else if (n.re().signum() == 0 && n.im().signum() != 0){
                throw new ArithmeticException("Undefined*");
            } else if (n.re().signum() > 0){
                return BIG_COMPLEX_ZERO;
            } else if (n.re().signum() < 0){
                throw new ArithmeticException("∞ result*");
            }
        }
        x = BigComplex.setMaxPrecision(x);
        n = BigComplex.setMaxPrecision(n);
        // A real integer index strictly inside the long range, applied to a real x, is sent to the
        // Apint overload, which uses ApcomplexMath.root directly.
        if (n.isReal() && x.isReal() && n.re().frac().signum() == 0 && (n.re().signum() > 0 && n.re().compareTo(new Apfloat(Long.MAX_VALUE)) < 0 || n.re().signum() < 0 && n.re().compareTo(new Apfloat(Long.MIN_VALUE)) > 0)){  // Integer power
            return root(x, n.re().truncate());
        }
        // Other indices go through pow. This means the zero-base and overflow checks in pow also
        // apply here.
        BigComplex result_ = BigComplex.setMaxPrecision(pow(x, BigComplex.setMaxPrecision(BIG_COMPLEX_ONE.divide(n))));
        
        // When the computed root agrees with n to better than about 10^-100 and n^n reproduces x
        // exactly, n itself is returned, which replaces a value carrying tiny rounding error with
        // the exact index.
        if(n.isReal() && x.isReal() && result_.re().subtract(n.re()).scale() < -100L && pow(n, n).re().subtract(x.re()).signum() == 0){
            return n;  // The result equals n and n^n equals x exactly
        } else {
            return result_;
        }
    }



    /**
     * cube root
     */
    public static BigComplex cbrt(BigComplex x){
        // Zero returns the shared constant directly.
        if (x.isZero()) {return BIG_COMPLEX_ZERO;}
        x = BigComplex.setMaxPrecision(x);
        if(x.isComplex()){
            // The complex cube root is the principal root. It is then passed through
            // toFixedRoundingIssue with index 0, which falls back to 120 digits and clears parts
            // below about 10^-115.
            Apcomplex answer = ApcomplexMath.cbrt(new Apcomplex(x.re(), x.im()));
            return toFixedRoundingIssue(new BigComplex(answer.real(), answer.imag()), 0, true);
        } else {
            // A negative real gets the real cube root of its magnitude, negated, e.g. −8 gives −2,
            // instead of the principal complex root.
            if (x.re().signum() == -1) {
                Apfloat answer = ApfloatMath.cbrt(x.re().negate()).negate();
                return new BigComplex(answer, APFLOAT_ZERO);
            }
            Apfloat answer = ApfloatMath.cbrt(x.re());
            return new BigComplex(answer, APFLOAT_ZERO);
        }
    }



    /**
     * mod (modulus)
     */
    public static BigComplex modulus(BigComplex x, BigComplex n) {
        // Inputs whose scale exceeds 100, as judged by General.ScaleExceededOf, are refused before
        // any division.
        if (General.ScaleExceededOf(x, 100L)) {
            throw new ArithmeticException("*Parameter too big*");
        }
        x = BigComplex.setMaxPrecision(x);
        n = BigComplex.setMaxPrecision(n);
        // The complex remainder is n times the fractional parts of x/n. For example, x = 5+3i and
        // n = 2 give x/n = 2.5+1.5i, fractional parts 0.5+0.5i, and result 1+1i. Any failure, such
        // as a zero n, returns null instead of throwing.
        if (x.isComplex() || n.isComplex()) {
            try {
                BigComplex result = x.divide(n);
                BigComplex result_ = new BigComplex(result.re().frac(), result.im().frac());
                return BigComplex.setMaxPrecision(n.multiply(result_));
            } catch (Exception ignored){
                return null;
            }
        } else if (x.re().signum() >= 0 && n.re().signum() >= 0) {
            Apfloat result = BigComplex.setMaxPrecision(x.re().mod(n.re()));
            // A remainder that matches n to 115 digits is rounding residue from a division that
            // should have been exact, so it becomes zero.
            if (result.precision(115L).equals(n.re().precision(115L))) {
                result = APFLOAT_ZERO;
            }
            // Remainders smaller than about 10^-120 are treated as zero.
            if (result.scale() < -120L) {
                result = APFLOAT_ZERO;
            }
            return new BigComplex(result, APFLOAT_ZERO);
        } else {
            // A negative operand is brought into the divisor's range by the mod, add, mod
            // sequence. For example, −7 mod 3 gives −1, adding 3 gives 2, and 2 mod 3 stays 2.
            Apfloat result = x.re();
            Apfloat divisor = n.re();
            result = result.mod(divisor);
            result = result.add(divisor);
            result = result.mod(divisor);
            return new BigComplex(result, APFLOAT_ZERO);
        }
    }



    /**
     * sqrt (square root)
     */
    public static BigComplex sqrt(BigComplex x) {
        // Zero returns the shared constant without calling the library.
        if (x.isZero()) {
            return BIG_COMPLEX_ZERO;
        }
        Apcomplex value = ApcomplexMath.sqrt(BigComplex.setMaxPrecision(new Apcomplex(x.re(), x.im())));
        return new BigComplex(value.real(), value.imag());
    }



    /**
     * n! (factorial)
     */
    public static BigComplex factorial(BigComplex x){
        // Real parts above 9999 are refused. The message contains "factorial", which nPr and nCr
        // rely on to recognise this overflow.
        if (x.re().intValue() > 9999) {
            throw new ArithmeticException("Big factorial parameter*");
        }
        if (x.isZero()) {
            return BIG_COMPLEX_ONE;
        }
        try {
            if (x.isReal()) {
                // The real part is re-parsed as a BigDecimal under the app's main MathContext so
                // that BigDecimalMath can test whether it is an integer.
                final BigDecimal d = new BigDecimal(x.re().toString(), PreferencesKeeper.mainMathContext);
                // Non-negative integers are multiplied out exactly, e.g. 5 gives 1·2·3·4·5 = 120.
                // Fractions and negative reals use Gamma.factorial at 50 digits.
                if (x.re().signum() >= 0 && BigDecimalMath.fractionalPart(d).signum() == 0) {
                    BigInteger accumulator = BigInteger.ONE;
                    int R = x.re().intValue();

                    for (int i = 1; i <= R; i++) {
                        accumulator = accumulator.multiply(new BigInteger(String.valueOf(i)));
                    }

                    return new BigComplex(new Apfloat(accumulator));
                } else {
                    BigDecimal decimal_ = Gamma.factorial(d, new MathContext(50, RoundingMode.HALF_EVEN));
                    return new BigComplex(decimal_);
                }
            } else {
                // Complex arguments go to the Gamma overload that takes a BigComplex, also at 50
                // digits.
                return Gamma.factorial(x, new MathContext(50, RoundingMode.HALF_EVEN)); // complex
            }
        } catch (Exception e){
            // Every failure is rethrown as an ArithmeticException that keeps the original message,
            // so nPr and nCr can still inspect it.
            throw new ArithmeticException(e.getMessage());
        }
    }



    /**
     * sin
     */
    public static BigComplex sin(BigComplex x) {
        // Zero, and real arguments with a scale below −MAX_TRIG_SCALE, return zero at once,
        // because sin x is close to x for such tiny values.
        if (x.isZero() || (x.isReal() && x.re().scale() < -BigComplex.MAX_TRIG_SCALE)) {
            return BIG_COMPLEX_ZERO;
        }
        if(x.isReal()){
            // The real angle's magnitude is compared for exact equality against quarter, half,
            // three-quarter and full rotations in its own unit. Multiplying by the sign gives
            // exact results, e.g. a negative quarter rotation gives −1. Other multiples of these
            // rotations go to the computation below.
            if (ApfloatMath.abs(x.re()).equals(TrigHelper.getQuarterRotation(x.angleUnit))) {
                return BIG_COMPLEX_ONE.multiply(x.re().signum());
            } else if (ApfloatMath.abs(x.re()).equals(TrigHelper.getHalfRotation(x.angleUnit))) {
                return BIG_COMPLEX_ZERO;
            } else if (ApfloatMath.abs(x.re()).equals(TrigHelper.getThreeQuartersRotation(x.angleUnit))) {
                return BIG_COMPLEX_MINUS_ONE.multiply(x.re().signum());
            } else if (ApfloatMath.abs(x.re()).equals(TrigHelper.getFullRotation(x.angleUnit))) {
                return BIG_COMPLEX_ZERO;
            }
        }
        // The size guard runs after the exact-angle shortcuts, so those special values are
        // answered even when they would fail it.
        if (General.ScaleExceededOf(x, BigComplex.MAX_TRIG_SCALE)) {
            throw new ArithmeticException("*Parameter too big*");
        }
        try {
            // The library works in radians, so the argument is converted from its angleUnit first.
            x = AngleConvert.angleConvert(x, x.angleUnit, AngleUnit.RAD, false);
            Apcomplex answer = ApcomplexMath.sin(new Apcomplex(x.re(), x.im()));
            // Parts below about 10^-90 are cleared, so that results such as the real part of
            // sin(π) come out as zero.
            answer = TrimLowValues(answer, 90);
            return new BigComplex(answer.real(), answer.imag());
        }  catch (Exception e){
            throw new ArithmeticException("*Parameter too big*");
        }
    }



    /**
     * cos
     */
    public static BigComplex cos(BigComplex x){
        // cos(0) is exactly one.
        if(x.isZero()){
            return BIG_COMPLEX_ONE;
        }
        // For a real argument that fails the scale test, the sign of its scale decides the case. A
        // positive scale is too large to reduce accurately, a negative scale is tiny enough that
        // cos x is treated as one, and scale 0 falls through.
        if(x.isReal() && General.ScaleExceededOf(x, BigComplex.MAX_TRIG_SCALE)){
            if (x.re().scale() > 0L) {
                throw new ArithmeticException("*Parameter too big*");
            } else {
                if (x.re().scale() < 0L) {
                    return BIG_COMPLEX_ONE;  // Number too tiny
                }
            }
        }
        if(x.isReal()){
            // Cosine is even, so the magnitude alone picks the exact value: a quarter rotation
            // gives 0, a half gives −1, three quarters give 0 and a full rotation gives 1.
            if (ApfloatMath.abs(x.re()).equals(TrigHelper.getQuarterRotation(x.angleUnit))) {
                return BIG_COMPLEX_ZERO;
            } else if (ApfloatMath.abs(x.re()).equals(TrigHelper.getHalfRotation(x.angleUnit))) {
                return BIG_COMPLEX_MINUS_ONE;
            } else if (ApfloatMath.abs(x.re()).equals(TrigHelper.getThreeQuartersRotation(x.angleUnit))) {
                return BIG_COMPLEX_ZERO;
            } else if (ApfloatMath.abs(x.re()).equals(TrigHelper.getFullRotation(x.angleUnit))) {
                return BIG_COMPLEX_ONE;
            }
        }
        try {
            // Same radian conversion and 10^-90 trimming as sin.
            x = AngleConvert.angleConvert(x, x.angleUnit, AngleUnit.RAD, false);
            Apcomplex answer = ApcomplexMath.cos(new Apcomplex(x.re(), x.im()));
            answer = TrimLowValues(answer, 90);
            return new BigComplex(answer.real(), answer.imag());
        }  catch (Exception e){
            throw new ArithmeticException("*Parameter too big*");
        }
    }



    /**
     * tan
     */
    public static BigComplex tan(BigComplex x){
        // Here the size guard runs before the zero check, unlike sin and cos.
        if (General.ScaleExceededOf(x, BigComplex.MAX_TRIG_SCALE)) {throw new ArithmeticException("*Parameter too big*");}
        if(x.isZero()){
            return BIG_COMPLEX_ZERO;
        }
        if (x.isReal()) {
            // Odd quarter rotations are poles of tangent, so they throw instead of returning a
            // huge value. Half and full rotations are exact zeros.
            if (ApfloatMath.abs(x.re()).equals(TrigHelper.getQuarterRotation(x.angleUnit))) {
                throw new ArithmeticException("Complex ∞ result");
            } else if (ApfloatMath.abs(x.re()).equals(TrigHelper.getHalfRotation(x.angleUnit))) {
                return BIG_COMPLEX_ZERO;
            } else if (ApfloatMath.abs(x.re()).equals(TrigHelper.getThreeQuartersRotation(x.angleUnit))) {
                throw new ArithmeticException("Complex ∞ result");
            } else if (ApfloatMath.abs(x.re()).equals(TrigHelper.getFullRotation(x.angleUnit))) {
                return BIG_COMPLEX_ZERO;
            }
        }
        try {
            x = AngleConvert.angleConvert(x, x.angleUnit, AngleUnit.RAD, false);
            Apcomplex answer = ApcomplexMath.tan(new Apcomplex(x.re(), x.im()));
            answer = TrimLowValues(answer, 90);
            return new BigComplex(answer.real(), answer.imag());
        }  catch (Exception e){
            throw new ArithmeticException("*Parameter too big*");
        }
    }



    /**
     * asin
     */
    public static BigComplex asin(BigComplex x){  // Result converted to the original angle units only for real input
        // The result is computed in radians. For a real input whose angleUnit is not RAD, it is
        // converted back to that unit, and complex results stay in radians but carry the input's
        // angleUnit.
        if (x.isZero()) {
            return BIG_COMPLEX_ZERO;
        }
        boolean isComplex = x.isComplex();
        try {
            Apcomplex answer = ApcomplexMath.asin(BigComplex.setMaxPrecision(new Apcomplex(x.re(), x.im())));
            BigComplex result = new BigComplex(answer.real(), answer.imag());
            // The input's angleUnit is copied before trimming, so the returned value carries it
            // into the optional conversion.
            result.angleUnit = x.angleUnit;
            result = TrimLowValues(result, 90);
            return !isComplex && x.angleUnit != AngleUnit.RAD ? AngleConvert.angleConvert(result, AngleUnit.RAD, x.angleUnit, false) : result;  // Real number conversion
        }  catch (Exception e){
            throw new ArithmeticException("*Parameter too big*");
        }
    }


    /**
     * acos
     */
    public static BigComplex acos(BigComplex x){
        // acos(1) is exactly zero in any unit, so it skips the guard and the conversion.
        if (x.re().equals(APFLOAT_ONE) && x.im().equals(APFLOAT_ZERO)) {
            return BIG_COMPLEX_ZERO;  // 1
        }
        if (General.ScaleExceededOf(x, BigComplex.MAX_TRIG_SCALE)) {throw new ArithmeticException("*Parameter too big*");}
        boolean isComplex = x.isComplex();
        try {
            Apcomplex answer;
            // acos(0) is π/2 in radians. For a real input it is then converted like any other
            // result, so a non-RAD unit still receives the matching quarter rotation.
            if (x.isZero()) {
                answer = BigComplex.setMaxPrecision(new Apcomplex(CONST_PI_DIV_2, APFLOAT_ZERO));  // π/2
            } else {
                // -i*ln(x + i*sqrt(1-x^2))
                Apcomplex x_ = BigComplex.setMaxPrecision(new Apcomplex(x.re(),x.im()));
                BigComplex z = BigComplex.setMaxPrecision(sqrt1z(new BigComplex(x_.real(), x_.imag())));
                Apcomplex z_ = new Apcomplex(z.re(), z.im());
                // Applies acos(x) = −i·ln(x + i·sqrt(1−x²)), with the square root taken by sqrt1z
                // at full precision.
                answer = BigComplex.setMaxPrecision(ApcomplexMath.log(x_.add(z_.multiply(Apcomplex.I)))).multiply(APCOMPLEX_MINUS_I);
            }
            BigComplex result = new BigComplex(answer.real(), answer.imag());
            result.angleUnit = x.angleUnit;
            result = BigComplexMath.TrimLowValues(result, 90);
            return !isComplex && x.angleUnit != AngleUnit.RAD ? AngleConvert.angleConvert(result, AngleUnit.RAD, x.angleUnit, false) : result;  // Real number conversion
        }  catch (Exception e){
            throw new ArithmeticException("*Parameter too big*");
        }
    }



    /**
     * atan
     */
    public static BigComplex atan(BigComplex x){
        // Zero returns zero before the size guard. The result is in radians and is converted back
        // only for real input, as in asin.
        if (x.isZero()) {
            return BIG_COMPLEX_ZERO;
        }
        if (General.ScaleExceededOf(x, BigComplex.MAX_TRIG_SCALE)) {throw new ArithmeticException("*Parameter too big*");}
        boolean isComplex = x.isComplex();
        try {
            Apcomplex answer = ApcomplexMath.atan(BigComplex.setMaxPrecision(new Apcomplex(x.re(), x.im())));
            BigComplex result = new BigComplex(answer.real(), answer.imag());
            result.angleUnit = x.angleUnit;
            result = BigComplexMath.TrimLowValues(result, 90);
            return !isComplex && x.angleUnit != AngleUnit.RAD ? AngleConvert.angleConvert(result, AngleUnit.RAD, x.angleUnit, false) : result;  // Real number conversion
        }  catch (Exception e){
            throw new ArithmeticException("*Parameter too big*");
        }
    }


    /**
     * sinh
     */
    public static BigComplex sinh(BigComplex x){
        if (x.isZero()) {
            return BIG_COMPLEX_ZERO;
        }
        // Real parts beyond ±1000 are rejected before calling the library, because sinh grows like
        // e^|x|/2.
        if (ApfloatMath.abs(x.re()).compareTo(new Apfloat("1000")) > 0){
            throw new ArithmeticException("*Parameter too big*");
        }
        if (General.ScaleExceededOf(x, BigComplex.MAX_TRIG_SCALE)) {throw new ArithmeticException("*Parameter too big*");}
        try {
            Apcomplex answer = ApcomplexMath.sinh(BigComplex.setMaxPrecision(new Apcomplex(x.re(), x.im())));
            answer = TrimLowValues(answer, 90);
            return new BigComplex(answer.real(), answer.imag());
        }  catch (Exception e){
            throw new ArithmeticException("*Parameter too big*");
        }
    }


    /**
     * cosh
     */
    public static BigComplex cosh(BigComplex x){
        if (x.isZero()) {
            return BIG_COMPLEX_ONE;
        }
        // cosh(0) is one. The same ±1000 limit on the real part applies as in sinh.
        if (ApfloatMath.abs(x.re()).compareTo(new Apfloat("1000")) > 0){
            throw new ArithmeticException("*Parameter too big*");
        }
        if (General.ScaleExceededOf(x, BigComplex.MAX_TRIG_SCALE)) {throw new ArithmeticException("*Parameter too big*");}
        try {
            Apcomplex answer = ApcomplexMath.cosh(BigComplex.setMaxPrecision(new Apcomplex(x.re(), x.im())));
            answer = TrimLowValues(answer, 90);
            return new BigComplex(answer.real(), answer.imag());
        }  catch (Exception e){
            throw new ArithmeticException("*Parameter too big*");
        }
    }




    /**
     * tanh
     */
    public static BigComplex tanh(BigComplex x) {
        if (x.isZero()) {
            return BIG_COMPLEX_ZERO;
        }
        if (General.ScaleExceededOf(x, BigComplex.MAX_TRIG_SCALE)) {throw new ArithmeticException("*Parameter too big*");}
        // Past ±1000, tanh of a real argument equals ±1 to far more than 120 digits, so the sign
        // alone decides. A complex argument with such a real part is refused instead.
        if (ApfloatMath.abs(x.re()).compareTo(new Apfloat("1000")) > 0) {  // Large real values saturate to 1 or -1
            if(!x.isReal()) {
                throw new ArithmeticException("*Parameter too big*");
            }
            return x.re().signum() > 0 ? BIG_COMPLEX_ONE : BIG_COMPLEX_MINUS_ONE;
        }
        try {
            Apcomplex answer = ApcomplexMath.tanh(BigComplex.setMaxPrecision(new Apcomplex(x.re(), x.im())));
            answer = TrimLowValues(answer, 90);
            return new BigComplex(answer.real(), answer.imag());
        }  catch (Exception e) {
            throw new ArithmeticException("*Parameter too big*");
        }
    }



    /**
     * asinh
     */
    public static BigComplex asinh(BigComplex x){
        if (x.isZero()) {
            return BIG_COMPLEX_ZERO;
        }
        // The inverse hyperbolic functions use a looser scale limit of 999 than the MAX_TRIG_SCALE
        // limit of the forward functions. Their results are cut to 120 digits before trimming.
        if (General.ScaleExceededOf(x, 999L)) {throw new ArithmeticException("*Parameter too big*");}
        try {
            Apcomplex answer = ApcomplexMath.asinh(BigComplex.setMaxPrecision(new Apcomplex(x.re(), x.im()))).precision(120L);
            answer = TrimLowValues(answer, 90);
            return new BigComplex(answer.real(), answer.imag());
        }  catch (Exception e){
            throw new ArithmeticException("*Parameter too big*");
        }
    }



    /**
     * acosh
     */
    public static BigComplex acosh(BigComplex x){
        if (x.isZero()) {
            // acosh(0) has no real value, so it returns the principal value i·π/2 directly.
            return new BigComplex(APFLOAT_ZERO, ApfloatMath.pi(120L).divide(new Apfloat(2L, 120L)));  // (0,π/2)
        }
        if (General.ScaleExceededOf(x, 999L)) {throw new ArithmeticException("*Parameter too big*");}
        try {
            Apcomplex answer = ApcomplexMath.acosh(BigComplex.setMaxPrecision(new Apcomplex(x.re(), x.im()))).precision(120L);
            answer = TrimLowValues(answer, 90);
            return new BigComplex(answer.real(), answer.imag());
        }  catch (Exception e){
            throw new ArithmeticException("*Parameter too big*");
        }
    }



    /**
     * atanh
     */
    public static BigComplex atanh(BigComplex x){
        // atanh(0) is zero. Inputs of ±1, where atanh has poles, are left to the library, and any
        // failure becomes the generic too-big message.
        if (x.isZero()) {
            return BIG_COMPLEX_ZERO;
        }
        if (General.ScaleExceededOf(x, 999L)) {throw new ArithmeticException("*Parameter too big*");}
        try {
            Apcomplex answer = ApcomplexMath.atanh(BigComplex.setMaxPrecision(new Apcomplex(x.re(), x.im()))).precision(120L);
            answer = TrimLowValues(answer, 90);
            return new BigComplex(answer.real(), answer.imag());
        }  catch (Exception e){
            throw new ArithmeticException("*Parameter too big*");
        }
    }



    /**
     * floor
     */
    public static BigComplex floor(BigComplex x){
        // For complex input, each part is floored separately at full precision, e.g. 2.5−1.5i
        // gives 2−2i. Real input floors only the real part.
        if(x.isComplex()){
            Apfloat re = ApfloatMath.floor(BigComplex.setMaxPrecision(x.re())).precision(120L);
            Apfloat im = ApfloatMath.floor(BigComplex.setMaxPrecision(x.im())).precision(120L);
            return new BigComplex(re, im);
        } else {
            return new BigComplex(ApfloatMath.floor(x.re()), APFLOAT_ZERO);
        }
    }



    /**
     * ceil
     */
    public static BigComplex ceil(BigComplex x){
        // Each part is rounded up separately, e.g. 2.5−1.5i gives 3−1i.
        if(x.isComplex()){
            Apfloat re = ApfloatMath.ceil(BigComplex.setMaxPrecision(x.re())).precision(120L);
            Apfloat im = ApfloatMath.ceil(BigComplex.setMaxPrecision(x.im())).precision(120L);
            return new BigComplex(re, im);
        } else {
            return new BigComplex(ApfloatMath.ceil(x.re()).precision(120L), APFLOAT_ZERO);
        }
    }



    /**
     * nPr - permutation
     *
     * @param n (total) n
     * @param r number of samples to take from n
     * @return BigComplex containing nPr result
     */
    public static BigComplex nPr(BigComplex n, BigComplex r) {
        // Permutations computed as n!/(n−r)!, e.g. 5P2 = 120/6 = 20. An r larger than n gives
        // zero.
        String result;
        String subString;
        String overflowBigComplexFactorialMessage = "Pr result exceeds maximum";
        try {
            if (n.isComplex() || r.isComplex()) {
                throw new ArithmeticException("permutations of complex number not supported!");
            }
            if (n.re().compareTo(r.re()) < 0) {
                return BigComplex.BIG_COMPLEX_ZERO;
            }
            Apfloat top    = BigComplexMath.factorial(n).re();
            Apfloat bottom = BigComplexMath.factorial(n.subtract(r)).re();
            return new BigComplex(top.divide(bottom), APFLOAT_ZERO);
        } catch (ArithmeticException e){
            result = e.getMessage();
            if (result != null) {
                subString = "factorial";
                // Any factorial overflow, such as the "Big factorial parameter" raised for n above
                // 9999, is renamed to a permutation-specific message. Other messages, and a null
                // one, pass through unchanged.
                if (result.contains(subString)){
                    result = overflowBigComplexFactorialMessage;
                }
            }
            throw new ArithmeticException(result);
        }
    }

    /**
     * nCr - combination
     *
     * @param n (total) n
     * @param r number of samples to take from n
     * @return BigComplex containing nCr result
     */
    public static BigComplex nCr(BigComplex n, BigComplex r) {
        // Combinations computed as n!/(r!·(n−r)!), e.g. 5C2 = 120/(2·6) = 10. An r larger than n
        // gives zero.
        String result;
        String subString;
        String overflowBigComplexFactorialMessage = "Cr result exceeds maximum";
        try {
            if (n.isComplex() || r.isComplex()) {
                throw new ArithmeticException("combinations of complex number not supported!");
            }
            if (n.re().compareTo(r.re()) < 0) {
                return BigComplex.BIG_COMPLEX_ZERO;
            }
            BigComplex top = BigComplexMath.factorial(n);
            BigComplex bottom = BigComplexMath.factorial(r).multiply(BigComplexMath.factorial(n.subtract(r)));
            return top.divide(bottom);
        } catch (ArithmeticException e){
            result = e.getMessage();
            if (result != null) {
                subString = "factorial";
                // Factorial overflow messages are renamed in the same way as in nPr.
                if (result.contains(subString)){
                    result = overflowBigComplexFactorialMessage;
                }
            }
        throw new ArithmeticException(result);
        }
    }

    /**
     * Convenience form that uses the default 120 significant digits.
     */
    public static Apfloat toFixedRoundingIssue(Apfloat x, boolean toNormalizedZero) {
        return toFixedRoundingIssue(x, 120, toNormalizedZero);
    }

    /**
     * Fix the rounding issues
     */
    public static Apfloat toFixedRoundingIssue(Apfloat x, int betterPrecision, boolean toNormalizedZero) {
        // Null and zero are returned as given, since there is nothing to round.
        if (x == null || x.signum() == 0) {
            return x;
        }
        // An index of zero or below selects the default of 120, which is how cbrt's argument 0 is
        // handled.
        if (betterPrecision <= 0) {
            betterPrecision = 120;
        }
        // The value is rounded up at betterPrecision−1 digits and then down at betterPrecision−2
        // digits. With the default of 120 this means 119 then 118 significant digits, which
        // absorbs a run of trailing nines or a last-digit error.
        x = ApfloatMath.round(
                ApfloatMath.round(x, x.precision(), RoundingMode.DOWN)
                .precision(betterPrecision), betterPrecision - 1, RoundingMode.UP);
        x = ApfloatMath.round(x, betterPrecision - 2, RoundingMode.DOWN);
        // When requested, a value whose scale is below −115, about 10^-115 or smaller, is replaced
        // by zero.
        x = toNormalizedZero && x.scale() < -115L ? BigComplexMath.APFLOAT_ZERO : x;
        return x.precision(120L);
    }

    /**
     * Fix the rounding issues
     */
    public static BigComplex toFixedRoundingIssue(BigComplex x, int betterPrecision, boolean toNormalizedZero) {
        // Applies the Apfloat rounding to each part independently, and passes null through.
        if (x == null) {
            return null;
        }
        Apfloat re = BigComplexMath.toFixedRoundingIssue(x.re(), betterPrecision, toNormalizedZero);
        Apfloat im = BigComplexMath.toFixedRoundingIssue(x.im(), betterPrecision, toNormalizedZero);
        return new BigComplex(re, im);
    }

    /**
     * Fix small rounding issues by simply making the value equal simply zero
     */
    public static BigComplex TrimLowValues(BigComplex n, int maxScale) {
        // Remember, this thing is negative scale as is a very small decimal number
        Apfloat re = n.re().scale() < 0L && n.re().scale() < maxScale * -1 ? BigComplexMath.APFLOAT_ZERO : n.re();
        // A part is zeroed when its scale is below −maxScale. With maxScale 90, 3e-92 has scale
        // −91 and becomes zero, while 5e-91 has scale −90 and is kept.
        Apfloat im = n.im().scale() < 0L && n.im().scale() < maxScale * -1 ? BigComplexMath.APFLOAT_ZERO : n.im();
        return new BigComplex(re, im);
    }

    /**
     * Fix small rounding issues by simply making the value equal simply zero
     */
    public static Apcomplex TrimLowValues(Apcomplex n, int maxScale) {
        // Remember, this thing is negative scale as is a very small decimal number
        Apfloat re = n.real();
        // Same rule as the BigComplex overload, applied to an Apcomplex before it is wrapped.
        re = re.scale() < 0L && re.scale() < maxScale * -1 ? BigComplexMath.APFLOAT_ZERO : n.real();
        Apfloat im = n.imag().scale() < 0L && n.imag().scale() < maxScale * -1 ? BigComplexMath.APFLOAT_ZERO : n.imag();
        return new Apcomplex(re, im);
    }

}
