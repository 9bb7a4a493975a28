package unnamed;

import java.util.ArrayList;

/** Stand-in for a component library's collection of classes (a library internal of a merged class). */
public class ClassCollection extends ArrayList<Object> {
}
