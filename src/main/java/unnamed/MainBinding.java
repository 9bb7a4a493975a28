/*
 * Holds either the widgets of one screen or the parts of a dependency graph, in one set of Object
 * fields whose meaning depends on the constructor used. The no-argument form fills the fields with
 * empty HashSets, and the four add methods put listener-and-executor pairs into them. The two view
 * forms store inflated widgets. The ExecutorService form wires a graph of provider sources, each
 * built from ones assigned before it. Every field is declared Object, so callers must read it as
 * the type its constructor stored, or the cast fails at run time.
 */
package unnamed;

import android.content.Context;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.pellania.fragments.BuyCoinsButton;
import com.pellania.views.ProgressCircle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class MainBinding
{
    /**
     * Each of these fields holds a HashSet, a view or a provider source depending on the
     * constructor; only the no-argument form gives the add methods the HashSets they cast to.
     */
    public final Object executorProvider;
    public final Object configProvider;
    public final Object repositoryProvider;
    public final Object cacheProvider;
    public final Object secondListeners;
    public final Object loggerProvider;
    public final Object viewModelProvider;
    public final Object contextProvider;
    public final Object storageProvider;
    /**
     * Not final because the no-argument constructor never assigns it, so in that form it stays
     * null.
     */
    public Object appInstance;
    public final Object networkProvider;
    public final Object firstListeners;
    public final Object selfRef;
    public final Object serviceProvider;
    public final Object analyticsProvider;
    /** The activity's drawer, menu and banner container, as its callers read them. */
    public DrawerLayout drawerLayout;
    public NavigationView navView;
    public FrameLayout bannerContainer;

    /**
     * All fourteen final fields get their own empty HashSet, while appInstance and the three view
     * fields stay null.
     */
    public MainBinding() {
        this.selfRef = new HashSet<>();
        this.contextProvider = new HashSet<>();
        this.executorProvider = new HashSet<>();
        this.serviceProvider = new HashSet<>();
        this.configProvider = new HashSet<>();
        this.repositoryProvider = new HashSet<>();
        this.analyticsProvider = new HashSet<>();
        this.networkProvider = new HashSet<>();
        this.firstListeners = new HashSet<>();
        this.cacheProvider = new HashSet<>();
        this.secondListeners = new HashSet<>();
        this.loggerProvider = new HashSet<>();
        this.viewModelProvider = new HashSet<>();
        this.storageProvider = new HashSet<>();
    }

    /**
     * Stores one layout's widgets in the shared fields, for example buyCoins1000 in
     * serviceProvider and the start button in appInstance; drawerLayout, navView and
     * bannerContainer stay null here, and no field holds a HashSet for the add methods.
     */
    public MainBinding(final ScrollView scrollView, final BuyCoinsButton buyCoins1000, final BuyCoinsButton buyCoins2, final BuyCoinsButton buyCoins3, final BuyCoinsButton buyCoins4, final BuyCoinsButton buyCoins5, final BuyCoinsButton buyCoins6, final BuyCoinsButton buyCoins7, final BuyCoinsButton buyCoinsUnlimited, final ProgressBar dropPPHProgress, final TextView navDisplay, final BuyCoinsButton shareRate, final Button start, final ConstraintLayout trackLayout, final LinearLayout wheelLayout, final ImageButton wheelMenuButton) {
        this.serviceProvider = buyCoins1000;
        this.configProvider = buyCoins2;
        this.repositoryProvider = buyCoins3;
        this.analyticsProvider = buyCoins4;
        this.networkProvider = buyCoins5;
        this.cacheProvider = buyCoins6;
        this.secondListeners = buyCoins7;
        this.loggerProvider = buyCoinsUnlimited;
        this.viewModelProvider = dropPPHProgress;
        this.firstListeners = navDisplay;
        this.storageProvider = shareRate;
        this.appInstance = start;
        this.executorProvider = trackLayout;
        this.contextProvider = wheelLayout;
        this.selfRef = wheelMenuButton;
    }
    
    /**
     * The drawer, navigation view and frame are each stored twice, in the typed view fields and in
     * repositoryProvider, analyticsProvider and networkProvider, so both names reach the same
     * objects.
     */
    public MainBinding(final ConstraintLayout constraintLayout, final ImageButton wheelMenuButton, final LinearLayout wheelLayout, final ConstraintLayout trackLayout, final DrawerLayout buyCoins250, final ConstraintLayout buyCoins2, final NavigationView buyCoins10000, final FrameLayout buyCoins100, final TextView buyCoins2500, final ProgressCircle shareRate, final ConstraintLayout start, final RecyclerView trackLayout2, final RecyclerView shareRate2, final RecyclerView buyCoins5000, final SearchView buyCoins1000, final TextView navDisplay) {
        this.selfRef = wheelMenuButton;
        this.contextProvider = wheelLayout;
        this.executorProvider = trackLayout;
        this.repositoryProvider = this.drawerLayout = buyCoins250;
        this.serviceProvider = buyCoins2;
        this.analyticsProvider = this.navView = buyCoins10000;
        this.networkProvider = this.bannerContainer = buyCoins100;
        this.firstListeners = buyCoins2500;
        this.secondListeners = shareRate;
        this.configProvider = start;
        this.loggerProvider = trackLayout2;
        this.viewModelProvider = shareRate2;
        this.storageProvider = buyCoins5000;
        this.appInstance = buyCoins1000;
        this.cacheProvider = navDisplay;
    }
    
    /**
     * Each provider is wrapped in ProviderSource.cached and built from fields or locals assigned
     * above it. Reading a field through this before its assignment yields null, so moving a step
     * above the one that sets its input would pass null into a factory. Several locals feed more
     * than one consumer, so the same source object is shared between sets rather than copied.
     */
    public MainBinding(final ExecutorService executorService, final Context context, final ServiceClient client) {
        // Only this form points selfRef back at the instance; the other forms put a HashSet or a
        // view there.
        this.selfRef = this;
        this.contextProvider = ContextSource.of(context);
        this.executorProvider = ProviderSource.cached(DefaultInstances.DEFAULT);
        // The wrapped executor service is later cast as ContextSource, ValueSource and
        // InstanceSource, so the object from ContextSource.of must satisfy all three, or
        // construction throws ClassCastException.
        this.serviceProvider = ContextSource.of(executorService);
        final ProviderSource contextExecutorSource = ProviderSource.cached(new CompositeFactory((ContextSource)this.contextProvider, (ProviderSource)this.executorProvider, (ContextSource)this.serviceProvider));
        // These two PairFactory sources share both inputs and differ only in their trailing
        // integer.
        final ProviderSource contextServiceSource = ProviderSource.cached(new PairFactory((ContextSource)this.contextProvider, (ContextSource)this.serviceProvider, 2));
        final ProviderSource contextServiceAltSource = ProviderSource.cached(new PairFactory((ContextSource)this.contextProvider, (ContextSource)this.serviceProvider, 3));
        final ProviderSource serviceSource = ProviderSource.cached((ValueSource)this.serviceProvider);
        final ProviderSource linkedServiceSource = ProviderSource.cached(new LinkedFactory(serviceSource, (ProviderSource)this.executorProvider, 16));
        final ProviderSource fixedSource = ProviderSource.cached(FixedProviders.DEFAULT);
        this.configProvider = ContextSource.of(client);
        this.repositoryProvider = ProviderSource.cached(new CompositeFactory(linkedServiceSource, fixedSource, (ContextSource)this.configProvider));
        this.analyticsProvider = ProviderSource.cached(new PairFactory((ContextSource)this.serviceProvider, (ContextSource)this.configProvider, 1));
        final AssemblyFactory networkFactory = new AssemblyFactory((ContextSource)this.contextProvider, (ProviderSource)this.repositoryProvider, (ContextSource)this.serviceProvider, (ProviderSource)this.analyticsProvider, (ContextSource)this.configProvider);
        this.networkProvider = ProviderSource.cached(networkFactory);
        final int sentinel = ProviderSet.SENTINEL;
        final List firstList = new ArrayList<>(4);
        final List firstEmpty = Collections.EMPTY_LIST;
        firstList.add(contextExecutorSource);
        firstList.add(contextServiceSource);
        firstList.add(contextServiceAltSource);
        firstList.add(this.networkProvider);
        // The first set gathers four sources, ending with the network provider; as with every set
        // built here, its second list is empty.
        final ProviderSet firstSet = new ProviderSet(firstList, firstEmpty);
        // The three indexed sources get handles to this component with indexes 0, 1 and 2 while
        // the constructor is still running.
        final ProviderSource firstIndexedSource = ProviderSource.cached(new IndexedFactory(new ComponentHandle(this, 0), 24));
        final ProviderSource secondIndexedSource = ProviderSource.cached(new IndexedFactory(new ComponentHandle(this, 1), 25));
        final ProviderSource thirdIndexedSource = ProviderSource.cached(new IndexedFactory(new ComponentHandle(this, 2), 26));
        this.firstListeners = ProviderSource.cached(new LinkedFactory((ProviderSource)this.executorProvider, (ProviderSource)this.networkProvider, 17));
        final ProviderSource multiSource = ProviderSource.cached(new MultiSourceFactory(firstIndexedSource, secondIndexedSource, thirdIndexedSource, (ContextSource)this.configProvider, (ContextSource)this.serviceProvider, (ProviderSource)this.firstListeners));
        final ProviderSource assembledSource = ProviderSource.cached(new AssemblyFactory((ContextSource)this.configProvider, multiSource, (ProviderSource)this.networkProvider, (ContextSource)this.serviceProvider, (ProviderSource)this.firstListeners));
        this.cacheProvider = ProviderSource.cached(new SingleFactory((ContextSource)this.serviceProvider, 5));
        final ProviderSource serviceFactorySource = ProviderSource.cached(new ServiceFactory((ContextSource)this.contextProvider, (ProviderSource)this.firstListeners, (ContextSource)this.configProvider, (ProviderSource)this.cacheProvider));
        final ProviderSource altServiceFactorySource = ProviderSource.cached(new ServiceFactory(2, (ProviderSource)this.firstListeners, (ProviderSource)this.cacheProvider, (ContextSource)this.contextProvider, (ContextSource)this.configProvider));
        final List secondList = new ArrayList<>(3);
        final List secondEmpty = Collections.EMPTY_LIST;
        secondList.add(assembledSource);
        secondList.add(serviceFactorySource);
        secondList.add(altServiceFactorySource);
        final ProviderSet secondSet = new ProviderSet(secondList, secondEmpty);
        // mergedSource combines the first and second sets with the service source and
        // firstListeners; its only consumer is viewModelProvider.
        final ProviderSource mergedSource = ProviderSource.cached(new MergeFactory(firstSet, secondSet, (InstanceSource)this.serviceProvider, (ProviderSource)this.firstListeners, 18));
        final ProviderSource viewBinderSource = ProviderSource.cached(ViewBinder.DEFAULT);
        final ProviderSource switchingSource = ProviderSource.cached(new SwitchingSupplier((ProviderSource)this.executorProvider, 18));
        // The third set reuses three sources from the first set and both service factory sources
        // from the second, and adds the view binder and a switching supplier, seven in all.
        final List thirdList = new ArrayList<>(7);
        final List thirdEmpty = Collections.EMPTY_LIST;
        thirdList.add(viewBinderSource);
        thirdList.add(contextExecutorSource);
        thirdList.add(contextServiceSource);
        thirdList.add(switchingSource);
        thirdList.add(contextServiceAltSource);
        thirdList.add(serviceFactorySource);
        thirdList.add(altServiceFactorySource);
        final ProviderSet thirdSet = new ProviderSet(thirdList, thirdEmpty);
        this.secondListeners = ProviderSource.cached(new GroupFactory(viewBinderSource, thirdSet, 16));
        this.loggerProvider = ProviderSource.cached(new SwitchingSupplier((ProviderSource)this.firstListeners, 17));
        final ProviderSource baseServiceFactorySource = ProviderSource.cached(new ServiceFactory(0, (ProviderSource)this.firstListeners, (ProviderSource)this.loggerProvider, (ContextSource)this.contextProvider, (ContextSource)this.configProvider));
        // Built after the other composite sources because it needs the merged, assembled, group,
        // linked, repository and base service sources already in place.
        this.viewModelProvider = ProviderSource.cached(new ControllerFactory(mergedSource, assembledSource, (ProviderSource)this.secondListeners, (ProviderSource)this.firstListeners, (ProviderSource)this.repositoryProvider, baseServiceFactorySource, (ContextSource)this.configProvider));
        this.storageProvider = ProviderSource.cached(new SingleFactory((ContextSource)this.contextProvider, 4));
        this.appInstance = ProviderSource.cached(new SingleFactory((ContextSource)this.serviceProvider, 6));
    }

    /**
     * Pairs the listener with the executor it is to run on and adds the pair to the firstListeners
     * HashSet; the cast needs an instance from the no-argument constructor.
     */
    public void addStateListener(final StateListener listener, final Executor executor) {
        final ExecutorBinding binding = new ExecutorBinding(listener, executor);
        ((HashSet)this.firstListeners).add(binding);
    }

    /**
     * Works like addStateListener but stores into secondListeners; a HashSet keeps no order, so
     * iteration need not follow registration order, and an equal binding added twice is stored
     * once.
     */
    public void addActionListener(final ActionListener listener, final Executor executor) {
        final ExecutorBinding binding = new ExecutorBinding(listener, executor);
        ((HashSet)this.secondListeners).add(binding);
    }

    /**
     * Event handlers go into serviceProvider, the same field that holds the executor service
     * source in the dependency form.
     */
    public void addEventHandler(final EventHandler handler, final Executor executor) {
        final ExecutorBinding binding = new ExecutorBinding(handler, executor);
        ((HashSet)this.serviceProvider).add(binding);
    }

    /**
     * Result listeners go into contextProvider; HashSet is not synchronized, so registering from
     * several threads at once needs outside locking.
     */
    public void addResultListener(final ResultListener listener, final Executor executor) {
        final ExecutorBinding binding = new ExecutorBinding(listener, executor);
        ((HashSet)this.contextProvider).add(binding);
    }
}
