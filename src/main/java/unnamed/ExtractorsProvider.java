/*
 * Supplies stream extractors; the per-URI overload ignores its arguments by default.
 */
package unnamed;

import android.net.Uri;

import java.util.Map;

public interface ExtractorsProvider {
  default StreamExtractor[] createExtractors(Uri uri, Map responseHeaders) {
    return getExtractors();
  }

  StreamExtractor[] getExtractors();
}
