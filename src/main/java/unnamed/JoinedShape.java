/*
 * A shape made of two parts, startShape and endShape, whose point lists are joined so that the
 * last point of the start part and point 0 of the end part are one shared joint point. A joined
 * point index below the start part's count goes to the start part, and a higher one goes to the
 * end part, shifted down by that count minus one. Most transforms are passed to both parts with
 * update false, and then this shape rebuilds its own path once through updatePath. Parts may
 * themselves be JoinedShapes, forming a tree whose leaves are walked by collectShapes and
 * bindLeaves, with sharedCounter as the shared cursor.
 */
package unnamed;

import android.content.Context;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;

public final class JoinedShape extends ShapeElement {
	/** Position of the next leaf to take in bindLeaves, counting down from the end of the list. */
	public static int sharedCounter;

	/**
	 * Passes the fixed type code 8 to the base element.
	 */
	public JoinedShape(Context context2) {
		super(context2, 8);
	}

	// Re-attaches the collected leaf shapes, taking them from the end of the list.
	public final void bindLeaves(ArrayList result) {
		// Fills the start slot before the end slot, recursing into nested joins. Because leaves
		// are taken from the end of the list, the order is reversed: with list [A, B] and
		// sharedCounter 1, startShape becomes B and endShape becomes A.
		final ShapeElement startShape2 = this.startShape;
		if (startShape2 instanceof JoinedShape) {
			((JoinedShape) startShape2).bindLeaves(result);
		} else {
			ShapeElement leaf = (ShapeElement) result.get(sharedCounter);
			this.startShape = leaf;
			// Each leaf is cleared with update false; the JoinedShape that started the walk
			// rebuilds its path once afterwards.
			leaf.clearPoints(false);
			// The cursor must start at size minus one and match the number of leaf slots; one
			// extra slot would read index -1 and throw.
			--sharedCounter;
		}

		final ShapeElement endShape = this.endShape;
		if (endShape instanceof JoinedShape) {
			((JoinedShape) endShape).bindLeaves(result);
		} else {
			ShapeElement leaf = (ShapeElement) result.get(sharedCounter);
			this.endShape = leaf;
			leaf.clearPoints(false);
			--sharedCounter;
		}

	}

	/**
	 * Resolves a joined index into a point from one of the parts, recursing through nested joins.
	 */
	@Override
	public final PointF getPoint(int index) {
		final ShapeElement startShape2 = this.startShape;
		int hitSize = startShape2.getPointCount();
		// The special indexes -2 (bounds center) and -3 (top-right corner) are checked before any
		// range mapping.
		if (index == -2) {
			return FlagUtils.getRectCenter(this.bounds);
		} else if (index == -3) {
			PointF corner = new PointF();
			this.getTopRightCorner(corner);
			return corner;
		}
		// Example: with a start part of 3 points, index 2 is read from the start part, and index 3
		// maps to end-part index 1, because end index 0 is the same joint point as start index 2.
		if (index >= hitSize) {
			final ShapeElement endShape = this.endShape;
			return endShape.getPoint(index - (hitSize - 1));
		}

		return this.startShape.getPoint(index);
	}

	/**
	 * Same index mapping as getPoint, but writes the result into out instead of returning it.
	 */
	@Override
	public final void getPointInto(int index, PointF out) {
		ShapeElement startShape2 = this.startShape;
		int hitSize2 = startShape2.getPointCount();
		if (index == -2) {
			FlagUtils.copyRectCenter(this.bounds, out);
			return;
		} else if (index == -3) {
			this.getTopRightCorner(out);

			return;
		}

		if (index >= hitSize2) {
			final ShapeElement endShape4 = this.endShape;
			// Copies the values, so out does not alias the part's point.
			out.set(endShape4.getPoint(index - (hitSize2 - 1)));
			return;
		}

		out.set(this.startShape.getPoint(index));
	}

	/**
	 * Turns a joined index into the index local to the given shape, descending through parts until
	 * the part holding the index equals shape.
	 */
	@Override
	public final int mapIndex(ShapeElement shape, int index) {
		ShapeElement startShape2 = this.startShape;
		int hitSize = startShape2.getPointCount();
		if (index >= hitSize) {
			// Example: start count 3 and index 5 becomes 3 in the end part.
			index -= hitSize - 1;
			return Checks2.areEqual(this.endShape, shape) ? index : this.endShape.mapIndex(shape, index);
		}

		if (Checks2.areEqual(this.startShape, shape)) {
			return index;
		}
		return this.startShape.mapIndex(shape, index);
	}

	@Override
	public final void collectShapes(ArrayList result) {
		this.startShape.collectShapes(result);
		this.endShape.collectShapes(result);
	}

	@Override
	public final void computeBounds2(RectF result) {
		// Starts from an inverted rectangle, so that only the two parts' extents, and no fixed
		// point such as the origin, end up in the result.
		result.set(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
		startShape.expandBounds(result);
		endShape.expandBounds(result);
	}

	// The joint point is shared by both parts.
	@Override
	public final int getPointCount() {
		// Example: parts of 3 and 4 points give 6, because the joint is counted once.
		final ShapeElement startShape2 = this.startShape;
		int startCount = startShape2.getPointCount();
		int endCount = this.endShape.getPointCount();
		return startCount + endCount - 1;
	}

	@Override
	public final void onChanged() {
		this.startShape.onChanged();
		this.endShape.onChanged();
	}

	@Override
	public final void saveRotation() {
		this.startShape.saveRotation();
		this.endShape.saveRotation();
		// The parts save their own rotation first; this shape then keeps its own copy.
		this.savedRotation = this.rotation;
	}

	@Override
	public final boolean isGroup() {
		final ShapeElement startShape2 = this.startShape;
		// The join counts as a group when either part is a group.
		if (!startShape2.isGroup() && !this.endShape.isGroup()) {
			return false;
		}

		return true;
	}

	@Override
	public final boolean isEndPoint(int index) {
		final ShapeElement startShape2 = this.startShape;
		int startCount = startShape2.getPointCount();
		// Uses the same start/end index split as getPoint.
		if (index >= startCount) {
			final ShapeElement endShape = this.endShape;
			return endShape.isEndPoint(index - (startCount - 1));
		}

		return this.startShape.isEndPoint(index);
	}

	@Override
	public final void translate(float tx, float ty, boolean update) {
		// The parts move without their own path rebuild; bounds are shifted in place instead of
		// recomputed, and the path is rebuilt once only when update is set.
		this.startShape.translate(tx, ty, false);
		this.endShape.translate(tx, ty, false);
		this.bounds.offset(tx, ty);
		if (update) {
			this.updatePath(this.path, true, this.curved);
		}
	}

	@Override
	public final void setPoint(int index, PointF value, boolean update) {
		ShapeElement startShape2 = this.startShape;
		int count = startShape2.getPointCount();
		int max = count - 1;
		// The joint index is written to both the start part's last point and the end part's point
		// 0, so the two parts stay connected.
		if (index == max) {
			this.startShape.setPoint(index, value, false);
			this.endShape.setPoint(0, value, false);
		} else if (index >= count) {
			// Example: start count 3 gives max 2, so index 4 becomes end-part index 2.
			this.endShape.setPoint(index - max, value, false);
		} else {
			this.startShape.setPoint(index, value, false);
		}

		// The path is rebuilt and updateCopy called after each set.
		this.updatePath(this.path, true, this.curved);
		this.updateCopy();
	}

	@Override
	public final void releaseCopies() {
		// Each part is null-checked before it is released.
		ShapeElement s1 = this.startShape;
		if (s1 != null) {
			s1.releaseCopies();
		}

		s1 = this.endShape;
		if (s1 != null) {
			s1.releaseCopies();
		}

		s1 = this.outlineShape;
		if (s1 != null) {
			s1.release();
		}

		// Outline and ghost are cleared after release, so a second call skips them.
		this.outlineShape = null;
		s1 = this.ghostShape;
		if (s1 != null) {
			s1.release();
		}

		this.ghostShape = null;
	}

	@Override
	public final void clearPoints(boolean update) {
		// Writes each joined point back through setPointDirect, which stores the joint value into
		// both parts before the leaves are rebound.
		int count = this.getPointCount();

		for (int index = 0; index < count; ++index) {
			this.setPointDirect(index, this.getPoint(index));
		}

		ArrayList arrayList2 = new ArrayList();
		this.collectShapes(arrayList2);
		// Sets the cursor that bindLeaves counts down from.
		sharedCounter = arrayList2.size() - 1;
		this.bindLeaves(arrayList2);
		if (update) {
			this.updatePath(this.path, true, this.curved);
		}
	}

	@Override
	public final void addPoint(PointF point) {
		// New points are appended to the end part only, so they extend the tail of the join.
		this.endShape.addPoint(point);
	}

	@Override
	public final void rotateAroundPoint(float degrees, PointF center, boolean update, boolean saveFirst) {
		// The saved rotation must be captured before the parts rotate, because rotation is rebuilt
		// from it below.
		if (saveFirst) {
			this.savedRotation = this.rotation;
		}

		this.startShape.rotateAroundPoint(degrees, center, false, saveFirst);
		this.endShape.rotateAroundPoint(degrees, center, false, saveFirst);
		// The start part's last rotation stands for the whole join; for example, saved 30 plus
		// last 15 sets rotation to 45.
		this.lastRotation = this.startShape.lastRotation;
		this.rotation = this.savedRotation + this.lastRotation;
		if (update) {
			this.updatePath(this.path, true, this.curved);
		}
	}

	@Override
	public final void scalePoints(float scaleX, float scaleY, RectF result, boolean forStretch) {
		this.startShape.scalePoints(scaleX, scaleY, result, false);
		this.endShape.scalePoints(scaleX, scaleY, result, false);
		// The path is rebuilt only when forStretch is set; otherwise the caller must update it.
		if (forStretch) {
			this.updatePath(this.path, true, this.curved);
		}
	}

	@Override
	public final void detachChildren() {
		// Detaches this element's own children first, then each part's children.
		super.detachChildren();
		this.startShape.detachChildren();
		this.endShape.detachChildren();
	}

	@Override
	public final void setPointAt(int index, PointF value) {
		ShapeElement startShape2 = this.startShape;
		int count = startShape2.getPointCount();
		int max = count - 1;
		// Same joint rule as setPoint, but through setPointAt and without updateCopy.
		if (index == max) {
			this.startShape.setPointAt(index, value);
			this.endShape.setPointAt(0, value);
		} else if (index >= count) {
			this.endShape.setPointAt(index - max, value);
		} else {
			this.startShape.setPointAt(index, value);
		}

		this.updatePath(this.path, true, this.curved);
	}

	@Override
	public final ShapeElement copy(boolean copyPoints) {
		// The parts are copied through copy(copyPoints) first, so that copyPointsTo and copyTo
		// find them in place; the copy's path is built before it is returned.
		final JoinedShape copy = new JoinedShape(this.context);
		copy.startShape = this.startShape.copy(copyPoints);
		copy.endShape = this.endShape.copy(copyPoints);
		this.copyPointsTo(copy, copyPoints);
		this.copyTo(copy);
		copy.updatePath(copy.path, true, copy.curved);
		return copy;
	}

	@Override
	public final void copyPointsFrom(ShapeElement source) {
		// Expects source to have the same start/end structure, since its parts are read directly.
		this.startShape.copyPointsFrom(source.startShape);
		this.endShape.copyPointsFrom(source.endShape);
	}

	@Override
	public final String buildPathData(String dest, boolean override, boolean reverse) {
		// Override starts from an empty string; only the first part receives the caller's override
		// flag, and the second always appends.
		if (override) {
			dest = "";
		}

		String data;
		// The part order follows reverse: true writes start then end, and false writes end then
		// start, matching updatePath.
		if (reverse) {
			data = this.startShape.buildPathData(dest, override, reverse);
			data = this.endShape.buildPathData(data, false, reverse);
		} else {
			data = this.endShape.buildPathData(dest, override, reverse);
			data = this.startShape.buildPathData(data, false, reverse);
		}

		// The close command is added after both parts, before the children's data.
		if (this.closed) {
			data = FormatHelper.concat(data, "z");
		}

		// Each child's SVG data is appended in list order after the join's own data.
		ArrayList arrayList2 = this.children;
		if (arrayList2 != null) {
			int size = arrayList2.size();

			for (int i = 0; i < size; i++) {
				Object obj = arrayList2.get(i);
				data = FormatHelper.concat(data, ShapeElement.svgDataOf((ShapeElement) obj));
			}
		}

		return data;
	}

	@Override
	public final void finishGroup() {
		this.startShape.finishGroup();
		this.endShape.finishGroup();
	}

	@Override
	public final void mirrorAlong(float axis, boolean horizontal, RectF area, boolean update) {
		this.startShape.mirrorAlong(axis, horizontal, area, false);
		this.endShape.mirrorAlong(axis, horizontal, area, false);
		// The parts are mirrored without an update; then curved is toggled and the gradients are
		// mirrored along the same axis.
		this.toggleCurved();
		Gradient gradient = this.strokeGradient;
		if (gradient != null) {
			gradient.mirror(horizontal);
		}

		gradient = this.fillGradient;
		if (gradient != null) {
			gradient.mirror(horizontal);
		}

		this.commitEdit();
		// Mirroring flips the sign of the rotation angle, so 30 becomes -30.
		this.rotation *= -1.0F;
		this.cycleFlip(horizontal);
		if (update) {
			this.updatePath(this.path, true, this.curved);
		}
	}

	@Override
	public final void updatePath(Path path, boolean reset, boolean inverse) {
		ShapeElement part;
		// Only the first part may reset the path; the second always appends, giving one continuous
		// path.
		if (inverse) {
			part = this.startShape;
			part.updatePath(path, reset, inverse);
			part = this.endShape;
			part.updatePath(path, false, inverse);
		} else {
			part = this.endShape;
			part.updatePath(path, reset, inverse);
			part = this.startShape;
			part.updatePath(path, false, inverse);
		}

		if (this.closed) {
			path.close();
		}

		// The fill path is refreshed after the outline path is complete.
		this.updateFillPath();
	}

	@Override
	public final void collectGroups(ArrayList result) {
		this.startShape.collectGroups(result);
		this.endShape.collectGroups(result);
	}

	@Override
	public final ShapeElement getShapeAt(int index) {
		final ShapeElement startShape2 = this.startShape;
		int hitSize = startShape2.getPointCount();
		// Uses the same index split as getPoint to find the part holding the point.
		if (index >= hitSize) {
			final ShapeElement endShape = this.endShape;
			return endShape.getShapeAt(index - (hitSize - 1));
		}

		return this.startShape.getShapeAt(index);
	}

	@Override
	public final ShapeAnchor createAnchor(int index) {
		ShapeElement startShape2 = this.startShape;
		int startCount = startShape2.getPointCount();
		// Anchors are created by the part that owns the mapped index.
		if (index >= startCount) {
			final ShapeElement endShape = this.endShape;
			return endShape.createAnchor(index - (startCount - 1));
		}

		return this.startShape.createAnchor(index);
	}

	@Override
	public final void setZOrder(int zOrder) {
		// Applies the same z-order to this element and both parts.
		super.setZOrder(zOrder);
		this.startShape.setZOrder(zOrder);
		this.endShape.setZOrder(zOrder);
	}

	@Override
	public final void setPointDirect(int index, PointF point) {
		ShapeElement startShape2 = this.startShape;
		int count = startShape2.getPointCount();
		int max = count - 1;
		// Same joint rule as setPoint, but with no path rebuild; clearPoints relies on this.
		if (index == max) {
			this.startShape.setPointDirect(index, point);
			this.endShape.setPointDirect(0, point);
		} else if (index >= count) {
			this.endShape.setPointDirect(index - max, point);
		} else {
			this.startShape.setPointDirect(index, point);
		}
	}

	@Override
	public final void expandBounds(RectF result) {
		// Unlike computeBounds2, this does not reset result, so it adds to whatever bounds are
		// already there.
		startShape.expandBounds(result);
		endShape.expandBounds(result);
	}

	/**
	 * Lets a caller pick a type code other than 8.
	 */
	public JoinedShape(Context context2, int type) {
		super(context2, type);
	}
}
