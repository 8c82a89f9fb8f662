/*
 * Stand-in for RxFirebaseDatabase of com.androidhuman.rxfirebase2 (not served): Rx wrappers over
 * the database stand-in in com.google.firebase.database. Results arrive on the main thread, as
 * the database's task listeners do.
 */
package com.androidhuman.rxfirebase2.database;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;

import io.reactivex.Completable;
import io.reactivex.Single;

public final class RxFirebaseDatabase {
  private RxFirebaseDatabase() {
  }

  /** One read of the query's node. */
  public static Single<DataSnapshot> data(Query query) {
    return Single.create(emitter -> query.get()
        .addOnSuccessListener(emitter::onSuccess)
        .addOnFailureListener(emitter::onError));
  }

  public static Completable setValue(DatabaseReference ref, Object value) {
    return Completable.create(emitter -> ref.setValue(value)
        .addOnSuccessListener(result -> emitter.onComplete())
        .addOnFailureListener(emitter::onError));
  }

  public static Completable removeValue(DatabaseReference ref) {
    return Completable.create(emitter -> ref.removeValue()
        .addOnSuccessListener(result -> emitter.onComplete())
        .addOnFailureListener(emitter::onError));
  }
}
