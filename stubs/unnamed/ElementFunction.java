// Stand-in for the renamed Guava Function that TransformedList applies.
package unnamed;

public interface ElementFunction {
    Object apply(Object input);
}
