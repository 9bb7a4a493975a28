// Stand-in for the renamed Firebase encoders Protobuf annotation that ProtobufAnnotation implements.
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface EncodingAnnotation {
    int tag();

    IntEncodingKind intEncoding() default IntEncodingKind.DEFAULT;
}
