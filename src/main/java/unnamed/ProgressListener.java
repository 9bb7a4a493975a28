/*
 * Receives progress updates along with notices that the tracked work started or stopped.
 */
package unnamed;

public interface ProgressListener {
    void onProgress(ProgressInfo info);

    void onStarted();

    void onStopped();
}
