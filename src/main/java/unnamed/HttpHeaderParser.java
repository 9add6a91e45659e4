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
                // If either "\r" or "\n" is absent, min is -1 and the result is -1. Lines ending
                // in "\n" alone give -1.
                int min = Math.min(header.indexOf("\r"), header.indexOf("\n"));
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
