// Stand-in for Google Mobile Ads (AdMob) SDK internals, used only by a library role of AppStateHolder, ExportFontsTask.
package unnamed;

public class ObjectRef {
    public Object value;
    public ObjectRef() {}
}
