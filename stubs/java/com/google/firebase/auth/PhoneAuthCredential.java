/*
 * Stand-in for Firebase Auth's PhoneAuthCredential (the real library is not served): a
 * verification id with the code typed for it, made by PhoneAuthProvider.getCredential.
 */
package com.google.firebase.auth;

public final class PhoneAuthCredential extends AuthCredential {
  final String verificationId;

  final String smsCode;

  PhoneAuthCredential(String verificationId, String smsCode) {
    this.verificationId = verificationId;
    this.smsCode = smsCode;
  }
}
