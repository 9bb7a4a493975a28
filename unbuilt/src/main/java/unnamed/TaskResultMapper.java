/*
 * Maps a task result to a ResultFuture in one of two ways, chosen by kind. Kind 0 treats the input
 * as an ErrorStatus and may call an error handler. Any other kind runs a new RunnerTask through an
 * executor taken from the runner's supplier.
 */
package unnamed;

public final class TaskResultMapper implements ResultFunction {
   public final byte kind;
   public final Object target;
   public final Object source;

   public TaskResultMapper(Object target, Object source, byte kind) {
      super();
      this.kind = kind;
      this.target = target;
      this.source = source;
   }

   @Override
   public final ResultFuture apply(Object input) {
      switch (this.kind) {
         case 0:
            int code = ((ErrorStatus)input).code;
            // Only these ten codes reach the handler, and only when handleErrors is set; 29545,
            // for example, is ignored. EMPTY is returned in either case.
            if (code == 29501 || code == 29537 || code == 29538 || code == 29539 || code == 29540 || code == 29541 || code == 29542 || code == 29543 || code == 29544 || code == 29547) {
               if (((ErrorSettings)((ConfigHolder)this.source).settings).handleErrors) {
                  ((ErrorHandler)this.target).handleError();
               }
            }

            return ImmediateResults.EMPTY;
         default:
            TaskRunner runner = (TaskRunner)this.target;
            // The executor is fetched from the supplier again on every call.
            return ((TaskExecutor)runner.supplier.get()).execute(new RunnerTask(runner, (TaskSpec)this.source));
      }
   }
}
