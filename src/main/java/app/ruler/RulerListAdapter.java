/*
 * Shows the ruler's items in one RecyclerView list and picks a view type from each item's class:
 * points, measurements, or the empty item for anything else. RulerItemCallback diffs the items on
 * each submitted list. Formatting goes through the two function fields, so the adapter never deals
 * with the angle unit or grid system itself. A point's grid text and a measurement's summed
 * distance and bearing are computed again on every bind.
 */
package app.ruler;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import app.geo.DistanceUtils;
import app.util.DimenUtils;
import kotlin.jvm.functions.Function2;
import trid.world.live.R;
import trid.world.live.enums.CoordinateSystem;

/**
 * The ruler list: points with their position in the chosen system, measurements with their
 * distance and bearing, or the empty item alone.
 */
public final class RulerListAdapter extends ListAdapter<RulerItem, RecyclerView.ViewHolder> {
    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder. TYPE_NONE
     * is also the fallback for any item that is neither a point nor a measurement.
     */
    private static final int TYPE_NONE = 0;
    private static final int TYPE_POINT = 1;
    private static final int TYPE_MEASUREMENT = 2;

    private CoordinateSystem coordinateSystem;
    // (angle in radians, signed) -> text in the chosen angle unit
    private final Function2 bearingFormatter;
    // (latitude, longitude) -> text in the chosen coordinate system
    private final Function2 gridFormatter;

    public RulerListAdapter(CoordinateSystem coordinateSystem, Function2 bearingFormatter, Function2 gridFormatter) {
        super(new RulerItemCallback());
        this.coordinateSystem = coordinateSystem;
        this.bearingFormatter = bearingFormatter;
        this.gridFormatter = gridFormatter;
    }

    // The positions are shown anew in the new system.
    public final void setCoordinateSystem(CoordinateSystem coordinateSystem) {
        this.coordinateSystem = coordinateSystem;
        // The items themselves stay the same, so every row is told to rebind explicitly and its
        // position is formatted again in the new system.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        RulerItem item = getItem(position);
        if (item instanceof RulerPointItem) {
            return TYPE_POINT;
        }
        return item instanceof RulerMeasurementItem ? TYPE_MEASUREMENT : TYPE_NONE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_POINT:
                return new RulerPointHolder(inflater.inflate(R.layout.ruler_point_item, parent, false));
            case TYPE_MEASUREMENT:
                return new RulerMeasurementHolder(inflater.inflate(R.layout.ruler_measurement_item, parent, false));
            default:
                return RulerEmptyHolder.Companion.create(parent);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RulerItem item = getItem(position);
        if (item instanceof RulerPointItem) {
            RulerPointItem point = (RulerPointItem) item;
            String grids = (String) gridFormatter.invoke(point.getPosition().latitude, point.getPosition().longitude);
            ((RulerPointHolder) holder).bind(point, grids);
        } else if (item instanceof RulerMeasurementItem) {
            List<LatLng> points = ((RulerMeasurementItem) item).getPoints();
            double distance = 0.0;
            // Sums the legs between consecutive points. For points A, B and C the distance is AB +
            // BC, not the straight line AC.
            for (int i = 0; i + 1 < points.size(); i++) {
                distance += DistanceUtils.computeDistance(points.get(i), points.get(i + 1));
            }
            // Bearing from the first to the last point, in [0, 360) degrees, formatted as radians.
            double bearing = DistanceUtils.computeBearing(points.get(0), points.get(points.size() - 1));
            if (bearing < 0.0) {
                // For example, -30 becomes 330.
                bearing += 360;
            }
            // Converts degrees to radians: 330 becomes about 5.76, narrowed to float before the
            // formatter receives it.
            String bearingText = (String) bearingFormatter.invoke((float) (bearing / 180 * Math.PI), Boolean.FALSE);
            ((RulerMeasurementHolder) holder).bind(DimenUtils.formatDistance(distance), bearingText);
        }
    }
}
