/*
 * Message type holding chunk fields and a repeated list of Path2 entries on top of OwnerContext's
 * message machinery. A single default instance is built and registered when the class loads, and
 * dynamicMethod hands out that instance, schema info, new instances, builders and a lazily created
 * parser. Scalar setters mark a bit in bitField0 so the has methods can tell an explicit zero from
 * an unset field. The paths list starts as a shared empty list and is swapped for a mutable copy
 * before any in-place change.
 */
package unnamed;

import java.util.List;

public final class SampleChunkMessage extends OwnerContext {
   private static final SampleChunkMessage DEFAULT_INSTANCE;
   /**
    * Volatile so the double-checked creation in dynamicMethod publishes a fully built parser to
    * other threads.
    */
   private static volatile ProtoParser PARSER;
   /**
    * Presence bits: 1 name, 2 offset, 4 length, 8 format, 16 bufferSize, 32 position, 64 flags.
    */
   private int bitField0;
   private long bufferSize;
   private long flags;
   private int format;
   private long length;
   private String name;
   private long offset;
   private ProtoList paths;
   private long position;

   static {
      SampleChunkMessage sampleChunk = new SampleChunkMessage();
      DEFAULT_INSTANCE = sampleChunk;
      OwnerContext.registerDefault(SampleChunkMessage.class, sampleChunk);
   }

   public SampleChunkMessage() {
      super();
      this.paths = ProtoLists.EMPTY;
      this.name = "";
   }

   public void addAllPaths(Iterable iterable) {
      this.ensurePathsMutable();
      ProtoCollections.addAll(iterable, this.paths);
   }

   public void addPath(Path2 path) {
      // Rejects a null path with NullPointerException before the list is touched.
      path.getClass();
      this.ensurePathsMutable();
      this.paths.add(path);
   }

   public void clearPaths() {
      // Swaps in the shared empty list instead of clearing in place, so a list obtained earlier
      // from getPathsList keeps its entries.
      this.paths = ProtoLists.EMPTY;
   }

   // Replaces the shared immutable list with a mutable copy before any change.
   public void ensurePathsMutable() {
      ProtoList protoList = this.paths;
      // The cast assumes every list stored here is a MutableProtoList; a copy is made only while
      // the current list is not mutable, so repeated edits reuse one copy.
      if(!((MutableProtoList)protoList).isMutable) {
         this.paths = IdUtils.makeMutable(protoList);
      }
   }

   @Override
   public Object dynamicMethod(int n) {
      // Method codes are shifted down by one: n of 1 gives the constant byte 1 and n of 7 the
      // parser, while n of 2 or any unlisted code reaches default, where throw null raises
      // NullPointerException.
      switch(n - 1) {
         case 0: {
            return (byte)1;
         }
         case 2: {
            Object[] objects = new Object[]{"", "", Path2.class, "", "", "", "", "", "", ""};
            return new RawMessageInfo(SampleChunkMessage.DEFAULT_INSTANCE, "", objects);
         }
         case 3: {
            return new SampleChunkMessage();
         }
         case 4: {
            return new MessageBuilder(SampleChunkMessage.DEFAULT_INSTANCE);
         }
         case 5: {
            return SampleChunkMessage.DEFAULT_INSTANCE;
         }
         case 6: {
            // Reads the volatile field once and locks the class only when it is null, re-checking
            // inside so concurrent first calls create a single parser.
            ProtoParser parser = SampleChunkMessage.PARSER;
            if(parser == null) {
               synchronized(SampleChunkMessage.class) {
                  ProtoParser currentParser = SampleChunkMessage.PARSER;
                  if(currentParser == null) {
                     ReflectiveProtoParser newParser = new ReflectiveProtoParser(SampleChunkMessage.DEFAULT_INSTANCE);
                     SampleChunkMessage.PARSER = newParser;
                     currentParser = newParser;
                  }
                  return currentParser;
               }
            }
            return parser;
         }
         default: {
            throw null;
         }
      }
   }

   public long getFlags() {
      return this.flags;
   }

   public int getFormat() {
      return this.format;
   }

   public long getLength() {
      return this.length;
   }

   public String getName() {
      return this.name;
   }

   public long getOffset() {
      return this.offset;
   }

   public Path2 getPath(int n) {
      return (Path2)this.paths.get(n);
   }

   public int getPathsCount() {
      return this.paths.size();
   }

   public List getPathsList() {
      return this.paths;
   }

   public long getPosition() {
      return this.position;
   }

   public boolean hasFlags() {
      return (this.bitField0 & 0x40) != 0;
   }

   public boolean hasFormat() {
      return (this.bitField0 & 8) != 0;
   }

   public boolean hasLength() {
      return (this.bitField0 & 4) != 0;
   }

   public boolean hasOffset() {
      return (this.bitField0 & 2) != 0;
   }

   public boolean hasPosition() {
      return (this.bitField0 & 0x20) != 0;
   }

   public static MessageBuilder newBuilder() {
      return (MessageBuilder) SampleChunkMessage.DEFAULT_INSTANCE.newMutableCopy();
   }

   public void removePath(int n) {
      this.ensurePathsMutable();
      this.paths.remove(n);
   }

   public void setBufferSize(long v) {
      this.bitField0 |= 16;
      this.bufferSize = v;
   }

   public void setFlags(long v) {
      this.bitField0 |= 0x40;
      this.flags = v;
   }

   public void setLength(long v) {
      this.bitField0 |= 4;
      this.length = v;
   }

   public void setName(String value) {
      value.getClass();
      this.bitField0 |= 1;
      this.name = value;
   }

   public void setOffset(long v) {
      this.bitField0 |= 2;
      this.offset = v;
   }

   public void setPath(int n, Path2 path) {
      this.ensurePathsMutable();
      this.paths.set(n, path);
   }

   public void setPosition(long v) {
      this.bitField0 |= 0x20;
      this.position = v;
   }
}
