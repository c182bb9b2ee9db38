package app.livemap;

import android.view.KeyEvent;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

// Typing in a dialog's input clears the error shown on its layout; the key still reaches the field.
final class InputKeyListener implements View.OnKeyListener {
    private final TextInputEditText editText;
    private final TextInputLayout inputLayout;
    private final int kind;

    InputKeyListener(TextInputEditText editText, TextInputLayout inputLayout, int kind) {
        this.editText = editText;
        this.inputLayout = inputLayout;
        this.kind = kind;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        inputLayout.setError(null);
        return false;
    }
}
