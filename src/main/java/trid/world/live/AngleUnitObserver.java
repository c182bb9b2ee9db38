package trid.world.live;

import androidx.lifecycle.Observer;

import app.ruler.RulerListAdapter;
import app.ruler.RulerFragment;

/**
 * The ruler page's observer of the angle unit (the chains guide flag is a plain preference with
 * nothing to observe): the measurements' bearings are shown again in the new unit.
 */
public final class AngleUnitObserver implements Observer {
    private final RulerListAdapter rulerAdapter;

    public AngleUnitObserver(RulerListAdapter rulerAdapter, RulerFragment fragment) {
        this.rulerAdapter = rulerAdapter;
    }

    @Override
    public void onChanged(Object value) {
        rulerAdapter.notifyDataSetChanged();
    }
}
