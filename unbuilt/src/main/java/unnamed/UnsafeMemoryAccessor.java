/*
 * Reads and writes primitive fields at raw offsets through sun.misc.Unsafe. Booleans go through
 * MemoryUnsafeHelper, which takes its optimized or fallback path according to isOptimized. Floats
 * and doubles are stored as their int or long bit patterns, so they reuse the integer accessors.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends UnsafeAccessor
{
    public UnsafeMemoryAccessor(Unsafe unsafe) {
        super(unsafe);
    }

    @Override
    public final boolean getBoolean(final Object target, final long offset) {
        if (MemoryUnsafeHelper.isOptimized) {
            return MemoryUnsafeHelper.getBooleanOptimized(target, offset);
        }
        return MemoryUnsafeHelper.getBooleanFallback(target, offset);
    }
    
    @Override
    public final void putBoolean(final Object target, final long offset, final boolean value) {
        if (MemoryUnsafeHelper.isOptimized) {
            MemoryUnsafeHelper.putBooleanOptimized(target, offset, value);
        }
        else {
            MemoryUnsafeHelper.putBooleanFallback(target, offset, value);
        }
    }
    
    @Override
    public final float getFloat(final Object target, final long offset) {
        // For example, 1.0f travels as the int bits 0x3F800000 and reads back unchanged.
        return Float.intBitsToFloat(this.unsafe.getInt(target, offset));
    }
    
    @Override
    public final void putFloat(final Object target, final long offset, final float value) {
        // floatToIntBits folds every NaN to one canonical pattern, so any NaN written here reads
        // back as the canonical NaN.
        this.unsafe.putInt(target, offset, Float.floatToIntBits(value));
    }
    
    @Override
    public final double getDouble(final Object target, final long offset) {
        return Double.longBitsToDouble(this.unsafe.getLong(target, offset));
    }
    
    @Override
    public final void putDouble(final Object target, final long offset, final double value) {
        // doubleToLongBits likewise folds every NaN to a single canonical bit pattern.
        this.unsafe.putLong(target, offset, Double.doubleToLongBits(value));
    }
}
