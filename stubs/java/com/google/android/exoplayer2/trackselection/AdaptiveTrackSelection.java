// Stand-in for ExoPlayer's com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
// (not served in the 2.9 API): android.media.MediaPlayer picks the tracks itself.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

public final class AdaptiveTrackSelection {
  public static final class Factory {
    public Factory(DefaultBandwidthMeter bandwidthMeter) {}
  }
}
