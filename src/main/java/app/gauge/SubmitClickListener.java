/*
 * Passes a Go click, with the clicked view, to CoordinateInputDialog's static submit handler for
 * the dialog it was built with.
 */
package app.gauge;

import android.view.View;

// The go-to dialog's Go button.
final class SubmitClickListener implements View.OnClickListener {
    private final CoordinateInputDialog dialog;

    SubmitClickListener(CoordinateInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        CoordinateInputDialog.onSubmitClick(dialog, view);
    }
}
