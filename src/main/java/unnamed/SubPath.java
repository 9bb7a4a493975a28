package unnamed;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/**
 * One sub-path of SVG path data while it is parsed: the shapes it draws, its outline points in
 * path coordinates (for the area and duplicate checks), and whether a Z closed it.
 */
public final class SubPath {
    public final List segments = new ArrayList<>();
    public final List<PointF> points = new ArrayList<>();
    public boolean closed;
}
