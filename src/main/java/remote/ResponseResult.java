package remote;

/**
 * Holds either the value or the error of a Roku request.
 */
public final class ResponseResult {
    public Object value;
    public Exception error;

    public ResponseResult(Object o) {
        this.value = o;
    }

    public ResponseResult(Exception e) {
        this.error = e;
    }
}
