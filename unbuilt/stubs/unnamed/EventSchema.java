// Stand-in for a library internal that only a library role of the merged holder classes uses.
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class EventSchema {
    public static int SCHEMA_VERSION;
    public EventSchema(Object a0, Object a1, String a2) {}
    public EventSchema() {}
}
