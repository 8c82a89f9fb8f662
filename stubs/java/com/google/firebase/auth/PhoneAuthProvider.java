/*
 * Stand-in for Firebase Auth's PhoneAuthProvider (the real library is not served). Verifying a
 * number "sends" a made-up code through the FirebaseAuth stand-in, which logs it; only that code
 * with the verification id it reports makes a credential that signs in.
 */
package com.google.firebase.auth;

import android.app.Activity;

import java.util.concurrent.TimeUnit;

public final class PhoneAuthProvider {
  private static final PhoneAuthProvider INSTANCE = new PhoneAuthProvider();

  private PhoneAuthProvider() {
  }

  public static PhoneAuthProvider getInstance() {
    return INSTANCE;
  }

  public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
    return new PhoneAuthCredential(verificationId, smsCode);
  }

  /** The callbacks are called on the main thread; the activity is not used by the stand-in. */
  public void verifyPhoneNumber(String phoneNumber, long timeout, TimeUnit unit,
      Activity activity, OnVerificationStateChangedCallbacks callbacks) {
    FirebaseAuth.getInstance().verifyPhoneNumber(phoneNumber, timeout, unit, callbacks);
  }

  public abstract static class OnVerificationStateChangedCallbacks {
    public abstract void onCodeSent(String verificationId);

    public abstract void onVerificationFailed(FirebaseAuthException exception);

    public abstract void onCodeAutoRetrievalTimeOut(String verificationId);
  }
}
