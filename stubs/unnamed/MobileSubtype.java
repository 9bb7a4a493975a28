// Stand-in for the renamed logging library mobile subtype that NetworkConnectionInfo2 holds (no member of it is used).
package unnamed;

public class MobileSubtype {
}
