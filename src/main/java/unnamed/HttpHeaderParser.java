package unnamed;

public class HttpHeaderParser {

    /**
     * Returns -1 for empty input, a missing header, or an unparsable value. A missing header makes
     * substring throw, which is caught.
     */
    public static int parseContentLength(String headers) {
        if (StringUtils.isEmpty(headers)) {
            return -1;
        }
        try {
            String header = headers.substring(headers.indexOf("Content-Length"));
            if (!StringUtils.isEmpty(header)) {
                // The line ends at the first "\r" or "\n"; with neither, min is -1 and the result
                // is -1.
                int cr = header.indexOf("\r");
                int lf = header.indexOf("\n");
                int min = cr < 0 ? lf : (lf < 0 ? cr : Math.min(cr, lf));
                if (min >= 0) {
                    // 14 is the length of "Content-Length"
                    String value = header.substring(14, min).replace(":", "").trim();
                    if (!StringUtils.isEmpty(value)) {
                        return TimeUtil.parseInt(value, -1);
                    }
                    return -1;
                }
                return -1;
            }
            return -1;
        } catch (Exception ignored) {
            return -1;
        }
    }
}
