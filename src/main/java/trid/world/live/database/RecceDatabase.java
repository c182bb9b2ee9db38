package trid.world.live.database;

import androidx.lifecycle.LiveData;
import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import java.util.List;

import data.DatabaseCompanion;
import geo.Pin;
import geo.RouteInfo;

/**
 * The app's Room database (file "recce_database"): saved pins and chains. Built once by
 * SingletonProvider and kept in cachedInstance. Its methods must not run on the main thread,
 * except the LiveData queries.
 */
@Database(entities = {Pin.class, RouteInfo.class}, version = 1, exportSchema = false)
@TypeConverters(ChainPointConverter.class)
public abstract class RecceDatabase extends RoomDatabase {
    public static final DatabaseCompanion Companion = new DatabaseCompanion();
    private static volatile RecceDatabase cachedInstance;

    public static RecceDatabase getCachedInstance() {
        return cachedInstance;
    }

    public static void setCachedInstance(RecceDatabase database) {
        cachedInstance = database;
    }

    public abstract PinDao pinDao();

    public abstract ChainDao chainDao();

    public LiveData<List<Pin>> getAllPins() {
        return pinDao().getAll();
    }

    public LiveData<List<RouteInfo>> getAllChains() {
        return chainDao().getAll();
    }

    /** Inserts the pin and returns its id. */
    public long add(Pin pin) {
        return pinDao().insert(pin);
    }

    public long addChain(RouteInfo chain) {
        return chainDao().insert(chain);
    }

    public void updatePin(Pin pin) {
        pinDao().update(pin);
    }

    public void updateChain(RouteInfo chain) {
        chainDao().update(chain);
    }

    public void deletePin(long pinId) {
        pinDao().deleteById(pinId);
    }

    public void deleteChain(long chainId) {
        chainDao().deleteById(chainId);
    }
}
