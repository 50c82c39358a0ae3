package crashreport;

/** A crash report waiting to be sent, known by its name. */
public final class CrashReport {
    public final String reportName;

    public CrashReport(String reportName) {
        this.reportName = reportName;
    }
}
