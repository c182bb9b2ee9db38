/*
 * Forwards each observed value to one static handler on SavedPinsFragment, picked by the kind
 * fixed at construction, so one class serves six different observations of one fragment. The value
 * is cast to the type that handler expects.
 */
package app.pins;

import androidx.lifecycle.Observer;

import java.util.List;

import kotlin.Pair;
import trid.world.live.enums.CoordinateSystem;

public final class ChangeObserver implements Observer {
    public final int kind;
    public final SavedPinsFragment owner;

    // kind selects which fragment handler receives the value
    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // A value of the wrong type for its kind throws ClassCastException at the cast; kind 3
        // discards the value, and every kind other than 0 to 4 lands in the selection-mode branch.
        switch (kind) {
            case 0:
                SavedPinsFragment.onChainsChanged(owner, (List) obj);
                return;
            case 1:
                SavedPinsFragment.onPinsChanged(owner, (List) obj);
                return;
            case 2:
                SavedPinsFragment.onCoordinateSystemChanged(owner, (CoordinateSystem) obj);
                return;
            case 3:
                SavedPinsFragment.submitPins(owner, null, null, 3);
                return;
            case 4:
                SavedPinsFragment.showDeletedPinsSnackbar(owner, (Pair) obj);
                return;
            default:
                SavedPinsFragment.onSelectionModeChanged(owner, (Boolean) obj);
                return;
        }
    }

    public ChangeObserver(SavedPinsFragment savedPinsFragment, int i) {
        this.kind = i;
        this.owner = savedPinsFragment;
    }
}
