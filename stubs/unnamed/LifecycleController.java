// Stand-in for androidx.lifecycle.LifecycleController under its renamed name: hands on to it (it
// pauses the queue below the lowest state and cancels the job when the lifecycle is destroyed).
package unnamed;

import androidx.lifecycle.DispatchQueue;

import kotlinx.coroutines.Job;

public class LifecycleController {
    public final androidx.lifecycle.LifecycleController controller;

    public LifecycleController(LifecycleTarget target, Object dispatchQueue, Job parentJob) {
        this.controller = new androidx.lifecycle.LifecycleController(target.lifecycle, target.minState, (DispatchQueue) dispatchQueue, parentJob);
    }

    public void finish() {
        controller.finish();
    }
}
