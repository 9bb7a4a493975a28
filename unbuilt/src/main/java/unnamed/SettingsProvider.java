/*
 * Extends BaseOwner with one accessor returning settings as a PendingTaskMap.
 */
package unnamed;

public interface SettingsProvider
        extends BaseOwner {

    PendingTaskMap getSettings();
}
