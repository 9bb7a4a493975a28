package unnamed;

/**
 * The look of one item when its tool was committed, against the values it had when the tool
 * opened (the item's initial* values): colour, radius, width, position, fill and stroke colour,
 * rotation and scale. Undo puts the opening values back, redo the committed ones.
 */
public final class ShapeSnapshot extends UndoAction {
    private final int[] colors;
    private final int[] colorsAfter;
    private final float[] values;
    private final float[] valuesAfter;

    public ShapeSnapshot(PathItem target, int color, float radius, float width, float positionX, float positionY,
            int fillColor, int strokeColor, float rotation, float scaleX, float scaleY) {
        this.target = target;
        colors = new int[]{color, fillColor, strokeColor};
        colorsAfter = new int[]{target.color, target.fillColor, target.strokeColor};
        values = new float[]{radius, width, positionX, positionY, rotation, scaleX, scaleY};
        valuesAfter = new float[]{target.radius, target.width, target.positionX, target.positionY,
                target.rotation, target.scaleX, target.scaleY};
    }

    @Override
    public void undo() {
        set(colors, values);
    }

    @Override
    public void redo() {
        set(colorsAfter, valuesAfter);
    }

    private void set(int[] c, float[] v) {
        target.color = c[0];
        target.fillColor = c[1];
        target.strokeColor = c[2];
        target.radius = v[0];
        target.width = v[1];
        target.positionX = v[2];
        target.positionY = v[3];
        target.rotation = v[4];
        target.scaleX = v[5];
        target.scaleY = v[6];
        target.cachedPath = null;
    }
}
