// Stand-in for kotlin.random.Random.Default under its renamed name.
package unnamed;

public class DefaultRandomSource extends RandomSource {
}
