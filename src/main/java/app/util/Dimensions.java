package app.util;

/**
 * Fixed sizes of the saved page.
 */
public final class Dimensions {
    /** Space between the cards of the saved grid, in dp. */
    public static final int GRID_SPACING = 8;

    private Dimensions() {
    }
}
