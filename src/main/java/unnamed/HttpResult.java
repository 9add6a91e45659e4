/*
 * Carries a downloaded response body as raw bytes, readable through the public field or through
 * getBody.
 */
package unnamed;

public class HttpResult {
    public final byte[] body;

    public HttpResult(byte[] body) {
        this.body = body;
    }

    public byte[] getBody() {
        return body;
    }
}
