/*
 * Robolectric tests that drive MainActivity through coin balances, Google and email sign-in, the
 * daily rewarded ad, coin-pack and subscription billing, the premium screens and the coin-gated
 * editor features. setUp sends the wallet to a fresh temporary folder and resets the static state
 * the app and tests share: the cached coin count, the queued rewarded ad and the list of purchases
 * billing reports. The helpers start the activity online or offline, navigate through the drawer,
 * tap cards and dialog items, and read shown dialogs by fragment tag. Tests seed the sign-in
 * email, wallet coins or purchases before calling start(), then check the wallet, the cached
 * count, views and dialog messages.
 */
package com.pellania.vectorassetcreator;

import static com.pellania.vectorassetcreator.Jobs.idle;
import static com.pellania.vectorassetcreator.Jobs.await;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.pellania.fragments.MainFragment;
import com.pellania.fragments.MyCoinsFragment;
import com.pellania.fragments.UnlimitedCoinsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import unnamed.AlertDialogFragment;
import unnamed.BillingClientWrapper;
import unnamed.CanvasViewModel;
import unnamed.LoadedAdImpl;
import unnamed.LocalCoinWallet;
import unnamed.PurchaseInfo;
import unnamed.RewardedAdLoader;

/** Coins, sign-in, rewarded ad, coin packs, remove-ads, premium and the coin gates. */
@RunWith(RobolectricTestRunner.class)
public class CoinsJobsTest {

    /**
     * Gives each test its own root folder, which is deleted afterwards, so a balance written in
     * one test is never seen by the next.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Every test begins signed out, with an empty wallet folder, no cached coins, no grid spacing,
     * no queued ad and no reported purchases. Tests below assign these statics directly, so
     * without this reset a value set in one test would carry into the next.
     */
    @Before
    public void setUp() throws Exception {
        // newFolder creates the wallet directory under the rule's root. The property is set before
        // any test code reads or writes the wallet.
        System.setProperty("coins.wallet.dir", tmp.newFolder("wallet").getPath());
        // With no Google email set, a Google sign-in has no account to return until a test sets
        // one.
        System.clearProperty("auth.google.email");
        FirebaseAuth.getInstance().signOut();
        CanvasViewModel.pendingCount = 0;
        CanvasViewModel.gridSpacing = 0;
        RewardedAdLoader.testAd = null;
        // The clear holds the list's own lock, as buy() does when it adds to it.
        synchronized (BillingClientWrapper.testPurchases) {
            BillingClientWrapper.testPurchases.clear();
        }
    }

    /**
     * Undoes the properties and sign-in so nothing leaks into test classes that run later in the
     * same process.
     */
    @After
    public void tearDown() {
        System.clearProperty("coins.wallet.dir");
        System.clearProperty("auth.google.email");
        FirebaseAuth.getInstance().signOut();
        synchronized (BillingClientWrapper.testPurchases) {
            BillingClientWrapper.testPurchases.clear();
        }
    }

    // ---- helpers ----

    /** Runs the main looper one task at a time (never to idle) until done holds. */
    private static void runUntil(BooleanSupplier done) {
        // Runs at most 5000 tasks and stops as soon as done holds. For example, a condition met
        // after three tasks stops the loop at three. Single steps are used because a screen that
        // keeps asking for frames would never let the looper reach idle.
        for (int i = 0; i < 5000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // Reaching the cap without the condition fails the test with this message rather than
        // hanging.
        assertTrue("condition not reached", done.getAsBoolean());
    }

    /** The last started activity's controller. */
    private static org.robolectric.android.controller.ActivityController<MainActivity> controller;

    /** Starts the app on a device that is online, or offline when online is false. */
    private static MainActivity start(boolean online) {
        // setup() takes the activity through create, start, resume and visible. The controller is
        // kept in a static field so a test can call recreate() on the last started activity.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // Only the online case changes the shadowed network. Offline keeps the default
        // capabilities, which the offline test expects to read as no connection.
        if (online) {
            ConnectivityManager manager = activity.getSystemService(ConnectivityManager.class);
            NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            // Attaches the INTERNET capability to whatever network the manager reports as active.
            shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
        }
        // Runs queued work only after connectivity has been chosen, so what startup posts sees
        // that connection state before the activity is returned.
        idle();
        return activity;
    }

    private static MainActivity start() {
        return start(true);
    }

    private static NavHostFragment host(MainActivity activity) {
        // Finds the navigation host by its container id in the activity's own fragment manager.
        return (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_container);
    }

    private static Fragment shown(MainActivity activity) {
        // The host's primary navigation fragment is the fragment of the current destination, so
        // this returns the screen now shown.
        return host(activity).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static int destination(MainActivity activity) {
        // Tests compare this id with R.id.destination_* values to check where navigation landed.
        return host(activity).getNavController().getCurrentDestination().getId();
    }

    /**
     * Runs the drawer item's action directly, without opening the drawer. The idle that follows
     * lets the navigation it starts finish.
     */
    private static void drawer(MainActivity activity, int item) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        idle();
    }

    private static MyCoinsFragment openMyCoins(MainActivity activity) {
        drawer(activity, R.id.nav_my_coins);
        // The destination is asserted before the cast, so landing on the wrong screen fails with a
        // clear assertion instead of a ClassCastException.
        assertEquals(R.id.destination_my_coins, destination(activity));
        return (MyCoinsFragment) shown(activity);
    }

    private static String alert(MainActivity activity, String tag) {
        // Returns the message of the dialog under this tag, or null when none is shown. Tests use
        // it with "FinalAlertDialog" and "ConfirmationDialog".
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag(tag);
        return dialog == null ? null : ((AlertDialogFragment) dialog).messageText;
    }

    private static void clickCard(MyCoinsFragment fragment, int id) {
        // The id names an included card layout. The click goes to its inner card_view, which is
        // the view that takes the tap.
        fragment.getView().findViewById(id).findViewById(R.id.card_view).performClick();
        idle();
    }

    /**
     * The index of the row tapped in the sign-in choice: 0 picks Google and 1 picks email, as the
     * tests use them. The row's view is built from the list adapter and clicked through the
     * ListView, the same path a real tap takes.
     */
    private static void chooseSignIn(MainActivity activity, int which) {
        fragment(activity).getView().findViewById(R.id.log_in).performClick();
        idle();
        DialogFragment choice = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("AuthSelectionDialog");
        // Fails early if the log-in button did not open the choice, as happens offline.
        assertNotNull(choice);
        ListView items = ((AlertDialog) choice.getDialog()).getListView();
        items.performItemClick(items.getAdapter().getView(which, null, items), which, which);
        idle();
    }

    /**
     * Dismisses the dialog under the tag, so the next alert(...) check reads a new dialog and not
     * the one already seen.
     */
    private static void dismiss(MainActivity activity, String tag) {
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).dismiss();
        idle();
    }

    private static MyCoinsFragment fragment(MainActivity activity) {
        return (MyCoinsFragment) shown(activity);
    }

    /**
     * Registers the email in a separate auth instance and returns the new account's uid. Tests use
     * it to credit the wallet before the app starts, so that a later Google sign-in with the same
     * email finds those coins.
     */
    private static String uidOf(String email) {
        FirebaseAuth auth = new FirebaseAuth();
        auth.createUserWithEmailAndPassword(email, "secret1");
        return auth.f.uid;
    }

    /**
     * Builds a purchase whose token is "token-" plus the order, so "order-1" gets "token-order-1".
     * It is added under the list's lock to the purchases the billing wrapper reports.
     */
    private static PurchaseInfo buy(String order, String product, String type, int state) {
        PurchaseInfo purchase = new PurchaseInfo(order, product, type, "token-" + order, state);
        synchronized (BillingClientWrapper.testPurchases) {
            BillingClientWrapper.testPurchases.add(purchase);
        }
        return purchase;
    }

    // ---- balance and sign-in ----

    @Test
    public void googleSignInShowsTheWalletBalanceAndLogOutHidesIt() throws Exception {
        // The Google choice signs in with this email. uidOf uses the same email, so the coins
        // credited below belong to the account that signs in.
        System.setProperty("auth.google.email", "ann@example.com");
        String uid = uidOf("ann@example.com");
        // Two rewards put the balance at 2 before the app starts.
        LocalCoinWallet.rewardAdCoin(uid);
        LocalCoinWallet.rewardAdCoin(uid);
        MainActivity activity = start();
        MyCoinsFragment coins = openMyCoins(activity);
        View view = coins.getView();
        assertEquals(View.VISIBLE, view.findViewById(R.id.sign_in_container).getVisibility());

        chooseSignIn(activity, 0);
        // getText returns a CharSequence, hence contentEquals. await waits for the balance to load
        // after sign-in.
        await(() -> "2".contentEquals(((TextView) view.findViewById(R.id.curr_coins)).getText()));
        // The cached count follows the wallet balance shown on screen.
        assertEquals(2, CanvasViewModel.pendingCount);
        assertEquals(View.VISIBLE, view.findViewById(R.id.rows_container).getVisibility());

        // The photo opens the account dialog; log out returns to the signed-out screen.
        view.findViewById(R.id.user_photo).performClick();
        idle();
        // Tapping the photo while signed in shows the account dialog under this tag.
        DialogFragment account = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ChangeGoogleUserDialog");
        assertNotNull(account);
        account.getView().findViewById(R.id.log_out).performClick();
        idle();
        assertNull(FirebaseAuth.getInstance().f);
        // Logging out brings the cached coin count back to 0 as well as signing the user out.
        assertEquals(0, CanvasViewModel.pendingCount);
        assertEquals(View.VISIBLE, view.findViewById(R.id.sign_in_container).getVisibility());
    }

    @Test
    public void emailSignInShowsItsTitleAndWideFieldsWithHintsAndCoinCardsKeepTheirLabelsApart() {
        MainActivity activity = start();
        MyCoinsFragment coins = openMyCoins(activity);
        chooseSignIn(activity, 1);
        View form = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("EmailLoginDialog")).getView();
        // The email form shows the email sign-in string as its title.
        assertEquals(activity.getString(R.string.sign_in_with_email), ((TextView) form.findViewById(R.id.title)).getText().toString());
        for (int id : new int[]{R.id.et_email, R.id.et_password}) {
            EditText field = form.findViewById(id);
            // Each field needs a hint and a width of at least 200 dp in pixels. At density 1.0
            // that is 200 px; at 2.0 it is 400 px.
            assertTrue(field.getHint().length() > 0 && field.getWidth() >= 200 * activity.getResources().getDisplayMetrics().density);
        }

        // A coin card shows its amount at the start and its price at the end.
        View card = coins.getView().findViewById(R.id.buy_5_coins);
        // The card is measured at exactly 800 px wide with an unbounded height, then laid out at
        // that size, so the child positions read below are real.
        card.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        card.layout(0, 0, 800, card.getMeasuredHeight());
        // The amount's right edge must come before the price's left edge, so the two labels never
        // overlap.
        assertTrue(card.findViewById(R.id.coins_amount).getRight() < card.findViewById(R.id.coins_price).getLeft());
    }

    @Test
    public void emailSignInRejectsBadInputAndRegistersANewAccount() throws Exception {
        MainActivity activity = start();
        openMyCoins(activity);
        chooseSignIn(activity, 1);
        DialogFragment email = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("EmailLoginDialog");
        View form = email.getView();
        TextView error = form.findViewById(R.id.tv_error);

        ((EditText) form.findViewById(R.id.et_email)).setText("not-an-email");
        ((EditText) form.findViewById(R.id.et_password)).setText("secret1");
        // Validation runs on click, before any idle, so the error text can be read straight away.
        // "not-an-email" is rejected as an email.
        form.findViewById(R.id.btn_register).performClick();
        assertEquals(activity.getString(R.string.invalid_email), error.getText().toString());

        ((EditText) form.findViewById(R.id.et_email)).setText("bob@example.com");
        ((EditText) form.findViewById(R.id.et_password)).setText("12345");
        form.findViewById(R.id.btn_register).performClick();
        assertEquals(activity.getString(R.string.invalid_password), error.getText().toString());

        // Logging in to an account never registered fails and signs nobody in.
        ((EditText) form.findViewById(R.id.et_password)).setText("secret1");
        // Logging in with an email that was never registered goes through the auth call, so idle
        // is needed before the error shows.
        form.findViewById(R.id.btn_login).performClick();
        idle();
        assertEquals(activity.getString(R.string.login_failed), error.getText().toString());
        assertNull(FirebaseAuth.getInstance().f);

        // Registering with the same fields that just failed to log in creates the account and
        // signs it in.
        form.findViewById(R.id.btn_register).performClick();
        idle();
        assertEquals("bob@example.com", FirebaseAuth.getInstance().f.email);
        View coins = fragment(activity).getView();
        // A newly registered account starts with a balance of 0, and the sign-in panel is then
        // hidden.
        await(() -> "0".contentEquals(((TextView) coins.findViewById(R.id.curr_coins)).getText()));
        assertEquals(View.GONE, coins.findViewById(R.id.sign_in_container).getVisibility());
    }

    @Test
    public void afterAFailedEmailLogInBackStillClosesTheDialog() {
        MainActivity activity = start();
        openMyCoins(activity);
        chooseSignIn(activity, 1);
        DialogFragment email = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("EmailLoginDialog");
        ((EditText) email.getView().findViewById(R.id.et_email)).setText("zed@example.com");
        ((EditText) email.getView().findViewById(R.id.et_password)).setText("secret1");
        // Makes the login fail first, since the check is that the dialog still closes after a
        // failure.
        email.getView().findViewById(R.id.btn_login).performClick();
        idle();
        // Back is sent to the dialog itself, not to the activity.
        email.getDialog().onBackPressed();
        idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("EmailLoginDialog"));
    }

    @Test
    public void theSignInChoiceMadeAgainWithoutItsActionsCloses() {
        MainActivity activity = start();
        openMyCoins(activity).getView().findViewById(R.id.log_in).performClick();
        idle();
        // A turn of the screen makes the activity and its dialogs again, without what their choices run.
        controller.recreate();
        // After recreate, only the new activity's fragment manager is checked. The choice dialog
        // must be gone rather than shown again with nothing behind its items.
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("AuthSelectionDialog"));
    }

    @Test
    public void theOneCoinMessageMadeAgainWithoutItsTextCloses() {
        MainActivity activity = start();
        // Shows the one-coin message under "FinalAlertDialog", so recreate() can then rebuild it
        // without its text.
        unnamed.PointRotator.showFinalAlertDialogRes(activity, null, R.string.one_coin_awarded, 13);
        idle();
        controller.recreate();
        // The rebuilt message dialog must dismiss itself rather than show empty.
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("FinalAlertDialog"));
    }

    @Test
    public void offlineSignInAndRemoveAdsAskForAConnection() {
        // Starts offline: the shadowed network is left without the INTERNET capability.
        MainActivity activity = start(false);
        drawer(activity, R.id.nav_remove_ads);
        // Remove-ads does not navigate while offline; the app stays on the editor and shows an
        // alert instead.
        assertEquals(R.id.destination_home, destination(activity));
        assertEquals(activity.getString(R.string.you_need_internet), alert(activity, "FinalAlertDialog"));
        // Dismissed so the next check reads the new sign-in alert and not this one.
        dismiss(activity, "FinalAlertDialog");

        openMyCoins(activity).getView().findViewById(R.id.log_in).performClick();
        idle();
        // Offline, tapping log in shows the no-connection alert instead of the sign-in choice.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("AuthSelectionDialog"));
        assertEquals(activity.getString(R.string.no_internet_connection), alert(activity, "FinalAlertDialog"));
    }

    // ---- rewarded ad ----

    @Test
    public void watchingARewardedAdEarnsOneCoinOncePerDay() throws Exception {
        System.setProperty("auth.google.email", "ann@example.com");
        MainActivity activity = start();
        MyCoinsFragment coins = openMyCoins(activity);

        // Signed out, the card does nothing.
        RewardedAdLoader.testAd = new LoadedAdImpl("test");
        // Sets the email first so the later Google choice can sign in.
        clickCard(coins, R.id.earn_1_coin);
        assertNull(alert(activity, "FinalAlertDialog"));
        // The queued ad is still set, so the signed-out tap did not use it.
        assertNotNull(RewardedAdLoader.testAd);

        chooseSignIn(activity, 0);
        String uid = FirebaseAuth.getInstance().f.uid;
        TextView count = coins.getView().findViewById(R.id.curr_coins);
        await(() -> "0".contentEquals(count.getText()));

        clickCard(coins, R.id.earn_1_coin);
        // The award alert comes only after the ad's reward is handled, so await polls until it
        // shows.
        await(() -> activity.getString(R.string.one_coin_awarded).equals(alert(activity, "FinalAlertDialog")));
        assertEquals(1, LocalCoinWallet.getCoins(uid));
        assertEquals(1, CanvasViewModel.pendingCount);
        assertEquals("1", count.getText().toString());
        // isBusy is false once the award is done, so no progress state is left behind.
        assertFalse(activity.isBusy());

        // Within 24 hours no other ad is loaded, even when one would be available.
        dismiss(activity, "FinalAlertDialog");
        // A fresh ad is queued so that only the once-per-day rule can explain the refusal below.
        RewardedAdLoader.testAd = new LoadedAdImpl("test");
        clickCard(coins, R.id.earn_1_coin);
        await(() -> activity.getString(R.string.no_ads_available).equals(alert(activity, "FinalAlertDialog")));
        // The balance stays at the single coin from the first ad.
        assertEquals(1, LocalCoinWallet.getCoins(uid));
        assertFalse(activity.isBusy());
    }

    // ---- coin packs ----

    @Test
    public void buyingCoinsNeedsOfferedProductsAndABoughtPackIsCreditedOnce() throws Exception {
        System.setProperty("auth.google.email", "ann@example.com");
        MainActivity activity = start();
        MyCoinsFragment coins = openMyCoins(activity);
        chooseSignIn(activity, 0);
        String uid = FirebaseAuth.getInstance().f.uid;
        // The account starts at 0, so any coins below come from the pack.
        await(() -> "0".contentEquals(((TextView) coins.getView().findViewById(R.id.curr_coins)).getText()));

        // Billing offers the packs: a pack's purchase flow starts and ends unpaid (pending), which the next tap tells.
        clickCard(coins, R.id.buy_5_coins);
        // The first tap starts the purchase flow and shows no toast.
        assertNull(ShadowToast.getTextOfLatestToast());
        clickCard(coins, R.id.buy_5_coins);
        // The second tap reports the unpaid earlier purchase as pending, and the wallet is not
        // credited.
        assertEquals(activity.getString(R.string.purchase_is_pending), alert(activity, "FinalAlertDialog"));
        dismiss(activity, "FinalAlertDialog");
        assertEquals(0, LocalCoinWallet.getCoins(uid));

        // A pack that billing reports bought is verified, credited and consumed on the next reload.
        buy("order-1", "pellania.vac.buy_5_coins", "inapp", PurchaseInfo.PURCHASED);
        // The callback passed to reloadPurchases just returns null; the effects are read through
        // await.
        activity.billingManager.reloadPurchases(() -> null);
        await(() -> activity.getString(R.string.coins_awarded_format, 5).equals(alert(activity, "FinalAlertDialog")));
        assertEquals(5, LocalCoinWallet.getCoins(uid));
        assertEquals(5, CanvasViewModel.pendingCount);
        assertEquals("5", ((TextView) coins.getView().findViewById(R.id.curr_coins)).getText().toString());
        // The credited purchase is consumed, which empties the purchase list.
        assertTrue(BillingClientWrapper.testPurchases.isEmpty());

        // The same purchase reported again is not credited twice.
        dismiss(activity, "FinalAlertDialog");
        // The same order id is reported again after it has been credited and consumed.
        buy("order-1", "pellania.vac.buy_5_coins", "inapp", PurchaseInfo.PURCHASED);
        activity.billingManager.reloadPurchases(() -> null);
        // There is no result to await when nothing should happen, so the test idles, sleeps 100 ms
        // to let background work run, and idles again before it checks that nothing changed.
        idle();
        Thread.sleep(100);
        idle();
        assertEquals(5, LocalCoinWallet.getCoins(uid));
        assertEquals(5, CanvasViewModel.pendingCount);
        // No coins-awarded alert is shown for the repeated order.
        assertNull(alert(activity, "FinalAlertDialog"));
        assertFalse(activity.isBusy());
    }

    @Test
    public void aBoughtPackIsNotCreditedOrConsumedWhileSignedOut() throws Exception {
        // The purchase is seeded before start while nobody is signed in, so the startup reload
        // finds it.
        buy("order-2", "pellania.vac.buy_15_coins", "inapp", PurchaseInfo.PURCHASED);
        MainActivity activity = start();
        await(() -> alert(activity, "FinalAlertDialog") != null);
        // A literal message is compared because this text is not read from a string resource here.
        assertEquals("Not signed in.", alert(activity, "FinalAlertDialog"));
        assertEquals(0, CanvasViewModel.pendingCount);
        // The purchase is still in the list, so it was not consumed and can be credited after a
        // sign-in.
        assertEquals(1, BillingClientWrapper.testPurchases.size());
    }

    // ---- remove ads and restore purchases ----

    @Test
    public void removeAdsShowsWhileNothingIsOwnedAndItsPlansStartAPurchaseThatEndsUnpaid() {
        MainActivity activity = start();
        Menu menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        // With nothing owned, the drawer offers remove-ads and hides the premium item.
        assertTrue(menu.findItem(R.id.nav_remove_ads).isVisible());
        assertFalse(menu.findItem(R.id.nav_premium_user).isVisible());

        drawer(activity, R.id.nav_remove_ads);
        assertEquals(R.id.destination_remove_ads, destination(activity));
        assertFalse(activity.isBusy());
        View screen = shown(activity).getView();
        TextView monthly = screen.findViewById(R.id.monthlyButton);
        // The monthly label is filled from the string format with the price "1.00".
        assertEquals(activity.getString(R.string.monthly_subscription, "1.00"), monthly.getText().toString());
        // The plan's purchase flow starts and ends pending: the next plan tapped says so, and nothing is premium.
        monthly.performClick();
        // The first plan tap starts a purchase flow that ends pending, and no alert shows yet.
        idle();
        assertNull(alert(activity, "FinalAlertDialog"));
        screen.findViewById(R.id.yearlyButton).performClick();
        idle();
        assertEquals(activity.getString(R.string.purchase_is_pending), alert(activity, "FinalAlertDialog"));
        // The plans, their savings, the restore link, what the plan gives and the disclaimer are named all the same.
        for (int id : new int[]{R.id.monthlyButton, R.id.sixMonthButton, R.id.yearlyButton, R.id.save50Text, R.id.save60Text, R.id.restorePurchases, R.id.descriptionText, R.id.unlimitedCoinsText, R.id.disclaimerText}) {
            // Non-empty text and a width above zero show that each label is filled and laid out.
            assertTrue(((TextView) screen.findViewById(id)).getText().length() > 0 && screen.findViewById(id).getWidth() > 0);
        }
        // Each saving label shows whole in its plan's box, drawn above the plan's button wherever the two meet.
        for (int[] ids : new int[][]{{R.id.save50Text, R.id.sixMonthButton}, {R.id.save60Text, R.id.yearlyButton}}) {
            View label = screen.findViewById(ids[0]), button = screen.findViewById(ids[1]);
            android.graphics.Rect box = new android.graphics.Rect(), under = new android.graphics.Rect();
            label.getHitRect(box);
            button.getHitRect(under);
            // The label's hit rectangle must fit inside its parent's bounds, measured from 0,0 to
            // the parent's width and height, so no part of it is clipped.
            assertTrue(new android.graphics.Rect(0, 0, ((View) label.getParent()).getWidth(), ((View) label.getParent()).getHeight()).contains(box));
            // Passes when the two boxes do not touch, or when the label's z is higher than the
            // button's, which draws it on top.
            assertTrue(!android.graphics.Rect.intersects(box, under) || label.getZ() > button.getZ());
        }
        // The pending plans leave the user without premium.
        assertFalse(activity.billingManager.isAvailable());
    }

    @Test
    public void theDrawerSwapsRemoveAdsForPremiumOnceTheOwnedPurchasesLoad() {
        // A bought subscription is present at start, so the first purchase load makes the user
        // premium.
        buy("order-6", "vac.remove.ads", "subs", PurchaseInfo.PURCHASED);
        MainActivity activity = start();
        Menu menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        assertTrue(activity.billingManager.isAvailable());
        // The drawer already shows premium instead of remove-ads right after start.
        assertFalse(menu.findItem(R.id.nav_remove_ads).isVisible());
        assertTrue(menu.findItem(R.id.nav_premium_user).isVisible());
    }

    @Test
    public void aSubscriptionThePurchaseFlowReportsBoughtMakesTheUserPremium() {
        MainActivity activity = start();
        drawer(activity, R.id.nav_remove_ads);
        // The test answers the flow as Play would once paid.
        PurchaseInfo bought = new PurchaseInfo("order-8", "vac.remove.ads", "subs", "token-8", PurchaseInfo.PURCHASED);
        // Calls the billing client's listener directly with an OK code and one bought
        // subscription, as the purchase flow would report it.
        activity.billingManager.billingClient.listener.onPurchasesUpdated(BillingClientWrapper.OK, java.util.Collections.singletonList(bought));
        // Going back to the editor lets the drawer show the premium item.
        activity.onBackPressed();
        idle();
        assertTrue(activity.billingManager.isAvailable());
        assertTrue(((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_premium_user).isVisible());
    }

    @Test
    public void restorePurchasesReportsNoneThenAPendingOne() {
        MainActivity activity = start();
        ((MainFragment) shown(activity)).onFragmentResult(R.id.destination_remove_ads, null);
        idle();
        View restore = shown(activity).getView().findViewById(R.id.restorePurchases);

        restore.performClick();
        idle();
        // With no purchases reported, restore shows the no-purchases alert and the activity is not
        // left busy.
        assertEquals(activity.getString(R.string.no_purchases_found), alert(activity, "FinalAlertDialog"));
        assertFalse(activity.isBusy());

        dismiss(activity, "FinalAlertDialog");
        // The restored subscription is pending, not purchased.
        buy("order-3", "vac.remove.ads", "subs", PurchaseInfo.PENDING);
        restore.performClick();
        idle();
        assertEquals(activity.getString(R.string.purchase_is_pending), alert(activity, "FinalAlertDialog"));
        // A pending subscription is not premium yet.
        assertFalse(activity.billingManager.isAvailable());
    }

    // ---- premium ----

    @Test
    public void premiumUserSeesPremiumAndUnlimitedCoinsInsteadOfRemoveAdsAndMyCoins() {
        buy("order-4", "vac.remove.ads", "subs", PurchaseInfo.PURCHASED);
        MainActivity activity = start();
        assertTrue(activity.billingManager.isAvailable());

        // My coins opens the unlimited-coins screen for a premium user; back returns to the editor.
        // (The screen's coin rain asks for frames while shown, so the looper runs task by task there.)
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_my_coins, 0);
        // Premium sends My coins to the unlimited-coins screen. The wait ends once that fragment
        // is primary and its view exists.
        runUntil(() -> shown(activity) instanceof UnlimitedCoinsFragment && shown(activity).getView() != null);
        assertEquals(R.id.destination_unlimited_coins, destination(activity));
        assertFalse(activity.isBusy());
        assertEquals(activity.getString(R.string.unlimited_coins),
                ((TextView) shown(activity).getView().findViewById(R.id.unlimited_text)).getText().toString());
        activity.onBackPressed();
        // Also waits until the coin rain view has left the hierarchy; after that a full idle is
        // safe.
        runUntil(() -> shown(activity) instanceof MainFragment && shown(activity).getView() != null
                && activity.findViewById(R.id.happy_coins_rain) == null);
        idle();
        assertEquals(R.id.destination_home, destination(activity));

        // The editor's drawer, shown again, swaps remove-ads for premium.
        Menu menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        assertFalse(menu.findItem(R.id.nav_remove_ads).isVisible());
        assertTrue(menu.findItem(R.id.nav_premium_user).isVisible());

        // The premium item opens the premium screen, with its description and a
        // manage-subscription button.
        drawer(activity, R.id.nav_premium_user);
        assertEquals(R.id.destination_premium_user, destination(activity));
        assertEquals(activity.getString(R.string.premium_description),
                ((TextView) shown(activity).getView().findViewById(R.id.subscriptionDescription)).getText().toString());
        assertEquals(activity.getString(R.string.manage_subscription),
                ((TextView) shown(activity).getView().findViewById(R.id.btnManage)).getText().toString());
        shown(activity).getView().findViewById(R.id.btnManage).performClick();
        // The button fires an ACTION_VIEW intent whose data is the store's subscription management
        // page.
        Intent manage = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, manage.getAction());
        assertTrue(manage.getData().toString().startsWith("https://play.google.com/store/account/subscriptions"));
    }

    // ---- coin gates ----

    @Test
    public void theBalanceIsReadFromTheWalletAtStart() throws Exception {
        System.setProperty("auth.google.email", "ann@example.com");
        // Signs in before start, so the app finds a signed-in user with a balance of 2.
        String uid = FirebaseAuth.getInstance().signInWithGoogle().getResult().uid;
        LocalCoinWallet.rewardAdCoin(uid);
        LocalCoinWallet.rewardAdCoin(uid);
        MainActivity activity = start();
        await(() -> CanvasViewModel.pendingCount == 2);
        ((MainFragment) shown(activity)).openFilePicker();
        idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("ConfirmationDialog"));
    }

    @Test
    public void anAdRewardLeftPendingIsPaidThroughTheWalletAtStart() throws Exception {
        System.setProperty("auth.google.email", "ann@example.com");
        String uid = FirebaseAuth.getInstance().signInWithGoogle().getResult().uid;
        // Leaves an ad reward saved in the "pending_coins" preference before start, as if it had
        // never been paid into the wallet.
        unnamed.AppUtils.savePreferenceInt(1, org.robolectric.RuntimeEnvironment.getApplication(), "pending_coins");
        MainActivity activity = start();
        await(() -> CanvasViewModel.pendingCount == 1);
        assertEquals(1, LocalCoinWallet.getCoins(uid));
        // After start the coin is in the wallet and the preference reads 0, so the reward is not
        // paid twice.
        assertEquals(0, unnamed.PointRotator.getPreferenceInt(1, activity, "pending_coins"));
    }

    @Test
    public void aFourthLayerOnCoinsTakesOneCoinFromTheWalletWhichRefusesWhenShort() throws Exception {
        System.setProperty("auth.google.email", "ann@example.com");
        String uid = FirebaseAuth.getInstance().signInWithGoogle().getResult().uid;
        LocalCoinWallet.rewardAdCoin(uid);
        MainActivity activity = start();
        await(() -> CanvasViewModel.pendingCount == 1);
        MainFragment editor = (MainFragment) shown(activity);
        // Layers are added until there are three; none of them costs a coin, and the balance stays
        // at 1.
        while (activity.vm.layerSettings.size() < 3) {
            editor.addLayer();
        }
        assertEquals(1, LocalCoinWallet.getCoins(uid));
        // The fourth layer costs one coin: the wallet goes from 1 to 0, the cached count follows,
        // and a toast shows the new balance of 0.
        editor.addLayer();
        await(() -> CanvasViewModel.pendingCount == 0);
        assertEquals(0, LocalCoinWallet.getCoins(uid));
        assertEquals(activity.getString(R.string.current_balance_format, 0), ShadowToast.getTextOfLatestToast());

        // A stale cached coin passes the gate; the wallet then refuses and the app says so.
        CanvasViewModel.pendingCount = 1;
        // The cached count of 1 passes the gate, but the wallet holds 0 and refuses the charge.
        editor.addLayer();
        await(() -> alert(activity, "FinalAlertDialog") != null);
        assertEquals("Insufficient coins", alert(activity, "FinalAlertDialog"));
        assertEquals(0, LocalCoinWallet.getCoins(uid));
        // The refusal reads the balance again, so the next fourth layer is refused before it runs.
        await(() -> CanvasViewModel.pendingCount == 0);
        // The layer count is kept so the next check can show that the refused layer was never
        // added.
        int layers = activity.vm.layerSettings.size();
        editor.addLayer();
        idle();
        // Now the cached count is 0, so the gate itself refuses with the not-enough-coins dialog
        // before any layer is added.
        assertEquals(activity.getString(R.string.not_enough_coins_desc), alert(activity, "ConfirmationDialog"));
        assertEquals(layers, activity.vm.layerSettings.size());
    }

    @Test
    public void aCoinGatedFeatureRefusesWhenTheBalanceIsShortAndLeadsToMyCoins() {
        MainActivity activity = start();
        MainFragment editor = (MainFragment) shown(activity);
        // A balance of 0 with no subscription makes the backup feature refuse.
        CanvasViewModel.pendingCount = 0;
        editor.showManualBackupDialog();
        idle();
        // The backup dialog does not open; the confirmation dialog explains the shortfall instead.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("ManualBackupDialog"));
        AlertDialogFragment refusal = (AlertDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ConfirmationDialog");
        assertEquals(activity.getString(R.string.not_enough_coins_desc), refusal.messageText);

        // "See my coins" opens My coins.
        refusal.getView().findViewById(R.id.cancel).performClick();
        // The dialog's cancel button leads to the My coins screen.
        idle();
        assertEquals(R.id.destination_my_coins, destination(activity));
    }

    @Test
    public void aCoinGatedFeatureOpensWithCoinsOrWithPremium() {
        MainActivity activity = start();
        // One cached coin is enough for the backup dialog to open without a refusal.
        CanvasViewModel.pendingCount = 1;
        ((MainFragment) shown(activity)).showManualBackupDialog();
        idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("ManualBackupDialog"));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("ConfirmationDialog"));

        // A bought subscription is seeded, and a second activity is started to load it. start()
        // now stores this activity's controller.
        buy("order-5", "vac.remove.ads", "subs", PurchaseInfo.PURCHASED);
        MainActivity premium = start();
        // Even with 0 coins, a premium user gets the backup dialog without a refusal.
        CanvasViewModel.pendingCount = 0;
        ((MainFragment) shown(premium)).showManualBackupDialog();
        idle();
        assertNotNull(premium.getSupportFragmentManager().findFragmentByTag("ManualBackupDialog"));
        assertNull(premium.getSupportFragmentManager().findFragmentByTag("ConfirmationDialog"));
    }
}
