// Stand-in for ExoPlayer's com.google.android.exoplayer2.upstream.DefaultDataSourceFactory (not
// served in the 2.9 API): keeps the user agent that SimpleExoPlayer sends with HTTP requests.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public final class DefaultDataSourceFactory {
  public final String userAgent;

  public DefaultDataSourceFactory(Context context, String userAgent, DefaultBandwidthMeter bandwidthMeter) {
    this.userAgent = userAgent;
  }
}
