/*
 * Declares an empty final class with no members or behavior.
 */
package trid.world.live;

public final class LiveHelper {}
