// Stand-in for Firebase Firestore internals, used only by a library role of MultiHandler.
package unnamed;

public class GeoPointValue {
    public GeoPointValue(double a0, double a1) {}
    public GeoPointValue() {}
}
