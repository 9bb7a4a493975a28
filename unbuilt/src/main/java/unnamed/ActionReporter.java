/*
 * Sends a "pecr" action report only when the pecrReporting flag in AdConfig is set. buildRequest
 * seeds a fresh TaggedHolder with the parameters, and sendReport adds the action before flushing
 * it.
 */
package unnamed;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public final class ActionReporter {
    public final ReporterConfig config;
    public final HashMap params;
    public final Executor executor;

    public ActionReporter(ReporterConfig reporterConfig, AdExecutor executor) {
        this.config = reporterConfig;
        reporterConfig.getClass();
        // The HashMap copy lets changes here leave the config's defaults untouched.
        this.params = new HashMap(reporterConfig.defaults);
        this.executor = executor;
    }

    public final TaggedHolder buildRequest() {
        TaggedHolder taggedHolder = new TaggedHolder(this);
        ((ConcurrentHashMap) taggedHolder.first).putAll(this.params);
        return taggedHolder;
    }

    public final void sendReport() {
        if (!((Boolean) AdConfig.instance.flags.get(AdFlags2.pecrReporting)).booleanValue()) {
            return;
        }
        TaggedHolder buildRequest = buildRequest();
        buildRequest.putIfNotEmpty("action", "pecr");
        buildRequest.flushPending();
    }
}
