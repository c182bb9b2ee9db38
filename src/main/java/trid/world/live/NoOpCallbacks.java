package trid.world.live;

import app.dialogs.SettingsDialog;
import app.dialogs.TypeSelectionDialog;
import app.gauge.PinInfoDialogFragment;
import app.gauge.OrientationFragment;
import app.gauge.ChainInfoDialogFragment;
import app.gauge.CoordinateInputDialog;
import app.livemap.LiveMapFragment;
import app.ruler.RulerFragment;
import app.pins.SavedPinsFragment;

/**
 * Fragment injector whose inject methods all do nothing, so none of these fragments gets members
 * injected here.
 */
final class NoOpCallbacks extends
        FragmentInjector {
    private final OnboardingComponent store;

    /**
     * Only the onboarding store is kept; the other components and the fragment are accepted and
     * dropped.
     */
    NoOpCallbacks(SingletonComponentImpl singletonComponent, ViewModelHost retainedComponent, OnboardingComponent csyOnboardingStore, androidx.fragment.app.Fragment fragment) {
        store = csyOnboardingStore;
    }

    /**
     * Deliberately empty, like every inject method below.
     */
    @Override
    public void inject(OrientationFragment csyOrientationFragment) {
    }

    @Override
    public void injectChainInfoDialogFragment(ChainInfoDialogFragment ruaChainInfoFragment) {
    }

    @Override
    public void inject(CoordinateInputDialog ruaCoordinateDialog) {
    }

    @Override
    public void injectPinInfoDialogFragment(PinInfoDialogFragment ruaPinInfoFragment) {
    }

    @Override
    public void injectSavedPinsFragment(SavedPinsFragment savedPinsFragment) {
    }

    @Override
    public void injectSettingsDialog(SettingsDialog rutSettingsDialog) {
    }

    @Override
    public void injectTypeSelectionDialog(TypeSelectionDialog rutTypeDialog) {
    }

    @Override
    public void injectLiveMapFragment(LiveMapFragment liveMapFragment) {
    }

    @Override
    public void onRulerChanged(RulerFragment ruaRulerFragment) {
    }
}
