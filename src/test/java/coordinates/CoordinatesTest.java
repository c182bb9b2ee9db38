package coordinates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import formats.CoordinateFormat;
import trid.world.live.MainActivity;
import trid.world.live.MainViewModel;
import trid.world.live.R;
import trid.world.live.enums.CoordinateSystem;

/** J20: the six systems write a position, read their own text back and refuse bad text. */
@RunWith(RobolectricTestRunner.class)
public class CoordinatesTest {
    // Published reference points in CoordinateSystem order: position, its text, metres the text's
    // precision allows on reading back.
    private static final Object[][] REFERENCES = {
            // CN Tower, Toronto: UTM zone 17, 630084 m E, 4833438 m N
            {CoordinateSystem.UTM, 43.642567, -79.387139, "17T 630084 4833438", 1.5},
            {CoordinateSystem.MGRS, 43.642567, -79.387139, "17T PJ 30084 33438", 1.5},
            // Eiffel Tower
            {CoordinateSystem.WGS84, 48.85837, 2.29448, "48.85837, 2.29448", 1.0},
            // centre of the Kertau (RSO) grid's area of use (epsg.io)
            {CoordinateSystem.KERTAU, 3.925, 102.095, "455798 434189", 1.5},
            // Ben Nevis summit, OS grid reference NN 166 712 (to 100 m)
            {CoordinateSystem.BNG, 56.796891, -5.003675, "NN 166 712", 1.5},
            // ARRL headquarters (W1AW), Newington CT: FN31pr (a 9 x 5 km subsquare)
            {CoordinateSystem.QTH, 41.714775, -72.727260, "FN31pr", 5000.0},
    };

    private static double metres(LatLng a, LatLng b) {
        double dy = (a.latitude - b.latitude) * 111195;
        double dx = (a.longitude - b.longitude) * 111195 * Math.cos(Math.toRadians(a.latitude));
        return Math.hypot(dx, dy);
    }

    @Test
    public void eachSystemWritesItsReferenceAndReadsItBack() {
        for (Object[] row : REFERENCES) {
            CoordinateSystem system = (CoordinateSystem) row[0];
            LatLng position = new LatLng((Double) row[1], (Double) row[2]);
            String reference = (String) row[3];
            String text = CoordinateConverter.fromLatLng(system, position).toString();
            if (system == CoordinateSystem.BNG) {
                // the 6-figure reference: the first three digits of each 5-digit number
                text = text.replaceAll("(\\d{3})\\d{2}", "$1");
            }
            assertEquals(system.name(), reference, text);
            CoordinateFormat format = CoordinateFormat.companion.forSystem(system);
            double read = metres(position, format.parse(CoordinateConverter.fromLatLng(system, position).toString()).toLatLng());
            assertTrue(system + " read back " + read + " m away", read <= (Double) row[4]);
            read = metres(position, format.parse(reference).toLatLng());
            assertTrue(system + " reference read " + read + " m away", read <= Math.max((Double) row[4], 100));
        }
    }

    @Test
    public void malformedTextIsRefused() {
        String[] bad = {null, "", "hello", "12", "NaN, NaN",
                "61U 448250 5411951", "17T 630084", "17I PJ 30084 33438", "91, 0", "48.8; 2.2",
                "900000 900000", "IA 123 456", "NN 1666 712", "ZZ", "FN3", "FN31pr9"};
        for (CoordinateSystem system : CoordinateSystem.values()) {
            for (String text : bad) {
                assertNull(system + " read " + text, CoordinateFormat.companion.forSystem(system).parse(text));
            }
        }
    }

    @Test
    public void aPositionOutsideASystemShowsNotAvailable() {
        MainViewModel model = MainActivity.getViewModel(Robolectric.buildActivity(MainActivity.class).setup().get());
        String notAvailable = model.getApplication().getString(R.string.not_available);
        // Paris is outside the British and the Malayan grids; the pole is outside UTM and MGRS.
        assertEquals(notAvailable, model.formatLatLng(48.85837, 2.29448, CoordinateSystem.BNG));
        assertEquals(notAvailable, model.formatLatLng(48.85837, 2.29448, CoordinateSystem.KERTAU));
        assertEquals(notAvailable, model.formatLatLng(89.9, 0, CoordinateSystem.MGRS));
        assertEquals("JN18du", model.formatLatLng(48.85837, 2.29448, CoordinateSystem.QTH));
    }
}
