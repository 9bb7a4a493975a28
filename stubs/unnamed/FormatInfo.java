// Stand-in for the renamed media library format that ComparableFlags reads: only its flags.
package unnamed;

public class FormatInfo {
    public int flags;
}
