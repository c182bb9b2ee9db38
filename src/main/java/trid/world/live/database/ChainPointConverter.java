/*
 * Room type converters for the chain points column: fromPoints turns the list into text through
 * GeoUtils when a row is saved, and toPoints parses that text back when it is read.
 */
package trid.world.live.database;

import androidx.room.TypeConverter;

import java.util.List;

import app.geo.GeoUtils;
import data.ChainPoint;

/** Stores a chain's points as one "lat,lng,name;" text column. */
public final class ChainPointConverter {
    @TypeConverter
    public static String fromPoints(List<ChainPoint> points) {
        return GeoUtils.serializeLocations(points);
    }

    @TypeConverter
    public static List<ChainPoint> toPoints(String text) {
        return GeoUtils.parseLocations(text);
    }
}
