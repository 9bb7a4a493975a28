// Stand-in for the renamed library initializer that ResettableCounter builds once (no member of it is used).
package unnamed;

public final class CounterInit {
    public final int kind;

    public CounterInit(int kind) {
        this.kind = kind;
    }
}
