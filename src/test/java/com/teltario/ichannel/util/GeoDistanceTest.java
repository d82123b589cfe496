/*
 * Checks that vincentyDistance returns metres for one degree along the equator and zero for a path
 * whose two ends are the same point.
 */
package com.teltario.ichannel.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GeoDistanceTest {

    @Test
    public void distanceOnTheEllipsoid() {
        // one degree of longitude on the equator is a * pi / 180 on WGS84
        assertEquals(111319.49, GeoDistance.vincentyDistance(0, 0, 0, 1), 0.01);
        assertEquals(0, GeoDistance.vincentyDistance(25.03, 121.56, 25.03, 121.56), 0);
    }
}
