/*
 * A single object that acts as either a toolbar menu listener or a task success listener. Each
 * constructor fixes kind and target, and each callback casts target to the type that kind implies.
 */
package app.ruler;

import android.location.Location;
import android.view.MenuItem;

import app.location.LocationRecorder;
import app.pins.SavedPinsFragment;

import androidx.appcompat.widget.Toolbar;

import app.tasks.OnSuccessListener;

public final class ChoiceHolder implements Toolbar.OnMenuItemClickListener, OnSuccessListener {
    /**
     * 0 for a RulerFragment, 1 for a SavedPinsFragment, 2 for a LocationRecorder; only the
     * matching constructor sets it.
     */
    public final int kind;
    public final Object target;

    public ChoiceHolder(LocationRecorder recorder) {
        this.kind = 2;
        this.target = recorder;
    }

    public ChoiceHolder(SavedPinsFragment savedPinsFragment) {
        this.kind = 1;
        this.target = savedPinsFragment;
    }

    public ChoiceHolder(RulerFragment rulerFragment) {
        this.kind = 0;
        this.target = rulerFragment;
    }

    // Toolbar menu clicks of the ruler (kind 0) and the saved page (kind 1).
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (this.kind == 0) {
            return RulerFragment.onRulerMenuItemClick((RulerFragment) this.target, item);
        }
        // Any nonzero kind is handled as the saved-pins sort menu.
        return SavedPinsFragment.onSortMenuItemSelected((SavedPinsFragment) this.target, item);
    }

    // Success of the recorder's last-location task (kind 2); the result may be null.
    @Override
    public void onSuccess(Object result) {
        ((LocationRecorder) this.target).onLastLocation((Location) result);
    }
}
