/*
 * Wraps a RouteMapController as a no-argument Kotlin function that resets its zoom step when
 * invoked.
 */
package app.livemap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

// Bound reference to RouteMapController's resetZoomStack().
final class ResetZoomAction extends FunctionReferenceImpl implements Function0 {
    ResetZoomAction(Object obj) {
        // Arity 0, the bound receiver, and the name and JVM signature that describe the reference.
        super(0, obj, RouteMapController.class, "resetZoomStack", "resetZoomStack()V", 0);
    }

    public final void resetZoom() {
        RouteMapController.resetZoomStep((RouteMapController) this.receiver);
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        resetZoom();
        return Unit.INSTANCE;
    }
}
