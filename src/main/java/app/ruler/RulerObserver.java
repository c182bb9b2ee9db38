/*
 * LiveData observer that feeds a single RulerListAdapter, with the int passed at construction
 * choosing its role. Kind 0 passes each coordinate system to setCoordinateSystem. Any other kind
 * submits each list to submitList, so the adapter diffs it against the current list.
 */
package app.ruler;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ListAdapter;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import trid.world.live.enums.CoordinateSystem;

public final class RulerObserver implements Observer {
    /**
     * Set once at construction; RulerFragment creates one observer of kind 0 and one of kind 1.
     */
    public final int observerKind;
    public final RulerListAdapter rulerAdapter;

    public RulerObserver(RulerListAdapter rulerBindings, int i) {
        this.observerKind = i;
        this.rulerAdapter = rulerBindings;
    }

    // Kind 0 observes the coordinate system, any other kind the ruler items.
    @Override
    public final void onChanged(Object obj) {
        switch (this.observerKind) {
            case 0: {
                RulerListAdapter adapter = this.rulerAdapter;
                CoordinateSystem coordinateSystem = (CoordinateSystem) obj;
                Intrinsics.checkNotNullParameter(adapter, "$rulerAdapter");
                // A null coordinate system fails this check before the adapter is changed.
                Intrinsics.checkNotNullExpressionValue(coordinateSystem, "it");
                adapter.setCoordinateSystem(coordinateSystem);
                return;
            }
            default:
                ListAdapter rulerAdapter = this.rulerAdapter;
                // The value must be a List, or the cast throws before the adapter is
                // touched.
                List items = (List) obj;
                Intrinsics.checkNotNullParameter(rulerAdapter, "$rulerAdapter");
                // ListAdapter computes the differences from its previous list and applies only the
                // changed rows.
                rulerAdapter.submitList(items);
                return;
        }
    }
}
