// Stand-in for Google Mobile Ads (AdMob) SDK internals, used only by a library role of AppStateHolder.
package unnamed;

public class AdapterInitException extends RuntimeException {
    public AdapterInitException(Throwable a0) { super(a0); }
    public AdapterInitException() {}
}
