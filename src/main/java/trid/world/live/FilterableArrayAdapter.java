package trid.world.live;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.List;

import ViewHelpers.ParamChecks;

public final class FilterableArrayAdapter extends ArrayAdapter {
    /**
     * The same list given to the superclass, returned by getItems.
     */
    private final List items;

    private final ItemFilter filter;

    public FilterableArrayAdapter(Context context, int i, List list) {
        super(context, i, list);
        ParamChecks.checkNotNullParameter(context, "context");
        ParamChecks.checkNotNullParameter(list, "items");
        items = list;
        // Made once, so getFilter always returns the same filter bound to this adapter.
        filter = new ItemFilter(this);
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    public final List getItems() {
        return items;
    }
}
