// Stand-in for the renamed library resource with a name that ByteStreamSource extends: only the members it overrides and reads.
package unnamed;

import java.io.InputStream;

public abstract class NamedResource {
    public String name;

    public NamedResource(String name) {
        this.name = name;
    }

    public abstract boolean isCompressed();

    public abstract long getLength();

    public abstract InputStream getStream();

    public abstract void setName(String name);
}
