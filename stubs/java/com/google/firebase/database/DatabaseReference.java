/*
 * Stand-in for Firebase Realtime Database's DatabaseReference: a path of the in-memory tree of
 * FirebaseDatabase. Writes change the tree at once; the returned task is complete and its
 * listeners run on the main thread.
 */
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class DatabaseReference extends Query {
  DatabaseReference(FirebaseDatabase database, String path) {
    super(database, path);
  }

  public DatabaseReference child(String path) {
    return new DatabaseReference(database, this.path + "/" + path);
  }

  /** A child under a new unique key that sorts after the keys pushed before it. */
  public DatabaseReference push() {
    return child(database.pushKey());
  }

  /** Stores a String, number, Boolean, map or POJO (as a map of its fields); null removes. */
  public Task<Void> setValue(Object value) {
    database.write(path, value);
    return Tasks.forResult(null);
  }

  public Task<Void> removeValue() {
    return setValue(null);
  }
}
