/*
 * Parses complex numbers from strings, prints the size and scale of one real part, then calls
 * General.ScaleExceededOf with a limit of 999, timing the whole run.
 */
package com.prilerel.apps.ChampCalc.Test;

import com.prilerel.apps.ChampCalc.Math.Core.BigComplex;
import com.prilerel.apps.ChampCalc.Math.Helpers.General;

public class desktop {

    public static void main(String[] args) {

        final long startTime = System.nanoTime();
        BigComplex complex = new BigComplex("-1E999");

        long size = complex.re().size();
        long scale = complex.re().scale();

        System.out.println("size = " + size);
        System.out.println("scale = " + scale);

        // The result is discarded.
        General.ScaleExceededOf(new BigComplex("-1000.001-1E999i"), 999L);




        final long duration = System.nanoTime() - startTime;
        // Casting to double before dividing keeps the fraction; 2,500,000 ns prints 2.5 ms.
        System.out.println("\n\nfunction run-time: " + (double)duration/(1000*1000) + " ms");

    }

}
