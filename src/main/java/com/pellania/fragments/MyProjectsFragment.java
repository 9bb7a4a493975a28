/*
 * Shows the user's projects and folders in a list, keeps the host activity's toolbar in step with
 * the selection state, and turns toolbar item ids into actions such as select, delete, export,
 * share, paste, new project or folder, import, sort and search. The screen state lives in a
 * MyProjectsViewModel that onAttach fetches through a ModelProvider: current folder, start folder,
 * search query, sort order, export list, and the multiSelect and projects live values.
 * onCreateView builds the binding and onViewCreated then wires the adapter, listeners and
 * observers, so calls that use the binding or getAdapter must come after those two. clearSelection
 * registers the toolbar entries and updateMenuState sets which of them are visible. Slow work such
 * as export, paste, new project and navigating up runs in coroutines on the fragment's lifecycle
 * scope, usually right after the host shows its loading indicator.
 */
package com.pellania.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellania.vectorassetcreator.MainActivity;
import com.pellania.vectorassetcreator.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import unnamed.AppUtils;
import unnamed.ArgumentErrors;
import unnamed.BaseFragment;
import unnamed.BillingManager;
import unnamed.CancelAction;
import unnamed.CanvasViewModel;
import unnamed.Checks;
import unnamed.ClassRefs;
import unnamed.CoreUtils;
import unnamed.CoroutineLauncher;
import unnamed.DeferredAction;
import unnamed.DialogBase;
import unnamed.DrawingArgs;
import unnamed.ExportDialogCoroutine;
import unnamed.ExportDrawingsCoroutine;
import unnamed.ExportMultipleDialog;
import unnamed.FileEntry;
import unnamed.FileOps;
import unnamed.Flags;
import unnamed.FolderState;
import unnamed.BackPressCallback;
import unnamed.DispatchFunction;
import unnamed.KotlinClassRef;
import unnamed.LifecycleOwnerHolder;
import unnamed.LifecycleScopeKt;
import unnamed.LiveDataObserver;
import unnamed.LiveValue;
import unnamed.LoadCoroutine;
import unnamed.LogSink;
import unnamed.Maps;
import unnamed.MediaFileHelper;
import unnamed.MenuItemState;
import unnamed.MenuItems;
import unnamed.ModelExtras;
import unnamed.ModelFactory;
import unnamed.ModelProvider;
import unnamed.ModelStore;
import unnamed.MyProjectsAction;
import unnamed.MyProjectsBinding;
import unnamed.MyProjectsViewModel;
import unnamed.NavControllers;
import unnamed.NavigateAction;
import unnamed.NavigateUpCoroutine;
import unnamed.NavigationController;
import unnamed.NewFolderDialog;
import unnamed.NewProjectCoroutine;
import unnamed.NullErrors;
import unnamed.Presenter;
import unnamed.ProjectCallback;
import unnamed.ProjectDao;
import unnamed.ProjectData;
import unnamed.ProjectInsertCall;
import unnamed.ProjectLoadTask;
import unnamed.ProjectPasteCoroutine;
import unnamed.ProjectQuery;
import unnamed.RoomDatabase;
import unnamed.ProjectsAdapter;
import unnamed.ScrollListener;
import unnamed.ScrollRunnable;
import unnamed.SortDialog;
import unnamed.StringUtils;
import unnamed.TaskContinuation;
import unnamed.TouchHandler;
import unnamed.ViewFinder;

public final class MyProjectsFragment extends BaseFragment {
   public Integer pendingSelection;
   /**
    * Created in onViewCreated; read it through getAdapter, which throws while this is still null.
    */
   public ProjectsAdapter adapter;
   /**
    * When true, onResumeFragment deletes the "export" folder under the app's files directory
    * before handing over to the host.
    */
   public boolean exportCleanupPending;
   /**
    * Set by requestEditor to wrap the action it is given.
    */
   public DeferredAction pendingDialogAction;
   /**
    * Set by onCreateView; onViewCreated and applySearchQuery reach the list through it.
    */
   public MyProjectsBinding binding;
   /**
    * While true, applySearchQuery does not filter right away but posts the query to the list.
    */
   public boolean inSearchMode;
   public boolean dialogShown;

   // True when more than one project is given, or a single one without content.
   public static boolean isMultiOrUntitled(List list) {
      // The list must not be empty, because a size of 0 takes this branch and get(0) throws. For
      // example, two entries give true, and one entry whose thumbName is "a" gives false.
      if (list.size() <= 1) {
         return ((FileEntry) list.get(0)).thumbName == null;
      }
      return true;
   }

   /**
    * Only request code 60 with data that the activity view model accepts as a text intent is
    * handled; any other result is ignored.
    */
   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      // 60 is the request code of the document picker
      if (requestCode == 60 && ((MainActivity) this.requireHost()).getVm().isTextIntent(data)) {
         ((MainActivity) this.requireHost()).getVm().setPendingIntent(data);
         // The intent is stored first so that returnToMain, via the host's deep link handling, can
         // find it.
         this.returnToMain();
      }
   }

   /**
    * Saves the entries as the view model's exportList, which importProjects reads, and then either
    * exports right away or shows the multi-export feature dialog.
    */
   public final void exportItems(List items) {
      // An empty list does nothing and leaves exportList as it was.
      if (!items.isEmpty()) {
         ((MyProjectsViewModel) this.getPresenter()).exportList = items;
         // A single entry that has a thumbName skips the feature check and is exported at once.
         if (!isMultiOrUntitled(items)) {
            this.importProjects();
            return;
         }
         // The feature dialog is shown only when flag 8 is not set in CanvasViewModel.gridSpacing
         // and the host's rewardedAdHelper is missing or not available; in every other case the
         // export goes ahead.
         if (!AppUtils.hasFlag(CanvasViewModel.gridSpacing, 8)) {
            BillingManager billingManager = ((MainActivity) this.requireHost()).rewardedAdHelper;
            if (billingManager == null || !billingManager.isAvailable()) {
               // A dialog that is already shown under the same tag is reused, and only its texts
               // and callbacks are replaced. A new dialog is shown only when none exists, so no
               // second copy is stacked.
               DialogBase found = this.findDialogByTag("ExportMultipleFeatureDialog");
               ExportMultipleDialog existing;
               if (found instanceof ExportMultipleDialog) {
                  existing = (ExportMultipleDialog) found;
               } else {
                  existing = null;
               }
               ExportMultipleDialog dialog;
               if (existing == null) {
                  dialog = new ExportMultipleDialog();
               } else {
                  dialog = existing;
               }
               dialog.title = this.getStringRes(R.string.export_multiple_feature);
               dialog.message = this.getStringRes(R.string.export_multiple_feature_description);
               dialog.onConfirm = new MyProjectsAction(this, (byte) 2);
               dialog.onCancel = new MyProjectsAction(this, (byte) 3);
               dialog.onNeutral = new ProjectCallback(this, (byte) 2);
               if (existing == null) {
                  dialog.showDialog(((MainActivity) this.requireHost()).getDialogManager(), "ExportMultipleFeatureDialog");
               }
               return;
            }
         }
         this.importProjects();
      }
   }

   /**
    * Gets this screen's view model from the fragment's own model store with the default factory
    * and extras, and stores it as the presenter that getPresenter returns.
    */
   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      ModelStore store = this.getModelStore();
      ModelFactory factory = CoreUtils.getDefaultFactory(this);
      ModelExtras extras = CoreUtils.getDefaultExtras(this);
      ModelProvider provider = new ModelProvider(store, factory, extras);
      KotlinClassRef classRef = ClassRefs.of(MyProjectsViewModel.class);
      String name = classRef.getQualifiedName();
      if (name != null) {
         // The key uses the default key format of androidx ViewModelProvider plus the class name,
         // so a lookup for the same class in this store returns the same stored instance.
         this.presenter = (Presenter) provider.get(classRef, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name));
         return;
      }
      // getQualifiedName returns null for local and anonymous classes, and such a class cannot be
      // used as a key.
      ArgumentErrors.raise("Local and anonymous classes can not be ViewModels");
   }

   /**
    * Starts from reset toolbar items and then sets visible flags in the host's toolbarItems map,
    * choosing them from the multi-select state, the selected count and the current folder. The
    * entries must already have been registered by clearSelection.
    */
   public final void updateMenuState() {
      Integer selectAllId = R.id.action_select_all;
      Integer trashId = R.id.action_trash;
      Integer exportId = R.id.action_export_selected;
      Integer shareId = R.id.action_share;
      ((MainActivity) this.requireHost()).resetToolbarItems();
      LinkedHashMap items = ((MainActivity) this.requireHost()).toolbarItems;
      boolean multiSelect = Checks.areEqual(((MyProjectsViewModel) this.getPresenter()).multiSelect.getValue(), Boolean.TRUE);
      int selected = 0;
      if (multiSelect) {
         List list = this.getAdapter().getItems();
         if (!list.isEmpty()) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
               // Counts the selected entries. The check throws if the count ever wraps around to a
               // negative value.
               if (((FileEntry) iterator.next()).selected && ++selected < 0) {
                  throw new ArithmeticException("Count overflow has happened.");
               }
            }
         }
         ((MenuItemState) Maps.require(R.id.action_disable_multi_select, items)).visible = true;
         // When every item is selected, deselect-all takes the place of select-all. For example,
         // with 3 items, 3 selected shows deselect-all, 1 selected shows select-all beside share,
         // export and trash, and 0 selected shows only select-all.
         if (selected == ((MyProjectsViewModel) this.getPresenter()).itemCount()) {
            // sharing needs at least one selected project with content
            for (Object item : ((MyProjectsViewModel) this.getPresenter()).getItems()) {
               FileEntry entry = (FileEntry) item;
               // Share is shown only when at least one selected entry has a thumbName; export and
               // trash are shown either way.
               if (entry.selected && entry.thumbName != null) {
                  ((MenuItemState) items.get(shareId)).visible = true;
                  break;
               }
            }
            ((MenuItemState) items.get(exportId)).visible = true;
            ((MenuItemState) items.get(trashId)).visible = true;
            ((MenuItemState) Maps.require(R.id.action_deselect_all, items)).visible = true;
         } else if (selected > 0) {
            for (Object item : ((MyProjectsViewModel) this.getPresenter()).getItems()) {
               FileEntry entry = (FileEntry) item;
               if (entry.selected && entry.thumbName != null) {
                  ((MenuItemState) items.get(shareId)).visible = true;
                  break;
               }
            }
            ((MenuItemState) items.get(exportId)).visible = true;
            ((MenuItemState) items.get(trashId)).visible = true;
            ((MenuItemState) items.get(selectAllId)).visible = true;
         } else {
            ((MenuItemState) items.get(selectAllId)).visible = true;
         }
         ((MainActivity) this.requireHost()).setTitleText(this.formatStringRes(new Object[]{selected}, R.string.selected_wildcard));
      } else {
         // Outside multi-select, multi-select, search and sort are shown only when the list has
         // items, while new project, new folder and import are always shown.
         boolean hasItems = ((MyProjectsViewModel) this.getPresenter()).itemCount() > 0;
         ((MenuItemState) Maps.require(R.id.action_enable_multi_select, items)).visible = hasItems;
         ((MenuItemState) Maps.require(R.id.action_search, items)).visible = hasItems;
         ((MenuItemState) Maps.require(R.id.action_new_project, items)).visible = true;
         ((MenuItemState) Maps.require(R.id.action_new_folder, items)).visible = true;
         ((MenuItemState) Maps.require(R.id.action_import_project, items)).visible = true;
         ((MenuItemState) Maps.require(R.id.action_paste, items)).visible = MyProjectsViewModel.clipboardId != null || selected != 0;
         ((MenuItemState) Maps.require(R.id.action_sort, items)).visible = hasItems;
         String title;
         FolderState folder = ((MyProjectsViewModel) this.getPresenter()).currentFolder;
         // In a subfolder, the title is the full path, cut at the start so the deepest folder name
         // stays visible. With no folder or the "/" root, the title is the fixed my_projects
         // string, cut at the end.
         if (folder != null && !Checks.areEqual(folder.fullPath, "/")) {
            ((MainActivity) this.requireHost()).setTitleEllipsize(TextUtils.TruncateAt.START);
            title = ((MyProjectsViewModel) this.getPresenter()).currentFolder.fullPath;
         } else {
            ((MainActivity) this.requireHost()).setTitleEllipsize(TextUtils.TruncateAt.END);
            title = ((MainActivity) this.requireHost()).getResources().getString(R.string.my_projects);
         }
         ((MainActivity) this.requireHost()).setTitleText(title);
      }
      ((MainActivity) this.requireHost()).updateToolbarLayout(2);
   }

   /**
    * Copies this screen's folder into the folder state kept by the activity's view model. The copy
    * goes one way, from this screen to the activity.
    */
   public final void navigateToCurrentFolder() {
      FolderState currentFolder = ((MainActivity) this.requireHost()).getVm().getFolderState();
      currentFolder.copyFrom(((MyProjectsViewModel) this.getPresenter()).currentFolder);
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup group) {
      // The layout root is cast to ConstraintLayout, so the root of fr_my_projects must be one.
      View view = inflater.inflate(R.layout.fr_my_projects, group, false);
      ConstraintLayout layout = (ConstraintLayout) view;
      // Holds the id of the view being looked up, so the error names the one that is missing. For
      // example, if the message view is found but the list is not, the error names recycler_view.
      int id = R.id.no_projects_message;
      TextView noProjectsMessage = (TextView) ViewFinder.find(view, R.id.no_projects_message);
      if (noProjectsMessage != null) {
         id = R.id.recycler_view;
         RecyclerView recyclerView = (RecyclerView) ViewFinder.find(view, R.id.recycler_view);
         if (recyclerView != null) {
            this.binding = new MyProjectsBinding(layout, noProjectsMessage, recyclerView, (byte) 10, false);
            return layout;
         }
      }
      NullErrors.raise("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
      return null;
   }

   /**
    * Wires the list, adapter callbacks and observers, then loads or restores the view model state.
    * The adapter must exist before any getAdapter call, and clearSelection must register the
    * toolbar entries before updateMenuState sets their visibility.
    */
   @Override
   public final void onViewCreated(View view, Bundle bundle) {
      super.onViewCreated(view, bundle);
      ((MainActivity) this.requireHost()).isNFCNotifAllowed = false;
      ((MainActivity) this.requireHost()).lockDrawer();
      ((RecyclerView) this.binding.recyclerView).addOnScrollListener(new ScrollListener(this, (byte) 2));
      // The adapter's five listeners each dispatch back to this fragment, with the byte picking
      // which branch runs.
      this.adapter = new ProjectsAdapter(this);
      this.getAdapter().selectionListener = new MyProjectsAction(this, (byte) 9);
      this.getAdapter().longClickListener = new ProjectCallback(this, (byte) 5);
      this.getAdapter().menuListener = new DispatchFunction(this, (byte) 3);
      this.getAdapter().clickListener = new MyProjectsAction(this, (byte) 11);
      this.getAdapter().openListener = new ProjectCallback(this, (byte) 6);
      ((RecyclerView) this.binding.recyclerView).setAdapter(this.getAdapter());
      RecyclerView recyclerView = (RecyclerView) this.binding.recyclerView;
      recyclerView.setLayoutManager(new LinearLayoutManager(this.requireContext(), LinearLayoutManager.VERTICAL, false));
      ((RecyclerView) this.binding.recyclerView).setOnTouchListener(new TouchHandler(this, (byte) 3));
      this.clearSelection();
      this.updateMenuState();
      ((MainActivity) this.requireHost()).showLoading(null);
      ((MyProjectsViewModel) this.getPresenter()).sortOrder = AppUtils.getIntPref(0, (MainActivity) this.requireHost(), "key_pst");
      // Only on the first view creation does the folder come from the activity's view model; when
      // the view is created again, the view model keeps the folder the user had moved to.
      if (((MyProjectsViewModel) this.getPresenter()).currentFolder == null) {
         MyProjectsViewModel viewModel = (MyProjectsViewModel) this.getPresenter();
         FolderState folder = new FolderState();
         folder.copyFrom(((MainActivity) this.requireHost()).getVm().getFolderState());
         viewModel.currentFolder = folder;
      }
      MyProjectsViewModel viewModel = (MyProjectsViewModel) this.getPresenter();
      // The projects value is created and loaded only once, so a view created again shows the list
      // it already had instead of querying again.
      if (viewModel.projects == null) {
         viewModel.projects = new LiveValue();
         viewModel.reload();
      }
      LiveValue projects = viewModel.projects;
      LifecycleOwnerHolder owner = this.getViewLifecycle();
      ProjectCallback onProjects = new ProjectCallback(this, (byte) 7);
      // Both observers are bound to the view lifecycle, so they stop when the view is destroyed
      // and are added again in the next onViewCreated.
      projects.observe(owner, new LiveDataObserver(onProjects, (byte) 2));
      LiveValue multiSelect = ((MyProjectsViewModel) this.getPresenter()).multiSelect;
      LifecycleOwnerHolder owner1 = this.getViewLifecycle();
      ProjectCallback onMultiSelect = new ProjectCallback(this, (byte) 8);
      multiSelect.observe(owner1, new LiveDataObserver(onMultiSelect, (byte) 2));
      // Records the folder this screen opened in, once. onResumeFragment compares against it to
      // decide whether to navigate up. currentFolder is non-null here because it was set above.
      if (((MyProjectsViewModel) this.getPresenter()).startFolderId == null) {
         MyProjectsViewModel viewModel1 = (MyProjectsViewModel) this.getPresenter();
         FolderState folder = ((MyProjectsViewModel) this.getPresenter()).currentFolder;
         viewModel1.startFolderId = folder.id;
      }
   }

   /**
    * Hides the toolbar, then turns the drawing, my-coins and unlimited-coins destinations into
    * navigation actions. Any other destination is ignored.
    */
   @Override
   public final void onFragmentResult(int destination, Bundle bundle) {
      ((MainActivity) this.requireHost()).updateToolbarVisibility(false);
      NavigationController controller = NavControllers.find(this);
      if (destination != R.id.destination_drawing) {
         if (destination != R.id.destination_my_coins) {
            if (destination != R.id.destination_unlimited_coins) {
               return;
            }
            controller.navigate(new NavigateAction(R.id.action_my_projects_to_unlimited_coins));
            return;
         }
         controller.navigate(new NavigateAction(R.id.action_my_projects_to_my_coins));
         return;
      }
      // The result bundle is passed on as the drawing screen's arguments.
      controller.navigate(new DrawingArgs(bundle));
   }

   /**
    * Each call handles only the first case that applies: leave multi-select, go up from a
    * subfolder that is not the start folder, close search, and otherwise clean up any export files
    * and hand over to the host.
    */
   @Override
   public final void onResumeFragment() {
      Object value = ((MyProjectsViewModel) this.getPresenter()).multiSelect.getValue();
      // multiSelect must hold a non-null Boolean here, because unboxing null throws.
      if ((Boolean) value) {
         ((MyProjectsViewModel) this.getPresenter()).multiSelect.setValue(Boolean.FALSE);
         return;
      }
      FolderState folder = ((MyProjectsViewModel) this.getPresenter()).currentFolder;
      if (folder.id != 0) {
         int folderId = ((MyProjectsViewModel) this.getPresenter()).currentFolder.id;
         Integer startFolderId = ((MyProjectsViewModel) this.getPresenter()).startFolderId;
         // A missing startFolderId counts as 0. For example, a current folder of 5 with a start of
         // 5 falls through, while 5 with a start of 2 launches the navigate-up coroutine.
         if (folderId != (startFolderId != null ? startFolderId.intValue() : 0)) {
            ((MainActivity) this.requireHost()).showLoading(null);
            CoroutineLauncher.launch(LifecycleScopeKt.getLifecycleScope(this), null, new NavigateUpCoroutine(this, null, (byte) 0), 3);
            return;
         }
      }
      if (((MainActivity) this.requireHost()).isSearchVisible()) {
         MainActivity.setSearchMode((MainActivity) this.requireHost(), false, true, 4);
         return;
      }
      // Deletes the whole "export" folder, including its contents, only when a cleanup was
      // flagged.
      if (this.exportCleanupPending) {
         Context context = (MainActivity) this.requireHost();
         FileOps.deleteRecursively(new File(context.getFilesDir(), "export"));
      }
      ((MainActivity) this.requireHost()).handleDeepLink();
   }

   /**
    * A true value leaves through returnToMain; false only shows the image-loading error toast.
    */
   @Override
   public final void onVisibilityChanged(boolean loaded) {
      if (loaded) {
         this.returnToMain();
         return;
      }
      ((MainActivity) this.requireHost()).showToast(R.string.error_loading_image, false);
   }

   @Override
   public final void onTabSelected(int requestCode) {
      // 3 is the request code that importProjects passes to requestPermission, so this resumes the
      // export that was waiting for the permission.
      if (requestCode == 3) {
         this.importProjects();
      }
   }

   @Override
   public final void onSearchQueryChanged(String query) {
      this.applySearchQuery(query.toString());
   }

   /**
    * Runs the action for a toolbar item id. Several cases first hide the soft keyboard when the
    * host reports it as shown. Afterwards the extra toolbar is hidden for every item except
    * action_more, which toggles it.
    */
   @Override
   public final void onCountChanged(int itemId) {
      // Shared by the keyboard-hiding cases; it stays null when nothing has focus, and then the
      // keyboard is left alone.
      IBinder binder = null;
      switch (itemId) {
         case R.id.action_deselect_all:
            if (((MainActivity) this.requireHost()).keyboardShown) {
               MainActivity activity = (MainActivity) this.requireHost();
               InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
               View currentFocus = activity.getCurrentFocus();
               if (currentFocus != null) {
                  binder = currentFocus.getWindowToken();
               }
               if (binder != null) {
                  manager.hideSoftInputFromWindow(binder, 0);
               }
            }
            this.getAdapter().setAllSelected(false);
            break;
         case R.id.action_disable_multi_select:
            ((MyProjectsViewModel) this.getPresenter()).multiSelect.setValue(Boolean.FALSE);
            break;
         case R.id.action_enable_multi_select:
            ((MyProjectsViewModel) this.getPresenter()).multiSelect.setValue(Boolean.TRUE);
            break;
         case R.id.action_export_selected: {
            if (((MainActivity) this.requireHost()).keyboardShown) {
               MainActivity activity = (MainActivity) this.requireHost();
               InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
               View currentFocus = activity.getCurrentFocus();
               if (currentFocus != null) {
                  binder = currentFocus.getWindowToken();
               }
               if (binder != null) {
                  manager.hideSoftInputFromWindow(binder, 0);
               }
            }
            // Collects the selected entries in list order into a new list. exportItems then stores
            // that list as the view model's exportList.
            Iterable entries = ((MyProjectsViewModel) this.getPresenter()).getItems();
            ArrayList selected = new ArrayList<>();
            for (Object item : entries) {
               if (((FileEntry) item).selected) {
                  selected.add(item);
               }
            }
            this.exportItems(selected);
            break;
         }
         case R.id.action_import_project:
            // With unsaved canvas changes, the user is first asked about saving; the picker then
            // depends on the chosen dialog action.
            if (CanvasViewModel.saveChanges) {
               BaseFragment.showErrorDialog(this, R.string.save_changes_quest,
                     new MyProjectsAction(this, (byte) 4), new MyProjectsAction(this, (byte) 5), 17);
               break;
            }
            this.openDocumentPicker();
            break;
         case R.id.action_more:
            ((MainActivity) this.requireHost()).updateToolbarVisibility(!(((MainActivity) this.requireHost()).getRvToolbarVer().getVisibility() == View.VISIBLE));
            break;
         case R.id.action_new_folder: {
            NewFolderDialog dialog = new NewFolderDialog();
            dialog.callback = new ProjectCallback(this, (byte) 3);
            dialog.showDialog(((MainActivity) this.requireHost()).getDialogManager(), "NewFolderDialog");
            break;
         }
         case R.id.action_new_project: {
            FolderState folder = ((MyProjectsViewModel) this.getPresenter()).currentFolder;
            // The new project goes into the folder currently shown.
            this.createNewProject(folder.id);
            break;
         }
         case R.id.action_paste: {
            Integer clipboardId = MyProjectsViewModel.clipboardId;
            // Does nothing when the clipboard is empty; otherwise pastes that project id into the
            // current folder in a coroutine.
            if (clipboardId != null) {
               int projectId = clipboardId;
               FolderState folder = ((MyProjectsViewModel) this.getPresenter()).currentFolder;
               int folderId = folder.id;
               MainActivity activity = (MainActivity) this.requireHost();
               activity.showLoading(null);
               CoroutineLauncher.launch(LifecycleScopeKt.getLifecycleScope(this), null, new ProjectPasteCoroutine(this, projectId, folderId, null), 3);
            }
            break;
         }
         case R.id.action_search:
            MainActivity.setSearchMode((MainActivity) this.requireHost(), true, false, 6);
            break;
         case R.id.action_select_all:
            if (((MainActivity) this.requireHost()).keyboardShown) {
               MainActivity activity = (MainActivity) this.requireHost();
               InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
               View currentFocus = activity.getCurrentFocus();
               if (currentFocus != null) {
                  binder = currentFocus.getWindowToken();
               }
               if (binder != null) {
                  manager.hideSoftInputFromWindow(binder, 0);
               }
            }
            this.getAdapter().setAllSelected(true);
            break;
         case R.id.action_share: {
            if (((MainActivity) this.requireHost()).keyboardShown) {
               MainActivity activity = (MainActivity) this.requireHost();
               InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
               View currentFocus = activity.getCurrentFocus();
               IBinder windowToken;
               if (currentFocus != null) {
                  windowToken = currentFocus.getWindowToken();
               } else {
                  windowToken = null;
               }
               if (windowToken != null) {
                  manager.hideSoftInputFromWindow(windowToken, 0);
               }
            }
            Iterable entries = ((MyProjectsViewModel) this.getPresenter()).getItems();
            ArrayList shareable = new ArrayList<>();
            for (Object item : entries) {
               FileEntry entry = (FileEntry) item;
               // Only selected entries with a thumbName are shared. If none qualify, nothing is
               // launched and no message is shown.
               if (entry.selected && entry.thumbName != null) {
                  shareable.add(item);
               }
            }
            if (!shareable.isEmpty()) {
               CoroutineLauncher.launch(LifecycleScopeKt.getLifecycleScope(this), null, (kotlin.jvm.functions.Function2) new TaskContinuation(this, shareable, null, (byte) 8), 3);
            }
            break;
         }
         case R.id.action_sort: {
            SortDialog dialog = new SortDialog();
            // The dialog opens with the sort stored in "key_pst" already selected.
            dialog.selectedSort = AppUtils.getIntPref(0, (MainActivity) this.requireHost(), "key_pst");
            dialog.callback = new ProjectCallback(this, (byte) 1);
            dialog.showDialog(((MainActivity) this.requireHost()).getDialogManager(), "SortByDialog");
            break;
         }
         case R.id.action_trash:
            if (((MainActivity) this.requireHost()).keyboardShown) {
               MainActivity activity = (MainActivity) this.requireHost();
               InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
               View currentFocus = activity.getCurrentFocus();
               IBinder windowToken;
               if (currentFocus != null) {
                  windowToken = currentFocus.getWindowToken();
               } else {
                  windowToken = null;
               }
               if (windowToken != null) {
                  manager.hideSoftInputFromWindow(windowToken, 0);
               }
            }
            // Deleting needs confirmation; the dialog gets a confirm action and null for the
            // second action.
            BaseFragment.showErrorDialog(this, R.string.delete_selected_projects,
                  new MyProjectsAction(this, (byte) 6), null, 25);
            break;
         default:
            break;
      }
      // action_more is left out so that its own toggle above is not undone.
      if (itemId != R.id.action_more) {
         ((MainActivity) this.requireHost()).updateToolbarVisibility(false);
      }
   }

   /**
    * Registers 14 toolbar entries, each with its id, icon and label, in the host's toolbarItems
    * map. The host is reached through the owner of backPressCallback, which must be a
    * BaseFragment.
    */
   @Override
   public final void clearSelection() {
      super.clearSelection();
      BackPressCallback callbacks = this.backPressCallback;
      Integer searchId = R.id.action_search;
      MenuItems.register(R.id.action_search, R.drawable.ic_search_24, R.string.search_title,
            ((MainActivity) ((BaseFragment) callbacks.owner).requireHost()).toolbarItems, searchId);
      Integer shareId = R.id.action_share;
      MenuItems.register(R.id.action_share, R.drawable.ic_share_24, R.string.share,
            ((MainActivity) ((BaseFragment) callbacks.owner).requireHost()).toolbarItems, shareId);
      Integer exportId = R.id.action_export_selected;
      MenuItems.register(R.id.action_export_selected, R.drawable.ic_export_24, R.string.export,
            ((MainActivity) ((BaseFragment) callbacks.owner).requireHost()).toolbarItems, exportId);
      Integer newFolderId = R.id.action_new_folder;
      MenuItems.register(R.id.action_new_folder, R.drawable.ic_create_new_folder_24, R.string.new_folder,
            ((MainActivity) ((BaseFragment) callbacks.owner).requireHost()).toolbarItems, newFolderId);
      Integer trashId = R.id.action_trash;
      MenuItems.register(R.id.action_trash, R.drawable.ic_delete_24, R.string.delete,
            ((MainActivity) ((BaseFragment) callbacks.owner).requireHost()).toolbarItems, trashId);
      Integer deselectAllId = R.id.action_deselect_all;
      MenuItems.register(R.id.action_deselect_all, R.drawable.ic_deselect_all_24, R.string.deselect_all,
            ((MainActivity) ((BaseFragment) callbacks.owner).requireHost()).toolbarItems, deselectAllId);
      Integer selectAllId = R.id.action_select_all;
      MenuItems.register(R.id.action_select_all, R.drawable.ic_select_all_24, R.string.select_all,
            ((MainActivity) ((BaseFragment) callbacks.owner).requireHost()).toolbarItems, selectAllId);
      Integer newProjectId = R.id.action_new_project;
      MenuItems.register(R.id.action_new_project, R.drawable.ic_new_file_24, R.string.new_project,
            ((MainActivity) ((BaseFragment) callbacks.owner).requireHost()).toolbarItems, newProjectId);
      Integer importId = R.id.action_import_project;
      MenuItems.register(R.id.action_import_project, R.drawable.ic_add_file_24dp, R.string.import_project,
            ((MainActivity) ((BaseFragment) callbacks.owner).requireHost()).toolbarItems, importId);
      Integer pasteId = R.id.action_paste;
      MenuItems.register(R.id.action_paste, R.drawable.ic_paste_24, R.string.paste,
            ((MainActivity) ((BaseFragment) callbacks.owner).requireHost()).toolbarItems, pasteId);
      Integer enableMultiSelectId = R.id.action_enable_multi_select;
      MenuItems.register(R.id.action_enable_multi_select, R.drawable.ic_enable_multi_select_24, R.string.multi_selection,
            ((MainActivity) ((BaseFragment) callbacks.owner).requireHost()).toolbarItems, enableMultiSelectId);
      Integer sortId = R.id.action_sort;
      MenuItems.register(R.id.action_sort, R.drawable.ic_sort_24, R.string.sort,
            ((MainActivity) ((BaseFragment) callbacks.owner).requireHost()).toolbarItems, sortId);
      Integer disableMultiSelectId = R.id.action_disable_multi_select;
      MenuItems.register(R.id.action_disable_multi_select, R.drawable.ic_close_white_24, R.string.cancel_selection,
            ((MainActivity) ((BaseFragment) callbacks.owner).requireHost()).toolbarItems, disableMultiSelectId);
      Integer moreId = R.id.action_more;
      MenuItems.register(R.id.action_more, R.drawable.ic_more_24, R.string.more,
            ((MainActivity) ((BaseFragment) callbacks.owner).requireHost()).toolbarItems, moreId);
   }

   /**
    * Copies a project row into the given folder with the given date, together with its thumbnail
    * file and background image. It returns the id of the new row. Two database transactions are
    * run, one to insert and one to query.
    */
   public final int duplicateProject(ProjectDao dao, ProjectData data, int folderId, long modified) {
      RoomDatabase database = dao.database;
      String fileName = data.thumbnailName;
      String imagePath = null;
      String newFileName;
      // The thumbnail is copied under a newly generated name, and only if the source file exists.
      // Without a thumbnail the copy gets a null name.
      if (fileName != null) {
         newFileName = MediaFileHelper.newFileName();
         String sourcePath = MediaFileHelper.getPath((MainActivity) this.requireHost(), fileName);
         File source = new File(sourcePath);
         String targetPath = MediaFileHelper.getPath((MainActivity) this.requireHost(), newFileName);
         File target = new File(targetPath);
         if (source.exists()) {
            FileOps.copyTo(source, target, 6);
         }
      } else {
         newFileName = null;
      }
      String image = data.backgroundPath;
      if (image != null && image.startsWith("file://")) {
         image = image.substring(7);
      }
      if (image != null) {
         File imageFile = new File(image);
         if (imageFile.exists()) {
            // The copy gets a new name made of "i", the current millis and the source extension,
            // so the copy and the original never share a file.
            String copyName = "i" + System.currentTimeMillis() + "." + FileOps.getExtension(imageFile);
            File filesDir = ((MainActivity) this.requireHost()).getFilesDir();
            File imagesDir = new File(filesDir, "projImages");
            // The projImages folder is created on first use.
            if (!imagesDir.exists()) {
               imagesDir.mkdir();
            }
            File imageCopy = new File(imagesDir, copyName);
            FileOps.copyTo(imageFile, imageCopy, 6);
            imagePath = imageCopy.getAbsolutePath();
         }
      }
      // A missing or nonexistent background image leaves imagePath null, so the copy has no
      // background path. The layer and item data are assigned from the source, not copied.
      ProjectData copy = new ProjectData();
      copy.backgroundPath = imagePath;
      copy.name = data.name;
      copy.backgroundColor = data.backgroundColor;
      copy.folderId = folderId;
      copy.ranking = data.ranking;
      copy.width = data.width;
      copy.thumbnailName = newFileName;
      copy.height = data.height;
      copy.viewportUnits = data.viewportUnits;
      copy.depth = data.depth;
      copy.itemsData = data.itemsData;
      copy.layersData = data.layersData;
      // The copy keeps the source's ranking but takes the given folder and date.
      copy.date = modified;
      CoreUtils.runInTransaction(database, false, true, new ProjectInsertCall(dao, copy, (byte) 0));
      // id of the row just inserted
      return ((FileEntry) CoreUtils.runInTransaction(database, true, false, new ProjectQuery((byte) 12))).id;
   }

   /**
    * With unsaved canvas changes, the target folder is saved in the view model and the user is
    * asked first. Otherwise the new-project coroutine starts at once.
    */
   public final void createNewProject(int folderId) {
      if (CanvasViewModel.saveChanges) {
         ((MyProjectsViewModel) this.getPresenter()).targetFolderId = folderId;
         MyProjectsAction action = new MyProjectsAction(this, (byte) 7);
         BaseFragment.showErrorDialog(this, R.string.save_changes_quest, new DeferredAction(this, action, (byte) 10),
               new CancelAction(action, (byte) 6), 16);
         return;
      }
      CoroutineLauncher.launch(LifecycleScopeKt.getLifecycleScope(this), null, new NewProjectCoroutine(this, folderId, null), 3);
   }

   public final void exportProjects(boolean showProgress, ArrayList projects, String destination, int format, boolean option, int width, int height, int scale) {
      // Format 2 turns on zip output; the format is also passed on unchanged.
      boolean zip = format == 2;
      MainActivity activity = (MainActivity) this.requireHost();
      // showProgress chooses between the "exporting" message and a plain loading indicator.
      if (showProgress) {
         activity.showLoading(R.string.exporting);
      } else {
         activity.showLoading(null);
      }
      CoroutineLauncher.launch(LifecycleScopeKt.getLifecycleScope(this), null,
            new ExportDrawingsCoroutine(this, showProgress, destination, zip, projects, activity, width, height, scale, option, format, null), 3);
   }

   public final ProjectsAdapter getAdapter() {
      ProjectsAdapter adapter = this.adapter;
      if (adapter == null) {
         Checks.throwUninitialized("adapter");
         throw null;
      }
      return adapter;
   }

   /**
    * Opens the system picker for one openable text/plain document. The result comes back to
    * onActivityResult under request code 60.
    */
   public final void openDocumentPicker() {
      // Both flags are set before launching, so the activity knows on return that the user only
      // went out to the picker.
      Flags.resumeEnabled = false;
      Flags.externalActivityLaunched = true;
      Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
      intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", false);
      intent.addCategory("android.intent.category.OPENABLE");
      intent.setType("text/plain");
      try {
         this.startActivityForResult(intent, 60);
      } catch (Exception e) {
         e.printStackTrace();
         ((MainActivity) this.requireHost()).showError();
      }
   }

   public final void applySearchQuery(String query) {
      // In search mode, the list's scroll is stopped and the query goes to a runnable posted on
      // the list, instead of filtering right away.
      if (this.inSearchMode) {
         ((RecyclerView) this.binding.recyclerView).stopScroll();
         ((RecyclerView) this.binding.recyclerView).post(new ScrollRunnable(this, query, (byte) 1));
         return;
      }
      String trimmed = StringUtils.trim(query).toString();
      MyProjectsViewModel viewModel = (MyProjectsViewModel) this.getPresenter();
      // The query is trimmed before it is compared. For example, "  cat " becomes "cat"; if "cat"
      // is already the query, nothing reloads and no loading indicator appears.
      if (!trimmed.equals(viewModel.query)) {
         ((MainActivity) this.requireHost()).showLoading(null);
         MyProjectsViewModel viewModel1 = (MyProjectsViewModel) this.getPresenter();
         if (!trimmed.equals(viewModel1.query)) {
            viewModel1.query = trimmed;
            viewModel1.reload();
         }
      }
   }

   public final void returnToMain() {
      // The folder is synced before leaving, so the editor keeps this screen's folder; the editor
      // then opens a pending file, if any.
      this.navigateToCurrentFolder();
      ((MainActivity) this.requireHost()).handleDeepLink();
   }

   /**
    * A null entry resets the folder and sets the fixed title. Otherwise the folder's id, name and
    * path are taken from the entry. Both paths reload the list behind a loading indicator.
    */
   public final void setCurrentFolder(FileEntry entry) {
      if (entry == null) {
         ((MyProjectsViewModel) this.getPresenter()).currentFolder.reset();
         ((MainActivity) this.requireHost()).setTitle(this.getStringRes(R.string.my_projects));
      } else {
         ((MyProjectsViewModel) this.getPresenter()).currentFolder.id = entry.id;
         ((MyProjectsViewModel) this.getPresenter()).currentFolder.name = entry.name;
         ((MyProjectsViewModel) this.getPresenter()).currentFolder.path = entry.path;
      }
      ((MainActivity) this.requireHost()).showLoading(null);
      ((MyProjectsViewModel) this.getPresenter()).reload();
   }

   /**
    * Uses the view model's selected entry, which must not be null. Search mode is left before the
    * project loads in the fragment's scope.
    */
   public final void openProject() {
      FileEntry entry = ((MyProjectsViewModel) this.getPresenter()).getSelectedEntry();
      int id = entry.id;
      MainActivity.setSearchMode((MainActivity) this.requireHost(), false, false, 6);
      AppUtils.launchInScope(this, new ProjectLoadTask(entry, this, id, null));
   }

   /**
    * Exports the exportList that exportItems stored; nothing happens when it is null or empty.
    */
   public final void importProjects() {
      List list = ((MyProjectsViewModel) this.getPresenter()).exportList;
      if (list != null && !list.isEmpty()) {
         boolean multi = isMultiOrUntitled(list);
         // A multiple or untitled export needs a positive CanvasViewModel.pendingCount or an
         // available rewarded helper. Otherwise the not-enough-coins dialog is shown instead.
         if (multi && CanvasViewModel.pendingCount <= 0) {
            BillingManager billingManager = ((MainActivity) this.requireHost()).rewardedAdHelper;
            if (billingManager == null || !billingManager.isAvailable()) {
               this.showNotEnoughCoinsDialog();
               return;
            }
         }
         // Above Android Q no storage permission is asked for. On older versions, a false result
         // from requestPermission stops the export here until onTabSelected gets code 3.
         if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q || ((MainActivity) this.requireHost()).requestPermission(3, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            ((MainActivity) this.requireHost()).maybeShowInterstitial();
            ((MainActivity) this.requireHost()).showLoading(null);
            CoroutineLauncher.launch(LifecycleScopeKt.getLifecycleScope(this), null, new ExportDialogCoroutine(this, multi, list), 3);
         }
      }
   }

   /**
    * Wraps the action as the pending dialog action. Then it either runs the load coroutine, when
    * the activity already has project info, or asks for a project name first.
    */
   public final void requestEditor(LogSink action) {
      this.pendingDialogAction = new DeferredAction(this, action, (byte) 11);
      if (((MainActivity) this.requireHost()).getVm().getProjectInfo() != null) {
         CoroutineLauncher.launch(LifecycleScopeKt.getLifecycleScope(this), null, new LoadCoroutine(this, null, (byte) 1), 3);
         return;
      }
      ((MainActivity) this.requireHost()).showProjectNameDialog(new ProjectCallback(this, (byte) 4));
   }
}
