/*
 * A ProjectBuilder made from a GeneratedMessage that adds nothing of its own.
 */
package unnamed;

public final class ForwardingTimelineWrapper extends ProjectBuilder {
    public ForwardingTimelineWrapper(GeneratedMessage generatedMessage) {
        super(generatedMessage);
    }
}
