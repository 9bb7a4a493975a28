/*
 * Declares the long flag keyed "gads:parallel_rendering:max_renderers", which defaults to 0.
 */
package unnamed;

public abstract class ParallelRenderingFlags {
    public static final AdsFlag MAX_RENDERERS;

    static {
        MAX_RENDERERS = AdsFlag.ofLong("gads:parallel_rendering:max_renderers", 0L);
    }
}
