package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.text.style.ClickableSpan;

import com.pellania.vectorassetcreator.R;

/** The privacy-policy link of a text: opens the policy page in the browser. */
public final class LinkClickListener extends ClickableSpan {

    @Override
    public void onClick(View widget) {
        Uri uri = Uri.parse(widget.getContext().getString(R.string.privacy_policy_url));
        try {
            widget.getContext().startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
