/*
 * Maps longitude and latitude to plane coordinates and back for a pseudocylindrical projection.
 * project finds an auxiliary angle by Newton iteration from a polynomial first guess, then scales
 * that angle's cosine and sine into x and y. projectInverse rebuilds the angle from y and gets
 * latitude in closed form. Both methods write into the caller's point and return it.
 */
package app.geo.projection;

import app.geo.GeoUtils;
import org.locationtech.proj4j.ProjCoordinate;
import org.locationtech.proj4j.proj.Projection;

public class PutninsP2Projection extends Projection {
    private static final double C = 1.71848d;
    private static final double K = 1.8949d;
    private static final double C2 = 0.6141848493043784d;
    private static final double SMALLEST = 1e-10d;

    @Override
    public ProjCoordinate projectInverse(double x, double y, ProjCoordinate point) {
        // Undoes y = C·sin(angle) to get back the auxiliary angle that project solved for.
        point.y = GeoUtils.clampedAsin(y / C);
        // Divides by the same factor that project multiplies lambda by.
        point.x = x / (K * (Math.cos(point.y) - 0.5d));
        point.y = GeoUtils.clampedAsin((point.y + (Math.sin(point.y) * (Math.cos(point.y) - 1.0d))) / C2);
        return point;
    }

    @Override
    public ProjCoordinate project(double lambda, double phi, ProjCoordinate point) {
        // The loop looks for an angle where angle + sin(angle)·(cos(angle) − 1) equals this
        // target.
        double input = C2 * Math.sin(phi);
        double squared = phi * phi;
        point.y = ((0.0046292d * squared + 0.00909953d) * squared + 0.615709d) * phi;
        int i;
        // up to 10 correction steps; stops once a step is below SMALLEST
        for (i = 10; i > 0; i--) {
            double cosTheta = Math.cos(point.y);
            double sinTheta = Math.sin(point.y);
            double cosMinusOne = cosTheta - 1.0d;
            // Newton step: the numerator is that expression minus the target, and the denominator
            // is its derivative.
            double step = (sinTheta * cosMinusOne + point.y - input) / (cosTheta * cosMinusOne + 1.0d - sinTheta * sinTheta);
            point.y -= step;
            if (Math.abs(step) < SMALLEST) {
                break;
            }
        }
        if (i == 0) {
            // no convergence: clamp to +/- 60 degrees
            point.y = point.y < 0.0d ? -1.0471975511965976d : 1.0471975511965976d;
        }
        // x and y come from the solved auxiliary angle in point.y.
        point.x = (Math.cos(point.y) - 0.5d) * (K * lambda);
        point.y = C * Math.sin(point.y);
        return point;
    }

    @Override
    public String toString() {
        return "Putnins P2";
    }
}
