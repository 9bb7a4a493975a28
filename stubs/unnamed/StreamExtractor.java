// Stand-in for the renamed media library extractor that ExtractorsProvider lists (no member of it is used).
package unnamed;

public interface StreamExtractor {
}
