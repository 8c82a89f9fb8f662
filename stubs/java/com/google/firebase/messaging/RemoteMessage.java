/*
 * Stand-in for Firebase Messaging's RemoteMessage (the real library is not served): a message read
 * from the extras of the intent that starts a FirebaseMessagingService. "from" is the sender (or
 * topic), "notification.title" and "notification.body" make the notification part (absent when
 * both are), and every other extra is a data pair.
 */
package com.google.firebase.messaging;

import android.os.Bundle;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
  static final String EXTRA_FROM = "from";

  static final String EXTRA_TITLE = "notification.title";

  static final String EXTRA_BODY = "notification.body";

  private final String from;

  private final Map<String, String> data = new HashMap<>();

  private final Notification notification;

  public RemoteMessage(Bundle extras) {
    from = extras.getString(EXTRA_FROM);
    String title = extras.getString(EXTRA_TITLE);
    String body = extras.getString(EXTRA_BODY);
    notification = title == null && body == null ? null : new Notification(title, body);
    for (String key : extras.keySet()) {
      Object value = extras.get(key);
      if (value != null && !key.equals(EXTRA_FROM) && !key.equals(EXTRA_TITLE)
          && !key.equals(EXTRA_BODY)) {
        data.put(key, value.toString());
      }
    }
  }

  @Nullable
  public String getFrom() {
    return from;
  }

  public Map<String, String> getData() {
    return data;
  }

  @Nullable
  public Notification getNotification() {
    return notification;
  }

  public static final class Notification {
    private final String title;

    private final String body;

    Notification(String title, String body) {
      this.title = title;
      this.body = body;
    }

    @Nullable
    public String getTitle() {
      return title;
    }

    @Nullable
    public String getBody() {
      return body;
    }
  }
}
