/*
 * Wraps one method tied to a DexKitBridge. Its modifiers and descriptor are fixed at construction.
 * Method data, declaring class, opcodes, callers, invoked methods, used strings and used fields
 * are each fetched through a SynchronizedLazy the first time a getter asks. getMethod turns the
 * method data into a java.lang.reflect.Method for a given ClassLoader by trying an exact lookup,
 * then a descriptor scan, then a native lookup. equals and hashCode depend on the descriptor
 * string alone.
 */
package unnamed;

import java.io.Serializable;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.luckypray.dexkit.DexKitBridge;
import org.luckypray.dexkit.util.NativeReflect;

public final class ResolvedMethod extends BridgeTask {
   public final int ownerIndex;
   public final int modifiers;
   /**
    * Set from the same argument as modifiers, so the two always hold the same value.
    */
   public final int modifierFlags;
   public final String descriptor;
   public final ArrayList extraData;
   /**
    * Each delegate computes its value once, on the first getValue call, so no query runs during
    * construction.
    */
   public final SynchronizedLazy methodData$delegate;
   public final SynchronizedLazy declaringClass$delegate;
   public final SynchronizedLazy opcodeIds$delegate;
   public final SynchronizedLazy callers$delegate;
   public final SynchronizedLazy invokes$delegate;
   public final SynchronizedLazy usingStrings$delegate;
   public final SynchronizedLazy usingFields$delegate;

   public ResolvedMethod(
      DexKitBridge bridge,
      int searchFlags,
      int id,
      int ownerIndex,
      int modifiers,
      String descriptor,
      int usingFields,
      ArrayList extraData
   ) {
      super(bridge, searchFlags, id);
      this.ownerIndex = ownerIndex;
      this.modifiers = modifiers;
      this.modifierFlags = modifiers;
      this.descriptor = descriptor;
      this.extraData = extraData;
      this.methodData$delegate = new SynchronizedLazy(new ClassInfoSupplier(4, this));
      this.declaringClass$delegate = new SynchronizedLazy(new LazyQueryTask(bridge, this, id, 4));
      // The five DexKitQuery tasks share the bridge, id and search flags, and differ only in the
      // trailing selector, each value paired with the delegate it fills.
      this.opcodeIds$delegate = new SynchronizedLazy(new DexKitQuery(bridge, this, id, searchFlags, 4));
      this.callers$delegate = new SynchronizedLazy(new DexKitQuery(bridge, this, id, searchFlags, 2));
      this.invokes$delegate = new SynchronizedLazy(new DexKitQuery(bridge, this, id, searchFlags, 3));
      this.usingStrings$delegate = new SynchronizedLazy(new DexKitQuery(bridge, this, id, searchFlags, 6));
      this.usingFields$delegate = new SynchronizedLazy(new DexKitQuery(bridge, this, id, searchFlags, 5));
   }

   public final ResultList getCallers() {
      return (ResultList)this.callers$delegate.getValue();
   }

   public final String getClassName() {
      return this.getMethodData().className;
   }

   public final MethodDescriptor getMethodData() {
      // Name, class, parameter and return type accessors all go through this lazy value. The first
      // such call triggers the lookup, and later calls reuse the result.
      return (MethodDescriptor)this.methodData$delegate.getValue();
   }

   public final ResultList getInvokes() {
      return (ResultList)this.invokes$delegate.getValue();
   }

   @Override
   public final boolean equals(Object o) {
      if (this == o) {
         return true;
      }
      // Only the descriptor is compared, so two instances with different ids or bridges but the
      // same descriptor are equal. hashCode stays consistent by hashing that same string, which
      // must be non-null.
      return o instanceof ResolvedMethod && ObjectUtils.areEqual(((ResolvedMethod)o).descriptor, this.descriptor);
   }

   @Override
   public final int hashCode() {
      return this.descriptor.hashCode();
   }

   public final Method getMethod(ClassLoader classLoader) {
      try {
         MethodDescriptor methodData = this.getMethodData();
         Boolean isStatic = Modifier.isStatic(this.modifiers);
         String methodName = methodData.methodName;
         // Static initializers and constructors are rejected up front, because only a Method is
         // returned and reflection never exposes these names as one.
         if (ObjectUtils.areEqual(methodName, "<clinit>") || ObjectUtils.areEqual(methodName, "<init>")) {
            String message = methodData + " not a method";
            throw new IllegalArgumentException(message);
         }
         Class declaringClass = ClassLookup.findClass(classLoader, methodData.className);
         // either the parameter classes or a failure holder when one of them is missing
         Serializable parameterResult = ClassLookup.findClasses(classLoader, methodData.parameterTypes);
         // A missing parameter type becomes a NoSuchMethodException that carries the load failure
         // as its cause.
         Throwable parameterError = Results.exceptionOrNull(parameterResult);
         if (parameterError != null) {
            Throwable error = new NoSuchMethodException("Method " + methodData + " not available: parameter type(s) missing");
            error.initCause(parameterError);
            throw error;
         }
         Class[] parameterClasses = (Class[])parameterResult;
         Object returnResult;
         try {
            // Same pattern for the return type: a load error is held in a Failure, then rethrown
            // wrapped in NoSuchMethodException.
            returnResult = ClassLookup.findClass(classLoader, methodData.returnType);
         } catch (Throwable loadError) {
            returnResult = new Failure(loadError);
         }
         Throwable returnError = Results.exceptionOrNull(returnResult);
         if (returnError != null) {
            Throwable error = new NoSuchMethodException("Method " + methodData + " not available: return type missing");
            error.initCause(returnError);
            throw error;
         }
         Class returnClass = (Class)returnResult;
         Method method;
         // exact lookup by parameter types, walking up the class hierarchy
         for (Class current = declaringClass; current != null; current = current.getSuperclass()) {
            Object found;
            try {
               Method declaredMethod = current.getDeclaredMethod(methodName, Arrays.copyOf(parameterClasses, parameterClasses.length));
               found = declaredMethod;
               declaredMethod.setAccessible(true);
            } catch (Throwable lookupError) {
               found = new Failure(lookupError);
            }
            // Any lookup error, such as NoSuchMethodException, becomes a null candidate, so the
            // walk simply continues to the superclass.
            if (found instanceof Failure) {
               found = null;
            }
            method = (Method)found;
            // getDeclaredMethod matches on name and parameters only, so it can return a method
            // with a different return type, such as a covariant bridge. This check rejects such a
            // candidate and lets the walk move on.
            if (method != null && ObjectUtils.areEqual(method.getReturnType(), returnClass)) {
               return method;
            }
         }
         // fall back to matching name and descriptor among all declared methods
         Class current = declaringClass;
         while (current != null) {
            try {
               // If listing a class's methods throws, for example because a signature names a
               // class that cannot be loaded, control falls to break. The scan then stops without
               // checking any superclasses.
               Method[] declaredMethods = current.getDeclaredMethods();
               int length = declaredMethods.length;
               for (int index = 0; index < length; index++) {
                  method = declaredMethods[index];
                  // A match needs the same name and the same descriptor string, and the descriptor
                  // covers parameter and return types together.
                  if (ObjectUtils.areEqual(method.getName(), methodName)
                        && ObjectUtils.areEqual(methodData.toDescriptor(), MethodDescriptors.descriptorOf(method))) {
                     method.setAccessible(true);
                     return method;
                  }
               }
               current = current.getSuperclass();
               continue;
            } catch (Throwable ignored) {
            }
            break;
         }
         // last resort: resolve through the native bridge
         Member reflectedMethod = NativeReflect.getReflectedMethod(declaringClass, methodName, methodData.toDescriptor(), isStatic);
         // NativeReflect searched only declaringClass, by name, descriptor and the static flag
         // taken from the stored modifiers. A null result here means all three strategies failed.
         if (reflectedMethod == null) {
            throw new NoSuchMethodException("Method " + methodData + " not found");
         }
         method = (Method)reflectedMethod;
         method.setAccessible(true);
         return method;
      } catch (Throwable thrown) {
         // Every failure, including the NoSuchMethodException and IllegalArgumentException thrown
         // above, reaches the caller unwrapped even though getMethod declares no checked
         // exceptions.
         throw sneakyThrow(thrown);
      }
   }

   public final String getMethodName() {
      return this.getMethodData().methodName;
   }

   public final int getModifiers() {
      return this.modifiers;
   }

   public final ArrayList<String> getOpcodes() {
      Iterable value = (List)this.opcodeIds$delegate.getValue();
      int initialSize = CollectionUtils.sizeOrDefault(value, 10);
      ArrayList<String> opcodes = new ArrayList<>(initialSize);
      for (Number number : (Iterable<Number>)value) {
         int opcode = number.intValue();
         // Each id must lie in 0..255 to index OpcodeNames.NAMES.
         if (opcode >= 0) {
            String[] names = OpcodeNames.NAMES;
            if (opcode < 256) {
               opcodes.add(names[opcode]);
               continue;
            }
         }
         // An out-of-range id aborts the whole call, and the message shows the id in base 16. For
         // example, 300 gives opcode: 12c is out of range, and -1 gives -1.
         ObjectUtils.checkRadix(16);
         String hex = Integer.toString(opcode, 16);
         String message = "opcode: " + hex + " is out of range";
         throw new IllegalArgumentException(message);
      }
      return opcodes;
   }

   public final ArrayList<String> getParameterTypes() {
      return this.getMethodData().parameterTypes;
   }

   public final String getReturnType() {
      return this.getMethodData().returnType;
   }

   public final List getUsingFields() {
      return (List)this.usingFields$delegate.getValue();
   }

   public final List getUsingStrings() {
      return (List)this.usingStrings$delegate.getValue();
   }

   public final boolean isConstructor() {
      // Only <init> counts, so a <clinit> entry returns false.
      return ObjectUtils.areEqual(this.getMethodData().methodName, "<init>");
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      // Modifiers are printed only when non-zero, so the text never starts with a stray space. For
      // example, modifiers 9 begin the text with public static followed by a space.
      if (this.modifiers != 0) {
         builder.append(Modifier.toString(this.modifiers) + " ");
      }

      builder.append(this.getMethodData().returnType + " ");
      builder.append(this.getMethodData().className + ".");
      builder.append(this.getMethodData().methodName + "(");
      return CommonUtils.finish(builder, CollectionUtils.joinToString(this.getMethodData().parameterTypes, ", ", null, null, 62), ")");
   }

   // Names the callers also use for the members above.
   public final MethodDescriptor signature() { return getMethodData(); }
   public final MethodDescriptor getDescriptor() { return getMethodData(); }
   public final ResultList callers() { return getCallers(); }
   public final ResultList invocations() { return getInvokes(); }
   public final List usingStrings() { return getUsingStrings(); }
   public final String methodName() { return getMethodName(); }
   public final String className() { return getClassName(); }
   public final String returnTypeName() { return getReturnType(); }
   public final ArrayList<String> parameterTypeNames() { return getParameterTypes(); }
   public final int modifiers() { return modifiers; }
   public final Method resolve(ClassLoader classLoader) { return getMethod(classLoader); }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
