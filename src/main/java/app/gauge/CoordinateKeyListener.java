package app.gauge;

import android.view.KeyEvent;
import android.view.View;

// Key presses in the go-to field clear the invalid-coordinate message.
final class CoordinateKeyListener implements View.OnKeyListener {
    private final CoordinateInputDialog dialog;

    CoordinateKeyListener(CoordinateInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        return CoordinateInputDialog.onKeyPressed(dialog, view, keyCode, event);
    }
}
