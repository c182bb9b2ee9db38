package app.livemap;

import android.view.View;
import android.widget.Button;

import kotlin.jvm.functions.Function1;

// Long click bound to one item: the map's add-point button, or a list card whose long-click
// function gets the item.
public final class ItemLongClickAdapter implements View.OnLongClickListener {
    private final Object target;
    private final Object item;

    public ItemLongClickAdapter(LiveMapFragment fragment, Button button) {
        this.target = fragment;
        this.item = button;
    }

    public ItemLongClickAdapter(Function1 onLongClick, Object item) {
        this.target = onLongClick;
        this.item = item;
    }

    @Override
    public boolean onLongClick(View view) {
        if (target instanceof Function1) {
            Object result = ((Function1) target).invoke(item);
            // a Kotlin (T) -> Boolean says itself whether it consumed the click
            return !(result instanceof Boolean) || (Boolean) result;
        }
        return LiveMapFragment.onAddButtonLongClick((LiveMapFragment) target, (Button) item, view);
    }
}
