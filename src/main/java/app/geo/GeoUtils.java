/*
 * Static helpers in three groups: map-projection math on an ellipsoid, a text format for lists of
 * named map points, and small Android, reflection and array lookups. The projection functions
 * chain through their arguments: meridianLengthCoefficients builds the en array that
 * meridianLength and inverseMeridianLength read, and conformalLatitudeTerm and computePhi2 map
 * between a latitude and a conformal term. serializeLocations and parseLocations share one escaped
 * format, so written lists read back apart from trimmed names. No method keeps state between
 * calls.
 */
package app.geo;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import com.google.android.gms.maps.model.LatLng;

import kotlin.jvm.internal.ClassBasedDeclarationContainer;

import java.util.ArrayList;
import java.util.List;

import app.random.PlatformSupport;
import data.ChainPoint;
import kotlin.collections.CollectionsKt;
import kotlin.reflect.KClass;
import org.locationtech.proj4j.ConvergenceFailureException;
import org.locationtech.proj4j.ProjectionException;
import org.locationtech.proj4j.util.ProjectionMath;

public class GeoUtils {

    /** Parses entries of the form "latitude,longitude,name" separated by ';'. */
    public static final List parseLocations(String data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        // Splitting on ';' with no limit leaves an empty last entry after the trailing ';' that
        // serializeLocations writes; the isBlank check skips it, along with any whitespace-only
        // entry.
        List entries = StringsKt.split(data, new char[]{';'}, false, 0);
        ArrayList locations = new ArrayList<>();
        for (String entry : (List<String>) entries) {
            if (!StringsKt.isBlank(entry)) {
                // The name is all that follows the second comma. An entry with fewer than three
                // comma-separated parts makes get throw, and a non-numeric coordinate makes
                // parseDouble throw.
                List parts = StringsKt.split(entry, new char[]{','}, false, 3);
                String latitude = (String) parts.get(0);
                String longitude = (String) parts.get(1);
                // Unescaping runs in reverse order to serializeLocations: %3B first, then %25.
                // Example: the name a%3B is stored as a%253B; replacing %3B finds nothing, then
                // %25 gives a%3B back, while the opposite order would turn it into a;.
                String name = ((String) parts.get(2)).replace("%3B", ";").replace("%25", "%");
                locations.add(new ChainPoint(name,
                        new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude)), null));
            }
        }
        return CollectionsKt.toList(locations);
    }

    public static void addSuppressedSafely(Throwable throwable, Throwable exception) {
        Intrinsics.checkParameterIsNotNull(throwable, "<this>");
        Intrinsics.checkParameterIsNotNull(exception, "exception");
        // A throwable cannot suppress itself, so identical objects are never passed on.
        if (throwable != exception) {
            PlatformSupport.INSTANCE.addSuppressed(throwable, exception);
        }
    }

    /** Series coefficients used by {@link #meridianLength}. */
    public static double[] meridianLengthCoefficients(double n) {
        // The five coefficients are polynomials in n; at n = 0 the array is {1, 0, 0, 0, 0}, and
        // meridianLength then returns phi unchanged.
        double d = (0.046875d + ((0.01953125d + (0.01068115234375d * n)) * n)) * n;
        double n2 = n * n;
        double n3 = n2 * n;
        return new double[]{1.0d - (n * (0.25d + d)), n * (0.75d - d),
                (0.46875d - (0.007120768229166667d * n + 0.013020833333333334d) * n) * n2,
                (0.3645833333333333d - 0.005696614583333333d * n) * n3, n3 * n * 0.3076171875d};
    }

    public static double normalizeLongitude(double lambda) {
        // Infinities must be rejected here because subtracting 2 pi from infinity gives infinity,
        // so the loops below would never end.
        if (Double.isInfinite(lambda) || Double.isNaN(lambda)) {
            throw new ProjectionException("Infinite longitude");
        }
        // Whole turns are removed one per pass into [-pi, pi]; for example 4.0 becomes 4.0 - 2 pi,
        // about -2.283.
        while (lambda > Math.PI) {
            lambda -= ProjectionMath.TWOPI;
        }
        while (lambda < -Math.PI) {
            lambda += ProjectionMath.TWOPI;
        }
        return lambda;
    }

    /** Newton iteration that finds the latitude for a given meridian length. */
    public static double inverseMeridianLength(double arg, double es, double[] en) {
        // Multiplying by sqrt(t) * t * k divides the arc error by the arc's derivative, (1 - es) /
        // t^1.5, giving a Newton step.
        double k = 1.0d / (1.0d - es);
        double phi = arg;
        // At most ten steps; if no step falls below 1e-11 the last estimate is returned as is.
        for (int i = 10; i != 0; i--) {
            double sinPhi = Math.sin(phi);
            double t = 1.0d - es * sinPhi * sinPhi;
            double difference = meridianLength(phi, sinPhi, Math.cos(phi), en) - arg;
            double step = Math.sqrt(t) * t * difference * k;
            phi -= step;
            if (Math.abs(step) < 1e-11d) {
                return phi;
            }
        }
        return phi;
    }

    public static double toRadians(double degrees) {
        return (degrees * Math.PI) / 180.0d;
    }

    public static Application findApplication(Context context) {
        // Walks the chain of base contexts until one is an Application; a non-wrapper or null
        // along the way ends the loop and the method throws.
        if (context instanceof Application) {
            return (Application) context;
        }
        Context current = context;
        while (current instanceof ContextWrapper) {
            current = ((ContextWrapper) current).getBaseContext();
            if (current instanceof Application) {
                return (Application) current;
            }
        }
        throw new IllegalStateException("Could not find an Application in the given context: " + context);
    }

    public static double scaledCosine(double sinPhi, double cosPhi, double es) {
        return cosPhi / Math.sqrt(1.0d - es * sinPhi * sinPhi);
    }

    public static void requireSet(Object value, Class type) {
        if (value == null) {
            throw new IllegalStateException(type.getCanonicalName() + " must be set");
        }
    }

    /**
     * en needs at least five entries in the order meridianLengthCoefficients returns them. sinPhi
     * and cosPhi must be sin and cos of phi in radians.
     */
    public static double meridianLength(double phi, double sinPhi, double cosPhi, double[] en) {
        // Horner's rule in s = sin^2: en[0]*phi - sin*cos*(en[1] + en[2] s + en[3] s^2 + en[4]
        // s^3).
        double sin2 = sinPhi * sinPhi;
        double first = en[0] * phi;
        double c1 = en[1];
        double c2 = en[2];
        double c3 = en[3];
        return first - (((en[4] * sin2 + c3) * sin2 + c2) * sin2 + c1) * (cosPhi * sinPhi);
    }

    /** Returns lat + c[0]*sin(2 lat) + c[1]*sin(4 lat) + c[2]*sin(6 lat). */
    public static double applyLatitudeSeries(double lat, double[] coefficients) {
        // Multiples are built by addition, and fourLat + twoLat gives 6 lat; fewer than three
        // coefficients throws ArrayIndexOutOfBoundsException.
        double twoLat = lat + lat;
        double c0 = coefficients[0];
        double sum1 = Math.sin(twoLat) * c0 + lat;
        double c1 = coefficients[1];
        double fourLat = twoLat + twoLat;
        double sum2 = Math.sin(fourLat) * c1 + sum1;
        double c2 = coefficients[2];
        return Math.sin(fourLat + twoLat) * c2 + sum2;
    }

    /** Returns the wrapper class for a primitive type, or the class itself otherwise. */
    public static final Class toBoxedClass(KClass type) {
        Intrinsics.checkParameterIsNotNull(type, "<this>");
        // type must be a ClassBasedDeclarationContainer, or the cast throws.
        Class c = ((ClassBasedDeclarationContainer) type).getJClass();
        if (!c.isPrimitive()) {
            return c;
        }
        // These nine names cover every primitive Class, void included.
        switch (c.getName()) {
            case "double":
                c = Double.class;
                break;
            case "int":
                c = Integer.class;
                break;
            case "byte":
                c = Byte.class;
                break;
            case "char":
                c = Character.class;
                break;
            case "long":
                c = Long.class;
                break;
            case "void":
                c = Void.class;
                break;
            case "boolean":
                c = Boolean.class;
                break;
            case "float":
                c = Float.class;
                break;
            case "short":
                c = Short.class;
                break;
            default:
                break;
        }
        return c;
    }

    public static double dmsToDegrees(double degPart, double minPart, double secPart) {
        // The sign of degPart gives the direction for all parts, so minutes and seconds are
        // magnitudes. Example: (-12, 30, 0) gives -12 - 0.5 = -12.5; (12, 30, 36) gives 12 + 0.5 +
        // 0.01 = 12.51.
        double minDecimal = minPart / 60.0d;
        if (degPart >= 0.0d) {
            return secPart / 3600.0d + (minDecimal + degPart);
        }
        return degPart - minDecimal - secPart / 3600.0d;
    }

    /** Index 6 may be 0 or 1; every other value must be 0. */
    public static boolean isIdentityTransform(double[] params) {
        for (int i = 0; i < params.length; i++) {
            if (i == 6) {
                if (params[i] != 1.0d && params[i] != 0.0d) {
                    return false;
                }
            } else if (params[i] != 0.0d) {
                return false;
            }
        }
        return true;
    }

    /** asin that clamps arguments outside [-1, 1] to +/- pi/2. */
    public static double clampedAsin(double value) {
        if (Math.abs(value) > 1.0d) {
            return value < 0.0d ? -ProjectionMath.HALFPI : ProjectionMath.HALFPI;
        }
        return Math.asin(value);
    }

    public static boolean contains(Object[] array, Object element) {
        // A null array counts as empty; areEqual compares null-safely, so a null element matches a
        // null entry.
        int length = array != null ? array.length : 0;
        for (int i = 0; i < length; i++) {
            if (Intrinsics.areEqual(array[i], element)) {
                return true;
            }
        }
        return false;
    }

    public static double conformalLatitudeTerm(double phi, double sinPhi, double e) {
        double con = sinPhi * e;
        // Computes tan((pi/2 - phi) / 2) / ((1 - e sin phi) / (1 + e sin phi))^(e/2); computePhi2
        // solves this for phi.
        return Math.tan((ProjectionMath.HALFPI - phi) * 0.5d) / Math.pow((1.0d - con) / (con + 1.0d), e * 0.5d);
    }

    public static double authalicTerm(double sinPhi, double e, double oneEs) {
        // This avoids dividing by a near-zero e; 2 sin phi is the first branch's limit as e goes
        // to 0 with oneEs at 1.
        if (e >= 1e-07d) {
            double con = e * sinPhi;
            return (sinPhi / (1.0d - con * con) - Math.log((1.0d - con) / (con + 1.0d)) * (0.5d / e)) * oneEs;
        }
        return sinPhi + sinPhi;
    }

    public static boolean containsInt(int[] arr, int i) {
        // A null arr throws NullPointerException here, unlike contains.
        for (int i2 : arr) {
            if (i2 == i) {
                return true;
            }
        }
        return false;
    }

    /** Iteratively recovers the latitude from the conformal term ts. */
    public static double computePhi2(double ts, double e) {
        double halfE = 0.5d * e;
        // Starts from the spherical answer (e = 0) and repeats the fixed-point update until the
        // change is at most 1e-10, where conformalLatitudeTerm(phi, sin phi, e) matches ts.
        double phi = ProjectionMath.HALFPI - Math.atan(ts) * 2.0d;
        int i = 15;
        double delta;
        do {
            double con = Math.sin(phi) * e;
            delta = ProjectionMath.HALFPI - Math.atan(Math.pow((1.0d - con) / (con + 1.0d), halfE) * ts) * 2.0d - phi;
            phi += delta;
        } while (Math.abs(delta) > 1e-10d && --i != 0);
        if (i <= 0) {
            throw new ConvergenceFailureException("Computation of phi2 failed to converage after 15 iterations"
                    );
        }
        return phi;
    }

    public static double[] authalicCoefficients(double es) {
        double[] coefficients = new double[3];
        // Each coefficient is built up one power of es at a time; with es = 0 all three are 0, and
        // applyLatitudeSeries then returns lat unchanged.
        coefficients[0] = 0.3333333333333333d * es;
        double es2 = es * es;
        coefficients[0] = 0.17222222222222222d * es2 + coefficients[0];
        coefficients[1] = 0.06388888888888888d * es2;
        double es3 = es2 * es;
        coefficients[0] = 0.10257936507936508d * es3 + coefficients[0];
        coefficients[1] = 0.0664021164021164d * es3 + coefficients[1];
        coefficients[2] = es3 * 0.016415012942191543d;
        return coefficients;
    }

    /** Overflow-safe sqrt(x * x + y * y). */
    public static double hypot(double x, double y) {
        if (x < 0.0d) {
            x = -x;
        } else if (x == 0.0d) {
            return y < 0.0d ? -y : y;
        }
        if (y < 0.0d) {
            y = -y;
        } else if (y == 0.0d) {
            return x;
        }
        // Dividing by the larger magnitude keeps ratio at most 1, so squaring cannot overflow.
        // Example: (3, 4) gives ratio 0.75, sqrt(1.5625) = 1.25, times 4 = 5.
        if (x < y) {
            double ratio = x / y;
            return Math.sqrt(ratio * ratio + 1.0d) * y;
        }
        double ratio = y / x;
        return Math.sqrt(ratio * ratio + 1.0d) * x;
    }

    public static double magnitude(double x, double y) {
        // Squares directly, so magnitude(1e200, 0) overflows to Infinity where hypot returns
        // 1e200.
        return Math.sqrt(y * y + x * x);
    }

    /** Writes locations as "latitude,longitude,name;" entries, with '%' and ';' in names as %25 and %3B. */
    public static final String serializeLocations(List list) {
        Intrinsics.checkParameterIsNotNull(list, "list");
        StringBuilder builder = new StringBuilder();
        for (ChainPoint location : (List<ChainPoint>) list) {
            builder.append(location.getPosition().latitude);
            builder.append(',');
            builder.append(location.getPosition().longitude);
            builder.append(',');
            // % is escaped before ; so the %3B written for a semicolon is not escaped again into
            // %253B.
            builder.append(StringsKt.trim(location.getName()).toString().replace("%", "%25").replace(";", "%3B"));
            builder.append(';');
        }
        String s = builder.toString();
        Intrinsics.checkExpressionValueIsNotNull(s, "newDataBuilder.toString()");
        return s;
    }
}
