/*
 * Base for list items that keep a fixed long stable id; the marker argument is ignored.
 */
package app.pins;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class StableIdItem {
    private final long stableId;

    public StableIdItem(long stableId, DefaultConstructorMarker marker) {
        this.stableId = stableId;
    }

    public final long getStableId() {
        return this.stableId;
    }
}
