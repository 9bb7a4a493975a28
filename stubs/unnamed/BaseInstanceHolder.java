// Stand-in for the renamed library base class of DefaultInstanceHolder (no member of it is used).
package unnamed;

public class BaseInstanceHolder {
}
