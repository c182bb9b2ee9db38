/*
 * Wraps the single card that makes up an empty ruler list item; inflate creates it and bind casts
 * the root, with no children to look up.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;

import java.util.Objects;

import trid.world.live.R;

public final class RulerEmptyItemBinding {
  @NonNull
  private final MaterialCardView rootView;

  public static RulerEmptyItemBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
      final boolean attachToParent) {
    // Passing the parent with false lets it supply layout parameters without attaching the view,
    // which is then added by hand only when asked; a null parent with attachToParent true throws
    // NullPointerException.
    final View root = inflater.inflate(R.layout.ruler_empty_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  @NonNull
  private static RulerEmptyItemBinding bind(@NonNull final View root) {
    Objects.requireNonNull(root, "rootView");
    final MaterialCardView rootCard = (MaterialCardView) root;

    return new RulerEmptyItemBinding(rootCard);
  }

  private RulerEmptyItemBinding(
      @NonNull final MaterialCardView rootView) {
    this.rootView = rootView;
  }

  public MaterialCardView getRoot() {
    return rootView;
  }
}
