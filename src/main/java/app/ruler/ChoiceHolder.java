package app.ruler;

import app.location.LocationRecorder;
import app.pins.SavedPinsFragment;

import androidx.appcompat.widget.ZqQpbWnzdycLHRQSRqXeGVtXglK_2;

/**
 * kind says what target holds: 0 is a RulerFragment, 1 a SavedPinsFragment, 2 a LocationRecorder.
 * Cast target according to kind.
 */
public final class ChoiceHolder implements ZqQpbWnzdycLHRQSRqXeGVtXglK_2 {
    public final int kind;
    public final Object target;

    public ChoiceHolder(LocationRecorder recorder) {
        this.kind = 2;
        this.target = recorder;
    }

    public ChoiceHolder(SavedPinsFragment savedPinsFragment) {
        this.kind = 1;
        this.target = savedPinsFragment;
    }

    public ChoiceHolder(RulerFragment rulerFragment) {
        this.kind = 0;
        this.target = rulerFragment;
    }
}
