package unnamed;

/** Answers the remote status query that CoroutineBlock case 9 waits for. */
public interface StatusProvider {
    QueryResult query();
}
