/*
 * Abstract subclass of BaseConfig that adds no members of its own.
 */
package unnamed;

public abstract class AbstractConfigBase extends BaseConfig {
  
}
