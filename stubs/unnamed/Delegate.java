// Stand-in for the renamed library delegate that ForwardingHolder holds (no member of it is used).
package unnamed;

public class Delegate {
}
