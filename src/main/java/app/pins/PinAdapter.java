/*
 * Turns lists of pins and chains into a flat list of rows for a RecyclerView: submitData sorts
 * them, optionally splits them into group sections with a header row, and records each item's
 * place in the selection. The adapter methods then read that row list by position, with
 * getItemViewType choosing a holder and onBindViewHolder filling it. The four click callbacks from
 * the constructor are attached to the cards at bind time.
 */
package app.pins;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.binding.ResultViews;
import app.binding.RowBinding;
import app.binding.ViewPair;
import app.livemap.ItemClickAdapter;
import app.livemap.ItemLongClickAdapter;
import app.util.ColorPalette;
import app.util.DimenUtils;
import data.MapItem;
import geo.Pin;
import geo.RouteInfo;
import settings.SortBy;
import trid.world.live.R;
import trid.world.live.enums.CoordinateSystem;

/**
 * The saved list: pin cards, chain cards and, when sorted by group, a header before each group.
 * Selected items carry their 0-based place in the selection.
 */
public final class PinAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * getItemViewType and onCreateViewHolder tell rows apart only by these three values, so they
     * have to be distinct.
     */
    private static final int TYPE_CHAIN = ResultViewHolder.defaultViewType;
    private static final int TYPE_PIN = 1;
    private static final int TYPE_HEADER = 2;

    private final PinActionCallback pinClick;
    private final PinActionCallback pinLongClick;
    private final PinActionCallback routeClick;
    private final PinActionCallback routeLongClick;
    private CoordinateSystem coordinateSystem;
    private final GridFormatFunction formatter;
    private final Resources resources;
    /**
     * The rows as shown, headers included; submitData replaces them in full on each call.
     */
    private final List<StableIdItem> items = new ArrayList<>();

    public PinAdapter(PinActionCallback pinClick, PinActionCallback pinLongClick, PinActionCallback routeClick,
            PinActionCallback routeLongClick, CoordinateSystem coordinateSystem, GridFormatFunction formatter,
            Resources resources) {
        this.pinClick = pinClick;
        this.pinLongClick = pinLongClick;
        this.routeClick = routeClick;
        this.routeLongClick = routeLongClick;
        this.coordinateSystem = coordinateSystem;
        this.formatter = formatter;
        this.resources = resources;
    }

    public void setCoordinateSystem(CoordinateSystem coordinateSystem) {
        this.coordinateSystem = coordinateSystem;
    }

    /**
     * Rebuilds the rows from both lists (a null list counts as empty). Name sorts by name, time by
     * kind and id (ids grow with each insert), group by group name with the rest by time; selectedIds holds
     * pin ids and negated chain ids.
     */
    public void submitData(List pins, List chains, SortBy sortBy, boolean ascending, List selectedIds) {
        // Pins go in before chains, so with equal sort keys the stable sort keeps pins first.
        List<MapItem> all = new ArrayList<>();
        if (pins != null) {
            all.addAll(pins);
        }
        if (chains != null) {
            all.addAll(chains);
        }
        // Pins and chains count their ids apart, so by time pins come first, each kind as stored.
        Comparator<MapItem> byTime = (a, b) -> a instanceof Pin != b instanceof Pin
                ? (a instanceof Pin ? -1 : 1) : Long.compare(a.getId(), b.getId());
        // Both TIME and GROUP use byTime here; for NAME, "apple" sorts before "Banana" because
        // case is ignored.
        Comparator<MapItem> order = sortBy == SortBy.NAME
                ? (a, b) -> a.getName().compareToIgnoreCase(b.getName()) : byTime;
        // Reversing the whole comparator also reverses the kinds: descending by time puts chains
        // first, highest id first, then pins.
        if (!ascending) {
            order = Collections.reverseOrder(order);
        }
        Collections.sort(all, order);
        items.clear();
        if (sortBy == SortBy.GROUP) {
            // Items are added in the order sorted above, so each group keeps that order; names
            // keeps the keys for sorting separately.
            Map<String, List<MapItem>> groups = new LinkedHashMap<>();
            List<String> names = new ArrayList<>();
            for (MapItem item : all) {
                // A null group and an empty group name fall into the same empty-key bucket.
                String group = item.getGroup() == null ? "" : item.getGroup();
                if (!groups.containsKey(group)) {
                    groups.put(group, new ArrayList<>());
                    names.add(group);
                }
                groups.get(group).add(item);
            }
            // Named groups alphabetically, the items without a group last.
            Collections.sort(names, (a, b) -> a.isEmpty() != b.isEmpty() ? (a.isEmpty() ? 1 : -1)
                    : a.compareToIgnoreCase(b));
            for (String name : names) {
                // The empty key is shown under the no_group string rather than as a blank header.
                items.add(new HeaderItem(name.isEmpty() ? resources.getString(R.string.no_group) : name));
                for (MapItem item : groups.get(name)) {
                    items.add(wrap(item, selectedIds));
                }
            }
        } else {
            for (MapItem item : all) {
                items.add(wrap(item, selectedIds));
            }
        }
        // The whole list is redrawn, since rows can move anywhere after a re-sort.
        notifyDataSetChanged();
    }

    private static StableIdItem wrap(MapItem item, List selectedIds) {
        if (item instanceof Pin) {
            // The index is the item's position in selectedIds, or -1 when it is absent or the list
            // is null; a pin listed third gets index 2.
            return new PinWrapper((Pin) item, selectedIds == null ? -1 : selectedIds.indexOf(item.getId()));
        }
        // Chains are looked up by negated id, so chain 5 matches the entry -5.
        return new ChainWrapper((RouteInfo) item, selectedIds == null ? -1 : selectedIds.indexOf(-item.getId()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Each row supplies its own id through getStableId, including header rows.
        return items.get(position).getStableId();
    }

    @Override
    public int getItemViewType(int position) {
        StableIdItem item = items.get(position);
        if (item instanceof HeaderItem) {
            return TYPE_HEADER;
        }
        // Any row that is neither a header nor a pin is treated as a chain.
        return item instanceof PinWrapper ? TYPE_PIN : TYPE_CHAIN;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER) {
            TextView text = (TextView) inflater.inflate(R.layout.list_item_header, parent, false);
            // The header is a single TextView, passed twice to ViewPair.
            return new HeaderViewHolder(new ViewPair(text, text), null);
        }
        if (viewType == TYPE_PIN) {
            return new PinViewHolder(inflater.inflate(R.layout.list_item_pin, parent, false));
        }
        return new ResultViewHolder(ResultViews.ResultItemBinding.inflate(inflater, parent));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StableIdItem item = items.get(position);
        if (holder instanceof HeaderViewHolder) {
            // A header spans every column of the grid.
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            // Full span is set only under a staggered grid's layout params; other layout managers
            // are left as they are.
            if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
            }
            ((HeaderViewHolder) holder).bind((HeaderItem) item);
        } else if (holder instanceof PinViewHolder) {
            ((PinViewHolder) holder).bind((PinWrapper) item);
        } else {
            ((ResultViewHolder) holder).bind((ChainWrapper) item, routeClick, routeLongClick);
        }
    }

    /** The pin card, list_item_pin.xml. */
    final class PinViewHolder extends RecyclerView.ViewHolder {
        private final RowBinding binding;

        PinViewHolder(View view) {
            super(view);
            // The binding's field names are reused for the pin card: labelText holds the name,
            // valueText the coordinates, unitText the group, maxText the description and minText
            // the selection number.
            binding = new RowBinding((MaterialCardView) view, view.findViewById(R.id.pin_item_name),
                    view.findViewById(R.id.pin_item_coordinates), view.findViewById(R.id.pin_item_group),
                    view.findViewById(R.id.pin_item_index_badge), view.findViewById(R.id.pin_item_index),
                    view.findViewById(R.id.pin_item_description), view.findViewById(R.id.pin_item_color));
            // Each card strokes its own badge in its pin's colour.
            binding.unitText.setBackground(binding.unitText.getBackground().mutate());
        }

        void bind(PinWrapper item) {
            Pin pin = item.getPin();
            Context context = itemView.getContext();
            // colorIndex indexes the palette array, so it must lie within its bounds.
            int color = ContextCompat.getColor(context, ColorPalette.getColors()[pin.getColorIndex()]);
            MaterialCardView card = binding.getRootCard();
            card.setStrokeColor(color);
            binding.labelText.setText(pin.getName());
            binding.labelText.setTextColor(color);
            // The formatter turns latitude and longitude into the coordinate text.
            binding.valueText.setText((String) formatter.invoke(pin.getLatitude(), pin.getLongitude()));
            boolean hasGroup = pin.getGroup() != null && !pin.getGroup().isEmpty();
            // The group badge is hidden when the group is null or empty.
            binding.unitText.setVisibility(hasGroup ? View.VISIBLE : View.GONE);
            binding.unitText.setText(pin.getGroup());
            ((android.graphics.drawable.GradientDrawable) binding.unitText.getBackground())
                    .setStroke((int) DimenUtils.dpToPx(resources, 2f), color);
            // A description made only of whitespace counts as none and is hidden.
            boolean hasDescription = pin.getDescription() != null && !pin.getDescription().trim().isEmpty();
            binding.maxText.setVisibility(hasDescription ? View.VISIBLE : View.GONE);
            binding.maxText.setText(pin.getDescription());
            ((View) binding.colorIndicator).setBackgroundTintList(ColorStateList.valueOf(color));
            // Listeners are set again on every bind, so a recycled card never acts on the pin it
            // showed before.
            card.setOnClickListener(new ItemClickAdapter(pinClick, pin));
            card.setOnLongClickListener(new ItemLongClickAdapter(pinLongClick, pin));
            MaterialCardView badge = (MaterialCardView) binding.colorIndicatorCard;
            if (item.getSelectionIndex() >= 0) {
                // Shown 1-based, with a square, thicker outline, as on the chain cards.
                badge.setVisibility(View.VISIBLE);
                // Selection index 0 is shown as "1".
                binding.minText.setText(String.valueOf(item.getSelectionIndex() + 1));
                binding.minText.setTextColor(color);
                card.setRadius(0f);
                card.setStrokeWidth((int) DimenUtils.dpToPx(resources, 4f));
            } else {
                badge.setVisibility(View.GONE);
                // A recycled card that was selected gets back its 8 dp rounded corners and 2 dp
                // outline.
                card.setRadius(DimenUtils.dpToPx(resources, 8f));
                card.setStrokeWidth((int) DimenUtils.dpToPx(resources, 2f));
            }
        }
    }
}
