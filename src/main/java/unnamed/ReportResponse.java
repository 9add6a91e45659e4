/*
 * Only the click id is modelled. Gson ignores other JSON fields, and data stays null when the
 * answer has none.
 */
package unnamed;

/**
 * Answer of an ad report (Gson model): data.clickId names the click for later tracking.
 */
public class ReportResponse {
    public static class Data {
        public String clickId;
    }

    public Data data;
}
