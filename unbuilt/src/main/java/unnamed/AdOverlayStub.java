/*
 * Binder stub that decodes incoming transaction codes and forwards each one to the matching
 * abstract method of AdOverlayListener, which subclasses implement. Arguments are read from the
 * request parcel in the order the caller wrote them. The reply then gets the no-exception header
 * before any return value. Codes 1 to 15 are handled and return true; any other code returns
 * false.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;

public abstract class AdOverlayStub extends AidlStub implements AdOverlayListener {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public AdOverlayStub() {
        // The descriptor string names the interface this stub answers for and is passed to
        // AidlStub.
        super("com.google.android.gms.ads.internal.overlay.client.IAdOverlay");
    }

    @Override // unnamed.AidlStub
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2) {
        switch (i) {
            case 1:
                // Codes 1 and 6 each carry one Bundle, which is read before the callback runs.
                Bundle bundle = (Bundle) MotionUtils.readParcelable(parcel, Bundle.CREATOR);
                MotionUtils.checkDataAvailable(parcel);
                onCreate(bundle);
                parcel2.writeNoException();
                break;
            case 2:
                onStart();
                parcel2.writeNoException();
                break;
            case 3:
                onPause();
                parcel2.writeNoException();
                break;
            case 4:
                onResume();
                parcel2.writeNoException();
                break;
            case 5:
                onStop();
                parcel2.writeNoException();
                break;
            case 6:
                Bundle bundle2 = (Bundle) MotionUtils.readParcelable(parcel, Bundle.CREATOR);
                MotionUtils.checkDataAvailable(parcel);
                onRestore(bundle2);
                parcel2.writeNoException();
                // Only code 6 writes its Bundle back into the reply after the callback, so changes
                // onRestore makes to it reach the caller.
                MotionUtils.writeParcelable(parcel2, bundle2);
                break;
            case 7:
                onDestroy();
                parcel2.writeNoException();
                break;
            case 8:
                onRestart();
                parcel2.writeNoException();
                break;
            case 9:
                onBackPressed();
                parcel2.writeNoException();
                break;
            case 10:
                onFinish();
                parcel2.writeNoException();
                break;
            case 11:
                boolean isFinishing = isFinishing();
                parcel2.writeNoException();
                ClassLoader classLoader = MotionUtils.classLoader;
                // Code 11 returns its boolean as an int, 1 for true and 0 for false, after the
                // header.
                parcel2.writeInt(isFinishing ? 1 : 0);
                break;
            case 12:
                // Reads request code, result code, then the Intent; changing this order would
                // misassign the values.
                int readInt = parcel.readInt();
                int readInt2 = parcel.readInt();
                Intent intent = (Intent) MotionUtils.readParcelable(parcel, Intent.CREATOR);
                MotionUtils.checkDataAvailable(parcel);
                onActivityResult(readInt, readInt2, intent);
                parcel2.writeNoException();
                break;
            case 13:
                // Code 13 calls no listener method; it hands the received binder to OverlayHelper.
                OverlayHelper.setAdOverlayBinder(parcel.readStrongBinder());
                MotionUtils.checkDataAvailable(parcel);
                parcel2.writeNoException();
                break;
            case 14:
                onDetach();
                parcel2.writeNoException();
                break;
            case 15:
                int readInt3 = parcel.readInt();
                // Permission results are read as request code, then the string array, then the int
                // array.
                String[] createStringArray = parcel.createStringArray();
                int[] createIntArray = parcel.createIntArray();
                MotionUtils.checkDataAvailable(parcel);
                onRequestPermissionsResult(readInt3, createStringArray, createIntArray);
                parcel2.writeNoException();
                break;
            default:
                // Unknown codes return false and leave the reply unwritten.
                return false;
        }
        return true;
    }
}
