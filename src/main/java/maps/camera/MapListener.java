/*
 * Marker interface with no methods; implementers only gain the type.
 */
package maps.camera;

public interface MapListener {
}
