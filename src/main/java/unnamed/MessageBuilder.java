/*
 * A builder that passes its owner message straight to MapBuilder.
 */
package unnamed;

public final class MessageBuilder extends MapBuilder
{
    public MessageBuilder(final OwnerBase ownerBase) {
        super(ownerBase);
    }
}
