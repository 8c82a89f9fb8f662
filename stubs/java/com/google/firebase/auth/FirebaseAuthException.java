/*
 * Stand-in for Firebase Auth's FirebaseAuthException (the real library is not served): the error
 * a failed sign-in, account or phone verification call ends with; its message says why.
 */
package com.google.firebase.auth;

public class FirebaseAuthException extends Exception {
  public FirebaseAuthException(String message) {
    super(message);
  }
}
