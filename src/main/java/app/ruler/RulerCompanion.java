/*
 * Inflates the empty-item layout under the given parent and wraps it in a RulerEmptyHolder.
 */
package app.ruler;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.binding.RulerEmptyItemBinding;

/**
 * Makes the holder of the empty ruler item.
 */
public final class RulerCompanion {
    public RulerCompanion(int marker) {
    }

    public final RulerEmptyHolder create(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the item view itself.
        RulerEmptyItemBinding binding = RulerEmptyItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new RulerEmptyHolder(binding, null);
    }
}
