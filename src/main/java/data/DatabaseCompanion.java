package data;

/**
 * RecceDatabase's companion: the object the single database instance is built under (its lock).
 */
public final class DatabaseCompanion {
    public DatabaseCompanion() {
    }
}
