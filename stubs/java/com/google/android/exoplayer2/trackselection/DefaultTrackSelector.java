// Stand-in for ExoPlayer's com.google.android.exoplayer2.trackselection.DefaultTrackSelector (not
// served in the 2.9 API): android.media.MediaPlayer picks the tracks itself.
package com.google.android.exoplayer2.trackselection;

public final class DefaultTrackSelector {
  public DefaultTrackSelector(AdaptiveTrackSelection.Factory trackSelectionFactory) {}
}
