/*
 * One click listener serves three actions of a PinInfoDialogFragment, and its type code picks the
 * action. Type 0 opens the pin in the Google Maps app. Types 1 and other values pass the pin and
 * the clicked view to the fragment's static edit or delete handler. The fragment and pin are fixed
 * at construction, so each listener instance is tied to one pin.
 */
package app.gauge;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import geo.Pin;
import kotlin.jvm.internal.Intrinsics;

public final class CoordinateClickListener implements View.OnClickListener {
    // 0: open the pin in maps, 1: edit the pin, otherwise: delete the pin
    public final int type;
    public final PinInfoDialogFragment fragment;
    public final Pin pin;

    public CoordinateClickListener(PinInfoDialogFragment fragment, Pin pin, int type) {
        this.type = type;
        this.fragment = fragment;
        this.pin = pin;
    }

    /**
     * This two-argument form always builds the open-in-maps listener, with type 0.
     */
    public CoordinateClickListener(Pin pin, PinInfoDialogFragment fragment) {
        this.type = 0;
        this.pin = pin;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                Pin pin = this.pin;
                Fragment host = this.fragment;
                Intrinsics.checkNotNullParameter(pin, "$pin");
                Intrinsics.checkNotNullParameter(host, "this$0");
                // The coordinates are repeated after q= so the marker label shows the name, and
                // the name is Uri.encode'd so spaces cannot break the URI. For example, a pin at
                // 1.5, 103.8 named "A B" gives geo:1.5,103.8?q=1.5,103.8(A%20B).
                Uri uri = Uri.parse("geo:" + pin.getLatitude() + "," + pin.getLongitude() + "?q=" + pin.getLatitude() + "," + pin.getLongitude() + "(" + Uri.encode(pin.getName()) + ")");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // Pinning the package means only the Google Maps app can receive the intent, not
                // any geo handler.
                intent.setPackage("com.google.android.apps.maps");
                Activity activity = host.getActivity();
                // If the fragment is detached or the Maps app is not installed, the click silently
                // does nothing instead of throwing ActivityNotFoundException from startActivity.
                if (activity != null && intent.resolveActivity(activity.getPackageManager()) != null) {
                    host.startActivity(intent);
                }
                return;
            case 1:
                PinInfoDialogFragment.onEditPinClicked(this.fragment, this.pin, view);
                return;
            default:
                PinInfoDialogFragment.onDeletePinClicked(this.fragment, this.pin, view);
                return;
        }
    }
}
