/*
 * Holds weak references to a root, a tab host and a wrapper, so keeping this object does not keep
 * the referenced objects alive.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class ResolvedBottomTab {
   public final WeakReference root;
   public final WeakReference tabHost;
   public final WeakReference wrapper;

   public ResolvedBottomTab(WeakReference root, WeakReference tabHost, WeakReference wrapper) {
      super();
      this.root = root;
      this.tabHost = tabHost;
      this.wrapper = wrapper;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ResolvedBottomTab)) {
         return false;
      } else {
         ResolvedBottomTab item = (ResolvedBottomTab)other;
         // WeakReference does not override equals or hashCode, so equality and hash go by the
         // reference objects' identity. Two instances wrapping the same objects in different
         // WeakReference objects are not equal. Every field must be non-null, since equals and
         // hashCode dereference each one.
         if (!this.root.equals(item.root)) {
            return false;
         } else if (!this.tabHost.equals(item.tabHost)) {
            return false;
         } else {
            return this.wrapper.equals(item.wrapper);
         }
      }
   }

   public int hashCode() {
      return (this.root.hashCode() * 31 + this.tabHost.hashCode()) * 31 + this.wrapper.hashCode();
   }

   public String toString() {
      return "ResolvedBottomTab(root=" + this.root + ", tabHost=" + this.tabHost + ", wrapper=" + this.wrapper + ")";
   }
}
