package app.dispatch2;

/** Target of DispatchRunnable kind 0: holds the query runner the action runs under. */
public final class ActionTarget {
    public Object queryRunner;
}
