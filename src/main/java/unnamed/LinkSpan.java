package unnamed;

import android.text.TextPaint;
import android.text.style.URLSpan;

/**
 * The link of MediaFileHelper.setLinkText: opens its address like any URLSpan, drawn without an underline.
 */
public final class LinkSpan extends URLSpan {
    public LinkSpan(String url) {
        super(url);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        super.updateDrawState(paint);
        paint.setUnderlineText(false);
    }
}
