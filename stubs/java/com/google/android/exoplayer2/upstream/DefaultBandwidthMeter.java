// Stand-in for ExoPlayer's com.google.android.exoplayer2.upstream.DefaultBandwidthMeter (not
// served in the 2.9 API): android.media.MediaPlayer measures nothing for the app, so it holds nothing.
package com.google.android.exoplayer2.upstream;

public final class DefaultBandwidthMeter {}
