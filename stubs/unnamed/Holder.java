// Stand-in for a library holder of one value that only library roles of the merged dispatch classes use.
package unnamed;

public class Holder {
    public Object handle;

    public Holder(Object handle) {
        this.handle = handle;
    }
}
