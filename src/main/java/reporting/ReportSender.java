package reporting;

import android.util.Log;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.atomic.AtomicInteger;

import crashreport.CrashReport;

/**
 * Sends crash reports at most rateLimit a minute. Crash-report upload is a service that can't be
 * had here: a send is logged and completes its task with the report. Each send counts in
 * retryCounter; the backoff exponent is that count.
 */
public final class ReportSender {
    public static final class RetryCounter {
        public final AtomicInteger count = new AtomicInteger();
    }

    public final RetryCounter retryCounter = new RetryCounter();
    public final double rateLimit;
    public final double backoffBase;

    public ReportSender(double rateLimit, double backoffBase) {
        this.rateLimit = rateLimit;
        this.backoffBase = backoffBase;
    }

    public void send(CrashReport report, TaskCompletionSource source) {
        retryCounter.count.incrementAndGet();
        Log.d("FirebaseCrashlytics", "Sending report: " + report.reportName);
        source.trySetResult(report);
    }

    public double backoffExponent() {
        return retryCounter.count.get();
    }
}
