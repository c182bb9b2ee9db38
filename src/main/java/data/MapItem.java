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

    public abstract String getDescription();
}
