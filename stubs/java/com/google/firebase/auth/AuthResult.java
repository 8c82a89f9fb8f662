/*
 * Stand-in for Firebase Auth's AuthResult (the real library is not served): the outcome of a
 * sign-in, the signed-in user.
 */
package com.google.firebase.auth;

public interface AuthResult {
  FirebaseUser getUser();
}
