package com.belvarex.screenmirroring2.miracast.casttv.media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/** The phone's MediaStore for tests: keeps the rows a test inserts and answers queries with the columns asked. */
public class MediaStoreRows extends ContentProvider {
    private final Map<Uri, List<ContentValues>> tables = new HashMap<>();
    /** Every cursor handed out since install(), so that a test can see each one closed. */
    static final List<Cursor> cursors = new ArrayList<>();

    /** Registers an empty MediaStore; call after TestApp.start(). */
    public static void install() {
        cursors.clear();
        Robolectric.setupContentProvider(MediaStoreRows.class, MediaStore.AUTHORITY);
    }

    /** Writes a file of the given bytes to shared storage under bucket/name and inserts its MediaStore row. */
    public static File add(Uri table, String bucket, String name, byte[] bytes, long duration) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), bucket + "/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        ContentValues row = new ContentValues();
        row.put("_data", file.getAbsolutePath());
        row.put("title", name);
        row.put("bucket_display_name", bucket);
        row.put("duration", duration);
        row.put("artist", "Artist");
        RuntimeEnvironment.getApplication().getContentResolver().insert(table, row);
        return file;
    }

    /** A real JPEG image of 8 x 6 pixels, as a camera would write it. */
    public static byte[] jpeg() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "jpg", out);
        return out.toByteArray();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        List<ContentValues> rows = tables.computeIfAbsent(uri, k -> new ArrayList<>());
        values.put("_id", rows.size() + 1);
        rows.add(values);
        return Uri.withAppendedPath(uri, String.valueOf(rows.size()));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        for (ContentValues values : tables.getOrDefault(uri, new ArrayList<>())) {
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                row[i] = values.get(projection[i]);
            }
            cursor.addRow(row);
        }
        cursors.add(cursor);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
