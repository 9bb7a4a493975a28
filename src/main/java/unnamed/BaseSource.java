/*
 * Abstract base that only combines the SourceListener and SourceCallback interfaces.
 */
package unnamed;

public abstract class BaseSource implements SourceListener, SourceCallback {
}
