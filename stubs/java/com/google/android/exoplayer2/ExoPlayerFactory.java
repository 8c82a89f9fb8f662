// Stand-in for ExoPlayer 2.9's com.google.android.exoplayer2.ExoPlayerFactory (not served in that
// API): makes the MediaPlayer based SimpleExoPlayer.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

public final class ExoPlayerFactory {
  private ExoPlayerFactory() {}

  public static SimpleExoPlayer newSimpleInstance(Context context, DefaultTrackSelector trackSelector) {
    return new SimpleExoPlayer(context);
  }
}
