// Stand-in for a library internal that only a library role of the merged holder classes uses.
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class ServerResponse {
    public int statusCode;
    public String statusMessage;
    public ServerResponse.RequestRef request;
    public static class RequestRef {
        public ResponseHeaders headers;
    }
    public java.io.InputStream getContent() { return null; }
    public java.nio.charset.Charset getContentCharset() { return null; }
}
