/*
 * Abstract dialog type that adds no members of its own to BaseDialogBase.
 */
package unnamed;

public abstract class DialogBase extends BaseDialogBase {
}
