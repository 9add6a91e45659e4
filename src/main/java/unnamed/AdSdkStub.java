/*
 * Declares ad-source accessors and a nested request builder. Every method body is throw null,
 * which throws a NullPointerException, so each call ends in that exception instead of returning a
 * value.
 */
package unnamed;

import java.util.Map;

public class AdSdkStub {
    public boolean isReady() {
        throw null;
    }

    public String getToken() {
        throw null;
    }

    public int getPriority() {
        throw null;
    }

    public String getSourceName() {
        throw null;
    }

    public Class<?> getAdClass() {
        throw null;
    }

    public long getExpireTime() {
        throw null;
    }

    public boolean isCached() {
        throw null;
    }

    public boolean isDebug() {
        throw null;
    }

    public static class RequestBuilder {
        public Map<String, String> buildParams(int code, String first, String second, String third) {
            throw null;
        }

        public byte[] buildBody(int code, String first, String second, String third) {
            throw null;
        }
    }
}
