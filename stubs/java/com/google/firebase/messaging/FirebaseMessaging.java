/*
 * Stand-in for Firebase Messaging's FirebaseMessaging (the real service is not served): topic
 * subscriptions are remembered in memory, and their Tasks complete on the main thread. Messages
 * are delivered to a FirebaseMessagingService by starting it with an intent (see that file).
 */
package com.google.firebase.messaging;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class FirebaseMessaging {
  private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

  private final Set<String> topics = Collections.synchronizedSet(new HashSet<String>());

  private FirebaseMessaging() {
  }

  public static FirebaseMessaging getInstance() {
    return INSTANCE;
  }

  public Task<Void> subscribeToTopic(String topic) {
    topics.add(topic);
    return completed();
  }

  public Task<Void> unsubscribeFromTopic(String topic) {
    topics.remove(topic);
    return completed();
  }

  private static Task<Void> completed() {
    final TaskCompletionSource<Void> source = new TaskCompletionSource<>();
    new Handler(Looper.getMainLooper()).post(() -> source.setResult(null));
    return source.getTask();
  }
}
