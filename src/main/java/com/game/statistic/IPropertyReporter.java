/*
 * Reports a map of user properties to an analytics backend.
 */
package com.game.statistic;

import java.util.Map;

public interface IPropertyReporter {
    void reportProperty(Map<String, Object> propertyMap);
}
