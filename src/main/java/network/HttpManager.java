/*
 * Reads a picked content URI in two passes through one resolver: a metadata query gives the
 * display name, then a stream read gives the body as text. The name and text are returned together
 * as a Pair.
 */
package network;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.util.Pair;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.concurrent.Callable;

import service.JobBuilder;

/**
 * The Drive helper's read of a document the user picked (kind 6): its display name and its text,
 * as a Pair of two Strings, read through the content resolver on the helper's thread.
 */
public final class HttpManager implements Callable {
    public final JobBuilder service;
    public final ContentResolver resolver;
    public final Uri uri;
    public final int kind;

    public HttpManager(JobBuilder service, ContentResolver resolver, Uri uri, int kind) {
        this.service = service;
        this.resolver = resolver;
        this.uri = uri;
        this.kind = kind;
    }

    @Override
    public Pair<String, String> call() throws Exception {
        String name;
        // The cursor is closed before the stream is opened, so both are never held at once.
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            // A null cursor or a cursor with no row fails the call with IOException before any
            // content is read.
            if (cursor == null || !cursor.moveToFirst()) {
                throw new IOException("Empty cursor returned for file.");
            }
            name = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
        }
        StringBuilder content = new StringBuilder();
        try (InputStream in = resolver.openInputStream(uri);
             BufferedReader reader = new BufferedReader(new InputStreamReader(in))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // A '\n' is added after every line, so "a\r\nb" becomes "a\nb\n": line endings
                // become '\n' and a final newline is always added. An empty file gives "".
                content.append(line).append('\n');
            }
        }
        return Pair.create(name, content.toString());
    }
}
