/*
 * Declares a single-constant enum of match options, holding IGNORE_CASE.
 */
package unnamed;

public enum MatchOption {
    IGNORE_CASE
}
