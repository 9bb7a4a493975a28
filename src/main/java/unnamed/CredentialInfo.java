package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds a credential id together with a user name and display name.
 */
public final class CredentialInfo extends SafeParcelBase {
    public static final Parcelable.Creator<CredentialInfo> CREATOR = new ParcelCreator((byte) 17);

    public final String credentialId;

    public final String name;

    public final String displayName;

    public CredentialInfo(String credentialId,
                          String userName,
                          String userDisplayName) {
        this.credentialId = credentialId;
        this.name = userName;
        this.displayName = userDisplayName;
    }

    /**
     * Converts a {@link JSONArray} of credential objects to a {@link CredentialList}.
     *
     * @param jArray The {@link JSONArray} to be converted; may be null.
     * @return The converted list, or {@link CredentialList#EMPTY} for a null or empty array.
     * @throws JSONException If the given {@link JSONArray} is not in the right format.
     */
    public static CredentialList fromJsonArray(JSONArray jArray) throws JSONException {
        if (jArray != null && jArray.length() != 0) {
            // The array starts with room for 4 and grows only when the next slot would not fit.
            // The count i is passed along because slots past it are unused capacity.
            Object[] obj = new Object[4];
            int i = 0;
            for (int i2 = 0; i2 < jArray.length(); i2++) {
                // A non-object element throws JSONException and aborts the whole conversion; no
                // partial list is returned.
                CredentialInfo info = fromJson(jArray.getJSONObject(i2));
                int length2 = obj.length;
                int i3 = i + 1;
                int calculateCapacity = CapacityMath.grow(length2, i3);
                if (calculateCapacity > length2) {
                    obj = Arrays.copyOf(obj, calculateCapacity);
                }
                obj[i] = info;
                i = i3;
            }
            return ArrayUtil.toCredentialList(obj, i);
        }
        int emptyIndex = ArrayUtil.EMPTY_INDEX;
        return CredentialList.EMPTY;
    }

    public static final CredentialInfo fromJson(JSONObject j) throws JSONException {
        // All three keys are required; getString throws JSONException when one is missing.
        return new CredentialInfo(j.getString("credentialId"), j.getString("name"), j.getString("displayName"));
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel dest, int flags) {
        // Field ids 1 to 3 must match what the creator reads back. The position from beginHeader
        // must reach endHeader after the last field.
        int beginHeader = ParcelWriter.beginHeader(dest, 20293);
        ParcelWriter.writeString(dest, 1, this.credentialId);
        ParcelWriter.writeString(dest, 2, this.name);
        ParcelWriter.writeString(dest, 3, this.displayName);
        ParcelWriter.endHeader(dest, beginHeader);
    }
}
