// Stand-in for Firebase Firestore internals, used only by a library role of MultiHandler.
package unnamed;

public class VectorValue {
    public VectorValue(double[] a0) {}
    public VectorValue() {}
}
