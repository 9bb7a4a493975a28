/*
 * Runs one of several background jobs chosen by the kind byte, reading its inputs from three
 * untyped slots whose types depend on that kind. Kind 0 hands a resolver to a consumer. Kinds 1
 * and 2 find the Drive file named after a local file, then restore it by download or back it up by
 * upload, posting the result to the activity's UI thread. Any other kind merges one element's
 * features into a FeatureUsage flag set. Any throwable leaves invoke unwrapped through
 * sneakyThrow.
 */
package unnamed;

import android.app.Activity;

import com.google.api.services.drive.model.FileList;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

public final class TaskRunnable implements LogSink {
    /**
     * Selects the job in invoke, and it also fixes the types first, second and third must have for
     * that job.
     */
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public TaskRunnable(Object obj, Object obj2, Object obj3, byte b) {
        this.kind = b;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    /**
     * Builds a kind 0 task, with resolver, fragment and consumer placed in the three slots in that
     * order.
     */
    public TaskRunnable(ViewModelHolder holder, Resolver resolver, ParentFragment parentFragment, ResolverConsumer consumer) {
        this.kind = 0;
        this.first = resolver;
        this.second = parentFragment;
        this.third = consumer;
    }

    @Override // unnamed.LogSink
    public final Object invoke() {
        try {
            switch (this.kind) {
                case 0:
                    Resolver resolver = (Resolver) this.first;
                    ParentFragment parentFragment = (ParentFragment) this.second;
                    ResolverConsumer consumer = (ResolverConsumer) this.third;
                    if (ViewModelHolder.isDebugEnabled()) {
                        Objects.toString(resolver);
                        Objects.toString(parentFragment);
                    }
                    consumer.accept(resolver);
                    return kotlin.Unit.INSTANCE;
                case 1:
                    File file2 = (File) this.first;
                    DriveBackup helper = (DriveBackup) this.second;
                    RestoreCallback callback = (RestoreCallback) this.third;
                    // The Drive name is derived from the local file, and both restore and backup
                    // look it up the same way, so they meet on the same remote file.
                    String remoteName = FileOps.driveFileName(file2);
                    Activity activity = helper.activity;
                    FileListRequest listRequest = new FileListRequest(helper.drive, "GET", "files", null, FileList.class);
                    listRequest.prepare();
                    String id = null;
                    // The first listed file whose name matches wins; id stays null when none
                    // matches.
                    for (com.google.api.services.drive.model.File remote : ((FileList) listRequest.execute()).getFiles()) {
                        if (KotlinIntrinsics.areEqual(remote.getName(), remoteName)) {
                            id = remote.getId();
                            break;
                        }
                    }
                    if (id != null) {
                        // Downloads go beside the original, for example data.db becomes
                        // data.db_restore.download. The file is renamed to data.db_restore only
                        // after the whole stream is written, so a partial download never sits
                        // under the restore name.
                        File file4 = new File(file2.getParentFile(), FormatHelper.concat(file2.getName(), "_restore"));
                        File file5 = new File(file4.getParentFile(), FormatHelper.concat(file4.getName(), ".download"));
                        try {
                            DriveClient drive = helper.drive;
                            drive.getClass();
                            DriveFiles files = new DriveFiles(drive);
                            FileGetRequest request = new FileGetRequest(files, id);
                            request.set("media", "");
                            InputStream stream = request.executeMedia().getContent();
                            try {
                                stream.getClass();
                                AppUtils.writeStreamToFile(file5, stream);
                            } catch (Throwable th) {
                                // The stream is closed through CloseUtils.closeFinally while the
                                // original throwable still propagates.
                                try {
                                    throw th;
                                } finally {
                                    CloseUtils.closeFinally(stream, th);
                                }
                            }
                            stream.close();
                            // A failed rename becomes an IOException, which the outer catch
                            // handles like any other failure.
                            if (!file5.renameTo(file4)) {
                                throw new IOException("Cannot replace ".concat(String.valueOf(file4)));
                            }
                        } catch (Throwable th2) {
                            // Any failure deletes the temporary download and rethrows, so the
                            // callback gets nothing on this path.
                            file5.delete();
                            throw th2;
                        }
                        file5.delete();
                        // applyRestore receives the downloaded copy and the original file, and its
                        // boolean is handed to the callback on the UI thread.
                        boolean restored = helper.applyRestore(file4, file2);
                        activity.runOnUiThread(new ResultRunnable(restored, callback, (byte) 2));
                    } else {
                        // No remote file with that name, so the callback receives a kind 18
                        // PostAction instead of a result.
                        activity.runOnUiThread(new PostAction(callback, (byte) 18));
                    }
                    return kotlin.Unit.INSTANCE;
                case 2:
                    File file6 = (File) this.first;
                    DriveBackup helper2 = (DriveBackup) this.second;
                    Object backupCallback = this.third;
                    String remoteName2 = FileOps.driveFileName(file6);
                    FileListRequest listRequest2 = new FileListRequest(helper2.drive, "GET", "files", null, FileList.class);
                    listRequest2.prepare();
                    String remoteId = null;
                    for (com.google.api.services.drive.model.File remote : ((FileList) listRequest2.execute()).getFiles()) {
                        if (KotlinIntrinsics.areEqual(remote.getName(), remoteName2)) {
                            remoteId = remote.getId();
                            break;
                        }
                    }
                    // remoteId is passed whether or not a match was found, so a null here reaches
                    // upload as null.
                    boolean uploaded = helper2.upload(file6, "application/x-sqlite3", remoteName2, remoteId);
                    helper2.activity.runOnUiThread(new ResultRunnable(uploaded, backupCallback, (byte) 0));
                    return kotlin.Unit.INSTANCE;
                default:
                    FeatureUsage features = (FeatureUsage) this.first;
                    ViewModelOwner owner = (ViewModelOwner) this.second;
                    ProjectData projectData = (ProjectData) this.third;
                    ElementInfo info = ((CanvasViewModel) owner.viewModel).inspect(projectData);
                    // Each flag is ORed with its old value. Once any inspected element sets it, it
                    // stays true across later calls.
                    features.gradient = features.gradient || info.hasGradient();
                    features.clipPath = features.clipPath || info.hasClipPath();
                    PaintSpec paint;
                    // A pattern counts only when the element has a paint whose kind is 3.
                    features.pattern = features.pattern || ((paint = info.paint) != null && paint.kind == 3);
                    features.transform = features.transform || info.hasTransform();
                    features.opacity = features.opacity || info.hasOpacity();
                    return kotlin.Unit.INSTANCE;
            }
        } catch (Throwable thrown) {
            // Checked exceptions such as IOException from the Drive calls pass through without
            // being wrapped in a RuntimeException.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as it is and the
        // compiler does not require it to be declared.
        throw (T) thrown;
    }
}
