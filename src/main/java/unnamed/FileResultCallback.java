package unnamed;

import com.pellania.fragments.MainFragment;

/* Receives the document picked through the main fragment's open-document launcher */
public final class FileResultCallback implements ActivityResultCallback {
  public final MainFragment fragment;

  public FileResultCallback(MainFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onResult(Object result) {
    // A picked document is handled like a picked image: mode 0 of the fragment's result handler.
    new ActivityResultHandler(fragment, 0).onResult(result);
  }
}
