package settings;

import trid.world.live.R;

/**
 * Unit angles (bearings, azimuth, pitch, roll) are shown in. The index is what the settings
 * store, and it equals the ordinal.
 */
public enum AngleUnit {
    DEGREE(0, R.string.degrees),
    MIL(1, R.string.mils);

    public static final Companion Companion = new Companion();

    private final int index;
    private final int labelRes;

    AngleUnit(int index, int labelRes) {
        this.index = index;
        this.labelRes = labelRes;
    }

    public final int getIndex() {
        return index;
    }

    public final int getLabelRes() {
        return labelRes;
    }

    public static final class Companion {
        private Companion() {
        }

        public final AngleUnit fromIndex(int index) {
            for (AngleUnit unit : values()) {
                if (unit.index == index) {
                    return unit;
                }
            }
            throw new IllegalArgumentException("Invalid AngleUnit index: " + index);
        }
    }
}
