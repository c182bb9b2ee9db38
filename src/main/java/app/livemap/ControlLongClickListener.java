package app.livemap;

import android.view.View;

// Long click on a map page control; kind picks the LiveMapFragment handler.
final class ControlLongClickListener implements View.OnLongClickListener {
    private final LiveMapFragment fragment;
    private final int kind;

    ControlLongClickListener(LiveMapFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View view) {
        switch (kind) {
            case 0:
                return LiveMapFragment.onNewCheckpointLongClick(fragment, view);
            case 1:
                // undo held down clears the whole polyline
                return LiveMapFragment.onUndoLongClick(fragment, view);
            default:
                // location button held down: follow the position, turning with the heading
                return LiveMapFragment.onLocationButtonLongClick(fragment, view);
        }
    }
}
