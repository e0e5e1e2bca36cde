// Stand-in for Flurry analytics.
package com.flurry.android;

public class FlurryPerformance {
    public static final int ALL = 3;
}
