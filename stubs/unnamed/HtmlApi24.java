// Stand-in for androidx.core's HtmlCompat API 24 path under a renamed name: hands on to Html.fromHtml.
package unnamed;

import android.text.Html;
import android.text.Spanned;

public final class HtmlApi24 {

    private HtmlApi24() {
    }

    public static Spanned fromHtml(String source) {
        return Html.fromHtml(source, 0);
    }
}
