// Stand-in for ExoPlayer's com.google.android.exoplayer2.util.Util (not served in the 2.9 API):
// only the user agent builder that the app calls.
package com.google.android.exoplayer2.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public final class Util {
  private Util() {}

  /** "applicationName/versionName (Linux; Android release)", the version "?" when unknown. */
  public static String getUserAgent(Context context, String applicationName) {
    String versionName;
    try {
      versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    } catch (PackageManager.NameNotFoundException e) {
      versionName = "?";
    }
    return applicationName + "/" + versionName + " (Linux; Android " + Build.VERSION.RELEASE + ")";
  }
}
