package app.binding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;

/**
 * Holds the views of one card item in either of two layout variants. layoutVariant records which
 * constructor built it, and the fields typed Object have a different real type in each variant.
 */
public final class CardItemBinding {
    // 0 or 1, depending on the constructor used.
    public final int layoutVariant;

    @NonNull
    private final MaterialCardView card;

    /**
     * An ImageView when layoutVariant is 0 and a Button when it is 1, so cast according to
     * layoutVariant.
     */
    @Nullable
    public final Object icon;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @Nullable
    public final TextView valueText;

    @NonNull
    public final TextView extraText;

    @NonNull
    public final TextView detailText;

    @Nullable
    public final Button actionButton;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final Button secondaryButton;

    @Nullable
    public final TextView captionText;

    /**
     * An ImageView when layoutVariant is 0 and a TextView when it is 1, so check layoutVariant
     * before casting.
     */
    @NonNull
    public final Object thumbnail;

    public CardItemBinding(
            @NonNull MaterialCardView card,
            @Nullable ImageView icon,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @Nullable TextView valueText,
            @NonNull TextView extraText,
            @NonNull TextView detailText,
            @Nullable Button actionButton,
            @NonNull TextView footerText,
            @NonNull MaterialCardView secondaryCard, // not stored
            @NonNull Button secondaryButton,
            @Nullable TextView captionText,
            @NonNull ImageView thumbnail) {
        this.layoutVariant = 0;
        this.card = card;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.extraText = extraText;
        this.detailText = detailText;
        this.actionButton = actionButton;
        this.footerText = footerText;
        this.secondaryButton = secondaryButton;
        this.captionText = captionText;
        this.thumbnail = thumbnail;
    }

    @NonNull
    public MaterialCardView getCard() { return card; }


    /**
     * Parameters come in a different order from the first constructor, and many share the TextView
     * type, so swapped arguments still compile.
     */
    public CardItemBinding(
            @NonNull MaterialCardView card,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @Nullable Button actionButton,
            @Nullable TextView valueText,
            @NonNull TextView extraText,
            @NonNull TextView detailText,
            @NonNull MaterialCardView extraCard,
            @NonNull Button secondaryButton,
            @NonNull TextView footerText,
            @Nullable TextView captionText,
            @Nullable Button icon,
            @NonNull TextView thumbnail) {
        this.layoutVariant = 1;
        this.card = card;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionButton = actionButton;
        this.valueText = valueText;
        this.extraText = extraText;
        this.detailText = detailText;
        this.secondaryButton = secondaryButton;
        this.footerText = footerText;
        this.captionText = captionText;
        this.icon = icon;
        this.thumbnail = thumbnail;

    }

}
