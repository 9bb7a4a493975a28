// Stand-in for a library internal that only a library role of the merged holder classes uses (callers: TypedWrapper.java).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class zz3 {
    public Object c;
    public static class W3 {
        public zz3.W3.B b;
        public static class B {
            public Object zzb() { return null; }
        }
    }
    public zz3.W3 W3(Object a0, Object a1, String a2, Object a3, Object a4, android.os.Bundle a5) { return null; }
}
