package app.ruler;

import androidx.lifecycle.wQfDvXoUkKkqomVau_2;
import androidx.recyclerview.widget.pZtwSbtFvtTmO_2;

import app.model.CoordinateSystem;
import app.model.RulerItems;
import app.runtime.ParamChecks;

/**
 * One observer class serves two sources, so the kind given at construction must match the source
 * it is registered on.
 */
public final class RulerObserver implements wQfDvXoUkKkqomVau_2 {
    public final int observerKind;
    public final RulerBindings rulerAdapter;

    public RulerObserver(RulerBindings rulerBindings, int i) {
        this.observerKind = i;
        this.rulerAdapter = rulerBindings;
    }

    // Kind 0 observes the coordinate system, any other kind the ruler items.
    @Override
    public final void vSQdJZpLLMNwgQpT(Object obj) {
        switch (this.observerKind) {
            case 0: {
                RulerBindings adapter = this.rulerAdapter;
                // The cast fails if this kind is registered on a source of another type; a null
                // value fails the check below.
                CoordinateSystem coordinateSystem = (CoordinateSystem) obj;
                int position = RulerFragment.DEFAULT_POSITION;
                ParamChecks.checkNotNullParameter(adapter, "$rulerAdapter");
                ParamChecks.checkNotNullExpressionValue(coordinateSystem, "it");
                adapter.setCoordinateSystem(coordinateSystem);
                return;
            }
            default:
                pZtwSbtFvtTmO_2 rulerAdapter = this.rulerAdapter;
                // The value must be a RulerItems, or the cast throws before the bindings are
                // touched.
                RulerItems items = (RulerItems) obj;
                int i = RulerFragment.DEFAULT_POSITION;
                ParamChecks.checkNotNullParameter(rulerAdapter, "$rulerAdapter");
                rulerAdapter.ZOWaJcdHiwnJsJQlBjtCXonM();
                return;
        }
    }
}
