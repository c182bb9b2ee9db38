/*
 * Pairs a saved pin with a selection index as a list item whose stable id is the pin id itself.
 * Equality, hashing and the text form cover both fields, so a change in selection index alone
 * makes the wrapper unequal to its earlier one.
 */
package app.pins;

import geo.Pin;
import kotlin.jvm.internal.Intrinsics;

public final class PinWrapper extends StableIdItem {
    private final Pin pin;
    private final int selectionIndex;

    public PinWrapper(Pin pin, int selectionIndex) {
        super(pin.getId(), null);
        Intrinsics.checkNotNullParameter(pin, "pin");
        this.pin = pin;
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
        if (!(obj instanceof PinWrapper)) {
            return false;
        }
        PinWrapper pinWrapper = (PinWrapper) obj;
        return Intrinsics.areEqual(this.pin, pinWrapper.pin) && this.selectionIndex == pinWrapper.selectionIndex;
    }

    public final Pin getPin() {
        return this.pin;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Standard 31-multiplier combine: a pin hashing to 5 with selection index 2 gives 5*31+2 =
        // 157; overflow wraps silently.
        return (this.pin.hashCode() * 31) + this.selectionIndex;
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder sb = new StringBuilder("PinWrapper(pin=");
        sb.append(this.pin);
        sb.append(", selectionIndex=");
        sb.append(this.selectionIndex);
        sb.append(')');
        return sb.toString();
    }
}
