/*
 * A deserialized tracking request with its HTTP method, content type and an optional payload body.
 */
package unnamed;

/**
 * One tracking request of a served ad (Gson model). The url and the payload content may hold
 * __NAME__ macros that TrackEvent fills in.
 */
public class TrackingUrl {
    public String url;
    public String method;
    public String contentType;
    public Payload payload;

    public String getUrl() {
        return url;
    }

    public static class Payload {
        /**
         * May be null, in which case TrackEvent sends an empty string instead.
         */
        public String content;
    }
}
