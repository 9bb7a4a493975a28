/*
 * Appendable that forwards single characters to a delegate and starts a new line after every 64
 * characters. Only the char overload works; the CharSequence overloads throw.
 */
package unnamed;

import java.io.IOException;

public final class LineWrappingAppendable implements Appendable {
    public final Appendable delegate;
    public int remainingColumns;

    public LineWrappingAppendable(Appendable appendable) {
        this.delegate = appendable;
        this.remainingColumns = 64;
    }

    @Override
    public final Appendable append(CharSequence csq) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Appendable append(CharSequence charSequence, int i, int i2) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Appendable append(char c) throws IOException {
        // The newline is written lazily, before the 65th character rather than after the 64th, so
        // exactly 64 characters end without a trailing newline.
        if (this.remainingColumns == 0) {
            this.delegate.append("\n");
            this.remainingColumns = 64;
        }
        this.delegate.append(c);
        this.remainingColumns--;
        return this;
    }
}
