/*
 * Pairs a route chain with a selection index as a list item whose stable id is the negated route
 * id. Equality, hashing and the text form all use both fields, so the same chain with a different
 * selection index counts as a different item.
 */
package app.pins;

import geo.RouteInfo;
import kotlin.jvm.internal.Intrinsics;

public final class ChainWrapper extends StableIdItem {
    private final RouteInfo chain;
    private final int selectionIndex;

    public ChainWrapper(RouteInfo routeInfo, int selectionIndex) {
        // Negating the id means a chain and a pin with the same positive id get different stable
        // ids; id 0 maps to 0 either way.
        super(-routeInfo.getId(), null);
        Intrinsics.checkNotNullParameter(routeInfo, "chain");
        this.chain = routeInfo;
        this.selectionIndex = selectionIndex;
    }

    public final int getSelectionIndex() {
        return this.selectionIndex;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChainWrapper)) {
            return false;
        }
        ChainWrapper chainWrapper = (ChainWrapper) obj;
        return Intrinsics.areEqual(this.chain, chainWrapper.chain) && this.selectionIndex == chainWrapper.selectionIndex;
    }

    public final RouteInfo getChain() {
        return this.chain;
    }

    @Override // java.lang.Object
    public int hashCode() {
        return (this.chain.hashCode() * 31) + this.selectionIndex;
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder sb = new StringBuilder("ChainWrapper(chain=");
        sb.append(this.chain);
        sb.append(", selectionIndex=");
        sb.append(this.selectionIndex);
        sb.append(')');
        return sb.toString();
    }
}
