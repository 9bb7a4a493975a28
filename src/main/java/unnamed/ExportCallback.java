/*
 * Receives either a cancellation or a confirmation carrying its data.
 */
package unnamed;

public interface ExportCallback {
  void onCancel();

  void onConfirm(ConfirmationData data);
}
