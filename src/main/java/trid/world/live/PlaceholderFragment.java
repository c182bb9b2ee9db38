/*
 * An empty final class with no fields or methods.
 */
package trid.world.live;

public final class PlaceholderFragment {
}
