/*
 * Stand-in for rxfirebase2's PhoneAuthVerificationCompleteEvent (the real library is not served):
 * the type LoginSmsPresenter checks for a verification finished without a typed code. The
 * stand-in reads no SMS, so it never emits one.
 */
package com.androidhuman.rxfirebase2.auth;

public final class PhoneAuthVerificationCompleteEvent extends PhoneAuthEvent {
  private PhoneAuthVerificationCompleteEvent() {
  }
}
