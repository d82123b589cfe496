/*
 * Computes the distance in meters along the WGS-84 ellipsoid between two points given in degrees,
 * using Vincenty's inverse formula. It repeatedly refines the longitude difference on the
 * auxiliary sphere until successive values differ by no more than 1e-12 radians. It then applies
 * the series correction for the ellipsoid. Coincident points and inputs that fail to converge
 * within 100 rounds both return 0.
 */
package com.teltario.ichannel.util;

public final class GeoDistance {

    public static double vincentyDistance(double lat1, double lng1,
                                          double lat2, double lng2) {
        // Earth semi-major / semi-minor axes (meters)
        final double a = 6378137.0;
        final double b = 6356752.314245;
        double f = (a - b) / a; // Flattening of the ellipsoid
        double epsilon = 1e-12; // Precision parameter.
        double lamda; // λ: longitude difference
        // U: reduced latitude
        double u1;
        double u2;
        double sinU1;
        double sinU2;
        double cosU1;
        double cosU2;
        double lamdaPrime;
        double sinLamda;
        double cosLamda;
        double sinSigma;
        double sigmaLength;
        double cosSigmaLength;
        double sigmaCenter;
        double sigma;
        double sinAlpha;
        double cosSqAlpha;
        double c;
        double cost2sm;
        double iterationLimit = 100; // Iteration counter.

        // Reduced latitudes fold the flattening into the latitudes; lamda starts as the plain
        // longitude difference and is refined inside the loop.
        lamda = Math.toRadians(lng2 - lng1);
        u1 = Math.atan((1.0 - f) * Math.tan(Math.toRadians(lat1)));
        u2 = Math.atan((1.0 - f) * Math.tan(Math.toRadians(lat2)));
        sinU1 = Math.sin(u1);
        cosU1 = Math.cos(u1);
        sinU2 = Math.sin(u2);
        cosU2 = Math.cos(u2);

        do {
            sinLamda = Math.sin(lamda);
            cosLamda = Math.cos(lamda);
            sinSigma = Math.sqrt((cosU2 * sinLamda) * (cosU2 * sinLamda)
                    + (cosU1 * sinU2 - sinU1 * cosU2 * cosLamda)
                    * (cosU1 * sinU2 - sinU1 * cosU2 * cosLamda));
            if (sinSigma == 0)
                return 0; // Co-incident points.
            cosSigmaLength = sinU1 * sinU2 + cosU1 * cosU2 * cosLamda;
            sigmaLength = Math.atan2(sinSigma, cosSigmaLength);
            sinAlpha = cosU1 * cosU2 * sinLamda / sinSigma;
            cosSqAlpha = 1 - sinAlpha * sinAlpha;

            // cosSqAlpha is zero when the geodesic runs along the equator, and the other branch
            // would then divide by zero, so the term is taken as 0.
            if (cosSqAlpha == 0) {
                cost2sm = 0;
            } else {
                cost2sm = cosSigmaLength - 2 * sinU1 * sinU2 / cosSqAlpha;
            }
            c = f / 16 * cosSqAlpha * (4 + f * (4 - 3 * cosSqAlpha));
            lamdaPrime = lamda;
            // Equator example: from (0,0) to (0,1), sinU is 0 and cosU is 1, so sinAlpha is 1 and
            // c is 0. Each round then sets lamda to L plus f times the previous sigma, which
            // equals the previous lamda, so it converges to L/(1-f) within a few rounds.
            lamda = Math.toRadians(lng2 - lng1)
                    + (1 - c)
                    * f
                    * sinAlpha
                    * (sigmaLength + c
                    * sinSigma
                    * (cost2sm + c * cosSigmaLength * (-1 + 2 * cost2sm
                    * cost2sm)));
            // The counter only drops while the iteration has not converged.
        } while (Math.abs(lamda - lamdaPrime) > epsilon && --iterationLimit > 0);

        // Nearly antipodal points are the usual case that exhausts the limit, so a result of 0
        // does not always mean the points coincide.
        if (iterationLimit == 0) {
            return 0; // Formula failed to converge.
        }
        // Continuing the equator example, cosSqAlpha is 0, so uSquare is 0, a1 is 1, and a2 and a3
        // are 0. That gives b times L/(1-f), which equals a times L, about 111319.49 m for one
        // degree.
        double uSquare = cosSqAlpha * (a * a - b * b) / (b * b);
        double a1 = 1
                + uSquare / 16384
                * (4096 + uSquare * (-768 + uSquare * (320 - 175 * uSquare)));
        double a2 = uSquare / 1024
                * (256 + uSquare * (-128 + uSquare * (74 - 47 * uSquare)));
        double a3 = a2
                * sinSigma
                * (cost2sm + a2
                / 4
                * (cosSigmaLength * (-1 + 2 * cost2sm * cost2sm)
                - a2
                / 6
                * cost2sm
                * (-3 + 4 * sinSigma * sinSigma)
                * (-3 + 4 * cost2sm * cost2sm)));
        double distance = b * a1 * (sigmaLength - a3);
        return distance;
    }
}
