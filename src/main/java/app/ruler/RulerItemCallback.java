/*
 * Tells DiffUtil how to match ruler entries: the same row when item ids are equal, unchanged
 * contents when equals holds, except that a pair of measurement items is always treated as changed
 * so their rows rebind.
 */
package app.ruler;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

public final class RulerItemCallback extends DiffUtil.ItemCallback {
    @Override
    public boolean areItemsTheSame(Object oldObject, Object newObject) {
        RulerItem oldItem = (RulerItem) oldObject;
        RulerItem newItem = (RulerItem) newObject;
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // For example, entries with ids 7 and 7 are the same row, so DiffUtil then goes on to
        // compare their contents.
        return oldItem.getItemId() == newItem.getItemId();
    }

    @Override
    public boolean areContentsTheSame(Object obj, Object obj2) {
        RulerItem oldItem = (RulerItem) obj;
        RulerItem newItem = (RulerItem) obj2;
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Two measurement items are always reported as changed.
        boolean same = false;
        // equals decides only when at least one of the two entries is not a measurement item.
        if (!(oldItem instanceof RulerMeasurementItem) || !(newItem instanceof RulerMeasurementItem)) {
            same = Intrinsics.areEqual(oldItem, newItem);
        }
        return same;
    }
}
