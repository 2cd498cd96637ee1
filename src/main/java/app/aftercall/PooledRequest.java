package app.aftercall;

/** A reusable HTTP request object handed out by ObjectPool, keyed by its URI. */
public class PooledRequest {

    private final String uri;
    private byte[] headers;
    private final byte[] postData;
    private int attempts;

    private PooledRequest(String uri, byte[] headers, byte[] postData, int attempts) {
        this.uri = uri;
        this.headers = headers;
        this.postData = postData;
        this.attempts = attempts;
    }

    public static PooledRequest create(String uri, byte[] headers, byte[] postData, int attempts) {
        return new PooledRequest(uri, headers, postData, attempts);
    }

    public static void reset(PooledRequest request, byte[] headers, int attempts) {
        request.headers = headers;
        request.attempts = attempts;
    }

    public String key() {
        return uri;
    }

    public String getUri() {
        return uri;
    }

    public byte[] getHeaders() {
        return headers;
    }

    public byte[] getPostData() {
        return postData;
    }

    public int getAttempts() {
        return attempts;
    }
}
