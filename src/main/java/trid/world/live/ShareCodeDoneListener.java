/*
 * Click listener for the share-code dialog's done button. It keeps the code field, its dialog and
 * the owning fragment, and on a click passes all three, with the clicked view, to
 * SavedPinsFragment's static onShareCodeSubmit.
 */
package trid.world.live;

import android.app.AlertDialog;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

import app.pins.SavedPinsFragment;

/**
 * Done button of the share-code dialog: imports the code in the field.
 */
public final class ShareCodeDoneListener implements View.OnClickListener {
    final TextInputEditText editText;
    final AlertDialog dialog;
    final SavedPinsFragment owner;

    public ShareCodeDoneListener(TextInputEditText editText, AlertDialog dialog, SavedPinsFragment owner) {
        this.editText = editText;
        this.dialog = dialog;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        SavedPinsFragment.onShareCodeSubmit(editText, dialog, owner, view);
    }
}
