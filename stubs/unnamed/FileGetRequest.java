// Stand-in for the renamed Drive files.get request: hands on to the served Drive.Files.Get.
package unnamed;

import com.google.api.client.http.HttpResponse;
import com.google.api.services.drive.Drive;

import java.io.IOException;

public class FileGetRequest {
    public final Drive.Files.Get request;

    public FileGetRequest(DriveFiles files, String fileId) throws IOException {
        this.request = files.get(fileId);
    }

    public FileGetRequest set(String name, Object value) {
        request.set(name, value);
        return this;
    }

    public HttpResponse executeMedia() throws IOException {
        return request.executeMedia();
    }
}
