/*
 * Abstract base that always passes 0 to its parent constructor, with DEFAULT_FLAGS fixed at 0.
 */
package unnamed;

public abstract class BaseComponent extends AbstractTaskBase implements TaskOwner {
   public static final int DEFAULT_FLAGS;
  
	  static {
	    DEFAULT_FLAGS = 0;
	  }

	protected BaseComponent() {
		super(0);
	}
}
