package data;

import com.google.android.gms.maps.model.LatLng;

import java.util.Objects;

import geo.RouteInfo;

/**
 * One point of a chain. A point with a name is a checkpoint; unnamed points only shape the line.
 * chain is the chain the point is shown for, when there is one; stored points have none.
 */
public final class ChainPoint {
    private final String name;
    private final LatLng position;
    private final RouteInfo chain;

    public ChainPoint(String name, LatLng position, RouteInfo chain) {
        this.name = name == null ? "" : name;
        this.position = position;
        this.chain = chain;
    }

    public final String getName() {
        return name;
    }

    public final LatLng getPosition() {
        return position;
    }

    public final RouteInfo getChain() {
        return chain;
    }

    public final boolean isCheckpoint() {
        return name.trim().length() > 0;
    }

    public final ChainPoint copy(String name, LatLng position, RouteInfo chain) {
        return new ChainPoint(name, position, chain);
    }

    // Bit 0 keeps the name, bit 1 the position and bit 2 the chain of the point copied.
    public static ChainPoint copy$default(ChainPoint point, String name, LatLng position, RouteInfo chain, int mask) {
        if ((mask & 1) != 0) {
            name = point.name;
        }
        if ((mask & 2) != 0) {
            position = point.position;
        }
        if ((mask & 4) != 0) {
            chain = point.chain;
        }
        return point.copy(name, position, chain);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChainPoint)) {
            return false;
        }
        ChainPoint point = (ChainPoint) other;
        return name.equals(point.name) && Objects.equals(position, point.position)
                && Objects.equals(chain, point.chain);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, position, chain);
    }

    @Override
    public String toString() {
        return "ChainPoint(name=" + name + ", position=" + position + ", chain="
                + (chain == null ? null : chain.getName()) + ')';
    }
}
