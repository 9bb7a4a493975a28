package unnamed;

/**
 * Told on the UI thread how a download from Drive ended: invoked with an Integer, 0 when the
 * file was downloaded, 1 when Drive holds no file of that name and 2 when it could not be read.
 */
public interface RestoreListener extends Evaluator {
}
