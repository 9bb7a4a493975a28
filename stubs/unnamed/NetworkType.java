// Stand-in for the renamed logging library network type that NetworkConnectionInfo2 holds (no member of it is used).
package unnamed;

public class NetworkType {
}
