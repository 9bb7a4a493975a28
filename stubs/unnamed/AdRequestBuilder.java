// Stand-in for the Google Mobile Ads SDK (AdMob): an ad request builder (AdRequest.Builder) under a renamed name.
package unnamed;

import android.os.Bundle;

public class AdRequestBuilder {
    public final int kind;
    public Bundle extras;

    public AdRequestBuilder(int kind) {
        this.kind = kind;
    }

    public AdRequestBuilder withExtras(Bundle extras) {
        this.extras = extras;
        return this;
    }
}
