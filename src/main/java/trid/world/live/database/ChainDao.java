package trid.world.live.database;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import geo.RouteInfo;

/** The "chains" table. */
@Dao
public interface ChainDao {
    @Query("SELECT * FROM chains")
    LiveData<List<RouteInfo>> getAll();

    // A chain with id 0 gets a new id; the id is returned.
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(RouteInfo chain);

    @Update
    void update(RouteInfo chain);

    @Query("DELETE FROM chains WHERE id = :id")
    void deleteById(long id);
}
