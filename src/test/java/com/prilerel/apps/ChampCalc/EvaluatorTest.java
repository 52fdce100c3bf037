/*
 * Tests the evaluator chain on display strings built from the keys' display characters. Each
 * string is mapped to expression tokens, unary minus is fixed, the result is validated, and it is
 * built with only the variables present on the display, then evaluated to a BigComplex and
 * compared to within 1E-40. setUp saves the global PreferencesKeeper angle unit, base types and
 * BigNBase before setting them to first-start defaults, and tearDown restores them, because tests
 * also switch angle unit and base. Other tests cover the desktop program's output, firstFunc
 * details, hex mode and the error texts callers show.
 */
package com.prilerel.apps.ChampCalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.prilerel.apps.ChampCalc.Handlers.AsyncResultTask;
import com.prilerel.apps.ChampCalc.Handlers.EquationHandler;
import com.prilerel.apps.ChampCalc.Handlers.ExpressionValidation;
import com.prilerel.apps.ChampCalc.Math.BigDecimalMath.AngleUnit;
import com.prilerel.apps.ChampCalc.Math.BigDecimalMath.Gamma;
import com.prilerel.apps.ChampCalc.Math.BigNBase.BaseSetting;
import com.prilerel.apps.ChampCalc.Math.BigNBase.BaseTypes;
import com.prilerel.apps.ChampCalc.Math.BigNBase.BigNBase;
import com.prilerel.apps.ChampCalc.Math.Core.BigComplex;
import com.prilerel.apps.ChampCalc.Math.Core.BigComplexMath;
import com.prilerel.apps.ChampCalc.Models.CharData;
import com.prilerel.apps.ChampCalc.Preferences.PreferencesKeeper;
import com.prilerel.apps.ChampCalc.Services.ExpressionFix.EquationFix;
import com.prilerel.apps.ChampCalc.Services.exp4j.Expression;
import com.prilerel.apps.ChampCalc.Services.exp4j.ExpressionBuilder;
import com.prilerel.apps.ChampCalc.Test.desktop;

import org.apfloat.Apfloat;
import org.apfloat.ApfloatMath;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The expression evaluator as MainActivity.Apply_Result drives it, fed with display strings built
 * from the keypad's display characters.
 */
@RunWith(RobolectricTestRunner.class)
public class EvaluatorTest {

	// Display characters of the keys, by button id (EquationHandler.CreateCharDataMap).
	private static final char PLUS = EquationHandler.getCharData(3001).displayChar();
	private static final char MINUS = EquationHandler.getCharData(3002).displayChar();
	private static final char DIV = EquationHandler.getCharData(3004).displayChar();
	private static final char MOD = EquationHandler.getCharData(3007).displayChar();
	private static final char XROOT = EquationHandler.getCharData(3008).displayChar();
	private static final char NPR = EquationHandler.getCharData(3009).displayChar();
	private static final char NCR = EquationHandler.getCharData(3010).displayChar();
	private static final char POLAR = EquationHandler.getCharData(3011).displayChar();
	private static final char AND = EquationHandler.getCharData(3012).displayChar();
	private static final char SHLN = EquationHandler.getCharData(3017).displayChar();
	private static final char SHRN = EquationHandler.getCharData(3018).displayChar();
	private static final char FACT = EquationHandler.getCharData(3101).displayChar();
	private static final char PERCENT = EquationHandler.getCharData(3102).displayChar();
	private static final char TO_DEG = EquationHandler.getCharData(10008).displayChar();
	private static final char SIN = EquationHandler.getCharData(4000).displayChar();
	private static final char COS = EquationHandler.getCharData(4001).displayChar();
	private static final char ARG = EquationHandler.getCharData(4019).displayChar();
	private static final char RE = EquationHandler.getCharData(4020).displayChar();
	private static final char IM = EquationHandler.getCharData(4021).displayChar();
	private static final char CONJ = EquationHandler.getCharData(4022).displayChar();
	private static final char ROR = EquationHandler.getCharData(4028).displayChar();
	private static final char PI = EquationHandler.getCharData(5000).displayChar();
	private static final char I = EquationHandler.getCharData(6002).displayChar();
	private static final char ANS = EquationHandler.getCharData(10001).displayChar();
	private static final char VAR_A = EquationHandler.getCharData(5100).displayChar();
	private static final char VAR_A2 = EquationHandler.getCharData(5107).displayChar();
	private static final char EXP = EquationHandler.getCharData(9004).displayChar();
	private static final char REP_OPEN = EquationHandler.getCharData(1027).displayChar();
	private static final char REP_CLOSE = EquationHandler.getCharData(1028).displayChar();
	private static final char DMS_DEG = EquationHandler.getCharData(10020).displayChar();
	private static final char DMS_MIN = EquationHandler.getCharData(10021).displayChar();

	/**
	 * Saved in setUp and restored in tearDown so that a test's change to the global angle unit or
	 * base does not reach other tests.
	 */
	private AngleUnit savedAngleUnit;
	private BaseTypes savedBaseType, savedPrevBaseType;
	private BigNBase savedBigNBase;

	/** Values by expression name, as MainActivity.setConstantDictionary and the user's parameters hold them. */
	private final Map<String, BigComplex> values = new HashMap<>();
	/**
	 * Holds the expression from the most recent eval so that tests can inspect its firstFunc.
	 */
	private Expression expression;

	@Before
	public void setUp() {
		savedAngleUnit = PreferencesKeeper.angleUnit;
		savedBaseType = PreferencesKeeper.baseType;
		savedPrevBaseType = PreferencesKeeper.prevBaseType;
		savedBigNBase = PreferencesKeeper.bigNBase;
		// A first start: loadPreferenceKeeper leaves the defaults, then onCreate builds the bases.
		PreferencesKeeper.angleUnit = AngleUnit.DEG;
		PreferencesKeeper.baseType = BaseTypes.DEC;
		PreferencesKeeper.prevBaseType = BaseTypes.DEC;
		final Context context = RuntimeEnvironment.getApplication();
		// A fresh BigNBase takes its settings from the application's resources.
		PreferencesKeeper.bigNBase = new BigNBase(context);
		PreferencesKeeper.bigNBase.ApplySettings(context);
		values.put("_pi", BigComplexMath.COMPLEX_CONST_PI);
		values.put("_i", BigComplexMath.BIG_COMPLEX_IMAG_ONE);
		values.put("_e", new BigComplex(BigComplexMath.COMPLEX_CONST_E));
	}

	@After
	public void tearDown() {
		PreferencesKeeper.angleUnit = savedAngleUnit;
		PreferencesKeeper.baseType = savedBaseType;
		PreferencesKeeper.prevBaseType = savedPrevBaseType;
		PreferencesKeeper.bigNBase = savedBigNBase;
	}

	/**
	 * Apply_Result's chain: a failed ExpressionValidation throws the "Error: ..." text the display
	 * shows; names are declared only for the constants and variables present in the display.
	 */
	private BigComplex eval(String display) {
		// Display characters are turned into expression tokens first; only then is subtraction
		// rewritten as unary minus.
		final String replaced = EquationFix.replaceSubtractToUnaryMinus(EquationHandler.ReplaceCharsForExpression(display));
		final StringBuffer errorMsg = new StringBuffer();
		// validate returns -1 on success, and any other value leaves the error text in errorMsg.
		if (ExpressionValidation.validate(replaced, errorMsg) != -1) {
			throw new IllegalArgumentException("Error: " + errorMsg);
		}
		final Set<String> names = new HashSet<>();
		final Map<String, BigComplex> vars = new HashMap<>();
		// Each display character is mapped back to its CharData, and a name is declared only if it
		// has a value, so a variable counts only when its own key is on the display.
		for (final char c : display.toCharArray()) {
			final CharData data = EquationHandler.getCharDataByDisplay(c);
			if (data != null && values.containsKey(data.expressionString())) {
				names.add(data.expressionString());
				vars.put(data.expressionString(), values.get(data.expressionString()));
			}
		}
		expression = new ExpressionBuilder(EquationHandler.getEquationString(replaced, true))
				.variables(names).build().setVariables(vars);
		// The built expression's own syntax check runs after the display check.
		if (!expression.validate(false).isValid()) {
			throw new IllegalArgumentException("Syntax error");
		}
		// A null task means no cancellation can interrupt the evaluation.
		return expression.evaluate(null);
	}

	private void assertEval(String re, String im, String display) {
		final BigComplex result = eval(display);
		// The expected parts are parsed at 120 digits; both the real and the imaginary part must
		// lie within 1E-40.
		final Apfloat tolerance = new Apfloat("1E-40");
		assertTrue(display + " gave " + result.toNativeString(),
				ApfloatMath.abs(result.re().subtract(new Apfloat(re, 120L))).compareTo(tolerance) < 0
						&& ApfloatMath.abs(result.im().subtract(new Apfloat(im, 120L))).compareTo(tolerance) < 0);
	}

	@Test
	public void desktopProgramPrintsSizeScaleAndRunTime() throws Exception {
		final PrintStream out = System.out;
		final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// The program's output is captured as UTF-8, and the finally block restores System.out
		// even if main throws.
		System.setOut(new PrintStream(buffer, true, "UTF-8"));
		try {
			desktop.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		final String printed = buffer.toString("UTF-8");
		// Three lines are expected: size, scale and a run time in ms, possibly in exponent
		// notation.
		assertTrue(printed, printed.matches("size = 1\\R+scale = 1000\\R+function run-time: \\d+\\.\\d+(E-?\\d+)? ms\\R"));
	}

	@Test
	public void operatorsPrecedenceAndImplicitMultiplication() {
		// 3*4 is taken first, giving 2 + 12 = 14.
		assertEval("14", "0", "2" + PLUS + "3*4");
		assertEval(BigComplexMath.CONST_PI.multiply(new Apfloat(2)).toString(), "0", "2" + PI);
		assertEval("6", "0", "2(3)");
		assertEval("120", "0", "5" + FACT);
		// A non-integer factorial goes through Gamma: 0.5! = sqrt(pi)/2.
		assertEval(ApfloatMath.sqrt(ApfloatMath.pi(120L)).divide(new Apfloat(2)).toString(), "0", "0.5" + FACT);
		assertTrue(Gamma.isCacheCreated());
		assertEval("20", "0", "5" + NPR + "2");
		assertEval("10", "0", "5" + NCR + "2");
		// 50% alone is 50/100 = 0.5.
		assertEval("0.5", "0", "50" + PERCENT);
		// After a sum's left operand, percent is a share of it.
		assertEval("220", "0", "200" + PLUS + "10" + PERCENT);
		assertEval("1", "0", "7" + MOD + "3");
		// The sign of a floored modulus follows the divisor.
		assertEval("2", "0", MINUS + "7" + MOD + "3");
	}

	@Test
	public void numberNotations() {
		// 30° 15' is 30 + 15/60 = 30.25.
		assertEval("30.25", "0", "30" + DMS_DEG + "15" + DMS_MIN);
		// The repeating decimal 0.(3) is exactly 1/3, so 0.(3) × 3 is 1 to within the tolerance.
		assertEval("1", "0", "0." + REP_OPEN + "3" + REP_CLOSE + "*3");
		// 1.5E-3 = 0.0015.
		assertEval("0.0015", "0", "1.5" + EXP + MINUS + "3");
	}

	@Test
	public void anglesAndComplexNumbers() {
		assertEval("0.5", "0", SIN + "30");
		// Degrees marked on the value are converted into the current unit.
		PreferencesKeeper.angleUnit = AngleUnit.GRAD;
		// 90 degrees is 100 grads, and sin of that is 1.
		assertEval("100", "0", "90" + TO_DEG);
		assertEval("1", "0", SIN + "90" + TO_DEG);
		PreferencesKeeper.angleUnit = AngleUnit.RAD;
		// With radians selected, cos π = -1.
		assertEval("-1", "0", COS + "" + PI);
		PreferencesKeeper.angleUnit = AngleUnit.DEG;
		assertEval("-1", "0", I + "^2");
		assertEval("3", "0", RE + "(3" + PLUS + "4" + I + ")");
		assertEval("4", "0", IM + "(3" + PLUS + "4" + I + ")");
		assertEval("3", "-4", CONJ + "(3" + PLUS + "4" + I + ")");
		// The argument of i is reported in degrees, the current unit: 90.
		assertEval("90", "0", ARG + "" + I);
		// Radius 2 at 90° is the point 0 + 2i.
		assertEval("0", "2", "2" + POLAR + "90");
	}

	@Test
	public void variablesAndConstants() {
		values.put("_ANS", new BigComplex("10"));
		values.put("_a", new BigComplex("3"));
		values.put("_a2", new BigComplex("5"));
		// ANS holds 10, so 10 + 2 = 12.
		assertEval("12", "0", ANS + "" + PLUS + "2");
		// "_a_a2" takes the longest declared name at each step: a * a2.
		assertEval("15", "0", VAR_A + "" + VAR_A2);
		// Only variables on the display are declared, so "_a2" here is a followed by 2.
		assertEval("6", "0", VAR_A + "2");
	}

	@Test
	public void firstFuncDescribesTheWholeExpression() {
		eval(SIN + "30");
		// firstFunc records sin, its argument 30 and that the function takes an angle.
		assertEquals("sin", expression.firstFunc.getFuncName());
		assertEquals(30, expression.firstFunc.getValue().re().intValue());
		assertTrue(expression.firstFunc.isCircleUnit());
		// The cube root of 8 is 2; getValue holds the radicand 8 and getValue2 holds the degree 3.
		assertEval("2", "0", "3" + XROOT + "8");
		assertEquals(8, expression.firstFunc.getValue().re().intValue());
		assertEquals(3, expression.firstFunc.getValue2().re().intValue());
		assertTrue(expression.firstFunc.isAllRoots());
	}

	@Test
	public void hexBase() {
		// prevBaseType is set before baseType is switched to HEX.
		PreferencesKeeper.prevBaseType = PreferencesKeeper.baseType;
		PreferencesKeeper.baseType = BaseTypes.HEX;
		final BaseSetting hex = PreferencesKeeper.bigNBase.Base(BaseTypes.HEX);
		// F0 AND 3C is 11110000 & 00111100 = 00110000, which is 30 in hex.
		assertEquals("30", hex.toNBaseString(eval("F0" + AND + "3C").re().truncate().toBigInteger(), BaseTypes.HEX));
		// A sum is formed before it is shifted.
		assertEquals("10", hex.toNBaseString(eval("1" + SHLN + "2" + PLUS + "2").re().truncate().toBigInteger(), BaseTypes.HEX));
		// The default word is 32 bits (resources), so 1 rotated right lands on the sign bit.
		assertEquals("80000000", hex.toNBaseString(eval(ROR + "1").re().truncate().toBigInteger(), BaseTypes.HEX));
		// Shifting a negative value right by the whole word leaves -1, as the shorter shifts keep the sign.
		assertEval("-1", "0", "FFFFFFFB" + SHRN + "20");
		// A complex ANS in hex mode makes evaluation throw "complex number argument".
		values.put("_ANS", new BigComplex("1", "1"));
		assertEquals("complex number argument",
				assertThrows(ArithmeticException.class, () -> eval(ANS + "" + PLUS + "1")).getMessage());
	}

	@Test
	public void errorsAsTheCallersShowThem() {
		// An operator with no right operand fails the display validation.
		assertEquals("Error: Incomplete expression",
				assertThrows(IllegalArgumentException.class, () -> eval("2" + PLUS)).getMessage());
		// Hex digits pass the display check but not the DEC tokenizer.
		assertThrows(IllegalArgumentException.class, () -> eval("2A"));
		// Division by zero comes from evaluation as an ArithmeticException, not from validation.
		assertEquals("Division by zero*",
				assertThrows(ArithmeticException.class, () -> eval("1" + DIV + "0")).getMessage());
		eval("1" + PLUS + "1");
		// A task cancelled before evaluation makes evaluate return null instead of a value.
		final AsyncResultTask task = new AsyncResultTask(1L);
		task.cancel(false);
		assertNull(expression.evaluate(task));
	}
}
