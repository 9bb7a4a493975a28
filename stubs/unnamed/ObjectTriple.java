// Stand-in for Google Mobile Ads (AdMob) SDK internals, used only by a library role of AppStateHolder.
package unnamed;

public class ObjectTriple {
    public Object first;
    public Object second;
    public Object third;
    public ObjectTriple(byte a0) {}
    public ObjectTriple() {}
}
