// Stand-in for a fragment-library internal (the logging switch and the event source of a view
// lifecycle hand-off) that only library roles of TaskRunnable and MultiActionCallback use.
package unnamed;

public class ViewModelHolder {
    public Evaluator eventProvider;

    public static boolean isDebugEnabled() {
        return false;
    }
}
