package jscallback;

import app.tasks2.TaskRunnable;

/** Ties a script's result to the evaluation task (kind 7) that ran it; owner.primary is its JsEvaluationResult. */
public final class JsEvaluatorCallback {
    public final TaskRunnable owner;

    public JsEvaluatorCallback(TaskRunnable owner) {
        this.owner = owner;
    }
}
