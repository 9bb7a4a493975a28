// Stand-in for the renamed Drive client service class: it is the served
// com.google.api.services.drive.Drive under this name. Built without arguments, it reaches the Drive of this
// machine (LocalDriveTransport, the folder that the system property "drive.dir" names) instead of the network.
package unnamed;

import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;

public class DriveClient extends Drive {
    public DriveClient() {
        this(new LocalDriveTransport(), GsonFactory.getDefaultInstance(), null);
    }

    public DriveClient(HttpTransport transport, JsonFactory jsonFactory, HttpRequestInitializer initializer) {
        super(transport, jsonFactory, initializer);
    }
}
