package com.pellania.vectorassetcreator;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.pellania.views.ProgressCircle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.Triple;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.io.ByteStreamsKt;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import unnamed.AppUtils;
import unnamed.BackupAuthManager;
import unnamed.DriveBackup;
import unnamed.DriveClient;
import unnamed.AdRequestBuilder;
import unnamed.AdRequestWrapper;
import unnamed.BannerView;
import unnamed.InterstitialAdLoader;
import unnamed.InterstitialLoadCallback;
import unnamed.MainActivityAction;
import unnamed.BaseFragment;
import unnamed.BillingManager;
import unnamed.CanvasViewModel;
import unnamed.StatusProvider;
import unnamed.QuerySuccess;
import unnamed.ImageUtils;
import unnamed.CoinsStorageManager;
import unnamed.FirebaseSignInManager;
import unnamed.ImportResult;
import unnamed.LoadedAdImpl;
import unnamed.MainBinding;
import unnamed.MediaFileHelper;
import unnamed.MenuItemState;
import unnamed.MultiActionCoroutine;
import unnamed.ParamsBuilder;
import unnamed.ProjectNameDialog;
import unnamed.ProjectData;
import unnamed.LayerSettings;
import unnamed.PathItem;
import unnamed.SlideStartCallback;
import unnamed.SvgText;

/**
 * The app's one activity: the drawer with the app's menu, the toolbar and its item lists, the navigation host that
 * shows the screens, the contextual popup menu and the please-wait overlay. It owns the shared canvas view model and
 * the billing, coin and sign-in helpers, and hands toolbar clicks, search text, back presses and permission results
 * on to the shown screen.
 */
public class MainActivity extends AppCompatActivity {
    /** Read by callers for the activity's static state; kept for them. */
    public static int loadingCounter, loadingCount, counter, DEFAULT_LOADING_MODE, launchMode;
    /** The bundled fonts in assets/fonts (the font list shows the first 16); "default.ttf" is the system font. */
    public static final String[] fontFileNames = {"default.ttf", "font_01.ttf", "font_02.ttf", "font_03.ttf",
            "font_04.ttf", "font_05.ttf", "font_06.ttf", "font_07.ttf", "font_08.ttf", "font_09.ttf", "font_10.ttf",
            "font_11.ttf", "font_12.ttf", "font_13.ttf", "font_14.ttf", "font_15.ttf"};

    public MainBinding binding;
    public CanvasViewModel vm;
    public BaseFragment currentFragment;
    /** The billing manager under the three names its callers use. */
    public BillingManager rewardedAdHelper, billingManager, reviewManager;
    public CoinsStorageManager coinsStorageManager;
    public BackupAuthManager backupAuthManager;
    private FirebaseSignInManager firebaseSignInManager;
    private DriveBackup backupHelper;

    public final LinkedHashMap<Integer, MenuItemState> toolbarItems = new LinkedHashMap<>();
    public ToolbarItemsAdapter toolbarHorAdapter, toolbarVerAdapter;
    public RecyclerView rvToolbarVer, verticalToolbar;
    private RecyclerView rvToolbarHor, rvPopupMenu;
    private TextView titleView, progressText;
    private SearchView searchView;
    private ImageButton navButton;
    private ConstraintLayout pleaseWait, popupMenu;
    private ProgressCircle progressCircle;
    private boolean navIconBack;

    /** The item-click callback of the contextual popup menu. */
    public Function1 fragmentCallback;

    public boolean isOverlayVisible, keyboardShown, keyboardVisible, isFirstLaunch, pendingSaveExit, isSyncing,
            isRotationLocked, isNFCNotifAllowed, isToolbarSearchOpen;
    /** The cached coin balance shown in the drawer. */
    public int fontIndex;

    // No ad loads on this machine, so these stay empty unless a test hands the loader an ad.
    public BannerView bannerAd;
    public LoadedAdImpl rewardedAd;
    public Object nativeAd;
    public boolean isBannerLoading, isInterstitialLoading;
    public long interstitialLoadTime;
    public SlideStartCallback pendingShareRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MyApp) getApplication()).mainActivity = this;
        vm = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(getApplication())).get(CanvasViewModel.class);
        setContentView(R.layout.activity_main);
        binding = new MainBinding((ConstraintLayout) findViewById(R.id.main_root), (ImageButton) findViewById(R.id.btn_toolbar_more),
                (LinearLayout) findViewById(R.id.toolbar_content), (ConstraintLayout) findViewById(R.id.content_layout),
                (DrawerLayout) findViewById(R.id.drawer_layout), (ConstraintLayout) findViewById(R.id.popup_menu),
                (NavigationView) findViewById(R.id.nav_view), (FrameLayout) findViewById(R.id.banner_container),
                (TextView) findViewById(R.id.progress_text), (ProgressCircle) findViewById(R.id.progress_circle),
                (ConstraintLayout) findViewById(R.id.please_wait), (RecyclerView) findViewById(R.id.rv_popup_menu),
                (RecyclerView) findViewById(R.id.rv_toolbar_hor), (RecyclerView) findViewById(R.id.rv_toolbar_ver),
                (SearchView) findViewById(R.id.search_view), (TextView) findViewById(R.id.toolbar_title));
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // A picked image is decoded into lastImport (state 6) or fails (state 7): it becomes the background.
        vm.getProcessingState().observe(this, state -> {
            if ((state == 6 || state == 7) && currentFragment != null) {
                if (state == 6) {
                    vm.setCurrentBackground(CanvasViewModel.lastImport);
                }
                currentFragment.onVisibilityChanged(state == 6);
            }
        });
        titleView = findViewById(R.id.toolbar_title);
        progressText = findViewById(R.id.progress_text);
        progressCircle = findViewById(R.id.progress_circle);
        pleaseWait = findViewById(R.id.please_wait);
        popupMenu = findViewById(R.id.popup_menu);
        searchView = findViewById(R.id.search_view);
        navButton = findViewById(R.id.btn_nav);
        navButton.setOnClickListener(v -> {
            // The back arrow leaves the screen; the menu icon is the screen's own (the editor opens the drawer).
            if (navIconBack) {
                onBackPressed();
            } else if (currentFragment != null) {
                currentFragment.onSelected();
            }
        });
        findViewById(R.id.btn_toolbar_more).setOnClickListener(v -> updateToolbarVisibility(rvToolbarVer.getVisibility() != View.VISIBLE));
        popupMenu.setOnClickListener(v -> dismissPopups());
        // The overlay swallows touches while shown.
        pleaseWait.setOnClickListener(v -> { });

        rvToolbarHor = findViewById(R.id.rv_toolbar_hor);
        rvToolbarVer = verticalToolbar = findViewById(R.id.rv_toolbar_ver);
        rvPopupMenu = findViewById(R.id.rv_popup_menu);
        toolbarHorAdapter = new ToolbarItemsAdapter(this, false);
        toolbarVerAdapter = new ToolbarItemsAdapter(this, true);
        rvToolbarHor.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rvToolbarHor.setAdapter(toolbarHorAdapter);
        rvToolbarVer.setLayoutManager(new LinearLayoutManager(this));
        rvToolbarVer.setAdapter(toolbarVerAdapter);
        rvPopupMenu.setLayoutManager(new LinearLayoutManager(this));

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                hideKeyboard();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (currentFragment != null && searchView.getVisibility() == View.VISIBLE) {
                    currentFragment.onSearchQueryChanged(newText);
                }
                return true;
            }
        });

        NavigationView navView = findViewById(R.id.nav_view);
        navView.setNavigationItemSelectedListener(item -> {
            binding.drawerLayout.closeDrawer(GravityCompat.START);
            return currentFragment != null && currentFragment.onNavigationItemSelected(item);
        });

        // The keyboard counts as shown when the visible frame is clearly shorter than the root view.
        View root = findViewById(R.id.main_root);
        root.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if (!root.isAttachedToWindow()) return; // a closed window has no frame to measure
            Rect frame = new Rect();
            root.getWindowVisibleDisplayFrame(frame);
            keyboardShown = keyboardVisible = root.getRootView().getHeight() - frame.bottom > root.getRootView().getHeight() / 4;
        });

        isFirstLaunch = AppUtils.getBooleanPref(this, "key_st", true);
        fontIndex = CanvasViewModel.pendingCount;
        rewardedAdHelper = billingManager = reviewManager = new BillingManager(this, new ParamsBuilder(0, false));
        coinsStorageManager = new CoinsStorageManager(this);
        coinsStorageManager.refreshCoins();
        backupAuthManager = new BackupAuthManager(this);
        if (savedInstanceState == null && getIntent() != null && (vm.isSvgOrXmlIntent(getIntent())
                || vm.isImageIntent(getIntent()) || vm.isTextIntent(getIntent()))) {
            vm.setPendingIntent(getIntent());
        }
        // A fresh start with no file to open resumes the last session (session.txt, saved on stop): the editor's onResume restores it.
        vm.setRendering(savedInstanceState == null && vm.getPendingIntent() == null && new File(getFilesDir(), "session.txt").exists());
        // The rotation and side-swipe locks of the settings (bits 4 and 16) hold from the start.
        if (AppUtils.hasFlag(CanvasViewModel.sizeFactor, 4)) setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        if (AppUtils.hasFlag(CanvasViewModel.sizeFactor, 16)) binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (vm.isSvgOrXmlIntent(intent) || vm.isImageIntent(intent) || vm.isTextIntent(intent)) {
            vm.setPendingIntent(intent);
        }
    }

    /** The session is saved in the background (MultiActionCoroutine case 3) whenever the app leaves the screen. */
    @Override
    protected void onStop() {
        super.onStop();
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (Function2) new MultiActionCoroutine(this, null, 3));
    }

    @Override
    protected void onDestroy() {
        destroyAds();
        if (((MyApp) getApplication()).mainActivity == this) {
            ((MyApp) getApplication()).mainActivity = null;
        }
        super.onDestroy();
    }

    // ---- state and view models ----

    public CanvasViewModel getVm() {
        return vm;
    }

    public CanvasViewModel getViewModel() {
        return vm;
    }

    public CanvasViewModel M() {
        return vm;
    }

    public CanvasViewModel getPresenter() {
        return vm;
    }

    public CanvasViewModel getDocument() {
        return vm;
    }

    public CanvasViewModel getCanvasModel() {
        return vm;
    }

    public CanvasViewModel getMainViewModel() {
        return vm;
    }

    public CanvasViewModel getHistory() {
        return vm;
    }

    public MyApp getMyApp() {
        return (MyApp) getApplication();
    }

    public MyApp getApp() {
        return getMyApp();
    }

    /** Whether some visible layer holds shapes (vm.layers is the clipboard, not the layers). */
    public boolean getHasVisibleLayers() {
        for (LayerSettings layer : vm.layerSettings.values()) {
            ArrayList<PathItem> paths = vm.layerMap.get(layer.id);
            if (layer.visible && paths != null && !paths.isEmpty()) return true;
        }
        return false;
    }

    public boolean isKeyboardShown() {
        return keyboardVisible;
    }

    /** No deferred action is kept by the activity; callers clear it after running theirs. */
    public void setPendingAction(Object action) {
    }

    public boolean getBooleanPref(String key, boolean defaultValue) {
        return AppUtils.getBooleanPref(this, key, defaultValue);
    }

    public int dpToPx(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    // ---- billing, coins and accounts ----

    public CoinsStorageManager getCoinsStorageManager() {
        return coinsStorageManager;
    }

    public CoinsStorageManager getCoinsViewModel() {
        return coinsStorageManager;
    }

    public FirebaseSignInManager getFirebaseSignInManager() {
        if (firebaseSignInManager == null) {
            firebaseSignInManager = new FirebaseSignInManager();
        }
        return firebaseSignInManager;
    }

    public DriveBackup getBackupHelper() {
        if (backupHelper == null) {
            backupHelper = new DriveBackup(this, new DriveClient());
        }
        return backupHelper;
    }

    /** Caches the coin balance (also spelled fontIndex by callers). */
    public void onCoinsUpdated(int coins) {
        fontIndex = coins;
        CanvasViewModel.pendingCount = coins;
    }

    public void updateCoinCount(int coins) {
        onCoinsUpdated(coins);
    }

    public void setFontIndex(int coins) {
        onCoinsUpdated(coins);
    }

    /** Reloads the coin balance from the wallet when asked to, or when none is cached yet. */
    public void maybeRefreshCoins(boolean force) {
        if (force || fontIndex <= 0) {
            coinsStorageManager.refreshCoins();
        }
    }

    // ---- ads (only a loaded rewarded ad is shown) ----

    /** Shows the loaded rewarded ad once; its reward goes to the shown screen (onProjectOpened). */
    public void showRewardedAd() {
        LoadedAdImpl ad = rewardedAd;
        rewardedAd = null;
        if (ad == null) {
            showToast(R.string.no_ads_available, false);
            return;
        }
        ad.show(this, () -> currentFragment.onProjectOpened());
    }

    /** Requests the collapsible bottom banner (MainActivityAction case 1); a premium user gets none. */
    public void loadBanner() {
        isBannerLoading = false;
        if (rewardedAdHelper.isAvailable()) {
            return;
        }
        if (bannerAd == null) {
            bannerAd = new BannerView();
        }
        new MainActivityAction(this, 1).invoke();
    }

    public void loadBannerAd() {
        loadBanner();
    }

    public void hideBanner() {
        binding.bannerContainer.setVisibility(View.GONE);
    }

    public void hideBannerAd() {
        hideBanner();
    }

    public void destroyAds() {
        bannerAd = null;
        rewardedAd = null;
        nativeAd = null;
    }

    /** Loads an interstitial (InterstitialLoadCallback), none for a premium user; returns whether one was shown: none is, as no ad fills. */
    public boolean tryShowInterstitial() {
        if (!rewardedAdHelper.isAvailable() && !isInterstitialLoading) {
            isInterstitialLoading = true;
            InterstitialAdLoader.load(this, getString(R.string.admob_interstitial), new AdRequestWrapper(new AdRequestBuilder(1)), new InterstitialLoadCallback(this));
        }
        return false;
    }

    public void maybeShowInterstitial() {
        tryShowInterstitial();
    }

    public void enableAdsAndShowInterstitial() {
        tryShowInterstitial();
    }

    public void q() {
        enableAdsAndShowInterstitial();
    }

    public void maybeShowNativeAd() {
    }

    public void resumeSession() {
        vm.requestSave();
    }

    // ---- drawer, toolbars and title ----

    /** For sub-screens: the drawer stays closed and the navigation button goes back. */
    public void lockDrawer() {
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        updateNavIcon(true);
        setBackVisible(true);
    }

    public void setBackVisible(Boolean visible) {
        navButton.setVisibility(Boolean.TRUE.equals(visible) ? View.VISIBLE : View.INVISIBLE);
    }

    public void updateNavIcon(boolean back) {
        navIconBack = back;
        navButton.setImageResource(back ? R.drawable.ic_shell_back_24 : R.drawable.ic_shell_menu_24);
    }

    public void setMenuItemVisible(int id, boolean visible) {
        binding.navView.getMenu().findItem(id).setVisible(visible);
    }

    /** Hides every toolbar item; the screen then shows the ones that fit its state. */
    public void resetToolbarItems() {
        for (MenuItemState item : toolbarItems.values()) {
            item.visible = false;
        }
    }

    /** Mode 0 shows no item toolbar, 1 the editor's, 2 a list screen's. */
    public void updateToolbarLayout(int mode) {
        rvToolbarHor.setVisibility(mode == 0 ? View.GONE : View.VISIBLE);
        findViewById(R.id.btn_toolbar_more).setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
        if (mode != 1) {
            rvToolbarVer.setVisibility(View.GONE);
        }
        updateToolbar();
    }

    public void updateToolbar() {
        toolbarHorAdapter.refresh();
        toolbarVerAdapter.refresh();
    }

    public void updateToolbar(int mode) {
        updateToolbarLayout(mode);
    }

    public void updateToolbarVisibility(boolean visible) {
        rvToolbarVer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public RecyclerView getRvToolbarVer() {
        return rvToolbarVer;
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public void setTitleFromResource(int res) {
        setTitleText(getString(res));
    }

    public void setTitleRes(int res) {
        setTitleFromResource(res);
    }

    @Override
    public void setTitle(CharSequence title) {
        setTitleText(String.valueOf(title));
    }

    public void setTitleEllipsize(TextUtils.TruncateAt where) {
        titleView.setEllipsize(where);
    }

    // ---- contextual popup menu ----

    public void prepareContextualMenu() {
        dismissPopups();
        fragmentCallback = null;
    }

    public void setupContextualMenu() {
        prepareContextualMenu();
    }

    /** Fills the popup menu; a click hands the item's id to fragmentCallback and closes the menu. */
    public void updateContextualMenu(List items) {
        ToolbarItemsAdapter adapter = new ToolbarItemsAdapter(this, true);
        adapter.items.addAll(items);
        adapter.popup = true;
        rvPopupMenu.setAdapter(adapter);
    }

    public void updateLayersList(List items) {
        updateContextualMenu(items);
    }

    /** Places the popup menu next to anchor inside root; returns (x, y, height) for setRecyclerLayout. */
    public Triple<Integer, Integer, Integer> computePopupPosition(ConstraintLayout root, View anchor, int count) {
        int itemHeight = dpToPx(48);
        int height = Math.min(count * itemHeight, root.getHeight() - dpToPx(16));
        int width = dpToPx(200);
        int[] rootPos = new int[2];
        int[] anchorPos = new int[2];
        root.getLocationInWindow(rootPos);
        anchor.getLocationInWindow(anchorPos);
        int x = Math.max(0, Math.min(anchorPos[0] - rootPos[0] + anchor.getWidth() - width, root.getWidth() - width));
        int y = anchorPos[1] - rootPos[1] + anchor.getHeight();
        if (y + height > root.getHeight()) {
            y = Math.max(0, anchorPos[1] - rootPos[1] - height);
        }
        return new Triple<>(x, y, height);
    }

    public void setRecyclerLayout(int x, int y, int height) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) rvPopupMenu.getLayoutParams();
        params.leftMargin = x;
        params.topMargin = y;
        params.height = height;
        rvPopupMenu.setLayoutParams(params);
        popupMenu.setVisibility(View.VISIBLE);
    }

    public void layoutToolbarRecycler(int x, int y, int height) {
        setRecyclerLayout(x, y, height);
    }

    public void dismissPopups() {
        popupMenu.setVisibility(View.GONE);
    }

    public void hideConstraintOverlay() {
        dismissPopups();
    }

    // ---- search ----

    public boolean isSearchVisible() {
        return searchView.getVisibility() == View.VISIBLE;
    }

    /** Shows the search field (with query, if given) instead of the title, or hides it; restore sends the screen an empty query. */
    public void setSearchMode(String query, boolean show, boolean restore) {
        if (show) {
            titleView.setVisibility(View.GONE);
            searchView.setVisibility(View.VISIBLE);
            searchView.setQuery(query, false);
            searchView.setIconified(false);
            searchView.requestFocus();
        } else {
            searchView.setVisibility(View.GONE);
            searchView.setQuery("", false);
            titleView.setVisibility(View.VISIBLE);
            hideKeyboard();
            if (restore && currentFragment != null) {
                currentFragment.onSearchQueryChanged("");
            }
        }
    }

    /** The Kotlin default-argument form: bit 2 of mask leaves restore at its default (false). */
    public static void setSearchMode(MainActivity activity, boolean show, boolean restore, int mask) {
        activity.setSearchMode(null, show, (mask & 2) == 0 && restore);
    }

    public static void setSearchModeDefault(MainActivity activity, boolean show, boolean restore, int mask) {
        setSearchMode(activity, show, restore, mask);
    }

    private void hideKeyboard() {
        View focus = getCurrentFocus();
        if (focus != null) {
            ((android.view.inputmethod.InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    // ---- loading and messages ----

    /** Shows the please-wait overlay, with the message res if given. */
    public void showLoading(Integer res) {
        isOverlayVisible = true;
        progressText.setText(res != null ? getString(res) : getString(R.string.please_wait));
        progressCircle.setIndeterminate(true);
        pleaseWait.setVisibility(View.VISIBLE);
    }

    public void showPleaseWait(Integer res) {
        showLoading(res);
    }

    public void showProgress(Integer res) {
        showLoading(res);
    }

    public void showProgressMessage(int res) {
        showLoading(res);
    }

    public void hideLoading() {
        isOverlayVisible = false;
        pleaseWait.setVisibility(View.GONE);
    }

    public void hidePleaseWait() {
        hideLoading();
    }

    public void hideProgress() {
        hideLoading();
    }

    /** Shows progress in percent on the overlay; null goes back to the spinning circle. */
    public void updateProgress(Integer percent) {
        progressCircle.setIndeterminate(percent == null);
        if (percent != null) {
            progressCircle.setProgress(percent);
        }
    }

    public boolean isBusy() {
        return isOverlayVisible;
    }

    public void showToast(int res, boolean top) {
        Toast toast = Toast.makeText(this, res, Toast.LENGTH_SHORT);
        if (top) {
            toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, dpToPx(96));
        }
        toast.show();
    }

    public void showMessage(int res, boolean top) {
        showToast(res, top);
    }

    public static void showMessage(MainActivity activity, String text) {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }

    public static void showCenteredToast(Context context, String text) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public void showError() {
        showToast(R.string.something_went_wrong, false);
    }

    // ---- dialogs and fragment manager ----

    public FragmentManager fragmentManager() {
        return getSupportFragmentManager();
    }

    public FragmentManager m() {
        return getSupportFragmentManager();
    }

    public FragmentManager getDialogManager() {
        return getSupportFragmentManager();
    }

    public FragmentManager getDialogFragmentManager() {
        return getSupportFragmentManager();
    }

    /** Asks for a new project's name; callback gets the name chosen. */
    public void showProjectNameDialog(Function1 callback) {
        androidx.fragment.app.Fragment existing = getSupportFragmentManager().findFragmentByTag("ProjectName");
        ProjectNameDialog dialog = existing instanceof ProjectNameDialog ? (ProjectNameDialog) existing : new ProjectNameDialog();
        dialog.isCreating = true;
        dialog.initialName = "";
        dialog.onNameChosen = callback;
        if (!(existing instanceof ProjectNameDialog)) {
            dialog.showDialog(getSupportFragmentManager(), "ProjectName");
        }
    }

    // ---- navigation and back ----

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = binding.drawerLayout;
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (popupMenu.getVisibility() == View.VISIBLE) {
            dismissPopups();
        } else if (isOverlayVisible) {
            showToast(R.string.please_wait, true);
        } else if (currentFragment != null) {
            currentFragment.onBackPressed();
        } else {
            handleDeepLink();
        }
    }

    /**
     * The project an opened or shared file holds, taken once: vm.pendingIntent is cleared.
     * An SVG or vector XML file is imported as shapes and an image opened as a picture through the
     * view model, which gives null; other text is project text as writeVectorTextFile writes it,
     * or null when it cannot be read.
     */
    public ProjectData resolveIntentFile(Intent intent) {
        vm.setPendingIntent(null);
        Uri uri = ImageUtils.getIntentUri(intent);
        if (vm.isSvgOrXmlIntent(intent)) {
            vm.importFromUri(uri);
            return null;
        }
        if (vm.isImageIntent(intent)) {
            if (uri != null) {
                vm.onUriPicked(uri);
            }
            return null;
        }
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            ProjectData project = new ProjectData();
            project.loadFrom(new String(kotlin.io.ByteStreamsKt.readBytes(in), StandardCharsets.UTF_8));
            return project;
        } catch (Exception e) {
            return null;
        }
    }

    /** The remote status code of CoroutineBlock cases 9 and 10: none is known until one is applied. */
    private int remoteStatus;

    public StatusProvider getStatusProvider() {
        return () -> new QuerySuccess(remoteStatus);
    }

    public Object queryStatus() {
        return remoteStatus;
    }

    public void applyStatus(int status) {
        remoteStatus = status;
    }

    /** The default back: up one screen, or out of the app from the first. */
    public void handleDeepLink() {
        NavController navController = ((NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_container)).getNavController();
        if (!navController.navigateUp()) {
            finish();
        }
    }

    public void navigateBack() {
        handleDeepLink();
    }

    /** Leaves a sub-screen after an import or export; on the editor, the first screen, it stays (the app does not close). */
    public void onLeaveScreen() {
        ((NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_container)).getNavController().navigateUp();
    }

    // ---- permissions ----

    /** True when permission is held; otherwise asks for it, and the answer reaches the screen through onTabSelected/onPageSelected(code). */
    public boolean ensurePermission(int code, String permission) {
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(this, new String[]{permission}, code);
        return false;
    }

    public boolean hasPermission(int code, String permission) {
        return ensurePermission(code, permission);
    }

    public boolean hasPermissionOrRequest(int code, String permission) {
        return ensurePermission(code, permission);
    }

    public boolean requestPermission(int code, String permission) {
        return ensurePermission(code, permission);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (currentFragment == null) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            currentFragment.onTabSelected(requestCode);
        } else {
            currentFragment.onPageSelected(requestCode);
        }
    }

    // ---- files and sharing ----

    /** The absolute path of a drawing's file: stored paths are absolute or relative to the storage volume. */
    public String resolveFilePath(ImportResult drawing) {
        String path = drawing.path;
        if (path == null || path.isEmpty() || path.equals("null")) {
            return null;
        }
        return path.startsWith("/") ? path : MediaFileHelper.absolutePathOf(this, path);
    }

    public String getRealPath(ImportResult drawing) {
        return resolveFilePath(drawing);
    }

    /** Writes content to the shared cache folder as base + ext and returns its FileProvider Uri, or null on failure. */
    public Uri buildSharedFile(String base, String ext, String content, String subFolder, String mimeType) {
        try {
            File dir = new File(getCacheDir(), "shared" + (subFolder.isEmpty() ? "" : "/" + subFolder));
            dir.mkdirs();
            File file = new File(dir, base + ext);
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(content.getBytes("UTF-8"));
            }
            return MediaFileHelper.getFileProviderUri(this, file.getAbsolutePath());
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Writes a project as text (its fields joined by "@%#" in the order of the saved session) to the shared cache folder,
     * in a folder of the project's id, so projects of one name shared together stay files of their own.
     */
    public File writeVectorTextFile(ProjectData project) {
        File dir = new File(getCacheDir(), "shared/" + project.id);
        dir.mkdirs();
        // A slash in the name would make it a folder path: the file is named with '_' in its place.
        File file = new File(dir, project.name.replace('/', '_') + ".txt");
        String text = project.backgroundColor + "@%#" + project.backgroundPath + "@%#" + project.thumbnailName + "@%#" + project.name
                + "@%#" + project.itemsData + "@%#" + project.width + "@%#" + project.height + "@%#" + project.viewportUnits
                + "@%#" + project.layersData;
        FilesKt.writeText(file, text, Charsets.UTF_8);
        return file;
    }

    /** Saves stream into Downloads/dir/name (through MediaStore on API 29+) and returns the new item's Uri. */
    public Uri saveToDownloads(InputStream stream, String mimeType, String dir, String name) {
        try {
            Uri uri;
            OutputStream out;
            if (Build.VERSION.SDK_INT > 28) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
                values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, dir);
                ContentResolver resolver = getContentResolver();
                uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
                if (uri == null) {
                    return null;
                }
                out = resolver.openOutputStream(uri);
            } else {
                File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), dir);
                folder.mkdirs();
                File file = new File(folder, name);
                uri = Uri.fromFile(file);
                out = new FileOutputStream(file);
            }
            try {
                ByteStreamsKt.copyTo(stream, out, 8192);
            } finally {
                out.close();
            }
            return uri;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static Uri saveToDownloads(MainActivity activity, InputStream stream, String mimeType, String dir, String name) {
        return activity.saveToDownloads(stream, mimeType, dir, name);
    }

    public void shareFile(ImportResult drawing) {
        Uri uri = MediaFileHelper.isScopedStorage() ? MediaFileHelper.resolveContentUri(this, drawing.uri)
                : MediaFileHelper.getFileProviderUri(this, resolveFilePath(drawing));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(getContentResolver().getType(uri));
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, null));
    }

    public void shareMultiple(Intent intent, ArrayList<Uri> uris) {
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, null));
    }

    public void shareTextFile(File file) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_STREAM, MediaFileHelper.getFileProviderUri(this, file.getAbsolutePath()));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, null));
    }

    public void shareExportedFile(File file) {
        shareTextFile(file);
    }

    // ---- fonts ----

    /** The fonts other than the default that the drawing's texts use. */
    public static Set<String> collectUsedFonts(MainActivity activity) {
        Set<String> fonts = new LinkedHashSet<>();
        for (Object element : activity.getViewModel().layerList) {
            if (element instanceof SvgText && !"default.ttf".equals((String) ((SvgText) element).textStyle.midSamples)) {
                fonts.add((String) ((SvgText) element).textStyle.midSamples);
            }
        }
        return fonts;
    }

    public List<String> getSelectedFonts() {
        return new ArrayList<>(collectUsedFonts(this));
    }

    /** Copies a font into dir: an imported one from the fonts folder, a bundled one from the assets. */
    public static void copyFontToDir(MainActivity activity, String font, File dir) {
        File imported = new File(MediaFileHelper.getFontsDir(activity), font);
        try (InputStream in = imported.exists() ? new FileInputStream(imported) : activity.getAssets().open("fonts/" + font);
             OutputStream out = new FileOutputStream(new File(dir, font))) {
            ByteStreamsKt.copyTo(in, out, 8192);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public void copyFontFile(File dir, String font) {
        copyFontToDir(this, font, dir);
    }

    // ---- geometry helpers ----

    /** A copied child takes its parent's style: colours, gradients, stroke width, cap and joint (as drawPreview reads them). */
    public static void copyLayerStyle(PathItem parent, PathItem item) {
        item.strokeColor = parent.strokeColor;
        item.strokeGradient = parent.strokeGradient;
        item.fillColor = parent.fillColor;
        item.fillGradient = parent.fillGradient;
        if (parent.strokeWidth > 0.01f) {
            item.strokeWidth = parent.strokeWidth;
        }
        item.strokeCap = parent.strokeCap;
        item.strokeJoin = parent.strokeJoin;
    }

    public static void applyParentTransform(PathItem parent, PathItem item) {
        copyLayerStyle(parent, item);
    }

    /** Joins second onto first (when reversed, the style is taken from second); the joined path takes their place in list. */
    public static PathItem combine(PathItem first, PathItem second, boolean reversed, List list) {
        int index = Math.min(list.indexOf(first), list.indexOf(second));
        PathItem joined = first.join(second, reversed);
        list.remove(first);
        list.remove(second);
        list.add(Math.max(index, 0), joined);
        return joined;
    }

    /** The toolbar items as buttons (horizontal) or as rows with titles (vertical and popup menus). */
    public static final class ToolbarItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final MainActivity activity;
        final boolean vertical;
        boolean popup;
        final List<MenuItemState> items = new ArrayList<>();

        ToolbarItemsAdapter(MainActivity activity, boolean vertical) {
            this.activity = activity;
            this.vertical = vertical;
        }

        /** Re-reads the visible toolbar items. */
        public void refresh() {
            items.clear();
            for (MenuItemState item : activity.toolbarItems.values()) {
                if (item.visible) {
                    items.add(item);
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(vertical ? R.layout.item_shell_menu_row : R.layout.item_shell_toolbar, parent, false);
            return new RecyclerView.ViewHolder(view) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MenuItemState item = items.get(position);
            View view = holder.itemView;
            if (vertical) {
                ((TextView) view).setText(item.title);
                ((TextView) view).setCompoundDrawablesRelativeWithIntrinsicBounds(item.icon, 0, 0, 0);
            } else {
                ((ImageButton) view).setImageResource(item.icon);
                view.setContentDescription(activity.getString(item.title));
            }
            view.setEnabled(item.enabled);
            view.setAlpha(item.enabled ? 1f : 0.4f);
            view.setOnClickListener(v -> {
                if (popup) {
                    activity.dismissPopups();
                    if (activity.fragmentCallback != null) {
                        activity.fragmentCallback.invoke(item.id);
                    }
                } else if (activity.currentFragment != null) {
                    activity.currentFragment.onCountChanged(item.id);
                }
            });
        }
    }
}
