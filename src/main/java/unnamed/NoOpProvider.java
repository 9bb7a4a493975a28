/*
 * Singleton Provider created once at class load; its only behaviour here is a fixed toString
 * label.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class NoOpProvider extends Provider {

  public static final NoOpProvider INSTANCE;

  static {
    NoOpProvider instance = new NoOpProvider();
    new AtomicBoolean();
    INSTANCE = instance;
  }

  @Override
  public String toString() {
    return "No-op Provider";
  }
}
