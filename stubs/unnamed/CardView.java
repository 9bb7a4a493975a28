// Stand-in for AndroidX CardView (served: androidx.cardview) as TypedHolder2's card-view delegate role reaches it:
// d and c stand for the card's shadow bounds and content padding, a for the accessor to the plain View padding,
// which CardView keeps private. The plainest form: it extends the served CardView and a sets nothing.
package unnamed;

import android.content.Context;
import android.graphics.Rect;

public class CardView extends androidx.cardview.widget.CardView {
    public final Rect d = new Rect();
    public final Rect c = new Rect();

    public CardView(Context context) {
        super(context);
    }

    public static void a(CardView cardView, int left, int top, int right, int bottom) { }
}
