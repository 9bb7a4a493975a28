/*
 * Empty abstract subtype of BaseComponent that adds no members.
 */
package unnamed;

public abstract class AbstractRequestBase extends BaseComponent {
}
