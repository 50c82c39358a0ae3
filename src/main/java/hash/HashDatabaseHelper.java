package hash;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import logging.Logger2;

/**
 * The platform's services-hash database: table "hashservices" maps a services hash (as announced
 * by a device) to the serialized list of that device's services. database is opened and closed by
 * app.core.HashServiceTask.
 */
public final class HashDatabaseHelper extends SQLiteOpenHelper {
    public static final String[] COLUMNS = {"hash", "services"};

    public SQLiteDatabase database;

    public HashDatabaseHelper(Context context) {
        super(context, "servicesHash.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE hashservices (hash TEXT PRIMARY KEY, services BLOB)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS hashservices");
        onCreate(db);
    }

    public void removeHash(String hash) {
        try {
            database.delete("hashservices", "hash=?", new String[]{hash});
        } catch (Exception ex) {
            Logger2.error("AndroidHashServicesProvider", "Fail to remove hash", ex);
        }
    }
}
