package work.model;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Kind 0 deletes the row of one generation of a work spec (spec id at parameter 1, generation at
 * 2); any other kind deletes every row of the spec id at parameter 1.
 */
public final class SystemIdStatement extends SharedSQLiteStatement {
    public final Object owner;
    public final int kind;

    public SystemIdStatement(Object owner, RoomDatabase database, int kind) {
        super(database);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        if (this.kind == 0) {
            return "DELETE FROM SystemIdInfo where work_spec_id=? AND generation=?";
        }
        return "DELETE FROM SystemIdInfo where work_spec_id=?";
    }
}
