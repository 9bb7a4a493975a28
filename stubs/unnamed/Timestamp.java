// Stand-in for Firebase Firestore internals, used only by a library role of MiscUtils.
package unnamed;

public class Timestamp extends iu2 {
}
