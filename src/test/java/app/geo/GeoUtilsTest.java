/*
 * Checks the geometry helpers of GeoUtils and the Putnins P2 projection against fixed numbers and
 * round trips. Location lists are serialized to text and parsed back, the meridian-length and
 * conformal-latitude helpers are each undone by their inverse, and the angle,
 * degree-minute-second, hypotenuse and authalic helpers are probed at wrap-around, sign, overflow
 * and near-sphere edges. A projected point is then checked against the projection's defining
 * equation and inverted. The tests share only the WGS84_ES constant.
 */
package app.geo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import app.geo.projection.PutninsP2Projection;
import com.google.android.gms.maps.model.LatLng;
import data.ChainPoint;
import java.util.List;
import org.junit.Test;
import org.locationtech.proj4j.ConvergenceFailureException;
import org.locationtech.proj4j.ProjCoordinate;
import org.locationtech.proj4j.ProjectionException;

public class GeoUtilsTest {
    /**
     * Handed to the meridian helpers as the squared eccentricity; its square root is the e used by
     * the conformal test.
     */
    private static final double WGS84_ES = 0.0066943799901413165;

    @Test
    public void locationListRoundTrip() {
        List<ChainPoint> points = List.of(new ChainPoint("A", new LatLng(1.5, 2.25), null),
                new ChainPoint("", new LatLng(-3.0, 4.0), null));
        String text = GeoUtils.serializeLocations(points);
        // Each point becomes "lat,lng,name;" with a separator even after the last one, and an
        // empty name leaves nothing after the second comma.
        assertEquals("1.5,2.25,A;-3.0,4.0,;", text);
        List<?> parsed = GeoUtils.parseLocations(text);
        assertEquals(points, parsed);
        // A name holding both separators and text shaped like an escape must still come back
        // unchanged through a full round trip.
        List<ChainPoint> marked = List.of(new ChainPoint("Hill 3, east; 50%3B", new LatLng(1.0, 2.0), null));
        assertEquals(marked, GeoUtils.parseLocations(GeoUtils.serializeLocations(marked)));
        // A record with only two fields has no name part, so parsing fails on the missing index
        // instead of yielding a point.
        assertThrows(IndexOutOfBoundsException.class, () -> GeoUtils.parseLocations("1.0,2.0;"));
    }

    @Test
    public void meridianLengthAndItsInverse() {
        double[] en = GeoUtils.meridianLengthCoefficients(WGS84_ES);
        double phi = Math.toRadians(45);
        double length = GeoUtils.meridianLength(phi, Math.sin(phi), Math.cos(phi), en);
        // The length comes back at unit radius, so the test scales it by 6378137.0 to compare in
        // metres to a millimetre.
        assertEquals(4984944.378, length * 6378137.0, 1e-3);
        assertEquals(phi, GeoUtils.inverseMeridianLength(length, WGS84_ES, en), 1e-12);
    }

    @Test
    public void phi2InvertsTheConformalTermOrFailsToConverge() {
        double e = Math.sqrt(WGS84_ES);
        double ts = GeoUtils.conformalLatitudeTerm(0.8, Math.sin(0.8), e);
        assertEquals(0.8, GeoUtils.computePhi2(ts, e), 1e-12);
        // With e this close to one the iteration cannot settle, and computePhi2 throws.
        assertThrows(ConvergenceFailureException.class, () -> GeoUtils.computePhi2(0.5, 0.99999));
    }

    @Test
    public void angleAndDistanceHelpers() {
        // 4.0 lies beyond pi, so it is pulled back by one full turn to about -2.28; -3.0 is
        // already in range and comes back exactly.
        assertEquals(4.0 - 2 * Math.PI, GeoUtils.normalizeLongitude(4.0), 1e-15);
        assertEquals(-3.0, GeoUtils.normalizeLongitude(-3.0), 0);
        assertThrows(ProjectionException.class, () -> GeoUtils.normalizeLongitude(Double.POSITIVE_INFINITY));
        // The sign of the degrees carries to the minutes: -12 and 30 minutes give -12.5, not
        // -11.5; 30 minutes 36 seconds add 0.5 + 0.01 to 12.
        assertEquals(-12.5, GeoUtils.dmsToDegrees(-12, 30, 0), 1e-12);
        assertEquals(12.51, GeoUtils.dmsToDegrees(12, 30, 36), 1e-12);
        // Squaring 1e200 overflows a double, yet the expected result is finite near 1.414e200; the
        // 1e186 tolerance allows for relative rounding.
        assertEquals(Math.sqrt(2) * 1e200, GeoUtils.hypot(1e200, -1e200), 1e186);
        assertEquals(5.0, GeoUtils.hypot(-3, 4), 0);
        assertEquals(2.0, GeoUtils.hypot(0, -2), 0);
        // below e = 1e-7 the sphere's limit 2 sin(phi) is used; just above it the formula agrees
        assertEquals(1.0, GeoUtils.authalicTerm(0.5, 1e-8, 1.0), 0);
        assertEquals(1.0, GeoUtils.authalicTerm(0.5, 1e-6, 1.0 - 1e-12), 1e-9);
    }

    @Test
    public void putninsP2ForwardAndInverse() {
        PutninsP2Projection projection = new PutninsP2Projection();
        ProjCoordinate xy = projection.project(0.5, 0.6, new ProjCoordinate());
        // the auxiliary angle solves theta + sin(theta)(cos(theta) - 1) = C_p sin(phi)
        double theta = Math.asin(xy.y / 1.71848);
        assertEquals(0.6141848493043784 * Math.sin(0.6),
                theta + Math.sin(theta) * (Math.cos(theta) - 1), 1e-10);
        // Inverting the projected point must give back longitude 0.5 and latitude 0.6 in radians.
        ProjCoordinate back = projection.projectInverse(xy.x, xy.y, new ProjCoordinate());
        assertEquals(0.5, back.x, 1e-10);
        assertEquals(0.6, back.y, 1e-10);
    }
}
