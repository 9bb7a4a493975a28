package unnamed;

import java.util.AbstractList;

/** Stand-in for Kotlin's EnumEntries list (renamed stdlib internal): the enum constants in order. */
public final class EnumEntryList extends AbstractList<Enum> {
    public final Enum[] entries;

    public EnumEntryList(Enum[] entries) {
        this.entries = entries;
    }

    @Override
    public Enum get(int index) {
        return entries[index];
    }

    @Override
    public int size() {
        return entries.length;
    }
}
