package trid.world.live;

import data.RouteInfo;

@MrUCaZuTLRnVeehWD.SwRGFyUSgKNsXcLRrIGaf_2(c = "trid.world.live.MainViewModel$updateChain$1", f = "MainViewModel.kt", l = {}, m = "invokeSuspend")
final class UpdateChainContinuation extends MrUCaZuTLRnVeehWD.NhunvRBEEfIsOphzbnucgEjaIKMBF_2
        implements lZuYXAeAYUhHpmEam.IfTMpziYRsMvdTwlWaDSrRqM_2 {
    final MainViewModel viewModel;
    final RouteInfo chain;

    UpdateChainContinuation(MainViewModel viewModel, RouteInfo chain, pPVeGCQewuSXr.luAltunkuO_2 completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.chain = chain;
    }

    @Override
    public Object luAltunkuO(Object scope, Object continuation) {
        pPVeGCQewuSXr.luAltunkuO_2 completion = (pPVeGCQewuSXr.luAltunkuO_2) continuation;
        MainViewModel model;
        RouteInfo chain;
        // The body runs inline here; the new instance is not used.
        new UpdateChainContinuation(model = viewModel, chain = this.chain, completion);
        xgPpaTsupeIfYdFhCTZC.dcUetLzjVxhgmUee_2 unit = xgPpaTsupeIfYdFhCTZC.dcUetLzjVxhgmUee_2.vSQdJZpLLMNwgQpT;
        SwRGFyUSgKNsXcLRrIGaf.NhunvRBEEfIsOphzbnucgEjaIKMBF_2.FLgBBmJFiJcmORdWaEDzaEzzyWBJX(unit);
        // This repeats the work of FLgBBmJFiJcmORdWaEDzaEzzyWBJX, so a change to the update must
        // be made in both places.
        MainViewModel.repositoryOf(model).updateChain(chain);
        return unit;
    }

    @Override
    public final Object FLgBBmJFiJcmORdWaEDzaEzzyWBJX(Object result) {
        SwRGFyUSgKNsXcLRrIGaf.NhunvRBEEfIsOphzbnucgEjaIKMBF_2.FLgBBmJFiJcmORdWaEDzaEzzyWBJX(result);
        // Saves the chain captured at construction, using whatever the object holds when this
        // runs.
        MainViewModel.repositoryOf(viewModel).updateChain(chain);
        return xgPpaTsupeIfYdFhCTZC.dcUetLzjVxhgmUee_2.vSQdJZpLLMNwgQpT;
    }

    @Override
    public final pPVeGCQewuSXr.luAltunkuO_2 vSQdJZpLLMNwgQpT(Object value, pPVeGCQewuSXr.luAltunkuO_2 completion) {
        // The value argument is ignored. Each new instance updates the same chain object.
        return new UpdateChainContinuation(viewModel, chain, completion);
    }
}
