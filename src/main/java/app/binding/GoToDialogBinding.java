/*
 * Builds a typed handle for the go-to dialog layout. inflate reads the layout, then bind looks up
 * each required child by ID and fails with the missing view's resource name if one is absent.
 * Callers keep the button and the grid input views, and reach the card at the top through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import trid.world.live.R;

public final class GoToDialogBinding {
  @NonNull
  private final MaterialCardView rootView;
  @NonNull
  public final Button goButton;
  @NonNull
  public final TextInputEditText newPinGridsEditText;
  @NonNull
  public final TextInputLayout newPinGridsInput;

  public static GoToDialogBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
      final boolean attachToParent) {
    // The layout is inflated with no parent, so its root gets no layout parameters from the
    // caller's container, and the parent argument is not used here.
    final View root = inflater.inflate(R.layout.dialog_go_to, null, false);
    if (attachToParent) {
      // attaching this layout to a parent is not supported
      throw null;
    }
    return bind(root);
  }
  @NonNull
  private static GoToDialogBinding bind(@NonNull final View root) {
    // Holds the ID of the lookup in progress, so that when a lookup fails the code after the block
    // can name the view that was missing.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return, so reaching the
    // return means all five children were found.
    missingId: {
      // The inflated root must itself be a card; any other class throws ClassCastException before
      // any child is looked up.
      final MaterialCardView rootCard = (MaterialCardView) root;

      id = R.id.go_button;
      final Button goButton = (Button) ViewBindings.findChildViewById(root, id);
      if (goButton == null) break missingId;

      id = R.id.new_pin_custom_grids_group;
      final LinearLayout newPinCustomGridsGroup = (LinearLayout) ViewBindings.findChildViewById(root, id);
      if (newPinCustomGridsGroup == null) break missingId;

      id = R.id.new_pin_grids_edit_text;
      final TextInputEditText newPinGridsEditText = (TextInputEditText) ViewBindings.findChildViewById(root, id);
      if (newPinGridsEditText == null) break missingId;

      id = R.id.new_pin_grids_input;
      final TextInputLayout newPinGridsInput = (TextInputLayout) ViewBindings.findChildViewById(root, id);
      if (newPinGridsInput == null) break missingId;

      id = R.id.new_pin_mgrs_group;
      final LinearLayout newPinMgrsGroup = (LinearLayout) ViewBindings.findChildViewById(root, id);
      if (newPinMgrsGroup == null) break missingId;

      return new GoToDialogBinding(
        rootCard, rootCard, goButton,
        newPinCustomGridsGroup, newPinGridsEditText, newPinGridsInput, newPinMgrsGroup
      );
    }
    // For example, if the edit text is absent, id still holds new_pin_grids_edit_text, and its
    // full resource name, with package and type, goes into the exception message.
    final String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private GoToDialogBinding(
      @NonNull final MaterialCardView rootView,
      @NonNull final MaterialCardView root,
      @NonNull final Button goButton,
      @NonNull final LinearLayout newPinCustomGridsGroup,
      @NonNull final TextInputEditText newPinGridsEditText,
      @NonNull final TextInputLayout newPinGridsInput,
      @NonNull final LinearLayout newPinMgrsGroup
      ) {
    this.rootView = rootView;
    this.goButton = goButton;
    this.newPinGridsEditText = newPinGridsEditText;
    this.newPinGridsInput = newPinGridsInput;
  }

  public MaterialCardView getRoot() {
    return rootView;
  }
}
