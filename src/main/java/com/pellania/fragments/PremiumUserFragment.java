/*
 * Shows the premium plan screen and acts on a premium flag taken from its navigation arguments.
 * onCreateView checks five required children of fr_premium_user, then keeps the root, the manage
 * button and the privacy text in PremiumUserBinding. onViewCreated sets the title, the button
 * listener and the privacy link, then reads PremiumUserArgs from the arguments Bundle through a
 * reflected fromBundle method cached per class. onResumeFragment then uses premium to either pop
 * back toward home or let the activity handle a deep link.
 */
package com.pellania.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pellania.vectorassetcreator.MainActivity;
import com.pellania.vectorassetcreator.R;

import java.lang.reflect.Method;
import java.util.Arrays;

import unnamed.ClickListener;
import unnamed.NavArgsCache;
import unnamed.ViewFinder;
import unnamed.KotlinClassRef;
import unnamed.BaseFragment;
import unnamed.Errors;
import unnamed.PremiumUserArgs;
import unnamed.MediaFileHelper;
import unnamed.ClassRefs;
import unnamed.ErrorLogger;
import unnamed.NavigationController;
import unnamed.MethodCache;
import unnamed.Store;
import unnamed.PremiumUserBinding;
import unnamed.NavArguments;

public final class PremiumUserFragment extends BaseFragment {

    /**
     * Holds only the root, btnManage and privacyTerms. The other three children are checked in
     * onCreateView but not kept.
     */
    public PremiumUserBinding binding;

    /**
     * Copied from PremiumUserArgs in onViewCreated. It stays false when arguments are null, which
     * sends onResumeFragment to the deep-link path.
     */
    public boolean premium;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fr_premium_user, container, false);
        int id;
        // The first missing child is logged by name and onCreateView returns null, leaving binding
        // unset.
        AppCompatButton btnManage = (AppCompatButton) ViewFinder.findChildView(rootView, id = R.id.btnManage);
        if (btnManage == null) {
            ErrorLogger.log("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            return null;
        }
        ImageView emojiIcon = (ImageView) ViewFinder.findChildView(rootView, id = R.id.emojiIcon);
        if (emojiIcon == null) {
            ErrorLogger.log("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            return null;
        }
        TextView planTitle = (TextView) ViewFinder.findChildView(rootView, id = R.id.planTitle);
        if (planTitle == null) {
            ErrorLogger.log("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            return null;
        }
        TextView privacyTerms = (TextView) ViewFinder.findChildView(rootView, id = R.id.privacyTerms);
        if (privacyTerms == null) {
            ErrorLogger.log("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            return null;
        }
        TextView subscriptionDescription = (TextView) ViewFinder.findChildView(rootView, id = R.id.subscriptionDescription);
        if (subscriptionDescription == null) {
            ErrorLogger.log("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            return null;
        }
        // The root is cast to ConstraintLayout, so fr_premium_user must have that root type or
        // this throws ClassCastException.
        binding = new PremiumUserBinding((ConstraintLayout) rootView, btnManage, privacyTerms);

        ConstraintLayout layout = (ConstraintLayout) rootView;
        return layout;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Every Throwable, including checked reflection exceptions from getMethod and invoke, goes
        // to rethrow and propagates unchanged.
        try {
            view.getClass();
            super.onViewCreated(view, savedInstanceState);
            MainActivity mainActivity = (MainActivity) requireActivity();
            mainActivity.setTitleFromResource(R.string.premium);
            ((AppCompatButton) this.binding.btnManage).setOnClickListener(new ClickListener(this, (byte) 12));
            TextView privacyTerms = (TextView) this.binding.privacyTerms;
            String privacyText = getString(R.string.privacy_policy_capital);
            MediaFileHelper.setLinkText(privacyTerms, privacyText);
            // The class reference is the key under which the fromBundle Method is cached.
            KotlinClassRef kclass = ClassRefs.forClass(PremiumUserArgs.class);
            Bundle arguments = getArguments();
            if (!(arguments == null)) {
                // Reads the navigation arguments through the generated fromBundle method
                MethodCache methodCache = NavArgsCache.methodMap;
                // The Method is looked up by reflection only on a cache miss, then stored in
                // NavArgsCache.methodMap and reused on later calls.
                Method method = (Method) methodCache.get(kclass);
                if (method == null) {
                    Class<?> javaClass = kclass.javaClass;
                    javaClass.getClass();
                    // Takes the first parameter type from methodSignature. getMethod throws
                    // NoSuchMethodException if PremiumUserArgs has no public fromBundle with that
                    // signature.
                    method = javaClass.getMethod("fromBundle", Arrays.copyOf(NavArgsCache.methodSignature, 1));
                    methodCache.put(kclass, method);
                    method.getClass();
                }
                // The method is static, so the receiver is null and the Bundle is its only
                // argument.
                Object args = method.invoke(null, arguments);
                args.getClass();
                PremiumUserArgs premiumUserArgs = (PremiumUserArgs) (NavArguments) args;
                // The toolbar and drawer setup below runs only on this path. With null arguments,
                // only a warning is issued.
                premium = premiumUserArgs.premium;
                clearSelection();
                ((MainActivity) requireActivity()).updateToolbarLayout(0);
                ((MainActivity) requireActivity()).lockDrawer();
            } else {
                Errors.warn(this, " has null arguments", "Fragment ");
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public final void onResumeFragment() {
        // navigateUp runs only when popBackStack to destination_home, with inclusive false,
        // returns true.
        if (premium) {
            NavigationController navigator = Store.getNavController((MainActivity) requireActivity()).delegate;
            if (navigator.popBackStack(R.id.destination_home, false, false)) {
                navigator.navigateUp();
            }
        } else {
            ((MainActivity) requireActivity()).handleDeepLink();
        }
    }

    // Rethrows checked reflection exceptions without wrapping them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original Throwable is thrown without
        // wrapping. The RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }

}
