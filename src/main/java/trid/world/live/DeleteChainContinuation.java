package trid.world.live;

@MrUCaZuTLRnVeehWD.SwRGFyUSgKNsXcLRrIGaf_2(c = "trid.world.live.MainViewModel$deleteChain$1", f = "MainViewModel.kt", l = {}, m = "invokeSuspend")
final class DeleteChainContinuation extends MrUCaZuTLRnVeehWD.NhunvRBEEfIsOphzbnucgEjaIKMBF_2
        implements lZuYXAeAYUhHpmEam.IfTMpziYRsMvdTwlWaDSrRqM_2 {
    final MainViewModel viewModel;
    final long chainId;

    DeleteChainContinuation(MainViewModel viewModel, long chainId, pPVeGCQewuSXr.luAltunkuO_2 completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.chainId = chainId;
    }

    @Override
    public Object luAltunkuO(Object scope, Object continuation) {
        pPVeGCQewuSXr.luAltunkuO_2 completion = (pPVeGCQewuSXr.luAltunkuO_2) continuation;
        MainViewModel model;
        long chainId;
        // The body runs inline here; the new instance is not used.
        new DeleteChainContinuation(model = viewModel, chainId = this.chainId, completion);
        xgPpaTsupeIfYdFhCTZC.dcUetLzjVxhgmUee_2 unit = xgPpaTsupeIfYdFhCTZC.dcUetLzjVxhgmUee_2.vSQdJZpLLMNwgQpT;
        SwRGFyUSgKNsXcLRrIGaf.NhunvRBEEfIsOphzbnucgEjaIKMBF_2.FLgBBmJFiJcmORdWaEDzaEzzyWBJX(unit);
        // This repeats the work of FLgBBmJFiJcmORdWaEDzaEzzyWBJX, so a change to the delete must
        // be made in both places.
        MainViewModel.repositoryOf(model).deleteChain(chainId);
        return unit;
    }

    @Override
    public final Object FLgBBmJFiJcmORdWaEDzaEzzyWBJX(Object result) {
        SwRGFyUSgKNsXcLRrIGaf.NhunvRBEEfIsOphzbnucgEjaIKMBF_2.FLgBBmJFiJcmORdWaEDzaEzzyWBJX(result);
        // Deletes the captured chain id once for each run. The result check comes first, so the
        // delete is skipped if it fails.
        MainViewModel.repositoryOf(viewModel).deleteChain(chainId);
        return xgPpaTsupeIfYdFhCTZC.dcUetLzjVxhgmUee_2.vSQdJZpLLMNwgQpT;
    }

    @Override
    public final pPVeGCQewuSXr.luAltunkuO_2 vSQdJZpLLMNwgQpT(Object value, pPVeGCQewuSXr.luAltunkuO_2 completion) {
        return new DeleteChainContinuation(viewModel, chainId, completion);
    }
}
