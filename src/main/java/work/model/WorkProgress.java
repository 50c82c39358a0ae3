package work.model;

import runtime.Checks;

/**
 * Progress payload for one work spec; both fields are checked as non-null at construction.
 */
public final class WorkProgress {
    public final androidx.work.h_2 progress;
    public final String workSpecId;

    public WorkProgress(String workSpecId, androidx.work.h_2 progress) {
        Checks.checkParameter(workSpecId, "workSpecId");
        Checks.checkParameter(progress, "progress");
        this.workSpecId = workSpecId;
        this.progress = progress;
    }
}
