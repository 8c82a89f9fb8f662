// Stand-in for ExoPlayer's com.google.android.exoplayer2.extractor.DefaultExtractorsFactory (not
// served in the 2.9 API): android.media.MediaPlayer reads the containers itself.
package com.google.android.exoplayer2.extractor;

public final class DefaultExtractorsFactory {}
