/*
 * Reads a ByteStream as one flat byte sequence. ChunkIterator supplies chunks, each wrapped in a
 * ChunkByteIterator. current moves to the next chunk as soon as the present one is used up, so it
 * is null once every chunk is read.
 */
package unnamed;

public final class NestedByteIterator extends AbstractList {
   public final ChunkIterator wrapper;
   public AbstractList current;

   public NestedByteIterator(ByteStream stream) {
      super((byte) 0);
      this.wrapper = new ChunkIterator(stream);
      this.current = this.nextChunk();
   }

   public ChunkByteIterator nextChunk() {
      boolean hasNext = this.wrapper.hasNext();
      if (hasNext) {
         ByteChunk next = this.wrapper.next();
         return new ChunkByteIterator(next);
      } else {
         return null;
      }
   }

   @Override
   public byte next() {
      if (this.current != null) {
         byte b = this.current.next();
         if (!this.current.hasNext()) {
            this.current = this.nextChunk();
         }
         return b;
      } else {
         // Calling next after the last byte reaches Errors.unreachable.
         Errors.unreachable();
         return 0;
      }
   }

   @Override
   public boolean hasNext() {
      return this.current != null;
   }
}
