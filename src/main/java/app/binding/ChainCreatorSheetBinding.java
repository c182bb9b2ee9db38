package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;
import trid.world.live.R;

/**
 * ViewBinding for {@code sheet_chain_creator.xml}.
 *
 * <p>Provides type-safe access to the views in the bottom sheet for creating a chain,
 * including name, type, group, color, description, and action buttons.</p>
 */
public final class ChainCreatorSheetBinding {

    /** The root LinearLayout of the sheet. */
    @NonNull
    private final LinearLayout root;

    /** The header title for the bottom sheet. */
    @NonNull
    public final TextView headerText;

    /** Dropdown for selecting a color. */
    @NonNull
    public final AutoCompleteTextView colorDropdown;

    /** Button to delete the chain. */
    @NonNull
    public final MaterialButton deleteButton;

    /** Input field for the chain description. */
    @NonNull
    public final TextInputEditText descriptionEdit;

    /** Dropdown for selecting a group. */
    @NonNull
    public final AutoCompleteTextView groupDropdown;

    /** Input field for the chain name. */
    @NonNull
    public final TextInputEditText nameEdit;

    /** Input container for the name field. */
    @NonNull
    public final TextInputLayout nameInput;

    /** Button to save the chain configuration. */
    @NonNull
    public final MaterialButton saveButton;

    /** Dropdown for selecting the chain type. */
    @NonNull
    public final AutoCompleteTextView typeDropdown;

    /** Private constructor - only {@link #inflate} instantiates this class. */
    private ChainCreatorSheetBinding(
            @NonNull LinearLayout root,
            @NonNull LinearLayout categoryBlock,
            @NonNull TextView headerText,
            @NonNull LinearLayout root2,
            @NonNull AutoCompleteTextView colorDropdown,
            @NonNull TextInputLayout colorInput,
            @NonNull MaterialButton deleteButton,
            @NonNull TextInputEditText descriptionEdit,
            @NonNull AutoCompleteTextView groupDropdown,
            @NonNull TextInputLayout groupInput,
            @NonNull TextInputEditText nameEdit,
            @NonNull TextInputLayout nameInput,
            @NonNull MaterialButton saveButton,
            @NonNull AutoCompleteTextView typeDropdown,
            @NonNull TextInputLayout typeInput
    ) {
        this.root = root;
        this.headerText = headerText;
        this.colorDropdown = colorDropdown;
        this.deleteButton = deleteButton;
        this.descriptionEdit = descriptionEdit;
        this.groupDropdown = groupDropdown;
        this.nameEdit = nameEdit;
        this.nameInput = nameInput;
        this.saveButton = saveButton;
        this.typeDropdown = typeDropdown;
    }

    /** @return the root LinearLayout of this binding */
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates the {@code sheet_chain_creator.xml} layout and returns a new binding instance.
     *
     * @param inflater layout inflater
     * @param parent   optional parent container
     * @param attach   whether to attach inflated view to the parent
     * @return a new {@link ChainCreatorSheetBinding} instance
     * @throws NullPointerException if a required view is missing from the layout
     */
    @NonNull
    public static ChainCreatorSheetBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attach
    ) {
        // Inflating with attach set to false keeps the return value the sheet's own root, which is
        // cast to LinearLayout below. Attaching is done by hand.
        View view = inflater.inflate(R.layout.sheet_chain_creator, parent, false);
        // parent must be non-null when attach is true, or addView throws a NullPointerException.
        if (attach) parent.addView(view);

        int id;
        // A null lookup breaks out to the throw below. id is set before each lookup, so it names
        // the view that failed, and only the first missing view in this order is reported.
        missingId: {
            id = R.id.chain_category_block;
            // A view present under this id but of another type raises ClassCastException instead
            // of the missing-view error.
            LinearLayout categoryBlock = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (categoryBlock == null) break missingId;

            id = R.id.creator_sheet_header;
            TextView headerText = (TextView) ViewBindings.findChildViewById(view, id);
            if (headerText == null) break missingId;

            // This cast runs after the first two lookups, so a root of another type fails here
            // even if later views are missing.
            LinearLayout root = (LinearLayout) view; // root = LinearLayout

            id = R.id.new_chain_color_dropdown;
            AutoCompleteTextView colorDropdown = (AutoCompleteTextView) ViewBindings.findChildViewById(view, id);
            if (colorDropdown == null) break missingId;

            id = R.id.new_chain_color_input;
            TextInputLayout colorInput = (TextInputLayout) ViewBindings.findChildViewById(view, id);
            if (colorInput == null) break missingId;

            id = R.id.new_chain_delete;
            MaterialButton deleteButton = (MaterialButton) ViewBindings.findChildViewById(view, id);
            if (deleteButton == null) break missingId;

            id = R.id.new_chain_description_edit_text;
            TextInputEditText descriptionEdit = (TextInputEditText) ViewBindings.findChildViewById(view, id);
            if (descriptionEdit == null) break missingId;

            id = R.id.new_chain_group_dropdown;
            AutoCompleteTextView groupDropdown = (AutoCompleteTextView) ViewBindings.findChildViewById(view, id);
            if (groupDropdown == null) break missingId;

            id = R.id.new_chain_group_input;
            TextInputLayout groupInput = (TextInputLayout) ViewBindings.findChildViewById(view, id);
            if (groupInput == null) break missingId;

            id = R.id.new_chain_name_edit_text;
            TextInputEditText nameEdit = (TextInputEditText) ViewBindings.findChildViewById(view, id);
            if (nameEdit == null) break missingId;

            id = R.id.new_chain_name_input;
            TextInputLayout nameInput = (TextInputLayout) ViewBindings.findChildViewById(view, id);
            if (nameInput == null) break missingId;

            id = R.id.new_chain_save;
            MaterialButton saveButton = (MaterialButton) ViewBindings.findChildViewById(view, id);
            if (saveButton == null) break missingId;

            id = R.id.new_chain_type_dropdown;
            AutoCompleteTextView typeDropdown = (AutoCompleteTextView) ViewBindings.findChildViewById(view, id);
            if (typeDropdown == null) break missingId;

            id = R.id.new_chain_type_input;
            TextInputLayout typeInput = (TextInputLayout) ViewBindings.findChildViewById(view, id);
            if (typeInput == null) break missingId;

            // The same root view fills both the root and root2 slots. Only some of the views found
            // are kept as fields, yet every one of them must exist for inflate to succeed.
            return new ChainCreatorSheetBinding(
                    root, categoryBlock, headerText, root,
                    colorDropdown, colorInput, deleteButton, descriptionEdit,
                    groupDropdown, groupInput, nameEdit, nameInput,
                    saveButton, typeDropdown, typeInput
            );
        }
        // getResourceName turns the numeric id into its package:id/entry name, such as one ending
        // in id/new_chain_save when the save button is absent.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
