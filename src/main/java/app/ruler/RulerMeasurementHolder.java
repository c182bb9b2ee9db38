/*
 * Holds the two text views of a measurement row, found once when the holder is created. Each bind
 * sets them to the already formatted distance and bearing text.
 */
package app.ruler;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import trid.world.live.R;

/**
 * A ruler measurement: distance and bearing between two points.
 */
final class RulerMeasurementHolder extends RecyclerView.ViewHolder {
    private final TextView distance;
    private final TextView bearing;

    RulerMeasurementHolder(View view) {
        super(view);
        this.distance = view.findViewById(R.id.ruler_measurement_distance);
        this.bearing = view.findViewById(R.id.ruler_measurement_bearing);
    }

    void bind(String distanceText, String bearingText) {
        distance.setText(distanceText);
        bearing.setText(bearingText);
    }
}
