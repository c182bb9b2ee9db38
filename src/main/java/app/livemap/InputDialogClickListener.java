/*
 * Binds a dialog's text field, its input layout and the dialog itself to one of three handlers,
 * chosen by which constructor ran. onClick passes the stored field, layout, target and dialog,
 * plus the clicked view, to the static handler that matches kind.
 */
package app.livemap;

import android.app.AlertDialog;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.routedialogs.RenameDialog;
import app.routedialogs.SaveDialog;

// Forwards a dialog button click to a handler on the target; kind selects which handler.
public final class InputDialogClickListener implements View.OnClickListener {
    public final TextInputEditText editText;
    public final TextInputLayout inputLayout;
    public final AlertDialog dialog;
    public final int kind;
    /**
     * The runtime type of target always matches kind: LiveMapFragment for 0, RenameDialog for 1
     * and SaveDialog for 2.
     */
    public final Object target;

    // kind 0: LiveMapFragment.handleInputDialog
    public InputDialogClickListener(TextInputEditText textInputEditText, TextInputLayout textInputLayout, LiveMapFragment liveMapFragment, AlertDialog alertDialog) {
        this.kind = 0;
        editText = textInputEditText;
        inputLayout = textInputLayout;
        target = liveMapFragment;
        dialog = alertDialog;
    }

    // kind 1: RenameDialog.handleRename
    public InputDialogClickListener(TextInputEditText textInputEditText, TextInputLayout textInputLayout, RenameDialog renameDialog, AlertDialog alertDialog) {
        this.kind = 1;
        editText = textInputEditText;
        inputLayout = textInputLayout;
        target = renameDialog;
        dialog = alertDialog;
    }

    // kind 2: SaveDialog.handleSave
    public InputDialogClickListener(TextInputEditText textInputEditText, TextInputLayout textInputLayout, SaveDialog saveDialog, AlertDialog alertDialog) {
        this.kind = 2;
        editText = textInputEditText;
        inputLayout = textInputLayout;
        target = saveDialog;
        dialog = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kind 2 is handled by default; each cast holds because every constructor pairs its kind
        // with its own target type.
        switch (kind) {
            case 0:
                LiveMapFragment.handleInputDialog(editText, inputLayout, (LiveMapFragment) target, dialog, view);
                return;
            case 1:
                RenameDialog.handleRename(editText, inputLayout, (RenameDialog) target, dialog, view);
                return;
            default:
                SaveDialog.handleSave(editText, inputLayout, (SaveDialog) target, dialog, view);
                return;
        }
    }
}
