/*
 * Launches the rename of one drawing on the fragment's lifecycle scope. It passes
 * CollectItemsCoroutine the new name, the drawing, the open name dialog, the DocumentFileAccess of
 * the section folder and a kind-6 DrawingsFragmentCallback, then returns Unit.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwnerKt;

import com.pellania.fragments.MyDrawingsFragment;

import kotlin.jvm.functions.Function1;

/**
 * Kind 8: the new name chosen for drawing in the name dialog; renames the drawing off the main
 * thread, then closes the dialog.
 */
public final class RenameDrawingAction implements Function1 {
    public final MyDrawingsFragment fragment;
    public final IconDescriptor drawing;
    public final byte kind;

    public RenameDrawingAction(MyDrawingsFragment fragment, IconDescriptor drawing, byte kind) {
        this.fragment = fragment;
        this.drawing = drawing;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object name) {
        DialogBase found = fragment.findFragmentByTag("ProjectName");
        // If no ProjectNameDialog is found under that tag, nothing is launched and the name is
        // dropped.
        if (found instanceof ProjectNameDialog) {
            DrawingsViewModel viewModel = (DrawingsViewModel) fragment.getPresenter();
            // The access is taken for the folder the section holds at the moment of the tap.
            DocumentFileAccess access = viewModel.getAccess(viewModel.section.folder);
            CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(fragment), null,
                    new CollectItemsCoroutine((String) name, drawing, new DrawingsFragmentCallback(fragment, (byte) 6),
                            (ProjectNameDialog) found, access, viewModel), 3);
        }
        return kotlin.Unit.INSTANCE;
    }
}
