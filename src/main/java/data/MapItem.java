package data;

/**
 * What saved pins and chains have in common: an id, a name, a group and a colour index into the
 * palette.
 */
public abstract class MapItem {
    public abstract long getId();

    public abstract String getName();

    public abstract String getGroup();

    public abstract int getColorIndex();

    /** The colour index, under the name the ruler reads it by. */
    public final int getColor() {
        return getColorIndex();
    }

    public abstract String getDescription();
}
