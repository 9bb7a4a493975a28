// Stand-in for androidx.lifecycle's LifecycleOwnerKt.getLifecycleScope under a renamed name, handed on to LifecycleScopeKt (which hands on to androidx.lifecycle).
package unnamed;

public class a94 {
    public static androidx.lifecycle.LifecycleCoroutineScope e(androidx.lifecycle.LifecycleOwner owner) { return LifecycleScopeKt.getLifecycleScope(owner); }
}
