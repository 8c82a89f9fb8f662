// Stand-in for ExoPlayer's com.google.android.exoplayer2.source.TrackGroupArray (not served in
// the 2.9 API): only named by the listener callback that the app overrides.
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {}
