// Stand-in for the renamed Drive "files" collection: the served Drive.Files of the given client.
package unnamed;

import com.google.api.services.drive.Drive;

public class DriveFiles extends Drive.Files {
    public DriveFiles(DriveClient drive) {
        drive.super();
    }
}
