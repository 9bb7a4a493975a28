// Stand-in for the renamed Drive files.list request: hands on to the served Drive.Files.List,
// which is the GET on "files" that returns a FileList.
package unnamed;

import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.FileList;

import java.io.IOException;

public class FileListRequest {
    public final Drive.Files.List request;

    public FileListRequest(DriveClient drive, String method, String path, Object content, Class<FileList> type) throws IOException {
        this.request = drive.files().list();
    }

    // The served request is initialised by the client when it is made, so nothing is left to do.
    public void prepare() {
    }

    public FileList execute() throws IOException {
        return request.execute();
    }
}
