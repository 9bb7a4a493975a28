// Stand-in for a piece of gRPC (OkHttp transport and call internals) that a library role of the merged holder classes uses (name as its callers spell it).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class HeaderList {
    public java.util.ArrayList namesAndValues;
}
