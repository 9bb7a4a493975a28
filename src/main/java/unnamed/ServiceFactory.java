/*
 * Supplier that builds a new service object on each create call, with the kind chosen by the
 * variant fixed at construction. Context and client are read directly from ContextSource values.
 * Config, options and params come from ProviderSource get calls, so they are resolved at creation
 * time rather than at construction. Variant 0 builds a ServiceImpl. Variant 1 and every other
 * variant build a ServiceWrapper, but they pass the client and params in opposite order.
 */
package unnamed;

import android.content.Context;

public final class ServiceFactory implements Supplier {
    public final int variant;
    public final ContextSource contextProvider;
    public final ProviderSource firstProvider;
    public final ProviderSource secondProvider;
    public final ContextSource thirdProvider;

    public ServiceFactory(int index, ProviderSource firstProvider, ProviderSource secondProvider, ContextSource contextProvider, ContextSource thirdProvider) {
        this.variant = index;
        this.contextProvider = contextProvider;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    /**
     * Fixes variant 1, with the arguments in a different order from the first constructor: context
     * source first and client source third.
     */
    public ServiceFactory(ContextSource contextProvider, ProviderSource firstProvider, ContextSource thirdProvider, ProviderSource secondProvider) {
        this.variant = 1;
        this.contextProvider = contextProvider;
        this.firstProvider = firstProvider;
        this.thirdProvider = thirdProvider;
        this.secondProvider = secondProvider;
    }

    /** The ads SDK role (Wrapper kind 2) hands in its nine providers; ads show none, so they are not kept. */
    public ServiceFactory(Object context, Object settings, Object str, Object builder, Object strFactory, Object configFactory, Object lazyLoader, Object executor, Object base) {
        this(3, null, null, null, null);
    }

    @Override
    public final Object create() {
        // Variants 0 and 1 read all four sources, so the constructors that supply them need them
        // non-null.
        int index = this.variant;
        ContextSource contextProvider = this.contextProvider;
        ProviderSource firstProvider = this.firstProvider;
        ProviderSource secondProvider = this.secondProvider;
        ContextSource thirdProvider = this.thirdProvider;
        switch(index) {
            case 0 : {
                Context context = (Context)contextProvider.value;
                ServiceConfig serviceConfig = (ServiceConfig)firstProvider.get();
                ServiceOptions serviceOptions = (ServiceOptions)secondProvider.get();
                // The client comes from thirdProvider's value, not from a provider call.
                ServiceClient serviceClient = (ServiceClient)thirdProvider.value;
                return new ServiceImpl(context, serviceConfig, serviceOptions, serviceClient);
            }
            case 1 : {
                Context context = (Context)contextProvider.value;
                ServiceConfig serviceConfig = (ServiceConfig)firstProvider.get();
                ServiceClient serviceClient = (ServiceClient)thirdProvider.value;
                ServiceParams serviceParams = (ServiceParams)secondProvider.get();
                return new ServiceWrapper(context, serviceConfig, serviceClient, serviceParams);
            }
            // Any variant other than 0 and 1 ends up here. Unlike case 1 it passes params before
            // the client, which selects a different ServiceWrapper constructor.
            default: {
                Context context = (Context)contextProvider.value;
                ServiceConfig serviceConfig = (ServiceConfig)firstProvider.get();
                ServiceParams serviceParams = (ServiceParams)secondProvider.get();
                ServiceClient serviceClient = (ServiceClient)thirdProvider.value;
                return new ServiceWrapper(context, serviceConfig, serviceParams, serviceClient);
            }
        }
    }
}
