package com.prilerel.apps.ChampCalc.Services.GraphLib;

/**
 * A function to sample across the view, with the color of its curve.
 */
class GraphFunction {
    private Function function;
    private int color;

    GraphFunction(Function function, int color) {
        this.function = function;
        this.color = color;
    }

    Function getFunction() {
        return function;
    }

    int getColor() {
        return color;
    }
}
