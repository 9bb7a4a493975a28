/*
 * Routes menu picks, switch toggles, dialog results and image-source choices from the main editing
 * screen to MainFragment, its MainActivity and the shared CanvasViewModel. The integer given to
 * the constructor picks the branch of invoke, and several branches create more instances of this
 * class with other ids (12, 13, 15) as callbacks for the dialogs they open. State flows mainly
 * through the activity's view model and the static CanvasViewModel fields gridSpacing and
 * sizeFactor, which the toggle branches save through FlagUtils.saveInt. Backup and image branches
 * set fragment.pendingFlags before launching intentAR, so its result handler knows what came back.
 * Every branch returns Unit.INSTANCE.
 */
package unnamed;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pellania.db.AppDb;
import com.pellania.fragments.MainFragment;
import com.pellania.vectorassetcreator.MainActivity;
import com.pellania.vectorassetcreator.R;
import com.pellania.vectorassetcreator.RenderView;
import com.pellania.views.ColorPicker;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Dispatches the callback selected by classId, so one class can serve as many distinct fragment
 * callbacks. Each id fixes the expected type of the argument: Shape, Boolean, List, Integer, View,
 * String or MenuItemState. Any id not listed, 16 or higher or negative, falls to the default
 * branch, which expects a Boolean.
 */
public final class MainFragmentCallback implements Evaluator {
    /**
     * Set once in the constructor and never changed. It picks the branch of invoke and so the
     * runtime type the argument must have. A wrong type throws ClassCastException at that branch's
     * first cast.
     */
    public final int classId;
    /**
     * Every branch acts through this fragment. Its getRequireMainActivity() supplies the activity,
     * the view model and the fragment manager used below.
     */
    public final MainFragment fragment;

    /**
     * The fragment comes first and the id second. For example, new MainFragmentCallback(fragment,
     * 13) builds the toggle for the backup bit.
     */
    public MainFragmentCallback(MainFragment fragment, int i) {
        this.classId = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.classId;
        MainFragment fragment = this.fragment;
        switch (i) {
            case 0:
                // The working solidColor and gradient are copied to one target, picked by the
                // presenter mode. Mode 7 is tested first and copies only the color into
                // shadowColor. Mode 6 copies both into the stroke fields, and any other mode
                // copies both into the fill fields.
                PathItem it = (PathItem) obj;
                if (((Document) fragment.getPresenter()).isMode(7)) {
                    it.shadowColor = it.solidColor;
                } else if (((Document) fragment.getPresenter()).isMode(6)) {
                    it.strokeGradient = it.gradient;
                    it.strokeColor = it.solidColor;
                } else {
                    it.fillGradient = it.gradient;
                    it.fillColor = it.solidColor;
                }
                break;
            case 1:
                boolean enabled = ((Boolean) obj).booleanValue();
                if (enabled) {
                    // Bit 1 of gridSpacing is set or cleared by this toggle. The mask -2 clears only
                    // bit 0, so the other flags survive. The whole mask is persisted under
                    // "key_gef".
                    CanvasViewModel.gridSpacing = CanvasViewModel.gridSpacing | 1;
                } else {
                    // -2 has every bit set except the lowest, so 7 & -2 gives 6 and 6 | 1 gives 7
                    // again, with the other bits left as they were.
                    CanvasViewModel.gridSpacing = CanvasViewModel.gridSpacing & -2;
                }
                // The value is saved after either branch, so the stored value matches the one in
                // memory. Cases 11 and 13 write the same key, so all three toggles share one
                // stored integer.
                FlagUtils.saveInt(CanvasViewModel.gridSpacing, (MainActivity) fragment.getRequireMainActivity(), "key_gef");
                break;
            case 2:
                List list = (List) obj;
                ((MainActivity) fragment.getRequireMainActivity()).getViewModel().layerSettings.clear();
                for (Object obj2 : list) {
                    LayerSettings layer = (LayerSettings) obj2;
                    ((MainActivity) fragment.getRequireMainActivity()).getViewModel().layerSettings.put(layer.id, layer);
                }
                // The canvas is redrawn so it shows the replaced layer settings.
                fragment.getRenderView().invalidate();
                break;
            case 3:
                // The argument is a layer id, and this branch builds that layer's popup menu.
                // Nothing happens if the root view or the rv_layers list is gone, or if no
                // settings exist for the id.
                int i2 = ((Integer) obj).intValue();
                View anchorView = fragment.rootView;
                if (anchorView != null && (anchorView = anchorView.findViewById(R.id.rv_layers)) != null) {
                    int layerId = i2;
                    LayerSettings layerItem = (LayerSettings) ((MainActivity) fragment.getRequireMainActivity()).getViewModel().layerSettings.get(Integer.valueOf(layerId));
                    if (layerItem != null) {
                        Set keys = ((MainActivity) fragment.getRequireMainActivity()).getViewModel().layerSettings.keySet();
                        // The layer's position is its index in the map's key order. The row lookup
                        // below and the merge-down check both rely on that order matching the
                        // list's row order.
                        int indexOf = CollectionsKt.indexOf(keys, Integer.valueOf(layerId));
                        // The popup anchors to the whole list by default. If the row at that
                        // position is laid out and holds a btn_more view, that button becomes the
                        // anchor. A row scrolled out of view returns null, so the list stays the
                        // anchor.
                        RecyclerView.LayoutManager layoutManager = ((RecyclerView) anchorView).getLayoutManager();
                        if (layoutManager != null) {
                            View findViewByPosition = layoutManager.findViewByPosition(indexOf);
                            if (findViewByPosition != null && (findViewByPosition = findViewByPosition.findViewById(R.id.btn_more)) != null) {
                                anchorView = findViewByPosition;
                            }
                        }
                        ((MainActivity) fragment.getRequireMainActivity()).setupContextualMenu();
                        // A visible layer gets hide and opacity only when more than one layer
                        // exists, merge-down only when its position is above 0, and rename in
                        // every case. A hidden layer gets only show, and delete also needs more
                        // than one layer. Example: a lone visible layer at position 0 gives just
                        // rename, one item. A visible layer at position 1 of two gives hide,
                        // opacity, merge, rename and delete, five items.
                        ArrayList arrayList = new ArrayList();
                        if (layerItem.visible) {
                            if (((MainActivity) fragment.getRequireMainActivity()).getViewModel().layerSettings.size() > 1) {
                                arrayList.add(new MenuItemState(R.id.action_hide_layer, R.drawable.ic_eye_closed_24, R.string.hide));
                                arrayList.add(new MenuItemState(R.id.action_opacity_layer, R.drawable.ic_opacity_24, R.string.opacity));
                            }
                            if (indexOf > 0) {
                                arrayList.add(new MenuItemState(R.id.action_merge_layer_down, R.drawable.ic_merge_down_24, R.string.merge));
                            }
                            arrayList.add(new MenuItemState(R.id.action_rename_layer, R.drawable.ic_rename_24, R.string.rename));
                        } else {
                            arrayList.add(new MenuItemState(R.id.action_show_layer, R.drawable.ic_eye_open_24, R.string.show));
                        }
                        if (((MainActivity) fragment.getRequireMainActivity()).getViewModel().layerSettings.size() > 1) {
                            arrayList.add(new MenuItemState(R.id.action_delete_layer, R.drawable.ic_delete_24, R.string.delete));
                        }
                        ((MainActivity) fragment.getRequireMainActivity()).updateLayersList(arrayList);
                        MainActivity requireMainActivity = (MainActivity) fragment.getRequireMainActivity();
                        ConstraintLayout constraintLayout = (ConstraintLayout) fragment.binding.panel;
                        // The item count goes to computePopupPosition, and the three ints of the
                        // returned triple go straight to layoutToolbarRecycler in order.
                        Triple<Integer, Integer, Integer> computePopupPosition = requireMainActivity.computePopupPosition(constraintLayout, anchorView, arrayList.size());
                        ((MainActivity) fragment.getRequireMainActivity()).layoutToolbarRecycler(computePopupPosition.getFirst().intValue(), computePopupPosition.getSecond().intValue(), computePopupPosition.getThird().intValue());
                        ((MainActivity) fragment.getRequireMainActivity()).fragmentCallback = new LayerMenuHandler(fragment, layerId, layerItem, indexOf);
                    }
                }
                break;
            case 4:
                // The argument is the new tool mode, applied with true as the second flag. The
                // session then resumes and the menu items refresh to match the tool.
                int i3 = ((Integer) obj).intValue();
                RenderView renderView = fragment.getRenderView();
                renderView.setToolMode(i3, true);
                ((MainActivity) fragment.getRequireMainActivity()).resumeSession();
                fragment.updateMenuItems();
                break;
            case 5:
                int it2 = ((Integer) obj).intValue();
                // This loop keeps calling commitEdit until no tool is active, no tool
                // reports itself as active and multi-touch has ended. If commitEdit never
                // clears those states, the loop never exits and blocks the calling thread.
                while (((MainActivity) fragment.getRequireMainActivity()).getViewModel().activeTool != null || fragment.isAnyControlEnabled() || ((MainActivity) fragment.getRequireMainActivity()).getViewModel().isMultiTouch) {
                    fragment.commitEdit();
                }
                // Only after the loop has flushed pending edits is an open edit session ended. The
                // layer switch comes last, so both steps act on the layer that was current.
                if (((Document) fragment.getPresenter()).editMode) {
                    fragment.getCanvasState().endEditing(true);
                }
                ((MainActivity) fragment.getRequireMainActivity()).getViewModel().currentLayerId = it2;
                break;
            case 6:
                // The argument is the clicked view. Only the gradient toggle and the swap-bars
                // button have branches, and any other id does nothing.
                View it3 = (View) obj;
                switch (it3.getId()) {
                    case R.id.color_picker_gradient:
                        // isVisible tracks whether the gradient panel is open. A click while it is
                        // open closes the panel, and a click while it is closed opens it.
                        if (((MainActivity) fragment.getRequireMainActivity()).getViewModel().isVisible) {
                            ((MainActivity) fragment.getRequireMainActivity()).getViewModel().isVisible = false;
                            PathItem currentItem = fragment.getTargetPath();
                            // On close, the gradient in use is kept in selectedShape, null if
                            // there is none. It is taken from the background fill when mode is
                            // exactly 8, from the stroke when mode 6 holds, and from the fill
                            // otherwise.
                            CanvasViewModel canvasViewModel = ((MainActivity) fragment.getRequireMainActivity()).getViewModel();
                            if (((Document) fragment.getPresenter()).mode == 8) {
                                Gradient gradient = ((MainActivity) fragment.getRequireMainActivity()).getViewModel().getBgBox().fillGradient;
                                canvasViewModel.selectedShape = gradient != null ? gradient.copy() : null;
                            } else if (((Document) fragment.getPresenter()).isMode(6)) {
                                Gradient gradient2 = currentItem.strokeGradient;
                                canvasViewModel.selectedShape = gradient2 != null ? gradient2.copy() : null;
                            } else {
                                Gradient gradient3 = currentItem.fillGradient;
                                canvasViewModel.selectedShape = gradient3 != null ? gradient3.copy() : null;
                            }
                            Gradient selectedShape = ((MainActivity) fragment.getRequireMainActivity()).getViewModel().selectedShape;
                            // Discard gradients whose points lie outside the 128 x 128 canvas
                            if (selectedShape != null && (selectedShape.start.x > 128.0f || selectedShape.start.y > 128.0f || selectedShape.end.x > 128.0f || selectedShape.end.y > 128.0f)) {
                                ((MainActivity) fragment.getRequireMainActivity()).getViewModel().selectedShape = null;
                            }
                            // On close, null goes to applyToPaths with the mode-6 stroke flag. The
                            // panel then collapses and the picker's current solid color is
                            // reapplied to the selection.
                            fragment.applyToPaths(null, ((Document) fragment.getPresenter()).isMode(6));
                            AppUtils.collapseView(fragment.binding.gradientCont, null);
                            fragment.applyToSelection(fragment.binding.colorPicker.getCurrentColor());
                        } else {
                            ((MainActivity) fragment.getRequireMainActivity()).getViewModel().isVisible = true;
                            PathItem currentItem2 = fragment.getTargetPath();
                            Gradient selectedShape2;
                            // On open, the gradient kept from the last close is reused, or a new
                            // Gradient(1) is built if there is none. That same object then becomes
                            // the target path's stroke gradient in mode 6, or its fill gradient
                            // otherwise.
                            if (((MainActivity) fragment.getRequireMainActivity()).getViewModel().selectedShape != null) {
                                selectedShape2 = ((MainActivity) fragment.getRequireMainActivity()).getViewModel().selectedShape;
                            } else {
                                selectedShape2 = new Gradient(1);
                            }
                            if (((Document) fragment.getPresenter()).isMode(6)) {
                                currentItem2.strokeGradient = selectedShape2;
                            } else {
                                currentItem2.fillGradient = selectedShape2;
                            }
                            fragment.applyToPaths(selectedShape2, ((Document) fragment.getPresenter()).isMode(6));
                            ItemAdapter layersAdapter = fragment.getItemAdapter();
                            // The adapter shows one entry per color stop, so its count is
                            // colors.length. The selection goes back to 0 in both the adapter and
                            // the view model before the list rebinds.
                            layersAdapter.count = selectedShape2.colors.length;
                            layersAdapter.selectedIndex = 0;
                            layersAdapter.notifyDataSetChanged();
                            ((MainActivity) fragment.getRequireMainActivity()).getViewModel().selectedIndex = 0;
                            fragment.setGradientType(selectedShape2);
                            ((MainActivity) fragment.getRequireMainActivity()).getViewModel().isVisible = true;
                            // The panel expands to the grad_stuff_h height. The hex field and the
                            // selection both take the first stop, colors[0], so the gradient needs
                            // at least one color.
                            AppUtils.expandViewTo(fragment.binding.gradientCont, fragment.getResources().getDimensionPixelSize(R.dimen.grad_stuff_h));
                            fragment.binding.htmlColor.setText(FlagUtils.toHexString(selectedShape2.colors[0]));
                            fragment.applyToSelection(selectedShape2.colors[0]);
                        }
                        // This runs after either branch, so the icon matches the new isVisible
                        // value.
                        fragment.updateGradientIcon();
                        break;
                    case R.id.color_picker_swap_bars:
                        // Swap bars flips the picker between gray and color mode. Each side resets
                        // currentColor (Color.CYAN when leaving gray mode, a fixed value when
                        // entering it), then resyncs the sliders, the hue gradient and the row
                        // divisor, redraws, and reports the color.
                        if (fragment.binding.colorPicker.getGrayMode()) {
                            ColorPicker colorPicker = fragment.binding.colorPicker;
                            colorPicker.grayMode = false;
                            colorPicker.currentColor = Color.CYAN;
                            colorPicker.syncSlidersToColor();
                            colorPicker.updateHueGradient();
                            // grayMode was just set to false, so this always yields 4.0f here. The
                            // gray branch below always yields 3.0f.
                            colorPicker.rowDivisor = colorPicker.grayMode ? 3.0f : 4.0f;
                            colorPicker.invalidate();
                            ColorChangeListener listener = colorPicker.onColorChanged;
                            if (listener != null) {
                                // The listener gets the reset color and Boolean.TRUE. When no
                                // listener is attached, the notice is skipped.
                                listener.invoke(Integer.valueOf(colorPicker.currentColor), Boolean.TRUE);
                            }
                        } else {
                            ColorPicker colorPicker2 = fragment.binding.colorPicker;
                            colorPicker2.grayMode = true;
                            colorPicker2.currentColor = -8355712;
                            colorPicker2.syncSlidersToColor();
                            colorPicker2.updateHueGradient();
                            colorPicker2.rowDivisor = colorPicker2.grayMode ? 3.0f : 4.0f;
                            colorPicker2.invalidate();
                            ColorChangeListener listener2 = colorPicker2.onColorChanged;
                            if (listener2 != null) {
                                listener2.invoke(Integer.valueOf(colorPicker2.currentColor), Boolean.TRUE);
                            }
                        }
                        // The palette icon refreshes after either side, so it shows the new mode.
                        fragment.updatePaletteIcon();
                        break;
                    default:
                        break;
                }
                break;
            case 7:
                String fileName = (String) obj;
                // The file name goes to a FragmentTask launched on the coroutine scope taken from
                // the fragment. invoke returns without waiting for it.
                CoroutineLauncher.launch(LifecycleScopes.scopeOf(fragment), null, new FragmentTask(fragment, fileName, null, 16), 3);
                break;
            case 8:
                // The argument replaces the whole static sizeFactor. Case 10 tests bit 32 of this
                // value, so the integer arriving here also decides whether the image picker skips
                // its chooser. It is saved under key_sf and the canvas redraws.
                CanvasViewModel.sizeFactor = ((Integer) obj).intValue();
                FlagUtils.saveInt(CanvasViewModel.sizeFactor, (MainActivity) fragment.getRequireMainActivity(), "key_sf");
                fragment.getRenderView().invalidate();
                break;
            case 9:
                // The argument is a backup menu entry. cloud_backup opens the backup/restore
                // chooser, local_backup goes through the gate below, and any other id does
                // nothing.
                MenuItemState option = (MenuItemState) obj;
                int id = option.id;
                if (id != R.id.cloud_backup) {
                    if (id == R.id.local_backup) {
                        // The backup dialog opens when flag 4 is set or isAvailable() (premium) holds.
                        // Otherwise a feature dialog is shown instead.
                        if (FlagUtils.hasFlag(CanvasViewModel.gridSpacing, 4) || ((MainActivity) fragment.getRequireMainActivity()).reviewManager.isAvailable()) {
                            fragment.showManualBackupDialog();
                        } else {
                            // A dialog found by its tag is set up again in place and shown only
                            // when newly built, so repeated taps never stack copies.
                            DialogBase dialog = fragment.findDialog("LocalBackupFeatureDialog");
                            ExportMultipleDialog existingDialog = dialog instanceof ExportMultipleDialog ? (ExportMultipleDialog) dialog : null;
                            ExportMultipleDialog importSvgXmlDialog = existingDialog;
                            if (importSvgXmlDialog == null) {
                                importSvgXmlDialog = new ExportMultipleDialog();
                            }
                            importSvgXmlDialog.title = fragment.getString(R.string.local_backup);
                            importSvgXmlDialog.message = fragment.getString(R.string.local_backup_description);
                            // The neutral button is wired to id 13 of this class. That branch sets
                            // or clears bit 4, the same bit tested above.
                            importSvgXmlDialog.onConfirm = new MainCallback(fragment, 16);
                            importSvgXmlDialog.onCancel = new MainCallback(fragment, 17);
                            importSvgXmlDialog.onNeutral = new MainFragmentCallback(fragment, 13);
                            if (existingDialog == null) {
                                importSvgXmlDialog.show(((MainActivity) fragment.getRequireMainActivity()).getSupportFragmentManager(), "LocalBackupFeatureDialog");
                            }
                        }
                    }
                } else {
                    DialogBase dialog2 = fragment.findDialog("BackupDialog");
                    ManualBackupDialog existingBackupDialog = dialog2 instanceof ManualBackupDialog ? (ManualBackupDialog) dialog2 : null;
                    ManualBackupDialog manualBackupDialog = existingBackupDialog;
                    if (manualBackupDialog == null) {
                        manualBackupDialog = new ManualBackupDialog();
                    }
                    // The chooser offers backup and restore, and a pick is handled by id 12, which
                    // calls signInForBackup.
                    ArrayList backupOptions = new ArrayList();
                    backupOptions.add(new MenuItemState(R.id.backup, R.drawable.ic_backup_24, R.string.backup));
                    backupOptions.add(new MenuItemState(R.id.restore, R.drawable.ic_restore_24, R.string.restore));
                    manualBackupDialog.items = backupOptions;
                    manualBackupDialog.title = fragment.getString(R.string.backup_all_projects);
                    manualBackupDialog.onItemSelected = new MainFragmentCallback(fragment, 12);
                    if (existingBackupDialog == null) {
                        manualBackupDialog.show(((MainActivity) fragment.getRequireMainActivity()).getSupportFragmentManager(), "BackupDialog");
                    }
                }
                break;
            case 10:
                // The argument is a background menu entry. clear wipes the background, color
                // switches to painting it, and any other id starts choosing an image.
                MenuItemState option2 = (MenuItemState) obj;
                int id2 = option2.id;
                if (id2 != R.id.clear) {
                    if (id2 != R.id.color) {
                        // Flag 32 in sizeFactor skips the source-chooser dialog and opens the image
                        // picker directly.
                        if (FlagUtils.hasFlag(CanvasViewModel.sizeFactor, 32)) {
                            fragment.getImageUriAR.launch("image/*", null);
                        } else {
                            // getPackageInfo throws NameNotFoundException when the package is
                            // absent. So z ends true only when the photos package is installed,
                            // and only then is the extra entry offered: four entries instead of
                            // three.
                            PackageManager packageManager = ((MainActivity) fragment.getRequireMainActivity()).getPackageManager();
                            boolean z = false;
                            try {
                                packageManager.getPackageInfo("com.google.android.apps.photos", 0);
                                z = true;
                            } catch (PackageManager.NameNotFoundException unused) {
                                // Google Photos is not installed
                            }
                            DialogBase dialog3 = fragment.findDialog("ImagePickerDialog");
                            ManualBackupDialog existingPickerDialog = dialog3 instanceof ManualBackupDialog ? (ManualBackupDialog) dialog3 : null;
                            ManualBackupDialog manualBackupDialog2 = existingPickerDialog;
                            if (manualBackupDialog2 == null) {
                                manualBackupDialog2 = new ManualBackupDialog();
                            }
                            ArrayList arrayList2 = new ArrayList();
                            arrayList2.add(new MenuItemState(R.id.but_from_gallery, R.drawable.ic_my_images_24, R.string.gallery));
                            arrayList2.add(new MenuItemState(R.id.but_from_camera, R.drawable.ic_camera_24, R.string.camera));
                            if (z) {
                                arrayList2.add(new MenuItemState(R.id.but_from_google_photos, R.drawable.ic_google_photos_24, R.string.google_photos));
                            }
                            arrayList2.add(new MenuItemState(R.id.but_from_other, R.drawable.ic_folder_24, R.string.other));
                            manualBackupDialog2.items = arrayList2;
                            manualBackupDialog2.title = fragment.getString(R.string.choose_image_from);
                            // The picked source is handled by id 15 of this class.
                            manualBackupDialog2.onItemSelected = new MainFragmentCallback(fragment, 15);
                            if (existingPickerDialog == null) {
                                manualBackupDialog2.show(((MainActivity) fragment.getRequireMainActivity()).getSupportFragmentManager(), "ImagePickerDialog");
                            }
                        }
                    } else {
                        // Before the switch, path views are cleared, the keyboard is hidden, and a
                        // tool or drag edit in progress is committed. The paint source and
                        // presenter mode then become 8, the mode case 6 treats as the background
                        // target.
                        fragment.clearPathViews();
                        fragment.hideKeyboardIfVisible();
                        if (((MainActivity) fragment.getRequireMainActivity()).getViewModel().activeTool != null || ((MainActivity) fragment.getRequireMainActivity()).getViewModel().isDragging) {
                            fragment.commitEdit();
                        }
                        fragment.setPaintSource(8);
                        ((MainActivity) fragment.getRequireMainActivity()).getViewModel().isLocked = false;
                        ((Document) fragment.getPresenter()).mode = 8;
                        // isLocked was set to false on the line just above, so this colour panel
                        // refresh always runs.
                        if (!((MainActivity) fragment.getRequireMainActivity()).getViewModel().isLocked) {
                            fragment.refreshColorPanel();
                        }
                    }
                } else {
                    ((MainActivity) fragment.getRequireMainActivity()).getViewModel().getBgBox().fillGradient = null;
                    RenderView renderView2 = fragment.getRenderView();
                    // Clearing the background drops its image (deleting the file unless it is the
                    // project's saved one), the background fill and the background color (0). It
                    // then marks the document as changed so the change gets saved.
                    renderView2.getActivity().getViewModel().cleanupOldBackground();
                    renderView2.getActivity().getViewModel().recycleBackground();
                    renderView2.getActivity().getViewModel().getBgBox().fillColor = 0;
                    // The project info can be null. In that case only the in-memory background
                    // color is reset.
                    FileEntry backgroundInfo = renderView2.getActivity().getViewModel().getProjectInfo();
                    if (backgroundInfo != null) {
                        backgroundInfo.bgColor = 0;
                    }
                    renderView2.invalidate();
                    // A static flag marks that unsaved changes exist.
                    CanvasViewModel.saveChanges = true;
                }
                break;
            case 11:
                boolean enabled2 = ((Boolean) obj).booleanValue();
                if (enabled2) {
                    // This toggle sets or clears bit 2 of gridSpacing, and the mask -3 clears only
                    // that bit. The result is persisted under the same key as the other gridSpacing
                    // bits.
                    CanvasViewModel.gridSpacing = CanvasViewModel.gridSpacing | 2;
                } else {
                    // -3 clears only the value-2 bit. For example, 1 | 2 gives 3 when enabling,
                    // and 3 & -3 gives 1 again when disabling.
                    CanvasViewModel.gridSpacing = CanvasViewModel.gridSpacing & -3;
                }
                FlagUtils.saveInt(CanvasViewModel.gridSpacing, (MainActivity) fragment.getRequireMainActivity(), "key_gef");
                break;
            case 12:
                // The argument is a chooser entry. backup calls signInForBackup(false), restore
                // calls signInForBackup(true), and other ids do nothing.
                MenuItemState it4 = (MenuItemState) obj;
                int id3 = it4.id;
                if (id3 != R.id.backup) {
                    if (id3 == R.id.restore) {
                        fragment.signInForBackup(true);
                        break;
                    }
                } else {
                    fragment.signInForBackup(false);
                    break;
                }
                break;
            case 13:
                boolean enabled3 = ((Boolean) obj).booleanValue();
                if (enabled3) {
                    // This toggle sets or clears bit 4 of gridSpacing, and the mask -5 clears only
                    // that bit. The local backup menu checks this bit, so turning it on lets the
                    // backup dialog open without the billing check.
                    CanvasViewModel.gridSpacing = CanvasViewModel.gridSpacing | 4;
                } else {
                    // -5 clears only the value-4 bit. For example, 7 & -5 gives 3, and 3 | 4 gives
                    // 7 again.
                    CanvasViewModel.gridSpacing = CanvasViewModel.gridSpacing & -5;
                }
                FlagUtils.saveInt(CanvasViewModel.gridSpacing, (MainActivity) fragment.getRequireMainActivity(), "key_gef");
                break;
            case 14:
                // The result comes from the helper, which always returns Unit.INSTANCE.
                return handleBackupMenuClick(obj);
            case 15:
                MenuItemState option3 = (MenuItemState) obj;
                int id4 = option3.id;
                // Both IntentState statics are set before the source is matched, so they change
                // even for an id that matches no case.
                IntentState.waitingForResult = false;
                IntentState.launchRequested = true;
                switch (id4) {
                    case R.id.but_from_camera:
                        Intent imageCaptureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                        // Camera output goes to a "camera" folder in the app's files dir. mkdirs
                        // creates the folder if missing, and it is passed to
                        // AppHelper.deleteRecursively before the new path is built.
                        File file = new File(((MainActivity) fragment.getRequireMainActivity()).getFilesDir(), "camera");
                        file.mkdirs();
                        AppHelper.deleteRecursively(file);
                        Calendar c = Calendar.getInstance();
                        // Calendar field numbers: 5 is DAY_OF_MONTH, 2 is MONTH (zero-based, hence
                        // the +1), 1 is YEAR, 10 is HOUR on the 12-hour clock, 12 is MINUTE and 13
                        // is SECOND. Because of HOUR, the same clock time in the morning and the
                        // afternoon gives the same name.
                        int day = c.get(5);
                        int month = c.get(2) + 1;
                        int year = c.get(1);
                        int hour = c.get(10);
                        int min = c.get(12);
                        int sec = c.get(13);
                        // The path is kept in the static AppHelper.cachedPath and also turned into
                        // the URI below.
                        AppHelper.cachedPath = new File(file, "AddTextToPhoto(" + day + "-" + month + "-" + year + "-" + hour + "-" + min + "-" + sec + ")" + ".jpg").getPath();
                        String str = AppHelper.cachedPath;
                        Uri fileUri = fragment.getFileUri(str);
                        imageCaptureIntent.putExtra("output", fileUri);
                        // The prepared imageCaptureIntent is never launched. Only the file URI is
                        // passed to takePhotoAR.
                        fragment.takePhotoAR.launch(fileUri, null);
                        break;
                    case R.id.but_from_gallery:
                        fragment.getImageUriAR.launch("image/*", null);
                        break;
                    case R.id.but_from_google_photos:
                        Intent googlePhotosIntent = new Intent();
                        googlePhotosIntent.setAction("android.intent.action.PICK");
                        googlePhotosIntent.setType("image/*");
                        googlePhotosIntent.setPackage("com.google.android.apps.photos");
                        googlePhotosIntent.putExtra("android.intent.extra.ALLOW_MULTIPLE", false);
                        try {
                            // pendingFlags is set before each launch so the shared result handler
                            // can tell the sources apart; this source uses 0.
                            fragment.pendingFlags = 0;
                            fragment.intentAR.launch(googlePhotosIntent, null);
                            break;
                        } catch (Exception unused2) {
                            // Fall back to the external picker activity of Google Photos
                            try {
                                // If the first launch throws, the same intent is retried with an
                                // explicit picker activity in that package. If that also throws,
                                // the trace is printed and an error is shown.
                                googlePhotosIntent.setComponent(new ComponentName("com.google.android.apps.photos", "com.google.android.apps.photos.picker.external.ExternalPickerActivity"));
                                fragment.pendingFlags = 0;
                                fragment.intentAR.launch(googlePhotosIntent, null);
                                break;
                            } catch (Exception e) {
                                e.printStackTrace();
                                ((MainActivity) fragment.getRequireMainActivity()).showError();
                                break;
                            }
                        }
                    case R.id.but_from_other:
                        // Any other source uses the system document picker for one openable image,
                        // with pendingFlags 1.
                        Intent otherIntent = new Intent("android.intent.action.OPEN_DOCUMENT");
                        otherIntent.putExtra("android.intent.extra.ALLOW_MULTIPLE", false);
                        otherIntent.addCategory("android.intent.category.OPENABLE");
                        otherIntent.setType("image/*");
                        try {
                            fragment.pendingFlags = 1;
                            fragment.intentAR.launch(otherIntent, null);
                            break;
                        } catch (Exception e2) {
                            e2.printStackTrace();
                            ((MainActivity) fragment.getRequireMainActivity()).showError();
                            break;
                        }
                    default:
                        break;
                }
                break;
            default:
                // false passes Boolean.FALSE on to MainMenuActionHandler. true starts a restore: a
                // wait screen shows, the database closes, and a worker thread takes over.
                if (!((Boolean) obj).booleanValue()) {
                    new MainMenuActionHandler(fragment, (byte) 0).invoke(Boolean.FALSE);
                } else {
                    ((MainActivity) fragment.getRequireMainActivity()).showPleaseWait(R.string.restoring);
                    // Close the database once nothing is using it any more
                    AppDb database = AppDb.instance;
                    if (database != null) {
                        CloseBarrier closeGuard = database.closeBarrier;
                        boolean closing;
                        synchronized (closeGuard) {
                            // The flip runs inside a lock on the barrier, so only the first caller
                            // gets true.
                            closing = ((AtomicBoolean) closeGuard.closeInitiated).compareAndSet(false, true);
                        }
                        if (closing) {
                            AtomicInteger activeCount = (AtomicInteger) closeGuard.usageCount;
                            // This is a busy-wait that spins on the calling thread until every
                            // active user of the database has released it. The close action runs
                            // only after the count reaches zero. Only the caller that won the
                            // compareAndSet from false to true ever waits or runs closeAction, so a
                            // second close request skips both.
                            while (activeCount.get() != 0) {
                            }
                            ((CloseCallback) closeGuard.closeAction).invoke();
                        }
                    }
                    // The path of the "appDb" database is looked up after the close. It goes to
                    // the worker along with the backup helper and a GestureHelper built with 9.
                    // invoke returns right after starting the thread.
                    File databasePath = ((MainActivity) fragment.getRequireMainActivity()).getDatabasePath("appDb");
                    DriveBackup backupHelper = ((MainActivity) fragment.getRequireMainActivity()).getBackupHelper();
                    GestureHelper gestureHelper = new GestureHelper(fragment, 9);
                    // The restore work runs on a separate thread, which receives the database
                    // path, the backup helper and a follow-up helper. It starts only after the
                    // database close above has finished.
                    Thread thread = new Thread(new DispatchTask(7, databasePath, backupHelper, gestureHelper));
                    thread.start();
                }
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * Handles the backup/restore entries built for id 14: each sets the IntentState statics and
     * then asks the system for a zip document, and backup closes the database first.
     */
    private final Object handleBackupMenuClick(Object obj) {
        MainFragment fragment = this.fragment;
        MenuItemState option = (MenuItemState) obj;
        int i = option.id;
        if (i == R.id.backup) {
            IntentState.waitingForResult = false;
            IntentState.launchRequested = true;
            // Close the database once nothing is using it any more
            AppDb database = AppDb.instance;
            // The close follows the same barrier steps as the default branch of invoke: only the
            // first caller to flip closeInitiated waits for usageCount to reach zero and then runs
            // closeAction.
            if (database != null) {
                CloseBarrier closeGuard = database.closeBarrier;
                boolean closing;
                synchronized (closeGuard) {
                    closing = ((AtomicBoolean) closeGuard.closeInitiated).compareAndSet(false, true);
                }
                if (closing) {
                    AtomicInteger activeCount = (AtomicInteger) closeGuard.usageCount;
                    while (activeCount.get() != 0) {
                    }
                    ((CloseCallback) closeGuard.closeAction).invoke();
                }
            }
            // Locale.US keeps the digits and separators of the timestamp the same on any device
            // locale. The suggested name is the app name followed by the timestamp in parentheses
            // and .zip.
            String uri = new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss", Locale.US).format(new Date(System.currentTimeMillis()));
            String filename = fragment.getString(R.string.app_name) + " (" + uri + ").zip";
            Intent intentAr = new Intent("android.intent.action.CREATE_DOCUMENT");
            intentAr.addCategory("android.intent.category.OPENABLE");
            intentAr.setType("application/zip");
            intentAr.putExtra("android.intent.extra.TITLE", filename);
            // The pendingFlags value tells the result handler of intentAR what the returned document
            // is for. Backup uses 4, restore uses 5, Google Photos uses 0 and "other" uses 1.
            fragment.pendingFlags = 4;
            fragment.intentAR.launch(intentAr, null);
        } else if (i == R.id.restore) {
            // Restore does not close the database here. It only asks for an existing zip, with
            // pendingFlags 5. Any id other than backup or restore does nothing.
            IntentState.waitingForResult = false;
            IntentState.launchRequested = true;
            Intent intentAr2 = new Intent("android.intent.action.OPEN_DOCUMENT");
            intentAr2.addCategory("android.intent.category.OPENABLE");
            intentAr2.setType("application/zip");
            fragment.pendingFlags = 5;
            fragment.intentAR.launch(intentAr2, null);
        }
        return Unit.INSTANCE;
    }
}
