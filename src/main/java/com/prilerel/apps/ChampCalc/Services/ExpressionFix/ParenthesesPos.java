package com.prilerel.apps.ChampCalc.Services.ExpressionFix;

/**
 * Mutable index pair. EquationFix seeds it with -1, -1 and overwrites both fields.
 */
public class ParenthesesPos {
    //parenthesis open always has index=start
    public int start = 0;
    //parenthesis close always has index=stop
    public int stop = 0;

    public ParenthesesPos(int posStart, int posStop) {
        start = posStart;
        stop = posStop;
    }
}
