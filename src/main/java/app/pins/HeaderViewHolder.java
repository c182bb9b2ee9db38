/*
 * Holds one header row whose root view is the pair's text view, and fills that text with the
 * header name on bind.
 */
package app.pins;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ViewPair;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class HeaderViewHolder extends RecyclerView.ViewHolder {
    private final ViewPair holder;

    public HeaderViewHolder(ViewPair textHolder, DefaultConstructorMarker marker) {
        super(textHolder.getTextView());
        this.holder = textHolder;
    }

    public final void bind(HeaderItem headerItem) {
        Intrinsics.checkNotNullParameter(headerItem, "item");
        String headerName = headerItem.getHeaderName();
        ((TextView) this.holder.first).setText(headerName);
    }
}
