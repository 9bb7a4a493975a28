// Stand-in for a Room database internal that only the Room roles of the merged dispatch classes use;
// the plainest form that lets that code compile.
package unnamed;

public class OpenRequest {
    public Source source;
    public String path;

    public interface Source {
        Object open(String path);
    }
}
