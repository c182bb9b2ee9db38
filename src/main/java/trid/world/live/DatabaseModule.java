package trid.world.live;

/**
 * Has no members; it exists only as a type.
 */
public final class DatabaseModule {
}
