package unnamed;

/** Size and mime type of an image file, width and height as the image is shown. */
public final class ImageInfo {
    public final int width;
    public final int height;
    public final String format;

    public ImageInfo(int width, int height, String format) {
        this.width = width;
        this.height = height;
        this.format = format;
    }
}
