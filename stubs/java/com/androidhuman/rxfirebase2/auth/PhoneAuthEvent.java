/*
 * Stand-in for rxfirebase2's PhoneAuthEvent (the real library is not served): the base type of
 * the events RxPhoneAuthProvider.verifyPhoneNumber emits.
 */
package com.androidhuman.rxfirebase2.auth;

public abstract class PhoneAuthEvent {
  PhoneAuthEvent() {
  }
}
