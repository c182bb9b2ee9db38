package settings;

import java.util.HashMap;
import java.util.Map;

/**
 * Order of the saved list. The index is what the settings store.
 */
public enum SortBy {
    NAME(0),
    TIME(1),
    GROUP(2);

    private static final Map<Integer, SortBy> INDEX_MAP = new HashMap<>();

    static {
        for (SortBy sortBy : values()) {
            INDEX_MAP.put(sortBy.index, sortBy);
        }
    }

    private final int index;

    SortBy(int index) {
        this.index = index;
    }

    public final int getIndex() {
        return index;
    }

    /** Every SortBy keyed by its index. */
    public static Map<Integer, SortBy> getIndexMap() {
        return INDEX_MAP;
    }
}
