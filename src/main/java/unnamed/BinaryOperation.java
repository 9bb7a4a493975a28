package unnamed;

/** What the editor's ruler tells when its value changes: (ruler, value). */
public interface BinaryOperation extends TwoArgCallback {
}
