/*
 * Immutable record tying a non-null work spec id to its non-null progress Data, with both checked
 * on construction.
 */
package work.model;

import kotlin.jvm.internal.Intrinsics;

public final class WorkProgress {
    public final androidx.work.Data progress;
    public final String workSpecId;

    public WorkProgress(String workSpecId, androidx.work.Data progress) {
        Intrinsics.checkNotNullParameter(workSpecId, "workSpecId");
        Intrinsics.checkNotNullParameter(progress, "progress");
        this.workSpecId = workSpecId;
        this.progress = progress;
    }
}
