/*
 * Holds the rename callback. On the dialog's confirm click it passes the field's text, with
 * surrounding spaces trimmed, to that callback and then dismisses the dialog.
 */
package app.routedialogs;

import android.app.AlertDialog;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kotlin.jvm.functions.Function1;

// A name dialog's confirm step: hands the trimmed name on and closes the dialog.
public final class RenameDialog {
    private final Function1 onRename;

    public RenameDialog(Function1 onRename) {
        this.onRename = onRename;
    }

    public static void handleRename(TextInputEditText editText, TextInputLayout inputLayout, RenameDialog target,
            AlertDialog dialog, View view) {
        CharSequence text = editText.getText();
        // A null text becomes the empty string, so the callback always gets a non-null name,
        // though it may be empty.
        target.onRename.invoke(text == null ? "" : text.toString().trim());
        dialog.dismiss();
    }
}
