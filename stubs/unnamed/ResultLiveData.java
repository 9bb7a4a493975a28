// Stand-in for the renamed LiveData whose observers ActiveToggle counts: only the members ActiveToggle uses.
package unnamed;

public abstract class ResultLiveData {
    public int activeCount;
    public boolean changingActiveState;

    public abstract void onActive();

    public abstract void onInactive();

    public abstract void dispatch(ActiveToggle observer);
}
