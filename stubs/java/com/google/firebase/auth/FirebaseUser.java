/*
 * Stand-in for Firebase Auth's FirebaseUser (the real library is not served): an account of the
 * FirebaseAuth stand-in, with a generated unique uid and an e-mail address or a phone number.
 */
package com.google.firebase.auth;

import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;

public final class FirebaseUser {
  private final String uid;

  private final String email;

  private final String phoneNumber;

  FirebaseUser(String uid, String email, String phoneNumber) {
    this.uid = uid;
    this.email = email;
    this.phoneNumber = phoneNumber;
  }

  public String getUid() {
    return uid;
  }

  @Nullable
  public String getEmail() {
    return email;
  }

  @Nullable
  public String getPhoneNumber() {
    return phoneNumber;
  }

  /** Logs the verification e-mail it would send; fails for an account without an e-mail. */
  public Task<Void> sendEmailVerification() {
    return FirebaseAuth.getInstance().sendEmailVerification(this);
  }
}
