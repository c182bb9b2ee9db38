/*
 * A bottom sheet that loads a chain from its arguments and fills the name, description, group,
 * colour and type fields from it. On save it builds a new RouteInfo that keeps the chain's points
 * and id. Save either inserts the chain and then clears the map's drawn checkpoints, or updates
 * the existing one. Delete removes only a stored chain. Both buttons close the sheet, except a
 * save with an empty name, which shows an error and stays open.
 */
package details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Arrays;
import java.util.List;

import app.binding.ChainCreatorSheetBinding;
import geo.RouteInfo;
import trid.world.live.FilterableArrayAdapter;
import trid.world.live.MainViewModel;
import trid.world.live.R;

/**
 * Editor sheet of one chain, given under the argument "chain". A chain with id 0 is new (drawn
 * from the map's checkpoints) and is added on save; any other is updated or deleted.
 */
public final class ChainDetailsFragment extends BottomSheetDialogFragment {
    private RouteInfo chain;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ChainCreatorSheetBinding binding = ChainCreatorSheetBinding.inflate(inflater, container, false);
        MainViewModel viewModel = new ViewModelProvider(requireActivity()).get(MainViewModel.class);
        chain = requireArguments().getParcelable("chain");
        boolean isNew = chain.getId() == 0L;

        binding.headerText.setText(isNew ? R.string.new_chain : R.string.edit_chain);
        binding.nameEdit.setText(chain.getName());
        binding.descriptionEdit.setText(chain.getDescription());
        binding.groupDropdown.setText(chain.getGroup());
        binding.groupDropdown.setAdapter(new FilterableArrayAdapter(requireContext(),
                android.R.layout.simple_dropdown_item_1line, viewModel.getGroups()));
        List<String> colorNames = Arrays.asList(getResources().getStringArray(R.array.pin_color_names));
        // The colour index selects the name at the same position in R.array.pin_color_names.
        // Passing false stops the dropdown from filtering on this preset text.
        binding.colorDropdown.setText(colorNames.get(chain.getColorIndex()), false);
        binding.colorDropdown.setAdapter(new FilterableArrayAdapter(requireContext(),
                android.R.layout.simple_dropdown_item_1line, colorNames));
        // Index 0 is a path, 1 an area.
        List<String> typeNames = Arrays.asList(getResources().getStringArray(R.array.chain_types));
        binding.typeDropdown.setText(typeNames.get(chain.isArea() ? 1 : 0), false);
        binding.typeDropdown.setAdapter(new FilterableArrayAdapter(requireContext(),
                android.R.layout.simple_dropdown_item_1line, typeNames));

        binding.saveButton.setOnClickListener(v -> {
            String name = String.valueOf(binding.nameEdit.getText()).trim();
            if (name.isEmpty()) {
                binding.nameInput.setError(getString(R.string.name_required));
                return;
            }
            // Text that matches none of the names, such as something typed by hand, gives -1, and
            // the chain's current colour is kept.
            int colorIndex = colorNames.indexOf(binding.colorDropdown.getText().toString());
            // Only the second type name makes an area; any other text in the type field saves a
            // path.
            RouteInfo edited = new RouteInfo(name, chain.getPoints(),
                    colorIndex < 0 ? chain.getColorIndex() : colorIndex, chain.getId(),
                    binding.groupDropdown.getText().toString().trim(),
                    String.valueOf(binding.descriptionEdit.getText()).trim(),
                    typeNames.indexOf(binding.typeDropdown.getText().toString()) == 1);
            if (isNew) {
                try {
                    viewModel.insertChain(edited);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag. The checkpoints are still cleared and the sheet
                    // still closes.
                    Thread.currentThread().interrupt();
                }
                // The drawn checkpoints are now the saved chain.
                viewModel.clearCheckpoints();
            } else {
                viewModel.updateChain(edited);
            }
            dismiss();
        });
        binding.deleteButton.setOnClickListener(v -> {
            // A new chain is not stored yet, so delete only discards it by closing the sheet.
            if (!isNew) {
                viewModel.deleteChain(chain);
            }
            dismiss();
        });
        return binding.getRoot();
    }
}
