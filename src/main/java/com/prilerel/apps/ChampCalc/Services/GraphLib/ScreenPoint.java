/*
 * A pair of integer pixel coordinates, set only in the constructor and read through its getters.
 */
package com.prilerel.apps.ChampCalc.Services.GraphLib;

/**
 * A point in view pixels.
 */
class ScreenPoint {
    private int x;
    private int y;

    ScreenPoint(int x, int y) {
        this.x = x;
        this.y = y;
    }

    int getX() {
        return x;
    }

    int getY() {
        return y;
    }
}
