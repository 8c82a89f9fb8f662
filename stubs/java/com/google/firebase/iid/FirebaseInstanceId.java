/*
 * Stand-in for FirebaseInstanceId (the real library is not served): the app only has it provided
 * through its Dagger graph and calls nothing on it, so the stand-in is the bare instance.
 */
package com.google.firebase.iid;

public final class FirebaseInstanceId {
  private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

  private FirebaseInstanceId() {
  }

  public static FirebaseInstanceId getInstance() {
    return INSTANCE;
  }
}
