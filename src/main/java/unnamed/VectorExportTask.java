/*
 * Builds the text of a vector file as a coroutine body and stores it in output.value. create
 * copies the task with a new completion, and invoke runs that copy's invokeSuspend at once.
 * invokeSuspend takes the given drawing, or snapshots the editor's canvas model, and walks the
 * visible layers in layerSettings order. In mode 0 it makes two passes over them. The first
 * collects gradient, font and shadow-filter definitions; the second writes the header and then one
 * element per shape. Any other mode writes a vector header, then one path per non-text shape,
 * wrapping gradient shapes in a rotated and scaled group.
 */
package unnamed;

import android.graphics.PointF;
import android.graphics.RectF;

import com.pellania.fragments.MainFragment;
import com.pellania.vectorassetcreator.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

/**
 * Builds the markup of the visible layers into {@code output}:
 * mode 0 writes an SVG document, any other mode an Android vector drawable.
 */
public final class VectorExportTask extends SuspendLambda implements Function2 {
    /**
     * Chooses the branch in create, invoke and invokeSuspend. Only 0 is special; every other value
     * takes the default branch, and create stores it as 1.
     */
    public final int mode;
    public final MainFragment fragment;
    /**
     * Shared result holder. Each run first overwrites value with the document header, then appends
     * to it, so earlier content is replaced rather than extended.
     */
    public final OutputHolder output;
    /** The drawing to write; null writes the one open in the editor. */
    public DrawingData drawing;

    /**
     * Passes arity 2 to the superclass, matching the (scope, completion) pair that invoke
     * receives. drawing stays null here, so the run snapshots the editor's drawing.
     */
    public VectorExportTask(MainFragment fragment, OutputHolder output, Continuation2 continuation, int mode) {
        super(2, continuation);
        this.mode = mode;
        this.fragment = fragment;
        this.output = output;
    }

    public VectorExportTask(MainFragment fragment, OutputHolder output, Continuation2 continuation, int mode, DrawingData drawing) {
        this(fragment, output, continuation, mode);
        this.drawing = drawing;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 completion) {
        switch (mode) {
            case 0:
                return new VectorExportTask(fragment, output, completion, 0, drawing);
            default:
                return new VectorExportTask(fragment, output, completion, 1, drawing);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        CoroutineScope scope = (CoroutineScope) obj;
        Continuation2 completion = (Continuation2) obj2;
        switch (mode) {
            case 0:
                {
                    ((VectorExportTask) create(scope, completion)).invokeSuspend(unit);
                    return unit;
                }
            default:
                {
                    ((VectorExportTask) create(scope, completion)).invokeSuspend(unit);
                    return unit;
                }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        // Default unit for the vector branch. It is replaced below when unitsIndex is 1 (px) or
        // any other non-zero value (pt).
        String units = "dp";
        switch (mode) {
            case 0:
                {
                    FlagUtils.throwOnFailure(obj);
                    DrawingData source = drawing;
                    // Only this branch refreshes the layer map and prepares items before taking
                    // the snapshot. The default branch calls createDrawingData directly.
                    if (source == null) {
                        ((MainActivity) fragment.S()).getCanvasModel().rebuildLayerMap();
                        // Shapes drawn since the last save have no ids yet; defs are named by them.
                        ImportUtil.prepareItems(((MainActivity) fragment.S()).getCanvasModel().layerList);
                        source = ((MainActivity) fragment.S()).getCanvasModel().createDrawingData();
                    }
                    // Names of font files already written. Each distinct textStyle.midSamples gets
                    // at most one style block, however many text shapes use it.
                    ArrayList<String> fonts = new ArrayList<>();
                    Iterable layers = source.layerSettings.values();
                    // If no definition is appended, defs still equals this opening text, and the
                    // check before the header then drops the whole block.
                    String defs = "\n<defs>\n";
                    // First pass: only visible layers are used. Each layer's id selects its list
                    // in itemsByLayer, and a layer with no list is skipped.
                    for (LayerSettings layer : (Iterable<LayerSettings>) layers) {
                        if (layer.visible) {
                            HashMap layerItems = source.itemsByLayer;
                            Iterable items = (List) layerItems.get(new Integer(layer.id));
                            if (items != null) {
                                for (ShapeElement itemShape : (Iterable<ShapeElement>) items) {
                                    if (itemShape instanceof CurveShape) {
                                        // Curves are replaced by the shape that buildStrokeShape
                                        // returns. Ids, gradients and shadows are then read from
                                        // that shape, and the second pass makes the same swap.
                                        itemShape = MainFragment.buildStrokeShape(fragment, (CurveShape) itemShape);
                                    }
                                    Gradient fillGrad = itemShape.fillGradient;
                                    if (fillGrad != null) {
                                        // The id is built from shapeId with the suffix "fillGrad",
                                        // while the stroke uses "stkGrad". One shape's two
                                        // gradients therefore get different ids.
                                        String gradient = GradientWriter.toSvg(fillGrad, StringConcat.concatInt(itemShape.shapeId, "fillGrad"), itemShape.alpha);
                                        defs = defs + gradient + "\n";
                                    }
                                    Gradient strokeGrad = itemShape.strokeGradient;
                                    if (strokeGrad != null) {
                                        String gradient = GradientWriter.toSvg(strokeGrad, StringConcat.concatInt(itemShape.shapeId, "stkGrad"), itemShape.alpha);
                                        defs = defs + gradient + "\n";
                                    }
                                    if (itemShape instanceof SvgText) {
                                        SvgText textShape = (SvgText) itemShape;
                                        if (!fonts.contains((String) textShape.textStyle.midSamples)) {
                                            fonts.add((String) textShape.textStyle.midSamples);
                                            String s = (String) textShape.textStyle.midSamples;
                                            // The font family is the file name cut at the returned
                                            // dot index, for example "serif.ttf" gives "serif". An
                                            // index of -1 keeps the whole name.
                                            int i = StringHelper.lastIndexOf(6, s, ".");
                                            if (i == -1) {
                                                i = s.length();
                                            }
                                            // The name "default" still goes into fonts but adds an
                                            // empty string, so no font-face block is written for
                                            // it.
                                            String vFont2 = s.substring(0, i);
                                            // Each custom font gets one @font-face entry pointing to its file
                                            defs = FormatHelper.concat(defs,
                                                    vFont2.equals("default") ? ""
                                                    : ConcatUtils.concat5("\t<style type=\"text/css\">\n\t\t@font-face {\n\t\t\tfont-family: '",
                                                    vFont2, "'; \n\t\t\tsrc: url('./", (String) textShape.textStyle.midSamples, "');\n\t\t}\n\t</style>\n"));
                                        }
                                    }
                                    // Only non-glow shadows become a filter here. Glow shadows are
                                    // drawn in the second pass as a separate shadow shape.
                                    if (itemShape.hasShadow() && !itemShape.isShadowGlow()) {
                                        float f = itemShape.getSizeFactor();
                                        // Shadow values are relative and scaled by the smaller
                                        // reference side times the size factor. With a 200x100
                                        // reference and a factor of 1, refMinSize is 100. A
                                        // shadowRadius of 0.1 then gives stdDeviation 5, and a
                                        // shadowDx of 0.02 gives dx 2.
                                        float refMinSize = Math.min(ShapeElement.referenceWidth, ShapeElement.referenceHeight) * f;
                                        float stdDeviation = itemShape.shadowRadius * refMinSize / 2.0F;
                                        float dx = itemShape.shadowDx * refMinSize;
                                        float dy = itemShape.shadowDy * refMinSize;
                                        // tmpPoint is the item's scratch point and is overwritten
                                        // on each use.
                                        PointF shadowOffset = itemShape.tmpPoint;
                                        shadowOffset.set(dx, dy);
                                        // The offset is turned by the item's rotation about the
                                        // origin only for shapes without a gradient.
                                        if (!itemShape.hasGradient()) {
                                            FlagUtils.rotatePoint(shadowOffset, 0.0F, 0.0F, itemShape.rotation);
                                        }
                                        float x = shadowOffset.x;
                                        float y = shadowOffset.y;
                                        String floodOpacity = FlagUtils.opacityString(itemShape.shadowColor, itemShape.alpha);
                                        String floodColor = FlagUtils.colorHex(itemShape.shadowColor);
                                        String feOffset = "\t<feOffset result=\"offOut\" in=\"SourceGraphic\" dx=\"" + x
                                                + "\" dy=\"" + y + "\" />\n";
                                        String feBlur = "\t<feGaussianBlur result=\"blurOut\" in=\"offOut\" stdDeviation=\""
                                                + stdDeviation + "\" />\n";
                                        String feFlood = ConcatUtils.concat5("\t<feFlood flood-color=\"", floodColor, "\" flood-opacity=\"", floodOpacity,
                                                "\" result=\"flood\"/>\n");
                                        // With shadowCount 3, the loop writes blendOut1 =
                                        // blend(blendOut0, blendOut0) and blendOut2 =
                                        // blend(blendOut1, blendOut0). The source graphic is then
                                        // blended over blendOut2. With a count of 1 or less the
                                        // loop does nothing, and the final blend uses blendOut0.
                                        int shadowCount = itemShape.shadowCount;
                                        // Stack the blurred copy once per shadow count
                                        String blends = "";
                                        int lastBlend = 0;
                                        for (int i1 = 1; i1 < shadowCount; i1++) {
                                            blends = blends + "\t<feBlend in=\"blendOut" + (i1 - 1)
                                                    + "\" in2=\"blendOut0\" result=\"blendOut" + i1
                                                    + "\" mode=\"normal\" />\n";
                                            lastBlend = i1;
                                        }
                                        String feBlend = blends + "\t<feBlend in=\"SourceGraphic\" in2=\"blendOut" + lastBlend
                                                + "\" mode=\"normal\" />\n";
                                        int shapeId = itemShape.shapeId;
                                        // Filter "glow"+shapeId runs offset, then blur, then
                                        // flood. The composite keeps the flood colour only where
                                        // the blur is, giving blendOut0 for the blend chain. The
                                        // -200%/600% region leaves room for the offset and blur
                                        // spread.
                                        defs = FormatHelper.concat(defs,
                                                FormatHelper.appendAndBuild(new StringBuilder("<filter id=\"glow").append(shapeId)
                                                .append("\" x=\"-200%\" y=\"-200%\" width=\"600%\" height=\"600%\" >\n")
                                                .append(feOffset).append(feBlur), feFlood,
                                                "\t<feComposite in=\"flood\" in2=\"blurOut\" operator=\"in\" result=\"blendOut0\"/>\n",
                                                feBlend, "</filter>\n\n"));
                                    }
                                }
                            }
                        }
                    }

                    // The defs element is closed and kept only when something was added to it.
                    String defsBlock = defs.equals("\n<defs>\n") ? "" : FormatHelper.concat(defs, "</defs>");
                    int unitsIndex = ShapeElement.unitsIndex;
                    String unitName;
                    // unitsIndex 0 gives dp, 1 gives px, and any other value gives pt.
                    if (unitsIndex != 0) {
                        if (unitsIndex != 1) {
                            unitName = "pt";
                        } else {
                            unitName = "px";
                        }
                    } else {
                        unitName = "dp";
                    }
                    String str;
                    // For dp, position and size are written as percentages. Otherwise they are
                    // absolute sizes with the unit suffix, so a 24x24 px reference gives
                    // width="24.0px" and height="24.0px".
                    if (unitsIndex == 0) {
                        str = "\tx=\"0%\" y=\"0%\"\n\twidth=\"100%\" height=\"100%\"\n";
                    } else {
                        float referenceWidth = ShapeElement.referenceWidth;
                        float referenceHeight = ShapeElement.referenceHeight;
                        str = ConcatUtils.buildWith(FormatHelper.newBuilder("\tx=\"0", unitName, "\" y=\"0", unitName, "\"\n\twidth=\"").append(referenceWidth).append(unitName)
                                .append("\" height=\"").append(referenceHeight), unitName, "\"\n");
                    }
                    float referenceWidth = ShapeElement.referenceWidth;
                    float referenceHeight = ShapeElement.referenceHeight;
                    // viewBox and enable-background always span the reference size, whatever the
                    // unit.
                    String canvasBounds = "\tversion=\"1.1\"\n\txmlns=\"http://www.w3.org/2000/svg\"\n\txmlns:xlink=\"http://www.w3.org/1999/xlink\"\n"
                            + str + "\tviewBox=\"0 0 " + referenceWidth + " " + referenceHeight + "\"\n\tenable-background=\"new 0 0 " + referenceWidth + " "
                            + referenceHeight + "\"\n\txml:space=\"preserve\"";

                    // Assigning rather than appending discards whatever output.value held before
                    // this run.
                    this.output.value = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<svg\n" + canvasBounds + ">" + defsBlock;

                    Iterable layers2 = source.layerSettings.values();
                    // Second pass over the same visible layers in the same order. Elements are
                    // therefore written in layer order, and later ones paint over earlier ones.
                    for (LayerSettings layer : (Iterable<LayerSettings>) layers2) {
                        if (layer.visible) {
                            HashMap layerItems = source.itemsByLayer;
                            Iterable items = (List) layerItems.get(new Integer(layer.id));
                            if (items != null) {
                                for (ShapeElement itemShape8 : (Iterable<ShapeElement>) items) {
                                    if (itemShape8 instanceof CurveShape) {
                                        itemShape8 = MainFragment.buildStrokeShape(fragment, (CurveShape) itemShape8);
                                    }
                                    boolean glowShadow = false;
                                    if (itemShape8.hasShadow() && itemShape8.isShadowGlow()) {
                                        glowShadow = true;
                                    }
                                    // The negated, normalized rotation is handed to every
                                    // attribute builder below.
                                    float unRotationAngle = -FlagUtils.normalizeAngle(itemShape8.rotation);
                                    float rotationAngle = itemShape8.rotation;
                                    PointF itemCenter = FlagUtils.centerOf(itemShape8.bounds);
                                    // Gradient shapes are rotated by -rotation about their centre
                                    // before being written, and rotated back after the element is
                                    // built. The two calls must stay paired, or the drawing is
                                    // left turned.
                                    if (itemShape8.hasGradient()) {
                                        MainFragment.rotateItemTree(fragment, itemShape8, itemCenter, -rotationAngle);
                                    }
                                    // The glow shadow is appended before its shape, so it lies
                                    // underneath it.
                                    if (glowShadow) {
                                        ShapeElement shadowShape = MainFragment.cloneShadowItem(rotationAngle, itemShape8, fragment);
                                        String shadowSvg;
                                        if (shadowShape instanceof SvgText) {
                                            SvgText textShadow = (SvgText) shadowShape;
                                            // For a text shadow, the built path data becomes the
                                            // text content. If buildSvgParts yields no attributes,
                                            // no shadow element is written.
                                            String pathData = textShadow.buildPathData("", true, textShadow.curved);
                                            Object textAttributes = textShadow.buildSvgParts(unRotationAngle, true).first;
                                            shadowSvg = textAttributes != null ? "\n\n\t<text " + textAttributes + " >" + pathData + "\n\t</text>" : "";
                                        } else {
                                            shadowSvg = ConcatUtils.concat5("\n\t<path\n", shadowShape.toSvgAttributes(unRotationAngle), "\n\t\td=\"",
                                                    shadowShape.buildPathData("", true, shadowShape.curved), "\"/>");
                                        }
                                        this.output.value = this.output.value + shadowSvg;
                                    }
                                    // A text shape's toSvgAttributes result is used as its whole
                                    // element. Any other shape is wrapped in a path element with
                                    // its d data.
                                    String out = itemShape8 instanceof SvgText ? ((SvgText) itemShape8).toSvgAttributes(unRotationAngle)
                                            : ConcatUtils.concat5("\n\t<path\n", itemShape8.toSvgAttributes(unRotationAngle), "\n\t\td=\"",
                                            itemShape8.buildPathData("", true, itemShape8.curved), "\"/>");

                                    this.output.value = this.output.value + out;

                                    if (itemShape8.hasGradient()) {
                                        MainFragment.rotateItemTree(fragment, itemShape8, itemCenter, rotationAngle);
                                    }
                                }
                            }
                        }
                    }

                    // Closes the root opened in the header after all layers are written.
                    this.output.value = this.output.value + "\n</svg>";
                    return unit;
                }
            default:
                {
                    FlagUtils.throwOnFailure(obj);
                    // The editor's drawing is snapshotted without the layer-map rebuild and item
                    // preparation done in mode 0.
                    DrawingData source = drawing != null ? drawing : ((MainActivity) fragment.S()).getCanvasModel().createDrawingData();
                    RectF gradientBounds = new RectF();
                    // The gradient scan covers source.items, which are all items including hidden
                    // layers and text, and stops at the first fill or stroke gradient.
                    ArrayList allItems = source.items;
                    int size = allItems.size();
                    int i = 0;
                    String aaptNamespace;
                    // The aapt namespace is only needed when some item uses a gradient
                    while (true) {
                        if (i >= size) {
                            aaptNamespace = "";
                            break;
                        }
                        Object element = allItems.get(i);
                        i++;
                        ShapeElement item = (ShapeElement) element;
                        if (item.fillGradient != null || item.strokeGradient != null) {
                            aaptNamespace = "xmlns:aapt=\"http://schemas.android.com/aapt\"\n";
                            break;
                        }
                    }
                    int unitsIndex = ShapeElement.unitsIndex;
                    if (unitsIndex != 0) {
                        if (unitsIndex != 1) {
                            units = "pt";
                        } else {
                            units = "px";
                        }
                    }
                    float referenceWidth = ShapeElement.referenceWidth;
                    float referenceHeight = ShapeElement.referenceHeight;
                    // The viewport equals the reference size, and width and height add the unit. A
                    // 24x24 dp reference gives android:width="24.0dp" with viewportWidth="24.0".
                    this.output.value = ConcatUtils.concat4("<vector xmlns:android=\"http://schemas.android.com/apk/res/android\"\n\t\t", aaptNamespace,
                            "\t\tandroid:width=\"" + referenceWidth + units + "\"\n\t\tandroid:height=\"" + referenceHeight + units
                            + "\"\n\t\tandroid:viewportWidth=\"" + referenceWidth + "\"\n\t\tandroid:viewportHeight=\"" + referenceHeight + "\"",
                            ">");
                    Iterable layers = source.layerSettings.values();
                    for (LayerSettings layer : (Iterable<LayerSettings>) layers) {
                        if (layer.visible) {
                            HashMap layerItems = source.itemsByLayer;
                            Iterable items = (List) layerItems.get(new Integer(layer.id));
                            if (items != null) {
                                for (ShapeElement itemShape : (Iterable<ShapeElement>) items) {
                                    // Text items are not exported to vector drawables
                                    if (!(itemShape instanceof SvgText)) {
                                        if (itemShape instanceof CurveShape) {
                                            itemShape = MainFragment.buildStrokeShape(fragment, (CurveShape) itemShape);
                                        }
                                        // A glow shadow is written as its own path ahead of the
                                        // item, so it is painted beneath it.
                                        if (itemShape.hasShadow() && itemShape.isShadowGlow()) {
                                            ShapeElement shadowShape = MainFragment.cloneShadowItem(itemShape.rotation, itemShape, fragment);
                                            String shadowPath = ConcatUtils.concat5("\n\t<path\n", shadowShape.toVectorAttributes(), "\n\t\tandroid:pathData=\"",
                                                    shadowShape.buildPathData("", true, shadowShape.curved), "\" />");
                                            this.output.value = this.output.value + shadowPath;
                                        }
                                        String out;
                                        if (itemShape.hasGradient()) {
                                            // Rotation, scaling and shifting below act on this
                                            // duplicate, not on the item kept in the drawing.
                                            ShapeElement copy = (ShapeElement) itemShape.duplicate(true);
                                            boolean scaleToAspect;
                                            // Aspect scaling is used only for stretchable items
                                            // where neither the item nor any child is
                                            // aspect-locked.
                                            if (MainFragment.isStretchable(itemShape)) {
                                                ArrayList children = itemShape.children;
                                                boolean aspectLocked = false;
                                                if (children != null) {
                                                    int count = children.size();
                                                    for (int j = 0; j < count; j++) {
                                                        if (((ShapeElement) children.get(j)).isAspectLocked()) {
                                                            aspectLocked = true;
                                                            break;
                                                        }
                                                    }
                                                }
                                                if (!aspectLocked) {
                                                    aspectLocked = itemShape.isAspectLocked();
                                                }
                                                scaleToAspect = !aspectLocked;
                                            } else {
                                                scaleToAspect = false;
                                            }
                                            // Undo the rotation so the gradient is computed on the unrotated shape
                                            float rotation = copy.rotation;
                                            PointF center = FlagUtils.centerOf(copy.bounds);
                                            float unrotation = -rotation;
                                            ShapeElement.rotateAround(copy, unrotation, center, 12);
                                            ArrayList copyChildren = copy.children;
                                            // Children are turned about the parent's centre, so
                                            // the group keeps its layout while it is unrotated.
                                            if (copyChildren != null) {
                                                int count = copyChildren.size();
                                                int j = 0;
                                                while (j < count) {
                                                    Object child = copyChildren.get(j);
                                                    j++;
                                                    ShapeElement.rotateAround((ShapeElement) child, unrotation, center, 12);
                                                }
                                            }
                                            float scaleY;
                                            // Without aspect scaling, the gradient box covers the
                                            // copy and all its children as gathered by the
                                            // accumulator, and scaleY stays 1. The holders start
                                            // at plus and minus infinity, so any real coordinate
                                            // replaces them.
                                            if (!scaleToAspect) {
                                                FloatHolder minX = new FloatHolder();
                                                minX.value = Float.POSITIVE_INFINITY;
                                                FloatHolder minY = new FloatHolder();
                                                minY.value = Float.POSITIVE_INFINITY;
                                                FloatHolder maxX = new FloatHolder();
                                                maxX.value = Float.NEGATIVE_INFINITY;
                                                FloatHolder maxY = new FloatHolder();
                                                maxY.value = Float.NEGATIVE_INFINITY;
                                                BoundsAccumulator accumulator = new BoundsAccumulator(gradientBounds, minX, minY, maxX, maxY, 0);
                                                ArrayList boundsChildren = copy.children;
                                                if (boundsChildren != null) {
                                                    int count = boundsChildren.size();
                                                    int j = 0;
                                                    while (j < count) {
                                                        Object child = boundsChildren.get(j);
                                                        j++;
                                                        accumulator.invoke(child);
                                                    }
                                                }
                                                accumulator.invoke(copy);
                                                gradientBounds.set(minX.value, minY.value, maxX.value, maxY.value);
                                                scaleY = 1.0F;
                                            } else {
                                                // Squash the shape to a square aspect and let the group's scaleY restore it
                                                RectF itemBounds = new RectF();
                                                itemBounds.set(copy.computeBounds());
                                                // For a copy 40 wide and 20 tall, scaleY is 0.5 and
                                                // the inverse is 2. The height is stretched to 40,
                                                // and the group's scaleY of 0.5 squashes it back.
                                                scaleY = itemBounds.height() / itemBounds.width();
                                                float inverseScale = 1.0F / scaleY;
                                                MainFragment.scaleItemY(copy, inverseScale, itemBounds);
                                                ArrayList scaledChildren = copy.children;
                                                if (scaledChildren != null) {
                                                    int count = scaledChildren.size();
                                                    int j = 0;
                                                    while (j < count) {
                                                        Object child = scaledChildren.get(j);
                                                        j++;
                                                        MainFragment.scaleItemY((ShapeElement) child, inverseScale, itemBounds);
                                                    }
                                                }
                                                // The scaled box keeps its top and grows downward.
                                                // With top 10, height 20 and an inverse of 2, bottom
                                                // becomes 50.
                                                float scaledHeight = itemBounds.height() * inverseScale;
                                                RectF scaledBounds = new RectF(itemBounds);
                                                float top = scaledBounds.top;
                                                scaledBounds.bottom = scaledHeight + top;
                                                // With scaleY 0.5, centre y 20 and top 10, shift is
                                                // -((0.5 × 10) / 0.5) = -10. Shapes and box move up
                                                // by 10 together, so the gradient box stays aligned
                                                // with the path.
                                                float shift = -((1.0F - scaleY) * (center.y - top) / scaleY);
                                                MainFragment.offsetItemY(copy, shift);
                                                ArrayList shiftedChildren = copy.children;
                                                if (shiftedChildren != null) {
                                                    int count = shiftedChildren.size();
                                                    int j = 0;
                                                    while (j < count) {
                                                        Object child = shiftedChildren.get(j);
                                                        j++;
                                                        MainFragment.offsetItemY((ShapeElement) child, shift);
                                                    }
                                                }
                                                scaledBounds.offset(0.0F, shift);
                                                gradientBounds.set(scaledBounds);
                                            }
                                            Gradient strokeGrad = copy.strokeGradient;
                                            // A missing stroke gradient, or a zero stroke width,
                                            // becomes a solid gradient, using colour 0 when the
                                            // width is 0. A missing fill gradient uses the fill
                                            // colour. Both gradient children are therefore always
                                            // written.
                                            if (strokeGrad == null || copy.strokeWidth == 0.0F) {
                                                strokeGrad = MainFragment.solidGradient(fragment, copy.strokeWidth == 0.0F ? 0 : copy.strokeColor, copy.alpha);
                                            }
                                            Gradient fillGrad = copy.fillGradient;
                                            if (fillGrad == null) {
                                                fillGrad = MainFragment.solidGradient(fragment, copy.fillColor, copy.alpha);
                                            }
                                            // Both gradients are laid out against the same
                                            // gradientBounds. The boolean marks the stroke version
                                            // against the fill version.
                                            String strokeXml = GradientWriter.toVector(strokeGrad, gradientBounds, true, copy.alpha);
                                            String fillXml = GradientWriter.toVector(fillGrad, gradientBounds, false, copy.alpha);
                                            float unRotationAngle = -FlagUtils.normalizeAngle(itemShape.rotation);
                                            PointF itemCenter = FlagUtils.centerOf(itemShape.bounds);
                                            // The pivot is the original item's centre scaled by
                                            // the smaller reference side. A centre x of 0.5 with a
                                            // minimum of 24 gives a pivotX of 12.
                                            float min = Math.min(ShapeElement.referenceWidth, ShapeElement.referenceHeight);
                                            String pivotX = FlagUtils.formatDecimal(3, itemCenter.x * min);
                                            String pivotY = FlagUtils.formatDecimal(3, itemCenter.y * min);
                                            String rotationText = FlagUtils.formatDecimal(3, unRotationAngle);
                                            String scaleText = FlagUtils.formatDecimal(3, scaleY);
                                            // The group rotates by the negated item angle about
                                            // the pivot, and its scaleY undoes the squash applied
                                            // to the copy.
                                            String groupTag = FormatHelper.appendAndBuild(FormatHelper.newBuilder("<group android:pivotX=\"", pivotX,
                                                    "\"\n\tandroid:pivotY=\"", pivotY, "\"\n\tandroid:scaleY=\""), scaleText,
                                                    "\"\n\tandroid:rotation=\"", rotationText, "\">");
                                            // aspectScaling is static shared state. It is turned
                                            // on only around this one buildPathData call and reset
                                            // right after, so every other path is built with it
                                            // false.
                                            ShapeElement.aspectScaling = scaleToAspect;
                                            String pathData = copy.buildPathData("", true, copy.curved);
                                            ShapeElement.aspectScaling = false;
                                            StringBuilder builder = FormatHelper.newBuilder("\n", groupTag, "\n\n\t<path\n", copy.toVectorAttributes(),
                                                    "\n\t\tandroid:pathData=\"");
                                            // The stroke and fill XML become children of the path.
                                            // This path is therefore closed with an end tag,
                                            // unlike the self-closed plain paths.
                                            ConcatUtils.appendAll(builder, pathData, "\">\n", strokeXml, fillXml);
                                            out = builder.append("\n\t</path>\n</group>").toString();
                                        } else {
                                            // A shape without a gradient is written as a single
                                            // self-closed path with no group around it.
                                            out = ConcatUtils.concat5("\n\t<path\n", itemShape.toVectorAttributes(), "\n\t\tandroid:pathData=\"",
                                                    itemShape.buildPathData("", true, itemShape.curved), "\"/>");
                                        }
                                        this.output.value = this.output.value + out;
                                    }
                                }
                            }
                        }
                    }
                    // Closes the vector element after all visible layers are written.
                    this.output.value = this.output.value + "\n</vector>";
                    return unit;
                }
        }
    }
}
