/*
 * Help screen that shows a link to an example video and an underlined privacy-policy label.
 * onCreateView binds the two text views. onViewCreated sets the title, drawer and toolbar on the
 * host activity and fills both texts. A tap on the policy label reaches invoke(), which opens the
 * policy address in a browser, and onDestroyView drops the binding.
 */
package com.pellania.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pellania.vectorassetcreator.MainActivity;
import com.pellania.vectorassetcreator.R;

import unnamed.BaseFragment;
import unnamed.ClickCallback;
import unnamed.ClickHandler;
import unnamed.ErrorLogger;
import unnamed.HelpBinding;
import unnamed.PathJoiner;
import unnamed.ViewFinder;

public final class HelpFragment extends BaseFragment implements ClickCallback {

    public HelpBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fr_help, container, false);
        // missingId starts at the first view and moves to privacy_policy only after example_of_use
        // is found, so the failure message names the first view that is absent.
        int missingId = R.id.example_of_use;
        TextView exampleOfUse = (TextView) ViewFinder.findChildViewById(view, R.id.example_of_use);
        if(exampleOfUse != null) {
            ScrollView root = (ScrollView) view;
            TextView privacyPolicy = (TextView) ViewFinder.findChildViewById(view, R.id.privacy_policy);
            if(privacyPolicy != null) {
                binding = new HelpBinding(exampleOfUse, root, privacyPolicy);
                return root;
            }
            missingId = R.id.privacy_policy;
        }
        ErrorLogger.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((MainActivity) getHostActivity()).setTitleFromResource(R.string.help);
        ((MainActivity) getHostActivity()).lockDrawer();

        clearSelection();

        ((MainActivity) getHostActivity()).updateToolbarLayout(0);

        ((TextView) binding.exampleOfUse).setClickable(true);
        ((TextView) binding.exampleOfUse).setMovementMethod(LinkMovementMethod.getInstance());

        // The text is localized and becomes the visible text of the link below.
        String watchAnExample =
                ((MainActivity) getHostActivity())
                    .getResources()
                    .getString(R.string.watch_an_example);

        // The anchor is rendered with Html.fromHtml. The clickable flag and LinkMovementMethod set
        // above are what make a tap on the rendered link open it.
        String exampleOfUseText =
                PathJoiner.join(
                    "<a href='https://www.youtube.com/watch?v=u0A1uifUsB0'>",
                    watchAnExample,
                    "</a>"
                );

        ((TextView) binding.exampleOfUse).setText(Html.fromHtml(exampleOfUseText, Html.FROM_HTML_MODE_LEGACY));

        SpannableString content = new SpannableString(getString(R.string.privacy_policy));
        // The underline spans the whole label, from 0 to its length, so the text reads as a link
        // even though it is a plain TextView with a click listener.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        ((TextView) binding.privacyPolicy).setText(content);
        ((TextView) binding.privacyPolicy).setOnClickListener(new ClickHandler(this, (byte)7));
    }

    /**
     * Unlike the drawing screen, this screen hands every resume to the activity's deep-link
     * handling, with no flag check first.
     */
    @Override
    public void onResumeFragment() {
        ((MainActivity) getHostActivity()).handleDeepLink();
    }

    /** A tap on the privacy-policy text opens the policy page in the browser. */
    @Override
    public final Object invoke(Object clicked) {
        Uri uri = Uri.parse(getString(R.string.privacy_policy_url));
        // ActivityNotFoundException is thrown when no app can view the address; it is caught and
        // printed so that the tap does nothing instead of crashing.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        // The callback result is not used, so null is returned.
        return null;
    }
}
