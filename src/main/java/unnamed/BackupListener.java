package unnamed;

/** Told on the UI thread whether the project images reached Drive: invoked with a Boolean. */
public interface BackupListener extends Evaluator {
}
