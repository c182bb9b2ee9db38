/*
 * Coroutine body that adds one route chain to the view model's database. create builds a fresh
 * instance bound to the same model and chain for a new completion. invoke builds one and runs it
 * at once. invokeSuspend checks the previous result and then does the insert in a single step,
 * with no suspension point, and returns Unit.
 */
package trid.world.live;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "trid.world.live.MainViewModel$addChain$1", f = "MainViewModel.kt", l = {}, m = "invokeSuspend")
final class AddChainContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    final MainViewModel model;
    final geo.RouteInfo chain;

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new AddChainContinuation(model, chain, completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        CoroutineScope jobScope = (CoroutineScope) scope;
        return ((AddChainContinuation) create(jobScope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    AddChainContinuation(MainViewModel model, geo.RouteInfo chain, Continuation completion) {
        // Arity 2 matches the scope and completion arguments that invoke receives.
        super(2, completion);
        this.model = model;
        this.chain = chain;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the incoming result holds a failure, so the insert runs only after a
        // successful resume.
        ResultKt.throwOnFailure(result);
        // Stores the chain in the model's database.
        MainViewModel.getDatabase(model).addChain(chain);
        return Unit.INSTANCE;
    }
}
