/*
 * Loader builder that ignores every configuration call except setLoadListener, which stores the
 * listener in delegate. build passes the builder itself to a new NoOpLoader, so whatever listener
 * was set last stays reachable from the builder.
 */
package unnamed;

public final class NoOpCallbackHandler extends LoaderBuilderBase {
   public LoadListener delegate;

   @Override
   public final void addCustomFormat(String formatId, CustomFormatListener formatListener, CustomClickListener clickListener) {
   }

   @Override
   public final void setNativeListener(NativeFormatListener listener) {
   }

   @Override
   public final void setLoaderOptions(LoaderOptions options) {
   }

   @Override
   public final void setViewOptions(ViewOptions options) {
   }

   @Override
   public final void setContentListener(ContentFormatListener listener) {
   }

   @Override
   public final void setPublisherOptions(PublisherOptions options) {
   }

   @Override
   public final void setMediaOptions(MediaOptions options) {
   }

   @Override
   public final void setSizedListener(SizedFormatListener listener, SizeSpec size) {
   }

   @Override
   public final void setUnifiedListener(UnifiedFormatListener listener) {
   }

   @Override
   public final void setRequestListener(RequestListener listener) {
   }

   @Override
   public final void setLoadListener(LoadListener listener) {
      // A later call replaces the earlier listener; null is stored as given.
      this.delegate = listener;
   }

   @Override
   public final void setCorrelator(Correlator correlator) {
   }

   @Override
   public final AdLoaderHandle build() {
      // Each call creates a new loader, and all of them share this builder and its delegate field.
      return new NoOpLoader(this);
   }
}
