/*
 * Holds the save callback. On the dialog's confirm click it passes the trimmed field text to that
 * callback and then dismisses the dialog.
 */
package app.routedialogs;

import android.app.AlertDialog;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kotlin.jvm.functions.Function1;

// A name dialog's confirm step: hands the trimmed name on and closes the dialog.
public final class SaveDialog {
    private final Function1 onSave;

    public SaveDialog(Function1 onSave) {
        this.onSave = onSave;
    }

    public static void handleSave(TextInputEditText editText, TextInputLayout inputLayout, SaveDialog target,
            AlertDialog dialog, View view) {
        CharSequence text = editText.getText();
        // Null text is passed as "", and a name made only of spaces also ends up empty. The dialog
        // closes in either case.
        target.onSave.invoke(text == null ? "" : text.toString().trim());
        dialog.dismiss();
    }
}
