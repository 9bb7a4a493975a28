package unnamed;

public final class StateHolder {

    //region Fields

    public final StateStore store;

    //endregion

    // ================================================================
    //region Constructor

    public StateHolder() {
        this.store = new StateStore();
    }

    //endregion
}
