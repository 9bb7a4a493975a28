/*
 * Robolectric tests that start MainActivity and drive it as a user would, through the navigation
 * drawer and the list dialogs, checking cloud backup and restore, local zip backup and restore, ad
 * consent and the help screen. Each test reads the Drive copy from a fresh temporary folder named
 * by the drive.dir system property, and a signed-in Google account comes from the
 * auth.google.email property. setUp and tearDown reset that shared state, along with the Firebase
 * sign-in, two static CanvasViewModel fields and the static test purchases. Background work is
 * waited on with the Jobs helpers: idle drains the main looper and await polls a condition.
 */
package com.pellania.vectorassetcreator;

import static com.pellania.vectorassetcreator.Jobs.idle;
import static com.pellania.vectorassetcreator.Jobs.await;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.style.URLSpan;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.pellania.fragments.MainFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import unnamed.BillingClientWrapper;
import unnamed.CanvasViewModel;
import unnamed.ListDialog;
import unnamed.LoadedAdImpl;
import unnamed.PurchaseInfo;

/** Cloud and local backup and restore, ad consent and help. */
@RunWith(RobolectricTestRunner.class)
public class BackupJobsTest {

    /**
     * JUnit creates a new temporary folder for each test and deletes it afterwards, so Drive
     * contents never carry over between tests.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The folder the cloud backup writes to; assertions read its files to see what was uploaded.
     */
    private File drive;

    @Before
    public void setUp() throws Exception {
        drive = tmp.newFolder("drive");
        // Points the Drive reads and writes at the temporary folder.
        System.setProperty("drive.dir", drive.getPath());
        // With this property set, a Google account counts as signed in; the no-account test clears
        // it before starting the activity.
        System.setProperty("auth.google.email", "ann@example.com");
        FirebaseAuth.getInstance().signOut();
        // These static fields outlive a test in the same JVM, so they are zeroed here; local() and
        // the explanation test raise them again.
        CanvasViewModel.pendingCount = 0;
        CanvasViewModel.gridSpacing = 0;
    }

    @After
    public void tearDown() {
        System.clearProperty("drive.dir");
        System.clearProperty("auth.google.email");
        FirebaseAuth.getInstance().signOut();
        // The list is locked while it is cleared, just as the premium test locks it while adding.
        synchronized (BillingClientWrapper.testPurchases) {
            BillingClientWrapper.testPurchases.clear();
        }
    }

    // ---- helpers ----



    private static MainActivity start() {
        // setup() takes the activity through create, start and resume; idle() then runs whatever
        // startup posted to the main looper.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    private static NavHostFragment host(MainActivity activity) {
        return (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_container);
    }

    private static Fragment shown(MainActivity activity) {
        // The primary navigation fragment of the host's child manager is the destination currently
        // shown.
        return host(activity).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static void drawer(MainActivity activity, int item) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        idle();
    }

    /** Taps the row at index of the list dialog shown under tag. */
    private static void choose(MainActivity activity, String tag, int index) {
        // The tag is passed as the assertion message, so a missing dialog is reported by its tag.
        ListDialog dialog = (ListDialog) activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, dialog);
        ((LinearLayout) dialog.getView().findViewById(R.id.list)).getChildAt(index).performClick();
        idle();
    }

    private static boolean toasted(MainActivity activity, int res) {
        // Only the latest toast is checked, so a toast is missed once a later one replaces it.
        return activity.getString(res).equals(ShadowToast.getTextOfLatestToast());
    }

    /** The database file the backups carry; the test gives it known content. */
    private static File database(MainActivity activity, String content) throws Exception {
        File db = activity.getDatabasePath("appDb");
        // The databases folder may not exist yet in a fresh Robolectric app, so it is created
        // before writing.
        db.getParentFile().mkdirs();
        Files.write(db.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return db;
    }

    private static String read(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            // Returning null for a missing file lets await conditions compare contents without
            // throwing.
            return null;
        }
    }

    private static Map<String, String> unzip(File zip) throws Exception {
        Map<String, String> entries = new HashMap<>();
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            // Each entry is read to its end and decoded as UTF-8, keyed by its full name, for
            // example "projImages/p1.png".
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                entries.put(entry.getName(), out.toString("UTF-8"));
            }
        }
        return entries;
    }

    private static File zip(File file, String... namesAndContents) throws Exception {
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            // Arguments come in name and content pairs, so an odd count runs past the array on the
            // last name.
            for (int i = 0; i < namesAndContents.length; i += 2) {
                out.putNextEntry(new ZipEntry(namesAndContents[i]));
                out.write(namesAndContents[i + 1].getBytes(StandardCharsets.UTF_8));
                out.closeEntry();
            }
        }
        return file;
    }

    /** Drawer backup → cloud → backup (0) or restore (1). */
    private static void cloud(MainActivity activity, int row) {
        drawer(activity, R.id.nav_backup);
        choose(activity, "BackupModeDialog", 0);
        choose(activity, "BackupDialog", row);
    }

    /** Drawer backup → local (with a coin, past the feature explanation) → backup (0) or restore (1). */
    private static ShadowActivity.IntentForResult local(MainActivity activity, int row) {
        CanvasViewModel.pendingCount = 1;
        CanvasViewModel.gridSpacing = 4;
        drawer(activity, R.id.nav_backup);
        choose(activity, "BackupModeDialog", 1);
        choose(activity, "ManualBackupDialog", row);
        // The picker intent the backup dialog started; the test answers it with receiveResult.
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    // ---- Google Drive ----

    @Test
    public void cloudBackupUploadsTheDatabaseToDriveAndRestoreBringsItBack() throws Exception {
        MainActivity activity = start();
        File db = database(activity, "projects v1");
        cloud(activity, 0);
        // The backup runs off the main thread, so the test polls for the success toast.
        await(() -> toasted(activity, R.string.backup_saved));
        assertEquals("projects v1", read(new File(drive, "appDb")));
        assertFalse(activity.isBusy());

        // A second backup replaces the Drive copy; a restore then brings that copy back.
        Files.write(db.toPath(), "projects v2".getBytes(StandardCharsets.UTF_8));
        cloud(activity, 0);
        // The backup_saved toast from the first backup would already match, so this wait is on the
        // new file content and the end of the busy state instead.
        await(() -> "projects v2".equals(read(new File(drive, "appDb"))) && !activity.isBusy());
        assertEquals(2, drive.list().length);
        Files.write(db.toPath(), "changed since".getBytes(StandardCharsets.UTF_8));
        // An open project and folder 3 are set before the restore, so the test can check that the
        // restore clears them.
        activity.vm.setProjectInfo(new unnamed.FileEntry());
        activity.vm.getFolderState().id = 3;
        cloud(activity, 1);
        await(() -> toasted(activity, R.string.projects_restored));
        assertEquals("projects v2", read(db));
        // The open project's row and folder may not be in the restored database: the next Save asks for a name, for the root.
        assertNull(activity.vm.getProjectInfo());
        assertEquals(0, activity.vm.getFolderState().id);
    }

    @Test
    public void cloudBackupCarriesTheProjectImagesAndThumbnailsAndRestoreBringsThemBack() throws Exception {
        MainActivity activity = start();
        database(activity, "projects v1");
        File images = new File(activity.getFilesDir(), "projImages");
        new File(images, "thumbs").mkdirs();
        Files.write(new File(images, "p1.png").toPath(), "png".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(images, "thumbs/p1.png").toPath(), "thumb".getBytes(StandardCharsets.UTF_8));
        cloud(activity, 0);
        await(() -> toasted(activity, R.string.backup_saved));
        // The images folder is uploaded as a projImages entry next to appDb.
        assertTrue(new File(drive, "projImages").exists());

        new File(images, "p1.png").delete();
        new File(images, "thumbs/p1.png").delete();
        // The local copies are deleted first, so finding them again proves they came from Drive.
        cloud(activity, 1);
        await(() -> toasted(activity, R.string.projects_restored));
        assertEquals("png", read(new File(images, "p1.png")));
        assertEquals("thumb", read(new File(images, "thumbs/p1.png")));
        assertFalse(activity.isBusy());
    }

    @Test
    public void cloudRestoreWithoutABackupOnDriveFailsAndKeepsTheDatabase() throws Exception {
        MainActivity activity = start();
        File db = database(activity, "local projects");
        cloud(activity, 1);
        // With nothing on Drive, the failure toast is shown and the local database keeps its
        // content.
        await(() -> toasted(activity, R.string.something_went_wrong));
        assertEquals("local projects", read(db));
        assertFalse(activity.isBusy());
    }

    @Test
    public void cloudBackupWithoutAGoogleAccountUploadsNothing() throws Exception {
        System.clearProperty("auth.google.email");
        MainActivity activity = start();
        database(activity, "local projects");
        cloud(activity, 0);
        // No toast is awaited here, so the test sleeps and drains the looper to let any started
        // work finish before checking that the folder stayed empty.
        Thread.sleep(200);
        idle();
        assertEquals(0, drive.list().length);
        assertFalse(activity.isBusy());
    }

    // ---- local zip ----

    @Test
    public void localBackupWritesTheDatabaseAndProjectImagesToTheChosenZip() throws Exception {
        MainActivity activity = start();
        database(activity, "projects v1");
        File images = new File(activity.getFilesDir(), "projImages");
        images.mkdirs();
        Files.write(new File(images, "p1.png").toPath(), "png".getBytes(StandardCharsets.UTF_8));

        ShadowActivity.IntentForResult request = local(activity, 0);
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, request.intent.getAction());
        assertEquals("application/zip", request.intent.getType());
        // The suggested document name ends in ").zip".
        assertTrue(request.intent.getStringExtra(Intent.EXTRA_TITLE).endsWith(").zip"));

        File target = tmp.newFile("backup.zip");
        Uri uri = Uri.parse("content://docs/backup.zip");
        // The shadow resolver opens the temporary file whenever the app writes to this Uri, so the
        // zip the app produces can be unzipped afterwards.
        shadowOf(activity.getContentResolver()).registerOutputStreamSupplier(uri, () -> {
            try {
                return new FileOutputStream(target);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // Delivers the picker's answer as if the user had chosen this Uri.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(uri));
        await(() -> toasted(activity, R.string.backup_saved));
        Map<String, String> entries = unzip(target);
        assertEquals("projects v1", entries.get("appDb"));
        assertEquals("png", entries.get("projImages/p1.png"));
        assertFalse(activity.isBusy());
    }

    @Test
    public void localBackupCancelledInThePickerWritesNothing() throws Exception {
        MainActivity activity = start();
        ShadowActivity.IntentForResult request = local(activity, 0);
        // A cancelled picker returns no data: the activity must not stay busy, and no toast
        // appears.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        idle();
        assertFalse(activity.isBusy());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void localRestoreTakesTheDatabaseAndImagesButNothingOutsideTheImagesFolder() throws Exception {
        MainActivity activity = start();
        File db = database(activity, "local projects");
        // Besides appDb and one image, the archive holds an entry whose name climbs out of
        // projImages with "..", to check that it is not written.
        File archive = zip(tmp.newFile("restore.zip"), "appDb", "restored projects", "projImages/p2.png", "png2",
                "projImages/../escaped.txt", "x");
        unnamed.FileEntry open = new unnamed.FileEntry();
        open.id = 2;
        open.name = "barn";
        activity.vm.setProjectInfo(open);
        activity.vm.getFolderState().id = 3;
        ShadowActivity.IntentForResult request = local(activity, 1);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.intent.getAction());
        assertEquals("application/zip", request.intent.getType());

        Uri uri = Uri.parse("content://docs/restore.zip");
        // The shadow resolver serves the archive's bytes when the app opens this Uri.
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new FileInputStream(archive));
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(uri));
        await(() -> toasted(activity, R.string.projects_restored));
        assertEquals("restored projects", read(db));
        assertEquals("png2", read(new File(activity.getFilesDir(), "projImages/p2.png")));
        // escaped.txt would land directly in the files folder if the ".." in its entry name were
        // followed.
        assertFalse(new File(activity.getFilesDir(), "escaped.txt").exists());
        // The open project's row and folder are not in the restored database: Save asks for a name, for the root
        // (My projects, which opens at the editor's folder, would wait for a folder that is not there).
        assertEquals(0, activity.vm.getFolderState().id);
        // Save now asks for a project name through the ProjectName dialog, because the open
        // project was cleared.
        drawer(activity, R.id.nav_save);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("ProjectName"));
    }

    @Test
    public void localRestoreOfAZipWithoutADatabaseFailsAndKeepsTheDatabase() throws Exception {
        MainActivity activity = start();
        File db = database(activity, "local projects");
        // An archive without an appDb entry; the restore must fail and leave the database as it
        // was.
        File archive = zip(tmp.newFile("other.zip"), "notes.txt", "hello");
        ShadowActivity.IntentForResult request = local(activity, 1);
        Uri uri = Uri.parse("content://docs/other.zip");
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new FileInputStream(archive));
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(uri));
        await(() -> toasted(activity, R.string.something_went_wrong));
        assertEquals("local projects", read(db));
    }

    @Test
    public void localBackupFirstExplainsTheFeatureToAnUnpaidUser() {
        MainActivity activity = start();
        // Only pendingCount is raised, not gridSpacing as in local(), and the explanation dialog
        // is shown instead of the backup choices.
        CanvasViewModel.pendingCount = 1;
        drawer(activity, R.id.nav_backup);
        choose(activity, "BackupModeDialog", 1);
        Fragment explanation = activity.getSupportFragmentManager().findFragmentByTag("LocalBackupFeatureDialog");
        assertNotNull(explanation);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("ManualBackupDialog"));
        // The backup dialog appears only after OK is tapped in the explanation.
        explanation.getView().findViewById(R.id.ok).performClick();
        idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("ManualBackupDialog"));
    }

    // ---- consent and ads ----

    @Test
    public void dismissingTheTutorialWithoutTheAdsPreferenceDropsTheAds() {
        MainActivity activity = start();
        // A fresh install starts with the tutorial shown.
        assertTrue(activity.isFirstLaunch);
        activity.rewardedAd = new LoadedAdImpl("test");
        activity.findViewById(R.id.tutorial_understood).performClick();
        idle();
        assertFalse(activity.isFirstLaunch);
        // Dismissing the tutorial stores false under "key_st"; with "key_sa" unset, the loaded
        // rewarded ad is dropped.
        assertFalse(activity.getBooleanPref("key_st", true));
        assertNull(activity.rewardedAd);
    }

    @Test
    public void dismissingTheTutorialWithTheAdsPreferenceKeepsTheAds() {
        MainActivity activity = start();
        // With "key_sa" set to true, the same dismissal keeps the ad object that was assigned.
        unnamed.AppUtils.putBoolean(activity, "key_sa", true);
        LoadedAdImpl ad = new LoadedAdImpl("test");
        activity.rewardedAd = ad;
        activity.findViewById(R.id.tutorial_understood).performClick();
        idle();
        assertFalse(activity.isFirstLaunch);
        assertEquals(ad, activity.rewardedAd);
    }

    @Test
    public void withConsentTheBannerIsRequestedAndAnInterstitialLoadedButNotForAPremiumUser() {
        MainActivity activity = start();
        unnamed.AppUtils.putBoolean(activity, "key_sa", true);
        // With both the ads preference and the consent flag stored, dismissing the tutorial gives
        // the banner a listener, and enableAdsAndShowInterstitial records a load time.
        unnamed.AppUtils.putBoolean(activity, "gdpr_obtained", true);
        activity.findViewById(R.id.tutorial_understood).performClick();
        idle();
        assertNotNull(activity.bannerAd.adListener);
        activity.enableAdsAndShowInterstitial();
        assertTrue(activity.interstitialLoadTime > 0);

        synchronized (BillingClientWrapper.testPurchases) {
            // A purchased "vac.remove.ads" subscription is added before a second activity starts,
            // so that activity sees a premium user from its start.
            BillingClientWrapper.testPurchases.add(new PurchaseInfo("order-7", "vac.remove.ads", "subs", "token-7", PurchaseInfo.PURCHASED));
        }
        MainActivity premium = start();
        new unnamed.MainActivityAction(premium, 0).invoke(); // consent given
        premium.enableAdsAndShowInterstitial();
        // The premium activity neither creates a banner nor starts an interstitial load, even with
        // consent given.
        assertNull(premium.bannerAd);
        assertEquals(0, premium.interstitialLoadTime);
    }

    // ---- help ----

    @Test
    public void helpLinksTheExampleVideoAndOpensThePrivacyPolicy() {
        MainActivity activity = start();
        drawer(activity, R.id.nav_help);
        assertEquals(R.id.destination_help, host(activity).getNavController().getCurrentDestination().getId());
        TextView example = shown(activity).getView().findViewById(R.id.example_of_use);
        // The example text carries exactly one link, and it points to YouTube.
        URLSpan[] links = ((android.text.Spanned) example.getText()).getSpans(0, example.length(), URLSpan.class);
        assertEquals(1, links.length);
        assertTrue(links[0].getURL().startsWith("https://www.youtube.com/"));

        shown(activity).getView().findViewById(R.id.privacy_policy).performClick();
        // Tapping the privacy policy starts an ACTION_VIEW intent whose data is the policy URL
        // string resource.
        Intent policy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals(activity.getString(R.string.privacy_policy_url), policy.getDataString());

        // Back leaves the help screen and returns to MainFragment.
        activity.onBackPressed();
        idle();
        assertTrue(shown(activity) instanceof MainFragment);
    }
}
