package unnamed;

/** The same project row as ProjectInfo, under the name some callers use. */
public class FontInfo extends ProjectInfo {
}
