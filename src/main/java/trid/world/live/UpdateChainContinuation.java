/*
 * A coroutine body that writes one RouteInfo chain to the view model's database through
 * updateChain and completes with Unit. invoke runs the update directly, invokeSuspend runs it when
 * the coroutine resumes, and create makes a copy bound to a new completion. The view model and
 * chain are fixed at construction and read by all three.
 */
package trid.world.live;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import geo.RouteInfo;

@DebugMetadata(c = "trid.world.live.MainViewModel$updateChain$1", f = "MainViewModel.kt", l = {}, m = "invokeSuspend")
final class UpdateChainContinuation extends SuspendLambda
        implements Function2<Object, Object, Object> {
    final MainViewModel viewModel;
    final RouteInfo chain;

    UpdateChainContinuation(MainViewModel viewModel, RouteInfo chain, Continuation completion) {
        // The arity of two matches the Function2 call that passes a scope and a continuation.
        super(2, completion);
        this.viewModel = viewModel;
        this.chain = chain;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        Continuation completion = (Continuation) continuation;
        MainViewModel model;
        RouteInfo chain;
        // The body runs inline here; the new instance is not used.
        new UpdateChainContinuation(model = viewModel, chain = this.chain, completion);
        Unit unit = Unit.INSTANCE;
        // Unit is not a failure result, so this check returns normally.
        ResultKt.throwOnFailure(unit);
        // This repeats the work of invokeSuspend, so a change to the update must
        // be made in both places.
        MainViewModel.getDatabase(model).updateChain(chain);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown here, and the update is then skipped.
        ResultKt.throwOnFailure(result);
        MainViewModel.getDatabase(viewModel).updateChain(chain);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Both captured values are copied, so the new instance writes the same chain.
        return new UpdateChainContinuation(viewModel, chain, completion);
    }
}
