// Stand-in for Guava internals, used only by a library role of GrpcCallProvider, TypedHolder2.
package unnamed;

public class TextJoiner {
    public TextJoiner(String a0) {}
    public TextJoiner() {}
    public void appendTo(StringBuilder a0, Object a1) { }
    public static String appendInt(StringBuilder builder, String text, int value) { return builder.append(text).append(value).toString(); }
}
