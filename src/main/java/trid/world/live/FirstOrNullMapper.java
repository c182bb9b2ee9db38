/*
 * Maps a list of Pin values to its first element, or to null when the list is empty, through one
 * shared stateless instance.
 */
package trid.world.live;

import androidx.arch.core.util.Function;
import geo.Pin;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class FirstOrNullMapper implements Function {
    public static final FirstOrNullMapper instance = new FirstOrNullMapper();

    private FirstOrNullMapper() {
    }

    @Override
    public final Object apply(Object value) {
        // The input must be a List, or this cast throws ClassCastException; a null list fails the
        // Kotlin null checks that follow.
        List list = (List) value;
        Intrinsics.checkNotNullExpressionValue(list, "it");
        Intrinsics.checkNotNullParameter(list, "<this>");
        Pin first;
        if (list.isEmpty()) {
            first = null;
        } else {
            first = (Pin) list.get(0);
        }

        return first;
    }
}
