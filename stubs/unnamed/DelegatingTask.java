// Stand-in for the renamed library base class of SimpleWrapper: only its constructor is used.
package unnamed;

public class DelegatingTask {
    public final UiConstants constants;

    public DelegatingTask(UiConstants constants) {
        this.constants = constants;
    }
}
