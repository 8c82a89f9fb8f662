/*
 * Stand-in for Firebase Auth's AuthCredential (the real library is not served): what
 * FirebaseAuth.signInWithCredential takes. The stand-in has phone credentials only.
 */
package com.google.firebase.auth;

public abstract class AuthCredential {
  AuthCredential() {
  }
}
