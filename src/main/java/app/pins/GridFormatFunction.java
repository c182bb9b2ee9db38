package app.pins;

import kotlin.jvm.functions.Function2;
import trid.world.live.MainViewModel;

/**
 * Method reference to MainViewModel.formatAsGrids on the bound view model. Only the two
 * coordinates are passed.
 */
final class GridFormatFunction extends dIEoMhcpmucEJoOekHHHzpTFwU.vSQdJZpLLMNwgQpT_2 implements Function2 {
    GridFormatFunction(Object obj) {
        super(2, obj, MainViewModel.class, "formatAsGrids", "formatAsGrids(DDLtrid/world/live/enums/CoordinateSystem;)Ljava/lang/String;", 0);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        double doubleValue = ((Number) obj).doubleValue();
        double doubleValue2 = ((Number) obj2).doubleValue();
        // Mask 4 leaves the third argument, the coordinate system, at its default.
        return MainViewModel.formatPosition$default((MainViewModel) this.SwRGFyUSgKNsXcLRrIGaf, doubleValue, doubleValue2, null, 4);
    }
}
