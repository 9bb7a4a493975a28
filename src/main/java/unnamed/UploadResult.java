/*
 * Four outcomes an upload can report, separating permanent from retriable failures and buffered
 * results.
 */
package unnamed;

public enum UploadResult {
   SUCCESS,
   PERMANENT_FAILURE,
   RETRIABLE_FAILURE,
   BUFFERED;
}
