// Stand-in for the renamed media library format builder that FormatSpec calls: keeps the MIME type.
package unnamed;

public class FormatBuilder {
    public String mimeType;

    public FormatBuilder setMimeType(String mimeType) {
        this.mimeType = mimeType;
        return this;
    }

    public Object build() {
        return mimeType;
    }
}
