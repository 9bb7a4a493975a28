/*
 * Subclass of x27 whose static block registers the default instance zzd through x27.t; its fields
 * are an int, a String starting empty and a b37 starting as y27.e.
 */
package unnamed;

public final class r47 extends x27 {
    private static final r47 zzd = new r47();
    private int zza;
    private String zzb = "";
    private b37 zzc = y27.e;

    static {
        x27.t(r47.class, zzd);
    }

    @Override
    public final Object v(int i, x27 other) {
        // xw.z(i) picks the result: 2 gives a w37 from the default instance with three empty
        // strings, 3 a new instance, 4 a cx6 around the default, and any other value null.
        int method = xw.z(i);
        if (method != 2) {
            if (method != 3) {
                if (method != 4) {
                    return null;
                }
                return new cx6(r47.zzd);
            }
            return new r47();
        }
        Object[] objects = {"", "", ""};
        r47 defaultInstance = r47.zzd;
        return new w37(defaultInstance, "", objects);
    }
}
