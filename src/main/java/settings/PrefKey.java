package settings;

/**
 * Keys of the values kept in the default SharedPreferences.
 */
public enum PrefKey {
    THEME_PREF("theme_pref"),
    COORDINATE_SYSTEM("coordinate_system"),
    ANGLE_UNIT("angle_unit"),
    SORT_BY("sort_by"),
    SORT_ASCENDING("sort_ascending"),
    MAP_TYPE("map_type"),
    CHAINS_GUIDE_SHOWN("chains_guide_shown");

    private final String key;

    PrefKey(String key) {
        this.key = key;
    }

    public final String getKey() {
        return key;
    }
}
