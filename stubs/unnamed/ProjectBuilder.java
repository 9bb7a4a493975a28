// Stand-in for the renamed protocol buffers builder base of ForwardingTimelineWrapper: only its constructor is used.
package unnamed;

public class ProjectBuilder {
    public final GeneratedMessage message;

    public ProjectBuilder(GeneratedMessage message) {
        this.message = message;
    }
}
