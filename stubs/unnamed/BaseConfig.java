// Stand-in for the renamed library base class of AbstractConfigBase (no member of it is used).
package unnamed;

public abstract class BaseConfig {
}
