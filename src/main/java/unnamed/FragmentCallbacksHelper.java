/*
 * Holds one integer, fragmentId, that selects what get computes, plus static helpers that each
 * build an exception message and throw. With id 5, get reports whether copying an ALPHA_8 bitmap
 * to a HARDWARE bitmap fails on API 34. With 15, 18 or any other id, it returns an unmodifiable
 * list of the gRPC load-balancer, channel or name-resolver provider classes that could be found,
 * logging each one that could not. The consumer and callback methods only cast, null-check or
 * ignore their argument, and the static helpers share no state.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Build;

import com.pellania.fragments.MainFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class FragmentCallbacksHelper implements ResultConsumer, ValueProvider, ResultCallback {

    /**
     * Fixed at construction; get and acceptNonNull branch on it.
     */
    public final int fragmentId;

    public FragmentCallbacksHelper(int fragmentId) {
        this.fragmentId = fragmentId;
    }

    /**
     * The fragment is neither kept nor read; every instance built this way uses id 16, which get
     * handles in its default branch.
     */
    public FragmentCallbacksHelper(MainFragment fragment) {
        this.fragmentId = 16;
    }

    public static void throwClassCast() {
        throw new ClassCastException();
    }

    /**
     * Example: index 2 and value null give "Source subfield 2 is present but null: null".
     */
    public static void throwNullSubfield(int index, Object value) {
        String message = "Source subfield " + index + " is present but null: " + value;
        throw new IllegalStateException(message);
    }

    /**
     * The prefix comes first, then the number: prefix "size: " and 5 give "size: 5".
     */
    public static void throwIllegalArgumentWithInt(int value, String prefix) {
        String message = new StringBuilder(prefix).append(value).toString();
        throw new IllegalArgumentException(message);
    }

    /**
     * The index is appended to the caller's builder, so that builder is changed before the throw.
     */
    public static void throwIndexOutOfBounds(int index, StringBuilder builder) {
        builder.append(index);
        String message = builder.toString();
        throw new IndexOutOfBoundsException(message);
    }

    public static void throwIllegalState(Object value) {
        throw new IllegalStateException(value.toString());
    }

    /**
     * String concatenation prints null arguments as "null" rather than failing.
     */
    public static void throwIllegalArgumentPair(Object first, Object second) {
        String message = "" + first + second;
        throw new IllegalArgumentException(message.toString());
    }

    public static void throwIllegalArgumentPrefixed(Object first, Object second, String prefix) {
        String message = new StringBuilder(prefix).append(first).append(second).toString();
        throw new IllegalArgumentException(message.toString());
    }

    public static void throwIllegalStateWithValue(Object value, String prefix) {
        throw new IllegalStateException(new StringBuilder(prefix).append(value).toString());
    }

    /**
     * The IOException is caught and handed to sneakyThrow, so the checked exception escapes
     * although this method declares none.
     */
    public static void throwIOException(String message) {
        try {
            throw new IOException(message);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The message is prefix, then value, then ch taken as a single char code unit.
     */
    public static void throwIllegalArgumentWithChar(String prefix, int ch, Object value) {
        String message = new StringBuilder(prefix).append(value).append((char) ch).toString();
        throw new IllegalArgumentException(message.toString());
    }

    /**
     * Parts are appended in parameter order: prefix, number, first, count, second.
     */
    public static void throwIllegalArgumentDetails(String prefix, long number, Object first, int count, Object second) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(number).append(first).append(count).append(second).toString());
    }

    public static void throwIllegalStateThree(String prefix, Object first, Object second, Object third) {
        String message = new StringBuilder(prefix).append(first).append(second).append(third).toString();
        throw new IllegalStateException(message.toString());
    }

    public static void throwIllegalStateFour(String prefix, Object first, Object second, Object third, Object fourth) {
        throw new IllegalStateException(new StringBuilder(prefix).append(first).append(second).append(third).append(fourth).toString());
    }

    public static void throwIllegalStateCaused(String message, Throwable cause) {
        throw new IllegalStateException(message, cause);
    }

    /**
     * String.format uses the default locale; a format that does not fit the args throws an
     * IllegalFormatException instead of this IllegalArgumentException.
     */
    public static void throwIllegalArgumentFormatted(String format, Object[] args) {
        String message = String.format(format, args);
        throw new IllegalArgumentException(message);
    }

    /**
     * Callers see a RuntimeException whose getCause is the original throwable.
     */
    public static void throwRuntime(Throwable cause) {
        throw new RuntimeException(cause);
    }

    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }

    public static void throwIOExceptionWithInt(int value, String prefix) {
        try {
            String message = new StringBuilder(prefix).append(value).toString();
            throw new IOException(message);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void throwIllegalArgumentConcat(Object first, Object second, String prefix) {
        String message = new StringBuilder(prefix).append(first).append(second).toString();
        throw new IllegalArgumentException(message);
    }

    public static void throwIllegalStateConcat(Object value, String prefix) {
        throw new IllegalStateException(new StringBuilder(prefix).append(value).toString().toString());
    }

    public static void throwUnsupported(String message) {
        throw new UnsupportedOperationException(message);
    }

    // The names other files call these by.
    public static void reportUnsupportedType(String message) {
        throwUnsupported(message);
    }

    public static void failIo(String message) {
        throwIOException(message);
    }

    public static void propagate(Throwable cause) {
        throwRuntime(cause);
    }

    public static void throwIllegalStatePair(Object first, Object second, String prefix) {
        String message = new StringBuilder(prefix).append(first).append(second).toString();
        throw new IllegalStateException(message.toString());
    }

    public static void throwIOExceptionWithValue(Object value, String prefix) {
        try {
            String message = new StringBuilder(prefix).append(value).toString();
            throw new IOException(message);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // The consumer role no caller reaches; it takes the result and does nothing.
    @Override
    public void accept(Object obj, Completion completion) {
    }

    @Override
    public void onResult(Object object) {
        // A non-List result throws ClassCastException; null passes the cast and then throws
        // NullPointerException at isEmpty.
        Collection items = (List) object;
        items.isEmpty();
    }

    @Override
    public Object get() {
        // Only 5, 15 and 18 have their own cases; every other id, including 16, takes the default
        // branch.
        switch (fragmentId) {
            case 5: {
                // On API 34, checks whether copying an ALPHA_8 bitmap to a hardware bitmap fails.
                int sdk = Build.VERSION.SDK_INT;
                boolean copyFails = false;
                // On any other SDK level the answer is false and nothing is allocated.
                if (sdk == 34) {
                    Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
                    Bitmap copy = bitmap.copy(Bitmap.Config.HARDWARE, false);
                    // Both bitmaps are recycled right after the check; a null copy means the
                    // conversion failed.
                    bitmap.recycle();
                    if (copy == null) {
                        copyFails = true;
                    }
                    if (copy != null) {
                        copy.recycle();
                    }
                }
                return copyFails;
            }
            case 15: {
                Logger logger = BalancerProviderLogger.logger;
                ArrayList list = new ArrayList<>();
                try {
                    // The never-taken throw lets the catch clause for the checked
                    // ClassNotFoundException compile, since nothing else in the try block declares
                    // it.
                    if (false) {
                        throw (ClassNotFoundException) null;
                    }
                    boolean initFlag = PickFirstLbProvider.initFlag;
                    list.add(PickFirstLbProvider.class);
                } catch (ClassNotFoundException e) {
                    // A missing pick-first provider is logged at WARNING, a missing round-robin
                    // one only at FINE.
                    logger.log(Level.WARNING, "Unable to find pick-first LoadBalancer", e);
                }
                try {
                    if (false) {
                        throw (ClassNotFoundException) null;
                    }
                    int initValue = RoundRobinLoadBalancer.initValue;
                    list.add(RoundRobinLoadBalancer.class);
                } catch (ClassNotFoundException e) {
                    logger.log(Level.FINE, "Unable to find round-robin LoadBalancer", e);
                }
                // The list keeps the order of the tries, so pick-first comes before round-robin.
                return Collections.unmodifiableList(list);
            }
            case 18: {
                Logger logger = HttpProviderLogger.logger;
                ArrayList list = new ArrayList<>();
                try {
                    if (false) {
                        throw (ClassNotFoundException) null;
                    }
                    list.add(OkHttpProvider.class);
                } catch (ClassNotFoundException e) {
                    logger.log(Level.FINE, "Unable to find OkHttpChannelProvider", e);
                }
                try {
                    // The Netty providers are looked up by name, so when they are absent only a
                    // FINE log entry results and the list is shorter.
                    list.add(Class.forName("io.grpc.netty.NettyChannelProvider"));
                } catch (ClassNotFoundException e) {
                    logger.log(Level.FINE, "Unable to find NettyChannelProvider", e);
                }
                try {
                    list.add(Class.forName("io.grpc.netty.UdsNettyChannelProvider"));
                } catch (ClassNotFoundException e) {
                    logger.log(Level.FINE, "Unable to find UdsNettyChannelProvider", e);
                }
                return Collections.unmodifiableList(list);
            }
            default: {
                // The DNS provider is listed before the binder intent resolver; either may be left
                // out when its class cannot be found.
                Logger logger = DnsResolverLogger.logger;
                ArrayList list = new ArrayList<>();
                try {
                    if (false) {
                        throw (ClassNotFoundException) null;
                    }
                    boolean initFlag = DnsNameResolverProvider.initFlag;
                    list.add(DnsNameResolverProvider.class);
                } catch (ClassNotFoundException e) {
                    logger.log(Level.FINE, "Unable to find DNS NameResolver", e);
                }
                try {
                    list.add(Class.forName("io.grpc.binder.internal.IntentNameResolverProvider"));
                } catch (ClassNotFoundException e) {
                    logger.log(Level.FINE, "Unable to find IntentNameResolverProvider", e);
                }
                return Collections.unmodifiableList(list);
            }
        }
    }

    public void acceptNonNull(ConsumerHandle consumerHandle) {
        switch (fragmentId) {
            case 22: {
                // Both branches do the same: getClass throws NullPointerException for a null
                // handle, and otherwise nothing happens.
                consumerHandle.getClass();
                return;
            }
            default: {
                consumerHandle.getClass();
                return;
            }
        }
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The RuntimeException return type never produces a value; it only lets callers write
        // throw sneakyThrow(...) so the compiler sees the path end.
        throw (T) thrown;
    }
}
