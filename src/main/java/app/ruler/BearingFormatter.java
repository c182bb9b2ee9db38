package app.ruler;

import app.functions.TwoArgFunction;
import app.runtime.FunctionReference;
import trid.world.live.MainViewModel;

/**
 * Exposes formatAsAngle of the given view model as a two-argument function; the first argument
 * must be a Number, the second a Boolean.
 */
final class BearingFormatter extends FunctionReference implements TwoArgFunction {
    BearingFormatter(Object receiver) {
        super(2, receiver, MainViewModel.class, "formatAsAngle", "formatAsAngle(FZ)Ljava/lang/String;", 0);
    }

    @Override
    public final Object invoke(Object value, Object obj) {
        return ((MainViewModel) this.receiver).formatAsAngle(((Number) value).floatValue(), ((Boolean) obj).booleanValue());
    }
}
