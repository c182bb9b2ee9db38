/*
 * Forwards a paste-button click, with the clicked view, to SavedPinsFragment's static share-code
 * handler, along with the fragment and the text field this listener was built for.
 */
package app.clipboard;

import android.view.View;

import app.pins.SavedPinsFragment;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Paste button of the share-code dialog.
 */
public final class PasteClickListener implements View.OnClickListener {
    final SavedPinsFragment owner;
    final TextInputEditText editText;

    public PasteClickListener(SavedPinsFragment owner, TextInputEditText editText) {
        this.owner = owner;
        this.editText = editText;
    }

    @Override
    public void onClick(View view) {
        SavedPinsFragment.onShareCodeClick(owner, editText, view);
    }
}
