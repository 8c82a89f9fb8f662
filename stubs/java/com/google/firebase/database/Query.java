/*
 * Stand-in for Firebase Realtime Database's Query: a read of one path of the in-memory tree of
 * FirebaseDatabase. Children always come in key order, so orderByKey keeps the same path.
 */
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class Query {
  final FirebaseDatabase database;

  final String path;

  Query(FirebaseDatabase database, String path) {
    this.database = database;
    this.path = path;
  }

  public Query orderByKey() {
    return new Query(database, path);
  }

  /** The node as it is now; the task's listeners run on the main thread. */
  public Task<DataSnapshot> get() {
    return Tasks.forResult(database.read(path));
  }
}
