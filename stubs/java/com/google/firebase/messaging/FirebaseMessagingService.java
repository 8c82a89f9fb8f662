/*
 * Stand-in for Firebase Messaging's FirebaseMessagingService (the real library is not served).
 * A message is delivered by starting the service with an intent, as the real one is:
 *   action  "com.google.firebase.MESSAGING_EVENT"
 *   extras  "from"               the sender, e.g. the topic the message went to
 *           "notification.title" the notification's title   } either one makes the
 *           "notification.body"  the notification's text    } notification part
 *           any other extra      a data pair (key -> value as a string), e.g. "id"
 * onStartCommand builds a RemoteMessage from those extras, calls onMessageReceived with it on the
 * main thread, then stops the service. Example:
 *   adb shell am startservice -a com.google.firebase.MESSAGING_EVENT -e from <topic>
 *       -e notification.title Title -e notification.body Text -e id <lecture id>
 *       <package>/<service class>
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {
  static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";

  public abstract void onMessageReceived(RemoteMessage remoteMessage);

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    if (intent != null && ACTION_MESSAGING_EVENT.equals(intent.getAction())
        && intent.getExtras() != null) {
      onMessageReceived(new RemoteMessage(intent.getExtras()));
    }
    stopSelf(startId);
    return START_NOT_STICKY;
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }
}
