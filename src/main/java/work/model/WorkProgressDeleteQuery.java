package work.model;

import db.Database;

import internal.SharedStatement;

public final class WorkProgressDeleteQuery extends SharedStatement {
    public final int kind;

    public WorkProgressDeleteQuery(Database database, int kind) {
        super(database);
        this.kind = kind;
    }

    /**
     * Kind 0 deletes the rows of one work spec bound at parameter 1; any other kind empties the
     * table.
     */
    @Override // SharedStatement
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE from WorkProgress where work_spec_id=?";
            default:
                return "DELETE FROM WorkProgress";
        }
    }
}
