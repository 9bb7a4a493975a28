package unnamed;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

/**
 * Binder-style interface returning a package name, title, items, details, extras and a message.
 */
public interface RemoteResult extends IInterface {
  String getPackageName();

  String getTitle();

  List getItems();

  RemoteDetails getDetails();

  Bundle getExtras();

  String getMessage();

  // The payload that Wrapper hands on to its RemoteCallback; this interface carries none of its own.
  default Object getPayload() {
    return null;
  }
}
