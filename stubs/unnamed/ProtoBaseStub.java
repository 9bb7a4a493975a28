// Stand-in for the renamed library base class of BaseStub: only its one-argument constructor is used.
package unnamed;

public abstract class ProtoBaseStub {
    public ProtoBaseStub(Object descriptor) {
    }
}
