// Stand-in for a query sort direction enum (ascending or descending) under a renamed name.
package unnamed;

public enum SortOrder {
    ASCENDING,
    DESCENDING
}
