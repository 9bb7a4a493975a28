package unnamed;

import java.io.IOException;

/**
 * Output value for a {@link FieldDescriptor field}.
 */
public interface ValueWriter {

  ValueWriter writeValue(FieldDescriptor field, Object value) throws IOException;

  ValueWriter writeLong(FieldDescriptor field, long value) throws IOException;
}
