/*
 * Builds a list dialog with one row per setting, each showing the setting's title and the name of
 * its stored choice. Tapping a row opens a TypeSelectionDialog for that setting over the parent
 * fragment manager.
 */
package app.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.fragment.app.DialogFragment;

import settings.PrefKey;
import trid.world.live.R;

/**
 * Lists the settings with their current values; a tap opens the choices of that setting.
 */
public final class SettingsDialog extends DialogFragment {
    /**
     * Row order in the dialog; the click handler indexes this array with the tapped row, so it
     * must stay in step with the items array.
     */
    private static final PrefKey[] KEYS = {PrefKey.COORDINATE_SYSTEM, PrefKey.ANGLE_UNIT, PrefKey.THEME_PREF};

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = requireContext();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String[] items = new String[KEYS.length];
        for (int i = 0; i < KEYS.length; i++) {
            // The stored int is an index into the setting's choice names, and an unset key reads
            // as 0, the first choice; the stored value must lie within the names array.
            String value = TypeSelectionDialog.choices(context, KEYS[i])[preferences.getInt(KEYS[i].getKey(), 0)];
            items[i] = getString(R.string.setting_value, getString(TypeSelectionDialog.titleRes(KEYS[i])), value);
        }
        return new AlertDialog.Builder(context)
                .setTitle(R.string.settings_title)
                .setItems(items, (dialog, which) ->
                        TypeSelectionDialog.newInstance(KEYS[which]).show(getParentFragmentManager(), "type_selection"))
                .create();
    }
}
