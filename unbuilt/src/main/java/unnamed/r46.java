/*
 * Holds one Throwable; the static block builds an instance around a y with a fixed message and
 * keeps no reference to it.
 */
package unnamed;

public final class r46 {
    public final Throwable a;

    static {
        new r46(new y("Failure occurred while trying to finish a future.", (byte) 3));
    }

    public r46(Throwable failure) {
        boolean ignored = ik7.d;
        this.a = failure;
    }
}
