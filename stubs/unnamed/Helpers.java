// Stand-in for compiler-generated helpers under a renamed name: string building and a linear
// interpolation (kotlin.math style).
package unnamed;

public final class Helpers {

    private Helpers() {
    }

    public static StringBuilder concat(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        return sb;
    }

    /** start + (target - from) * fraction: lerp(target, from, t, from) runs from "from" to target. */
    public static float lerp(float target, float from, float fraction, float start) {
        return start + (target - from) * fraction;
    }
}
