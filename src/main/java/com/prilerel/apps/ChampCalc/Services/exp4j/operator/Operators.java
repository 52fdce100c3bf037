/*
 * Builds a fixed table of calculator operators and looks them up by their symbol character. Each
 * entry is an anonymous Operator whose apply method works on BigComplex values. Most entries check
 * the shared PreferencesKeeper.baseType at call time: in DEC mode they use the complex arithmetic
 * in BigComplexMath, and in any other base they reject complex input, truncate real parts to
 * BigInteger, hand the work to BasesHandler, and wrap the result back as a real BigComplex. The
 * table is filled once in the static initializer, and the same instances are then returned by
 * getBuiltinOperator, so a mode change alters how existing instances behave.
 */
package com.prilerel.apps.ChampCalc.Services.exp4j.operator;

import com.prilerel.apps.ChampCalc.Math.BigDecimalMath.AngleUnit;
import com.prilerel.apps.ChampCalc.Math.BigNBase.BaseTypes;
import com.prilerel.apps.ChampCalc.Math.BigNBase.BasesHandler;
import com.prilerel.apps.ChampCalc.Math.Core.AngleConvert;
import com.prilerel.apps.ChampCalc.Math.Core.BigComplex;
import com.prilerel.apps.ChampCalc.Math.Core.BigComplexMath;
import com.prilerel.apps.ChampCalc.Math.Core.Polar;
import com.prilerel.apps.ChampCalc.Preferences.PreferencesKeeper;

import java.math.BigInteger;

import org.apfloat.Apfloat;

public abstract class Operators {

	/**
	 * Messages thrown inside ArithmeticException; the non-DEC branches use COMPLEX_EXCEPTION
	 * whenever an operand has an imaginary part, and the bitwise operators use
	 * UNSUPPORTED_OPERATOR_EXCEPTION in DEC mode.
	 */
	private static final String COMPLEX_EXCEPTION = "complex number argument";
    private static final String UNSUPPORTED_OPERATOR_EXCEPTION = "unsupported operator";
    private static final String PARAMETER_OUT_OF_RANGE_EXCEPTION = "parameter out of range";
	/**
	 * Slots in builtinOperators; every index from 0 to 27 is filled once in the static block, and
	 * getBuiltinOperator uses the same constants to pick the entry.
	 */
	private static final int INDEX_ADDITION = 0;
	private static final int INDEX_SUBTRACTION = 1;
	private static final int INDEX_MUTLIPLICATION = 2;
	private static final int INDEX_DIVISION = 3;
	private static final int INDEX_POWER = 4;
	private static final int INDEX_MODULO = 5;
	private static final int INDEX_UNARYMINUS = 6;
	private static final int INDEX_UNARYPLUS = 7;
	private static final int INDEX_X_ROOT_Y = 8;
	private static final int INDEX_PERCENTAGE = 9;
	private static final int INDEX_FACTORIAL = 10;
	private static final int INDEX_TO_DEGREES = 11;
	private static final int INDEX_TO_RADIANS = 12;
	private static final int INDEX_TO_GRADIANS = 13;
	private static final int INDEX_NPR = 14;
	private static final int INDEX_NCR = 15;
    private static final int INDEX_POLAR = 16;
    private static final int INDEX_BASES_AND = 17;
    private static final int INDEX_BASES_OR = 18;
    private static final int INDEX_BASES_XOR = 19;
    private static final int INDEX_BASES_NAND = 20;
    private static final int INDEX_BASES_NOR = 21;
    private static final int INDEX_BASES_SHLN = 22;
    private static final int INDEX_BASES_USHRN = 23;
    private static final int INDEX_BASES_SHRN = 24;
    private static final int INDEX_BASES_ROLN = 25;
    private static final int INDEX_BASES_RORN = 26;
    private static final int INDEX_BASES_XNOR = 27;

    /**
     * Sized to match the 28 INDEX_ constants; adding an operator means adding an index, growing
     * this array, filling the slot and adding a switch case with the same symbol character.
     */
    private static final Operator[] builtinOperators = new Operator[28];

	static {
		// The last constructor argument sets binding order, following exp4j's precedence model:
		// addition and subtraction (500) bind looser than multiplication, division and modulo
		// (1000), which bind looser than power, root and the postfix operators (5000); unary signs
		// (10000) bind tightest.
		builtinOperators[INDEX_ADDITION] = new Operator(String.valueOf('\u00B2'), 2, true, 500) {
			@Override
			public BigComplex apply(final BigComplex... args) {
                // The mode is read on every call, not when the operator is built, so switching
                // base in preferences takes effect without rebuilding the table.
                if (PreferencesKeeper.baseType == BaseTypes.DEC) {
                    return args[0].add(args[1]);
                } else {
                    if (args[0].isComplex() || args[1].isComplex()) {
                        throw new ArithmeticException(COMPLEX_EXCEPTION);
                    }
                    // Apfloat truncate rounds toward zero, so 7.9 becomes 7 and -7.9 becomes -7
                    // before the base arithmetic runs.
                    BigInteger a = args[0].re().truncate().toBigInteger();
                    BigInteger b = args[1].re().truncate().toBigInteger();

                    BigInteger sum = BasesHandler.add(a, b);

                    // Wraps the integer result at 120 digits of precision with a zero imaginary
                    // part, giving the same result shape that the DEC branch returns.
                    Apfloat sumApfloat = new Apfloat(sum, 120L);

                    return new BigComplex(sumApfloat, BigComplexMath.APFLOAT_ZERO);
                }
			}
		};
		builtinOperators[INDEX_SUBTRACTION] = new Operator(String.valueOf('\u00E2'), 2, true, 500) {
			@Override
			public BigComplex apply(final BigComplex... args) {
                if (PreferencesKeeper.baseType == BaseTypes.DEC) {
                    return args[0].subtract(args[1]);
                } else {
                    if (args[0].isComplex() || args[1].isComplex()) {
                        throw new ArithmeticException(COMPLEX_EXCEPTION);
                    }
                    BigInteger a = args[0].re().truncate().toBigInteger();
                    BigInteger b = args[1].re().truncate().toBigInteger();

                    BigInteger result = BasesHandler.subtract(a, b);

                    Apfloat rApfloat = new Apfloat(result, 120L);

                    return new BigComplex(rApfloat, BigComplexMath.APFLOAT_ZERO);
                }
			}
		};
		// Same pattern as addition, with BasesHandler.mult in non-DEC mode.
		builtinOperators[INDEX_MUTLIPLICATION] = new Operator(String.valueOf('*'), 2, true, 1000) {
			@Override
            public BigComplex apply(final BigComplex... args) {
                if (PreferencesKeeper.baseType == BaseTypes.DEC) {
                    return args[0].multiply(args[1]);
                } else {
                    if (args[0].isComplex() || args[1].isComplex()) {
                        throw new ArithmeticException(COMPLEX_EXCEPTION);
                    }
                    BigInteger a = args[0].re().truncate().toBigInteger();
                    BigInteger b = args[1].re().truncate().toBigInteger();

                    BigInteger product = BasesHandler.mult(a, b);

                    Apfloat productApfloat = new Apfloat(product, 120L);

                    return new BigComplex(productApfloat, BigComplexMath.APFLOAT_ZERO);
                }
			}
		};
		// The zero checks come before the mode check, so they apply in every base.
		builtinOperators[INDEX_DIVISION] = new Operator(String.valueOf('\u00E1'), 2, true, 1000) {
			@Override
            public BigComplex apply(final BigComplex... args) {

                // A divisor that is exactly zero is rejected before any arithmetic is attempted.
                if (args[1].isZero()) {
                    throw new ArithmeticException("Division by zero*");
                } else if (args[0].isZero() && !args[1].isZero()) {
                    return BigComplexMath.BIG_COMPLEX_ZERO;
                } else {
                    if (PreferencesKeeper.baseType == BaseTypes.DEC) {
                        return args[0].divide(args[1]);
                    } else {
                        if (args[0].isComplex() || args[1].isComplex()) {
                            throw new ArithmeticException(COMPLEX_EXCEPTION);
                        }
                        BigInteger a = args[0].re().truncate().toBigInteger();
                        BigInteger b = args[1].re().truncate().toBigInteger();

                        BigInteger result = BasesHandler.div(a, b);

                        Apfloat rApfloat = new Apfloat(result, 120L);

                        return new BigComplex(rApfloat, BigComplexMath.APFLOAT_ZERO);
                    }
                }
            }
		};
		// In DEC mode BigComplexMath.pow handles complex and fractional exponents; other bases
		// work on truncated integers only.
		builtinOperators[INDEX_POWER] = new Operator(String.valueOf('^'), 2, true, 5000) {
			@Override
            public BigComplex apply(final BigComplex... args) {
                if (PreferencesKeeper.baseType == BaseTypes.DEC) {
                    return BigComplexMath.pow(args[0], args[1]);
                } else {
                    if (args[0].isComplex() || args[1].isComplex()) {
                        throw new ArithmeticException(COMPLEX_EXCEPTION);
                    }

                    BigInteger a = args[0].re().truncate().toBigInteger();
                    BigInteger b = args[1].re().truncate().toBigInteger();

                    // Caps non-negative exponents at 999 to limit the size of integer powers; for
                    // example, b = 1000 throws the overflow message while b = 999 goes on. A value
                    // that the current base's isNegative reports as negative skips the cap and
                    // goes to BasesHandler.pow.
                    if (!PreferencesKeeper.bigNBase.Base(PreferencesKeeper.baseType).isNegative(b) && (b.compareTo(new BigInteger("999")) > 0)) {
                        throw new ArithmeticException(BasesHandler.getOVERFLOW_EXCEPTION());
                    }

                    BigInteger result = BasesHandler.pow(a, b);

                    Apfloat rApfloat = new Apfloat(result, 120L);

                    return new BigComplex(rApfloat, BigComplexMath.APFLOAT_ZERO);
                }
			}
		};
		// Modulo checks its arguments before the mode check: a null or zero divisor and a very
		// large dividend are rejected in every base.
		builtinOperators[INDEX_MODULO] = new Operator(String.valueOf('\u00E3'), 2, true, 1000) {
			@Override
            public BigComplex apply(final BigComplex... args) {
                // The null test comes first so that isZero is never called on a missing second
                // operand.
                if (args[1] == null || args[1].isZero()) {
                    throw new ArithmeticException("Modulus of zero is undefined*");
                }
                // Apfloat scale is the count of digits before the radix point, so this rejects
                // dividends of 10^100 or more; for example, 1e101 has scale 102 and throws.
                if (args[0].re().scale() > 100L) {
                    throw new ArithmeticException(PARAMETER_OUT_OF_RANGE_EXCEPTION);
                }
                if (PreferencesKeeper.baseType == BaseTypes.DEC) {
                    return BigComplexMath.modulus(args[0], args[1]);
                } else {
                    if (args[0].isComplex() || args[1].isComplex()) {
                        throw new ArithmeticException(COMPLEX_EXCEPTION);
                    }
                    BigInteger a = args[0].re().truncate().toBigInteger();
                    BigInteger b = args[1].re().truncate().toBigInteger();

                    // BigInteger.mod needs a positive modulus and always returns a non-negative
                    // result, so the divisor's sign is dropped: -7 mod -3 is computed as -7 mod 3
                    // = 2.
                    Apfloat rApfloat = new Apfloat(a.mod(b.abs()), 120L);

                    return new BigComplex(rApfloat, BigComplexMath.APFLOAT_ZERO);
                }
			}
		};
		// Prefix negation (arity 1, not left-associative) with the highest precedence in the
		// table, so it binds before power.
		builtinOperators[INDEX_UNARYMINUS] = new Operator(String.valueOf('\u00B1'), 1, false, 10000) {
			@Override
			public BigComplex apply(final BigComplex... args) {
                if (PreferencesKeeper.baseType == BaseTypes.DEC) {
                    return args[0].negate();
                } else {
                    if (args[0].isComplex()) {
                        throw new ArithmeticException(COMPLEX_EXCEPTION);
                    }

                    BigInteger a = args[0].re().truncate().toBigInteger();

                    // Zero is returned as it is; any other value is negated in plain BigInteger
                    // form rather than through BasesHandler.
                    BigInteger result = a.signum() == 0 ? a : a.negate();

                    Apfloat rApfloat = new Apfloat(result, 120L);

                    return new BigComplex(rApfloat, BigComplexMath.APFLOAT_ZERO);
                }
			}
		};
		// Unary plus returns its operand object itself, in every base.
		builtinOperators[INDEX_UNARYPLUS] = new Operator("+", 1, false, 10000) {
			@Override
			public BigComplex apply(final BigComplex... args) {
                return args[0];
			}
		};
		// The first argument is the root degree and the second is the radicand, so DEC mode calls
		// root(radicand, degree).
		builtinOperators[INDEX_X_ROOT_Y] = new Operator(String.valueOf('\u00E4'), 2, true, 5000) {
            @Override
            public BigComplex apply(final BigComplex... args) {
                // A zero degree is rejected in every base before any root is taken.
                if (args[0].isZero()) {
                    throw new ArithmeticException("*Parameter out of range*");
                }
                if (PreferencesKeeper.baseType == BaseTypes.DEC) {
                    // Argument order is swapped here: args[1] is passed as the value and args[0]
                    // as the degree.
                    return BigComplexMath.root(args[1], args[0]);
                } else {
                    if (args[0].isComplex() || args[1].isComplex()) {
                        throw new ArithmeticException(COMPLEX_EXCEPTION);
                    }
                    BigInteger a = args[0].re().truncate().toBigInteger();
                    BigInteger b = args[1].re().truncate().toBigInteger();

                    BigInteger result = BasesHandler.root(a, b);

                    Apfloat rApfloat = new Apfloat(result, 120L);

                    BigComplex bigComplex = new BigComplex(rApfloat, BigComplexMath.APFLOAT_ZERO);

                    if (bigComplex.isComplex()) {
                        throw new ArithmeticException(COMPLEX_EXCEPTION);
                    } else {
                        return bigComplex;
                    }
                }
            }
        };
		// Percentage is declared as a one-operand operator but reads a second argument slot; a
		// null there selects the plain "divide by 100" form.
		builtinOperators[INDEX_PERCENTAGE] = new Operator(String.valueOf('\u00B9'), 1, true, 5000) {
			@Override
			public BigComplex apply(final BigComplex... args) {
				// Single-operand form: 50 becomes 50 / 100 = 0.5.
				if(args[1] == null){
					final BigComplex percent = new BigComplex(new Apfloat("100.0", 120L), BigComplexMath.APFLOAT_ZERO);
					return args[0].divide(percent);
				}
				// A zero second operand gives zero without dividing.
				if(args[1].isZero()){
					return BigComplexMath.BIG_COMPLEX_ZERO;
				}
				// Two-operand form gives args[1] percent of args[0]: with args[0] = 200 and
				// args[1] = 10, percent is 0.1 and the result is 20.
				final BigComplex percent = args[1].divide(new Apfloat("100.0", 120L));
				return percent.multiply(args[0]);
			}
		};
		// Factorial adds extra checks only in non-DEC modes, then computes through BigComplexMath
		// in every mode.
		builtinOperators[INDEX_FACTORIAL] = new Operator(String.valueOf('\u00B6'), 1, true, 5000) {
			@Override
			public BigComplex apply(final BigComplex... args) {
                // In a non-DEC base the operand must be real and must not be negative under the
                // current base's isNegative, since both cases throw COMPLEX_EXCEPTION.
                if (PreferencesKeeper.baseType != BaseTypes.DEC) {
                    if (args[0].isComplex()) {
                        throw new ArithmeticException(COMPLEX_EXCEPTION);
                    }

                    BigInteger a = args[0].re().truncate().toBigInteger();

                    if (PreferencesKeeper.bigNBase.Base(PreferencesKeeper.baseType).isNegative(a)) {
                        throw new ArithmeticException(COMPLEX_EXCEPTION);
                    }
                }

				// The untruncated args[0] is passed even in non-DEC modes; the truncated value
				// above is used only for the sign check.
				return BigComplexMath.factorial(args[0]);
			}
		};
		// Converts a value from the angle unit set in preferences into degrees.
		builtinOperators[INDEX_TO_DEGREES] = new Operator(String.valueOf('J'), 1, true, 5000) {
			@Override
            public BigComplex apply(final BigComplex... args) {
                BigComplex temp=args[0];
                // This sets the unit tag on the caller's operand object itself, not on a copy,
                // before it is handed to angleConvert.
                temp.angleUnit=PreferencesKeeper.angleUnit;
                return AngleConvert.angleConvert(temp,AngleUnit.DEG,PreferencesKeeper.angleUnit,true);
			}
		};
		// Same as the degrees conversion but with radians as the target unit, again tagging the
		// input object with the preference unit.
		builtinOperators[INDEX_TO_RADIANS] = new Operator(String.valueOf('K'), 1, true, 5000) {
			@Override
			public BigComplex apply(final BigComplex... args) {
                BigComplex temp=args[0];
                temp.angleUnit=PreferencesKeeper.angleUnit;
                return AngleConvert.angleConvert(temp, AngleUnit.RAD, PreferencesKeeper.angleUnit, true);
			}
		};
		// Same as the degrees conversion but with gradians as the target unit.
		builtinOperators[INDEX_TO_GRADIANS] = new Operator(String.valueOf('L'), 1, true, 5000) {
			@Override
			public BigComplex apply(final BigComplex... args) {
                BigComplex temp=args[0];
                temp.angleUnit=PreferencesKeeper.angleUnit;
                return AngleConvert.angleConvert(temp,AngleUnit.GRAD,PreferencesKeeper.angleUnit,true);
			}
		};
		// Permutations: complex-capable BigComplexMath.nPr in DEC mode, integer BasesHandler.nPr
		// on truncated operands in other bases.
		builtinOperators[INDEX_NPR] = new Operator(String.valueOf('P'), 2, true, 5000) {
			@Override
			public BigComplex apply(final BigComplex... args) {
                if (PreferencesKeeper.baseType == BaseTypes.DEC) {
                    return BigComplexMath.nPr(args[0], args[1]);
                } else {
                    if (args[0].isComplex() || args[1].isComplex()) {
                        throw new ArithmeticException(COMPLEX_EXCEPTION);
                    }

                    BigInteger a = args[0].re().truncate().toBigInteger();
                    BigInteger b = args[1].re().truncate().toBigInteger();

                    Apfloat rApfloat = new Apfloat(BasesHandler.nPr(a, b), 120L);

                    return new BigComplex(rApfloat, BigComplexMath.APFLOAT_ZERO);
                }
			}
		};
		// Combinations, split by mode in the same way as nPr.
		builtinOperators[INDEX_NCR] = new Operator(String.valueOf('Q'), 2, true, 5000) {
			@Override
			public BigComplex apply(final BigComplex... args) {
                if (PreferencesKeeper.baseType == BaseTypes.DEC) {
                    return BigComplexMath.nCr(args[0], args[1]);
                } else {
                    if (args[0].isComplex() || args[1].isComplex()) {
                        throw new ArithmeticException(COMPLEX_EXCEPTION);
                    }

                    BigInteger a = args[0].re().truncate().toBigInteger();
                    BigInteger b = args[1].re().truncate().toBigInteger();

                    Apfloat rApfloat = new Apfloat(BasesHandler.nCr(a, b), 120L);

                    return new BigComplex(rApfloat, BigComplexMath.APFLOAT_ZERO);
                }
			}
		};
        // Builds a value from magnitude args[0] and angle args[1], read in the preference angle
        // unit; this operator does not branch on base mode.
        builtinOperators[INDEX_POLAR] = new Operator(String.valueOf('<'), 2, true, 5000) {
            @Override
            public BigComplex apply(final BigComplex... args) {
                BigComplex out;
                // If either part has an imaginary component, the complex-aware conversion is used;
                // otherwise only the real parts form a Polar.
                if(args[0].isComplex() || args[1].isComplex()){
                    out=Polar.fromPolar_Complex(args[0],args[1],PreferencesKeeper.angleUnit);
                }else{
                    out=Polar.fromPolar(new Polar(args[0].re(),args[1].re()),PreferencesKeeper.angleUnit);
                }
                // The result is tagged with the preference angle unit so that later display or
                // conversion knows which unit the angle was read in.
                out.angleUnit=PreferencesKeeper.angleUnit;
                return out;
            }
        };

		// Bases
        builtinOperators[INDEX_BASES_AND] = new Operator(String.valueOf('\u0196'), 2, true, 440) {
            @Override
            public BigComplex apply(BigComplex... args) {
                // The bitwise operators exist only for non-decimal bases and always throw in DEC
                // mode. Their precedences sit below addition (500): shifts and rotates at 450, AND
                // and NAND at 440, XOR and XNOR at 430, OR and NOR at 420. So 1 + 2 AND 3 groups
                // as (1 + 2) AND 3, and a shift binds before AND.
                if (PreferencesKeeper.baseType == BaseTypes.DEC) {
                    throw new ArithmeticException(UNSUPPORTED_OPERATOR_EXCEPTION);
                } else {
                    if (args[0].isComplex() || args[1].isComplex()) {
                        throw new ArithmeticException(COMPLEX_EXCEPTION);
                    }

                    BigInteger a = args[0].re().truncate().toBigInteger();
                    BigInteger b = args[1].re().truncate().toBigInteger();

                    Apfloat rApfloat = new Apfloat(BasesHandler.oper_and(a,b), 120L);

                    return new BigComplex(rApfloat, BigComplexMath.APFLOAT_ZERO);
                }
            }
        };
        // Bitwise OR on truncated integers; it binds looser than XOR and AND.
        builtinOperators[INDEX_BASES_OR] = new Operator(String.valueOf('\u0197'), 2, true, 420) {
            @Override
            public BigComplex apply(BigComplex... args) {
                if (PreferencesKeeper.baseType == BaseTypes.DEC) {
                    throw new ArithmeticException(UNSUPPORTED_OPERATOR_EXCEPTION);
                } else {
                    if (args[0].isComplex() || args[1].isComplex()) {
                        throw new ArithmeticException(COMPLEX_EXCEPTION);
                    }

                    BigInteger a = args[0].re().truncate().toBigInteger();
                    BigInteger b = args[1].re().truncate().toBigInteger();

                    Apfloat rApfloat = new Apfloat(BasesHandler.oper_or(a,b), 120L);

                    return new BigComplex(rApfloat, BigComplexMath.APFLOAT_ZERO);
                }
            }
        };
        // Bitwise XOR; XNOR below reuses BasesHandler.oper_xor for its first step.
        builtinOperators[INDEX_BASES_XOR] = new Operator(String.valueOf('\u0198'), 2, true, 430) {
            @Override
            public BigComplex apply(BigComplex... args) {
                if (PreferencesKeeper.baseType == BaseTypes.DEC) {
                    throw new ArithmeticException(UNSUPPORTED_OPERATOR_EXCEPTION);
                } else {
                    if (args[0].isComplex() || args[1].isComplex()) {
                        throw new ArithmeticException(COMPLEX_EXCEPTION);
                    }

                    BigInteger a = args[0].re().truncate().toBigInteger();
                    BigInteger b = args[1].re().truncate().toBigInteger();

                    Apfloat rApfloat = new Apfloat(BasesHandler.oper_xor(a,b), 120L);

                    return new BigComplex(rApfloat, BigComplexMath.APFLOAT_ZERO);
                }
            }
        };
        // NAND shares AND's precedence of 440 and is computed in one call to
        // BasesHandler.oper_nand.
        builtinOperators[INDEX_BASES_NAND] = new Operator(String.valueOf('\u019A'), 2, true, 440) {
            @Override
            public BigComplex apply(BigComplex... args) {
                if (PreferencesKeeper.baseType == BaseTypes.DEC) {
                    throw new ArithmeticException(UNSUPPORTED_OPERATOR_EXCEPTION);
                } else {
                    if (args[0].isComplex() || args[1].isComplex()) {
                        throw new ArithmeticException(COMPLEX_EXCEPTION);
                    }

                    BigInteger a = args[0].re().truncate().toBigInteger();
                    BigInteger b = args[1].re().truncate().toBigInteger();

                    Apfloat rApfloat = new Apfloat(BasesHandler.oper_nand(a,b), 120L);

                    return new BigComplex(rApfloat, BigComplexMath.APFLOAT_ZERO);
                }
            }
        };
        // NOR shares OR's precedence of 420.
        builtinOperators[INDEX_BASES_NOR] = new Operator(String.valueOf('\u019B'), 2, true, 420) {
            @Override
            public BigComplex apply(BigComplex... args) {
                if (PreferencesKeeper.baseType == BaseTypes.DEC) {
                    throw new ArithmeticException(UNSUPPORTED_OPERATOR_EXCEPTION);
                } else {
                    if (args[0].isComplex() || args[1].isComplex()) {
                        throw new ArithmeticException(COMPLEX_EXCEPTION);
                    }

                    BigInteger a = args[0].re().truncate().toBigInteger();
                    BigInteger b = args[1].re().truncate().toBigInteger();

                    Apfloat rApfloat = new Apfloat(BasesHandler.oper_nor(a,b), 120L);

                    return new BigComplex(rApfloat, BigComplexMath.APFLOAT_ZERO);
                }
            }
        };
        // Shifts args[0] by args[1] through BasesHandler.oper_shln; the shift count is truncated
        // like any other operand.
        builtinOperators[INDEX_BASES_SHLN] = new Operator(String.valueOf('\u019E'), 2, true, 450) {
            @Override
            public BigComplex apply(BigComplex... args) {
                if (PreferencesKeeper.baseType == BaseTypes.DEC) {
                    throw new ArithmeticException(UNSUPPORTED_OPERATOR_EXCEPTION);
                } else {
                    if (args[0].isComplex() || args[1].isComplex()) {
                        throw new ArithmeticException(COMPLEX_EXCEPTION);
                    }

                    BigInteger a = args[0].re().truncate().toBigInteger();
                    BigInteger b = args[1].re().truncate().toBigInteger();

                    Apfloat rApfloat = new Apfloat(BasesHandler.oper_shln(a,b), 120L);

                    return new BigComplex(rApfloat, BigComplexMath.APFLOAT_ZERO);
                }
            }
        };
        // Uses BasesHandler.oper_ushrn and sits in its own slot, separate from the SHRN entry
        // below.
        builtinOperators[INDEX_BASES_USHRN] = new Operator(String.valueOf('\u01A0'), 2, true, 450) {
            @Override
            public BigComplex apply(BigComplex... args) {
                if (PreferencesKeeper.baseType == BaseTypes.DEC) {
                    throw new ArithmeticException(UNSUPPORTED_OPERATOR_EXCEPTION);
                } else {
                    if (args[0].isComplex() || args[1].isComplex()) {
                        throw new ArithmeticException(COMPLEX_EXCEPTION);
                    }

                    BigInteger a = args[0].re().truncate().toBigInteger();
                    BigInteger b = args[1].re().truncate().toBigInteger();

                    Apfloat rApfloat = new Apfloat(BasesHandler.oper_ushrn(a,b), 120L);

                    return new BigComplex(rApfloat, BigComplexMath.APFLOAT_ZERO);
                }
            }
        };
        // Uses BasesHandler.oper_shrn with the same precedence as the other shifts.
        builtinOperators[INDEX_BASES_SHRN] = new Operator(String.valueOf('\u019F'), 2, true, 450) {
            @Override
            public BigComplex apply(BigComplex... args) {
                if (PreferencesKeeper.baseType == BaseTypes.DEC) {
                    throw new ArithmeticException(UNSUPPORTED_OPERATOR_EXCEPTION);
                } else {
                    if (args[0].isComplex() || args[1].isComplex()) {
                        throw new ArithmeticException(COMPLEX_EXCEPTION);
                    }

                    BigInteger a = args[0].re().truncate().toBigInteger();
                    BigInteger b = args[1].re().truncate().toBigInteger();

                    Apfloat rApfloat = new Apfloat(BasesHandler.oper_shrn(a, b), 120L);

                    return new BigComplex(rApfloat, BigComplexMath.APFLOAT_ZERO);
                }
            }
        };
        // Rotation entries call oper_rln and oper_rrn and share the shift precedence of 450.
        builtinOperators[INDEX_BASES_ROLN] = new Operator(String.valueOf('\u01A5'), 2, true, 450) {
            @Override
            public BigComplex apply(BigComplex... args) {
                if (PreferencesKeeper.baseType == BaseTypes.DEC) {
                    throw new ArithmeticException(UNSUPPORTED_OPERATOR_EXCEPTION);
                } else {
                    if (args[0].isComplex() || args[1].isComplex()) {
                        throw new ArithmeticException(COMPLEX_EXCEPTION);
                    }

                    BigInteger a = args[0].re().truncate().toBigInteger();
                    BigInteger b = args[1].re().truncate().toBigInteger();

                    Apfloat rApfloat = new Apfloat(BasesHandler.oper_rln(a,b), 120L);

                    return new BigComplex(rApfloat, BigComplexMath.APFLOAT_ZERO);
                }
            }
        };
        // Calls BasesHandler.oper_rrn on the truncated operands.
        builtinOperators[INDEX_BASES_RORN] = new Operator(String.valueOf('\u01A6'), 2, true, 450) {
            @Override
            public BigComplex apply(BigComplex... args) {
                if (PreferencesKeeper.baseType == BaseTypes.DEC) {
                    throw new ArithmeticException(UNSUPPORTED_OPERATOR_EXCEPTION);
                } else {
                    if (args[0].isComplex() || args[1].isComplex()) {
                        throw new ArithmeticException(COMPLEX_EXCEPTION);
                    }

                    BigInteger a = args[0].re().truncate().toBigInteger();
                    BigInteger b = args[1].re().truncate().toBigInteger();

                    Apfloat rApfloat = new Apfloat(BasesHandler.oper_rrn(a,b), 120L);

                    return new BigComplex(rApfloat, BigComplexMath.APFLOAT_ZERO);
                }
            }
        };
        // XNOR has no dedicated BasesHandler call; it is built as not applied to the XOR result.
        builtinOperators[INDEX_BASES_XNOR] = new Operator(String.valueOf('\u01A7'), 2, true, 430) {
            @Override
            public BigComplex apply(BigComplex... args) {
                if (PreferencesKeeper.baseType == BaseTypes.DEC) {
                    throw new ArithmeticException(UNSUPPORTED_OPERATOR_EXCEPTION);
                } else {
                    if (args[0].isComplex() || args[1].isComplex()) {
                        throw new ArithmeticException(COMPLEX_EXCEPTION);
                    }
                    BigInteger a = args[0].re().truncate().toBigInteger();
                    BigInteger b = args[1].re().truncate().toBigInteger();
                    // Composition order matters: XOR runs first and not is applied to its result.
                    BigInteger result = BasesHandler.not(BasesHandler.oper_xor(a, b));

                    // Unlike the other operators, this wrap passes no precision argument to the
                    // Apfloat constructor.
                    Apfloat rApfloat = new Apfloat(result);

                    // When the current base reports the result as negative, the value is rebuilt
                    // from that base's negate(result) and then negated again as a plain BigInteger
                    // before wrapping.
                    if (PreferencesKeeper.bigNBase.Base(PreferencesKeeper.baseType).isNegative(result)) {
                        rApfloat = new Apfloat(PreferencesKeeper.bigNBase.Base(PreferencesKeeper.baseType).negate(result).negate());
                    }

                    return new BigComplex(rApfloat, BigComplexMath.APFLOAT_ZERO);
                }
            }
        };
	}

    /**
     * Maps a symbol character to its shared operator instance; each case must use the same
     * character as the symbol passed to that operator's constructor in the static block.
     */
    public static Operator getBuiltinOperator(final char operatorChar, final int numArguments) {
        // Plain ASCII symbols and escaped characters are both matched by their exact character
        // value.
        switch (operatorChar) {
            case '^':
                return builtinOperators[INDEX_POWER];
            case '<':
                return builtinOperators[INDEX_POLAR];
            case '*':
                return builtinOperators[INDEX_MUTLIPLICATION];
            case '\u00E4':
                return builtinOperators[INDEX_X_ROOT_Y];
            case '\u00E1':
                return builtinOperators[INDEX_DIVISION];
            case '\u00E2':
                return builtinOperators[INDEX_SUBTRACTION];
            case '\u00E3':
                return builtinOperators[INDEX_MODULO];
            case '\u00B2':
                return builtinOperators[INDEX_ADDITION];

            case '\u00B1':
                return builtinOperators[INDEX_UNARYMINUS];

            case '\u00B9':
                return builtinOperators[INDEX_PERCENTAGE];
            case '\u00B6':
                return builtinOperators[INDEX_FACTORIAL];
            case 'J':
                return builtinOperators[INDEX_TO_DEGREES];
            case 'K':
                return builtinOperators[INDEX_TO_RADIANS];
            case 'L':
                return builtinOperators[INDEX_TO_GRADIANS];
            case 'P':
                return builtinOperators[INDEX_NPR];
            case 'Q':
                return builtinOperators[INDEX_NCR];

            //Bases
            case '\u0196':
                return builtinOperators[INDEX_BASES_AND];
            case '\u0197':
                return builtinOperators[INDEX_BASES_OR];
            case '\u0198':
                return builtinOperators[INDEX_BASES_XOR];
            case '\u019A':
                return builtinOperators[INDEX_BASES_NAND];
            case '\u019B':
                return builtinOperators[INDEX_BASES_NOR];
            case '\u019E':
                return builtinOperators[INDEX_BASES_SHLN];
            case '\u01A0':
                return builtinOperators[INDEX_BASES_USHRN];
            case '\u019F':
                return builtinOperators[INDEX_BASES_SHRN];
            case '\u01A5':
                return builtinOperators[INDEX_BASES_ROLN];
            case '\u01A6':
                return builtinOperators[INDEX_BASES_RORN];
            case '\u01A7':
                return builtinOperators[INDEX_BASES_XNOR];
        }

        // Returns null for any character that has no case above, so callers must handle a missing
        // operator.
        return null;
    }
}
