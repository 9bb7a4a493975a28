// Stand-in for the renamed AndroidX fragment animation owner that FragmentAnimatorListener reports to.
package unnamed;

public class FragmentAnimationOwner {
    public Host host;

    public interface Host {
        void setAnimating(boolean animating);
    }
}
