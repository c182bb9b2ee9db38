/*
 * Wraps the bound MainViewModel's formatAngle as a two-argument Kotlin function: invoke unboxes a
 * Number to float and a Boolean to boolean, then forwards both.
 */
package app.ruler;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import trid.world.live.MainViewModel;

final class BearingFormatter extends FunctionReferenceImpl implements Function2 {
    BearingFormatter(Object receiver) {
        super(2, receiver, MainViewModel.class, "formatAsAngle", "formatAsAngle(FZ)Ljava/lang/String;", 0);
    }

    @Override
    public final Object invoke(Object value, Object obj) {
        // Either cast throws if the caller passes arguments of other types.
        return ((MainViewModel) this.receiver).formatAngle(((Number) value).floatValue(), ((Boolean) obj).booleanValue());
    }
}
