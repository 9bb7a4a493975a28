/*
 * Encodes a StorageMetrics as one field named storageMetrics, tagged 1 through a
 * ProtobufAnnotation with DEFAULT int encoding. It does this by handing the object's value to the
 * DataEncoder passed as context.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;

public final class StorageMetricsEncoder implements ObjectEncoder {
   public static final StorageMetricsEncoder INSTANCE = new StorageMetricsEncoder();
   public static final FieldDescriptor DESCRIPTOR;

   static {
      ProtobufAnnotation protobuf = new ProtobufAnnotation(1);
      HashMap map = new HashMap<>();
      // The annotation is stored under EncodingAnnotation.class, the same key its annotationType
      // returns.
      map.put(EncodingAnnotation.class, protobuf);
      DESCRIPTOR = new FieldDescriptor(CollectionUtils.toUnmodifiableMap(map), "storageMetrics");
   }

   @Override
   public void encode(Object metrics, Object context) throws IOException {
      StorageMetrics objectMetrics = (StorageMetrics) metrics;
      ((DataEncoder) context).add(DESCRIPTOR, objectMetrics.value);
   }
}
