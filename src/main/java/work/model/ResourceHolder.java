/*
 * Two untyped slots, target and values, take different types depending on the constructor, and
 * each method casts them for its own role, so calls only work on a holder built the matching way.
 * Roles include building billing ProductParams, completing a Settable from a work result,
 * reflective instance creation and a list of files to clear. Two static helpers decode an animated
 * drawable and turn strings into escaped, quoted JSON bytes for a Selector.
 */
package work.model;

import android.content.Context;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.lifecycle.c0_2;
import androidx.work.w_2;
import androidx.work.x_2;

import app.dispatch.TaskAdapter;

import billing.ProductInfo;
import billing.ProductParams;

import bytes.Buffer;
import bytes.Bytes;

import collect.ResponseBuffer;

import com.google.android.gms.internal.play_billing.zzaa;

import common.ConnectionCounter;

import db.Database;

import decode.HeaderListener;

import futures.Settable;

import helpers.DecodeOptions;

import image.DrawableResource;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;

import json.JsonEscapes;

import logging.Logs;

import network.ErrorListener;
import network.VolleyErrorResult;

import operation.OperationState;

import reflect.Allocator;
import reflect.InstanceFactory;

import select.Selector;

public final class ResourceHolder implements x_2, InstanceFactory, ErrorListener {
    public Object values;

    public Object target;

    public ResourceHolder(int kind) {
    }

    public ResourceHolder(Context context) {
        this.target = context;
        this.values = null;
    }

    public ResourceHolder(TextView textView) {
        textView.getClass();
        this.target = textView;
    }

    public ResourceHolder(Object target, Object values) {
        this.target = target;
        this.values = values;
    }

    public ResourceHolder(Object values, Object target, int order) {
        this.values = values;
        this.target = target;
    }

    public ResourceHolder(Database database) {
        this.target = database;
        this.values = new EntityInsertAdapter(this, database, 3);
    }

    /**
     * Kind picks the setup: 13 gives two AtomicIntegers, 19 the system temp directory (created if
     * absent) and an empty list, 20 a TaskAdapter and a ResponseBuffer, 10 an empty string and
     * list, and 9 and 11 nothing. Any other kind, such as 12, sets up c0_2 and Settable and
     * dispatches x_2.R7 at once.
     */
    public ResourceHolder(int kind, int extra) {
        if (kind != 13) {
            if (kind != 19) {
                if (kind != 20) {
                    switch (kind) {
                        case 9:
                            return;
                        case 10:
                            this.target = "";
                            this.values = new ArrayList();
                            return;
                        case 11:
                            return;
                        default:
                            this.target = new c0_2();
                            this.values = new Settable();
                            // Runs only after both slots are assigned, since dispatchWorkerResult
                            // casts each of them.
                            dispatchWorkerResult(x_2.R7);
                            return;
                    }
                }
                this.target = new TaskAdapter(28);
                this.values = new ResponseBuffer();
                return;
            }
            File file = new File(System.getProperty("java.io.tmpdir"));
            this.target = file;
            if (!file.exists()) {
                ((File) this.target).mkdirs();
            }
            this.values = new ArrayList();
            return;
        }
        this.target = new AtomicInteger();
        this.values = new AtomicInteger();
    }

    /**
     * The header listener receives the requested size and options during decoding; a result that
     * is not an AnimatedImageDrawable is rejected with an IOException naming it.
     */
    public static DrawableResource decodeAnimatedImage(ImageDecoder.Source source, int width, int height, DecodeOptions options) throws IOException {
        Drawable decodeDrawable = ImageDecoder.decodeDrawable(source, new HeaderListener(width, height, options));
        if (decodeDrawable instanceof AnimatedImageDrawable) {
            return new DrawableResource((AnimatedImageDrawable) decodeDrawable, 2);
        }
        throw new IOException("Received unexpected drawable type for animated image, failing: " + decodeDrawable);
    }

    /**
     * Wraps each string in quote bytes (34) and copies its body in runs. A replacement is written
     * for an ASCII char whose table entry is non-null and for U+2028 and U+2029; other chars pass
     * through as UTF-8. For x, U+2028, y the loop copies "x" and writes the six-char escape, then
     * the tail copy adds "y".
     */
    public static ResourceHolder toJsonStringArray(String... values) {
        try {
            Bytes[] encoded = new Bytes[values.length];
            Buffer buffer = new Buffer();
            for (int i = 0; i < values.length; i++) {
                String value = values[i];
                String[] replacements = JsonEscapes.REPLACEMENT_CHARS;
                buffer.writeByte(34);
                int length = value.length();
                int last = 0;
                for (int j = 0; j < length; j++) {
                    char ch = value.charAt(j);
                    String replacement;
                    if (ch < '\u0080') {
                        // The table is indexed by the char, so it must cover all 128 ASCII values.
                        replacement = replacements[ch];
                        if (replacement == null) {
                            continue;
                        }
                    } else if (ch == '\u2028') {
                        replacement = "\\u2028";
                    } else {
                        if (ch != '\u2029') {
                            continue;
                        }
                        replacement = "\\u2029";
                    }
                    if (last < j) {
                        buffer.writeUtf8Range(last, j, value);
                    }
                    buffer.writeUtf8(replacement);
                    last = j + 1;
                }
                if (last < length) {
                    buffer.writeUtf8Range(last, length, value);
                }
                buffer.writeByte(34);
                // drops the opening quote so only the escaped body and closing quote remain
                buffer.readByte();
                // readByteString drains what is left, so the shared buffer is empty again before
                // the next string.
                encoded[i] = buffer.readByteString();
            }
            // The values array is cloned, so later changes the caller makes to its array do not
            // reach the holder.
            return new ResourceHolder((String[]) values.clone(), Selector.of(encoded));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Requires a ProductInfo in target. The offer token in values is checked only when the product
     * has subscription offers, so it is not required here for products without them.
     */
    public final ProductParams buildProductParams() {
        zzaa.zzc((ProductInfo) this.target, "ProductDetails is required for constructing ProductDetailsParams.");
        if (((ProductInfo) this.target).subscriptionOffers != null) {
            zzaa.zzc((String) this.values, "offerToken is required for constructing ProductDetailsParams for subscriptions.");
        }
        return new ProductParams(this);
    }

    public final void deleteFiles() {
        for (Object obj : (List) this.values) {
            ConnectionCounter.verify(obj);
            try {
                throw null;
            } catch (Exception e) {
                Logs.LOGGER.log(Level.WARNING, "could not delete file ", e);
            }
        }
        ((List) this.values).clear();
    }

    /**
     * Forwards the result to the c0_2 in target, then completes the Settable. A w_2 result becomes
     * its value, an androidx.work.u result fails it with that result's c field, and any other
     * OperationState leaves it incomplete.
     */
    public final void dispatchWorkerResult(OperationState result) {
        ((c0_2) this.target).j(result);
        if (result instanceof w_2) {
            ((Settable) this.values).set((w_2) result);
        } else if (result instanceof androidx.work.u) {
            androidx.work.u failure = (androidx.work.u) result;
            ((Settable) this.values).setException(failure.c);
        }
    }

    @Override // ErrorListener
    public final void onError(VolleyErrorResult volleyError) {
        ((TaskAdapter) this.target).getClass();
    }

    /**
     * Asks the allocator for an instance of the Class held in target; any exception is wrapped
     * with the class name, keeping the cause.
     */
    @Override // InstanceFactory
    public final Object construct() {
        try {
            return Allocator.INSTANCE.newInstance((Class) this.target);
        } catch (Exception e) {
            throw new RuntimeException("Unable to create instance of " + ((Class) this.target) + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e);
        }
    }
}
