// Stand-in for an AndroidX fragment animation internal that only DispatchTask kind 4 uses.
package unnamed;

public class AnimationInfo {
    public OperationHolder operationHolder;

    public static class OperationHolder {
        public Object operation;
    }
}
