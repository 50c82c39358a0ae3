/*
 * Room insert adapter whose kind picks one of two INSERT OR REPLACE statements and the matching
 * binding: kind 2 is SystemIdInfo, every other kind WorkProgress.
 */
package work.model;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.work.Data;

/**
 * Inserts one row, replacing a row with the same key: kind 2 a SystemIdInfo, kind 4 a
 * WorkProgress.
 */
public final class EntityInsertAdapter extends EntityInsertionAdapter {
    public final Object owner;
    public final int kind;

    public EntityInsertAdapter(Object owner, RoomDatabase database, int kind) {
        super(database);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        if (this.kind == 2) {
            return "INSERT OR REPLACE INTO `SystemIdInfo` (`work_spec_id`,`generation`,`system_id`) VALUES (?,?,?)";
        }
        return "INSERT OR REPLACE INTO `WorkProgress` (`work_spec_id`,`progress`) VALUES (?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        String workSpecId;
        if (this.kind == 2) {
            SystemIdInfo info = (SystemIdInfo) entity;
            workSpecId = info.workSpecId;
            // Placeholders are 1-based and the key goes to index 1 after the branch, so each
            // branch binds only its own columns from index 2 on.
            statement.bindLong(2, info.generation);
            statement.bindLong(3, info.systemId);
        } else {
            WorkProgress progress = (WorkProgress) entity;
            workSpecId = progress.workSpecId;
            byte[] bytes = Data.toByteArrayInternal(progress.progress);
            // A null byte form of the progress Data is stored as SQL NULL rather than passed to
            // bindBlob.
            if (bytes == null) {
                statement.bindNull(2);
            } else {
                statement.bindBlob(2, bytes);
            }
        }
        // A null work spec id binds SQL NULL instead of passing null to bindString.
        if (workSpecId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, workSpecId);
        }
    }
}
