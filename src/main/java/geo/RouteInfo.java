/*
 * An immutable chain value, either a path or an area, that is both a Room entity and a Parcelable.
 * When parcelled, its points travel as one string through GeoUtils and are parsed back in CREATOR.
 * getCheckpoints filters the points on each call. equals and hashCode cover every field, including
 * the point list element by element.
 */
package geo;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.ArrayList;
import java.util.List;

import app.geo.GeoUtils;
import data.ChainPoint;
import data.MapItem;

/**
 * A saved chain: a named line of points (a path) or the outline of an area, with a colour index,
 * a group and a description. Named points are its checkpoints. Stored in the "chains" table, the
 * points as one "lat,lng,name;" text; id 0 lets the database pick the id on insert.
 */
@Entity(tableName = "chains")
public final class RouteInfo extends MapItem implements Parcelable {
    private final String name;
    /**
     * Kept as passed in; the constructor stores it without copying and getPoints returns this same
     * list.
     */
    private final List<ChainPoint> points;
    private final int colorIndex;
    @PrimaryKey(autoGenerate = true)
    private final long id;
    private final String group;
    private final String description;
    // true for an area (drawn as a polygon), false for a path
    private final boolean area;

    public RouteInfo(String name, List<ChainPoint> points, int colorIndex, long id, String group,
            String description, boolean area) {
        this.name = name;
        this.points = points;
        this.colorIndex = colorIndex;
        this.id = id;
        this.group = group;
        this.description = description;
        this.area = area;
    }

    @Override
    public final String getName() {
        return name;
    }

    public final List<ChainPoint> getPoints() {
        return points;
    }

    /** The named points, in chain order. */
    public final List<ChainPoint> getCheckpoints() {
        // A fresh list is built on each call; it is empty when no point is a checkpoint.
        List<ChainPoint> checkpoints = new ArrayList<>();
        for (ChainPoint point : points) {
            if (point.isCheckpoint()) {
                checkpoints.add(point);
            }
        }
        return checkpoints;
    }

    @Override
    public final int getColorIndex() {
        return colorIndex;
    }

    @Override
    public final long getId() {
        return id;
    }

    @Override
    public final String getGroup() {
        return group;
    }

    @Override
    public final String getDescription() {
        return description;
    }

    public final boolean isArea() {
        return area;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RouteInfo)) {
            return false;
        }
        RouteInfo chain = (RouteInfo) other;
        // The points are compared with List.equals: same size and equal elements in the same
        // order.
        return name.equals(chain.name) && points.equals(chain.points) && colorIndex == chain.colorIndex
                && id == chain.id && group.equals(chain.group) && description.equals(chain.description)
                && area == chain.area;
    }

    @Override
    public int hashCode() {
        int result = name.hashCode();
        result = 31 * result + points.hashCode();
        result = 31 * result + colorIndex;
        result = 31 * result + Long.hashCode(id);
        result = 31 * result + group.hashCode();
        result = 31 * result + description.hashCode();
        // The area flag adds 1 or 0, so a path and an area with otherwise equal fields hash
        // differently.
        return 31 * result + (area ? 1 : 0);
    }

    @Override
    public String toString() {
        return "RouteInfo(name=" + name + ", points=" + points + ", colorIndex=" + colorIndex + ", id=" + id
                + ", group=" + group + ", description=" + description + ", area=" + area + ')';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        // The points go out as one serialized string, which createFromParcel reads back with
        // GeoUtils.parseLocations.
        out.writeString(GeoUtils.serializeLocations(points));
        out.writeInt(colorIndex);
        out.writeLong(id);
        out.writeString(group);
        out.writeString(description);
        // The boolean is written as an int and read back as non-zero meaning true.
        out.writeInt(area ? 1 : 0);
    }

    public static final Parcelable.Creator<RouteInfo> CREATOR = new Parcelable.Creator<RouteInfo>() {
        @Override
        public RouteInfo createFromParcel(Parcel in) {
            String name = in.readString();
            // The name and the points string are read first, in the order they were written.
            List<ChainPoint> points = (List<ChainPoint>) GeoUtils.parseLocations(in.readString());
            // The remaining reads run left to right in argument order, matching the writes of
            // colorIndex, id, group, description and area.
            return new RouteInfo(name, points, in.readInt(), in.readLong(), in.readString(), in.readString(),
                    in.readInt() != 0);
        }

        @Override
        public RouteInfo[] newArray(int size) {
            return new RouteInfo[size];
        }
    };
}
