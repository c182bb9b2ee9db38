/*
 * An immutable pin value that is both a Room entity and a Parcelable. writeToParcel and CREATOR
 * move the seven fields in the same order as the main constructor's arguments. equals and hashCode
 * use all seven fields, so an edited copy differs from the stored pin even when the id is the
 * same. The masked constructor fills in defaults for chosen arguments and then delegates to the
 * main one.
 */
package geo;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import data.MapItem;

/**
 * A saved pin: a named position with a colour index, a group and a description. Stored in the
 * "pins" table; id 0 lets the database pick the id on insert.
 */
@Entity(tableName = "pins")
public final class Pin extends MapItem implements Parcelable {
    private final String name;
    private final double latitude;
    private final double longitude;
    private final int colorIndex;
    /**
     * With autoGenerate, a 0 id on insert lets the database assign the next id.
     */
    @PrimaryKey(autoGenerate = true)
    private final long id;
    private final String group;
    private final String description;

    public Pin(String name, double latitude, double longitude, int colorIndex, long id, String group,
            String description) {
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
        this.colorIndex = colorIndex;
        this.id = id;
        this.group = group;
        this.description = description;
    }

    /**
     * The default-arguments constructor: each set bit of mask (bit 3 colorIndex, 4 id, 5 group,
     * 6 description) puts that argument at its default (0, 0, "" and "").
     */
    @Ignore
    public Pin(String name, double latitude, double longitude, int colorIndex, long id, String group,
            String description, int mask) {
        // For example, mask 96 (32 + 64) keeps colorIndex and id but sets group and description to
        // "". Bits for name, latitude and longitude are ignored.
        this(name, latitude, longitude, (mask & 8) != 0 ? 0 : colorIndex, (mask & 16) != 0 ? 0L : id,
                (mask & 32) != 0 ? "" : group, (mask & 64) != 0 ? "" : description);
    }

    @Override
    public final String getName() {
        return name;
    }

    public final double getLatitude() {
        return latitude;
    }

    public final double getLongitude() {
        return longitude;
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

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Pin)) {
            return false;
        }
        Pin pin = (Pin) other;
        // Double.compare treats NaN as equal to itself and separates 0.0 from −0.0, matching
        // Double.hashCode below. name, group and description must be non-null here.
        return name.equals(pin.name) && Double.compare(latitude, pin.latitude) == 0
                && Double.compare(longitude, pin.longitude) == 0 && colorIndex == pin.colorIndex
                && id == pin.id && group.equals(pin.group) && description.equals(pin.description);
    }

    @Override
    public int hashCode() {
        int result = name.hashCode();
        result = 31 * result + Double.hashCode(latitude);
        result = 31 * result + Double.hashCode(longitude);
        result = 31 * result + colorIndex;
        result = 31 * result + Long.hashCode(id);
        result = 31 * result + group.hashCode();
        return 31 * result + description.hashCode();
    }

    @Override
    public String toString() {
        return "Pin(name=" + name + ", latitude=" + latitude + ", longitude=" + longitude + ", colorIndex="
                + colorIndex + ", id=" + id + ", group=" + group + ", description=" + description + ')';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // This order must match the reads in createFromParcel exactly.
        out.writeString(name);
        out.writeDouble(latitude);
        out.writeDouble(longitude);
        out.writeInt(colorIndex);
        out.writeLong(id);
        out.writeString(group);
        out.writeString(description);
    }

    public static final Parcelable.Creator<Pin> CREATOR = new Parcelable.Creator<Pin>() {
        @Override
        public Pin createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the reads run in the order they were
            // written.
            return new Pin(in.readString(), in.readDouble(), in.readDouble(), in.readInt(), in.readLong(),
                    in.readString(), in.readString());
        }

        @Override
        public Pin[] newArray(int size) {
            return new Pin[size];
        }
    };
}
