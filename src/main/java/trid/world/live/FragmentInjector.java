package trid.world.live;

import app.dialogs.SettingsDialog;
import app.dialogs.TypeSelectionDialog;
import app.gauge.PinInfoDialogFragment;
import app.livemap.LiveMapFragment;

/**
 * The fragment component's type: what the Hilt runtime builds for a fragment, and the injector
 * each Hilt fragment casts it to.
 */
abstract class FragmentInjector implements dagger.hilt.android.components.FragmentComponent,
        dagger.hilt.internal.GeneratedComponent, app.gauge.OrientationFragmentInjector,
        app.gauge.ChainInfoDialogFragment_GeneratedInjector, app.gauge.CoordinateInputDialogInjector,
        app.pins.SavedPinsFragment_GeneratedInjector, app.ruler.RulerFragment_GeneratedInjector {

    // Fragments that inject through no injector interface of their own.
    public abstract void injectPinInfoDialogFragment(PinInfoDialogFragment fragment);

    public abstract void injectSettingsDialog(SettingsDialog dialog);

    public abstract void injectTypeSelectionDialog(TypeSelectionDialog dialog);

    public abstract void injectLiveMapFragment(LiveMapFragment fragment);
}
