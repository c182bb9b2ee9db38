package trid.world.live.database;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import geo.Pin;

/** The "pins" table. */
@Dao
public interface PinDao {
    @Query("SELECT * FROM pins")
    LiveData<List<Pin>> getAll();

    // A pin with id 0 gets a new id; the id is returned.
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(Pin pin);

    @Update
    void update(Pin pin);

    @Query("DELETE FROM pins WHERE id = :id")
    void deleteById(long id);
}
