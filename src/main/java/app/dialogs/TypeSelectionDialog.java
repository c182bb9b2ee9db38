/*
 * Shows one setting's choices as a single-choice list and writes the picked index back to
 * SharedPreferences. newInstance stores the setting's enum name in the arguments, and
 * onCreateDialog turns it back into a PrefKey. choices and titleRes supply the names and the
 * title, and SettingsDialog uses them to label its rows.
 */
package app.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.fragment.app.DialogFragment;

import settings.AngleUnit;
import settings.PrefKey;
import trid.world.live.R;
import trid.world.live.enums.CoordinateSystem;

/**
 * Single-choice list for one setting (coordinate system, angle unit or theme). The chosen index
 * is stored in the default SharedPreferences under the setting's PrefKey, which every page
 * observes.
 */
public final class TypeSelectionDialog extends DialogFragment {
    private static final String ARG_KEY = "pref_key";

    /**
     * The key travels as its enum name so it survives the fragment being recreated from its
     * arguments; valueOf in onCreateDialog reverses it.
     */
    public static TypeSelectionDialog newInstance(PrefKey key) {
        Bundle args = new Bundle();
        args.putString(ARG_KEY, key.name());
        TypeSelectionDialog dialog = new TypeSelectionDialog();
        dialog.setArguments(args);
        return dialog;
    }

    /** Names of the choices of a setting, by stored index. */
    static String[] choices(Context context, PrefKey key) {
        // names[i] is the label of the entry whose getIndex is i, so each enum's getIndex, not its
        // declaration order, decides the slot, and a stored int maps straight back to its name.
        switch (key) {
            case COORDINATE_SYSTEM: {
                CoordinateSystem[] systems = CoordinateSystem.values();
                String[] names = new String[systems.length];
                for (CoordinateSystem system : systems) {
                    names[system.getIndex()] = context.getString(system.getLabelRes());
                }
                return names;
            }
            case ANGLE_UNIT: {
                AngleUnit[] units = AngleUnit.values();
                String[] names = new String[units.length];
                for (AngleUnit unit : units) {
                    names[unit.getIndex()] = context.getString(unit.getLabelRes());
                }
                return names;
            }
            case THEME_PREF:
                // Theme names come from a string array resource, so their order in the resource is
                // the stored index.
                return context.getResources().getStringArray(R.array.theme_names);
            default:
                // Only the three choice settings have names; any other PrefKey throws here.
                throw new IllegalArgumentException("Not a choice setting: " + key);
        }
    }

    /** Title of a setting. */
    static int titleRes(PrefKey key) {
        switch (key) {
            case COORDINATE_SYSTEM:
                return R.string.setting_coordinate_system;
            case ANGLE_UNIT:
                return R.string.setting_angle_unit;
            default:
                // Every key other than the first two gets the theme title.
                return R.string.setting_theme;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        PrefKey key = PrefKey.valueOf(requireArguments().getString(ARG_KEY));
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
        // Preselects the stored choice, or 0 if none was saved.
        int current = preferences.getInt(key.getKey(), 0);
        return new AlertDialog.Builder(requireContext())
                .setTitle(titleRes(key))
                .setSingleChoiceItems(choices(requireContext(), key), current, (dialog, which) -> {
                    // The tapped position becomes the new stored index; apply writes in the
                    // background, and the dialog closes at once with no confirm step.
                    preferences.edit().putInt(key.getKey(), which).apply();
                    dialog.dismiss();
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
