package unnamed;

/** The backup and restore choices of the manual (local) backup. */
public final class ManualBackupDialog extends ListDialog {
}
