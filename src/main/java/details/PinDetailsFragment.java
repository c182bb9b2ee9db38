/*
 * Shows a bottom-sheet editor for the pin passed in the "pin" argument and fills its fields from
 * that pin. Save builds a new Pin from the edited fields, keeping the original position and id,
 * then inserts or updates it through the activity-scoped MainViewModel and closes the sheet.
 * Delete removes a stored pin and closes the sheet. The "pin" argument must be set before the
 * sheet is shown.
 */
package details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Arrays;
import java.util.List;

import geo.Pin;
import trid.world.live.FilterableArrayAdapter;
import trid.world.live.MainViewModel;
import trid.world.live.R;

/**
 * Editor sheet of one pin, given under the argument "pin". A pin with id 0 is new and is added on
 * save; any other is updated or deleted.
 */
public final class PinDetailsFragment extends BottomSheetDialogFragment {
    private Pin pin;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sheet_pin_creator, container, false);
        // The view model comes from the activity's scope, so the sheet shares the same instance as
        // the activity's other screens.
        MainViewModel viewModel = new ViewModelProvider(requireActivity()).get(MainViewModel.class);
        // requireArguments throws when no arguments were set.
        pin = requireArguments().getParcelable("pin");
        // Read once here; the save and delete listeners below both use it.
        boolean isNew = pin.getId() == 0L;
        TextView header = view.findViewById(R.id.pin_creator_header);
        TextInputLayout nameInput = view.findViewById(R.id.new_pin_name_input);
        TextInputEditText nameEdit = view.findViewById(R.id.new_pin_name_edit_text);
        AutoCompleteTextView groupDropdown = view.findViewById(R.id.new_pin_group_dropdown);
        AutoCompleteTextView colorDropdown = view.findViewById(R.id.new_pin_color_dropdown);
        TextInputEditText descriptionEdit = view.findViewById(R.id.new_pin_description_edit_text);

        header.setText(isNew ? R.string.new_pin : R.string.edit_pin);
        nameEdit.setText(pin.getName());
        descriptionEdit.setText(pin.getDescription());
        groupDropdown.setText(pin.getGroup());
        groupDropdown.setAdapter(new FilterableArrayAdapter(requireContext(),
                android.R.layout.simple_dropdown_item_1line, viewModel.getGroups()));
        List<String> colorNames = Arrays.asList(getResources().getStringArray(R.array.pin_color_names));
        // The pin's colour index must be a valid position in the colour-name array, or get throws.
        // Passing false shows the current name without filtering the dropdown list down to it.
        colorDropdown.setText(colorNames.get(pin.getColorIndex()), false);
        colorDropdown.setAdapter(new FilterableArrayAdapter(requireContext(),
                android.R.layout.simple_dropdown_item_1line, colorNames));

        view.findViewById(R.id.new_pin_save).setOnClickListener(v -> {
            // Trimming makes a name of only spaces count as empty.
            String name = String.valueOf(nameEdit.getText()).trim();
            if (name.isEmpty()) {
                // The error shows on the input layout and the sheet stays open.
                nameInput.setError(getString(R.string.name_required));
                return;
            }
            // An unknown colour name keeps the pin's colour.
            int colorIndex = colorNames.indexOf(colorDropdown.getText().toString());
            // Position and id come from the original pin; the id being 0 or not is what chose
            // insert over update.
            Pin edited = new Pin(name, pin.getLatitude(), pin.getLongitude(),
                    colorIndex < 0 ? pin.getColorIndex() : colorIndex, pin.getId(),
                    groupDropdown.getText().toString().trim(), String.valueOf(descriptionEdit.getText()).trim());
            if (isNew) {
                try {
                    viewModel.insertPin(edited);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag for the caller; the sheet still closes below.
                    Thread.currentThread().interrupt();
                }
            } else {
                viewModel.updatePin(edited);
            }
            dismiss();
        });
        view.findViewById(R.id.new_pin_delete).setOnClickListener(v -> {
            // A new pin is not stored yet, so deleting it only closes the editor.
            if (!isNew) {
                // Deletes the pin as it was passed in, not the edited copy.
                viewModel.deletePin(pin);
            }
            dismiss();
        });
        return view;
    }
}
