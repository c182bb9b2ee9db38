package app.ruler;

import androidx.recyclerview.widget.nfgTYfaGVcdt_2;

import app.binding.RulerEmptyItemBinding;
import app.geo.DefaultConstructorMarker;

/**
 * Wraps the root view of the empty-item binding.
 */
public final class RulerAdapter extends nfgTYfaGVcdt_2 {
    public static final RulerCompanion Companion = new RulerCompanion(0);

    public RulerAdapter(RulerEmptyItemBinding binding, DefaultConstructorMarker marker) {
        super(binding.getRoot());
    }
}
