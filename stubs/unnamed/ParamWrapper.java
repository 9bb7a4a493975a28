// Stand-in for a library internal used only by a library role of OptionsBuilder.
package unnamed;

public class ParamWrapper {
}
