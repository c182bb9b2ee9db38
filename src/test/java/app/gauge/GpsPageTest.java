/*
 * Robolectric tests of MainActivity's GPS page. Setup grants fine location and registers a
 * rotation-vector sensor with the shadow sensor manager. openGpsPage starts the activity and
 * selects the GPS tab, idling the main looper after each step so posted work runs. turn advances
 * the looper clock and then sends a rotation event, so the tests can check how quickly the arrow
 * and the texts follow. The last test calls OrientationMapper directly and checks that a negative
 * azimuth is moved into one full turn.
 */
package app.gauge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.graphics.Matrix;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import app.location.RotationData;
import kotlin.Triple;
import trid.world.live.MainActivity;
import trid.world.live.OrientationMapper;
import trid.world.live.R;

/** J16: the GPS page (page 2) shows the position from LocationManager and the rotation sensor's readings. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "app.gauge") // so the page's System.currentTimeMillis() follows the looper's clock
public class GpsPageTest {
    private Sensor rotation;
    private ShadowSensorManager sensors;

    @Before
    public void grantAndAddSensor() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        rotation = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR);
        // The sensor is added before any activity starts, so the page finds a rotation-vector
        // sensor when it looks one up.
        sensors.addSensor(rotation);
    }

    private MainActivity openGpsPage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the work posted during setup run before the tab is switched.
        ShadowLooper.idleMainLooper();
        MainActivity.getBottomNavigation(activity).setSelectedItemId(R.id.btm_nav_gps);
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    // A rotation vector turning the device by angle radians about its z axis (sensor values are sin/cos of half).
    private void turn(double angle, long afterMs) {
        // Advancing the clock first puts a gap of afterMs between this event and the previous one,
        // both in its timestamp and in the page's clock.
        ShadowLooper.idleMainLooper(afterMs, java.util.concurrent.TimeUnit.MILLISECONDS);
        // Unit quaternion for a rotation by angle about z: x and y are zero, z is sin(angle/2) and
        // w is cos(angle/2); for π/2 both are about 0.7071.
        float[] values = {0f, 0f, (float) Math.sin(angle / 2), (float) Math.cos(angle / 2)};
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(rotation)
                .setValues(values).setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void positionAndOrientationReachThePage() {
        MainActivity activity = openGpsPage();
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(51.5);
        location.setLongitude(-0.1);
        location.setAltitude(35.4);
        location.setAccuracy(7.6f);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        ShadowLooper.idleMainLooper();
        assertEquals("UTM", text(activity, R.id.gps_grid_system));
        // Longitude -0.1 gives UTM zone 30, since (-0.1 + 180) / 6 = 29.98 and zones start at 1;
        // latitude 51.5 falls in band U, which covers 48° to 56° north.
        assertEquals("30U 701277 5709417", text(activity, R.id.gps_grids));
        // Altitude 35.4 and accuracy 7.6 are rounded to whole metres: 35 and 8.
        assertEquals("35 m", text(activity, R.id.gps_altitude));
        assertEquals("±8 m", text(activity, R.id.gps_accuracy));

        // Turned 90° to the west: azimuth 270° (the arrow turned back by it), the device lying flat.
        turn(Math.PI / 2, 150);
        // A counterclockwise quarter turn gives azimuth -π/2, which is moved into one turn as
        // 3π/2, that is 270°.
        assertEquals("270.0°", text(activity, R.id.gps_azimuth));
        ImageView arrow = activity.findViewById(R.id.gps_compass_arrow);
        float[] m = new float[9];
        arrow.getImageMatrix().getValues(m);
        // The arrow is rotated by -270°, the same as +90°, so its cosine entry is 0 and its skew-x
        // entry, -sin 90°, is -1.
        assertEquals(0f, m[Matrix.MSCALE_X], 1e-3f);
        assertEquals(-1f, m[Matrix.MSKEW_X], 1e-3f);

        // 50 ms later the arrow follows, the texts wait for the 100 ms to pass.
        turn(Math.PI, 50);
        arrow.getImageMatrix().getValues(m);
        // After a half turn the arrow's cosine entry is -1 at once, but only 50 ms have passed, so
        // the azimuth text still shows 270°.
        assertEquals(-1f, m[Matrix.MSCALE_X], 1e-3f);
        assertEquals("270.0°", text(activity, R.id.gps_azimuth));
        turn(Math.PI, 60);
        // By now 50 + 60 = 110 ms have passed since the text last changed, more than 100 ms, so it
        // updates; an azimuth of -π is moved to π, that is 180°.
        assertEquals("180.0°", text(activity, R.id.gps_azimuth));
    }

    @Test
    public void anglesInMils() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("angle_unit", 1).commit();
        MainActivity activity = openGpsPage();
        turn(0.1, 150);
        // A turn of 0.1 gives an azimuth of 2π - 0.1 ≈ 6.1832 rad; at 6400 mils per turn that is
        // 6.1832 / 6.2832 × 6400 ≈ 6298.1, shown as 6298.
        assertEquals("6298 mils", text(activity, R.id.gps_azimuth));
    }

    @Test
    public void azimuthIsTurnedIntoOneTurn() {
        Triple west = (Triple) OrientationMapper.instance.apply(new RotationData((float) -Math.PI / 2, -0.5f, 0.25f, 3));
        // -π/2 plus 2π gives 3π/2.
        assertEquals(3 * Math.PI / 2, (Float) west.getFirst(), 1e-5);
        // The second value passes through unchanged.
        assertEquals(-0.5f, (Float) west.getSecond(), 0f);
        Triple east = (Triple) OrientationMapper.instance.apply(new RotationData(1f, 0f, 0f, 3));
        // An azimuth already within one turn is kept as it is.
        assertEquals(1f, (Float) east.getFirst(), 0f);
    }
}
