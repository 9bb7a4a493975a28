/*
 * Parses one serialized document when run and stamps it with a version built from the seconds and
 * nanos values. It then optionally caches the document and collects it into a result map.
 */
package unnamed;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class ee2 implements Runnable {
   public final ov2 a;
   public final byte[] b;
   public final int c;
   public final int d;
   public final boolean e;
   public final String f;
   public final ia q;
   public final HashMap B;

   public ee2(ov2 cache, byte[] bytes, int nanos, int seconds, boolean persist, String documentPath, ia filter, HashMap results) {
      this.a = cache;
      this.b = bytes;
      this.c = nanos;
      this.d = seconds;
      this.e = persist;
      this.f = documentPath;
      this.q = filter;
      this.B = results;
   }

   @Override
   public final void run() {
      ov2 cache = this.a;
      byte[] bytes = this.b;
      int nanos = this.c;
      int seconds = this.d;
      boolean persist = this.e;
      String documentPath = this.f;
      ia filter = this.q;
      HashMap results = this.B;
      yn1 document;
      try {
         if (false) {
            throw (x31) null;
         }
         document = ((hc3) cache.b).d(rj1.x(bytes));
         document.d = new nk2(new ju2(seconds, nanos));
      } catch (x31 parseError) {
         o15.b("MaybeDocument failed to parse: %s", parseError);
         throw null;
      }

      // Caching happens before filtering, and putIfAbsent keeps any earlier entry under the same
      // path, nanos and seconds key.
      if (persist) {
         n76 documentCache = (n76) cache.d;
         ge2 key = new ge2(documentPath, nanos, seconds);
         fe2 entry = fe2.a(document);
         ((ConcurrentHashMap) documentCache.b).putIfAbsent(key, entry);
      }

      if (filter != null && !(Boolean) filter.apply(document)) {
         return;
      }

      // HashMap is not thread-safe, so every writer must lock on this same map. A later document
      // with the same key a replaces the earlier one.
      synchronized (results) {
         results.put(document.a, document);
      }
   }
}
