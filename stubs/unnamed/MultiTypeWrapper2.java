// Stand-in for the two library roles that TypedWrapper gave the name MultiTypeWrapper (the app's MultiTypeWrapper is the
// project exporter): the input-content info holder used below API 25, and the Glide model-loader factory.
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class MultiTypeWrapper2 {
    public MultiTypeWrapper2(android.net.Uri a0, android.content.ClipDescription a1, android.net.Uri a2, byte a3) {}
    public Object getModelLoader(Class a0, Class a1) { return null; }
}
