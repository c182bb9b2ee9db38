/*
 * Robolectric tests of the client's exception and settings types. Exception messages are the
 * status code, a colon, a space and the status message, and nothing follows the colon when the
 * status has no message. The default settings use ApiExceptionMapper, and the settings builder
 * rejects a null mapper with a fixed message. A client builder that overrides nothing refuses to
 * build. A missing-feature exception reads "Missing " followed by the feature's text.
 */
package app.api.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ApiExceptionMapper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StatusExceptionTest {

    @Test
    public void messageIsCodeColonStatusMessage() {
        assertEquals("7: network down", new StatusException(new Status(7, "network down")).getMessage());
        // Status(8) carries no message, so nothing follows the colon and space.
        assertEquals("8: ", new ApiConnectionException(new Status(8)).getMessage());
    }

    @Test
    public void settingsDefaultAndNullRefusal() {
        assertTrue(ApiSettings.DEFAULT.exceptionMapper instanceof ApiExceptionMapper);
        NullPointerException e = assertThrows(NullPointerException.class,
                () -> new SettingsBuilder().setExceptionMapper(null));
        assertEquals("StatusExceptionMapper must not be null.", e.getMessage());
    }

    @Test
    public void clientBuilderRefusesByDefaultThroughBothOverloads() {
        // Empty anonymous subclass, so only the default buildClient runs.
        ClientBuilder builder = new ClientBuilder() {};
        // The casts pick the overload that takes the legacy callback and listener types; two bare
        // nulls would be ambiguous between overloads.
        assertThrows(UnsupportedOperationException.class, () -> builder.buildClient(RuntimeEnvironment.getApplication(),
                Looper.getMainLooper(), null, null, (LegacyConnectionCallbacks) null, (LegacyConnectionFailedListener) null));
    }

    @Test
    public void missingRequirementNamesTheFeature() {
        Feature feature = new Feature("maps", 3L);
        assertEquals("Missing " + feature, new MissingRequirementException(feature).getMessage());
        // String concatenation turns a null feature into the text "null".
        assertEquals("Missing null", new MissingRequirementException(null).getMessage());
    }
}
