package trid.world.live;

@coroutines.SuspendMetadata(c = "trid.world.live.MainViewModel$addChain$1", f = "MainViewModel.kt", l = {}, m = "invokeSuspend")
final class AddChainContinuation extends coroutines.SuspendLambda implements ServiceLookup.TwoArgFunction {
    final MainViewModel model;
    final data.RouteInfo chain;

    @Override
    public final continuations.Continuation create(Object value, continuations.Continuation completion) {
        return new AddChainContinuation(model, chain, completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        scopes.JobScope jobScope = (scopes.JobScope) scope;
        // Each call builds a fresh continuation through create and runs its body; the scope is
        // only cast.
        return ((AddChainContinuation) create(jobScope, (continuations.Continuation) completion)).invokeSuspend(units.Unit.INSTANCE);
    }

    AddChainContinuation(MainViewModel model, data.RouteInfo chain, continuations.Continuation completion) {
        super(2, completion);
        this.model = model;
        this.chain = chain;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failed resume result before the model is touched.
        app.geo.ResultChecks.throwOnFailure(result);
        // Finds every pin belonging to the chain and hands them to firstPin.
        MainViewModel.firstPin(model, MainViewModel.allPins(model).findPins(chain));
        return units.Unit.INSTANCE;
    }
}
