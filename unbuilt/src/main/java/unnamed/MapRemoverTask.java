/*
 * Removes one key from the tasks map of the owner's TaskRegistry when run, whichever kind it was
 * built with. The registry field is cast to TaskRegistry at run time, so an owner holding another
 * type makes run throw ClassCastException.
 */
package unnamed;

public final class MapRemoverTask implements Runnable {
    public final int kind;
    public final TaskOwner owner;
    public final String key;

    public MapRemoverTask(TaskOwner taskOwner, String key, int kind) {
        this.kind = kind;
        this.owner = taskOwner;
        this.key = key;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        String key = this.key;
        TaskOwner taskOwner = this.owner;
        switch (kind) {
            case 0:
                ((TaskRegistry) taskOwner.registry).tasks.remove(key);
                return;
            default:
                ((TaskRegistry) taskOwner.registry).tasks.remove(key);
                return;
        }
    }
}
