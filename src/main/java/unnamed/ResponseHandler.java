/*
 * Both callbacks only log, under the tag "ReportManager", on ReportPoster's worker thread. Any
 * HTTP code, 4xx or 5xx included, is logged as a sent report.
 */
package unnamed;

/**
 * Logs the outcome of a report that PlayerReporter posted over HTTP. Failed reports are not
 * retried.
 */
public class ResponseHandler {
    public final PlayerReporter reporter;

    public ResponseHandler(PlayerReporter reporter) {
        this.reporter = reporter;
    }

    public void onResponse(int httpCode) {
        PlayerLog.debug("ReportManager", "report sent, http code " + httpCode);
    }

    public void onFailure(Exception e) {
        PlayerLog.warn("ReportManager", "report failed: " + e);
    }
}
