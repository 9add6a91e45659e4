package unnamed;

public class HttpResult {
    public final int code;
    public final byte[] body;

    public HttpResult(int code, byte[] body) {
        this.code = code;
        this.body = body;
    }

    public byte[] getBody() {
        return body;
    }
}
