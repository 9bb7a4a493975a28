/*
 * Contract adding observer registration and runnable creation for task requests to BaseController.
 */
package unnamed;

public interface TaskController extends BaseController {
    void register(StateObserver observer);

    Runnable createRunnable(TaskRequest request);

    void unregister(StateObserver observer);
}
