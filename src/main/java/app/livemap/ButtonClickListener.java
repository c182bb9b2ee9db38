package app.livemap;

import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.Button;

// Click on a polyline control button: kind 0 undoes the last point, 1 adds the centre.
final class ButtonClickListener implements View.OnClickListener {
    private final LiveMapFragment fragment;
    private final Button button;
    private final int kind;

    ButtonClickListener(LiveMapFragment fragment, Button button, int kind) {
        this.fragment = fragment;
        this.button = button;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            LiveMapFragment.onUndoClick(fragment, button, view);
            return;
        }
        // an unnamed point at the camera target (mask bit 0: default name)
        LiveMapFragment.addCheckpointWithName$default(fragment, null, 1);
        button.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
    }
}
