/*
 * Key holding a name and the shared DefaultInstanceHolder.INSTANCE as its family, with value
 * equality on both.
 */
package unnamed;

public final class ResourceKey {

    //region Fields

    public final DefaultInstanceHolder family;
    public final String name;

    //endregion

    //region Constructor

    public ResourceKey(String str) {

        this.family = DefaultInstanceHolder.INSTANCE;
        this.name = str;
    }

    //endregion

    //region Overridden methods

    @Override
    public final boolean equals(Object obj) {

        boolean z = obj instanceof ResourceKey;
        if (!z) {
            return false;
        } else {
            ResourceKey other = (ResourceKey) obj;
            return this.family.equals(other.family) && this.name.equals(other.name);
        }
    }

    @Override
    public final int hashCode() {

        // Equal keys share both parts, so the XOR agrees with equals. A null name makes this throw
        // NullPointerException.
        return this.name.hashCode() ^ this.family.hashCode();
    }

    //endregion
}
