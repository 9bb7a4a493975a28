/*
 * Base for protocol-buffer decoders. The factory methods wrap a byte range or a stream with its
 * limit already set, subclasses supply the read primitives, and the shared skip methods walk past
 * fields while counting nesting depth. The same object also keeps a growable, lazily filled pool
 * of Slot entries guarded by its own monitor. Each allocateSlot must be paired with a releaseSlot
 * so that pooledCount stays accurate. Both nesting checks count pooledCount and recursionDepth
 * together toward a limit of 100.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public abstract class CodedInput {
    /**
     * Number of slots handed out by allocateSlot and not yet released; it also counts toward the
     * nesting limit.
     */
    public int pooledCount;
    /**
     * Raised around each skipField call by the skip methods, and also used by allocateSlot as the
     * index where the next slot search starts.
     */
    public int recursionDepth;
    /**
     * Slot array, null until the first allocation, then created with two entries and doubled when
     * full.
     */
    public Object pool;

    /**
     * Limits reading to length bytes starting at offset. A ProtocolBufferException from pushLimit
     * becomes an IllegalArgumentException, so callers do not handle the checked type.
     */
    public static ArrayCodedInput wrapBytes(byte[] buffer, int offset, int length) {
        final var input = new ArrayCodedInput(buffer, offset, length);
        try {
            // lets the checked exception be caught below
            if (false) {
                throw (ProtocolBufferException) null;
            }
            input.pushLimit(length);
            return input;
        } catch (ProtocolBufferException e) {
            throw new IllegalArgumentException(e);
        }
    }


    /**
     * A null stream is replaced by a decoder over an empty byte array with a read limit of 0. Any
     * other stream goes to a StreamDecoder.
     */
    public static CodedInput wrapStream(InputStream input) {
        if (input == null) {
            final var bytes = ByteArrays.EMPTY_BYTE_ARRAY;
            final var input2 = new ArrayDecoder(bytes);
            try {
                // lets the checked exception be caught below
                if (false) {
                    throw (MessageParseException) null;
                }
                input2.pushReadLimit(0);
                return input2;
            } catch (MessageParseException e) {
                throw new IllegalArgumentException(e);
            }
        } else {
            return new StreamDecoder(input);
        }
    }

    /**
     * Works like wrapBytes but builds a BufferCodedInput, sets its limit through pushByteLimit and
     * maps BufferParseException to IllegalArgumentException.
     */
    public static BufferCodedInput wrapBytesLimited(byte[] buffer, int offset, int length) {
        final var input = new BufferCodedInput(buffer, offset, length);
        try {
            // lets the checked exception be caught below
            if (false) {
                throw (BufferParseException) null;
            }
            input.pushByteLimit(length);
            return input;
        } catch (BufferParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public abstract double readDouble();

    public abstract int readTag();

    public abstract float readFloat();

    public abstract void checkLastTagWas(int i);

    public abstract int readInt32();

    public abstract boolean skipField(int i) throws IOException;

    public abstract double readDoubleValue();

    public abstract int readUInt32();

    public abstract float readFloatValue();

    public abstract int pushLimit(int i);

    public abstract int readSInt32();

    public abstract long readInt64();

    public abstract int readFixed32();

    public abstract long readUInt64();

    public abstract int readSFixed32();

    public abstract long readSInt64();

    public abstract int readEnum();

    public abstract int readRawVarint32();

    public abstract boolean readBool();

    public abstract int getTotalBytesRead();

    public abstract String readString() throws IOException;

    public abstract int getBytesUntilLimit();

    public abstract String readStringRequireUtf8() throws IOException;

    public abstract int readInt32Value();

    public abstract byte[] readByteArray() throws IOException;

    public abstract long readFixed64();

    public abstract int readUInt32Value();

    public abstract ByteStringData readBytes() throws IOException;

    public abstract ByteStringValue readByteString() throws IOException;

    public abstract boolean isAtEndOfStream();

    public abstract int readSFixedInt();

    public abstract byte[] readRawBytes(int i) throws IOException;

    public abstract int readInto(byte[] buffer, int offset, int length) throws IOException;

    public abstract void skipBytes(int pos) throws IOException;

    public abstract void resetSizeCounter();

    public abstract int pushReadLimit(int i);

    public abstract void resetLimit(int i);

    /**
     * Finds and claims a slot under this object's lock. The search starts at recursionDepth, wraps
     * to 0 past the end and creates missing entries on the way, until tryAllocate succeeds. The
     * index after the claimed slot becomes the next start. Example: length 2, start 1, slot 1
     * refuses, then slot 0 is created and accepts, so the next start is 1.
     */
    public final Slot allocateSlot() {
        int i;
        Slot slot;
        synchronized (this) {
            Slot[] slots = (Slot[]) this.pool;
            if (slots == null) {
                slots = newPoolArray();
                this.pool = slots;
            } else if (this.pooledCount >= slots.length) {
                // Doubling keeps existing entries at their indices; the new half starts null and
                // is filled by the loop below.
                this.pool = (Slot[]) Arrays.copyOf(slots, slots.length << 1);
                slots = (Slot[]) this.pool;
            }
            i = this.recursionDepth;
            do {
                slot = slots[i];
                if (slot == null) {
                    slot = newPoolEntry();
                    slots[i] = slot;
                }
                i++;
                if (i >= slots.length) {
                    i = 0;
                }
            } while (!slot.tryAllocate(this));
            this.recursionDepth = i;
            this.pooledCount++;
        }
        return slot;
    }

    /**
     * Factory for pool entries that subclasses can override; the default entry starts with index
     * -1.
     */
    public Slot newPoolEntry() {
        IndexedSlot entry = new IndexedSlot();
        entry.index = -1L;
        return entry;
    }

    /**
     * Starting pool capacity of two, which allocateSlot doubles as needed.
     */
    public Slot[] newPoolArray() {
        return new IndexedSlot[2];
    }

    /**
     * Returns a slot claimed by allocateSlot, and releasing the last one sets the search start
     * back to 0. free runs under the lock and hands back waiters. These are resumed with
     * UnitValue.INSTANCE after the lock is dropped, so their code does not run while this monitor
     * is held; null entries are skipped.
     */
    public final void releaseSlot(Slot slot) {
        Resumable[] waiters;
        synchronized (this) {
            this.pooledCount--;
            if (this.pooledCount == 0) {
                this.recursionDepth = 0;
            }
            waiters = slot.free(this);
        }
        for (Resumable waiter : waiters) {
            if (waiter != null) {
                waiter.resumeWith(UnitValue.INSTANCE);
            }
        }
    }

    public abstract int readEnumValue();

    public abstract void skipRawBytes(int i) throws IOException;

    public abstract boolean readBoolValue();

    public abstract int readSInt();

    public abstract long readSFixed64();

    public abstract int readSFixed32Value();

    public abstract int readSInt32Value();

    public abstract long readInt64Value();

    public abstract int readInt();

    public abstract long readUInt64Value();

    public abstract long readSInt64Value();

    public abstract ByteStringView readBytesValue();

    public abstract int readFixed32Value();

    public abstract int readVarint32();

    public abstract long readRawVarint64();

    public abstract void popLimit(int i);

    public abstract int pushByteLimit(int i);

    public abstract boolean readBoolean();

    public abstract boolean isAtEnd();

    public abstract int readUInt();

    public abstract String readStringValue();

    public abstract String readUtf8String();

    public abstract int readFixedInt();

    public abstract long readFixed64Value();

    /**
     * Throws through throwProtocolError once pooledCount plus recursionDepth reaches 100. For
     * example, 3 slots in use at depth 97 already fails. skipGroupBody uses this check.
     */
    public final void warnRecursionDepth() {
        if (this.pooledCount + this.recursionDepth < 100) {
            return;
        }
        Failures.throwProtocolError("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
    }

    /**
     * Skips fields until readTag returns 0 or skipField returns false. recursionDepth is raised
     * around each skipField call, so nested skips count toward the limit checked just before.
     */
    public final void skipMessage() throws IOException {
        int tag;
        boolean more;
        do {
            if ((tag = readTag()) == 0) {
                return;
            }
            checkRecursionLimit();
            this.recursionDepth++;
            more = skipField(tag);
            this.recursionDepth--;
        } while (more);
    }

    /**
     * Same test as warnRecursionDepth but reports through throwParseError; skipMessage uses this
     * check.
     */
    public final void checkRecursionLimit() {
        if (this.pooledCount + this.recursionDepth < 100) {
            return;
        }
        Failures.throwParseError("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
    }

    /**
     * Same loop as skipMessage, but it checks depth with warnRecursionDepth.
     */
    public final void skipGroupBody() throws IOException {
        int tag;
        boolean more;
        do {
            if ((tag = readTag()) == 0) {
                return;
            }
            warnRecursionDepth();
            this.recursionDepth++;
            more = skipField(tag);
            this.recursionDepth--;
        } while (more);
    }
}
