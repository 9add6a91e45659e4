/*
 * Static, process-wide settings that choose the report channel and the target of HTTP reports.
 */
package unnamed;

/**
 * Where PlayerReporter sends its reports. The host sets reportMode; it stays on the local broadcast
 * unless the host picks the system broadcast or the HTTP post.
 */
public class DataSource {
    public static SourceKind reportMode = SourceKind.LOCAL_BROADCAST;
    // where the HTTP post goes
    public static String reportUrl = "http://report.example/p_sdk.php";

    /**
     * The three channels that reportMode can name.
     */
    public enum SourceKind {
        LOCAL_BROADCAST,
        BROADCAST,
        HTTP
    }
}
