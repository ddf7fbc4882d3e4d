/*
 * Advances lazily, pulling source items only as `hasNext` or `next` needs them, and keeps at most
 * one buffered value in `current`. `state` records whether that value is ready, still to be looked
 * for, or exhausted. `remove` always throws.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

// mode 0 filters a sequence; mode 1 flattens the iterators mapped from a filtered sequence
public final class SwitchingIterator implements Iterator, LineSource {
   public final int mode;
   /**
    * Mode 0 uses -1 for not yet looked, 1 for a match held in current, and 0 for exhausted. Mode 1
    * uses 0 for needs checking, 1 for ready, and 2 for exhausted.
    */
   public int state;
   public final ItemSequence source;
   public final Iterator sourceIterator;
   public Object current;

   public SwitchingIterator(FilteredIterable source) {
      this.mode = 0;
      this.source = source;
      this.sourceIterator = source.source.iterator();
      this.state = -1;
   }

   public void findNextMatch() {
      FilteredIterable filter = (FilteredIterable)this.source;

      while(this.sourceIterator.hasNext()) {
         Object item = this.sourceIterator.next();
         // Keeps an item when the predicate result equals `flag`, so a false flag keeps the items
         // the predicate rejects.
         if (((Boolean)filter.predicate.convert(item)).booleanValue() == filter.flag) {
            this.current = item;
            this.state = 1;
            return;
         }
      }

      this.state = 0;
   }

   public boolean advanceNested() {
      FlatMappedIterable seq = (FlatMappedIterable)this.source;

      // In mode 1, current holds the active inner iterator, which is reused while it still has
      // elements.
      if (this.current != null) {
         Iterator inner = (Iterator)this.current;
         if (inner.hasNext()) {
            this.state = 1;
            return true;
         }
      }

      while (this.sourceIterator.hasNext()) {
         Object item = this.sourceIterator.next();
         Iterator newInner = (Iterator) IteratorFunction.ITERATOR.convert(seq.mapper.convert(item));
         // Mapped items whose iterators are empty are skipped, so state 1 always means a real
         // element is waiting.
         if (newInner.hasNext()) {
            this.current = newInner;
            this.state = 1;
            return true;
         }
      }

      // State 2 is terminal: later hasNext calls return false and next throws.
      this.state = 2;
      this.current = null;
      return false;
   }

   public boolean hasNext() {
      switch (this.mode) {
         case 0:
         if (this.state == -1) {
            this.findNextMatch();
         }

         return this.state == 1;
         default:
      
         switch (this.state) {
         case 1:
            return true;
         case 0:
            return this.advanceNested();
            default:
            return false;
         }   
      }
   }

   @Override
   public Object next() {
      switch (this.mode) {
         case 0:
         if (this.state == -1) {
            this.findNextMatch();
         }
         if (this.state == 0) {
            throw new NoSuchElementException();
         }

         Object item = this.current;
         this.current = null;
         // Resetting to -1 makes the following call search afresh, and clearing current drops the
         // reference to the returned item.
         this.state = -1;
         return item;
         default:

         if (this.state == 2) {
            throw new NoSuchElementException();
         }
         // State 0 forces advanceNested to find a non-empty inner iterator. Setting state back to
         // 0 afterwards makes the next call re-check whether that iterator is used up.
         if ((this.state != 0 || this.advanceNested())) {
            this.state = 0;
            Iterator inner = (Iterator)this.current;
            return inner.next();
         } else {
            throw new NoSuchElementException();
         } 
      }
   }

   public void remove() {
      switch (this.mode) {
         case 0:
         throw new UnsupportedOperationException("Operation is not supported for read-only collection");
         default:
         throw new UnsupportedOperationException("Operation is not supported for read-only collection");
      }
   }

   /**
    * State is left at its default 0, so the first hasNext or next calls advanceNested. The outer
    * iterator is a mode-0 iterator over the filtered sequence.
    */
   public SwitchingIterator(FlatMappedIterable flat) {
      this.mode = 1;
      this.source = flat;
      FilteredIterable filtered = (FilteredIterable) flat.source;
      this.sourceIterator = new SwitchingIterator(filtered);
   }
}
