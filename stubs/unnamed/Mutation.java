// Stand-in for the renamed library mutation that a BatchMutationOverlay holds (no member of it is used).
package unnamed;

public abstract class Mutation {
}
