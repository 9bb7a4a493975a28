/*
 * Shows one drawing whose fields arrive in the navigation arguments as a single delimited string.
 * onViewCreated decodes that string, shows the resolved file path, loads a preview with Glide and
 * routes taps on share, continue and preview into invoke(). onCreateView builds the binding that
 * onViewCreated relies on, and onDestroyView clears it. The readOnly and openedFromOutside fields
 * decide how onResume and onResumeFragment set the global Flags, and whether the host activity
 * handles a deep link or may show an interstitial.
 */
package com.pellania.fragments;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.pellania.vectorassetcreator.MainActivity;
import com.pellania.vectorassetcreator.R;

import java.io.File;
import java.util.List;

import unnamed.ArgsProducer;
import unnamed.BaseFragment;
import unnamed.ClassRefs;
import unnamed.ClickCallback;
import unnamed.ClickHandler;
import unnamed.DispatchAction;
import unnamed.DrawingArgs;
import unnamed.DrawingBinding;
import unnamed.ErrorLogger;
import unnamed.FileSignature;
import unnamed.Flags;
import unnamed.ImportResult;
import unnamed.LazyViewModel;
import unnamed.MainBinding;
import unnamed.MediaFileHelper;
import unnamed.Schedulers;
import unnamed.StringUtils;
import unnamed.ViewFinder;

/**
 * Detail screen for an opened drawing.
 *
 * <p>
 * Preview, file path, share action and continue action.
 * </p>
 */
public final class DrawingFragment extends BaseFragment implements ClickCallback {

    /**
     * The DrawingArgs are produced on demand by ArgsProducer; onViewCreated reads them twice, once
     * for the drawing string and once for the read-only flag.
     */
    public final LazyViewModel navArgs = new LazyViewModel(ClassRefs.of(DrawingArgs.class), new ArgsProducer(this, (byte)0));

    /**
     * When true, onResume handles the deep link and returns before it checks readOnly.
     */
    public boolean openedFromOutside;

    public DrawingBinding binding;

    /**
     * Filled once from the decoded arguments in onViewCreated; the path display, preview and share
     * actions all read it.
     */
    public ImportResult drawing;
    public boolean readOnly;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fr_drawing, container, false);
        // missingId always holds the ID being looked up, so the failure message names the first
        // view that is absent. For example, if the continue button exists but the share button
        // does not, the message names button_share.
        int missingId = R.id.button_continue;
        Button continueButton = (Button) ViewFinder.findChildViewById(view, R.id.button_continue);
        if(continueButton != null) {
            missingId = R.id.button_share;
            ImageButton shareButton = (ImageButton) ViewFinder.findChildViewById(view, R.id.button_share);
            if(shareButton != null) {
                missingId = R.id.buttons_container;
                FrameLayout buttonsContainer = (FrameLayout) ViewFinder.findChildViewById(view, R.id.buttons_container);
                if(buttonsContainer != null) {
                    missingId = R.id.drawing_path;
                    EditText drawingPath = (EditText) ViewFinder.findChildViewById(view, R.id.drawing_path);
                    if(drawingPath != null) {
                        // The layout root itself is cast and kept as the binding's root view.
                        ConstraintLayout root = (ConstraintLayout) view;
                        missingId = R.id.preview;
                        ImageView preview = (ImageView) ViewFinder.findChildViewById(view, R.id.preview);
                        if(preview != null) {
                            binding = new DrawingBinding(continueButton, shareButton, buttonsContainer, drawingPath, root, preview);
                            return root;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; no binding is created on this path.
        ErrorLogger.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding holds views from the destroyed hierarchy, so it is dropped here and rebuilt
        // by the next onCreateView.
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
			// Resume handling is turned back on. The deep link is handled and the interstitial step is skipped
			// for this resume.
			if(openedFromOutside) {
				Flags.resumeEnabled = true;

				((MainActivity) requireActivity()).handleDeepLink();

				return;
			}

        // Read-only drawings set both flags as a screen does before leaving for another app.
        if(readOnly) {
            Flags.resumeEnabled = false;

            Flags.externalActivityLaunched = true;
        }

        ((MainActivity) requireActivity()).maybeShowInterstitial();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The drawing arrives as its fields joined by "@%#"
        String encoded = ((DrawingArgs) navArgs.getValue()).arguments.getString("key_dst");
        // Fields are taken by position. For example, "Cat@%#art/cat.svg@%#42@%#24@%#24@%#2@%#1"
        // gives title Cat, path art/cat.svg, uri 42, width 24, height 24, fileType 2 and count 1.
        // Fewer than seven parts make get() throw, and a non-numeric value in the last four makes
        // parseInt throw NumberFormatException.
        ImportResult decoded = new ImportResult();
        List parts = StringUtils.split(encoded, new String[]{"@%#"});
        decoded.title = (String) parts.get(0);
        decoded.path = (String) parts.get(1);
        decoded.uri = (String) parts.get(2);
        decoded.width = Integer.parseInt((String) parts.get(3));
        decoded.height = Integer.parseInt((String) parts.get(4));
        decoded.fileType = Integer.parseInt((String) parts.get(5));
        decoded.count = Integer.parseInt((String) parts.get(6));
        drawing = decoded;
        // A missing "key_hba" argument counts as not read-only.
        readOnly = ((DrawingArgs) navArgs.getValue()).arguments.getBoolean("key_hba", false);

        clearSelection();

        ((MainActivity) requireActivity()).updateToolbarLayout(0);

        // A read-only drawing locks the drawer closed through the host activity's binding and
        // hides the back control; any other drawing uses the host activity's own lockDrawer().
        if(readOnly) {
            MainActivity hostActivity = (MainActivity) requireActivity();

            MainBinding mainBinding = hostActivity.binding;

            ((DrawerLayout) mainBinding.drawerLayout).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

            hostActivity.setBackVisible(false);
        }
        else {
            ((MainActivity) requireActivity()).lockDrawer();
        }

        ((MainActivity) requireActivity()).setTitleText(drawing.title);

        // The path shown in the text field is the one the activity resolves for the drawing, not
        // drawing.path as it stands.
        String path = ((MainActivity) requireActivity()).resolveFilePath(drawing);

        ((EditText) binding.drawingPath).setText(path);

        Uri contentUri = null;

        // A fileType above 1 (for example 2) loads the preview from a media content URI built from
        // drawing.uri; 0 or 1 builds a file from drawing.path.
        if(drawing.fileType > 1) {
					contentUri = MediaFileHelper.resolveContentUri(((MainActivity) requireActivity()), drawing.uri);
        }
        else {
					MainActivity hostActivity = (MainActivity) requireActivity();
					String thumbPath = drawing.path;
					File thumb;
					// A null path, an empty path or the literal text "null" gives no file, so no
					// preview is loaded.
					if(thumbPath != null && thumbPath.length() != 0 && !thumbPath.equals("null")) {
						// Relative paths are resolved against the app's storage
						if(thumbPath.startsWith("/")) thumb = new File(thumbPath);
						else thumb = new File(MediaFileHelper.absolutePathOf(hostActivity, thumbPath));
					}
					else {
						thumb = null;
					}

					if(thumb != null) contentUri = Uri.fromFile(thumb);
        }

        // Without a URI, Glide is never called, but the click listeners below are still attached.
        if(contentUri != null) {
            RequestBuilder<Drawable> requestBuilder =
                    Glide.with(this)
                        .load(contentUri);

            // The signature makes the cached preview refresh when the file changes
            long mod = 0L;
            // For file URIs the signature is the file's last-modified time, or 0 if the file can't
            // be read. For other URIs it is the last path segment read as a number: a URI ending
            // in /57 gives 57, and a segment that is not a number leaves 0.
            if("file".equalsIgnoreCase(contentUri.getScheme())) {
                String filePath = contentUri.getPath();
                File f = new File(filePath);
                if(f.canRead()) mod = f.lastModified();
            }
		    else {
		        try {
		            mod = Long.parseLong(contentUri.getLastPathSegment());
		        }
		        catch(Exception ignored) {}
		    }
			Long sig = mod;

            requestBuilder
                .signature(new FileSignature(sig))
                .transition(Schedulers.io())
                .into((ImageView) binding.preview);
        }

        // One handler instance serves all three views; invoke() tells them apart by view ID.
        ClickHandler clickWrapper = new ClickHandler(this, (byte)4);

        ((ImageButton) binding.shareButton).setOnClickListener(clickWrapper);
        ((Button) binding.continueButton).setOnClickListener(clickWrapper);

        ((ImageView) binding.preview).setOnClickListener(clickWrapper);
    }

    @Override
    public void onResumeFragment() {
        // Read-only drawings skip this step, so for them the resume flag and the deep link are
        // left to onResume.
        if(!readOnly) {
            Flags.resumeEnabled = true;

            ((MainActivity) requireActivity()).handleDeepLink();
        }
    }

    /**
     * Share sends the drawing to another app, continue leaves the screen (after an interstitial
     * when one can show), and the preview opens the drawing for viewing.
     */
    @Override
    public final Object invoke(Object clicked) {
        MainActivity activity = (MainActivity) requireActivity();
        // Any ID other than share or continue is treated as the preview, because only these three
        // views get this listener.
        int id = ((View) clicked).getId();
        if(id == R.id.button_share) {
            activity.shareFile(drawing);
        }
        else if(id == R.id.button_continue) {
            new DispatchAction(this, 3).invoke();
        }
        else {
            // On scoped storage the media content URI is built from drawing.uri; otherwise a
            // FileProvider URI is built for the resolved file path.
            Uri uri = MediaFileHelper.isScopedStorage() ? MediaFileHelper.resolveContentUri(activity, drawing.uri)
                    : MediaFileHelper.getFileProviderUri(activity, activity.resolveFilePath(drawing));
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, activity.getContentResolver().getType(uri));
            // The read grant lets the app picked in the chooser open the URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(Intent.createChooser(intent, null));
        }
        // The callback's return value is not used here, so null is returned.
        return null;
    }
}
