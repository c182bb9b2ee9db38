package app.gauge;

import android.view.View;

import app.pins.SavedPinsFragment;

/**
 * The Undo action of the "N deleted" snackbar: restores what was deleted.
 */
public final class UndoClickListener implements View.OnClickListener {
    final SavedPinsFragment owner;

    public UndoClickListener(SavedPinsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        SavedPinsFragment.onUndoDeleteClick(owner, view);
    }
}
