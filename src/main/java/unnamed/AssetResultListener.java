/*
 * Android IInterface callback that receives one AssetResult through onResult.
 */
package unnamed;

import android.os.IInterface;

public interface AssetResultListener extends IInterface {
   void onResult(AssetResult assetResult);

}
