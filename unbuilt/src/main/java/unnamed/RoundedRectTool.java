package unnamed;

import android.content.Context;
import android.graphics.Path;
import android.graphics.PointF;

import java.util.List;

public final class RoundedRectTool extends PathItem {
    public float cornerRatio = 0.25f;
    public final PointF[] innerHandles;

    public RoundedRectTool(Context context) {
        super(context, 10);
        innerHandles = new PointF[4];
        for (int i = 0; i < 4; i++) innerHandles[i] = new PointF();
        pathPoints = new PointF[8];
        for (int i = 0; i < 8; i++) pathPoints[i] = new PointF();
    }

    public final float getCornerRadius() {
        return Math.min(bounds.width(), bounds.height()) / 2.0f * cornerRatio;
    }

    public final void setCornerFromPoint(float x, float y) {
        touchPoint.set(x, y);
        AppUtils.rotatePoint(touchPoint, bounds.centerX(), bounds.centerY(), -rotation);
        float limit = Math.min(bounds.width(), bounds.height()) / 2.0f;
        float distance = touchPoint.y - bounds.top;
        if (distance < 0) {
            distance = 0;
        } else if (distance > limit) {
            distance = limit;
        }
        cornerRatio = distance / limit;
    }

    @Override
    public final void moveHandle(int type, PointF p, boolean append) {
        if (type == 1) {
            setCornerFromPoint(p.x, p.y);
            if (append) recordChange();
            buildPath(drawPath, true, clockwise);
        } else {
            super.moveHandle(type, p, append);
        }
    }

    @Override
    public final void addPoints(PointF... p) {
        points.add(p[0]);
        PointF bPoint = new PointF();
        updateBounds();
        bPoint.x = bounds.right;
        bPoint.y = bounds.top + getCornerRadius();
        points.add(bPoint);
        points.add(p[1]);
        updateBounds();
        buildPath(drawPath, true, clockwise);
    }

    @Override
    public final void setHandle(int type, PointF p) {
        if (type == 1) {
            setCornerFromPoint(p.x, p.y);
        } else {
            super.setHandle(type, p);
        }
    }

    @Override
    public final void buildPath(Path path, boolean closePath, boolean processPoints) {
        float centerX = (((PointF) sr.R0(points)).x + ((PointF) points.get(0)).x) / 2;
        float centerY = (((PointF) sr.R0(points)).y + ((PointF) points.get(0)).y) / 2;
        float r = getCornerRadius();

        pathPoints[0].x = bounds.left + r;
        pathPoints[0].y = bounds.top;
        AppUtils.rotatePoint(pathPoints[0], centerX, centerY, rotation);

        pathPoints[1].x = bounds.right - r;
        pathPoints[1].y = bounds.top;
        AppUtils.rotatePoint(pathPoints[1], centerX, centerY, rotation);

        pathPoints[2].x = bounds.right;
        pathPoints[2].y = bounds.top + r;
        AppUtils.rotatePoint(pathPoints[2], centerX, centerY, rotation);

        pathPoints[3].x = bounds.right;
        pathPoints[3].y = bounds.bottom - r;
        AppUtils.rotatePoint(pathPoints[3], centerX, centerY, rotation);

        pathPoints[4].x = bounds.right - r;
        pathPoints[4].y = bounds.bottom;
        AppUtils.rotatePoint(pathPoints[4], centerX, centerY, rotation);

        pathPoints[5].x = bounds.left + r;
        pathPoints[5].y = bounds.bottom;
        AppUtils.rotatePoint(pathPoints[5], centerX, centerY, rotation);

        pathPoints[6].x = bounds.left;
        pathPoints[6].y = bounds.bottom - r;
        AppUtils.rotatePoint(pathPoints[6], centerX, centerY, rotation);

        pathPoints[7].x = bounds.left;
        pathPoints[7].y = bounds.top + r;
        AppUtils.rotatePoint(pathPoints[7], centerX, centerY, rotation);

        innerHandles[0].x = bounds.left + r;
        innerHandles[0].y = bounds.top + r;
        AppUtils.rotatePoint(innerHandles[0], centerX, centerY, rotation);

        innerHandles[1].x = bounds.right - r;
        innerHandles[1].y = bounds.top + r;
        AppUtils.rotatePoint(innerHandles[1], centerX, centerY, rotation);

        innerHandles[2].x = bounds.right - r;
        innerHandles[2].y = bounds.bottom - r;
        AppUtils.rotatePoint(innerHandles[2], centerX, centerY, rotation);

        innerHandles[3].x = bounds.left + r;
        innerHandles[3].y = bounds.bottom - r;
        AppUtils.rotatePoint(innerHandles[3], centerX, centerY, rotation);

        ((PointF) points.get(1)).x = (handleMode == 1 || handleMode == 2) ? bounds.left : bounds.right;
        ((PointF) points.get(1)).y = bounds.top + r;
        AppUtils.rotatePoint((PointF) points.get(1), centerX, centerY, rotation);

        float cornerRadius = getCornerRadius();
        float deg = AppUtils.radiansToDegrees(rotation);

        if (closePath) {
            path.reset();
            if (processPoints) {
                path.moveTo(pathPoints[0].x, pathPoints[0].y);
            } else {
                path.moveTo(pathPoints[7].x, pathPoints[7].y);
            }
        }
        if (processPoints) {
            path.lineTo(pathPoints[1].x, pathPoints[1].y);
            AppUtils.setRectAroundPoint(arcBounds, innerHandles[1], cornerRadius);
            path.arcTo(arcBounds, -(deg + 90), 90);
            path.lineTo(pathPoints[3].x, pathPoints[3].y);
            AppUtils.setRectAroundPoint(arcBounds, innerHandles[2], cornerRadius);
            path.arcTo(arcBounds, -(deg + 0), 90);
            path.lineTo(pathPoints[5].x, pathPoints[5].y);
            AppUtils.setRectAroundPoint(arcBounds, innerHandles[3], cornerRadius);
            path.arcTo(arcBounds, -(deg - 90), 90);
            path.lineTo(pathPoints[7].x, pathPoints[7].y);
            AppUtils.setRectAroundPoint(arcBounds, innerHandles[0], cornerRadius);
            path.arcTo(arcBounds, -(deg - 180), 90);
        } else {
            path.lineTo(pathPoints[6].x, pathPoints[6].y);
            AppUtils.setRectAroundPoint(arcBounds, innerHandles[3], cornerRadius);
            path.arcTo(arcBounds, -(deg - 180), -90);
            path.lineTo(pathPoints[4].x, pathPoints[4].y);
            AppUtils.setRectAroundPoint(arcBounds, innerHandles[2], cornerRadius);
            path.arcTo(arcBounds, -(deg - 90), -90);
            path.lineTo(pathPoints[2].x, pathPoints[2].y);
            AppUtils.setRectAroundPoint(arcBounds, innerHandles[1], cornerRadius);
            path.arcTo(arcBounds, -(deg - 0), -90);
            path.lineTo(pathPoints[0].x, pathPoints[0].y);
            AppUtils.setRectAroundPoint(arcBounds, innerHandles[0], cornerRadius);
            path.arcTo(arcBounds, -(deg + 90), -90);
        }
        path.close();
        closed = true;
        refresh();
    }

    @Override
    public final PathItem copy(boolean asComplex) {
        PathItem newTool = new RoundedRectTool(context);
        copyBaseTo(newTool, asComplex);
        copyStyleTo(newTool);
        ((RoundedRectTool) newTool).cornerRatio = cornerRatio;
        ((RoundedRectTool) newTool).buildPath(((RoundedRectTool) newTool).drawPath, true, ((RoundedRectTool) newTool).clockwise);
        return newTool;
    }

    @Override
    public final void restoreFields(List list) {
        super.restoreFields(list);
        int index = 27;
        if (list.size() <= index) return;
        cornerRatio = Float.parseFloat((String) list.get(index));
    }

    @Override
    public final String toString() {
        return super.toString() + '\n' + cornerRatio;
    }

    @Override
    public final String toSvgPath(String prevEndPoint, boolean startAtCorner, boolean processPoints) {
        float r = Math.min(scaleX, scaleY) * getCornerRadius();
        float ry = r;
        if (keepAspect) {
            PathItem operateTool = hasParent() ? parentItem : this;
            operateTool.refresh();
            ry = r / (getOuterBounds().height() / getOuterBounds().width());
        }
        String endStr = prevEndPoint;
        if (startAtCorner) {
            if (processPoints) {
                endStr = "" + nr6.g(pathPoints[0]);
            } else {
                endStr = "" + nr6.g(pathPoints[7]);
            }
        }
        if (processPoints) {
            String arc = AppUtils.formatFloat(2, r) + " " + AppUtils.formatFloat(2, ry) + " 0 0 1";
            endStr += "" +
                    nr6.g(pathPoints[1]) + "" + arc + " " +
                    nr6.g(pathPoints[2]) + "" +
                    nr6.g(pathPoints[3]) + "" + arc + " " +
                    nr6.g(pathPoints[4]) + "" +
                    nr6.g(pathPoints[5]) + "" + arc + " " +
                    nr6.g(pathPoints[6]) + "" +
                    nr6.g(pathPoints[7]) + "" + arc + " " +
                    nr6.g(pathPoints[0]);
        } else {
            String arc = AppUtils.formatFloat(2, r) + " " + AppUtils.formatFloat(2, ry) + " 0 0 0";
            endStr += "" +
                    nr6.g(pathPoints[6]) + "" + arc + " " +
                    nr6.g(pathPoints[5]) + "" +
                    nr6.g(pathPoints[4]) + "" + arc + " " +
                    nr6.g(pathPoints[3]) + "" +
                    nr6.g(pathPoints[2]) + "" + arc + " " +
                    nr6.g(pathPoints[1]) + "" +
                    nr6.g(pathPoints[0]) + "" + arc + " " +
                    nr6.g(pathPoints[7]);
        }
        if (closed) {
            endStr += "";
        }
        if (subItems != null) {
            for (Object tool : subItems) {
                endStr += svgOf((PathItem) tool);
            }
        }
        return endStr;
    }
}
