/*
 * A coroutine body that deletes one chain, by id, from the view model's database and completes
 * with Unit. invoke runs the delete directly, invokeSuspend runs it when the coroutine resumes,
 * and create makes a copy bound to a new completion. The view model and id are fixed at
 * construction and read by all three.
 */
package trid.world.live;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "trid.world.live.MainViewModel$deleteChain$1", f = "MainViewModel.kt", l = {}, m = "invokeSuspend")
final class DeleteChainContinuation extends SuspendLambda
        implements Function2<Object, Object, Object> {
    final MainViewModel viewModel;
    final long chainId;

    DeleteChainContinuation(MainViewModel viewModel, long chainId, Continuation completion) {
        // The arity of two matches the Function2 call that passes a scope and a continuation.
        super(2, completion);
        this.viewModel = viewModel;
        this.chainId = chainId;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        Continuation completion = (Continuation) continuation;
        MainViewModel model;
        long chainId;
        // The body runs inline here; the new instance is not used.
        new DeleteChainContinuation(model = viewModel, chainId = this.chainId, completion);
        Unit unit = Unit.INSTANCE;
        // Unit is not a failure result, so this check returns normally.
        ResultKt.throwOnFailure(unit);
        // This repeats the work of invokeSuspend, so a change to the delete must
        // be made in both places.
        MainViewModel.getDatabase(model).deleteChain(chainId);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown here, and the delete is then skipped.
        ResultKt.throwOnFailure(result);
        MainViewModel.getDatabase(viewModel).deleteChain(chainId);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Both captured values are copied, so the new instance deletes the same chain.
        return new DeleteChainContinuation(viewModel, chainId, completion);
    }
}
