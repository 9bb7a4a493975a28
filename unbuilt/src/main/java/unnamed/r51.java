/*
 * Request body, created with a JSON UTF-8 media type, that serializes one Drive File model object
 * into an output stream. b picks the charset from the media type, wraps the stream in a z51 writer
 * driven by an ew0 generator, and, when e is set, writes the File inside an object it opens by
 * hand after passing e to generator.l, then closes that object.
 */
package unnamed;

import com.google.api.services.drive.model.File;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Locale;

public final class r51 extends t0 {
    public String e;
    public final q51 d;
    public final File c;

    public r51(q51 factory, File file) {
        super("application/json; charset=UTF-8");
        // getClass() on a null factory throws NullPointerException, so a null q51 fails at
        // construction.
        factory.getClass();
        this.d = factory;
        this.c = file;
    }

    @Override
    public final void b(OutputStream outputStream) throws IOException {
        String charsetName;
        Charset charset;
        ew0 generator;
        z51 writer;
        Charset defaultCharset = StandardCharsets.ISO_8859_1;
        ky0 mediaType = this.a;
        // Without a media type or a charset parameter the text is encoded as ISO-8859-1; a charset
        // name that is present goes to Charset.forName, which throws for an unknown name.
        if (mediaType != null && (charsetName = (String) mediaType.c.get("charset".toLowerCase(Locale.US))) != null) {
            charset = Charset.forName(charsetName);
        } else {
            charset = defaultCharset;
        }
        ((dw0) this.d).getClass();
        writer = new z51(new OutputStreamWriter(outputStream, charset));

        generator = new ew0(writer);

        if (this.e != null) {
            // Open the wrapping object by hand, growing the writer's nesting stack when full
            writer.u();
            writer.g();
            int depth = writer.c;
            int[] stack = writer.b;
            // Doubles the nesting array when it is full, e.g. a depth of 4 in a 4-slot array grows
            // it to 8 slots, before the new level is pushed.
            if (depth == stack.length) {
                stack = Arrays.copyOf(stack, depth << 1);
                writer.b = stack;
            }
            stack[writer.c++] = 3;
            writer.a.write(123);
            generator.l(this.e);
        }
        generator.g(this.c, false);
        if (this.e != null) {
            // Closes the hand-opened level only when it was opened, so opening and closing stay
            // paired.
            writer.l(3, 5, '}');
        }
        // Runs once after both parts are written; the output stream itself is not closed here.
        generator.flush();
    }
}
