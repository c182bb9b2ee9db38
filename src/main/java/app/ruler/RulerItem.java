/*
 * Base type for ruler list entries, each of which exposes a long item id.
 */
package app.ruler;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class RulerItem {
    public abstract long getItemId();

    public RulerItem(DefaultConstructorMarker marker) {
    }

    private RulerItem() {
    }

}
