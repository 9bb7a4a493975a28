/*
 * Builds the single static logger when the class loads. If DeferredLogger.CONFIG already holds a
 * configuration, the logger gets a ConfiguredBackend at once. Otherwise a DeferredLogger with a
 * provisional delegate is queued in PendingLoggers.QUEUE to be configured later.
 */
package unnamed;

import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;

public abstract class LoggerHolder {
  public static final LoggerFacade logger;

  static {
    ((BackendFactory) LoggingBackends.DEFAULT_FACTORY).getClass();
    AtomicReference config = DeferredLogger.CONFIG;
    Object current = config.get();
    String name = "Phlogger";
    LoggerBackend backend;
    if (current == null) {
      // A '$' found before any '.' marks a nested class name; use '.' separators instead
      for (int i = 7; i >= 0; i--) {
        char character = "Phlogger".charAt(i);
        if (character == '$') {
          name = "Phlogger".replace('$', '.');
          break;
        }
        if (character == '.') {
          break;
        }
      }
      DeferredLogger deferred = new DeferredLogger(name);
      backend = deferred;
      // Either simple-backend flag picks a SimpleBackend. Otherwise disabledUntilConfigured
      // chooses between a backend at Level.OFF with the default tags and options, and no delegate
      // at all.
      if (!DeferredLogger.useSimpleBackend && !DeferredLogger.fallbackToSimpleBackend) {
        if (DeferredLogger.disabledUntilConfigured) {
          LoggerConfig defaults = ConfiguredBackend.DEFAULT_CONFIG;
          Set tags = defaults.tags;
          BackendOptions options = defaults.options;
          Level level = Level.OFF;
          deferred.delegate = new ConfiguredBackend(name, level, tags, options);
        } else {
          deferred.delegate = null;
        }
      } else {
        deferred.delegate = new SimpleBackend(name);
      }
      ConcurrentLinkedQueue pending = PendingLoggers.QUEUE;
      pending.offer(backend);
      // A configuration may have been set meanwhile: configure every queued logger with it
      if (config.get() != null) {
        while (true) {
          DeferredLogger queued = (DeferredLogger) pending.poll();
          if (queued == null) {
            break;
          }
          LoggerConfig loggerConfig = (LoggerConfig) config.get();
          String queuedName = (String) queued.name;
          Level level = loggerConfig.level;
          Set tags = loggerConfig.tags;
          BackendOptions options = loggerConfig.options;
          queued.delegate = new ConfiguredBackend(queuedName, level, tags, options);
        }
        DeferredLogger.notifyConfigured();
      }
    } else {
      LoggerConfig loggerConfig = (LoggerConfig) config.get();
      Level level = loggerConfig.level;
      Set tags = loggerConfig.tags;
      BackendOptions options = loggerConfig.options;
      backend = new ConfiguredBackend("Phlogger", level, tags, options);
    }
    logger = new LoggerFacade(backend, 3);
  }
}
