package unnamed;

/**
 * Told on the UI thread how the images restore ended: invoked with an Integer, 0 when Drive holds
 * no images, 1 when they were restored and 2 on an error.
 */
public interface ImagesRestoreListener extends Evaluator {
}
