/*
 * Coroutine body, taking two arguments, that saves a snapshot of the current project and then
 * fills a shared ImportResult describing the exported file. The caller reads the result through
 * the Ref.ObjectRef it passed in. create makes a fresh copy bound to a new completion, and invoke
 * runs that copy's invokeSuspend once, with no suspension point inside.
 */
package unnamed;

import com.pellania.fragments.MainFragment;
import com.pellania.vectorassetcreator.MainActivity;

import kotlin.jvm.internal.Ref;

public final class TempFileCopyJob extends SuspendBlock implements TwoArgFunction {

      public final MainFragment fragment;
      public final boolean overwrite;
      public final String mimeType;
      public final boolean compress;
      public final int quality;
      public final int maxWidth;
      public final int maxHeight;
      /**
       * Shared with the caller, which reads the ImportResult set here after the job runs.
       */
      public final Ref.ObjectRef resultHolder;
      public final String fileName;

   public TempFileCopyJob(MainFragment fragment, boolean overwrite, Ref.ObjectRef helloObject, String fileName, String mimeType, int compress, int quality, int maxWidth, int maxHeight, CoroutineStep continuation) {
      // Arity 2 matches the two arguments invoke receives: the task scope and the continuation.
      super(2, continuation);
      this.fragment = fragment;
      this.overwrite = overwrite;
      this.resultHolder = helloObject;
      this.fileName = fileName;
      this.mimeType = mimeType;
      // Any nonzero int counts as true; create converts it back to 1 or 0.
      this.compress = compress != 0;
      this.quality = quality;
      this.maxWidth = maxWidth;
      this.maxHeight = maxHeight;
   }

   @Override
   public final CoroutineStep create(Object value, CoroutineStep completion) {
      int width = this.maxWidth;
      int height = this.maxHeight;
      return new TempFileCopyJob(this.fragment, this.overwrite, this.resultHolder, this.fileName, this.mimeType, (this.compress ? 1 : 0), this.quality, width, height, completion);
   }

   @Override
   public final Object invoke(Object a, Object b) {
      return ((TempFileCopyJob) this.create((TaskScope) a, (CoroutineStep) b)).invokeSuspend(VoidResult.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Rethrows if the incoming result is a failure, before any work is done.
      ResultHelper.throwOnFailure(result);
      MainFragment host = this.fragment;
      // The snapshot is named temp and saved with the view model's current layer list. The holder
      // is filled only after saving returns.
      ProjectData project = ((MainActivity) host.requireHostActivity()).getVm().createProjectSnapshot("temp", false);

      ((MainActivity) host.requireHostActivity()).getVm().saveProjectImage(project, ((MainActivity) host.requireHostActivity()).getVm().layerList, this.overwrite, false);
      ImportResult importResult = new ImportResult();
      this.resultHolder.element = importResult;
      // The exported file's title (passed as mimeType), Uri (passed as fileName) and type (1 SVG, 0 vector XML).
      importResult.uri = this.fileName;
      ((ImportResult) this.resultHolder.element).title = this.mimeType;

      ((ImportResult) this.resultHolder.element).fileType = (this.compress ? 1 : 0);
      ((ImportResult) this.resultHolder.element).quality = this.quality;
      ((ImportResult) this.resultHolder.element).width = this.maxWidth;
      ((ImportResult) this.resultHolder.element).height = this.maxHeight;
      return VoidResult.INSTANCE;
   }
}
