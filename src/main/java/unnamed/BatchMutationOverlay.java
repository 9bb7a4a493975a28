/*
 * Immutable value that pairs a mutation with the largest batch id; equality and hashing cover both
 * fields.
 */
package unnamed;

public final class BatchMutationOverlay {

  public final int largestBatchId;
  public final Mutation mutation;

  public BatchMutationOverlay(int largestBatchId, Mutation mutation) {
    this.largestBatchId = largestBatchId;
    this.mutation = mutation;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    return o instanceof BatchMutationOverlay
        && largestBatchId == ((BatchMutationOverlay) o).largestBatchId
        && mutation.equals(((BatchMutationOverlay) o).mutation);
  }


  @Override
  public final int hashCode() {
  // For id 0 this is (0 ^ 1000003) * 1000003, which wraps on int overflow, and it is then XORed
  // with the mutation's hash.
  int largeSrc = (largestBatchId ^ 1000003) * 1000003;
	return mutation.hashCode() ^ largeSrc;
  }


  @Override
  public final String toString() {
    // For id 5 this gives "Overlay{largestBatchId=5, mutation=" followed by the mutation's text
    // and "}".
    return "Overlay{"
      + "largestBatchId=" + largestBatchId
	  + ", mutation=" + (mutation + "}");
	}
}
