/*
 * Exercises SQLiteHelper's session and member tables. An insert returns a positive row id, a
 * repeated key returns -1, reads return rows as maps keyed by column name, and hapus returns the
 * number of rows deleted.
 */
package soft.nasaapparel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import soft.nasaapparel.adapter.SQLiteHelper;

@RunWith(RobolectricTestRunner.class)
public class SQLiteHelperTest {
    private final SQLiteHelper db = new SQLiteHelper(RuntimeEnvironment.getApplication());

    @Test
    public void sessionRows() {
        assertTrue(db.insert_session("u1") > 0);
        assertEquals(-1, db.insert_session("u1"));
        assertEquals("u1", db.get_session().get(0).get("us"));
        // This is 1 because the repeated insert was refused, leaving a single row.
        assertEquals(1, db.hapus_session());
        assertTrue(db.get_session().isEmpty());
    }

    @Test
    public void memberRows() {
        assertTrue(db.insert_anggota("7", "Budi", "Jl. Mawar", "0812", "budi.jpg") > 0);
        assertEquals(-1, db.insert_anggota("7", "Lain", "", "", ""));
        HashMap<String, String> row = db.get_anggota().get(0);
        assertEquals("7", row.get("id"));
        assertEquals("Budi", row.get("nama"));
        assertEquals("Jl. Mawar", row.get("alamat"));
        assertEquals("0812", row.get("telp"));
        assertEquals("budi.jpg", row.get("foto"));
        assertEquals(1, db.hapus_anggota());
        assertTrue(db.get_anggota().isEmpty());
    }
}
