/*
 * Unchecked exception naming the Feature a client lacked. Its message is rebuilt from that feature
 * on each getMessage call.
 */
package app.api.client;

import com.google.android.gms.common.Feature;

public final class MissingRequirementException extends UnsupportedOperationException {
    private final Feature missingRequirement;

    public MissingRequirementException(Feature missingRequirement) {
        this.missingRequirement = missingRequirement;
    }

    @Override
    public String getMessage() {
        // String.valueOf makes a null feature read "Missing null" rather than throwing.
        String valueOf = String.valueOf(this.missingRequirement);
        // Presized exactly: a 10-character feature text gives capacity 8 + 10 = 18.
        return new StringBuilder("Missing ".length() + valueOf.length()).append("Missing ").append(valueOf).toString();
    }
}
