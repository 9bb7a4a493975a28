// Stand-in for a library internal used only by a library role of NamedThreadFactory.
package unnamed;

public class FrontendService {
}
