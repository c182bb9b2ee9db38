package trid.world.live.enums;

import java.util.ArrayList;
import java.util.List;

import trid.world.live.R;

/**
 * The grid systems a position can be shown and typed in. The index is what the settings store,
 * and it equals the ordinal.
 */
public enum CoordinateSystem {
    UTM(0, R.string.utm),
    MGRS(1, R.string.mgrs),
    WGS84(2, R.string.wgs_84),
    KERTAU(3, R.string.kertau),
    BNG(4, R.string.bng),
    QTH(5, R.string.qth);

    public static final Companion Companion = new Companion();

    private final int index;
    private final int labelRes;

    CoordinateSystem(int index, int labelRes) {
        this.index = index;
        this.labelRes = labelRes;
    }

    public final int getIndex() {
        return index;
    }

    /** String resource of the system's display name. */
    public final int getLabelRes() {
        return labelRes;
    }

    /** Display-name string resources, indexed by getIndex(). */
    public static List<Integer> getLabelResources() {
        ArrayList<Integer> names = new ArrayList<>();
        for (CoordinateSystem system : values()) {
            names.add(system.labelRes);
        }
        return names;
    }

    public static final class Companion {
        private Companion() {
        }

        public final CoordinateSystem fromIndex(int index) {
            for (CoordinateSystem system : values()) {
                if (system.index == index) {
                    return system;
                }
            }
            throw new IllegalArgumentException("Invalid CoordinateSystem index: " + index);
        }
    }
}
