// Stand-in for the Firebase/Play measurement flag settings under a renamed name; the plainest form that lets its
// caller compile: every flag reads 0.
package unnamed;

public class Settings {
    public static Settings.Flag registerTriggerRetries = new Settings.Flag();

    public static class Flag {
        public Object get(Object a0) { return 0; }
    }
}
