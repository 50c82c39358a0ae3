/*
 * Callback receiving either a result object or an int status.
 */
package app.glide;

import org.apache.thrift.TException;

public interface ResultCallback {
    void onResult(Object result) throws TException;

    void onStatus(int status);
}
