/*
 * Read-only forward cursor over either a BaseList or an Object array, chosen by which constructor
 * runs. Both modes share one index that starts at 0 and grows by one per successful next, and
 * remove always throws.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

// Kind 0 walks a read-only list, any other kind an array.
public class ArrayIterator implements Iterator, LineSource {
   public final Object source;
   /**
    * Position of the next element to return, which also equals the number of elements consumed so
    * far.
    */
   public int index;
   public final int kind;

   public ArrayIterator(Object[] source) {
      this.kind = 1;
      this.source = source;
   }

   public final boolean hasNext() {
      switch (this.kind) {
         case 0:
            // Size is read on each call, so a list that grows or shrinks between calls is seen at
            // its current size.
            return this.index < ((BaseList)this.source).getSize();
         default:
            return this.index < ((Object[])this.source).length;
      }
   }

   public final Object next() {
      switch (this.kind) {
         case 0:
            if (!this.hasNext()) {
               throw new NoSuchElementException();
            }

            return ((BaseList)this.source).get(this.index++);
         default:
            try {
               // No hasNext check here: the array bounds check does the work, and the index is
               // stepped back on failure so calls past the end keep throwing without the index
               // drifting upward.
               return ((Object[])this.source)[this.index++];
            } catch (ArrayIndexOutOfBoundsException e) {
               this.index--;
               throw new NoSuchElementException(e.getMessage());
            }
      }
   }

   public final void remove() {
      switch (this.kind) {
         case 0:
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
         default:
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
      }
   }

   public ArrayIterator(BaseList source) {
      this.kind = 0;
      this.source = source;
   }
}
