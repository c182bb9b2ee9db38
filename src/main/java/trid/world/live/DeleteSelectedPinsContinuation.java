package trid.world.live;

import java.util.List;

@MrUCaZuTLRnVeehWD.SwRGFyUSgKNsXcLRrIGaf_2(c = "trid.world.live.MainViewModel$onDeleteSelectedPins$1", f = "MainViewModel.kt", l = {}, m = "invokeSuspend")
final class DeleteSelectedPinsContinuation extends MrUCaZuTLRnVeehWD.NhunvRBEEfIsOphzbnucgEjaIKMBF_2
        implements lZuYXAeAYUhHpmEam.IfTMpziYRsMvdTwlWaDSrRqM_2 {
    // Both id lists are kept as given and are not copied here.
    final List chainIds;
    final List pinIds;
    final MainViewModel viewModel;

    DeleteSelectedPinsContinuation(List chainIds, List pinIds, MainViewModel viewModel,
            pPVeGCQewuSXr.luAltunkuO_2 completion) {
        super(2, completion);
        this.chainIds = chainIds;
        this.pinIds = pinIds;
        this.viewModel = viewModel;
    }

    @Override
    public Object luAltunkuO(Object scope, Object continuation) {
        pPVeGCQewuSXr.luAltunkuO_2 completion = (pPVeGCQewuSXr.luAltunkuO_2) continuation;
        DeleteSelectedPinsContinuation copy = new DeleteSelectedPinsContinuation(chainIds, pinIds, viewModel,
                completion);
        xgPpaTsupeIfYdFhCTZC.dcUetLzjVxhgmUee_2 unit = xgPpaTsupeIfYdFhCTZC.dcUetLzjVxhgmUee_2.vSQdJZpLLMNwgQpT;
        copy.FLgBBmJFiJcmORdWaEDzaEzzyWBJX(unit);
        return unit;
    }

    @Override
    public final Object FLgBBmJFiJcmORdWaEDzaEzzyWBJX(Object result) {
        SwRGFyUSgKNsXcLRrIGaf.NhunvRBEEfIsOphzbnucgEjaIKMBF_2.FLgBBmJFiJcmORdWaEDzaEzzyWBJX(result);
        MainViewModel model = this.viewModel;
        // Chains are removed before pins. Each element is unboxed with longValue, so any Number
        // works. A null element throws, and empty lists do nothing.
        for (Number number : (Iterable<Number>) chainIds) {
            MainViewModel.removeChain(model, number.longValue());
        }
        MainViewModel model1 = this.viewModel;
        for (Number number : (Iterable<Number>) pinIds) {
            MainViewModel.removePin(model1, number.longValue());
        }
        return xgPpaTsupeIfYdFhCTZC.dcUetLzjVxhgmUee_2.vSQdJZpLLMNwgQpT;
    }

    @Override
    public final pPVeGCQewuSXr.luAltunkuO_2 vSQdJZpLLMNwgQpT(Object value, pPVeGCQewuSXr.luAltunkuO_2 completion) {
        return new DeleteSelectedPinsContinuation(chainIds, pinIds, viewModel, completion);
    }
}
