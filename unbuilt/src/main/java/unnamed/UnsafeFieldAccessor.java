/*
 * Reads and writes primitive values at an object and offset through Unsafe. Booleans go to
 * UnsafeMemory helpers chosen by its bigEndian flag, while floats and doubles travel as their raw
 * int and long bit patterns.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeFieldAccessor extends UnsafeAccessor {
    public UnsafeFieldAccessor(Unsafe unsafe) {
        super(unsafe);
    }

    @Override
    public boolean getBoolean(Object o, long l) {
        // The byte-order flag picks which UnsafeMemory variant reads the boolean.
        if (UnsafeMemory.bigEndian) {
            return UnsafeMemory.getBooleanBigEndian(o, l);
        }
        return UnsafeMemory.getBooleanLittleEndian(o, l);
    }

    @Override
    public void putBoolean(Object o, long l, boolean z) {
        if (UnsafeMemory.bigEndian) {
            UnsafeMemory.putBooleanBigEndian(o, l, z);
            return;
        }
        UnsafeMemory.putBooleanLittleEndian(o, l, z);
    }

    @Override
    public float getFloat(Object o, long l) {
        // Reinterprets the stored int bits; for example, 0x3F800000 reads back as 1.0f.
        return Float.intBitsToFloat(this.unsafe.getInt(o, l));
    }

    @Override
    public void putFloat(Object o, long l, float f) {
        this.unsafe.putInt(o, l, Float.floatToIntBits(f));
    }

    @Override
    public double getDouble(Object o, long l) {
        return Double.longBitsToDouble(this.unsafe.getLong(o, l));
    }

    @Override
    public void putDouble(Object o, long l, double d) {
        // doubleToLongBits collapses every NaN to one canonical bit pattern before storing.
        this.unsafe.putLong(o, l, Double.doubleToLongBits(d));
    }
}
