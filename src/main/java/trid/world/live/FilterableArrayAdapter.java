/*
 * List adapter whose filter never narrows the list. Whatever text is typed, filtering reports the
 * full item list and its size, and then tells the adapter that its data changed. The adapter keeps
 * its own reference to the list given at construction, and the single filter reads that list on
 * every request.
 */
package trid.world.live;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FilterableArrayAdapter extends ArrayAdapter {
    private final List items;

    /**
     * Created once in the constructor and returned by every getFilter call.
     */
    private final ItemFilter filter;

    public FilterableArrayAdapter(Context context, int resource, List items) {
        super(context, resource, items);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(items, "items");
        this.items = items;
        filter = new ItemFilter(this);
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    public final List getItems() {
        return items;
    }

    /**
     * Offers every item whatever was typed, so a dropdown that already shows a choice still lists
     * all the others.
     */
    static final class ItemFilter extends Filter {
        private final FilterableArrayAdapter adapter;

        ItemFilter(FilterableArrayAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // Uses the adapter's own list object, so later changes to that list show up in the
            // next filtering pass.
            results.values = adapter.getItems();
            results.count = adapter.getItems().size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The results object is not applied; only a refresh is triggered, because the adapter
            // already holds the full list.
            adapter.notifyDataSetChanged();
        }
    }
}
