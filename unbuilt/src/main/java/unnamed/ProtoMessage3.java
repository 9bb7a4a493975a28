/*
 * Defines a protobuf message with three int and two boolean fields, whose single default instance
 * is built and registered in the static initializer. dynamicMethod answers runtime requests by
 * number: 1 yields the byte 1, 3 the message info, 4 a new instance, 5 a ProtoDefault around the
 * default, 6 the default itself.
 */
package unnamed;

public final class ProtoMessage3 extends ProtoMessageBase {
    private static final ProtoMessage3 DEFAULT_INSTANCE;
    // Field names are resolved reflectively by the protobuf runtime.
    private int zzd;
    private int zze;
    private int zzf;
    private boolean zzg;
    private boolean zzh;

    static {
        ProtoMessage3 protoMessage3 = new ProtoMessage3();
        DEFAULT_INSTANCE = protoMessage3;
        ProtoMessageBase.registerDefaultInstance(ProtoMessage3.class, protoMessage3);
    }

    @Override
    public final Object dynamicMethod(int method) {
        int index = method - 1;
        if (index == 0) {
            return (byte) 1;
        }
        if (index == 2) {
            Object[] objArr = {"", "", FieldDescriptors.VERIFIER, "", j6.N, "", ""};
            ProtoMessage3 protoMessage3 = DEFAULT_INSTANCE;
            return new ProtoInfo(protoMessage3, "", objArr);
        }
        if (index != 3) {
            if (index == 4) {
                return new ProtoDefault(DEFAULT_INSTANCE);
            }
            if (index != 5) {
                // Throwing null raises NullPointerException for any other number, including 2.
                throw null;
            }
            return DEFAULT_INSTANCE;
        }
        return new ProtoMessage3();
    }
}
