/*
 * Stand-in for rxfirebase2's RxPhoneAuthProvider (the real library is not served): phone number
 * verification of the PhoneAuthProvider stand-in as a stream of events. It emits
 * PhoneAuthCodeSentEvent when the code is "sent", PhoneAuthCodeAutoRetrievalTimeOutEvent when the
 * timeout has passed (then completes), or fails with the verification error.
 */
package com.androidhuman.rxfirebase2.auth;

import android.app.Activity;

import com.google.firebase.auth.FirebaseAuthException;
import com.google.firebase.auth.PhoneAuthProvider;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public final class RxPhoneAuthProvider {
  private RxPhoneAuthProvider() {
  }

  public static Observable<PhoneAuthEvent> verifyPhoneNumber(final PhoneAuthProvider provider,
      final String phoneNumber, final long timeout, final TimeUnit unit, final Activity activity) {
    return Observable.create(emitter -> provider.verifyPhoneNumber(phoneNumber, timeout, unit,
        activity, new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
          @Override
          public void onCodeSent(String verificationId) {
            emitter.onNext(new PhoneAuthCodeSentEvent(verificationId));
          }

          @Override
          public void onVerificationFailed(FirebaseAuthException exception) {
            emitter.tryOnError(exception);
          }

          @Override
          public void onCodeAutoRetrievalTimeOut(String verificationId) {
            emitter.onNext(new PhoneAuthCodeAutoRetrievalTimeOutEvent());
            emitter.onComplete();
          }
        }));
  }
}
