/*
 * A two-argument function bound to a MainViewModel receiver. invoke unboxes both numbers to
 * doubles and returns the string from MainViewModel.formatPosition.
 */
package app.ruler;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import trid.world.live.MainViewModel;

final class FormatAsGridsFunction extends FunctionReferenceImpl implements Function2 {
    FormatAsGridsFunction(Object obj) {
        // Passes arity 2, the bound receiver, the owner class, and then the referenced name and
        // its JVM signature.
        super(2, obj, MainViewModel.class, "formatAsGrids", "formatAsGrids(DDLtrid/world/live/enums/CoordinateSystem;)Ljava/lang/String;", 0);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        double first = ((Number) p1).doubleValue();
        double second = ((Number) p2).doubleValue();
        MainViewModel model = (MainViewModel) this.receiver;
        return MainViewModel.formatPosition(model, first, second, null, 4);
    }
}
