/*
 * Holds option fields. create returns an enabled instance with zero flags, and copy builds a new
 * instance whose executeParam points back to this one.
 */
package unnamed;

public final class OptionsBuilder {

    public Object executeParam;
    public ParamWrapper[] wrappers;
    public boolean enabled;
    public short flags;

    public OptionsBuilder() {
    }

    public static OptionsBuilder create() {
        var options = new OptionsBuilder();
        options.enabled = true;
        options.flags = 0;
        return options;
    }

    public OptionsBuilder copy() {
        Checks.require("execute parameter required", (ExecuteParam) executeParam != null);
        var options = new OptionsBuilder();
        options.executeParam = this;
        options.wrappers = wrappers;
        // The copy stays enabled only when wrappers is non-null and this instance is enabled.
        options.enabled = wrappers != null && enabled;
        options.flags = flags;
        return options;
    }

}
