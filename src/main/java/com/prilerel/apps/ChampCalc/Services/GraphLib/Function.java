package com.prilerel.apps.ChampCalc.Services.GraphLib;

/**
 * Maps one double to one double. As a functional interface it accepts lambdas such as x -> x * x.
 */
@FunctionalInterface
public interface Function {
    /**
     * Basic interface for Function evaluation.
     */
    public double apply(double x);
}
