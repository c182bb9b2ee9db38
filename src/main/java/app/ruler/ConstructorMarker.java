/*
 * An empty marker type whose constructor ignores its int argument and keeps no state.
 */
package app.ruler;

public final class ConstructorMarker {
    public ConstructorMarker(int i) {
    }
}
