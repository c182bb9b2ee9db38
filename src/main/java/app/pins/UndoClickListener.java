package app.pins;

import android.view.View;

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
        SavedPinsFragment.onImportClick(owner, view);
    }
}
