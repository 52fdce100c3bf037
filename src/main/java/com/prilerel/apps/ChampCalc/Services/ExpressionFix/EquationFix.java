/*
 * Rewrites a calculator expression by inserting parentheses so that each function's argument and
 * each postfix operand becomes an explicit group. fixIt copies the stored text into one
 * StringBuilder. It runs fixByFunctions on it first, which wraps the argument after each function
 * character using getFunctionStopPos and getCloseParentheses. It then runs fixByPostfix, which
 * wraps the operand before each factorial or percent character. How a character is grouped depends
 * on the ItemTypes that EquationHandler.getCharDataByDisplay gives it. replaceSubtractToUnaryMinus
 * is a separate static step.
 */
package com.prilerel.apps.ChampCalc.Services.ExpressionFix;

import com.prilerel.apps.ChampCalc.Handlers.EquationHandler;
import com.prilerel.apps.ChampCalc.Models.CharData;
import com.prilerel.apps.ChampCalc.Models.ItemTypes;

import java.util.Arrays;
import java.util.List;

public class EquationFix {
    private static Character PARENTHESES_LEFT = '(';
    private static Character PARENTHESES_RIGHT = ')';
    /**
     * Set once by the constructor; fixIt never changes it, so repeated calls return the same text.
     */
    private String expressionDisplay = null;

    public EquationFix(String expression){
        expressionDisplay = expression;
    }
    public String fixIt(){
        Character factorialChar = '¶';        //¶ (unicode B6)
        Character percentChar = '¹';  //¹ (unicode B9)

        List<Character> factorialChars = Arrays.asList(factorialChar, percentChar);

        StringBuilder sbExpressionDisplay = new StringBuilder(expressionDisplay);

        fixByFunctions(sbExpressionDisplay);
        fixByPostfix(sbExpressionDisplay, factorialChars);

        return sbExpressionDisplay.toString();
    }
    private void fixByFunctions(StringBuilder sbExpression) {
        ItemTypes lastType = ItemTypes.Notset;
        ParenthesesPos parenthesesPos = new ParenthesesPos(-1, -1);

        // The bound is re-read on each pass because insertions lengthen the builder; a function at
        // the last index has no argument and is never examined.
        for (int i = 0; i < sbExpression.length() - 1; i++) {
            CharData charData = EquationHandler.getCharDataByDisplay(sbExpression.charAt(i));
            ItemTypes type = (charData == null) ? ItemTypes.Notset : charData.type();

            if (type == ItemTypes.Functions) {
                parenthesesPos.start = i + 1;
                parenthesesPos.stop = getFunctionStopPos(sbExpression, parenthesesPos.start);

                if (parenthesesPos.stop != -1) {
                    // The ')' goes in first so that start still indexes correctly. Example,
                    // assuming digits are Numbers and '+' is an Operator, with a function
                    // character F: "F25+1" gives start 1 and stop 3, and becomes "F(25)+1".
                    sbExpression.insert(parenthesesPos.stop, ')');
                    sbExpression.insert(parenthesesPos.start, '(');
                    // After the loop's increment, scanning resumes inside the new parentheses, so
                    // a function nested in the argument is wrapped too.
                    i = parenthesesPos.start;
                }
            }
        }
    }
    /**
     * Returns one past the argument's last character, or -1 when it cannot be wrapped. Leading
     * prefix operators or functions are skipped. The scan ends before an operator or ')', after a
     * postfix operator, where numbers, constants and variables meet, or at the end of the
     * expression.
     */
    private int getFunctionStopPos(StringBuilder sbExpression, int startOffset){
        CharData charData;
        ItemTypes nextType, lastType = ItemTypes.Notset;
        char ch;
        int i, nextPos;
        boolean lastCharIsPrefix = false, firstChar = true;
        i = startOffset;
        int exprLength = sbExpression.length();

        if (startOffset > exprLength - 1)
            return -1;      //error

        while (i < exprLength) {
            ch = sbExpression.charAt(i);
            charData = EquationHandler.getCharDataByDisplay(ch);
            if (charData == null)
                return -1;      //error
            nextType = charData.type();
            if (nextType == ItemTypes.Notset)
                return -1;      //error

            if (firstChar) {
                // An argument that already starts with '(' is left alone.
                if ((i == startOffset) && (ch == PARENTHESES_LEFT))
                    return -1;      //error: starting parenthesize, bad idea
                if ((nextType == ItemTypes.PrefixOperators) || (nextType == ItemTypes.Functions)) {
                    if (startOffset >= exprLength - 1)
                        return -1;      //error
                    lastCharIsPrefix = true;
                    lastType = nextType;
                    i++;
                    continue;
                }
            }

            if (lastCharIsPrefix) {
                lastCharIsPrefix = false;
                // A prefix followed by a parenthesised group wraps through its matching ')'.
                if (ch == PARENTHESES_LEFT) {
                    nextPos = getCloseParentheses(sbExpression, i);
                    if (nextPos == -1)
                        return -1;      //error: no close parentheses.
                    if (nextPos > exprLength - 1)
                        return -1;      //error
                    return ++nextPos;     //wrap the full parentheses
                }
            }

            if ((nextType == ItemTypes.Operators) ||
                    (ch == PARENTHESES_RIGHT))       //cannot be just a function open parentheses close
                return i;
            if (nextType == ItemTypes.PostfixOperators)
                return ++i;

            //no posible wrap the last numbers, types combinations:
            if (((nextType == ItemTypes.Constants) && ((lastType == ItemTypes.Numbers)))
                    || ((nextType == ItemTypes.Numbers) && (lastType == ItemTypes.Constants))
                    || ((nextType == ItemTypes.Numbers) && (lastType == ItemTypes.Variables))
                    || ((nextType == ItemTypes.Variables) && (lastType == ItemTypes.Numbers))
                    || ((nextType == ItemTypes.Constants) && (lastType == ItemTypes.Variables))
                    || ((nextType == ItemTypes.Variables) && (lastType == ItemTypes.Constants)))
                return i;

            firstChar = false;
            lastType = nextType;
            i++;
        }

        //reach the end of the expression when function is leading
        return exprLength;
    }
    /**
     * Tracks nesting depth from the '(' at startOffset and returns the index of its matching ')',
     * or -1. Example: for "(a(b))" from 0 the depth goes 1, 2, 1, 0, and 5 is returned.
     */
    private int getCloseParentheses(StringBuilder sbExpression, int startOffset){
        int counter, i;
        char ch;

        if (sbExpression.charAt(startOffset) != PARENTHESES_LEFT)
            return -1;      //error

        counter = 1;        //offset on first parentheses
        i = startOffset + 1;

        while (i < sbExpression.length()) {
            ch = sbExpression.charAt(i);
            if (ch == PARENTHESES_LEFT)
                counter++;      //nested parentheses
            else if (ch == PARENTHESES_RIGHT)
                counter--;
            if (counter == 0)
                return i;
            i++;
        }
        return -1;      //error: maybe cannot find the close parentheses.
    }

    /**
     * Scans right to left for postfix characters. Indices are read from the snapshot expr while
     * edits go to the builder; every insertion lies at or after the current scan position, so
     * lower indices stay the same in both.
     */
    private void fixByPostfix(StringBuilder sbExpression, List<Character> factorialChars) {
        int i = sbExpression.length() - 1;
        String expr = sbExpression.toString();

        //check lengths
        if (sbExpression.length() <= 1)
            return;

        while (true) {
            while (i > 0) {
                boolean found = false;
                for (int j = 0; j < factorialChars.size(); j++) {
                    if (expr.charAt(i) == factorialChars.get(j)) {
                        found = true;
                        break;
                    }
                }
                if (found) break;
                i--;
            }

            //reach the index 0, no more factorials
            if (i < 1)
                break;

            int closePos = i + 1;
            i = i - 1;
            // A parenthesis just before the postfix symbol means nothing is inserted and the scan
            // continues leftward.
            if ((expr.charAt(i) != '(') && (expr.charAt(i) != ')')) {
                while (i >= 0) {
                    ItemTypes type;
                    Character c = expr.charAt(i);
                    CharData charData = EquationHandler.getCharDataByDisplay(c);
                    type = (charData == null) ? ItemTypes.Notset : charData.type();

                    // The operand extends left over numbers, variables, constants and '±'.
                    // Example, assuming digits are Numbers and '+' is not: in "2+35¶" closePos is
                    // 5 and the scan stops at index 1, so start is 2 and the result is "2+(35¶)".
                    if ((i == 0) || ((type != ItemTypes.Numbers) && (type != ItemTypes.Variables) &&
                            (type != ItemTypes.Constants) && (!c.equals('±')))) {
                        int start = (i > 0) ? i + 1 : i;
                        sbExpression.insert(closePos, ')');
                        sbExpression.insert(start, '(');
                        break;
                    }
                    i = i - 1;
                }
            }
        }
    }
    /**
     * Each 'â' at index 0, or after 'e', an Operators character or '(', becomes '±'. Null or
     * one-character input is returned as given. Example: "3eâ2" becomes "3e±2".
     */
    public static String replaceSubtractToUnaryMinus(String expression){
        if ((expression == null) || (expression.length() <= 1))
            return expression;

        Character c;
        CharData charData = null;
        try {
            StringBuilder sbExpression = new StringBuilder(expression);
            int exprLength = sbExpression.length();

            for (int i = 0; i <= exprLength - 1; i++) {
                c = sbExpression.charAt(i);

                if (!Character.valueOf(c).equals('â'))
                    continue;

                Character c_last = (i == 0) ? null : sbExpression.charAt(i - 1);
                if (i != 0)
                    charData = EquationHandler.getCharDataByDisplay(c_last);

                // 'e' is tested before charData.type(), so it needs no CharData. For any other
                // preceding character without CharData, the exception is caught and the original
                // string is returned, because expression is only replaced after the loop.
                if ((i == 0) || (c_last == 'e') || (charData.type() == ItemTypes.Operators) ||
                        (c_last == '('))
                    sbExpression.setCharAt(i, '±');
            }

            expression = sbExpression.toString();
        } catch (Exception ex) {
        }
        return expression;
    }
}
