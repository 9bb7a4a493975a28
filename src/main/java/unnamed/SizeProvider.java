/*
 * Interface reporting three integer sizes: first, second and third.
 */
package unnamed;

public interface SizeProvider {
    int getFirstSize();

    int getSecondSize();

    int getThirdSize();
}
