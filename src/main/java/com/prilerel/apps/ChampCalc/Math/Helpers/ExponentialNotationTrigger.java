/*
 * Holds two integer limits, one positive and one negative, taken either from the constructor or
 * from the exponential notation settings in PreferencesKeeper. While use_settings is true, both
 * getters ignore the stored numbers. UseSettings can switch between the two sources at any time.
 */
package com.prilerel.apps.ChampCalc.Math.Helpers;

import com.prilerel.apps.ChampCalc.Preferences.PreferencesKeeper;

public class ExponentialNotationTrigger {
    private boolean _use_settings = true;
    private int _positive_exponential_start_from = -1;
    private int _negative_exponential_start_from = -1;

    public ExponentialNotationTrigger(boolean use_settings, int positive_from, int negative_from) {
        _use_settings = use_settings;
        _positive_exponential_start_from = positive_from;
        _negative_exponential_start_from = negative_from;
    }

    public void UseSettings(boolean use_settings) {
        _use_settings = use_settings;
    }

    /**
     * The setting is read on every call, so a preference change applies immediately.
     */
    public int positive_exponential_start_from() {
        return _use_settings ? PreferencesKeeper.calculator_exponential_notation_positive : _positive_exponential_start_from;
    }

    public int negative_exponential_start_from() {
        return _use_settings ? PreferencesKeeper.calculator_exponential_notation_negative : _negative_exponential_start_from;
    }
}
