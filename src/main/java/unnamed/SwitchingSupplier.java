/*
 * Selects one of twenty ways to build a dependency, using caseIndex fixed at construction, and
 * builds it from whatever factory.get() returns. Most cases cast that value to a listener type and
 * pair it with a background runner in a ListenerBinding or a singleton set. The runner is
 * RunnerPool.primary after a null check or RunnerPool.secondary without one. The remaining cases
 * wrap the value in an adapter or build an executor around it. Every branch calls factory.get()
 * exactly once per get().
 */
package unnamed;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

/**
 * Builds the dependency selected by the case index from the wrapped source.
 */
public final class SwitchingSupplier implements i57 {
    /**
     * Its value must have the type the selected case casts to, or get() fails with a
     * ClassCastException.
     */
    public final ProviderSource factory;
    /**
     * Values 0 to 18 pick a dedicated case; any other value, negatives included, takes the
     * ReportSource default.
     */
    public final int caseIndex;

    public SwitchingSupplier(ProviderSource factoryInput, int id) {
        this.caseIndex = id;
        this.factory = factoryInput;
    }

    @Override
    public final Object get() {
        switch (caseIndex) {
            case 0: {
                SetListener listener = (SetListener) factory.get();
                BackgroundRunner runner = RunnerPool.primary;
                Checks.checkNotNull(runner);
                // Cases 0 and 1 run identical code and differ only in what their factory supplies.
                Set set = ListenerSets.singletonOf(listener, runner);
                Checks.checkNotNull(set);
                return set;
            }
            case 1: {
                SetListener listener = (SetListener) factory.get();
                BackgroundRunner runner = RunnerPool.primary;
                Checks.checkNotNull(runner);
                Set set = ListenerSets.singletonOf(listener, runner);
                Checks.checkNotNull(set);
                return set;
            }
            case 2: {
                BoundListener listener = (BoundListener) factory.get();
                BackgroundRunner runner = RunnerPool.primary;
                Checks.checkNotNull(runner);
                return new ListenerBinding(listener, runner);
            }
            case 3: {
                BoundListener listener = (BoundListener) factory.get();
                BackgroundRunner runner = RunnerPool.primary;
                Checks.checkNotNull(runner);
                return new ListenerBinding(listener, runner);
            }
            case 4: {
                BoundListener listener = (BoundListener) factory.get();
                BackgroundRunner runner = RunnerPool.primary;
                Checks.checkNotNull(runner);
                return new ListenerBinding(listener, runner);
            }
            case 5: {
                DirectListener listener = (DirectListener) factory.get();
                // Cases 5, 6, 7 and 13 pass RunnerPool.secondary without the null check that the
                // primary runner gets.
                return new ListenerBinding(listener, RunnerPool.secondary);
            }
            case 6: {
                DirectListener listener = (DirectListener) factory.get();
                return new ListenerBinding(listener, RunnerPool.secondary);
            }
            case 7: {
                DirectListener listener = (DirectListener) factory.get();
                return new ListenerBinding(listener, RunnerPool.secondary);
            }
            case 8: {
                Context context = (Context) factory.get();
                BackgroundRunner runner = RunnerPool.primary;
                Checks.checkNotNull(runner);
                return new ContextWorker(context, runner, 0);
            }
            case 9: {
                PooledListener listener = (PooledListener) factory.get();
                BackgroundRunner runner = RunnerPool.primary;
                Checks.checkNotNull(runner);
                return new ListenerBinding(listener, runner);
            }
            case 10: {
                PooledListener listener = (PooledListener) factory.get();
                BackgroundRunner runner = RunnerPool.primary;
                Checks.checkNotNull(runner);
                return new ListenerBinding(listener, runner);
            }
            case 11: {
                String value = (String) factory.get();
                return new NamedValue(value, 6);
            }
            case 12: {
                ConfigSource config = (ConfigSource) factory.get();
                return new ConfigWrapper(config);
            }
            case 13: {
                DeferredListener listener = (DeferredListener) factory.get();
                return new ListenerBinding(listener, RunnerPool.secondary);
            }
            case 14: {
                // Each get() here creates a new one-thread scheduled pool whose threads come from
                // the supplied ThreadFactory; the unconfigurable wrapper keeps callers from
                // casting it back to change pool settings.
                ScheduledExecutorService service = Executors.unconfigurableScheduledExecutorService(
                        Executors.newScheduledThreadPool(1, (ThreadFactory) factory.get()));
                Checks.checkNotNull(service);
                return service;
            }
            case 15: {
                ScheduledExecutorService service = (ScheduledExecutorService) factory.get();
                BackgroundRunner runner = RunnerPool.primary;
                Checks.checkNotNull(runner);
                return new ScheduledRunner(service, runner);
            }
            case 16: {
                EventFeed feed = (EventFeed) factory.get();
                return new EventFeedAdapter(feed);
            }
            case 17: {
                SignalSource signals = (SignalSource) factory.get();
                return new SignalAdapter(signals);
            }
            case 18: {
                Prerequisite prerequisite = (Prerequisite) factory.get();
                return new EmptyComponent();
            }
            default: {
                ReportSource reports = (ReportSource) factory.get();
                return new ReportAdapter(reports);
            }
        }
    }
}
