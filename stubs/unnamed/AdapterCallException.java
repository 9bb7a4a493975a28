// Stand-in for Google Mobile Ads (AdMob) SDK internals, used only by a library role of AppStateHolder.
package unnamed;

public class AdapterCallException extends RuntimeException {
    public AdapterCallException(Throwable a0) { super(a0); }
    public AdapterCallException() {}
}
