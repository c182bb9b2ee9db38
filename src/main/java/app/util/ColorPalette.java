package app.util;

import trid.world.live.R;

/**
 * The colours a pin or chain can take. A pin or chain stores the index into this palette.
 */
public final class ColorPalette {
    private static final Integer[] COLORS = {
            R.color.pin_red, R.color.pin_orange, R.color.pin_yellow, R.color.pin_green,
            R.color.pin_teal, R.color.pin_blue, R.color.pin_purple, R.color.pin_black};

    private ColorPalette() {
    }

    /** The colour resource ids, in index order; the names are in R.array.pin_color_names. */
    public static Integer[] getColors() {
        return COLORS;
    }
}
