// Stand-in for Google Mobile Ads (AdMob) SDK internals, used only by a library role of AppStateHolder.
package unnamed;

public class NativeImageSource {
    public ObjectRef getDrawableRef() { return null; }
    public void getUri() { }
    public void getScale() { }
    public void getWidth() { }
    public void getHeight() { }
    public void getExtras() { }
}
