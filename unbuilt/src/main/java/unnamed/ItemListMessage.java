/*
 * Defines a generated lite message with a version, two flags and two repeated fields, items and
 * entries, which start as ArrayMessageList.EMPTY. The static block builds and registers the
 * default instance. dynamicCall hands out that instance, uses it for the builder, schema and
 * parser, and creates the parser lazily under a class lock. The setters copy a list whose mutable
 * flag is false before writing to it, so the list previously held is left unchanged. The getters
 * return the stored list directly.
 */
package unnamed;

import java.util.List;

public final class ItemListMessage extends LiteMessageBase {
    private static volatile MessageParser PARSER = null;
    private static final ItemListMessage DEFAULT_INSTANCE;
    private int bitField0;
    private int version;
    private boolean visible;
    /**
     * Starts as the shared empty list; setItem swaps in a mutable copy whenever the held list's
     * mutable flag is false.
     */
    private MessageList items = ArrayMessageList.EMPTY;
    private boolean enabled;
    private MessageList entries = ArrayMessageList.EMPTY;

    static {
        ItemListMessage instance = new ItemListMessage();
        DEFAULT_INSTANCE = instance;
        LiteMessageBase.registerDefault(ItemListMessage.class, instance);
    }

    public final EntryMessage getEntry(int index) {
        return (EntryMessage) this.entries.get(index);
    }

    public final void setItem(int index, ItemMessage value) {
        MessageList tmp = this.items;
        // Frozen lists are copied before being written to
        if (!((BaseMessageList) tmp).mutable) {
            this.items = IdUtils.mutableCopy(tmp);
        }
        this.items.set(index, value);
    }

    public final void setEntry(int index, EntryMessage value) {
        MessageList tmp = this.entries;
        // Same copy-before-write rule as setItem, applied to entries.
        if (!((BaseMessageList) tmp).mutable) {
            this.entries = IdUtils.mutableCopy(tmp);
        }
        this.entries.set(index, value);
    }

    // Dispatches the generated-message operations by method number
    @Override
    public final Object dynamicCall(int method) {
        // Numbers are shifted by one, so case 0 answers method 1; method 2, any method of 0 or
        // below and any above 7 find no case and reach throw null, raising a NullPointerException.
        switch (method - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                return new MessageSchema(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ItemMessage.class, "", EntryMessage.class, "", ""});
            }
            case 3: {
                return new ItemListMessage();
            }
            case 4: {
                return new ItemListMessageBuilder(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                // Double-checked locking on the volatile field; the second read under the class
                // lock keeps a parser from replacing one already stored.
                MessageParser tmp = PARSER;
                if (tmp == null) {
                    synchronized (ItemListMessage.class) {
                        tmp = PARSER;
                        if (tmp == null) {
                            tmp = new DefaultMessageParser(DEFAULT_INSTANCE);
                            PARSER = tmp;
                        }
                    }
                }
                return tmp;
            }
        }
        throw null;
    }

    public final boolean hasVersion() {
        // Only the bit is read, so the answer can differ from getVersion() != 0.
        return (this.bitField0 & 1) != 0;
    }

    public final int getVersion() {
        return this.version;
    }

    public final List getItemList() {
        // Returns the held list itself; a later setItem on a non-mutable list replaces the field,
        // leaving this reference on the old list.
        return this.items;
    }

    public final int getItemCount() {
        return this.items.size();
    }

    public final ItemMessage getItem(int index) {
        return (ItemMessage) this.items.get(index);
    }

    public final MessageList getEntryList() {
        return this.entries;
    }

    public final int getEntryCount() {
        return this.entries.size();
    }
}
