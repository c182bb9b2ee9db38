/*
 * Reacts to speed-dial menu picks for the saved pins screen: the new-pin item asks the view model
 * to edit a pin with no argument, and the from-code item opens a dialog for entering a share code.
 * Other items, or a null item, return false so they count as unhandled. Preparing the menu always
 * allows it to show, and closing it does nothing.
 */
package app.pins;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MenuItem;
import android.view.Window;
import android.widget.Button;

import com.google.android.material.internal.NavigationMenu;
import com.google.android.material.textfield.TextInputEditText;

import app.clipboard.PasteClickListener;
import io.github.yavski.fabspeeddial.FabSpeedDial;
import trid.world.live.ShareCodeDoneListener;
import trid.world.live.R;

public final class MenuClickListener implements FabSpeedDial.MenuListener {
    final SavedPinsFragment owner;

    @Override
    public boolean onPrepareMenu(NavigationMenu navigationMenu) {
        return true;
    }

    MenuClickListener(SavedPinsFragment savedPinsFragment) {
        this.owner = savedPinsFragment;
    }

    @Override
    public void onMenuClosed() {
    }

    @Override
    public boolean onMenuItemSelected(MenuItem menuItem) {
        Integer itemId = menuItem == null ? null : Integer.valueOf(menuItem.getItemId());
        if (itemId != null && itemId.intValue() == R.id.fab_new_pin) {
            SavedPinsFragment.getViewModelOf(this.owner).editPin(null);
            return true;
        }
        if (itemId == null || itemId.intValue() != R.id.fab_from_code) {
            return false;
        }
        // Ask for a share code in a dialog
        SavedPinsFragment savedPinsFragment = this.owner;
        AlertDialog dialog = new AlertDialog.Builder(savedPinsFragment.requireContext()).setView(R.layout.dialog_share_input).create();
        // The dialog is shown before the lookups so its layout is in place for findViewById.
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background leaves only the layout's own drawing visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        TextInputEditText textInputEditText = (TextInputEditText) dialog.findViewById(R.id.share_code_edit);
        Button button = (Button) dialog.findViewById(R.id.paste);
        // The paste button is wired only if the layout has one; the done handler gets the text
        // field, the dialog and the fragment.
        if (button != null) {
            button.setOnClickListener(new PasteClickListener(savedPinsFragment, textInputEditText));
        }
        ((Button) dialog.findViewById(R.id.done)).setOnClickListener(new ShareCodeDoneListener(textInputEditText, dialog, savedPinsFragment));
        return true;
    }
}
