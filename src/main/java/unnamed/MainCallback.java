package unnamed;

import com.pellania.fragments.MainFragment;
import com.pellania.vectorassetcreator.MainActivity;

import kotlin.Unit;

/**
 * The editor's confirmations and dialog buttons; kind picks the action:
 * 4 stop creating thumbnails, 6 go on importing SVG/XML files, 9 save then start a new project,
 * 10 start a new project without saving, 12 leave the app, 16 go on to the local backup,
 * 19 go on adding a layer, 21 clear the clipboard; 7, 17 and 20 (the cancel buttons) do nothing.
 */
public final class MainCallback implements LogSink {
    public final MainFragment fragment;
    public final int kind;

    public MainCallback(MainFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        MainFragment fragment = this.fragment;
        switch (kind) {
            case 4:
                ((MainActivity) fragment.requireActivity()).getVm().resetProcessingState();
                break;
            case 6:
                fragment.openFilePicker();
                break;
            case 9:
                fragment.saveProject(new MainCallback(fragment, 10));
                break;
            case 10:
                fragment.showNewProjectDialog();
                break;
            case 12:
                fragment.requireActivity().finish();
                break;
            case 16:
                fragment.showManualBackupDialog();
                break;
            case 19:
                fragment.addLayer();
                break;
            case 21:
                MainActivity activity = (MainActivity) fragment.requireActivity();
                activity.getVm().layers.clear();
                activity.getVm().selectionBox = null;
                fragment.updateMenuItems();
                break;
            default:
                break;
        }
        return Unit.INSTANCE;
    }
}
