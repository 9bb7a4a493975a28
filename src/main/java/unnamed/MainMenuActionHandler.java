/*
 * Dispatches menu, dialog and picker callbacks for the main editing fragment through one Kotlin
 * Function1 whose behaviour is fixed by a byte type code given at construction. invoke casts its
 * argument to whatever that branch expects (Boolean, Integer, String, PathItem, MenuItemState,
 * List or View), and every normal return is Unit.INSTANCE. Several branches build dialogs whose
 * callbacks are new instances of this class with another type code, so a backup choice flows from
 * type 5 to 12 and an image choice from type 7 to 15. Shared state lives in static CanvasViewModel
 * fields, the fragment's Document presenter and the IntentState flags.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PointF;
import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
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

import kotlin.Triple;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Each instance only pairs a fragment with a type code, and both fields are final. All effects go
 * to that fragment, its host activity or static fields, so the same instance can be invoked
 * repeatedly.
 */
public final class MainMenuActionHandler implements Function1 {

   /**
    * Branch selector for invoke. Values 0 to 15 pick the explicit cases, and any other value falls
    * to the default branch, which toggles bit 2 of the grid flags and needs a Boolean argument.
    */
   public final byte __type;
   public final MainFragment fragment;

   @Override
   public Object invoke(Object value) {
      // A mismatched argument type throws ClassCastException at the first cast, and unboxing a
      // null Boolean or Integer throws NullPointerException.
      switch(this.__type) {
      // Type 0: true restores and false backs up the database file named appDb. Each direction
      // shows its own loading message and does the file work on a new thread.
      case 0:
         if ((Boolean) value) {
            ((MainActivity) fragment.getHostActivity()).showLoading(R.string.restoring);
            // AppDb.instance.close() is called before the worker thread touches the database file. It
            // is skipped when no instance exists yet.
            AppDb instance = AppDb.instance;
            if (instance != null) {
               instance.close();
            }

            File databasePath = ((MainActivity) fragment.getHostActivity()).getDatabasePath("appDb");
            DriveBackup helper = ((MainActivity) fragment.getHostActivity()).getBackupHelper();
            // Restore uses TaskRunnable mode 1 and RestoreCallback kind 11, while backup below
            // uses mode 2 and kind 10. In both, a Worker of kind 7 wraps the task together with
            // the same helper and callback, and start() returns at once.
            RestoreCallback restore = new RestoreCallback(fragment, (byte) 11);
            new Thread(new Worker(new TaskRunnable(databasePath, helper, restore, (byte) 1), helper, restore, (byte) 7)).start();
         } else {
            ((MainActivity) fragment.getHostActivity()).showLoading(R.string.backing_up);
            File databasePath = ((MainActivity) fragment.getHostActivity()).getDatabasePath("appDb");
            // On this path the database path is read first and close() is called after it, but still
            // before the thread starts.
            AppDb instance = AppDb.instance;
            if (instance != null) {
               instance.close();
            }

            DriveBackup helper = ((MainActivity) fragment.getHostActivity()).getBackupHelper();
            RestoreCallback backup = new RestoreCallback(fragment, (byte) 10);
            new Thread(new Worker(new TaskRunnable(databasePath, helper, backup, (byte) 2), helper, backup, (byte) 7)).start();
         }

         return Unit.INSTANCE;
      // Type 1: sets the render view's tool mode with true as the second argument, then triggers
      // the host's ad call and refreshes the menu items after the change.
      case 1: {
         int toolMode = (Integer) value;
         fragment.getRenderView().setToolMode(toolMode, true);
         ((MainActivity) fragment.getHostActivity()).enableAdsAndShowInterstitial();
         fragment.updateMenuItems();
         return Unit.INSTANCE;
      }
      // Type 2: the string is handed, with the fragment, to a CoroutineBlock of kind 13; this
      // branch does nothing else with it.
      case 2: {
         String text = (String) value;
         nr6.h(a94.e(fragment), null, new CoroutineBlock(fragment, text, null, (byte) 13), 3);
         return Unit.INSTANCE;
      }
      // Type 3: copies the path's working colour into the slot being edited. Flag 7 wins over flag
      // 6, so with both set only shadowColor changes. The shadow gets no gradient, while stroke
      // and fill take both the gradient and the colour.
      case 3: {
         PathItem path = (PathItem) value;
         if (((Document) fragment.getPresenter()).hasFlag(7)) {
            path.shadowColor = path.solidColor;
         } else {
            if (((Document) fragment.getPresenter()).hasFlag(6)) {
               path.strokeGradient = path.gradient;
               path.strokeColor = path.solidColor;
            } else {
               path.fillGradient = path.gradient;
               path.fillColor = path.solidColor;
            }
         }

         return Unit.INSTANCE;
      }
      // Type 4: the Integer becomes the static sizeFactor, is stored under key_sf and is redrawn
      // at once. Type 7 tests bit 32 of the same int, so its bits also steer the image picker.
      case 4:
         CanvasViewModel.sizeFactor = (Integer) value;
         AppUtils.savePreferenceInt(CanvasViewModel.sizeFactor, (MainActivity) fragment.getHostActivity(), "key_sf");
         fragment.getRenderView().invalidate();
         return Unit.INSTANCE;
      // Type 5: routes backup menu choices. Ids other than cloud_backup and local_backup do
      // nothing.
      case 5: {
         MenuItemState item = (MenuItemState) value;
         int itemId = item.id;
         if (itemId != R.id.cloud_backup) {
            if (itemId == R.id.local_backup) {
               // The local feature dialog appears only when bit 4 of gridSpacing is clear and the
               // rewarded helper reports unavailable. For example, gridSpacing 5 (binary 101) has
               // bit 4 set and goes straight to showManualBackupDialog. Type 13, used as the
               // neutral callback, sets that bit.
               if (!AppUtils.hasFlag(CanvasViewModel.gridSpacing, 4)) {
                  BillingManager rewardedAdHelper = ((MainActivity) fragment.getHostActivity()).rewardedAdHelper;
                  if (!rewardedAdHelper.isAvailable()) {
                     // Dialogs are looked up by tag first. An existing one is reconfigured in
                     // place and not shown again, so repeated taps never stack a second copy.
                     DialogBase existing = fragment.findFragmentByTag("LocalBackupFeatureDialog");
                     ExportMultipleDialog dl = null;
                     if (existing instanceof ExportMultipleDialog) {
                        dl = (ExportMultipleDialog) existing;
                     }

                     ExportMultipleDialog dialog;
                     if (dl == null) {
                        dialog = new ExportMultipleDialog();
                     } else {
                        dialog = dl;
                     }

                     dialog.title = fragment.getString(R.string.local_backup);
                     dialog.message = fragment.getString(R.string.local_backup_description);
                     dialog.onConfirm = new MainCallback(fragment, 16);
                     dialog.onCancel = new MainCallback(fragment, 17);
                     dialog.onNeutral = new MainMenuActionHandler(fragment, (byte) 13);
                     if (dl == null) {
                        dialog.show(((MainActivity) fragment.getHostActivity()).getSupportFragmentManager(), "LocalBackupFeatureDialog");
                     }

                     return Unit.INSTANCE;
                  }
               }

               fragment.showManualBackupDialog();
            }
         } else {
            // Cloud backup reuses or creates the tagged list dialog with Backup and Restore rows.
            // The selection goes to type 12.
            DialogBase existing = fragment.findFragmentByTag("BackupDialog");
            ListDialog found = null;
            if (existing instanceof ListDialog) {
               found = (ListDialog) existing;
            }

            ListDialog dialog;
            if (found == null) {
               dialog = new ListDialog();
            } else {
               dialog = found;
            }

            ArrayList items = new ArrayList<>();
            items.add(new MenuItemState(R.id.backup, R.drawable.ic_backup_24, R.string.backup));
            items.add(new MenuItemState(R.id.restore, R.drawable.ic_restore_24, R.string.restore));
            dialog.items = items;
            dialog.title = fragment.getString(R.string.backup_all_projects);
            dialog.onItemSelected = new MainMenuActionHandler(fragment, (byte) 12);
            if (found == null) {
               dialog.show(((MainActivity) fragment.getHostActivity()).getSupportFragmentManager(), "BackupDialog");
            }
         }

         return Unit.INSTANCE;
      }
      case 6: {
         boolean enabled = (Boolean) value;
         // Type 6: sets or clears bit 1 of the shared gridSpacing flags; with gridSpacing 6, true
         // gives 7 and false leaves 6. Type 13 and the default branch toggle bits 4 and 2 of the
         // same int, and all three save the whole value under key_gef.
         CanvasViewModel.gridSpacing = enabled ? CanvasViewModel.gridSpacing | 1 : CanvasViewModel.gridSpacing & ~1;
         AppUtils.savePreferenceInt(CanvasViewModel.gridSpacing, (MainActivity) fragment.getHostActivity(), "key_gef");
         return Unit.INSTANCE;
      }
      // Type 7: clear removes the background, color switches painting to background mode 8, and
      // any other id starts an image import.
      case 7: {
         MenuItemState item = (MenuItemState) value;
         int itemId = item.id;
         if (itemId != R.id.clear) {
            if (itemId != R.id.color) {
               // When bit 32 of sizeFactor is set, the source chooser is skipped and the gallery
               // content picker opens directly.
               if (AppUtils.hasFlag(CanvasViewModel.sizeFactor, 32)) {
                  ActivityResultLauncher imageLauncher = fragment.getImageUriAR;
                  if (imageLauncher == null) {
                     // A launcher still unset at this point throws
                     // UninitializedPropertyAccessException, so the following throw is never
                     // reached.
                     Intrinsics.throwUninitializedPropertyAccessException("getImageUriAR");
                     throw null;
                  }

                  imageLauncher.launch("image/*", null);
               } else {
                  PackageManager packageManager = ((MainActivity) fragment.getHostActivity()).getPackageManager();
                  boolean hasGooglePhotos = false;
                  // getPackageInfo throws NameNotFoundException when the package is absent. The
                  // flag then stays false and the Google Photos row is left out of the chooser.
                  try {
                     packageManager.getPackageInfo("com.google.android.apps.photos", 0);
                     hasGooglePhotos = true;
                  } catch (PackageManager.NameNotFoundException e) {
                     // Google Photos is not installed
                  }

                  DialogBase existing = fragment.findFragmentByTag("ImagePickerDialog");
                  ListDialog found = null;
                  if (existing instanceof ListDialog) {
                     found = (ListDialog) existing;
                  }

                  ListDialog dialog;
                  if (found == null) {
                     dialog = new ListDialog();
                  } else {
                     dialog = found;
                  }

                  ArrayList items = new ArrayList<>();
                  items.add(new MenuItemState(R.id.but_from_gallery, R.drawable.ic_my_images_24, R.string.gallery));
                  items.add(new MenuItemState(R.id.but_from_camera, R.drawable.ic_camera_24, R.string.camera));
                  if (hasGooglePhotos) {
                     items.add(new MenuItemState(R.id.but_from_google_photos, R.drawable.ic_google_photos_24, R.string.google_photos));
                  }

                  items.add(new MenuItemState(R.id.but_from_other, R.drawable.ic_folder_24, R.string.other));
                  dialog.items = items;
                  dialog.title = fragment.getString(R.string.choose_image_from);
                  // Chooser rows are handled by type 15, which launches the matching camera,
                  // gallery, Google Photos or document picker.
                  dialog.onItemSelected = new MainMenuActionHandler(fragment, (byte) 15);
                  if (found == null) {
                     dialog.show(((MainActivity) fragment.getHostActivity()).getSupportFragmentManager(), "ImagePickerDialog");
                  }
               }
            } else {
               fragment.hideKeyboardIfVisible();
               fragment.clearPathViews();
               // Any active tool or busy presenter is committed and edit mode is closed first.
               // Selections are then cleared when a save or paths are pending, and only after that
               // does the paint source become 8.
               if (((MainActivity) fragment.getHostActivity()).getVm().activeTool != null || ((Document) fragment.getPresenter()).busy) {
                  fragment.commitEdit();
               }

               if (((Document) fragment.getPresenter()).editMode) {
                  fragment.getCanvasState().endEditing(true);
               }

               if (((Document) fragment.getPresenter()).pendingSave || !((Document) fragment.getPresenter()).pendingPaths.isEmpty()) {
                  ShapeEditor.deselectAll(fragment.getCanvasState(), false);
               }

               fragment.setPaintSource(8);
               ((Document) fragment.getPresenter()).applying = false;
               ((Document) fragment.getPresenter()).mode = 8;
               // applying was just set to false, so this test always passes and the colour panel
               // is always refreshed.
               if (!((Document) fragment.getPresenter()).applying) {
                  fragment.refreshColorPanel();
               }
            }
         } else {
            ((MainActivity) fragment.getHostActivity()).getVm().getBgBox().fillGradient = null;
            // Clearing drops the background gradient, releases old background data and zeroes the
            // fill colour. It also zeroes the project's bgColor when project info exists, then
            // redraws and raises the static saveChanges flag.
            RenderView renderView = fragment.getRenderView();
            renderView.getActivity().getVm().cleanupOldBackground();
            renderView.getActivity().getVm().recycleBackground();
            renderView.getActivity().getVm().getBgBox().fillColor = 0;
            FileEntry bgBox = renderView.getActivity().getVm().getProjectInfo();
            if (bgBox != null) {
               bgBox.bgColor = 0;
            }

            renderView.invalidate();
            CanvasViewModel.saveChanges = true;
         }

         return Unit.INSTANCE;
      }
      case 8: {
         // Type 8: rebuilds the layer map from the list, keyed by layer id; a repeated id keeps
         // the later entry. The render view is redrawn afterwards.
         Iterable layers = (List) value;
         ((MainActivity) fragment.getHostActivity()).getVm().layerSettings.clear();
         for (LayerSettings layer : (Iterable<LayerSettings>) layers) {
            ((MainActivity) fragment.getHostActivity()).getVm().layerSettings.put(layer.id, layer);
         }

         fragment.getRenderView().invalidate();
         return Unit.INSTANCE;
      }
      // Type 9: opens the context menu for the layer whose key is the Integer. Nothing happens if
      // the root view, the layer list or the layer entry is missing.
      case 9: {
         Integer layerKey = (Integer) value;
         int layerId = layerKey;
         View rootView = fragment.rootView;
         if (rootView != null) {
            RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_layers);
            // The popup anchors on the row's more button when that row is laid out, and on the
            // list itself otherwise.
            View anchor = recyclerView;
            if (anchor != null) {
               LayerSettings layer = (LayerSettings) ((MainActivity) fragment.getHostActivity()).getVm().layerSettings.get(layerKey);
               if (layer != null) {
                  Set keys = ((MainActivity) fragment.getHostActivity()).getVm().layerSettings.keySet();
                  // Position is the key's index in the map's key set. It is at least 0 here
                  // because the layer was found under that key, and it drives both the row lookup
                  // and the merge rule.
                  int position = CollectionsKt.indexOf(keys, layerKey);
                  RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                  if (lm != null) {
                     View child = lm.findViewByPosition(position);
                     if (child != null) {
                        View more = child.findViewById(R.id.btn_more);
                        if (more != null) {
                           anchor = more;
                        }
                     }
                  }

                  ((MainActivity) fragment.getHostActivity()).dismissPopups();
                  // Visible layers get hide and opacity only when more than one layer exists,
                  // merge only when not at position 0, and rename always. Hidden layers get only
                  // show, and delete needs more than one layer. With three layers and a visible
                  // layer at position 0, the menu is hide, opacity, rename, delete.
                  ArrayList items = new ArrayList<>();
                  if (layer.visible) {
                     if (((MainActivity) fragment.getHostActivity()).getVm().layerSettings.size() > 1) {
                        items.add(new MenuItemState(R.id.action_hide_layer, R.drawable.ic_eye_closed_24, R.string.hide));
                        items.add(new MenuItemState(R.id.action_opacity_layer, R.drawable.ic_opacity_24, R.string.opacity));
                     }

                     if (position > 0) {
                        items.add(new MenuItemState(R.id.action_merge_layer_down, R.drawable.ic_merge_down_24, R.string.merge));
                     }

                     items.add(new MenuItemState(R.id.action_rename_layer, R.drawable.ic_rename_24, R.string.rename));
                  } else {
                     items.add(new MenuItemState(R.id.action_show_layer, R.drawable.ic_eye_open_24, R.string.show));
                  }

                  if (((MainActivity) fragment.getHostActivity()).getVm().layerSettings.size() > 1) {
                     items.add(new MenuItemState(R.id.action_delete_layer, R.drawable.ic_delete_24, R.string.delete));
                  }

                  ((MainActivity) fragment.getHostActivity()).updateContextualMenu(items);
                  MainActivity activity = (MainActivity) fragment.getHostActivity();
                  FragmentBindings binding = fragment.binding;
                  ConstraintLayout root = binding.root;
                  // The placement comes back as three ints computed from the root, the anchor and
                  // the item count, and is passed to setRecyclerLayout. The chosen row is then
                  // handled by a LayerMenuHandler bound to this layer's id, settings and position.
                  Triple pos = activity.computePopupPosition(root, anchor, items.size());
                  ((MainActivity) fragment.getHostActivity()).setRecyclerLayout(((Number) pos.getFirst()).intValue(), ((Number) pos.getSecond()).intValue(), ((Number) pos.getThird()).intValue());
                  ((MainActivity) fragment.getHostActivity()).fragmentCallback = new LayerMenuHandler(fragment, layerId, layer, position);
               }
            }
         }

         return Unit.INSTANCE;
      }
      // Type 10: makes the Integer the current layer after finishing any outstanding edits.
      case 10: {
         int layerId = (Integer) value;
         // commitEdit is repeated until no tool is active, no control is enabled and no save is
         // pending. The loop ends only once commitEdit has cleared all three.
         while (((MainActivity) fragment.getHostActivity()).getVm().activeTool != null || fragment.isAnyControlEnabled() || ((Document) fragment.getPresenter()).pendingSave) {
            fragment.commitEdit();
         }

         if (((Document) fragment.getPresenter()).editMode) {
            fragment.getCanvasState().endEditing(true);
         }

         ((MainActivity) fragment.getHostActivity()).getVm().currentLayerId = layerId;
         return Unit.INSTANCE;
      }
      // Type 11: handles clicks on two colour picker buttons by view id and ignores other ids.
      case 11: {
         View clicked = (View) value;
         switch (clicked.getId()) {
         case R.id.color_picker_gradient:
            // Turning the gradient off remembers the gradient being dropped, taken through copy().
            // In mode 8 that is the background's, otherwise the target's stroke gradient when flag
            // 6 is set or its fill gradient.
            if (((Document) fragment.getPresenter()).gradientActive) {
               ((Document) fragment.getPresenter()).gradientActive = false;
               PathItem target = fragment.getTargetPath();
               Document presenter = (Document) fragment.getPresenter();
               GradientPaint gradient;
               if (((Document) fragment.getPresenter()).mode == 8) {
                  GradientPaint source = ((MainActivity) fragment.getHostActivity()).getVm().getBgBox().fillGradient;
                  if (source != null) {
                     gradient = source.copy();
                  } else {
                     gradient = null;
                  }
               } else if (((Document) fragment.getPresenter()).hasFlag(6)) {
                  GradientPaint source = target.strokeGradient;
                  if (source != null) {
                     gradient = source.copy();
                  } else {
                     gradient = null;
                  }
               } else {
                  GradientPaint source = target.fillGradient;
                  if (source != null) {
                     gradient = source.copy();
                  } else {
                     gradient = null;
                  }
               }

               presenter.pendingGradient = gradient;
               GradientPaint pending = ((Document) fragment.getPresenter()).pendingGradient;
               // Forget the remembered gradient if any of its points lies beyond 128
               if (pending != null) {
                  PointF start = pending.startPoint;
                  // For example, start (10, 20) and end (130, 64) fail on end.x, so nothing is
                  // remembered. A point at exactly 128 is kept because the test is strictly
                  // greater.
                  if (!(start.x > 128.0F) && !(start.y > 128.0F)) {
                     PointF end = pending.endPoint;
                     if (end.x > 128.0F || end.y > 128.0F) {
                        ((Document) fragment.getPresenter()).pendingGradient = null;
                     }
                  } else {
                     ((Document) fragment.getPresenter()).pendingGradient = null;
                  }
               }

               // The current stroke or fill slot then loses its gradient on the paths, the
               // gradient panel collapses, and the picker's plain colour is applied to the
               // selection.
               fragment.applyToPaths(null, ((Document) fragment.getPresenter()).hasFlag(6));
               AppUtils.collapseView(fragment.binding.gradientCont, null);
               fragment.applyToSelection(fragment.binding.colorPicker.getCurrentColor());
            } else {
               ((Document) fragment.getPresenter()).gradientActive = true;
               PathItem target = fragment.getTargetPath();
               GradientPaint gradient;
               // Turning it on reuses the remembered gradient object as it is, or a new
               // Gradient(1) when none was kept. It is assigned to the stroke or the fill slot,
               // chosen by flag 6.
               if (((Document) fragment.getPresenter()).pendingGradient != null) {
                  gradient = ((Document) fragment.getPresenter()).pendingGradient;
               } else {
                  gradient = new Gradient(1);
               }

               if (((Document) fragment.getPresenter()).hasFlag(6)) {
                  target.strokeGradient = (Gradient) gradient;
               } else {
                  target.fillGradient = (Gradient) gradient;
               }

               fragment.applyToPaths(gradient, ((Document) fragment.getPresenter()).hasFlag(6));
               ItemAdapter adapter = fragment.getItemAdapter();
               // The stop list gets one row per gradient colour with the first one selected. This
               // matches sizeIndex 0 and the hex field showing colors[0], so colors must not be
               // empty.
               adapter.count = gradient.colors.length;
               adapter.selectedIndex = 0;
               adapter.notifyDataSetChanged();
               ((Document) fragment.getPresenter()).sizeIndex = 0;
               fragment.setGradientType(gradient);
               ((Document) fragment.getPresenter()).gradientActive = true;
               int height = fragment.getResources().getDimensionPixelSize(R.dimen.grad_stuff_h);
               AppUtils.expandViewTo(fragment.binding.gradientCont, height);
               fragment.binding.htmlColor.setText(AppUtils.formatHex(gradient.colors[0]));
               fragment.applyToSelection(gradient.colors[0]);
            }

            fragment.updateGradientIcon();
            break;
         case R.id.color_picker_swap_bars: {
            // Swapping bars flips the picker between gray and colour mode. Leaving gray starts
            // from cyan, entering gray starts from a fixed gray value, and rowDivisor becomes 3 in
            // gray mode and 4 otherwise.
            boolean grayMode = fragment.binding.colorPicker.getGrayMode();
            float defaultBarWidth = 4.0F;
            if (grayMode) {
               ColorPicker colorPicker = fragment.binding.colorPicker;
               colorPicker.grayMode = false;
               colorPicker.currentColor = Color.CYAN;
               colorPicker.syncSlidersToColor();
               colorPicker.updateHueGradient();
               colorPicker.rowDivisor = colorPicker.grayMode ? 3.0F : defaultBarWidth;
               colorPicker.invalidate();
               // If a listener is set, it is told of the new colour with true as its second
               // argument; both directions make the same call.
               Function2 listener = colorPicker.onColorChanged;
               if (listener != null) {
                  listener.invoke(colorPicker.currentColor, Boolean.TRUE);
               }
            } else {
               ColorPicker colorPicker = fragment.binding.colorPicker;
               colorPicker.grayMode = true;
               colorPicker.currentColor = -8355712;
               colorPicker.syncSlidersToColor();
               colorPicker.updateHueGradient();
               colorPicker.rowDivisor = colorPicker.grayMode ? 3.0F : defaultBarWidth;
               colorPicker.invalidate();
               Function2 listener = colorPicker.onColorChanged;
               if (listener != null) {
                  listener.invoke(colorPicker.currentColor, Boolean.TRUE);
               }
            }

            fragment.updatePaletteIcon();
            break;
         }
         default:
            break;
         }

         return Unit.INSTANCE;
      }
      // Type 12: backup signs in with false and restore with true; other ids do nothing.
      case 12: {
         MenuItemState item = (MenuItemState) value;
         int itemId = item.id;
         if (itemId != R.id.backup) {
            if (itemId == R.id.restore) {
               fragment.signInForBackup(true);
            }
         } else {
            fragment.signInForBackup(false);
         }

         return Unit.INSTANCE;
      }
      // Type 13: sets or clears bit 4 of gridSpacing, the bit that type 5 tests before offering
      // the local backup dialog.
      case 13: {
         boolean enabled = (Boolean) value;
         CanvasViewModel.gridSpacing = enabled ? CanvasViewModel.gridSpacing | 4 : CanvasViewModel.gridSpacing & ~4;
         AppUtils.savePreferenceInt(CanvasViewModel.gridSpacing, (MainActivity) fragment.getHostActivity(), "key_gef");
         return Unit.INSTANCE;
      }
      // Type 14: local backup and restore of zip files through the system document picker. Both
      // directions mark IntentState as launch requested and not waiting, and set pendingFlags
      // before launching: 4 for backup and 5 for restore.
      case 14: {
         MenuItemState item = (MenuItemState) value;
         int itemId = item.id;
         if (itemId != R.id.backup) {
            if (itemId == R.id.restore) {
               IntentState.waitingForResult = false;
               IntentState.launchRequested = true;
               Intent restoreIntent = new Intent("android.intent.action.OPEN_DOCUMENT");
               restoreIntent.addCategory("android.intent.category.OPENABLE");
               restoreIntent.setType("application/zip");
               fragment.pendingFlags = 5;
               ActivityResultLauncher intentLauncher = fragment.intentAR;
               if (intentLauncher == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("intentAR");
                  throw null;
               }

               intentLauncher.launch(restoreIntent, null);
            }
         } else {
            IntentState.waitingForResult = false;
            IntentState.launchRequested = true;
            // The database is closed before the create-document request goes out.
            AppDb instance = AppDb.instance;
            if (instance != null) {
               instance.close();
            }

            String appName = fragment.getString(R.string.app_name);
            // The suggested file name is the app name followed by a local time stamp in yyyy-MM-dd
            // HH:mm:ss form, formatted with the US locale and set in parentheses, ending in .zip.
            String date = new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss", Locale.US).format(new Date(System.currentTimeMillis()));
            String fileName = appName + " (" + date + ").zip";
            Intent backupIntent = new Intent("android.intent.action.CREATE_DOCUMENT");
            backupIntent.addCategory("android.intent.category.OPENABLE");
            backupIntent.setType("application/zip");
            backupIntent.putExtra("android.intent.extra.TITLE", fileName);
            fragment.pendingFlags = 4;
            ActivityResultLauncher intentLauncher = fragment.intentAR;
            if (intentLauncher == null) {
               Intrinsics.throwUninitializedPropertyAccessException("intentAR");
               throw null;
            }

            intentLauncher.launch(backupIntent, null);
         }

         return Unit.INSTANCE;
      }
      // Type 15: launches the image source picked in type 7's chooser. pendingFlags is 0 for
      // Google Photos and 1 for other documents, while camera and gallery use their own launchers.
      case 15: {
         MenuItemState item = (MenuItemState) value;
         int menuItemId = item.id;
         IntentState.waitingForResult = false;
         IntentState.launchRequested = true;
         switch (menuItemId) {
         case R.id.but_from_camera: {
            Intent captureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
            File cameraDir = new File(((MainActivity) fragment.getHostActivity()).getFilesDir(), "camera");
            // The camera folder is created and then handed to MediaFileHelper.deleteRecursively
            // before the new file name is built.
            cameraDir.mkdirs();
            MediaFileHelper.deleteRecursively(cameraDir);
            Calendar calendar = Calendar.getInstance();
            // Calendar fields 5, 2, 1, 10, 12 and 13 are day of month, zero-based month (hence the
            // +1), year, 12-hour hour, minute and second. They are joined by dashes without
            // padding, so 9:05:03 PM ends in 9-5-3, the same text as 9:05:03 AM.
            int day = calendar.get(5);
            int month = calendar.get(2) + 1;
            int year = calendar.get(1);
            int hour = calendar.get(10);
            int minute = calendar.get(12);
            int second = calendar.get(13);
            StringBuilder builder = new StringBuilder();
            builder.append(day);
            builder.append("-");
            builder.append(month);
            builder.append("-");
            builder.append(year);
            builder.append("-");
            builder.append(hour);
            builder.append("-");
            builder.append(minute);
            builder.append("-");
            builder.append(second);
            String timestamp = builder.toString();
            String photoPath = new File(cameraDir, "AddTextToPhoto(" + timestamp + ").jpg").getPath();
            // The full photo path is recorded with MediaFileHelper, and its Uri is what the
            // take-photo launcher receives.
            MediaFileHelper.Companion.setBasePath(photoPath);
            Uri photoUri = fragment.getFileUri(photoPath);
            captureIntent.putExtra("output", photoUri);
            ActivityResultLauncher photoLauncher = fragment.takePhotoAR;
            if (photoLauncher == null) {
               Intrinsics.throwUninitializedPropertyAccessException("takePhotoAR");
               throw null;
            }

            photoLauncher.launch(photoUri, null);
            break;
         }
         case R.id.but_from_gallery: {
            ActivityResultLauncher imageLauncher = fragment.getImageUriAR;
            if (imageLauncher == null) {
               Intrinsics.throwUninitializedPropertyAccessException("getImageUriAR");
               throw null;
            }

            imageLauncher.launch("image/*", null);
            break;
         }
         case R.id.but_from_google_photos: {
            Intent gpPickerIntent = new Intent();
            gpPickerIntent.setAction("android.intent.action.PICK");
            gpPickerIntent.setType("image/*");
            gpPickerIntent.setPackage("com.google.android.apps.photos");
            gpPickerIntent.putExtra("android.intent.extra.ALLOW_MULTIPLE", false);
            // If launching with only the package set throws, the intent is retried against the
            // explicit external picker activity. A second failure prints the trace and shows the
            // host's error message.
            try {
               fragment.pendingFlags = 0;
               ActivityResultLauncher intentLauncher = fragment.intentAR;
               if (intentLauncher == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("intentAR");
                  throw null;
               }

               intentLauncher.launch(gpPickerIntent, null);
               break;
            } catch (Exception e) {
               // Retry with the explicit external picker activity
               try {
                  gpPickerIntent.setComponent(new ComponentName("com.google.android.apps.photos", "com.google.android.apps.photos.picker.external.ExternalPickerActivity"));
                  fragment.pendingFlags = 0;
                  ActivityResultLauncher intentLauncher = fragment.intentAR;
                  if (intentLauncher == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("intentAR");
                     throw null;
                  }

                  intentLauncher.launch(gpPickerIntent, null);
                  break;
               } catch (Exception retryError) {
                  retryError.printStackTrace();
                  ((MainActivity) fragment.getHostActivity()).showError();
                  break;
               }
            }
         }
         case R.id.but_from_other: {
            Intent openDocumentIntent = new Intent("android.intent.action.OPEN_DOCUMENT");
            openDocumentIntent.putExtra("android.intent.extra.ALLOW_MULTIPLE", false);
            openDocumentIntent.addCategory("android.intent.category.OPENABLE");
            openDocumentIntent.setType("image/*");
            // A failed launch prints the trace and shows the error message; pendingFlags has
            // already been set to 1 by then.
            try {
               fragment.pendingFlags = 1;
               ActivityResultLauncher intentLauncher = fragment.intentAR;
               if (intentLauncher == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("intentAR");
                  throw null;
               }

               intentLauncher.launch(openDocumentIntent, null);
               break;
            } catch (Exception e) {
               e.printStackTrace();
               ((MainActivity) fragment.getHostActivity()).showError();
               break;
            }
         }
         default:
            break;
         }

         return Unit.INSTANCE;
      }
      // Default branch: sets or clears bit 2 of gridSpacing and saves it under key_gef, like types
      // 6 and 13.
      default: {
         boolean enabled = (Boolean) value;
         CanvasViewModel.gridSpacing = enabled ? CanvasViewModel.gridSpacing | 2 : CanvasViewModel.gridSpacing & ~2;
         AppUtils.savePreferenceInt(CanvasViewModel.gridSpacing, (MainActivity) fragment.getHostActivity(), "key_gef");
         return Unit.INSTANCE;
      }
      }
   }

   /**
    * The type is not checked here; any byte outside 0 to 15 reaches the default branch when
    * invoked.
    */
   public MainMenuActionHandler(MainFragment fragment, byte type) {
      super();
      this.__type = type;
      this.fragment = fragment;
   }
}
