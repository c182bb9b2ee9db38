/*
 * Wraps the views of a labelled value row that may be rooted at either a LinearLayout or a
 * MaterialCardView. The constructor chosen fixes the root type, and getRoot and getRootCard each
 * cast to one type, so a caller must pick the getter matching the constructor or get a
 * ClassCastException. colorIndicatorCard and colorIndicator are typed Object because the
 * LinearLayout constructor fills them with TextViews, while the card constructor passes a
 * MaterialCardView and a plain View.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;

public final class RowBinding {
    // LinearLayout or MaterialCardView, depending on the constructor used.
    @NonNull
    private final Object root;

    @NonNull public final TextView labelText;
    /**
     * Nullable only through the LinearLayout constructor; the card constructor requires it.
     */
    @Nullable public final TextView valueText;
    @NonNull public final TextView unitText;
    @Nullable public final TextView minText;
    @Nullable public final TextView maxText;

    /**
     * Callers need to know which constructor ran before casting this, since it is either a
     * TextView or a MaterialCardView.
     */
    @Nullable public final Object colorIndicatorCard;
    @Nullable public final Object colorIndicator;

    // Constructor for LinearLayout root
    public RowBinding(@NonNull LinearLayout root,
                       @NonNull TextView labelText,
                       @Nullable TextView valueText,
                       @NonNull TextView unitText,
                       @Nullable TextView minText,
                       @Nullable TextView maxText,
                       @Nullable TextView lrEmptyTextView1,
                       @Nullable TextView lrEmptyTextView2) {
        this.root = root;
        this.labelText = labelText;
        this.valueText = valueText;
        this.unitText = unitText;
        this.minText = minText;
        this.maxText = maxText;
        this.colorIndicatorCard = lrEmptyTextView1;
        this.colorIndicator = lrEmptyTextView2;
    }

    // Constructor for MaterialCardView root
    public RowBinding(@NonNull MaterialCardView rootCard,
                       @NonNull TextView labelText,
                       @NonNull TextView valueText,
                       @NonNull TextView unitText,
                       @Nullable MaterialCardView colorIndicatorCard,
                       @Nullable TextView minText,
                       @Nullable TextView maxText,
                       @Nullable View colorIndicator) {
        this.root = rootCard;
        this.labelText = labelText;
        this.valueText = valueText;
        this.unitText = unitText;
        this.colorIndicatorCard = colorIndicatorCard;
        this.minText = minText;
        this.maxText = maxText;
        this.colorIndicator = colorIndicator;
    }

    @NonNull
    public LinearLayout getRoot() {
        // Throws ClassCastException on a binding built with the MaterialCardView constructor.
        return (LinearLayout) root;
    }

    @NonNull
    public MaterialCardView getRootCard() {
        // Throws ClassCastException on a binding built with the LinearLayout constructor.
        return (MaterialCardView) root;
    }
}
