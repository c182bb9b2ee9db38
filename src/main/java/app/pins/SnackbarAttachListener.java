package app.pins;

import android.view.View;

import io.github.yavski.fabspeeddial.FabSpeedDial;

/**
 * Keeps the FAB out of the way of the "N deleted" snackbar: hidden while the snackbar is shown,
 * back when it goes, unless a selection has started meanwhile.
 */
public final class SnackbarAttachListener implements View.OnAttachStateChangeListener {
    final SavedPinsFragment owner;

    public SnackbarAttachListener(SavedPinsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        ((FabSpeedDial) SavedPinsFragment.getBinding(owner).footer).hide();
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        if (SavedPinsFragment.getBinding(owner) != null
                && !Boolean.TRUE.equals(SavedPinsFragment.getViewModelOf(owner).getSelectionMode().getValue())) {
            ((FabSpeedDial) SavedPinsFragment.getBinding(owner).footer).show();
        }
    }
}
