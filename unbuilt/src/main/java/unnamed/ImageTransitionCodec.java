/*
 * One class that plays several roles, chosen by kind, with the boolean crossFade as a flag each
 * role reads. transitionInto swaps an ImageView's drawable through a 300 ms TransitionDrawable.
 * decodeStream reads a whole stream into a ByteResult. The header constructor parses leading bits
 * of a frame header and stores whether the frame is referenced. toString and applyTo report or
 * pass the flag on.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ImageTransitionCodec implements TransitionHandler, StreamDecoder, ObjectConsumer, FormatCheck {
	/**
	 * Shared kind-0 instances, one for each flag value.
	 */
	public static final ImageTransitionCodec RETAIN_TRUE = new ImageTransitionCodec(0, true);
	public static final ImageTransitionCodec RETAIN_FALSE = new ImageTransitionCodec(0, false);
	public final int kind;
	public boolean crossFade;

	public ImageTransitionCodec(int i) {
		this.kind = i;
	}

	public ImageTransitionCodec(int i, boolean crossFade) {
		this.kind = i;
		this.crossFade = crossFade;
	}

	// Reads the start of a frame header and stores whether the frame is referenced.
	public ImageTransitionCodec(SequenceHeader header, Obu obu) throws UnsupportedHeaderException {
		this.kind = 6;
		int type = obu.type;
		ByteBuffer payload = obu.payload;
		boolean referenced = false;
		// Only payload types 6 and 3 are accepted.
		ArgumentChecks.checkArgument(type == 6 || type == 3);
		// Reads at most 4 bytes through a read-only view, so the payload's position is left
		// unchanged.
		int length = Math.min(4, payload.remaining());
		byte[] bytes = new byte[length];
		payload.asReadOnlyBuffer().get(bytes);
		BitReader reader = new BitReader(bytes, length);
		// Header features this parser does not handle raise UnsupportedHeaderException instead of
		// being skipped.
		if (header.reducedStillPicture) {
			throw new UnsupportedHeaderException();
		}
		// When the first bit is set, nothing more is parsed and referenced stays false.
		if (!reader.readBit()) {
			int frameType = reader.readBits(2);
			boolean showFrame = reader.readBit();
			if (header.decoderModelInfoPresent) {
				throw new UnsupportedHeaderException();
			}
			if (showFrame) {
				// Frame types 3 and 0 count as error resilient without reading a bit; other types
				// read it.
				boolean errorResilient = frameType != 3 && frameType != 0 ? reader.readBit() : true;
				reader.skipBit();
				if (!header.screenContentToolsSelectable) {
					throw new UnsupportedHeaderException();
				}
				if (reader.readBit()) {
					if (!header.integerMvSelectable) {
						throw new UnsupportedHeaderException();
					}
					reader.skipBit();
				}
				if (header.frameIdNumbersPresent) {
					throw new UnsupportedHeaderException();
				}
				if (frameType != 3) {
					reader.skipBit();
				}
				reader.skipBits(header.orderHintBits);
				// Three more bits are skipped only for types 1 and 3 when the frame is not error
				// resilient.
				if (frameType != 2 && frameType != 0 && !errorResilient) {
					reader.skipBits(3);
				}
				// Types 3 and 0 are referenced without reading; any other type is referenced only
				// when the next 8 bits are not all zero.
				if (frameType == 3 || frameType == 0 || reader.readBits(8) != 0) {
					referenced = true;
				}
			} else {
				// A frame that is not shown is always marked referenced.
				referenced = true;
			}
		}
		this.crossFade = referenced;
	}

	@Override
	public final boolean transitionInto(Object obj, ImageViewHolder holder) {
		Drawable newDrawable = (Drawable) obj;
		ImageView imageView = holder.imageView;
		Drawable currentDrawable = imageView.getDrawable();
		// An empty view gets a transparent ColorDrawable, so the transition always has two layers.
		if (currentDrawable == null) {
			currentDrawable = new ColorDrawable(0);
		}

		// The transition fades from the current drawable to the new one.
		TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{currentDrawable, newDrawable});
		transitionDrawable.setCrossFadeEnabled(crossFade);
		transitionDrawable.startTransition(300);
		imageView.setImageDrawable(transitionDrawable);
		return true;
	}

	@Override
	public final Object decodeStream(ReadableInput input) throws IOException {
		InputStream inputStream = InputOpener.openStream(input);
		ByteResult result;
		try {
			boolean sized = this.crossFade;
			int length2 = 4096;
			// When the flag is set, a file-backed stream sizes the buffer from its file: an empty
			// file uses 512, and a file under 4096 bytes uses its exact length. Example: a
			// 1000-byte file gives 1000.
			if (sized) {
				if (inputStream instanceof FileBackedStream) {
					long length = ((FileBackedStream) inputStream).getFile().length();
					if (length == 0L) {
						length2 = 512;
					} else if (length < 4096L) {
						length2 = (int) length;
					}
				}
				result = ByteResult.of(StreamUtils.readAll(inputStream, length2), true);
			} else {
				result = ByteResult.of(StreamUtils.readAll(inputStream, 4096), false);
			}
		} catch (Throwable e) {
			try {
				throw e;
			} finally {
				StreamCloser.closeFinally(inputStream, e);
			}
		}
		StreamCloser.closeFinally(inputStream, null);
		return result;
	}

	@Override
	public final String toString() {
		switch (this.kind) {
			case 0: {
				// Prints the negated flag, so RETAIN_TRUE shows expected=false.
				boolean z = !this.crossFade;
				return "IncorrectFragmentation{expected=" + z + "}";
			}
			default: {
				return super.toString();
			}
		}
	}

	@Override
	public final void applyTo(Object obj) {
		switch (this.kind) {
			// Kind 2 passes the flag to setPrimary; every other kind uses setSecondary.
			case 2: {
				((FlagReceiver) obj).setPrimary(crossFade);
				return;
			}
			default: {
				((FlagReceiver) obj).setSecondary(crossFade);
				return;
			}
		}
	}
}
