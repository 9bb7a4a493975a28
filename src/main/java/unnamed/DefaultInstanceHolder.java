/*
 * Exposes one shared instance of this BaseInstanceHolder subclass as INSTANCE.
 */
package unnamed;

public final class DefaultInstanceHolder extends BaseInstanceHolder {
    public static final DefaultInstanceHolder INSTANCE = new DefaultInstanceHolder();
}
