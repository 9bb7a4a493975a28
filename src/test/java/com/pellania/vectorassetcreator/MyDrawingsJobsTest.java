/*
 * Drives the My drawings screen end to end under Robolectric. Before each test, four files are
 * written under Pictures/<app name> with fixed modification times. StorageDocuments is registered
 * under the external-storage authority and answers the screen's listing, open, delete and rename
 * calls straight from those folders on disk. Tests open the screen through the drawer, either with
 * no folder grant or after openGranted takes a persistable grant on the Pictures folder. They then
 * check the shown names, the files on disk, started intents, dialogs and stored preferences. The
 * provider's static switches, refuseDeletes and the hold latch with its held thread, are reset
 * before each test.
 */
package com.pellania.vectorassetcreator;

import static com.pellania.vectorassetcreator.Jobs.awaitStarted;
import static com.pellania.vectorassetcreator.Jobs.confirm;
import static com.pellania.vectorassetcreator.Jobs.current;
import static com.pellania.vectorassetcreator.Jobs.dialog;
import static com.pellania.vectorassetcreator.Jobs.menu;
import static com.pellania.vectorassetcreator.Jobs.row;
import static com.pellania.vectorassetcreator.Jobs.typeAndOk;
import static com.pellania.vectorassetcreator.Jobs.idle;
import static com.pellania.vectorassetcreator.Jobs.await;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.navigation.NavigationView;
import com.pellania.fragments.DrawingFragment;
import com.pellania.fragments.MyDrawingsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import unnamed.DrawingsViewModel;
import unnamed.IconDescriptor;

/**
 * My drawings: the drawings live in Pictures/<app> and Downloads/<app>, read through the folder the
 * user grants in the system folder picker; a small documents provider over those folders stands in for the
 * system's external-storage provider.
 */
@RunWith(RobolectricTestRunner.class)
public class MyDrawingsJobsTest {

    /**
     * The external-storage provider's authority, so the tree and document URIs built for that
     * provider resolve to StorageDocuments once it is registered under it.
     */
    private static final String AUTHORITY = "com.android.externalstorage.documents";

    /** The system's external-storage documents provider, over the real folders of shared storage. */
    public static class StorageDocuments extends ContentProvider {
        /** Set to make every delete fail, as for a file the provider can't remove. */
        static boolean refuseDeletes;
        /** Set to hold the next listing read off the main thread until it counts down; held is its thread. */
        static volatile java.util.concurrent.CountDownLatch hold;
        static volatile Thread held;

        /**
         * Maps a document id onto a file by cutting off the fixed prefix unchecked and splitting
         * the rest at its first slash. The first segment picks a public shared-storage directory
         * and the remainder is a path inside it. For Pictures/<app>/sub/deep.png the top is
         * Pictures and the file is <app>/sub/deep.png under the public Pictures directory. An id
         * with no slash gives the top directory itself.
         */
        static File fileOf(String documentId) {
            String path = documentId.substring("primary:".length());
            int slash = path.indexOf('/');
            String top = slash < 0 ? path : path.substring(0, slash);
            File dir = Environment.getExternalStoragePublicDirectory(top);
            return slash < 0 ? dir : new File(dir, path.substring(slash + 1));
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            java.util.concurrent.CountDownLatch latch = null;
            // The latch is claimed and cleared under the class lock, so only the first
            // off-main-thread query after hold is set blocks. Main-thread queries never take it,
            // so a latch set while only the main thread lists stays pending.
            synchronized (StorageDocuments.class) {
                if (hold != null && Looper.myLooper() != Looper.getMainLooper()) {
                    latch = hold;
                    hold = null;
                    held = Thread.currentThread();
                }
            }
            try {
                // The wait happens outside the lock, so other queries, such as a newer search's
                // listing, run while this one is held.
                if (latch != null) {
                    latch.await();
                }
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            MatrixCursor cursor = new MatrixCursor(projection);
            String id = DocumentsContract.getDocumentId(uri);
            // listFiles gives null for a missing folder or a non-directory, which yields an empty
            // cursor instead of an exception.
            File[] files = fileOf(id).listFiles();
            for (File f : files != null ? files : new File[0]) {
                // A child's id is the parent id plus /name, so fileOf maps it back. Sub-folders
                // carry the directory MIME type; deep.png only reaches the list because the screen
                // lists sub through it.
                cursor.addRow(new Object[]{id + "/" + f.getName(), f.getName(),
                        f.isDirectory() ? DocumentsContract.Document.MIME_TYPE_DIR : getType(Uri.fromFile(f)), f.lastModified(), f.length()});
            }
            return cursor;
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // Both document calls carry the target URI in the extras under EXTRA_URI, and its
            // document id is mapped to the file before the method is checked.
            File file = fileOf(DocumentsContract.getDocumentId(extras.getParcelable(DocumentsContract.EXTRA_URI)));
            if (method.equals("android:deleteDocument")) {
                // With refuseDeletes set, the call throws and the file stays on disk; the delete
                // test expects the screen to report this with a toast and keep the row.
                if (refuseDeletes) {
                    throw new IllegalStateException("refused");
                }
                // The assertion runs inside the provider, so a file that could not be removed
                // fails the call itself.
                assertTrue(file.delete());
            } else if (method.equals("android:renameDocument")) {
                // The file stays in its parent folder and takes the new display name whole, so any
                // extension must already be part of it. The rename test types "renamed" and
                // expects renamed.png, which the screen must supply.
                assertTrue(file.renameTo(new File(file.getParentFile(), extras.getString(DocumentsContract.Document.COLUMN_DISPLAY_NAME))));
            }
            // An empty bundle is returned for both methods; no new document URI is reported after
            // a rename.
            return new Bundle();
        }

        @Override
        public String getType(Uri uri) {
            String name = uri.getLastPathSegment();
            // The type comes from the name's ending alone: .png, .jpg and .svg map to their image
            // types. Everything else, notes.txt included, is reported as text/xml.
            return name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") ? "image/jpeg" : name.endsWith(".svg") ? "image/svg+xml" : "text/xml";
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // Every file is opened read-only, whatever mode is asked for.
            return ParcelFileDescriptor.open(fileOf(DocumentsContract.getDocumentId(uri)), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // insert, delete and update do nothing; removal and renaming are handled only in call.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * activity and host are set by each open; pictures is Pictures/<app name>, set before each
     * test.
     */
    private MainActivity activity;
    private NavHostFragment host;
    private File pictures;

    @Before
    public void storage() throws IOException {
        // The switches are static and outlive a test, so they are cleared before the provider is
        // registered again.
        StorageDocuments.refuseDeletes = false;
        StorageDocuments.hold = null;
        StorageDocuments.held = null;
        // Registers a fresh provider instance under AUTHORITY, so the application's content
        // resolver calls for that authority reach StorageDocuments.
        Robolectric.setupContentProvider(StorageDocuments.class, AUTHORITY);
        String app = org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.app_name);
        pictures = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), app);
        // The times 1000, 3000, 2000 and 4000 give the images the order new, deep, old, newest
        // first. notes.txt is newest of all but is not an image, so it tests that the screen
        // filters by type.
        write(new File(pictures, "old.png"), 1000);
        write(new File(pictures, "new.jpg"), 3000);
        write(new File(pictures, "sub/deep.png"), 2000);
        write(new File(pictures, "notes.txt"), 4000);
    }

    /**
     * Creates the parent folders, writes three bytes and sets the modification time that the sort
     * order depends on. The results of mkdirs and setLastModified are not checked.
     */
    private static void write(File file, long modified) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        file.setLastModified(modified);
    }

    // ---- helpers ----



    private MyDrawingsFragment open() {
        // A resumed activity is built, and My drawings is opened through the drawer menu id. The
        // host's current fragment is then cast, so landing anywhere else fails with a
        // ClassCastException.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_container);
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_my_drawings, 0);
        idle();
        return (MyDrawingsFragment) current(host);
    }

    /** Opens the screen with access to the Pictures folder already granted (the grant itself is tested below). */
    private MyDrawingsFragment openGranted() {
        // The tree URI names Pictures/<app> under the same authority. The read and write grant is
        // taken before the activity is built, so the screen starts with access already held.
        Uri tree = DocumentsContract.buildTreeDocumentUri(AUTHORITY, "primary:" + Environment.DIRECTORY_PICTURES + "/" + pictures.getName());
        org.robolectric.RuntimeEnvironment.getApplication().getContentResolver()
                .takePersistableUriPermission(tree, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        MyDrawingsFragment fragment = open();
        // Three entries are expected: the four files minus notes.txt.
        await(() -> shown(fragment).size() == 3);
        return fragment;
    }

    private static DrawingsViewModel model(MyDrawingsFragment fragment) {
        // The presenter is cast to DrawingsViewModel so tests can read its section and
        // multiSelect.
        return (DrawingsViewModel) fragment.getPresenter();
    }

    /**
     * Names come from the adapter's current items, so they reflect what the list shows. They carry
     * no extension: new.jpg shows as new.
     */
    private static List<String> shown(MyDrawingsFragment fragment) {
        List<String> names = new ArrayList<>();
        for (Object o : fragment.getAdapter().getItems()) {
            names.add(((IconDescriptor) o).name);
        }
        return names;
    }

    // ---- grant folder access, browse ----

    @Test
    public void withoutAccessTheScreenAsksForTheFolderAndListsItsImagesOnceGranted() {
        MyDrawingsFragment fragment = open();
        // With no grant held, opening the screen raises a ConfirmationDialog first.
        await(() -> dialog(activity, "ConfirmationDialog") != null);
        // "no": the grant button and the folder-access message stay.
        confirm(activity, false);
        View grant = fragment.getView().findViewById(R.id.grant_access_button);
        assertEquals(View.VISIBLE, grant.getVisibility());
        assertEquals(activity.getString(R.string.grant_access), ((android.widget.Button) grant).getText().toString());
        assertTrue(shown(fragment).isEmpty());

        // The grant button asks again; "yes" launches the folder picker for a result, which the
        // shadow activity records.
        grant.performClick();
        confirm(activity, true);
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.getAction());
        Uri initial = picker.intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI);
        // The picker opens at Pictures/<app>, the folder whose images the screen lists.
        assertEquals("primary:Pictures/" + pictures.getName(), DocumentsContract.getDocumentId(initial));

        Uri tree = DocumentsContract.buildTreeDocumentUri(AUTHORITY, "primary:Pictures/" + pictures.getName());
        // Handing the tree URI back as the picker's result is what grants access. The list then
        // fills and the button hides.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(tree));
        await(() -> shown(fragment).size() == 3);
        // images only, newest first, the sub-folder's too
        assertEquals(List.of("new", "deep", "old"), shown(fragment));
        assertEquals(View.GONE, grant.getVisibility());
    }

    @Test
    public void searchSortAndTabsFilterTheList() {
        MyDrawingsFragment fragment = openGranted();
        // The query is trimmed and matched regardless of case: " DE " finds only deep.
        fragment.onTitleChanged(" DE ");
        await(() -> shown(fragment).equals(List.of("deep")));

        fragment.onTitleChanged("");
        // Toolbar actions reach the fragment as item ids through onCountChanged. The second entry
        // of SortByDialog, at position 1, sorts by name, giving deep, new, old and storing 1 under
        // key_d_sort.
        fragment.onCountChanged(R.id.action_sort);
        ((AlertDialog) dialog(activity, "SortByDialog").getDialog()).getListView().performItemClick(null, 1, 1);
        await(() -> shown(fragment).equals(List.of("deep", "new", "old")));
        assertEquals(1, unnamed.AppUtils.getIntPref(0, activity, "key_d_sort"));

        // The XML tab lists Downloads/<app>, to which no access was granted.
        com.google.android.material.tabs.TabLayout tabs = fragment.getView().findViewById(R.id.tab_layout);
        tabs.getTabAt(1).select();
        // The wait also checks the model's section, so an empty list left over from loading is not
        // mistaken for the XML tab; the choice is stored as 1 under key_d_section.
        await(() -> shown(fragment).isEmpty() && model(fragment).section == unnamed.DrawingSection.XML);
        assertEquals(1, unnamed.AppUtils.getIntPref(0, activity, "key_d_section"));

        // Back leaves multi-select first, then the screen.
        tabs.getTabAt(0).select();
        await(() -> shown(fragment).size() == 3);
        fragment.onCountChanged(R.id.action_enable_multi_select);
        idle();
        // toolbarItems records each toolbar id's visibility; the visible disable item shows that
        // multi-select is on.
        assertTrue(activity.toolbarItems.get(R.id.action_disable_multi_select).visible);
        // onResumeFragment is the call that performs back in these tests: the first one clears
        // multiSelect and stays, and the second returns to MainFragment.
        fragment.onResumeFragment();
        idle();
        assertFalse((Boolean) model(fragment).multiSelect.getValue());
        assertTrue(current(host) instanceof MyDrawingsFragment);
        fragment.onResumeFragment();
        idle();
        assertTrue(current(host) instanceof com.pellania.fragments.MainFragment);
    }

    @Test
    public void aListingThatEndsAfterANewerSearchDoesNotReplaceIt() throws InterruptedException {
        // The "old" search's background listing is frozen in query by the latch. Once held is set,
        // the "new" search lists and shows "new". Releasing and joining the held thread then lets
        // the older listing finish, and the list must still show only "new".
        MyDrawingsFragment fragment = openGranted();
        java.util.concurrent.CountDownLatch release = new java.util.concurrent.CountDownLatch(1);
        StorageDocuments.hold = release;
        fragment.onTitleChanged("old");
        await(() -> StorageDocuments.held != null);
        fragment.onTitleChanged("new");
        await(() -> shown(fragment).equals(List.of("new")));
        release.countDown();
        // join waits until the held query has returned, so its result has been handed on before
        // the final check.
        StorageDocuments.held.join();
        idle();
        assertEquals(List.of("new"), shown(fragment));
    }

    // ---- open a drawing ----

    @Test
    public void tappingADrawingOpensItsDetailScreen() {
        MyDrawingsFragment fragment = openGranted();
        // Row 0 is new, the newest image. Its drawingInfo bundle's key_dst must mention it, and
        // the detail screen shows the file's absolute path.
        row(fragment, 0).performClick();
        idle();
        assertEquals(R.id.destination_drawing, host.getNavController().getCurrentDestination().getId());
        assertTrue(current(host) instanceof DrawingFragment);
        String key = ((Bundle) current(host).getArguments().getParcelable("drawingInfo")).getString("key_dst");
        assertTrue(key, key.contains("new"));
        assertEquals(new File(pictures, "new.jpg").getAbsolutePath(),
                ((EditText) current(host).getView().findViewById(R.id.drawing_path)).getText().toString());
    }

    // ---- share ----

    @Test
    public void shareSendsOneDrawingOrSeveralWithTheirCommonType() {
        MyDrawingsFragment fragment = openGranted();
        // A single JPEG shared from its row menu goes out as ACTION_SEND typed image/jpeg, wrapped
        // in a chooser whose EXTRA_INTENT is read.
        menu(fragment, 0, R.id.action_share);
        Intent send = awaitStarted(activity).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());

        fragment.onCountChanged(R.id.action_enable_multi_select);
        idle();
        // All three are marked and shared together as SEND_MULTIPLE with three streams.
        fragment.onCountChanged(R.id.action_select_all);
        fragment.onCountChanged(R.id.action_share);
        send = awaitStarted(activity).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals(3, send.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
        // PNG and JPEG together are images
        assertEquals("image/*", send.getType());
    }

    // ---- delete ----

    @Test
    public void deleteRemovesTheMarkedFilesAfterTheConfirmation() {
        MyDrawingsFragment fragment = openGranted();
        // Row 2 is old.png, the oldest; "no" leaves it on disk.
        menu(fragment, 2, R.id.action_delete_drawing);
        confirm(activity, false);
        assertTrue(new File(pictures, "old.png").exists());
        // A file the provider won't delete is reported and stays listed.
        StorageDocuments.refuseDeletes = true;
        menu(fragment, 2, R.id.action_delete_drawing);
        confirm(activity, true);
        // The toast text is compared by value; String.valueOf keeps a missing toast from throwing
        // while the condition is checked.
        await(() -> activity.getString(R.string.something_went_wrong).equals(String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
        await(() -> shown(fragment).size() == 3);
        // The switch is cleared so the next delete can succeed.
        StorageDocuments.refuseDeletes = false;

        fragment.onCountChanged(R.id.action_enable_multi_select);
        idle();
        // In multi-select a row click marks it. Rows 0 and 2 are new and old, so only deep remains
        // on disk and in the list.
        row(fragment, 0).performClick();
        row(fragment, 2).performClick();
        fragment.onCountChanged(R.id.action_trash);
        confirm(activity, true);
        await(() -> shown(fragment).equals(List.of("deep")));
        assertFalse(new File(pictures, "new.jpg").exists());
        assertFalse(new File(pictures, "old.png").exists());
        assertTrue(new File(pictures, "sub/deep.png").exists());
    }

    // ---- rename ----

    @Test
    public void renameKeepsTheExtension() {
        MyDrawingsFragment fragment = openGranted();
        // Row 2 is old.png. The typed name has no extension, and the file becomes renamed.png.
        menu(fragment, 2, R.id.action_rename_drawing);
        typeAndOk(activity, "ProjectName", "renamed");
        await(() -> shown(fragment).contains("renamed"));
        assertTrue(new File(pictures, "renamed.png").exists());
        assertFalse(new File(pictures, "old.png").exists());
    }

}
