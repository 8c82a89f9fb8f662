/*
 * Stand-in for Firebase Storage's FirebaseStorage (the real library is not served): references
 * to files under the base URL that the system property stubs.storage.url names (default
 * http://127.0.0.1:8089/files/).
 */
package com.google.firebase.storage;

public class FirebaseStorage {
  private static FirebaseStorage instance;

  public static synchronized FirebaseStorage getInstance() {
    if (instance == null) {
      instance = new FirebaseStorage();
    }
    return instance;
  }

  public StorageReference getReference(String path) {
    return new StorageReference(path);
  }
}
