/*
 * Stand-in for rxfirebase2's PhoneAuthCodeSentEvent (the real library is not served): the code was
 * "sent"; signing in takes the verification id with that code.
 */
package com.androidhuman.rxfirebase2.auth;

public final class PhoneAuthCodeSentEvent extends PhoneAuthEvent {
  private final String verificationId;

  public PhoneAuthCodeSentEvent(String verificationId) {
    this.verificationId = verificationId;
  }

  public String verificationId() {
    return verificationId;
  }
}
