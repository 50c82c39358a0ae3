package jsresult;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/** Where a script's result is stored; a waiter waits on condition under lock until it is signalled. */
public final class JsEvaluationResult {
    public static final String TAG = "JsEvaluationResult";

    public final ReentrantLock lock = new ReentrantLock();
    public final Condition condition = lock.newCondition();
    public String result;
}
