package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * The saved text of the vector editor's drawing: one record per shape, each followed by its
 * children, separated by '$', then the background box. Null unless includeAll is set.
 */
public final class ShapeDataBuilder implements Function0<Object> {

    public final CanvasEditorViewModel viewModel;
    public final boolean includeAll;

    public ShapeDataBuilder(CanvasEditorViewModel viewModel, boolean includeAll) {
        this.viewModel = viewModel;
        this.includeAll = includeAll;
    }

    @Override
    public Object invoke() {
        if (!includeAll) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (ShapeElement shape : viewModel.getShapes()) {
            sb.append(shape).append('$');
            if (shape.children != null) {
                for (ShapeElement child : shape.children) {
                    sb.append(child).append('$');
                }
            }
        }
        return sb.append(viewModel.getBgBox()).toString();
    }
}
