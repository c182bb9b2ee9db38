/*
 * Holds the views of two card layouts in one binding class: the first constructor sets
 * layoutVariant 0 and serves the chain info dialog, while the second sets 1 and is the one inflate
 * uses for dialog_pin_info. Each field holds a different view depending on the variant, so two
 * sets of getters give the fields per-dialog names. Callers must use the getter set that matches
 * how the binding was built. icon and thumbnail are typed Object because the two variants fill
 * them with different view classes.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;

import trid.world.live.R;

public final class CardItemBinding {
    // 0 or 1, depending on the constructor used.
    public final int layoutVariant;

    /**
     * Private and exposed only through getRoot, which returns it as the card root for either
     * variant.
     */
    @NonNull
    private final MaterialCardView card;

    /**
     * Holds an ImageView from the first constructor and a Button from the second. getAreaIcon
     * casts it to ImageView, so that cast only holds for variant 0.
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

    // The card inside: the note card of the pin info dialog, the root again in the chain info dialog.
    @NonNull
    public final MaterialCardView secondaryCard;

    @Nullable
    public final TextView captionText;

    /**
     * Holds an ImageView for variant 0 and the pin_info_utm TextView for variant 1. getRouteIcon
     * casts it to ImageView, while getUtmText returns it uncast.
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
            @NonNull MaterialCardView secondaryCard,
            @NonNull Button secondaryButton,
            @Nullable TextView captionText,
            @NonNull ImageView thumbnail) {
        // Records the chain info arrangement so code can tell which getter set applies to this
        // instance.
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
        this.secondaryCard = secondaryCard;
        this.secondaryButton = secondaryButton;
        this.captionText = captionText;
        this.thumbnail = thumbnail;
    }

    @NonNull
    public MaterialCardView getRoot() { return card; }


    /**
     * The parameter order differs from the first constructor and matches the order in which
     * inflate passes views. extraCard ends up in secondaryCard and the Button icon ends up in the
     * Object field.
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
        // Every binding built by inflate gets this value, because inflate only calls this
        // constructor.
        this.layoutVariant = 1;
        this.card = card;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionButton = actionButton;
        this.valueText = valueText;
        this.extraText = extraText;
        this.detailText = detailText;
        this.secondaryCard = extraCard;
        this.secondaryButton = secondaryButton;
        this.footerText = footerText;
        this.captionText = captionText;
        this.icon = icon;
        this.thumbnail = thumbnail;

    }

    /** Inflates dialog_pin_info.xml (the second layout). */
    @NonNull
    public static CardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        View view = inflater.inflate(R.layout.dialog_pin_info, parent, attach);
        // findViewById infers each view's type from the matching parameter of the second
        // constructor, so argument position alone decides which field an id fills. For example,
        // pin_info_note_card becomes secondaryCard, pin_info_open becomes icon, and pin_info_name
        // becomes footerText.
        return new CardItemBinding((MaterialCardView) view, (TextView) view.findViewById(R.id.pin_info_group),
                view.findViewById(R.id.pin_info_kertau), view.findViewById(R.id.pin_info_draft),
                view.findViewById(R.id.pin_info_mgrs), view.findViewById(R.id.pin_info_note),
                view.findViewById(R.id.pin_info_note_heading), view.findViewById(R.id.pin_info_note_card),
                view.findViewById(R.id.pin_info_edit), view.findViewById(R.id.pin_info_name),
                view.findViewById(R.id.pin_info_wgs84), view.findViewById(R.id.pin_info_open),
                view.findViewById(R.id.pin_info_utm));
    }

    // Views of the pin info dialog (second layout) under the names PinInfoDialogFragment uses.
    public TextView getNameText() { return footerText; }
    public TextView getGroupBadge() { return titleText; }
    /**
     * Returned as Object; in a pin info binding it is the Button inflated from pin_info_open.
     */
    public Object getOpenButton() { return icon; }
    public Button getEditButton() { return secondaryButton; }
    public Button getDraftButton() { return actionButton; }
    public TextView getWgs84Text() { return captionText; }
    /**
     * Returned as Object; in a pin info binding it is the TextView from pin_info_utm.
     */
    public Object getUtmText() { return thumbnail; }
    public TextView getMgrsText() { return valueText; }
    public TextView getKertauText() { return subtitleText; }
    public MaterialCardView getNoteCard() { return secondaryCard; }
    public TextView getNoteText() { return extraText; }

    // Views of the chain info dialog (first layout) under the names ChainInfoDialogFragment uses.
    public ImageView getAreaIcon() { return (ImageView) icon; }
    /**
     * Reads the same titleText field as getGroupBadge, so values from the two getter sets must not
     * be mixed on one binding.
     */
    public TextView getChainCheckpoints() { return titleText; }
    public TextView getChainDescription() { return subtitleText; }
    public TextView getChainDescriptionHeading() { return valueText; }
    public TextView getChainDistance() { return extraText; }
    public TextView getChainDistanceDesc() { return detailText; }
    public Button getPinEdit() { return actionButton; }
    public TextView getPinGroup() { return footerText; }
    public Button getPinMap() { return secondaryButton; }
    public TextView getPinName() { return captionText; }
    /**
     * The ImageView cast only succeeds on a variant 0 binding; on an inflated pin info binding
     * this field is a TextView.
     */
    public ImageView getRouteIcon() { return (ImageView) thumbnail; }
}
