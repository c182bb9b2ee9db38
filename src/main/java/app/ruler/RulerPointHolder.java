/*
 * Caches the colour swatch, name and grid text views of a point row. Each bind fills them from the
 * item and its precomputed grid text.
 */
package app.ruler;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ColorPalette;
import trid.world.live.R;

/**
 * A ruler point: its colour, name and position.
 */
final class RulerPointHolder extends RecyclerView.ViewHolder {
    private final View color;
    private final TextView name;
    private final TextView grids;

    RulerPointHolder(View view) {
        super(view);
        this.color = view.findViewById(R.id.ruler_point_color);
        this.name = view.findViewById(R.id.ruler_point_name);
        this.grids = view.findViewById(R.id.ruler_point_grids);
    }

    void bind(RulerPointItem item, String gridsText) {
        // colorId is the pin's index into the palette.
        int colorRes = ColorPalette.getColors()[item.getColorId()];
        // The palette gives a colour resource id. That id is resolved against the row's context
        // and applied as a background tint, so only the swatch's colour changes, not its
        // background.
        color.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(itemView.getContext(), colorRes)));
        name.setText(item.getName());
        grids.setText(gridsText);
    }
}
