package trid.world.live;

/**
 * The manifest's application; LiveApplication builds its component.
 */
public final class RecceApp extends LiveApplication {
}
