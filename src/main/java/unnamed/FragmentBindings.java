/*
 * Keeps the editor layout's views as final fields, filled once in the constructor. Twenty-three
 * views arrive as arguments, and many further fields are only other names for those same objects.
 * Any state set through one of those names, such as enabled, visibility or text, is therefore seen
 * through all of them. Three more names come from id lookups under root.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pellania.vectorassetcreator.R;
import com.pellania.vectorassetcreator.RenderView;
import com.pellania.views.ColorPicker;
import com.pellania.views.RulerDecimal;
import com.pellania.views.RulerDecimal2;

/** The views of the editor's layout (fr_main) that the editor uses. */
public final class FragmentBindings {
    public final ColorPicker colorPicker;
    public final LinearLayout colorPickerContainer;
    public final ImageButton colorPickerGradient;
    public final ImageButton colorPickerSwapBars;
    public final TextView currLayerLabel;
    public final FloatingActionButton fabShowLayers;
    public final ImageButton gear;
    public final ConstraintLayout glowPanel;
    public final RulerDecimal2 glowStrengthSlider;
    public final RulerDecimal2 glowWidthSlider;
    public final RulerDecimal2 glowXSlider;
    public final RulerDecimal2 glowYSlider;
    public final ConstraintLayout gradientCont;
    public final EditText htmlColor;
    public final ConstraintLayout root;
    public final RadioGroup radioGroupGradientType;
    public final RecyclerView recyclerViewGradientPoints;
    public final RenderView renderView;
    public final RulerDecimal ruler;
    public final RecyclerView rvPathsPicker;
    public final ImageButton topInputEnter;
    public final EditText topInputText;
    public final ConstraintLayout topInputTextCont;
    // The editor reads a panel's enabled state as "this tool is open" (fadeInView enables, fadeOutView
    // disables), under the names below: the ruler (stroke width, opacity, hue, line spacing), the glow
    // panel, the text input, the colour panel (editButton too, which onViewCreated disables with the others), the
    // gradient stops and the paths picker.
    public final RulerDecimal secondaryPanel, resizeToggle, revertButton, nodePanel;
    public final ConstraintLayout hintView, moveToggle, applyButton, fillPanel;
    public final ConstraintLayout keyboardPanel, undoGroup, textButton, transformPanel, textPanel, toolPanel;
    public final EditText textEdit, textInput;
    public final LinearLayout rotateToggle, selectButton, confirmPanel;
    public final ConstraintLayout sizePanel;
    public final RecyclerView layerList;
    public final View editButton, pathPanel, parentContainer, previewView, topPanel, panel;

    /**
     * Arguments are stored in declaration order. root must be the layout root, since the id
     * lookups at the end search under it.
     */
    public FragmentBindings(ColorPicker colorPicker, LinearLayout colorPickerContainer, ImageButton colorPickerGradient,
            ImageButton colorPickerSwapBars, TextView currLayerLabel, FloatingActionButton fabShowLayers,
            ImageButton gear, ConstraintLayout glowPanel, RulerDecimal2 glowStrengthSlider,
            RulerDecimal2 glowWidthSlider, RulerDecimal2 glowXSlider, RulerDecimal2 glowYSlider,
            ConstraintLayout gradientCont, EditText htmlColor, ConstraintLayout root,
            RadioGroup radioGroupGradientType, RecyclerView recyclerViewGradientPoints, RenderView renderView,
            RulerDecimal ruler, RecyclerView rvPathsPicker, ImageButton topInputEnter, EditText topInputText,
            ConstraintLayout topInputTextCont) {
        this.colorPicker = colorPicker;
        this.colorPickerContainer = colorPickerContainer;
        this.colorPickerGradient = colorPickerGradient;
        this.colorPickerSwapBars = colorPickerSwapBars;
        this.currLayerLabel = currLayerLabel;
        this.fabShowLayers = fabShowLayers;
        this.gear = gear;
        this.glowPanel = glowPanel;
        this.glowStrengthSlider = glowStrengthSlider;
        this.glowWidthSlider = glowWidthSlider;
        this.glowXSlider = glowXSlider;
        this.glowYSlider = glowYSlider;
        this.gradientCont = gradientCont;
        this.htmlColor = htmlColor;
        this.root = root;
        this.radioGroupGradientType = radioGroupGradientType;
        this.recyclerViewGradientPoints = recyclerViewGradientPoints;
        this.renderView = renderView;
        this.ruler = ruler;
        this.rvPathsPicker = rvPathsPicker;
        this.topInputEnter = topInputEnter;
        this.topInputText = topInputText;
        this.topInputTextCont = topInputTextCont;
        // All four names refer to the ruler, so the tool that is open cannot be told apart by
        // which name is checked.
        secondaryPanel = resizeToggle = revertButton = nodePanel = ruler;
        // Four names for the glow panel; enabling it through any of them enables it for all.
        hintView = moveToggle = applyButton = fillPanel = glowPanel;
        // Six names all refer to the text input container.
        keyboardPanel = undoGroup = textButton = transformPanel = textPanel = toolPanel = topInputTextCont;
        // Both names are the top input field, so text read through one is text written through the
        // other.
        textEdit = textInput = topInputText;
        // Three names for the colour picker container, which editButton below also refers to,
        // typed as View.
        rotateToggle = selectButton = confirmPanel = colorPickerContainer;
        sizePanel = gradientCont;
        layerList = rvPathsPicker;
        editButton = colorPickerContainer;
        // findViewById returns null when no view under root has the id, and the field then stays
        // null.
        pathPanel = root.findViewById(R.id.path_panel);
        parentContainer = root.findViewById(R.id.parent_container);
        // One lookup fills three names, so previewView, topPanel and panel are always the same
        // view or all null.
        previewView = topPanel = panel = root.findViewById(R.id.top_panel);
    }
}
