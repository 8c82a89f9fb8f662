/*
 * Stand-in for Firebase Auth's FirebaseAuth (the real service is not served). A plain sign-in
 * service, one per process: accounts (e-mail + password, or phone number) live in memory. Work is
 * done and its Task completed on the main thread, and auth state listeners are told there. A phone
 * code is made up and written to the log (tag "FirebaseAuthStub") instead of being sent.
 */
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public final class FirebaseAuth {
  static final String TAG = "FirebaseAuthStub";

  private static final FirebaseAuth INSTANCE = new FirebaseAuth();

  private static final Pattern PHONE_NUMBER = Pattern.compile("\\+[1-9][0-9]{6,14}");

  private final Handler mainHandler = new Handler(Looper.getMainLooper());

  private final SecureRandom random = new SecureRandom();

  private final List<AuthStateListener> listeners = new CopyOnWriteArrayList<>();

  // The maps below are touched only on the main thread.
  private final Map<String, FirebaseUser> usersByEmail = new HashMap<>();

  private final Map<String, String> passwordsByEmail = new HashMap<>();

  private final Map<String, FirebaseUser> usersByPhone = new HashMap<>();

  /** {phone number, code} of each verification under way, by verification id. */
  private final Map<String, String[]> verifications = new HashMap<>();

  private volatile FirebaseUser currentUser;

  private FirebaseAuth() {
  }

  public static FirebaseAuth getInstance() {
    return INSTANCE;
  }

  @Nullable
  public FirebaseUser getCurrentUser() {
    return currentUser;
  }

  /** The listener is told once on the main thread after it is added, and again on each change. */
  public void addAuthStateListener(final AuthStateListener listener) {
    listeners.add(listener);
    mainHandler.post(() -> {
      if (listeners.contains(listener)) {
        listener.onAuthStateChanged(this);
      }
    });
  }

  public void removeAuthStateListener(AuthStateListener listener) {
    listeners.remove(listener);
  }

  /** Makes an account and signs it in; fails for an e-mail in use or a password under 6 chars. */
  public Task<AuthResult> createUserWithEmailAndPassword(final String email,
      final String password) {
    return onMain(() -> {
      String key = email.trim().toLowerCase(Locale.ROOT);
      if (usersByEmail.containsKey(key)) {
        throw new FirebaseAuthException("The e-mail address is already used by another account.");
      }
      if (password.length() < 6) {
        throw new FirebaseAuthException("The password is too weak: it needs at least 6 characters.");
      }
      FirebaseUser user = new FirebaseUser(newUid(), email.trim(), null);
      usersByEmail.put(key, user);
      passwordsByEmail.put(key, password);
      return signedIn(user);
    });
  }

  public Task<AuthResult> signInWithEmailAndPassword(final String email, final String password) {
    return onMain(() -> {
      String key = email.trim().toLowerCase(Locale.ROOT);
      FirebaseUser user = knownUser(key);
      if (!password.equals(passwordsByEmail.get(key))) {
        throw new FirebaseAuthException("The password is invalid.");
      }
      return signedIn(user);
    });
  }

  /** Signs in with a phone credential: only the code logged for its verification id fits. */
  public Task<AuthResult> signInWithCredential(final AuthCredential credential) {
    return onMain(() -> {
      PhoneAuthCredential phoneCredential = (PhoneAuthCredential) credential;
      String[] verification = verifications.get(phoneCredential.verificationId);
      if (verification == null) {
        throw new FirebaseAuthException("The verification id is invalid.");
      }
      if (!verification[1].equals(phoneCredential.smsCode)) {
        throw new FirebaseAuthException("The SMS verification code is invalid.");
      }
      verifications.remove(phoneCredential.verificationId);
      FirebaseUser user = usersByPhone.get(verification[0]);
      if (user == null) {
        user = new FirebaseUser(newUid(), null, verification[0]);
        usersByPhone.put(verification[0], user);
      }
      return signedIn(user);
    });
  }

  public Task<Void> sendPasswordResetEmail(final String email) {
    return onMain(() -> {
      knownUser(email.trim().toLowerCase(Locale.ROOT));
      Log.i(TAG, "Password reset e-mail sent to " + email);
      return null;
    });
  }

  public void signOut() {
    if (currentUser != null) {
      currentUser = null;
      notifyListeners();
    }
  }

  Task<Void> sendEmailVerification(final FirebaseUser user) {
    return onMain(() -> {
      if (user.getEmail() == null) {
        throw new FirebaseAuthException("This account has no e-mail address.");
      }
      knownUser(user.getEmail().toLowerCase(Locale.ROOT));
      Log.i(TAG, "Verification e-mail sent to " + user.getEmail());
      return null;
    });
  }

  /**
   * "Sends" a new 6-digit code to the phone (it is logged with the number), then reports the
   * verification id, and the end of auto-retrieval once the timeout has passed.
   */
  void verifyPhoneNumber(final String phoneNumber, final long timeout, final TimeUnit unit,
      final PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks) {
    mainHandler.post(() -> {
      if (phoneNumber == null || !PHONE_NUMBER.matcher(phoneNumber).matches()) {
        callbacks.onVerificationFailed(
            new FirebaseAuthException("The phone number is not in E.164 format: " + phoneNumber));
        return;
      }
      final String verificationId = UUID.randomUUID().toString();
      String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
      verifications.put(verificationId, new String[] {phoneNumber, code});
      Log.i(TAG, "Verification code for " + phoneNumber + ": " + code);
      callbacks.onCodeSent(verificationId);
      mainHandler.postDelayed(() -> callbacks.onCodeAutoRetrievalTimeOut(verificationId),
          unit.toMillis(timeout));
    });
  }

  private FirebaseUser knownUser(String emailKey) throws FirebaseAuthException {
    FirebaseUser user = usersByEmail.get(emailKey);
    if (user == null) {
      throw new FirebaseAuthException("There is no account with this e-mail address.");
    }
    return user;
  }

  private AuthResult signedIn(final FirebaseUser user) {
    if (currentUser != user) {
      currentUser = user;
      notifyListeners();
    }
    return () -> user;
  }

  private void notifyListeners() {
    mainHandler.post(() -> {
      for (AuthStateListener listener : listeners) {
        listener.onAuthStateChanged(this);
      }
    });
  }

  private String newUid() {
    return UUID.randomUUID().toString().replace("-", "");
  }

  /** Runs the work on the main thread and completes the returned Task with its outcome there. */
  private <T> Task<T> onMain(final Callable<T> work) {
    final TaskCompletionSource<T> source = new TaskCompletionSource<>();
    mainHandler.post(() -> {
      try {
        source.setResult(work.call());
      } catch (Exception e) {
        source.setException(e);
      }
    });
    return source.getTask();
  }

  public interface AuthStateListener {
    void onAuthStateChanged(FirebaseAuth auth);
  }
}
