/*
 * Local SQLite database "nasa.db" with two text-only tables: session, holding a single us column,
 * and anggota, holding id, nama, alamat, telp and foto. Each table has an insert, a delete-all and
 * a read-all that returns one map per row. Raising the version makes onUpgrade drop and recreate
 * both tables, which discards all stored rows.
 */
package soft.nasaapparel.adapter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class SQLiteHelper extends SQLiteOpenHelper {

    /**
     * Changing this number triggers onUpgrade on next open, which wipes both tables.
     */
    private static final int versi_database = 1;
    private static final String nama_database = "nasa.db";

    public SQLiteHelper(Context context) {
        super(context, nama_database, null, versi_database);
    }

    //NAMA TABEL
    private static final String tabel_session = "session";
    private static final String tabel_anggota = "anggota";

    //NAMA KOLOM SESSION
    private static final String us = "us";

    //NAMA KOLOM ANGGOTA
    private static final String id = "id";
    private static final String nm = "nama";
    private static final String al = "alamat";
    private static final String tl = "telp";
    private static final String fo = "foto";

    /**
     * us is the primary key, so inserting the same value twice fails and insert returns -1 instead
     * of a row id.
     */
    private static final String buat_tabel_session = "CREATE TABLE IF NOT EXISTS " + tabel_session + "(" +
            us + " TEXT PRIMARY KEY" + ")";

    /**
     * id is the primary key, so a second insert with the same id fails with -1 rather than
     * updating the row.
     */
    private static final String buat_tabel_anggota = "CREATE TABLE IF NOT EXISTS " + tabel_anggota + "(" +
            id + " TEXT PRIMARY KEY," +
            nm + " TEXT," +
            al + " TEXT, " +
            tl + " TEXT, " +
            fo + " TEXT" + ")";

    private static final String hapus_tabel_session = "DROP TABLE IF EXISTS " + tabel_session;
    private static final String hapus_tabel_anggota = "DROP TABLE IF EXISTS " + tabel_anggota;

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(buat_tabel_session);
        db.execSQL(buat_tabel_anggota);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(hapus_tabel_session);
        db.execSQL(hapus_tabel_anggota);
        onCreate(db);
    }

    /**
     * Returns the new row id, or -1 if the insert failed.
     */
    public long insert_session(String us1) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(us, us1);

        return db.insert(tabel_session, null, values);
    }

    public int hapus_session() {
        SQLiteDatabase db = this.getWritableDatabase();

        // A null where clause deletes every row. The return value is the number of rows removed,
        // which is 0 on an empty table.
        return db.delete(tabel_session, null, null);
    }

    public ArrayList<HashMap<String, String>> get_session() {
        ArrayList<HashMap<String, String>> wordList;
        wordList = new ArrayList<>();
        String query = "SELECT * FROM " + tabel_session;
        SQLiteDatabase database = this.getWritableDatabase();

        // SELECT * returns columns in CREATE order, which the index reads below depend on.
        Cursor c = database.rawQuery(query, null);

        // On an empty table moveToFirst is false and an empty list is returned.
        if (c.moveToFirst()) {
            do {
                HashMap<String, String> map = new HashMap<>();
                map.put("us", c.getString(0));

                wordList.add(map);
            } while (c.moveToNext());
        }
        c.close();
        // The read methods close the database after use, while insert and delete leave it open.
        database.close();
        return wordList;
    }

    public long insert_anggota(String id1, String nm1, String al1, String tl1, String fo1) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(id, id1);
        values.put(nm, nm1);
        values.put(al, al1);
        values.put(tl, tl1);
        values.put(fo, fo1);

        return db.insert(tabel_anggota, null, values);
    }

    public int hapus_anggota() {
        SQLiteDatabase db = this.getWritableDatabase();

        return db.delete(tabel_anggota, null, null);
    }

    public ArrayList<HashMap<String, String>> get_anggota() {
        ArrayList<HashMap<String, String>> wordList;
        wordList = new ArrayList<>();
        String query = "SELECT * FROM " + tabel_anggota;
        SQLiteDatabase database = this.getWritableDatabase();

        Cursor c = database.rawQuery(query, null);

        if (c.moveToFirst()) {
            do {
                HashMap<String, String> map = new HashMap<>();
                // Indices 0 to 4 follow the CREATE order id, nama, alamat, telp, foto. The map
                // keys repeat those column names.
                map.put("id", c.getString(0));
                map.put("nama", c.getString(1));
                map.put("alamat", c.getString(2));
                map.put("telp", c.getString(3));
                map.put("foto", c.getString(4));

                wordList.add(map);
            } while (c.moveToNext());
        }
        c.close();
        database.close();
        return wordList;
    }
}
