/*
 * An immutable ruler list entry that holds a points list plus start and end names. Every instance
 * reports the same item id, Long.MAX_VALUE. equals and hashCode compare by value over points,
 * startName and endName only.
 */
package app.ruler;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RulerMeasurementItem extends RulerItem {
    private final String endName;
    private final long id;
    private final List points;
    private final String startName;

    public RulerMeasurementItem(List points, String startName, String endName) {
        super(null);
        // A null argument throws before any field is set.
        Intrinsics.checkNotNullParameter(points, "points");
        Intrinsics.checkNotNullParameter(startName, "startName");
        Intrinsics.checkNotNullParameter(endName, "endName");
        // The list is kept by reference, so later changes to it alter the results of equals and
        // hashCode.
        this.points = points;
        this.startName = startName;
        this.endName = endName;
        this.id = Long.MAX_VALUE;
    }

    public final List getPoints() {
        return this.points;
    }

    public final String getStartName() {
        return this.startName;
    }

    public final String getEndName() {
        return this.endName;
    }

    @Override
    public long getItemId() {
        return this.id;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RulerMeasurementItem)) {
            return false;
        }
        RulerMeasurementItem rulerMeasurementItem = (RulerMeasurementItem) other;
        // id is left out because it holds the same constant for every instance.
        return Intrinsics.areEqual(this.points, rulerMeasurementItem.points) && Intrinsics.areEqual(this.startName, rulerMeasurementItem.startName) && Intrinsics.areEqual(this.endName, rulerMeasurementItem.endName)
                ;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals. For example, points hash 1, startName 2 and endName 3
        // give (1·31 + 2)·31 + 3 = 1026.
        return this.endName.hashCode() + (this.points.hashCode() * 31 + this.startName.hashCode()) * 31;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("RulerMeasurementItem(points=");
        stringBuilder.append(this.points);
        stringBuilder.append(", startName=");
        stringBuilder.append(this.startName);
        stringBuilder.append(", endName=");
        stringBuilder.append(this.endName);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
