// Stand-in for an AndroidX fragment animation internal that only DispatchTask kind 4 uses.
package unnamed;

public class EffectOperation {
    public void completeEffect(AnimationInfo info) {
    }
}
