/*
 * Holds one shared gn6 instance, labelled "internal-stub-type", created once when the class
 * initializes. The static block also obtains a logger by class name without keeping it.
 */
package unnamed;

import java.util.logging.Logger;

public abstract class CallStubConstants {
   public static final gn6 stubType;

   static {
      Logger.getLogger(CallStubConstants.class.getName());
      // The environment value is read but not used.
      boolean isEmpty = DbUtils.isEmpty(System.getenv("GRPC_CLIENT_CALL_REJECT_RUNNABLE"));
      if (!isEmpty) {
         System.getenv("GRPC_CLIENT_CALL_REJECT_RUNNABLE");
      }

      stubType = new gn6("internal-stub-type", (byte)4, false);
   }
}
