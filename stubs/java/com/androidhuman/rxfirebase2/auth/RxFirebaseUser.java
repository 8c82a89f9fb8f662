/*
 * Stand-in for rxfirebase2's RxFirebaseUser (the real library is not served): Rx wrappers over the
 * FirebaseUser stand-in.
 */
package com.androidhuman.rxfirebase2.auth;

import com.google.firebase.auth.FirebaseUser;

import io.reactivex.Completable;

public final class RxFirebaseUser {
  private RxFirebaseUser() {
  }

  public static Completable sendEmailVerification(final FirebaseUser user) {
    return Completable.defer(() -> RxFirebaseAuth.completion(user.sendEmailVerification()));
  }
}
