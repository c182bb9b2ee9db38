/*
 * Fragment-level injector that holds the activity component it was built with and accepts each
 * supported fragment and dialog type. Calling any of the inject methods here leaves its argument
 * unchanged, because every method body is empty. The overloads and the named methods follow the
 * FragmentInjector signatures that this class overrides.
 */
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

final class FragmentComponentImpl extends
        FragmentInjector {
    /**
     * Set only by the constructor and never reassigned.
     */
    private final ActivityComponentImpl activityComponent;

    /**
     * Only the activity component is kept; the other components and the fragment are accepted and
     * dropped.
     */
    FragmentComponentImpl(SingletonComponentImpl singletonComponent, ActivityRetainedComponentImpl retainedComponent, ActivityComponentImpl activityComponent, androidx.fragment.app.Fragment fragment) {
        this.activityComponent = activityComponent;
    }

    /**
     * Takes no action on the fragment. The same holds for every inject method below.
     */
    @Override
    public void inject(OrientationFragment fragment) {
    }

    @Override
    public void injectChainInfoDialogFragment(ChainInfoDialogFragment fragment) {
    }

    @Override
    public void inject(CoordinateInputDialog dialog) {
    }

    @Override
    public void injectPinInfoDialogFragment(PinInfoDialogFragment fragment) {
    }

    @Override
    public void injectSavedPinsFragment(SavedPinsFragment savedPinsFragment) {
    }

    @Override
    public void injectSettingsDialog(SettingsDialog dialog) {
    }

    @Override
    public void injectTypeSelectionDialog(TypeSelectionDialog dialog) {
    }

    @Override
    public void injectLiveMapFragment(LiveMapFragment liveMapFragment) {
    }

    @Override
    public void injectRulerFragment(RulerFragment fragment) {
    }
}
