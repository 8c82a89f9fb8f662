/*
 * Stand-in for rxfirebase2's PhoneAuthCodeAutoRetrievalTimeOutEvent (the real library is not
 * served): the timeout given to verifyPhoneNumber has passed.
 */
package com.androidhuman.rxfirebase2.auth;

public final class PhoneAuthCodeAutoRetrievalTimeOutEvent extends PhoneAuthEvent {
}
