package unnamed;

/** Visited with each element and two numbers (a group index and its new value). */
public interface ElementVisitor {
    void visit(ShapeElement element, int first, int second);
}
