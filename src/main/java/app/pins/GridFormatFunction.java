/*
 * Adapts a two-argument function call into a position-formatting call on the bound MainViewModel,
 * returning its string.
 */
package app.pins;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import trid.world.live.MainViewModel;

/**
 * Method reference to MainViewModel.formatLatLng on the bound view model. Only the two
 * coordinates are passed.
 */
final class GridFormatFunction extends FunctionReferenceImpl implements Function2 {
    GridFormatFunction(Object obj) {
        super(2, obj, MainViewModel.class, "formatLatLng", "formatLatLng(DDLtrid/world/live/enums/CoordinateSystem;)Ljava/lang/String;", 0);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both arguments must be Numbers, latitude then longitude; any Number type is widened to
        // double, and a non-Number throws ClassCastException.
        double latitude = ((Number) obj).doubleValue();
        double longitude = ((Number) obj2).doubleValue();
        return MainViewModel.formatPosition((MainViewModel) this.receiver, latitude, longitude, null, 4);
    }
}
