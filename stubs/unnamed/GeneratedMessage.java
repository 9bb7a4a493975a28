// Stand-in for the renamed protocol buffers message that a ProjectBuilder is built from (no member of it is used).
package unnamed;

public class GeneratedMessage {
}
