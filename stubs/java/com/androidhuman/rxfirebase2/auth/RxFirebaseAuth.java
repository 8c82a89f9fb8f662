/*
 * Stand-in for rxfirebase2's RxFirebaseAuth (the real library is not served): Rx wrappers over the
 * FirebaseAuth stand-in. Results come when its Tasks complete, on the main thread.
 */
package com.androidhuman.rxfirebase2.auth;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import io.reactivex.Completable;
import io.reactivex.Single;

public final class RxFirebaseAuth {
  private RxFirebaseAuth() {
  }

  public static Single<FirebaseUser> createUserWithEmailAndPassword(final FirebaseAuth auth,
      final String email, final String password) {
    return Single.defer(() -> user(auth.createUserWithEmailAndPassword(email, password)));
  }

  public static Single<FirebaseUser> signInWithEmailAndPassword(final FirebaseAuth auth,
      final String email, final String password) {
    return Single.defer(() -> user(auth.signInWithEmailAndPassword(email, password)));
  }

  public static Single<FirebaseUser> signInWithCredential(final FirebaseAuth auth,
      final AuthCredential credential) {
    return Single.defer(() -> user(auth.signInWithCredential(credential)));
  }

  public static Completable sendPasswordResetEmail(final FirebaseAuth auth, final String email) {
    return Completable.defer(() -> completion(auth.sendPasswordResetEmail(email)));
  }

  public static Completable signOut(final FirebaseAuth auth) {
    return Completable.fromAction(auth::signOut);
  }

  private static Single<FirebaseUser> user(final Task<AuthResult> task) {
    return Single.create(emitter -> task.addOnCompleteListener(done -> {
      if (done.isSuccessful()) {
        emitter.onSuccess(done.getResult().getUser());
      } else {
        emitter.tryOnError(done.getException());
      }
    }));
  }

  /** A Completable that ends with the Task: tryOnError keeps a late failure of a disposed one quiet. */
  static Completable completion(final Task<Void> task) {
    return Completable.create(emitter -> task.addOnCompleteListener(done -> {
      if (done.isSuccessful()) {
        emitter.onComplete();
      } else {
        emitter.tryOnError(done.getException());
      }
    }));
  }
}
