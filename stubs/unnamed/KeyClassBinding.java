// Stand-in for Tink (Google crypto library) internals, used only by a library role of AppUtils2.
package unnamed;

public class KeyClassBinding {
    public KeyClassBinding(Class a0, Object a1) {}
    public KeyClassBinding() {}
}
