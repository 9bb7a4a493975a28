/*
 * Gathers many small callbacks in one class, where the kind byte picks the behaviour in
 * createExecutor and toString. The other members serve fixed roles. They tunnel HTTP methods
 * through POST, convert call status codes to and from ASCII digits, and wrap registered components
 * with their names. They also store unrecognised protocol buffer fields, parsing groups
 * recursively below a depth of 100. The eleven shared instances cover kinds 1 to 3 and 5 to 12.
 */
package unnamed;

import android.os.Bundle;

import com.google.firebase.components.ComponentRegistrar;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TypeTaggedHelper implements CacheFileProvider, RequestInterceptor, AsciiMarshaller, SharedResource,
        MessageListener, ComponentCreator, RegistrarProcessor, HandlerFactory, NamedKey {

    public static final TypeTaggedHelper KIND_ONE = new TypeTaggedHelper((byte) 1);
    public static final TypeTaggedHelper KIND_TWO = new TypeTaggedHelper((byte) 2);
    public static final TypeTaggedHelper KIND_THREE = new TypeTaggedHelper((byte) 3);
    public static final TypeTaggedHelper KIND_FIVE = new TypeTaggedHelper((byte) 5);
    public static final TypeTaggedHelper KIND_SIX = new TypeTaggedHelper((byte) 6);
    public static final TypeTaggedHelper KIND_SEVEN = new TypeTaggedHelper((byte) 7);
    public static final TypeTaggedHelper KIND_EIGHT = new TypeTaggedHelper((byte) 8);
    public static final TypeTaggedHelper KIND_NINE = new TypeTaggedHelper((byte) 9);
    public static final TypeTaggedHelper KIND_TEN = new TypeTaggedHelper((byte) 10);
    public static final TypeTaggedHelper KIND_ELEVEN = new TypeTaggedHelper((byte) 11);
    public static final TypeTaggedHelper KIND_TWELVE = new TypeTaggedHelper((byte) 12);

    public final byte kind;

    public TypeTaggedHelper(byte kind) {
        this.kind = kind;
    }

    @Override
    public void onRequest(CacheKey request, CacheEntryWriter response) {
    }

    @Override
    public void rewriteMethodOverride(OutgoingRequest request) {
        // POST is never tunnelled, and a GET whose built URL exceeds 2048 characters always is.
        // Any other method is tunnelled when the transport's SUPPORTED_METHODS lacks it, and the
        // binary search needs that array sorted.
        String method = request.method;
        boolean result;
        if (method.equals("POST")) {
            result = false;
        } else if (method.equals("GET") && request.url.build().length() > 2048) {
            result = true;
        } else {
            NetTransport transport = (NetTransport) request.transport;
            transport.getClass();
            result = (Arrays.binarySearch(NetTransport.SUPPORTED_METHODS, method) >= 0);
            // A method missing from the list gives a negative search result, so after the flip
            // result is true.
            result ^= true;
        }
        if (result) {
            // Keeps the original method before the switch to POST and passes it, with the
            // X-HTTP-Method-Override header name, to headers.set.
            String obj = request.method;
            request.setMethod("POST");
            request.headers.set(obj, "X-HTTP-Method-Override");
            if (obj.equals("GET")) {
                // For a GET, a copy of the URL becomes the data of a form-typed body, and the
                // request URL is then cleared.
                RequestUrl downsizedHeader = request.url.clone();
                String str = ContentTypes.FORM;
                EncodedContent body = new EncodedContent(str);
                body.data = downsizedHeader;
                request.content = body;
                request.url.clear();
            } else if (request.content == null) {
                request.content = new EmptyContent();
            }
        }
    }

    @Override
    public File getCacheDir(CacheKey context) {
        return null;
    }

    @Override
    public byte[] toBytes(Object obj) {
        StatusCode code = ((CallStatus) obj).code;
        StatusCode ok = StatusCode.OK;
        return code.valueAscii;
    }

    @Override
    public Object fromBytes(byte[] b) {
        int index = 0;
        // Parses one or two ASCII digits into a status code; a lone 48, the character '0', returns
        // OK at once.
        if (b.length == 1 && b[0] == 48) return CallStatus.OK;
        parse: {
            int tens;
            // Two bytes supply a tens digit: "14" gives tens 10, then digit 4, so code 14. A
            // single byte gives tens 0.
            if (b.length != 1) {
                if (b.length != 2) {
                    break parse;
                }
                byte first = b[0];
                if (first < 48 || first > 57) {
                    break parse;
                }
                tens = (first - 48) * 10;
                index = 1;
            } else {
                tens = 0;
            }
            byte digit = b[index];
            if (digit >= 48 && digit <= 57) {
                int code = digit - 48 + tens;
                List byCode = CallStatus.BY_CODE;
                if (code < byCode.size()) return (CallStatus) byCode.get(code);
            }
        }
        // Codes past the end of BY_CODE, empty or longer input, and any non-digit byte all end
        // here, with a description that quotes the raw bytes.
        return CallStatus.UNKNOWN.withDescription("Unknown code " + new String(b, StandardCharsets.US_ASCII));
    }

    @Override
    public TaskHandler createHelper(MultiTypeWrapper multiTypeWrapper) {
        return new DefaultTaskHandler((byte) 1);
    }

    @Override
    public void onMessage(int p0, Serializable p1) {

    }

    @Override
    public Object createExecutor() {
        // Kind 21 makes a cached pool with grpc-default-executor thread names, kind 23 makes a
        // SharedValue, and any other kind makes a cached pool with grpc-okhttp thread names.
        return switch (kind) {
            case 21 -> Executors.newCachedThreadPool(ThreadFactories.named("grpc-default-executor-%d"));
            case 23 -> new SharedValue();
            default -> Executors.newCachedThreadPool(ThreadFactories.named("grpc-okhttp-%d"));
        };
    }

    @Override
    public Object createExecutorFromProvider(ComponentLookup provider) {
        // Looks up the Executor registered under ExecutorQualifier. getClass throws
        // NullPointerException if the lookup yields null, before the executor is wrapped as a
        // dispatcher.
        Object executor = provider.get(new QualifiedKey(ExecutorQualifier.class, Executor.class));
        executor.getClass();
        return AppUtils.asDispatcher((Executor) executor);
    }

    @Override
    public void shutdownExecutor(Object p0) {
        ((ExecutorService) p0).shutdown();
    }

    // Wraps every named component so that its factory carries the component name.
    public final List processRegistrar(ComponentRegistrar registrar) {
        ArrayList list = new ArrayList<>();
        for (RegisteredComponent component : (List<RegisteredComponent>) registrar.getComponents()) {
            // Components without a name are added unchanged. A named one is rebuilt with the same
            // fields, its eager flag converted to 1 or 0, and a ComponentWrapper holding the name
            // and the original as its factory. List order is kept.
            String name = component.name;
            if (name != null) {
                ComponentWrapper factory = new ComponentWrapper(name, component, (byte) 1);
                component = new RegisteredComponent(name, component.interfaces, component.dependencies,
                        component.instantiation, component.eager ? 1 : 0, factory, component.events);
            }
            list.add(component);
        }
        return list;
    }

    /**
     * Replaces the shared UnknownFields.DEFAULT, matched by identity, with a new set stored on the
     * message, so later stores never go into the shared default.
     */
    public static final UnknownFields getOrCreateUnknownFields(Object p0) {
        UnknownFieldHolder message = (UnknownFieldHolder) p0;
        UnknownFields unknownFields = message.unknownFields;
        if (unknownFields == UnknownFields.DEFAULT) {
            unknownFields = UnknownFields.create();
            message.unknownFields = unknownFields;
        }
        return unknownFields;
    }

    // Reads the current field into the unknown field set; returns false at the end of a group.
    public static boolean parseUnknownField(int depth, ProtoReader reader, Object target) throws IOException {
        CodedInput input = (CodedInput) reader.input;
        // The tag's low three bits are the wire type and the rest is the field number: tag 42 is
        // field 5 with wire type 2. Each value is stored under the tag rebuilt from these two
        // parts.
        int tag = reader.tag;
        int fieldNumber = tag >>> 3;
        int wireType = tag & 7;
        if (wireType != 0) {
            if (wireType != 1) {
                if (wireType != 2) {
                    if (wireType != 3) {
                        if (wireType != 4) {
                            if (wireType == 5) {
                                reader.requireWireType(5);
                                int value = input.readFixed32();
                                ((UnknownFields) target).store(fieldNumber << 3 | 5, value);
                                return true;
                            }
                            Failures.invalidWireType();
                            return false;
                        }
                        // Inside a group, an end-group tag returns false so the caller's loop
                        // stops. At depth 0 there is no open group to close, so it is an error.
                        if (depth != 0) {
                            return false;
                        }
                        ParseFailures.fail("Protocol message end-group tag did not match expected tag.");
                        return false;
                    }
                    UnknownFields group = UnknownFields.create();
                    int groupTag = fieldNumber << 3;
                    int nextDepth = depth + 1;
                    // Caps nesting at 100 levels, so deeply nested groups cannot exhaust the
                    // stack.
                    if (nextDepth < 100) {
                        // Reads nested fields into the group until the input ends or a nested
                        // end-group tag returns false.
                        while (reader.nextFieldNumber() != Integer.MAX_VALUE && parseUnknownField(nextDepth, reader, group)) {}
                        // The closing tag must name the same field: for field 3 the group opens
                        // with tag 27 and must close with tag 28.
                        if ((groupTag | 4) == reader.tag) {
                            if (group.mutable) {
                                group.mutable = false;
                            }
                            ((UnknownFields) target).store(groupTag | 3, group);
                            return true;
                        }
                        ParseFailures.fail("Protocol message end-group tag did not match expected tag.");
                        return false;
                    }
                    ParseFailures.fail("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
                    return false;
                }
                ByteSequence bytes = reader.readBytes();
                ((UnknownFields) target).store(fieldNumber << 3 | 2, bytes);
                return true;
            }
            reader.requireWireType(1);
            long value = input.readFixed64();
            ((UnknownFields) target).store(fieldNumber << 3 | 1, value);
            return true;
        }
        reader.requireWireType(0);
        long value = input.readVarint64();
        ((UnknownFields) target).store(fieldNumber << 3, value);
        return true;
    }

    @Override
    public String toString() {
        return switch (kind) {
            case 16 -> "opencensus-trace-span-key";
            case 21 -> "grpc-default-executor";
            case 28 -> {
                // Prints the identity hash in lowercase hexadecimal, so a hash of 255 gives
                // CreationExtras.Key@ff, followed by Bundle's qualified name in angle brackets.
                int hashCode = hashCode();
                Radix.check(16);
                String s = Integer.toString(hashCode, 16);
                yield "CreationExtras.Key@" + s + "<" + ClassRefs.of(Bundle.class).qualifiedName() + ">";
            }
            default -> super.toString();
        };
    }

}
