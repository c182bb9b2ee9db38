/*
 * Wraps an inflated chain card so list code reaches its child views through fields instead of
 * repeated lookups. inflate creates the card from list_item_chain, and the private constructor
 * then looks up each child by id once and keeps the result.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import trid.world.live.R;

/**
 * Views of the saved list's cards.
 */
public final class ResultViews {
    private ResultViews() {
    }

    /** The chain card, list_item_chain.xml. */
    public static final class ResultItemBinding {
        public final MaterialCardView root;
        public final MaterialCardView card;
        public final TextView nameView;
        public final TextView subtitle;
        public final TextView placesView;
        public final TextView distanceView;
        public final TextView labelView;
        public final ImageView areaIcon;
        public final ImageView distanceIcon;
        public final TextView indexView;
        public final View indexBadge;

        /**
         * root and card are the same MaterialCardView, so the layout's top view must itself be a
         * MaterialCardView or the cast throws.
         */
        private ResultItemBinding(View view) {
            root = (MaterialCardView) view;
            card = root;
            nameView = view.findViewById(R.id.chain_item_name);
            subtitle = view.findViewById(R.id.chain_item_group);
            placesView = view.findViewById(R.id.chain_item_checkpoints);
            distanceView = view.findViewById(R.id.chain_item_distance);
            labelView = view.findViewById(R.id.chain_item_distance_label);
            areaIcon = view.findViewById(R.id.chain_item_area_icon);
            distanceIcon = view.findViewById(R.id.chain_item_route_icon);
            indexView = view.findViewById(R.id.chain_item_index);
            indexBadge = view.findViewById(R.id.chain_item_index_badge);
            // Each card strokes its own badge in its chain's colour.
            subtitle.setBackground(subtitle.getBackground().mutate());
        }

        public static ResultItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
            // With attachToRoot false the parent only supplies layout parameters, and the card is
            // not added to it; whoever shows the card adds it.
            return new ResultItemBinding(inflater.inflate(R.layout.list_item_chain, parent, false));
        }
    }
}
