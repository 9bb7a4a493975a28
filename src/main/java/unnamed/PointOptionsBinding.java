/*
 * Holds the views of the point options dialog, each taken by the constructor and kept in a final
 * field; PointOptionsAction reads the typed position, angle and reset box from here when OK or
 * remove confirms a point.
 */
package unnamed;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** The views of the point options dialog (diag_point_options). */
public final class PointOptionsBinding {
    public final ImageButton cancel;
    /**
     * The trimmed text is parsed as a float and handed to the point callback as its degrees.
     */
    public final EditText degrees;
    public final TextView degreesLabel;
    public final ConstraintLayout root;
    public final Button movePoint;
    public final ImageButton ok;
    public final Button positionPoint;
    public final Button removePoint;
    /**
     * Its checked state becomes the point callback's last argument.
     */
    public final CheckBox resetRotation;
    public final Button splitPath;
    public final TextView title;
    public final TextView xLabel;
    /**
     * This field and yPosition give the callback's x and y; text that does not parse falls back to
     * the dialog's own value.
     */
    public final EditText xPosition;
    public final TextView yLabel;
    public final EditText yPosition;

    public PointOptionsBinding(ImageButton cancel, EditText degrees, TextView degreesLabel, ConstraintLayout root,
            Button movePoint, ImageButton ok, Button positionPoint, Button removePoint, CheckBox resetRotation,
            Button splitPath, TextView title, TextView xLabel, EditText xPosition, TextView yLabel,
            EditText yPosition) {
        this.cancel = cancel;
        this.degrees = degrees;
        this.degreesLabel = degreesLabel;
        this.root = root;
        this.movePoint = movePoint;
        this.ok = ok;
        this.positionPoint = positionPoint;
        this.removePoint = removePoint;
        this.resetRotation = resetRotation;
        this.splitPath = splitPath;
        this.title = title;
        this.xLabel = xLabel;
        this.xPosition = xPosition;
        this.yLabel = yLabel;
        this.yPosition = yPosition;
    }
}
