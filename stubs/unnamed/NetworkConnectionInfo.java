// Stand-in for the renamed logging library network info base of NetworkConnectionInfo2 (no member of it is used).
package unnamed;

public abstract class NetworkConnectionInfo {
}
