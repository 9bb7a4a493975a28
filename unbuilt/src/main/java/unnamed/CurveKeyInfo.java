/*
 * Holds a curve, a key value and a hash function as a message built on GeneratedMessageBase,
 * storing both enums as their numbers. The static block registers one default instance, which
 * newBuilder and dynamicMethod build on. The static setters write fields directly on a given
 * instance. The getters map the stored numbers back to enum constants and fall back to
 * UNRECOGNIZED.
 */
package unnamed;

public final class CurveKeyInfo extends GeneratedMessageBase {
    private static final CurveKeyInfo DEFAULT_INSTANCE;
    private int curve_;
    private ByteBlock keyValue_ = ByteBlock.EMPTY;
    private int hashFunction_;
    /**
     * Created lazily in dynamicMethod with double-checked locking; volatile makes the published
     * parser visible to other threads.
     */
    private static volatile MessageParser PARSER;

    static {
        CurveKeyInfo instance = new CurveKeyInfo();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageBase.registerDefaultInstance(CurveKeyInfo.class, instance);
    }

    public static CurveKeyInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static CurveKeyInfoBuilder newBuilder() {
        return (CurveKeyInfoBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setKeyValue(CurveKeyInfo info, ByteBlock keyValue) {
        // getClass rejects a null key value with an exception before the field changes.
        keyValue.getClass();
        info.keyValue_ = keyValue;
    }

    public static void setCurve(CurveKeyInfo info, CurveType curve) {
        info.curve_ = curve.getNumber();
    }

    public static void setHashFunction(CurveKeyInfo info, HashFunctionType hashFunction) {
        info.hashFunction_ = hashFunction.getNumber();
    }

    @Override
    public final Object dynamicMethod(int m) {
        // The index m is mapped through MethodSwitchMap before the switch, so the cases follow
        // that table's values, not m itself.
        switch (MethodSwitchMap.values[m - 1]) {
            case 1:
                return new CurveKeyInfo();
            case 2:
                return new CurveKeyInfoBuilder(DEFAULT_INSTANCE);
            case 3:
                Object[] objs = {"", "", ""};
                CurveKeyInfo defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo(defaultInstance, "", objs);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (CurveKeyInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultMessageParser();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case 6:
                return (byte) 1;
        }

        // A mapped value with no case ends in a NullPointerException from throw null.
        throw null;
    }

    public final ByteBlock getKeyValue() {
        return this.keyValue_;
    }

    public final CurveType getCurve() {
        int num = this.curve_;
        CurveType curve = null;
        // Number 1 has no case, so it falls through to UNRECOGNIZED, as does any negative number
        // or any number above 5.
        switch (num) {
            case 0:
                curve = CurveType.UNKNOWN_CURVE;
                break;
            case 2:
                curve = CurveType.NIST_P256;
                break;
            case 3:
                curve = CurveType.NIST_P384;
                break;
            case 4:
                curve = CurveType.NIST_P521;
                break;
            case 5:
                curve = CurveType.CURVE25519;
                break;
        }
        return (curve == null) ? CurveType.UNRECOGNIZED : curve;
    }

    public final HashFunctionType getHashFunction() {
        HashFunctionType hashFunction;
        int number = this.hashFunction_;
        // Unlike getCurve, this lookup goes through HashFunctionType.forNumber, and a null result
        // becomes UNRECOGNIZED.
        hashFunction = HashFunctionType.forNumber(number);
        return (hashFunction == null) ? HashFunctionType.UNRECOGNIZED : hashFunction;
    }
}
