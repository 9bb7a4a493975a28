// Stand-in for the renamed image library function that BitmapDrawableTransform implements.
package unnamed;

public interface BitmapTransform {
    Object apply(Object input);
}
