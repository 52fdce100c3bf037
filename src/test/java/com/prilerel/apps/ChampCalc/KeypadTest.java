package com.prilerel.apps.ChampCalc;

import static com.prilerel.apps.ChampCalc.Services.Buttons.ButtonIDs.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.prilerel.apps.ChampCalc.Activities.MainActivity;
import com.prilerel.apps.ChampCalc.Handlers.EquationHandler;
import com.prilerel.apps.ChampCalc.Math.BigNBase.BaseTypes;
import com.prilerel.apps.ChampCalc.Preferences.PreferencesKeeper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;

/**
 * The keypad jobs as a user does them: keys pressed and held on the keypad through
 * MainActivity.onTouch (Start.press/longPress), read back from the display.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class KeypadTest {

	private MainActivity a;

	@Before
	public void setUp() throws IOException {
		a = Start.launch();
		Start.step("tap:button");
	}

	// The base lives in a static that a new start in the same process keeps.
	@After
	public void tearDown() {
		PreferencesKeeper.baseType = BaseTypes.DEC;
		PreferencesKeeper.prevBaseType = BaseTypes.DEC;
	}

	private void keys(int... ids) {
		for (int id : ids) Start.press(a, id);
		Start.settle();
	}

	private void hold(int id) {
		Start.longPress(a, id);
		Start.settle();
	}

	/** Display text of the keys, as the keypad inserts them. */
	private static String shown(int... ids) {
		StringBuilder s = new StringBuilder();
		for (int id : ids) s.append(EquationHandler.getCharData(id).displayChar());
		return s.toString();
	}

	private String expression() {
		return Start.expression(a);
	}

	private String result() {
		return Start.result(a);
	}

	private int cursor() {
		return ((EditText) a.findViewById(a.getResources().getIdentifier("editText", "id", a.getPackageName()))).getSelectionStart();
	}

	private void assertDisplay(String expression, String result) {
		assertEquals(expression, expression());
		assertEquals(result, result());
	}

	@Test
	public void arithmetic() {
		keys(NUMBERS_2, OPER_PLUS, NUMBERS_3, OPER_MULTIPLE, NUMBERS_4, MAIN_EQUAL);
		assertDisplay(shown(NUMBERS_2, OPER_PLUS, NUMBERS_3, OPER_MULTIPLE, NUMBERS_4) + "=", "14");
		// An operator after a result goes on from ANS; a digit starts anew.
		keys(OPER_DIVIDE, NUMBERS_7, MAIN_EQUAL);
		assertDisplay(shown(MAIN_ANS, OPER_DIVIDE, NUMBERS_7) + "=", "2");
		// A second operator replaces the first, a second point is ignored, ± twice takes ± away.
		keys(UNARY_MINUS, UNARY_MINUS, GENERAL_PARENTHES_LEFT, NUMBERS_7, OPER_MINUS, OPER_PLUS, NUMBERS_1, GENERAL_DECIMAL_POINT,
				GENERAL_DECIMAL_POINT, NUMBERS_5, GENERAL_PARENTHES_RIGHT, OPER_MULTIPLE, UNARY_MINUS, NUMBERS_2, MAIN_EQUAL);
		assertDisplay("(7" + shown(OPER_PLUS) + "1.5)" + shown(OPER_MULTIPLE, UNARY_MINUS) + "2=", shown(UNARY_MINUS) + "17");
	}

	@Test
	public void editing() {
		keys(NUMBERS_1, NUMBERS_2, NUMBERS_3, MAIN_ARROW_LEFT, MAIN_ARROW_LEFT, NUMBERS_9);
		assertEquals("1923", expression());
		keys(MAIN_ARROW_RIGHT, MAIN_BACKSPACE);
		assertEquals("193", expression());
		assertEquals(2, cursor());
		hold(MAIN_ARROW_LEFT);
		keys(NUMBERS_5);
		hold(MAIN_ARROW_RIGHT);
		keys(NUMBERS_7);
		assertEquals("51937", expression());
		// SHIFT gives the next key its long-press meaning once: Home, then a plain 4; End.
		keys(MAIN_SHIFT, MAIN_ARROW_LEFT, NUMBERS_4, MAIN_SHIFT, MAIN_ARROW_RIGHT, NUMBERS_6);
		assertEquals("4519376", expression());
		// After a result, backspace takes away '=' only; C clears the display.
		keys(MAIN_EQUAL, MAIN_BACKSPACE);
		assertDisplay("4519376", "4,519,376");
		keys(MAIN_BACKSPACE, MAIN_EQUAL);
		assertDisplay("451937=", "451,937");
		keys(MAIN_C);
		assertDisplay("", "");
	}

	@Test
	public void powersAndRoots() {
		// 3² + 2³ + 2^10 + 4⁻¹ + √16 + ∛27 + 3 y√x 27
		keys(NUMBERS_3, POSTFIX_OPER_POWER_X2, OPER_PLUS, NUMBERS_2, MAIN_SHIFT, POSTFIX_OPER_POWER_X2, OPER_PLUS,
				NUMBERS_2, OPER_POWER_XY, NUMBERS_1, NUMBERS_0, OPER_PLUS, NUMBERS_4, MAIN_SHIFT, OPER_POWER_XY, OPER_PLUS,
				OPER_SQUARE_ROOT, NUMBERS_1, NUMBERS_6, OPER_PLUS, MAIN_SHIFT, FUNC_ABS, NUMBERS_2, NUMBERS_7, OPER_PLUS,
				NUMBERS_3, MAIN_SHIFT, OPER_SQUARE_ROOT, NUMBERS_2, NUMBERS_7, MAIN_EQUAL);
		assertDisplay("3" + shown(POSTFIX_OPER_POWER_X2, OPER_PLUS) + "2" + shown(POSTFIX_OPER_POWER_X3, OPER_PLUS)
				+ "2" + shown(OPER_POWER_XY) + "10" + shown(OPER_PLUS) + "4" + shown(POSTFIX_OPER_POWER_MINUS1, OPER_PLUS, OPER_SQUARE_ROOT)
				+ "16" + shown(OPER_PLUS, FUNC_SQUARE_ROOT3) + "27" + shown(OPER_PLUS) + "3" + shown(OPER_X_ROOT_Y) + "27=", "1,051.25");
	}

	@Test
	public void logarithmsAndTrigonometry() {
		keys(FUNC_LOG, NUMBERS_1, NUMBERS_0, NUMBERS_0, NUMBERS_0, OPER_PLUS, FUNC_LN, MAIN_SHIFT, CONST_PAI, MAIN_EQUAL);
		assertDisplay(shown(FUNC_LOG) + "1000" + shown(OPER_PLUS, FUNC_LN, CONST_E) + "=", "4");
		// Long presses: 10^x, arcsin, arccos, arctan.
		keys(MAIN_C);
		hold(FUNC_LOG);
		keys(NUMBERS_2, OPER_PLUS);
		hold(FUNC_SIN);
		keys(NUMBERS_1, OPER_PLUS);
		hold(FUNC_COS);
		keys(NUMBERS_0, OPER_PLUS);
		hold(FUNC_TAN);
		keys(NUMBERS_1, MAIN_EQUAL);
		assertDisplay("10" + shown(OPER_POWER_XY) + "2" + shown(OPER_PLUS, FUNC_ASIN) + "1" + shown(OPER_PLUS, FUNC_ACOS)
				+ "0" + shown(OPER_PLUS, FUNC_ATAN) + "1=", "325");
		// HYP turns the next function hyperbolic, then lets go.
		keys(MAIN_HYP, FUNC_SIN, NUMBERS_0, OPER_PLUS, FUNC_COS, NUMBERS_0, MAIN_EQUAL);
		assertDisplay(shown(FUNC_SINH, NUMBERS_0, OPER_PLUS, FUNC_COS, NUMBERS_0) + "=", "1");
		keys(FUNC_SIN, NUMBERS_3, NUMBERS_0, MAIN_EQUAL);
		assertEquals("0.5", result());
		// DRG: DEG → RAD recomputes the shown result; → GRAD; → DEG.
		keys(MAIN_DRG);
		assertEquals(shown(UNARY_MINUS) + "0.988 031 624 092 861 789 98", result());
		keys(FUNC_COS, CONST_PAI, MAIN_EQUAL);
		assertEquals(shown(UNARY_MINUS) + "1", result());
		keys(MAIN_DRG, FUNC_SIN, NUMBERS_1, NUMBERS_0, NUMBERS_0, MAIN_EQUAL);
		assertEquals("1", result());
		keys(MAIN_DRG, FUNC_SIN, NUMBERS_3, NUMBERS_0, MAIN_EQUAL);
		assertEquals("0.5", result());
	}

	@Test
	public void factorialCombinatoricsPercentAndFunctions() {
		// 5! + 5 nPr 2 + 5 nCr 2 + 7 mod 3 + Abs ±3 + sign ±3 + floor 2.7 + ceil 2.1
		keys(NUMBERS_5, POSTFIX_OPER_FACTORIAL, OPER_PLUS, NUMBERS_5, MAIN_SHIFT, POSTFIX_OPER_FACTORIAL, NUMBERS_2,
				OPER_PLUS, NUMBERS_5, MAIN_SHIFT, POSTFIX_OPER_PERCENT, NUMBERS_2, OPER_PLUS, NUMBERS_7, OPER_MODULO, NUMBERS_3,
				OPER_PLUS, FUNC_ABS, UNARY_MINUS, NUMBERS_3, OPER_PLUS, FUNC_SIGN, UNARY_MINUS, NUMBERS_3, OPER_PLUS,
				MAIN_SHIFT, NUMBERS_5, NUMBERS_2, GENERAL_DECIMAL_POINT, NUMBERS_7, OPER_PLUS,
				MAIN_SHIFT, NUMBERS_6, NUMBERS_2, GENERAL_DECIMAL_POINT, NUMBERS_1, MAIN_EQUAL);
		assertDisplay("5" + shown(POSTFIX_OPER_FACTORIAL, OPER_PLUS) + "5" + shown(OPER_NPR) + "2" + shown(OPER_PLUS) + "5"
				+ shown(OPER_NCR) + "2" + shown(OPER_PLUS) + "7" + shown(OPER_MODULO) + "3" + shown(OPER_PLUS, FUNC_ABS, UNARY_MINUS)
				+ "3" + shown(OPER_PLUS, FUNC_SIGN, UNARY_MINUS) + "3" + shown(OPER_PLUS, FUNC_FLOOR) + "2.7"
				+ shown(OPER_PLUS, FUNC_CEIL) + "2.1=", "158");
		keys(NUMBERS_2, NUMBERS_0, NUMBERS_0, OPER_PLUS, NUMBERS_1, NUMBERS_0, POSTFIX_OPER_PERCENT, MAIN_EQUAL);
		assertEquals("220", result());
		// Rnd x: a new value in [0, x) at each '='.
		keys(MAIN_SHIFT, NUMBERS_1, NUMBERS_1, NUMBERS_0, MAIN_EQUAL);
		assertEquals(shown(FUNC_RND) + "10=", expression());
		String first = result();
		keys(MAIN_EQUAL);
		assertFalse(first.equals(result()));
		for (String r : new String[] {first, result()}) {
			double v = Double.parseDouble(r.replace(" ", ""));
			assertTrue(r, v >= 0 && v < 10);
		}
	}

	@Test
	public void constantsExponentVinculumAndAns() {
		keys(NUMBERS_2, OPER_MULTIPLE, CONST_PAI, MAIN_EQUAL);
		assertEquals("6.283 185 307 179 586 476 92", result());
		// EXP twice takes the exponent mark away again.
		keys(NUMBERS_1, GENERAL_EXP, GENERAL_EXP, GENERAL_EXP, NUMBERS_3, OPER_PLUS, NUMBERS_1, MAIN_EQUAL);
		assertDisplay("1" + shown(GENERAL_EXP) + "3" + shown(OPER_PLUS) + "1=", "1,001");
		// The vinculum key opens a repeating part at the cursor after the point.
		keys(NUMBERS_0, GENERAL_DECIMAL_POINT);
		hold(NUMBERS_2);
		keys(NUMBERS_3, MAIN_ARROW_RIGHT, OPER_MULTIPLE, NUMBERS_3, MAIN_EQUAL);
		assertDisplay("0." + shown(NUMBERS_VINCULUM_LEFT, NUMBERS_3, NUMBERS_VINCULUM_RIGHT, OPER_MULTIPLE, NUMBERS_3) + "=", "1");
		// ANS is a symbol; the last value goes in as a number, bracketed after a digit.
		keys(NUMBERS_2, OPER_PLUS, NUMBERS_3, MAIN_EQUAL, MAIN_SHIFT, MAIN_EQUAL, OPER_MULTIPLE, NUMBERS_2, MAIN_EQUAL);
		assertDisplay(shown(MAIN_ANS, OPER_MULTIPLE, NUMBERS_2) + "=", "10");
		keys(NUMBERS_4, MAIN_SHIFT, NUMBERS_3, MAIN_EQUAL);
		assertDisplay("4(10)=", "40");
	}

	@Test
	public void complexNumbersAndPolar() {
		keys(GENERAL_PARENTHES_LEFT, NUMBERS_3, OPER_PLUS, NUMBERS_4, MAIN_SHIFT, GENERAL_PARENTHES_RIGHT, GENERAL_PARENTHES_RIGHT,
				OPER_MULTIPLE, MAIN_SHIFT, GENERAL_PARENTHES_RIGHT, MAIN_EQUAL);
		assertDisplay("(3" + shown(OPER_PLUS) + "4" + shown(SIGN_IMAGINARY) + ")" + shown(OPER_MULTIPLE, SIGN_IMAGINARY) + "=",
				shown(UNARY_MINUS) + "4 " + shown(OPER_PLUS) + " 3" + shown(SIGN_IMAGINARY));
		keys(MAIN_SHIFT, NUMBERS_4, MAIN_SHIFT, MAIN_EQUAL, MAIN_EQUAL);
		assertDisplay(shown(FUNC_CONJ, MAIN_ANS) + "=", shown(UNARY_MINUS) + "4 " + shown(OPER_MINUS) + " 3" + shown(SIGN_IMAGINARY));
		// Re ANS × 10 + Im ANS + arg i
		keys(MAIN_SHIFT, NUMBERS_8, MAIN_SHIFT, MAIN_EQUAL, OPER_MULTIPLE, NUMBERS_1, NUMBERS_0, OPER_PLUS, MAIN_SHIFT, NUMBERS_9,
				MAIN_SHIFT, MAIN_EQUAL, OPER_PLUS, MAIN_SHIFT, NUMBERS_7, MAIN_SHIFT, GENERAL_PARENTHES_RIGHT, MAIN_EQUAL);
		assertDisplay(shown(FUNC_RE, MAIN_ANS, OPER_MULTIPLE) + "10" + shown(OPER_PLUS, FUNC_IM, MAIN_ANS, OPER_PLUS, FUNC_ARG, SIGN_IMAGINARY) + "=", "47");
		// r ∠ θ entry, then the polar display and back.
		keys(NUMBERS_2);
		hold(GENERAL_PARENTHES_LEFT);
		keys(NUMBERS_9, NUMBERS_0, MAIN_EQUAL);
		assertDisplay("2" + shown(OPER_POLAR) + "90=", "2" + shown(SIGN_IMAGINARY));
		hold(MAIN_HYP);
		assertEquals("2 " + shown(OPER_POLAR) + " 90", result());
		hold(MAIN_HYP);
		assertEquals("2" + shown(SIGN_IMAGINARY), result());
	}

	@Test
	public void degreesMinutesSeconds() {
		keys(NUMBERS_3, NUMBERS_0, MAIN_DMS, NUMBERS_1, NUMBERS_5, MAIN_DMS, NUMBERS_3, NUMBERS_6, MAIN_DMS, MAIN_EQUAL);
		assertDisplay("30" + shown(MAIN_DMS_D) + "15" + shown(MAIN_DMS_M) + "36" + shown(MAIN_DMS_S) + "=", "30.26");
		// Pressed again on its own mark, the key turns it into the next one.
		keys(NUMBERS_1, MAIN_DMS, MAIN_DMS);
		assertEquals("1" + shown(MAIN_DMS_M), expression());
		keys(MAIN_DMS, MAIN_DMS);
		assertEquals("1" + shown(MAIN_DMS_D), expression());
		// Any operator starts the marks again from degrees.
		keys(NUMBERS_3, NUMBERS_0, MAIN_DMS, OPER_PLUS, NUMBERS_1, MAIN_DMS, MAIN_EQUAL);
		assertDisplay("1" + shown(MAIN_DMS_D) + "30" + shown(MAIN_DMS_M, OPER_PLUS) + "1" + shown(MAIN_DMS_D) + "=", "2.5");
	}

	@Test
	public void numberBases() {
		keys(NUMBERS_2, NUMBERS_5, NUMBERS_5, MAIN_EQUAL);
		hold(OPER_MINUS);
		assertEquals("FF", result());
		// A–F keys; '.' and EXP are off in HEX.
		keys(NUMBERS_F, NUMBERS_0, BASES_OPER_AND, NUMBERS_3, NUMBERS_C, GENERAL_DECIMAL_POINT, GENERAL_EXP, MAIN_EQUAL);
		assertDisplay("F0" + shown(BASES_OPER_AND) + "3C=", "30");
		// OR, XOR; NOT; the shift and rotate functions; SHLn and RORn by SHIFT.
		keys(GENERAL_PARENTHES_LEFT, NUMBERS_5, BASES_OPER_OR, NUMBERS_8, GENERAL_PARENTHES_RIGHT, BASES_OPER_XOR, NUMBERS_1, MAIN_EQUAL);
		assertEquals("C", result());
		keys(BASES_PREFIX_NOT, NUMBERS_0, MAIN_EQUAL);
		assertEquals("FFFF FFFF", result());
		keys(FUNC_SHL, NUMBERS_1, OPER_PLUS, FUNC_SHR, NUMBERS_8, OPER_PLUS, FUNC_ROL, NUMBERS_1, OPER_PLUS, FUNC_ROR, NUMBERS_2, MAIN_EQUAL);
		assertEquals("9", result());
		keys(NUMBERS_1, MAIN_SHIFT, FUNC_SHL, NUMBERS_4, MAIN_EQUAL);
		assertEquals("10", result());
		keys(MAIN_SHIFT, FUNC_ROR, NUMBERS_5, MAIN_EQUAL);
		assertDisplay(shown(MAIN_ANS, BASES_OPER_RORN) + "5=", "8000 0000");
		keys(MAIN_SHIFT, GENERAL_PARENTHES_LEFT, MAIN_EQUAL);
		assertEquals("7FFF FFFF", result());
		keys(MAIN_SHIFT, GENERAL_PARENTHES_RIGHT, MAIN_EQUAL);
		assertEquals("20", result());
		// BIN takes only 0 and 1; OCT; DEC again.
		hold(OPER_MULTIPLE);
		assertEquals("10 0000", result());
		keys(NUMBERS_1, NUMBERS_2, NUMBERS_1, NUMBERS_0);
		assertEquals("110", expression());
		hold(OPER_DIVIDE);
		assertDisplay("6", "6");
		hold(OPER_PLUS);
		keys(NUMBERS_9, MAIN_EQUAL);
		assertDisplay("69=", "69");
	}

	@Test
	public void badInputShowsErrorUntilTheNextKey() {
		keys(NUMBERS_2, OPER_PLUS, MAIN_EQUAL);
		assertDisplay(shown(NUMBERS_2, OPER_PLUS) + "=", "Error: Incomplete expression");
		keys(NUMBERS_5);
		assertDisplay("5", "5");
		keys(MAIN_C, NUMBERS_1, OPER_DIVIDE, NUMBERS_0, MAIN_EQUAL);
		assertDisplay(shown(NUMBERS_1, OPER_DIVIDE, NUMBERS_0) + "=", "Error: Division by zero");
		// Backspace goes back to the expression, to mend it.
		keys(MAIN_BACKSPACE, MAIN_BACKSPACE, NUMBERS_4, MAIN_EQUAL);
		assertDisplay(shown(NUMBERS_1, OPER_DIVIDE, NUMBERS_4) + "=", "0.25");
	}
}
