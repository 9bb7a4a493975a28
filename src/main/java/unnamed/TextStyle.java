/*
 * Serves three unrelated roles, chosen by its constructor and recorded in kind. Kind 0 holds a
 * Path and several Paints with translucent black colours. Kind 1 holds text lines, a font file
 * name, three integers and an alignment, which toString writes out and parseState reads back. Kind
 * 2 keeps short sample buffers sized from a WaveformConfig and implements the BufferInterface
 * steps on them: growing buffers, reading from and writing to a ByteBuffer, searching for a repeat
 * period, down-averaging, cross-fading and interpolating. The same fields hold different types in
 * each role, so every cast-based method works only in its matching kind and otherwise throws
 * ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Path;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class TextStyle implements BufferInterface {
    public static final int[] COLOR_COUNTS;
    public static final float[] GRADIENT_POSITIONS;
    public static final int[] COLOR_COUNTS_4;
    public static final float[] GRADIENT_POSITIONS_4;
    /**
     * Role tag fixed at construction: 0, 1 or 2. Only toString reads it.
     */
    public final byte kind;
    /**
     * Holds a Path in kind 0, a Paint.Align in kind 1 and the WaveformConfig in kind 2.
     */
    public Object config;
    /**
     * Holds a transparent Paint in kind 0, the loaded typeface in kind 1 (null until parseState
     * runs with a Context) and, in kind 2, the buffer that interpolate reads.
     */
    public Object bottomSamples;
    /**
     * Holds a Paint in kind 0, the Context in kind 1 and, in kind 2, a mono buffer with one short
     * per frame that averageDown fills.
     */
    public final Object smoothedSamples;
    /**
     * Holds a colour in kind 0 and a parsed integer in kind 1. In kind 2 it holds the smallest
     * average difference per sample found by findBestPeriod.
     */
    public int peakCount;
    /**
     * In kind 2, holds the largest average difference per sample from the last period search.
     */
    public int troughCount;
    /**
     * In kind 2, holds the minimum difference saved by rememberMinDiff, which isValid compares
     * against.
     */
    public int currentIndex;
    /**
     * Holds the fill Paint in kind 0, the text lines in kind 1 and, in kind 2, the input buffer
     * that readSamples fills.
     */
    public Object topSamples;
    /**
     * Holds a copy of the fill Paint in kind 0, the font file name in kind 1 and, in kind 2, the
     * output buffer that writeSamples drains.
     */
    public Object midSamples;


    static {
        COLOR_COUNTS = new int[3];
        GRADIENT_POSITIONS = new float[]{0.0f, 0.5f, 1.0f};
        COLOR_COUNTS_4 = new int[4];
        GRADIENT_POSITIONS_4 = new float[]{0.0f, 0.0f, 0.5f, 1.0f};
    }

    /**
     * Builds three colours from opaque black with alpha 68, 20 and 0. The shadow Paint uses the
     * first, and the other Paint is set to colour 0.
     */
    public TextStyle() {
        this.kind = 0;
        this.config = new Path();
        Paint paint = new Paint();
        this.bottomSamples = paint;
        this.smoothedSamples = new Paint();
        this.peakCount = androidx.core.graphics.ColorUtils.setAlphaComponent(-16777216, 68);
        this.troughCount = androidx.core.graphics.ColorUtils.setAlphaComponent(-16777216, 20);
        this.currentIndex = androidx.core.graphics.ColorUtils.setAlphaComponent(-16777216, 0);
        ((Paint) this.smoothedSamples).setColor(this.peakCount);
        paint.setColor(0);
        Paint paint2 = new Paint(4);
        this.topSamples = paint2;
        paint2.setStyle(Paint.Style.FILL);
        // The second fill Paint is built from the first, so later changes to one do not carry over
        // to the other.
        this.midSamples = new Paint((Paint) this.topSamples);
    }

    /**
     * Text defaults before parseState runs: no lines, the file name "default.ttf", a first integer
     * of 1 and LEFT alignment. No typeface is loaded yet.
     */
    public TextStyle(Context context) {
        this.kind = 1;
        this.smoothedSamples = context;
        this.topSamples = new String[0];
        this.midSamples = "default.ttf";
        this.peakCount = 1;
        this.config = Paint.Align.LEFT;
    }

    public TextStyle(WaveformConfig waveformConfig) {
        this.kind = 2;
        this.config = waveformConfig;
        // The mono buffer has one short per frame, while the three channel buffers hold frames
        // times channelCount shorts each.
        this.smoothedSamples = new short[waveformConfig.maxRequiredFrameCount];
        int i = waveformConfig.maxRequiredFrameCount * waveformConfig.channelCount;
        this.topSamples = new short[i];
        this.midSamples = new short[i];
        this.bottomSamples = new short[i];
    }

    @Override // unnamed.BufferInterface
    public final void ensureTopCapacity(int i) {
        WaveformConfig waveformConfig = (WaveformConfig) this.config;
        // Keeps the returned array, since growBuffer may return a new, larger copy. The same holds
        // for the other ensure methods.
        this.topSamples = growBuffer((short[]) this.topSamples, waveformConfig.inputFrameCount, i);
    }

    @Override // unnamed.BufferInterface
    public final void ensureMidCapacity(int i) {
        WaveformConfig waveformConfig = (WaveformConfig) this.config;
        this.midSamples = growBuffer((short[]) this.midSamples, waveformConfig.outputFrameCount, i);
    }

    @Override // unnamed.BufferInterface
    public final int findTopPeriod(int i, int i2, int i3) {
        return findBestPeriod((short[]) this.topSamples, i, i2, i3);
    }

    /**
     * For each channel, blends frame i and frame i + 1 of bottomSamples into midSamples at
     * outputFrameCount. It does not grow midSamples, so that room must already exist. j5
     * simplifies to j2, and j6 is the distance from the target to the next old position. For
     * example, with j2 = 4, oldRatePosition = 0 and newRatePosition * j = 1, this gives j6 = 3 and
     * a result of (1 * s2 + 3 * s) / 4.
     */
    @Override // unnamed.BufferInterface
    public final void interpolate(int i, long j, long j2) {
        int i2 = 0;
        while (true) {
            WaveformConfig waveformConfig = (WaveformConfig) this.config;
            if (i2 < waveformConfig.channelCount) {
                short[] sArr = (short[]) this.midSamples;
                int i3 = waveformConfig.outputFrameCount;
                short[] sArr2 = (short[]) this.bottomSamples;
                int i4 = (i * waveformConfig.channelCount) + i2;
                short s = sArr2[i4];
                short s2 = sArr2[waveformConfig.channelCount + i4];
                long j3 = waveformConfig.newRatePosition * j;
                int i5 = waveformConfig.oldRatePosition;
                long j4 = (i5 + 1) * j2;
                long j5 = j4 - (i5 * j2);
                long j6 = j4 - j3;
                sArr[(i3 * waveformConfig.channelCount) + i2] = (short) ((int) ((((j5 - j6) * s2) + (j6 * s)) / j5));
                i2++;
            } else {
                return;
            }
        }
    }

    @Override // unnamed.BufferInterface
    public final void ensureBottomCapacity(int i) {
        WaveformConfig waveformConfig = (WaveformConfig) this.config;
        this.bottomSamples = growBuffer((short[]) this.bottomSamples, waveformConfig.pitchFrameCount, i);
    }

    /**
     * Cross-fades i frames across i2 channels into midSamples starting at frame i3. Frame k takes
     * (i - k) / i of the segment at i4 and k / i of the segment at i5. With i = 4, frame 0 is all
     * first segment and frame 2 is an even mix. An i of 0 writes nothing.
     */
    @Override // unnamed.BufferInterface
    public final void averageSegments(int i, int i2, int i3, int i4, int i5) {
        short[] sArr = (short[]) this.midSamples;
        short[] sArr2 = (short[]) this.topSamples;
        for (int i6 = 0; i6 < i2; i6++) {
            int i7 = (i4 * i2) + i6;
            int i8 = (i5 * i2) + i6;
            int i9 = (i3 * i2) + i6;
            for (int i10 = 0; i10 < i; i10++) {
                sArr[i9] = (short) (((sArr2[i7] * (i - i10)) + (sArr2[i8] * i10)) / i);
                i9 += i2;
                i7 += i2;
                i8 += i2;
            }
        }
    }

    /**
     * Returns midSamples, the buffer that interpolate and averageSegments write and writeSamples
     * reads.
     */
    @Override // unnamed.BufferInterface
    public final Object getSamples() {
        return (short[]) this.midSamples;
    }

    /**
     * Downsamples topSamples, starting at frame i, into the mono buffer. Each output value
     * averages i2 frames across all channels. With 2 channels and i2 = 2, each value is the mean
     * of 4 shorts, and maxRequiredFrameCount / i2 values are produced.
     */
    @Override // unnamed.BufferInterface
    public final void averageDown(int i, int i2) {
        short[] sArr = (short[]) this.topSamples;
        for (int i3 = 0; i3 < ((WaveformConfig) this.config).maxRequiredFrameCount / i2; i3++) {
            int i4 = 0;
            int i5 = 0;
            while (true) {
                int i6 = ((WaveformConfig) this.config).channelCount;
                if (i4 < i6 * i2) {
                    i5 += sArr[(((i3 * i6) * i2) + (i6 * i)) + i4];
                    i4++;
                } else {
                    ((short[]) this.smoothedSamples)[i3] = (short) (i5 / (((WaveformConfig) this.config).channelCount * i2));
                    break;
                }
            }
        }
    }

    @Override // unnamed.BufferInterface
    public final void readSamples(int i, ByteBuffer byteBuffer) {
        WaveformConfig waveformConfig = (WaveformConfig) this.config;
        byteBuffer.asShortBuffer().get((short[]) this.topSamples, waveformConfig.inputFrameCount * waveformConfig.channelCount, i / 2);
        ((Buffer) byteBuffer).position(byteBuffer.position() + i);
    }

    @Override // unnamed.BufferInterface
    public final void clearSamples(int i, int i2) {
        for (int i3 = 0; i3 < ((WaveformConfig) this.config).channelCount * i2; i3++) {
            ((short[]) this.topSamples)[i + i3] = 0;
        }
    }

    @Override // unnamed.BufferInterface
    public final int findMidPeriod(int i, int i2) {
        // Searches the mono buffer from its start. findTopPeriod does the same on topSamples from
        // frame i.
        return findBestPeriod((short[]) this.smoothedSamples, 0, i, i2);
    }

    @Override // unnamed.BufferInterface
    public final Object getSmoothedSamples() {
        // Returns bottomSamples, which ensureBottomCapacity grows and interpolate reads, and not
        // the mono buffer.
        return (short[]) this.bottomSamples;
    }

    @Override // unnamed.BufferInterface
    public final Object getRawSamples() {
        // Returns topSamples, the input buffer that readSamples fills.
        return (short[]) this.topSamples;
    }

    @Override // unnamed.BufferInterface
    public final void writeSamples(int i, ByteBuffer byteBuffer) {
        int i2 = ((WaveformConfig) this.config).channelCount;
        // i counts frames: i * channelCount shorts are copied from the front of midSamples, and
        // the byte position moves by twice that.
        byteBuffer.asShortBuffer().put((short[]) this.midSamples, 0, i * i2);
        ((Buffer) byteBuffer).position(byteBuffer.position() + (i << 1) * i2);
    }

    @Override // unnamed.BufferInterface
    public final int getType() {
        return 2;
    }

    /**
     * True only when the minimum difference and prevPeriod are both nonzero, the maximum is at
     * most three times the minimum, and twice the minimum exceeds three times the remembered
     * minimum. For example, minimum 10, maximum 25 and remembered 6 pass, because 25 ≤ 30 and 20 >
     * 18.
     */
    @Override // unnamed.BufferInterface
    public final boolean isValid() {
        int i = this.peakCount;
        return i != 0 && ((WaveformConfig) this.config).prevPeriod != 0 && this.troughCount <= i * 3 && i << 1 > this.currentIndex * 3;
    }

    @Override // unnamed.BufferInterface
    public final void reset() {
        this.currentIndex = 0;
        this.peakCount = 0;
        this.troughCount = 0;
    }

    @Override // unnamed.BufferInterface
    public final void rememberMinDiff() {
        this.currentIndex = this.peakCount;
    }


    public final void parseState(String state) {
        // getClass throws NullPointerException on a null state before any parsing starts.
        state.getClass();
        // Six '~'-separated parts: text lines, file name, three ints and an alignment code where 0
        // is LEFT, 1 CENTER and anything else RIGHT. Fewer parts or a bad number throw.
        List parts = StringSplitter.split(state, new String[]{"~"});
        // Undoes the toString escaping in reverse order: '$' first, then '~' on the whole field,
        // then a split on '^', then '^' on each line.
        Iterable lines = StringSplitter.split(AppUtils.unescapePercentChar(AppUtils.unescapePercentChar((String) parts.get(0), '$'), '~'), new String[]{"^"});
        ArrayList arrayList = new ArrayList();
        for (String line : (Iterable<String>) lines) {
            arrayList.add(AppUtils.unescapePercentChar(line, '^'));
        }
        this.topSamples = (String[]) arrayList.toArray(new String[0]);
        this.midSamples = AppUtils.unescapePercentChar((String) parts.get(1), '$');
        this.peakCount = Integer.parseInt((String) parts.get(2));
        this.troughCount = Integer.parseInt((String) parts.get(3));
        this.currentIndex = Integer.parseInt((String) parts.get(4));
        int alignCode = Integer.parseInt((String) parts.get(5));
        this.config = alignCode != 0 ? alignCode != 1 ? Paint.Align.RIGHT : Paint.Align.CENTER : Paint.Align.LEFT;
        if (((Context) this.smoothedSamples) != null) {
            // A typeface is loaded only when the object was built with a Context. The no-argument
            // constructor leaves the field holding a Paint.
            this.bottomSamples = MediaFileHelper.loadTypeface((Context) this.smoothedSamples, (String) this.midSamples);
        }
    }


    /**
     * Tries every period from i2 to i3. For each one it sums the absolute differences between a
     * block of that many consecutive entries starting at the scaled start index and the block that
     * follows it. Averages are compared without division: i8 / i7 < minDiff / bestPeriod becomes
     * i8 * bestPeriod < minDiff * i7. The period with the lowest average is returned.
     */
    public final int findBestPeriod(short[] sArr, int i, int i2, int i3) {
        int worstPeriod = 255;
        int minDiff = 1;
        int bestPeriod = 0;
        int maxDiff = 0;
        for (int i7 = i2; i7 <= i3; i7++) {
            int i8 = 0;
            for (int i9 = 0; i9 < i7; i9++) {
                i8 += Math.abs(sArr[(((WaveformConfig) this.config).channelCount * i) + i9] - sArr[(((WaveformConfig) this.config).channelCount * i) + i7 + i9]);
            }
            // bestPeriod starts at 0, so the first candidate above zero always becomes the minimum.
            if (i8 * bestPeriod < minDiff * i7) {
                bestPeriod = i7;
                minDiff = i8;
            }
            // worstPeriod starts at 255 with a maxDiff of 0, so the first candidate with any
            // nonzero difference becomes the maximum. If every sum is zero, troughCount ends as 0.
            if (i8 * worstPeriod > maxDiff * i7) {
                worstPeriod = i7;
                maxDiff = i8;
            }
        }
        // Minimum and maximum difference per sample; an empty range leaves bestPeriod at 0 and this throws
        // ArithmeticException.
        this.peakCount = minDiff / bestPeriod;
        this.troughCount = maxDiff / worstPeriod;
        return bestPeriod;
    }

    /**
     * i is the number of frames already used and i2 the number needed. If they fit, the same array
     * is returned. Otherwise capacity grows to 1.5 times the current frames plus i2. For example,
     * 2 channels, 200 shorts (100 frames), 90 used and 20 needed gives (150 + 20) * 2 = 340
     * shorts.
     */
    public final short[] growBuffer(short[] sArr, int i, int i2) {
        WaveformConfig waveformConfig = (WaveformConfig) this.config;
        int length = sArr.length / waveformConfig.channelCount;
        if (i + i2 <= length) {
            return sArr;
        }
        return Arrays.copyOf(sArr, (((length * 3) / 2) + i2) * waveformConfig.channelCount);
    }

    @Override
    public final String toString() {
        // Only the text role has a custom form; kinds 0 and 2 use Object.toString.
        if (this.kind != 1) {
            return super.toString();
        }
        ArrayList arrayList = new ArrayList();
        String[] lines = (String[]) this.topSamples;
        for (String line : lines) {
            arrayList.add(AppUtils.escapePercentChar(line, '^'));
        }
        // Lines are escaped for '^', joined, then the whole list is escaped for '~' and for '$' (the
        // saved drawing's record separator); parseState undoes this in reverse order.
        String joined = AppUtils.escapePercentChar(AppUtils.escapePercentChar(CollectionHelper.joinToString(arrayList, "^", null, null, null, 62), '~'), '$');
        int align;
        // Maps alignment to the codes parseState expects: 0 for LEFT, 1 for CENTER and 2 for
        // anything else.
        switch ((Paint.Align) this.config) {
            case LEFT:
                align = 0;
                break;
            case CENTER:
                align = 1;
                break;
            default:
                align = 2;
                break;
        }
        StringBuilder builder = new StringBuilder(joined);
        builder.append("~");
        // The font file name is escaped for '$' too.
        builder.append(AppUtils.escapePercentChar((String) this.midSamples, '$'));
        builder.append("~");
        builder.append(this.peakCount);
        FormatHelper.appendPair(builder, "~", this.troughCount, "~", this.currentIndex);
        return builder.append("~").append(align).toString();
    }
}
