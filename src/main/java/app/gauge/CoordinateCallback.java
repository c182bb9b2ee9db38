/*
 * Single-method callback that hands a ChainInfoDialogFragment value to whoever implements it.
 */
package app.gauge;

public interface CoordinateCallback {
    void onResult(ChainInfoDialogFragment value);
}
