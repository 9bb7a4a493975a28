/*
 * Routes the results of launched activities back into the main fragment, and mode decides how to
 * read the result object. Mode 0 takes a Uri, mode 1 takes a Boolean that opens the media base
 * path, and any other mode takes an ActivityResult whose branch is chosen by the fragment's
 * pendingFlags. Picked files reach the host activity's CanvasViewModel through onUriPicked. Codes
 * 2 and 3 hand the Uri to a UriTask coroutine, and codes 4 and 5 start a ZipTask thread for backup
 * and restore.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.LifecycleOwnerKt;

import com.pellania.db.AppDb;
import com.pellania.fragments.MainFragment;
import com.pellania.vectorassetcreator.MainActivity;
import com.pellania.vectorassetcreator.R;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/* Handles the results of activities launched from the main fragment */
public final class ActivityResultHandler implements ActivityResultCallback {
  public final MainFragment fragment;
  /**
   * Chooses how onResult casts its argument: 0 as a Uri, 1 as a Boolean, and any other value as an
   * ActivityResult.
   */
  public final int mode;
  
  public ActivityResultHandler(MainFragment fragment, int mode) {
	  this.mode = mode;
	  this.fragment = fragment;
  }

  @Override
  public final void onResult(Object result) {
    if (mode==0) {
    	Uri uri = (Uri) result;
        // A null Uri means there is nothing to open, so the view model is not called.
        if (uri != null) {
        CanvasViewModel vm = ((MainActivity) fragment.requireHostActivity()).getViewModel();
        vm.onUriPicked(uri);
        }
    } else if (mode==1) {
        // Only a true result goes on; a false result does nothing.
        if ((Boolean) result) {
          String path = MediaFileHelper.Companion.getBasePath();
          // When there is no base path, no Uri is built and onUriPicked is not called.
          if (path!=null) {
            Uri uri = fragment.getFileUri(path);
            CanvasViewModel vm = ((MainActivity) fragment.requireHostActivity()).getViewModel();
            vm.onUriPicked(uri);
          }
        }
    } else {
    ActivityResult res = (ActivityResult) result;
		// The request code is not carried in the result. It is read from the fragment's
		// pendingFlags, so that field must be set before the activity is launched.
		int requestCode = fragment.pendingFlags;
		Uri uri = null;
		if (requestCode == 2) {
			if (res.resultCode == Activity.RESULT_OK) {
				Uri picked = AppHelper.getIntentUri(res.data);
				if (picked != null) {
					// The Uri is handled in a coroutine on the fragment's lifecycle scope, so the
					// work is cancelled with the fragment. The last argument, 0, sets this branch
					// apart from code 3, which passes 1.
					BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) new UriTask(fragment, picked, null, 0));
				}
			}
		} else if (requestCode == 3) {
			if (res.resultCode == Activity.RESULT_OK) {
				Uri picked = AppHelper.getIntentUri(res.data);
				if (picked != null) {
					BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) new UriTask(fragment, picked, null, 1));
				}
			}
		} else if (requestCode == 4) {
			if (res.resultCode == Activity.RESULT_OK) {
				Uri picked = AppHelper.getIntentUri(res.data);
				if (picked != null) {
					((MainActivity) fragment.requireHostActivity()).showProgressMessage(R.string.backing_up);
					File databasePath = ((MainActivity) fragment.requireHostActivity()).getDatabasePath("appDb");
					Context context = (MainActivity) fragment.requireHostActivity();
					// The images directory is created if it is absent, so the zip task is always
					// given a directory that exists.
					File imagesDir = new File(context.getFilesDir(), "projImages");
					if (!imagesDir.exists()) {
						imagesDir.mkdir();
					}
					DriveBackup helper = ((MainActivity) fragment.requireHostActivity()).getBackupHelper();
					FragmentCallback done = new FragmentCallback(fragment, 11);
					// The zip work runs on a new thread rather than the main thread. It gets 3 as
					// its mode and takes done as its completion object.
					new Thread(new ZipTask(helper, picked, databasePath, imagesDir, done, 3)).start();
				}
			}
		} else if (requestCode == 5) {
			if (res.resultCode == Activity.RESULT_OK) {
				Uri picked = AppHelper.getIntentUri(res.data);
				if (picked != null) {
					((MainActivity) fragment.requireHostActivity()).showProgressMessage(R.string.restoring);
					AppDb db = AppDb.instance;
					// close the open database before restoring over it
					closeDb: {
						if (db != null) {
							CloseBarrier gate = db.closeBarrier;
							synchronized (gate) {
								// compareAndSet lets only the first caller start closing. If
								// closing was already started, the labeled block is left and the
								// restore goes on without closing a second time.
								if (!((AtomicBoolean) gate.closeInitiated).compareAndSet(false, true)) {
									break closeDb;
								}
							}
							AtomicInteger active = (AtomicInteger) gate.usageCount;
							// Spins until no user holds the database, and only then runs the close
							// action.
							while (active.get() != 0) {}
							((CloseCallback) gate.closeAction).invoke();
						}
					}
					// Builds the same paths as the backup branch, but the restore task gets mode 2
					// and a FragmentAction built with 10.
					File databasePath = ((MainActivity) fragment.requireHostActivity()).getDatabasePath("appDb");
					Context context = (MainActivity) fragment.requireHostActivity();
					File imagesDir = new File(context.getFilesDir(), "projImages");
					if (!imagesDir.exists()) {
						imagesDir.mkdir();
					}
					DriveBackup helper = ((MainActivity) fragment.requireHostActivity()).getBackupHelper();
					FragmentAction done = new FragmentAction(fragment, (byte) 10);
					new Thread(new ZipTask(helper, picked, databasePath, imagesDir, done, 2)).start();
				}
			}
		} else if (res.resultCode == Activity.RESULT_OK) {
				// Any other request code takes one Uri: the intent's data Uri if there is one,
				// otherwise the first ClipData item. An empty ClipData gives no Uri.
				Intent data = res.data;
				if (data != null) {
					ClipData clip = data.getClipData();
					Uri dataUri = data.getData();
					if (dataUri == null) {
						if (clip != null) {
							if (clip.getItemCount() <= 0) {
								clip = null;
							}
							if (clip != null) {
								ClipData.Item item = clip.getItemAt(0);
								if (item != null) {
									uri = item.getUri();
								}
							}
						}
					} else {
						uri = dataUri;
					}
    	// uri stays null when neither source supplied one, and then nothing is opened.
    	if (uri != null) {
    	CanvasViewModel mainViewModel = ((MainActivity) fragment.requireHostActivity()).getViewModel();
	        mainViewModel.onUriPicked(uri);
    }
				}
		}
  }
  }
}
