/*
 * Imports SVG documents and Android vector drawables into shape objects, alongside independent
 * static helpers for hex encoding, argument and index checks, bit-level frame headers, key and
 * prefix enum numbering, credential mapping and small view builders. On the import path,
 * importShapes walks the XML events with a stack of inherited styles, and parseSvgStyle or
 * parseVectorStyle derives each element's style from the top of that stack. parsePathData turns
 * path data into segment shapes, joins them per subpath and nests the subpaths under the largest
 * one. Coordinates are shifted by the viewBox origin and divided by the smaller viewport side, so
 * shapes live in a unit-sized space, and joinConnectedShapes finally merges open shapes that meet
 * end to start. Among the other helpers, the number mappings pair up as inverses, and
 * writeAdtsHeader writes the long header form that parseSyncFrameInfo reads.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.pellania.vectorassetcreator.MainActivity;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.Buffer;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public abstract class VectorXmlUtil {
   /**
    * Nibble-to-character table for toHexUpper; it is indexed by a 4-bit value, so it holds exactly
    * 16 characters.
    */
   public static final char[] hexDigitsUpper = new char[] { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };
   /**
    * Nibble-to-character table for toHexLower, with the same 16-entry layout as the uppercase
    * table.
    */
   public static final char[] hexDigitsLower = new char[] { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
   /**
    * Sample counts for parseSyncFrameInfo, indexed by the 4-bit frame rate index. There are 14
    * entries, so indexes 14 and 15 are rejected there before any lookup, and at 44100 only entry
    * 13 is used.
    */
   public static final int[] frameSizeTable = new int[] { 2002, 2000, 1920, 1601, 1600, 1001, 1000, 960, 800, 800, 480, 400, 400, 2048 };
   public static final SmallPool smallPool = new SmallPool(12);
   public static final LargePool largePool = new LargePool(18);

   /**
    * Decodes pairs of hex digits into bytes, so "0aff" becomes {0x0a, (byte)0xff}, which is -1 as
    * a Java byte. Both cases of letter parse, a non-hex character makes Integer.parseInt throw
    * NumberFormatException, and an empty string gives an empty array.
    */
   public static byte[] hexToBytes(String hex) {
      int length = hex.length();
      // Odd length is tested before allocating, because the last byte would have no low nibble.
      if(length % 2 == 0) {
         byte[] bytes = new byte[length / 2];
         int next;
         for(int position = 0; position < length; position = next) {
            int target = position / 2;
            next = position + 2;
            // Two digits parse to 0..255, and the byte cast keeps the low eight bits, so "ff" is
            // stored as -1.
            bytes[target] = (byte)Integer.parseInt(hex.substring(position, next), 16);
         }

         return bytes;
      }

      // The odd case is handed to ArgChecker.throwIllegalArgument; the null return below only
      // gives the method a value to end with.
      ArgChecker.throwIllegalArgument("Hex string has odd number of characters");
      return null;
   }

   /**
    * Returns the constant 2.0. The synchronized block holds no code; it only takes and releases
    * the class monitor before the return.
    */
   public static double getBackoffMultiplier() {
      synchronized(VectorXmlUtil.class) {
      }

      return 2.0;
   }

   // Splits the buffer into chunks, each starting with a flags byte and an optional varint length.
   public static ArrayList parseChunks(ByteBuffer buffer) {
      // Reading through a read-only view leaves the caller's position and limit untouched, and the
      // payload duplicates taken from it are read-only as well.
      ByteBuffer source = buffer.asReadOnlyBuffer();
      ArrayList chunks = new ArrayList<>();
      while(source.hasRemaining()) {
         // Snapshot taken before the flags byte is read; its limit is moved to the end of the
         // header once the header has been parsed.
         ByteBuffer header = source.duplicate();
         int tag;
         int length;
         try {
            byte flags = source.get();
            // The tag is the bits above bit 2. For flags 0x1A (26) the tag is 3, bit 2 is 0 and
            // bit 1 is 1, so a varint length follows. flags is a signed byte, so 0x80 and above
            // shift to negative values, which the & 0xf when the chunk is added trims back to four
            // bits.
            tag = flags >> 3;
            // Bit 2 set means one extra header byte, which is read and discarded.
            if((flags >> 2 & 1) != 0) {
               source.get();
            }

            if((flags >> 1 & 1) != 0) {
               length = readVarint(source);
            } else {
               // Without bit 1 the chunk runs to the end of the buffer, which makes it the last
               // chunk.
               length = source.remaining();
            }
         } catch (BufferUnderflowException e) {
            return chunks;
         }

         // A declared length that runs past the limit stops the loop without adding that chunk,
         // and earlier complete chunks are still returned. For example, if 3 bytes remain and the
         // varint says 5, that chunk is left out.
         if(source.position() + length > source.limit()) {
            break;
         }

         ((Buffer)header).limit(source.position());
         // The payload is a duplicate that shares the same bytes. Its position is the data start
         // and its limit the data end, so its remaining() equals the declared length; after the
         // add, source moves past the payload to the next flags byte.
         ByteBuffer payload = source.duplicate();
         ((Buffer)payload).limit(source.position() + length);
         chunks.add(new TaggedSegment(tag & 0xf, payload));
         ((Buffer)source).position(source.position() + length);
      }

      return chunks;
   }

   /**
    * Builds the sign-in request for each supported credential subclass. Each case puts its token
    * fields into the matching AssertionRequest slots, together with a fixed provider id such as
    * "github.com" and the given tenantId. requireNonNull runs first, and an unsupported subclass
    * goes to ArgChecker.throwIllegalArgument.
    */
   public static AssertionRequest toCredentialInfo(Credential credential, String tenantId) {
      ArgumentChecker.requireNonNull(credential);
      if(credential instanceof GoogleCredential) {
         GoogleCredential google = (GoogleCredential)credential;
         return new AssertionRequest(google.idToken, google.accessToken, "google.com", null, null, tenantId, null, null);
      } else if(credential instanceof FacebookCredential) {
         FacebookCredential facebook = (FacebookCredential)credential;
         return new AssertionRequest(null, facebook.accessToken, "facebook.com", null, null, tenantId, null, null);
      } else if(credential instanceof TwitterCredential) {
         TwitterCredential twitter = (TwitterCredential)credential;
         // Only the Twitter case fills the fourth slot, with the token secret.
         return new AssertionRequest(null, twitter.token, "twitter.com", twitter.secret, null, tenantId, null, null);
      } else if(credential instanceof GithubCredential) {
         GithubCredential github = (GithubCredential)credential;
         return new AssertionRequest(null, github.accessToken, "github.com", null, null, tenantId, null, null);
      } else if(credential instanceof PlayGamesCredential) {
         PlayGamesCredential playGames = (PlayGamesCredential)credential;
         // Play Games carries neither token, only the auth code in the fifth slot.
         return new AssertionRequest(null, null, "playgames.google.com", null, playGames.authCode, tenantId, null, null);
      } else if(credential instanceof ProviderCredential) {
         ProviderCredential provider = (ProviderCredential)credential;
         // A ProviderCredential that already holds a prepared request returns it as it is, so the
         // tenantId argument is not applied in that case.
         AssertionRequest cached = provider.info;
         if(cached != null) {
            return cached;
         }

         // Otherwise the provider id comes from the credential itself instead of a fixed string,
         // together with its nonce and pending token.
         return new AssertionRequest(provider.idToken, provider.accessToken, provider.provider, provider.secret, null, tenantId, provider.nonce, provider.pendingToken);
      } else {
         ArgChecker.throwIllegalArgument("Unsupported credential type.");
         return null;
      }
   }

   /**
    * Maps an output prefix kind and an optional key id to prefix bytes. RAW must have no id and
    * gets PrefixFactory.EMPTY, and every other accepted kind needs an id. TINK uses
    * standardPrefix, while LEGACY and CRUNCHY share legacyPrefix. GeneralSecurityException is
    * rethrown through sneakyThrow, so the method declares no checked exception.
    */
   public static PrefixBytes getOutputPrefix(PrefixKind kind, Integer idRequirement) {
      try {
         // name is read before any check, so a null kind fails here with a NullPointerException.
         String name = kind.name;
         if(kind == PrefixKind.RAW) {
            if(idRequirement == null) {
               return PrefixFactory.EMPTY;
            }

            SecurityFailures.throwSecurity("RAW output prefix type cannot have an id requirement");
            return null;
         }

         if(idRequirement == null) {
            // The extra 40 characters of capacity cover the fixed text: 35 for "idRequirement must
            // be non-null for " and 5 for " type".
            int capacity = name.length() + 40;
            String message = BuilderJoins.appendAll(new StringBuilder(capacity), "idRequirement must be non-null for ", name, " type");
            throw new GeneralSecurityException(message);
         }

         if(kind == PrefixKind.TINK) {
            return PrefixFactory.standardPrefix(idRequirement);
         }

         // UNKNOWN and UNRECOGNIZED that come with an id reach this point and are rejected as
         // unknown.
         if(kind != PrefixKind.LEGACY && kind != PrefixKind.CRUNCHY) {
            String message = "Unknown OutputPrefixType: ".concat(name);
            throw new GeneralSecurityException(message);
         }

         return PrefixFactory.legacyPrefix(idRequirement);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Accepts 0 <= index < size and otherwise throws IndexOutOfBoundsException that names the bound
    * that failed. Index 5 with size 3 uses the "must be less than size" template, and a negative
    * index uses the "must not be negative" one.
    */
   public static void checkElementIndex(int index, int size) {
      if(index >= 0 && index < size) {
         return;
      }

      String message;
      if(index >= 0) {
         // A non-negative index can only meet a negative size here, and that is reported as an
         // illegal argument about the size rather than as an index error.
         if(size < 0) {
            ArgChecker.throwIllegalArgument(StringConcat.concatInt(size, "negative size: "));
            return;
         }

         message = RangeUtils.format("%s (%s) must be less than size (%s)", "index", index, size);
      } else {
         message = RangeUtils.format("%s (%s) must not be negative", "index", index);
      }

      throw new IndexOutOfBoundsException(message);
   }

   /**
    * Examines only the first count entries and stops at the first null, reporting its position
    * through FailFast.throwNullPointer.
    */
   public static void checkElementsNotNull(Object[] elements, int count) {
      for(int index = 0; index < count; index++) {
         if(elements[index] == null) {
            // The capacity is the digit count plus 9, the length of "at index "; index 12 gives 2
            // + 9 = 11 characters.
            int length = String.valueOf(index).length();
            FailFast.throwNullPointer(BuilderAppends.appendInt(new StringBuilder(length + 9), "at index ", index));
            break;
         }
      }
   }

   /**
    * Encodes each key material kind as its number: UNKNOWN 2, SYMMETRIC 3, ASYMMETRIC_PRIVATE 4,
    * ASYMMETRIC_PUBLIC 5 and REMOTE 6. keyMaterialFromNumber is the inverse, and any other kind
    * throws GeneralSecurityException with its name.
    */
   public static int keyMaterialToNumber(KeyMaterialKind kind) throws GeneralSecurityException {
      if(kind != KeyMaterialKind.UNKNOWN) {
         if(kind != KeyMaterialKind.SYMMETRIC) {
            if(kind != KeyMaterialKind.ASYMMETRIC_PRIVATE) {
               if(kind != KeyMaterialKind.ASYMMETRIC_PUBLIC) {
                  if(kind != KeyMaterialKind.REMOTE) {
                     throw new GeneralSecurityException("Unknown KeyMaterialType: ".concat(kind.name));
                  }

                  return 6;
               }

               return 5;
            }

            return 4;
         }

         return 3;
      }

      return 2;
   }

   /**
    * Returns the constant 3, after the same code-free synchronized block as the other tuning
    * getters.
    */
   public static long getMaxRetries() {
      synchronized(VectorXmlUtil.class) {
      }

      return 3L;
   }

   /**
    * Reads a frame's sync header field by field and returns its sample rate, total byte size and
    * sample count. Every read advances the BitReader, so the fields must be consumed in exactly
    * this order, including the ones whose values are discarded.
    */
   public static SyncFrameInfo parseSyncFrameInfo(BitReader reader) {
      int syncWord = reader.readBits(16);
      int frameSize = reader.readBits(16);
      int headerSize;
      // 65535 in the 16-bit size field is an escape: the real size follows in 24 bits and the
      // header counts as 7 bytes instead of 4. A short-form size of 1000 gives a total of 1004,
      // and writeAdtsHeader always uses the escaped form.
      if(frameSize == 65535) {
         frameSize = reader.readBits(24);
         headerSize = 7;
      } else {
         headerSize = 4;
      }

      int totalSize = frameSize + headerSize;
      // Sync word 44097 adds 2 more bytes to the total, on top of the header and the payload.
      if(syncWord == 44097) {
         totalSize += 2;
      }

      // A 2-bit value of 3 starts a variable-length field. Pairs of bits are read and discarded
      // for as long as the bit after each pair is set.
      if(reader.readBits(2) == 3) {
         do {
            reader.readBits(2);
         } while(reader.readBit());
      }

      int sequenceCounter = reader.readBits(10);
      // The 3-bit field is read only when the flag before it is set, and 2 more bits are skipped
      // only when that field is above zero.
      if(reader.readBit() && reader.readBits(3) > 0) {
         reader.skipBits(2);
      }

      int sampleRate;
      // One bit picks the rate: 0 gives 44100 and 1 gives 48000.
      if(!reader.readBit()) {
         sampleRate = 44100;
      } else {
         sampleRate = 48000;
      }

      int frameRateIndex = reader.readBits(4);
      int[] table = frameSizeTable;
      int sampleCount;
      compute: {
         // At 44100 only index 13 is defined, giving 2048; any other index at that rate yields 0
         // samples.
         if(sampleRate == 44100 && frameRateIndex == 13) {
            sampleCount = table[13];
         } else if(sampleRate == 48000 && frameRateIndex < 14) {
            sampleCount = table[frameRateIndex];
            // At 48000, indexes 3, 8 and 11 gain one sample on some frames, depending on
            // sequenceCounter modulo 5. For phases 0 to 4, index 3 runs 1601, 1602, 1601, 1602,
            // 1602 (8008 in total), index 8 runs 800, 801, 801, 801, 801 (4004), and index 11 runs
            // 400, 400, 401, 400, 401 (2002).
            int phase = sequenceCounter % 5;
            // Phases 1 and 3 skip this block and reach the shared increment for indexes 3 and 8
            // below.
            if(phase != 1) {
               if(phase == 2) {
                  if(frameRateIndex != 8 && frameRateIndex != 11) {
                     break compute;
                  }

                  sampleCount++;
                  break compute;
               }

               if(phase != 3) {
                  // Phase 0 leaves the table value as it is, and so does phase 4 for any index
                  // other than 3, 8 and 11.
                  if(phase != 4 || frameRateIndex != 3 && frameRateIndex != 8 && frameRateIndex != 11) {
                     break compute;
                  }

                  sampleCount++;
                  break compute;
               }
            }

            if(frameRateIndex == 3 || frameRateIndex == 8) {
               sampleCount++;
            }
         } else {
            // A rate and index with no table entry, such as 48000 with index 14 or 15, gives 0
            // samples instead of an exception.
            sampleCount = 0;
         }
      }

      return new SyncFrameInfo(sampleRate, totalSize, sampleCount, false);
   }

   /**
    * Like checkElementIndex, but index may also equal size, the position just past the last
    * element. Index 3 with size 3 passes, while 4 fails with the "must not be greater than size"
    * message from outOfBoundsMessage.
    */
   public static void checkPositionIndex(int index, int size) {
      if(index >= 0 && index <= size) {
         return;
      }

      FailFast.throwIndexOutOfBounds(outOfBoundsMessage(index, size, "index"));
   }

   /**
    * Returns the constant 100 milliseconds, after the same code-free synchronized block as the
    * other tuning getters.
    */
   public static long getInitialDelayMillis() {
      synchronized(VectorXmlUtil.class) {
      }

      return 100L;
   }

   /**
    * Inverse of keyMaterialToNumber: 2 gives UNKNOWN, and so on up to 6, which gives REMOTE.
    * Subtracting 2 turns the chain into offsets 0 to 4. Any other number throws
    * GeneralSecurityException through sneakyThrow, and the message shows the offset, so 9 is
    * reported as 7.
    */
   public static KeyMaterialKind keyMaterialFromNumber(int number) {
      try {
         int offset = number - 2;
         if(offset != 0) {
            if(offset != 1) {
               if(offset != 2) {
                  if(offset != 3) {
                     if(offset != 4) {
                        throw new GeneralSecurityException("Unknown KeyMaterialType: ".concat(Integer.toString(offset)));
                     }

                     return KeyMaterialKind.REMOTE;
                  }

                  return KeyMaterialKind.ASYMMETRIC_PUBLIC;
               }

               return KeyMaterialKind.ASYMMETRIC_PRIVATE;
            }

            return KeyMaterialKind.SYMMETRIC;
         }

         return KeyMaterialKind.UNKNOWN;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // Writes a 7-byte sync header (0xAC40 0xFFFF followed by a 24-bit frame size).
   public static void writeAdtsHeader(int frameSize, ParsableBytes target) {
      // data is fetched only after reset(7), because indexes 0 to 6 of that array are written
      // next.
      target.reset(7);
      byte[] data = target.data;
      // -84 and 64 are the bytes 0xAC and 0x40. They are followed by two 0xFF bytes, the 65535
      // escape that tells parseSyncFrameInfo a 24-bit size follows.
      data[0] = -84;
      data[1] = 64;
      data[2] = -1;
      data[3] = -1;
      // The size is stored big-endian in three bytes, so 70000 becomes 0x01, 0x11, 0x70; anything
      // above 0xFFFFFF loses its top bits.
      data[4] = (byte)(frameSize >> 16 & 0xff);
      data[5] = (byte)(frameSize >> 8 & 0xff);
      data[6] = (byte)(frameSize & 0xff);
   }

   /**
    * Reads a little-endian base-128 integer. Each byte adds its low 7 bits, least significant
    * group first, and a clear top bit ends the number, so bytes 0x96 0x01 give 0x16 + (1 << 7) =
    * 150. At most 8 bytes are read, and running out of bytes throws BufferUnderflowException.
    */
   public static int readVarint(ByteBuffer buffer) {
      int value = 0;
      for(int shift = 0; shift < 8; shift++) {
         byte current = buffer.get();
         value |= (current & 0x7f) << shift * 7;
         if((current & 0x80) == 0) {
            return value;
         }
      }

      // If all 8 bytes have the top bit set, the value gathered so far is returned as it is.
      return value;
   }

   /**
    * Returns the constant 60000 milliseconds, after the same code-free synchronized block as the
    * other tuning getters.
    */
   public static long getMaxDelayMillis() {
      synchronized(VectorXmlUtil.class) {
      }

      return 60000L;
   }

   /**
    * Inverse of prefixKindToNumber: 2 UNKNOWN, 3 TINK, 4 LEGACY, 5 RAW, 6 CRUNCHY and 7
    * UNRECOGNIZED. Other numbers throw GeneralSecurityException through sneakyThrow, with the
    * number minus 2 in the message.
    */
   public static PrefixKind prefixKindFromNumber(int number) {
      try {
         int offset = number - 2;
         if(offset != 0) {
            if(offset != 1) {
               if(offset != 2) {
                  if(offset != 3) {
                     if(offset != 4) {
                        if(offset != 5) {
                           throw new GeneralSecurityException("Unknown OutputPrefixType: ".concat(Integer.toString(offset)));
                        }

                        return PrefixKind.UNRECOGNIZED;
                     }

                     return PrefixKind.CRUNCHY;
                  }

                  return PrefixKind.RAW;
               }

               return PrefixKind.LEGACY;
            }

            return PrefixKind.TINK;
         }

         return PrefixKind.UNKNOWN;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Validates a half-open range from start to end inside 0..size. end may equal size and start
    * may equal end, so (2, 2, 5) and (0, 5, 5) both pass.
    */
   public static void checkStartEnd(int start, int end, int size) {
      if(start < 0 || end < start || end > size) {
         // The message names the first problem found: first a start outside 0..size, then an end
         // outside 0..size, and only when both lie inside, end below start. For example, (3, 1, 5)
         // reports that end 1 is less than start 3.
         String message = start >= 0 && start <= size
               ? end >= 0 && end <= size
               ? RangeUtils.format("end index (%s) must not be less than start index (%s)", Integer.valueOf(end), Integer.valueOf(start))
               : outOfBoundsMessage(end, size, "end index")
               : outOfBoundsMessage(start, size, "start index");
         throw new IndexOutOfBoundsException(message);
      }
   }

   /**
    * Reads one substream descriptor. A level is stored into info only the first time a suitable
    * one is seen, and all other fields are skipped, so the reader ends just past the descriptor.
    */
   public static void parseSubstreamInfo(BitReader reader, StreamInfo info) throws StreamFormatException {
      int level = reader.readBits(5);
      reader.skipBits(2);
      if(reader.readBit()) {
         reader.skipBits(5);
      }

      // Levels 7 to 10 carry one extra bit that the other levels lack.
      if(level >= 7 && level <= 10) {
         reader.skipBit();
      }

      if(reader.readBit()) {
         int mode = reader.readBits(3);
         // info.level of -1 means unset, and once it is set later substreams leave it alone. A
         // level is taken only when the 3-bit mode is 0 or 1 and the level is at most 15, although
         // 5 bits can hold up to 31.
         if(info.level == -1 && level >= 0 && level <= 15 && (mode == 0 || mode == 1)) {
            info.level = level;
         }

         // An optional language tag follows; skipLanguageTag rejects a bad length before skipping
         // anything.
         if(reader.readBit()) {
            skipLanguageTag(reader);
         }
      }
   }

   /**
    * Encodes each prefix kind as its number: UNKNOWN 2, TINK 3, LEGACY 4, RAW 5, CRUNCHY 6 and
    * UNRECOGNIZED 7, matching prefixKindFromNumber. Any other kind throws GeneralSecurityException
    * with its name.
    */
   public static int prefixKindToNumber(PrefixKind kind) throws GeneralSecurityException {
      if(kind != PrefixKind.UNKNOWN) {
         if(kind != PrefixKind.TINK) {
            if(kind != PrefixKind.LEGACY) {
               if(kind != PrefixKind.RAW) {
                  if(kind != PrefixKind.CRUNCHY) {
                     if(kind != PrefixKind.UNRECOGNIZED) {
                        throw new GeneralSecurityException("Unknown OutputPrefixType: ".concat(kind.name));
                     }

                     return 7;
                  }

                  return 6;
               }

               return 5;
            }

            return 4;
         }

         return 3;
      }

      return 2;
   }

   /**
    * Creates a wrap-content TextView with the given tag, text appearance, colour and a bottom
    * margin in dp.
    */
   public static TextView createTextView(Context context, String text, int textAppearance, int textColor, float bottomMarginDp, String tag) {
      TextView view = new TextView(context);
      view.setTag(tag);
      // Both -2 values are ViewGroup.LayoutParams.WRAP_CONTENT, and the params set here serve only
      // as the template for the margin params below.
      setLinearLayoutSize(view, -2, -2);
      ViewGroup.LayoutParams current = view.getLayoutParams();
      ViewGroup.LayoutParams params = current == null ? new TableRow.LayoutParams() : current;
      // The source's static type is ViewGroup.LayoutParams, so the constructor chosen copies only
      // width and height; any LinearLayout-specific fields are dropped.
      ViewGroup.MarginLayoutParams marginParams = new ViewGroup.MarginLayoutParams(params);
      // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the margin is converted from dp to pixels. 8 dp
      // at density 2.0 gives 16 px, truncated to an int.
      marginParams.bottomMargin = (int)TypedValue.applyDimension(1, bottomMarginDp, view.getResources().getDisplayMetrics());
      view.setLayoutParams(marginParams);
      // This two-argument setTextAppearance is the older form that takes a Context. It runs before
      // setTextColor, so the explicit colour overrides any colour in the appearance.
      view.setTextAppearance(context, textAppearance);
      view.setTextColor(textColor);
      view.setText(text);
      return view;
   }

   /**
    * Reads a group descriptor and its entries and keeps only the channel count. When several
    * entries carry one, the last entry's value wins.
    */
   public static void parseGroupInfo(BitReader reader, StreamInfo info) throws StreamFormatException {
      reader.skipBits(2);
      // The compact flag gives each entry a fixed 24-bit body in place of the optional fields read
      // below.
      boolean compact = reader.readBit();
      // The entry count is 8 bits, 0 to 255; with zero entries the reader goes straight to the
      // trailing fields.
      int count = reader.readBits(8);
      for(int i = 0; i < count; i++) {
         reader.skipBits(2);
         if(reader.readBit()) {
            reader.skipBits(5);
         }

         if(compact) {
            reader.skipBits(24);
         } else {
            if(reader.readBit()) {
               // A cleared second flag means 4 more bits come before the channel field.
               if(!reader.readBit()) {
                  reader.skipBits(4);
               }

               // The 6-bit field stores the count minus one, so 0 means 1 channel and 5 means 6.
               info.channelCount = reader.readBits(6) + 1;
            }

            reader.skipBits(4);
         }
      }

      // Optional trailing block: 3 skipped bits, then possibly a language tag.
      if(reader.readBit()) {
         reader.skipBits(3);
         if(reader.readBit()) {
            skipLanguageTag(reader);
         }
      }
   }

   /**
    * Builds the message for an index outside 0..size: a negative index gets the "must not be
    * negative" text, and a larger one the "must not be greater than size" text. A negative size is
    * treated as the caller's mistake and goes to ArgChecker.throwIllegalArgument instead.
    */
   private static String outOfBoundsMessage(int index, int size, String description) {
      if(index < 0) {
         return RangeUtils.format("%s (%s) must not be negative", description, index);
      }

      if(size >= 0) {
         return RangeUtils.format("%s (%s) must not be greater than size (%s)", description, index, size);
      }

      ArgChecker.throwIllegalArgument(StringConcat.concatInt(size, "negative size: "));
      return null;
   }

   /**
    * Replaces the view's layout params with LinearLayout params of the given size; note that
    * height is the first argument. A view without params starts from a default
    * TableRow.LayoutParams, whose width and height are then overwritten.
    */
   public static void setLinearLayoutSize(View view, int height, int width) {
      ViewGroup.LayoutParams current = view.getLayoutParams();
      ViewGroup.LayoutParams params = current == null ? new TableRow.LayoutParams() : current;
      LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(params);
      linearParams.height = height;
      linearParams.width = width;
      view.setLayoutParams(linearParams);
   }

   /**
    * Skips a language tag whose byte length is a 6-bit prefix between 2 and 42. A length of 5
    * skips 40 bits, while 0, 1 or 43 and above raise a malformed-stream exception before anything
    * is skipped.
    */
   public static void skipLanguageTag(BitReader reader) throws StreamFormatException {
      int byteCount = reader.readBits(6);
      if(byteCount < 2 || byteCount > 42) {
         throw StreamFormatException.malformed(String.format("Invalid language tag bytes number: %d. Must be between 2 and 42.", Integer.valueOf(byteCount)));
      }

      reader.skipBits(byteCount * 8);
   }

   /**
    * Creates a SettableValue with true and then sets its value to null before returning it.
    */
   public static SettableValue createHolder() {
      SettableValue holder = new SettableValue(true);
      holder.setValue(null);
      return holder;
   }

   /**
    * Copies every style field onto the shape, which reuses the shared PathStyle values directly.
    */
   public static void applyStyle(ShapeElement shape, PathStyle style) {
      shape.fillColor = style.fillColor;
      shape.strokeColor = style.strokeColor;
      // The stroke width arrives already divided by the smaller viewport side in parseSvgStyle or
      // parseVectorStyle, so it is a fraction, not a pixel width.
      shape.setStrokeWidth(style.strokeWidth);
      shape.setStrokeCap(style.strokeCap);
      shape.strokeJoin = style.strokeLineJoin;
      shape.fillType = style.fillType;
      shape.alpha = style.alpha;
   }

   // Signed angle between the vectors (ux, uy) and (vx, vy).
   public static final double vectorAngle(double ux, double uy, double vx, double vy) {
      // Multiplying the two lengths lets one zero test cover a zero-length vector on either side,
      // which returns 0 instead of dividing by zero.
      double length = Math.sqrt(uy * uy + ux * ux);
      double lengths = Math.sqrt(vy * vy + vx * vx) * length;
      if(lengths == 0.0) {
         return 0.0;
      }

      double cosine = (uy * vy + ux * vx) / lengths;
      double bound = -1.0;
      // Rounding can push the cosine slightly outside -1..1, where Math.acos returns NaN, so it is
      // clamped first.
      if(!(cosine < -1.0)) {
         bound = 1.0;
         if(cosine > 1.0) {
            cosine = bound;
         }
      } else {
         cosine = bound;
      }

      // The sign comes from the 2D cross product. From (1, 0) to (0, 1) the cross product is 1 and
      // the result is +pi/2; to (0, -1) it is -1 and the result is -pi/2.
      if(ux * vy - uy * vx < 0.0) {
         return -Math.acos(cosine);
      }

      return Math.acos(cosine);
   }

   /**
    * Builds a child style from the parent and the element's SVG styling. A property the element
    * does not set keeps the parent's value, and unparseable numbers or colours are ignored the
    * same way. width and height are the viewport size, which turns stroke widths into fractions of
    * the smaller side.
    */
   public static PathStyle parseSvgStyle(XmlPullParser parser, PathStyle parent, float width, float height) {
      PathStyle style = PathStyle.copy(parent, 0.0F, 4);
      // Stroke widths are divided by the smaller side, so stroke-width 2 in a 24 by 48 viewport
      // becomes 2 / 24, about 0.083.
      float scale = Math.min(width, height);
      String inlineStyle = parser.getAttributeValue(null, "style");
      Float inlineFillOpacity = null;
      // The inline style is read first and the presentation attributes after it; an attribute is
      // read only where the inline style does not declare the same property, which takes precedence.
      if(inlineStyle != null) {
         // Each declaration is split at the colon that Strings.indexOf finds, and declarations
         // without one, such as the empty piece after a trailing semicolon, are skipped. The
         // property name is lowercased before matching, but the value keeps its case, so
         // "fill-rule:EvenOdd" does not equal "evenodd" and falls back to WINDING.
         for(String declaration : (List<String>)Strings.split(inlineStyle, new String[]{";"})) {
            int colon = Strings.indexOf(declaration, ':', 0, 6);
            if(colon >= 0) {
               String property = Strings.trim(declaration.substring(0, colon)).toString().toLowerCase(Locale.ROOT);
               String value = Strings.trim(declaration.substring(colon + 1)).toString();
               switch(property) {
               case "stroke-width": {
                  Number number = NumberParser.parseNumber(value);
                  if(number != null) {
                     style.strokeWidth = number.floatValue() / scale;
                  }
                  break;
               }
               case "opacity": {
                  Number number = NumberParser.parseNumber(value);
                  if(number != null) {
                     // Opacity maps 0..1 onto 0..255 by truncation, so 0.5 gives 127; the result
                     // goes through Ranges.clampInt with 255 as its bound.
                     style.alpha = Ranges.clampInt((int)(number.floatValue() * 255.0F), 255);
                  }
                  break;
               }
               case "fill-opacity": {
                  Number number = NumberParser.parseNumber(value);
                  if(number != null) {
                     // Fill opacity multiplies the alpha the colour already has, and keeps RGB.
                     // For example, alpha 200 with 0.5 gives 100. It is applied after every fill
                     // is set, so opacity always applies to the final colour.
                     inlineFillOpacity = number.floatValue();
                  }
                  break;
               }
               case "fill-rule": {
                  Path.FillType type;
                  if(NullSafety.areEqual(value, "evenodd")) {
                     type = Path.FillType.EVEN_ODD;
                  } else {
                     type = Path.FillType.WINDING;
                  }

                  style.fillType = type;
                  break;
               }
               case "stroke": {
                  int argb;
                  // "none" becomes fully transparent instead of keeping the inherited colour,
                  // while a colour that parseSvgColor cannot read keeps the current one.
                  if(NullSafety.areEqual(value, "none")) {
                     argb = Color.argb(0, 0, 0, 0);
                  } else {
                     Integer color = parseSvgColor(value);
                     argb = color != null ? color.intValue() : style.strokeColor;
                  }

                  style.strokeColor = argb;
                  break;
               }
               case "fill": {
                  int argb;
                  if(NullSafety.areEqual(value, "none")) {
                     argb = Color.argb(0, 0, 0, 0);
                  } else {
                     Integer color = parseSvgColor(value);
                     argb = color != null ? color.intValue() : style.fillColor;
                  }

                  style.fillColor = argb;
                  break;
               }
               case "stroke-opacity": {
                  Number number = NumberParser.parseNumber(value);
                  if(number != null) {
                     // Unlike fill-opacity, stroke-opacity is applied at once to the stroke colour
                     // current at this point in the declaration list, so a stroke declaration
                     // later in the same style replaces the result.
                     float opacity = number.floatValue();
                     style.strokeColor = Color.argb(Ranges.clampInt((int)(Color.alpha(style.strokeColor) * opacity), 255),
                           Color.red(style.strokeColor), Color.green(style.strokeColor), Color.blue(style.strokeColor));
                  }
                  break;
               }
               case "stroke-linejoin": {
                  Paint.Join join;
                  if(NullSafety.areEqual(value, "round")) {
                     join = Paint.Join.ROUND;
                  } else if(NullSafety.areEqual(value, "bevel")) {
                     join = Paint.Join.BEVEL;
                  } else {
                     // Any join value other than round or bevel, unknown ones included, becomes
                     // MITER.
                     join = Paint.Join.MITER;
                  }

                  style.strokeLineJoin = join;
                  break;
               }
               case "stroke-linecap": {
                  Paint.Cap cap;
                  if(NullSafety.areEqual(value, "round")) {
                     cap = Paint.Cap.ROUND;
                  } else if(NullSafety.areEqual(value, "square")) {
                     cap = Paint.Cap.SQUARE;
                  } else {
                     // Any cap value other than round or square becomes BUTT.
                     cap = Paint.Cap.BUTT;
                  }

                  style.strokeCap = cap;
                  break;
               }
               default:
                  break;
               }
            }
         }
      }

      String fill = VectorDrawableLoader.unstyledAttribute(parser, inlineStyle, "fill");
      if(fill != null) {
         int argb;
         if(fill.equals("none")) {
            argb = Color.argb(0, 0, 0, 0);
         } else {
            Integer color = parseSvgColor(fill);
            argb = color != null ? color.intValue() : style.fillColor;
         }

         style.fillColor = argb;
      }

      // The deferred inline fill-opacity is applied here, once the inline fill and the fill
      // attribute have both had their say on the colour.
      if(inlineFillOpacity != null) {
         float value = inlineFillOpacity;
         style.fillColor = Color.argb(Ranges.clampInt((int)(Color.alpha(style.fillColor) * value), 255), Color.red(style.fillColor),
               Color.green(style.fillColor), Color.blue(style.fillColor));
      }

      String stroke = VectorDrawableLoader.unstyledAttribute(parser, inlineStyle, "stroke");
      if(stroke != null) {
         int argb;
         if(stroke.equals("none")) {
            argb = Color.argb(0, 0, 0, 0);
         } else {
            Integer color = parseSvgColor(stroke);
            argb = color != null ? color.intValue() : style.strokeColor;
         }

         style.strokeColor = argb;
      }

      String strokeWidth = VectorDrawableLoader.unstyledAttribute(parser, inlineStyle, "stroke-width");
      if(strokeWidth != null) {
         Number number = NumberParser.parseNumber(strokeWidth);
         if(number != null) {
            style.strokeWidth = number.floatValue() / scale;
         }
      }

      String lineCap = VectorDrawableLoader.unstyledAttribute(parser, inlineStyle, "stroke-linecap");
      if(lineCap != null) {
         Paint.Cap cap;
         if(lineCap.equals("round")) {
            cap = Paint.Cap.ROUND;
         } else if(lineCap.equals("square")) {
            cap = Paint.Cap.SQUARE;
         } else {
            cap = Paint.Cap.BUTT;
         }

         style.strokeCap = cap;
      }

      String lineJoin = VectorDrawableLoader.unstyledAttribute(parser, inlineStyle, "stroke-linejoin");
      if(lineJoin != null) {
         Paint.Join join;
         if(lineJoin.equals("round")) {
            join = Paint.Join.ROUND;
         } else if(lineJoin.equals("bevel")) {
            join = Paint.Join.BEVEL;
         } else {
            join = Paint.Join.MITER;
         }

         style.strokeLineJoin = join;
      }

      String fillRule = VectorDrawableLoader.unstyledAttribute(parser, inlineStyle, "fill-rule");
      if(fillRule != null) {
         Path.FillType type;
         if(fillRule.equals("evenodd")) {
            type = Path.FillType.EVEN_ODD;
         } else {
            type = Path.FillType.WINDING;
         }

         style.fillType = type;
      }

      String opacity = VectorDrawableLoader.unstyledAttribute(parser, inlineStyle, "opacity");
      if(opacity != null) {
         Number number = NumberParser.parseNumber(opacity);
         if(number != null) {
            style.alpha = Ranges.clampInt((int)(number.floatValue() * 255.0F), 255);
         }
      }

      String fillOpacity = VectorDrawableLoader.unstyledAttribute(parser, inlineStyle, "fill-opacity");
      if(fillOpacity != null) {
         Number number = NumberParser.parseNumber(fillOpacity);
         if(number != null) {
            float value = number.floatValue();
            // Scales the fill's existing alpha and keeps its RGB, so alpha 255 with fill-opacity
            // 0.4 becomes 102.
            style.fillColor = Color.argb(Ranges.clampInt((int)(Color.alpha(style.fillColor) * value), 255), Color.red(style.fillColor),
                  Color.green(style.fillColor), Color.blue(style.fillColor));
         }
      }

      String strokeOpacity = VectorDrawableLoader.unstyledAttribute(parser, inlineStyle, "stroke-opacity");
      if(strokeOpacity != null) {
         Number number = NumberParser.parseNumber(strokeOpacity);
         if(number != null) {
            float value = number.floatValue();
            style.strokeColor = Color.argb(Ranges.clampInt((int)(Color.alpha(style.strokeColor) * value), 255), Color.red(style.strokeColor),
                  Color.green(style.strokeColor), Color.blue(style.strokeColor));
         }
      }

      return style;
   }

   public static PathStyle parseVectorStyle(XmlPullParser parser, PathStyle parent, float width, float height) {
      PathStyle style = PathStyle.copy(parent, 0.0F, 4);
      float scale = Math.min(width, height);
      String fillColor = getAndroidAttribute(parser, "fillColor");
      if(fillColor != null) {
         // parseVectorColor accepts a colour with or without the leading '#'. It gives null for
         // anything Color.parseColor rejects, such as "@color/x", and the inherited colour then
         // stays.
         Number number = parseVectorColor(fillColor);
         if(number != null) {
            style.fillColor = number.intValue();
         }
      }

      String strokeColor = getAndroidAttribute(parser, "strokeColor");
      if(strokeColor != null) {
         Number number = parseVectorColor(strokeColor);
         if(number != null) {
            style.strokeColor = number.intValue();
         }
      }

      String strokeWidth = getAndroidAttribute(parser, "strokeWidth");
      if(strokeWidth != null) {
         Number number = NumberParser.parseNumber(strokeWidth);
         if(number != null) {
            // Same scaling as parseSvgStyle: strokeWidth 1 in a 24 by 24 viewport becomes about
            // 0.042.
            style.strokeWidth = number.floatValue() / scale;
         }
      }

      String lineCap = getAndroidAttribute(parser, "strokeLineCap");
      if(lineCap != null) {
         Paint.Cap cap;
         if(lineCap.equals("round")) {
            cap = Paint.Cap.ROUND;
         } else if(lineCap.equals("square")) {
            cap = Paint.Cap.SQUARE;
         } else {
            cap = Paint.Cap.BUTT;
         }

         style.strokeCap = cap;
      }

      String lineJoin = getAndroidAttribute(parser, "strokeLineJoin");
      if(lineJoin != null) {
         Paint.Join join;
         if(lineJoin.equals("round")) {
            join = Paint.Join.ROUND;
         } else if(lineJoin.equals("bevel")) {
            join = Paint.Join.BEVEL;
         } else {
            join = Paint.Join.MITER;
         }

         style.strokeLineJoin = join;
      }

      String fillType = getAndroidAttribute(parser, "fillType");
      if(fillType != null) {
         Path.FillType type;
         // The vector format spells this value "evenOdd" in camel case, unlike SVG's "evenodd";
         // any other value gives WINDING.
         if(fillType.equals("evenOdd")) {
            type = Path.FillType.EVEN_ODD;
         } else {
            type = Path.FillType.WINDING;
         }

         style.fillType = type;
      }

      String alpha = getAndroidAttribute(parser, "alpha");
      if(alpha != null) {
         Number number = NumberParser.parseNumber(alpha);
         if(number != null) {
            // alpha sets the shape's overall alpha, so 1.0 gives 255 and 0.5 gives 127.
            style.alpha = Ranges.clampInt((int)(number.floatValue() * 255.0F), 255);
         }
      }

      String fillAlpha = getAndroidAttribute(parser, "fillAlpha");
      if(fillAlpha != null) {
         Number number = NumberParser.parseNumber(fillAlpha);
         if(number != null) {
            float value = number.floatValue();
            // fillAlpha scales the alpha already in the fill colour and keeps its RGB, so
            // #80FF0000 (alpha 128) with fillAlpha 0.5 gets alpha 64. It runs after fillColor, so
            // it applies to the element's own colour when both are set.
            style.fillColor = Color.argb(Ranges.clampInt((int)(Color.alpha(style.fillColor) * value), 255), Color.red(style.fillColor),
                  Color.green(style.fillColor), Color.blue(style.fillColor));
         }
      }

      String strokeAlpha = getAndroidAttribute(parser, "strokeAlpha");
      if(strokeAlpha != null) {
         Number number = NumberParser.parseNumber(strokeAlpha);
         if(number != null) {
            float value = number.floatValue();
            style.strokeColor = Color.argb(Ranges.clampInt((int)(Color.alpha(style.strokeColor) * value), 255), Color.red(style.strokeColor),
                  Color.green(style.strokeColor), Color.blue(style.strokeColor));
         }
      }

      return style;
   }

   /**
    * Encodes bytes as lowercase hex, two characters per byte, into a char array sized in advance.
    * {0x0a, (byte)0xff} gives "0aff", and an empty array gives an empty string.
    */
   public static String toHexLower(byte[] bytes) {
      int length = bytes.length;
      char[] chars = new char[length + length];
      int position = 0;
      for(int i = 0; i < bytes.length; i++) {
         byte value = bytes[i];
         char[] digits = hexDigitsLower;
         // Masking with 0xff before the unsigned shift stops a negative byte from sign-extending;
         // without it, -1 >>> 4 would be an index far beyond 15.
         chars[position] = digits[(value & 0xff) >>> 4];
         chars[position + 1] = digits[value & 0xf];
         position += 2;
      }

      return new String(chars);
   }

   /**
    * Same encoding in uppercase, built with a StringBuilder, so {0x0a, (byte)0xff} gives "0AFF".
    */
   public static String toHexUpper(byte[] bytes) {
      int length = bytes.length;
      StringBuilder builder = new StringBuilder(length + length);
      for(int i = 0; i < length; i++) {
         // Masking with 0xf0 first keeps the sign bits of a negative byte out of the high-nibble
         // index.
         int high = (bytes[i] & 0xf0) >>> 4;
         char[] digits = hexDigitsUpper;
         builder.append(digits[high]);
         builder.append(digits[bytes[i] & 0xf]);
      }

      return builder.toString();
   }

   /**
    * When value is null, throws through FailFast.throwNullPointer with the given message;
    * otherwise it returns normally.
    */
   public static void checkNotNull(Object value, String message) {
      if(value != null) {
         return;
      }

      FailFast.throwNullPointer(message);
   }

   /**
    * Closes the resource if there is one and swallows only IOException. A null argument does
    * nothing, and runtime exceptions from close still propagate.
    */
   public static void closeQuietly(Closeable closeable) {
      if(closeable != null) {
         try {
            closeable.close();
         } catch (IOException e) {
         }
      }
   }

   /**
    * Copies input to output in 1024-byte chunks until read returns -1, and returns the number of
    * bytes copied. With close set, both streams are closed in the finally block, whether the copy
    * finishes or throws.
    */
   public static long copyStream(InputStream input, OutputStream output, boolean close) throws IOException {
      byte[] buffer = new byte[1024];
      long total = 0L;
      try {
         while(true) {
            // A read of 0 bytes adds nothing and the loop reads again; only -1 ends the copy.
            int read = input.read(buffer, 0, 1024);
            if(read == -1) {
               return total;
            }

            total += (long)read;
            output.write(buffer, 0, read);
         }
      } finally {
         if(close) {
            // closeQuietly stops a close failure from replacing an exception the copy has already
            // thrown.
            closeQuietly(input);
            closeQuietly(output);
         }
      }
   }

   /**
    * Wraps the given enum constants array in a new EnumEntryList.
    */
   public static final EnumEntryList enumEntries(Enum[] values) {
      return new EnumEntryList(values);
   }

   // Looks the attribute up in the android namespace, then as "android:name", then without prefix.
   public static String getAndroidAttribute(XmlPullParser parser, String name) {
      // A namespace-aware parser reports android attributes under this URI. XmlPullParserFactory
      // parsers are not namespace-aware by default and keep the literal "android:" prefix in the
      // name, which the second lookup matches; importShapes creates its vector parser with that
      // default.
      String value = parser.getAttributeValue("http://schemas.android.com/apk/res/android", name);
      if(value == null) {
         value = parser.getAttributeValue(null, "android:".concat(name));
         if(value == null) {
            return parser.getAttributeValue(null, name);
         }
      }

      return value;
   }

   /**
    * Resolves a colour state list, preferring the resource the attribute refers to, loaded through
    * ColorResources. When there is no resource id, or that load gives null, it falls back to the
    * TypedArray's own resolution.
    */
   public static ColorStateList getColorStateList(Context context, TypedArray array, int index) {
      if(array.hasValue(index)) {
         // 0 is the "no resource" default, so a literal colour value skips the resource load.
         int resourceId = array.getResourceId(index, 0);
         if(resourceId != 0) {
            ColorStateList list = ColorResources.loadColorStateList(context, resourceId);
            if(list != null) {
               return list;
            }
         }
      }

      return array.getColorStateList(index);
   }

   /**
    * Same order as getColorStateList, but it reads the TypedArray held inside an AttributeArray
    * and uses colorStateListAt for the fallback.
    */
   public static ColorStateList getColorStateListFromAttributes(Context context, AttributeArray attributes, int index) {
      TypedArray array = (TypedArray)attributes.array;
      if(array.hasValue(index)) {
         int resourceId = array.getResourceId(index, 0);
         if(resourceId != 0) {
            ColorStateList list = ColorResources.loadColorStateList(context, resourceId);
            if(list != null) {
               return list;
            }
         }
      }

      return attributes.colorStateListAt(index);
   }

   /**
    * Same order for drawables: first a referenced resource loaded through
    * CoroutineContextUtils.loadDrawable, otherwise the TypedArray's getDrawable.
    */
   public static Drawable getDrawable(Context context, TypedArray array, int index) {
      if(array.hasValue(index)) {
         int resourceId = array.getResourceId(index, 0);
         if(resourceId != 0) {
            Drawable drawable = CoroutineContextUtils.loadDrawable(context, resourceId);
            if(drawable != null) {
               return drawable;
            }
         }
      }

      return array.getDrawable(index);
   }

   // Reads shapes from an SVG document (svg == true) or an Android vector drawable.
   public static ArrayList importShapes(MainActivity activity, InputStream stream, boolean svg) {
      // Any Throwable, including the parser's checked exceptions, is rethrown unchanged through
      // sneakyThrow.
      try {
         if(svg) {
            ArrayList shapes = new ArrayList<>();
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            // Namespace processing is off, so tag names are matched as written; a prefixed tag
            // such as svg:path keeps its prefix and matches none of the cases.
            factory.setNamespaceAware(false);
            XmlPullParser parser = factory.newPullParser();
            parser.setInput(stream, null);
            // The style stack starts with one root style. Each "g" pushes a style derived from the
            // top, while shapes parse their own style from the top without pushing.
            ObjectDeque styles = new ObjectDeque();
            styles.addLast(new PathStyle(-16777216, 504));
            int eventType = parser.getEventType();
            // The origin 0,0 and size 24 by 24 apply until an svg element changes them. Each
            // coordinate then becomes (value - origin) / min(width, height).
            float originX = 0.0F;
            float originY = 0.0F;
            float viewWidth = 24.0F;
            float viewHeight = 24.0F;
            // Event type 1 is END_DOCUMENT, 2 is START_TAG and 3 is END_TAG.
            for(; eventType != 1; eventType = parser.next()) {
               if(eventType != 2) {
                  if(eventType == 3) {
                     String name = parser.getName();
                     String tag;
                     if(name != null) {
                        tag = name.toLowerCase(Locale.ROOT);
                     } else {
                        tag = "";
                     }

                     // Closing a group pops its style, but the root style stays even when an end
                     // tag has no matching start.
                     if(tag.equals("g") && styles.count > 1) {
                        styles.removeLast();
                     }
                  }
               } else {
                  String name = parser.getName();
                  String tag;
                  if(name != null) {
                     tag = name.toLowerCase(Locale.ROOT);
                  } else {
                     tag = "";
                  }

                  switch(tag) {
                  case "ellipse": {
                     // Each shape reads its style first, while the parser still sits on this start
                     // tag and its attributes are available.
                     PathStyle style = parseSvgStyle(parser, (PathStyle)styles.last(), viewWidth, viewHeight);
                     String cxValue = parser.getAttributeValue(null, "cx");
                     Float parsedCx;
                     float cx;
                     // A missing or unparseable coordinate counts as 0.
                     if(cxValue != null && (parsedCx = NumberParser.parseNumber(cxValue)) != null) {
                        cx = parsedCx;
                     } else {
                        cx = 0.0F;
                     }

                     String cyValue = parser.getAttributeValue(null, "cy");
                     Float parsedCy;
                     float cy;
                     if(cyValue != null && (parsedCy = NumberParser.parseNumber(cyValue)) != null) {
                        cy = parsedCy;
                     } else {
                        cy = 0.0F;
                     }

                     String rxValue = parser.getAttributeValue(null, "rx");
                     Float parsedRx;
                     float rx;
                     if(rxValue != null && (parsedRx = NumberParser.parseNumber(rxValue)) != null) {
                        rx = parsedRx;
                     } else {
                        rx = 0.0F;
                     }

                     String ryValue = parser.getAttributeValue(null, "ry");
                     Float parsedRy;
                     float ry;
                     if(ryValue != null && (parsedRy = NumberParser.parseNumber(ryValue)) != null) {
                        ry = parsedRy;
                     } else {
                        ry = 0.0F;
                     }

                     float scale = Math.min(viewWidth, viewHeight);
                     EllipseShape ellipse = new EllipseShape(activity);
                     // The ellipse is stored as the corners of its bounding box. With viewBox 0 0
                     // 48 48 and cx 24, cy 24, rx 12, ry 6, the corners are (0.25, 0.375) and
                     // (0.75, 0.625).
                     ellipse.setControlPoints(new PointF((cx - rx - originX) / scale, (cy - ry - originY) / scale),
                           new PointF((cx + rx - originX) / scale, (cy + ry - originY) / scale));
                     applyStyle(ellipse, style);
                     shapes.add(ellipse);
                     continue;
                  }
                  case "circle": {
                     PathStyle style = parseSvgStyle(parser, (PathStyle)styles.last(), viewWidth, viewHeight);
                     String cxValue = parser.getAttributeValue(null, "cx");
                     Float parsedCx;
                     float cx;
                     if(cxValue != null && (parsedCx = NumberParser.parseNumber(cxValue)) != null) {
                        cx = parsedCx;
                     } else {
                        cx = 0.0F;
                     }

                     String cyValue = parser.getAttributeValue(null, "cy");
                     Float parsedCy;
                     float cy;
                     if(cyValue != null && (parsedCy = NumberParser.parseNumber(cyValue)) != null) {
                        cy = parsedCy;
                     } else {
                        cy = 0.0F;
                     }

                     String radiusValue = parser.getAttributeValue(null, "r");
                     Float parsedRadius;
                     float radius;
                     if(radiusValue != null && (parsedRadius = NumberParser.parseNumber(radiusValue)) != null) {
                        radius = parsedRadius;
                     } else {
                        radius = 0.0F;
                     }

                     float scale = Math.min(viewWidth, viewHeight);
                     EllipseShape circle = new EllipseShape(activity);
                     // A circle becomes an ellipse whose radii both equal r, stored by the same
                     // bounding box corners.
                     circle.setControlPoints(new PointF((cx - radius - originX) / scale, (cy - radius - originY) / scale),
                           new PointF((cx + radius - originX) / scale, (cy + radius - originY) / scale));
                     applyStyle(circle, style);
                     shapes.add(circle);
                     continue;
                  }
                  // polygon and polyline leave the switch here and run the shared point-list code
                  // after it.
                  case "polygon":
                     break;
                  case "g":
                     // A group's style becomes the parent for everything inside it until its end
                     // tag pops it.
                     styles.addLast(parseSvgStyle(parser, (PathStyle)styles.last(), viewWidth, viewHeight));
                     continue;
                  case "svg": {
                     // viewBox holds min-x, min-y, width and height, separated by commas or
                     // whitespace. Fewer than four parts leaves the current values, and an
                     // unparseable part falls back to 0 for the origin or 24 for the size.
                     String viewBox = parser.getAttributeValue(null, "viewBox");
                     if(viewBox != null) {
                        String trimmed = Strings.trim(viewBox).toString();
                        List parts = new RegexPattern("[,\\s]+").split(trimmed, 0);
                        if(parts.size() >= 4) {
                           Float minX = NumberParser.parseNumber((String)parts.get(0));
                           originX = minX != null ? minX.floatValue() : 0.0F;
                           Float minY = NumberParser.parseNumber((String)parts.get(1));
                           if(minY != null) {
                              originY = minY;
                           } else {
                              originY = 0.0F;
                           }

                           Float boxWidth = NumberParser.parseNumber((String)parts.get(2));
                           if(boxWidth != null) {
                              viewWidth = boxWidth;
                           } else {
                              viewWidth = 24.0F;
                           }

                           Float boxHeight = NumberParser.parseNumber((String)parts.get(3));
                           if(boxHeight != null) {
                              viewHeight = boxHeight;
                           } else {
                              viewHeight = 24.0F;
                           }
                        }
                     }

                     // Only while the size is still 24 by 24 do the width and height attributes
                     // set it, with unit letters and % removed first, so "48px" reads as 48 and
                     // "100%" as 100.
                     if(viewWidth == 24.0F && viewHeight == 24.0F) {
                        String widthValue = parser.getAttributeValue(null, "width");
                        Float parsedWidth;
                        if(widthValue != null) {
                           Pattern pattern = Pattern.compile("[a-zA-Z%]");
                           String digits = pattern.matcher(widthValue).replaceAll("");
                           parsedWidth = NumberParser.parseNumber(digits);
                        } else {
                           parsedWidth = null;
                        }

                        if(parsedWidth != null) {
                           viewWidth = parsedWidth;
                        }

                        String heightValue = parser.getAttributeValue(null, "height");
                        Float parsedHeight;
                        if(heightValue != null) {
                           Pattern pattern = Pattern.compile("[a-zA-Z%]");
                           String digits = pattern.matcher(heightValue).replaceAll("");
                           parsedHeight = NumberParser.parseNumber(digits);
                        } else {
                           parsedHeight = null;
                        }

                        if(parsedHeight != null) {
                           viewHeight = parsedHeight;
                        }
                     }

                     // The svg element's own style replaces the root style instead of being
                     // pushed, so later shapes inherit it and no end tag needs to pop it.
                     PathStyle style = parseSvgStyle(parser, (PathStyle)styles.last(), viewWidth, viewHeight);
                     styles.removeLast();
                     styles.addLast(style);
                     continue;
                  }
                  case "line": {
                     PathStyle style = parseSvgStyle(parser, (PathStyle)styles.last(), viewWidth, viewHeight);
                     String x1Value = parser.getAttributeValue(null, "x1");
                     Float parsedX1;
                     float x1;
                     if(x1Value != null && (parsedX1 = NumberParser.parseNumber(x1Value)) != null) {
                        x1 = parsedX1;
                     } else {
                        x1 = 0.0F;
                     }

                     String y1Value = parser.getAttributeValue(null, "y1");
                     Float parsedY1;
                     float y1;
                     if(y1Value != null && (parsedY1 = NumberParser.parseNumber(y1Value)) != null) {
                        y1 = parsedY1;
                     } else {
                        y1 = 0.0F;
                     }

                     String x2Value = parser.getAttributeValue(null, "x2");
                     Float parsedX2;
                     float x2;
                     if(x2Value != null && (parsedX2 = NumberParser.parseNumber(x2Value)) != null) {
                        x2 = parsedX2;
                     } else {
                        x2 = 0.0F;
                     }

                     String y2Value = parser.getAttributeValue(null, "y2");
                     Float parsedY2;
                     float y2;
                     if(y2Value != null && (parsedY2 = NumberParser.parseNumber(y2Value)) != null) {
                        y2 = parsedY2;
                     } else {
                        y2 = 0.0F;
                     }

                     float scale = Math.min(viewWidth, viewHeight);
                     PathShape line = new PathShape(activity, 0);
                     // A line is a two-point PathShape from (x1, y1) to (x2, y2), mapped into the
                     // viewport like the other shapes.
                     line.setControlPoints(new PointF((x1 - originX) / scale, (y1 - originY) / scale),
                           new PointF((x2 - originX) / scale, (y2 - originY) / scale));
                     applyStyle(line, style);
                     shapes.add(line);
                     continue;
                  }
                  case "path": {
                     String data = parser.getAttributeValue(null, "d");
                     String pathData = data == null ? "" : data;
                     // Path data is scaled with the current viewport and shifted by the viewBox
                     // origin. A missing d attribute becomes an empty string, and parsePathData
                     // turns that into no shapes.
                     shapes.addAll(parsePathData(activity, pathData, viewWidth, viewHeight, parseSvgStyle(parser, (PathStyle)styles.last(), viewWidth, viewHeight), originX, originY));
                     continue;
                  }
                  case "rect": {
                     PathStyle style = parseSvgStyle(parser, (PathStyle)styles.last(), viewWidth, viewHeight);
                     String xValue = parser.getAttributeValue(null, "x");
                     Float parsedX;
                     float x;
                     if(xValue != null && (parsedX = NumberParser.parseNumber(xValue)) != null) {
                        x = parsedX;
                     } else {
                        x = 0.0F;
                     }

                     String yValue = parser.getAttributeValue(null, "y");
                     Float parsedY;
                     float y;
                     if(yValue != null && (parsedY = NumberParser.parseNumber(yValue)) != null) {
                        y = parsedY;
                     } else {
                        y = 0.0F;
                     }

                     String widthValue = parser.getAttributeValue(null, "width");
                     Float parsedWidth;
                     float rectWidth;
                     if(widthValue != null && (parsedWidth = NumberParser.parseNumber(widthValue)) != null) {
                        rectWidth = parsedWidth;
                     } else {
                        rectWidth = 0.0F;
                     }

                     String heightValue = parser.getAttributeValue(null, "height");
                     Float parsedHeight;
                     float rectHeight;
                     if(heightValue != null && (parsedHeight = NumberParser.parseNumber(heightValue)) != null) {
                        rectHeight = parsedHeight;
                     } else {
                        rectHeight = 0.0F;
                     }

                     float scale = Math.min(viewWidth, viewHeight);
                     PolygonShape rect = new PolygonShape(activity);
                     // A rect is stored by its top-left and bottom-right corners; a missing width
                     // or height counts as 0.
                     rect.setControlPoints(new PointF((x - originX) / scale, (y - originY) / scale),
                           new PointF((x + rectWidth - originX) / scale, (y + rectHeight - originY) / scale));
                     applyStyle(rect, style);
                     shapes.add(rect);
                     continue;
                  }
                  case "polyline":
                     break;
                  default:
                     // Other tags, such as text or defs, are skipped, but the loop still visits
                     // their children.
                     continue;
                  }

                  // polygon and polyline: one line per pair of consecutive points
                  String polyName = parser.getName();
                  String polyTag;
                  if(polyName != null) {
                     polyTag = polyName.toLowerCase(Locale.ROOT);
                  } else {
                     polyTag = "";
                  }

                  // The tag name decides whether the last line is marked closed below.
                  boolean isPolygon = polyTag.equals("polygon");
                  PathStyle style = parseSvgStyle(parser, (PathStyle)styles.last(), viewWidth, viewHeight);
                  String pointsValue = parser.getAttributeValue(null, "points");
                  if(pointsValue == null) {
                     pointsValue = "";
                  }

                  String trimmed = Strings.trim(pointsValue).toString();
                  // The points are split on commas and whitespace, and tokens that are not numbers
                  // are dropped before pairing, so "0,0 10,x 10,10" yields the coordinates 0, 0,
                  // 10, 10, 10.
                  Iterable tokens = new RegexPattern("[,\\s]+").split(trimmed, 0);
                  ArrayList coordinates = new ArrayList<>();
                  for(String token : (Iterable<String>)tokens) {
                     Float coordinate = NumberParser.parseNumber(token);
                     if(coordinate != null) {
                        coordinates.add(coordinate);
                     }
                  }

                  // Coordinates are paired in order, and an odd one left at the end is ignored.
                  // Fewer than two coordinates make the range 0..-1, which is empty, so there are
                  // no points.
                  NumberProgression pairRange = new NumberRange(0, coordinates.size() / 2 - 1, 1);
                  ArrayList points = new ArrayList<>(IterableUtils.collectionSizeOrDefault(pairRange, 10));
                  Iterator iterator = pairRange.iterator();
                  while(((ProgressionIterator)iterator).hasNextValue) {
                     int pair = ((PrimitiveIntIterator)iterator).nextInt();
                     int base = pair * 2;
                     points.add(new PointF(((Number)coordinates.get(base)).floatValue(), ((Number)coordinates.get(base + 1)).floatValue()));
                  }

                  float scale = Math.min(viewWidth, viewHeight);
                  int lastIndex = points.size() - 1;
                  int next;
                  // One line per pair of neighbouring points, so n points give n - 1 lines and a
                  // single point gives none.
                  for(int current = 0; current < lastIndex; current = next) {
                     PathShape line = new PathShape(activity, 0);
                     next = current + 1;
                     line.setControlPoints(new PointF((((PointF)points.get(current)).x - originX) / scale, (((PointF)points.get(current)).y - originY) / scale),
                           new PointF((((PointF)points.get(next)).x - originX) / scale, (((PointF)points.get(next)).y - originY) / scale));
                     applyStyle(line, style);
                     // For a polygon the last line is marked closed. Points (0,0), (10,0) and
                     // (10,10) give two lines, the second gets closed = true, and no separate line
                     // back to the first point is added.
                     if(isPolygon && current == points.size() - 2) {
                        line.closed = true;
                     }

                     shapes.add(line);
                  }
               }
            }

            // Open shapes that meet end to start are merged before returning, because each element
            // was created as a separate shape.
            joinConnectedShapes(shapes);
            return shapes;
         }

         // Android vector branch: the same event loop with a style stack driven by "group", and
         // paths read through the android attributes.
         ArrayList shapes = new ArrayList<>();
         XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
         parser.setInput(stream, null);
         ObjectDeque styles = new ObjectDeque();
         styles.addLast(new PathStyle(-1, 508));
         int eventType = parser.getEventType();
         float viewportWidth = 24.0F;
         float viewportHeight = 24.0F;
         for(; eventType != 1; eventType = parser.next()) {
            if(eventType != 2) {
               if(eventType == 3) {
                  String name = parser.getName();
                  if(name == null) {
                     name = "";
                  }

                  if(name.equals("group") && styles.count > 1) {
                     styles.removeLast();
                  }
               }
            } else {
               String name = parser.getName();
               if(name == null) {
                  name = "";
               }

               // The hash values are those of "vector", "path" and "group". Each is confirmed with
               // equals, so a tag with a colliding hash is still ignored.
               int hashCode = name.hashCode();
               if(hashCode != -820387517) {
                  if(hashCode != 3433509) {
                     if(hashCode == 98629247 && name.equals("group")) {
                        // A group pushes a style derived from the current top, and its end tag
                        // pops it; the root is never popped.
                        styles.addLast(parseVectorStyle(parser, (PathStyle)styles.last(), viewportWidth, viewportHeight));
                     }
                  } else if(name.equals("path")) {
                     String pathData = getAndroidAttribute(parser, "pathData");
                     // Vector paths get no origin offset, only the division by the smaller
                     // viewport side.
                     shapes.addAll(parsePathData(activity, pathData == null ? "" : pathData, viewportWidth, viewportHeight,
                           parseVectorStyle(parser, (PathStyle)styles.last(), viewportWidth, viewportHeight), 0.0F, 0.0F));
                  }
               } else if(name.equals("vector")) {
                  // The viewport size sets the scale for the paths that follow. A missing or
                  // unparseable value resets that side to 24 instead of keeping an earlier value.
                  String widthValue = getAndroidAttribute(parser, "viewportWidth");
                  Float parsedWidth;
                  if(widthValue != null && (parsedWidth = NumberParser.parseNumber(widthValue)) != null) {
                     viewportWidth = parsedWidth;
                  } else {
                     viewportWidth = 24.0F;
                  }

                  String heightValue = getAndroidAttribute(parser, "viewportHeight");
                  if(heightValue != null) {
                     Float parsedHeight = NumberParser.parseNumber(heightValue);
                     if(parsedHeight != null) {
                        viewportHeight = parsedHeight;
                        // continue skips the reset to 24 below once the height has parsed.
                        continue;
                     }
                  }

                  viewportHeight = 24.0F;
               }
            }
         }

         joinConnectedShapes(shapes);
         return shapes;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * True when the font scale is at least 1.3, so 1.3 counts as large and 1.15 does not.
    */
   public static boolean isLargeFontScale(Context context) {
      return context.getResources().getConfiguration().fontScale >= 1.3F;
   }

   // Repeatedly merges open shapes whose end point meets another open shape's start point.
   public static void joinConnectedShapes(ArrayList shapes) {
      // Each merge restarts the scan from the first shape, because removing shapes shifts the
      // indexes. The loop ends when a full pass finds no pair, and since each merge removes two
      // shapes and adds one, there are at most size - 1 merges.
      restart:
      while(true) {
         int size = shapes.size();
         for(int i = 0; i < size; i++) {
            ShapeElement first = (ShapeElement)shapes.get(i);
            // Shapes already closed, or with a shadow or glow, are never merged with others.
            if(!first.closed && !first.isFiltered()) {
               int count = shapes.size();
               for(int j = 0; j < count; j++) {
                  if(i != j) {
                     ShapeElement second = (ShapeElement)shapes.get(j);
                     if(!second.closed && !second.isFiltered()) {
                        PointF end = first.getPoint(first.getPointCount() - 1);
                        PointF start = second.getPoint(0);
                        // Points closer than 1e-5 in both x and y count as touching. Coordinates
                        // are already divided by the viewport side, so the tolerance is relative
                        // to that side.
                        if(Math.abs(end.x - start.x) < 1e-05F && Math.abs(end.y - start.y) < 1e-05F) {
                           // start.set(end) copies the end coordinates into the point returned by
                           // getPoint(0), and the second path is rebuilt before joining so the two
                           // outlines meet exactly.
                           start.set(end);
                           second.updatePath(second.path, true, second.curved);
                           JoinedShape joined = first.joinWith(second, false);
                           // finishGroup runs on each new JoinedShape right after joinWith, the
                           // same order parsePathData uses.
                           joined.finishGroup();
                           int max = Math.max(i, j);
                           int min = Math.min(i, j);
                           // The higher index is removed first so the lower index still names the
                           // right shape; the joined shape goes to the end of the list.
                           shapes.remove(max);
                           shapes.remove(min);
                           shapes.add(joined);
                           continue restart;
                        }
                     }
                  }
               }
            }
         }

         return;
      }
   }

   /**
    * Interleaves the characters of two strings, starting with first. first must be as long as
    * second or one character longer, so ("ace", "bd") gives "abcde"; any other length difference
    * goes to ArgChecker.throwIllegalArgument.
    */
   public static String farmHash(String first, String second) {
      int difference = first.length() - second.length();
      if(difference >= 0 && difference <= 1) {
         int length = first.length();
         int capacity = second.length() + length;
         StringBuilder builder = new StringBuilder(capacity);
         for(int i = 0; i < first.length(); i++) {
            builder.append(first.charAt(i));
            // When first is one longer, its last character has no partner and is appended on its
            // own.
            if(second.length() > i) {
               builder.append(second.charAt(i));
            }
         }

         return builder.toString();
      }

      ArgChecker.throwIllegalArgument("Invalid input received");
      return null;
   }

   // Converts SVG path data into shapes; subpaths identical to an earlier one are dropped and the rest
   // are attached to the subpath with the largest area.
   public static List parsePathData(MainActivity activity, String pathData, float width, float height, PathStyle style, float offsetX, float offsetY) {
      // Parameters for the extra points sampled along each curve. These points feed the area and
      // duplicate checks below; they do not change the drawn shapes.
      Float twoThirds = 0.67F;
      Float oneThird = 0.33F;
      // Shapes get their coordinates through toViewportPoint, (value - offset) / scale, while the
      // sampled outline points stay in raw path units.
      float scale = Math.min(width, height);
      ArrayList commands = new ArrayList<>();
      // A token is either a single command letter or a number with an optional sign, fraction and
      // exponent. Commas and spaces only separate tokens, so "M10-5.5e1" yields M, 10 and -5.5e1,
      // and "1.5.5" yields 1.5 and .5.
      RegexPattern tokenRegex = new RegexPattern("([MmZzLlHhVvCcSsQqTtAa])|(-?(?:\\d+\\.?\\d*|\\.\\d+)(?:[eE][+-]?\\d+)?)");
      ArrayList pendingArgs = new ArrayList<>();
      if(pathData.length() < 0) {
         throw new IndexOutOfBoundsException("Start index out of bounds: 0, input length: " + pathData.length());
      }

      MatchSequence matches = RegexPattern.findAll(tokenRegex, pathData);
      SequenceIterator cursor = new SequenceIterator(matches);
      char command = '\0';
      while(cursor.hasNext()) {
         RegexMatch match = (RegexMatch)cursor.next();
         String letter = (String)((GroupValues)match.groupValues()).get(1);
         String number = (String)((GroupValues)match.groupValues()).get(2);
         if(letter.length() > 0) {
            // Each new letter closes the previous command with the numbers gathered since it, so
            // "L1 2 3 4" becomes one L command with four arguments, handled below as two
            // repetitions.
            if(command != '\0') {
               commands.add(new PathCommand(command, CollectionUtils.toFloatArray(pendingArgs)));
               pendingArgs.clear();
            }

            command = letter.charAt(0);
            continue;
         }

         if(number.length() > 0) {
            Number value = NumberParser.parseNumber(number);
            if(value != null) {
               pendingArgs.add(Float.valueOf(value.floatValue()));
            }
         }
      }

      // The last command is flushed here, because no letter follows it.
      if(command != '\0') {
         commands.add(new PathCommand(command, CollectionUtils.toFloatArray(pendingArgs)));
      }

      boolean empty = commands.isEmpty();
      // This shared empty list is the result when there are no commands, or when no subpath draws
      // anything.
      List emptyList = EmptyValues.LIST;
      if(!empty) {
         ArrayList subpaths = new ArrayList<>();
         // current collects the segments and outline points of the subpath being built. A Z, or an
         // M after drawn segments, moves it into subpaths and starts a new one.
         SubPath current = new SubPath();
         int size = commands.size();
         int commandIndex = 0;
         // start is the last move point, which Z returns to; ctrl is the last control point, which
         // S and T reflect; cur is the pen position. All start at 0, so a leading relative m
         // behaves like M.
         float startX = 0.0F;
         float startY = 0.0F;
         float ctrlX = 0.0F;
         float ctrlY = 0.0F;
         float curX = 0.0F;
         float curY = 0.0F;
         while(commandIndex < size) {
            Object item = commands.get(commandIndex);
            commandIndex++;
            PathCommand pathCommand = (PathCommand)item;
            char type = pathCommand.command;
            char upper = Character.toUpperCase(type);
            // For a lowercase command, each coordinate is added to the pen position from before
            // this repetition.
            boolean relative = Character.isLowerCase(type);
            float[] args = pathCommand.args;
            int index = 0;
            int stride;
            // Each pass handles one repetition of the command. Afterwards stride says how many
            // arguments another repetition needs, and the loop stops when too few remain.
            do {
               // The lists are fetched again on every pass, because M and Z can replace current
               // partway through a command.
               List segments = current.segments;
               List points = current.points;
               if(upper != 'A') {
                  if(upper != 'C') {
                     if(upper != 'H') {
                        if(upper != 'Q') {
                           if(upper != 'V') {
                              if(upper != 'Z') {
                                 if(upper != 'L') {
                                    if(upper != 'M') {
                                       if(upper != 'S') {
                                          int next;
                                          // A letter with no handler ends up here and breaks out
                                          // without consuming arguments, and so does a T with
                                          // fewer than two arguments left.
                                          if(upper != 'T' || (next = index + 1) >= args.length) {
                                             break;
                                          }

                                          // T reflects the last control point through the pen, so
                                          // pen (10, 10) and previous control (5, 5) give (15,
                                          // 15). After a command that is not a curve, ctrl equals
                                          // the pen, and the reflection is the pen itself.
                                          ctrlX = 2.0F * curX - ctrlX;
                                          ctrlY = 2.0F * curY - ctrlY;
                                          float endX = args[index];
                                          if(relative) {
                                             endX = curX + endX;
                                          }

                                          float endY = args[next];
                                          if(relative) {
                                             endY = curY + endY;
                                          }

                                          index += 2;
                                          CurveShape curve = new CurveShape(activity, 2, 1);
                                          curve.setControlPoints(toViewportPoint(offsetX, scale, offsetY, curX, curY), toViewportPoint(offsetX, scale, offsetY, ctrlX, ctrlY),
                                                toViewportPoint(offsetX, scale, offsetY, endX, endY));
                                          applyStyle(curve, style);
                                          segments.add(curve);
                                          // Two inner points at t = 0.33 and 0.67 are sampled with
                                          // the quadratic Bernstein weights, which sum to 1; at t
                                          // = 0.33 they are 0.4489, 0.4422 and 0.1089.
                                          for(Number fraction : (List<Number>)ListUtils.listOf(new Float[]{oneThird, twoThirds})) {
                                             float t = fraction.floatValue();
                                             float inverse = 1.0F - t;
                                             float weight0 = inverse * inverse;
                                             float weight1 = inverse * 2.0F * t;
                                             float weight2 = t * t;
                                             points.add(new PointF(weight2 * endX + (weight1 * ctrlX + weight0 * curX),
                                                   weight2 * endY + (weight1 * ctrlY + weight0 * curY)));
                                          }

                                          points.add(new PointF(endX, endY));
                                          curY = endY;
                                          curX = endX;
                                          // This 4 only holds a value; the repeat step below sets
                                          // the stride for T to 2.
                                          stride = 4;
                                       } else {
                                          // S needs four arguments, the second control point and
                                          // the end point; its first control point is the
                                          // reflection of the previous control point.
                                          int last = index + 3;
                                          if(last >= args.length) {
                                             break;
                                          }

                                          // The reflection is computed before ctrlX and ctrlY are
                                          // overwritten with this segment's second control point.
                                          float ctrl1X = 2.0F * curX - ctrlX;
                                          float ctrl1Y = 2.0F * curY - ctrlY;
                                          ctrlX = args[index];
                                          if(relative) {
                                             ctrlX += curX;
                                          }

                                          ctrlY = args[index + 1];
                                          if(relative) {
                                             ctrlY += curY;
                                          }

                                          float endX = args[index + 2];
                                          if(relative) {
                                             endX += curX;
                                          }

                                          float endY = args[last];
                                          if(relative) {
                                             endY += curY;
                                          }

                                          index += 4;
                                          CurveShape curve = new CurveShape(activity, 1, 0);
                                          curve.setControlPoints(toViewportPoint(offsetX, scale, offsetY, curX, curY), toViewportPoint(offsetX, scale, offsetY, ctrl1X, ctrl1Y),
                                                toViewportPoint(offsetX, scale, offsetY, ctrlX, ctrlY), toViewportPoint(offsetX, scale, offsetY, endX, endY));
                                          applyStyle(curve, style);
                                          segments.add(curve);
                                          for(Number fraction : (List<Number>)ListUtils.listOf(new Float[]{oneThird, twoThirds})) {
                                             float t = fraction.floatValue();
                                             float inverse = 1.0F - t;
                                             float weight0 = inverse * inverse * inverse;
                                             float inverse3 = inverse * 3.0F;
                                             float weight1 = inverse * inverse3 * t;
                                             float weight2 = inverse3 * t * t;
                                             // Cubic Bernstein weights; at t = 0.33 they are about
                                             // 0.301, 0.444, 0.219 and 0.036.
                                             float weight3 = t * t * t;
                                             points.add(new PointF(weight3 * endX
                                                   + (weight2 * ctrlX + (weight1 * ctrl1X + weight0 * curX)),
                                                   weight3 * endY + (weight2 * ctrlY + (weight1 * ctrl1Y + weight0 * curY))));
                                          }

                                          points.add(new PointF(endX, endY));
                                          curY = endY;
                                          curX = endX;
                                          stride = 4;
                                       }
                                    } else {
                                       Collection existing = segments;
                                       int next = index + 1;
                                       if(next >= args.length) {
                                          break;
                                       }

                                       // A move after drawn segments ends the current subpath. A
                                       // move at the start, or right after another move, keeps
                                       // filling the same subpath.
                                       if(!existing.isEmpty()) {
                                          subpaths.add(current);
                                          current = new SubPath();
                                       }

                                       startX = args[index];
                                       if(relative) {
                                          startX += curX;
                                       }

                                       startY = args[next];
                                       if(relative) {
                                          startY += curY;
                                       }

                                       index += 2;
                                       // The move point becomes the subpath's first outline point,
                                       // and both the pen and the control point jump to it.
                                       PointF start = new PointF(startX, startY);
                                       List subpathPoints = current.points;
                                       subpathPoints.add(start);
                                       ctrlY = startY;
                                       ctrlX = startX;
                                       curY = ctrlY;
                                       curX = ctrlX;
                                       // extra coordinate pairs after a move are implicit line-tos
                                       while(true) {
                                          int nextY = index + 1;
                                          if(nextY >= args.length) {
                                             break;
                                          }

                                          ctrlX = args[index];
                                          if(relative) {
                                             ctrlX += curX;
                                          }

                                          ctrlY = args[nextY];
                                          if(relative) {
                                             ctrlY += curY;
                                          }

                                          index += 2;
                                          PathShape line = new PathShape(activity, 0);
                                          // Each implicit pair draws a line from the pen, so "M0 0
                                          // 10 0 10 10" gives two lines; in "m" form each pair is
                                          // relative to the previous point.
                                          line.setControlPoints(toViewportPoint(offsetX, scale, offsetY, curX, curY), toViewportPoint(offsetX, scale, offsetY, ctrlX, ctrlY));
                                          applyStyle(line, style);
                                          current.segments.add(line);
                                          subpathPoints.add(new PointF(ctrlX, ctrlY));
                                          curX = ctrlX;
                                          curY = ctrlY;
                                       }

                                       // M uses up all its pairs in the inner loop, so the step
                                       // below breaks out instead of repeating it.
                                       stride = 4;
                                    }
                                 } else {
                                    // L draws one line per coordinate pair, and ctrl follows the
                                    // pen so a later S or T reflects nothing.
                                    int next = index + 1;
                                    if(next >= args.length) {
                                       break;
                                    }

                                    float endX = args[index];
                                    if(relative) {
                                       endX += curX;
                                    }

                                    float endY = args[next];
                                    if(relative) {
                                       endY += curY;
                                    }

                                    index += 2;
                                    PathShape line = new PathShape(activity, 0);
                                    line.setControlPoints(toViewportPoint(offsetX, scale, offsetY, curX, curY), toViewportPoint(offsetX, scale, offsetY, endX, endY));
                                    applyStyle(line, style);
                                    segments.add(line);
                                    points.add(new PointF(endX, endY));
                                    curY = endY;
                                    ctrlY = curY;
                                    curX = endX;
                                    ctrlX = curX;
                                    stride = 4;
                                 }
                              } else {
                                 // Z marks the subpath closed and ends it if it has segments. The
                                 // pen returns to the last move point, and no closing line segment
                                 // is added.
                                 current.closed = true;
                                 if(!segments.isEmpty()) {
                                    subpaths.add(current);
                                    current = new SubPath();
                                 }

                                 curX = startX;
                                 ctrlX = curX;
                                 curY = startY;
                                 ctrlY = curY;
                                 stride = 4;
                              }
                           } else {
                              // V changes only y: with the pen at (4, 2), "v 3" draws to (4, 5).
                              if(index >= args.length) {
                                 break;
                              }

                              float endY = args[index];
                              if(relative) {
                                 endY += curY;
                              }

                              index++;
                              PathShape line = new PathShape(activity, 0);
                              line.setControlPoints(toViewportPoint(offsetX, scale, offsetY, curX, curY), toViewportPoint(offsetX, scale, offsetY, curX, endY));
                              applyStyle(line, style);
                              segments.add(line);
                              points.add(new PointF(curX, endY));
                              ctrlX = curX;
                              curY = endY;
                              ctrlY = curY;
                              stride = 4;
                           }
                        } else {
                           // Q takes a control point and an end point, four arguments; the control
                           // point is kept in ctrl for a following T.
                           int last = index + 3;
                           if(last >= args.length) {
                              break;
                           }

                           ctrlX = args[index];
                           if(relative) {
                              ctrlX += curX;
                           }

                           ctrlY = args[index + 1];
                           if(relative) {
                              ctrlY += curY;
                           }

                           float endX = args[index + 2];
                           if(relative) {
                              endX = curX + endX;
                           }

                           float endY = args[last];
                           if(relative) {
                              endY += curY;
                           }

                           index += 4;
                           CurveShape curve = new CurveShape(activity, 2, 1);
                           curve.setControlPoints(toViewportPoint(offsetX, scale, offsetY, curX, curY), toViewportPoint(offsetX, scale, offsetY, ctrlX, ctrlY),
                                 toViewportPoint(offsetX, scale, offsetY, endX, endY));
                           applyStyle(curve, style);
                           segments.add(curve);
                           for(Number fraction : (List<Number>)ListUtils.listOf(new Float[]{oneThird, twoThirds})) {
                              float t = fraction.floatValue();
                              float inverse = 1.0F - t;
                              float weight0 = inverse * inverse;
                              float weight1 = inverse * 2.0F * t;
                              float weight2 = t * t;
                              points.add(new PointF(weight2 * endX + (weight1 * ctrlX + weight0 * curX),
                                    weight2 * endY + (weight1 * ctrlY + weight0 * curY)));
                           }

                           points.add(new PointF(endX, endY));
                           curX = endX;
                           curY = endY;
                           stride = 4;
                        }
                     } else {
                        // H changes only x: with the pen at (4, 2), "H 9" draws to (9, 2).
                        if(index >= args.length) {
                           break;
                        }

                        float endX = args[index];
                        if(relative) {
                           endX += curX;
                        }

                        index++;
                        PathShape line = new PathShape(activity, 0);
                        line.setControlPoints(toViewportPoint(offsetX, scale, offsetY, curX, curY), toViewportPoint(offsetX, scale, offsetY, endX, curY));
                        applyStyle(line, style);
                        segments.add(line);
                        points.add(new PointF(endX, curY));
                        ctrlY = curY;
                        curX = endX;
                        ctrlX = curX;
                        stride = 4;
                     }
                  } else {
                     // C needs six arguments, two control points and the end point; the second
                     // control point stays in ctrl for a following S.
                     int last = index + 5;
                     if(last >= args.length) {
                        break;
                     }

                     float ctrl1X = args[index];
                     if(relative) {
                        ctrl1X += curX;
                     }

                     float ctrl1Y = args[index + 1];
                     if(relative) {
                        ctrl1Y += curY;
                     }

                     ctrlX = args[index + 2];
                     if(relative) {
                        ctrlX += curX;
                     }

                     ctrlY = args[index + 3];
                     if(relative) {
                        ctrlY += curY;
                     }

                     float endX = args[index + 4];
                     if(relative) {
                        endX = curX + endX;
                     }

                     float endY = args[last];
                     if(relative) {
                        endY = curY + endY;
                     }

                     index += 6;
                     CurveShape curve = new CurveShape(activity, 1, 0);
                     curve.setControlPoints(toViewportPoint(offsetX, scale, offsetY, curX, curY), toViewportPoint(offsetX, scale, offsetY, ctrl1X, ctrl1Y), toViewportPoint(offsetX, scale, offsetY, ctrlX, ctrlY),
                           toViewportPoint(offsetX, scale, offsetY, endX, endY));
                     applyStyle(curve, style);
                     segments.add(curve);
                     for(Number fraction : (List<Number>)ListUtils.listOf(new Float[]{oneThird, twoThirds})) {
                        float t = fraction.floatValue();
                        float inverse = 1.0F - t;
                        float weight0 = inverse * inverse * inverse;
                        float inverse3 = inverse * 3.0F;
                        float weight1 = inverse * inverse3 * t;
                        float weight2 = inverse3 * t * t;
                        float weight3 = t * t * t;
                        points.add(new PointF(weight3 * endX + (weight2 * ctrlX + (weight1 * ctrl1X + weight0 * curX)),
                              weight3 * endY + (weight2 * ctrlY + (weight1 * ctrl1Y + weight0 * curY))));
                     }

                     points.add(new PointF(endX, endY));
                     curX = endX;
                     curY = endY;
                     stride = 4;
                  }
               } else {
                  // A needs seven arguments: the radii, the x-axis rotation, the large-arc flag,
                  // the sweep flag and the end point. Only the absolute values of the radii are
                  // used.
                  int last = index + 6;
                  if(last >= args.length) {
                     break;
                  }

                  float radiusX = Math.abs(args[index]);
                  float radiusY = Math.abs(args[index + 1]);
                  float rotation = args[index + 2];
                  // Any nonzero flag argument counts as set: largeArc and sweep are 1 for a
                  // nonzero argument, and sweepZero is 1 when the sweep argument is 0.
                  int largeArc = (args[index + 3] == 0.0F ? 1 : 0) ^ 1;
                  int sweepZero;
                  if(args[index + 4] == 0.0F) {
                     sweepZero = 1;
                  } else {
                     sweepZero = 0;
                  }

                  int sweep = sweepZero ^ 1;
                  float endX = args[index + 5];
                  if(relative) {
                     endX = curX + endX;
                  }

                  float endY = args[last];
                  if(relative) {
                     endY += curY;
                  }

                  index += 7;
                  List arcs;
                  // An arc that ends at the current point draws nothing. A zero radius turns the
                  // arc into a straight cubic whose control points sit on its two ends.
                  if(curX == endX && curY == endY) {
                     arcs = emptyList;
                  } else if(radiusX == 0.0F || radiusY == 0.0F) {
                     arcs = MiscUtils.listOf(new float[]{curX, curY, curX, curY, endX, endY, endX, endY});
                  } else {
                     // endpoint-to-center arc conversion, then split into cubic curves of at most 90 degrees
                     double angle = Math.toRadians(rotation);
                     double cos = Math.cos(angle);
                     double sin = Math.sin(angle);
                     double halfDx = (curX - endX) / 2.0;
                     double halfDy = (curY - endY) / 2.0;
                     // Rotates half the chord by minus the rotation angle, into the ellipse's
                     // unrotated frame.
                     double x1p = sin * halfDy + cos * halfDx;
                     double y1p = cos * halfDy + -sin * halfDx;
                     double rx = Math.abs(radiusX);
                     double ry = Math.abs(radiusY);
                     double x1pSquared = x1p * x1p;
                     double y1pSquared = y1p * y1p;
                     double lambda = y1pSquared / (ry * ry) + x1pSquared / (rx * rx);
                     // Radii too small to span the endpoints are scaled up by sqrt(lambda). From
                     // (0, 0) to (10, 0) with both radii 2, lambda is 25 / 4 = 6.25, so both radii
                     // grow by 2.5 to 5, the numerator becomes 0, and the centre lands on the
                     // midpoint (5, 0).
                     if(lambda > 1.0) {
                        double root = Math.sqrt(lambda);
                        rx *= root;
                        ry *= root;
                     }

                     double rxSquared = rx * rx;
                     double rySquared = ry * ry;
                     double rxTerm = rxSquared * y1pSquared;
                     double ryTerm = rySquared * x1pSquared;
                     double numerator = rxSquared * rySquared - rxTerm - ryTerm;
                     double denominator = rxTerm + ryTerm;
                     double coefficient;
                     // The denominator can only be zero when the half chord is zero, and the
                     // coefficient is then 0; abs keeps the square root away from a slightly
                     // negative ratio caused by rounding.
                     if(denominator == 0.0) {
                        coefficient = 0.0;
                     } else {
                        coefficient = Math.sqrt(Math.abs(numerator / denominator));
                     }

                     // When the large-arc and sweep flags are equal, the centre goes to the other
                     // side of the chord, which selects the requested one of the two possible
                     // ellipses.
                     if(largeArc == sweep) {
                        coefficient = -coefficient;
                     }

                     double cxp = coefficient * rx * y1p / ry;
                     double cyp = -coefficient * ry * x1p / rx;
                     double centerX = (curX + endX) / 2.0 + (cos * cxp - sin * cyp);
                     double centerY = (curY + endY) / 2.0 + (cos * cyp + sin * cxp);
                     double ux = (x1p - cxp) / rx;
                     double uy = (y1p - cyp) / ry;
                     // theta is the start angle from the x-axis, and sweepAngle is the signed
                     // angle from start to end, both on the ellipse's unit circle.
                     double theta = vectorAngle(1.0, 0.0, ux, uy);
                     double sweepAngle = vectorAngle(ux, uy, (-x1p - cxp) / rx, (-y1p - cyp) / ry);
                     // The sweep flag fixes the direction: with sweep 0 the angle is made negative
                     // and with sweep 1 positive, by adding or subtracting 2 pi.
                     if(sweepZero != 0 && sweepAngle > 0.0) {
                        sweepAngle -= 6.283185307179586;
                     }

                     if(sweepZero == 0 && sweepAngle < 0.0) {
                        sweepAngle += 6.283185307179586;
                     }

                     // The arc is split into pieces of at most 90 degrees, so a half turn of pi
                     // gives ceil(pi / (pi / 2)) = 2 pieces, while even a tiny arc gets 1.
                     int segmentCount = Math.max(1, (int)Math.ceil(Math.abs(sweepAngle) / 1.5707963267948966));
                     ArrayList curves = new ArrayList<>();
                     double step = sweepAngle / segmentCount;
                     double fromY = curY;
                     double fromX = curX;
                     int segment = 0;
                     while(segment < segmentCount) {
                        // Handle length of a cubic that approximates an arc of angle step: 4/3
                        // times tan(step / 4). For a quarter turn that is 4/3 times tan(pi / 8),
                        // about 0.5523 of the radius.
                        double handle = Math.tan(step / 4.0) * 1.3333333333333333;
                        double cos1 = Math.cos(theta);
                        double sin1 = Math.sin(theta);
                        theta += step;
                        double cos2 = Math.cos(theta);
                        double sin2 = Math.sin(theta);
                        // The control points lead out of the start along its tangent and back into
                        // the piece's end along its tangent, then are scaled by the radii, rotated
                        // and moved to the centre.
                        double unit1X = cos1 - handle * sin1;
                        double unit1Y = cos1 * handle + sin1;
                        double control1X = cos * unit1X * rx - sin * unit1Y * ry + centerX;
                        double control1Y = unit1Y * cos * ry + sin * unit1X * rx + centerY;
                        double unit2X = handle * sin2 + cos2;
                        double unit2Y = sin2 - handle * cos2;
                        double control2X = cos * unit2X * rx - sin * unit2Y * ry + centerX;
                        double control2Y = unit2Y * cos * ry + unit2X * sin * rx + centerY;
                        double toY;
                        double toX;
                        // The last piece ends exactly on the requested end point, so rounding in
                        // the trigonometry cannot leave a gap before the next command.
                        if(segment == segmentCount - 1) {
                           toY = endY;
                           toX = endX;
                        } else {
                           toX = cos * cos2 * rx - sin * sin2 * ry + centerX;
                           toY = sin2 * cos * ry + sin * cos2 * rx + centerY;
                        }

                        curves.add(new float[]{(float)fromX, (float)fromY, (float)control1X, (float)control1Y, (float)control2X, (float)control2Y, (float)toX, (float)toY});
                        fromX = toX;
                        segment++;
                        fromY = toY;
                     }

                     arcs = curves;
                  }

                  // Each cubic piece becomes its own CurveShape in the current subpath.
                  for(float[] arc : (List<float[]>)arcs) {
                     CurveShape curve = new CurveShape(activity, 1, 0);
                     curve.setControlPoints(toViewportPoint(offsetX, scale, offsetY, arc[0], arc[1]), toViewportPoint(offsetX, scale, offsetY, arc[2], arc[3]),
                           toViewportPoint(offsetX, scale, offsetY, arc[4], arc[5]), toViewportPoint(offsetX, scale, offsetY, arc[6], arc[7]));
                     applyStyle(curve, style);
                     segments.add(curve);
                  }

                  // Outline points for the arc use the cubic weights for every piece, and the end
                  // point is added once after all the pieces.
                  for(float[] arc : (List<float[]>)arcs) {
                     for(Number fraction : (List<Number>)ListUtils.listOf(new Float[]{oneThird, twoThirds})) {
                        float t = fraction.floatValue();
                        float inverse = 1.0F - t;
                        float weight0 = inverse * inverse * inverse;
                        float partX0 = arc[0] * weight0;
                        float inverse3 = inverse * 3.0F;
                        float weight1 = inverse * inverse3 * t;
                        float partX1 = arc[2] * weight1 + partX0;
                        float weight2 = inverse3 * t * t;
                        float partX2 = arc[4] * weight2 + partX1;
                        float weight3 = t * t * t;
                        float x = arc[6] * weight3 + partX2;
                        float partY0 = weight0 * arc[1];
                        float partY1 = weight1 * arc[3] + partY0;
                        float partY2 = weight2 * arc[5] + partY1;
                        float y = weight3 * arc[7] + partY2;
                        points.add(new PointF(x, y));
                     }
                  }

                  // As after the line commands, ctrl is set to the end point below, so a following
                  // S or T reflects nothing.
                  stride = 4;
                  points.add(new PointF(endX, endY));
                  curX = endX;
                  ctrlX = curX;
                  curY = endY;
                  ctrlY = curY;
               }

               // M and Z never repeat here: M has already used all its pairs, and Z takes no
               // arguments.
               if(upper == 'M' || upper == 'Z') {
                  break;
               }

               // number of arguments consumed by one repetition of the command
               char repeatType = Character.toUpperCase(type);
               if(repeatType != 'A') {
                  if(repeatType != 'C') {
                     if(repeatType != 'H') {
                        if(repeatType == 'Q') {
                           // Q and S keep the stride of 4 that their handlers set, so "Q1 1 2 2 3
                           // 3 4 4" draws two curves.
                           continue;
                        }

                        if(repeatType != 'V') {
                           if(repeatType != 'Z') {
                              // L, M and T take pairs, H and V take one value, C takes six and A
                              // seven.
                              if(repeatType == 'L' || repeatType == 'M') {
                                 stride = 2;
                                 continue;
                              }

                              if(repeatType == 'S') {
                                 continue;
                              }

                              if(repeatType == 'T') {
                                 stride = 2;
                                 continue;
                              }
                           }

                           // Other letters get stride 0, which the loop condition allows to
                           // repeat. Letters without a handler have already broken out at the
                           // first check, before reaching this point.
                           stride = 0;
                           continue;
                        }
                     }

                     stride = 1;
                  } else {
                     stride = 6;
                  }
               } else {
                  stride = 7;
               }
            } while(stride <= 0 || index + stride <= args.length);
         }

         // The last subpath is kept only if it drew something, so a trailing lone move is dropped.
         if(!current.segments.isEmpty()) {
            subpaths.add(current);
            new SubPath();
         }

         if(!subpaths.isEmpty()) {
            // Joins each subpath's segments into one shape, in drawing order.
            ArrayList joined = new ArrayList<>(IterableUtils.collectionSizeOrDefault(subpaths, 10));
            int subpathCount = subpaths.size();
            int subpathIndex = 0;
            while(subpathIndex < subpathCount) {
               Object item = subpaths.get(subpathIndex);
               subpathIndex++;
               SubPath subpath = (SubPath)item;
               List pieces = subpath.segments;
               boolean closed = subpath.closed;
               if(pieces.isEmpty()) {
                  ArgChecker.throwIllegalArgument("Cannot join an empty segment list");
                  return null;
               }

               // Every segment is opened before joining, so only the joined shape carries the
               // subpath's closed state.
               Iterator iterator = pieces.iterator();
               while(iterator.hasNext()) {
                  ((ShapeElement)iterator.next()).closed = false;
               }

               ShapeElement shape;
               // A single segment is used as it is, with the subpath's closed flag. Several
               // segments are chained with joinWith, finishGroup runs after each join, and the
               // final path is rebuilt once closed is set.
               if(pieces.size() == 1) {
                  ((ShapeElement)pieces.get(0)).closed = closed;
                  shape = (ShapeElement)pieces.get(0);
               } else {
                  shape = (ShapeElement)pieces.get(0);
                  int pieceCount = pieces.size();
                  for(int piece = 1; piece < pieceCount; piece++) {
                     JoinedShape compound = shape.joinWith((ShapeElement)pieces.get(piece), false);
                     shape = compound;
                     compound.finishGroup();
                  }

                  shape.closed = closed;
                  shape.updatePath(shape.path, true, shape.curved);
               }

               joined.add(shape);
            }

            // shoelace sum (twice the signed area) of each subpath outline
            ArrayList areas = new ArrayList<>(IterableUtils.collectionSizeOrDefault(subpaths, 10));
            int areaCount = subpaths.size();
            int areaIndex = 0;
            while(areaIndex < areaCount) {
               Object item = subpaths.get(areaIndex);
               areaIndex++;
               List outline = ((SubPath)item).points;
               float area;
               // Fewer than 3 outline points enclose nothing, so the area is 0.
               if(outline.size() < 3) {
                  area = 0.0F;
               } else {
                  int pointCount = outline.size();
                  area = 0.0F;
                  int following;
                  for(int point = 0; point < pointCount; point = following) {
                     following = point + 1;
                     int wrapped = following % pointCount;
                     // For the square (0,0), (10,0), (10,10), (0,10) the terms are 0, 100, 100 and
                     // 0, giving 200, twice the area of 100. The sign depends on the drawing
                     // direction, so the comparison below uses absolute values.
                     area += ((PointF)outline.get(point)).x * ((PointF)outline.get(wrapped)).y
                           - ((PointF)outline.get(wrapped)).x * ((PointF)outline.get(point)).y;
                  }
               }

               areas.add(Float.valueOf(area));
            }

            // unique collects the indexes of subpaths whose outline points differ from every
            // subpath kept earlier. A subpath with the same point count and exactly equal
            // coordinates, in the same order as a kept one, is left out.
            ArrayList unique = new ArrayList<>();
            int total = subpaths.size();
            nextSubpath:
            for(int candidate = 0; candidate < total; candidate++) {
               if(!unique.isEmpty()) {
                  int uniqueCount = unique.size();
                  int keptPosition = 0;
                  nextKept:
                  while(keptPosition < uniqueCount) {
                     Object kept = unique.get(keptPosition);
                     keptPosition++;
                     int keptIndex = ((Number)kept).intValue();
                     List candidatePoints = ((SubPath)subpaths.get(candidate)).points;
                     List keptPoints = ((SubPath)subpaths.get(keptIndex)).points;
                     // Lists of different sizes cannot match, so the next kept subpath is
                     // compared.
                     if(candidatePoints.size() != keptPoints.size()) {
                        continue;
                     }

                     NumberProgression range = new NumberRange(0, candidatePoints.size() - 1, 1);
                     if(range instanceof Collection && ((Collection)range).isEmpty()) {
                        continue nextSubpath;
                     }

                     Iterator iterator = range.iterator();
                     while(((ProgressionIterator)iterator).hasNextValue) {
                        int point = ((PrimitiveIntIterator)iterator).nextInt();
                        if(((PointF)candidatePoints.get(point)).x != ((PointF)keptPoints.get(point)).x
                              || ((PointF)candidatePoints.get(point)).y != ((PointF)keptPoints.get(point)).y) {
                           // A point that differs means this kept subpath is no match, and the
                           // search moves to the next one.
                           continue nextKept;
                        }
                     }

                     // Every point is equal, so the candidate is a duplicate and is not added.
                     continue nextSubpath;
                  }
               }

               unique.add(Integer.valueOf(candidate));
            }

            if(!unique.isEmpty()) {
               Iterator iterator = unique.iterator();
               Object largest;
               // largest is the unique subpath with the greatest absolute area. A tie keeps the
               // earlier index, because only a strictly larger area replaces it.
               if(!iterator.hasNext()) {
                  largest = null;
               } else {
                  largest = iterator.next();
                  if(iterator.hasNext()) {
                     float maxArea = Math.abs(((Number)areas.get(((Number)largest).intValue())).floatValue());
                     do {
                        Object next = iterator.next();
                        float area = Math.abs(((Number)areas.get(((Number)next).intValue())).floatValue());
                        if(Float.compare(maxArea, area) < 0) {
                           largest = next;
                           maxArea = area;
                        }
                     } while(iterator.hasNext());
                  }
               }

               int outerIndex = ((Number)largest).intValue();
               ShapeElement outer = (ShapeElement)joined.get(outerIndex);
               Path.FillType fillType = style.fillType;
               // The outer shape takes the path style's fill type, and every other unique subpath
               // is added to it as a child, so the whole path comes back as one shape.
               outer.fillType = fillType;
               int uniqueCount = unique.size();
               int position = 0;
               while(position < uniqueCount) {
                  Object item = unique.get(position);
                  position++;
                  int subpathNumber = ((Number)item).intValue();
                  if(subpathNumber != outerIndex) {
                     outer.addChild((ShapeElement)joined.get(subpathNumber));
                  }
               }

               // A single-element list holding the outer shape is returned; duplicate subpaths
               // appear neither in it nor among its children.
               return MiscUtils.listOf(outer);
            }
         }
      }

      return emptyList;
   }

   /**
    * Maps a path coordinate into shape space by subtracting the offset and dividing by scale, so
    * with offset 0 and scale 24, (12, 6) becomes (0.5, 0.25). Note the argument order: offsetX,
    * scale, offsetY, x, y.
    */
   public static final PointF toViewportPoint(float offsetX, float scale, float offsetY, float x, float y) {
      return new PointF((x - offsetX) / scale, (y - offsetY) / scale);
   }

   /**
    * Parses an SVG colour value into ARGB, ignoring case and surrounding spaces. It returns null
    * when the value cannot be read, and the style parsers then keep the inherited colour.
    */
   public static Integer parseSvgColor(String color) {
      String value = Strings.trim(color).toString().toLowerCase(Locale.ROOT);
      boolean isNone = value.equals("none");
      int zero = 0;
      // "none" and "transparent" give 0, fully transparent, which callers store as a real colour
      // instead of falling back.
      if(!isNone && !value.equals("transparent")) {
         boolean isCurrentColor = value.equals("currentcolor");
         int opaque = 255;
         if(isCurrentColor) {
            // currentcolor resolves to opaque white.
            return Color.argb(255, 255, 255, 255);
         }

         // rgb(r, g, b) or rgba(r, g, b, a): the channels must be whole numbers, while the
         // optional alpha may contain a decimal point.
         Pattern pattern = Pattern.compile("rgba?\\(\\s*(\\d+)\\s*,\\s*(\\d+)\\s*,\\s*(\\d+)(?:\\s*,\\s*([\\d.]+))?\\s*\\)");
         Matcher matcher = pattern.matcher(value);
         RegexMatch match = AppUtils2.findMatch(matcher, 0, value);
         if(match != null) {
            Integer red = IntParser.parseInt((String)((GroupValues)match.groupValues()).get(1));
            int redValue = red != null ? red.intValue() : 0;
            Integer green = IntParser.parseInt((String)((GroupValues)match.groupValues()).get(2));
            int greenValue = green != null ? green.intValue() : 0;
            Integer blue = IntParser.parseInt((String)((GroupValues)match.groupValues()).get(3));
            int blueValue = blue != null ? blue.intValue() : zero;
            Number alpha = NumberParser.parseNumber((String)((GroupValues)match.groupValues()).get(4));
            // Alpha is a 0..1 fraction multiplied by 255 and truncated, so rgba(255, 0, 0, 0.5)
            // gets alpha 127; without an alpha the colour is opaque.
            return Color.argb(alpha != null ? (int)(alpha.floatValue() * 255.0F) : opaque, redValue, greenValue, blueValue);
         }

         try {
            // Anything else is tried as hex, with '#' added when missing, so "ff8800" and
            // "#ff8800" both parse. Color.parseColor throws on anything it rejects, and that
            // becomes null.
            return Color.parseColor(!value.startsWith("#") ? "#".concat(value) : value);
         } catch (Exception e) {
            return null;
         }
      }

      return Color.argb(0, 0, 0, 0);
   }

   /**
    * Parses an Android vector colour with Color.parseColor, adding '#' when it is missing.
    * Surrounding whitespace is trimmed, and a value parseColor rejects gives null.
    */
   public static Integer parseVectorColor(String color) {
      String value = Strings.trim(color).toString();
      try {
         return Color.parseColor(!PrefixChecks.startsWith(value, "#") ? "#".concat(value) : value);
      } catch (Exception e) {
         return null;
      }
   }

   /**
    * Every concrete subclass must supply onStart and onStop, while isRunning and onReset have
    * defaults.
    */
   public abstract void onStart();

   /**
    * The default reports not running; subclasses may override it.
    */
   public boolean isRunning() {
      return false;
   }

   /**
    * The default reset does nothing.
    */
   public void onReset() {
   }

   public abstract void onStop();

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // At call sites T is inferred as RuntimeException, so a checked exception escapes without
      // being declared. The method never returns normally, and callers write throw
      // sneakyThrow(...) so that Java treats the branch as ending there.
      throw (T)thrown;
   }
}
