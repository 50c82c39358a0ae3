/*
 * Tagged message payload: type 0 holds a string, type 1 marks a byte array, which is checked for
 * null but not stored.
 */
package app.webview;

import util.ConnectionCounter;

import java.util.Objects;

public final class WebMessageData {
    public final String stringData;
    public final int type;

    public WebMessageData(String str) {
        this.stringData = str;
        this.type = 0;
    }

    public WebMessageData(byte[] bytes) {
        Objects.requireNonNull(bytes);
        this.stringData = null;
        this.type = 1;
    }

    public final String getStringData() {
        int i = this.type;
        if (i == 0) {
            return this.stringData;
        }
        // Any type other than 0 throws; the message is built from the held type's name,
        // "ArrayBuffer" for 1, and the requested "String".
        throw new IllegalStateException(ConnectionCounter.appendAll(new StringBuilder("Wrong data accessor type detected. "), i != 0 ? i != 1 ? "Unknown" : "ArrayBuffer" : "String", " expected, but got ", "String"));
    }
}
