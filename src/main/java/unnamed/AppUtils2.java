/*
 * Groups unrelated static helpers and one instance method: a constraint-layout step that pins
 * widgets to fixed solver values, C-style escaping of byte data, theme attribute lookups, a
 * recursive scan that turns a file tree into icon descriptors, claiming of reusable continuations
 * through Unsafe, a lazily created broadcast helper, and dispatch of time-series segments. Most
 * methods share no state. The exceptions are the static instance field, which only getInstance
 * writes, and the kind field, which only animateSlide reads. The theme helpers all build on
 * resolveAttributeValue, and collectIcons calls itself for each folder it does not collapse into
 * one icon.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewPropertyAnimator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;

import sun.misc.Unsafe;

public final class AppUtils2 {
	public static byte mode = 2;
	/**
	 * Chosen at construction and read only by animateSlide to pick the slide axis and direction.
	 */
	public final byte kind;
	public static final boolean[] flags = new boolean[3];
	public static final StringFlag coreLocationKey = new StringFlag("gads:sdk_core_location", 4, "HVMXeQQ");
	public static final ByteProvider defaultProvider = new ByteProvider((byte) 3);
	/**
	 * These bindings pair HPKE key message classes or type URLs with converter objects, each built
	 * with a byte kind argument.
	 */
	public static final TypedKeyFactory privateKeyFormatter = new TypedKeyFactory(HpkePrivateKeyProto.class, new PrivateKeyFactory((byte) 3));
	public static final TypeUrlSerializer privateKeySerializer = new TypeUrlSerializer("type.googleapis.com/google.crypto.tink.HpkePrivateKey", new PrivateParamsFormat((byte) 3));
	public static final KeyClassBinding hpkePrivateKeyFactory = new KeyClassBinding(HpkePublicKeyLite.class, new PublicKeyLiteConverter((byte) 4));
	public static final KeyMaterialSerializer hpkePublicKeySerializer = new KeyMaterialSerializer("type.googleapis.com/google.crypto.tink.HpkePublicKey", new PublicKeyFormat((byte) 4));
	public static final KeyClassBinding hpkePublicKeyFactory = new KeyClassBinding(HpkePublicKeyProto.class, new PublicKeyProtoConverter((byte) 4));
	public static final KeyMaterialSerializer hpkePrivateKeyParser = new KeyMaterialSerializer("type.googleapis.com/google.crypto.tink.HpkePrivateKey", new PrivateKeyFormat((byte) 4));
	/**
	 * Shared broadcast helper; it stays null until the first getInstance call creates it.
	 */
	public static LocalBroadcastHelper instance = null;

	public AppUtils2(byte kind) {
		this.kind = kind;
	}

	public static void resolveDimensions(ChainLayoutState layout, ConstraintSolver solver, LayoutWidget widget) {
		// Both axes start at -1 and become 2 only when the matching branch below pins that axis.
		widget.horizontalResolution = -1;
		LayoutAnchor baseline = widget.baselineAnchor;
		int[] behaviours = widget.dimensionBehaviours;
		LayoutAnchor bottom = widget.bottomAnchor;
		LayoutAnchor top = widget.topAnchor;
		LayoutAnchor right = widget.rightAnchor;
		LayoutAnchor left = widget.leftAnchor;
		widget.verticalResolution = -1;
		int[] layoutBehaviours = layout.dimensionBehaviours;
		// An axis is pinned only when the widget's behaviour on it is 4 and the parent's is not 2.
		// Both edges become fixed solver values measured from the parent's edges. For example,
		// with parent width 400 and both margins 16, left is 16, right is 384 and the width is
		// 368.
		if (layoutBehaviours[0] != 2 && behaviours[0] == 4) {
			int leftPosition = left.position;
			int rightPosition = layout.width() - right.position;
			left.solverVariable = solver.createVariable(left);
			right.solverVariable = solver.createVariable(right);
			solver.addEquality(left.solverVariable, leftPosition);
			solver.addEquality(right.solverVariable, rightPosition);
			widget.horizontalResolution = 2;
			widget.horizontalPosition = leftPosition;
			int width = rightPosition - leftPosition;
			widget.horizontalDimension = width;
			int minWidth = widget.minWidth;
			// The minimum wins over the computed span. With minWidth 400 the stored width is 400
			// even though the anchors stay 368 apart.
			if (width < minWidth) {
				widget.horizontalDimension = minWidth;
			}
		}
		if (layoutBehaviours[1] != 2 && behaviours[1] == 4) {
			int topPosition = top.position;
			int bottomPosition = layout.height() - bottom.position;
			top.solverVariable = solver.createVariable(top);
			bottom.solverVariable = solver.createVariable(bottom);
			solver.addEquality(top.solverVariable, topPosition);
			solver.addEquality(bottom.solverVariable, bottomPosition);
			// The baseline is pinned at top plus baselineDistance only when that distance is
			// positive or visibility is 8.
			if (widget.baselineDistance > 0 || widget.visibility == 8) {
				baseline.solverVariable = solver.createVariable(baseline);
				solver.addEquality(baseline.solverVariable, topPosition + widget.baselineDistance);
			}
			widget.verticalResolution = 2;
			widget.verticalPosition = topPosition;
			int height = bottomPosition - topPosition;
			widget.verticalDimension = height;
			int minHeight = widget.minHeight;
			if (height < minHeight) {
				widget.verticalDimension = minHeight;
			}
		}
	}

	public static final boolean hasFlag(int value, int flag) {
		// Returns true only when every bit of flag is set in value. For value 6, flag 4 gives true
		// and flag 5 gives false, and flag 0 always gives true.
		return (value & flag) == flag;
	}

	/**
	 * Builds a C-style literal body. Quotes and backslash get a backslash prefix, bytes 7 to 13
	 * get their letter escapes, printable ASCII is copied, and every other byte becomes a
	 * three-digit octal escape.
	 */
	public static String escapeBytes(byte[] bytes) {
		StringBuilder sb = new StringBuilder(bytes.length);
		for (byte b : bytes) {
			if (b != 34) {
				if (b != 39) {
					if (b != 92) {
						switch (b) {
							case 7:
								sb.append("\\a");
								break;
							case 8:
								sb.append("\\b");
								break;
							case 9:
								sb.append("\\t");
								break;
							case 10:
								sb.append("\\n");
								break;
							case 11:
								sb.append("\\v");
								break;
							case 12:
								sb.append("\\f");
								break;
							case 13:
								sb.append("\\r");
								break;
							default:
								// Java bytes are signed, so values 128 to 255 arrive negative and
								// fall under b < 32. Byte 127 becomes \177, and byte -1
								// sign-extends so that the masks yield \377.
								if (b < 32 || b > 126) {
									sb.append('\\');
									sb.append((char) (((b >>> 6) & 3) + 48));
									sb.append((char) (((b >>> 3) & 7) + 48));
									sb.append((char) ((b & 7) + 48));
								} else {
									sb.append((char) b);
								}
								break;
						}
					} else {
						sb.append("\\\\");
					}
				} else {
					sb.append("\\'");
				}
			} else {
				sb.append("\\\"");
			}
		}
		return sb.toString();
	}

	public static final RegexMatch findMatch(Matcher matcher, int from, String input) {
		// Searching restarts at index from, so earlier matches are skipped. The method returns
		// null when no further match exists.
		if (!matcher.find(from)) {
			return null;
		}
		return new RegexMatch(matcher, input);
	}

	// Claims a reusable continuation if one is available, otherwise creates a new one.
	public static final ResultResultContinuationPlaceholder attachCompleter(Continuation2 continuation) {
		// Anything that is not a ReusableContinuation gets a new placeholder built with mode 1.
		if (!(continuation instanceof ReusableContinuation)) {
			return new ResultResultContinuationPlaceholder(1, continuation);
		}
		ReusableContinuation reusable = (ReusableContinuation) continuation;
		Marker claimed = Markers.CLAIMED;
		long offset = ReusableContinuation.CONTINUATION_OFFSET;
		Unsafe unsafe;
		ResultResultContinuationPlaceholder result;
		ResultResultContinuationPlaceholder claimedContinuation;
		outer:
		while (true) {
			unsafe = UnsafeAccess.UNSAFE;
			Object current = unsafe.getObjectVolatile(reusable, offset);
			result = null;
			// An empty slot is marked claimed and the method falls through to build a new
			// placeholder with mode 2.
			if (current == null) {
				unsafe.putObjectVolatile(reusable, offset, claimed);
				claimedContinuation = null;
				break;
			}
			if (current instanceof ResultResultContinuationPlaceholder) {
				// A placeholder is taken by compare-and-swap to the claimed marker. The method
				// retries while the slot still holds the same object and rereads the slot once
				// another thread has changed it.
				do {
					unsafe = UnsafeAccess.UNSAFE;
					if (unsafe.compareAndSwapObject(reusable, ReusableContinuation.CONTINUATION_OFFSET, current, claimed)) {
						claimedContinuation = (ResultResultContinuationPlaceholder) current;
						break outer;
					}
				} while (unsafe.getObjectVolatile(reusable, offset) == current);
				continue;
			}
			// A slot holding the claimed marker or a Throwable makes the loop read it again. Any
			// other value is reported as an inconsistent state and the method returns null.
			if (current != claimed && !(current instanceof Throwable)) {
				Errors.fail(current, "Inconsistent state ");
				return null;
			}
		}
		if (claimedContinuation != null) {
			long stateOffset = ResultResultContinuationPlaceholder.STATE_OFFSET;
			Object state = unsafe.getObjectVolatile(claimedContinuation, stateOffset);
			// A placeholder whose completed state carries a resume token is detached instead of
			// reused, and a fresh mode-2 placeholder is returned. Otherwise its decision field and
			// state are reset so that it can be handed out again.
			if (state instanceof CompletedState && ((CompletedState) state).resumeToken != null) {
				claimedContinuation.detach();
			} else {
				unsafe.putIntVolatile(claimedContinuation, ResultResultContinuationPlaceholder.DECISION_OFFSET, 536870911);
				unsafe.putObjectVolatile(claimedContinuation, stateOffset, ActiveState.INSTANCE);
				result = claimedContinuation;
			}
			if (result != null) {
				return result;
			}
		}
		return new ResultResultContinuationPlaceholder(2, continuation);
	}

	public static TypedValue resolveAttributeValue(Resources.Theme theme, int attr) {
		TypedValue typedValue = new TypedValue();
		if (theme.resolveAttribute(attr, typedValue, true)) {
			return typedValue;
		}
		return null;
	}

	public static boolean resolveBooleanAttribute(Resources.Theme theme, int attr, boolean defaultValue) {
		TypedValue value = resolveAttributeValue(theme, attr);
		// Type 18 is TypedValue.TYPE_INT_BOOLEAN, and any nonzero data counts as true. A missing
		// attribute or one of another type yields the default.
		return (value == null || value.type != 18) ? defaultValue : value.data != 0;
	}

	public static int resolveIntAttribute(Context context, int attr, int defaultValue) {
		TypedValue value = resolveAttributeValue(context.getTheme(), attr);
		// Type 16 is TypedValue.TYPE_INT_DEC, so only plain decimal integers are accepted and
		// every other type yields the default.
		return (value == null || value.type != 16) ? defaultValue : value.data;
	}

	public static TypedValue resolveAttributeOrFail(int attr, Context context, String str) {
		TypedValue value = resolveAttributeValue(context.getTheme(), attr);
		if (value != null) {
			return value;
		}
		// The message names the caller and the attribute's resource name. If Errors.format
		// returns, the method returns null.
		Errors.format("%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).", new Object[]{str, context.getResources().getResourceName(attr)});
		return null;
	}

	public static TypedValue resolveViewAttribute(View view, int attr) {
		// The view's canonical class name stands in as the component named in the error message.
		return resolveAttributeOrFail(attr, view.getContext(), view.getClass().getCanonicalName());
	}

	/**
	 * Walks the tree depth-first and skips every name that starts with a dot. A folder collapses
	 * into one type-1 entry when it has at least two visible children, no subfolders, exactly one
	 * child with the extension "svg" (case-sensitive here), and only "ttf" files besides it. For
	 * example, arrow/ holding arrow.svg and arrow.ttf yields base/arrow/arrow.svg. Any other
	 * folder is recursed into with its filtered children.
	 */
	public static void collectIcons(DocumentFileAccess fileAccess, List<FontFileEntry> files, String basePath, ArrayList<IconDescriptor> icons) {
		FontFileEntry icon;
		Integer type;
		for (FontFileEntry file : files) {
			String name = file.name;
			if (!name.startsWith(".")) {
				if (file.directory) {
					ArrayList<FontFileEntry> children = new ArrayList<>();
					for (Object child : (Iterable) fileAccess.listChildren(file)) {
						if (!((FontFileEntry) child).name.startsWith(".")) {
							children.add((FontFileEntry) child);
						}
					}
					if (children.size() < 2) {
						icon = null;
					} else {
						boolean hasDirectory = false;
						if (!children.isEmpty()) {
							Iterator<FontFileEntry> it = children.iterator();
							while (it.hasNext()) {
								if (it.next().directory) {
									hasDirectory = true;
									break;
								}
							}
						}
						if (hasDirectory) {
							icon = null;
						} else {
							ArrayList<FontFileEntry> svgFiles = new ArrayList<>();
							for (FontFileEntry child : children) {
								if (child.extension().equals("svg")) {
									svgFiles.add(child);
								}
							}
							if (svgFiles.size() != 1) {
								icon = null;
							} else {
								// A folder counts as one icon when it only holds the svg and ttf files.
								boolean onlySvgAndFonts = true;
								if (!children.isEmpty()) {
									Iterator<FontFileEntry> it2 = children.iterator();
									while (it2.hasNext()) {
										FontFileEntry fontFileEntry = it2.next();
										if (fontFileEntry != svgFiles.get(0) && !fontFileEntry.extension().equals("ttf")) {
											onlySvgAndFonts = false;
											break;
										}
									}
								}
								icon = onlySvgAndFonts ? svgFiles.get(0) : null;
							}
						}
					}
					if (icon != null) {
						icons.add(new IconDescriptor(icon, file, MessageSchema2.concat4(basePath, name, "/", icon.name), basePath, 1));
					} else {
						collectIcons(fileAccess, children, MessageSchema2.concat3(basePath, name, "/"), icons);
					}
				} else {
					// Loose files are matched by lowercased extension: xml is 0, svg is 1, jpg and
					// jpeg are 2, png is 3, and anything else is dropped.
					String extension = file.extension().toLowerCase(Locale.ROOT);
					switch (extension) {
						case "xml":
							type = 0;
							break;
						case "svg":
							type = 1;
							break;
						case "jpg":
							type = 2;
							break;
						case "png":
							type = 3;
							break;
						case "jpeg":
							type = 2;
							break;
						default:
							type = null;
							break;
					}
					if (type != null) {
						int typeValue = type.intValue();
						icons.add(new IconDescriptor(file, null, basePath.concat(name), basePath, typeValue));
					}
				}
			}
		}
	}

	// Murmur3-style mixing of the hash bits.
	public static int mixHash(int hash) {
		return (int) (Integer.rotateLeft((int) (hash * -862048943L), 15) * 461845907L);
	}

	public static String formatMessage(int i, String str) {
		return StringFormatter.format(i, str);
	}

	public static String escapeByteString(ByteSequence bytes) {
		StringBuilder sb = new StringBuilder(bytes.size());
		for (int i = 0; i < bytes.size(); i++) {
			byte value = bytes.byteAt(i);
			if (value != 34) {
				if (value != 39) {
					if (value != 92) {
						switch (value) {
							case 7:
								sb.append("\\a");
								break;
							case 8:
								sb.append("\\b");
								break;
							case 9:
								sb.append("\\t");
								break;
							case 10:
								sb.append("\\n");
								break;
							case 11:
								sb.append("\\v");
								break;
							case 12:
								sb.append("\\f");
								break;
							case 13:
								sb.append("\\r");
								break;
							default:
								if (value < 32 || value > 126) {
									sb.append('\\');
									sb.append((char) (((value >>> 6) & 3) + 48));
									sb.append((char) (((value >>> 3) & 7) + 48));
									sb.append((char) ((value & 7) + 48));
								} else {
									sb.append((char) value);
								}
								break;
						}
					} else {
						sb.append("\\\\");
					}
				} else {
					sb.append("\\'");
				}
			} else {
				sb.append("\\\"");
			}
		}
		return sb.toString();
	}

	/**
	 * Synchronization ensures that only one helper is created and registered with its manager's
	 * receiver list. Later calls return it and ignore the context and intent they are given.
	 */
	public static synchronized BroadcastHelper getInstance(Context context, Intent intent) {
		LocalBroadcastHelper bufferedReceiver;
		bufferedReceiver = instance;
		if (bufferedReceiver == null) {
			bufferedReceiver = new LocalBroadcastHelper(context.getApplicationContext(), intent);
			bufferedReceiver.listener = new BroadcastListener(bufferedReceiver);
			((CopyOnWriteArrayList) bufferedReceiver.manager.receivers).add(bufferedReceiver);
			instance = bufferedReceiver;
		}
		return bufferedReceiver;
	}

	/**
	 * Each nonempty time point is sent with a duration equal to the gap to the next time. For
	 * times 0, 10, 10 and 25, index 1 has a zero gap and is skipped. Reaching a nonempty last
	 * point calls Logger2.flush and stops without emitting that point, while empty points are
	 * skipped entirely.
	 */
	public static void dispatchSeries(TimeSeries series, SampleSink sampleSink) {
		for (int i = 0; i < series.count(); i++) {
			long time = series.timeAt(i);
			ArrayList items = series.itemsAt(time);
			if (!items.isEmpty()) {
				if (i == series.count() - 1) {
					Logger2.flush();
					return;
				} else {
					long duration = series.timeAt(i + 1) - series.timeAt(i);
					if (duration > 0) {
						sampleSink.accept(new TimedSegment(items, time, duration));
					}
				}
			}
		}
	}

	public static void checkProvidesNonNull(Object obj) {
		if (obj != null) {
			return;
		}
		ErrorLogger.fail("Cannot return null from a non-@Nullable @Provides method");
	}

	public static void checkInjectedNonNull(Object obj, Class cls) {
		if (obj != null) {
			return;
		}
		ErrorLogger.failWith(String.valueOf(cls.getCanonicalName()).concat(" must be set"));
	}

	/**
	 * Kind 0 slides on the Y axis, kind 1 slides left on the X axis, and every other kind slides
	 * right on the X axis.
	 */
	public final ViewPropertyAnimator animateSlide(View view, int distance) {
		switch (this.kind) {
			case 0:
				return view.animate().translationY(distance);
			case 1:
				return view.animate().translationX(-distance);
			default:
				return view.animate().translationX(distance);
		}
	}
}
