package unnamed;

/**
 * The glow of one item when its tool was committed, against the values it had when the tool
 * opened (kept in the item's solidColor and *Backup fields): colour, blur width, strength and the
 * x and y offsets, the shadow fields that drawing and export use. Undo puts the opening values
 * back, redo the committed ones.
 */
public final class ShapeSnapshot extends UndoAction {
    private final int color;
    private final int colorAfter;
    private final int strength;
    private final int strengthAfter;
    private final float[] values;
    private final float[] valuesAfter;

    public ShapeSnapshot(PathItem target, int color, float radius, int strength, float dx, float dy) {
        this.target = target;
        this.color = color;
        this.strength = strength;
        values = new float[]{radius, dx, dy};
        colorAfter = target.shadowColor;
        strengthAfter = target.shadowCount;
        valuesAfter = new float[]{target.shadowRadius, target.shadowDx, target.shadowDy};
    }

    @Override
    public void undo() {
        set(color, strength, values);
    }

    @Override
    public void redo() {
        set(colorAfter, strengthAfter, valuesAfter);
    }

    private void set(int c, int s, float[] v) {
        target.shadowColor = c;
        target.shadowCount = s;
        target.shadowRadius = v[0];
        target.shadowDx = v[1];
        target.shadowDy = v[2];
    }
}
