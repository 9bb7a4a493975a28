/*
 * Decodes run-length coded rows into an int pixel buffer using a four-entry color palette;
 * packIndex is a separate bit-packing helper. decodeBitmapRows reads variable-length codes from a
 * BitReader and fills each run with one palette color. It advances two rows at a time, starting
 * from row 0 or row 1, and aligns the reader to a byte at each row end.
 */
package unnamed;

import android.graphics.Rect;

import java.util.Arrays;

public final class RunLengthDecoder {

    public Rect bounds;
    public long startTime = -9223372036854775807L;
    public long endTime = -9223372036854775807L;
    public final int[] palette = new int[4];
    public boolean hasTop;
    public boolean hasLeft;
    public int lastRow = -1;
    public int lastColumn = -1;
    public int rowCount;
    public int pixelCount;
    public int[] pixels;

    /**
     * Keeps the low 24 bits of xIndex and places yIndex * 17 in the top byte. Example:
     * packIndex(5, 1) is 5 | 0x11000000.
     */
    public static int packIndex(int xIndex, int yIndex) {
        return (xIndex & 0xFFFFFF) | ((yIndex * 17) << 24);
    }


    public final void decodeBitmapRows(
            BitReader result, boolean columnCount, Rect imageBuffer, int[] pixelBuffer) {
        // true starts at row 0 and false at row 1; rows then step by 2, so one call fills every
        // other row. Example: height 5 starting from row 1 fills rows 1 and 3.
        int j3 = columnCount ? 0 : 1;
        int width = imageBuffer.width();
        int arrayIndex = j3 * width;
        int height = imageBuffer.height();

        while (true) {
            int pixelX = 0;
            while (true) {
                int codeTableSize = 1;
                int code = 0;
                int r15;
                int runLength;
                // Reads a run code nibble by nibble; the low two bits pick the palette entry.
                while (true) {
                    // Example: a first nibble of 5 gives code 5 ≥ 4, a run of 1 in color 1. Four
                    // zero nibbles push codeTableSize past 64 with code 0, which fills to the row
                    // end.
                    if (code >= codeTableSize || codeTableSize > 64) {
                        r15 = code & 3;
                        if (code < 4) {
                            runLength = width;
                        } else {
                            runLength = code >> 2;
                        }
                        break;
                    } else if (result.bitsLeft() < 4) {
                        // The data ends before the last row: the rest stays unfilled.
                        return;
                    } else {
                        code = (code << 4) | result.readBits(4);
                        codeTableSize *= 4;
                    }
                }

                // Runs are clipped at the row end, so a long run never spills into the next row.
                int c = Math.min(runLength, width - pixelX);
                if (c > 0) {
                    int a = arrayIndex + c;
                    Arrays.fill(pixelBuffer, arrayIndex, a, this.palette[r15]);
                    pixelX += c;
                    arrayIndex = a;
                }

                if (pixelX >= width) {
                    j3 += 2;
                    if (j3 >= height) {
                        return;
                    }

                    arrayIndex = j3 * width;
                    // Each new row starts on a byte boundary of the bit stream.
                    result.byteAlign();
                    break;
                }
            }
        }
    }
}
