/*
 * Immutable pair holding a PrimarySource and a SecondarySource, both fixed at construction and
 * read through public final fields.
 */
package unnamed;

public final class ConfigPair
{
    public final SecondarySource second;
    public final PrimarySource first;

    public ConfigPair(final PrimarySource first,
            final SecondarySource second) {
        this.second = second;
        this.first = first;
    }
}
