/*
 * Shows the user's coin balance, the coin cards and a sign-in row. onCreateView looks up every
 * required child of fr_my_coins and builds MyCoinsBinding. It returns null as soon as one child is
 * absent. onViewCreated gives the coin cards, the log-in button and the user photo one shared
 * ClickListener, then starts loadUserInfo. handleClick sends log-in to a network check and the
 * auth dialog, and queues the other taps on the activity's FirebaseSignInManager through
 * runWhenReady. updateCoinsDisplay and loadUserPhoto switch the screen between a shown balance and
 * the sign-in container, while showRewardedAd reuses an ad held by MainActivity or loads one no
 * more than once per 24 hours.
 */
package com.pellania.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.a;
import com.google.firebase.auth.FirebaseAuth;
import com.pellania.vectorassetcreator.MainActivity;
import com.pellania.vectorassetcreator.R;

import unnamed.LifecycleScopeKt;
import unnamed.ClickListener;
import unnamed.ImageRequestManager;
import unnamed.ThreadLocalHolder;
import unnamed.ViewFinder;
import unnamed.CanvasViewModel;
import unnamed.AdReadyCallback;
import unnamed.AdRequestBuilder;
import unnamed.AdRequestWrapper;
import unnamed.LifecycleOwnerHolder;
import unnamed.BaseFragment;
import unnamed.ResultCallback;
import unnamed.MediaFileHelper;
import unnamed.ErrorLogger;
import unnamed.AppUtils;
import unnamed.CoroutineLauncher;
import unnamed.ActionRunnable;
import unnamed.AuthOptionListener;
import unnamed.KotlinIntrinsics;
import unnamed.PostAction;
import unnamed.FirebaseSignInManager;
import unnamed.AuthUser;
import unnamed.TypedWrapper;
import unnamed.CoinRewardContinuation;
import unnamed.AuthSelectionDialog;
import unnamed.RewardedAdLoader;
import unnamed.RewardedCallback;
import unnamed.DataBuffer;
import unnamed.MyCoinsBinding;
import unnamed.ImageRequestBuilder;
import unnamed.BaseRequest;
import unnamed.ImageTransitions;

public final class MyCoinsFragment extends BaseFragment {

    /**
     * Set in onCreateView and cleared to null in onDestroyView, so any method that reads it must
     * run while the view exists.
     */
    public MyCoinsBinding binding;

    /**
     * While true, loadUserInfo returns at once, so a second call cannot start another load or show
     * the loading state again.
     */
    public boolean isLoading;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Inflated without attaching; the returned root is what the fragment hands back as its
        // view.
        View rootView = inflater.inflate(R.layout.fr_my_coins, container, false);
        // Holds the id being looked up, so each failure branch can log the resource name of the
        // view that was missing.
        int id;
        // Each required child is checked in turn; the first one absent is logged by name,
        // onCreateView returns null, and binding stays unset.
        ImageView bigCoinsIcon = (ImageView) ViewFinder.findChildView(rootView, id = R.id.big_coins_icon);
        if (bigCoinsIcon == null) {
            ErrorLogger.log("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            return null;
        }
        BuyCoinsButton buy1000Coins = (BuyCoinsButton) ViewFinder.findChildView(rootView, id = R.id.buy_1000_coins);
        if (buy1000Coins == null) {
            ErrorLogger.log("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            return null;
        }
        BuyCoinsButton buy150Coins = (BuyCoinsButton) ViewFinder.findChildView(rootView, id = R.id.buy_150_coins);
        if (buy150Coins == null) {
            ErrorLogger.log("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            return null;
        }
        BuyCoinsButton buy15Coins = (BuyCoinsButton) ViewFinder.findChildView(rootView, id = R.id.buy_15_coins);
        if (buy15Coins == null) {
            ErrorLogger.log("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            return null;
        }
        BuyCoinsButton buy1Coin = (BuyCoinsButton) ViewFinder.findChildView(rootView, id = R.id.buy_1_coin);
        if (buy1Coin == null) {
            ErrorLogger.log("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            return null;
        }
        BuyCoinsButton buy3000Coins = (BuyCoinsButton) ViewFinder.findChildView(rootView, id = R.id.buy_3000_coins);
        if (buy3000Coins == null) {
            ErrorLogger.log("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            return null;
        }
        BuyCoinsButton buy400Coins = (BuyCoinsButton) ViewFinder.findChildView(rootView, id = R.id.buy_400_coins);
        if (buy400Coins == null) {
            ErrorLogger.log("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            return null;
        }
        BuyCoinsButton buy50Coins = (BuyCoinsButton) ViewFinder.findChildView(rootView, id = R.id.buy_50_coins);
        if (buy50Coins == null) {
            ErrorLogger.log("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            return null;
        }
        BuyCoinsButton buy5Coins = (BuyCoinsButton) ViewFinder.findChildView(rootView, id = R.id.buy_5_coins);
        if (buy5Coins == null) {
            ErrorLogger.log("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            return null;
        }
        ProgressBar coinsProgress = (ProgressBar) ViewFinder.findChildView(rootView, id = R.id.coins_progress);
        if (coinsProgress == null) {
            ErrorLogger.log("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            return null;
        }
        TextView currCoins = (TextView) ViewFinder.findChildView(rootView, id = R.id.curr_coins);
        if (currCoins == null) {
            ErrorLogger.log("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            return null;
        }
        BuyCoinsButton earn1Coin = (BuyCoinsButton) ViewFinder.findChildView(rootView, id = R.id.earn_1_coin);
        if (earn1Coin == null) {
            ErrorLogger.log("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            return null;
        }
        Button logIn = (Button) ViewFinder.findChildView(rootView, id = R.id.log_in);
        if (logIn == null) {
            ErrorLogger.log("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            return null;
        }
        ConstraintLayout rowsContainer = (ConstraintLayout) ViewFinder.findChildView(rootView, id = R.id.rows_container);
        if (rowsContainer == null) {
            ErrorLogger.log("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            return null;
        }
        LinearLayout signInContainer = (LinearLayout) ViewFinder.findChildView(rootView, id = R.id.sign_in_container);
        if (signInContainer == null) {
            ErrorLogger.log("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            return null;
        }
        ImageButton userPhoto = (ImageButton) ViewFinder.findChildView(rootView, id = R.id.user_photo);
        if (userPhoto == null) {
            ErrorLogger.log("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            return null;
        }
        // The root is cast to ScrollView here and again below, so fr_my_coins must have a
        // ScrollView root or this throws ClassCastException.
        binding = new MyCoinsBinding((ScrollView) rootView, buy1000Coins, buy150Coins, buy15Coins, buy1Coin, buy3000Coins,
                buy400Coins, buy50Coins, buy5Coins, coinsProgress, currCoins, earn1Coin, logIn, rowsContainer,
                signInContainer, userPhoto);

        ScrollView scrollView = (ScrollView) rootView;
        return scrollView;
    }

    /**
     * super runs first, then the binding is dropped so the views are not held after the view is
     * destroyed.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Dereferences view so a null view fails at once with a NullPointerException.
        view.getClass();
        super.onViewCreated(view, savedInstanceState);
        // One instance serves every control. Each coin card registers its inner card_view rather
        // than itself, which handleClick maps back to the card's own id.
        ClickListener buyCoinsClickListener = new ClickListener(this, (byte) 9);

        ((BuyCoinsButton) binding.earn1Coin).findViewById(R.id.card_view).setOnClickListener(buyCoinsClickListener);
        ((BuyCoinsButton) binding.buy1Coin).findViewById(R.id.card_view).setOnClickListener(buyCoinsClickListener);
        ((BuyCoinsButton) binding.buy5Coins).findViewById(R.id.card_view).setOnClickListener(buyCoinsClickListener);
        ((BuyCoinsButton) binding.buy15Coins).findViewById(R.id.card_view).setOnClickListener(buyCoinsClickListener);
        ((BuyCoinsButton) binding.buy50Coins).findViewById(R.id.card_view).setOnClickListener(buyCoinsClickListener);
        ((BuyCoinsButton) binding.buy150Coins).findViewById(R.id.card_view).setOnClickListener(buyCoinsClickListener);
        ((BuyCoinsButton) binding.buy400Coins).findViewById(R.id.card_view).setOnClickListener(buyCoinsClickListener);
        ((BuyCoinsButton) binding.buy1000Coins).findViewById(R.id.card_view).setOnClickListener(buyCoinsClickListener);
        ((BuyCoinsButton) binding.buy3000Coins).findViewById(R.id.card_view).setOnClickListener(buyCoinsClickListener);
        ((Button) binding.logIn).setOnClickListener(buyCoinsClickListener);
        ((ImageButton) binding.userPhoto).setOnClickListener(buyCoinsClickListener);
        ((MainActivity) requireActivity()).setTitleFromResource(R.string.my_coins);
        // Runs before the toolbar and drawer are set; it shows the activity's loading state unless
        // a load is already under way.
        loadUserInfo();
        clearSelection();
        ((MainActivity) requireActivity()).updateToolbarLayout(0);
        ((MainActivity) requireActivity()).lockDrawer();
    }

    @Override
    public final void onResumeFragment() {
        // While the activity is busy, deep links are not handled. A toast shows instead at the top,
        // 64dp down.
        if (((MainActivity) requireActivity()).isBusy()) {
            Context context = requireActivity();
            String message = context.getString(R.string.please_wait);
            Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.TOP, 0, AppUtils.dpToPx(context, 64));
            toast.show();
        } else {
           ((MainActivity) requireActivity()).handleDeepLink();
        }
    }

    /**
     * The loading state is shown before the CoinRewardContinuation is launched in the fragment's
     * lifecycle scope, so it is visible while that work runs.
     */
    @Override
    public final void onProjectOpened() {
        ((MainActivity) requireActivity()).showLoading(null);
        CoroutineLauncher.launch(LifecycleScopeKt.getLifecycleScope(this), null,
                (kotlin.jvm.functions.Function2) new CoinRewardContinuation(this, null, (byte) 0), 3);
    }

    /**
     * The two AuthOptionListener actions are bound to this fragment and differ only in their byte
     * tag. The dialog is shown on the activity's fragment manager under a fixed tag.
     */
    public final void showAuthDialog() {
        AuthSelectionDialog dialog = new AuthSelectionDialog();
        dialog.primaryAction = new AuthOptionListener(this, (byte) 0);
        dialog.secondaryAction = new AuthOptionListener(this, (byte) 1);
        dialog.show(((MainActivity) requireActivity()).getSupportFragmentManager(), "AuthSelectionDialog");
    }

    /**
     * Dispatches on the view id after mapping card_view to its card. For example, tapping the
     * card_view inside buy_50_coins yields R.id.buy_50_coins, which matches neither log_in nor
     * user_photo and goes to a DataBuffer with that id. The DataBuffer and the user-photo
     * ActionRunnable both run only through runWhenReady.
     */
    public final void handleClick(View view) {
        int id = view.getId();
        // A coin card's click comes from its inner card_view; the card is known by its button's id.
        if (id == R.id.card_view) {
            // Uses the direct parent, so card_view must be an immediate child of its
            // BuyCoinsButton for the card's id to be found.
            id = ((View) view.getParent()).getId();
        }
        if (id == R.id.log_in) {
            Context context = requireActivity();
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkCapabilities capabilities;
            capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
            // Capabilities are null when there is no active network. Both that case and a network
            // without internet capability show the no-connection alert.
            if (!(capabilities == null || !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET))) {
                showAuthDialog();
            } else {
                String str = getString(R.string.no_internet_connection);
                AppUtils.showAlertDialogWithCallback((MainActivity) requireActivity(), null, str, null, 13);
            }
        } else if (id == R.id.user_photo) {
            ((MainActivity) requireActivity()).getFirebaseSignInManager().runWhenReady(new ActionRunnable(this, (byte) 12));
        } else {
            ((MainActivity) requireActivity()).getFirebaseSignInManager().runWhenReady(new DataBuffer(this, id, (byte) 6));
        }
    }

    /**
     * Shows CanvasViewModel.pendingCount as the balance and hides the progress bar. A hidden
     * (GONE) counter fades in; a visible one pulses to 1.2x for 200 ms only if the text
     * changed. For example, "12" to "13" pulses, while "12" to "12" does not.
     */
    public final void updateCoinsDisplay() {
        // The spinner fades out in both branches below, whether the counter fades in or pulses.
        AppUtils.fadeOutView((ProgressBar) binding.coinsProgress);
        // Captured before setText so the comparison below can tell whether the shown balance
        // changed.
        String text = ((TextView) binding.currCoins).getText().toString();
        ((TextView) binding.currCoins).setText(String.valueOf(CanvasViewModel.pendingCount));
        if (((TextView) binding.currCoins).getVisibility() == View.GONE) {
            AppUtils.fadeInView((TextView) binding.currCoins);
        } else {
            TextView coinsTextView = (TextView) binding.currCoins;
            // Animate the counter only when the shown value changed
            if (!KotlinIntrinsics.areEqual(coinsTextView.getText().toString(), text)) {
                ((TextView) binding.currCoins).animate().scaleX(1.2f).scaleY(1.2f).setDuration(200L)
                        .setInterpolator(new OvershootInterpolator())
                        .withEndAction(new PostAction(this, (byte) 23)).start();
            }
        }
    }

    /**
     * Puts the screen into its sign-in state. It hides the rows, the balance and the spinner,
     * loads the ic_user_24dp icon into userPhoto, fades in signInContainer and sets the activity's
     * coin count to 0. An exception is only printed, and every step after the one that threw is
     * skipped.
     */
    public final void loadUserPhoto() {
        try {
            AppUtils.hideView((ConstraintLayout) binding.rowsContainer);
            ImageButton imageButton = (ImageButton) binding.userPhoto;
            ImageRequestManager requestManager = a.c(this);
            Integer iconRes = R.drawable.ic_user_24dp;
            ImageRequestBuilder drawableBuilder = requestManager.asType(Drawable.class);
            // Builds a Drawable request whose model is the ic_user_24dp resource id.
            BaseRequest requestBuilder = (ImageRequestBuilder) drawableBuilder
                    .applyResource(drawableBuilder.withModel(iconRes)).transformed();
            Resources resources = ((MainActivity) requireActivity()).getResources();
            ThreadLocal<?> threadLocal = ThreadLocalHolder.value;
            // Loaded with a null theme. A missing resource throws Resources.NotFoundException,
            // which the catch below prints.
            Drawable drawable = resources.getDrawable(R.drawable.ic_user_24dp, null);
            // Dereferences the drawable so a null result throws here, inside the try.
            drawable.getClass();
            ((ImageRequestBuilder) requestBuilder.withDrawable(drawable))
                    .withTransition(ImageTransitions.defaultTransition()).into(imageButton);
            AppUtils.hideView((TextView) binding.currCoins);

            AppUtils.hideView((ProgressBar) binding.coinsProgress);

            AppUtils.fadeInView((LinearLayout) binding.signInContainer);

            ((MainActivity) requireActivity()).updateCoinCount(0);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Shows the loading state, then hands the sign-in state to a TypedWrapper. A non-null value
     * from the activity's FirebaseAuth is converted with toUserInfo and passed to onUserLoaded at
     * once. A null value makes the wrapper refresh instead.
     */
    public final void loadUserInfo() {
        if (isLoading) {
            return;
        }
        isLoading = true;
        ((MainActivity) requireActivity()).showLoading(null);
        FirebaseSignInManager manager = ((MainActivity) requireActivity()).getFirebaseSignInManager();
        TypedWrapper wrapper = new TypedWrapper(this, (byte) 15);
        AuthUser fuser = ((FirebaseAuth) manager.auth).f;
        if (!(fuser == null)) {
            wrapper.onUserLoaded(FirebaseSignInManager.toUserInfo(fuser));
        } else {
            wrapper.refresh();
        }
    }

    /**
     * Without internet capability, a toast shows and nothing else happens, not even the loading
     * state. Otherwise the callback gets TRUE at once when MainActivity already holds rewardedAd.
     * It gets FALSE when fewer than 24 hours have passed since the time stored under key_lram.
     * Past that, a new load starts, and its result reaches the same callback through
     * RewardedCallback.
     */
    public final void showRewardedAd() {
        LifecycleOwnerHolder lifecycleOwner;
        if (!MediaFileHelper.hasInternetCapability((MainActivity) this.requireActivity())) {
            MediaFileHelper.showToast((MainActivity) this.requireActivity(), R.string.no_internet_connection);
            return;
        }
        ((MainActivity) requireActivity()).showLoading(null);

        // Passed to AdReadyCallback together with this fragment.
        lifecycleOwner = getViewLifecycle();
        MainActivity main = (MainActivity) this.requireActivity();
        ResultCallback callback = new AdReadyCallback(this, lifecycleOwner, (byte) 7);
        if (main.rewardedAd != null) {
            callback.invoke(Boolean.TRUE);
        } else {
            // Opens the default preferences file, named as the package name plus _preferences,
            // with mode 0 (MODE_PRIVATE).
            SharedPreferences preferences = main.getSharedPreferences(
                    main.getPackageName() + "_preferences",
                    0);

            // A missing key reads as 0, which makes the elapsed time span the whole epoch, so the
            // 24-hour check passes on a first run.
            long lastTime = preferences.getLong("key_lram", 0L);
            long elapsedMillis = System.currentTimeMillis();
            // Milliseconds become hours by dividing by 1000 and then 3600. For a time stored
            // 36,000,000 ms ago, that is 36,000 s and then 10 h, which is under 24, so the
            // callback gets FALSE.
            elapsedMillis -= lastTime;
            float elapsed = (float) elapsedMillis;
            float divisor = 1000L;
            elapsed /= divisor;
            divisor = 3600.0f;
            // No new ad is loaded until 24 hours have passed since the stored time
            if (elapsed / divisor < 24.0f) {
                callback.invoke(Boolean.FALSE);
            } else {
                String adUnitId = main.getString(R.string.admob_rewarded);
                AdRequestBuilder builder = new AdRequestBuilder((byte) 1);
                AdRequestWrapper wrapper = new AdRequestWrapper(builder);
                // The activity and the same callback go to RewardedCallback, so success and
                // failure of the load both reach AdReadyCallback.
                RewardedAdLoader.load(main, adUnitId, wrapper, new RewardedCallback(main, callback));
            }
        }
    }

}
