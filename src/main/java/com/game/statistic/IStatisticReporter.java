/*
 * Logs a named event with parameters passed as JSON text.
 */
package com.game.statistic;

public interface IStatisticReporter {
    void logEvent(String logEvent, String parameters);
}
