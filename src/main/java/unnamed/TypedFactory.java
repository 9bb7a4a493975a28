/*
 * Each zzb call wraps a fresh value from the factory in a new object: kind 0 wraps it in id5, and
 * any other kind in hg5.
 */
package unnamed;

public final class TypedFactory implements m77 {
    public final byte type;
    public final ga4 factory;

    public TypedFactory(ga4 factory, byte t) {
        type = t;
        this.factory = factory;
    }

    public TypedFactory(int t) {
        this(null, (byte) t);
    }

    @Override
    public final Object zzb() {
        ud5 value;
        switch (type) {
            case 0:
                value = factory.a();
                return new id5(value);
            default: {
                value = factory.a();
                return new hg5(value);
            }
        }
    }
}
