/*
 * Holds only the root view of the inflated empty item, and nothing is bound to it later.
 * Companion.create is the path the adapter uses to build one.
 */
package app.ruler;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.RulerEmptyItemBinding;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Wraps the root view of the empty-item binding.
 */
public final class RulerEmptyHolder extends RecyclerView.ViewHolder {
    public static final RulerCompanion Companion = new RulerCompanion(0);

    public RulerEmptyHolder(RulerEmptyItemBinding binding, DefaultConstructorMarker marker) {
        super(binding.getRoot());
    }
}
