// Stand-in for a query sort direction enum that only library roles of the merged dispatch classes use.
package unnamed;

public enum SortDirection {
    ASCENDING,
    DESCENDING
}
