package trid.world.live;

import data.Pin;

@MrUCaZuTLRnVeehWD.SwRGFyUSgKNsXcLRrIGaf_2(c = "trid.world.live.MainViewModel$updatePin$1", f = "MainViewModel.kt", l = {}, m = "invokeSuspend")
final class UpdatePinContinuation extends MrUCaZuTLRnVeehWD.NhunvRBEEfIsOphzbnucgEjaIKMBF_2
        implements lZuYXAeAYUhHpmEam.IfTMpziYRsMvdTwlWaDSrRqM_2 {
    final MainViewModel viewModel;
    final Pin pin;

    UpdatePinContinuation(MainViewModel viewModel, Pin pin, pPVeGCQewuSXr.luAltunkuO_2 completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.pin = pin;
    }

    @Override
    public Object luAltunkuO(Object scope, Object continuation) {
        pPVeGCQewuSXr.luAltunkuO_2 completion = (pPVeGCQewuSXr.luAltunkuO_2) continuation;
        MainViewModel model;
        Pin pin;
        // The body runs inline here; the new instance is not used.
        new UpdatePinContinuation(model = viewModel, pin = this.pin, completion);
        xgPpaTsupeIfYdFhCTZC.dcUetLzjVxhgmUee_2 unit = xgPpaTsupeIfYdFhCTZC.dcUetLzjVxhgmUee_2.vSQdJZpLLMNwgQpT;
        SwRGFyUSgKNsXcLRrIGaf.NhunvRBEEfIsOphzbnucgEjaIKMBF_2.FLgBBmJFiJcmORdWaEDzaEzzyWBJX(unit);
        // This repeats the work of FLgBBmJFiJcmORdWaEDzaEzzyWBJX, so a change to the update must
        // be made in both places.
        MainViewModel.repositoryOf(model).updatePin(pin);
        return unit;
    }

    @Override
    public final Object FLgBBmJFiJcmORdWaEDzaEzzyWBJX(Object result) {
        SwRGFyUSgKNsXcLRrIGaf.NhunvRBEEfIsOphzbnucgEjaIKMBF_2.FLgBBmJFiJcmORdWaEDzaEzzyWBJX(result);
        // Saves the pin captured at construction. Changes made to it afterwards are whatever the
        // object holds when this runs.
        MainViewModel.repositoryOf(viewModel).updatePin(pin);
        return xgPpaTsupeIfYdFhCTZC.dcUetLzjVxhgmUee_2.vSQdJZpLLMNwgQpT;
    }

    @Override
    public final pPVeGCQewuSXr.luAltunkuO_2 vSQdJZpLLMNwgQpT(Object value, pPVeGCQewuSXr.luAltunkuO_2 completion) {
        // The value argument is ignored. Each new instance updates the same pin object.
        return new UpdatePinContinuation(viewModel, pin, completion);
    }
}
