/*
 * An immutable ruler list entry for one named, colored LatLng position. The constructor's id
 * serves as both the stored id and the reported item id. equals and hashCode compare by value over
 * id, name, position and colorId.
 */
package app.ruler;

import com.google.android.gms.maps.model.LatLng;

import kotlin.jvm.internal.Intrinsics;

public final class RulerPointItem extends RulerItem {
    private final int colorId;
    private final long id;
    private final String name;
    private final LatLng position;
    /**
     * Always equal to id; getItemId returns this copy.
     */
    private final long itemId;

    public RulerPointItem(long id, String name, LatLng position, int colorId) {
        super(null);
        // A null name or position throws before any field is set.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(position, "position");
        this.id = id;
        this.name = name;
        this.position = position;
        this.colorId = colorId;
        this.itemId = id;
    }

    public final String getName() {
        return this.name;
    }

    public final LatLng getPosition() {
        return this.position;
    }

    public final int getColorId() {
        return this.colorId;
    }

    @Override
    public long getItemId() {
        return this.itemId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RulerPointItem)) {
            return false;
        }
        RulerPointItem rulerPointItem = (RulerPointItem) other;
        return this.id == rulerPointItem.id && Intrinsics.areEqual(this.name, rulerPointItem.name) && Intrinsics.areEqual(this.position, rulerPointItem.position) && this.colorId == rulerPointItem.colorId;
    }

    @Override
    public int hashCode() {
        long idValue = this.id;
        // Folds the long id into an int by xoring its high and low halves, as Long.hashCode does.
        // For example, id 1 gives 1, so this part becomes (31 + name hash)·31.
        int hashCode = (((int) (idValue ^ (idValue >>> 32))) * 31 + this.name.hashCode()) * 31;
        int hashCode2 = this.position.hashCode();
        // Mixes in position and then colorId with the multiply-by-31 chain, matching the fields
        // equals checks.
        return (hashCode2 + hashCode) * 31 + colorId;
    }

    @Override
    public String toString() {
        // The label reads adjustedId, but the value printed is id.
        StringBuilder stringBuilder = new StringBuilder("RulerPointItem(adjustedId=");
        stringBuilder.append(this.id);
        stringBuilder.append(", name=");
        stringBuilder.append(this.name);
        stringBuilder.append(", position=");
        stringBuilder.append(this.position);
        stringBuilder.append(", colorId=");
        stringBuilder.append(this.colorId);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
