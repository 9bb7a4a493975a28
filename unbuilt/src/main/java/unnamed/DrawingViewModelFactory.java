/*
 * Adds nothing to StateFactoryBase beyond passing the saved-state registry owner to its
 * constructor.
 */
package unnamed;

public final class DrawingViewModelFactory extends StateFactoryBase {
    public DrawingViewModelFactory(StateRegistryOwner savedStateRegistryOwner) {
        super(savedStateRegistryOwner);
    }
}
