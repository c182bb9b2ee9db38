/*
 * Orientation listener that, on each sensor change, pushes the current display rotation into the
 * activity's view model. No update is made while no display is available.
 */
package trid.world.live;

import android.content.Context;
import android.view.Display;
import android.view.OrientationEventListener;

public final class OrientationListener extends OrientationEventListener {
    final MainActivity activity;

    OrientationListener(MainActivity mainActivity, Context context) {
        super(context);
        activity = mainActivity;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        Display display = MainActivity.currentDisplay(activity);
        // currentDisplay may return null; in that case this change is ignored.
        if (display != null) {
            // Passes the display's rotation constant, not the sensor angle.
            MainActivity.getViewModel(activity).setDisplayRotation(display.getRotation());
        }
    }
}
