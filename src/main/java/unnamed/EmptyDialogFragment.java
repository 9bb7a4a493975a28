/*
 * Final subclass of t21 that adds no fields, methods or overrides.
 */
package unnamed;

public final class EmptyDialogFragment extends t21 {
}
