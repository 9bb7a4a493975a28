/*
 * Wraps one deferred action as a payload plus an integer kind; invoke switches on the kind, casts
 * the payload to the type that case expects and runs it. The cases cover reporting, database
 * helpers and statements, navigation controller setup, saved-state lookup, query ordering,
 * purchase messages and ruler clamping. A payload of the wrong type for its kind throws
 * ClassCastException. Cases that only act return the unit value, others return what they build,
 * and kind 18 returns the payload unchanged.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavHostController;
import androidx.navigation.NavigatorProvider;
import androidx.navigation.fragment.DialogFragmentNavigator;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.NavHostFragment;

import com.pellania.fragments.DrawingFragment;
import com.pellania.fragments.RemoveAdsFragment;
import com.pellania.vectorassetcreator.MainActivity;
import com.pellania.vectorassetcreator.R;
import com.pellania.views.RulerDecimal;
import com.pellania.views.RulerDecimal2;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

public final class DispatchAction implements SlideStartCallback {
    /**
     * Picks the case that invoke runs; any value outside 0 to 18 falls to the default case, which
     * compiles a statement.
     */
    public final int kind;
    public final Object payload;

    @Override
    public final Object invoke() {
        int kind = this.kind;
        UnitValue unit = UnitValue.INSTANCE;
        Object obj = this.payload;
        switch (kind) {
            case 0:
                ((BaseActivity) obj).reportFullyDrawn();
                return null;
            case 1:
                // ":memory:" is SQLite's name for a database kept only in memory.
                return ((DatabaseDriver) obj).open(":memory:");
            case 2: {
                // Collects each element's key into a list in element order before moving them into
                // a set.
                Element[] elements = ((ElementGroup) obj).elements;
                ArrayList list = new ArrayList<>(elements.length);
                for (Element element : elements) {
                    list.add(element.getKey());
                }
                // The set is presized through mapCapacity, and duplicate keys collapse, so keys a,
                // b, a leave two entries.
                HashSet set = new HashSet<>(CapacityUtils.mapCapacity(CollectionSizes.sizeOrDefault(list, 12)));
                ListUtils.copyInto(list, set);
                return set;
            }
            case 3: {
                DrawingFragment drawingFragment = (DrawingFragment) obj;
                ((MainActivity) drawingFragment.S()).hidePleaseWait();
                // The drawing is marked as opened from outside before the message and interstitial
                // steps run.
                drawingFragment.openedFromOutside = true;
                FlagUtils.showMessage((MainActivity) drawingFragment.S(), "", null);
                // Only when tryShowInterstitial returns false is pendingDeepLink set and
                // handleDeepLink called, so the flag is already true during that call.
                if (!((MainActivity) drawingFragment.S()).tryShowInterstitial()) {
                    IntentState.pendingDeepLink = true;
                    ((MainActivity) drawingFragment.S()).handleDeepLink();
                }
                return unit;
            }
            case 4: {
                DatabaseConfig config = (DatabaseConfig) obj;
                DatabaseCallback callback = config.callback;
                Context context = config.context;
                String name = config.name;
                SQLiteOpenHelper helper;
                // The no-backup directory is used only for a non-null name with
                // useNoBackupDirectory set; otherwise the name is passed on as is, null included.
                if (name != null && config.useNoBackupDirectory) {
                    File noBackupFilesDir = context.getNoBackupFilesDir();
                    // Throws NullPointerException if the no-backup directory is null, before any
                    // path is built.
                    Objects.requireNonNull(noBackupFilesDir);
                    String absolutePath = new File(noBackupFilesDir, name).getAbsolutePath();
                    OpenHelperHolder holder = new OpenHelperHolder(10);
                    helper = new DatabaseOpenHelper(context, absolutePath, holder, callback);
                } else {
                    OpenHelperHolder holder = new OpenHelperHolder(10);
                    helper = new DatabaseOpenHelper(context, name, holder, callback);
                }
                // Write-ahead logging is configured on the helper before it is returned to the
                // caller.
                helper.setWriteAheadLoggingEnabled(config.writeAheadLoggingEnabled);
                return helper;
            }
            case 5: {
                DatabaseHandle database = ((DatabaseOwner) obj).database;
                // True when the database is closed or is inside a transaction.
                return !database.isOpen() || database.inTransaction();
            }
            case 6: {
                PendingAction action = (PendingAction) obj;
                // The static saveChanges flag is cleared before the action runs, so the action
                // sees it as false.
                CanvasEditorViewModel.saveChanges = false;
                action.invoke();
                return unit;
            }
            case 7: {
                BackStackEntryState entryState = ((BackStackEntry) obj).entryState;
                // The entry must be on the back stack and its lifecycle not destroyed; otherwise
                // the matching fail call runs, and null is returned if it returns.
                if (entryState.added) {
                    if (((LifecycleTracker) entryState.lifecycle).state != LifecycleState.DESTROYED) {
                        ProviderHolder provider = ProviderFactory.create((BackStackEntry) entryState.entry, (ModelFactory) ((LazyValue) entryState.defaultFactory).getValue());
                        ClassRef modelClass = Registry.classRef(Holder.class);
                        ModelStoreAccess store = (ModelStoreAccess) provider.impl;
                        String key = modelClass.qualifiedName();
                        if (key != null) {
                            // The Holder is fetched under the default-key prefix plus the class's
                            // qualified name, so each entry's store keeps one Holder and returns
                            // its handle; a null name fails instead.
                            return ((Holder) store.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(key))).handle;
                        }
                        ArgChecker.fail("Local and anonymous classes can not be ViewModels");
                    } else {
                        Checks.fail("You cannot access the NavBackStackEntry's SavedStateHandle after the NavBackStackEntry is destroyed.");
                    }
                } else {
                    Checks.fail("You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry reaches the CREATED state).");
                }
                return null;
            }
            case 8: {
                String str = (String) obj;
                // The string becomes a NamedValue whose other two arguments are null.
                return new NamedValue(str, null, null);
            }
            case 9: {
                NavHostFragment navHostFragment = (NavHostFragment) obj;
                Context context = navHostFragment.getContext();
                // getContext is null until the fragment is attached, which routes to the failure
                // call below.
                if (context != null) {
                    NavHostController hostController = new NavHostController(context);
                    NavigationController navController = new NavigationController(hostController);
                    NavigatorProvider navigators = hostController.getNavigatorProvider();
                    // The lifecycle owner and view model store are set before any graph is set.
                    hostController.setLifecycleOwner(navHostFragment);
                    // Fails with "ViewModelStore should be set before setGraph call" once a graph is set.
                    hostController.setViewModelStore(navHostFragment.getViewModelStore());
                    Context hostContext = navHostFragment.requireContext();
                    FragmentManager childFragments = navHostFragment.getChildFragmentManager();
                    // Dialog and fragment navigators both use the child fragment manager, so
                    // destinations live inside this host.
                    navigators.addNavigator(new DialogFragmentNavigator(hostContext, childFragments));
                    Context hostContext2 = navHostFragment.requireContext();
                    FragmentManager childFragments2 = navHostFragment.getChildFragmentManager();
                    int containerId = navHostFragment.getId();
                    // An id of 0 or -1 (View.NO_ID) falls back to nav_host_fragment_container as
                    // the container.
                    int resolvedId = (containerId == 0 || containerId == -1) ? R.id.nav_host_fragment_container : containerId;
                    navigators.addNavigator(new FragmentNavigator(hostContext2, childFragments2, resolvedId));
                    // Restores the controller state saved by the host fragment.
                    Bundle bundle = navHostFragment.getSavedStateRegistry().consumeRestoredStateForKey("android-support-nav:fragment:navControllerState");
                    if (bundle != null) {
                        // The class loader is set before restoreState so the bundle's parcelled
                        // contents can be read.
                        bundle.setClassLoader(context.getClassLoader());
                        hostController.restoreState(bundle);
                    }
                    // Registers a provider under the same key, so the controller state is saved
                    // again on the next save.
                    navHostFragment.getSavedStateRegistry().registerSavedStateProvider("android-support-nav:fragment:navControllerState", new SaveProvider(navController, 3));
                    BaseBundle graphBundle = navHostFragment.getSavedStateRegistry().consumeRestoredStateForKey("android-support-nav:fragment:graphId");
                    int graphId = graphBundle != null ? graphBundle.getInt("android-support-nav:fragment:graphId") : 0;
                    // The graph id is registered for saving even when it is 0, meaning none.
                    navHostFragment.getSavedStateRegistry().registerSavedStateProvider("android-support-nav:fragment:graphId", new SaveProvider(graphId, 4));
                    // A restored graph id wins; otherwise the argument graph id is used with the
                    // start arguments, so restored 0 and argument 5 give setGraph(5, startArgs),
                    // and with both 0 no graph is set.
                    if (graphId != 0) {
                        hostController.setGraph(graphId);
                    } else {
                        Bundle arguments = navHostFragment.getArguments();
                        int argGraphId = arguments != null ? arguments.getInt("android-support-nav:fragment:graphId") : 0;
                        Bundle startArgs = arguments != null ? arguments.getBundle("android-support-nav:fragment:startDestinationArgs") : null;
                        if (argGraphId != 0) {
                            hostController.setGraph(argGraphId, startArgs);
                        }
                    }
                    return navController;
                }
                Checks.fail("NavController cannot be created before the fragment is attached");
                return null;
            }
            case 10: {
                OpenRequest request = (OpenRequest) obj;
                return request.source.open(request.path);
            }
            case 11: {
                PermissionPrompt prompt = (PermissionPrompt) obj;
                // Opens the system app-details settings screen for this app's own package.
                Intent data = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS").setData(Uri.fromParts("package", ((MainActivity) prompt.activity).getPackageName(), null));
                ((MainActivity) prompt.activity).startActivity(data);
                return unit;
            }
            case 12: {
                QuerySpec query = (QuerySpec) obj;
                // Rebuilds the query parts so an ordering stands before any trailing part and each
                // explicit ordering covers the "__name__" field.
                PartList parts = HashUtils.newBuilder();
                ArrayList queryParts = query.parts;
                int size = queryParts.size();
                boolean orderAdded = false;
                int index = 0;
                while (index < size) {
                    Object item = queryParts.get(index);
                    index++;
                    QueryPart part = (QueryPart) item;
                    if (!(part instanceof TrailingPart)) {
                        if (part instanceof OrderSpec) {
                            OrderSpec order = (OrderSpec) part;
                            FieldOrder[] fields = order.fields;
                            int length = fields.length;
                            int nameIndex = 0;
                            // Looks for an existing ordering on the "__name__" field.
                            while (true) {
                                if (nameIndex >= length) {
                                    nameIndex = -1;
                                    break;
                                }
                                Expression expression = fields[nameIndex].expression;
                                FieldRef field = expression instanceof FieldRef ? (FieldRef) expression : null;
                                // A non-FieldRef expression compares as null, so only a FieldRef
                                // named "__name__" matches; nameIndex ends at -1 when none does.
                                if (StringEquality.equal(field != null ? field.name : null, "__name__")) {
                                    break;
                                }
                                nameIndex++;
                            }
                            if (nameIndex < 0) {
                                Object defaultOrder = OrderSpec.DEFAULT;
                                List list = Arrays.asList(fields);
                                FieldRef keyField = FieldRef.KEY;
                                SortDirection direction = SortDirection.ASCENDING;
                                // The ordering is rebuilt with an ascending FieldRef.KEY appended
                                // after its own fields, keeping its options; [a] becomes [a, KEY
                                // ascending].
                                FieldOrder[] extended = (FieldOrder[]) ListUtils.plus(list, new FieldOrder(keyField, direction)).toArray(new FieldOrder[0]);
                                OrderOptions options = order.options;
                                order = new OrderSpec(extended, options);
                            }
                            parts.add(order);
                            orderAdded = true;
                            continue;
                        }
                        parts.add(part);
                        continue;
                    }
                    // A trailing part met before any ordering gets OrderSpec.DEFAULT inserted just
                    // ahead of it.
                    if (!orderAdded) {
                        parts.add(OrderSpec.DEFAULT);
                        orderAdded = true;
                    }
                    parts.add(part);
                }
                // With no ordering seen, DEFAULT goes at the end; [filter] becomes [filter,
                // DEFAULT] and an empty list becomes [DEFAULT].
                if (!orderAdded) {
                    parts.add(OrderSpec.DEFAULT);
                }
                return HashUtils.build(parts);
            }
            case 13: {
                RemoveAdsFragment removeAdsFragment = (RemoveAdsFragment) obj;
                ((MainActivity) removeAdsFragment.S()).hidePleaseWait();
                BillingManager billingManager = ((MainActivity) removeAdsFragment.S()).reviewManager;
                // billingReady 0 shows "no purchases found" and 1 shows "purchase is pending"; any
                // other value shows nothing.
                int purchaseStatus = billingManager.billingReady;
                if (purchaseStatus != 0) {
                    if (purchaseStatus == 1) {
                        FlagUtils.showMessageRes((MainActivity) removeAdsFragment.S(), null, R.string.purchase_is_pending, 13);
                    }
                } else {
                    FlagUtils.showMessageRes((MainActivity) removeAdsFragment.S(), null, R.string.no_purchases_found, 13);
                }
                return unit;
            }
            case 14: {
                RulerDecimal rulerDecimal = (RulerDecimal) obj;
                int scrollToNumber = RulerDecimal.INITIAL_SCROLL_TO_NUMBER;
                rulerDecimal.clampScroll();
                return unit;
            }
            case 15: {
                RulerDecimal2 rulerDecimal2 = (RulerDecimal2) obj;
                int scrollToNumber = RulerDecimal2.INITIAL_SCROLL_TO_NUMBER;
                rulerDecimal2.clampScroll();
                return unit;
            }
            case 16:
                return StoreProviders.from((StoreOwner) obj);
            case 17: {
                LifecycleSource component = (LifecycleComponent) obj;
                // The observer wraps the component and is added to that component's own lifecycle.
                component.lifecycle().addObserver(new OwnerObserver(component, 0));
                return unit;
            }
            case 18:
                // Breaks out so the payload itself is returned unchanged.
                break;
            default: {
                StatementSource source = (StatementSource) obj;
                String sql = source.sql();
                DatabaseHandle database = source.database;
                // Both assertions run before compiling, and the compiled statement replaces obj so
                // it becomes the return value.
                database.assertNotMainThread();
                database.assertNotSuspended();
                obj = database.getOpenHelper().writableDatabase().compileStatement(sql);
                break;
            }
        }
        return obj;
    }

    /**
     * Arguments come payload first, then kind.
     */
    public DispatchAction(Object obj, int i) {
        this.kind = i;
        this.payload = obj;
    }
}
