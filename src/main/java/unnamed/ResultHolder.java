/*
 * Immutable wrapper around a single result source.
 */
package unnamed;

public final class ResultHolder {
    public final ResultSource source;

    public ResultHolder(ResultSource result_source, int holder_type) {
        this.source = result_source;
    }
}
