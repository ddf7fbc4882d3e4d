/*
 * Pairs a reflected Method with an Xposed HookHandle as an immutable value, compared and hashed by
 * both parts.
 */
package unnamed;

import io.github.libxposed.api.XposedInterface;

import java.lang.reflect.Method;

public final class PreparedPoint {
   public final Method method;
   public final XposedInterface.HookHandle handle;

   public PreparedPoint(Method method, XposedInterface.HookHandle handle) {
      this.method = method;
      this.handle = handle;
   }

   @Override
   public final String toString() {
      return "PreparedPoint(method=" + this.method + ", handle=" + this.handle + ")";
   }

   @Override
   public final int hashCode() {
      // Both fields are dereferenced without null checks. hashCode needs both non-null, and equals
      // needs this instance's method and handle non-null.
      return this.method.hashCode() * 31 + this.handle.hashCode();
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PreparedPoint)) {
         return false;
      } else {
         PreparedPoint that = (PreparedPoint)other;
         if (!this.method.equals(that.method)) {
            return false;
         } else {
            return this.handle.equals(that.handle);
         }
      }
   }
}
