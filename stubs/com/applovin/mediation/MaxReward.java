/* Stand-in for an AppLovin MAX reward (the ad service is absent here); the callers read nothing from it. */
package com.applovin.mediation;

public final class MaxReward {
}
