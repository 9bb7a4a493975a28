// Stand-in for a renamed library visitor (protocol buffers field visitor) that Identifier hands each value and its name to.
package unnamed;

public interface wf3 {
    void a(Object value, String name);
}
