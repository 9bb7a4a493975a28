/*
 * Context element that carries a value for one ThreadLocal and is keyed by a ThreadLocalKey
 * wrapping that ThreadLocal. Lookup and removal compare keys with ThreadLocalKey.equals, and
 * combining with another context is delegated to ContextOps.
 */
package unnamed;

public final class ThreadLocalElement implements ContextElement {
   public final Object value;
   public final ThreadLocal threadLocal;
   public final ThreadLocalKey key;

   public ThreadLocalElement(Object value, ThreadLocal threadLocal) {
      this.value = value;
      this.threadLocal = threadLocal;
      this.key = new ThreadLocalKey(threadLocal);
   }

   @Override
   public final Object fold(Object initial, BiEvaluator operation) {
      // A single element, so the operation is applied exactly once to the initial value and this
      // element.
      return operation.invoke(initial, this);
   }

   @Override
   public final ContextElement get(ContextKey otherKey) {
      // Only a key equal to this element's key finds it; any other key returns null.
      if (this.key.equals(otherKey)) {
         return this;
      }
      return null;
   }

   @Override
   public final ContextKey getKey() {
      return this.key;
   }

   @Override
   public final ExecutionContext minusKey(ContextKey otherKey) {
      // Removing its own key leaves the empty context; any other key leaves this element
      // unchanged.
      return this.key.equals(otherKey) ? EmptyContext.INSTANCE : this;
   }

   @Override
   public final ExecutionContext plus(ExecutionContext context) {
      return ContextOps.combine(this, context);
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("ThreadLocal(value=");
      builder.append(this.value);
      builder.append(", threadLocal = ");
      builder.append(this.threadLocal);
      builder.append(')');
      return builder.toString();
   }
}
