/*
 * A coroutine body that deletes a batch of chains and then a batch of pins, by id, through the
 * view model. invoke builds a copy bound to the given completion and runs that copy's
 * invokeSuspend at once with Unit. create makes the same copy without running it. Both id lists
 * and the view model are captured at construction and only read.
 */
package trid.world.live;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import java.util.List;

@DebugMetadata(c = "trid.world.live.MainViewModel$onDeleteSelectedPins$1", f = "MainViewModel.kt", l = {}, m = "invokeSuspend")
final class DeleteSelectedPinsContinuation extends SuspendLambda
        implements Function2<Object, Object, Object> {
    final List chainIds;
    final List pinIds;
    final MainViewModel viewModel;

    DeleteSelectedPinsContinuation(List chainIds, List pinIds, MainViewModel viewModel,
            Continuation completion) {
        super(2, completion);
        this.chainIds = chainIds;
        this.pinIds = pinIds;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        Continuation completion = (Continuation) continuation;
        DeleteSelectedPinsContinuation copy = new DeleteSelectedPinsContinuation(chainIds, pinIds, viewModel,
                completion);
        Unit unit = Unit.INSTANCE;
        // Unit is not a failure, so throwOnFailure in the copy lets both loops run.
        copy.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Chains go before pins; an empty list skips its loop, and any element that is not a
        // Number throws ClassCastException.
        for (Number number : (Iterable<Number>) chainIds) {
            MainViewModel.deleteChainById(this.viewModel, number.longValue());
        }
        for (Number number : (Iterable<Number>) pinIds) {
            MainViewModel.deletePinById(this.viewModel, number.longValue());
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new DeleteSelectedPinsContinuation(chainIds, pinIds, viewModel, completion);
    }
}
