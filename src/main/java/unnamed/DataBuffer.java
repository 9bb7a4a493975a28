/*
 * Packs many unrelated behaviors into one final class: the `kind` byte fixed by each constructor
 * decides how `payload` and `position` are read. Depending on kind they serve as a growable byte
 * array and write cursor for order-preserving encoding, a long array with its count, a bounded
 * priority queue, a list-backed stack, a SparseArray with a lookup cursor, dialog parameters with
 * a theme, key parameters with a key size, or a brand list. Methods cast `payload` to the type
 * they need without checking `kind`, so each method works only on an instance built by the
 * matching constructor; any other pairing fails with a ClassCastException. `decrypt` strips
 * leading bytes and then either hands the key pair to an AEAD factory or checks and decrypts the
 * message inline with a synthetic IV and a CMAC chain.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Base64OutputStream;
import android.util.JsonWriter;
import android.util.SparseArray;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.pellania.fragments.MyCoinsFragment;
import com.pellania.vectorassetcreator.MainActivity;
import com.pellania.vectorassetcreator.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.RoundingMode;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;
import java.util.PriorityQueue;

import javax.crypto.AEADBadTagException;
import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class DataBuffer implements
        JsonParamsWriter,
        CompletionCallback,
        PrefixedDecrypter,
        ClickEventListener,
        CodeCallback {
    /**
     * Meaning depends on kind: write cursor, element count, stack depth, queue bound, view id,
     * theme, key size, major brand code or event code.
     */
    public int position;
    /**
     * Backing object for the current kind; the constructors set it and most methods cast it to one
     * fixed type.
     */
    public Object payload;
    /**
     * Fixed at construction and read by the switches in the constructors, decrypt and toString to
     * choose a branch.
     */
    public final byte kind;

    /**
     * Row n is the two-byte mask XORed into the first two bytes of an n-byte signed encoding, and
     * it has n leading one bits across the pair; for example row 3 is {-32, 0}, which is 11100000
     * then 00000000, and row 10 is {-1, -64}, eight ones then two.
     */
    public static final byte[][] SIGNED_MASKS = {{0, 0}, {-128, 0}, {-64, 0}, {-32, 0}, {-16, 0}, {-8, 0}, {-4, 0},
            {-2, 0}, {-1, 0}, {-1, -128}, {-1, -64}};

    /**
     * Shared comparator for the bounded queues that the (int, byte) constructor builds under its
     * default branch.
     */
    public static final OrderComparator SEQUENCE_ORDER = new OrderComparator((byte) 5);

    /**
     * Kind 9 starts an empty list-backed stack at depth 0, and kind 17 starts a SparseArray with
     * cursor -1, which findFloorValue treats as unset. Every other kind gets an 8-byte
     * ParsableBuffer, enough for the one header byte plus up to seven more bytes that readVarLong
     * reads.
     */
    public DataBuffer(byte kind) {
        this.kind = kind;
        switch (kind) {
            case 9:
                position = 0;
                payload = new ArrayList<>();
                break;
            case 17:
                position = -1;
                payload = new SparseArray<>();
                break;
            default:
                payload = new ParsableBuffer(8);
                break;
        }
    }

    /**
     * Stores both values as given; the (int, Object, byte) constructor below does the same with
     * its arguments in a different order.
     */
    public DataBuffer(Object payload, int position, byte kind) {
        this.kind = kind;
        this.payload = payload;
        this.position = position;
    }

    /**
     * The boolean is ignored; payload stays null and position stays 0 until something assigns
     * them.
     */
    public DataBuffer(byte kind, boolean bool) {
        this.kind = kind;
    }

    public DataBuffer(int position, Object payload, byte kind) {
        this.kind = kind;
        this.position = position;
        this.payload = payload;
    }

    /**
     * Kind 10 keeps position as the queue capacity that encodeLinesRolling uses. Kind 12 allocates
     * a long array of that length and leaves position at 0 as the count of stored longs. Any other
     * kind uses position as the bound that offerBounded enforces.
     */
    public DataBuffer(int position, byte kind) {
        this.kind = kind;
        switch (kind) {
            case 10:
                this.payload = new ByteEncoder((byte) 7);
                this.position = position;
                break;
            case 12:
                this.payload = new long[position];
                break;
            default:
                this.position = position;
                this.payload = new PriorityQueue<>(position, SEQUENCE_ORDER);
                break;
        }
    }

    public DataBuffer(Context context) {
        kind = 2;
        // Resolves the theme once from 0 and then again when wrapping the context; position keeps
        // the first result, which create() passes to the dialog.
        int theme = AppAlertDialog.resolveTheme(context, 0);
        payload = new DialogParams(new ContextThemeWrapper(context, AppAlertDialog.resolveTheme(context, theme)));
        position = theme;
    }

    public DataBuffer(SivKeyParams params) {
        kind = 16;
        this.payload = params;
        // Records the key size from the parameters.
        position = params.keySize;
    }

    public DataBuffer(DualKeyParams params) {
        kind = 15;
        this.payload = params;
        // Total key length that decrypt splits into the first and second keys.
        position = params.firstKeySize + params.secondKeySize;
    }

    public DataBuffer(int[] brands, int major) {
        kind = 8;
        this.position = major;
        IntList list;
        if (brands != null) {
            // The brands are copied, so later writes to the caller's array do not change this
            // instance; a null array becomes IntList.EMPTY.
            int[] copy = Arrays.copyOf(brands, brands.length);
            list = new IntList(copy, copy.length);
        } else {
            list = IntList.EMPTY;
        }
        payload = list;
    }

    /**
     * Skips `offset` leading bytes of the ciphertext and decrypts the rest with
     * CryptoConstants.ASSOCIATED_DATA. Kind 15 splits the key into two parts, and every other kind
     * treats payload as SivKeyParams. A too-short input is reported through CryptoErrors.raise,
     * and then null is returned.
     */
    @Override
    public final byte[] decrypt(
            int offset,
            byte[] key,
            byte[] ciphertext
    ) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, ShortBufferException {
        switch (kind) {
            case 15: {
                int length = ciphertext.length;
                // Length equal to offset is allowed and passes an empty array on.
                if (length >= offset) {
                    byte[] payloadContent = Arrays.copyOfRange(
                            ciphertext, offset, length);
                    DualKeyParams params = (DualKeyParams) payload;
                    // Key layout is firstKeySize bytes followed by secondKeySize bytes; with sizes
                    // 32 and 32, bytes 0..31 and 32..63. A shorter key is zero-padded by copyOf
                    // and copyOfRange.
                    byte[] firstKey = Arrays.copyOf(key, params.firstKeySize);
                    int secondKeyStartIndex = params.firstKeySize;
                    byte[] secondKey = Arrays.copyOfRange(key, secondKeyStartIndex,
                            secondKeyStartIndex + params.secondKeySize);
                    // Assembles parameters and both wrapped keys into a key object, and
                    // AeadFactory turns that into the primitive that decrypts.
                    MultiBuilder builder = new MultiBuilder((byte) 28);
                    builder.parameters = params;
                    builder.firstKey = new TypedWrapper(ByteArrayValue.copyFrom(firstKey), (byte) 23);
                    builder.secondKey = new TypedWrapper(ByteArrayValue.copyFrom(secondKey), (byte) 23);
                    return AeadFactory.create(builder.build()).decrypt(payloadContent,
                            CryptoConstants.ASSOCIATED_DATA);
                } else {
                    CryptoErrors.raise("ciphertext too short");
                    return null;
                }
            }
            default: {
                int ctLen = ciphertext.length;

                // 1. Check for ciphertext too short
                if (ctLen < offset) {
                    CryptoErrors.raise("ciphertext too short");
                    return null;
                }

                // 2. Slice the ciphertext & derive the key
                byte[] actualCiphertext = Arrays.copyOfRange(ciphertext, offset, ctLen);

                // This local shadows the field of the same name for the rest of the branch.
                SivKeyParams payload = (SivKeyParams) this.payload;
                KeyBuilder builder = new KeyBuilder(false);
                builder.parameters = payload;
                builder.keyBytes = new TypedWrapper(ByteArrayValue.copyFrom(key), (byte) 23);

                SivKey primitives = builder.build();

                final ByteArrayValue p = (ByteArrayValue) primitives.keyMaterial.value;

                final SivDecrypter c = new SivDecrypter(p.toByteArray(), primitives.outputPrefix);

                byte[][] associatedData = new byte[1][];

                associatedData[0] = CryptoConstants.ASSOCIATED_DATA;

                final byte[] prefix = c.outputPrefix;
                final int prefixSize = prefix.length;
                final int ctLength = actualCiphertext.length;

                // The sliced input is output prefix, then a 16-byte tag that doubles as the IV,
                // then the message; with a 5-byte prefix and 40 bytes in total, the message is 40
                // - 5 - 16 = 19 bytes.
                if (ctLength >= prefixSize + 16) {
                    // 3. The ciphertext must start with the key's output prefix
                    final boolean prefixEquals = PrefixMatcher.startsWith(prefix, actualCiphertext);
                    if (prefixEquals) {
                        // 4. Decrypt message
                        final Cipher aesCipher = (Cipher) SivDecrypter.CIPHER.get();
                        byte[] iv = Arrays.copyOfRange(actualCiphertext, prefixSize,
                                prefixSize + 16);
                        // The top bit of bytes 8 and 12 is cleared only in the copy used as the
                        // IV; the untouched `iv` is what the computed tag is compared with later.
                        byte[] newIv = (byte[]) iv.clone();
                        newIv[8] &= (byte) 0x7f;
                        newIv[12] &= (byte) 0x7f;
                        aesCipher.init(
                                Cipher.DECRYPT_MODE,
                                new SecretKeySpec(c.aesKey, "AES"),
                                new IvParameterSpec(newIv));

                        int messageLen = ctLength - prefixSize - 16;
                        // An empty message gives an empty plaintext; on the Android runtime a null
                        // result is replaced with an empty array so the tag chain below has an
                        // input.
                        byte[] m = aesCipher.doFinal(actualCiphertext, prefixSize + 16, messageLen);
                        if (messageLen == 0 &&
                                m == null && "The Android Project".equals(System.getProperty("java.vendor"))) {
                            m = new byte[0];
                        }

                        // 5. Verify computed tag & provided tag are equal.
                        byte[][] newAssociatedData = Arrays.copyOf(associatedData, 2);
                        // The chain input is the associated data followed by the plaintext as the
                        // last element, so dataCount is 2 here.
                        newAssociatedData[1] = m;
                        final int dataCount = newAssociatedData.length;
                        byte[] expectedIv;

                        byte[] controlHash;

                        if (dataCount == 0) {
                            controlHash = c.cmac.compute(SivDecrypter.EMPTY_INPUT_BLOCK, 16);
                        } else {
                            // The chain starts from the CMAC of INITIAL_BLOCK; each element except
                            // the last updates it to double(D) XOR CMAC(element), and a null
                            // element counts as empty.
                            byte[] controlHash2 = c.cmac.compute(SivDecrypter.INITIAL_BLOCK, 16);
                            int i = 0;
                            while (true) {
                                if (i >= dataCount - 1) {
                                    final byte[] finalBuffer = newAssociatedData[dataCount - 1];
                                    byte[] finalHash;
                                    // A last element of at least 16 bytes gets D XORed into its
                                    // final 16 bytes; for a 20-byte plaintext that is bytes 4..19.
                                    // A shorter one is padded to 16 bytes with 0x80 then zeros,
                                    // and XORed with double(D); for 3 bytes the 0x80 lands at
                                    // index 3.
                                    if (finalBuffer.length >= 16) {
                                        if (finalBuffer.length < controlHash2.length) {
                                            Tracing.reportError("xorEnd requires a.length >= b.length");
                                            return null;
                                        }
                                        expectedIv = Arrays.copyOf(finalBuffer, finalBuffer.length);
                                        for (int k = 0; k < controlHash2.length; k++) {
                                            int j = expectedIv.length - controlHash2.length + k;
                                            expectedIv[j] = (byte) (expectedIv[j] ^ controlHash2[k]);
                                        }
                                        finalHash = expectedIv;
                                    } else if (finalBuffer.length >= 16) {
                                        Tracing.reportError("x must be smaller than a block.");
                                        return null;
                                    } else {
                                        byte[] x = Arrays.copyOf(finalBuffer, 16);
                                        x[finalBuffer.length] = (byte) 0x80;
                                        finalHash = XorUtil.xor(x, BlockMath.doubleBlock(controlHash2));
                                    }
                                    controlHash = c.cmac.compute(finalHash, 16);
                                    break;
                                }
                                byte[] nextElement = newAssociatedData[i];
                                if (nextElement == null) {
                                    nextElement = new byte[0];
                                }
                                controlHash2 = XorUtil.xor(BlockMath.doubleBlock(controlHash2),
                                        c.cmac.compute(nextElement, 16));
                                i++;
                            }
                        }

                        // MessageDigest.isEqual compares in time that does not depend on where the
                        // bytes differ; the plaintext is returned only on a match.
                        if (MessageDigest.isEqual(iv, controlHash)) {
                            return m;
                        } else {
                            throw new AEADBadTagException("Integrity check failed.");
                        }

                    } else {
                        CryptoErrors.raise("Decryption failed (OutputPrefix mismatch).");
                        return null;
                    }

                } else {
                    CryptoErrors.raise("Ciphertext too short.");
                    return null;
                }
            }
        }
    }

    /**
     * Both completion callbacks have empty bodies.
     */
    @Override
    public final void onComplete() {
    }

    @Override
    public final void onError(Throwable thrown) {
    }

    /**
     * Payload is the coins fragment and position is the id of the clicked view. Without a helper
     * on the activity, only the earn option proceeds, and any other id shows the error dialog.
     * With a helper, earn shows the ad, each buy id passes its product id to purchaseProduct, and
     * unknown ids do nothing.
     */
    @Override
    public final void onClick(ClickEvent event) {
        MyCoinsFragment myCoinsFragment = (MyCoinsFragment) this.payload;
        var rewardedAdHelper = ((MainActivity) myCoinsFragment.S()).rewardedAdHelper;
        if (rewardedAdHelper == null) {
            if (position == R.id.earn_1_coin) {
                myCoinsFragment.showRewardedAd();
            } else {
                int idx = 13;
                AppUtils.showAlertDialog((MainActivity) myCoinsFragment.S(), null, R.string.something_went_wrong, idx);
            }
            return;
        }

        switch (position) {
            case R.id.earn_1_coin:
                myCoinsFragment.showRewardedAd();
                break;
            case R.id.buy_1_coin:
                // Each branch reads the helper from the activity again before purchasing.
                rewardedAdHelper = ((MainActivity) myCoinsFragment.S()).rewardedAdHelper;
                rewardedAdHelper.purchaseProduct("pellania.vac.buy_1_coin");
                break;
            case R.id.buy_15_coins:
                rewardedAdHelper = ((MainActivity) myCoinsFragment.S()).rewardedAdHelper;
                rewardedAdHelper.purchaseProduct("pellania.vac.buy_15_coins");
                break;
            case R.id.buy_50_coins:
                rewardedAdHelper = ((MainActivity) myCoinsFragment.S()).rewardedAdHelper;
                rewardedAdHelper.purchaseProduct("pellania.vac.buy_50_coins");
                break;
            case R.id.buy_150_coins:
                rewardedAdHelper = ((MainActivity) myCoinsFragment.S()).rewardedAdHelper;
                rewardedAdHelper.purchaseProduct("pellania.vac.buy_150_coins");
                break;
            case R.id.buy_400_coins:
                rewardedAdHelper = ((MainActivity) myCoinsFragment.S()).rewardedAdHelper;
                rewardedAdHelper.purchaseProduct("pellania.vac.buy_400_coins");
                break;
            case R.id.buy_1000_coins:
                rewardedAdHelper = ((MainActivity) myCoinsFragment.S()).rewardedAdHelper;
                rewardedAdHelper.purchaseProduct("pellania.vac.buy_1000_coins");
                break;
            case R.id.buy_3000_coins:
                rewardedAdHelper = ((MainActivity) myCoinsFragment.S()).rewardedAdHelper;
                rewardedAdHelper.purchaseProduct("pellania.vac.buy_3000_coins");
                break;
            case R.id.buy_5_coins:
                rewardedAdHelper = ((MainActivity) myCoinsFragment.S()).rewardedAdHelper;
                rewardedAdHelper.purchaseProduct("pellania.vac.buy_5_coins");
                break;
            default:
                break;
        }
    }

    /**
     * Writes "params" as an object that starts with "firstline": {"code": position}; the map
     * entries follow through JsonHelper.writeMap before the object is closed.
     */
    @Override
    public final void writeJson(JsonWriter writer) throws IOException {
        int code = this.position;
        Map params = (Map) this.payload;
        writer.name("params").beginObject();
        writer.name("firstline").beginObject();
        writer.name("code").value(code);
        writer.endObject();
        JsonHelper.writeMap(writer, params);
        writer.endObject();
    }

    @Override
    public final String toString() {
        // Kind 8 renders the major brand and each compatible brand as four-character codes, kind 4
        // prints a count with its name set, and other kinds fall back to Object.toString.
        switch (kind) {
            case 8:
                IntList hk_values = (IntList) payload;
                ArrayList<String> arrayList = new ArrayList<>(hk_values.size);

                for (int i = 0; i < hk_values.size; i++) {
                    arrayList.add(Strings.fromFourCc(hk_values.get(i)));
                }
                String major = Strings.fromFourCc(position);
                String str3 = arrayList.toString();
                StringBuilder sb = new StringBuilder(major.length() + 37 + str3.length());
                sb.append("UnsupportedBrands{major=");
                sb.append(major);
                sb.append(", compatible=");
                sb.append(str3);
                sb.append("}");
                return sb.toString();
            case 4:
                return "ExistenceFilter{count=" + this.position + ", unchangedNames=" + ((NameSet) payload) + "}";
            default:
                return super.toString();
        }

    }

    /**
     * Both branches return position, so the result does not depend on kind.
     */
    @Override
    public final int getCode() {
        switch (kind) {
            case 15:
                return position;
            default:
                return position;
        }
    }

    /**
     * The result argument is ignored; the current time is recorded under the event name derived
     * from position, in the TimestampStore held by the MultiBuilder payload.
     */
    @Override
    public final void onResult(Object object) {
        final String codePath = EventNames.nameOf(position);
        ((TimestampStore) ((MultiBuilder) payload).store).record(codePath, System.currentTimeMillis());
    }

    /**
     * Grows the byte array to at least position + contentSize, doubling when that is enough; with
     * length 8, position 7 and contentSize 3 the need is 10 and the new length 16. A zero-length
     * array doubles to 0, so minCapacity is used.
     */
    public final void ensureCapacity(int contentSize) {
        int minCapacity = contentSize + position;
        byte[] buffer = (byte[]) payload;
        if (minCapacity <= buffer.length) {
            return;
        }
        int newCapacity = buffer.length << 1;
        if (newCapacity < minCapacity) {
            newCapacity = minCapacity;
        }
        payload = Arrays.copyOf(buffer, newCapacity);
    }

    /**
     * Every write goes through ensureCapacity first, so the cursor never indexes past the array.
     */
    public final void writeRawByte(byte newElement) {
        ensureCapacity(1);
        byte[] dest = (byte[]) payload;
        dest[position++] = newElement;
    }

    /**
     * Writes the given long numberToEncode to the buffer.
     */
    public final void writeSignedLong(long numberToEncode) {
        // Flip the bits for encoding negative longs
        long val = (numberToEncode < 0) ? ~numberToEncode : numberToEncode;

        // A magnitude below 64 means the value lies in [-64, 63] and fits one byte.
        if (val < 64L) {
            // XOR with 0x80 flips the sign bit so one-byte codes order like unsigned bytes: -64
            // gives 0x40, -1 gives 0x7F, 0 gives 0x80 and 63 gives 0xBF.
            writeRawByte((byte) (SIGNED_MASKS[1][0] ^ numberToEncode));
        } else {

            RoundingMode mode = RoundingMode.UP;
            // Bytes needed is ceil((65 - leading zeros of the magnitude) / 7); 100 has 57 leading
            // zeros, so ceil(8 / 7) = 2, and Long.MAX_VALUE has 1, so ceil(64 / 7) = 10. Any
            // magnitude of 64 or more gives at least 2.
            int len =
                    MathUtil.divideCeil(
                            65 - Long.numberOfLeadingZeros((numberToEncode < 0) ? ~numberToEncode : numberToEncode),
                            7
                    );

            ensureCapacity(len);
            if (len < 2) {
                throw new AssertionError(String.format("Invalid length (%d) returned by signedNumLength",
                        Integer.valueOf(len)));
            }

            // Write out the bytes
            // the longest encodings are padded with sign bytes first
            short shortWordBe = (short) ((numberToEncode < 0) ? 0xFFFF : 0x0000);
            // All ones for negative values and zeros otherwise; lengths 9 and 10 need more than
            // eight value bytes, so one or two such sign bytes go first.
            int pos = position;
            if (len == 10) {
                byte[] dest = (byte[]) payload;
                dest[pos] = (byte) shortWordBe;
                dest[pos + 1] = (byte) shortWordBe;
                pos += 2;
            } else if (len == 9) {
                byte[] dest = (byte[]) payload;
                dest[pos] = (byte) shortWordBe;
                pos += 1;
            }
            // Fills from the last byte backward, low-order byte first, giving big-endian order;
            // the arithmetic shift keeps the sign bits.
            for (int i = position + len - 1; i >= pos; --i) {
                byte[] dest = (byte[]) payload;
                dest[i] = (byte) (numberToEncode & 0xFFL);
                numberToEncode >>= Byte.SIZE;
            }

            // Mark the encoded length in the leading bytes
            byte[] dest = (byte[]) payload;
            // Marks the length in the leading bits; 100 becomes 0x00 0x64 and then 0xC0 0x64, and
            // -100 becomes 0xFF 0x9C and then 0x3F 0x9C, which keeps both in order around the
            // one-byte codes.
            dest[position] ^= SIGNED_MASKS[len][0];
            dest[position + 1] ^= SIGNED_MASKS[len][1];
            position += len;
        }
    }

    /**
     * Writes the byte, escaping 0x00 and 0xFF with a following marker byte.
     */
    public final void writeOrderedByte(byte toEncode) {
        // 0x00 becomes 0x00 0xFF and 0xFF becomes 0xFF 0x00; every other byte is written once.
        if (toEncode == 0x00) {
            writeRawByte((byte) 0x00);
            writeRawByte((byte) 0xFF);
        } else if (toEncode == (byte) 0xFF) {
            writeRawByte((byte) 0xFF);
            writeRawByte((byte) 0x00);
        } else {
            writeRawByte(toEncode);
        }
    }

    /**
     * Writes the bitwise complement, so ascending inputs give descending bytes; 0x01 becomes 0xFE.
     */
    public final void writeInvertedByte(byte val) {
        ensureCapacity(1);
        byte[] dest = (byte[]) payload;
        dest[position++] = (byte) ~val;
    }

    /**
     * Same escaping as writeOrderedByte with each byte complemented, so 0x00 is written as 0xFF
     * then 0x00.
     */
    public final void writeInvertedOrderedByte(byte toEncode) {
        if (toEncode == 0x00) {
            writeInvertedByte((byte) 0x00);
            writeInvertedByte((byte) 0xFF);
        } else if (toEncode == (byte) 0xFF) {
            writeInvertedByte((byte) 0xFF);
            writeInvertedByte((byte) 0x00);
        } else {
            writeInvertedByte(toEncode);
        }
    }

    /**
     * Keeps at most `position` elements; when full, a new value replaces the current head only if
     * it is numerically smaller, and equal or larger values are dropped. A null argument is
     * unboxed once the queue is full, which throws.
     */
    public final void offerBounded(Long content) {
        PriorityQueue<Long> queue = (PriorityQueue<Long>) payload;
        if (queue.size() < position) {
            queue.add(content);
        } else {
            Long head = queue.peek();
            if (content < head) {
                queue.poll();
                queue.add(content);
            }
        }
    }

    /**
     * The depth limit comes from the seed expression, and reaching it throws
     * StackOverflowException. Any Throwable is rethrown unchecked through sneakyThrow.
     */
    public final void addElement(StackEntry newElement) {
        try {
            // The capacity is derived from mixed constants at run time
            int[] seeds = {524133589, 740889625, 408955079, 621796408, 24562149, 1207357565, 297783268,
                    1066077375, 937558955};
            int mixed = MiscUtil.combine(~seeds[0] & seeds[1] | seeds[2], seeds[0] & seeds[3] | seeds[4],
                    seeds[5], seeds[6]);
            int remainder = seeds[7] % 937558955;
            int current = position;
            if (current >= (mixed ^ remainder)) {
                throw new StackOverflowException();
            }
            ArrayList<StackEntry> res = (ArrayList<StackEntry>) payload;
            // Appends when the depth equals the list size, and otherwise reuses a slot below that
            // size, such as one that pollElement cleared.
            if (current == res.size()) {
                res.add(newElement);
            } else {
                res.set(position, newElement);
            }
            ++position;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public final StackEntry pollElement() {
        try {
            // The step is derived from mixed constants at run time
            int[] seeds = {91119157, 1459677288, 586253619, -183145911, -1567288443, 919325394, 146725508,
                    787086305, 459541652};
            int mixed = MiscUtil.combine(~seeds[0] & seeds[1] | seeds[2], seeds[0] & seeds[3] | seeds[4],
                    seeds[5], seeds[6]);
            int remainder = seeds[7] % 459541652;
            // An empty stack throws StackUnderflowException before anything is read.
            if (position <= 0) {
                throw new StackUnderflowException();
            }
            int step = mixed ^ remainder;
            ArrayList<StackEntry> res = (ArrayList<StackEntry>) payload;
            // Reads the slot at position + step, nulls it so the list no longer refers to the
            // entry, and moves the depth by the same step.
            StackEntry stored = res.get(position + step);
            res.set(position + step, null);
            position += step;
            return stored;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public final int decodeIndex(long index) {
        try {
            // The offsets are derived from mixed constants at run time
            int[] seeds = {2001100545, 2130723407, 140753313, -149863858, -2003236720, 202391198, 23353437,
                    1141616124, 84353895};
            int mixed = MiscUtil.combine(~seeds[0] & seeds[1] | seeds[2], seeds[0] & seeds[3] | seeds[4],
                    seeds[5], seeds[6]);
            int remainder = seeds[7] % 84353895;
            long[] longSeeds = {269441500L, 1994078854L, 158128940L, -158130045L, -1992289935L, 556430036L,
                    8936987L, 2147469841L, 438792350L};
            long longMixed = (~longSeeds[0] & longSeeds[1] | longSeeds[2])
                    + (longSeeds[0] & longSeeds[3] | longSeeds[4]) - longSeeds[5] + longSeeds[6];
            long longRemainder = longSeeds[7] % 438792350L;
            long decoded;
            // A non-negative index is counted from the top of the stack, and a negative one from
            // the bottom using its magnitude, each with an offset from the seeds. A result outside
            // [0, position) throws StackUnderflowException.
            if (index >= 0L) {
                decoded = position + (mixed ^ remainder) - index;
            } else {
                decoded = (longMixed ^ longRemainder) + -index;
            }
            if (decoded < 0L || decoded >= position) {
                throw new StackUnderflowException();
            }
            return (int) decoded;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Resolves the index through decodeIndex, which throws for any index that falls outside the
     * current depth.
     */
    public final StackEntry getElementAt(long index) {
        return ((ArrayList<StackEntry>) payload).get(decodeIndex(index));
    }

    /**
     * Returns the value of the greatest key not above `key`, or the first value when `key` is
     * below every key. The cursor stays put between calls, so nearby lookups move it only a few
     * steps; with keys 10, 20, 30 and cursor 0, key 25 moves it to 1 and returns the value stored
     * under 20.
     */
    public final Object findFloorValue(int key) {
        SparseArray sparseArray = (SparseArray) payload;
        if (position == -1) {
            position = 0;
        }
        while (position > 0 && key < sparseArray.keyAt(position)) {
            --position;
        }
        while (position < sparseArray.size() - 1 && key >= sparseArray.keyAt(position + 1)) {
            ++position;
        }
        return sparseArray.valueAt(position);
    }

    /**
     * Lowercases each phrase in Locale.US, joins them with newlines and splits them again into
     * lines. Each line is hashed as a whole when it has fewer than six words, and otherwise over
     * every six-word window. Each hash is offered to a queue with position as its capacity, and
     * each queued value is encoded by the ByteEncoder payload into Base64 text.
     */
    public final String encodeLinesRolling(ArrayList<String> phrases) {
        {
            String phrasesStr;
            {
                StringBuilder phraseBuilder = new StringBuilder();
                int j = phrases.size();
                for (int k = 0; k < j; k++) {
                    String ph = phrases.get(k);
                    phraseBuilder.append(ph.toLowerCase(Locale.US)).append('\n');
                }
                phrasesStr = phraseBuilder.toString();
            }
            final String[] PHRASES = phrasesStr.split("\n");

            if (PHRASES.length == 0) {
                return "";
            }

            // Each line is hashed over sliding windows of six words: the first
            // window is hashed at once, the following ones are rolled from it.
            int ROLLING_MOD = 1073807359;
            int ROLLING_P = 16785407;
            int ROLLING_POW_SIZE = 5;
            ByteArrayOutputStream baos = new ByteArrayOutputStream(4 * 1024); // 4kb.
            Base64OutputStream b64Out = new Base64OutputStream(baos, 10); // NO_WRAP | URL_SAFE
            // Init other variables
            String words;
            long hashDifference;
            long correctRollingHash;
            long rollingHash = 0;

            PriorityQueue<HashedPhrase> queue = new PriorityQueue<>(position, new EntryComparator((byte) 4));

            for (int i = 0; i < PHRASES.length; ++i) {
                words = PHRASES[i];
                String[] splitRes = TextTokenizer.splitWords(words, false);
                if (splitRes.length == 0) {
                    continue;
                }
                int wordCount = splitRes.length;
                // A line of 3 words gives one hash over all three words.
                if (wordCount < ROLLING_POW_SIZE + 1) {
                    rollingHash = RollingHash.initialHash(wordCount, splitRes);
                    RollingHash.offer(position, rollingHash, RollingHash.join(splitRes, 0, wordCount), wordCount, queue); // add the small phrase
                } else {
                    // This is the first hash we compute, the base hash of this line.
                    rollingHash = RollingHash.initialHash(ROLLING_POW_SIZE + 1, splitRes);
                    RollingHash.offer(position, rollingHash, RollingHash.join(splitRes, 0, ROLLING_POW_SIZE + 1), ROLLING_POW_SIZE + 1, queue); // add the first rolling hash.
                    // Compute next hash.
                    for (int j = 1; j < splitRes.length - ROLLING_POW_SIZE; ++j) {
                        // With 8 words the windows start at 0, 1 and 2, so j runs from 1 to 2
                        // after the first window.
                        int oldHash = TextTokenizer.wordHash(
                                splitRes[j - 1]);
                        int newHash =
                                TextTokenizer.wordHash(splitRes[j + ROLLING_POW_SIZE]);
                        String phrase = RollingHash.join(splitRes, j, ROLLING_POW_SIZE + 1);
                        // Compute the new roll.
                        long qExp = RollingHash.power(ROLLING_POW_SIZE, ROLLING_P);
                        // Removes the oldest word's term (its hash times P^5) and adding
                        // ROLLING_MOD first keeps the difference non-negative; the result is
                        // multiplied by P, and the new word's term is added. Word hashes are
                        // shifted by Integer.MAX_VALUE so negative ints become non-negative before
                        // the modulus, as with -5 becoming 2147483642.
                        hashDifference = (rollingHash + (long) ROLLING_MOD -
                                (((long) oldHash + Integer.MAX_VALUE) % ROLLING_MOD * qExp) % ROLLING_MOD);
                        correctRollingHash = (hashDifference % ROLLING_MOD * ROLLING_P % ROLLING_MOD);
                        // Add the new element and mod.
                        rollingHash = correctRollingHash + ((long) newHash + Integer.MAX_VALUE) % ROLLING_MOD;
                        rollingHash %= ROLLING_MOD;
                        RollingHash.offer(position, rollingHash, phrase, wordCount, queue); // Add the rolling hash.
                    }
                }
            }
            // Iterating a PriorityQueue follows its internal array order, not its sorted order.
            for (HashedPhrase p : queue) {
                try {
                    // A write failure ends the loop and leaves the remaining entries unwritten.
                    b64Out.write(((ByteEncoder) payload).encode(p.value));
                } catch (IOException e) {
                    int logLevel = AdLog.level;
                    int logLevelCheck = AdLog.level;
                    break;
                }
            }
            try {
                // Closing the Base64 stream writes its final bytes, so it has to happen before the
                // byte buffer is read.
                b64Out.close();
            } catch (IOException e) {
                int logLevel = AdLog.level;
                int logLevelCheck = AdLog.level;
            }
            String result = "";
            try {
                baos.close();
                // Decodes with the platform default charset; Base64 output is ASCII, so the text
                // is the same under any ASCII-compatible charset.
                result = baos.toString();
            } catch (IOException e) {
                int logLevel = AdLog.level;
                int logLevelCheck = AdLog.level;
            } catch (Throwable th) {
                throw th;
            }
            return result;
        }
    }

    /**
     * Grows to the larger of double the length and the needed size; with length 4, count 3 and 3
     * new values the need is 6 and the new length 8. The copy then targets payload, which is the
     * new array after growth.
     */
    public final void appendLongs(long[] contents) {
        int newPos = position + contents.length;
        long[] dreamBuff = (long[]) payload;

        if (newPos > dreamBuff.length) {
            int newCap = Math.max(dreamBuff.length << 1, newPos);
            payload = Arrays.copyOf(dreamBuff, newCap);
        }
        System.arraycopy(contents, 0, payload, position, contents.length);
        position = newPos;
    }

    public final long getLong(int idx) {
        // An index outside [0, position) is reported and gives 0 instead of throwing, so reading
        // past the count does not stop the caller.
        if (idx >= 0 && idx < position) {
            return ((long[]) payload)[idx];
        } else {
            ErrorLogger.report(("Invalid index " + idx + ", size is " + position));
            return 0L;
        }
    }

    /**
     * Builds a dialog with the theme in position. A custom title view takes precedence over title
     * and icon. The title goes to the controller, to its view when one exists and to the window,
     * and the icon is shown only when its view exists.
     */
    public final AppAlertDialog create() {
        DialogParams p = (DialogParams) payload;
        AppAlertDialog dialog = new AppAlertDialog(p.context, position);
        DialogController controller = dialog.controller;

        View customTitle = p.customTitleView;
        if (customTitle != null) {
            controller.customTitleView = customTitle;
        } else {
            CharSequence title = p.title;
            if (title != null) {
                controller.title = title;
                TextView titleView = controller.titleView;
                if (titleView != null) {
                    titleView.setText(title);
                }
                controller.window.setTitle(title);
            }

            Drawable icon = p.icon;
            if (icon != null) {
                controller.icon = icon;
                ImageView iconView = controller.iconView;
                if (iconView != null) {
                    iconView.setVisibility(0);
                    controller.iconView.setImageDrawable(icon);
                }
            }
        }

        // The list view and adapter are set up only when the parameters carry an adapter;
        // setChoiceMode(1) is the single-choice mode.
        if (p.adapter != null) {

            RecycleListView listView =
                    (RecycleListView) p.inflater.inflate(
                            controller.listLayout, null);

            int layout;
            if (p.isSingleChoice) {
                layout = controller.singleChoiceItemLayout;
            } else {
                layout = controller.listItemLayout;
            }
            ListAdapter adapter;
            adapter = p.adapter;
            if (adapter == null) {
                adapter = new ChoiceItemAdapter(p.context, layout, android.R.id.text1, null);
            }
            controller.adapter = adapter;
            controller.checkedItem = p.checkedItem;
            if (p.onClickListener != null) {
                listView.setOnItemClickListener(new ListItemClickListener(p, controller));
            }

            if (p.isSingleChoice) {
                listView.setChoiceMode(1);
            }
            controller.listView = listView;
        }
        // Every dialog built here is cancelable, also by touching outside it, and has its cancel
        // and dismiss listeners cleared; a key listener is set only when one is given.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnCancelListener(null);
        dialog.setOnDismissListener(null);
        DialogKeyListener keyListener = p.onKeyListener;
        if (keyListener != null) {
            dialog.setOnKeyListener(keyListener);
        }

        return dialog;
    }

    /**
     * Reads a length-prefixed integer: the count of leading zero bits in the first byte, plus one,
     * is the total length in bytes. 0x42 has its first one bit at length 2, so the marker is
     * removed to give 0x02, one more byte is read and appended, and position advances by 2.
     */
    public final long readVarLong(DataReader extractor) throws IOException {
        ParsableBuffer packet = (ParsableBuffer) payload;
        extractor.readFully(packet.data, 0, 1, false);
        int headVal = packet.data[0] & 0xFF;
        if (headVal != 0) {
            int ind = 0x00;
            int totalSkip = 0x01;
            // Since the first byte is not 0, some bit is set and the loop ends by length 8; 0x80
            // stops at once with length 1 and value 0.
            while (((1 << (8 - totalSkip)) & headVal) == 0) {
                totalSkip++;
            }
            headVal &= ~(1 << (8 - totalSkip));
            extractor.readFully(packet.data, 1, totalSkip - 1, false);
            for (; ind < totalSkip - 1; ind++) {
                headVal = (headVal << 8) | (packet.data[1 + ind] & 0xFF);
            }
            position += totalSkip;
            return headVal;
        }

        // A zero first byte gives Long.MIN_VALUE without advancing position.
        return Long.MIN_VALUE;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so a checked exception passes through unchanged;
        // the declared return type lets callers write `throw sneakyThrow(th)` where the compiler
        // needs a throw statement.
        throw (T) thrown;
    }
}
