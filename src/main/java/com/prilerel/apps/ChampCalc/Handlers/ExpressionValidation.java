/*
 * Checks a calculator expression string and reports the first problem found as an index, with a
 * message written into the caller's StringBuffer. validate walks every pair of neighbouring
 * characters and classifies each one through EquationHandler.getCharDataByDisplay into an
 * ItemTypes value. It then applies an ordered chain of adjacency rules to each pair. Only if that
 * pass succeeds, and the string contains parentheses or vinculum marks, does it run
 * requiredParenthesesValidation and then validateVinculum, each of which clears the buffer before
 * scanning again.
 */
package com.prilerel.apps.ChampCalc.Handlers;

import com.prilerel.apps.ChampCalc.Models.CharData;
import com.prilerel.apps.ChampCalc.Models.ItemTypes;
import com.prilerel.apps.ChampCalc.Preferences.PreferencesKeeper;

import java.util.ArrayList;

public class ExpressionValidation {

    /**
     * Returns -2 for an empty string, -1 when every check passes, and otherwise the index of the
     * character blamed for the error. errorMessage is cleared on entry, so it holds at most one
     * message when the method returns.
     */
    public static int validate(String inputExpression, StringBuffer errorMessage) {
        int expLen;
        int i;
        Character ch;
        Character prevCh;
        CharData chdat;
        ItemTypes curr;
        ItemTypes next;
        boolean brackets, lines;

        brackets = lines = false;
        ch = prevCh = (char)0;

        curr = next = ItemTypes.Notset;

        errorMessage.setLength(0);
        expLen = inputExpression.length();

        if (expLen <= 0) {
            errorMessage.insert(0, "Expression is empty");
            return -2;
        }

        // The loop runs one step past the end so that the final character is examined as curr with
        // no successor (ch stays 0 and next stays Notset). This is how trailing operators and
        // functions are caught: a 3-character expression ending in an Operators character reaches
        // i=3 and returns 2.
        for (i=0; i<=expLen; i++) {
            /* curr is the type of the character before position i, next the type of the character at i */
            curr = ItemTypes.Notset;
            next = ItemTypes.Notset;

            ch = (char)0;
            prevCh = (char)0;

            if (i > 0) {
                prevCh = inputExpression.charAt(i - 1);
                chdat = EquationHandler.getCharDataByDisplay(prevCh);

                // A character with no CharData entry is reported as a syntax error at its own
                // index.
                if (chdat == null) {
                    errorMessage.insert(0, "Syntax error");
                    return (i - 1);
                }
                else {
                    curr = chdat.type();
                }
            }

            if (i < expLen) {
                ch = inputExpression.charAt(i);
                chdat = EquationHandler.getCharDataByDisplay(ch);

                if (chdat == null) {
                    errorMessage.insert(0, "Syntax error");
                    return i;
                }
                else {
                    next = chdat.type();
                }
            }

            /* Check for brackets */
            if (brackets == false && (ch == '(' || ch == ')')) {
                brackets = true;
            }

            /* Check for Vinculums */
            if (lines == false && (ch == '\u0554' || ch == '\u0555')) {
                lines = true;
            }

            // The chain below is first-match-wins: a pair matching several rules gets the message
            // of the earliest one, so reordering the branches changes which error the user sees.
            if (curr == ItemTypes.Functions && ch.equals('\u00e2')) {
                errorMessage.insert(0, "Subtraction instead of negative sign");
                return i;
            }
            else if (i == expLen && (curr == ItemTypes.Operators || curr == ItemTypes.PrefixOperators || curr == ItemTypes.Functions)) {
                errorMessage.insert(0, "Incomplete " + (curr == ItemTypes.Functions ? "function" : "expression"));
                return (i - 1);
            }
            else if (curr == ItemTypes.Functions && (next == ItemTypes.Operators || next == ItemTypes.PostfixOperators || ch.equals(')'))) {
                errorMessage.insert(0, "Incomplete function");
                return (i - 1);
            }
            else if (curr == ItemTypes.Operators && next == ItemTypes.Operators) {
                errorMessage.insert(0, "Multiple operators");
                return i;
            }
            else if (prevCh.equals('e') && ch.equals('\u00e2')) {
                errorMessage.insert(0, "Subtraction instead of negative sign");
                return i;
            }
            else if (ch.equals('e') && i == inputExpression.length() - 1) {
                errorMessage.insert(0, "Invalid use of scientific notation");
                return i;
            }
            else if (ch.equals('e') && curr != ItemTypes.Numbers) {
                errorMessage.insert(0, "Invalid use of scientific notation");
                return i;
            }
            else if (i == 1 && prevCh.equals('e')) {
                errorMessage.insert(0, "Invalid use of scientific notation");
                return i - 1;
            }
            else if ((next == ItemTypes.Operators || next == ItemTypes.PostfixOperators) && (curr == ItemTypes.Operators || curr == ItemTypes.PrefixOperators)) {

                if (ch.equals('\u00e2')) {
                    errorMessage.insert(0, "Subtraction instead of negative sign");
                }
                else {
                    errorMessage.insert(0, "Syntax error");
                }

                return i;
            }
            else if (next == ItemTypes.PrefixOperators && (curr == ItemTypes.PostfixOperators || curr == ItemTypes.PrefixOperators)) {

                if (ch.equals('\u00b1')) {
                    errorMessage.insert(0, "Invalid use of negative sign");
                }
                else {
                    errorMessage.insert(0, "Syntax error");
                }

                return i;
            }
            else if (curr == ItemTypes.Functions && (next == ItemTypes.Operators || next == ItemTypes.PostfixOperators || ch.charValue() == ')')) {
                errorMessage.insert(0, "Syntax error");
                return i;
            }
            else if (next == ItemTypes.PostfixOperators && curr == ItemTypes.PostfixOperators) {
                errorMessage.insert(0, "Syntax error");
                return i;
            }
            else if (curr != ItemTypes.Numbers && (ch.equals('\u0176') || ch.equals('\'') || ch.equals('"'))) {
                errorMessage.insert(0, "Invalid use of DMS");
                return i;
            }
            else if ((next == ItemTypes.Operators || next == ItemTypes.PostfixOperators) && (prevCh.equals('(') || curr == ItemTypes.Notset)) {
                errorMessage.insert(0, "Invalid use of operator");
                return i;
            }
            else if (ch.equals(')') && (curr == ItemTypes.Operators || curr == ItemTypes.PrefixOperators)) {
                errorMessage.insert(0, "Syntax error");
                return i;
            }
            else if (next == ItemTypes.PrefixOperators && ((curr == ItemTypes.Numbers && !prevCh.equals('e')) || prevCh.equals(')') || curr == ItemTypes.PostfixOperators || curr == ItemTypes.Constants)) {
                if (ch.equals('\u00b1')) {
                    errorMessage.insert(0, "Invalid use of negative sign");
                }
                else {
                    errorMessage.insert(0, "Syntax error");
                }

                return i;
            }
            else if (i == 1 && curr == ItemTypes.PostfixOperators) {
                errorMessage.insert(0, "Syntax error");
                return i - 1;
            }

        }

        // The structural checks run only after every adjacency rule has passed, parentheses before
        // vinculum marks, so bracket errors take precedence.
        if (brackets) {
            i = requiredParenthesesValidation(inputExpression, errorMessage);

            if (i > -1) {
                return i;
            }
        }

        if (lines) {
            i = validateVinculum(inputExpression, errorMessage);

            if (i > -1) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Validates the decimal repetition (vinculum) marks present in the expression.
     * @return index of the first error, or -1 if the expression is valid
     */
    private static int validateVinculum(String inputExpression, StringBuffer errorMessage) {
        int i;
        Character ch;
        Character prevCh;
        Character nextCh;
        boolean found;
        int inputLen;
        // charCount is reset at each mark, and the marks themselves are skipped by continue, so at
        // a closing mark it equals the number of characters between the two marks.
        int charCount;
        // lastIndex holds the position of the most recent opening mark, so an unclosed repetition
        // is reported there rather than at the end of the string.
        int lastIndex;

        ch = prevCh = nextCh = (char)0;
        found = false;

        lastIndex = -1;

        charCount = 0;
        inputLen = inputExpression.length();

        errorMessage.setLength(0);

        // As in validate, the extra step i == inputLen acts as an end sentinel with ch = 0.
        for (i=0; i<=inputLen; i++) {
            ch = (char)0;
            prevCh = (char)0;
            nextCh = (char)0;

            if (i < inputLen) {
                ch = inputExpression.charAt(i);
            }

            if (i > 0) {
                prevCh = inputExpression.charAt(i - 1);
            }

            // nextCh stays 0 at the last index, so the lookahead never reads past the string.
            if (i < (inputLen - 1)) {
                nextCh = inputExpression.charAt(i + 1);
            }

            // An opening mark is rejected if one is already open (no nesting), if the closing mark
            // follows immediately, or if it is not preceded by a digit or '.'. For example, "0.1"
            // followed by the opening mark passes because prevCh is '1'.
            if (ch == '\u0554') {
                if (found) {
                    errorMessage.insert(0, "Decimal repetition already exist");
                    return i;
                }
                else if (nextCh == '\u0555') {
                    errorMessage.insert(0, "Empty decimal repetition");
                    return i + 1;
                }
                if ((prevCh < '0' || prevCh > '9') && prevCh != '.') {
                    errorMessage.insert(0, "Invalid use of decimal repetition");
                    return i;
                }

                lastIndex = i;

                found = true;
                charCount = 0;

                continue;
            }
            else if (ch == '\u0555') {
                if (found == false) {
                    errorMessage.insert(0, "Missing decimal repetition bracket '{'");
                    return i;
                }

                // The limit is inclusive: a repetition of exactly MAX_DECIMAL_REPETITION
                // characters passes, and one more fails.
                if (charCount > PreferencesKeeper.MAX_DECIMAL_REPETITION) {
                    errorMessage.insert(0, "Decimal repetition is exceeded");
                    return i;
                }

                // A digit straight after the closing mark is reported at that digit, i + 1.
                if (nextCh >= '0' && nextCh <= '9') {
                    errorMessage.insert(0, "Invalid use of decimal repetition");
                    return i + 1;
                }

                found = false;
                charCount = 0;

                continue;
            }
            else if (i == inputLen) {
                if (found == true) {
                    errorMessage.insert(0, "Unclosed decimal repetition '}'");
                    return (lastIndex >= 0 ? lastIndex : i);
                }

                continue;
            }

            charCount++;

            // Inside an open repetition only the ASCII digits 0 to 9 are allowed.
            if (found) {
                if (ch < '0' || ch > '9') {
                    errorMessage.insert(0, "Invalid decimal repetition character");
                    return i;
                }
            }

        }

        return -1;
    }

    /**
     * Validates that the parentheses in the expression are non-empty and balanced.
     * @return index of the first error, or -1 if the expression is valid
     */
    private static int requiredParenthesesValidation(String inputExpression, StringBuffer errorMessage) {
        int i;
        int inputLen;

        Character ch;
        Character prevCh;
        Character nextCh;

        // Stack of indices of unmatched '(' characters; the top entry is the innermost open one.
        ArrayList<Integer> open = new ArrayList<>();

        inputLen = inputExpression.length();

        errorMessage.setLength(0);

        for (i=0; i<=inputLen; i++) {
            ch = (char)0;
            prevCh = (char)0;
            nextCh = (char)0;

            if (i < inputLen) {
                ch = inputExpression.charAt(i);
            }

            if (i > 0) {
                prevCh = inputExpression.charAt(i - 1);
            }

            if (i < (inputLen - 1)) {
                nextCh = inputExpression.charAt(i + 1);
            }

            // Only "()" with nothing between is reported here, at the index of the ')'. Any
            // character in between, including a space, passes this check.
            if (ch == '(') {
                if (nextCh == ')') {
                    errorMessage.insert(0, "Empty parentheses");
                    return i + 1;
                }

                open.add(i);
            }
            else if (ch == ')') {
                // A ')' with an empty stack has no partner and is reported at its own position.
                if (open.size() == 0) {
                    errorMessage.insert(0, "Missing opening parenthesis");
                    return i;
                }

                open.remove(open.size() - 1);
            }
        }

        // Leftover entries point at the innermost unmatched '('. For "((1)" the stack goes from
        // [0,1] to [0], so 0 is returned.
        if (open.size() > 0) {
            errorMessage.insert(0, "Missing closing parenthesis");
            return open.get(open.size() - 1);
        }

        return -1;
    }

}
