package unnamed;

/**
 * The views of the app's small dialogs (alert, folder browser, grid settings, Google user), one binding class for
 * all of them; each dialog fills the fields it has.
 */
public final class DialogBinding {
    public Object root, titleView, messageView, okButton, cancelButton, pathPreview, recyclerView;
    public Object ok, showGrid, fixedSize, height, width, linesColorGroup, linesColorsLabel, sizeContainer, changeBgColor, moveCellByCell;
    public Object title, changeUser, checkboxContainer, logOut, userEmail, userName;

    public DialogBinding() {
    }

    /** The alert dialog's views. */
    public DialogBinding(Object cancelButton, Object root, Object messageView, Object okButton, Object titleView) {
        this.cancelButton = cancelButton;
        this.root = root;
        this.messageView = messageView;
        this.okButton = okButton;
        this.titleView = titleView;
    }

    /** The folder browser's views. */
    public DialogBinding(Object cancelButton, Object root, Object okButton, Object pathPreview, Object recyclerView, Object titleView, int kind) {
        this.cancelButton = cancelButton;
        this.root = root;
        this.okButton = okButton;
        this.pathPreview = pathPreview;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }

    /** The grid settings' views. */
    public DialogBinding(Object cancelButton, Object changeBgColor, Object fixedSize, Object height, Object linesColorGroup, Object linesColorsLabel,
                         Object root, Object moveCellByCell, Object okButton, Object showGrid, Object sizeContainer, Object width) {
        this.cancelButton = cancelButton;
        this.changeBgColor = changeBgColor;
        this.fixedSize = fixedSize;
        this.height = height;
        this.linesColorGroup = linesColorGroup;
        this.linesColorsLabel = linesColorsLabel;
        this.root = root;
        this.moveCellByCell = moveCellByCell;
        this.ok = this.okButton = okButton;
        this.showGrid = showGrid;
        this.sizeContainer = sizeContainer;
        this.width = width;
    }
}
