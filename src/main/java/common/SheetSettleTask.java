package common;

/** A posted settle step of a side sheet: the behavior to move and the state it settles to. */
public final class SheetSettleTask {
    public boolean posted;
    public Object behavior;
    public int targetState;
}
