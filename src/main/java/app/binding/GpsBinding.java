/*
 * Binds the views of fragment_gps to typed fields. inflate inflates the layout detached,
 * optionally adds it to the parent, then resolves thirteen child ids in a fixed order. The
 * constructor runs only when every lookup succeeds; otherwise a NullPointerException names the
 * failing resource. The azimuth, pitch and roll description views and the toolbar are required by
 * inflate but not stored, so the binding exposes only the root, the value texts, the compass arrow
 * and the grid layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import trid.world.live.R;

/**
 * ViewBinding class for the layout {@code fragment_gps.xml}.
 */
public final class GpsBinding {
    @NonNull
    private final CoordinatorLayout root;

    @NonNull
    public final TextView accuracyText;


    @NonNull
    public final TextView altitudeText;

    @NonNull
    public final TextView azimuthText;


    @NonNull
    public final ImageView compassArrow;

    @NonNull
    public final TextView gridSystemText;

    @NonNull
    public final TextView gridsText;

    @NonNull
    public final GridLayout parentLayout;


    @NonNull
    public final TextView pitchText;

    @NonNull
    public final TextView rollText;



    /**
     * Takes the three description TextViews and the toolbar only so that inflate requires them;
     * none of them is assigned to a field.
     */
    private GpsBinding(
            @NonNull CoordinatorLayout root,
            @NonNull TextView accuracyText,
            @NonNull TextView altitudeText,
            @NonNull TextView azimuthText,

            @NonNull TextView azimuthDescText,
            @NonNull ImageView compassArrow,
            @NonNull TextView gridSystemText,
            @NonNull TextView gridsText,
            @NonNull GridLayout parentLayout,
            @NonNull TextView pitchText,
            @NonNull TextView pitchDescText,
            @NonNull TextView rollText,
            @NonNull TextView rollDescText,
            @NonNull MaterialToolbar pinsTopAppBar) {
        this.root = root;
        this.accuracyText = accuracyText;
        this.altitudeText = altitudeText;
        this.azimuthText = azimuthText;
        this.compassArrow = compassArrow;
        this.gridSystemText = gridSystemText;
        this.gridsText = gridsText;
        this.parentLayout = parentLayout;
        this.pitchText = pitchText;
        this.rollText = rollText;
    }

    /**
     * Returns the CoordinatorLayout that inflate cast from the inflated view, regardless of
     * whether it was attached to a parent.
     */
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    @NonNull
    public static GpsBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false makes the returned view the layout root rather than the
        // parent, which the final CoordinatorLayout cast relies on. Attaching is done separately
        // on the next lines.
        View rootView = inflater.inflate(R.layout.fragment_gps, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this call throws before any
            // lookup runs.
            parent.addView(rootView);
        }
        // Each required child is looked up in turn; the first missing one is reported by id.
        int id;
        missingId: {
            // id is reassigned before every lookup so that, after a break, it still holds the id
            // that was not found.
            id = R.id.gps_accuracy;
            // findChildViewById searches the root's descendants. Its generic result is cast to the
            // variable's type, so a view of another class under this id throws ClassCastException
            // instead of yielding null.
            TextView accuracyText = ViewBindings.findChildViewById(rootView, id);
            if (accuracyText == null) {
                break missingId;
            }

            id = R.id.gps_altitude;
            TextView altitudeText = ViewBindings.findChildViewById(rootView, id);
            if (altitudeText == null) {
                break missingId;
            }

            id = R.id.gps_azimuth;
            TextView azimuthText = ViewBindings.findChildViewById(rootView, id);
            if (azimuthText == null) {
                break missingId;
            }

            // Required but only checked; the constructor drops it.
            id = R.id.gps_azimuth_desc;
            TextView azimuthDescText = ViewBindings.findChildViewById(rootView, id);
            if (azimuthDescText == null) {
                break missingId;
            }

            id = R.id.gps_compass_arrow;
            ImageView compassArrow = ViewBindings.findChildViewById(rootView, id);
            if (compassArrow == null) {
                break missingId;
            }

            id = R.id.gps_grid_system;
            TextView gridSystemText = ViewBindings.findChildViewById(rootView, id);
            if (gridSystemText == null) {
                break missingId;
            }

            id = R.id.gps_grids;
            TextView gridsText = ViewBindings.findChildViewById(rootView, id);
            if (gridsText == null) {
                break missingId;
            }

            // This GridLayout is a child of the root, found by id like the other views, and is not
            // the root itself.
            id = R.id.gps_parent;
            GridLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
            if (parentLayout == null) {
                break missingId;
            }

            id = R.id.gps_pitch;
            TextView pitchText = ViewBindings.findChildViewById(rootView, id);
            if (pitchText == null) {
                break missingId;
            }

            id = R.id.gps_pitch_desc;
            TextView pitchDescText = ViewBindings.findChildViewById(rootView, id);
            if (pitchDescText == null) {
                break missingId;
            }

            id = R.id.gps_roll;
            TextView rollText = ViewBindings.findChildViewById(rootView, id);
            if (rollText == null) {
                break missingId;
            }

            id = R.id.gps_roll_desc;
            TextView rollDescText = ViewBindings.findChildViewById(rootView, id);
            if (rollDescText == null) {
                break missingId;
            }

            // The toolbar must exist for inflate to succeed, but it is not exposed by the binding.
            id = R.id.pins_top_app_bar;
            MaterialToolbar pinsTopAppBar = ViewBindings.findChildViewById(rootView, id);
            if (pinsTopAppBar == null) {
                break missingId;
            }

            // Only reached when all thirteen lookups found a view.
            return new GpsBinding((CoordinatorLayout) rootView, accuracyText, altitudeText,
                    azimuthText,azimuthDescText, compassArrow,
                    gridSystemText, gridsText, parentLayout, pitchText, pitchDescText,
                    rollText,rollDescText, pinsTopAppBar);
        }
        // Only reached through a break. getResourceName turns the int id into its
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
