/*
 * Reports ad revenue for an impression described by a JSON string.
 */
package com.game.statistic;

public interface IRevenueReporter {
    void reportRevenue(String impressionData, float revenue);
}
