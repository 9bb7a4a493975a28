// Stand-in for a library internal of Firebase components (component factories and their container)
// under a renamed name; only library roles of merged classes use it.
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface BackgroundQualifier {
}
