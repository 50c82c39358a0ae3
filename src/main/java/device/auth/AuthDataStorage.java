/*
 * Keeps a SQLite database of per-device authentication records, each a blob keyed by a uuid
 * string, through Android's open-helper lifecycle. openDatabase must be called before the static
 * database field is usable; it publishes that handle and the static ready flag for other code to
 * check, while onCreate and onUpgrade define the single table.
 */
package device.auth;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import logging.Logger2;

import org.apache.thrift.TDeserializer;
import org.apache.thrift.TSerializer;
import org.apache.thrift.protocol.TCompactProtocol;

public final class AuthDataStorage extends SQLiteOpenHelper {
    private final static TDeserializer mTDeserializer = new TDeserializer(new TCompactProtocol.Factory());
    private final static TSerializer mTSerializer = new TSerializer(new TCompactProtocol.Factory());

    public static SQLiteDatabase database;
    public static boolean ready;

    public AuthDataStorage(final Context paramContext) {
        super(paramContext, "knownDeviceData.db", null, 1);
        ready = false;
    }

    public final synchronized void openDatabase() {
        try {
            if (database != null) {
                // Closing the helper first releases a handle left from an earlier open, so a
                // repeated call reopens rather than holding two connections.
                this.close();
                ready = false;
                database = null;
            }
            database = this.getWritableDatabase();
            database.setMaximumSize(10485760L);
            // Set last, so any exception above leaves ready false; if only the size cap failed,
            // database is still assigned at that point.
            ready = true;
        } catch (Exception e) {
            Logger2.error("AuthDataStorageProviderImpl","Error occured attempting to open databse", e);
        }
    }

    @Override
    public final void onCreate(SQLiteDatabase databaseInstance) {
    	databaseInstance.execSQL("CREATE TABLE deviceAuthRecords( uuid TEXT PRIMARY KEY,authdata BLOB )");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase databaseInstance, int oldVersion, int newVersion) {
    	// Any schema version change discards every stored record instead of migrating it.
    	databaseInstance.execSQL("DROP TABLE IF EXISTS deviceAuthRecords");
    	databaseInstance.execSQL("CREATE TABLE deviceAuthRecords( uuid TEXT PRIMARY KEY,authdata BLOB )");
    }
}
