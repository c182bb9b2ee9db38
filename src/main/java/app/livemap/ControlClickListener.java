/*
 * Lets one listener class serve every plain control of the map page. Each instance keeps its
 * fragment and a kind number, and a click calls the LiveMapFragment static handler for that kind
 * with the clicked view.
 */
package app.livemap;

import android.view.View;

// Click on a map page control; kind picks the LiveMapFragment handler.
final class ControlClickListener implements View.OnClickListener {
    private final LiveMapFragment fragment;
    private final int kind;

    ControlClickListener(LiveMapFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Kinds 0 to 9 map to one handler each: 0 saves the polyline, 1 to 3 set the map type, 4
        // adds a pin, 5 resets the camera, and 6 and 7 zoom.
        switch (kind) {
            case 0:
                LiveMapFragment.onPolylineSaveClick(fragment, view);
                return;
            case 1:
                LiveMapFragment.onMapTypeNormalClick(fragment, view);
                return;
            case 2:
                LiveMapFragment.onMapTypeHybridClick(fragment, view);
                return;
            case 3:
                LiveMapFragment.onMapTypeSatelliteClick(fragment, view);
                return;
            case 4:
                LiveMapFragment.onAddPinClick(fragment, view);
                return;
            case 5:
                LiveMapFragment.onResetCameraClick(fragment, view);
                return;
            case 6:
                LiveMapFragment.onZoomInClick(fragment, view);
                return;
            case 7:
                LiveMapFragment.onZoomOutClick(fragment, view);
                return;
            case 8:
                // the location button: follow the position
                LiveMapFragment.onLocationButtonClick(fragment, view);
                return;
            case 9:
                LiveMapFragment.onNewChainClick(fragment, view);
                return;
            // Every kind above 9, not only 10, ends up here and sets the draft.
            default:
                LiveMapFragment.onSetDraftClick(fragment, view);
        }
    }
}
