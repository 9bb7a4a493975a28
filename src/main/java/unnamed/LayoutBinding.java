/*
 * Bundles the settings dialog's views, handed in already found, so the dialog code reaches its
 * buttons and check boxes through one object instead of looking each one up.
 */
package unnamed;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;

/** The views of the settings dialog (diag_settings). */
public final class LayoutBinding {
    public final ImageButton cancelButton;
    public final CheckBox coarseRotationBox;
    public final CheckBox lockScreenRotationBox;
    public final CheckBox lockSideSwipeBox;
    public final ConstraintLayout root;
    public final ImageButton okButton;
    public final Button resetButton;
    public final CheckBox showGearOnTapBox;
    public final CheckBox showLegendBox;
    public final CheckBox strokeWidthBox;
    public final CheckBox useGalleryBox;

    /**
     * Seven of the parameters are CheckBoxes, so two of them swapped by a caller still compile and
     * bind the wrong box; arguments must follow exactly this order, with root coming between
     * lockSideSwipeBox and okButton.
     */
    public LayoutBinding(ImageButton cancelButton, CheckBox coarseRotationBox, CheckBox lockScreenRotationBox,
            CheckBox lockSideSwipeBox, ConstraintLayout root, ImageButton okButton, Button resetButton,
            CheckBox showGearOnTapBox, CheckBox showLegendBox, CheckBox strokeWidthBox, CheckBox useGalleryBox) {
        this.cancelButton = cancelButton;
        this.coarseRotationBox = coarseRotationBox;
        this.lockScreenRotationBox = lockScreenRotationBox;
        this.lockSideSwipeBox = lockSideSwipeBox;
        this.root = root;
        this.okButton = okButton;
        this.resetButton = resetButton;
        this.showGearOnTapBox = showGearOnTapBox;
        this.showLegendBox = showLegendBox;
        this.strokeWidthBox = strokeWidthBox;
        this.useGalleryBox = useGalleryBox;
    }
}
