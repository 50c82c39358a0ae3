/*
 * Acts as a log sink writing to the Android log under one fixed tag, and as a request initializer
 * for the Google HTTP client that rewrites some requests into POST with an X-HTTP-Method-Override
 * header. debugEnabled only gates the debug-level throwable path; it follows the app's debuggable
 * flag with the Context constructor and is false with the other two.
 */
package app.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.google.api.client.http.EmptyContent;

import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.UrlEncodedContent;
import com.google.api.client.http.HttpExecuteInterceptor;

import java.io.IOException;


import app.glide.LogSink;

public final class WhisperLogger implements LogSink, HttpExecuteInterceptor, HttpRequestInitializer {

    public boolean debugEnabled;
    public boolean activated;
    
    public WhisperLogger(Context context)
    {
        if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0)
            this.debugEnabled = true;
        else
            this.debugEnabled = false;
    }
    public WhisperLogger(int flags)
    {
        initFromCode(flags);
    }
    public WhisperLogger() {
        initDefaults();
    }
    private void initFromCode(int flags)
    {
        switch (flags) {
        default:
            initDefaults();
            break;

        case 0x00000002:
            break;
        }
    }
    private void initDefaults()
    {
        this.debugEnabled = false;
    }

    @Override
    public void reset()
    {
        
    }
    @Override
    public void flush()
    {
    }
    @Override
    public void logThrowable(String tag, String message, Throwable t)
    {
        Log.e("WhisperLink", String.format("%s - %s", tag, message), t);        
    }
    @Override
    public void logWarnThrowable(String tag, String message, Throwable t)
    {
        // Logged at debug level, and only when debugEnabled is set.
        if (this.debugEnabled) {
            Log.d("WhisperLink", String.format("%s - %s", tag, message), t);
        }
    }
    @Override
    public void initialize(HttpRequest request)
    {
        // Every request set up here passes through intercept before it is executed.
        request.setInterceptor(this);
    }
    @Override
    public void logError(String from, String tag, Exception ex)
    {
        // Logged at info level, unlike the error level used by logThrowable.
        Log.i("WhisperLink", String.format("%s - %s", from, tag), ex);        
    }
    @Override
    public void logWarning(String tag, String from, Exception ex)
    {
        Log.w("WhisperLink", String.format("%s - %s", tag, from), ex);        
    }
    @Override
    public void intercept(HttpRequest request) throws IOException
    {
        boolean mForcePost = false;
        String method = request.getRequestMethod();
        // POST is kept; GET is forced to POST when its built URL is over 2048 characters, and any
        // other method only when the transport does not support it. Example: a 3000-character GET
        // becomes POST.
        if (method.equals("POST")) {
            return;
        }
        else if (method.equals("GET") && request.getUrl().build().length() > 2048) {
            mForcePost = true;
        }
        else if (request.getTransport().supportsMethod(method)) {
            mForcePost = false;
        }
        else {
            mForcePost = true;
        }
        if (!mForcePost) {
            return;
        }
        String originalMethod = request.getRequestMethod();
        request.setRequestMethod("POST");
        request.getHeaders().set("X-HTTP-Method-Override", originalMethod);
        // For GET the URL's query parameters move into a form-encoded body and are cleared from
        // the URL; other methods get an empty body only when none is set.
        if (originalMethod.equals("GET")) {
            request.setContent(new UrlEncodedContent(request.getUrl().clone()));
            request.getUrl().clear();
        }
        else if (request.getContent() == null) {
            request.setContent(new EmptyContent());
        }
    }
}
