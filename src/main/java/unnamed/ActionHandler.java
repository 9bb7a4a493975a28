package unnamed;

/**
 * A step run when an end point dragged on the canvas lands on an end point of another path:
 * (the other path, the point, the fill mode of each, whether the dragged path is the first).
 */
public interface ActionHandler {
    void handle(Object shape, Object point, Object firstFillMode, Object secondFillMode, Boolean reversed);
}
