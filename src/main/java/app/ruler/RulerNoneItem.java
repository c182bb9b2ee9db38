/*
 * A singleton placeholder entry, reached through INSTANCE, whose item id is Long.MIN_VALUE.
 */
package app.ruler;

public final class RulerNoneItem extends RulerItem {
    public static final RulerNoneItem INSTANCE = new RulerNoneItem();

    private RulerNoneItem() {
        super(null);
    }

    @Override
    public long getItemId() {
        return Long.MIN_VALUE;
    }
}
