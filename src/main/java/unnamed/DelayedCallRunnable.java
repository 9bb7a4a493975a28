/*
 * Runnable that delivers a captured boolean and long to a receiver when run, so the call can be
 * posted and executed later.
 */
package unnamed;

public final class DelayedCallRunnable implements Runnable {
   public final int paramCount;
   public final Object paramOne;
   public final boolean paramTwo;
   public final long paramThree;

   public DelayedCallRunnable(Object target, boolean flag, long value, int paramCount) {
      this.paramCount = paramCount;
      this.paramOne = target;
      this.paramTwo = flag;
      this.paramThree = value;
   }

   @Override
   public final void run() {
      switch (this.paramCount) {
         case 0:
            ((ReceiverHolder)this.paramOne).receiver.receive(this.paramTwo, this.paramThree);
            return;
         default:
            ((FlagReceiver)this.paramOne).receive(this.paramTwo, this.paramThree);
            return;
      }
   }
}
