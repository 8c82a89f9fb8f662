/*
 * Stand-in for Firebase Storage's StorageReference: the download URL of a path is the path joined
 * to the base URL that the system property stubs.storage.url names (default
 * http://127.0.0.1:8089/files/).
 */
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class StorageReference {
  private final String path;

  StorageReference(String path) {
    this.path = path;
  }

  /** A complete task; its listeners run on the main thread. */
  public Task<Uri> getDownloadUrl() {
    String base = System.getProperty("stubs.storage.url", "http://127.0.0.1:8089/files/");
    String file = path.replaceFirst("^/+", "");
    return Tasks.forResult(Uri.parse((base.endsWith("/") ? base : base + "/")
        + Uri.encode(file, "/")));
  }
}
