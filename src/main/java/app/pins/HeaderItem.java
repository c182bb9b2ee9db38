/*
 * A section header list item that carries only its display name. Every header gets the same stable
 * id, Long.MAX_VALUE, so headers are told apart by name, which alone drives equality, hashing and
 * the text form.
 */
package app.pins;

import kotlin.jvm.internal.Intrinsics;

public final class HeaderItem extends StableIdItem {
    private final String headerName;

    public HeaderItem(String headerName) {
        // The constant is shared by all headers, so two headers in one list have equal stable ids.
        super(Long.MAX_VALUE, null);
        Intrinsics.checkNotNullParameter(headerName, "headerName");
        this.headerName = headerName;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HeaderItem)) {
            return false;
        }
        return Intrinsics.areEqual(this.headerName, ((HeaderItem) obj).headerName);
    }

    public final String getHeaderName() {
        return this.headerName;
    }

    @Override // java.lang.Object
    public int hashCode() {
        return this.headerName.hashCode();
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder sb = new StringBuilder("HeaderItem(headerName=");
        sb.append(this.headerName);
        sb.append(')');
        return sb.toString();
    }
}
