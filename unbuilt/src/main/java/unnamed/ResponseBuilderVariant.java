/*
 * Builds and starts a response load in one of three ways, picked by the variant the constructor
 * sets. Each branch of buildResponse first writes the request, the bundle and a CallbackBridge of
 * the two handlers and signals into the shared requestParams, and attaches the listener if a flag
 * allows it. It then wraps requestParams in a RequestModule and assembles a component from the
 * stored context's base and the config module. Finally it starts the loader that component yields,
 * with a request the loader itself creates.
 */
package unnamed;

import android.os.Bundle;

public final class ResponseBuilderVariant extends ResponseBuilderBase {
    /**
     * Set only by the constructors: 0 with an ExtraModule payload, 1 with an AlternateModule and 2
     * with OverrideOptions; variant 2 runs the switch's default branch.
     */
    public final int variant;
    public final AdComponent context;
    /**
     * Typed as Object and cast in buildResponse to the class the variant implies, so variant and
     * payload must come from the same constructor.
     */
    public final Object payload;
    /**
     * The same RequestConfig is rewritten on every call, so its fields hold the values of the last
     * request.
     */
    public final RequestConfig requestParams;
    public final SignalHandler signals;
    public final ResponseListener listener;
    public final ConfigModule adConfig;

    @Override
    public final ResponseFuture buildResponse(RequestInfo request, Bundle connectionNumber, ResultHandler component9, StatusHandler component10) {
        switch (this.variant) {
            default: {
                RequestConfig params = this.requestParams;
                params.request = request;
                params.bundle = connectionNumber;
                // The handlers go to CallbackBridge as component10 then component9, the reverse of
                // their parameter order.
                params.callbacks = new CallbackBridge(component10, component9, this.signals);
                // Only this variant uses override options, and only when the flag is on and the
                // payload is non-null; otherwise params.options keeps its earlier value.
                if ((Boolean) FlagConfig.instance.store.get(Flags.overrideFlag)) {
                    OverrideOptions options = (OverrideOptions) this.payload;
                    if (options != null) {
                        params.options = options;
                    }
                }
                // The listener is attached only while the listener flag is on; when the flag is
                // off, params.listener is left as it was.
                if ((Boolean) FlagConfig.instance.store.get(Flags.listenerFlag)) {
                    params.listener = this.listener;
                }

                AdComponent context = this.context.base;
                RequestModule requestModule = new RequestModule(params);
                ConfigModule adConfig = this.adConfig;
                // Each module is passed through Requirements.check before it goes into the
                // component.
                Requirements.check(adConfig, ConfigModule.class);
                // This variant alone gets its loader from createLoader rather than from a
                // loaderProvider.
                ResponseLoader loader = new BasicComponent(context, new SwitchModule(25), adConfig, requestModule, new EmptyModule(), null, null).createLoader();
                return loader.start(loader.createRequest());
            }
            case 1: {
                RequestConfig params = this.requestParams;
                params.request = request;
                params.bundle = connectionNumber;
                params.callbacks = new CallbackBridge(component10, component9, this.signals);
                if ((Boolean) FlagConfig.instance.store.get(Flags.listenerFlag)) {
                    params.listener = this.listener;
                }

                AdComponent context = this.context.base;
                RequestModule requestModule = new RequestModule(params);
                AlternateModule module = (AlternateModule) this.payload;
                ConfigModule adConfig = this.adConfig;
                Requirements.check(adConfig, ConfigModule.class);
                Requirements.check(module, AlternateModule.class);
                ResponseLoader loader = (ResponseLoader) new AlternateComponent(context, new SwitchModule(25), adConfig, requestModule, new EmptyModule(), module, null, null).loaderProvider.get();
                return loader.start(loader.createRequest());
            }
            case 0: {
                RequestConfig params = this.requestParams;
                params.request = request;
                params.bundle = connectionNumber;
                params.callbacks = new CallbackBridge(component10, component9, this.signals);
                if ((Boolean) FlagConfig.instance.store.get(Flags.listenerFlag)) {
                    params.listener = this.listener;
                }

                AdComponent context = this.context.base;
                RequestModule requestModule = new RequestModule(params);
                ExtraModule module = (ExtraModule) this.payload;
                // Only variant 0 adds a DefaultModule and the ExtraModule payload to its
                // component.
                DefaultModule defaultModule = new DefaultModule(null, 24);
                ConfigModule adConfig = this.adConfig;
                Requirements.check(adConfig, ConfigModule.class);
                Requirements.check(module, ExtraModule.class);
                ResponseLoader loader = (ResponseLoader) new FullComponent(context, defaultModule, module, new SwitchModule(25), adConfig, requestModule, new EmptyModule(), null, null).loaderProvider.get();
                return loader.start(loader.createRequest());
            }
        }
    }

    /**
     * The three constructors are told apart by parameter types and order; this one takes the
     * AlternateModule payload third.
     */
    public ResponseBuilderVariant(AdComponent context, RequestConfig requestParams, AlternateModule payload, ConfigModule adConfig, SignalHandler signals, ResponseListener listener) {
        super();
        this.variant = 1;
        this.context = context;
        this.requestParams = requestParams;
        this.payload = payload;
        this.adConfig = adConfig;
        this.signals = signals;
        this.listener = listener;
    }

    /**
     * The OverrideOptions payload comes after adConfig here; buildResponse skips it when it is
     * null.
     */
    public ResponseBuilderVariant(AdComponent context, RequestConfig requestParams, ConfigModule adConfig, OverrideOptions payload, SignalHandler signals, ResponseListener listener) {
        super();
        this.variant = 2;
        this.context = context;
        this.requestParams = requestParams;
        this.adConfig = adConfig;
        this.payload = payload;
        this.signals = signals;
        this.listener = listener;
    }

    /**
     * The ExtraModule payload comes second, right after the context.
     */
    public ResponseBuilderVariant(AdComponent context, ExtraModule payload, RequestConfig requestParams, ConfigModule adConfig, SignalHandler signals, ResponseListener listener) {
        super();
        this.variant = 0;
        this.context = context;
        this.payload = payload;
        this.requestParams = requestParams;
        this.adConfig = adConfig;
        this.signals = signals;
        this.listener = listener;
    }
}
