// Stand-in for the renamed crypto library per-thread holder that CryptoUtils takes its Cipher from; the plainest form: it holds nothing until set.
package unnamed;

public final class IndexedThreadLocal extends ThreadLocal {
    public final int index;

    public IndexedThreadLocal(int index) {
        this.index = index;
    }
}
