/*
 * Reads the first clipboard item as text and writes it into the share-code field, with the cursor
 * at its end. The fragment and field are captured at construction. create copies them into a fresh
 * instance for each run, and invoke builds that instance and runs it at once.
 */
package app.pins;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.google.android.material.textfield.TextInputEditText;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body of the paste button: puts the clipboard's text into the share-code field.
 */
final class ShareCodeListener extends SuspendLambda implements Function2<Object, Object, Object> {
    final SavedPinsFragment fragment;
    final TextInputEditText editText;

    ShareCodeListener(SavedPinsFragment fragment, TextInputEditText editText, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
        this.editText = editText;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows the failure if the coroutine was resumed with one, so the clipboard is read
        // only on a normal resume.
        ResultKt.throwOnFailure(result);
        ClipboardManager clipboard = (ClipboardManager) fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard == null ? null : clipboard.getPrimaryClip();
        // An empty clipboard leaves the field as it is.
        if (clip != null && clip.getItemCount() > 0 && editText != null) {
            // coerceToText also turns a URI or intent item into text, so a clip that is not plain
            // text still pastes something.
            CharSequence text = clip.getItemAt(0).coerceToText(fragment.requireContext());
            editText.setText(text);
            editText.setSelection(editText.length());
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ShareCodeListener(fragment, editText, completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((ShareCodeListener) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
