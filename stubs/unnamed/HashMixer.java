// Stand-in for Guava's Hashing.smear under a renamed name: spreads a hash code's bits for the renamed hashed set.
package unnamed;

public class HashMixer {
    public static int mixHash(int hashCode) {
        return (int) (((long) Integer.rotateLeft((int) (hashCode * -862048943L), 15)) * 461845907L);
    }
}
