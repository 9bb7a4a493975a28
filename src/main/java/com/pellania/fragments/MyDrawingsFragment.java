/*
 * Drives a screen that lists drawings in three section tabs (images, XML, SVG), backed by a
 * DrawingsViewModel. That view model holds the section, a sub-folder path per section, the search
 * text, the sort mode, the multi-select flag and the load state. onViewCreated builds the tabs,
 * restores the saved section, wires the adapter callbacks and LiveData observers and starts the
 * first load; later changes go through the view model's reload(). Toolbar actions arrive in
 * onCountChanged, and updateSelectionActions recomputes which toolbar items are visible from the
 * selection count. When the load state reports missing storage access, updateEmptyState shows a
 * grant button, and requestFolderGrant and checkFolderAccess lead to the system folder picker or a
 * permission request.
 */
package com.pellania.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.DocumentsContract;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.TabLayout;
import com.pellania.vectorassetcreator.MainActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.ClickHandler;
import unnamed.DrawingsFragmentCallback;
import unnamed.FolderGrantCallback;
import unnamed.Maps;
import unnamed.ViewFinder;
import unnamed.ImportResult;
import unnamed.BackPressCallback;
import unnamed.SectionTabListener;
import unnamed.IconDescriptor;
import unnamed.KotlinClassRef;
import unnamed.ResultNavigation;
import unnamed.LoadResult;
import unnamed.BindingHolder;
import unnamed.BaseFragment;
import unnamed.DrawingSection;
import unnamed.AccessStatus;
import unnamed.MediaFileHelper;
import unnamed.ClassRefs;
import unnamed.StorageLocation;
import unnamed.PathImportTask;
import unnamed.TabEntry;
import unnamed.MenuItemState;
import unnamed.NavControllers;
import unnamed.NullErrors;
import unnamed.DrawingsViewModel;
import unnamed.DocumentFileAccess;
import unnamed.DispatchFunction;
import unnamed.AppUtils;
import unnamed.CoroutineLauncher;
import unnamed.CoreUtils;
import unnamed.DocumentTreeContract;
import unnamed.ModelProvider;
import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;
import unnamed.DrawingListModel;
import unnamed.Presenter;
import unnamed.KotlinIntrinsics;
import unnamed.SortDialog;
import unnamed.ListUtils;
import unnamed.TouchHandler;
import unnamed.ScrollListener;
import unnamed.CollectionUtils;
import unnamed.PostAction;
import unnamed.StringUtils;
import unnamed.Checks;
import unnamed.LiveDataObserver;
import unnamed.Flags;
import unnamed.EntryList;
import unnamed.NavigationController;
import unnamed.MessageSchema2;
import unnamed.DrawingsAdapter;
import unnamed.Logger2;
import unnamed.LiveValue;
import unnamed.DrawingsAction;

public final class MyDrawingsFragment extends BaseFragment {
    /**
     * Holds the inflated views from onCreateView until onDestroyView clears it; other methods
     * dereference it without a null check, so they must only run while the view exists.
     */
    public BindingHolder binding;
    /**
     * Launcher for the folder-picker contract; its result goes to a FolderGrantCallback built here
     * with a null folder, which is why requestFolderGrant stores the target folder in the view
     * model before launching.
     */
    public final ActivityResultLauncher grantAccessLauncher;
    public DrawingsAdapter adapter;
    /**
     * False until the first onResume after a view is created, so that resume does not repeat the
     * load onViewCreated already starts.
     */
    public boolean hasResumed;
    /**
     * When true, applySearchFilter postpones the query instead of reloading at once.
     */
    public boolean pendingRefresh;
    /**
     * Raw query last received through onTitleChanged; applySearchFilter trims it before comparing
     * it with the view model's search text.
     */
    public String searchQuery;

    public MyDrawingsFragment() {
        this.searchQuery = "";
        // Activity-result launchers must be registered before the fragment is created, which
        // registering in the constructor satisfies.
        this.grantAccessLauncher = registerForActivityResult(new DocumentTreeContract((byte) 2), new FolderGrantCallback(this, null, (byte) 21));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        KotlinClassRef classRef = ClassRefs.getKotlinClass(DrawingsViewModel.class);
        String qualifiedName = classRef.getQualifiedName();
        if (qualifiedName != null) {
            // The key uses the prefix AndroidX's ViewModelProvider uses for its default key, so
            // this returns the same DrawingsViewModel instance a plain ViewModelProvider get for
            // that class would.
            this.presenter = (Presenter) new ModelProvider(getModelStore(), CoreUtils.getDefaultFactory(this), CoreUtils.getDefaultExtras(this)).get(classRef, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
            return;
        }
        // The qualified name is null for local and anonymous classes, so in that case the
        // presenter is not assigned and only an error is logged.
        Logger2.error("Local and anonymous classes can not be ViewModels");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup) {
        // Inflated without attaching to the container, since the fragment manager attaches the
        // returned root itself.
        View viewInflate = inflater.inflate(com.pellania.vectorassetcreator.R.layout.fr_my_drawings, viewGroup, false);
        // missingId tracks the id being looked up, so the error below names the first view that is
        // missing.
        int missingId = com.pellania.vectorassetcreator.R.id.grant_access_button;
        Button button = (Button) ViewFinder.find(viewInflate, com.pellania.vectorassetcreator.R.id.grant_access_button);
        if (button != null) {
            // The root itself must be the ConstraintLayout; it is both stored in the holder and
            // returned.
            ConstraintLayout constraintLayout = (ConstraintLayout) viewInflate;
            missingId = com.pellania.vectorassetcreator.R.id.no_drawings_message;
            TextView textView = (TextView) ViewFinder.find(viewInflate, com.pellania.vectorassetcreator.R.id.no_drawings_message);
            if (textView != null) {
                missingId = com.pellania.vectorassetcreator.R.id.recycler_view;
                RecyclerView recyclerView = (RecyclerView) ViewFinder.find(viewInflate, com.pellania.vectorassetcreator.R.id.recycler_view);
                if (recyclerView != null) {
                    missingId = com.pellania.vectorassetcreator.R.id.tab_layout;
                    TabLayout tabLayout = (TabLayout) ViewFinder.find(viewInflate, com.pellania.vectorassetcreator.R.id.tab_layout);
                    if (tabLayout != null) {
                        // All four lookups succeeded; the holder keeps button, root, message, list
                        // and tabs in that order, which later code reads as firstView through
                        // fifthView.
                        this.binding = new BindingHolder(button, constraintLayout, textView, recyclerView, tabLayout, (byte) 8);
                        return constraintLayout;
                    }
                }
            }
        }
        // Reached when any lookup returns null; the message names the resource whose lookup
        // failed, and null is returned after the raise.
        NullErrors.raise("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        ((MainActivity) S()).setTitleEllipsize(TextUtils.TruncateAt.END);
        // Drops the view references; binding-based methods must not run again until the next
        // onCreateView.
        this.binding = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The first resume after onViewCreated skips the reload because onViewCreated already
        // loads when needed; every later resume reloads, picking up changes made while the screen
        // was away.
        if (this.hasResumed) {
            ((DrawingsViewModel) getPresenter()).reload();
        }
        this.hasResumed = true;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        TabEntry newTab;
        super.onViewCreated(view, bundle);
        // Reset for each new view so the next onResume counts as the first for this view.
        this.hasResumed = false;
        // The title is set before the tabs exist, from the view model's current section and
        // sub-path.
        updateTitle();
        ((MainActivity) S()).lockDrawer();
        BindingHolder bindingHolder = this.binding;
        Object obj = bindingHolder.fifthView;
        TabLayout tabLayout = (TabLayout) obj;
        ViewGroup viewGroup = tabLayout.d;
        // Images tab
        newTab = tabLayout.e();
        newTab.setText(com.pellania.vectorassetcreator.R.string.images);
        ArrayList arrayList = tabLayout.b;
        boolean zIsEmpty = arrayList.isEmpty();
        int size = arrayList.size();
        TabLayout tabLayout2 = newTab.parent;
        TabLayout.TabView tabView = newTab.view;
        Object tabAtOrdinal = null;
        // A tab is added only when its parent is this TabLayout; otherwise the error at the end is
        // logged and the rest of the setup, including adapter and observers, is skipped.
        if (tabLayout2 == tabLayout) {
            // The tab is appended, taking the current list size as its position: 0 for the first
            // tab here.
            newTab.position = size;
            arrayList.add(size, newTab);
            int size2 = arrayList.size();
            int i5 = -1;
            // Renumbers the tabs after the inserted one; because the insert is at the end, the
            // list then holds size+1 entries and this loop has no iterations, so the field a is
            // set to -1 below.
            for (int i6 = size + 1; i6 < size2; i6++) {
                if (((TabEntry) arrayList.get(i6)).position == tabLayout.a) {
                    i5 = i6;
                }
                ((TabEntry) arrayList.get(i6)).position = i6;
            }
            tabLayout.a = i5;
            // The new tab view starts neither selected nor activated.
            tabView.setSelected(false);
            tabView.setActivated(false);
            int i7 = newTab.position;
            // The branch switches to zero width with weight 1 so the tabs share the row evenly.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            if (tabLayout.W == 1 && tabLayout.T == 0) {
                layoutParams.width = 0;
                layoutParams.weight = 1.0f;
            } else {
                // Otherwise each tab wraps its content (-2 is WRAP_CONTENT) with no weight.
                layoutParams.width = -2;
                layoutParams.weight = 0.0f;
            }
            // The tab view goes into the strip container at the same index as its list entry,
            // keeping the two in step.
            viewGroup.addView(tabView, i7, layoutParams);
            // Only when the list was empty before this insert is the new tab passed to its
            // parent's g method.
            if (zIsEmpty) {
                TabLayout tabLayout3 = newTab.parent;
                if (tabLayout3 == null) {
                    Logger2.error("Tab not attached to a TabLayout");
                    // A detached tab logs an error and abandons the rest of onViewCreated.
                    return;
                } else {
                    tabLayout3.g(newTab);
                }
            }
            // XML tab
            newTab = tabLayout.e();
            newTab.setText(com.pellania.vectorassetcreator.R.string.tab_xml);
            boolean zIsEmpty2 = arrayList.isEmpty();
            int size3 = arrayList.size();
            TabLayout tabLayout4 = newTab.parent;
            TabLayout.TabView tabView2 = newTab.view;
            // Same append steps as the first tab; this one lands at position 1.
            if (tabLayout4 == tabLayout) {
                newTab.position = size3;
                arrayList.add(size3, newTab);
                int size4 = arrayList.size();
                int i8 = -1;
                for (int i9 = size3 + 1; i9 < size4; i9++) {
                    if (((TabEntry) arrayList.get(i9)).position == tabLayout.a) {
                        i8 = i9;
                    }
                    ((TabEntry) arrayList.get(i9)).position = i9;
                }
                tabLayout.a = i8;
                tabView2.setSelected(false);
                tabView2.setActivated(false);
                int i10 = newTab.position;
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                if (tabLayout.W == 1 && tabLayout.T == 0) {
                    layoutParams2.width = 0;
                    layoutParams2.weight = 1.0f;
                } else {
                    layoutParams2.width = -2;
                    layoutParams2.weight = 0.0f;
                }
                viewGroup.addView(tabView2, i10, layoutParams2);
                // As above, this branch is taken only if the list was empty before the insert.
                if (zIsEmpty2) {
                    TabLayout tabLayout5 = newTab.parent;
                    if (tabLayout5 == null) {
                        Logger2.error("Tab not attached to a TabLayout");
                        return;
                    } else {
                        tabLayout5.g(newTab);
                    }
                }
                // SVG tab
                newTab = tabLayout.e();
                newTab.setText(com.pellania.vectorassetcreator.R.string.tab_svg);
                boolean zIsEmpty3 = arrayList.isEmpty();
                int size5 = arrayList.size();
                TabLayout tabLayout6 = newTab.parent;
                TabLayout.TabView tabView3 = newTab.view;
                // Same steps again; the SVG tab lands at position 2.
                if (tabLayout6 == tabLayout) {
                    newTab.position = size5;
                    arrayList.add(size5, newTab);
                    int size6 = arrayList.size();
                    int i11 = -1;
                    for (int i12 = size5 + 1; i12 < size6; i12++) {
                        if (((TabEntry) arrayList.get(i12)).position == tabLayout.a) {
                            i11 = i12;
                        }
                        ((TabEntry) arrayList.get(i12)).position = i12;
                    }
                    tabLayout.a = i11;
                    tabView3.setSelected(false);
                    tabView3.setActivated(false);
                    int i13 = newTab.position;
                    LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    if (tabLayout.W == 1 && tabLayout.T == 0) {
                        layoutParams3.width = 0;
                        layoutParams3.weight = 1.0f;
                    } else {
                        layoutParams3.width = -2;
                        layoutParams3.weight = 0.0f;
                    }
                    viewGroup.addView(tabView3, i13, layoutParams3);
                    if (zIsEmpty3) {
                        TabLayout tabLayout7 = newTab.parent;
                        if (tabLayout7 == null) {
                            Logger2.error("Tab not attached to a TabLayout");
                            return;
                        } else {
                            tabLayout7.g(newTab);
                        }
                    }
                    // Restore the last selected section
                    EntryList entries = DrawingSection.entries;
                    // The stored section index (default 0) is looked up in the entries list; an
                    // index outside the list yields null, which falls back to IMAGES.
                    DrawingSection section = (DrawingSection) ListUtils.getOrNull(AppUtils.getIntPref(0, (MainActivity) S(), "key_d_section"), entries);
                    if (section == null) {
                        section = DrawingSection.IMAGES;
                    }
                    DrawingsViewModel drawingsViewModel = (DrawingsViewModel) getPresenter();
                    // Only a fresh view model, whose state is still null, takes the stored
                    // section; a retained one keeps its current section.
                    if (drawingsViewModel.state == null) {
                        drawingsViewModel.section = section;
                    }
                    int iOrdinal = ((DrawingsViewModel) getPresenter()).section.ordinal();
                    // The section's ordinal is used directly as the tab index, so the tab order
                    // above must match the section order; an ordinal past the tab count leaves no
                    // tab to restore.
                    if (iOrdinal >= 0 && iOrdinal < tabLayout.getTabCount()) {
                        tabAtOrdinal = arrayList.get(iOrdinal);
                    }
                    TabEntry savedTab = (TabEntry) tabAtOrdinal;
                    if (savedTab != null) {
                        TabLayout tabLayout8 = savedTab.parent;
                        if (tabLayout8 == null) {
                            Logger2.error("Tab not attached to a TabLayout");
                            return;
                        } else {
                            // This runs before SectionTabListener is added below, so that listener
                            // is not yet registered when the restored tab is handed to g.
                            tabLayout8.g(savedTab);
                        }
                    }
                    SectionTabListener tabListener = new SectionTabListener(this);
                    ArrayList arrayList2 = tabLayout.i0;
                    // The listener is added only when the list does not already contain an equal
                    // one.
                    if (!arrayList2.contains(tabListener)) {
                        arrayList2.add(tabListener);
                    }
                    BindingHolder bindingHolder2 = this.binding;
                    ((RecyclerView) bindingHolder2.fourthView).addOnScrollListener(new ScrollListener(this, (byte) 1));
                    // The adapter must exist before the getAdapter calls below, which throw while
                    // it is unset.
                    this.adapter = new DrawingsAdapter(this);
                    // Each adapter callback is a small object holding this fragment, so clicks,
                    // long clicks, selection changes, opening and the options action are all
                    // handled back here.
                    getAdapter().clickHandler = new DrawingsFragmentCallback(this, (byte) 8);
                    getAdapter().longClickHandler = new DispatchFunction(this, (byte) 1);
                    getAdapter().selectionHandler = new DrawingsAction(this, (byte) 2);
                    getAdapter().selectionListener = new DrawingsAction(this, (byte) 2);
                    getAdapter().openHandler = new DrawingsAction(this, (byte) 0);
                    getAdapter().optionsHandler = new DrawingsFragmentCallback(this, (byte) 0);
                    BindingHolder bindingHolder3 = this.binding;
                    ((RecyclerView) bindingHolder3.fourthView).setAdapter(getAdapter());
                    BindingHolder bindingHolder4 = this.binding;
                    RecyclerView recyclerView = (RecyclerView) bindingHolder4.fourthView;
                    MainActivity mainActivity = (MainActivity) S();
                    // Plain vertical, non-reversed list layout.
                    recyclerView.setLayoutManager(new LinearLayoutManager(this.requireContext(), LinearLayoutManager.VERTICAL, false));
                    BindingHolder bindingHolder5 = this.binding;
                    ((RecyclerView) bindingHolder5.fourthView).setOnTouchListener(new TouchHandler(this, (byte) 2));
                    BindingHolder bindingHolder6 = this.binding;
                    ((Button) bindingHolder6.firstView).setOnClickListener(new ClickHandler(this, (byte) 10));
                    // clearSelection adds the toolbar items to the activity's toolbarItems map,
                    // and updateSelectionActions then looks them up by id, so this order is
                    // required.
                    clearSelection();
                    updateSelectionActions();
                    ((MainActivity) S()).showLoading(null);
                    ((DrawingsViewModel) getPresenter()).multiSelect.observe(t(), new LiveDataObserver(new DrawingsFragmentCallback(this, (byte) 1), (byte) 1));
                    ((DrawingsViewModel) getPresenter()).sortMode = AppUtils.getIntPref(0, (MainActivity) S(), "key_d_sort");
                    ((DrawingsViewModel) getPresenter()).refreshEvent.observe(t(), new LiveDataObserver(new DrawingsFragmentCallback(this, (byte) 2), (byte) 1));
                    // The sort mode has already been copied from preferences above, before the
                    // state is created and the first reload starts.
                    DrawingsViewModel drawingsViewModel2 = (DrawingsViewModel) getPresenter();
                    // Lazily creates the load state; reload runs only on this first creation, so a
                    // retained view model is not reloaded just because the view was recreated.
                    if (drawingsViewModel2.state == null) {
                        drawingsViewModel2.state = new LiveValue();
                        drawingsViewModel2.reload();
                    }
                    LiveValue stateValue = drawingsViewModel2.state;
                    // Each emitted load state is delivered to a DrawingsFragmentCallback holding
                    // this fragment.
                    stateValue.observe(t(), new LiveDataObserver(new DrawingsFragmentCallback(this, (byte) 3), (byte) 1));
                    // A search left in a retained view model is cleared on each new view, and the
                    // list reloads without the filter.
                    if (((DrawingsViewModel) getPresenter()).searchText.length() > 0) {
                        DrawingsViewModel drawingsViewModel3 = (DrawingsViewModel) getPresenter();
                        if (!"".equals(drawingsViewModel3.searchText)) {
                            drawingsViewModel3.searchText = "";
                            drawingsViewModel3.reload();
                        }
                    }
                    return;
                }
                Logger2.error("Tab belongs to a different TabLayout.");
                return;
            }
            Logger2.error("Tab belongs to a different TabLayout.");
            return;
        }
        // Reached when the first tab's parent is another TabLayout; nothing after the tab setup
        // runs.
        Logger2.error("Tab belongs to a different TabLayout.");
    }

    @Override
    public final void onFragmentResult(int i5, Bundle bundle) {
        NavigationController navigationController = NavControllers.find(this);
        // Forwards the result bundle unchanged as a navigation on the controller found for this
        // fragment.
        navigationController.navigate(new ResultNavigation(bundle));
    }

    @Override
    public final void onResumeFragment() {
        // Steps run in priority order and each one ends the call: leave multi-select, else close
        // search, else leave the screen at a section's top level, else go up one folder.
        Object multiSelectValue = ((DrawingsViewModel) getPresenter()).multiSelect.getValue();
        if ((Boolean) multiSelectValue) {
            ((DrawingsViewModel) getPresenter()).multiSelect.setValue(Boolean.FALSE);
            return;
        }
        if (((MainActivity) S()).isSearchVisible()) {
            MainActivity.setSearchModeDefault((MainActivity) S(), false, true, 4);
            return;
        }
        DrawingsViewModel drawingsViewModel = (DrawingsViewModel) getPresenter();
        ConcurrentHashMap concurrentHashMap = drawingsViewModel.subPaths;
        DrawingSection currentSection = drawingsViewModel.section;
        String str = (String) concurrentHashMap.get(currentSection);
        if (str == null) {
            str = "";
        }
        // An empty or missing sub-path means the section's top folder, so the screen itself is
        // left.
        if (str.length() <= 0) {
            ((MainActivity) S()).navigateBack();
            return;
        }
        ((MainActivity) S()).showLoading(null);
        // Go up one folder level
        DrawingsViewModel drawingsViewModel2 = (DrawingsViewModel) getPresenter();
        ConcurrentHashMap concurrentHashMap2 = drawingsViewModel2.subPaths;
        DrawingSection section = drawingsViewModel2.section;
        String str2 = (String) concurrentHashMap2.get(section);
        if (str2 == null) {
            str2 = "";
        }
        // Sub-paths end in '/'. For "icons/arrows/" the suffix is removed, the last slash is at
        // index 5 and the parent becomes "icons/"; for "icons/" no slash remains, slashIndex is -1
        // and the parent is the top level "".
        String trimmedPath = StringUtils.removeSuffix(str2, "/");
        int slashIndex = StringUtils.lastIndexOf(trimmedPath, '/', 0, 6);
        String parentPath = "";
        if (slashIndex >= 0) {
            String strSubstring = trimmedPath.substring(0, slashIndex + 1);
            parentPath = strSubstring;
        }
        // Only the current section's path changes; other sections keep theirs.
        concurrentHashMap2.put(section, parentPath);
        drawingsViewModel2.reload();
    }

    @Override
    public final void onTabSelected(int i5) {
        // Only the value 1 shows the loading indicator and reloads; any other value is ignored.
        if (i5 == 1) {
            MainActivity mainActivity = (MainActivity) S();
            int loadingCount = MainActivity.loadingCounter;
            mainActivity.showLoading(null);
            ((DrawingsViewModel) getPresenter()).reload();
        }
    }

    @Override
    public final void onTitleChanged(String query) {
        // Stored so applySearchFilter reads the latest text.
        this.searchQuery = query.toString();
        applySearchFilter();
    }

    @Override
    public final void clearSelection() {
        super.clearSelection();
        BackPressCallback backPressCallback = this.backPressCallback;
        // Registers each toolbar action with its icon and label in the activity's toolbarItems,
        // keyed by the same id; updateSelectionActions and onCountChanged rely on these ids.
        MessageSchema2.addItem(com.pellania.vectorassetcreator.R.id.action_search, com.pellania.vectorassetcreator.R.drawable.ic_search_24, com.pellania.vectorassetcreator.R.string.search_title, ((MainActivity) ((BaseFragment) backPressCallback.owner).S()).toolbarItems, Integer.valueOf(com.pellania.vectorassetcreator.R.id.action_search));
        MessageSchema2.addItem(com.pellania.vectorassetcreator.R.id.action_share, com.pellania.vectorassetcreator.R.drawable.ic_share_24, com.pellania.vectorassetcreator.R.string.share, ((MainActivity) ((BaseFragment) backPressCallback.owner).S()).toolbarItems, Integer.valueOf(com.pellania.vectorassetcreator.R.id.action_share));
        MessageSchema2.addItem(com.pellania.vectorassetcreator.R.id.action_trash, com.pellania.vectorassetcreator.R.drawable.ic_delete_24, com.pellania.vectorassetcreator.R.string.delete, ((MainActivity) ((BaseFragment) backPressCallback.owner).S()).toolbarItems, Integer.valueOf(com.pellania.vectorassetcreator.R.id.action_trash));
        MessageSchema2.addItem(com.pellania.vectorassetcreator.R.id.action_deselect_all, com.pellania.vectorassetcreator.R.drawable.ic_deselect_all_24, com.pellania.vectorassetcreator.R.string.deselect_all, ((MainActivity) ((BaseFragment) backPressCallback.owner).S()).toolbarItems, Integer.valueOf(com.pellania.vectorassetcreator.R.id.action_deselect_all));
        MessageSchema2.addItem(com.pellania.vectorassetcreator.R.id.action_select_all, com.pellania.vectorassetcreator.R.drawable.ic_select_all_24, com.pellania.vectorassetcreator.R.string.select_all, ((MainActivity) ((BaseFragment) backPressCallback.owner).S()).toolbarItems, Integer.valueOf(com.pellania.vectorassetcreator.R.id.action_select_all));
        MessageSchema2.addItem(com.pellania.vectorassetcreator.R.id.action_enable_multi_select, com.pellania.vectorassetcreator.R.drawable.ic_enable_multi_select_24, com.pellania.vectorassetcreator.R.string.multi_selection, ((MainActivity) ((BaseFragment) backPressCallback.owner).S()).toolbarItems, Integer.valueOf(com.pellania.vectorassetcreator.R.id.action_enable_multi_select));
        MessageSchema2.addItem(com.pellania.vectorassetcreator.R.id.action_sort, com.pellania.vectorassetcreator.R.drawable.ic_sort_24, com.pellania.vectorassetcreator.R.string.sort, ((MainActivity) ((BaseFragment) backPressCallback.owner).S()).toolbarItems, Integer.valueOf(com.pellania.vectorassetcreator.R.id.action_sort));
        MessageSchema2.addItem(com.pellania.vectorassetcreator.R.id.action_disable_multi_select, com.pellania.vectorassetcreator.R.drawable.ic_close_white_24, com.pellania.vectorassetcreator.R.string.cancel_selection, ((MainActivity) ((BaseFragment) backPressCallback.owner).S()).toolbarItems, Integer.valueOf(com.pellania.vectorassetcreator.R.id.action_disable_multi_select));
        MessageSchema2.addItem(com.pellania.vectorassetcreator.R.id.action_more, com.pellania.vectorassetcreator.R.drawable.ic_more_24, com.pellania.vectorassetcreator.R.string.more, ((MainActivity) ((BaseFragment) backPressCallback.owner).S()).toolbarItems, Integer.valueOf(com.pellania.vectorassetcreator.R.id.action_more));
    }

    /** The list model of appDb's drawing table, kept in this screen's view-model store. */
    public final DrawingListModel getDrawingListModel() {
        // Uses this fragment's own view-model store with the default factory, so repeated calls
        // return the same instance while that store lives.
        return new ViewModelProvider(this).get(DrawingListModel.class);
    }

    public final DrawingsAdapter getAdapter() {
        DrawingsAdapter drawingsAdapter = this.adapter;
        if (drawingsAdapter != null) {
            return drawingsAdapter;
        }
        // Fails with an uninitialized-property error when called before onViewCreated sets the
        // adapter.
        KotlinIntrinsics.throwUninitialized("adapter");
        throw null;
    }

    public final void requestFolderGrant(StorageLocation folder) {
        ((DrawingsViewModel) getPresenter()).pendingFolder = folder;
        Flags.resumeEnabled = false;
        Flags.externalActivityLaunched = true;
        try {
            ActivityResultLauncher launcher = this.grantAccessLauncher;
            MainActivity mainActivity = (MainActivity) S();
            // Open the system folder picker at the folder that needs access
            Uri uri = DocumentsContract.buildDocumentUri("com.android.externalstorage.documents", "primary:".concat(folder.getPath(mainActivity)));
            launcher.launch(uri, null);
        } catch (Exception e) {
            e.printStackTrace();
            ((MainActivity) S()).showError();
        }
    }

    @Override
    public final void onCountChanged(int itemId) {
        // Each case handles one toolbar action id; select all, deselect all, share and delete
        // first hide the soft keyboard if the activity reports it visible.
        switch (itemId) {
            case com.pellania.vectorassetcreator.R.id.action_deselect_all:
                if (((MainActivity) S()).keyboardVisible) {
                    MainActivity mainActivity = (MainActivity) S();
                    Object systemService = mainActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    InputMethodManager inputMethodManager = (InputMethodManager) systemService;
                    View currentFocus = mainActivity.getCurrentFocus();
                    // The keyboard can only be hidden through a focused view's window token; with
                    // no focused view nothing is hidden.
                    IBinder windowToken4 = currentFocus != null ? currentFocus.getWindowToken() : null;
                    if (windowToken4 != null) {
                        inputMethodManager.hideSoftInputFromWindow(windowToken4, 0);
                    }
                }
                getAdapter().setAllSelected(false);
                break;
            case com.pellania.vectorassetcreator.R.id.action_disable_multi_select:
                DrawingsViewModel drawingsViewModel = (DrawingsViewModel) getPresenter();
                drawingsViewModel.multiSelect.setValue(Boolean.FALSE);
                break;
            case com.pellania.vectorassetcreator.R.id.action_enable_multi_select:
                DrawingsViewModel drawingsViewModel2 = (DrawingsViewModel) getPresenter();
                drawingsViewModel2.multiSelect.setValue(Boolean.TRUE);
                break;
            case com.pellania.vectorassetcreator.R.id.action_more:
                ((MainActivity) S()).updateToolbarVisibility(!(((MainActivity) S()).getRvToolbarVer().getVisibility() == View.VISIBLE));
                break;
            case com.pellania.vectorassetcreator.R.id.action_search:
                MainActivity.setSearchModeDefault((MainActivity) S(), true, false, 6);
                break;
            case com.pellania.vectorassetcreator.R.id.action_select_all:
                if (((MainActivity) S()).keyboardVisible) {
                    MainActivity mainActivity2 = (MainActivity) S();
                    Object systemService2 = mainActivity2.getSystemService(Context.INPUT_METHOD_SERVICE);
                    InputMethodManager inputMethodManager2 = (InputMethodManager) systemService2;
                    View currentFocus2 = mainActivity2.getCurrentFocus();
                    IBinder windowToken5 = currentFocus2 != null ? currentFocus2.getWindowToken() : null;
                    if (windowToken5 != null) {
                        inputMethodManager2.hideSoftInputFromWindow(windowToken5, 0);
                    }
                }
                getAdapter().setAllSelected(true);
                break;
            case com.pellania.vectorassetcreator.R.id.action_share:
                if (((MainActivity) S()).keyboardVisible) {
                    MainActivity mainActivity3 = (MainActivity) S();
                    Object systemService3 = mainActivity3.getSystemService(Context.INPUT_METHOD_SERVICE);
                    InputMethodManager inputMethodManager3 = (InputMethodManager) systemService3;
                    View currentFocus3 = mainActivity3.getCurrentFocus();
                    IBinder windowToken3;
                    if (currentFocus3 != null) {
                        windowToken3 = currentFocus3.getWindowToken();
                    } else {
                        windowToken3 = null;
                    }
                    if (windowToken3 != null) {
                        inputMethodManager3.hideSoftInputFromWindow(windowToken3, 0);
                    }
                }
                // Shares the drawings the view model reports as selected.
                shareDrawings(((DrawingsViewModel) getPresenter()).getSelected());
                break;
            case com.pellania.vectorassetcreator.R.id.action_sort:
                SortDialog sortDialog = new SortDialog();
                // The dialog opens with the stored sort mode preselected, and its choice comes
                // back through a DrawingsFragmentCallback.
                sortDialog.selectedSort = AppUtils.getIntPref(0, (MainActivity) S(), "key_d_sort");
                sortDialog.callback = new DrawingsFragmentCallback(this, (byte) 7);
                sortDialog.showDialog(((MainActivity) S()).m(), "SortByDialog");
                break;
            case com.pellania.vectorassetcreator.R.id.action_trash:
                if (((MainActivity) S()).keyboardVisible) {
                    MainActivity mainActivity4 = (MainActivity) S();
                    Object systemService4 = mainActivity4.getSystemService(Context.INPUT_METHOD_SERVICE);
                    InputMethodManager inputMethodManager4 = (InputMethodManager) systemService4;
                    View currentFocus4 = mainActivity4.getCurrentFocus();
                    IBinder windowToken2;
                    if (currentFocus4 != null) {
                        windowToken2 = currentFocus4.getWindowToken();
                    } else {
                        windowToken2 = null;
                    }
                    if (windowToken2 != null) {
                        inputMethodManager4.hideSoftInputFromWindow(windowToken2, 0);
                    }
                }
                // Deletion waits for a confirmation dialog whose confirm action is a
                // DrawingsAction holding this fragment.
                BaseFragment.showErrorDialog(this, com.pellania.vectorassetcreator.R.string.delete_selected_drawings, new DrawingsAction(this, (byte) 1), null, 25);
                break;
            default:
                break;
        }
        // Every action other than action_more, including unknown ids, hides that toolbar
        // afterwards.
        if (itemId != com.pellania.vectorassetcreator.R.id.action_more) {
            ((MainActivity) S()).updateToolbarVisibility(false);
        }
    }

    public final void updateEmptyState() {
        DrawingsViewModel drawingsViewModel = (DrawingsViewModel) getPresenter();
        // Lazily creates the state the same way onViewCreated does, so this can run before that
        // setup reached it.
        if (drawingsViewModel.state == null) {
            drawingsViewModel.state = new LiveValue();
            drawingsViewModel.reload();
        }
        LiveValue stateValue = drawingsViewModel.state;
        LoadResult folderState = (LoadResult) stateValue.getValue();
        boolean needsAccess = true;
        // needsAccess stays true only for a non-null state whose status is NEEDS_PERMISSION or
        // NEEDS_FOLDER_GRANT; a null state counts as no access problem.
        if (folderState == null || (folderState.status != AccessStatus.NEEDS_PERMISSION && folderState.status != AccessStatus.NEEDS_FOLDER_GRANT)) {
            needsAccess = false;
        }
        BindingHolder bindingHolder = this.binding;
        Button button = (Button) bindingHolder.firstView;
        AppUtils.setVisible(button, needsAccess);
        if (needsAccess) {
            BindingHolder bindingHolder2 = this.binding;
            TextView textView = (TextView) bindingHolder2.thirdView;
            // folderState is non-null here because needsAccess implies it; the message names the
            // folder that needs access.
            textView.setText(formatStringRes(new Object[]{folderState.folder.folder.getPath((MainActivity) S())}, com.pellania.vectorassetcreator.R.string.folder_access_needed));
            BindingHolder bindingHolder3 = this.binding;
            AppUtils.makeVisible((TextView) bindingHolder3.thirdView);
            return;
        }
        // With no search the empty message says there are no drawings yet; with a search it says
        // none were found.
        int messageId = ((DrawingsViewModel) getPresenter()).searchText.length() == 0 ? com.pellania.vectorassetcreator.R.string.no_drawing_yet : com.pellania.vectorassetcreator.R.string.no_drawing_found;
        BindingHolder bindingHolder4 = this.binding;
        ((TextView) bindingHolder4.thirdView).setText(messageId);
        BindingHolder bindingHolder5 = this.binding;
        TextView textView2 = (TextView) bindingHolder5.thirdView;
        // The message shows only when the drawing list is empty; an access problem shows it
        // regardless, through the branch above.
        AppUtils.setVisible(textView2, ((DrawingsViewModel) getPresenter()).getDrawings().isEmpty());
    }

    public final void applySearchFilter() {
        // While pendingRefresh is set, scrolling is stopped and a PostAction is posted to the
        // list, without touching the view model now.
        if (this.pendingRefresh) {
            BindingHolder bindingHolder = this.binding;
            ((RecyclerView) bindingHolder.fourthView).stopScroll();
            BindingHolder bindingHolder2 = this.binding;
            ((RecyclerView) bindingHolder2.fourthView).post(new PostAction(this, (byte) 24));
            return;
        }
        // Trimmed so queries differing only in surrounding spaces, such as " cat " and "cat",
        // count as the same search and do not reload.
        String string = StringUtils.trim(this.searchQuery).toString();
        DrawingsViewModel drawingsViewModel = (DrawingsViewModel) getPresenter();
        if (string.equals(drawingsViewModel.searchText)) {
            return;
        }
        MainActivity mainActivity = (MainActivity) S();
        int i5 = MainActivity.loadingCounter;
        // The loading indicator appears only when the trimmed query differs from the current one.
        mainActivity.showLoading(null);
        DrawingsViewModel drawingsViewModel2 = (DrawingsViewModel) getPresenter();
        if (string.equals(drawingsViewModel2.searchText)) {
            return;
        }
        // The view model keeps the trimmed query; updateEmptyState, updateSelectionActions and
        // updateTitle all read it.
        drawingsViewModel2.searchText = string;
        drawingsViewModel2.reload();
    }

    public final void checkFolderAccess(StorageLocation storageFolder) {
        // Branches on the ordinal of the folder's access status: 2 asks for the write-storage
        // permission, 3 explains and offers a folder grant, and any other value just reloads.
        int ordinal = ((DrawingsViewModel) getPresenter()).getAccess(storageFolder).getAccessStatus().ordinal();
        if (ordinal != 2) {
            if (ordinal != 3) {
                ((DrawingsViewModel) getPresenter()).reload();
                return;
            }
            // The dialog names the folder path, and its FolderGrantCallback carries the folder so
            // a grant can target it.
            BaseFragment.showSimpleDialog(this, getStringRes(com.pellania.vectorassetcreator.R.string.folder_access_title), formatStringRes(new Object[]{storageFolder.getPath((MainActivity) S())}, com.pellania.vectorassetcreator.R.string.folder_access_message), new FolderGrantCallback(this, storageFolder, (byte) 1), 24);
            return;
        }
        // Reloads at once only when the permission is already held; otherwise the request goes out
        // with code 1 and no reload happens here.
        if (((MainActivity) S()).hasPermissionOrRequest(1, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            ((DrawingsViewModel) getPresenter()).reload();
        }
    }

    public final void deleteDrawings(List list) {
        // An empty list does nothing, not even the loading indicator.
        if (list.isEmpty()) {
            return;
        }
        ((MainActivity) S()).showLoading(com.pellania.vectorassetcreator.R.string.deleting);
        DrawingsViewModel drawingsViewModel = (DrawingsViewModel) getPresenter();
        DrawingsFragmentCallback drawingsFragmentCallback = new DrawingsFragmentCallback(this, (byte) 4);
        // Deletion uses the document access of the current section's folder, taken before the task
        // starts.
        DocumentFileAccess documentFileAccess = drawingsViewModel.getAccess(drawingsViewModel.section.folder);
        // busy is set before the task starts; the task runs in the view model's scope, so it
        // outlives this view and is cancelled only when the view model is cleared.
        drawingsViewModel.busy = true;
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(drawingsViewModel), null, new PathImportTask(drawingsViewModel, drawingsFragmentCallback, list, documentFileAccess, null, (byte) 1), 3);
    }

    public final void updateSelectionActions() {
        // Boxed ids for the plain map lookups below.
        Integer num2 = com.pellania.vectorassetcreator.R.id.action_select_all;
        Integer num3 = com.pellania.vectorassetcreator.R.id.action_trash;
        Integer num4 = com.pellania.vectorassetcreator.R.id.action_share;
        ((MainActivity) S()).resetToolbarItems();
        LinkedHashMap linkedHashMap = ((MainActivity) S()).toolbarItems;
        if (KotlinIntrinsics.areEqual(((DrawingsViewModel) getPresenter()).multiSelect.getValue(), Boolean.TRUE)) {
            List items = getAdapter().getItems();
            // Count the selected drawings
            int selectedCount = 0;
            if (!items.isEmpty()) {
                Iterator it = items.iterator();
                while (it.hasNext()) {
                    // Counting stops with an ArithmeticException if the int count wraps negative.
                    if (((IconDescriptor) it.next()).selected && ++selectedCount < 0) {
                        throw new ArithmeticException("Count overflow has happened.");
                    }
                }
            }
            // Example with 3 drawings: 0 selected shows select all; 1 selected shows share, delete
            // and select all; 3 selected shows share, delete and deselect all; cancel selection
            // shows in all three.
            boolean anySelected = selectedCount > 0;
            ((MenuItemState) Maps.require(com.pellania.vectorassetcreator.R.id.action_disable_multi_select, linkedHashMap)).visible = true;
            if (anySelected) {
                // Full selection is judged against the view model's drawing count, while
                // selectedCount comes from the adapter's items.
                if (selectedCount == ((DrawingsViewModel) getPresenter()).getDrawings().size()) {
                    Object obj3 = linkedHashMap.get(num4);
                    ((MenuItemState) obj3).visible = true;
                    Object obj4 = linkedHashMap.get(num3);
                    ((MenuItemState) obj4).visible = true;
                    ((MenuItemState) Maps.require(com.pellania.vectorassetcreator.R.id.action_deselect_all, linkedHashMap)).visible = true;
                } else {
                    Object obj5 = linkedHashMap.get(num4);
                    ((MenuItemState) obj5).visible = true;
                    Object obj6 = linkedHashMap.get(num3);
                    ((MenuItemState) obj6).visible = true;
                    Object obj7 = linkedHashMap.get(num2);
                    ((MenuItemState) obj7).visible = true;
                }
            } else {
                Object obj8 = linkedHashMap.get(num2);
                ((MenuItemState) obj8).visible = true;
            }
            ((MainActivity) S()).setTitleText(formatStringRes(new Object[]{Integer.valueOf(selectedCount)}, com.pellania.vectorassetcreator.R.string.selected_wildcard));
        } else {
            // Search stays available while a search is active even if it found nothing, so the
            // query can still be changed.
            if (((DrawingsViewModel) getPresenter()).getDrawings().size() > 0 || ((DrawingsViewModel) getPresenter()).searchText.length() > 0) {
                ((MenuItemState) Maps.require(com.pellania.vectorassetcreator.R.id.action_search, linkedHashMap)).visible = true;
            }
            // Multi-select and sort are offered only when there is at least one drawing.
            if (((DrawingsViewModel) getPresenter()).getDrawings().size() > 0) {
                ((MenuItemState) Maps.require(com.pellania.vectorassetcreator.R.id.action_enable_multi_select, linkedHashMap)).visible = true;
                ((MenuItemState) Maps.require(com.pellania.vectorassetcreator.R.id.action_sort, linkedHashMap)).visible = true;
            }
            // Outside multi-select the title returns to the folder path or the screen name.
            updateTitle();
        }
        ((MainActivity) S()).updateToolbarLayout(2);
    }

    public final void shareDrawings(List list) {
        // Nothing is shared for an empty list.
        if (list.isEmpty()) {
            return;
        }
        DrawingsViewModel drawingsViewModel = (DrawingsViewModel) getPresenter();
        DocumentFileAccess documentFileAccess = drawingsViewModel.getAccess(drawingsViewModel.section.folder);
        MainActivity mainActivity = (MainActivity) S();
        // Each descriptor is resolved to an ImportResult through the current section's folder
        // access.
        ArrayList arrayList2 = new ArrayList(CollectionUtils.sizeOrDefault(list, 10));
        Iterator it = list.iterator();
        while (it.hasNext()) {
            arrayList2.add(((IconDescriptor) it.next()).resolve(documentFileAccess));
        }
        if (arrayList2.isEmpty()) {
            return;
        }
        // A single file goes through the activity's single-file share; more than one builds a
        // SEND_MULTIPLE intent below.
        if (arrayList2.size() == 1) {
            mainActivity.shareFile((ImportResult) ListUtils.single(arrayList2));
            return;
        }
        ArrayList arrayList3 = new ArrayList();
        Iterator it2 = arrayList2.iterator();
        while (it2.hasNext()) {
            ImportResult importResult = (ImportResult) it2.next();
            Uri uriResolveContentUri = null;
            // On scoped storage the stored URI string becomes a content URI; otherwise the
            // resolved file path is exposed as a FileProvider URI, and files that yield neither
            // are left out.
            if (MediaFileHelper.isScopedStorage()) {
                String str = importResult.uri;
                uriResolveContentUri = MediaFileHelper.resolveContentUri(mainActivity, str);
            } else {
                String strResolveFilePath = mainActivity.resolveFilePath(importResult);
                if (strResolveFilePath != null) {
                    uriResolveContentUri = MediaFileHelper.getFileProviderUri(mainActivity, strResolveFilePath);
                }
            }
            if (uriResolveContentUri != null) {
                arrayList3.add(uriResolveContentUri);
            }
        }
        // If every file was dropped, an error is shown and nothing is sent.
        if (arrayList3.isEmpty()) {
            mainActivity.showError();
            return;
        }
        Intent action = new Intent("android.intent.action.SEND_MULTIPLE");
        action.putParcelableArrayListExtra("android.intent.extra.STREAM", arrayList3);
        ArrayList arrayList4 = new ArrayList(CollectionUtils.sizeOrDefault(arrayList2, 10));
        Iterator it3 = arrayList2.iterator();
        while (it3.hasNext()) {
            ImportResult importResult2 = (ImportResult) it3.next();
            int i5 = MainActivity.loadingCounter;
            int fileType = importResult2.fileType;
            arrayList4.add(fileType != 0 ? fileType != 1 ? fileType != 2 ? fileType != 3 ? "*/*" : "image/png" : "image/jpeg" : "image/svg+xml" : "text/xml");
        }
        Set mimeTypes = ListUtils.toSet(arrayList4);
        String mimeType = "image/*";
        if (mimeTypes.size() == 1) {
            mimeType = (String) ListUtils.first(mimeTypes);
        } else {
            // Mixed types stay "image/*" only when every file is a JPEG or PNG
            Iterator it4 = arrayList2.iterator();
            while (true) {
                if (!it4.hasNext()) {
                    break;
                }
                int fileType = ((ImportResult) it4.next()).fileType;
                if (fileType != 2) {
                    if (fileType != 3) {
                        mimeType = "*/*";
                        break;
                    }
                }
            }
        }
        action.setType(mimeType);
        // Without it, the receiving app could not open the content or FileProvider URIs in the
        // stream list.
        action.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Both the intent and the URI list are handed to the activity.
        mainActivity.shareMultiple(action, arrayList3);
    }

    public final void updateTitle() {
        DrawingsViewModel drawingsViewModel = (DrawingsViewModel) getPresenter();
        ConcurrentHashMap concurrentHashMap = drawingsViewModel.subPaths;
        DrawingSection section = drawingsViewModel.section;
        String subPath = (String) concurrentHashMap.get(section);
        if (subPath == null) {
            subPath = "";
        }
        // The path title is used only inside a sub-folder and only without an active search;
        // otherwise the screen name is shown.
        if (subPath.length() != 0 && ((DrawingsViewModel) getPresenter()).searchText.length() <= 0) {
            ((MainActivity) S()).setTitleEllipsize(TextUtils.TruncateAt.START);
            ((MainActivity) S()).setTitleText("/".concat(StringUtils.removeSuffix(subPath, "/")));
        } else {
            ((MainActivity) S()).setTitleEllipsize(TextUtils.TruncateAt.END);
            ((MainActivity) S()).setTitleFromResource(com.pellania.vectorassetcreator.R.string.my_drawings);
        }
    }
}
