/*
 * Tests SqlUtils under Robolectric, whose Android SQLite lets real queries run in memory. One test
 * reads the big-endian int at offset 60 of a file header and checks that a too-short file fails.
 * The other builds, through roomOver, a RoomDatabase whose query runs on a plain SQLite database
 * with a window of chosen size. It then checks that queryCopyingWindows copies an oversized result
 * into a MatrixCursor with every column type intact, and returns the original cursor when the
 * result fits or no copy is asked for.
 */
package app.geo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.CursorWindow;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.CancellationSignal;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteQuery;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SqlUtilsTest {

    @Test
    public void readsTheHeaderIntAtOffset60() throws IOException {
        File file = File.createTempFile("header", ".db");
        file.deleteOnExit();
        // Only bytes 62 and 63 are set, so the big-endian int at offset 60 reads 0, 0, 1, 2 = 1 *
        // 256 + 2 = 258.
        byte[] header = new byte[64];
        header[62] = 1;
        header[63] = 2;
        Files.write(file.toPath(), header);
        assertEquals(258, SqlUtils.readVersion(file));
        // 62 bytes end before the four bytes at offset 60 are complete, so reading must fail with
        // an IOException.
        Files.write(file.toPath(), new byte[62]);
        assertThrows(IOException.class, () -> SqlUtils.readVersion(file));
    }

    /** Room database whose query runs on a plain SQLite database, over a small cursor window. */
    private static RoomDatabase roomOver(SQLiteDatabase sqlite, int windowBytes) {
        // Only query is used by these tests, so the other abstract members return null or do
        // nothing.
        return new RoomDatabase() {
            @Override protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) { return null; }
            @Override protected InvalidationTracker createInvalidationTracker() { return null; }
            @Override public void clearAllTables() {}
            @Override public Cursor query(SupportSQLiteQuery query, CancellationSignal signal) {
                SQLiteCursor cursor = (SQLiteCursor) sqlite.rawQuery(query.getSql(), null);
                // Swapping in a window of windowBytes lets each test decide whether the result
                // overflows one window.
                cursor.setWindow(new CursorWindow("small", windowBytes));
                return cursor;
            }
        };
    }

    @Test
    public void copiesACursorLargerThanItsWindow() {
        // A null path gives an in-memory database.
        SQLiteDatabase sqlite = SQLiteDatabase.create(null);
        sqlite.execSQL("CREATE TABLE t (i INTEGER, f REAL, s TEXT, b BLOB, n TEXT)");
        // Each row carries over 3000 characters of text, so four rows need more than 12000 bytes
        // and cannot fit an 8192-byte window.
        String text = new String(new char[3000]).replace('\0', 'x');
        for (int i = 0; i < 4; i++) {
            // Column n stays NULL in every row so that the copy's handling of null cells is
            // checked.
            sqlite.execSQL("INSERT INTO t VALUES (?, ?, ?, ?, NULL)", new Object[]{i, i + 0.5, text + i, new byte[]{(byte) i}});
        }
        SupportSQLiteQuery query = new SimpleSQLiteQuery("SELECT * FROM t ORDER BY i");
        Cursor copy = SqlUtils.queryCopyingWindows(roomOver(sqlite, 8192), query, true, null);
        assertTrue(copy instanceof MatrixCursor);
        assertEquals(4, copy.getCount());
        // Row 3 is the last one and lies beyond what the first window could hold, so its values
        // show that the later windows were copied too.
        copy.moveToPosition(3);
        assertEquals(3L, copy.getLong(0));
        assertEquals(3.5, copy.getDouble(1), 0);
        assertEquals(text + 3, copy.getString(2));
        assertArrayEquals(new byte[]{3}, copy.getBlob(3));
        assertNull(copy.getString(4));
        // a result that fits its window, or no copy asked for, comes back as it is
        Cursor small = SqlUtils.queryCopyingWindows(roomOver(sqlite, 1 << 20), query, true, null);
        assertTrue(small instanceof SQLiteCursor);
        Cursor uncopied = SqlUtils.queryCopyingWindows(roomOver(sqlite, 8192), query, false, null);
        assertTrue(uncopied instanceof SQLiteCursor);
    }
}
