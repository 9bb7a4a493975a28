package unnamed;

/** Holds the view model that a task reads; the owner is also a view-model store owner. */
public class ViewModelOwner implements StoreOwner {
    public Object viewModel;
}
