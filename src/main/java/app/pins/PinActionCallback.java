package app.pins;

import geo.Pin;
import geo.RouteInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Click and long-click callbacks of the saved list, handed to PinAdapter. kind 1 and 2 are a pin's
 * click and long click, 3 and 4 a chain's; long clicks return whether they consumed the click.
 */
public final class PinActionCallback implements Function1 {
    final SavedPinsFragment owner;
    public final int kind;

    public PinActionCallback(SavedPinsFragment owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object item) {
        switch (kind) {
            case 1:
                SavedPinsFragment.onPinClick(owner, (Pin) item);
                return Unit.INSTANCE;
            case 2:
                return SavedPinsFragment.onPinLongClick(owner, (Pin) item);
            case 3:
                SavedPinsFragment.onRouteClick(owner, (RouteInfo) item);
                return Unit.INSTANCE;
            default:
                return SavedPinsFragment.onRouteLongClick(owner, (RouteInfo) item);
        }
    }
}
