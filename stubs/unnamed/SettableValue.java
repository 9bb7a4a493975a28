// Stand-in for a library internal (a settable value holder), used only by a library role of
// VectorXmlUtil (createHolder). The plainest form that compiles and runs.
package unnamed;

public class SettableValue {
    public Object value;

    public SettableValue(boolean unused) {
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
