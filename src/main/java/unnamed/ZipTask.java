/*
 * Runnable that carries five untyped arguments and uses kind to pick one of four jobs, casting the
 * arguments to what that job needs. Kind 0 links a task future to an output future, and kind 1
 * waits on a Play services task and passes its result to a handler. Kind 2 unpacks a zip read from
 * a content Uri into a project file and an images folder, and any other kind packs those two into
 * a zip at the Uri. Both zip jobs do their I/O on the running thread and then post a status code
 * to an ImportCallback on the activity's UI thread.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import kotlin.io.CloseableKt;

public final class ZipTask implements java.lang.Runnable {
	/**
	 * What each argument holds depends on kind, and run casts it unchecked, so an argument of the
	 * wrong type fails with ClassCastException.
	 */
	public final Object first, second, third, fourth, fifth;
	public final int kind;

	public ZipTask(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, int kind) {
		this.kind = kind;
		this.first = arg1;
		this.second = arg2;
		this.third = arg3;
		this.fourth = arg4;
		this.fifth = arg5;
	}

	@Override
	public final void run() {
		int kind = this.kind;
		Object arg5 = this.fifth;
		Object arg4 = this.fourth;
		Object arg3 = this.third;
		Object arg2 = this.second;
		Object arg1 = this.first;
		switch (kind) {
			case 0: {
				TaskFuture task = (TaskFuture)arg1;
				OutputFuture output = (OutputFuture)arg2;
				ListenableFuture taskFuture = (ListenableFuture)arg3;
				ListenableFuture outputFuture = (ListenableFuture)arg4;
				AtomicReference state = (RunStateReference)arg5;
				if(task.isDone()) {
					output.setFuture(taskFuture);
				}
				else {
					// compareAndSet succeeds only while state is still NOT_RUN, so the task is
					// cancelled at most once, and never after the state has moved on.
					if(outputFuture.isCancelled() && state.compareAndSet(RunState.NOT_RUN, RunState.CANCELLED)) {
						task.cancel(false);
					}
				}
				return;
			}
			case 1: {
				TaskResultHandler handler = (TaskResultHandler)arg1;
				TaskCompletionSource source = (TaskCompletionSource)arg2;
				Context context = (Context)arg3;
				ResultSettings settings = (ResultSettings)arg4;
				ResultListener listener = (ResultListener)arg5;
				try {
					// Tasks.await blocks this thread until the task finishes; if the wait fails or
					// is interrupted, the error is reported and the handler is not called.
					handler.handle(context, (TaskResult)Tasks.await(source.getTask()), settings, listener);
				}
				catch(InterruptedException | ExecutionException error) {
					ErrorReporter.report(error);
				}
				return;
			}
			case 2: {
				Activity activity = ((DriveBackup)arg1).activity;
				Uri uri = (Uri)arg2;
				File projectFile = (File)arg3;
				File imagesDir = (File)arg4;
				ImportCallback callback = (ImportCallback)arg5;
				try {
					InputStream input = activity.getContentResolver().openInputStream(uri);
					if(input == null) {
						throw new Exception("Cannot open input stream for " + uri);
					}
					// Becomes true only when an entry's name equals the project file's name; the
					// callback then gets 1, gets 0 when no such entry exists, and gets 2 on any
					// exception.
					boolean projectFound = false;
					try {
						ZipInputStream zip = new ZipInputStream(new BufferedInputStream(input));
						try {
							ZipEntry entry = zip.getNextEntry();
							while(entry != null) {
								if(Checks2.areEqual(entry.getName(), projectFile.getName())) {
									FileOutputStream output = new FileOutputStream(projectFile);
									try {
										// Reads from a ZipInputStream stop at the end of the
										// current entry, so only this entry's bytes land in the
										// file.
										StreamCopier.copy(zip, output);
									}
									catch(Throwable error) {
										// closeFinally closes the stream and the original error is
										// rethrown, so a failed copy still releases the file;
										// every stream in both zip jobs is wrapped this way.
										CloseableKt.closeFinally(output, error);
										throw error;
									}
									output.close();
									projectFound = true;
								}
								else if(entry.getName().startsWith("projImages/") && !entry.isDirectory()) {
									// For example, entry projImages/a/b.png becomes
									// imagesDir/a/b.png; entries that are neither the project file
									// nor under projImages/ are ignored.
									File imageFile = new File(imagesDir, StringHelper.removePrefix(entry.getName(), "projImages/"));
									// entries whose path leaves the images folder are skipped
									if(imageFile.getCanonicalPath().startsWith(imagesDir.getCanonicalPath() + File.separator)) {
										File parent = imageFile.getParentFile();
										if(parent != null) {
											// Nested entry paths need their folders created before
											// the file can be opened.
											parent.mkdirs();
										}
										FileOutputStream output = new FileOutputStream(imageFile);
										try {
											StreamCopier.copy(zip, output);
										}
										catch(Throwable error) {
											CloseableKt.closeFinally(output, error);
											throw error;
										}
										output.close();
									}
								}
								zip.closeEntry();
								entry = zip.getNextEntry();
							}
						}
						catch(Throwable error) {
							CloseableKt.closeFinally(zip, error);
							throw error;
						}
						zip.close();
					}
					catch(Throwable error) {
						CloseableKt.closeFinally(input, error);
						throw error;
					}
					input.close();
					activity.runOnUiThread(new ImportCallbackTask(callback, projectFound ? 1 : 0));
				}
				catch(Exception error) {
					error.printStackTrace();
					activity.runOnUiThread(new ImportCallbackTask(callback, 2));
				}
				return;
			}
			default: {
				Activity activity = ((DriveBackup)arg1).activity;
				Uri uri = (Uri)arg2;
				File projectFile = (File)arg3;
				File imagesDir = (File)arg4;
				ImportCallback callback = (ImportCallback)arg5;
				try {
					OutputStream output = activity.getContentResolver().openOutputStream(uri);
					if(output == null) {
						throw new Exception("Cannot open output stream for " + uri);
					}
					try {
						ZipOutputStream zip = new ZipOutputStream(new BufferedOutputStream(output));
						try {
							// The project file is always written first, under its bare file name,
							// which is the name the import job matches on.
							zip.putNextEntry(new ZipEntry(projectFile.getName()));
							FileInputStream projectInput = new FileInputStream(projectFile);
							try {
								StreamCopier.copy(projectInput, zip);
							}
							catch(Throwable error) {
								CloseableKt.closeFinally(projectInput, error);
								throw error;
							}
							projectInput.close();
							zip.closeEntry();
							if(imagesDir.exists()) {
								BaseIterator iterator = new FileTreeIterator(new FileWalk(1, imagesDir, WalkDirection.TOP_DOWN));
								while(iterator.hasNext()) {
									File file = (File)iterator.next();
									// The walk can yield imagesDir itself, which is skipped so it
									// gets no entry.
									if(Checks2.areEqual(file, imagesDir)) {
										continue;
									}
									// relativize gives the path below imagesDir, so
									// imagesDir/a/b.png is stored as projImages/a/b.png, the
									// layout the import job expects.
									String entryName = "projImages/" + imagesDir.toURI().relativize(file.toURI()).getPath();
									if(file.isDirectory()) {
										zip.putNextEntry(new ZipEntry(entryName + "/"));
									}
									else {
										zip.putNextEntry(new ZipEntry(entryName));
										FileInputStream imageInput = new FileInputStream(file);
										try {
											StreamCopier.copy(imageInput, zip);
										}
										catch(Throwable error) {
											CloseableKt.closeFinally(imageInput, error);
											throw error;
										}
										imageInput.close();
									}
									zip.closeEntry();
								}
							}
						}
						catch(Throwable error) {
							CloseableKt.closeFinally(zip, error);
							throw error;
						}
						// Closing the zip writes its central directory; without this the archive
						// at the Uri could not be read.
						zip.close();
					}
					catch(Throwable error) {
						CloseableKt.closeFinally(output, error);
						throw error;
					}
					output.close();
					activity.runOnUiThread(new ImportCallbackTask(callback, 0));
				}
				catch(Exception error) {
					error.printStackTrace();
					// The export job reports 0 on success and 1 on any exception, so its codes
					// differ from the import job's.
					activity.runOnUiThread(new ImportCallbackTask(callback, 1));
				}
				return;
			}
		}
	}
}
