package app.ruler;

import androidx.lifecycle.Observer;

/**
 * Observes the angle unit: the measurements' bearings are shown again in the new unit.
 */
public final class ChainsGuideObserver implements Observer {
    private final RulerBindings rulerAdapter;

    public ChainsGuideObserver(RulerBindings rulerAdapter, RulerFragment fragment) {
        this.rulerAdapter = rulerAdapter;
    }

    @Override
    public void onChanged(Object value) {
        rulerAdapter.notifyDataSetChanged();
    }
}
